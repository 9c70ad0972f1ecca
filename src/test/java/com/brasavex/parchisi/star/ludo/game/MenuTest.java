/*
 * Drives the menu of one running game, started once before all tests: the splash bar filling into
 * the menu, coins kept across pause and resume, each tile's panel opening and closing, and the
 * exit dialog with its buttons. The methods run in name order because each starts from the screen
 * the last one left. Test a ends on the menu, b and bb close every panel they open, and c quits
 * the game, so it must come last.
 */
package com.brasavex.parchisi.star.ludo.game;

import static com.brasavex.parchisi.star.ludo.game.DesktopGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	/**
	 * Reads the private stage field of whatever screen is current at the moment of the call.
	 */
	private static Stage stage() throws Exception {
		return field(screen(), "stage");
	}

	@Test
	public void a_splashFillsItsBarThenShowsTheMenuAndSettingsPersist() throws Exception {
		// Checks the starting values before the pause and resume step below changes COIN.
		assertEquals(900, HappyLudo.COIN);
		assertEquals(3, HappyLudo.UNDO_VAL);
		run(() -> HappyLudo.gameObj.setScreen(new SplashScreen()));
		// The bar is the last child of the first actor on the splash stage.
		ProgressBar bar = call(() -> (ProgressBar) ((Group) stage().getActors().get(0)).getChildren().peek());
		// A ratio strictly between 0.4 and 1 proves the bar was caught while filling, not only
		// empty or already full.
		await("the bar half full", () -> bar.getRatio() > 0.4f && bar.getRatio() < 1, 3000);
		await("the menu", () -> screen() instanceof MainScreen, 4000);
		// The title comes first on the menu's stage; the four tiles are in group.
		assertEquals(LoadAssets.title_Texture, call(() -> texture(stage().getActors().get(0))));
		assertEquals(LoadAssets.snakes_Texture, call(() -> texture(MainScreen.group.getChildren().get(3))));

		// COIN is 50 when pause runs and 1 when resume runs, so reading 50 afterwards means resume
		// brought back the value stored at pause over the 1.
		run(() -> {
			HappyLudo.COIN = 50;
			HappyLudo.gameObj.pause();
			HappyLudo.COIN = 1;
			HappyLudo.gameObj.resume();
		});
		assertEquals(50, HappyLudo.COIN);
	}

	/**
	 * Throws ClassCastException unless the actor is an Image drawn from a TextureRegionDrawable.
	 */
	private static Object texture(Actor a) {
		return ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.Image) a)
				.getDrawable()).getRegion().getTexture();
	}

	@Test
	public void b_eachTileOpensItsPanelAndCloseClosesIt() throws Exception {
		tap(MainScreen.group.getChildren().get(0));
		await("the players panel", () -> MainScreen.groupPannel.getChildren().size == 6, 2000);
		// While a panel is open, the tiles below it take no touches.
		assertEquals(Touchable.disabled, MainScreen.group.getTouchable());
		tap(MainScreen.groupPannel.getChildren().get(2));
		await("the players panel closed", () -> MainScreen.groupPannel.getChildren().size == 0, 2000);
		assertEquals(Touchable.enabled, MainScreen.group.getTouchable());

		// Tiles 2 and 3 build their panels in screen fields; each panel shows five children, and
		// the fifth closes it.
		for (int tile = 2; tile <= 3; tile++) {
			tap(MainScreen.group.getChildren().get(tile));
			String name = tile == 2 ? "sysanoGroup" : "snakeGroup";
			// The field can still be null before the panel is built, hence the null check ahead of
			// the size test.
			await("the mode panel", () -> this.<Group>menuField(name) != null && this.<Group>menuField(name).getChildren().size == 5, 2000);
			Group panel = menuField(name);
			tap(panel.getChildren().get(4));
			await("the mode panel closed", () -> panel.getChildren().size == 0, 2000);
		}
	}

	@Test
	public void bb_touchesAwayFromThePlayersButtonsReachNoTile() throws Exception {
		// Taps two spots on the open players panel that hold no button, then waits 600 ms. The
		// screen and the stage's actor count must be unchanged, so nothing behind the panel
		// reacted.
		Screen menu = screen();
		Stage stage = stage();
		tap(MainScreen.group.getChildren().get(0));
		await("the players panel", () -> MainScreen.groupPannel.getChildren().size == 6, 2000);
		int actors = stage.getActors().size;
		tapAt(stage, 300, 520);
		tapAt(stage, 120, 200);
		Thread.sleep(600);
		assertSame(menu, screen());
		assertEquals(actors, stage.getActors().size);
		tap(MainScreen.groupPannel.getChildren().get(2));
		await("the players panel closed", () -> MainScreen.groupPannel.getChildren().size == 0, 2000);
	}

	/**
	 * Wraps any reflection failure in an AssertionError, so callers need no throws clause.
	 */
	private <T> T menuField(String name) {
		try {
			return field(screen(), name);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void c_backOpensTheExitDialogOnceWhoseButtonsWork() throws Exception {
		List<String> opened = new ArrayList<>();
		// Swaps in a Net proxy that records every openURI argument; methods returning boolean
		// answer true and all others answer null.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[] {Net.class}, (p, m, args) -> {
			if (m.getName().equals("openURI")) opened.add((String) args[0]);
			return m.getReturnType() == boolean.class ? true : null;
		});
		key(Keys.ESCAPE);
		Group dialog = menuField("exitGroup");
		assertNotNull(dialog);
		// A second back press while the dialog shows must keep the same group rather than stack
		// another one.
		key(Keys.BACK);
		assertSame(dialog, menuField("exitGroup"));
		SnapshotArray<Actor> buttons = dialog.getChildren();
		// Tapped in the order 5, 4, 6, the URIs must arrive as privacy then rate, with one share
		// counted for button 6.
		tap(buttons.get(5));
		tap(buttons.get(4));
		tap(buttons.get(6));
		await("privacy, rate and share", () -> opened.size() == 2 && ads.shares == 1, 2000);
		assertEquals(List.of(AppInfo.PRIVACY_URL, ads.getRateIt()), opened);

		// Button 3 closes the dialog, which clears the field and empties the old group.
		tap(buttons.get(3));
		await("the dialog closed", () -> menuField("exitGroup") == null, 2000);
		assertEquals(0, dialog.getChildren().size);
		key(Keys.ESCAPE);
		Group again = menuField("exitGroup");
		assertNotNull(again);
		// Child 2 of the reopened dialog quits, and the game loop thread must end within five
		// seconds.
		tap(again.getChildren().get(2));
		loop.join(5000);
		assertTrue(!loop.isAlive());
	}
}
