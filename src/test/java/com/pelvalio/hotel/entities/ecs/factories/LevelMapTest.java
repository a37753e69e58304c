/*
 * Loads the shipped TMX map through Box2DMapObjectParserFactory into a fresh Box2D world with no
 * gravity, and checks the names Play relies on. Items and the player need both a plain fixture and
 * one named with -interactive; areas need a body and a fixture under the same name.
 */
package com.pelvalio.hotel.entities.ecs.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.pelvalio.hotel.GdxTest;
import org.junit.Test;

/**
 * The shipped level, parsed as Play parses it, holds every name Play.init() looks up.
 */
public class LevelMapTest extends GdxTest {
    @Test
    public void levelHoldsEveryNamePlayLooksUp() {
        Box2DMapObjectParserFactory parser = new Box2DMapObjectParserFactory();
        parser.load(new World(new Vector2(0, 0), true), new TmxMapLoader().load("maps/world/hotel-horror.tmx"));

        for (String item : new String[] {"radio", "cake", "plant", "bed", "poo", "toaster", "plunger", "matches", "locked-door", "player"}) {
            assertTrue(item, parser.getFixtures().containsKey(item) && parser.getFixtures().containsKey(item + "-interactive"));
        }
        for (String area : new String[] {"door1", "door2", "fog1", "fog2"}) {
            assertTrue(area, parser.getBodies().containsKey(area) && parser.getFixtures().containsKey(area));
        }
        assertTrue(parser.getBodies().containsKey("light1"));
        // Two pieces of user data are also fixed by the map: fog1's fixture holds jungle, and the
        // spikes body holds spikes, which is how PlayTest finds the spikes.
        assertEquals("jungle", parser.getFixtures().get("fog1").getUserData());
        assertEquals("spikes", parser.getBodies().get("spikes").getUserData());
    }
}
