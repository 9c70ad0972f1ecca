package sysano;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import ludo.MyActor;

/**
 * A piece, board line or hint ball at cell (i, j). val is the cell's value when made; parent is
 * 1 or 2 for a side's piece and -1 for lines and hints.
 */
public class MySysano extends Image {
	public int i, j, val, parent;

	public MySysano(Texture texture, Group group, Color color, int i, int j, int val, int parent, float x, float y,
			float width, float height, float scale, boolean visible, Touchable touchable) {
		super(texture);
		this.i = i;
		this.j = j;
		this.val = val;
		this.parent = parent;
		setColor(color);
		MyActor.place(this, x, y, width, height, scale, scale, visible, touchable, group);
	}

	public void setij(int i, int j) {
		this.i = i;
		this.j = j;
	}
}
