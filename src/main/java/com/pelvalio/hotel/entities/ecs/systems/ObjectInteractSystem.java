/*
 * Combines pairs of touching game objects. On each update it goes through the fixtures that touch
 * an object's interaction area. When this object's name and the other entity's name form one of
 * the listed pairs, it swaps in sprites from the AssetManager, moves the other entity onto this
 * one and renames both. Renaming this object, mostly to "broken", stops the pair from firing
 * again, while names such as "cd", "glass", "water", "glass2" and "key" feed a later pair, so the
 * reactions form a chain.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dInteractionComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectDataComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectInteractComponent;

import net.dermetfan.gdx.graphics.g2d.Box2DSprite;

public class ObjectInteractSystem extends EntityProcessingSystem {

    @Mapper
    ComponentMapper<Box2dInteractionComponent> interactionComponents;

    @Mapper
    ComponentMapper<ObjectInteractComponent> objectInteractComponents;

    @Mapper
    ComponentMapper<ObjectDataComponent> objectDataComponents;

    /**
     * Holds the textures that the reactions swap in. Every image path used in process must already
     * be loaded here, since AssetManager.get fails for assets that are not loaded.
     */
    private AssetManager assetManager;

    public ObjectInteractSystem(AssetManager assetManager) {
        // Only entities with all three components are processed, so the mapper lookups for e in
        // process find their components. The other entity in a contact gets no such guarantee and
        // is checked by hand.
        super(Aspect.getAspectForAll(ObjectInteractComponent.class, ObjectDataComponent.class, Box2dInteractionComponent.class));
        this.assetManager = assetManager;
    }

    @Override
    protected void process(Entity e) {

        Box2dInteractionComponent interactionComponent = interactionComponents.get(e);
        ObjectDataComponent objectDataComponent = objectDataComponents.get(e);
        ObjectInteractComponent objectInteractComponent = objectInteractComponents.get(e);

        // Each touching fixture is tried in turn. The checks below are separate ifs, not else-if,
        // so a name changed by one reaction is seen by the later checks and by later fixtures in
        // the same loop. Example: after poo meets plunger this entity is "water", and a glass
        // fixture later in the list can react in the same update.
        for (Fixture f: interactionComponent.getCollisions()) {
            if (f.getBody().getUserData() != null) { // Null check
                if (f.getBody().getUserData() instanceof Entity) { // Check if it's an Entity
                    // Get corresponding components from both Entity A and B
                    ObjectDataComponent otherObjectDataComponent = ((Entity) f.getBody().getUserData()).getComponent(ObjectDataComponent.class);
                    // Either lookup returns null for an entity without that component, which the
                    // check below filters out. The check also skips the pair while either object
                    // is taken, so objects react only when neither is being carried.
                    ObjectInteractComponent otherObjectInteractComponent = ((Entity) f.getBody().getUserData()).getComponent(ObjectInteractComponent.class);

                    // Null and taken checks on both Entity A and B
                    if (otherObjectInteractComponent != null && otherObjectDataComponent != null && !objectDataComponent.isTaken() && !otherObjectDataComponent.isTaken()) {
                        // Test for interacting objects
                        // Radio and cd
                        if (objectInteractComponent.getObjectName().equals("radio") && otherObjectInteractComponent.getObjectName().equals("cd")) {
                            // The radio changes image. The cd is moved to the radio's position
                            // with angle 0 and shows the glass image. The radio becomes "broken"
                            // so no check matches it again, and the cd is renamed "glass" so it
                            // can be used in the water pair.
                            e.getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/radio2.png"))));
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/glass.png"))));

                            objectInteractComponent.setObjectName("broken");
                            otherObjectInteractComponent.setObjectName("glass");
                        }
                        // Cake and matches, giving a cd
                        if (objectInteractComponent.getObjectName().equals("cake") && otherObjectInteractComponent.getObjectName().equals("matches")) {
                            // The cake changes image and stops reacting. The matches entity is
                            // moved onto it and becomes the cd, which can then be used with the
                            // radio.
                            e.getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/cake2.png"))));
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/cd.png"))));

                            objectInteractComponent.setObjectName("broken");
                            otherObjectInteractComponent.setObjectName("cd");
                        }
                        // Toilet and plunger
                        if (objectInteractComponent.getObjectName().equals("poo") && otherObjectInteractComponent.getObjectName().equals("plunger")) {
                            // The toilet keeps reacting under the name "water". The plunger is
                            // hidden with zero alpha, made unmovable and renamed "broken". Its
                            // body still exists at the toilet's position, but no check matches it.
                            e.getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/toilet-water.png"))));
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).getSprite().setAlpha(0);

                            objectInteractComponent.setObjectName("water");
                            otherObjectDataComponent.setMoveable(false);
                            otherObjectInteractComponent.setObjectName("broken");
                        }
                        // Toilet water and glass
                        if (objectInteractComponent.getObjectName().equals("water") && otherObjectInteractComponent.getObjectName().equals("glass")) {
                            // The toilet goes back to its plain image and stops reacting. The
                            // glass is moved onto it and becomes "glass2", the filled glass the
                            // plant pair needs.
                            e.getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/toilet.png"))));
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/glass2.png"))));

                            objectInteractComponent.setObjectName("broken");
                            otherObjectInteractComponent.setObjectName("glass2");
                        }
                        // Plant and filled glass
                        if (objectInteractComponent.getObjectName().equals("plant") && otherObjectInteractComponent.getObjectName().equals("glass2")) {
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).setSprite(new Box2DSprite(new Sprite((Texture)assetManager.get("images/key.png"))));

                            // Unlike the other pairs, the plant's sprite is left as it is. Only
                            // the filled glass changes, taking the key image and the name the door
                            // pair looks for.
                            objectInteractComponent.setObjectName("broken");
                            otherObjectInteractComponent.setObjectName("key");
                        }
                        // Door and key
                        if (objectInteractComponent.getObjectName().equals("locked-door") && otherObjectInteractComponent.getObjectName().equals("key")) {
                            e.getComponent(Box2dSpriteComponent.class).getSprite().setAlpha(0);
                            // The door is hidden and its body moved to the world origin first. The
                            // key is then moved to the door's new position, so it also ends up at
                            // (0, 0) rather than where the door stood.
                            e.getComponent(Box2dBodyComponent.class).getBody().setTransform(0, 0, 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dBodyComponent.class).getBody().setTransform(e.getComponent(Box2dBodyComponent.class).getBody().getPosition(), 0);
                            ((Entity) f.getBody().getUserData()).getComponent(Box2dSpriteComponent.class).getSprite().setAlpha(0);

                            // Both are renamed "broken", so neither matches any pair again.
                            objectInteractComponent.setObjectName("broken");
                            otherObjectInteractComponent.setObjectName("broken");
                        }
                    }
                }
            }
        }
    }
}
