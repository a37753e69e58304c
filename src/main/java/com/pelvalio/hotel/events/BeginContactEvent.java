/*
 * Carries the fixture pair of a contact that is starting; EventManager delivers it through
 * handleBeginContactEvent.
 */
package com.pelvalio.hotel.events;

import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Begin contact event: the two fixtures that started touching
 */
public class BeginContactEvent extends ContactEvent {
    public BeginContactEvent(Fixture fa, Fixture fb) {
        super(fa, fb);
    }
}
