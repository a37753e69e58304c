package com.pelvalio.hotel.states;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dCameraComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dInteractionComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.CameraInputComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterDataComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterInputComponent;
import com.pelvalio.hotel.entities.ecs.components.FogComponent;
import com.pelvalio.hotel.entities.ecs.components.MusicComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectDataComponent;
import com.pelvalio.hotel.entities.ecs.components.ObjectInteractComponent;
import com.pelvalio.hotel.entities.ecs.factories.Box2DMapObjectParserFactory;
import com.pelvalio.hotel.entities.ecs.systems.Box2dInteractionSystem;
import com.pelvalio.hotel.entities.ecs.systems.CameraMovementSystem;
import com.pelvalio.hotel.entities.ecs.systems.CharacterInteractSystem;
import com.pelvalio.hotel.entities.ecs.systems.CharacterMovementSystem;
import com.pelvalio.hotel.entities.ecs.systems.FogSystem;
import com.pelvalio.hotel.entities.ecs.systems.MusicSystem;
import com.pelvalio.hotel.entities.ecs.systems.ObjectInteractSystem;
import com.pelvalio.hotel.entities.ecs.systems.ObjectMovementSystem;
import com.pelvalio.hotel.entities.ecs.systems.UpdatePhysicalCharacterInputSystem;
import com.pelvalio.hotel.events.PlayerDiedEvent;
import com.pelvalio.hotel.handlers.ContactHandler;
import com.pelvalio.hotel.managers.EventManager;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import net.dermetfan.gdx.graphics.g2d.Box2DSprite;

/**
 * Creates the world, loads assets and creates player. Updates and renders game
 *
 */
public class Play implements Screen, EventListener {
	//initialise fields
	private AssetManager assetManager;
	/**
	 * Rebuilt from scratch by every call to init(), along with the Box2D world below.
	 */
	private World artemisWorld;
	
	private com.badlogic.gdx.physics.box2d.World box2dWorld;
	private ContactHandler contactHandler;
	/**
	 * Set by handlePlayerDiedEvent and acted on only at the end of update(), so the rebuild never
	 * happens partway through a physics step or a system pass.
	 */
	private boolean reset;
	
	private OrthographicCamera b2dCam;
	private Box2DDebugRenderer b2dr;
	
	private TiledMap tileMap1;
	private OrthogonalTiledMapRenderer tmr1;
	
	private Stage background;
	private Image backgroundImage;
	
	private RayHandler handler;
	private Music music;
	
	private SpriteBatch spriteBatch;
	/**
	 * Parallel to b2dSprites: the sprite at index i is drawn on the fixture at index i, so every
	 * add to one list must be matched by an add to the other, in the same order.
	 */
	private List<Fixture> b2dFixtures;
	private List<Box2dSpriteComponent> b2dSprites;
	
	/**
	 * Fixed physics step of one sixtieth of a second; render() runs as many of these as the
	 * elapsed time covers.
	 */
	public static final float TICK_STEP = 1/60f;
	/**
	 * Real time not yet used up by a fixed step; it stays below TICK_STEP after each render.
	 */
	private float tickCounter;
	private float frameCounter;
	/**
	 * Seconds since the last frame-rate print, kept as a remainder so the prints don't drift.
	 */
	private float secondCounter;
	
	/**
	 * Constructor
	 */
	public Play()
	{
		//register events
		EventManager.get_instance().register(PlayerDiedEvent.class, this);
		
		//create assets
		assetManager = new PlayLoadAssets().loadAssets(new AssetManager());
		
		//play the music
		music = assetManager.get("music/music.mp3");
		// loadAssets ends with finishLoading, so the track is ready here. The same Music instance
		// goes to MusicSystem and to any "jungle" fog entity, so all of them act on one playback.
		music.setLooping(true);
		music.setVolume(1);
		music.play();
		
		//initialize the variables
		init();
	}
	
