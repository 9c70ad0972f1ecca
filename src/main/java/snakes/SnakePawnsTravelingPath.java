// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class SnakePawnsTravelingPath { public static java.util.ArrayList<com.badlogic.gdx.math.Vector2> alPawnsPath; public void snakeAndLadderPath() { } }
