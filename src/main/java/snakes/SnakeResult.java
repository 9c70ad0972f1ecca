/*
 * Builds the end-of-game panel inside the result group that SnakePlayScreen hands over. result()
 * covers the screen with a touch-blocking dark overlay in the shared groupCommon and scales the
 * result group in. It then adds home and replay buttons and a win or lose message chosen from the
 * game mode and the finishing pawn's id. Both buttons leave by setting a new screen, which makes
 * the current SnakePlayScreen hide and dispose itself.
 */
package snakes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static snakes.SnakePawns.player1;
import static snakes.SnakePawns.player2;

public class SnakeResult{

    private Image imgHome,imgRetry;
    private Group groupResult;

    public SnakeResult(Group groupResult) {
        this.groupResult = groupResult;
    }

    public void result(String name,final MyImageSnake pawnImg){
        // The group is emptied before the panel is rebuilt.
        groupResult.clear();
            if (groupResult.getChildren().size == 0) {
                // A full-screen image with Touchable.enabled sits over the board and catches
                // touches meant for the board beneath it.
                ObjectMethod.getImage(SnakePlayScreen.groupCommon, "selectionpanel/blackrect.png", 0, 0, 720, 1280, 1, 1, true, Touchable.enabled);

                // The group starts at scale 0 in SnakePlayScreen, so this swing animation makes
                // the panel appear.
                groupResult.addAction(sequence(scaleTo(1, 1, 1, Interpolation.swing)));
                ObjectMethod.getImage(groupResult, "result/resultbase.png", 52, 450, 615, 522, 1, 1, true, Touchable.disabled);

                imgHome = ObjectMethod.getImage(groupResult, "result/home.png", 110, 550, 240, 104, 1, 1, true, Touchable.enabled);
                imgRetry = ObjectMethod.getImage(groupResult, "result/replay.png", 372, 550, 240, 104, 1, 1, true, Touchable.enabled);


                // In mode 1 pawn id 1 is the human player: that pawn is shown with "you win", and
                // any other finisher gives "you lose".
                if(MainScreen.snakeGameMode == 1){
                    if(pawnImg.id == 1){
                        player1.setPosition(350,760);
                        // Adding the shared static pawn to this group takes it out of its board
                        // group and centres it above the message.
                        groupResult.addActor(player1);
                        ObjectMethod.getImage(groupResult, "result/youwin.png","youwin", 210, 700, 300, 51, 1, 1, true, Touchable.disabled);
                    }else{
                        ObjectMethod.getImage(groupResult, "result/youlose.png", "youlose", 210, 700, 300, 51, 1, 1, true, Touchable.disabled);
                    }
                }else{
                    if(pawnImg.id==1){
                        player1.setPosition(350,760);
                        groupResult.addActor(player1);
                        ObjectMethod.getImage(groupResult, "result/player1win.png", "player1win", 210, 700, 300, 51, 1, 1, true, Touchable.disabled);
                    }else{
                        player2.setPosition(350,760);
                        groupResult.addActor(player2);
                        ObjectMethod.getImage(groupResult, "result/player2win.png", "player1win", 210, 700, 300, 51, 1, 1, true, Touchable.disabled);
                    }
                }

                imgHome.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen());
                        return false;
                    }
                });

                imgRetry.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new SnakePlayScreen());
                        return false;
                    }
                });
            }
        }

}
