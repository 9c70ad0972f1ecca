// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
public class MyImageSnake extends com.badlogic.gdx.scenes.scene2d.ui.Image { public SnakePawns parent; public int id, path, posPawns; public boolean turnSelect; }
