// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class LadderPath { public static int[] ladderPos; public void setLadder_2Path() { } public java.util.ArrayList<com.badlogic.gdx.math.Vector2> getLadderPath(int foot) { return null; } public int getLadderEnd(int foot) { return 0; } }
