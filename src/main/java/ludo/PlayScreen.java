/*
 * Runs a Ludo match in which pos, turn and dice hold the game and the pawn Images only show it.
 * Each turn goes startTurn, roll, move, then next or result. A person's dice tap or the computer's
 * delayed stage action calls roll, which pulses the movable pawns or has choose pick one. move
 * updates pos at once and animates the walk, and the walk's closing action starts the next turn.
 * The dice and pawns are untouchable between these steps, so one roll leads to at most one move.
 */
package ludo;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brasavex.parchisi.star.ludo.game.Constants;
import com.brasavex.parchisi.star.ludo.game.HappyLudo;
import com.brasavex.parchisi.star.ludo.game.LoadAssets;
import com.brasavex.parchisi.star.ludo.game.LoadSound;
import com.brasavex.parchisi.star.ludo.game.MainScreen;

import java.util.Arrays;

/**
 * Ludo on a 15x15 board of 30-unit cells. Colours 0 to 3 sit bottom-left, top-left, top-right and
 * bottom-right, in turn order; pawns go clockwise. A pawn's place is -1 in its yard, 0 to 50 on
 * the track from its start square, 51 to 55 up its home column, HOME at home.
 */
public class PlayScreen implements Screen {
	static final int HOME = 56;
	static final float BX = 15, BY = 170, CELL = 30, PAWN = 26;
	static final Color[] TINT = {Color.SALMON, Color.GREEN, Color.YELLOW, Color.SKY};
	private final int first, people;
	final int[] colours;
	final int[][] pos = new int[4][4];
	int turn, dice;
	private Stage stage, bgStage;
	Image imgDice;
	final Image[][] pawns = new Image[4][4];
	private final Texture[] faces = new Texture[6];
	Label labelTurn, labelResult;
	Image imgHome, imgRetry;

	/** people 1 is one person against the computer, which takes the opposite colour. */
	public PlayScreen(int first, int people) {
		this.first = first;
		this.people = people;
		// Two slots take opposite colours, so first 3 with people 1 gives {3, 1}; more slots take
		// consecutive colours, so first 2 with people 3 gives {2, 3, 0}.
		colours = new int[Math.max(2, people)];
		for (int i = 0; i < colours.length; i++)
			colours[i] = (first + (colours.length == 2 ? 2 * i : i)) % 4;
		for (int[] p : pos)
			Arrays.fill(p, -1);
	}

