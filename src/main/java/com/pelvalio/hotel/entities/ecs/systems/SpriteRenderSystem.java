package com.pelvalio.hotel.entities.ecs.systems;

/**
 * Note:    SpriteRenderSystem class is currently a system which does nothing.
 */

public class SpriteRenderSystem {
}
