// Shell so that the other packages compile; its package's developer replaces it.
package ludo;
public class PlayScreen extends com.badlogic.gdx.ScreenAdapter { public PlayScreen(int firstColour, int players) { } }
