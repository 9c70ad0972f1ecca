package snakes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;

import java.util.HashMap;

import ludo.MyActor;

/**
 * Builds the images of the snakes screens from internal asset paths. Each image gets its bounds,
 * a centred origin (so scale actions keep it in place), scale, visibility and touchability.
 */
public class ObjectMethod {
    private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();

    /** One texture per path, loaded once, so the dice faces swapped on every roll are not reloaded. */
    public static Texture getAssetTexture(String path) {
        Texture texture = textures.get(path);
        if (texture == null) {
            texture = LoadAssets.getTexture(path);
            textures.put(path, texture);
        }
        return texture;
    }

    public static Image getImage(Stage stage, String path, String name, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable) {
        Image img = getImage(stage.getRoot(), path, x, y, width, height, scaleX, scaleY, visible, touchable);
        img.setName(name);
        return img;
    }

    public static Image getImage(String path, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, Group group) {
        return getImage(group, path, x, y, width, height, scaleX, scaleY, visible, touchable);
    }

    public static Image getImage(Group group, String path, String name, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable) {
        Image img = getImage(group, path, x, y, width, height, scaleX, scaleY, visible, touchable);
        img.setName(name);
        return img;
    }

    public static Image getImage(Group group, String path, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable) {
        return MyActor.place(new Image(getAssetTexture(path)), x, y, width, height, scaleX, scaleY, visible, touchable, group);
    }

    /**
     * A pawn of the given SnakePawns; square is its posPawns and turnSelect whether it is to
     * roll.
     */
    public static MyImageSnake getMyImage(Group group, SnakePawns parent, String path, String name, float x, float y, float width, float height, float scaleX, float scaleY, int id, int pathIndex, boolean visible, Touchable touchable, int square, boolean turnSelect) {
        MyImageSnake img = MyActor.place(new MyImageSnake(getAssetTexture(path)), x, y, width, height, scaleX, scaleY, visible, touchable, group);
        img.setName(name);
        img.parent = parent;
        img.id = id;
        img.path = pathIndex;
        img.posPawns = square;
        img.turnSelect = turnSelect;
        return img;
    }
}
