/*
 * JUnit base class that brings up enough of libGDX to run the game without a window or GPU.
 * startGdx runs before each test: it starts one headless application per JVM and installs a fresh
 * mocked GL and keyboard, so stubs never leak between tests. Helpers build a one-system Artemis
 * world, read private fields and make sensor boxes.
 */
package com.pelvalio.hotel;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import com.artemis.Component;
import com.artemis.EntitySystem;
import com.artemis.World;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import org.junit.Before;
import org.mockito.invocation.InvocationOnMock;

/**
 * Runs libGDX headless: files from the classpath, a GL20 that accepts every shader and frame
 * buffer, and a mocked keyboard that each test sets.
 */
public abstract class GdxTest {
    @Before
    public void startGdx() {
        // Gdx.app survives between tests, so the headless application is created only once per
        // JVM.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
        }
        // Every GL call is answered by gl() below, so shader compilation and frame buffer setup
        // see success.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, GdxTest::gl);
        Gdx.input = mock(Input.class);
    }

    private static Object gl(InvocationOnMock call) throws Throwable {
        switch (call.getMethod().getName()) {
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int name = call.getArgument(1);
                boolean count = name == GL20.GL_ACTIVE_UNIFORMS || name == GL20.GL_ACTIVE_ATTRIBUTES;
                ((IntBuffer) call.getArgument(2)).put(0, count ? 0 : 1);
                return null;
            default:
                // Other int-returning calls get 1, so calls that create GL objects hand back a
                // non-zero name; all other calls get Mockito's default answers.
                return call.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(call);
        }
    }

    /** Reads a private field, for state the game keeps to itself. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's exact class, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** An Artemis world running one system over one entity, after the pass that hands it over. */
    protected static void runOnOneEntity(EntitySystem system, Component... components) {
        // The world is discarded on return; systems that registered themselves with EventManager
        // stay reachable through it, and the event tests rely on that.
        World artemisWorld = new World();
        artemisWorld.setSystem(system);
        com.artemis.Entity entity = artemisWorld.createEntity();
        for (Component component : components) {
            entity.addComponent(component);
        }
        entity.addToWorld();
        artemisWorld.initialize();
        artemisWorld.process();
    }

    /** A 2x2 sensor box on a new body at (x, 0). */
    protected static Fixture sensorBox(com.badlogic.gdx.physics.box2d.World world, BodyDef.BodyType type, float x) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x, 0);
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half-extents, so 1 gives a box two units wide.
        shape.setAsBox(1, 1);
        Fixture fixture = world.createBody(def).createFixture(shape, 1);
        // Sensors report contacts without pushing bodies apart, so overlapping boxes stay where
        // the test puts them.
        fixture.setSensor(true);
        // Box2D copies the shape into the fixture, so the shape can be disposed at once.
        shape.dispose();
        return fixture;
    }
}
