/*
 * End-to-end tests over a real Play screen built from the shipped level. Each test starts after
 * one update, drives the keyboard through the mocked Gdx.input, moves bodies with setTransform and
 * advances the game with update(Play.TICK_STEP). Entities are found through the Entity stored as
 * user data on Box2D bodies, and private state such as the Box2D world, camera, light handler and
 * asset manager is read with field().
 */
package com.pelvalio.hotel.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import box2dLight.Light;
import box2dLight.RayHandler;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.pelvalio.hotel.GdxTest;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterInputComponent;
import com.pelvalio.hotel.entities.ecs.components.MusicComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectDataComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectInteractComponent;
import java.util.function.Predicate;
import net.dermetfan.gdx.graphics.g2d.AnimatedBox2DSprite;
import net.dermetfan.gdx.graphics.g2d.Box2DSprite;
import org.junit.Before;
import org.junit.Test;

/**
 * The game as Play joins it: the shipped level, its systems and a mocked keyboard.
 */
public class PlayTest extends GdxTest {
    private Play play;

    @Before
    public void buildLevel() {
        play = new Play();
        // Artemis hands the entities to the systems in the first step, as in the running game.
        step(1);
    }

    @Test
    public void arrowKeysWalkWithTheirAnimationAndReleaseClearsThem() throws Exception {
        for (int key : new int[] {Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT}) {
            hold(key, true);
        }
        // With all four arrows held the velocity is (-10, 10): left and up win over right and
        // down, and the walking animation's first frame comes from texture row y 64.
        step(2);
        Entity player = player();
        assertEquals(new Vector2(-10, 10), body(player).getLinearVelocity());
        Box2DSprite sprite = sprite(player);
        // The first key frame of the walking animation shows which row of the sheet is in use.
        TextureRegion frame = (TextureRegion) ((AnimatedBox2DSprite) sprite).getAnimation().getKeyFrames()[0];
        assertEquals(64, frame.getRegionY());

        for (int key : new int[] {Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT}) {
            hold(key, false);
        }
        // One step after release is enough for the input system to clear all four flags.
        step(1);
        CharacterInputComponent input = player.getComponent(CharacterInputComponent.class);
        assertFalse(input.isUp() || input.isDown() || input.isLeft() || input.isRight());
    }

    @Test
    public void cameraFollowsPlayer() throws Exception {
        // The player is moved directly, and the next step brings the camera onto it.
        body(player()).setTransform(100, 50, 0);
        step(1);
        OrthographicCamera camera = field(play, "b2dCam");
        assertEquals(100, camera.position.x, 0.01f);
        assertEquals(50, camera.position.y, 0.01f);
    }

    @Test
    public void spaceBesideAnItemPicksItUpOnceAndTheNextPressDropsIt() throws Exception {
        Entity matches = item("matches");
        Body carrier = body(player());
        // Puts the player 20 units to the right of the matches at the same height, which is close
        // enough to pick them up.
        carrier.setTransform(body(matches).getPosition().x + 20, body(matches).getPosition().y, 0);
        step(1);

        hold(Keys.SPACE, true);
        // Space is held for three steps but the item is picked up only once, because only the
        // first pass sees the rising edge; a second edge would drop it again.
        step(3);
        assertTrue(matches.getComponent(ObjectDataComponent.class).isTaken());
        // A carried item sits 1.5 units above its carrier and is drawn at half alpha.
        assertEquals(carrier.getPosition().y + 1.5f, body(matches).getPosition().y, 0.01f);
        assertEquals(0.5f, sprite(matches).getColor().a, 0.01f);

        hold(Keys.SPACE, false);
        // Releasing for one step resets the edge detector, and the next press is sent only as just
        // pressed, so a short tap must still count.
        step(1);
        when(Gdx.input.isKeyJustPressed(Keys.SPACE)).thenReturn(true);
        step(2);
        assertFalse(matches.getComponent(ObjectDataComponent.class).isTaken());
        // Dropping restores full alpha.
        assertEquals(1f, sprite(matches).getColor().a, 0.01f);
    }

    @Test
    public void droppedItemsCombineAlongTheChainUntilTheDoorOpens() throws Exception {
        // The matches are carried along the whole chain and renamed at each combination.
        Entity carried = item("matches"), plunger = item("plunger"), poo = item("poo");
        Entity door = item("locked-door");
        AssetManager assets = field(play, "assetManager");

        // Matches on cake give cd, cd on radio gives glass, plunger on poo turns poo into water,
        // glass on water gives glass2, glass2 on plant gives key, and key on the door hides both.
        dropOn(carried, item("cake"));
        assertEquals("cd", name(carried));
        // A renamed item also swaps its texture for the asset named after its new name.
        assertSame(assets.get("images/cd.png"), sprite(carried).getTexture());
        dropOn(carried, item("radio"));
        assertEquals("glass", name(carried));
        dropOn(plunger, poo);
        assertEquals("water", name(poo));
        // The plunger can no longer be moved once it has been used.
        assertFalse(plunger.getComponent(ObjectDataComponent.class).isMoveable());
        dropOn(carried, poo);
        assertEquals("glass2", name(carried));
        dropOn(carried, item("plant"));
        assertEquals("key", name(carried));
        dropOn(carried, door);
        // The door and the key are both drawn fully transparent.
        assertEquals(0f, sprite(door).getColor().a, 0f);
        assertEquals(0f, sprite(carried).getColor().a, 0f);
    }

