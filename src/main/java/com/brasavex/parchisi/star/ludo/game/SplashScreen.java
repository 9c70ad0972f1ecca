/*
 * A splash screen that shows a background, a logo and a loading bar, and replaces itself with
 * MainScreen once the bar is full. A repeating timed action drives the progress, not any loading
 * work. All stages and textures are created in show and released in dispose, which hide calls.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class SplashScreen implements Screen
{
	private Stage stage;
	private Stage bgStage;
	private float loadingProgress;
	private Texture barbottom, progbartop;

	@Override
	public void show() 
	{
		// The main stage uses an ExtendViewport at the game size; bgStage uses the default
		// viewport.
		stage = new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT));
		bgStage = new Stage();

		Image logo = new Image(LoadAssets.splashIcon_texture);
		HappyLudo.drawBg(LoadAssets.menubg_texture, bgStage);

		logo.setPosition(240-logo.getWidth()/2,600-logo.getHeight()/2);
		Group progressBar = new Group();
		stage.addActor(progressBar);
		stage.addActor(logo);

		// Both bar textures are created and owned by this screen, and dispose frees them.
		barbottom = new Texture("barbottom.png");
		Image bottomBar = new Image(barbottom);
		bottomBar.setSize(320, 43);
		bottomBar.setPosition(70,360);
		progressBar.addActor(bottomBar);

		progbartop = new Texture(Gdx.files.internal("bartop.png"));
		progbartop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The bar uses the same rectangle as bottomBar. It is added after bottomBar, so it draws
		// on top as it fills.
		final ProgressBar pbar = new ProgressBar(progressBar,progbartop,70,360,320,43);
		loadingProgress = 0f;

		// Fill the bar step by step, then switch to the main screen
		pbar.addAction(Actions.forever(Actions.sequence(Actions
				.delay(0.02f),Actions.run(new Runnable(){
					@Override
					public void run() 
					{
						// Every 0.02 s the progress grows by 0.01 and the bar moves to 320 times
						// that value, so the bar fills in about 100 steps, or roughly two seconds.
						loadingProgress+=0.01f;
						pbar.setxy(320*loadingProgress);						
						if(loadingProgress>=1)
						{
							((Game)Gdx.app.getApplicationListener()).setScreen(new MainScreen());
						}
					}

				}))));
	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		bgStage.draw();
		// Drawing happens before act, so each frame shows the state left by the previous frame's
		// act.
		stage.draw();
		stage.act();
	}

	@Override
	public void resize(int width, int height) 
	{
		stage.getViewport().update(width,height);
		// After the viewport update, the camera is fixed on 240,400, so the view stays on the same
		// point whatever the window size.
		stage.getCamera().position.x = 240;
		stage.getCamera().position.y = 400;
		stage.getCamera().update();
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void hide() 
	{
		// Leaving this screen frees everything it created.
		dispose();
	}

	@Override
	public void dispose() 
	{
		bgStage.clear();
		bgStage.dispose();

		stage.clear();
		stage.dispose();
		barbottom.dispose();
		progbartop.dispose();
	}
}
