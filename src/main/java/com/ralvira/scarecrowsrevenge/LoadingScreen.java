/*
 * Shows a full-screen loading image, then on its second update loads all game assets and hands
 * control to the main menu, passing on the same preferences.
 */
package com.ralvira.scarecrowsrevenge;

import android.content.SharedPreferences;

import com.ralvira.framework.Game;
import com.ralvira.framework.gl.Camera2D;
import com.ralvira.framework.gl.SpriteBatcher;
import com.ralvira.framework.impl.GLGame;
import com.ralvira.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScreen extends GLScreen {
	private Game game;
	private SharedPreferences settings;
	/**
	 * Holds up to 10 sprites, though present draws only one.
	 */
	SpriteBatcher batcher = new SpriteBatcher(glGraphics, 10);
	Camera2D guiCam = new Camera2D(glGraphics, 800, 480);
	
    boolean firstUpdate = true;
	
	public LoadingScreen(Game game, SharedPreferences settings) {
		super(game);
		this.game = game;
		this.settings = settings;
	}

	@Override
	public void update(float deltaTime) {
		// load assets on the second update, so the loading screen is drawn first
		if(!firstUpdate) {			
			// Assets.load runs inside this update call, so the screen does not change until it
			// returns.
			Assets.load((GLGame)game);
			game.setScreen(new MainMenuScreen(game, settings));
		} else {
			firstUpdate = false;
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		guiCam.setViewportAndMatrices();
		
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so transparent parts of the image show the cleared background.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		batcher.beginBatch(Assets.loadingScreenTexture);
		// The image is centred in the 800x480 camera frustum and stretched to fill it.
		batcher.drawSprite(guiCam.frustumWidth/2, guiCam.frustumHeight/2, guiCam.frustumWidth, guiCam.frustumHeight, Assets.loadingScreenRegion);
		batcher.endBatch();
		
		return;
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
