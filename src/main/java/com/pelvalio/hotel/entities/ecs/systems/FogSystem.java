/*
 * Hides a fog entity's sprite when a begin contact pairs its body with a fixture whose user data
 * is "player". Only entities with a body, a sprite and a FogComponent are checked. Process does
 * nothing, so all the work happens in the contact handler. Nothing here raises the alpha again, so
 * a cleared fog stays hidden.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.FogComponent;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.managers.EventManager;

import java.util.EventListener;

import net.dermetfan.gdx.graphics.g2d.Box2DSprite;

/**
 * Makes a fog sprite fully transparent once the player touches its body.
 */
public class FogSystem extends EntityProcessingSystem implements EventListener
{
    @Mapper
    ComponentMapper<Box2dBodyComponent> bodyComponents;

    @Mapper
    ComponentMapper<Box2dSpriteComponent> spriteComponents;

    
    @SuppressWarnings( "unchecked" )
    public FogSystem()
    {
        // FogComponent holds no data; requiring it is what keeps non-fog bodies out of this
        // system.
        super(Aspect.getAspectForAll( Box2dBodyComponent.class, Box2dSpriteComponent.class, FogComponent.class ) );
        
        // Register Events
        EventManager.get_instance().register( BeginContactEvent.class, this );
    }
    
    @Override
    protected void process( Entity e )
    {
        
    }

    public void handleBeginContactEvent( BeginContactEvent e )
    {
        // Every active fog entity is tested against the same contact.
        ImmutableBag<Entity> entities = getActives();

        Body body;

        for( int x = 0; x < entities.size(); x++ )
        {
            body = bodyComponents.get( entities.get( x ) ).getBody();

            // Bodies are compared by reference, so a contact on any fixture of the fog body
            // counts.
            if( e.getFa().getBody() == body || e.getFb().getBody() == body )
            {
                // The other side is tested by its fixture user data, not its body's.
                if( e.getFa().getBody() == body )
                {
                    // If our player touches the fog
                    if( "player".equals( e.getFb().getUserData() ) )
                    {
                        Box2DSprite sprite = spriteComponents.get( entities.get( x ) ).getSprite();
                        // Alpha 0 makes the sprite invisible while the body remains, so later
                        // contacts just set 0 again.
                        sprite.setAlpha( 0 );
                    }
                    
                }
                else 
                {
                    // If our player touches the fog
                    if( "player".equals( e.getFa().getUserData() ) )
                    {
                        Box2DSprite sprite = spriteComponents.get( entities.get( x ) ).getSprite();
                        sprite.setAlpha( 0 );  
                    }
                }
                
            }
        }
    }
}
