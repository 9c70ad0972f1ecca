/*
 * Makes the two pawns and reads or sets their squares; player1 and player2 are static, so each new
 * SnakePawns replaces the pair.
 */
package snakes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The two pawns, both on square 1: player1 (red) rolls first, player2 (yellow) is the computer in
 * mode 1.
 */
public class SnakePawns {
    public static MyImageSnake player1, player2;

    public SnakePawns(Group group) {
        Vector2 v = SnakePawnsTravelingPath.corner(1);
        // Both start 8.55 px right of and 33 px above square 1's corner; only player1 has
        // turnSelect set.
        player1 = ObjectMethod.getMyImage(group, this, "snakes/" + SelectionPanel.pawnsImage_1 + ".png", "red", v.x + 8.55f, v.y + 33, 57, 67, 1, 1, 1, 1, true, Touchable.disabled, 1, true);
        player2 = ObjectMethod.getMyImage(group, this, "snakes/" + SelectionPanel.pawnsImage_2 + ".png", "yellow", v.x + 8.55f, v.y + 33, 57, 67, 1, 1, 2, 1, true, Touchable.disabled, 1, false);
    }

    public int getPawnsCurrentPos(MyImageSnake pawn) {
        return pawn.posPawns;
    }

    public void setPawnsCurrentPos(int square, MyImageSnake pawn) {
        pawn.posPawns = square;
        pawn.path = square;
    }
}
