package snakes;

import com.badlogic.gdx.math.Vector2;

/**
 * The board's snakes: snakePos[i] is a head and snakeEnd[i] its tail.
 */
public class SnakesPath {
    public static int[] snakePos = {27, 40, 54, 66, 89, 99};
    static int[] snakeEnd = {5, 3, 31, 45, 53, 41};

    public int getSnakesEnd(int head) {
        for (int i = 0; i < snakePos.length; i++) {
            if (snakePos[i] == head) {
                return snakeEnd[i];
            }
        }
        return head;
    }

    /**
     * Spline points for MyPath in stage coordinates, x the pawn's centre and y its foot: from the
     * head's seat to the tail's seat with a bend each way. The first and last points only shape
     * the ends.
     */
    public Vector2[] getSnakesPath(int head) {
        Vector2 a = seat(head);
        Vector2 d = seat(getSnakesEnd(head)).sub(a);
        Vector2 side = new Vector2(-d.y, d.x).nor().scl(40);
        return new Vector2[]{
                a.cpy().mulAdd(d, -0.2f),
                a,
                a.cpy().mulAdd(d, 1 / 3f).add(side),
                a.cpy().mulAdd(d, 2 / 3f).sub(side),
                a.cpy().add(d),
                a.cpy().mulAdd(d, 1.2f)};
    }

    private static Vector2 seat(int square) {
        return SnakePawnsTravelingPath.corner(square).add(36, 33);
    }
}
