/*
 * Loads the menu and mode-panel textures once into static fields that screens draw from, each
 * through getTexture; create calls loadTexture before opening the splash screen.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.graphics.Texture;

public class LoadAssets {

	public static Texture splashIcon_texture, menubg_texture, title_Texture, ludoVsComp_Texture,
			snakes_Texture, sysanoGuti_Texture, ludoVsPlayer_Texture;

	public static Texture sysanoVsComp,sysanoVsPlayer,sysanoPannel,sysanoClose;


	
	public static void loadTexture() {
		// Menu
		splashIcon_texture = getTexture("menu/splashicon.png");
		menubg_texture = getTexture("menu/bg.jpg");


		title_Texture = getTexture("menu/title.png");
		ludoVsComp_Texture = getTexture("menu/computer.png");
		ludoVsPlayer_Texture = getTexture("menu/local.png");
		sysanoGuti_Texture = getTexture("menu/shologuti.png");
		snakes_Texture = getTexture("menu/snake&ladders.png");

		sysanoVsComp = getTexture("sysano/cpu.png");
		sysanoVsPlayer = getTexture("sysano/player.png");
		sysanoPannel = getTexture("sysano/modespanel.png");
		sysanoClose = getTexture("sysano/close.png");
	}

	/**
	 * Each call loads the file from internal storage into a new texture the caller must dispose;
	 * linear filtering keeps it smooth when drawBg or the stage scales it.
	 */
	public static Texture getTexture(String fileName) {
		Texture m_texture = new Texture(fileName);
		m_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return m_texture;
	}
}
