/*
 * Loads six sound effects from the internal ludo/sound folder into static fields that are null
 * until LoadSoundEffects runs, which HappyLudo does early in create.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class LoadSound {
	public static Sound kill, dice , final2, singlehome, pawnmove, lose, won;
	public static void LoadSoundEffects() {
		kill = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/kill.ogg"));
		dice = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/dice.ogg"));
		singlehome = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/singlehome.ogg"));
		pawnmove = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/pawnmove.ogg"));
		lose = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/lose.ogg"));
		won = Gdx.audio.newSound(Gdx.files.internal("ludo/sound/won.ogg"));
	}
}
