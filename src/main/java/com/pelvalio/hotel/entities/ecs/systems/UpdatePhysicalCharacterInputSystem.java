/*
 * Artemis system that polls the libGDX keyboard once per world pass and writes the result into
 * every CharacterInputComponent. begin() runs before the entities of a pass and computes a
 * rising-edge space flag from the previous pass's state; process() then copies the arrow keys and
 * that flag onto each entity.
 */
package com.pelvalio.hotel.entities.ecs.systems;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.pelvalio.hotel.entities.ecs.components.CharacterInputComponent;

/**
 * Turns the keyboard into each character's input: the arrow keys held now, and space for the
 * one step in which it went down, so one press gives one pick-up or one drop however many steps
 * a frame runs.
 */
public class UpdatePhysicalCharacterInputSystem extends EntityProcessingSystem
{
    @Mapper
    ComponentMapper<CharacterInputComponent> characterInputComponents;

    private OrthographicCamera camera;

    /**
     * Whether space counted as down in the previous pass; it is compared with the current state to
     * find the rising edge.
     */
    private boolean spaceDown;
    /**
     * True only in the pass where space went from up to down, and shared by every entity in that
     * pass.
     */
    private boolean spacePressed;

    @SuppressWarnings( "unchecked" )
    public UpdatePhysicalCharacterInputSystem()
    {
        super( Aspect.getAspectForAll( CharacterInputComponent.class ) );
    }

    public void setCamera( OrthographicCamera camera )
    {
        this.camera = camera;
    }

    /**
     * Reads space once per pass, so every character sees the same press. A tap that goes down and
     * up within one frame is only seen as just pressed.
     */
    @Override
    protected void begin()
    {
        // isKeyJustPressed is ORed in so that a press released before the poll still counts as
        // down for this pass.
        boolean down = Gdx.input.isKeyPressed( Keys.SPACE ) || Gdx.input.isKeyJustPressed( Keys.SPACE );
        // Held for three passes, down is true each time, but spacePressed is true only in the
        // first, because spaceDown is already true in the later ones.
        spacePressed = down && !spaceDown;
        spaceDown = down;
    }

    @Override
    protected void process( Entity e )
    {
        CharacterInputComponent characterInput = characterInputComponents.get( e );

        characterInput.setUp( Gdx.input.isKeyPressed( Keys.UP ) );
        characterInput.setDown( Gdx.input.isKeyPressed( Keys.DOWN ) );
        characterInput.setLeft( Gdx.input.isKeyPressed( Keys.LEFT ) );
        characterInput.setRight( Gdx.input.isKeyPressed( Keys.RIGHT ) );
        characterInput.setSpace( spacePressed );
    }
}
