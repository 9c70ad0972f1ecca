/*
 * Runs one snakes-and-ladders match for two pawns on a 720x1280 virtual stage. show() builds the
 * board, bottom panel, dice, snake, ladder and square paths and the pawns, and the stage then
 * drives play through scene2d actions. movePawnsOnBoard walks a pawn one square per recursive
 * step, using the static counter value. After a one-second pause it ends the game, hands the pawn
 * to the snake or ladder movers, or passes the turn. changeTurnPawns swaps the turnSelect flags of
 * the two static pawns and, in mode 1, rolls the second player's dice automatically.
 */
package snakes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static snakes.SnakePawns.player1;
import static snakes.SnakePawns.player2;

public class SnakePlayScreen implements Screen {
    Stage bgStage, stage;
    Group group;
    public static Group groupCommon;
    public SnakesPath snakesPath;
    SnakePawnsTravelingPath pawnsTravelingPath;
    LadderPath ladderPath;
    public MyPath path;
    public static float delayTime;
    SelectionPanel selectionPanel;
    /**
     * value counts the single-square steps still to take in movePawnsOnBoard and diceValue holds
     * the rolled number; being static, they are shared by every caller and hold the state of only
     * one walk at a time.
     */
    public static int value = 0,diceValue;

    Group groupBottom;
    public static Image turnIndicator;
    DiceWork diceWork;
    SnakePawns snakePawnsObj;
    Group groupResult;
    Group groupResume;
    SnakeResult result;
    /**
     * Set when the pawn lands on a snake or ladder square so the landing check does not also pass
     * the turn; changeTurnPawns clears it.
     */
    public static boolean isChangeTurn;
    SnakePlayScreen snakePlayScreen;
    int snakePosCount = 0;
    /**
     * Index of the next ladder point in movePawnsOnLadder; reset to 0 once the top is reached, so
     * only one ladder climb can run at a time.
     */
    int ladderPosCount = 0;

