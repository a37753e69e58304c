/*
 * Desktop entry point: main opens a 1280x720 window titled Hotel, and its loop calls create, which
 * shows a new Play screen. On close, dispose first hides that screen through Game and then frees
 * it.
 */
package com.pelvalio.hotel;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelvalio.hotel.states.Play;

/**
 * Starts the game: a 1280x720 window showing the Play screen.
 */
public class Hotel extends Game {
	@Override
	public void create() {
		setScreen(new Play());
	}

	/**
	 * Game.dispose() only hides the screen, so the screen is disposed here too.
	 */
	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Hotel");
		config.setWindowedMode(1280, 720);
		// The Lwjgl3Application constructor starts the game loop, which calls create() on this
		// Hotel.
		new Lwjgl3Application(new Hotel(), config);
	}
}
