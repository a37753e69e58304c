/*
 * Artemis component holding the orthographic camera that CameraMovementSystem moves each pass. The
 * camera is fixed at construction and has no setter.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Holds the camera that CameraMovementSystem moves.
 */
public class Box2dCameraComponent extends Component
{
    private OrthographicCamera camera;

    public Box2dCameraComponent( OrthographicCamera camera )
    {
        this.camera = camera;
    }

    public OrthographicCamera getCamera()
    {
        return camera;
    }
}
