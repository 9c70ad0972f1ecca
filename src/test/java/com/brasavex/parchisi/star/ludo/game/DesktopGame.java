/*
 * Runs the game on its own thread and lets test code act on it. call posts a task to the render
 * thread and blocks until it has run, and run, await, tap, tapAt and key are built on call. await
 * polls a condition on the render thread every 50 ms until a deadline.
 */
package com.brasavex.parchisi.star.ludo.game;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

/** Starts the game as the desktop start does, once per test JVM, and drives it on its render thread. */
public final class DesktopGame {
	public static DesktopAds ads;
	public static Thread loop;

	public static synchronized void start() throws Exception {
		// Later calls return at once, so every test shares one game.
		if (loop != null) return;
		ads = new DesktopAds();
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		// Preferences go to a fresh temporary directory, so saved values start empty in each JVM.
		config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
		// The Lwjgl3Application constructor runs the loop until exit, hence its own thread.
		loop = new Thread(() -> new Lwjgl3Application(new HappyLudo(ads), config), "game");
		loop.start();
		long end = System.currentTimeMillis() + 20000;
		// Waits up to 20 s for the game and Gdx.app, then up to 15 s for the menu.
		while (HappyLudo.gameObj == null || Gdx.app == null) {
			if (System.currentTimeMillis() > end) fail("the game did not start");
			Thread.sleep(50);
		}
		await("the menu after the splash", () -> screen() instanceof MainScreen, 15000);
	}

	public static <T> T call(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<>(c);
		Gdx.app.postRunnable(task);
		// Blocks the calling thread until the render thread runs the task; a call made from the
		// render thread itself would never return.
		return task.get();
	}

	public static void run(Runnable r) throws Exception {
		call(() -> {
			r.run();
			return null;
		});
	}

	public static void await(String what, BooleanSupplier cond, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!call(cond::getAsBoolean)) {
			if (System.currentTimeMillis() > end) fail("waited in vain for " + what);
			Thread.sleep(50);
		}
	}

	public static Screen screen() {
		return ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	/** A touch down and up at the actor's centre, through the input processor, as a person's. */
	public static void tap(Actor a) throws Exception {
		run(() -> {
			Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			touch(a.getStage(), v);
		});
	}

	public static void tapAt(Stage s, float x, float y) throws Exception {
		run(() -> touch(s, new Vector2(x, y)));
	}

	private static void touch(Stage s, Vector2 v) {
		// Converts in place to screen coordinates, y down, as the input processor expects.
		s.stageToScreenCoordinates(v);
		InputProcessor p = Gdx.input.getInputProcessor();
		p.touchDown((int) v.x, (int) v.y, 0, 0);
		p.touchUp((int) v.x, (int) v.y, 0, 0);
	}

	public static void key(int keycode) throws Exception {
		run(() -> {
			InputProcessor p = Gdx.input.getInputProcessor();
			p.keyDown(keycode);
			p.keyUp(keycode);
		});
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}
}
