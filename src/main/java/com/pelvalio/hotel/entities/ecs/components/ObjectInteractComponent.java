/*
 * Mutable name tag for an interactive world object. The name is the key that pairs are matched on,
 * and setObjectName replaces it after a combination, e.g. matches dropped on cake become cd in
 * PlayTest.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;

/**
 * Name of a world object, which ObjectInteractSystem matches against its pairs and renames once
 * a pair has been combined.
 */
public class ObjectInteractComponent extends Component
{
    private String objectName;

    public ObjectInteractComponent( String objectName )
    {
        this.objectName = objectName;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public void setObjectName( String objectName )
    {
        this.objectName = objectName;
    }
}
