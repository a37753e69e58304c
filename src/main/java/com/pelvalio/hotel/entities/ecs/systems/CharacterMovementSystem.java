/*
 * Drives character bodies from their input flags and switches their sprite between four looping
 * walk animations cut from one sprite sheet. The constructor builds the animations once and
 * registers for begin contact events. Each frame, process sets the velocity separately on each
 * axis. The contact handler broadcasts a PlayerDiedEvent when a character's body touches a body
 * whose user data is "spikes". All characters this system processes are given the same four
 * animation objects.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.Box2dSpriteComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterDataComponent;
import com.pelvalio.hotel.entities.ecs.components.CharacterInputComponent;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.events.PlayerDiedEvent;
import com.pelvalio.hotel.managers.EventManager;

import java.util.EventListener;

import net.dermetfan.gdx.graphics.g2d.AnimatedBox2DSprite;
import net.dermetfan.gdx.graphics.g2d.AnimatedSprite;
import net.dermetfan.gdx.graphics.g2d.Box2DSprite;

/**
 * How is our character going to move?
 * Let's take a look!
 */
public class CharacterMovementSystem extends EntityProcessingSystem implements EventListener
{
    /**
     * Supplies the body whose velocity is set and which is matched against contact sides.
     */
    @Mapper
    ComponentMapper<Box2dBodyComponent> bodyComponents;

    @Mapper
    ComponentMapper<CharacterInputComponent> characterInputComponents;

    @Mapper
    ComponentMapper<CharacterDataComponent> characterDataComponents;

    
    /**
     * The component's sprite field is pointed at one of the shared animation objects below.
     */
    @Mapper
    ComponentMapper<Box2dSpriteComponent> spriteComponents;
    
    /**
     * One object per direction, built in the constructor and given by reference to every
     * character's sprite component, so all characters share each instance.
     */
    private Box2DSprite leftAnimation;
    private Box2DSprite rightAnimation;
    private Box2DSprite upAnimation;
    private Box2DSprite downAnimation;

    /**
     * Expects "images/player.png" to be already loaded as a Texture, because AssetManager.get
     * throws for an asset that is not loaded.
     */
    @SuppressWarnings( "unchecked" )
    public CharacterMovementSystem( AssetManager assetManager )
    {
        super( Aspect.getAspectForAll( Box2dBodyComponent.class, CharacterInputComponent.class, CharacterDataComponent.class, Box2dSpriteComponent.class ) );
        
        // Register Events
        EventManager.get_instance().register( BeginContactEvent.class, this );

        
        // Down Walk Animation
        TextureRegion downFrame1 = new TextureRegion((Texture) assetManager.get("images/player.png"), 0, 0, 32,64);
        // The down row sits at y = 0. Each frame is 32×64, and frame k starts at x = 32·(k−1),
        // giving x = 0, 32, 64, 96, 128 and 160.
        TextureRegion downFrame2 = new TextureRegion((Texture) assetManager.get("images/player.png"), 32, 0, 32,64);
        TextureRegion downFrame3 = new TextureRegion((Texture) assetManager.get("images/player.png"),  64, 0, 32,64);
        TextureRegion downFrame4 = new TextureRegion((Texture) assetManager.get("images/player.png"), 96, 0, 32,64);
        TextureRegion downFrame5 = new TextureRegion((Texture) assetManager.get("images/player.png"), 128, 0, 32,64);
        TextureRegion downFrame6 = new TextureRegion((Texture) assetManager.get("images/player.png"), 160, 0, 32,64);
        // Six frames at 0.05 s each make a 0.3 s cycle, which LOOP repeats for as long as the
        // sprite is drawn.
        Animation downClip = new Animation(0.05f, downFrame1, downFrame2, downFrame3, downFrame4, downFrame5, downFrame6 );
        downClip.setPlayMode(Animation.PlayMode.LOOP);
        AnimatedSprite downSprite = new AnimatedSprite(downClip);
        // Wraps the clip in a Box2DSprite, the type the sprite component stores.
        downAnimation = new AnimatedBox2DSprite(downSprite);
        
        
        // Left Walk Animation
        TextureRegion leftFrame1 = new TextureRegion((Texture) assetManager.get("images/player.png"), 0, 64, 32,64);
        // The left row sits at y = 64, with the same six columns as the down row.
        TextureRegion leftFrame2 = new TextureRegion((Texture) assetManager.get("images/player.png"), 32, 64, 32,64);
        TextureRegion leftFrame3 = new TextureRegion((Texture) assetManager.get("images/player.png"),  64, 64, 32,64);
        TextureRegion leftFrame4 = new TextureRegion((Texture) assetManager.get("images/player.png"), 96, 64, 32,64);
        TextureRegion leftFrame5 = new TextureRegion((Texture) assetManager.get("images/player.png"), 128, 64, 32,64);
        TextureRegion leftFrame6 = new TextureRegion((Texture) assetManager.get("images/player.png"), 160, 64, 32,64);
        Animation leftClip = new Animation(0.05f, leftFrame1, leftFrame2, leftFrame3, leftFrame4, leftFrame5, leftFrame6 );
        leftClip.setPlayMode(Animation.PlayMode.LOOP);
        AnimatedSprite leftSprite = new AnimatedSprite(leftClip);
        leftAnimation = new AnimatedBox2DSprite(leftSprite);
        
        
        // Up Walk Animation
        TextureRegion upFrame1 = new TextureRegion((Texture) assetManager.get("images/player.png"), 0, 128, 32,64);
        // The up row sits at y = 128.
        TextureRegion upFrame2 = new TextureRegion((Texture) assetManager.get("images/player.png"), 32, 128, 32,64);
        TextureRegion upFrame3 = new TextureRegion((Texture) assetManager.get("images/player.png"),  64, 128, 32,64);
        TextureRegion upFrame4 = new TextureRegion((Texture) assetManager.get("images/player.png"), 96, 128, 32,64);
        TextureRegion upFrame5 = new TextureRegion((Texture) assetManager.get("images/player.png"), 128, 128, 32,64);
        TextureRegion upFrame6 = new TextureRegion((Texture) assetManager.get("images/player.png"), 160, 128, 32,64);
        Animation upClip = new Animation(0.05f, upFrame1, upFrame2, upFrame3, upFrame4, upFrame5, upFrame6 );
        upClip.setPlayMode(Animation.PlayMode.LOOP);
        AnimatedSprite upSprite = new AnimatedSprite(upClip);
        upAnimation = new AnimatedBox2DSprite(upSprite);
        
        
        
        // Right Walk Animation
        TextureRegion rightFrame1 = new TextureRegion((Texture) assetManager.get("images/player.png"), 0, 192, 32,64);
        // The right row sits at y = 192, so the frames read cover a 192 × 256 area of the sheet
        // (160 + 32 wide, 192 + 64 tall).
        TextureRegion rightFrame2 = new TextureRegion((Texture) assetManager.get("images/player.png"), 32, 192, 32,64);
        TextureRegion rightFrame3 = new TextureRegion((Texture) assetManager.get("images/player.png"),  64, 192, 32,64);
        TextureRegion rightFrame4 = new TextureRegion((Texture) assetManager.get("images/player.png"), 96, 192, 32,64);
        TextureRegion rightFrame5 = new TextureRegion((Texture) assetManager.get("images/player.png"), 128, 192, 32,64);
        TextureRegion rightFrame6 = new TextureRegion((Texture) assetManager.get("images/player.png"), 160, 192, 32,64);
        Animation rightClip = new Animation(0.05f, rightFrame1, rightFrame2, rightFrame3, rightFrame4, rightFrame5, rightFrame6);
        rightClip.setPlayMode(Animation.PlayMode.LOOP);
        AnimatedSprite rightSprite = new AnimatedSprite(rightClip);
        rightAnimation = new AnimatedBox2DSprite(rightSprite);



    }

