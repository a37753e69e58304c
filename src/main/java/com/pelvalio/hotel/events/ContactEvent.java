/*
 * Shared base for contact events, holding both fixtures without setters. fa and fb keep Box2D's
 * order, so a listener must check both to find a given fixture; MusicSystemTest sends the player
 * in either position.
 */
package com.pelvalio.hotel.events;

import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * The two fixtures of a Box2D contact, in the order Box2D gives them
 */
public abstract class ContactEvent {
    private Fixture fa;
    private Fixture fb;

    protected ContactEvent(Fixture fa, Fixture fb) {
        this.fa = fa;
        this.fb = fb;
    }

    public Fixture getFa() {
        return fa;
    }

    public Fixture getFb() {
        return fb;
    }
}
