/*
 * Carries the fixture pair of a contact that has ended; EventManager delivers it through
 * handleEndContactEvent.
 */
package com.pelvalio.hotel.events;

import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * End contact event: the two fixtures that stopped touching
 */
public class EndContactEvent extends ContactEvent {
    public EndContactEvent(Fixture fa, Fixture fb) {
        super(fa, fb);
    }
}
