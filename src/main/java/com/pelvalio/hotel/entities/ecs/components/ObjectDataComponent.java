/*
 * Records whether an object can be picked up and which player entity holds it while it is carried.
 * putPlayer and removePlayer set the holder and the taken flag together.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.artemis.Entity;

public class ObjectDataComponent extends Component
{
    private boolean taken;
    private boolean moveable;
    private Entity player;

    /**
     * Objects start free with no holder; only the moveable flag comes from the caller.
     */
    public ObjectDataComponent( boolean moveable )
    {
        this.moveable = moveable;
        taken = false;
        player = null;
    }

    public boolean isTaken()
    {
        return taken;
    }

    public Entity getPlayer()
    {
        return player;
    }

    public void putPlayer( Entity player )
    {
        this.player = player;
        taken = true;
    }

    public void removePlayer()
    {
        player = null;
        taken = false;
    }

    /**
     * Sets the flag without a holder, so getPlayer still returns null afterwards.
     */
    public void setTaken()
    {
        taken = true;
    }

    public boolean isMoveable()
    {
        return moveable;
    }

    public void setMoveable( boolean moveable )
    {
        this.moveable = moveable;
    }
}
