package snakes;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * The 100 squares of the board in the 720x1280 world: ten rows of 72-px cells above the bottom
 * bar, square 1 at the bottom left, rows running right and left by turns.
 */
public class SnakePawnsTravelingPath {
    /** Lower-left corner of square n at index n-1. */
    public static ArrayList<Vector2> alPawnsPath = new ArrayList<Vector2>();

    public void snakeAndLadderPath() {
        alPawnsPath.clear();
        for (int n = 1; n <= 100; n++) {
            alPawnsPath.add(corner(n));
        }
    }

    static Vector2 corner(int square) {
        int row = (square - 1) / 10;
        int col = (square - 1) % 10;
        if (row % 2 == 1) {
            col = 9 - col;
        }
        return new Vector2(col * 72, 360 + row * 72);
    }
}
