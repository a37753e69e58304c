/*
 * Artemis component that carries one Box2D body for its entity. The body is set once at
 * construction and only read afterwards.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Holds the Box2D body of an entity.
 */
public class Box2dBodyComponent extends Component
{
    private Body body;

    public Box2dBodyComponent( Body body )
    {
        this.body = body;
    }

    public Body getBody()
    {
        return body;
    }
}
