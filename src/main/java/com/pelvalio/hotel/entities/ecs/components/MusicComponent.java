/*
 * Artemis component holding the track that a trigger entity offers. MusicSystem stops the current
 * track and plays this one looped, as MusicSystemTest checks.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;
import com.badlogic.gdx.audio.Music;

/**
 * Holds the track that MusicSystem switches to when the player touches this entity's body.
 */
public class MusicComponent extends Component
{
    private Music music;

    public MusicComponent( Music music )
    {
        this.music = music;
    }

    public Music getMusic()
    {
        return music;
    }
}
