package sysano;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;

import ludo.MyActor;

/**
 * Builds the fonts, textures, images and labels of the Sholo Guti screen from internal asset
 * paths. Each image or label is added to the group it is given.
 */
public class GetObjects {

	public static BitmapFont getFont(String path, float scale) {
		BitmapFont font = new BitmapFont(Gdx.files.internal(path));
		font.getData().setScale(scale);
		return font;
	}

	public static Texture getAssetTexture(String path) {
		return LoadAssets.getTexture(path);
	}

	public static Image getImage(Group group, String path, float x, float y, float width, float height, float scaleX,
			float scaleY, boolean visible, Touchable touchable) {
		return MyActor.getImage(path, x, y, width, height, scaleX, scaleY, visible, touchable, group);
	}

	public static Image getImage(Group group, String path, float x, float y, float width, float height, float scale,
			boolean visible, Touchable touchable, String name) {
		Image img = getImage(group, path, x, y, width, height, scale, scale, visible, touchable);
		img.setName(name);
		return img;
	}

	/**
	 * The label is a size by size box at (x, y); align places the text inside it.
	 */
	public static Label getLabel(Group group, String text, BitmapFont font, Color colour, float x, float y, float size,
			boolean visible, Touchable touchable, boolean wrap, int align) {
		Label label = new Label(text, new Label.LabelStyle(font, colour));
		label.setBounds(x, y, size, size);
		label.setWrap(wrap);
		label.setAlignment(align);
		label.setVisible(visible);
		label.setTouchable(touchable);
		group.addActor(label);
		return label;
	}
}