    public void show() {
        // This texture is created here and disposed explicitly in dispose().
        turnIndicator = new Image(new Texture(Gdx.files.internal("snakes/turn.png")));

        stage = new Stage();
        // ExtendViewport keeps the whole 720x1280 world visible at any aspect ratio; resize()
        // recentres the camera on it.
        stage.setViewport(new ExtendViewport(720,1280));
        bgStage = new Stage();
        HappyLudo.drawBg(LoadAssets.menubg_texture, bgStage);

        snakePlayScreen=this;
        group = new Group();
        group.setOrigin(group.getWidth()/2,group.getHeight()/2);

        groupBottom= new Group();
        groupBottom.setPosition(0, 120);
        groupBottom.setSize(720, 125);

        groupResult= new Group();
        // The result and resume groups start at scale 0, so they stay invisible until an action
        // scales them up around their centre origin.
        groupResult.setScale(0,0);
        groupResult.setSize(720, 1280);
        groupResult.setOrigin(groupResult.getWidth()/2, groupResult.getHeight()/2);

        groupResume= new Group();
        groupResume.setScale(0,0);
        groupResume.setSize(720, 1280);
        groupResume.setOrigin(groupResume.getWidth()/2, groupResume.getHeight()/2);

        groupCommon = new Group();
        selectionPanel = new SelectionPanel();
        if (MainScreen.snakeGameMode == 1) {
            selectionPanel.selectDiceColour(1, 2, 7);
        }else{
            selectionPanel.selectDiceColour(1, 2, 7);
        }

        // Full-screen board image added before the groups, so it is drawn beneath everything else
        // on this stage.
        ObjectMethod.getImage(stage,"snakes/image/snakeandladder.jpg","gameplay",0,0,720,1280,1,1,true,Touchable.disabled);

        diceWork= new DiceWork(groupBottom,snakePlayScreen);
        result = new SnakeResult(groupResult);
        snakesPath = new SnakesPath();
        ladderPath = new LadderPath();
        // The ladder and square paths are filled here, before any move looks up positions in them.
        ladderPath.setLadder_2Path();
        pawnsTravelingPath = new SnakePawnsTravelingPath();
        pawnsTravelingPath.snakeAndLadderPath();
        snakePawnsObj = new SnakePawns(group);

        // Add order sets draw order: the bottom panel, then the pawns, then the overlay, result
        // and resume groups on top.
        stage.addActor(groupBottom);
        stage.addActor(group);
        stage.addActor(groupCommon);
        stage.addActor(groupResult);
        stage.addActor(groupResume);
        Gdx.input.setInputProcessor(stage);
        bottomPannel();

        stage.addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){

                    if(MainScreen.snakeGameMode == 1){
                        // Only single-player games are saved, matching the resume check below.
                        HappyLudo.saveState();
                    }

                    ((Game)Gdx.app.getApplicationListener()).setScreen(new MainScreen());

                    HappyLudo.adsObj.showInterstitial();
                }
                // Returning false leaves the key event unhandled.
                return false;
            }
        });

        // Offer to resume a saved single-player game
        HappyLudo.getState();
        // The resume panel is offered only when both saved positions are above 0 and the game is
        // in single-player mode.
        if(HappyLudo.pawnPos1 > 0 && HappyLudo.pawnPos2 > 0){
            if(MainScreen.snakeGameMode == 1){
                PannelWork.resumeGame(groupResume);
            }
        }

        groupBottom.addActor(turnIndicator);
        turnIndicator.setOrigin(turnIndicator.getWidth()/2, turnIndicator.getHeight()/2);
        turnIndicator.setPosition(10, 100);
        // Pulses between 0.6x and 1.2x, one second each way, for as long as the indicator exists.
        turnIndicator.addAction(forever(sequence(scaleTo(0.6f, 0.6f, 1), scaleTo(1.2f, 1.2f, 1))));
    }

    public void movePawnsOnBoard(final MyImageSnake pawnImg) {
        // The dice stays locked for the whole walk; changeTurnPawns unlocks it again when a human
        // player is next.
        DiceWork.imgDice.setTouchable(Touchable.disabled);
        // A roll that would pass square 100 is not moved: at 98 with a 4, 98+4=102 > 100. Both
        // pawns are snapped to alPawnsPath[posPawns-1] with the usual +8.55, +33 offset, so each
        // posPawns must be at least 1.
        if(pawnImg.parent.getPawnsCurrentPos(pawnImg)+diceValue > 100){
            // Move would overshoot the last square: put both pawns back on their squares and pass the turn
            final Vector2 vector2 = new Vector2(pawnsTravelingPath.alPawnsPath.get(SnakePawns.player1.posPawns-1));
            final float endX1 = vector2.x + 8.55f;
            final float endY1 = vector2.y + 33;
            SnakePawns.player1.setPosition(endX1, endY1);

            Vector2 vector3 = new Vector2(pawnsTravelingPath.alPawnsPath.get(SnakePawns.player2.posPawns-1));
            final float endX2 = vector3.x + 8.55f;
            final float endY2 = vector3.y + 33;
            SnakePawns.player2.setPosition(endX2, endY2);
            changeTurnPawns();
        } else if (pawnImg.path <= 100) {
            // Square n lives at index n-1. With the pawn on 10, a 3 rolled and value counting down
            // 2, 1, 0, the targets are 10+3-2=11, then 12, then 13; value must start at
            // diceValue-1 for the walk to end on the rolled square.
            final int tempPathIndex = pawnImg.parent.getPawnsCurrentPos(pawnImg)+diceValue - value;
            Vector2 vector = new Vector2(pawnsTravelingPath.alPawnsPath.get(tempPathIndex-1));

            final float endX = vector.x + 8.55f;
            final float endY = vector.y + 33;

            // The run action sits inside the parallel, so it fires as the slide begins; each
            // recursive step queues its own action behind a fresh 0.5 s delay. The pawn grows to
            // 1.5x while sliding and shrinks back to 1x afterwards.
            pawnImg.addAction(delay(0.5f, sequence(parallel(scaleTo(1.5f, 1.5f, 0.25f), moveTo(endX, endY, 0.25f), run(new Runnable() {
                @Override
                public void run() {
                    pawnImg.path++;
                    value--;
                    if (value < 0) {
                        // The stored position changes only once, after the last step, by adding
                        // the whole diceValue.
                        pawnImg.parent.setPawnsCurrentPos(pawnImg.parent.getPawnsCurrentPos(pawnImg)+diceValue,pawnImg);

                        // One-second pause after landing before checking for the finish, a snake
                        // or a ladder.
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                if(pawnImg.parent.getPawnsCurrentPos(pawnImg) == 100){
                                    result.result(" final Finish game ",pawnImg);
                                    HappyLudo.adsObj.showInterstitial();
                                }else{
                                    // Cleared here; distanceBetweenTwoPoint overwrites it again if
                                    // the ladder mover runs.
                                    delayTime=0;
                                    // A snake or ladder square hands the pawn to its mover and
                                    // sets isChangeTurn. The turn is then passed by whatever
                                    // finishes that move: the ladder mover calls changeTurnPawns
                                    // itself.
                                    for(int i =0; i<SnakesPath.snakePos.length;i++){
                                        if(pawnImg.parent.getPawnsCurrentPos(pawnImg) == SnakesPath.snakePos[i]){
                                            checkForSnakePosition(pawnImg);
                                            isChangeTurn = true;
                                        }
                                    }

                                    for(int j=0; j<LadderPath.ladderPos.length;j++){
                                        if(pawnImg.parent.getPawnsCurrentPos(pawnImg) == LadderPath.ladderPos[j]){
                                            checkForLadderPosition(pawnImg);
                                            isChangeTurn = true;
                                        }
                                    }
                                    if(!isChangeTurn){
                                        changeTurnPawns();
                                    }
                                }
                            }
                        },1);
                    } else {
                        movePawnsOnBoard(pawnImg);
                    }
                }
            })),scaleTo(1f, 1f,0.2f)))
            );
        }

    }

    public void changeTurnPawns(){
        // Shows the dice face of the player about to move: if player1 holds the turn now, player
        // 2's dice image set is used with DiceWork.diceOriginalValue.
        DiceWork.imgDice.setDrawable(new SpriteDrawable(new Sprite(ObjectMethod.getAssetTexture("snakes/"+(player1.turnSelect?SelectionPanel.diceImage_2 : SelectionPanel.diceImage_1)+DiceWork.diceOriginalValue+".png"))));

        if(MainScreen.snakeGameMode == 1){
            // In mode 1, player2 is played automatically: the dice stays locked and diceRotation
            // runs after a one-second delay on player1's actions.
            if(player1.turnSelect){
                player1.turnSelect = false;
                player2.turnSelect = true;

                // Computer's turn: roll the dice automatically
                player1.addAction(sequence(delay(1), run(new Runnable() {
                    @Override
                    public void run() {
                        diceWork.diceRotation();
                    }
                })));

            }else if(player2.turnSelect){
                // Back to the human player, so the dice is unlocked and the turn indicator
                // restarts its pulse.
                player1.turnSelect = true;
                player2.turnSelect = false;
                DiceWork.imgDice.setTouchable(Touchable.enabled);

                turnIndicator.setVisible(true);
                turnIndicator.setScale(1);
                turnIndicator.addAction(forever(sequence(scaleTo(0.6f, 0.6f, 1), scaleTo(1.2f, 1.2f, 1))));
            }
        }else if(MainScreen.snakeGameMode == 2){
            // In mode 2 both players are human, so the dice is unlocked whichever way the turn
            // goes.
            if(player1.turnSelect){
                player1.turnSelect = false;
                player2.turnSelect = true;
                DiceWork.imgDice.setTouchable(Touchable.enabled);
            }else if(player2.turnSelect){
                player1.turnSelect = true;
                player2.turnSelect = false;
                DiceWork.imgDice.setTouchable(Touchable.enabled);
            }
        }

        // Both pawns on the same square: shift them apart and shrink them
        if(player1.posPawns == player2.posPawns){
            // Moves the pawns 10 px apart in opposite directions, so they sit 20 px apart.
            player1.setPosition(player1.getX()+10, player1.getY());
            player2.setPosition(player2.getX()-10, player2.getY());
            player1.setScale(0.8f, 0.8f);
            player2.setScale(0.8f, 0.8f);
        }

        isChangeTurn = false;
    }

    public void checkForSnakePosition(MyImageSnake pawnImg){
        // Every matching entry starts its own snake move; the move reads its points from
        // snakesPath for the current square.
        for(int i=0;i<SnakesPath.snakePos.length;i++){
            if(pawnImg.parent.getPawnsCurrentPos(pawnImg) == SnakesPath.snakePos[i]) {
                movePawnsOnSnake(pawnImg, snakesPath.getSnakesPath(pawnImg.parent.getPawnsCurrentPos(pawnImg)));
            }
        }
    }
    public void movePawnsOnSnake(MyImageSnake img, Vector2[] snakePoints){
        // The snake move runs as a MyPath actor on the stage, given the full screen size, the
        // pawn, the pawn group and the snake's points.
        path = new MyPath(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),img,group,snakePoints,this);
        stage.addActor(path);
    }


    public void checkForLadderPosition(MyImageSnake pawnImg){
        for(int i=0;i<LadderPath.ladderPos.length;i++){
            if(pawnImg.parent.getPawnsCurrentPos(pawnImg) == LadderPath.ladderPos[i]){
                movePawnsOnLadder(pawnImg,ladderPath.getLadderPath(pawnImg.parent.getPawnsCurrentPos(pawnImg)));
            }
        }
    }
    public void movePawnsOnLadder(final MyImageSnake img,final ArrayList<Vector2> ladderPoints){
        Vector2 vector2 = ladderPoints.get(ladderPosCount);
        // Shifting by a quarter of the pawn's size places it relative to each ladder point rather
        // than with its corner on the point.
        final float endX = vector2.x - img.getWidth()/4;
        final float endY = vector2.y - img.getHeight()/4;
        // Duration comes from distanceBetweenTwoPoint at speed 30, which also overwrites delayTime.
        img.addAction(sequence(moveTo(endX, endY,distanceBetweenTwoPoint(img.getX(), endX, img.getY(), endY, 30)),run(new Runnable() {
            @Override
            public void run() {
                ladderPosCount++;
                // At the last point the stored position jumps to the ladder's end square, the
                // counter resets for the next climb and the turn passes; otherwise the next point
                // is visited recursively.
                if (ladderPosCount == ladderPoints.size()) {
                    img.parent.setPawnsCurrentPos(ladderPath.getLadderEnd(img.parent.getPawnsCurrentPos(img)),img);
                    ladderPosCount = 0;
                    changeTurnPawns();
                    isChangeTurn = false;
                } else if (ladderPosCount < ladderPoints.size()) {
                    movePawnsOnLadder(img,ladderPoints);
                }
            }
        })));


    }

    // Duration of a move between two points; also stored in delayTime
    public float distanceBetweenTwoPoint(float x1,float x2,float y1,float y2,int speed){
        // Returns sqrt(2|x1-x2| + 2|y1-y2|) / speed. Deltas of 30 and 60 (of either sign) at
        // speed 30 give sqrt(180)/30, about 0.45 s.
        return delayTime = (float) Math.sqrt(2*Math.abs(x1-x2)+ 2*Math.abs(y1-y2))/speed;
    }


    /**
     * Each label is added after its rectangle at the same bounds, so it draws on top; the pawn
     * images come from the colours picked in SelectionPanel.
     */
    public void bottomPannel(){

        ObjectMethod.getImage("snakes/bottom/rect.png",123,10,116,29,1,1,true,Touchable.disabled,groupBottom);
        ObjectMethod.getImage("snakes/bottom/rect.png",492,10,116,29,1,1,true,Touchable.disabled,groupBottom);
        ObjectMethod.getImage("snakes/bottom/p1.png",123,10,116,29,1,1,true,Touchable.disabled,groupBottom);
        ObjectMethod.getImage("snakes/bottom/p2.png",492,10,116,29,1,1,true,Touchable.disabled,groupBottom);


        ObjectMethod.getImage("snakes/"+SelectionPanel.pawnsImage_1+".png",146,50,57,67,1,1,true,Touchable.disabled,groupBottom);
        ObjectMethod.getImage("snakes/"+SelectionPanel.pawnsImage_2+".png",524,50,57,67,1,1,true,Touchable.disabled,groupBottom);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background stage is only drawn, never acted, and it is drawn first so it stays
        // behind the game stage.
        bgStage.draw();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        // (360, 640) is the centre of the 720x1280 world, so the board stays centred when
        // ExtendViewport widens the visible area.
        stage.getCamera().position.x = 360;
        stage.getCamera().position.y = 640;
        stage.getCamera().update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // Game.setScreen calls hide(), not dispose(), on the screen it leaves, so hide() calls this.
        stage.clear();
        stage.dispose();

        bgStage.clear();
        bgStage.dispose();
        ((TextureRegionDrawable) turnIndicator.getDrawable()).getRegion().getTexture().dispose();
        for (TextureRegion region : diceWork.textureRegionRed) region.getTexture().dispose();
        for (TextureRegion region : diceWork.textureRegionYellow) region.getTexture().dispose();
    }
}
