/*
 * Runs one match of a capture board game on libGDX, played on a 9 by 5 grid of points where two
 * sides of 16 pieces step to neighbouring points or jump an adjacent enemy piece to remove it.
 * show builds the stage and score widgets, init fills matrix and creates the board actors, and
 * changeTurn drives play: it either pulses the movable pieces for a human or schedules the CPU's
 * choice after a one second delay. Every move goes through movetodestination, which animates the
 * piece, updates matrix, removes any captured piece, chains further captures and then passes the
 * turn or opens the result panel through passwork. Move generation always calls getDirectionList
 * and then findValidDirection on shared lists, so their results hold only until the next such pair
 * of calls. In MODE 0, where side 1 is played by the CPU, each move is recorded so that
 * undorecursion can replay moves backwards.
 */
package sysano;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brasavex.parchisi.star.ludo.game.Constants;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import java.util.ArrayList;

/**
 * Acts both as the libGDX Screen and as an InputAdapter, and show puts it ahead of the stage in an
 * InputMultiplexer so that keyDown sees the back key first. Much of the state is static (matrix,
 * grid geometry, TURN, labels, score arrays). It is therefore shared by every instance and stays
 * until show or init overwrite it.
 */
public class ScreenGameplay extends InputAdapter implements Screen {

	public Stage stage;
	private Stage bgStage;
	static Group groupCommon;
	Group groupObject;
	/**
	 * touchObj1 is the piece chosen to move, tapped by the player or picked by the CPU, and
	 * touchObj2 is the tapped hint ball that names its target. Both are set to null when the move
	 * animation ends, and a hint tap can start a move only while touchObj2 is null.
	 */
	private MySysano touchObj1,touchObj2;
	/**
	 * The enemy piece that the move in progress will remove. It is found with findenemy before
	 * movetodestination runs, and the delayed capture step takes it off the board and sets it back
	 * to null.
	 */
	private MySysano cutObj;
	/**
	 * Eight hint balls and eight guide segments, with one slot per direction as drawhint uses
	 * them: 0 right, 1 left, 2 up, 3 down, 4 up-left, 5 down-right, 6 up-right, 7 down-left.
	 */
	private MySysano hintBall[],hintRect[];
	boolean isBackPressed;
	public static Label labelTurn,labelUndo;
	public static int row,col;
	/**
	 * matrix[i][j] holds -1 for the eight grid cells that are not board points, 0 for an empty
	 * point, and 1 or 2 for the side whose piece stands there. Move generation reads it, while
	 * movetodestination and the capture step write it.
	 */
	public static int [][]matrix;
	/**
	 * Geometry shared by all placement code: the piece on point (i, j) sits at x = startx +
	 * j*block + (j+1)*gap and y = starty - i*block - (i+1)*gap - block*0.125, so row numbers grow
	 * downward on screen. init sets gap to 0, so the gap terms add nothing.
	 */
	public static float startx,gap,starty,block;
	/**
	 * startx shifted right by a quarter block; line segments and guide segments are placed from it
	 * rather than from startx.
	 */
	float startxx;
	
	boolean ispause;
	
	public static Image[] imgUser1,imgUser2;
	Group groupPass;
	
	public static Label[] labeluser,labelcount;
	/**
	 * wincount[0] counts pieces taken by side 1 and wincount[1] pieces taken by side 2. A value of
	 * 16 means the other side has lost every piece, and movetodestination then ends the match.
	 */
	public static int wincount[];
	private Image[]imgRect;
	private Image imgUndo,imgUndoBox;
	private MySysano imgSysanoDummy;
	/**
	 * undoOld is the entry undone in the previous step of undorecursion. isoncerecursionofOpponent
	 * records that the replay has already crossed from one side's entries to the other's. Both are
	 * reset whenever a replay finishes.
	 */
	private Undo undoOld;
	boolean isoncerecursionofOpponent;
	
	private ShapeRenderer shapeRendererObj;
	/**
	 * Captures made since the turn last passed; changeTurn shows a streak banner when this is
	 * above 1, then resets it.
	 */
	int killcounter;
	/**
	 * TURN is 0 or 1. TURN 0 moves side 2's pieces and TURN 1 moves side 1's; in MODE 0, TURN 1 is
	 * the CPU.
	 */
	public static int TURN;
	Image imgkill;
	
	//systemmovementlist
	private ArrayList<ArrayList<Ij>> alsystemescapeenemypos=new ArrayList<>();
	private ArrayList<Boolean> alsystemescapeenemyexist=new ArrayList<>();
	/**
	 * alsystemimg and the alsystemdirvalid, alsystemdirvalidcut and alsystemdirvalidcutpath lists
	 * are kept parallel. Index k describes the k-th movable piece: copies of its targets, its
	 * capture landings and the cells it jumps over, with null when it has no capture. The two
	 * escape lists filled by escapingfromenemy use the same indexing.
	 */
	private ArrayList<MySysano> alsystemimg=new ArrayList<>();
	private ArrayList<ArrayList<Ij>> alsystemdirvalid=new ArrayList<>();
	private ArrayList<ArrayList<Ij>> alsystemdirvalidcut=new ArrayList<>();
	private ArrayList<ArrayList<Ij>> alsystemdirvalidcutpath=new ArrayList<>();
	/**
	 * Reused by getTurnPos on every call instead of allocating a new vector.
	 */
	Vector2 vecturnpos=new Vector2();
	// set when the cpu has no move left
	public boolean finalGheraw=false;
	/**
	 * Undo entries in move order, one per call to movetodestination, which includes each step of a
	 * capture chain. The list is filled only when the undo button exists.
	 */
	private ArrayList<Undo> alundo;
	/**
	 * Pieces that are pulsing because they have at least one move. On a human turn, changeTurn
	 * treats an empty list as that side having no move.
	 */
	ArrayList<MySysano> alhint=new ArrayList<>();
	//localvar
	ArrayList<Ij>aldummydir=new ArrayList<>();
	ArrayList<Ij>alcut=new ArrayList<>();
	ArrayList<Ij>aldirValid=new ArrayList<>();
	ArrayList<Ij>aldirValidCut=new ArrayList<>();
	ArrayList<Ij>aldirValidCutPath=new ArrayList<>();
	