    @Override
    protected void process( Entity e )
    {
        // The body is moved directly by velocity here, not by forces.
        Body body = bodyComponents.get( e ).getBody();

        CharacterInputComponent characterInput = characterInputComponents.get( e );

        Box2dSpriteComponent spriteComponent = spriteComponents.get( e );
        
        // Velocity is set outright on each pressed axis, with no acceleration or ramp-up.
        float maxSpeed = 10.0f;
        
        // Works as a one-shot: while reset is false, the character is shown facing down and the
        // flag is set to true, so this runs again only after something clears it.
        if (!characterInput.isReset ()) {
            spriteComponent.setSprite(downAnimation);
            characterInput.setReset(true);
        }
        
        // Up wins when both up and down are held. Each axis writes only its own velocity component
        // and keeps the other, so up plus left gives (−10, 10).
        if( characterInput.isUp() )
        { 
            body.setLinearVelocity( body.getLinearVelocity().x, maxSpeed );
            spriteComponent.setSprite(upAnimation);
        }
        else if( characterInput.isDown() )
        {
            body.setLinearVelocity( body.getLinearVelocity().x, -maxSpeed );
            spriteComponent.setSprite(downAnimation);
        }

        // Horizontal is checked after vertical, so on a diagonal the left or right animation is
        // the one left showing. An axis with no key pressed keeps its old velocity, so the body
        // keeps moving unless something else slows it.
        if( characterInput.isLeft() )
        {
            body.setLinearVelocity( -maxSpeed, body.getLinearVelocity().y );
            spriteComponent.setSprite(leftAnimation);
        }
        else if( characterInput.isRight() )
        {
            body.setLinearVelocity( maxSpeed, body.getLinearVelocity().y );
            spriteComponent.setSprite(rightAnimation);
        }
    }

    /**
     * Runs for every begin contact. For each active character whose body is one side of the
     * contact, it looks at the body on the other side.
     */
    public void handleBeginContactEvent( BeginContactEvent e )
    {
        ImmutableBag<Entity> entities = getActives();

        Body body;

        for( int x = 0; x < entities.size(); x++ )
        {
            body = bodyComponents.get( entities.get( x ) ).getBody();

            // Bodies are compared by reference. The spikes tag is read from body user data, not
            // from the fixture user data that FogSystem reads.
            if( e.getFa().getBody() == body || e.getFb().getBody() == body )
            {
                if( e.getFa().getBody() == body )
                {
                    // If our character hits spike
                    if( "spikes".equals( e.getFb().getBody().getUserData() ) )
                    {
                        // Broadcast once for each matching character per contact; nothing here
                        // stops the body or changes its velocity.
                        EventManager.get_instance().broadcast(new PlayerDiedEvent());
                    }
                    
                }
                else 
                {
                    // If our character hits spike
                    if( "spikes".equals( e.getFa().getBody().getUserData() ) )
                    {
                        EventManager.get_instance().broadcast(new PlayerDiedEvent());
                        
                    }
                }
                
            }
        }
    }
}
