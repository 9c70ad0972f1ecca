/*
 * Offers to restore a saved game. Yes places both players' pawns on the squares stored in
 * HappyLudo.pawnPos1 and pawnPos2, while no only closes the prompt. Either way, the prompt group
 * and the dimming rectangle are removed.
 */
package snakes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;

public class PannelWork {
    /**
     * Static, so each build replaces them.
     */
    static Image yes, no;

    /**
     * Shows a yes/no resume prompt over a dimming rectangle. The rectangle, the panel and its
     * listeners are built only while groupResume is empty, so repeated calls add nothing.
     */
    public static void resumeGame(final Group groupResume) {
        if (groupResume.getChildren().size == 0) {
            // The rectangle goes into SnakePlayScreen.groupCommon, not groupResume, so each
            // listener must remove it on its own.
            final Image imgRect = ObjectMethod.getImage(SnakePlayScreen.groupCommon, "sysano/blackrect.png", -200, -200, 1120, 1680, 1, 1, true, Touchable.enabled);
            // Scaling to 1 over 1 s with swing only shows movement if the group's scale was set to
            // something else beforehand.
            groupResume.addAction(Actions.sequence(Actions.scaleTo(1, 1, 1, Interpolation.swing)));
            ObjectMethod.getImage(groupResume, "snakes/resume/panel.png", 45, 550, 630, 349, 1, 1, true, Touchable.disabled);

            yes = ObjectMethod.getImage(groupResume, "snakes/resume/yes.png", 115, 570, 209, 110, 1, 1, true, Touchable.enabled);
            no = ObjectMethod.getImage(groupResume, "snakes/resume/no.png", 380, 570, 209, 110, 1, 1, true, Touchable.enabled);

            yes.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    {
                        // Stored positions count from 1, so position 5 reads alPawnsPath index 4;
                        // a stored value below 1 would give a negative index. The offsets 8.55 and
                        // 33 set the pawn on its square.
                        int pawnid1 = HappyLudo.pawnPos1;
                        Vector2 v = new Vector2(SnakePawnsTravelingPath.alPawnsPath.get(pawnid1 - 1));
                        float x1 = v.x + 8.55f;
                        float y1 = v.y + 33;
                        // posPawns is updated together with the screen position, so the game state
                        // and the drawing match.
                        SnakePawns.player1.posPawns = HappyLudo.pawnPos1;
                        SnakePawns.player1.setPosition(x1, y1);
                        int pawnid2 = HappyLudo.pawnPos2;
                        Vector2 v2 = new Vector2(SnakePawnsTravelingPath.alPawnsPath.get(pawnid2 - 1));
                        float x2 = v2.x + 8.55f;
                        float y2 = v2.y + 33;
                        SnakePawns.player2.posPawns = HappyLudo.pawnPos2;
                        SnakePawns.player2.setPosition(x2, y2);
                        // The group leaves its parent here, and the rectangle is removed from
                        // groupCommon just after.
                        groupResume.remove();
                        SnakePlayScreen.groupCommon.removeActor(imgRect);

                    }
                    return false;
                }
            });
            no.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    groupResume.remove();
                    SnakePlayScreen.groupCommon.removeActor(imgRect);
                    return false;
                }
            });
        }
    }
}
