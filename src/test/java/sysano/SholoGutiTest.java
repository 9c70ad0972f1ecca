/*
 * Tests the Sholo Guti board screen opened from the menu, against the computer or between two
 * players. ScreenGameplay.matrix holds each cell's side, 1 or 2, or 0 when empty; only the 37
 * cells at 0 or above are points. Static s holds the board last opened. board clears every piece
 * and lays out a position, so each test can set up one rule case. A move is a tap on a piece, then
 * on the hint ball (side -1) at the target. Turn index 0 is side 2 and index 1 is side 1, so
 * ready(2 - side) waits for that side to play.
 */
package sysano;

import static com.brasavex.parchisi.star.ludo.game.DesktopGame.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SholoGutiTest {
	static ScreenGameplay s;

	@BeforeClass
	public static void up() throws Exception {
		start();
	}

	/** Menu, Sholo Guti tile, then panel button 2 (VS CPU) or 3 (VS Player). */
	static void open(int button) throws Exception {
		run(() -> HappyLudo.gameObj.setScreen(new MainScreen()));
		Stage st = field(screen(), "stage");
		tap(MainScreen.group.getChildren().get(2));
		// The panel is the fifth actor on the stage and has five children; button is a child index
		// in it.
		await("the mode panel", () -> st.getActors().size == 5 && ((Group) st.getActors().peek()).getChildren().size == 5, 6000);
		tap(((Group) st.getActors().peek()).getChildren().get(button));
		await("the board", () -> screen() instanceof ScreenGameplay, 6000);
		s = (ScreenGameplay) screen();
	}

	/** Leaves only the pieces given as {side, i, j}... and gives the turn to t. */
	static void board(int t, int... p) throws Exception {
		run(() -> {
			for (MySysano m : all(1)) remove(m);
			for (MySysano m : all(2)) remove(m);
			for (int k = 0; k < p.length; k += 3) {
				// i is the row and j the column; the piece is drawn at startx + j * block across
				// and starty - (i + 0.125) * block down.
				ScreenGameplay.matrix[p[k + 1]][p[k + 2]] = p[k];
				float b = ScreenGameplay.block;
				new MySysano(GetObjects.getAssetTexture("sysano/c" + (p[k] + 2) + ".png"), s.groupObject, Color.WHITE, p[k + 1], p[k + 2], p[k], p[k],
						ScreenGameplay.startx + p[k + 2] * b, ScreenGameplay.starty - (p[k + 1] + 0.125f) * b, b, b, 1, true, Touchable.enabled);
			}
			ScreenGameplay.TURN = t;
			s.changeTurn(false);
		});
	}

	static void remove(MySysano m) {
		m.remove();
		// The matrix cell is cleared along with the piece, so the board is left empty.
		ScreenGameplay.matrix[m.i][m.j] = 0;
	}

	/** Pieces of a side, or with -1 the hint balls on show. */
	static List<MySysano> all(int p) {
		List<MySysano> l = new ArrayList<>();
		for (Actor a : s.groupObject.getChildren())
			if (a instanceof MySysano && ((MySysano) a).parent == p && a.isVisible() && a.isTouchable()) l.add((MySysano) a);
		return l;
	}

	static MySysano find(int p, int i, int j) {
		for (MySysano m : all(p)) if (m.i == i && m.j == j) return m;
		return null;
	}

	static void move(int p, int i, int j, int ti, int tj) throws Exception {
		tap(call(() -> find(p, i, j)));
		tap(call(() -> find(-1, ti, tj)));
	}

	static String m() {
		return Arrays.deepToString(ScreenGameplay.matrix);
	}

	static String tex(Image im) {
		Texture t = im.getDrawable() instanceof SpriteDrawable ? ((SpriteDrawable) im.getDrawable()).getSprite().getTexture()
				: ((TextureRegionDrawable) im.getDrawable()).getRegion().getTexture();
		// Gives the name of the file the image's texture was loaded from.
		return ((FileTextureData) t.getTextureData()).getFileHandle().name();
	}

	static int filled(Image[] slots) {
		int n = 0;
		// A slot counts as filled once it stops showing circle.png.
		for (Image im : slots) if (!tex(im).equals("circle.png")) n++;
		return n;
	}

	static String result() {
		for (Actor a : s.groupPass.getChildren()) if (a instanceof Label) return ((Label) a).getText().toString();
		return null;
	}

	static boolean ready(int turn) {
		return ScreenGameplay.TURN == turn && s.groupObject.isTouchable();
	}

	@Test
	public void vsCpu() throws Exception {
		HappyLudo.UNDO_VAL = 3;
		open(2);
		// 37 cells hold 0 or more, and each side starts with 16 pieces.
		assertEquals(37, call(() -> Arrays.stream(ScreenGameplay.matrix).flatMapToInt(Arrays::stream).filter(v -> v >= 0).count()).intValue());
		assertEquals("16 16", call(() -> all(1).size() + " " + all(2).size()));
		// At the start, five of side 2's hints are animating.
		assertEquals(5, call(() -> s.alhint.stream().filter(a -> a.parent == 2 && a.getActions().size > 0).count()).intValue());
		String start = call(SholoGutiTest::m);
		Image undo = field(s, "imgUndo");
		// Each pass plays (5,2) to (4,2), lets the computer jump it from (3,2), then undoes both
		// moves; the undo label counts down 2, then 1, then shows Ad.
		for (String left : new String[] { "2", "1", "Ad" }) {
			tap(call(() -> find(2, 5, 2)));
			assertEquals(1, call(() -> all(-1).size()).intValue());
			tap(call(() -> find(-1, 4, 2)));
			await("the cpu's turn", () -> ScreenGameplay.TURN == 1, 10000);
			// Half a second after the turn passes, no capture may be counted yet.
			Thread.sleep(500);
			assertEquals(0, ScreenGameplay.wincount[0]);
			// (3,2) jumps the piece on (4,2)
			await("the cpu's capture", () -> ready(0) && ScreenGameplay.wincount[0] == 1 && filled(ScreenGameplay.imgUser2) == 1, 6000);
			tap(undo);
			await("the undo", () -> ready(0) && m().equals(start) && ScreenGameplay.labelUndo.getText().toString().equals(left), 8000);
			assertEquals(0, call(() -> ScreenGameplay.wincount[0] + filled(ScreenGameplay.imgUser2)).intValue());
		}
		// With no undos left, a tap resets UNDO_VAL to 3 and shows the message.
		tap(undo);
		await("3 undo Added", () -> HappyLudo.UNDO_VAL == 3 && ScreenGameplay.labelUndo.getText().toString().equals("3")
				&& ScreenGameplay.groupCommon.getChildren().peek() instanceof Label
				&& ((Label) ScreenGameplay.groupCommon.getChildren().peek()).getText().toString().equals("3 undo Added"), 10000);
		key(Keys.BACK);
		await("the menu", () -> screen() instanceof MainScreen, 10000);
	}

	@Test
	public void vsPlayer() throws Exception {
		open(3);
		assertNull(field(s, "imgUndo"));
		// f is the side that plays first and rf is its front row, 5 for side 2 and 3 for side 1;
		// g's front row rg is 8 - rf.
		int f = ScreenGameplay.TURN == 0 ? 2 : 1, g = 3 - f, rf = f == 2 ? 5 : 3, rg = 8 - rf;
		// f steps onto the middle row, then g jumps it
		move(f, rf, 2, 4, 2);
		await("the second side's turn", () -> ready(2 - g), 10000);
		assertEquals(g == 2 ? "User 1 Turn" : "User 2 Turn", call(() -> ScreenGameplay.labelTurn.getText().toString()));
		move(g, rg, 2, rf, 2);
		await("the capture", () -> ready(2 - f) && ScreenGameplay.wincount[g - 1] == 1, 10000);
		// At 15 captures for f, one more jump from (6,2) over (5,2) to (4,2) ends the game in f's
		// favour; side 2 shows as User 1.
		run(() -> ScreenGameplay.wincount[f - 1] = 15);
		board(2 - f, f, 6, 2, g, 5, 2);
		move(f, 6, 2, 4, 2);
		await("the result", () -> s.groupPass != null, 10000);
		assertEquals(f == 2 ? "User 1 Win" : "User 2 Win", call(SholoGutiTest::result));
	}

	@Test
	public void aChainGoesOnOnlyByCapturing() throws Exception {
		open(3);
		// Side 2 on (4,4) faces side 1 on (3,3), (3,2) and (3,1); jumping (3,3) lands on (2,2).
		board(0, 2, 4, 4, 1, 3, 3, 1, 3, 2, 1, 3, 1);
		move(2, 4, 4, 2, 2);
		// from (2,2) over (3,1) or (3,2); the free points beside it are no hints
		await("the choice", () -> ready(0) && find(2, 2, 2) != null, 10000);
		// Sorted by column, the two hints are (4,0) and (4,2).
		assertEquals("40 42", call(() -> str(all(-1).stream().map(h -> new Ij(h.i, h.j)).sorted((a, b) -> a.j - b.j).toList())));
		tap(call(() -> find(-1, 4, 0)));
		// Taking the second piece makes two captures and passes the turn to side 1.
		await("the capture", () -> ready(1) && ScreenGameplay.wincount[1] == 2, 10000);
		assertNotNull(call(() -> find(2, 4, 0)));
	}

	@Test
	public void movesAndCapturesOfAPoint() throws Exception {
		open(2);
		board(0, 2, 4, 2, 1, 3, 2, 1, 3, 3, 1, 4, 3, 2, 4, 4, 1, 0, 4, 2, 0, 2, 2, 3, 0, 1, 2, 1);
		// moves / capture landings / captured cells; no capture where no line runs
		assertEquals("41 52 22 24 51 31 53 / 22 24 / 32 33", call(() -> dirs(2, 4, 2)));
		assertEquals("00 13 / 00 / 02", call(() -> dirs(1, 0, 4)));
		assertEquals("31 40 20 /  / ", call(() -> dirs(2, 3, 0)));
	}

	/**
	 * getDirectionList is called first; findValidDirection then fills aldirValid, aldirValidCut
	 * and aldirValidCutPath for the piece against side 3 - p.
	 */
	static String dirs(int p, int i, int j) {
		s.getDirectionList(i, j);
		s.findValidDirection(find(p, i, j), 3 - p);
		return str(s.aldirValid) + " / " + str(s.aldirValidCut) + " / " + str(s.aldirValidCutPath);
	}

	static String str(List<Ij> l) {
		return String.join(" ", l.stream().map(c -> c.i + "" + c.j).toArray(String[]::new));
	}

	@Test
	public void chainIsChosenThenPlayedOutAndUndoneWhole() throws Exception {
		HappyLudo.UNDO_VAL = 3;
		open(2);
		// Side 2 is on (6,2); side 1 is on (5,2), (3,2), (4,1) and (1,2).
		board(0, 2, 6, 2, 1, 5, 2, 1, 3, 2, 1, 4, 1, 1, 1, 2);
		String start = call(SholoGutiTest::m);
		move(2, 6, 2, 4, 2);
		// from (4,2) over (3,2) or (4,1): the player chooses
		await("the choice", () -> ready(0) && find(-1, 2, 2) != null && find(-1, 4, 0) != null && find(2, 4, 2) != null, 10000);
		tap(call(() -> find(-1, 2, 2)));
		// the one capture left from (2,2), over (1,2), is played by itself; then the cpu steps
		await("the cpu's reply", () -> ready(0) && ScreenGameplay.wincount[1] == 3 && find(2, 0, 2) != null, 8000);
		// Three side 1 pieces are taken, so the kill image reads kill2.png and three slots fill.
		assertEquals("kill2.png 3", call(() -> tex(s.imgkill) + " " + filled(ScreenGameplay.imgUser1)));
		tap(field(s, "imgUndo"));
		// One undo rolls back the whole chain and the computer's reply, leaving 2 undos and all
		// four side 1 pieces.
		await("the undo", () -> ready(0) && m().equals(start) && ScreenGameplay.labelUndo.getText().toString().equals("2"), 10000);
		assertEquals("0 0 4", call(() -> ScreenGameplay.wincount[1] + " " + filled(ScreenGameplay.imgUser1) + " " + all(1).size()));
	}

	@Test
	public void cpuTakesItsLongestCapture() throws Exception {
		open(2);
		// (2,0) can take one; (1,2) can take (2,2) then (4,2)
		board(1, 1, 2, 0, 2, 3, 0, 1, 1, 2, 2, 2, 2, 2, 4, 2);
		// The computer picks the two-piece chain, which ends on (5,2), and leaves (3,0) untouched.
		await("the cpu's chain", () -> ready(0) && ScreenGameplay.wincount[0] == 2, 8000);
		assertNotNull(call(() -> find(1, 5, 2)));
		assertNotNull(call(() -> find(2, 3, 0)));
	}

	@Test
	public void cpuStepsAPieceAwayFromAnEnemyTwoPointsOff() throws Exception {
		open(2);
		// (4,0) has the enemy two points up; (8,4) has none
		board(0, 1, 4, 0, 1, 8, 4, 2, 2, 0);
		// The lists the computer fills before it chooses are filled here by hand for each side 1
		// piece. escapingfromenemy then flags only (4,0) and lists points for each piece.
		assertEquals("[true, false] 41 50 31 51 / 82 73", call(() -> {
			List<MySysano> imgs = field(s, "alsystemimg");
			List<ArrayList<Ij>> valid = field(s, "alsystemdirvalid");
			for (MySysano m : all(1)) {
				s.getDirectionList(m.i, m.j);
				s.findValidDirection(m, 2);
				imgs.add(m);
				valid.add(new ArrayList<>(s.aldirValid));
			}
			s.escapingfromenemy();
			List<ArrayList<Ij>> pos = field(s, "alsystemescapeenemypos");
			return field(s, "alsystemescapeenemyexist") + " " + str(pos.get(0)) + " / " + str(pos.get(1));
		}));
	}

	@Test
	public void gameEndsWithTheLastCaptureOrWhenASideIsStuck() throws Exception {
		open(2);
		// With 15 captures already, the computer's jump from (3,2) over (4,2) is its sixteenth,
		// and the player loses.
		run(() -> ScreenGameplay.wincount[0] = 15);
		board(1, 1, 3, 2, 2, 4, 2);
		await("the result", () -> s.groupPass != null, 6000);
		assertEquals("You Lose", call(SholoGutiTest::result));
		// Retry is tapped only once the panel has listeners attached.
		await("the panel in", () -> s.groupPass.getListeners().size > 0, 6000);
		tap(s.groupPass.findActor("retry"));
		await("a fresh board", () -> s.groupPass == null && all(1).size() == 16 && all(2).size() == 16 && ready(0)
				&& ScreenGameplay.wincount[0] == 0 && filled(ScreenGameplay.imgUser2) == 0, 6000);
		// Side 1's only piece sits on (0,0) among side 2 on (0,2), (1,1), (0,4) and (2,2). It is
		// side 1's turn and side 1 cannot play, so the player wins.
		board(1, 1, 0, 0, 2, 0, 2, 2, 1, 1, 2, 0, 4, 2, 2, 2);
		await("the result", () -> s.groupPass != null, 6000);
		assertEquals("You Win", call(SholoGutiTest::result));
		await("the panel in", () -> s.groupPass.getListeners().size > 0, 6000);
		tap(s.groupPass.findActor("retry"));
		await("a fresh board", () -> s.groupPass == null && ready(0), 6000);
		// the player stuck on his turn loses
		board(0, 2, 0, 0, 1, 0, 2, 1, 1, 1, 1, 0, 4, 1, 2, 2);
		await("the result", () -> s.groupPass != null, 6000);
		assertEquals("You Lose", call(SholoGutiTest::result));
		await("the panel in", () -> s.groupPass.getListeners().size > 0, 6000);
		tap(s.groupPass.findActor("home"));
		await("the menu", () -> screen() instanceof MainScreen, 6000);
	}
}
