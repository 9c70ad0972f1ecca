/*
 * Fixed game resolution, 480 by 800 portrait, which create copies into HappyLudo's width and
 * height.
 */
package com.brasavex.parchisi.star.ludo.game;

public class Constants {
	public final static int GAME_WIDTH = 480;
	public final static int GAME_HEIGHT = 800;
}
