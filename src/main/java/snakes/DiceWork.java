/*
 * Shows a tappable dice on the bottom group and loads two sets of four rolling frames, one for
 * each dice skin chosen in SelectionPanel. A touch rolls a random face from 1 to 6, writes it into
 * static fields of SnakePlayScreen and disables further touches on the dice. The roll also shows a
 * looping roll animation in the current player's skin. After 0.4 s the animation is removed, the
 * face image is swapped in and the play screen is asked to move whichever player has turnSelect
 * set. The listener never turns touch back on, so that must happen elsewhere before the next roll.
 */
package snakes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import java.util.Random;

public class DiceWork {
    /**
     * Static, so it is replaced each time a DiceWork is constructed.
     */
    public static Image imgDice;
    /**
     * The last rolled face, from 1 to 6; changeDice builds the face file name from it.
     */
    public static int diceOriginalValue;
    /**
     * Skin prefixes copied from SelectionPanel when this object is built; _1 is used for player1
     * and _2 for player2.
     */
    String diceImage_1 = "", diceImage_2 = "";
    SnakePlayScreen snakePlayScreen;
    Group groupBottom;
    /**
     * Red frames come from diceImage_1 and are shown on player1's turn; yellow frames come from
     * diceImage_2 for player2.
     */
    TextureRegion textureRegionYellow[],textureRegionRed[];
    /**
     * Non-null only while a roll is showing; diceRotation creates it and the delayed action
     * removes it and nulls it again.
     */
    SnakeAnimation snakeAnimation;
    Random rnd;

    public DiceWork(Group groupBottom, SnakePlayScreen snakePlayScreen) {
        this.snakePlayScreen = snakePlayScreen;
        this.groupBottom = groupBottom;
        rnd = new Random();
        diceImage_1 = SelectionPanel.diceImage_1;
        diceImage_2 = SelectionPanel.diceImage_2;
        // Starts on face 1 of player one's skin, at (320, 22.5) with size 80 by 80.
        imgDice = ObjectMethod.getImage(groupBottom, "snakes/" + diceImage_1 + "1.png", 320, 22.5f, 80, 80, 1, 1, true, Touchable.enabled);

        textureRegionRed = new TextureRegion[]{
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_1 + "roll1.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_1 + "roll2.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_1 + "roll3.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_1 + "roll4.png")))
        };

        textureRegionYellow = new TextureRegion[]{
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_2 + "roll1.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_2 + "roll2.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_2 + "roll3.png"))),
                new TextureRegion(new Texture(Gdx.files.internal("snakes/" + diceImage_2 + "roll4.png")))
        };

        // Rolling first and then disabling touch means any later tap is ignored until something
        // re-enables the dice.
        imgDice.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                diceRotation();
                imgDice.setTouchable(Touchable.disabled);
                // Returning false means the listener does not keep the touch, so it gets no
                // touchUp or drag events for it.
                return false;
            }
        });
    }

    public void diceRotation() {
        // nextInt(6) gives 0 to 5, and adding 1 gives 1 to 6.
        int randomDiceValue = rnd.nextInt(6) + 1;
        SnakePlayScreen.diceValue = randomDiceValue;
        // value is the zero-based form: a roll of 4 stores diceValue 4 and value 3.
        SnakePlayScreen.value = SnakePlayScreen.diceValue - 1;
        diceOriginalValue = randomDiceValue;
        // A new animation is built only when none is showing. It loops 0.1 s frames at (300, 10),
        // 120 wide, in the skin of whoever's turn it is.
        if (snakeAnimation == null) {
            if (SnakePawns.player1.turnSelect) {
                snakeAnimation = new SnakeAnimation(textureRegionRed, 0.10f, Animation.PlayMode.LOOP,
                        300, 10, 120);
            } else if (SnakePawns.player2.turnSelect) {
                snakeAnimation = new SnakeAnimation(textureRegionYellow, 0.10f, Animation.PlayMode.LOOP,
                        300, 10, 120);
            }
            groupBottom.addActor(snakeAnimation);
        }
        // repeat(1, ...) runs the 0.4 s delay once, so the roll animation stays up for 0.4 s
        // before the face changes and the pawn moves.
        imgDice.addAction(Actions.sequence(Actions.repeat(1, Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (snakeAnimation != null) {
                                            snakeAnimation.remove();
                                            snakeAnimation = null;
                                        }
                                    }
                                }))), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // The face is set before the move so the board shows the rolled
                                // number. Modes 1 and 2 do the same thing, and any other mode only
                                // updates the face.
                                changeDice();
                                if (MainScreen.snakeGameMode == 1) {
                                    if (SnakePawns.player1.turnSelect) {
                                        snakePlayScreen.movePawnsOnBoard(SnakePawns.player1);
                                    } else if (SnakePawns.player2.turnSelect) {
                                        snakePlayScreen.movePawnsOnBoard(SnakePawns.player2);
                                    }
                                } else if (MainScreen.snakeGameMode == 2) {
                                    if (SnakePawns.player1.turnSelect) {
                                        snakePlayScreen.movePawnsOnBoard(SnakePawns.player1);
                                    } else if (SnakePawns.player2.turnSelect) {

                                        snakePlayScreen.movePawnsOnBoard(SnakePawns.player2);
                                    }
                                }
                            }
                        })


                )
        );
    }

    /**
     * Shows the dice with the rolled face in the current player's skin. On player1's turn it also
     * hides the turn indicator and drops its actions.
     */
    public void changeDice() {
        if (imgDice != null) {
            imgDice.setVisible(true);
        }
        if (SnakePawns.player1.turnSelect) {
            // For example, a roll of 4 loads "snakes/" + diceImage_1 + "4.png".
            imgDice.setDrawable(new SpriteDrawable(new Sprite(ObjectMethod.getAssetTexture("snakes/" + diceImage_1 + diceOriginalValue + ".png"))));
            SnakePlayScreen.turnIndicator.setVisible(false);
            SnakePlayScreen.turnIndicator.getActions().clear();
        } else if (SnakePawns.player2.turnSelect) {
            imgDice.setDrawable(new SpriteDrawable(new Sprite(ObjectMethod.getAssetTexture("snakes/" + diceImage_2 + diceOriginalValue + ".png"))));
        }
    }
}
