/*
 * Artemis component naming the Box2D body that a camera tracks. CameraMovementSystem reads this
 * body's position each pass and centres the camera on it.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Holds the body that the camera follows.
 */
public class CameraInputComponent extends Component
{
    private Body target;

    public CameraInputComponent( Body target )
    {
        this.target = target;
    }

    public Body getTarget()
    {
        return target;
    }
}
