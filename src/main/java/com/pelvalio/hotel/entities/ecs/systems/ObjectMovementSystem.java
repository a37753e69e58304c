/*
 * Keeps carried objects attached to their carrier. On each update, any object whose data marks it
 * as taken is placed 1.5 units above its player's body, with angle 0.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectDataComponent;

public class ObjectMovementSystem extends EntityProcessingSystem {

    @Mapper ComponentMapper<Box2dBodyComponent> bodyComponents;
    @Mapper ComponentMapper<ObjectDataComponent> objectDataComponents;

    public ObjectMovementSystem() {
        super(Aspect.getAspectForAll(Box2dBodyComponent.class, ObjectDataComponent.class));
    }

    protected void process(Entity e) {

        Body body = bodyComponents.get(e).getBody();

        ObjectDataComponent objectDataComponent = objectDataComponents.get(e);
        // Objects that are not taken are left to the physics world, and a taken object with a null
        // player stays where it is. Example: a player body at (3, 2) puts the object at (3, 3.5).
        if(objectDataComponent.isTaken()) {
            Entity player = objectDataComponent.getPlayer();
            if (player != null) {
                Body playerBody = player.getComponent(Box2dBodyComponent.class).getBody();
                // The position is set directly with setTransform, so it overrides whatever the
                // physics step did to the object since the last update.
                body.setTransform(playerBody.getPosition().x, playerBody.getPosition().y + 1.5f, 0);
            }
        }
    }
}
