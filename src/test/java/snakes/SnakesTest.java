/*
 * Tests the snakes and ladders screen: whole games against the computer and between two people
 * started from the menu, the board's square coordinates, where every snake and ladder starts and
 * ends, rolls past 100, and saving on back with a resume offer. Before each test the saved-game
 * preferences and stored pawn squares are cleared and a fresh menu is shown, so no test sees
 * another's saved game. rig swaps each board's dice source for one that returns roll, which the
 * tests set before tapping the dice. place seats a pawn on any square without a move.
 */
package snakes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;
import com.brasavex.parchisi.star.ludo.game.MainScreen;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import static com.brasavex.parchisi.star.ludo.game.DesktopGame.*;
import static org.junit.Assert.*;
import static snakes.SnakePawnsTravelingPath.alPawnsPath;

public class SnakesTest {
    /**
     * Volatile, so a value the test writes is seen when the dice code draws on another thread.
     */
    static volatile int roll;

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Before
    public void forgetSavedGame() throws Exception {
        run(() -> {
            Preferences p = Gdx.app.getPreferences(HappyLudo.gameName);
            p.clear();
            p.flush();
            HappyLudo.pawnPos1 = HappyLudo.pawnPos2 = 0;
            ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen());
        });
    }

    static Texture tex(Actor a) {
        Drawable d = ((Image) a).getDrawable();
        // Images may draw from a sprite or from a texture region; both lead back to the texture.
        return d instanceof SpriteDrawable ? ((SpriteDrawable) d).getSprite().getTexture() : ((TextureRegionDrawable) d).getRegion().getTexture();
    }

    /**
     * Searches depth-first and returns the first Image showing t anywhere under g, or null.
     */
    static Actor find(Group g, Texture t) {
        for (Actor a : g.getChildren()) {
            Actor f = a instanceof Group ? find((Group) a, t) : a instanceof Image && tex(a) == t ? a : null;
            if (f != null) return f;
        }
        return null;
    }

    static boolean shows(SnakePlayScreen s, String path) {
        return find(s.stage.getRoot(), ObjectMethod.getAssetTexture(path)) != null;
    }

    static SnakePlayScreen rig(SnakePlayScreen s) {
        // Ignores the bound and returns roll - 1 on every draw.
        s.diceWork.rnd = new Random() {
            @Override
            public int nextInt(int n) {
                return roll - 1;
            }
        };
        return s;
    }

    /** From the menu: the Snakes & Ladders tile, then the panel's VS CPU or VS Player button. */
    static SnakePlayScreen menu(int mode) throws Exception {
        Stage m = field(screen(), "stage");
        tap(call(() -> find(m.getRoot(), LoadAssets.snakes_Texture)));
        Texture button = mode == 1 ? LoadAssets.sysanoVsComp : LoadAssets.sysanoVsPlayer;
        await("mode panel", () -> find(m.getRoot(), button) != null, 3000);
        tap(call(() -> find(m.getRoot(), button)));
        await("board", () -> screen() instanceof SnakePlayScreen, 3000);
        return rig((SnakePlayScreen) screen());
    }

    static SnakePlayScreen open(int mode) throws Exception {
        // The screen reads its mode from this static field: 1 against the computer, 2 between
        // players, matching the buttons menu picks.
        MainScreen.snakeGameMode = mode;
        run(() -> ((Game) Gdx.app.getApplicationListener()).setScreen(new SnakePlayScreen()));
        return rig((SnakePlayScreen) screen());
    }

    static void place(MyImageSnake p, int square) throws Exception {
        run(() -> {
            // Squares are numbered from 1, so square n is path point n - 1; the sprite's corner is
            // offset 8.55, 33 from that point.
            p.parent.setPawnsCurrentPos(square, p);
            p.setPosition(alPawnsPath.get(square - 1).x + 8.55f, alPawnsPath.get(square - 1).y + 33);
        });
    }

    static void roll(int value) throws Exception {
        roll = value;
        tap(DiceWork.imgDice);
    }

    /**
     * A seated pawn is centred 36 right of its square's point, with its bottom 33 above it, within
     * about a pixel.
     */
    static void assertSeated(MyImageSnake p, int square) {
        Vector2 c = alPawnsPath.get(square - 1);
        assertEquals(square, p.posPawns);
        assertEquals(c.x + 36, p.getX() + p.getWidth() / 2, 1.5f);
        assertEquals(c.y + 33, p.getY(), 1);
    }

    static boolean turnOf(MyImageSnake p) {
        // It is a pawn's turn only when its own flag is set and the dice takes touches.
        return p.turnSelect && DiceWork.imgDice.isTouchable();
    }

    @Test
    public void vsCpuGameIsPlayedToTheEnd() throws Exception {
        SnakePlayScreen s = menu(1);
        roll(2);
        // A second tap while the roll animates must still end on the red face 2.
        assertNotNull("roll animation", s.diceWork.snakeAnimation);
        tap(DiceWork.imgDice);
        await("red face 2", () -> tex(DiceWork.imgDice) == ObjectMethod.getAssetTexture("snakes/dice/red2.png"), 3000);
        // From here the computer rolls 1s: it moves from 1 to 2, while the player, after rolling
        // 2, stands on 3.
        roll = 1;
        await("computer rolled by itself", () -> SnakePawns.player2.posPawns == 2 && turnOf(SnakePawns.player1), 15000);
        assertSeated(SnakePawns.player1, 3);
        assertSeated(SnakePawns.player2, 2);

        // 97 + 3 lands on 100 and wins; the result group reaching scale 1 marks it as fully shown.
        place(SnakePawns.player1, 97);
        roll(3);
        await("you win", () -> shows(s, "result/youwin.png") && s.groupResult.getScaleX() == 1, 10000);
        tap(find(s.groupResult, ObjectMethod.getAssetTexture("result/replay.png")));
        await("replay", () -> screen() instanceof SnakePlayScreen && screen() != s, 3000);

        // Replay builds a new screen, so its dice must be rigged again.
        SnakePlayScreen s2 = rig((SnakePlayScreen) screen());
        assertEquals(1, SnakePawns.player1.posPawns);
        // roll stays 2 for both sides: the player goes from 51 to 53, then the computer goes from
        // 98 to 100 and wins.
        place(SnakePawns.player1, 51);
        place(SnakePawns.player2, 98);
        roll(2);
        await("you lose", () -> shows(s2, "result/youlose.png") && s2.groupResult.getScaleX() == 1, 15000);
        tap(find(s2.groupResult, ObjectMethod.getAssetTexture("result/home.png")));
        await("home", () -> screen() instanceof MainScreen, 3000);
    }

    @Test
    public void vsPlayerGameNamesTheWinnerAndNeverResumes() throws Exception {
        // Backing out of a computer game first saves it; the two-player game opened next must
        // still show no resume offer.
        open(1);
        key(Input.Keys.ESCAPE);
        await("saved, menu", () -> screen() instanceof MainScreen, 3000);
        SnakePlayScreen s = menu(2);
        assertEquals(0, s.groupResume.getChildren().size);
        roll(1);
        await("player 2 to roll", () -> turnOf(SnakePawns.player2), 10000);
        assertSeated(SnakePawns.player1, 2);
        place(SnakePawns.player2, 98);
        roll(2);
        await("player 2 wins", () -> shows(s, "result/player2win.png"), 10000);
        // The winning pawn is moved into the result group.
        assertSame(s.groupResult, SnakePawns.player2.getParent());
    }

    @Test
    public void squaresRunRowByRowAboveTheBottomBar() throws Exception {
        // Builds the shared path list before it is read.
        new SnakePawnsTravelingPath().snakeAndLadderPath();
        assertEquals(100, alPawnsPath.size());
        // Consecutive squares are one 72-pixel cell apart in a zigzag. Squares 1 to 10 run right
        // to x 648, square 11 sits straight above 10, and square 100 ends at x 0, nine rows (648)
        // above square 1.
        for (int i = 1; i < 100; i++) assertEquals(72, alPawnsPath.get(i).dst(alPawnsPath.get(i - 1)), 1e-3);
        Vector2 first = alPawnsPath.get(0);
        assertTrue(first.x == 0 && first.y >= 245);
        assertEquals(new Vector2(648, first.y), alPawnsPath.get(9));
        assertEquals(new Vector2(648, first.y + 72), alPawnsPath.get(10));
        assertEquals(new Vector2(0, first.y + 648), alPawnsPath.get(99));
        // The top row plus 100 must still fit under 1280.
        assertTrue(first.y + 648 + 100 <= 1280);
    }

    @Test
    public void everySnakeAndLadderEndsWhereItShould() throws Exception {
        new SnakePawnsTravelingPath().snakeAndLadderPath();
        SnakesPath snakes = new SnakesPath();
        LadderPath ladders = new LadderPath();
        ladders.setLadder_2Path();
        HashSet<Integer> starts = new HashSet<>(), ends = new HashSet<>();
        // Snakes go down, ladders go up, and all stay below 100; the add calls fail on a repeated
        // start or end.
        for (int head : SnakesPath.snakePos) {
            int tail = snakes.getSnakesEnd(head);
            assertTrue(tail < head && head < 100 && starts.add(head) && ends.add(tail));
            Vector2[] p = snakes.getSnakesPath(head);
            assertTrue(p.length >= 4);
            // Point 1 of a snake path is the centre of its head square, and the second-to-last
            // point is the centre of its tail square.
            assertTrue(p[1].epsilonEquals(alPawnsPath.get(head - 1).cpy().add(36, 33), 1.5f));
            assertTrue(p[p.length - 2].epsilonEquals(alPawnsPath.get(tail - 1).cpy().add(36, 33), 1.5f));
        }
        for (int foot : LadderPath.ladderPos) {
            int top = ladders.getLadderEnd(foot);
            assertTrue(foot < top && top < 100 && starts.add(foot) && ends.add(top));
            ArrayList<Vector2> p = ladders.getLadderPath(foot);
            // A ladder path ends 57/4 by 67/4 past the pawn's corner on the top square;
            // subtracting that gives the same seat that place uses.
            Vector2 seat = p.get(p.size() - 1).cpy().sub(57 / 4f, 67 / 4f);
            assertTrue(seat.epsilonEquals(alPawnsPath.get(top - 1).cpy().add(8.55f, 33), 0.01f));
        }
        // No square may both start one snake or ladder and end another.
        ends.retainAll(starts);
        assertTrue(ends.isEmpty());
    }

    @Test
    public void snakeSlidesDownAndLadderClimbsUpThenTheTurnPasses() throws Exception {
        SnakePlayScreen s = open(2);
        MyImageSnake old = SnakePawns.player1;
        // 25 + 2 reaches 27, a snake's head. The slide replaces player1 with a new pawn seated on
        // 5, and the old pawn leaves the stage.
        place(old, 25);
        roll(2);
        await("slid down", () -> SnakePawns.player1 != old && turnOf(SnakePawns.player2), 20000);
        assertSeated(SnakePawns.player1, 5);
        assertSame(s.group, SnakePawns.player1.getParent());
        assertNull(old.getStage());

        // 2 + 2 reaches 4, a ladder's foot, and the pawn climbs to 25.
        place(SnakePawns.player2, 2);
        roll(2);
        await("climbed", () -> SnakePawns.player2.posPawns == 25 && turnOf(SnakePawns.player1), 15000);
        assertSeated(SnakePawns.player2, 25);
    }

    @Test
    public void rollPast100MovesNothingAndPassesTheTurn() throws Exception {
        open(2);
        // 98 + 5 would pass 100, so the pawn stays on 98 and the turn passes.
        place(SnakePawns.player1, 98);
        roll(5);
        await("turn passed", () -> turnOf(SnakePawns.player2), 5000);
        assertSeated(SnakePawns.player1, 98);
    }

    @Test
    public void backSavesAndTheNextCpuGameOffersToResume() throws Exception {
        open(1);
        place(SnakePawns.player1, 30);
        place(SnakePawns.player2, 41);
        // Back from a computer game saves squares 30 and 41; the next computer game offers to
        // resume, and yes restores both.
        key(Input.Keys.ESCAPE);
        await("menu", () -> screen() instanceof MainScreen, 3000);
        SnakePlayScreen s = open(1);
        await("offer", () -> s.groupResume.getScaleX() == 1, 3000);
        tap(PannelWork.yes);
        await("resumed", () -> SnakePawns.player1.posPawns == 30, 3000);
        assertSeated(SnakePawns.player1, 30);
        assertSeated(SnakePawns.player2, 41);
        assertNull(s.groupResume.getStage());

        // Back saves again; answering no this time starts both pawns on 1.
        key(Input.Keys.ESCAPE);
        SnakePlayScreen fresh = open(1);
        await("offer", () -> fresh.groupResume.getScaleX() == 1, 3000);
        tap(PannelWork.no);
        await("declined", () -> fresh.groupResume.getStage() == null, 3000);
        assertSeated(SnakePawns.player1, 1);
        assertSeated(SnakePawns.player2, 1);
        // asked again, the dismissed prompt leaves no dimming overlay behind
        int overlays = call(() -> SnakePlayScreen.groupCommon.getChildren().size);
        run(() -> PannelWork.resumeGame(fresh.groupResume));
        assertEquals(overlays, (int) call(() -> SnakePlayScreen.groupCommon.getChildren().size));
    }
}
