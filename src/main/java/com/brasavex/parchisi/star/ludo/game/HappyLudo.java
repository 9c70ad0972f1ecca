/*
 * Runs the game lifecycle and keeps shared state in static fields that screens read. create loads
 * saved settings, sounds and textures, opens the splash screen, then makes the fonts and random
 * source and restores pawn positions. Coins, undo count and mute flags live in one preferences
 * file, saved on pause and reloaded on resume; pawn positions live in a second file that only
 * saveState writes.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

import sysano.GetObjects;

import snakes.SnakePawns;

public class HappyLudo extends Game {
	/**
	 * Assigned in create, so static access to the running game works only after the framework has
	 * called create.
	 */
	public static HappyLudo gameObj;

	public static int height, width;
	public static BitmapFont font, fontwin, fontUndo, fontTurn;
	public static Random randomObj;
	public static Ads adsObj;
	public static Music music;
	public static boolean isSound;
	public static boolean isMusicPause = false;
	public static boolean isSoundPause = false;

	public static int UNDO_VAL;
	public static int COIN;
	public static int MODE;
	public static int OPEN = 0;
	public static int LEVEL;
	public static String strPkg = "sysano/";
	public static int viewcounter =1;
	public static int bgcounter =1;

	public static int TOTAL=205,WORLD,MAX= 40;

	public static String gameName = "Snake Ladder";
	public String strGameName = "sysano";
	public static int pawnPos1=0,pawnPos2=0;




	/**
	 * Keeps the platform bridge in a static field so any screen can show ads or open links.
	 */
	public HappyLudo (Ads obj) {
		adsObj = obj;
	}

	@Override
	public void create () {
		gameObj = this;
		width = Constants.GAME_WIDTH;
		height = Constants.GAME_HEIGHT;
		// Runs before any screen opens, so stored coins, undos and mute flags are ready first.
		getData();
		LoadSound.LoadSoundEffects();
		LoadAssets.loadTexture();
		setScreen(new SplashScreen());
		font = GetObjects.getFont("sysano/sholofont.fnt", 1.2f);
		fontTurn = GetObjects.getFont("sysano/sholofont.fnt", 0.84f);
		fontwin = GetObjects.getFont("sysano/winfont.fnt", 0.96f);
		fontUndo = GetObjects.getFont("sysano/adfont.fnt", 0.72f);
		randomObj = new Random();
		bgcounter = 1;
		viewcounter=2;
		getState();
	}

	/**
	 * The two branches cover both values, so each call inverts isSound.
	 */
	public static void toggleSound () {
		if (!isSound)
			isSound = true;
		else if (isSound) isSound = false;
	}

	/**
	 * Scales the image by the larger of the two screen ratios so it covers the whole screen, then
	 * centers it and lets the overflow crop. Example: a 480 by 800 image on a 1080 by 1920 screen
	 * gives ratios 2.25 and 2.4, so it becomes 1152 by 1920 at x = 540 - 576 = -36.
	 */
	public static void drawBg (Texture texture, Stage stage) {
		Image img = new Image(texture);
		stage.addActor(img);
		float imgHeight = img.getHeight();
		float imgWidth = img.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float screenWidth = Gdx.graphics.getWidth();
		float heightRatio = screenHeight / imgHeight;
		float widthRatio = screenWidth / imgWidth;

		if (widthRatio < heightRatio)
			img.setSize(img.getWidth() * heightRatio, img.getHeight() * heightRatio);// for fit to height screen
		else
			img.setSize(img.getWidth() * widthRatio, img.getHeight() * widthRatio);// if we want to fit to
		// width
		img.setPosition(Gdx.graphics.getWidth() / 2 - img.getWidth() / 2, Gdx.graphics.getHeight() / 2 - img.getHeight() / 2);
	}

	public void saveData(){
		Preferences pref= Gdx.app.getPreferences(strGameName);
		if(pref!=null){
			pref.putInteger("open",OPEN);
			pref.putInteger("undo", UNDO_VAL);
			pref.putInteger("coin", COIN);

			pref.putBoolean("music",isMusicPause);
			pref.putBoolean("sound",isSoundPause);

			pref.flush();

			System.out.println(" data has been saved open " + OPEN+" sound "+isSoundPause+ "  music "+isMusicPause);



		}
	}

	public void getData(){
		Preferences pref = Gdx.app.getPreferences(strGameName);
		if(pref!=null){
			// First-launch defaults: open 0, 900 coins, 3 undos, sound and music not muted.
			OPEN = pref.getInteger("open", 0);
			COIN = pref.getInteger("coin", 900);
			UNDO_VAL = pref.getInteger("undo", 3);
			isSoundPause = pref.getBoolean("sound",false);
			isMusicPause = pref.getBoolean("music",false);

			pref.getString("star","0");

		}
	}

	@Override
	public void pause () {
		super.pause();
		// isMusicPause marks music the player muted, so only music left on is paused here and
		// restarted in resume.
		if (music != null && !isMusicPause)
			music.pause();
		saveData();
	}

	@Override
	public void resume () {
		super.resume();
		if (music != null && !isMusicPause && !music.isPlaying()) music.play();
		getData();
	}


	public static void getState(){
		// the state be loaded when we open the application
		Preferences preferences = Gdx.app.getPreferences(gameName);
		System.out.println(preferences.get());
		// Keys are read only if present, so a first run keeps both positions at 0.
		if (preferences.contains("pawnPos1")) pawnPos1= preferences.getInteger("pawnPos1");
		if (preferences.contains("pawnPos2")) pawnPos2= preferences.getInteger("pawnPos2");
	}

	public static void saveState(){
		// save the game data when we close the application
		Preferences preferences = Gdx.app.getPreferences(gameName);
		// Reads both players from SnakePawns, so they must exist when this is called.
		preferences.putInteger("pawnPos1", SnakePawns.player1.posPawns);
		preferences.putInteger("pawnPos2", SnakePawns.player2.posPawns);
		preferences.flush();
	}



}