	/**
	 * startTurn comes last because it writes to labelTurn and imgDice, which are made above it.
	 */
	@Override
	public void show() {
		stage = new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT));
		bgStage = new Stage();
		HappyLudo.drawBg(LoadAssets.menubg_texture, bgStage);
		MyActor.getImage("ludo/image/board.png", BX, BY, 15 * CELL, 15 * CELL, 1, 1, true, Touchable.disabled, stage.getRoot());
		for (int c : colours)
			for (int p = 0; p < 4; p++) {
				float[] xy = place(c, p, -1);
				Image img = MyActor.getImage("ludo/image/pawn" + c + ".png", xy[0], xy[1], PAWN, PAWN, 1, 1, true,
						Touchable.disabled, stage.getRoot());
				final int cc = c, pp = p;
				// Pawns start untouchable and roll enables only the movable ones, so this fires
				// only for a legal move.
				img.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						move(cc, pp);
						return false;
					}
				});
				pawns[c][p] = img;
			}
		for (int i = 0; i < 6; i++)
			faces[i] = MyActor.getTexture("ludo/dice/" + (i + 1) + ".png");
		imgDice = MyActor.getImage("ludo/dice/1.png", 205, 60, 70, 70, 1, 1, true, Touchable.disabled, stage.getRoot());
		imgDice.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				roll(HappyLudo.randomObj.nextInt(6) + 1);
				return false;
			}
		});
		labelTurn = new Label("", new Label.LabelStyle(HappyLudo.fontTurn, Color.WHITE));
		labelTurn.setBounds(0, 660, Constants.GAME_WIDTH, 50);
		labelTurn.setAlignment(Align.center);
		labelTurn.setFontScale(2);
		stage.addActor(labelTurn);
		// Back or Escape leaves for the menu at any point in the match, after an interstitial.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					HappyLudo.adsObj.showInterstitial();
					HappyLudo.gameObj.setScreen(new MainScreen());
				}
				return false;
			}
		});
		Gdx.input.setInputProcessor(stage);
		startTurn();
	}

	/** World position of pawn p of colour c at place r, from colour 0's cells turned a quarter per colour. */
	float[] place(int c, int p, int r) {
		float x, y;
		int turns = c;
		// Yard: a 2x2 block in the corner, with pawn 0 at (1.25, 1.25) and pawn 3 at (3.75, 3.75).
		if (r < 0) {
			x = 1.25f + 2.5f * (p % 2);
			y = 1.25f + 2.5f * (p / 2);
		} else if (r <= 50) {
			// The track is four 13-cell arms, each a quarter turn on from the last: r 0 gives i 1,
			// cell (6, 1); r 11 ends an arm at (0, 7), and r 12 starts the next at (6, 0) turned
			// once, which is (0, 8).
			int i = (r + 1) % 13;
			turns += (r + 1) / 13;
			x = i < 6 ? 6 : i < 12 ? 11 - i : 0;
			y = i < 6 ? i : i < 12 ? 6 : 7;
		} else {
			x = r < HOME ? 7 : 6.4f + 0.4f * p;
			y = r < HOME ? r - 50 : 6;
		}
		// Each turn maps (x, y) to (y, 14 - x), taking bottom-left to top-left, so each colour is
		// one step clockwise; r 50 turns (0, 7) three times to (7, 0), the cell below the home
		// column.
		for (int k = 0; k < turns % 4; k++) {
			float t = x;
			x = y;
			y = 14 - t;
		}
		// Colour 0 at place 0 comes out at (15 + 180 + 2, 170 + 30 + 2) = (197, 202).
		return new float[] { BX + x * CELL + (CELL - PAWN) / 2, BY + y * CELL + (CELL - PAWN) / 2 };
	}

	boolean cpu(int c) {
		return people == 1 && c != first;
	}

	String player(int c) {
		int i = 0;
		while (colours[i] != c)
			i++;
		return "Player " + (i + 1);
	}

	/** Where pawn p of colour c ends with a roll of d, or -1 if it can't move. */
	int target(int c, int p, int d) {
		// A yard pawn leaves only on a 6, to place 0; others need an exact count, so from 53 a 4
		// can't move and a pawn at HOME never moves again.
		int at = pos[c][p];
		if (at < 0)
			return d == 6 ? 0 : -1;
		return at + d <= HOME ? at + d : -1;
	}

	/** The lone pawn of another colour on colour c's place r, as colour * 4 + pawn, or -1. */
	int victim(int c, int r) {
		// g is the shared 52-cell track index, with colour c's place r lying 13 * c cells past
		// colour 0's; home-column places and cells with g % 13 of 0 or 8 never yield a capture.
		int g = (r + 13 * c) % 52, found = -1, n = 0;
		if (r > 50 || g % 13 == 0 || g % 13 == 8)
			return -1;
		// Only other colours' pawns on the track count, and two on one cell block a capture.
		// Colour 1's place 5 is g 18, as are colour 0's place 18 and colour 2's place 44.
		for (int o : colours)
			for (int q = 0; o != c && q < 4; q++)
				if (pos[o][q] >= 0 && pos[o][q] <= 50 && (pos[o][q] + 13 * o) % 52 == g) {
					n++;
					found = o * 4 + q;
				}
		return n == 1 ? found : -1;
	}

	/** The computer's pawn: a capture, else one reaching home, else one out of the yard, else the furthest. */
	int choose(int c, int d) {
		int best = -1, top = -1;
		for (int p = 0; p < 4; p++) {
			int t = target(c, p, d);
			// Capture scores 300, reaching home 200, leaving the yard 100, else the current place
			// (55 at most), and -1 if the pawn can't move; strict > keeps the lowest pawn on ties.
			int s = t < 0 ? -1 : victim(c, t) >= 0 ? 300 : t == HOME ? 200 : t == 0 ? 100 : pos[c][p];
			if (s > top) {
				top = s;
				best = p;
			}
		}
		return best;
	}

	void startTurn() {
		final int c = colours[turn];
		labelTurn.setText(people == 1 ? (cpu(c) ? "Computer's Turn" : "Your Turn") : player(c) + "'s Turn");
		labelTurn.setColor(TINT[c]);
		imgDice.setTouchable(cpu(c) ? Touchable.disabled : Touchable.enabled);
		// The computer's roll runs 0.8 s later as a stage action, inside stage.act.
		if (cpu(c))
			stage.addAction(sequence(delay(0.8f), run(() -> roll(HappyLudo.randomObj.nextInt(6) + 1))));
	}

	/** Applies a roll of d for the colour to move: the computer then moves, a person touches a pulsing pawn. */
	void roll(int d) {
		final int c = colours[turn];
		dice = d;
		// Disabled first so one roll can't be taken twice; startTurn enables it again for a
		// person.
		imgDice.setTouchable(Touchable.disabled);
		imgDice.setDrawable(new TextureRegionDrawable(faces[d - 1]));
		imgDice.addAction(sequence(scaleTo(1.2f, 1.2f, 0.1f), scaleTo(1, 1, 0.1f)));
		sound(LoadSound.dice);
		boolean any = false;
		for (int p = 0; p < 4; p++)
			if (target(c, p, d) >= 0) {
				any = true;
				if (!cpu(c)) {
					// toFront puts a movable pawn above others on its cell so it gets the touch;
					// move ends the forever pulse.
					pawns[c][p].toFront();
					pawns[c][p].setTouchable(Touchable.enabled);
					pawns[c][p].addAction(forever(sequence(scaleTo(1.3f, 1.3f, 0.3f), scaleTo(1, 1, 0.3f))));
				}
			}
		// With no legal move the turn passes after 0.8 s, even on a 6.
		if (!any)
			stage.addAction(sequence(delay(0.8f), run(() -> next(false))));
		else if (cpu(c))
			stage.addAction(sequence(delay(0.6f), run(() -> move(c, choose(c, d)))));
	}

	/** Moves pawn p of colour c by the dice at once and walks its image there; true if it earns another roll. */
	boolean move(int c, int p) {
		// Clearing every pawn of the colour stops the pulses and the touch, so the roll is used
		// once.
		for (Image img : pawns[c]) {
			img.clearActions();
			img.setScale(1);
			img.setTouchable(Touchable.disabled);
		}
		// victim reads only other colours' places, so it gives the same answer before or after
		// pos[c][p] changes.
		final int from = pos[c][p], to = target(c, p, dice), v = victim(c, to);
		pos[c][p] = to;
		if (v >= 0)
			pos[v / 4][v % 4] = -1;
		final boolean again = dice == 6 || v >= 0 || to == HOME;
		SequenceAction walk = sequence();
		// One 0.15 s step with a sound for each place passed; leaving the yard, from -1 to 0, is a
		// single step.
		for (int r = from + 1; r <= to; r++) {
			float[] xy = place(c, p, r);
			walk.addAction(moveTo(xy[0], xy[1], 0.15f));
			walk.addAction(run(() -> sound(LoadSound.pawnmove)));
		}
		// Runs after the walk: the captured pawn slides back to its yard, then four pawns at HOME
		// end the match, else next keeps or passes the turn.
		walk.addAction(run(() -> {
			if (v >= 0) {
				sound(LoadSound.kill);
				float[] xy = place(v / 4, v % 4, -1);
				pawns[v / 4][v % 4].addAction(moveTo(xy[0], xy[1], 0.4f));
			}
			if (to == HOME)
				sound(LoadSound.singlehome);
			int home = 0;
			for (int at : pos[c])
				home += at == HOME ? 1 : 0;
			if (home == 4)
				result(c);
			else
				next(again);
		}));
		pawns[c][p].toFront();
		pawns[c][p].addAction(walk);
		return again;
	}

	void next(boolean again) {
		if (!again)
			turn = (turn + 1) % colours.length;
		startTurn();
	}

	void result(int c) {
		sound(cpu(c) ? LoadSound.lose : LoadSound.won);
		// The touchable dark rectangle covers the board and dice, so their touches stop on it.
		MyActor.getImage("ludo/image/blackrect.png", -200, -200, 880, 1200, 1, 1, true, Touchable.enabled, stage.getRoot());
		Group groupPass = new Group();
		groupPass.setPosition(-Constants.GAME_WIDTH, 0);
		stage.addActor(groupPass);
		MyActor.getImage("ludo/resultpanel/resultdialog.png", 24, 250, 426, 444, 1, 1, true, Touchable.disabled, groupPass);
		imgHome = MyActor.getImage("ludo/resultpanel/lobby.png", 66, 260, 164, 77, 1, 1, true, Touchable.enabled, groupPass);
		imgRetry = MyActor.getImage("ludo/resultpanel/restart.png", 250, 260, 164, 77, 1, 1, true, Touchable.enabled, groupPass);
		labelResult = new Label(people == 1 ? (cpu(c) ? "You Lose" : "You Win") : player(c) + " Wins",
				new Label.LabelStyle(HappyLudo.fontwin, Color.WHITE));
		labelResult.setBounds(24, 520, 426, 60);
		labelResult.setAlignment(Align.center);
		labelResult.setFontScale(2);
		groupPass.addActor(labelResult);
		groupPass.addAction(moveTo(0, 0, 0.7f, Interpolation.swing));
		leave(imgHome, false);
		leave(imgRetry, true);
	}

	/**
	 * setScreen hides this screen, which disposes its stages; retry starts a new match with the
	 * same first colour and player count.
	 */
	private void leave(final Image button, final boolean retry) {
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				button.addAction(sequence(scaleTo(0.9f, 0.9f, 0.1f), scaleTo(1, 1, 0.1f), run(() -> {
					HappyLudo.adsObj.showInterstitial();
					HappyLudo.gameObj.setScreen(retry ? new PlayScreen(first, people) : new MainScreen());
				})));
			}
		});
	}

	static void sound(Sound s) {
		if (!HappyLudo.isSoundPause)
			s.play();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		bgStage.draw();
		stage.draw();
		stage.act();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		stage.getCamera().position.x = 240;
		stage.getCamera().position.y = 400;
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
		bgStage.clear();
		bgStage.dispose();
		stage.clear();
		stage.dispose();
	}
}
