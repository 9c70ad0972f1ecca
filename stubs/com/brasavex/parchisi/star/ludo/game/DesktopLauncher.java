/* Desktop device stand-in: opens the game in a 480x800 window with libGDX's LWJGL3 backend. */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ludo Games");
		config.setWindowedMode(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
		config.setForegroundFPS(60);
		return config;
	}

	public static void main(String[] args) {
		new Lwjgl3Application(new HappyLudo(new DesktopAds()), config());
	}
}
