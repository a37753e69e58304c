package com.pelvalio.hotel.states;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

/**
 * Loads all assets for the Play screen
 *
 */
public class PlayLoadAssets {
	public PlayLoadAssets(){}
	
	/**
	 * Loads all the assets into the assetmanager for the play screen
	 * 
	 * @param assets the assetmanager
	 * @return		 the assetmanager with all loaded play assets
	 */
	public AssetManager loadAssets(AssetManager assets){
		//player textures
		assets.load("images/player.png", Texture.class);
		
		//object textures
		assets.load("images/cake.png", Texture.class);
		// Every path here is a key that Play later passes to get(); get() on a path not queued
		// here throws.
		assets.load("images/cake2.png", Texture.class);
		assets.load("images/plunger.png", Texture.class);
		assets.load("images/matches.png", Texture.class);
		assets.load("images/poo.png", Texture.class);
		assets.load("images/toilet-water.png", Texture.class);
		assets.load("images/plant.png", Texture.class);
		assets.load("images/door.png", Texture.class);
		assets.load("images/bed.png", Texture.class);
		assets.load("images/toaster.png", Texture.class);
		assets.load("images/cd.png", Texture.class);
		assets.load("images/radio.png", Texture.class);
		assets.load("images/radio2.png", Texture.class);
		assets.load("images/glass.png", Texture.class);
		assets.load("images/glass2.png", Texture.class);
		assets.load("images/key.png", Texture.class);
		assets.load("images/toilet.png", Texture.class);
		
		//other textures
		assets.load("images/fow.png", Texture.class);
		assets.load("images/background.png", Texture.class);
		assets.load("images/locked-door.png", Texture.class);
		
		//audio files
		assets.load("music/music.mp3", Music.class);
		
		//finish loading
		assets.finishLoading();
		// finishLoading blocks until every queued asset is loaded and throws if one fails, so
		// callers can get() straight away.
		return assets;
	}
}
