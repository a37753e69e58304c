/*
 * Keeps one entity's sensing fixture and the list of fixtures now touching it.
 * Box2dInteractionSystem adds to and removes from this list as contact events arrive.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;

public class Box2dInteractionComponent extends Component
{
    private Array<Fixture> collisions;
    private Fixture interactionFixture;

    public Box2dInteractionComponent( Fixture interactionFixture )
    {
        this.interactionFixture = interactionFixture;
        collisions = new Array<>();
    }

    public void addFixture( Fixture fixture )
    {
        collisions.add( fixture );
    }

    /**
     * Matching is by identity and removes only the first entry for this exact fixture, so a
     * fixture added twice needs two removals.
     */
    public void removeFixture( Fixture fixture ) { collisions.removeValue( fixture, true ); }

    public Array<Fixture> getCollisions()
    {
        return collisions;
    }

    public Fixture getInteractionFixture()
    {
        return interactionFixture;
    }

    public void setInteractionFixture( Fixture interactionFixture )
    {
        this.interactionFixture = interactionFixture;
    }
}
