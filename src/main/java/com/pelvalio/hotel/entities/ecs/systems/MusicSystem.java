package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.physics.box2d.Body;
import com.pelvalio.hotel.entities.ecs.components.Box2dBodyComponent;
import com.pelvalio.hotel.entities.ecs.components.MusicComponent;
import com.pelvalio.hotel.events.BeginContactEvent;
import com.pelvalio.hotel.managers.EventManager;

import java.util.EventListener;

/**
 * Switches the background track when the player touches a trigger body that carries a
 * MusicComponent.
 */
public class MusicSystem extends EntityProcessingSystem implements EventListener
{
    @Mapper
    ComponentMapper<Box2dBodyComponent> bodyComponents;
    
    @Mapper
    ComponentMapper<MusicComponent> musicComponents;
    
    /**
     * The track now playing. This system stops it before switching to another; the tracks belong
     * to the AssetManager that loaded them, which frees them.
     */
    private Music music;
    
    @SuppressWarnings( "unchecked" )
    public MusicSystem( Music music )
    {
        super( Aspect.getAspectForAll( Box2dBodyComponent.class, MusicComponent.class ) );
        
        EventManager.get_instance().register( BeginContactEvent.class, this );
        
        this.music = music;
        
    }

    @Override
    protected void process( Entity e )
    {
        
    }
    
    

    /**
     * Tests each trigger body against both sides of the contact. The player tag is read from the
     * other fixture's user data.
     */
    public void handleBeginContactEvent( BeginContactEvent e )
    {
        ImmutableBag<Entity> entities = getActives();

        Body body;

        for( int x = 0; x < entities.size(); x++ )
        {
            body = bodyComponents.get( entities.get( x ) ).getBody();

            if( e.getFa().getBody() == body || e.getFb().getBody() == body )
            {
                if( e.getFa().getBody() == body )
                {
                    // If our character touches our Music Trigger
                    if( "player".equals( e.getFb().getUserData() ) )
                    {
                        // Only stop the old track: a trigger touched again plays its own track once
                        // more, so none of them may be disposed here.
                        music.stop();
                        
                        music = musicComponents.get( entities.get( x ) ).getMusic();
                        
                        // The new track loops at volume 1, the top of libGDX Music's 0 to 1 range.
                        music.setLooping(true);
                        music.setVolume( 1 );
                        music.play();
                    }
                }
                else 
                {
                    // If our character hits our Music Trigger
                    if( "player".equals( e.getFa().getUserData() ) )
                    {
                        music.stop();
                        
                        music = musicComponents.get( entities.get( x ) ).getMusic();
                        
                        music.setLooping(true);
                        music.setVolume( 1 );
                        music.play();
                    }
                }
                
            }
        }
    }
}
