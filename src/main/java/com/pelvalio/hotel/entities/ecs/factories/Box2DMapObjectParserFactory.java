/*
 * Adds nothing, so it behaves exactly as the Box2DMapObjectParser it extends.
 */
package com.pelvalio.hotel.entities.ecs.factories;

import net.dermetfan.gdx.physics.box2d.Box2DMapObjectParser;

public class Box2DMapObjectParserFactory extends Box2DMapObjectParser
{
}
