/*
 * Holds the Box2DSprite drawn for an entity; the sprite can be swapped at any time, as
 * CharacterMovementSystem does to change walk animations.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;

import net.dermetfan.gdx.graphics.g2d.Box2DSprite;

public class Box2dSpriteComponent extends Component
{
    private Box2DSprite sprite;

    public Box2dSpriteComponent( Box2DSprite sprite )
    {
        this.sprite = sprite;
    }

    public Box2DSprite getSprite()
    {
        return sprite;
    }

    public void setSprite( Box2DSprite sprite )
    {
        this.sprite = sprite;
    }
}
