package snakes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A pawn on the board. posPawns is its square (1..100); path is the square its walk has reached,
 * set to posPawns by SnakePawns.setPawnsCurrentPos after each move, so that SnakePlayScreen's
 * path <= 100 test never stops a pawn that has walked 100 squares in all.
 */
public class MyImageSnake extends Image {
    public SnakePawns parent;
    public int id, path, posPawns;
    public boolean turnSelect;

    public MyImageSnake(Texture texture) {
        super(texture);
    }
}
