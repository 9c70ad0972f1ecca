/*
 * Builds the main menu: four tiles in a 2x2 grid either start a game or open a selection panel,
 * and Back or Escape opens an exit dialog. show creates every stage, group and listener, so it
 * must run before render, resize or any panel method; hide disposes both stages and a later show
 * rebuilds them. Tiles and panel buttons share one press pattern: shrink to 0.8 and back, each
 * step taking an eighth of a second, then run the choice, so a screen switch happens about 0.25 s
 * after the click. Panels are overlay groups added to the stage after the tiles, so they draw on
 * top and are hit by touches first.
 */
package com.brasavex.parchisi.star.ludo.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import ludo.MyActor;
import ludo.PlayScreen;

import sysano.ScreenGameplay;

import snakes.SnakePlayScreen;

public class MainScreen implements Screen {
	/**
	 * Vertical offset added to every y in the Ludo player-select panel; with 40 the panel sits at
	 * y 280, the player buttons at 330 and the close button at 500.
	 */
	float panelPositionTop = 40;
	private Stage stage;
	private Stage bgStage;
	/**
	 * Holds the four menu tiles; its touchable flag is switched off while the Ludo panel is open
	 * and back on when that panel closes.
	 */
	public static Group group;
	public static Image imgMore, imgSolo;
	private Group snakeGroup;
	public static Group gameQuit;
	/**
	 * Holds the Ludo player-select panel; its being empty is what lets showLudoSelectPannel build
	 * it.
	 */
	public static Group groupPannel;
	private Group sysanoGroup;
	public static Image imgNo, imgYes;
	Group exitGroup;
	
	/**
	 * Set to 1 for vs computer or 2 for vs player just before a SnakePlayScreen is created; being
	 * static, the value outlives this screen.
	 */
	public static int snakeGameMode;

