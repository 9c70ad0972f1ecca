/*
 * Draws a frame animation at a fixed spot as a square of the given width. It advances by the
 * global frame time rather than the delta passed to act. When isAnimationFinished reports the end,
 * the state time is set to 0.5 s.
 */
package snakes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SnakeAnimation extends Actor {
    Animation<TextureRegion> anim;
    float animdelta, startx, starty, objWidth, objHeight;

    public SnakeAnimation(TextureRegion[] frames, float frameDuration, Animation.PlayMode playMode, float x, float y,
                          float width) {
        anim = new Animation<>(frameDuration, frames);
        anim.setPlayMode(playMode);
        startx = x;
        starty = y;
        objWidth = width;
        // The height is taken from width, so every frame is drawn square.
        objHeight = width;
    }

    @Override
    public void act(float delta) {
        animdelta += Gdx.graphics.getDeltaTime();
        if (anim.isAnimationFinished(animdelta)) {
            animdelta = .5f;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (anim.getKeyFrame(animdelta) != null) {
            batch.draw(anim.getKeyFrame(animdelta), startx, starty, objWidth, objHeight);
        }
    }

}
