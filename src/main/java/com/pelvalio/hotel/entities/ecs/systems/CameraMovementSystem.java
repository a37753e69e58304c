/*
 * Artemis system that, for every entity with both a camera and a target body, copies the body's
 * position into the camera on each pass. The camera's z is forced to zero, and update() is called
 * right away so that drawing in the same frame uses the new position.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.pelvalio.hotel.entities.ecs.components.Box2dCameraComponent;
import com.pelvalio.hotel.entities.ecs.components.CameraInputComponent;

/**
 * Keeps each camera on the body it follows.
 */
public class CameraMovementSystem extends EntityProcessingSystem
{
    @Mapper
    ComponentMapper<Box2dCameraComponent> cameraComponents;

    @Mapper
    ComponentMapper<CameraInputComponent> cameraInputComponents;

    @SuppressWarnings( "unchecked" )
    public CameraMovementSystem()
    {
        // Only entities holding both components are processed; an entity with just one of them is
        // skipped.
        super( Aspect.getAspectForAll( Box2dCameraComponent.class, CameraInputComponent.class ) );
    }

    @Override
    protected void process( Entity e )
    {
        OrthographicCamera camera = cameraComponents.get( e ).getCamera();
        Vector2 target = cameraInputComponents.get( e ).getTarget().getPosition();

        camera.position.set( target.x, target.y, 0 );
        camera.update();
    }
}
