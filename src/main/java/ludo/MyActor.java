package ludo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

	public static Image getImage(String path, float x, float y, float width, float height, float scaleX, float scaleY,
			boolean visible, Touchable touchable, Group group) {
		return place(new Image(getTexture(path)), x, y, width, height, scaleX, scaleY, visible, touchable, group);
	}

	/**
	 * Adds the actor at (x, y) with the given size to the group, with its origin at its centre so
	 * that scale pulses keep it in place.
	 */
	public static <T extends Actor> T place(T actor, float x, float y, float width, float height, float scaleX,
			float scaleY, boolean visible, Touchable touchable, Group group) {
		actor.setBounds(x, y, width, height);
		actor.setOrigin(width / 2, height / 2);
		actor.setScale(scaleX, scaleY);
		actor.setVisible(visible);
		actor.setTouchable(touchable);
		group.addActor(actor);
		return actor;
	}
}
