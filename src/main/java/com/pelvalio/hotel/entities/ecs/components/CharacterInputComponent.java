/*
 * Plain flag holder for one character's requests in a step: four arrow directions, a space press
 * and a reset flag. The input system overwrites the direction and space flags on every pass, so
 * none of them carries over from an earlier step.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;

/**
 * What the player's keys ask for this step. UpdatePhysicalCharacterInputSystem sets it,
 * CharacterMovementSystem and CharacterInteractSystem read it.
 */
public class CharacterInputComponent extends Component
{
    /**
     * Each direction flag mirrors whether its arrow key is held right now, and several can be true
     * at once, e.g. all four in PlayTest.
     */
    private boolean up;
    private boolean down;
    private boolean left;
    private boolean right;
    /**
     * True for the single step in which space went down, not while it stays held.
     */
    private boolean space;
    /**
     * False until CharacterMovementSystem has given the character its first sprite.
     */
    private boolean reset;

    public boolean isUp()
    {
        return up;
    }

    public void setUp( boolean up )
    {
        this.up = up;
    }

    public boolean isDown()
    {
        return down;
    }

    public void setDown( boolean down )
    {
        this.down = down;
    }

    public boolean isLeft()
    {
        return left;
    }

    public void setLeft( boolean left )
    {
        this.left = left;
    }

    public boolean isRight()
    {
        return right;
    }

    public void setRight( boolean right )
    {
        this.right = right;
    }

    public boolean isSpace()
    {
        return space;
    }

    public void setSpace( boolean space )
    {
        this.space = space;
    }

    public boolean isReset()
    {
        return reset;
    }

    public void setReset( boolean reset )
    {
        this.reset = reset;
    }
}