	@Override
	public void show() {

		// groupCommon is added before groupObject, so score widgets and buttons are drawn beneath
		// the board pieces and hints.
		stage=new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT));
		groupCommon=new Group();
		stage.addActor(groupCommon);
		groupObject=new Group();
		stage.addActor(groupObject);
		
		shapeRendererObj=new ShapeRenderer();
		shapeRendererObj.setProjectionMatrix(stage.getCamera().projection);
		alundo=new ArrayList<Undo>();
		
		// The background has its own Stage with a default viewport, and render draws it before the
		// game stage.
		bgStage=new Stage();
		HappyLudo.drawBg(LoadAssets.menubg_texture, bgStage);
		
		// A scratch piece that the CPU puts on capture landings to test for follow-up captures
		// without moving a real piece; later code changes only its i, j and parent.
		imgSysanoDummy=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"r1.png"), groupCommon, Color.DARK_GRAY, 0, 0, 0, -1, 0, 0, 0.1f, 0.1f, 1, true, Touchable.disabled);

		// viewcounter picks one of three layouts. Layout 1 shows a score panel with numeric
		// counts, layout 2 shows two blocks of 16 circles above and below the board, and layout 3
		// shows columns of 16 circles along the left and right edges.
		if(HappyLudo.viewcounter==1)
		{
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"scorepanel.png", 0, 80f, HappyLudo.width, 80f, 1, 1, true, Touchable.disabled);
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"red.png", 72f,96f, 168f, 57.6f, 1, 1, true, Touchable.disabled);
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"green.png", 240f,96f, 168f, 57.6f, 1, 1, true, Touchable.disabled);
		}
		else if(HappyLudo.viewcounter==2)
		{
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"rect.png", 0,730.4f, HappyLudo.width, 69.6f, 1, 1, true, Touchable.disabled);
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"rect.png", 0,88f, HappyLudo.width, 69.6f, 1, 1, true, Touchable.disabled);
			imgRect=new Image[2];
			imgRect[0]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+(HappyLudo.MODE==0?"youbtn":"user1btn")+".png",12f,99.2f, 105.6f, 48f, 1, 1, true, Touchable.disabled);
			imgRect[1]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+(HappyLudo.MODE==0?"cpubtn":"user2btn")+".png",362.4f,742.4f, 105.6f,48f, 1, 1, true, Touchable.disabled);
			imgUser1=new Image[16];
			imgUser2=new Image[16];
			// Index i*8+j runs left to right along the upper row (i=0, y 756.8) and then along the
			// lower row (y 725.6), and captures fill the circles in that order.
			for(int i=0;i<2;i++)
			{
				for(int j=0;j<8;j++)
				{
					imgUser1[i*8+j]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"circle.png",24f+j*38.4f,756.8f-i*31.2f, 48f, 48f,1, 1, true, Touchable.disabled);
				}
			}
			for(int i=0;i<2;i++)
			{
				for(int j=0;j<8;j++)
				{
					imgUser2[i*8+j]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"circle.png",j*38.4f+143.04f,114.4f-i*31.2f, 48f, 48f,1, 1, true, Touchable.disabled);
				}
			}
		}
		else if(HappyLudo.viewcounter==3)
		{
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"rectl.png", 0,172f, 57.6f, 480f, 1, 1, true, Touchable.disabled);
			GetObjects.getImage(groupCommon, HappyLudo.strPkg+"rectr.png", 422.4f,236f, 57.6f, 480f, 1, 1, true, Touchable.disabled);
			imgRect=new Image[2];
			imgRect[0]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+(HappyLudo.MODE==0?"youbtn":"user1btn")+".png",0,99.2f, 105.6f, 48f, 1, 1, true, Touchable.disabled);
			imgRect[1]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+(HappyLudo.MODE==0?"cpubtn":"user2btn")+".png",374.4f,742.4f, 105.6f,48f, 1, 1, true, Touchable.disabled);
			imgUser1=new Image[16];
			imgUser2=new Image[16];
			// The indices run against the loop. imgUser2[0] comes from j=15 at y = 600 - 15*28.8 =
			// 168 and imgUser2[15] sits at y = 600, so this column fills upward. imgUser1[0] comes
			// from i=15 at y = 666.4 and imgUser1[15] sits at 234.4, so that column fills
			// downward.
			for(int j=15;j>=0;j--)
			{
				imgUser2[15-j]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"circle.png",4.8f,600f-j*28.8f, 48f, 48f,1, 1, true, Touchable.disabled);
			}
			for(int i=15;i>=0;i--)
			{
				imgUser1[15-i]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"circle.png",427.2f,i*28.8f+234.4f, 48f, 48f,1, 1, true, Touchable.disabled);
			}
		}
		labeluser=new Label[2];
		labelcount=new Label[2];
		wincount=new int[2];
		if(HappyLudo.viewcounter==1)
		{
			// labeluser is created only in layout 1; in the other layouts it stays null.
			labeluser[0]=GetObjects.getLabel(groupCommon, HappyLudo.MODE==0?"User : ":"User1 : ", HappyLudo.font, Color.WHITE, 120f,268f, 24f, true, Touchable.disabled, false, Align.center);
			labeluser[1]=GetObjects.getLabel(groupCommon, HappyLudo.MODE==0?"CPU : ":"User2 : ", HappyLudo.font, Color.WHITE, 283.2f,268f, 24f, true, Touchable.disabled, false, Align.center);
			labelcount[0]=GetObjects.getLabel(groupCommon, ""+wincount[0], HappyLudo.font, Color.WHITE, 182.4f,268f, 24f, true, Touchable.disabled, false, Align.center);
			labelcount[1]=GetObjects.getLabel(groupCommon, ""+wincount[1], HappyLudo.font, Color.WHITE, 345.6f,268f, 24f, true, Touchable.disabled, false, Align.center);
			
			// Dark overlays cover the red and green panels. changeTurn hides the overlay of the
			// side to move, so that side's panel shows uncovered.
			imgRect=new Image[2];
			imgRect[0]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"darkrect.png", 72f,96f, 168f, 57.6f, 1, 1, true, Touchable.disabled);
			imgRect[1]=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"darkrect.png", 240f,96f, 168f, 57.6f, 1, 1, true, Touchable.disabled);
			
		}
		else if(HappyLudo.viewcounter>1)
		{
			// Layouts 2 and 3 show captures as circles, so these labels hold empty text. They
			// still exist because clean sets text on every labelcount entry.
			labelcount[0]=GetObjects.getLabel(groupCommon, "", HappyLudo.font, Color.WHITE, 182.4f,268f, 24f, true, Touchable.disabled, false, Align.center);
			labelcount[1]=GetObjects.getLabel(groupCommon, "", HappyLudo.font, Color.WHITE, 345.6f,268f, 24f, true, Touchable.disabled, false, Align.center);		
		}
		labelTurn=GetObjects.getLabel(groupCommon, "", HappyLudo.fontTurn, Color.WHITE, 182.4f,268f, 24f, true, Touchable.disabled, false, Align.center);
		if(HappyLudo.MODE==0)
		{
			// The undo button and its counter bubble exist only in MODE 0. In other modes imgUndo
			// stays null, movetodestination then records nothing in alundo, and each branch that
			// touches imgUndo checks for null first.
			imgUndo=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"undo.png",384f , (HappyLudo.viewcounter==3?0.13f:0.29f)*HappyLudo.height, 72f, 38.4f, 1,true, Touchable.enabled, "undo");
			imgUndoBox=GetObjects.getImage(groupCommon, HappyLudo.strPkg+"chat.png",imgUndo.getX()+imgUndo.getWidth()/2, imgUndo.getY()+imgUndo.getHeight(), 36f, 33.6f, 1,true, Touchable.disabled, null);
			// Shows the number of undos left, or the text Ad when none are left, because a tap
			// then offers a rewarded video instead.
			labelUndo=GetObjects.getLabel(groupCommon, ""+(HappyLudo.UNDO_VAL>0?HappyLudo.UNDO_VAL:"Ad"), HappyLudo.fontUndo, Color.WHITE, imgUndo.getX()+40.8f , imgUndo.getY()+44.8f, 24f, true, Touchable.disabled, false, Align.center);
		}
		groupCommon.addListener(new InputListener() {
			@Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer counts. With touchable set to true, hit returns the
				// deepest visible, touchable actor under the point. The listener returns false, so
				// it does not claim the touch.
				if(pointer!=0)return false;
				 Actor actor=groupCommon.hit(x, y, true);
				 if(actor!=null && actor.getName()!=null)
				 {
					 if("play".equals(actor.getName()))
						{
							actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {	public void run() {	stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.run(new Runnable() {public void run() {
							}}),Actions.fadeIn(0.25f)));}})));
						}
					 else if("undo".equals(actor.getName()) && HappyLudo.UNDO_VAL>0 && alundo.size()>0 && isUser(TURN))
					 {
						 // An undo is allowed only when undos remain, a move has been recorded and
						 // the side to move is human. Touch on both groups stays off for the whole
						 // replay, and undorecursion turns it back on when the replay stops.
						 if(imgUndo!=null)imgUndo.setColor(Color.DARK_GRAY);
							actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {	public void run() {
								groupCommon.setTouchable(Touchable.disabled);
								groupObject.setTouchable(Touchable.disabled);
								// The streak banner is removed only once its show-and-hide
								// sequence has finished.
								if(imgkill!=null && imgkill.getActions().size==0)
									{
									imgkill.clearActions();
									imgkill.remove();
									}
								// Stops the pulse on movable pieces and hides the hint balls, so
								// they do not point at moves from the position being undone.
								for(int i=0;i<alhint.size();i++)
								{
									alhint.get(i).clearActions();
									alhint.get(i).setScale(1);
								}
								for(int i=0;i<hintBall.length;i++)
								{
									hintBall[i].setVisible(false);
								}
								// One undo is spent per button press, however many moves the
								// replay then takes back.
								HappyLudo.UNDO_VAL--;
								labelUndo.setText(""+(HappyLudo.UNDO_VAL>0?HappyLudo.UNDO_VAL:"Ad"));
								undorecursion();
							}})));
					 }
					 else if("undo".equals(actor.getName()) && HappyLudo.UNDO_VAL==0 && isUser(TURN))
					 {
						 // When no undos are left, the button offers a rewarded video if one is
						 // loaded; nothing else changes here.
						 if(HappyLudo.adsObj!=null && HappyLudo.adsObj.isRewardVideoLoaded())
						 {
							 HappyLudo.adsObj.showRewardVideo();
						 }
					 }
				 }
				 
				return false;
			}
			});
		// init builds the board and calls changeTurn, so the first turn is set up before input is
		// attached.
		init(); 
		
		// This screen comes first in the multiplexer so that keyDown handles back and escape.
		// keyDown returns false, so the stage still receives every event.
		Gdx.input.setInputProcessor(new InputMultiplexer(this,stage));
		Gdx.input.setCatchBackKey(true);//back key is handled in keyDown
	}
	
	/**
	 * Undoes one recorded move per call, newest first, and calls itself again 0.55 s later so that
	 * each startUndoAction gets time before the next one starts. The replay goes through
	 * consecutive entries of one piece, crosses once to the other side's entries, and stops at the
	 * next change of piece. Example in MODE 0: the list ends with the user's single move by piece
	 * A and then the CPU's two-capture chain by piece B. Both B entries are undone, then A is
	 * undone with the opponent flag set, and the earlier entry of another piece stops the replay
	 * while the turn is kept.
	 */
	public void undorecursion()
	{
		if(alundo.size()>0)
		{
			Undo undo=alundo.get(alundo.size()-1);
			// stop once a different piece of the same side (or the opponent's second piece) is reached
			if(undoOld!=null && undoOld.img!=undo.img && (isoncerecursionofOpponent || undoOld.img.parent==undo.img.parent))
			{
				// On stopping, touch is given back, the undo button is brightened, and
				// changeTurn(false) leaves TURN as it is. In MODE 0 that is the human's turn,
				// because undo is accepted only then.
				groupCommon.setTouchable(Touchable.enabled);
				groupObject.setTouchable(Touchable.enabled);
				if(imgUndo!=null)imgUndo.setColor(Color.WHITE);
				changeTurn(false);
				undoOld=null;
				isoncerecursionofOpponent=false;
				return;
			}
			// Reaching an entry of the other side means the replay has crossed over. After this,
			// only the rest of that piece's entries are taken back.
			if(undoOld!=null && undoOld.img.parent!=undo.img.parent)
				isoncerecursionofOpponent=true;
			undo.startUndoAction();
			// The entry is removed only after the delay. The next call then compares it, as
			// undoOld, with the new last entry in the stop test.
			groupCommon.addAction(Actions.sequence(Actions.delay(0.55f),Actions.run(new Runnable() {
				@Override
				public void run() {
					undoOld=undo;
					alundo.remove(undo);
					undorecursion();
				}})));

		}
		else
		{
			groupCommon.setTouchable(Touchable.enabled);
			groupObject.setTouchable(Touchable.enabled);
			if(imgUndo!=null)imgUndo.setColor(Color.WHITE);
			//if only the user's move was undone the turn passes on again
			changeTurn(!isoncerecursionofOpponent);
			undoOld=null;
			isoncerecursionofOpponent=false;
		}
	}
	
	/**
	 * Static so that it can be called without a screen instance. It adds three undos, updates the
	 * counter if it exists, saves, and shows a message that rises 120 units while it fades over
	 * one second and then removes itself. It uses the static groupCommon, so show must have run
	 * first.
	 */
	public static void increaseUndoVal()
	{
		HappyLudo.UNDO_VAL+=3;
		if(labelUndo!=null)labelUndo.setText(""+HappyLudo.UNDO_VAL);
		HappyLudo.gameObj.saveData();
		
		Label labelMsg=GetObjects.getLabel(groupCommon, "3 undo Added", HappyLudo.fontUndo, Color.WHITE, 415.2f, 280f, 24f, true, Touchable.disabled, false, Align.center);
		labelMsg.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(1),Actions.moveBy(0, 120f,1)),Actions.removeActor()));
	}
	
	/**
	 * Builds a fresh board: fills matrix, draws the line segments, creates the hidden guide
	 * segments and hint balls, places 16 pieces per side, starts the first turn and attaches the
	 * piece touch listener. show runs it, and retry runs it again after clean has emptied
	 * groupObject. In libGDX, Group.clear also removes that group's listeners and actions, so the
	 * listener from touchwork is not added twice.
	 */
	public void init()
	{
		hintRect=new MySysano[8];
		hintBall=new MySysano[8];
		
		row=9;
		col=5;
		// The grid is 9 rows by 5 columns, and the top two and bottom two rows form triangles.
		// Cells (0,1), (0,3), (8,1), (8,3), (1,0), (1,4), (7,0) and (7,4) are marked -1, and the
		// other 37 cells are points.
		matrix=new int[row][col];
		// Example: if width were 480 in layout 1, startx would be 60 and, with gap 0, block = (480
		// - 120) / 5 = 72. Pieces in column 4 would then start at x = 60 + 4*72 = 348.
		startx=(HappyLudo.viewcounter==1?0.125f:0.16f)*HappyLudo.width;
		gap=0f/(col+1);
		starty=HappyLudo.viewcounter==1?740f:688f;
		block=(HappyLudo.width-startx*2-gap*(col+1))/col;
		startxx=startx+block*0.25f;
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<col;j++)
			{
				if(((i==0 || i==row-1) && (j==1 || j==3))
				||((i==1 || i==row-2) && (j==0 || j==col-1)))
				matrix[i][j]=-1;
				else matrix[i][j]=0;
			}
		}

		Color color=Color.WHITE;	
		// Draws the board lines as thin actors of the piece type: h.png for horizontal segments,
		// v.png for vertical ones, and r2.png and r1.png for the two diagonal slants. Each
		// condition picks the points where a segment of that kind starts. On rows 0 and 8 a
		// horizontal segment is two blocks long, because the points there are two columns apart.
		// All segments are Touchable.disabled, so taps pass through them to pieces and hint balls.
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<col;j++)
			{
				if(matrix[i][j]==0 && !(((i==1 || i==row-2) && j>=col-2) || (j>=col-1 && (i!=1 && i!=row-2))))
				{
					new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"h.png"),groupObject,color,i,j,matrix[i][j],-1, startxx+j*block+(j+1)*gap+block*0.2f, starty-i*block-gap*(i+1)+block*0.35f, (i==0 || i==row-1) && j<col-1?block*2:block, block*0.05f, 1,true, Touchable.disabled);
				}
				if(matrix[i][j]==0 && ((i>1 && i<6) || (j==2 && i<row-1)))
				{
					new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"v.png"),groupObject,color,i,j,matrix[i][j],-1, startxx+j*block+(j+1)*gap+block*0.2f, starty-i*block-gap*(i+1)-block*0.64f, block*0.05f, block*1.035f, 1,  true, Touchable.disabled);
				}
				if(matrix[i][j]==0 && ((i==j && i<4) || ((i+j)%2==0  && i>1 && i<6 && j<4) || (i==6 && j==2) || (i==7 && j==3)))
				{
					new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"r2.png"),groupObject,color,i,j,matrix[i][j],-1, startxx+j*block+(j+1)*gap+block*0.2f+block*0.01f, starty-i*block-(i+1)*gap-gap-block*0.65f+block*0.01f, block+block*0.02f, block+block*0.02f, 1,  true, Touchable.disabled);
				}
				if(matrix[i][j]==0 && (((i+j)==col-1 && j>0) || ((i+j)==6 && i>1 && i<6 && j<col && j>0) || ((i+j)==8 && i>3 && i<row && j<col && j>0) ))
				{
					new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"r1.png"),groupObject,color,i,j,matrix[i][j],-1, startxx+j*block+(j+1)*gap+block*0.2f-block-block*(0.01f*(i==3 && j==1?0:1)), starty-i*block-(i+1)*gap-gap-block*0.65f+block*0.01f, block+block*0.02f, block+block*0.02f, 1,  true, Touchable.disabled);
				}
			}
		}
		// Creates the eight guide segments hidden and in blue. drawhint later sets their position,
		// size and rotation, so the values given here matter mainly for the texture, plus a
		// starting rotation of 45 or -45 for slots 4 to 7.
		for(int i=0;i<hintRect.length;i++)
		{
			if(i<2)hintRect[i]=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"h.png"),groupObject,Color.BLUE,i,0,0,-1, startxx+gap+block*0.2f, starty-i*block-gap*(i+1)+block*0.35f, (i==0 || i==row-1) && col-1>0?block*2:block, block*0.05f, 1,  false, Touchable.disabled);
			else if (i<4)hintRect[i]=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"v.png"),groupObject,Color.BLUE,i,0,matrix[i][0],-1, startxx+gap+block*0.2f, starty-i*block-gap*(i+1)-block*0.64f, block*0.05f, block*1.035f, 1,  false, Touchable.disabled);
			else if (i<6){hintRect[i]=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"h.png"),groupObject,Color.BLUE,i,0,matrix[i][0],-1, startxx+gap+block*0.65f+block*0.02f*i-(i>4?block*0.08f:0), starty-i*block-gap*(i+1)-block*0.85f+(i>4 && i<row-2?block*0.05f:0), block*0.05f, block*1.44f, 1,  false, Touchable.disabled);hintRect[i].setRotation(45);}
			else if (i<8){hintRect[i]=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"h.png"),groupObject,Color.BLUE,i,0,matrix[i][0],-1, startxx+gap-0.3f*block+(i>4?block*0.05f:0), starty-i*block-gap*(i+1)-block*0.85f+(i>4 && i<row-1?block*0.05f:0), block*0.05f, block*1.44f, 1,  false, Touchable.disabled);hintRect[i].setRotation(-45);}
		}
		// Every point outside row 4 gets a piece: rows 0 to 3 become side 1 (c3.png) and rows 5 to
		// 8 side 2 (c4.png). Rows 0 and 1 have 3 points each and rows 2 and 3 have 5 each, so each
		// side starts with 16 pieces, and the five points of row 4 are the only empty ones.
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<col;j++)
			{
				if(matrix[i][j]==0 && i!=4)
				{
					matrix[i][j]=!(i<4)?2:1;
					new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"c"+(i<4?3:4)+".png"), groupObject, Color.WHITE, i, j, matrix[i][j],matrix[i][j], startx+j*block+(j+1)*gap, starty-i*block-gap*(i+1)-block*0.125f, block, block, 1, true, Touchable.enabled);
				}
			}
		}

		// Hint balls are created hidden and touchable. drawhint moves them onto target points and
		// gives each one its point with setij. They are built with -1 where pieces pass their
		// side, and the touch listener tells them apart by parent == -1.
		for(int i=0;i<hintBall.length;i++)
		{
			hintBall[i]=new MySysano(GetObjects.getAssetTexture(HappyLudo.strPkg+"c1.png"),groupObject,Color.WHITE,i,0,matrix[i][0],-1, startx+gap+block*0.08f, starty-i*block-(i+1)*gap,block,block,1, false, Touchable.enabled);
		}
		// In MODE 0 the human (TURN 0) always starts; in the two-player mode the first side is
		// random. changeTurn(false) sets up that turn without advancing it.
		TURN=HappyLudo.MODE==0?0:HappyLudo.randomObj.nextInt(2);
		changeTurn(false);
		touchwork();
	}
	
	/**
	 * Slides img to (placei, placej) over 0.51 s and removes cutObj halfway, if one is set. Every
	 * call in this file passes touchObj1 as img, and the completion step relies on that when it
	 * writes touchObj1.parent into matrix. After a capture it looks for a further capture by the
	 * same piece and either lets a human choose or makes it directly. One turn can therefore chain
	 * several calls before changeTurn(true) runs once at the end.
	 */
	public void movetodestination(final MySysano img,final int placei,final int placej,final boolean iscut)
	{
		// The undo entry records the piece, its target and the piece being captured before
		// anything changes. The button is greyed out and disabled until changeTurn enables it
		// again on a human turn.
		if(imgUndo!=null)
		{
			imgUndo.setColor(Color.DARK_GRAY);
			imgUndo.setTouchable(Touchable.disabled);
			Undo undo=new Undo(img, placei,placej, cutObj, groupObject);
			alundo.add(undo);
		}
		hideHints();
		// The capture counts toward killcounter at once, but the board update waits 0.255 s, half
		// of the 0.51 s move, so the jumped piece disappears as the mover passes over it. Clearing
		// its matrix cell frees that point for later move checks.
		if(cutObj!=null)
		{
			killcounter++;
			if(HappyLudo.viewcounter==1)
			{
				// In layout 1, a copy of the captured piece flies from its point to the capturing
				// side's panel while it fades. The numeric counts are refreshed only when that
				// flight ends.
				final Image imgc=GetObjects.getImage(groupCommon, HappyLudo.strPkg+(cutObj.parent==1?"c3":"c4")+".png",cutObj.getX(), cutObj.getY(), cutObj.getWidth(), cutObj.getHeight(), 1, 1, true, Touchable.disabled);
				groupObject.addAction(Actions.sequence(Actions.delay(0.255f),Actions.run(new Runnable() {	public void run() {
					cutObj.remove();
					matrix[cutObj.i][cutObj.j]=0;
					cutObj=null;
					if(img.parent==1)wincount[0]++;
					else if(img.parent==2)wincount[1]++;
					if(HappyLudo.viewcounter==1){
					imgc.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.6f),Actions.moveTo(img.parent==1?imgRect[0].getX()+imgRect[0].getWidth()*0.25f:imgRect[1].getX()+imgRect[0].getWidth()*0.25f,img.parent==1?imgRect[0].getY():imgRect[1].getY(),0.52f)),Actions.run(new Runnable() {	public void run() {
						imgc.remove();
						labelcount[0].setText(""+wincount[0]);
						labelcount[1].setText(""+wincount[1]);
						}})));
					}
				}})));
				
			}
			else if(HappyLudo.viewcounter>1)
			{
				groupObject.addAction(Actions.sequence(Actions.delay(0.255f),Actions.run(new Runnable() {	public void run() {
					cutObj.remove();
					matrix[cutObj.i][cutObj.j]=0;
					if(img.parent==1)
					{
						// The circle at index wincount, read before the increment, gets the
						// captured side's texture: a capture by side 1 fills imgUser2, and a
						// capture by side 2 fills imgUser1. With wincount[0] = 3, side 1's fourth
						// capture colours imgUser2[3]. Each side has only 16 pieces to lose, which
						// matches the 16 circles.
						if(imgUser2!=null && imgUser2[wincount[0]]!=null)
							imgUser2[wincount[0]].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"c4.png"))));
						wincount[0]++;
					}
					else if(img.parent==2)
					{
						if(imgUser1!=null && imgUser1[wincount[1]]!=null)
							imgUser1[wincount[1]].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"c3.png"))));
						wincount[1]++;
					}
					cutObj=null;
				}})));								
			}
		}
		// When the slide ends, matrix is updated (the old cell emptied and the new cell set to the
		// mover's side), the piece's i and j follow it, and both touch slots are cleared so that a
		// new selection can start.
		img.addAction(Actions.sequence(Actions.moveTo(startx+placej*block+(placej+1)*gap, starty-placei*block-gap*(placei+1)-block*0.125f, 0.51f),Actions.run(new Runnable() {	public void run() {
			matrix[img.i][img.j]=0;
			matrix[placei][placej]=touchObj1.parent;
			img.i=placei;img.j=placej;
			touchObj1=touchObj2=null;
			boolean cpunrecur=false;
			//after a cut check whether the same piece can cut again
			if(iscut)
			{
				// Runs only after a capture. The four CPU lists are reused to hold this one
				// piece's options, so the code below handles a follow-up capture the same way for
				// both sides.
				alsystemimg.clear();
				alsystemdirvalidcut.clear();
				alsystemdirvalid.clear();
				alsystemdirvalidcutpath.clear();
				getDirectionList(img.i,img.j);
				findValidDirection(img,img.parent==1?2:1);
				if(aldirValid.size()>0)
				{
					alsystemimg.add(img);
					alsystemdirvalid.add(new ArrayList<>(aldirValid));
					alsystemdirvalidcut.add(aldirValidCut.size()>0?new ArrayList<>(aldirValidCut):null);
					alsystemdirvalidcutpath.add(aldirValidCutPath.size()>0?new ArrayList<>(aldirValidCutPath):null);
				}
				// A human with more than one follow-up capture chooses. Touch is enabled,
				// touchObj1 stays on this piece, only the capture landings are drawn as hints, and
				// the turn waits for a tap. With exactly one follow-up, or on the CPU's turn, the
				// loop below makes the first capture at once.
				if(isUser(TURN) && alsystemdirvalidcut.size()>0 && alsystemdirvalidcut.get(0)!=null && alsystemdirvalidcut.get(0).size()>1)
				{
					groupObject.setTouchable(Touchable.enabled);
					touchObj1=img;
					drawhint(img, aldirValidCut);
					return;
				}
				for(int i=0;i<alsystemdirvalidcut.size();i++)
				{
					if(alsystemdirvalidcut.get(i)!=null && alsystemdirvalidcut.get(i).size()>0)
					{
						touchObj1=alsystemimg.get(i);
						Ij ij=alsystemdirvalidcut.get(i).get(0);
						Ij ijpath=alsystemdirvalidcutpath.get(i).get(0);
						cutObj=findenemy(ijpath.i,ijpath.j,touchObj1.parent==1?2:1);
						movetodestination(touchObj1,ij.i,ij.j,cutObj!=null);
						cpunrecur=true;
						break;
					}
				}
			}
			// The turn passes only when no chained move was started and neither side has taken 16
			// pieces; when a side has taken 16, the result panel opens instead.
			if(wincount[0]<16 && wincount[1]<16)
			{
				if(!cpunrecur)changeTurn(true);
			}
			else
			{
				passwork();
			}
		}
		})));
	}
	
	/**
	 * Hides every hint ball and guide segment. Both arrays have eight slots, so one loop bound
	 * serves both.
	 */
	public void hideHints()
	{
		for(int i=0;i<hintBall.length;i++)
		{
			hintBall[i].setVisible(false);
			hintRect[i].setVisible(false);
		}
	}
	
	/**
	 * Clears to black, draws the background stage, then advances and draws the game stage. While
	 * paused the stage is not acted, so animations, delays and the CPU's one second wait all stop
	 * until resume.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		bgStage.draw();
		if(!ispause)stage.act();
		stage.draw();
    }

	/**
	 * After the viewport update, the camera is centred on (240, 400). That world point stays in
	 * the middle of the screen whatever the window's shape, and ExtendViewport widens the visible
	 * area around it.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		stage.getCamera().position.x=240f;
		stage.getCamera().position.y=400f;
		stage.getCamera().update();
	}

	@Override
	public void pause() { ispause=true;}

	@Override
	public void resume() { ispause=false;}
	
	/**
	 * clean runs before dispose because it uses groupObject, the undo list and the circle images,
	 * which dispose then removes.
	 */
	@Override
	public void hide() 
	{
		clean();
		isBackPressed=false;
		dispose();
	}

	/**
	 * Frees both stages and the shape renderer and detaches the groups. In layouts 2 and 3 the
	 * static circle arrays are set to null entry by entry, so later readers must check for null,
	 * as the capture step does.
	 */
	@Override
	public void dispose() 
	{
		bgStage.clear();bgStage.dispose();
		stage.dispose();shapeRendererObj.dispose();
		if(groupCommon!=null){groupCommon.clear();groupCommon.remove();}
		if(groupObject!=null){groupObject.clear();groupObject.remove();}
		if(groupPass!=null){groupPass.clear();groupPass.remove();}
        if(HappyLudo.viewcounter>1 && imgUser1!=null)
        {
            for(int i=0;i<imgUser1.length;i++)
            {
                if(imgUser1[i]!=null){imgUser1[i].remove(); imgUser1[i]=null;}
                if(imgUser2[i]!=null){imgUser2[i].remove(); imgUser2[i]=null;}
            }
        }
	}
	/**
	 * Resets a finished or abandoned match to an empty board. It drops the undo entries, removes
	 * every board actor from groupObject, zeroes the streak and capture counts, sets the count
	 * labels to 0 in layout 1 or to empty text otherwise, and turns every capture circle back to
	 * circle.png. It rebuilds nothing, so init must follow before play continues.
	 */
	public void clean()
	{
		alundo.clear();
		groupObject.clear();
		killcounter=0;
		for(int i=0;i<wincount.length;i++) wincount[i]=0;
		if(labelcount!=null)
		for(int i=0;i<labelcount.length;i++)
			if(HappyLudo.viewcounter==1)labelcount[i].setText("0");
			else labelcount[i].setText("");
		if(HappyLudo.viewcounter>1)
		for(int i=0;i<imgUser1.length;i++)
		{
			if(imgUser1[i]!=null)imgUser1[i].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"circle.png"))));
			if(imgUser2[i]!=null)imgUser2[i].setDrawable(new SpriteDrawable(new Sprite(GetObjects.getAssetTexture(HappyLudo.strPkg+"circle.png"))));
		}
	}
	/**
	 * Back or escape leaves for the main screen only once. isBackPressed blocks repeats during the
	 * 0.25 s fade, and passwork also sets it, so the key is ignored while the result panel is up.
	 * The interstitial call, when an ads object exists, comes before the fade.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if(keycode==Keys.BACK || keycode==Keys.ESCAPE)
		{
			if(!isBackPressed)
			{
				isBackPressed=true;
				if(HappyLudo.adsObj!=null)HappyLudo.adsObj.showInterstitial();
				stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.run(new Runnable() {public void run() {
					HappyLudo.gameObj.setScreen(new MainScreen());}}),Actions.fadeIn(0.25f)));
			}
		}
		return false;
	}

	/**
	 * Handles taps on the board in two steps. A tap on a piece of the side to move computes its
	 * moves, shows them with drawhint and, if there is at least one, stores the piece in
	 * touchObj1. A later tap on a visible hint ball stores it as touchObj2, checks whether its
	 * point is a capture landing and starts the move. The shared move lists must still hold the
	 * selected piece's results at that second tap, because findValidDirection is not run again
	 * then.
	 */
	public void touchwork()
{
	groupObject.addListener(new InputListener()
	{
		@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(pointer!=0)return false;
				 Actor actor=groupObject.hit(x, y, true);
				 if(actor!=null && actor instanceof MySysano)
				 {
					 MySysano sysano=(MySysano)actor;
					 // In MODE 0 only side 2, the human's pieces, can be picked. In MODE 1 either
					 // side can be picked, but it must match TURN: side 2 on TURN 0 and side 1 on
					 // TURN 1.
					 if((HappyLudo.MODE==0 && sysano.parent==2 || HappyLudo.MODE==1) && isUser(TURN) && sysano.parent==(TURN==0?2:1))
					 {
						 
						 getDirectionList(sysano.i,sysano.j);
						 findValidDirection(sysano,sysano.parent==1?2:1);
						 drawhint(sysano,aldirValid);
						if(aldirValid.size()>0)
						{
							touchObj1=sysano;
							sysano.addAction(Actions.sequence(Actions.scaleTo(0.9f,0.9f, 0.031f),Actions.scaleTo(1,1, 0.031f)));
						}
					 }
					 else if(isUser(TURN) && touchObj2==null && sysano.parent==-1)
					 {
						 	// Group.hit skips invisible actors, so a tap that gets here is on a
						 	// ball that drawhint placed. The null check on touchObj2 keeps a
						 	// second tap from starting another move while one is running.
						 	touchObj2=sysano;
							if(aldirValidCut.size()>0)
							{
								for(int i=0;i<aldirValidCut.size();i++)
								{
									Ij ij=aldirValidCut.get(i);
									// The ball's point is matched against the capture landings,
									// and the same index in aldirValidCutPath gives the jumped
									// cell. Example: a side 2 piece at (5,2), with an enemy at
									// (4,2) and (3,2) empty, has landing (3,2) and jumped cell
									// (4,2).
									if(ij.i==touchObj2.i && ij.j==touchObj2.j)
									{
										// The enemy side is 1 in MODE 0, because the human plays
										// side 2. In MODE 1 it is the side opposite the mover.
										cutObj=findenemy(aldirValidCutPath.get(i).i, aldirValidCutPath.get(i).j,HappyLudo.MODE==0 || touchObj1.parent!=1?1:2);
										break;
									}
								}
							}
							// Board taps are blocked and the pulsing stopped before the move.
							// changeTurn, or the capture-choice branch in movetodestination, turns
							// touch back on.
							groupObject.setTouchable(Touchable.disabled);
							clearhintaction();
							movetodestination(touchObj1, sysano.i, sysano.j,cutObj!=null);
					 }
				 }
				return false;
			}
			});
}

	/**
	 * Places the turn label near the side to move for the current layout, with y given as a
	 * fraction of the height. Example: in layout 1 with a height of 800, TURN 1 gives y = 780 and
	 * TURN 0 gives y = 362.4.
	 */
	public Vector2 getTurnPos()
	{
		if(HappyLudo.viewcounter==1)vecturnpos.set(48f, (TURN!=0?0.975f:0.453f)*HappyLudo.height);
		else if(HappyLudo.viewcounter==2)vecturnpos.set(48f, (TURN!=0?0.95f:0.453f)*HappyLudo.height);
		else if(HappyLudo.viewcounter==3)vecturnpos.set(230.4f, (TURN==0?0.28f:1.07f)*HappyLudo.height);
		return vecturnpos;
		
	}
	
	/**
	 * Called with true to hand the turn to the other side, and with false to refresh the current
	 * one, as init and undo do. It shows any capture-streak banner and moves the turn label and
	 * highlight. It then either pulses the movable pieces for a human or, in MODE 0 on TURN 1,
	 * schedules the CPU's move. A side with no move ends the match through passwork.
	 */
	public void changeTurn(boolean passTurn)
{	
	// A streak of more than one capture shows a banner: 2 captures use kill1, 3 use kill2, 4 use
	// kill3 and 5 or more use kill4. Any earlier banner is removed first so that banners never
	// stack, and the count starts again.
	if(killcounter>1)
	{
		if(imgkill!=null)
		{
			imgkill.clearActions();
			imgkill.remove();
		}
		imgkill=GetObjects.getImage(groupObject, HappyLudo.strPkg+"kill"+(killcounter<5?(killcounter-1):"4")+".png",72f , 432f,  336f, 96f, 0, 0, true, Touchable.disabled);
		imgkill.addAction(Actions.sequence(Actions.scaleTo(1,1, 0.6f,Interpolation.elastic),Actions.delay(1),Actions.scaleTo(0,0, 0.6f,Interpolation.elastic)));
		killcounter=0;
	}
	
	// Passing the turn also ends the streak count, and TURN only ever steps from 0 to 1 and from 1
	// back to 0.
	if(passTurn)
	killcounter=0;
	if(passTurn)TURN++;
	if(TURN>=2)TURN=0;	
	if(isUser(TURN))
	{
		if(imgUndo!=null){imgUndo.setColor(Color.WHITE); imgUndo.setTouchable(Touchable.enabled);}
	}
	else
		{
		if(imgUndo!=null)
			imgUndo.setColor(Color.DARK_GRAY);						
		}
	
	
	labelTurn.clearActions();
	labelTurn.addAction(Actions.sequence(Actions.fadeIn(0)));
	labelTurn.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.4f),Actions.fadeIn(0.4f))));
	labelTurn.setPosition(getTurnPos().x, getTurnPos().y);
	labelTurn.setText(HappyLudo.MODE==0?(TURN==0?"Your Turn":"Cpu Turn"):(HappyLudo.MODE==1 && TURN==0?"User 1 Turn" :"User 2 Turn"));
	// Layout 1 uncovers the panel of the side to move by hiding its dark overlay. Layouts 2 and 3
	// instead reset both name buttons and pulse the one for the side to move.
	if(HappyLudo.viewcounter==1)
	{
		for(int i=0;i<imgRect.length;i++)
			imgRect[i].setVisible(i!=TURN);
	}
	if(HappyLudo.viewcounter>1)
	{
		for(int i=0;i<imgRect.length;i++)
		{
			imgRect[i].clearActions();
			imgRect[i].setScale(1);
		}
		imgRect[TURN].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f,0.9f, 0.21f),Actions.scaleTo(1,1, 0.21f))));
	}	
	// Touch stays off while the pieces are checked. For a human it is enabled only if a move
	// exists; for the CPU it stays off.
	groupObject.setTouchable(Touchable.disabled);			
	if(isUser(TURN))
	{
		findhintandaddaction(TURN==0?2:1);
		// A side with no move loses, as the CPU does when it is stuck.
		if(alhint.isEmpty()){finalGheraw=true;passwork();}
		else groupObject.setTouchable(Touchable.enabled);				
	}
	else
	{
		if(HappyLudo.MODE==0)
		{
			groupObject.setTouchable(Touchable.disabled);
		// The CPU decides after a one second delay that runs as an action on groupObject. Pausing
		// therefore delays it too, and clean, which clears that group, cancels it.
		groupObject.addAction(Actions.sequence(Actions.delay(1),Actions.run(new Runnable() {	public void run() {
            //collect every cpu piece that can move
            alsystemdirvalidcut.clear();
            alsystemdirvalid.clear();
            alsystemimg.clear();
            alsystemdirvalidcutpath.clear();
            // Records every piece of side TURN that has at least one move, with copies of its
            // lists, because the next findValidDirection call overwrites the shared ones. In MODE
            // 0 the CPU is TURN 1 and its pieces are side 1, so img.parent == TURN selects them.
            for(int i=0;i<groupObject.getChildren().size;i++)
            {
                if(groupObject.getChildren().get(i)!=null && groupObject.getChildren().get(i) instanceof MySysano)
                {
                    MySysano img=(MySysano) groupObject.getChildren().get(i);
                    if(img.parent==TURN)
                    {
                    	getDirectionList(img.i,img.j);
				findValidDirection(img,img.parent==1?2:1);
                        if(aldirValid.size()>0){
                            alsystemimg.add(img);
                            alsystemdirvalid.add(new ArrayList<Ij>(aldirValid));
                            alsystemdirvalidcut.add(aldirValidCut.size()>0?new ArrayList<>(aldirValidCut):null);
                            alsystemdirvalidcutpath.add(aldirValidCutPath.size()>0?new ArrayList<>(aldirValidCutPath):null);
                        }
                    }
                }
            }
            //calculate valid cut after movement again simulation
            for(int i=0;i<alsystemimg.size();i++)
            {
                // Extends each piece's capture list with the captures possible from its landings,
                // by testing the scratch piece at each landing on the unchanged board. The inner
                // loop reads the list size again on every pass, so new landings are tested too,
                // and the containing check keeps duplicates out, so the search ends. A piece whose
                // first capture leads to two more thus lists three landings.
                if(alsystemdirvalidcut.get(i)!=null && alsystemdirvalidcut.get(i).size()>0)
                {
                    for(int j=0;j<alsystemdirvalidcut.get(i).size();j++)
                    {
                        Ij ij=alsystemdirvalidcut.get(i).get(j);
                        MySysano img=alsystemimg.get(i);
                        //simulate virtual dummy move
                        imgSysanoDummy.i=ij.i;imgSysanoDummy.j=ij.j;imgSysanoDummy.parent=img.parent;
                        getDirectionList(imgSysanoDummy.i,imgSysanoDummy.j);
                        findValidDirection(imgSysanoDummy,imgSysanoDummy.parent==1?2:1);
                        if(aldirValid.size()>0)
                        {
                            if(aldirValidCut.size()>0)
                            {
                                for(int k=0;k<aldirValidCut.size();k++)
                                {
                                    if(!containing(aldirValidCut.get(k).i,aldirValidCut.get(k).j,alsystemdirvalidcut.get(i)))
                                    {
                                        alsystemdirvalidcut.get(i).add(aldirValidCut.get(k));
                                        alsystemdirvalidcutpath.get(i).add(aldirValidCutPath.get(k));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //find max cut
            int imax=-1;
            // The piece with the most listed landings is chosen. Because the comparison is strict,
            // a tie goes to the earlier piece.
            int max=-1;
            for(int i=0;i<alsystemdirvalidcut.size();i++)
            {
                if(alsystemdirvalidcut.get(i)!=null && alsystemdirvalidcut.get(i).size()>0 && max<alsystemdirvalidcut.get(i).size())
                {
                    max=alsystemdirvalidcut.get(i).size();
                    imax=i;
                }
            }
            //so cut before any shift
            boolean cpurecur=false;
            // Only the first landing, which is a direct capture, is played here;
            // movetodestination's own follow-up step makes any further captures. The assignment
            // inside the call sets cpurecur and passes true as iscut in one go. The enemy side is
            // fixed at 2, the human's side in MODE 0.
            if(imax>=0)
            {
                touchObj1=alsystemimg.get(imax);
                Ij ij=alsystemdirvalidcut.get(imax).get(0);
                Ij ijpath=alsystemdirvalidcutpath.get(imax).get(0);
                cutObj=findenemy(ijpath.i, ijpath.j,2);
                movetodestination(touchObj1,ij.i,ij.j,cpurecur=true);
            }

            if(!cpurecur)
            {
                // Without a capture, the CPU prefers the first piece that escapingfromenemy
                // flagged and that also has a step listed as safe, and moves it to its first such
                // step.
                escapingfromenemy();
                    int indexmove=-1;
                    Ij ij=null;
                    for(int i=0;i<alsystemescapeenemyexist.size();i++)
                    {
                        if(alsystemescapeenemyexist.get(i) && alsystemescapeenemypos.get(i)!=null && alsystemescapeenemypos.get(i).size()>0 )
                        {
                            indexmove=i;
                            ij=alsystemescapeenemypos.get(i).get(0);
                            break;
                        }
                    }
                // Otherwise a random movable piece makes its first listed move. If no piece can
                // move at all, the CPU has lost and the result panel opens instead.
                if(indexmove==-1){
                    //random move
                    if(alsystemdirvalid.size()>0){
                        indexmove=HappyLudo.randomObj.nextInt(alsystemdirvalid.size());
                        ij=alsystemdirvalid.get(indexmove).get(0);
                    }
                    else
                    {
                        //no movement possible
                        finalGheraw=true;
                        passwork();
                    }
                }
                if(!finalGheraw){
                    touchObj1=alsystemimg.get(indexmove);
                    movetodestination(touchObj1,ij.i,ij.j,false);
                }
            }
						
					}})));
		
		}}
}

/**
 * Scans groupObject for a piece of the given side at (i, j), returning null if there is none.
 * Matching on parent as well keeps board lines and hint balls, which also carry i and j, from
 * being returned.
 */
public MySysano findenemy(int i,int j,int parent)
{
	for(int k=0;k<groupObject.getChildren().size;k++)
	{
	 if(groupObject.getChildren().get(k)!=null && groupObject.getChildren().get(k) instanceof MySysano)
	 {
		MySysano piece=(MySysano)groupObject.getChildren().get(k);
		if(piece.parent==parent && piece.i==i && piece.j==j) return piece;
	 }
	}
	return null;
}

/**
 * Opens the end-of-match panel once; the null check on groupPass makes repeat calls do nothing
 * until retry or home removes the panel. The panel starts one screen width to the left and slides
 * in over 0.7 s. The backdrop appears and the button listener is attached only when the slide
 * ends, so the buttons cannot be tapped while the panel moves.
 */
public void passwork()
{
	if(groupPass==null)
	{
		// Blocks the back key for as long as the panel is up.
		isBackPressed=true;
		groupPass=new Group();
		stage.addActor(groupPass);
		groupPass.setPosition(-HappyLudo.width, 0);
		final Image imgbl=GetObjects.getImage(groupPass, HappyLudo.strPkg+"blackrect.png", -200f, -200f, 880f, 1200f, 1, 1, false, Touchable.disabled);		
		GetObjects.getImage(groupPass, "ludo/resultpanel/resultdialog.png", 24f,250f, 426f,444f, 1, 1, true, Touchable.disabled);
		GetObjects.getImage(groupPass, "ludo/resultpanel/lobby.png",66f,260f, 164f,77f, 1, true, Touchable.enabled,"home");
		GetObjects.getImage(groupPass, "ludo/resultpanel/restart.png",250f,260f, 164f,77f, 1, true, Touchable.enabled,"retry");
		// wincount[0] reaching 16 means side 1 captured everything; in MODE 0 that is the CPU.
		// finalGheraw means the side to move (TURN) could not move, which counts as a win for the
		// other side.
		GetObjects.getLabel(groupPass, (finalGheraw?TURN==0:wincount[0]>=16)?(HappyLudo.MODE==0?"You Lose":"User 2 Win"):(HappyLudo.MODE==0?"You Win":"User 1 Win"), HappyLudo.fontwin,Color.WHITE,HappyLudo.width*0.48f,HappyLudo.height*0.7f, HappyLudo.width*0.05f, true, Touchable.disabled, false, Align.center);
		groupPass.addAction(Actions.sequence(Actions.moveTo(0,0, 0.7f,Interpolation.swing),Actions.run(new Runnable() {	public void run() {
			imgbl.setVisible(true);
			groupPass.addListener(new InputListener(){
			@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(pointer!=0)return false;
					 final Actor actor=groupPass.hit(x, y, true);
					 if(actor!=null && actor.getName()!=null)
					 {
							actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {	public void run() {
								// Retry fades out, resets the board with clean, clears the flags,
								// drops the panel and runs init on the same stage while it is
								// faded out, then fades back in.
								if("retry".equals(actor.getName()))
								{
									if(HappyLudo.adsObj!=null)HappyLudo.adsObj.showInterstitial();
									imgbl.setVisible(false);
									stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.run(new Runnable() {public void run() {
										clean();
										finalGheraw=false;
										isBackPressed=false;
										if(groupPass!=null){groupPass.clear();groupPass.remove();groupPass=null;}
										init();
									}}),Actions.fadeIn(0.25f)));
								}
								else if("home".equals(actor.getName()))
								{
									// Home resets the same state, then switches to a new
									// MainScreen while the stage is faded out.
									if(HappyLudo.adsObj!=null)HappyLudo.adsObj.showInterstitial();
									imgbl.setVisible(false);
									stage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.run(new Runnable() {public void run() {
										isBackPressed=false;
										clean();
										finalGheraw=false;
										if(groupPass!=null){groupPass.clear();groupPass.remove();groupPass=null;}
										HappyLudo.gameObj.setScreen(new MainScreen());}}),Actions.fadeIn(0.25f)));
								}
							}})));
					 }
					return false;
				}
			});
			}})));
		
	}
}

