/*
 * Runs real Box2D contacts through ContactHandler. A static interaction sensor at x 0 and a
 * dynamic box at x 1 overlap, since each spans two units. A Recorder filed only under
 * PlayerDiedEvent shows that the begin contact reaches no one else, while Box2dInteractionSystem
 * collects the touching fixture and drops it once the box moves away.
 */
package com.pelvalio.hotel.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.pelvalio.hotel.GdxTest;
import com.pelvalio.hotel.entities.ecs.components.Box2dInteractionComponent;
import com.pelvalio.hotel.entities.ecs.systems.Box2dInteractionSystem;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.events.PlayerDiedEvent;
import com.pelvalio.hotel.managers.EventManager;
import com.pelvalio.hotel.states.Play;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import org.junit.Test;

/**
 * Box2D contacts reach the systems as events, each only to the listeners filed under its class.
 */
public class ContactHandlerTest extends GdxTest {
    @Test
    public void contactsReachOnlyTheirListenersAndTheInteractionFixtureKeepsWhatTouchesIt() {
        Recorder diedOnly = new Recorder();
        // Recorder also has a handler for BeginContactEvent, but listeners are filed by class, so
        // it stays silent during the contact.
        EventManager.get_instance().register(PlayerDiedEvent.class, diedOnly);
        World box2dWorld = new World(new Vector2(0, 0), true);
        box2dWorld.setContactListener(new ContactHandler());
        Fixture interaction = sensorBox(box2dWorld, BodyDef.BodyType.StaticBody, 0);
        Fixture other = sensorBox(box2dWorld, BodyDef.BodyType.DynamicBody, 1);
        Box2dInteractionComponent component = new Box2dInteractionComponent(interaction);
        runOnOneEntity(new Box2dInteractionSystem(), component);

        // A single step begins the contact between the newly created, overlapping sensors.
        box2dWorld.step(Play.TICK_STEP, 6, 2);
        assertTrue(component.getCollisions().contains(other, true));
        // The begin contact was not delivered to a listener filed only under PlayerDiedEvent.
        assertTrue(diedOnly.calls.isEmpty());
        EventManager.get_instance().broadcast(new PlayerDiedEvent());
        assertEquals(List.of("died"), diedOnly.calls);

        // Moving the box 50 units away ends the overlap, so the next step ends the contact and
        // empties the collisions array.
        other.getBody().setTransform(50, 0, 0);
        box2dWorld.step(Play.TICK_STEP, 6, 2);
        assertEquals(0, component.getCollisions().size);
    }

    /**
     * Public, with public handlers, so EventManager's reflective lookup can find and call them.
     */
    public static class Recorder implements EventListener {
        final List<String> calls = new ArrayList<>();

        public void handleBeginContactEvent(BeginContactEvent e) {
            calls.add("begin");
        }

        public void handlePlayerDiedEvent(PlayerDiedEvent e) {
            calls.add("died");
        }
    }
}
