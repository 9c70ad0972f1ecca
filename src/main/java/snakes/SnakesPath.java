// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class SnakesPath { public static int[] snakePos; public int getSnakesEnd(int head) { return 0; } public com.badlogic.gdx.math.Vector2[] getSnakesPath(int head) { return null; } }
