package snakes;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * The board's ladders: ladderPos[i] is a foot and ladderEnd[i] its top.
 */
public class LadderPath {
    public static int[] ladderPos = {4, 13, 33, 50, 62, 74};
    static int[] ladderEnd = {25, 46, 49, 69, 81, 92};
    ArrayList<ArrayList<Vector2>> ladderPaths = new ArrayList<ArrayList<Vector2>>();

    /**
     * Three points per ladder, evenly up from the foot to the top. Each is where the pawn's
     * quarter point goes (SnakePlayScreen subtracts a quarter of its size), so the last seats a
     * 57x67 pawn on the top square.
     */
    public void setLadder_2Path() {
        ladderPaths.clear();
        for (int i = 0; i < ladderPos.length; i++) {
            Vector2 foot = point(ladderPos[i]);
            Vector2 d = point(ladderEnd[i]).sub(foot);
            ArrayList<Vector2> points = new ArrayList<Vector2>();
            for (int k = 1; k <= 3; k++) {
                points.add(foot.cpy().mulAdd(d, k / 3f));
            }
            ladderPaths.add(points);
        }
    }

    public ArrayList<Vector2> getLadderPath(int foot) {
        return ladderPaths.get(index(foot));
    }

    public int getLadderEnd(int foot) {
        return ladderEnd[index(foot)];
    }

    private static int index(int foot) {
        for (int i = 0; i < ladderPos.length; i++) {
            if (ladderPos[i] == foot) {
                return i;
            }
        }
        return -1;
    }

    private static Vector2 point(int square) {
        return SnakePawnsTravelingPath.corner(square).add(8.55f + 57 / 4f, 33 + 67 / 4f);
    }
}