/**
 * Needs getDirectionList for the same cell first: plain steps must appear in aldummydir and jump
 * landings in alcut. enemy is the opponent's matrix value. In each direction a jump is tried only
 * when the plain step fails. Offsets of 2 and 4 in a row cover the top and bottom rows, whose
 * points sit two columns apart around -1 cells. aldirValidCut and aldirValidCutPath stay parallel:
 * index k gives the landing and the jumped cell.
 */
public void findValidDirection(MySysano img,int enemy)
{
	// Results from any earlier call are dropped; only the piece's current cell and matrix count.
	aldirValid.clear();
	aldirValidCut.clear();
	aldirValidCutPath.clear();
	
	// Right: a plain step to j+1, or, when that point holds an enemy, a jump to j+2 that must also
	// be in alcut. Example from (2,0) with an enemy at (2,1) and (2,2) empty: the step fails on
	// the enemy, but (2,2) is in alcut for (2,0), so the jump is added to all three lists.
	if(img.j+1<col && matrix[img.i][img.j+1]==0 && containing(img.i,img.j+1,aldummydir))//single movement
	{
		aldirValid.add(new Ij(img.i,img.j+1));
	}
	else if(img.j+1<col && matrix[img.i][img.j+1]==enemy && img.j+2<col && matrix[img.i][img.j+2]==0 && containing(img.i, img.j+2, alcut))
	{
		aldirValid.add(new Ij(img.i, img.j+2));
		aldirValidCut.add(new Ij(img.i, img.j+2));
		aldirValidCutPath.add(new Ij(img.i,img.j+1));//middle
	}	
	
	// On rows 0 and 8 the right-hand neighbour is two columns away, because (0,1) and (0,3) are
	// -1. From (0,0) this finds (0,2), and a jump over an enemy there lands on (0,4). On other
	// rows neither list holds j+2 as a step or j+4 as a landing, so these checks add nothing
	// there; the j-2 and j-4 checks below work the same way.
	if(img.j+2<col && matrix[img.i][img.j+2]==0 && containing(img.i,img.j+2,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i,img.j+2));
	}
	else if(img.j+2<col && matrix[img.i][img.j+2]==enemy && img.j+4<col && matrix[img.i][img.j+4]==0 && containing(img.i,img.j+4,alcut))
	{
		aldirValid.add(new Ij( img.i,img.j+4));
		aldirValidCut.add(new Ij( img.i,img.j+4));
		aldirValidCutPath.add(new Ij(img.i,img.j+2));//middle
	}	
	
	if(img.j-2>=0 && matrix[img.i][img.j-2]==0 && containing(img.i,img.j-2,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i,img.j-2));
	}
	else if(img.j-2>=0 && matrix[img.i][img.j-2]==enemy && img.j-4>=0 && matrix[img.i][img.j-4]==0 && containing(img.i,img.j-4,alcut))
	{
		aldirValid.add(new Ij( img.i,img.j-4));
		aldirValidCut.add(new Ij( img.i,img.j-4));
		aldirValidCutPath.add(new Ij(img.i,img.j-2));//middle
	}	
	
	if(img.j-1>=0 && matrix[img.i][img.j-1]==0 && containing(img.i,img.j-1,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i,img.j-1));
	}
	else if(img.j-1>=0 && matrix[img.i][img.j-1]==enemy && img.j-2>=0 && matrix[img.i][img.j-2]==0 && containing(img.i, img.j-2, alcut))
	{
		aldirValid.add(new Ij( img.i,img.j-2));
		aldirValidCut.add(new Ij( img.i,img.j-2));
		aldirValidCutPath.add(new Ij(img.i,img.j-1));//middle
	}	
	
	// Vertical and diagonal directions have no two-column form. The same step-or-jump test runs
	// for down, up, up-right, down-left, up-left and down-right, and each direction adds at most
	// one target.
	if(img.i+1<row && matrix[img.i+1][img.j]==0 && containing(img.i+1,img.j,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i+1,img.j));
	}
	else if(img.i+1<row && matrix[img.i+1][img.j]==enemy && img.i+2<row && matrix[img.i+2][img.j]==0 && containing(img.i+2,img.j,alcut))
	{
		aldirValid.add(new Ij( img.i+2,img.j));
		aldirValidCut.add(new Ij( img.i+2,img.j));
		aldirValidCutPath.add(new Ij(img.i+1,img.j));//middle
	}	
	
	if(img.i-1>=0 && matrix[img.i-1][img.j]==0 && containing(img.i-1,img.j,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i-1,img.j));
	}
	else if(img.i-1>=0 && matrix[img.i-1][img.j]==enemy && img.i-2>=0 && matrix[img.i-2][img.j]==0 && containing(img.i-2,img.j,alcut))
	{
		aldirValid.add(new Ij( img.i-2,img.j));
		aldirValidCut.add(new Ij( img.i-2,img.j));
		aldirValidCutPath.add(new Ij(img.i-1,img.j));//middle
	}	
	
	if(img.i-1>=0 && img.j+1<col && matrix[img.i-1][img.j+1]==0 && containing(img.i-1,img.j+1,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i-1,img.j+1));
	}
	else if(img.i-1>=0 && img.j+1<col && matrix[img.i-1][img.j+1]==enemy && img.i-2>=0 && img.j+2<col && matrix[img.i-2][img.j+2]==0 && containing(img.i-2,img.j+2,alcut))
	{
		aldirValid.add(new Ij( img.i-2,img.j+2));
		aldirValidCut.add(new Ij( img.i-2,img.j+2));
		aldirValidCutPath.add(new Ij(img.i-1,img.j+1));//middle
	}	
	
	if(img.i+1<row && img.j-1>=0 && matrix[img.i+1][img.j-1]==0 && containing(img.i+1,img.j-1,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i+1,img.j-1));
	}
	else if(img.i+1<row && img.j-1>=0 && matrix[img.i+1][img.j-1]==enemy && img.i+2<row && img.j-2>=0 && matrix[img.i+2][img.j-2]==0 && containing(img.i+2,img.j-2,alcut))
	{
		aldirValid.add(new Ij( img.i+2,img.j-2));
		aldirValidCut.add(new Ij( img.i+2,img.j-2));
		aldirValidCutPath.add(new Ij(img.i+1,img.j-1));//middle
	}	
	
	if(img.i-1>=0 && img.j-1>=0 && matrix[img.i-1][img.j-1]==0 && containing(img.i-1,img.j-1,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i-1,img.j-1));
	}
	else if(img.i-1>=0 && img.j-1>=0 && matrix[img.i-1][img.j-1]==enemy && img.i-2>=0 && img.j-2>=0 && matrix[img.i-2][img.j-2]==0 && containing(img.i-2,img.j-2,alcut))
	{
		aldirValid.add(new Ij( img.i-2,img.j-2));
		aldirValidCut.add(new Ij( img.i-2,img.j-2));
		aldirValidCutPath.add(new Ij(img.i-1,img.j-1));//middle
	}	
	
	if(img.i+1<row && img.j+1<col && matrix[img.i+1][img.j+1]==0 && containing(img.i+1,img.j+1,aldummydir))//single movement
	{
		aldirValid.add(new Ij( img.i+1,img.j+1));
	}
	else if(img.i+1<row && img.j+1<col && matrix[img.i+1][img.j+1]==enemy && img.i+2<row && img.j+2<col && matrix[img.i+2][img.j+2]==0 && containing(img.i+2,img.j+2,alcut))
	{
		aldirValid.add(new Ij( img.i+2,img.j+2));
		aldirValidCut.add(new Ij( img.i+2,img.j+2));
		aldirValidCutPath.add(new Ij(img.i+1,img.j+1));//middle
	}	
	
}
/**
 * Checks each candidate CPU piece in alcandidates alsystemimg against side 2, the human's pieces
 * in MODE 0, using only steps already listed as its moves. A step is flagged when it is onto an
 * empty neighbour with a side 2 piece beyond it, or when both cells hold side 2 pieces. A step
 * onto an empty neighbour with an empty or side 1 point beyond it is a safe step. The results go
 * into two lists parallel to alsystemimg: a flag, and the safe steps or null.
 */