	/**
	 * Initialize the variables and sets up the world
	 */
	public void init()
	{
		//reset tells us whether world should be recreated or not
		reset = false;
		
		//create the box2d world, input the gravity (0,0)
		box2dWorld = new com.badlogic.gdx.physics.box2d.World(new Vector2(0, 0), true);
		contactHandler = new ContactHandler();
		box2dWorld.setContactListener(contactHandler);
		
		//create box2d debug renderer
		b2dr = new Box2DDebugRenderer();
		
		//create new Artemis world
		artemisWorld = new World();

		//create various systems
		artemisWorld.setSystem(new CharacterMovementSystem(assetManager));
		artemisWorld.setSystem(new CameraMovementSystem());
		artemisWorld.setSystem(new UpdatePhysicalCharacterInputSystem());
		artemisWorld.setSystem(new FogSystem());
		artemisWorld.setSystem(new Box2dInteractionSystem());
		artemisWorld.setSystem(new CharacterInteractSystem());
		artemisWorld.setSystem(new ObjectMovementSystem());
		artemisWorld.setSystem(new MusicSystem(music));
		artemisWorld.setSystem(new ObjectInteractSystem(assetManager));
		
		//make the camera
		b2dCam = new OrthographicCamera();
		// The camera shows 1280 by 720 world units whatever the window size; resize() doesn't
		// change this.
		b2dCam.setToOrtho(false, 1280, 720);
		b2dCam.zoom = 1;
		b2dCam.update();
		
		//add camera to the character input system
		UpdatePhysicalCharacterInputSystem input = artemisWorld.getSystem(UpdatePhysicalCharacterInputSystem.class);
		// The input system holds this camera instance, so later camera moves are visible to it.
		input.setCamera(b2dCam);
		
		//load tilemap file 1
		tileMap1 = new TmxMapLoader().load("maps/world/hotel-horror.tmx");
		
		//create box2d objects from the map and a renderer using the map unit scale
		Box2DMapObjectParserFactory box2DMapObjectParser = new Box2DMapObjectParserFactory();
		// Every fixture, body and the unit scale used below come from this load of the map.
		box2DMapObjectParser.load(box2dWorld, tileMap1);
		// Drawing tiles with the parser's unit scale keeps them aligned with the bodies built from
		// the same map.
		tmr1 = new OrthogonalTiledMapRenderer(tileMap1, box2DMapObjectParser.getUnitScale());
		
		//create a spritebatch
		spriteBatch = new SpriteBatch();
		// Set again every frame in render(), since the camera moves.
		spriteBatch.setProjectionMatrix(b2dCam.combined);

		//create lists for box2d objects and sprites
		b2dFixtures = new ArrayList<Fixture>();
		b2dSprites = new ArrayList<Box2dSpriteComponent>();
		
		//------------------------------------ RADIO -----------------------------------------//
		//make the radio and get the fixture
		Fixture radioBody = box2DMapObjectParser.getFixtures().get("radio");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(radioBody);
		// The map must hold objects named "radio" and "radio-interactive"; the sprite is drawn on
		// the first, and the second goes to Box2dInteractionComponent.
		Box2dSpriteComponent radioSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/radio.png"))));
		b2dSprites.add(radioSprite);

		//create entity and assign components
		Entity radio = artemisWorld.createEntity();
		// The body's user data is the entity, so a body can be traced back to its entity.
		radioBody.getBody().setUserData(radio);
		radio.addComponent(new Box2dBodyComponent(radioBody.getBody()));
		radio.addComponent(radioSprite);
		// Only plunger and matches are created with true here.
		radio.addComponent(new ObjectDataComponent(false));
		radio.addComponent(new ObjectInteractComponent("radio"));
		radio.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("radio-interactive")));
		radio.addToWorld();
		//------------------------------------ RADIO -----------------------------------------//
		
		//------------------------------------ Cake -----------------------------------------//
		//make the Cake and get the fixture
		Fixture cakeBody = box2DMapObjectParser.getFixtures().get("cake");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(cakeBody);
		// Each object block below repeats the radio pattern with its own map names and image; only
		// the names and the ObjectDataComponent flag differ.
		Box2dSpriteComponent cakeSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/cake.png"))));
		b2dSprites.add(cakeSprite);

		//create entity and assign components
		Entity cake = artemisWorld.createEntity();
		cakeBody.getBody().setUserData(cake);
		cake.addComponent(new Box2dBodyComponent(cakeBody.getBody()));
		cake.addComponent(cakeSprite);
		cake.addComponent(new ObjectDataComponent(false));
		cake.addComponent(new ObjectInteractComponent("cake"));
		cake.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("cake-interactive")));
		cake.addToWorld();
		//------------------------------------ Cake -----------------------------------------//
		
		//------------------------------------ PLANT -----------------------------------------//
		//make the plant and get the fixture
		Fixture plantBody = box2DMapObjectParser.getFixtures().get("plant");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(plantBody);
		Box2dSpriteComponent plantSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/plant.png"))));
		b2dSprites.add(plantSprite);

		//create entity and assign components
		Entity plant = artemisWorld.createEntity();
		plantBody.getBody().setUserData(plant);
		plant.addComponent(new Box2dBodyComponent(plantBody.getBody()));
		plant.addComponent(plantSprite);
		plant.addComponent(new ObjectDataComponent(false));
		plant.addComponent(new ObjectInteractComponent("plant"));
		plant.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("plant-interactive")));
		plant.addToWorld();
		//------------------------------------ PLANT -----------------------------------------//
		
		//------------------------------------ BED -----------------------------------------//
		//make the bed and get the fixture
		Fixture bedBody = box2DMapObjectParser.getFixtures().get("bed");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(bedBody);
		Box2dSpriteComponent bedSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/bed.png"))));
		b2dSprites.add(bedSprite);

		//create entity and assign components
		Entity bed = artemisWorld.createEntity();
		bedBody.getBody().setUserData(bed);
		bed.addComponent(new Box2dBodyComponent(bedBody.getBody()));
		bed.addComponent(bedSprite);
		bed.addComponent(new ObjectDataComponent(false));
		bed.addComponent(new ObjectInteractComponent("bed"));
		bed.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("bed-interactive")));
		bed.addToWorld();
		//------------------------------------ BED -----------------------------------------//
		
		//------------------------------------ POO -----------------------------------------//
		//make the poo and get the fixture
		Fixture pooBody = box2DMapObjectParser.getFixtures().get("poo");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(pooBody);
		Box2dSpriteComponent pooSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/poo.png"))));
		b2dSprites.add(pooSprite);

		//create entity and assign components
		Entity poo = artemisWorld.createEntity();
		pooBody.getBody().setUserData(poo);
		poo.addComponent(new Box2dBodyComponent(pooBody.getBody()));
		poo.addComponent(pooSprite);
		poo.addComponent(new ObjectDataComponent(false));
		poo.addComponent(new ObjectInteractComponent("poo"));
		poo.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("poo-interactive")));
		poo.addToWorld();
		//------------------------------------ POO -----------------------------------------//
		
		//------------------------------------ TOASTER -----------------------------------------//
		//make the toaster and get the fixture
		Fixture toasterBody = box2DMapObjectParser.getFixtures().get("toaster");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(toasterBody);
		Box2dSpriteComponent toasterSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/toaster.png"))));
		b2dSprites.add(toasterSprite);

		//create entity and assign components
		Entity toaster = artemisWorld.createEntity();
		toasterBody.getBody().setUserData(toaster);
		toaster.addComponent(new Box2dBodyComponent(toasterBody.getBody()));
		toaster.addComponent(toasterSprite);
		toaster.addComponent(new ObjectDataComponent(false));
		toaster.addComponent(new ObjectInteractComponent("toaster"));
		toaster.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("toaster-interactive")));
		toaster.addToWorld();
		//------------------------------------ TOASTER -----------------------------------------//
		
		//------------------------------------ PLUNGER -----------------------------------------//
		//make the plunger and get the fixture
		Fixture plungerBody = box2DMapObjectParser.getFixtures().get("plunger");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(plungerBody);
		Box2dSpriteComponent plungerSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/plunger.png"))));
		b2dSprites.add(plungerSprite);

		//create entity and assign components
		Entity plunger = artemisWorld.createEntity();
		plungerBody.getBody().setUserData(plunger);
		plunger.addComponent(new Box2dBodyComponent(plungerBody.getBody()));
		plunger.addComponent(plungerSprite);
		// True, as for matches below.
		plunger.addComponent(new ObjectDataComponent(true));
		plunger.addComponent(new ObjectInteractComponent("plunger"));
		plunger.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("plunger-interactive")));
		plunger.addToWorld();
		//------------------------------------ PLUNGER -----------------------------------------//
		
		//------------------------------------ matches -----------------------------------------//
		//make the matches and get the fixture
		Fixture matchesBody = box2DMapObjectParser.getFixtures().get("matches");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(matchesBody);
		Box2dSpriteComponent matchesSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/matches.png"))));
		b2dSprites.add(matchesSprite);

		//create entity and assign components
		Entity matches = artemisWorld.createEntity();
		matchesBody.getBody().setUserData(matches);
		matches.addComponent(new Box2dBodyComponent(matchesBody.getBody()));
		matches.addComponent(matchesSprite);
		matches.addComponent(new ObjectDataComponent(true));
		matches.addComponent(new ObjectInteractComponent("matches"));
		matches.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("matches-interactive")));
		matches.addToWorld();
		//------------------------------------ matches -----------------------------------------//
		
		//------------------------------------ locked-door -----------------------------------------//
		//make the locked-door and get the fixture
		Fixture lockeddoorBody = box2DMapObjectParser.getFixtures().get("locked-door");
		
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(lockeddoorBody);
		Box2dSpriteComponent lockeddoorSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/locked-door.png"))));
		b2dSprites.add(lockeddoorSprite);

		//create entity and assign components
		Entity lockeddoor = artemisWorld.createEntity();
		lockeddoorBody.getBody().setUserData(lockeddoor);
		lockeddoor.addComponent(new Box2dBodyComponent(lockeddoorBody.getBody()));
		lockeddoor.addComponent(lockeddoorSprite);
		lockeddoor.addComponent(new ObjectDataComponent(false));
		lockeddoor.addComponent(new ObjectInteractComponent("locked-door"));
		lockeddoor.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("locked-door-interactive")));
		lockeddoor.addToWorld();
		//------------------------------------ locked-door -----------------------------------------//

		//------------------------------------ PLAYER -----------------------------------------//
		//make the player and get the fixture
		Fixture playerBody = box2DMapObjectParser.getFixtures().get("player");
				
		//add box2d object to b2dFixtures list, and make its sprite
		b2dFixtures.add(playerBody);
		Box2dSpriteComponent playerSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/player.png"))));
		b2dSprites.add(playerSprite);
		
		//create entity and assign components
		Entity player = artemisWorld.createEntity();
		// The player gets input and character data components instead of the object components,
		// but keeps an interaction fixture, "player-interactive".
		playerBody.getBody().setUserData(player);		
		player.addComponent(new Box2dBodyComponent(playerBody.getBody()));
		player.addComponent(new CharacterInputComponent());
		player.addComponent(new CharacterDataComponent());
		player.addComponent(playerSprite);
		player.addComponent(new Box2dInteractionComponent(box2DMapObjectParser.getFixtures().get("player-interactive")));
		player.addToWorld();
		//------------------------------------ PLAYER -----------------------------------------//
		
		//------------------------------------ CAMERA -----------------------------------------//
		//create entity and assign components
		Entity camera = artemisWorld.createEntity();
		camera.addComponent(new Box2dCameraComponent(b2dCam));
		// Uses the player's body, so this block must stay after the player block.
		camera.addComponent(new CameraInputComponent(playerBody.getBody()));
		camera.addToWorld();
		//------------------------------------ CAMERA -----------------------------------------//
		
		//------------------------------------ DOORS -----------------------------------------//
		int x = 1;
		// Doors are numbered from door1 upward, and the loop stops at the first missing number, so
		// with door1, door2 and door4 only two are built. Setting x to -1 only ends the loop.
		// Presence is checked in getBodies() but the fixture is read from getFixtures(), so both
		// must hold the name.
		while (x > 0) {
			if (box2DMapObjectParser.getBodies().containsKey("door" + x)) {
				//------------------------------------ DOOR -----------------------------------------//
				//make the door and get the fixture
				Fixture doorBody = box2DMapObjectParser.getFixtures().get("door" + x);
				
				//add box2d object to b2dFixtures list, and make its sprite
				b2dFixtures.add(doorBody);
				Box2dSpriteComponent doorSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/door.png"))));
				b2dSprites.add(doorSprite);
				// Fully opaque.
				doorSprite.getSprite().setAlpha(1);
				
				//create entity and assign components
				Entity doorEntity = artemisWorld.createEntity();
				doorBody.getBody().setUserData(doorEntity);
				doorEntity.addComponent(new Box2dBodyComponent(doorBody.getBody()));
				doorEntity.addComponent(doorSprite);
				// Doors share FogComponent with the fog areas below.
				doorEntity.addComponent(new FogComponent());
				doorEntity.addToWorld();
				//------------------------------------ DOOR -----------------------------------------//
				x++;
				//checks if there is another door, if yes loops again, if no stops while loop
			} else {x = -1;}
		}
		//------------------------------------ DOORS -----------------------------------------//
		
		//------------------------------------ FOG -----------------------------------------//
		x = 1;
		// Same numbering rule as the doors: fog1, fog2 and so on, up to the first gap.
		while (x > 0) {
			if (box2DMapObjectParser.getBodies().containsKey("fog" + x)) {
				//------------------------------------ FOG -----------------------------------------//
				//make the fog and get the fixture
				Fixture fogBody = box2DMapObjectParser.getFixtures().get("fog" + x);
				
				//add box2d object to b2dFixtures list, and make its sprite
				b2dFixtures.add(fogBody);
				// Fog areas use the fow.png texture.
				Box2dSpriteComponent fogSprite = new Box2dSpriteComponent(new Box2DSprite(new Sprite((Texture) assetManager.get("images/fow.png"))));
				b2dSprites.add(fogSprite);
				fogSprite.getSprite().setAlpha(1);
				
				//create entity and assign components
				Entity fogEntity = artemisWorld.createEntity();
				
				// The fixture's user data from the map marks the area, and only "jungle" gets a
				// MusicComponent. This is the fixture's user data, which is separate from the body
				// user data set just below.
				if ("jungle".equals(fogBody.getUserData())){
					System.out.println("WORKED");
					fogEntity.addComponent(new MusicComponent(assetManager.get("music/music.mp3")));
				}
				
				
				fogBody.getBody().setUserData(fogEntity);
				fogEntity.addComponent(new Box2dBodyComponent(fogBody.getBody()));
				fogEntity.addComponent(fogSprite);
				fogEntity.addComponent(new FogComponent());
				
				fogEntity.addToWorld();
				//------------------------------------ FOG -----------------------------------------//
				x++;
				//checks if there is another fog, if yes loops again, if no stops while loop
			} else {x = -1;}
		}
		//------------------------------------ FOG -----------------------------------------//
		
		
		//initialise world
		artemisWorld.initialize();
		
		//create the light handler
		handler = new RayHandler(box2dWorld);
		// Ambient light level 0.8 on RayHandler's 0 to 1 scale.
		handler.setAmbientLight(0.8f);
		handler.setBlur(true);
		// Culling skips lights outside the camera view, which is why the combined matrix must be
		// kept current.
		handler.setCulling(true);
		// Also reapplied every frame in render() and on resize.
		handler.setCombinedMatrix(b2dCam.combined);

		// Lights follow the same numbering rule: light1, light2 and so on, each attached to the
		// body of that name.
		x = 1;
		while (x > 0) {
			if (box2DMapObjectParser.getBodies().containsKey("light" + x)) {
				//create new point light with 100 rays and a half transparent white colour, extending 10m away
				PointLight light = new PointLight(handler, 100, new Color(1, 1, 1, 0.5f), 10, 0, 0);
				// 100 rays, white at half alpha, reaching 10 world units. The start position 0,0
				// is replaced by attaching the light to the body's origin with no offset.
				light.attachToBody(box2DMapObjectParser.getBodies().get("light" + x), 0, 0);
				x++;
			} else {x = -1;}
		}
		// A static setting that applies to every PointLight, including the ones just made. Rays
		// hit a fixture only if the fixture's category shares a bit with the mask 0b10011 and its
		// mask shares a bit with the category 0b10011; group 0 adds no group rule.
		PointLight.setGlobalContactFilter((short) 0b10011, (short) 0b0, (short) 0b10011);
		
		background = new Stage();
		// The background uses its own 1280 by 720 viewport, while the image is sized to the window
		// in pixels at build time.
		background.getViewport().setWorldSize(1280, 720);
		backgroundImage = new Image((Texture) assetManager.get("images/background.png"));
		backgroundImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		background.addActor(backgroundImage);
	}

	/**
	 * Renders a game and counts time
	 */
	public void render(float delta) {
		//increase tickcounter
		tickCounter += Gdx.graphics.getDeltaTime();
		//run the update function if a complete physics has passed
		while (tickCounter >= TICK_STEP) {
			// Fixed-step loop: a 40 ms frame runs two 16.7 ms steps and carries about 6.7 ms to
			// the next frame. Time is read from Gdx.graphics.getDeltaTime() rather than the delta
			// argument. If reset fires, the remaining steps in this loop run on the rebuilt world.
			tickCounter -= TICK_STEP;
			update(TICK_STEP);
		}
		//render the graphics of the screen
		render();
		frameCounter++;
		// Prints roughly once per second. Subtracting 1 instead of zeroing keeps the overshoot, so
		// 1.02 s leaves 0.02 s toward the next print. The counter is increased after this check,
		// so each print counts the frames before it.
		if (secondCounter > 1) {
			System.out.println("Frames Per Second: " + frameCounter);
			secondCounter--;
			frameCounter = 0;
		}
		//increase second counter
		secondCounter  = secondCounter  + Gdx.graphics.getDeltaTime();
	}

	/**
	 * Resizes the game
	 */
	public void resize(int width, int height) {
		// The matrices are reapplied and the camera keeps its 1280 by 720 view; the background's
		// viewport takes the new window size.
		spriteBatch.setProjectionMatrix(b2dCam.combined);
		handler.setCombinedMatrix(b2dCam.combined);
		background.getViewport().update(width, height);
	}
	
	/**
	 * Shows the display
	 */
	public void show() {}

	/**
	 * Hides the display
	 */
	public void hide() {}

	/**
	 * Pauses the game
	 */
	public void pause() {}

	/**
	 * Resumes the game
	 */
	public void resume() {}

	/**
	 * Disposal of variables
	 */
	public void dispose() {
		assetManager.dispose();
		music.dispose();
		disposeLevel();
	}
	
	/**
	 * Frees what init() builds beside the Artemis world.
	 */
	private void disposeLevel() {
		box2dWorld.dispose();
		handler.dispose();
		spriteBatch.dispose();
		tileMap1.dispose();
		tmr1.dispose();
		background.dispose();
		b2dr.dispose();
	}
	
	/**
	 * Updates the game at set physics times
	 * 
	 * @param dt the dt step from previous update
	 */
	public void update(float dt) {
		//update physics world according to the time step
		box2dWorld.step(dt, 6, 2);
		//update artemis world and process the delta of the time step
		artemisWorld.setDelta(dt);
		// Systems run after the physics step, so they see this step's body positions, and the
		// lights update after both.
		artemisWorld.process();
		//update light
		handler.update();
		//reset the state if reset is true
		if (reset) {
			// The flag is cleared before init(), so the rebuild runs once per death event.
			reset = false;
			// init() builds the world and the level anew, so the old ones are freed first.
			disposeLevel();
			init();
		}
	}

	/**
	 * Renders the game and camera movement
	 */
	public void render() {
		//clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// Draw order sets the layering: background, then tiles, then sprites, then lights on top.
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		background.draw();
		//move the tilemap according to the camera
		tmr1.setView(b2dCam);
		//render the tilemap
		tmr1.render();
		
		//render sprites
		spriteBatch.setProjectionMatrix(b2dCam.combined);
		// Refreshed every frame because the camera moves between frames.
		spriteBatch.begin();
		for (int x = 0;x<b2dFixtures.size();x++) {
			// Box2DSprite draws on the given fixture's body, so the pairing depends on the two
			// lists staying index-aligned.
			b2dSprites.get(x).getSprite().draw(spriteBatch, b2dFixtures.get(x));
		}
		spriteBatch.end();
		
		//render light
		handler.setCombinedMatrix(b2dCam.combined);
		handler.render();
	}
	
	/**
	 * Handles events for player death
	 * 
	 * @param e death event object
	 */
	public void handlePlayerDiedEvent(PlayerDiedEvent e){
		// Only flags the rebuild; update() performs it after the current step.
		reset = true;
	}
}