	@Override
	public void show() {
		// The menu stage keeps the game size in view and extends it to fit other aspect ratios,
		// while bgStage uses the default screen-sized stage and holds only the background.
		stage = new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT));
		bgStage = new Stage();
		group = new Group();
		gameQuit = new Group();
		groupPannel = new Group();
		groupPannel.setPosition(0, 0);
		gameQuit.setPosition(0, 0);
		// A new Group has zero size, so this origin is (0, 0), and the zero scale below shrinks
		// its contents toward that corner; anything added to gameQuit draws at zero size until its
		// scale changes.
		gameQuit.setOrigin(gameQuit.getWidth() / 2, gameQuit.getHeight() / 2);
		gameQuit.setScale(0, 0);

		HappyLudo.drawBg(LoadAssets.menubg_texture, bgStage);

		Image title = new Image(LoadAssets.title_Texture);
		// Subtracting half the width from 240 centres the title on the camera x set in resize.
		title.setPosition(240 - title.getWidth() / 2, 610);
		stage.addActor(title);
		// ---------Ludo VS Player [0]-----------
		Image ludoVsPlayer = new Image(LoadAssets.ludoVsPlayer_Texture);
		// Tiles form a 2x2 grid, with columns at x 30 and 270 and rows at y 350 and 110.
		ludoVsPlayer.setPosition(30, 350);
		// A centred origin makes the press animation shrink the tile around its middle instead of
		// toward its bottom-left corner.
		ludoVsPlayer.setOrigin(ludoVsPlayer.getWidth() / 2, ludoVsPlayer.getHeight() / 2);
		group.addActor(ludoVsPlayer);
		ludoVsPlayer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ludoVsPlayer.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								System.out.println("player  clicked");
								// The Ludo panel's dark backdrop is created untouchable, so the
								// tiles are disabled here to stop clicks reaching them through it;
								// the panel's close button turns them back on.
								group.setTouchable(Touchable.disabled);
								showLudoSelectPannel();
							}
						})));
			}
		});
		// ---------Ludo VS Comp [1]-----------
		Image ludoVsComp = new Image(LoadAssets.ludoVsComp_Texture);
		ludoVsComp.setOrigin(ludoVsComp.getWidth() / 2, ludoVsComp.getHeight() / 2);
		ludoVsComp.setPosition(270, 350);
		group.addActor(ludoVsComp);
		ludoVsComp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ludoVsComp.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								System.out.println("computer  clicked");
								((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(0, 1));
							}
						})));
			}
		});
		// ---------Solo game [2]----------
		Image sysano = new Image(LoadAssets.sysanoGuti_Texture);
		sysano.setPosition(30, 110);
		sysano.setOrigin(sysano.getWidth() / 2, sysano.getHeight() / 2);
		group.addActor(sysano);
		sysano.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				sysano.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								// Each click makes a fresh group on top of the stage; the panel's
								// black Image is touchable by default, so it absorbs touches meant
								// for the tiles and the tile group needs no change here.
								sysanoGroup = new Group();
								stage.addActor(sysanoGroup);
								showSysanoSelectPannel();
							}
						})));
			}
		});

		// ---------Snakes [3]-----------
		Image snakes = new Image(LoadAssets.snakes_Texture);
		snakes.setPosition(270, 110);
		snakes.setOrigin(snakes.getWidth() / 2, snakes.getHeight() / 2);
		group.addActor(snakes);
		snakes.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				snakes.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								snakeGroup = new Group();
								stage.addActor(snakeGroup);
								showSnakeSelectPannel();
							}
						})));
			}
		});
		// ----------exit when back is pressed-----------------
		stage.addListener(new ClickListener() {

			// The listener sits on the stage root, so key events sent to the stage bubble up to
			// it.
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					// A non-null exitGroup means the dialog is already open, so repeated Back
					// presses don't stack dialogs; the No button resets it to null.
					if(exitGroup==null)
						exitDialog();
				}
				return false;
			}
		});

		// group holds the tiles. The groups added after it draw on top and are hit first by
		// touches.
		stage.addActor(group);
		stage.addActor(groupPannel);
		stage.addActor(gameQuit);
		// Catching the back key makes Android's Back arrive at the stage as a key event rather
		// than being handled by the system.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.5f, 1.0f, 1.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// bgStage draws before stage so the background lies under the menu.
		bgStage.draw();
		stage.draw();
		// Acting after drawing advances the press animations and their run callbacks for the next
		// frame; the no-argument act uses the frame time, capped at 1/30 s by the library.
		stage.act();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// After each viewport update the camera is re-centred at (240, 400), the same x that the
		// title and exit panel are centred on.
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
		// Leaving the menu frees both stages; show creates new ones, so the screen can be shown
		// again.
		this.dispose();
	}

	@Override
	public void dispose() {
		bgStage.clear();
		bgStage.dispose();
		stage.clear();
		stage.dispose();
	}

	public void showLudoSelectPannel() {
		// The panel is built only when groupPannel is empty, so a second call while it is open
		// adds nothing; close empties the group so the next call rebuilds it.
		if (groupPannel.getChildren().size == 0) {
			// A black image reaching past the view on every side, from (-100, -100) at 680 by
			// 1000, dims the menu; being untouchable, it lets touches pass through, which is why
			// the tile click disables the tiles.
			MyActor.getImage("ludo/image/blackrect.png", -100, -100, 680, 1000, 1, 1, true, Touchable.disabled, groupPannel);

			MyActor.getImage("ludo/playerselect/localpanel.png", 24, panelPositionTop + 240, 426, 316, 1, 1, true, Touchable.disabled,
					groupPannel);
			Image close = MyActor.getImage("ludo/playerselect/close.png", 380, panelPositionTop + 460, 65, 65, 1, 1, true,
					Touchable.enabled, groupPannel);
			// The three player buttons are 100 wide at x 77, 187 and 297, leaving 10-unit gaps.
			Image two_Player = MyActor.getImage("ludo/playerselect/2p.png", 77, panelPositionTop + 290, 100, 100, 1, 1, true,
					Touchable.enabled, groupPannel);

			Image three_Player = MyActor.getImage("ludo/playerselect/3p.png", 77 + 110, panelPositionTop + 290, 100, 100, 1, 1, true,
					Touchable.enabled, groupPannel);
			Image four_Player = MyActor.getImage("ludo/playerselect/4p.png", 77 + 220, panelPositionTop + 290, 100, 100, 1, 1, true,
					Touchable.enabled, groupPannel);

			groupPannel.addAction(delay(0.5f, sequence(scaleTo(1, 1, 0.1f), run(new Runnable() {

				@Override
				public void run() {
				}
			}))));

			// These buttons react on touch down with no press animation, switching screens at
			// once; returning false means this listener gets no matching touchUp.
			two_Player.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(0, 2));
					return false;
				}
			});
			three_Player.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(0, 3));
					return false;
				}
			});
			four_Player.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					((Game) Gdx.app.getApplicationListener()).setScreen(new PlayScreen(0, 4));
					return false;
				}
			});
			close.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Clearing removes every panel actor, which both hides the panel and lets the
					// empty check rebuild it next time.
					groupPannel.clear();
					group.setTouchable(Touchable.enabled);
					return false;
				}
			});
		}

	}

	public void showSysanoSelectPannel() {
		// black screen
		Image blackScreen = new Image(MyActor.getTexture("ludo/image/blackrect.png"));
		// The backdrop spans 880 by 1200 from (-200, -200) so it still covers the extra area an
		// extending viewport reveals on wide or tall screens.
		blackScreen.setBounds(-200, -200, 880, 1200);
		sysanoGroup.addActor(blackScreen);
		// panel
		Image sysanoPannel = new Image(LoadAssets.sysanoPannel);
		sysanoPannel.setPosition(27, 250);
		sysanoGroup.addActor(sysanoPannel);
		// vs computer
		Image vsComputer = new Image(LoadAssets.sysanoVsComp);
		vsComputer.setPosition(115, 300);
		vsComputer.setOrigin(vsComputer.getWidth() / 2, vsComputer.getHeight() / 2);
		sysanoGroup.addActor(vsComputer);
		vsComputer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vsComputer.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								System.out.println("vsComputer   clicked");
								// MODE is stored before ScreenGameplay is constructed: 0 for vs
								// computer here, 1 for vs player below.
								HappyLudo.MODE = 0;
								((Game) Gdx.app.getApplicationListener()).setScreen(new ScreenGameplay());
							}
						})));
			}
		});
		// vs player
		Image vsPlayer = new Image(LoadAssets.sysanoVsPlayer);
		vsPlayer.setPosition(270, 300);
		vsPlayer.setOrigin(vsPlayer.getWidth() / 2, vsPlayer.getHeight() / 2);
		sysanoGroup.addActor(vsPlayer);
		vsPlayer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vsPlayer.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								System.out.println("player clicked");
								HappyLudo.MODE = 1;
								((Game) Gdx.app.getApplicationListener()).setScreen(new ScreenGameplay());

							}
						})));
			}
		});
		// close
		Image close = new Image(LoadAssets.sysanoClose);
		close.setPosition(395, 475);
		close.setOrigin(close.getWidth() / 2, close.getHeight() / 2);
		sysanoGroup.addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								// Clearing removes the children but leaves the empty group on the
								// stage; the next click on the solo tile adds a new group.
								sysanoGroup.clear();
							}
						})));
			}
		});

	}

	/**
	 * Same layout and textures as the solo panel, but the two choices set snakeGameMode to 1 or 2
	 * and open the snakes screen instead.
	 */
	public void showSnakeSelectPannel() {
		// black screen
		Image blackScreen = new Image(MyActor.getTexture("ludo/image/blackrect.png"));
		blackScreen.setBounds(-200, -200, 880, 1200);
		snakeGroup.addActor(blackScreen);
		// panel
		Image snakePannel = new Image(LoadAssets.sysanoPannel);
		snakePannel.setPosition(27, 250);
		snakeGroup.addActor(snakePannel);
		// vs computer
		Image vsComputer = new Image(LoadAssets.sysanoVsComp);
		vsComputer.setPosition(115, 300);
		vsComputer.setOrigin(vsComputer.getWidth() / 2, vsComputer.getHeight() / 2);
		snakeGroup.addActor(vsComputer);
		vsComputer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vsComputer.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								Game gameListener = (Game) Gdx.app.getApplicationListener();
								// The mode goes into the static field before SnakePlayScreen is
								// created.
								snakeGameMode = 1;
								gameListener.setScreen(new SnakePlayScreen());
							}
						})));
			}
		});
		// vs player
		Image vsPlayer = new Image(LoadAssets.sysanoVsPlayer);
		vsPlayer.setPosition(270, 300);
		vsPlayer.setOrigin(vsPlayer.getWidth() / 2, vsPlayer.getHeight() / 2);
		snakeGroup.addActor(vsPlayer);
		vsPlayer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				vsPlayer.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								Game gameListener = (Game) Gdx.app.getApplicationListener();
								snakeGameMode = 2;
								gameListener.setScreen(new SnakePlayScreen());
							}
						})));
			}
		});
		// close
		Image close = new Image(LoadAssets.sysanoClose);
		close.setPosition(395, 475);
		close.setOrigin(close.getWidth() / 2, close.getHeight() / 2);
		snakeGroup.addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close.addAction(
						sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
							@Override
							public void run() {
								// As with the solo panel, the emptied group stays on the stage and
								// the next snakes click adds a new one.
								snakeGroup.clear();
							}
						})));
			}
		});

	}

	/**
	 * Builds the exit dialog in a new group added to the stage last, so it draws above the tiles
	 * and any open panel; keyDown calls this only while exitGroup is null.
	 */
	public void exitDialog() {
		exitGroup = new Group();
		// black screen
		Image blackScreen = new Image(MyActor.getTexture("ludo/image/blackrect.png"));
		blackScreen.setBounds(-200, -200, 880, 1200);
		exitGroup.addActor(blackScreen);
		// exit panel
		Image exitPannel = new Image(MyActor.getTexture("exit/exitpanel.png"));
		// Centred on x 240 like the title.
		exitPannel.setPosition(240 - exitPannel.getWidth() / 2, 240);
		exitGroup.addActor(exitPannel);
		// Button Yes
		Image YesButton = new Image(MyActor.getTexture("exit/yes.png"));
		YesButton.setPosition(80, 410);
		YesButton.setOrigin(YesButton.getWidth() / 2, YesButton.getHeight() / 2);
		exitGroup.addActor(YesButton);
		YesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				YesButton.addAction(sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
					@Override
					public void run() {
						// Yes quits the application once its press animation finishes.
						Gdx.app.exit();
					}
				})));
			}
		});
		// Button no
		Image NoButton = new Image(MyActor.getTexture("exit/no.png"));
		NoButton.setPosition(240, 410);
		NoButton.setOrigin(NoButton.getWidth() / 2, NoButton.getHeight() / 2);
		exitGroup.addActor(NoButton);
		NoButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				NoButton.addAction(sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
					@Override
					public void run() {
						exitGroup.clear();
						// Resetting to null lets the next Back press open the dialog again; the
						// emptied group itself stays on the stage.
						exitGroup=null;
					}
				})));
			}
		});
		// Button Rate
		Image rateButton = new Image(MyActor.getTexture("exit/like.png"));
		rateButton.setPosition(200, 250);
		rateButton.setOrigin(rateButton.getWidth() / 2, rateButton.getHeight() / 2);
		exitGroup.addActor(rateButton);
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				rateButton.addAction(sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
					@Override
					public void run() {
						// The rate link opens only when both the ads object and its URL are
						// present; otherwise the press just animates.
						if (HappyLudo.adsObj != null&&HappyLudo.adsObj.getRateIt()!=null) {
							Gdx.net.openURI(HappyLudo.adsObj.getRateIt());
						}
					}
				})));
			}
		});
		// Button Privacy
		Image privacyButton = new Image(MyActor.getTexture("exit/privacy.png"));
		privacyButton.setPosition(80, 250);
		privacyButton.setOrigin(privacyButton.getWidth() / 2, privacyButton.getHeight() / 2);
		exitGroup.addActor(privacyButton);
		privacyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				privacyButton.addAction(sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
					@Override
					public void run() {
						// Same guard as the rate button, applied to the privacy URL.
						if (HappyLudo.adsObj != null&&HappyLudo.adsObj.getPrivacyUrl()!=null) {
							Gdx.net.openURI(HappyLudo.adsObj.getPrivacyUrl());
						}
					}
				})));
			}
		});
		// Button Share
		Image shareButton = new Image(MyActor.getTexture("exit/share.png"));
		shareButton.setPosition(320, 250);
		shareButton.setOrigin(shareButton.getWidth() / 2, shareButton.getHeight() / 2);
		exitGroup.addActor(shareButton);
		shareButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shareButton.addAction(sequence(scaleTo(0.8f, 0.8f, (float) 1 / 8), scaleTo(1.0f, 1.0f, (float) 1 / 8), run(new Runnable() {
					@Override
					public void run() {
						// Sharing is skipped when no ads object is set.
						if (HappyLudo.adsObj != null) {
							HappyLudo.adsObj.shareIt();
						}
					}
				})));
			}
		});

		stage.addActor(exitGroup);
	}

}
