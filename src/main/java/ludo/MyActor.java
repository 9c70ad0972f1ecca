package ludo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;

/**
 * Builds the images of the Ludo screens and the menu panels from internal asset paths.
 */
public class MyActor {

	public static Texture getTexture(String path) {
		return LoadAssets.getTexture(path);
	}

	/**
	 * Adds an image at (x, y) with the given size to the group, with its origin at its centre so
	 * that scale pulses keep it in place.
	 */
	public static Image getImage(String path, float x, float y, float width, float height, float scaleX, float scaleY,
			boolean visible, Touchable touchable, Group group) {
		Image img = new Image(getTexture(path));
		img.setBounds(x, y, width, height);
		img.setOrigin(width / 2, height / 2);
		img.setScale(scaleX, scaleY);
		img.setVisible(visible);
		img.setTouchable(touchable);
		group.addActor(img);
		return img;
	}
}
