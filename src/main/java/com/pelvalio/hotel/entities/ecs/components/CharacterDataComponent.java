/*
 * Tracks the single item entity a character carries, with a flag that putItem and removeItem set
 * together with the reference.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.artemis.Entity;

public class CharacterDataComponent extends Component
{
    private boolean hasItem;
    private Entity item;

    public CharacterDataComponent()
    {
        setHasItem( false );
    }

    public boolean isHasItem()
    {
        return hasItem;
    }

    public void putItem( Entity item )
    {
        this.item = item;
        hasItem = true;
    }

    public void removeItem()
    {
        item = null;
        hasItem = false;
    }

    public Entity getItem()
    {
        return item;
    }

    /**
     * Changes only the flag and leaves the item reference as it is.
     */
    public void setHasItem( boolean hasItem )
    {
        this.hasItem = hasItem;
    }
}
