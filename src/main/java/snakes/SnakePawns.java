// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class SnakePawns extends com.badlogic.gdx.scenes.scene2d.Group {
	public static MyImageSnake player1, player2;
	public SnakePawns(com.badlogic.gdx.scenes.scene2d.Group g) { }
	public int getPawnsCurrentPos(MyImageSnake p) { return 0; }
	public void setPawnsCurrentPos(int pos, MyImageSnake p) { }
}
