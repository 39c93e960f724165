/*
 * A main menu that starts a new game at day 1, resumes from the day stored under the SavedDay
 * preference, or plays a click for the rate button. Whether resuming is offered is decided once,
 * in the constructor, and both touch handling and drawing read that choice. Touches are mapped to
 * the 800x480 camera and acted on only when the finger lifts, and the music pauses and plays with
 * the screen.
 */
package com.ralvira.scarecrowsrevenge;

import android.content.SharedPreferences;

import com.ralvira.framework.Game;
import com.ralvira.framework.Input;
import com.ralvira.framework.gl.Camera2D;
import com.ralvira.framework.gl.SpriteBatcher;
import com.ralvira.framework.impl.GLScreen;
import com.ralvira.framework.math.OverlapTester;
import com.ralvira.framework.math.Rectangle;
import com.ralvira.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen {
	Camera2D guiCam;
	SpriteBatcher batcher;
	int savedDay;
	private SharedPreferences settings;

	private enum MainMenuState {
		CAN_RESUME, CAN_NOT_RESUME
	};

	// State is whether a saved game can be resumed or not
	private MainMenuState state;

	Vector2 touchPoint;

	Rectangle resumeButtonBounds;
	Rectangle newGameButtonBounds;
	Rectangle rateButtonBounds;

	public MainMenuScreen(Game game, SharedPreferences settings) {
		super(game);
		guiCam = new Camera2D(glGraphics, 800, 480);
		// Room for 800 sprites in one batch; present draws two.
		batcher = new SpriteBatcher(glGraphics, 800);
		touchPoint = new Vector2();
		// set the bounds for the buttons
		resumeButtonBounds = new Rectangle(60, 130, 280, 85);
		newGameButtonBounds = new Rectangle(60, 59, 280, 62);
		rateButtonBounds = new Rectangle(679, 20, 92, 80);
		// The resume check below reads SavedDay. A missing key yields -1, and only days above 1
		// count, so a save at day 1 leaves the play sign greyed.
		this.settings = settings;
		
		// Check if we can resume a game
		if(settings.getInt("SavedDay", -1) > 1)
			state = MainMenuState.CAN_RESUME;
		else
			state = MainMenuState.CAN_NOT_RESUME;
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			touchPoint.set(event.x, event.y);
			// Converts screen pixels to the menu coordinates that the button rectangles use.
			guiCam.touchToWorld(touchPoint);

			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Buttons are tested in this order, and at most one fires per touch; a lift on the
				// greyed resume button does nothing.
				if (OverlapTester.pointInRectangle(newGameButtonBounds,
						touchPoint)) {
					WorldSoundListener.buttonClickSound();
					game.setScreen(new GameScreen(game, settings, 1));
				} else if (OverlapTester
						.pointInRectangle(resumeButtonBounds, touchPoint)) {
					if (state == MainMenuState.CAN_RESUME) {
						WorldSoundListener.buttonClickSound();
						// The day is read again here; CAN_RESUME means it was above 1 at
						// construction.
						int day = settings.getInt("SavedDay", -1);
						game.setScreen(new GameScreen(game, settings, day));
					}
				} else if (OverlapTester.pointInRectangle(rateButtonBounds, touchPoint)) {
					// The rate button only plays the click sound.
					WorldSoundListener.buttonClickSound();
				}

			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(Assets.UIAtlas);
		batcher.drawSprite(guiCam.frustumWidth / 2, guiCam.frustumHeight / 2,
				guiCam.frustumWidth, guiCam.frustumHeight,
				Assets.mainMenuRegion);
		// draw the play sign active only if a saved game can be resumed
		if(state == MainMenuState.CAN_RESUME)
			batcher.drawSprite(200, 150, 300, 300, Assets.playSignActiveRegion);
		else
			batcher.drawSprite(200, 150, 300, 300, Assets.playSignGreyedRegion);
		batcher.endBatch();

		return;
	}

	@Override
	public void pause() {
		// The music follows the screen's pause and resume; dispose leaves it untouched.
		Assets.mainMenuMusic.pause();
	}

	@Override
	public void resume() {
		Assets.mainMenuMusic.play();
	}

	@Override
	public void dispose() {
	}

}
