// Shell so that the other packages compile; its package's developer replaces it.
package sysano;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
public class MySysano extends Image {
	public int i, j, val, parent;
	public MySysano(Texture t, Group g, Color c, int i, int j, int val, int parent, float x, float y, float w, float h, float scale, boolean visible, Touchable touchable) { super(t); }
	public void setij(int i, int j) { }
}
