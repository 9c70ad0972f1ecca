// Shell so that the other packages compile; its package's developer replaces it.
package sysano;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
public class GetObjects {
	public static BitmapFont getFont(String path, float scale) { return null; }
	public static Texture getAssetTexture(String path) { return null; }
	public static Image getImage(Group g, String path, float x, float y, float w, float h, float sx, float sy, boolean visible, Touchable t) { return null; }
	public static Image getImage(Group g, String path, float x, float y, float w, float h, float scale, boolean visible, Touchable t, String name) { return null; }
	public static Label getLabel(Group g, String text, BitmapFont font, Color c, float x, float y, float size, boolean visible, Touchable t, boolean wrap, int align) { return null; }
}
