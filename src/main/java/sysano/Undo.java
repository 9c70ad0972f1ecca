/*
 * Records one move of a MySysano piece so it can be undone: its old cell, its new cell and any
 * captured piece. startUndoAction animates the piece back over 0.51 s, then puts it back in
 * ScreenGameplay.matrix and clears the new cell. If a piece was captured, it is re-added and one
 * is taken off the mover's side in wincount. The display then updates either the user circle
 * images or the count labels.
 */
package sysano;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;

public class Undo {
    MySysano img;
    /**
     * Read from img when the Undo is built, so the Undo must be created before img.i and img.j
     * change.
     */
    Ij imgoldpos;
    Ij imgnewpos;
    MySysano imgCut;
    Ij imgcutpos;
    Group group;
    /**
     * (i, j) is the cell the piece moved to; imgCut is null when nothing was captured.
     */
    public Undo(MySysano img, int i, int j, MySysano imgCut,Group group){
        this.img = img;
        this.imgoldpos = new Ij(img.i, img.j);
        this.imgnewpos = new Ij(i, j);
        this.imgCut = imgCut;
        if(imgCut!=null){
            imgcutpos = new Ij(imgCut.i, imgCut.j);
        }
        this.group = group;

    }
    public void startUndoAction(){
        // Target pixel: x = startx + block·j + gap·(j+1) and y = starty − block·i − gap·(i+1) −
        // 0.125·block. For example, with j = 2, block 100 and gap 10, x = startx + 230.
        img.addAction(Actions.sequence(Actions.moveTo(ScreenGameplay.startx+ScreenGameplay.block*imgoldpos.j+ScreenGameplay.gap*(imgoldpos.j+1), ScreenGameplay.starty-ScreenGameplay.block*imgoldpos.i-ScreenGameplay.gap*(imgoldpos.i+1)-ScreenGameplay.block*0.125f, 0.51f),
                Actions.run(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The matrix changes only after the move animation ends.
                                img.i = imgoldpos.i;
                                img.j = imgoldpos.j;
                                ScreenGameplay.matrix[img.i][img.j] = img.val;
                                ScreenGameplay.matrix[imgnewpos.i][imgnewpos.j] = 0;
                                if(imgCut!=null){
                                    group.addActor(imgCut);
                                    ScreenGameplay.matrix[imgCut.i][imgCut.j] = imgCut.val;
                                    // With viewcounter above 1, the score shows as circle images;
                                    // otherwise it shows as the two labels.
                                    if(HappyLudo.viewcounter>1){
                                        // If wincount[0] goes from 3 to 2, imgUser2[2] is reset to
                                        // the circle image; the bounds check skips indices outside
                                        // the array.
                                        if(img.parent==1 && ScreenGameplay.imgUser2!=null){
                                            ScreenGameplay.wincount[0]--;
                                            if(ScreenGameplay.wincount[0]>=0&&ScreenGameplay.wincount[0]<ScreenGameplay.imgUser2.length) {
                                                ScreenGameplay.imgUser2[ScreenGameplay.wincount[0]].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"circle.png"))));
                                            }
                                        }else{
                                            if(img.parent==2 && ScreenGameplay.imgUser1!=null) {
                                                ScreenGameplay.wincount[1]--;
                                                if(ScreenGameplay.wincount[1]>=0&&ScreenGameplay.wincount[1]<ScreenGameplay.imgUser1.length) {
                                                    ScreenGameplay.imgUser1[ScreenGameplay.wincount[1]].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"circle.png"))));
                                                }
                                            }
                                        }
                                    }else{
                                        // In this branch any parent other than 1 decrements
                                        // wincount[1], while the branch above changes wincount[1]
                                        // only for parent 2. Both labels are refreshed.
                                        if(img.parent==1){
                                            ScreenGameplay.wincount[0]--;
                                            ScreenGameplay.labelcount[0].setText(""+ScreenGameplay.wincount[0]);
                                            ScreenGameplay.labelcount[1].setText(""+ScreenGameplay.wincount[1]);
                                        }else{
                                            ScreenGameplay.wincount[1]--;
                                            ScreenGameplay.labelcount[0].setText(""+ScreenGameplay.wincount[0]);
                                            ScreenGameplay.labelcount[1].setText(""+ScreenGameplay.wincount[1]);
                                        }
                                    }
                                }
                            }
                        }
                )));
    }
}
