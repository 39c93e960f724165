/*
 * Plays the game end to end on a PhoneStandIn under Robolectric. Each test starts a fresh phone
 * and acts only through screen taps, tilts, whole frames and the app leaving and coming back. It
 * then reads screen and world fields, the Activity's preferences, static Assets and Settings, and
 * MusicProbe for playback. The helpers share the phone field, so startAtMenu or resumeSavedDay
 * must run before tap, game or preferences. game is only valid while the game screen is on show.
 */
package com.ralvira.scarecrowsrevenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvira.framework.Sound;
import com.ralvira.framework.gl.SpriteBatcher;
import com.ralvira.framework.gl.TextureRegion;
import com.ralvira.framework.impl.MusicProbe;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One test a job of the guide, each from the start Activity, with taps and tilts as a phone
 * gives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameJobsTest {
	// Screen pixels, y down, of the buttons' centres.
	static final float[] NEW_GAME = { 200, 390 }, RESUME = { 200, 307 }, RATE = { 725, 420 },
			PAUSE = { 50, 430 }, PAUSED_MENU = { 250, 302 }, PAUSED_RESTART = { 406, 302 },
			PAUSED_PLAY = { 570, 302 }, FAILED_RESTART = { 492, 270 }, FAILED_MENU = { 351, 294 },
			WON_MENU = { 57, 423 };

	PhoneStandIn phone;
	int clicks;

	/**
	 * Settings.soundEnabled is static, and the settings test loads it as false from a file;
	 * setting it back after each test keeps the click sounds of later tests on.
	 */
	@After
	public void restoreSettings() {
		Settings.soundEnabled = true;
	}

	/** Starts the game and runs the loading screen's two frames. */
	void startAtMenu() {
		phone = new PhoneStandIn();
		// 2/60 s rounds to two frames in PhoneStandIn.run.
		phone.run(2 / 60f);
	}

	/** Starts the game with the day saved and taps resume on the menu. */
	void resumeSavedDay(int day) {
		phone = new PhoneStandIn();
		// Written before any frame runs, so the day is saved by the time the menu is up and resume
		// is tapped; commit writes synchronously.
		preferences().edit().putInt("SavedDay", day).commit();
		phone.run(2 / 60f);
		tap(RESUME);
	}

	void tap(float[] button) {
		phone.tap(button[0], button[1]);
	}

	GameScreen game() {
		return (GameScreen) phone.screen();
	}

	SharedPreferences preferences() {
		return phone.activity.getPreferences(Context.MODE_PRIVATE);
	}

	void countClicks() {
		// One replacement sound whose play ignores the volume and counts into clicks.
		Assets.buttonClickSounds = new Sound[] { volume -> clicks++ };
	}

	/** Runs frames until the game screen's world reaches the day or the time runs out. */
	void runUntilDay(int day, float seconds) {
		// Stops at whichever comes first, seconds × 60 frames (30 s is 1800) or the target day, so
		// callers must assert the day themselves.
		for (int i = 0; i < seconds * 60 && game().world.day < day; i++)
			phone.frame();
	}

	@Test
	public void startShowsTheLoadingScreenThenTheMenuWithMusic() {
		phone = new PhoneStandIn();
		phone.frame();
		assertTrue(phone.screen() instanceof LoadingScreen);
		assertEquals(512, Assets.loadingScreenRegion.width, 0);
		phone.frame();
		assertTrue(phone.screen() instanceof MainMenuScreen);
		assertNotNull(Assets.UIAtlas);
		assertTrue(MusicProbe.isPlaying(Assets.mainMenuMusic));
	}

	@Test
	public void newGameStartsDayOneAndSavesIt() {
		startAtMenu();
		tap(NEW_GAME);
		assertEquals(1, game().world.day);
		assertEquals(GameScreen.GameState.RUNNING, game().state);
		assertEquals(1, preferences().getInt("SavedDay", -1));
		assertFalse(MusicProbe.isPlaying(Assets.mainMenuMusic));
		assertTrue(MusicProbe.isPlaying(Assets.gameplayMusic));
	}

	@Test
	public void resumeContinuesTheSavedDayOnlyWhenPastDayOne() {
		startAtMenu();
		tap(RESUME);
		assertTrue(phone.screen() instanceof MainMenuScreen);

		resumeSavedDay(2);
		assertEquals(2, game().world.day);
	}

	@Test
	public void rateButtonOnlyClicks() {
		startAtMenu();
		countClicks();
		tap(RATE);
		assertEquals(1, clicks);
		assertTrue(phone.screen() instanceof MainMenuScreen);
	}

	@Test
	public void aDayShowsItsSignThenBirdsAndTheSkyMovesOn() {
		startAtMenu();
		tap(NEW_GAME);
		World world = game().world;
		assertEquals(DaySign.DaySignState.FADING_IN, world.daySign.state);
		phone.run(1.5f);
		assertEquals(World.WorldState.DAY_START, world.state);
		assertEquals(0, world.sun.position.x, 0);
		phone.run(0.2f);
		assertEquals(World.WorldState.ACTIVE, world.state);
		phone.run(1.1f);
		assertTrue(world.birds.get(0) instanceof DefaultBird);
		assertTrue(world.sun.position.x > 0);

		// LinkedHashSet keeps first-seen order, so the string also checks the order of the skies;
		// the loop stops at 1800 frames or when day 1 ends.
		Set<World.Atmosphere> skies = new LinkedHashSet<World.Atmosphere>();
		for (int i = 0; i < 30 * 60 && world.day == 1; i++) {
			skies.add(world.atmosphere);
			phone.frame();
		}
		assertEquals("[MORNING, NOON, SUNSET, NIGHT]", skies.toString());
	}

	@Test
	public void tiltMovesTheScarecrowWithinTheField() {
		startAtMenu();
		tap(NEW_GAME);
		Scarecrow scarecrow = game().world.scarecrow;
		phone.tilt(4.9f);
		phone.run(0.5f);
		// 30 frames; expected x is 8 + 10 × (0.5 − 1/60) ≈ 12.83.
		assertEquals(8 + 10 * (0.5f - 1 / 60f), scarecrow.position.x, 0.01f);
		phone.tilt(0.5f);
		phone.run(0.5f);
		// 30 more frames at a small tilt bring it only to 8 + 10 × 0.5 = 13.
		assertEquals(8 + 10 * 0.5f, scarecrow.position.x, 0.01f);
		phone.tilt(-19.6f);
		phone.run(2);
		assertEquals(0.76171875f, scarecrow.position.x, 0);
	}

	@Test
	public void aThrowTurnsTheScarecrowAndAHitScoresWithFeathers() {
		startAtMenu();
		tap(NEW_GAME);
		World world = game().world;
		// A bird waits above and to the right; the release throws at it.
		DefaultBird bird = world.defaultBirdPool.newObject();
		bird.setProperties(Direction.LEFT, 6, 0);
		bird.position.set(11, 6);
		world.birds.add(bird);
		phone.run(0.3f);
		// World point (11, 6) in screen pixels at 50 per unit, y flipped: 11 × 50 = 550 across,
		// 480 − 6 × 50 = 180 down.
		phone.tap(11 * 50, 480 - 6 * 50);
		assertEquals(Scarecrow.ScarecrowOrientation.CENTERRIGHT, world.scarecrow.orientation);
		assertEquals(1, world.rocks.size());
		phone.run(0.3f);
		assertEquals(DefaultBird.DefaultBirdState.HIT, bird.state);
		assertEquals(1, World.score);
		assertEquals("1", game().scoreString);
		assertFalse(world.featherSystems.isEmpty());
	}

	@Test
	public void everyBirdTypeOfTheDaysFliesInItsOwnClass() {
		startAtMenu();
		tap(NEW_GAME);
		Set<String> seen = new LinkedHashSet<String>();
		// At most 3600 frames, stopping if the game leaves RUNNING; each frame adds the class
		// names in flight, keeping first-seen order for the check.
		for (int i = 0; i < 60 * 60 && game().state == GameScreen.GameState.RUNNING; i++) {
			for (Bird bird : game().world.birds)
				seen.add(bird.getClass().getSimpleName());
			phone.frame();
		}
		assertEquals("[DefaultBird, HummingBird, SlowBird, FastBird, LightningBird, FireBird, ArmorBird, "
				+ "BombardBird, BomberBird, ExplodingBird, IntactSplittingBird]", seen.toString());
	}

	@Test
	public void threeMissesFailTheDayAndItsPanelButtonsWork() {
		resumeSavedDay(2);
		// With no input, day-2 birds fly past until the third miss fails the day; 1800 frames is
		// the cap.
		for (int i = 0; i < 30 * 60 && game().state == GameScreen.GameState.RUNNING; i++)
			phone.frame();
		assertEquals(GameScreen.GameState.DAY_FAILED, game().state);
		assertEquals(3, (int) game().world.birdsMissed);

		// A restart tap right after failing is ignored; once DAY_FAILED_DELAY seconds of frames
		// have run, the same tap restarts day 2 with misses cleared.
		tap(FAILED_RESTART);
		assertEquals(GameScreen.GameState.DAY_FAILED, game().state);
		phone.run(GameScreen.DAY_FAILED_DELAY);
		tap(FAILED_RESTART);
		assertEquals(GameScreen.GameState.RUNNING, game().state);
		assertEquals(0, (int) game().world.birdsMissed);
		assertEquals(2, game().world.day);

		// Forces the third miss directly; a second of frames then lets the failed panel accept the
		// menu tap.
		game().world.birdsMissed = 3;
		phone.run(1);
		tap(FAILED_MENU);
		assertTrue(phone.screen() instanceof MainMenuScreen);
	}

	@Test
	public void whenTheSunLeavesTheSkyTheNextDayStartsAndIsSaved() {
		startAtMenu();
		tap(NEW_GAME);
		runUntilDay(2, 30);
		assertEquals(2, game().world.day);
		assertEquals(GameScreen.GameState.RUNNING, game().state);
		assertEquals(2, preferences().getInt("SavedDay", -1));
		assertEquals(0, game().world.sun.position.x, 0);
		assertEquals(DaySign.DaySignState.FADING_IN, game().world.daySign.state);
	}

	@Test
	public void passingTheLastDayWinsWithMusicAndResetsTheSavedDay() {
		resumeSavedDay(2);
		// Puts the sun 0.1 past the world's width so the next frame ends day 2, which the game
		// screen takes as the win.
		game().world.sun.position.x = World.WORLD_WIDTH + 0.1f;
		phone.frame();
		assertEquals(GameScreen.GameState.GAME_WON, game().state);
		assertEquals(1, preferences().getInt("SavedDay", -1));
		assertTrue(MusicProbe.isPlaying(Assets.gameWonMusic));
		assertFalse(MusicProbe.isPlaying(Assets.gameplayMusic));

		tap(WON_MENU);
		assertTrue(phone.screen() instanceof MainMenuScreen);
		assertFalse(MusicProbe.isPlaying(Assets.gameWonMusic));
		assertTrue(MusicProbe.isPlaying(Assets.mainMenuMusic));
	}

	@Test
	public void pauseMenuPlaysRestartsAndReturnsToTheMenu() {
		startAtMenu();
		tap(NEW_GAME);
		phone.run(3);
		tap(PAUSE);
		assertEquals(GameScreen.GameState.PAUSED, game().state);
		// Paused world time must hold: after 60 paused frames stateTime is unchanged.
		float stateTime = game().world.stateTime;
		phone.run(1);
		assertEquals(stateTime, game().world.stateTime, 0);
		tap(PAUSED_PLAY);
		assertEquals(GameScreen.GameState.RUNNING, game().state);

		tap(PAUSE);
		tap(PAUSED_RESTART);
		assertEquals(GameScreen.GameState.RUNNING, game().state);
		assertEquals(DaySign.DaySignState.FADING_IN, game().world.daySign.state);
		assertTrue(game().world.birds.isEmpty());

		tap(PAUSE);
		tap(PAUSED_MENU);
		assertTrue(phone.screen() instanceof MainMenuScreen);
	}

	@Test
	public void leavingPausesTheGameAndItsMusicAndComingBackPlaysAgain() {
		startAtMenu();
		tap(NEW_GAME);
		phone.run(1);
		GameScreen screen = game();
		// Only ActivityController.pause: the game goes to PAUSED and the music stops; comeBack
		// resumes and recreates the surface, keeping the same screen paused while the music plays
		// again.
		phone.leave();
		assertEquals(GameScreen.GameState.PAUSED, screen.state);
		assertFalse(MusicProbe.isPlaying(Assets.gameplayMusic));
		phone.comeBack();
		phone.run(1);
		assertSame(screen, phone.screen());
		assertEquals(GameScreen.GameState.PAUSED, screen.state);
		assertTrue(MusicProbe.isPlaying(Assets.gameplayMusic));
		tap(PAUSED_PLAY);
		assertEquals(GameScreen.GameState.RUNNING, screen.state);
	}

	@Test
	public void scoreIsDrawnWithTheGlyphsOfTheFontConfig() {
		startAtMenu();
		List<float[]> sprites = new ArrayList<float[]>();
		// Records each sprite instead of drawing it: x, y, width, height and the region's left
		// edge in texture pixels, u1 times the texture width.
		SpriteBatcher recorder = new SpriteBatcher(phone.activity.getGLGraphics(), 10) {
			@Override
			public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
				sprites.add(new float[] { x, y, width, height, region.u1 * region.texture.width });
			}
		};
		Assets.scoreFont.drawText(recorder, "10", GameScreen.SCORE_X, GameScreen.SCORE_Y, 5);
		assertEquals(2, sprites.size());
		// Glyphs are 24 x 40 pixels from x 300 of the UI atlas, one a digit.
		assertEquals("[37.0, 450.0, 24.0, 40.0, 324.0]", java.util.Arrays.toString(sprites.get(0)));
		// The '1' drawn first starts at atlas x 324, one 24-pixel glyph after the '0' at 300.
		assertEquals("[66.0, 450.0, 24.0, 40.0, 300.0]", java.util.Arrays.toString(sprites.get(1)));
	}

	@Test
	public void settingsAreLoadedAtTheStartAndGateTheSounds() throws Exception {
		// Written before the phone starts so the startup load reads it: the sound flag, then five
		// scores, the third of them 300.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(Settings.file,
				Context.MODE_PRIVATE)) {
			out.write("false\n500\n400\n300\n200\n100\n".getBytes());
		}
		startAtMenu();
		assertFalse(Settings.soundEnabled);
		assertEquals(300, Settings.highscores[2]);
		countClicks();
		tap(RATE);
		assertEquals(0, clicks);
	}
}