public void escapingfromenemy()
{
	alsystemescapeenemypos.clear();
	alsystemescapeenemyexist.clear();
	MySysano img;
	for(int i=0;i<alsystemimg.size();i++)
	{
		img=alsystemimg.get(i);
		ArrayList<Ij>safeSteps=new ArrayList<>();
		
		// The size test adds the true flag at most once per piece, so the flag list keeps exactly
		// one entry per index.
		if(img.j+1<col && matrix[img.i][img.j+1]==0 && img.j+2<col && matrix[img.i][img.j+2]==2 && containing(img.i,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j+1<col && matrix[img.i][img.j+1]==2 && img.j+2<col && matrix[img.i][img.j+2]==2 && containing(img.i,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j+1<col && matrix[img.i][img.j+1]==0 && img.j+2<col && (matrix[img.i][img.j+2]==0 || matrix[img.i][img.j+2]==1) && containing(img.i,img.j+1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i,img.j+1));}	
			
		if(img.j+2<col && matrix[img.i][img.j+2]==0 && img.j+4<col && matrix[img.i][img.j+4]==2 && containing(img.i,img.j+2,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j+2<col && matrix[img.i][img.j+2]==2 && img.j+4<col && matrix[img.i][img.j+4]==2 && containing(img.i,img.j+2,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j+2<col && matrix[img.i][img.j+2]==0 && img.j+4<col && (matrix[img.i][img.j+4]==0 || matrix[img.i][img.j+4]==1) && containing(img.i,img.j+2,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i,img.j+2));}	
			
		if(img.j-1>=0 && matrix[img.i][img.j-1]==0 && img.j-2>=0 && matrix[img.i][img.j-2]==2 && containing(img.i,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j-1>=0 && matrix[img.i][img.j-1]==2 && img.j-2>=0 && matrix[img.i][img.j-2]==2 && containing(img.i,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j-1>=0 && matrix[img.i][img.j-1]==0 && img.j-2>=0 && (matrix[img.i][img.j-2]==0 || matrix[img.i][img.j-2]==1) && containing(img.i,img.j-1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i,img.j-1));}	
			
		if(img.j-2>=0 && matrix[img.i][img.j-2]==0 && img.j-4>=0 && matrix[img.i][img.j-4]==2 && containing(img.i,img.j-2,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j-2>=0 && matrix[img.i][img.j-2]==2 && img.j-4>=0 && matrix[img.i][img.j-4]==2 && containing(img.i,img.j-2,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.j-2>=0 && matrix[img.i][img.j-2]==0 && img.j-4>=0 && (matrix[img.i][img.j-4]==0 || matrix[img.i][img.j-4]==1) && containing(img.i,img.j-2,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i,img.j-2));}	
			
		if(img.i+1<row && matrix[img.i+1][img.j]==0 && img.i+2<row && matrix[img.i+2][img.j]==2 && containing(img.i+1,img.j,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && matrix[img.i+1][img.j]==2 && img.i+2<row && matrix[img.i+2][img.j]==2 && containing(img.i+1,img.j,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && matrix[img.i+1][img.j]==0 && img.i+2<row && (matrix[img.i+2][img.j]==0 || matrix[img.i+2][img.j]==1) && containing(img.i+1,img.j,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i+1,img.j));}	
			
		if(img.i-1>=0 && matrix[img.i-1][img.j]==0 && img.i-2>=0 && matrix[img.i-2][img.j]==2 && containing(img.i-1,img.j,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && matrix[img.i-1][img.j]==2 && img.i-2>=0 && matrix[img.i-2][img.j]==2 && containing(img.i-1,img.j,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && matrix[img.i-1][img.j]==0 && img.i-2>=0 && (matrix[img.i-2][img.j]==0 || matrix[img.i-2][img.j]==1) && containing(img.i-1,img.j,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i-1,img.j));}	
			
		if(img.i-1>=0 && img.j+1<col && matrix[img.i-1][img.j+1]==0 && img.i-2>=0 && img.j+2<col && matrix[img.i-2][img.j+2]==2 && containing(img.i-1,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && img.j+1<col && matrix[img.i-1][img.j+1]==2 && img.i-2>=0 && img.j+2<col && matrix[img.i-2][img.j+2]==2 && containing(img.i-1,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && img.j+1<col && matrix[img.i-1][img.j+1]==0 && img.i-2>=0 && img.j+2<col && (matrix[img.i-2][img.j+2]==0 || matrix[img.i-2][img.j+2]==1) && containing(img.i-1,img.j+1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i-1,img.j+1));}	
			
		if(img.i+1<row && img.j-1>=0 && matrix[img.i+1][img.j-1]==0 && img.i+2<row && img.j-2>=0 && matrix[img.i+2][img.j-2]==2 && containing(img.i+1,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && img.j-1>=0 && matrix[img.i+1][img.j-1]==2 && img.i+2<row && img.j-2>=0 && matrix[img.i+2][img.j-2]==2 && containing(img.i+1,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && img.j-1>=0 && matrix[img.i+1][img.j-1]==0 && img.i+2<row && img.j-2>=0 && (matrix[img.i+2][img.j-2]==0 || matrix[img.i+2][img.j-2]==1) && containing(img.i+1,img.j-1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i+1,img.j-1));}	
			
		if(img.i-1>=0 && img.j-1>=0 && matrix[img.i-1][img.j-1]==0 && img.i-2>=0 && img.j-2>=0 && matrix[img.i-2][img.j-2]==2 && containing(img.i-1,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && img.j-1>=0 && matrix[img.i-1][img.j-1]==2 && img.i-2>=0 && img.j-2>=0 && matrix[img.i-2][img.j-2]==2 && containing(img.i-1,img.j-1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i-1>=0 && img.j-1>=0 && matrix[img.i-1][img.j-1]==0 && img.i-2>=0 && img.j-2>=0 && (matrix[img.i-2][img.j-2]==0 || matrix[img.i-2][img.j-2]==1) && containing(img.i-1,img.j-1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i-1,img.j-1));}	
			
		if(img.i+1<row && img.j+1<col && matrix[img.i+1][img.j+1]==0 && img.i+2<row && img.j+2<col && matrix[img.i+2][img.j+2]==2 && containing(img.i+1,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && img.j+1<col && matrix[img.i+1][img.j+1]==2 && img.i+2<row && img.j+2<col && matrix[img.i+2][img.j+2]==2 && containing(img.i+1,img.j+1,alsystemdirvalid.get(i))){
		if(i==alsystemescapeenemyexist.size())alsystemescapeenemyexist.add(true);}
		else if(img.i+1<row && img.j+1<col && matrix[img.i+1][img.j+1]==0 && img.i+2<row && img.j+2<col && (matrix[img.i+2][img.j+2]==0 || matrix[img.i+2][img.j+2]==1) && containing(img.i+1,img.j+1,alsystemdirvalid.get(i))){
		safeSteps.add(new Ij( img.i+1,img.j+1));}	
			
		// A piece with no safe step gets null instead of an empty list, and the CPU code checks
		// for that.
		if(safeSteps.size()>0)
		{
			alsystemescapeenemypos.add(safeSteps);
		}
		else
		{
			alsystemescapeenemypos.add(null);
		}
		// false is added only when no direction added true for this piece.
		if(i==alsystemescapeenemyexist.size())
		alsystemescapeenemyexist.add(false);
	}	
}

/**
 * Linear search for (i, j); an empty list gives false.
 */
public boolean containing(int i,int j,ArrayList<Ij>aldir)
{
	for(int k=0;k<aldir.size();k++)
	{
		if(aldir.get(k).i==i && aldir.get(k).j==j) return true;
	}
	return false;
}

/**
 * Stops the pulse on every listed piece, restores scale 1 so that none stays half shrunk, and
 * empties the list.
 */
public void clearhintaction()
{
	for(int i=0;i<alhint.size();i++)
	{
		alhint.get(i).clearActions();
		alhint.get(i).setScale(1);
	}
	alhint.clear();
}

/**
 * Recomputes the moves of every piece of playerid and pulses, forever, each one that has a move,
 * until clearhintaction stops them. Afterwards the shared move lists hold the last piece checked,
 * so a piece tap must recompute its moves before hints are drawn, which touchwork does.
 */
public void findhintandaddaction(int playerid)
{
	clearhintaction();
	alhint.clear();
	for(int i=0;i<groupObject.getChildren().size;i++)
	{
        if(groupObject.getChildren().get(i)!=null && groupObject.getChildren().get(i) instanceof MySysano)
        {
			MySysano img=(MySysano) groupObject.getChildren().get(i);
			if(img.parent==playerid)
			{
				getDirectionList(img.i,img.j);
				findValidDirection(img,img.parent==1?2:1);
				if(aldirValid.size()>0)
				alhint.add(img);
			}
        }
	}
	for(int i=0;i<alhint.size();i++) alhint.get(i).addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.21f),Actions.scaleTo(1, 1, 0.21f))));
}

/**
 * Places one hint ball per direction on the first target of aldir in that direction, trying the
 * nearer point first, and gives each ball its point with setij for the touch handler. Slots
 * without a target stay hidden from the reset at the top.
 */
public void drawhint(MySysano img,ArrayList<Ij> aldir)
{
	for(int i=0;i<hintBall.length;i++)
	{
		hintRect[i].setVisible(false);
		hintBall[i].setVisible(false);
	}
	
	// Right uses slot 0. Three distances are tried because on rows 0 and 8 the right-hand point is
	// at j+2 and a jump there lands at j+4. Example: with block 72 and a piece at j=1, the ball's
	// x before the final adjustment is startx + 72 + 16.2 + 72.
	if(containing(img.i,img.j+1,aldir))
	{
		hintRect[0].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[0].setSize(block*1,block*0.05f);	hintRect[0].setVisible(true);		

		hintBall[0].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*1, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[0].setVisible(true);
		hintBall[0].setSize(block*0.5f,block*0.5f);			hintBall[0].setij(img.i, img.j+1);					
	}
	else if(containing(img.i,img.j+2,aldir))
	{
		hintRect[0].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[0].setSize(block*2,block*0.05f);	hintRect[0].setVisible(true);	

		hintBall[0].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*2, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[0].setVisible(true);
		hintBall[0].setSize(block*0.5f,block*0.5f);			hintBall[0].setij(img.i, img.j+2);				
	}
	else if(containing(img.i,img.j+4,aldir))
	{
		hintRect[0].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[0].setSize(block*4,block*0.05f);	hintRect[0].setVisible(true);		

		hintBall[0].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*4, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[0].setVisible(true);
		hintBall[0].setSize(block*0.5f,block*0.5f);			hintBall[0].setij(img.i, img.j+4);					
	}


	if(containing(img.i,img.j-1,aldir))
	{
		hintRect[1].setPosition(startxx+block*(img.j-1)+gap*(img.j-1+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[1].setSize(block*1,block*0.05f);	hintRect[1].setVisible(true);		

		hintBall[1].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*1, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[1].setVisible(true);
		hintBall[1].setSize(block*0.5f,block*0.5f);			hintBall[1].setij(img.i, img.j-1);					
	}
	else if(containing(img.i,img.j-2,aldir))
	{
		hintRect[1].setPosition(startxx+block*(img.j-2)+gap*(img.j-2+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[1].setSize(block*2,block*0.05f);	hintRect[1].setVisible(true);		

		hintBall[1].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*2, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[1].setVisible(true);
		hintBall[1].setSize(block*0.5f,block*0.5f);			hintBall[1].setij(img.i, img.j-2);				
	}
	else if(containing(img.i,img.j-4,aldir))
	{
		hintRect[1].setPosition(startxx+block*(img.j-4)+gap*(img.j-4+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)+block*0.35f);	
		hintRect[1].setSize(block*4,block*0.05f);	hintRect[1].setVisible(true);		

		hintBall[1].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-4*block, starty-block*img.i-gap*(img.i+1)+block*0.15f); hintBall[1].setVisible(true);
		hintBall[1].setSize(block*0.5f,block*0.5f);			hintBall[1].setij(img.i, img.j-4);					
	}


	// Up (slot 2) and down (slot 3) have only one-point and two-point forms, and the ball moves
	// one block per row.
	if(containing(img.i-1,img.j,aldir))
	{
		hintRect[2].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.64f);
		hintRect[2].setSize(block*0.05f,block*1.035f*1);	hintRect[2].setVisible(true);		

		hintBall[2].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*1); hintBall[2].setVisible(true);
		hintBall[2].setSize(block*0.5f,block*0.5f);			hintBall[2].setij(img.i-1, img.j);					
	}
	else if(containing(img.i-2,img.j,aldir))
	{
		hintRect[2].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.64f);
		hintRect[2].setSize(block*0.05f,block*1.035f*2);	hintRect[2].setVisible(true);		

		hintBall[2].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*2); hintBall[2].setVisible(true);
		hintBall[2].setSize(block*0.5f,block*0.5f);			hintBall[2].setij(img.i-2, img.j);				
	}


	if(containing(img.i+1,img.j,aldir))
	{
		hintRect[3].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*img.i-gap*(img.i+1)-block*0.64f);
		hintRect[3].setSize(block*0.05f,block*1.035f*1);	hintRect[3].setVisible(true);		

		hintBall[3].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f, starty-block*img.i-gap*(img.i+1)+block*0.15f-block*1); hintBall[3].setVisible(true);
		hintBall[3].setSize(block*0.5f,block*0.5f);			hintBall[3].setij(img.i+1, img.j);					
	}
	else if(containing(img.i+2,img.j,aldir))
	{
		hintRect[3].setPosition(startxx+block*img.j+gap*(img.j+1)+block*0.2f, starty-block*(img.i+1)-gap*(img.i+1+1)-block*0.64f);
		hintRect[3].setSize(block*0.05f,block*1.035f*2);	hintRect[3].setVisible(true);		

		hintBall[3].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f, starty-block*img.i-gap*(img.i+1)+block*0.15f-block*2); hintBall[3].setVisible(true);
		hintBall[3].setSize(block*0.5f,block*0.5f);			hintBall[3].setij(img.i+2, img.j);				
	}


	// The diagonal slots move the ball one block along each axis per point. The 45 and -45
	// rotations and the 0.04 block shift below row 4 affect only the guide segment.
	if(containing(img.i-1,img.j-1,aldir))
	{
		hintRect[4].setPosition(startxx+block*img.j+gap*(img.j+1)-block*0.3f+(img.i-1>4?block*0.04f:0), starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.85f);
		hintRect[4].setSize(block*0.05f,block*1.44f*1);	hintRect[4].setVisible(true);hintRect[4].setRotation(45);		

		hintBall[4].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*1, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*1); hintBall[4].setVisible(true);
		hintBall[4].setSize(block*0.5f,block*0.5f);			hintBall[4].setij(img.i-1, img.j-1);					
	}
	else if(containing(img.i-2,img.j-2,aldir))
	{
		hintRect[4].setPosition(startxx+block*img.j+gap*(img.j+1)-block*0.3f+(img.i-1>4?block*0.04f:0), starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.85f);
		hintRect[4].setSize(block*0.05f,block*1.44f*2);	hintRect[4].setVisible(true);hintRect[4].setRotation(45);		

		hintBall[4].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*2, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*2); hintBall[4].setVisible(true);
		hintBall[4].setSize(block*0.5f,block*0.5f);			hintBall[4].setij(img.i-2, img.j-2);					
	}


	if(containing(img.i+1,img.j+1,aldir))
	{
		hintRect[5].setPosition(startxx+block*(img.j+1)+gap*(img.j+1+1)-block*0.3f+(img.i>4?block*0.04f:0), starty-block*img.i-gap*(img.i+1)-block*0.86f);
		hintRect[5].setSize(block*0.05f,block*1.44f*1);	hintRect[5].setVisible(true);hintRect[5].setRotation(45);		

		hintBall[5].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*1, starty-block*img.i-gap*(img.i+1)+block*0.15f-block*1); hintBall[5].setVisible(true);
		hintBall[5].setSize(block*0.5f,block*0.5f);			hintBall[5].setij(img.i+1, img.j+1);					
	}
	else if(containing(img.i+2,img.j+2,aldir))
	{
		hintRect[5].setPosition(startxx+block*(img.j+2)+gap*(img.j+2+1)-block*0.3f+(img.i+1>4?block*0.04f:0), starty-block*(img.i+1)-gap*(img.i+1+1)-block*0.86f);
		hintRect[5].setSize(block*0.05f,block*1.44f*2);	hintRect[5].setVisible(true);hintRect[5].setRotation(45);		

		hintBall[5].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*2, starty-block*img.i-gap*(img.i+1)+block*0.15f-block*2); hintBall[5].setVisible(true);
		hintBall[5].setSize(block*0.5f,block*0.5f);			hintBall[5].setij(img.i+2, img.j+2);					
	}


	if(containing(img.i-1,img.j+1,aldir))
	{
		hintRect[6].setPosition(startxx+block*(img.j+1)+gap*(img.j+1+1)-block*0.3f+(img.i-1>4?block*0.04f:0), starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.85f);
		hintRect[6].setSize(block*0.05f,block*1.44f*1);	hintRect[6].setVisible(true);hintRect[6].setRotation(-45);		

		hintBall[6].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*1, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*1); hintBall[6].setVisible(true);
		hintBall[6].setSize(block*0.5f,block*0.5f);			hintBall[6].setij(img.i-1, img.j+1);					
	}
	else if(containing(img.i-2,img.j+2,aldir))
	{
		hintRect[6].setPosition(startxx+block*(img.j+1)+gap*(img.j+1+1)-block*0.3f+(img.i-1>4?block*0.04f:0), starty-block*(img.i-1)-gap*(img.i-1+1)-block*0.85f);
		hintRect[6].setSize(block*0.05f,block*1.44f*2);	hintRect[6].setVisible(true);hintRect[6].setRotation(-45);		

		hintBall[6].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f+block*2, starty-block*img.i-gap*(img.i+1)+block*0.15f+block*2); hintBall[6].setVisible(true);
		hintBall[6].setSize(block*0.5f,block*0.5f);			hintBall[6].setij(img.i-2, img.j+2);					
	}


	if(containing(img.i+1,img.j-1,aldir))
	{
		hintRect[7].setPosition(startxx+block*img.j+gap*(img.j+1)-block*0.3f+(img.i>4?block*0.04f:0), starty-block*img.i-gap*(img.i+1)-block*0.85f);
		hintRect[7].setSize(0.05f*block,block*1.44f*1);	hintRect[7].setVisible(true);hintRect[7].setRotation(-45);		

		hintBall[7].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*1, starty-block*img.i-gap*(img.i+1)+0.15f*block-block*1); hintBall[7].setVisible(true);
		hintBall[7].setSize(block*0.5f,block*0.5f);			hintBall[7].setij(img.i+1, img.j-1);					
	}
	else if(containing(img.i+2,img.j-2,aldir))
	{
		hintRect[7].setPosition(startxx+block*(img.j-1)+gap*(img.j-1+1)-block*0.3f+(img.i+1>4?block*0.04f:0), starty-block*(img.i+1)-gap*(img.i+1+1)-block*0.85f);
		hintRect[7].setSize(0.05f*block,block*1.44f*2);	hintRect[7].setVisible(true);hintRect[7].setRotation(-45);		

		hintBall[7].setPosition(startx+block*img.j+gap*(img.j+1)+block*0.225f-block*2, starty-block*img.i-gap*(img.i+1)+0.15f*block-block*2); hintBall[7].setVisible(true);
		hintBall[7].setSize(block*0.5f,block*0.5f);			hintBall[7].setij(img.i+2, img.j-2);					
	}
	// Every ball ends up 0.75 block square and is moved back by 0.2 of that size, 0.15 block,
	// along each axis from where it was placed.
	for(int i=0;i<hintBall.length;i++)
	{
		hintBall[i].setSize( block*0.75f,block*0.75f);	hintBall[i].setPosition(	hintBall[i].getX()-hintBall[i].getWidth()*0.2f, hintBall[i].getY()-hintBall[i].getHeight()*0.2f); 
	}
	// Every guide segment ends up hidden, so only the balls remain visible.
	for(int i=0;i<hintBall.length;i++)
	{
		hintRect[i].setVisible(false);
	}
}

