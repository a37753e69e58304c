/*
 * Keeps each interaction component's collision list matched to Box2D contacts reported through
 * EventManager. The constructor registers the system for begin and end contact events. Each
 * handler scans the active entities for one whose interaction fixture is a side of the contact,
 * then adds or removes the fixture on the other side. No per-frame work is done, since process is
 * empty.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.pelvalio.hotel.entities.ecs.components.Box2dInteractionComponent;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.events.EndContactEvent;
import com.pelvalio.hotel.managers.EventManager;

import java.util.EventListener;

/**
 * Detects whenever our interaction fixture has a collision and stores the
 * fixtures into a collection as well as removing them when the collision
 * ends.
 */
public class Box2dInteractionSystem extends EntityProcessingSystem implements EventListener
{
    /**
     * Artemis fills this in when the world is initialised, so the handlers depend on that having
     * happened before any contact event reaches them.
     */
    @Mapper
    ComponentMapper<Box2dInteractionComponent> interactionComponents;

    @SuppressWarnings( "unchecked" )
    public Box2dInteractionSystem()
    {
        super( Aspect.getAspectForAll( Box2dInteractionComponent.class ) );

        EventManager.get_instance().register( BeginContactEvent.class, this );
        EventManager.get_instance().register( EndContactEvent.class, this );
    }

    @Override
    protected void process( Entity e )
    {

    }

    public void handleBeginContactEvent( BeginContactEvent e )
    {
        // Only entities that match the aspect at this moment are checked.
        ImmutableBag<Entity> entities = getActives();
        Fixture fixture;

        for( int x = 0; x < entities.size(); x++ )
        {
            fixture = interactionComponents.get( entities.get( x ) ).getInteractionFixture();

            // Fixtures are compared by reference; a contact that touches no entity's interaction
            // fixture changes nothing.
            if( e.getFa() == fixture || e.getFb() == fixture )
            {
                // Stores the partner fixture of the pair: for contact (sensor, wall) this adds
                // wall, and for (wall, sensor) it also adds wall.
                if( e.getFa() == fixture )
                    interactionComponents.get( entities.get( x ) ).addFixture( e.getFb() );
                else
                    interactionComponents.get( entities.get( x ) ).addFixture( e.getFa() );
            }
        }
    }

    public void handleEndContactEvent( EndContactEvent e )
    {
        ImmutableBag<Entity> entities = getActives();
        Fixture fixture;

        for( int x = 0; x < entities.size(); x++ )
        {
            fixture = interactionComponents.get( entities.get( x ) ).getInteractionFixture();

            if( e.getFa() == fixture || e.getFb() == fixture )
            {
                // Removes, by identity, the same partner fixture that the matching begin contact
                // added.
                if( e.getFa() == fixture )
                    interactionComponents.get( entities.get( x ) ).removeFixture( e.getFb() );
                else
                    interactionComponents.get( entities.get( x ) ).removeFixture( e.getFa() );
            }
        }
    }
}
