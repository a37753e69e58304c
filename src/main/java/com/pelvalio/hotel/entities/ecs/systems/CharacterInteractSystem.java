package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dInteractionComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterDataComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterInputComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectDataComponent;

/**
 * Handles all instances of the player interacting with various objects.
 * Right now, only one object can be in the player's inventory at any given time.
 *
 * Checks if the player has the space key pressed, and then checks if the player has an item in their
 * inventory. If so, remove the player from the object's data component and remove the item from the player's
 * data component.
 */
public class CharacterInteractSystem extends EntityProcessingSystem
{
    @Mapper
    ComponentMapper<Box2dInteractionComponent> interactionComponents;

    @Mapper
    ComponentMapper<CharacterInputComponent> characterInputComponents;

    @Mapper
    ComponentMapper<CharacterDataComponent> characterDataComponents;

    @SuppressWarnings( "unchecked" )
    public CharacterInteractSystem()
    {
        super( Aspect.getAspectForAll( CharacterInputComponent.class, CharacterDataComponent.class, Box2dInteractionComponent.class ) );
    }

    /**
     * Space toggles carrying. With nothing held, it picks up the first touching movable object
     * tagged "interactive". With an item held, it drops that item.
     */
    @Override
    protected void process( Entity e )
    {
        Box2dInteractionComponent interactionComponent = interactionComponents.get( e );
        Array<Fixture> collisions = interactionComponent.getCollisions();

        CharacterInputComponent characterInput = characterInputComponents.get( e );
        CharacterDataComponent characterDataComponent = characterDataComponents.get( e );

        if( characterInput.isSpace() )
        {
            // Does our character not have an item?
            if( !characterDataComponent.isHasItem() )
            {
                for( Fixture fixture : collisions )
                {
                    // The null test comes first, so fixtures with no user data are skipped. A
                    // tagged fixture's body user data must be an Entity with an
                    // ObjectDataComponent.
                    if( fixture.getUserData() != null && fixture.getUserData().equals( "interactive" ) )
                    {
                        ObjectDataComponent objectDataComponent = ( ( Entity ) fixture.getBody().getUserData() ).getComponent( ObjectDataComponent.class ) ;

                        if( objectDataComponent.isMoveable() )
                        {
                            ( ( Entity ) fixture.getBody().getUserData() ).getComponent( Box2dSpriteComponent.class ).getSprite().setAlpha( 0.5f );

                            // Pick up the item
                            characterDataComponent.putItem( ( Entity ) fixture.getBody().getUserData() );
                            ( ( Entity ) fixture.getBody().getUserData() ).getComponent( ObjectDataComponent.class ).putPlayer( e );

                            // Clearing space consumes the press, so the next frame does not drop
                            // the item that was just picked up.
                            characterInput.setSpace( false );

                            // Stop at the first pickup, so one press takes at most one item.
                            return;
                        }
                    }
                }
            }
            else // if our character has an item
            {
                Entity item = characterDataComponent.getItem();

                item.getComponent( Box2dSpriteComponent.class ).getSprite().setAlpha( 1f );
                // The character and the object are both cleared, so neither one still points at
                // the other.
                characterDataComponent.removeItem();
                item.getComponent( ObjectDataComponent.class ).removePlayer();

                // Let go of an item
                item.getComponent( Box2dBodyComponent.class ).getBody().
                        applyForceToCenter( 0.1f, 0.1f, true );

                // Consumes the press, so the next frame does not pick the item straight back up.
                characterInput.setSpace( false );
            }
        }
    }
}
