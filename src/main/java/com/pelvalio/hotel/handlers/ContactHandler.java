package com.pelvalio.hotel.handlers;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.events.EndContactEvent;
import com.pelvalio.hotel.managers.EventManager;

/**
 * Forwards Box2D contact start and stop events as events. Fixture A and B come in whatever order
 * Box2D gives, so listeners must check both sides.
 */
public class ContactHandler implements ContactListener {
    // Only begin and end contacts are handled.
    public void beginContact(Contact contact) {
        Fixture fa = contact.getFixtureA();
        Fixture fb = contact.getFixtureB();

        // Pass details of the started contact up to the EventManager.
        EventManager.get_instance().broadcast(new BeginContactEvent(fa, fb));
    }
    public void endContact(Contact contact) {
        Fixture fa = contact.getFixtureA();
        Fixture fb = contact.getFixtureB();

        // Pass details of the stopped contact up to the EventManager.
        EventManager.get_instance().broadcast(new EndContactEvent(fa, fb));
    }
    /**
     * Required by ContactListener. Left empty so that contact solving is unchanged.
     */
    public void preSolve(Contact contact, Manifold oldManifold) {
    }
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
