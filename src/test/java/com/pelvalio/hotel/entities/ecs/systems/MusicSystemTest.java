/*
 * Drives MusicSystem outside Play. A static trigger box and a dynamic player box overlap at the
 * origin, the system runs over one entity holding the trigger's body and a mocked track, and
 * contact events are broadcast by hand.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.pelvalio.hotel.GdxTest;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.MusicComponent;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.managers.EventManager;
import org.junit.Test;

/**
 * The player touching a music trigger swaps the track.
 */
public class MusicSystemTest extends GdxTest {
    @Test
    public void playerTouchingTheTriggerStopsTheTrackAndLoopsTheTriggersTrack() {
        com.badlogic.gdx.physics.box2d.World box2dWorld = new com.badlogic.gdx.physics.box2d.World(new Vector2(0, 0), true);
        Fixture trigger = sensorBox(box2dWorld, BodyDef.BodyType.StaticBody, 0);
        Fixture player = sensorBox(box2dWorld, BodyDef.BodyType.DynamicBody, 0);
        // The player fixture is marked by the user data player, while the trigger fixture has
        // none.
        player.setUserData("player");
        Music playing = mock(Music.class);
        Music jungle = mock(Music.class);
        // MusicSystem is built with the track that is already playing, and the entity pairs the
        // trigger's body with the track it switches to.
        runOnOneEntity(new MusicSystem(playing), new Box2dBodyComponent(trigger.getBody()), new MusicComponent(jungle));

        // Broadcasting directly skips Box2D stepping, so the outcome depends only on the system's
        // handler.
        EventManager.get_instance().broadcast(new BeginContactEvent(player, trigger));
        verify(playing).stop();
        verify(jungle).setLooping(true);
        verify(jungle).play();

        // Touched again, the trigger plays its own track once more; no track is thrown away.
        EventManager.get_instance().broadcast(new BeginContactEvent(trigger, player));
        // The reversed fixture order must work too; two plays in total cover both broadcasts.
        verify(jungle, times(2)).play();
        verify(playing, never()).dispose();
        verify(jungle, never()).dispose();
    }
}