    @Test
    public void touchingFogClearsIt() throws Exception {
        assertFogClearsOnTouch();
    }

    private void assertFogClearsOnTouch() throws ReflectiveOperationException {
        // The fog area is the entity that carries a MusicComponent.
        Entity jungle = find(e -> e.getComponent(MusicComponent.class) != null);
        // Putting the player on it and stepping twice lets the contact begin.
        body(player()).setTransform(body(jungle).getPosition(), 0);
        step(2);
        // Touching the fog clears it by drawing it at zero alpha.
        assertEquals(0f, sprite(jungle).getColor().a, 0f);
    }

    @Test
    public void spikesRebuildTheLevelWithThePlayerAtTheStart() throws Exception {
        World before = field(play, "box2dWorld");
        RayHandler oldLights = field(play, "handler");
        Stage oldBackground = field(play, "background");
        Vector2 start = body(player()).getPosition().cpy();
        // Moves the player onto the body whose user data is spikes.
        body(player()).setTransform(bodies().select(b -> "spikes".equals(b.getUserData())).iterator().next().getPosition(), 0);
        step(2);
        // Touching the spikes replaces the Box2D world rather than resetting the bodies in it.
        assertNotSame(before, field(play, "box2dWorld"));
        // The player of the new level stands at the start position recorded before the move.
        assertEquals(start, body(player()).getPosition());
        // The old level is freed: its lights and background are gone.
        assertEquals(0, ((Array<?>) field(oldLights, "lightList")).size);
        assertEquals(0, oldBackground.getActors().size);

        // The rebuilt level's systems are filed beside the old ones and get the contacts too.
        step(1);
        // The fog check runs again on the rebuilt level, with player() and find() reading the new
        // world.
        assertFogClearsOnTouch();
    }

    @Test
    public void touchingABodyWithoutUserDataNeitherCrashesNorKills() throws Exception {
        World world = field(play, "box2dWorld");
        // A sensor with no user data is placed on the player, and the level must survive the
        // contact with its world unchanged.
        sensorBox(world, BodyDef.BodyType.StaticBody, 0).getBody().setTransform(body(player()).getPosition(), 0);
        step(2);
        assertSame(world, field(play, "box2dWorld"));
    }

    @Test
    public void aPointLightHangsOnTheLightBodyOverAmbientLight() throws Exception {
        RayHandler handler = field(play, "handler");
        Array<Light> lights = field(handler, "lightList");
        // The level holds exactly one light, attached to a body of the current world.
        assertEquals(1, lights.size);
        assertTrue(bodies().contains(lights.first().getBody(), true));
        // The ambient light's alpha is 0.8.
        assertEquals(0.8f, ((Color) field(handler, "ambientLight")).a, 0.001f);
    }

    /**
     * Drops an item by moving it onto the target's centre rather than walking it there.
     */
    private void dropOn(Entity item, Entity target) {
        body(item).setTransform(body(target).getPosition(), 0);
        // Box2D finds the new contact at the end of one step and begins it in the next.
        step(2);
    }

    private void hold(int key, boolean down) {
        // A Mockito stub persists until it is overwritten, so a key stays held across steps until
        // hold(key, false).
        when(Gdx.input.isKeyPressed(key)).thenReturn(down);
    }

    private void step(int steps) {
        for (int i = 0; i < steps; i++) {
            play.update(Play.TICK_STEP);
        }
    }

    /**
     * Reads the current world on each call, so it follows the rebuild after the spikes.
     */
    private Array<Body> bodies() throws ReflectiveOperationException {
        Array<Body> bodies = new Array<>();
        ((World) field(play, "box2dWorld")).getBodies(bodies);
        return bodies;
    }

    private Entity find(Predicate<Entity> wanted) throws ReflectiveOperationException {
        for (Body body : bodies()) {
            // Bodies whose user data is not an Entity, such as the spikes body with its string,
            // are skipped.
            if (body.getUserData() instanceof Entity && wanted.test((Entity) body.getUserData())) {
                return (Entity) body.getUserData();
            }
        }
        // Fails the test rather than returning null when nothing matches.
        throw new AssertionError("no such entity");
    }

    private Entity player() throws ReflectiveOperationException {
        // The player is taken to be the first entity found that has a CharacterInputComponent.
        return find(e -> e.getComponent(CharacterInputComponent.class) != null);
    }

    private Entity item(String name) throws ReflectiveOperationException {
        // Items are matched by their current name, so after a combination the old name no longer
        // finds them.
        return find(e -> e.getComponent(ObjectInteractComponent.class) != null && name.equals(name(e)));
    }

    private static String name(Entity e) {
        return e.getComponent(ObjectInteractComponent.class).getObjectName();
    }

    private static Body body(Entity e) {
        return e.getComponent(Box2dBodyComponent.class).getBody();
    }

    private static Box2DSprite sprite(Entity e) {
        return e.getComponent(Box2dSpriteComponent.class).getSprite();
    }
}
