// Shell so that the other packages compile; its package's developer replaces it.
package snakes;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
public class ObjectMethod {
	public static Image getImage(Group g, String path, float x, float y, float w, float h, float sx, float sy, boolean v, Touchable t) { return null; }
	public static Image getImage(Group g, String path, String name, float x, float y, float w, float h, float sx, float sy, boolean v, Touchable t) { return null; }
	public static Image getImage(Stage s, String path, String name, float x, float y, float w, float h, float sx, float sy, boolean v, Touchable t) { return null; }
	public static Image getImage(String path, float x, float y, float w, float h, float sx, float sy, boolean v, Touchable t, Group g) { return null; }
	public static Texture getAssertTexture(String path) { return null; }
	public static MyImageSnake getMyImage(Group g, SnakePawns p, String path, String colour, float x, float y, float w, float h, float sx, float sy, int id, int step, boolean v, Touchable t, int pos, boolean turn) { return null; }
}
