/*
 * Checks the Ludo PlayScreen in two ways: by playing through the menu with fixed dice, and by
 * calling its rule methods target, place, victim, choose, roll and move on screens built or opened
 * directly. Tests run in name order on one shared game. Tests a and b start from the menu and
 * return to it through backToMenu, and the later tests rely on that. dice replaces the game's
 * random source, so every roll is known in advance.
 */
package ludo;

import static com.brasavex.parchisi.star.ludo.game.DesktopGame.*;
import static ludo.PlayScreen.HOME;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.brasavex.parchisi.star.ludo.game.DesktopGame;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Random;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayScreenTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	/** The dice give these values in turn, over and over. */
	private static void dice(int... d) {
		// nextInt ignores its bound and returns the next listed value minus one, cycling; dice(6,
		// 3, 6) yields 5, 2, 5, 5, 2 and so on.
		HappyLudo.randomObj = new Random() {
			int i;

			@Override
			public int nextInt(int n) {
				return d[i++ % d.length] - 1;
			}
		};
	}

	private static PlayScreen open(int first, int people) throws Exception {
		PlayScreen s = new PlayScreen(first, people);
		run(() -> HappyLudo.gameObj.setScreen(s));
		return s;
	}

	private static String text(PlayScreen s) throws Exception {
		// Once the result label exists, it replaces the turn label as the text under test.
		return call(() -> (s.labelResult != null ? s.labelResult : s.labelTurn).getText().toString());
	}

	private static void awaitTouchable(Actor a) throws Exception {
		await("a touchable " + a, () -> a.getTouchable() == Touchable.enabled, 5000);
	}

	private static void awaitResult(PlayScreen s, long ms) throws Exception {
		// The panel has slid fully in when the parent of imgHome sits at x 0.
		await("the result panel in place", () -> s.imgHome != null && s.imgHome.getParent().getX() == 0, ms);
	}

	/**
	 * Leaving by the back key (null) or by a tapped button must show exactly one interstitial.
	 */
	private static void backToMenu(Actor tapped) throws Exception {
		int ads = DesktopGame.ads.interstitials;
		if (tapped == null)
			key(Keys.ESCAPE);
		else
			tap(tapped);
		await("the menu", () -> screen() instanceof MainScreen, 3000);
		assertEquals(ads + 1, DesktopGame.ads.interstitials);
	}

	@Test
	public void a_computerTileStartsAGameThatTheComputerPlaysToItsEnd() throws Exception {
		Stage menu = field(screen(), "stage");
		// Taps the centre of the computer tile, whose corner is at 270, 350.
		tapAt(menu, 270 + LoadAssets.ludoVsComp_Texture.getWidth() / 2f, 350 + LoadAssets.ludoVsComp_Texture.getHeight() / 2f);
		await("the game", () -> screen() instanceof PlayScreen, 3000);
		PlayScreen s = (PlayScreen) screen();
		assertArrayEquals(new int[] { 0, 2 }, s.colours);
		assertEquals("Your Turn", text(s));
		// The computer's three pawns are home and the fourth is on 50. With dice 6, 3, 6 the human
		// gets a 6, then a 3 because a six rolls again, and the computer's 6 then ends its game.
		run(() -> s.pos[2] = new int[] { HOME, HOME, HOME, 50 });
		dice(6, 3, 6);
		tap(s.imgDice);
		awaitTouchable(s.pawns[0][0]);
		tap(s.pawns[0][0]);
		awaitTouchable(s.imgDice);
		// A six takes the pawn from the yard (-1) to square 0 and keeps the turn.
		assertEquals(0, s.pos[0][0]);
		assertEquals("Your Turn", text(s));
		tap(s.imgDice);
		awaitTouchable(s.pawns[0][0]);
		tap(s.pawns[0][0]);
		awaitResult(s, 10000);
		assertEquals(3, s.pos[0][0]);
		assertEquals("You Lose", text(s));
		tap(s.imgRetry);
		await("a new game", () -> screen() instanceof PlayScreen && screen() != s, 3000);
		assertEquals("Your Turn", text((PlayScreen) screen()));
		backToMenu(null);
	}

	@Test
	public void b_localPanelStartsTwoThreeAndFourPlayersTakingTurnsByTouch() throws Exception {
		// Every roll is 1, so no pawn can leave the yard and each tap of the dice passes the turn;
		// with n = 3 the turn goes 0, 1, 2, 0.
		dice(1);
		for (int n = 2; n <= 4; n++) {
			Stage menu = field(screen(), "stage");
			tapAt(menu, 30 + LoadAssets.ludoVsPlayer_Texture.getWidth() / 2f, 350 + LoadAssets.ludoVsPlayer_Texture.getHeight() / 2f);
			await("the panel", () -> MainScreen.groupPannel.getChildren().size > 0, 3000);
			// The 2, 3 and 4 player buttons are 110 apart, at x 127, 237 and 347.
			tapAt(menu, 127 + 110 * (n - 2), 380);
			await("the game", () -> screen() instanceof PlayScreen, 3000);
			PlayScreen s = (PlayScreen) screen();
			// Two players sit on opposite colours 0 and 2; with three or four players, colour 1
			// comes second.
			assertEquals(n == 2 ? 2 : 1, s.colours[1]);
			assertEquals(n, s.colours.length);
			for (int i = 0; i < n; i++) {
				assertEquals("Player " + (i + 1) + "'s Turn", text(s));
				awaitTouchable(s.imgDice);
				tap(s.imgDice);
				int next = (i + 1) % n;
				await("the next player", () -> s.turn == next, 3000);
			}
			backToMenu(null);
		}
	}

	@Test
	public void c_aSixLeavesTheYardAndPawnsGoRoundOneTrackThenUpTheirHomeColumn() throws Exception {
		PlayScreen s = new PlayScreen(0, 4);
		// A pawn in the yard needs a six, and 48 + 5 gives 53. From 53 a 3 lands exactly on HOME,
		// while a 4 overshoots and returns -1.
		assertEquals(-1, s.target(0, 0, 5));
		assertEquals(0, s.target(0, 0, 6));
		s.pos[0][0] = 48;
		assertEquals(53, s.target(0, 0, 5));
		s.pos[0][0] = 53;
		assertEquals(HOME, s.target(0, 0, 3));
		assertEquals(-1, s.target(0, 0, 4));
		float c = PlayScreen.CELL;
		assertArrayEquals(new float[] { PlayScreen.BX + 6 * c + 2, PlayScreen.BY + c + 2 }, s.place(0, 0, 0), 0.01f);
		assertArrayEquals(new float[] { PlayScreen.BX + 7 * c + 2, PlayScreen.BY + c + 2 }, s.place(0, 0, 51), 0.01f);
		// Each step of every colour's path moves at most one cell in x and in y. For r from 13 to
		// 50, a colour's square r is the next colour's square r - 13, so all four colours share
		// one track.
		for (int col = 0; col < 4; col++)
			for (int r = 1; r < HOME; r++) {
				float[] a = s.place(col, 0, r - 1), b = s.place(col, 0, r);
				assertTrue("step " + r, Math.abs(a[0] - b[0]) <= c && Math.abs(a[1] - b[1]) <= c && (a[0] != b[0] || a[1] != b[1]));
				if (r >= 13 && r <= 50)
					assertArrayEquals(s.place((col + 1) % 4, 0, r - 13), b, 0.01f);
			}
	}

	@Test
	public void d_aLonePawnIsCapturedExceptOnSafeSquaresAndEarnsAnotherRoll() throws Exception {
		PlayScreen s = open(0, 4);
		run(() -> {
			s.pos[1][0] = 49;
			// A lone colour-1 pawn on 49 is hit by colour 0 landing on 10. With a second pawn
			// there, or with the pawn on squares 8, 13 or the home column's 53, victim gives -1.
			assertEquals(4, s.victim(0, 10));
			s.pos[1][1] = 49;
			assertEquals(-1, s.victim(0, 10));
			s.pos[1][1] = 47;
			assertEquals(-1, s.victim(0, 8));
			s.pos[1][1] = 0;
			assertEquals(-1, s.victim(0, 13));
			s.pos[1][1] = 53;
			assertEquals(-1, s.victim(0, 14));
			// Pawn 1 now sits on 53, so colour 1's pawn 0 is alone on 49 and 7 + 3 captures it;
			// the capture gives colour 0 another roll.
			s.pos[0][0] = 7;
			s.roll(3);
			assertTrue(s.move(0, 0));
			assertEquals(-1, s.pos[1][0]);
		});
		float[] yard = s.place(1, 0, -1);
		await("the captured pawn in its yard", () -> s.pawns[1][0].getX() == yard[0] && s.pawns[1][0].getY() == yard[1], 5000);
		awaitTouchable(s.imgDice);
		assertEquals(0, s.turn);
	}

	@Test
	public void e_sixesAndReachingHomeRollAgainAndWithNoMoveTheTurnPasses() throws Exception {
		PlayScreen s = open(0, 2);
		// With every pawn in the yard, a 5 has no move and the turn passes.
		run(() -> s.roll(5));
		await("the pass", () -> s.turn == 1, 3000);
		assertEquals("Player 2's Turn", text(s));
		// move returns true when the move earns another roll: here a six, then 52 + 4 reaching
		// home. The plain 2 after them returns false, and the turn passes.
		assertTrue(call(() -> {
			s.roll(6);
			return s.move(2, 0);
		}));
		awaitTouchable(s.imgDice);
		assertTrue(call(() -> {
			s.pos[2][1] = 52;
			s.roll(4);
			return s.move(2, 1);
		}));
		awaitTouchable(s.imgDice);
		assertEquals(1, s.turn);
		assertFalse(call(() -> {
			s.roll(2);
			return s.move(2, 0);
		}));
		await("the next player", () -> s.turn == 0, 3000);
	}

	@Test
	public void f_theComputerTakesACaptureThenHomeThenANewPawnThenItsFurthest() {
		PlayScreen s = new PlayScreen(0, 1);
		// The human pawn on 40 lies where the computer's pawn 0 lands with a 4, so the capture is
		// chosen first. With that pawn gone, 52 + 4 reaching home is chosen over 30 + 4.
		s.pos[2] = new int[] { 10, 52, -1, 30 };
		s.pos[0][0] = 40;
		assertEquals(0, s.choose(2, 4));
		s.pos[0][0] = -1;
		assertEquals(1, s.choose(2, 4));
		// A 6 brings out yard pawn 2. A 3 reaches home with no pawn, so the furthest pawn, 1 on
		// 52, moves.
		assertEquals(2, s.choose(2, 6));
		assertEquals(1, s.choose(2, 3));
		s.pos[2] = new int[] { HOME, HOME, HOME, -1 };
		// Only a yard pawn is left and a 5 cannot free it, so choose returns -1.
		assertEquals(-1, s.choose(2, 5));
	}

	@Test
	public void g_allFourHomeWinsAndTheLobbyButtonLeads() throws Exception {
		PlayScreen s = open(0, 1);
		run(() -> {
			// Pawn 3 moves 54 + 2 onto HOME, which puts all four pawns home.
			s.pos[0] = new int[] { HOME, HOME, HOME, 54 };
			s.roll(2);
			s.move(0, 3);
		});
		awaitResult(s, 5000);
		assertEquals("You Win", text(s));
		backToMenu(s.imgHome);
		PlayScreen t = open(0, 3);
		run(() -> {
			// Player 3 is turn index 2.
			t.turn = 2;
			t.pos[2] = new int[] { HOME, 55, HOME, HOME };
			t.roll(1);
			t.move(2, 1);
		});
		awaitResult(t, 5000);
		assertEquals("Player 3 Wins", text(t));
	}
}
