/*
 * Runs one day of play on a World and switches between play, pause, failure and win screens. Each
 * frame, update picks a handler by the current GameState. Each handler maps touches through the
 * 800x480 GUI camera to hit-test buttons, and may change the state, restart the day or open the
 * main menu. In RUNNING, touches go on to world.update along with the accelerometer Y value, and
 * the results decide whether the game is won or the day failed. present draws the world through
 * WorldRenderer, then draws the overlay for the current state on top. pause and resume switch the
 * music to match the state.
 */
package com.ralvira.scarecrowsrevenge;

import android.content.SharedPreferences;

import com.ralvira.framework.Game;
import com.ralvira.framework.Input;
import com.ralvira.framework.gl.Camera2D;
import com.ralvira.framework.gl.FPSCounter;
import com.ralvira.framework.gl.SpriteBatcher;
import com.ralvira.framework.impl.GLScreen;
import com.ralvira.framework.math.OverlapTester;
import com.ralvira.framework.math.Rectangle;
import com.ralvira.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
    /**
     * Position of the score text in GUI coordinates, where the camera spans 800 by 480.
     */
    static final float SCORE_X = 25;
    static final float SCORE_Y = 450;
    /**
     * Seconds after a failure before the fail panel is drawn and its buttons respond. Unlike the
     * other constants it is neither final nor private.
     */
    public static float DAY_FAILED_DELAY = 0.5f;
    public enum GameState{
        RUNNING,
        PAUSED,
        DAY_COMPLETE,
        DAY_FAILED,
        GAME_WON
    }
    /**
     * guiCam is used for every button hit test and overlay draw. rendererCam maps touches into
     * world units for World.
     */
    Camera2D guiCam = new Camera2D(glGraphics, 800, 480);
    Camera2D rendererCam = new Camera2D(glGraphics, WorldRenderer.FRUSTUM_WIDTH, WorldRenderer.FRUSTUM_HEIGHT);
    /**
     * Scratch vector reused by every touch conversion, so its value only holds until the next set
     * call.
     */
    Vector2 touchPoint = new Vector2();
    /**
     * The renderer and the UI overlay share this one batcher.
     */
    SpriteBatcher batcher = new SpriteBatcher(glGraphics,1200);
    Rectangle pauseButtonBounds = new Rectangle(18,18,64,64);
    Rectangle pausedMenuButtonBounds = new Rectangle(195,123,110,110);
    Rectangle pausedRestartButtonBounds = new Rectangle(351,123,110,110);
    Rectangle pausedPlayButtonBounds = new Rectangle(515,123,110,110);
    Rectangle dayFailedRestartButtonBounds = new Rectangle(429.5f,147.5f,125,125);
    Rectangle dayFailedMenuButtonBounds = new Rectangle(288.5f,123,125,125);
    Rectangle wonGameMenuButtonBounds = new Rectangle(7,7,100,100);
    /**
     * Becomes true once dayFailedTicker reaches DAY_FAILED_DELAY. Only the restart button clears
     * it again.
     */
    private boolean renderingFailscreen = false;
    private float dayFailedTicker = 0;
    FPSCounter fpsCounter = new FPSCounter();
    World world;
    WorldRenderer renderer;
    GameState state;
    /**
     * Caches the last score drawn, so scoreString is only rebuilt when World.score changes.
     */
    int lastScore = 0;
    String scorePrompt = "";
    String scoreString = scorePrompt + lastScore;
    float dayStartPosition = 0;
    private SharedPreferences settings;
    private SharedPreferences.Editor settingsEditor;

    /**
     * The World is built for the requested day, and the renderer shares this screen's batcher and
     * world camera.
     */
    public GameScreen(Game game, SharedPreferences settings, int day) {
        super(game);
        this.settings = settings;
        settingsEditor = settings.edit();
        world = new World(settings,  day);
        renderer = new WorldRenderer(glGraphics, batcher, world, rendererCam);
        state = GameState.RUNNING;
    }

    @Override
    public void update(float deltaTime) {
        // DAY_COMPLETE has no case here, so update does nothing while in that state.
        switch (state) {
            case RUNNING:
                updateRunning(deltaTime);
                break;
            case PAUSED:
                updatePaused();
                break;
            case DAY_FAILED:
                updateDayFailed(deltaTime);
                break;
            case GAME_WON:
                updateGameWon();
                break;
            default:
                break;
        }
    }

    /**
     * Each touch is first read in GUI coordinates for the pause button, then rewritten in place as
     * world coordinates for World. A pause release returns at once, which skips world.update for
     * that frame.
     */
    private void updateRunning(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            Input.TouchEvent event = touchEvents.get(i);

            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);
            // The pause test must come before the world conversion below, because the conversion
            // overwrites event.x and event.y.
            if (event.type == Input.TouchEvent.TOUCH_UP && OverlapTester.pointInRectangle(pauseButtonBounds, touchPoint)) {
                WorldSoundListener.buttonClickSound();
                state = GameState.PAUSED;
                return;
            }

            // Convert the touch into world coordinates for the game world
            touchPoint.set(event.x, event.y);
            rendererCam.touchToWorld(touchPoint);
            // Writing back into the event changes the list that world.update receives, so World
            // sees touches in world units.
            event.x = touchPoint.x;
            event.y = touchPoint.y;
        }


        world.update(deltaTime, touchEvents, game.getInput().getAccelY());

        // The game is won once the day counter passes the number of entries in Assets.days. For
        // example, with 10 days this happens on reaching day 11. SavedDay is reset to 1 and
        // committed right away.
        if (world.day > Assets.days.size()) {
            state = GameState.GAME_WON;
            Assets.gameplayMusic.pause();
            Assets.gameWonMusic.play();
            settingsEditor.putInt("SavedDay", 1);
            settingsEditor.commit();
        }
        if (World.score != lastScore) {
            lastScore = World.score;
            scoreString = scorePrompt + lastScore;
        }
        // This runs after the win test, so if both hold in one frame the state ends as DAY_FAILED.
        if(world.birdsMissed >= World.BIRD_MISS_LIMIT){
            state = GameState.DAY_FAILED;
            WorldSoundListener.dayFailedSound();
        }
    }

    /**
     * Only touch releases count. Restart replays the current day from MORNING, and play resumes
     * without resetting anything.
     */
    private void updatePaused() {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(pausedMenuButtonBounds, touchPoint)) {
                    WorldSoundListener.buttonClickSound();
                    game.setScreen(new MainMenuScreen(game, settings));
                }
                if (OverlapTester.pointInRectangle(pausedRestartButtonBounds, touchPoint)) {
                    WorldSoundListener.buttonClickSound();
                    state = GameState.RUNNING;
                    world.startNewDay(world.day);
                    world.atmosphere = World.Atmosphere.MORNING;
                    // Returning stops the remaining events in this frame from being tested against
                    // the pause buttons, which would now be the wrong screen.
                    return;
                }
                if (OverlapTester.pointInRectangle(pausedPlayButtonBounds, touchPoint)) {
                    WorldSoundListener.buttonClickSound();
                    state = GameState.RUNNING;
                    return;
                }
            }
        }
    }

    /**
     * The ticker grows after input handling on every call, so the buttons wake up one call after
     * it crosses the delay. At 60 frames a second, 30 calls make 0.5 s, so the buttons first
     * respond on about the 31st call.
     */
    public void updateDayFailed(float deltaTime){
        // The fail screen only appears after a short delay
        if(dayFailedTicker >= DAY_FAILED_DELAY){
            renderingFailscreen = true;
        }
        if(renderingFailscreen) {
            List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
            for (int i = 0; i < touchEvents.size(); i++) {
                Input.TouchEvent event = touchEvents.get(i);
                if (event.type == Input.TouchEvent.TOUCH_UP) {
                    touchPoint.set(event.x, event.y);
                    guiCam.touchToWorld(touchPoint);
                    if (OverlapTester.pointInRectangle(dayFailedMenuButtonBounds, touchPoint)) {
                        WorldSoundListener.buttonClickSound();
                        game.setScreen(new MainMenuScreen(game, settings));
                    } else if (OverlapTester.pointInRectangle(dayFailedRestartButtonBounds, touchPoint)) {
                        WorldSoundListener.buttonClickSound();
                        state = GameState.RUNNING;
                        world.startNewDay(world.day);
                        world.atmosphere = World.Atmosphere.MORNING;
                        // Clearing the flag and ticker makes the next failure wait the full delay
                        // again.
                        renderingFailscreen = false;
                        dayFailedTicker = 0;
                        return;
                    }
                }
            }
        }
        dayFailedTicker += deltaTime;
    }

    /**
     * Only a release on the menu button acts. It stops the win music before opening the menu.
     */
    private void updateGameWon() {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                if (OverlapTester.pointInRectangle(wonGameMenuButtonBounds, touchPoint)) {
                    Assets.gameWonMusic.pause();
                    WorldSoundListener.buttonClickSound();
                    game.setScreen(new MainMenuScreen(game, settings));
                }
            }
        }
    }

    /**
     * The world is drawn first. The GUI camera's matrices are then set, so the overlay is drawn in
     * 800x480 coordinates.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        renderer.render();

        guiCam.setViewportAndMatrices();
        // Alpha blending lets the shadow and panel sprites show the world through their
        // transparent parts.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // All overlay sprites for the current state go into one batch on the UI atlas, which
        // endBatch flushes.
        batcher.beginBatch(Assets.UIAtlas);
        switch (state) {
            case RUNNING:
                presentRunning();
                break;
            case PAUSED:
                presentPaused();
                break;
            case DAY_FAILED:
                presentDayFailed();
                break;
            case GAME_WON:
                presentGameWon();
                break;
            default:
                break;
        }
        batcher.endBatch();
    }

    private void presentRunning() {
        batcher.drawSprite(35, 35, 40, 40, Assets.pauseButtonRegion);
        // The strike graphic is chosen by birdsMissed from 0 to 3; any other count draws none.
        if(world.birdsMissed == 0){
            batcher.drawSprite(730, 34, 130, 58, Assets.zeroStrikesRegion);
        } else if(world.birdsMissed == 1){
            batcher.drawSprite(730, 34, 130, 58, Assets.oneStrikeRegion);
        } else if(world.birdsMissed == 2){
            batcher.drawSprite(730, 34, 130, 58, Assets.twoStrikesRegion);
        } else if(world.birdsMissed == 3){
            batcher.drawSprite(730, 34, 130, 58, Assets.threeStrikesRegion);
        }
        Assets.scoreFont.drawText(batcher, scoreString, SCORE_X, SCORE_Y, 5);
    }

    private void presentPaused() {
        if(world.birdsMissed == 0){
            batcher.drawSprite(730, 34, 130, 58, Assets.zeroStrikesRegion);
        } else if(world.birdsMissed == 1){
            batcher.drawSprite(730, 34, 130, 58, Assets.oneStrikeRegion);
        } else if(world.birdsMissed == 2){
            batcher.drawSprite(730, 34, 130, 58, Assets.twoStrikesRegion);
        } else if(world.birdsMissed == 3){
            batcher.drawSprite(730, 34, 130, 58, Assets.threeStrikesRegion);
        }

        // Sprites drawn later cover earlier ones, so the strikes go under the full-screen shadow
        // and the pause menu goes on top.
        batcher.drawSprite(guiCam.frustumWidth/2f, guiCam.frustumHeight/2f, guiCam.frustumWidth, guiCam.frustumHeight, Assets.backgroundShadowRegion);
        batcher.drawSprite(guiCam.frustumWidth/2f, guiCam.frustumHeight/2f,500,287.5f, Assets.pauseMenuRegion);

    }

    private void presentDayFailed(){
        // Always shows three strikes whatever the count. The shadow appears at once, and the panel
        // waits for renderingFailscreen.
        batcher.drawSprite(730, 34, 130, 58, Assets.threeStrikesRegion);
        batcher.drawSprite(guiCam.frustumWidth/2f, guiCam.frustumHeight/2f, guiCam.frustumWidth, guiCam.frustumHeight, Assets.backgroundShadowRegion);
        if(renderingFailscreen) {
            batcher.drawSprite(guiCam.position.x, guiCam.position.y, 500, 247.5f, Assets.dayFailedRegion);
        }
    }

    private void presentGameWon() {
        batcher.drawSprite(guiCam.frustumWidth/2f, guiCam.frustumHeight/2f, guiCam.frustumWidth, guiCam.frustumHeight, Assets.backgroundShadowRegion);
        // The win panel is centred on the GUI camera, and the menu button is drawn in the
        // lower-left corner.
        batcher.drawSprite(guiCam.position.x, guiCam.position.y, 600, 380, Assets.gameWonRegion);
        batcher.drawSprite(57, 57, 100, 100, Assets.menuButtonRegion);

    }

    @Override
    public void pause() {
        // Outside GAME_WON and DAY_FAILED the state is forced to PAUSED, so returning to the app
        // shows the pause menu instead of resuming play; a failed day keeps its panel.
        if (state == GameState.GAME_WON) {
            Assets.gameWonMusic.pause();
        } else {
            Assets.gameplayMusic.pause();
            if (state != GameState.DAY_FAILED)
                state = GameState.PAUSED;
        }
    }

    @Override
    public void resume() {
        // resume only restarts music and leaves the state alone. A screen that pause set to PAUSED
        // stays there until the play button is tapped.
        if (state == GameState.GAME_WON) {
            Assets.gameWonMusic.play();
        } else
            Assets.gameplayMusic.play();
    }

    @Override
    public void dispose() {
    }
}