/**
 * In MODE 0 only TURN 0 is human; in any other mode both turns are.
 */
public boolean isUser(int turn) {
	return HappyLudo.MODE==0? turn==0 : true;
}

/**
 * Fills aldummydir with the points a piece on (i, j) may step to and alcut with the points where
 * it may land after a jump, using hard-coded tables per point, and clears the three result lists.
 * These are only the allowed moves; findValidDirection checks them against matrix afterwards. A
 * pair with no table entry leaves both lists empty, so nothing can move from it.
 */
public void getDirectionList(int i,int j){
	aldummydir.clear();
	alcut.clear();
	aldirValid.clear();
	aldirValidCutPath.clear();
	aldirValidCut.clear();
	
	//plain moves from this point
	if(i==0 && j==0){
	aldummydir.add(new Ij(i,j+(2)));
	aldummydir.add(new Ij(i,j+(4)));
	aldummydir.add(new Ij(i+2,j+(2)));
	aldummydir.add(new Ij(i+1,j+1));
	}
	else if(i==0 && j==2){
	aldummydir.add(new Ij(i,j-2));
	aldummydir.add(new Ij(i,j+2));
	aldummydir.add(new Ij(i+1,j));
	}
	else if(i==0 && j==4){
	aldummydir.add(new Ij(i,j-2));
	aldummydir.add(new Ij(i+2,j-2));
	aldummydir.add(new Ij(i,j-4));
	aldummydir.add(new Ij(i+1, j-1));
	}
	else if(i==1 && j==1){
	aldummydir.add(new Ij(i+1,j+1));
	aldummydir.add(new Ij(i-1,j-1));
	aldummydir.add(new Ij(i,j+1));
	}
	else if(i==1 && j==3){
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i-1,j+1));
	aldummydir.add(new Ij(i+1, j-1));
	}
	else if((i==1 && j==2) || (i==3 && j==2) || (i==4 && j==1) || (i==4 && j==3) || (i==5 && j==2) || (i==7 && j==2)){
	// These points lie only on straight lines, so they connect left, right, up and down.
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1, j));
	aldummydir.add(new Ij(i-1, j));
	}
	else if((i==2 && j==2) || (i==3 && j==1) || (i==3 && j==3)|| (i==5 && j==1)|| (i==5 && j==3)|| (i==4 && j==2)|| (i==6 && j==2))
	{
	// These points also lie on diagonals, so they connect in all eight directions.
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i-1,j));
	
	aldummydir.add(new Ij(i+1,j-1));
	aldummydir.add(new Ij(i-1,j+1));
	aldummydir.add(new Ij(i-1,j-1));
	aldummydir.add(new Ij(i+1, j+1));
	}
	else if(i==2 && j==0){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i+1, j+1));
	}
	else if(i==2 && j==4){
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i+1, j-1));
	}
	else if((i==2 && j==1) || (i==2 && j==3)){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1, j));
	}
	else if((i==3 && j==0) || (i==5 && j==0)){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i-1, j));
	}
	else if((i==3 && j==col-1) || (i==5 && j==col-1)){
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i-1, j));
	}
	else if(i==4 && j==0){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i-1,j));
	aldummydir.add(new Ij(i-1, j+1));
	aldummydir.add(new Ij(i+1,j+1));
	}
	else if(i==4 && j==col-1){
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i+1,j));
	aldummydir.add(new Ij(i-1,j));
	aldummydir.add(new Ij(i-1, j-1));
	aldummydir.add(new Ij(i+1,j-1));
	}
	else if(i==6 && j==0){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i-1,j));
	aldummydir.add(new Ij(i-1, j+1));
	}
	else if((i==6 && j==1) || (i==6 && j==3)){
	aldummydir.add(new Ij(i,j+1));
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i-1, j));
	}
	else if(i==6 && j==4)
	{
	aldummydir.add(new Ij(i,j-1));
	aldummydir.add(new Ij(i-1,j));
	aldummydir.add(new Ij(i-1, j-1));
	}
	else if(i==row-2 && j==1){
	aldummydir.add(new Ij(i-1,j+1));
	aldummydir.add(new Ij(i+1,j-1));
	aldummydir.add(new Ij(i,j+1));
	}
	else if(i==row-2 && j==3){
	aldummydir.add(new Ij(i-1,j-1));
	aldummydir.add(new Ij(i+1,j+1));
	aldummydir.add(new Ij(i,j-1));
	}
	else if(i==row-1 && j==0){
	aldummydir.add(new Ij(i,j+(2)));
	aldummydir.add(new Ij(i,j+(4)));
	aldummydir.add(new Ij(i-2,j+(2)));
	aldummydir.add(new Ij(i-1, j+1));
	}
	else if(i==row-1 && j==2){
	aldummydir.add(new Ij(i,j-2));
	aldummydir.add(new Ij(i-1,j));
	aldummydir.add(new Ij(i,j+2));
	}
	else if(i==row-1 && j==col-1){
	aldummydir.add(new Ij(i,j-(2)));
	aldummydir.add(new Ij(i-1, j-1));
	aldummydir.add(new Ij(i,j-(4)));
	aldummydir.add(new Ij(i-2,j-(2)));
	}

	//landing points of a cut from this point
	if(i==0 && j==0){
	// From each top and bottom corner, a jump runs four columns along the edge row or two points
	// along the diagonal.
	alcut.add(new Ij(i,j+(4)));
	alcut.add(new Ij(i+2,j+(2)));
	}
	else if(i==0 && j==2){
	alcut.add(new Ij(i+2,j));
	}
	else if(i==0 && j==4){
	alcut.add(new Ij(i,j-(4)));
	alcut.add(new Ij(i+2,j-(2)));
	}
	else if(i==1 && j==1){
	alcut.add(new Ij(i+2,j+(2)));
	alcut.add(new Ij(i,j+(2)));
	}
	else if(i==1 && j==2){
	alcut.add(new Ij(i+2,j));
	}
	else if(i==1 && j==3){
	alcut.add(new Ij(i+2,j-(2)));
	alcut.add(new Ij(i,j-(2)));
	}
	else if(i==2 && j==0){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i+2,j+(2)));
	}
	else if(i==2 && j==1){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	}
	else if((i==2 && j==2)||(i==4 && j==2)||(i==6 && j==2)){
	// The centre points of column 2 in rows 2, 4 and 6 can jump two points in all eight
	// directions.
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	
	alcut.add(new Ij(i+2,j+(2)));
	alcut.add(new Ij(i-2,j-(2)));
	alcut.add(new Ij(i+2,j-(2)));
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==2 && j==3){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	}
	else if(i==2 && j==4){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i+2,j-(2)));
	}
	else if(i==3 && j==0){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	}
	else if(i==3 && j==1){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i+2,j+(2)));
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==3 && j==2){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==3 && j==3){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j-(2)));
	alcut.add(new Ij(i+2,j-(2)));
	}
	else if(i==3 && j==4){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	}
	else if(i==4 && j==0){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	
	alcut.add(new Ij(i+2,j+(2)));
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==4 && j==1){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==4 && j==3){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==4 && j==4){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	
	alcut.add(new Ij(i+2,j-(2)));
	alcut.add(new Ij(i-2,j-(2)));
	}
	else if(i==5 && j==0){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==5 && j==1){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i-2,j));
	alcut.add(new Ij(i+2,j+(2)));	
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==5 && j==2){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i+2,j));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==5 && j==3){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i-2,j));
	alcut.add(new Ij(i-2,j-(2)));
	alcut.add(new Ij(i+2,j-(2)));
	}
	else if(i==5 && j==4){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==6 && j==0){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i-2,j));
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==6 && j==1){
	alcut.add(new Ij(i,j+(2)));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==6 && j==3){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i-2,j));
	}
	else if(i==6 && j==4){
	alcut.add(new Ij(i,j-(2)));
	alcut.add(new Ij(i-2,j));
	alcut.add(new Ij(i-2,j-(2)));
	}
	else if(i==row-2  && j==1){
	alcut.add(new Ij(i-2,j+(2)));
	alcut.add(new Ij(i,j+(2)));
	}
	else if(i==row-2  && j==2){
	alcut.add(new Ij(i-2,j));
	}
	else if(i==row-2  && j==3){
	alcut.add(new Ij(i-2,j-(2)));
	alcut.add(new Ij(i,j-(2)));
	}
	else if(i==row-1  && j==0){
	alcut.add(new Ij(i,j+(4)));
	alcut.add(new Ij(i-2,j+(2)));
	}
	else if(i==row-1  && j==2){
	alcut.add(new Ij(i-2,j));
	}
	else if(i==row-1  && j==4){
	alcut.add(new Ij(i,j-(4)));
	alcut.add(new Ij(i-2,j-(2)));
	}

}
}
