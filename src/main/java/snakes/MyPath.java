/*
 * Moves a snake pawn image along a Catmull-Rom spline through pointsData at a roughly constant
 * speed, then settles the pawn at its end square. The constructor builds the spline and measures
 * its length. Each act adds speed × delta to the distance travelled and turns that into a spline
 * parameter corrected by the local derivative. It then places the image there, centred
 * horizontally. Once the distance passes the measured length, updatePawn moves the pawn to the
 * position getSnakesEnd gives, rebuilds the player's image there, changes turn, removes the
 * screen's path and resets the motion state.
 */
package snakes;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class MyPath extends WidgetGroup {
    public Vector2 pointsData[];
    MyImageSnake img;
    /**
     * This is in the same units as pathLength, which is about 20000 times the real arc length. So
     * 700000 is roughly 35 arc units per second.
     */
    private float speed = 700000;
    private float t;
    private float tPrev;
    private float dt;
    /**
     * The parameter actually used for positions; t is only the linear fraction dist / pathLength.
     */
    private float tConst;
    private float tConstPrev;
    private float dist;
    private float pathLength;
    private float speedAverage;
    private Vector2 result;
    private Vector2 derivative;
    private Path<Vector2> path;
    Group myGroup;
    SnakePawns snakePawns;
    private SnakePlayScreen snakePlayScreen;

    public MyPath(int width, int height, MyImageSnake img, Group myGroup, Vector2[] pointsData, SnakePlayScreen snakePlayScreen) {
        this.img = img;
        this.myGroup = myGroup;
        setSize(width, height);

        this.snakePlayScreen = snakePlayScreen;
        this.pointsData = pointsData;
        result = new Vector2();
        derivative = new Vector2();
        // false makes the spline open, so the curve runs between the second and second-to-last
        // points and the end points only shape its ends.
        path = new CatmullRomSpline<Vector2>(this.pointsData, false);
        pathLength_SpeedAverage();
        this.addActor(img);
    }

    @Override
    public void act(float delta) {
        result = getValue(delta);
        // Centres the image on the curve horizontally; the curve point becomes its bottom edge.
        img.setPosition(result.x - img.getWidth() / 2, result.y);
    }

    // Advances along the spline at a roughly constant speed; once the end is passed the pawn is placed.
    private Vector2 getValue(float delta) {
        // For example, with pathLength 1,400,000 and speed 700000, about 2 s of frames pass before
        // updatePawn runs.
        if (dist > pathLength) {
            updatePawn();
        } else {

            dist += speed * delta;
            t = dist / pathLength;
            dt = t - tPrev;
            path.derivativeAt(derivative, tConstPrev);
            // Dividing the mean derivative length by the local one shrinks the step where the
            // curve moves fast. If the local derivative is twice the average, the parameter
            // advances half as far.
            tConst += dt * (speedAverage / derivative.len());
            path.valueAt(result, tConst);

            tPrev = t;
            tConstPrev = tConst;
        }
        return result;
    }


    // Approximates the spline length by summing derivative lengths over 20000 samples.
    private void pathLength_SpeedAverage() {
        pathLength = 0;

        // The float loop runs about 20001 times. The samples are summed without multiplying by
        // piece, so pathLength is about 20000 times the arc length.
        double piece = 1.0 / 20000.0f;
        for (float i = 0; i <= 1f; i += piece) {
            path.derivativeAt(result, i);
            pathLength += result.len();
        }
        // The mean derivative length, used in getValue to normalise each step.
        speedAverage = pathLength / 20000.0f;
    }

    private void updatePawn() {
       System.out.println("update pawn called");
        // The pawn's stored position is replaced by the end square getSnakesEnd returns for its
        // current position.
        img.parent.setPawnsCurrentPos(snakePlayScreen.snakesPath.getSnakesEnd(img.parent.getPawnsCurrentPos(img)),img);
        img.setPosition(SnakePawnsTravelingPath.alPawnsPath.get(img.parent.getPawnsCurrentPos(img)).x, SnakePawnsTravelingPath.alPawnsPath.get(img.parent.getPawnsCurrentPos(img)).y);
        // The rebuilt image is placed from the entry one index before the current position,
        // shifted 36 right and half the image height up.
        float x = SnakePawnsTravelingPath.alPawnsPath.get(img.parent.getPawnsCurrentPos(img) - 1).x + 36 - img.getWidth() / 2;
        float y = SnakePawnsTravelingPath.alPawnsPath.get(img.parent.getPawnsCurrentPos(img) - 1).y + img.getHeight() / 2;
        int playerId = img.id;
        snakePawns = img.parent;
        // Ids 1 and 3 rebuild player1 with pawn skin 1 as "red"; ids 2 and 4 rebuild player2 with
        // skin 2 as "yellow".
        if (playerId == 1 || playerId == 3) {
            System.out.println("SelectionPanel.pawnsImage_1 "+SelectionPanel.pawnsImage_1);
            SnakePawns.player1 = ObjectMethod.getMyImage(myGroup, snakePawns, "snakes/" + SelectionPanel.pawnsImage_1 + ".png", "red", x, y, 57, 67, 1, 1, 1, img.path, true, Touchable.disabled, img.parent.getPawnsCurrentPos(img),true);
        } else if (playerId == 2 || playerId == 4) {
            System.out.println("SelectionPanel.pawnsImage_2" + SelectionPanel.pawnsImage_2);
            SnakePawns.player2 = ObjectMethod.getMyImage(myGroup, snakePawns, "snakes/" + SelectionPanel.pawnsImage_2 + ".png", "yellow", x, y, 57, 67, 1, 1, 2, img.path, true, Touchable.disabled, img.parent.getPawnsCurrentPos(img),true);
        }
       // The turn changes only after the pawn is replaced. Then the path actor is removed and the
       // state cleared.
       snakePlayScreen.changeTurnPawns();
        snakePlayScreen.path.remove();
        clearAllValues();
    }

    /**
     * Resets the motion state to zero and drops the spline.
     */
    public void clearAllValues() {
        path = null;
        t = 0;
        tPrev = 0;
        dt = 0;
        tConst = 0;
        tConstPrev = 0;
        dist = 0;
        pathLength = 0;
        speedAverage = 0;
    }

}
