/*
 * Checks the rules beneath the screens: Settings load, save and ranking, the shipped day data,
 * animation frame choice, and a World stepped frame by frame through update with hand-built touch
 * lists. Setup runs two frames of a fresh phone so Assets are loaded, then builds a day-one World
 * on the Activity's preferences. Tests place birds, eggs and rocks straight into the world's lists
 * and advance it. Static state outlives a test, so setup zeroes the slow and fast bird counters
 * and teardown restores the sound flag and the default high scores.
 */
package com.ralvira.scarecrowsrevenge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvira.framework.FileIO;
import com.ralvira.framework.Input;
import com.ralvira.framework.Sound;
import com.ralvira.framework.gl.Animation;
import com.ralvira.framework.math.Vector2;

import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the jobs rest on: settings, the day data, the world's scoring, misses, speed flags
 * and day advance, on a World built as GameScreen builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameRulesTest {
	static final float FRAME = 1 / 60f;
	static final List<Input.TouchEvent> NO_TOUCH = Collections.emptyList();

	PhoneStandIn phone;
	SharedPreferences preferences;
	World world;

	@Before
	public void loadTheGame() {
		phone = new PhoneStandIn();
		phone.run(2 * FRAME);
		preferences = phone.activity.getPreferences(Context.MODE_PRIVATE);
		world = new World(preferences, 1);
		SlowBird.activeSlowBirds = 0;
		FastBird.activeFastBirds = 0;
	}

	@After
	public void restoreSettings() {
		Settings.soundEnabled = true;
		// The defaults that load is expected to keep when no settings file exists.
		System.arraycopy(new int[] { 100, 80, 50, 30, 10 }, 0, Settings.highscores, 0, 5);
	}

	void update(float seconds, List<Input.TouchEvent> touches) {
		// Only the first frame carries the touches; the total is seconds/FRAME rounded, e.g. 1 s
		// is 60 frames and 0.3 s is 18, and a single FRAME gives just the first update.
		world.update(FRAME, touches, 0);
		for (int i = Math.round(seconds / FRAME) - 1; i > 0; i--)
			world.update(FRAME, NO_TOUCH, 0);
	}

	/** A release at world point (x, y), after the scarecrow's shot delay. */
	void throwAt(float x, float y) {
		update(0.3f, NO_TOUCH);
		Input.TouchEvent release = new Input.TouchEvent();
		// A release alone, with no touch down before it.
		release.type = Input.TouchEvent.TOUCH_UP;
		release.x = x;
		release.y = y;
		update(1, Collections.singletonList(release));
	}

	<T extends Bird> T place(T bird, float x, float y) {
		bird.position.set(x, y);
		// Keeps the bounds box centred on the new position; for a 1 × 1 box placed at (8, 5) the
		// lower left is (7.5, 4.5).
		bird.bounds.lowerLeft.set(x - bird.bounds.width / 2, y - bird.bounds.height / 2);
		world.birds.add(bird);
		return bird;
	}

	DefaultBird defaultBird(float x, float y, float speed) {
		DefaultBird bird = new DefaultBird();
		bird.setProperties(Direction.LEFT, y, speed);
		return place(bird, x, y);
	}

	@Test
	public void settingsSaveWhatLoadReadsAndKeepDefaultsOnAMissingOrBadFile() throws Exception {
		FileIO files = phone.activity.getFileIO();
		Settings.load(files);
		assertTrue(Settings.soundEnabled);
		assertArrayEquals(new int[] { 100, 80, 50, 30, 10 }, Settings.highscores);

		Settings.soundEnabled = false;
		// 60 goes between 80 and 50, pushing 10 off the end.
		Settings.addScore(60);
		Settings.save(files);
		Settings.soundEnabled = true;
		// Resets memory to the defaults so the next load must bring back the saved values.
		restoreSettings();
		Settings.load(files);
		assertFalse(Settings.soundEnabled);
		assertArrayEquals(new int[] { 100, 80, 60, 50, 30 }, Settings.highscores);

		try (OutputStream out = files.writeFile(Settings.file)) {
			// A bad file: the flag and the first score parse, then "seven" fails, so the remaining
			// four keep the values already in memory from the previous load, 80, 60, 50, 30.
			out.write("true\n7\nseven\n".getBytes());
		}
		Settings.load(files);
		assertTrue(Settings.soundEnabled);
		assertArrayEquals(new int[] { 7, 80, 60, 50, 30 }, Settings.highscores);
	}

	@Test
	public void addScoreKeepsFiveInOrderWithTiesBelow() {
		// A tie goes below the equal score; 30 ties last place and so changes nothing; 101 takes
		// the top and pushes the last 30 out.
		Settings.addScore(80);
		assertArrayEquals(new int[] { 100, 80, 80, 50, 30 }, Settings.highscores);
		Settings.addScore(30);
		assertArrayEquals(new int[] { 100, 80, 80, 50, 30 }, Settings.highscores);
		Settings.addScore(101);
		assertArrayEquals(new int[] { 101, 100, 80, 80, 50 }, Settings.highscores);
	}

	@Test
	public void theShippedDaysLoadInOrderOnceAndSetTheDayLength() {
		Assets.load(phone.activity);
		assertEquals(DayManager.NUMBER_DAYS, Assets.days.size());
		BirdEvent first = Assets.days.get(0).get(0);
		assertEquals(BirdEvent.BirdType.DEFAULTBIRD, first.type);
		assertEquals(Direction.LEFT, first.side);
		assertEquals(6, first.height, 0);
		assertEquals(1, first.time, 0);
		assertEquals(3, first.xVelocity, 0);
		assertEquals(BirdEvent.BirdType.INTACTSPLITTINGBIRD, Assets.days.get(1).get(5).type);
		// The last event of day 1 comes at 12 s at speed 4: 12 + 16 / 4 + 2.
		assertEquals(18, world.dayManager.getDayLength(), 1e-4f);
		world.startNewDay(2);
		// Same sum for day 2: last event at 10 s, speed 3, so 10 + 5.33 + 2 ≈ 17.33 s.
		assertEquals(10 + 16 / 3f + 2, world.dayManager.getDayLength(), 1e-4f);
	}

	@Test
	public void animationsLoopOrHoldTheirLastFrame() {
		Animation explosion = Assets.explosionAnim;
		// 7.5 frame durations is index 7; with the six frames these assertions expect, looping
		// wraps to 7 mod 6 = 1, non-looping holds the last index 5, and 2.5 durations give index
		// 2.
		assertSame(explosion.keyFrames[1], explosion.getKeyFrame(explosion.frameDuration * 7.5f, Animation.Mode.LOOPING));
		assertSame(explosion.keyFrames[5], explosion.getKeyFrame(explosion.frameDuration * 7.5f, Animation.Mode.NONLOOPING));
		assertSame(explosion.keyFrames[2], explosion.getKeyFrame(explosion.frameDuration * 2.5f, Animation.Mode.NONLOOPING));
	}

	@Test
	public void aRockThatHitsTwoToSixBirdsEarnsACombo() {
		defaultBird(8, 5, 0);
		defaultBird(8, 7, 0);
		// A rock up x 8 hits both still birds: 1 point each plus a combo of 2, with one
		// notification.
		throwAt(8, 9);
		assertEquals(2 + 2, World.score);
		assertEquals(1, world.comboNotifications.size());

		world = new World(preferences, 1);
		// Seven still birds stacked 0.8 apart from y 3.5 to 8.3: seven points and no combo, since
		// seven is past six.
		for (int i = 0; i < 7; i++)
			defaultBird(8, 3.5f + 0.8f * i, 0);
		throwAt(8, 9);
		assertEquals(7, World.score);
		assertTrue(world.comboNotifications.isEmpty());
	}

	@Test
	public void onlyLiveBirdsThatCountAsMissesAreCountedAndTheThirdSoundsOnce() {
		int[] failedSounds = { 0 };
		Assets.dayFailedSound = volume -> failedSounds[0]++;
		defaultBird(16.5f, 6, 3);
		DefaultBird hit = defaultBird(16.5f, 4, 3);
		hit.getHit();
		HummingBird humming = new HummingBird();
		humming.setProperties(Direction.LEFT, 8, 3);
		place(humming, 16.5f, 8);
		// After a second only the live default bird counts as a miss; the already hit bird does
		// not, and the hummingbird leaves the list without counting.
		update(1, NO_TOUCH);
		assertEquals(1, world.birdsMissed, 0);
		assertFalse(world.birds.contains(humming));

		defaultBird(16.5f, 6, 3);
		defaultBird(16.5f, 5, 3);
		// Two more misses make three; the day-failed sound is expected once, and the world itself
		// stays ACTIVE.
		update(2, NO_TOUCH);
		assertEquals(World.WorldState.ACTIVE, world.state);
		assertEquals(3, world.birdsMissed, 0);
		assertEquals(1, failedSounds[0]);
	}

	@Test
	public void birdsFlyAndAnimateAsTheirStateSays() {
		HummingBird humming = new HummingBird();
		humming.setProperties(Direction.LEFT, 2, 0);
		place(humming, 8, 2);
		update(4 * FRAME, NO_TOUCH);
		Animation flapping = Assets.hummingAliveAnim;
		assertSame(flapping.keyFrames[1], flapping.getKeyFrame(humming.stateTime, Animation.Mode.LOOPING));

		// A bomber blown up within its dive range falls under gravity alone.
		BomberBird bomber = new BomberBird();
		bomber.setProperties(Direction.LEFT, 6, 0, world.scarecrow);
		bomber.diveBombStartDistance = 5;
		place(bomber, 8, 6);
		bomber.getExploded(new Vector2(8, 5));
		update(0.2f, NO_TOUCH);
		// After 12 frames the expected y velocity is 4 − 10 × 0.2 = 2.
		assertEquals(4 - 10 * 0.2f, bomber.velocity.y, 0.01f);
	}

	@Test
	public void slowAndFastBirdsChangeTheWorldsSpeedAndTheLatestWins() {
		SlowBird slow = new SlowBird();
		slow.setProperties(Direction.LEFT, 5, 0);
		place(slow, 8, 5);
		throwAt(8, 5.5f);
		assertTrue(World.slowedDown);
		// Slowed down, time runs at half: 0.016 s becomes 0.008 s.
		assertEquals(0.008f, World.modulateDeltaTime(0.016f), 1e-6f);

		FastBird fast = new FastBird();
		fast.setProperties(Direction.LEFT, 7, 0);
		place(fast, 8, 7);
		throwAt(8, 9);
		assertTrue(World.spedUp);
		assertFalse(World.slowedDown);
		// The later fast hit clears the slow flag and doubles time: 0.016 s becomes 0.032 s.
		assertEquals(0.032f, World.modulateDeltaTime(0.016f), 1e-6f);

		fast.position.x = 20;
		update(FRAME, NO_TOUCH);
		assertFalse(World.spedUp);
	}

	@Test
	public void hitsActAsEachBirdKindSays() {
		HummingBird humming = new HummingBird();
		humming.setProperties(Direction.LEFT, 5, 0);
		place(humming, 8, 5);
		throwAt(8, 9);
		assertEquals(50, World.score);

		world = new World(preferences, 1);
		LightningBird lightning = new LightningBird();
		lightning.setProperties(Direction.LEFT, 5, 0);
		place(lightning, 8, 5);
		DefaultBird farAway = defaultBird(2, 8, 0);
		throwAt(8, 9);
		assertEquals(LightningBird.LightningBirdActivity.ACTIVE, lightning.activity);
		assertEquals(DefaultBird.DefaultBirdState.ELECTROCUTED, farAway.state);

		world = new World(preferences, 1);
		IntactSplittingBird splitting = new IntactSplittingBird();
		splitting.setProperties(Direction.LEFT, 5, 0);
		place(splitting, 8, 5);
		throwAt(8, 9);
		assertEquals(2, world.birds.stream().filter(b -> b instanceof SplitSplittingBird).count());

		world = new World(preferences, 1);
		BombardBird bombard = new BombardBird();
		bombard.setProperties(Direction.LEFT, 5, 0);
		place(bombard, 8, 5);
		// A still rock just above the bird's drawn top misses it.
		world.rocks.add(new Rock(8, 5 + BombardBird.HALF_HEIGHT + 0.2f));
		update(FRAME, NO_TOUCH);
		assertEquals(BombardBird.BombardBirdState.ALIVE, bombard.state);

		world = new World(preferences, 1);
		ExplodingBird exploding = new ExplodingBird();
		exploding.setProperties(Direction.LEFT, 5, 0);
		place(exploding, 8, 5);
		DefaultBird near = defaultBird(9.5f, 5, 0);
		DefaultBird far = defaultBird(12, 5, 0);
		// An extra 0.3 s before the throw's own wait; then the blast reaches the bird 1.5 units
		// away but not the one 4 units away.
		update(0.3f, NO_TOUCH);
		throwAt(8, 9);
		assertEquals(DefaultBird.DefaultBirdState.EXPLODED, near.state);
		assertEquals(DefaultBird.DefaultBirdState.ALIVE, far.state);
	}

	@Test
	public void eggsAndFireDazeOrBurnTheScarecrowAndRocksBreakEggs() {
		int[] cracks = { 0 };
		Assets.eggCrackSounds = new Sound[] { volume -> cracks[0]++ };
		Egg egg = new Egg();
		// Dropped from (8, 4) with no speed, the egg reaches the scarecrow within 0.5 s, dazes it
		// and cracks into an EggHalf.
		egg.setProperties(8, 4, 0);
		world.birdProjectiles.add(egg);
		update(0.5f, NO_TOUCH);
		assertEquals(Scarecrow.ScarecrowState.DAZED, world.scarecrow.state);
		assertTrue(world.birdProjectiles.get(0) instanceof EggHalf);
		assertEquals(1, cracks[0]);

		world = new World(preferences, 1);
		Egg high = new Egg();
		high.setProperties(8, 8, 0);
		// No acceleration keeps the egg hanging at (8, 8), where the rock on its way to (8, 9)
		// breaks it.
		high.accel.set(0, 0);
		world.birdProjectiles.add(high);
		throwAt(8, 9);
		assertFalse(world.birdProjectiles.contains(high));
		assertEquals(2, cracks[0]);
		assertEquals(Scarecrow.ScarecrowState.ALIVE, world.scarecrow.state);

		world = new World(preferences, 1);
		FireBird fire = new FireBird();
		fire.setProperties(Direction.LEFT, 2);
		place(fire, 8, 2);
		update(FRAME, NO_TOUCH);
		assertEquals(Scarecrow.ScarecrowState.ONFIRE, world.scarecrow.state);
	}

	@Test
	public void theSunLeavingTheSkyStartsTheNextDayUntilTheLast() {
		// 0.1 past the world's width makes the next update start day 2, reset the sun and save the
		// day.
		world.sun.position.x = World.WORLD_WIDTH + 0.1f;
		update(FRAME, NO_TOUCH);
		assertEquals(2, world.day);
		assertEquals(0, world.sun.position.x, 0);
		assertEquals(2, preferences.getInt("SavedDay", -1));

		world.sun.position.x = World.WORLD_WIDTH + 0.1f;
		update(FRAME, NO_TOUCH);
		assertEquals(3, world.day);
		assertEquals(2, preferences.getInt("SavedDay", -1));
	}

	@Test
	public void aPauseTapThrowsNothing() {
		// Borrows GameJobsTest's helpers by handing it this phone; setup has already shown the
		// menu, so a new game can be tapped at once.
		GameJobsTest jobs = new GameJobsTest();
		jobs.phone = phone;
		jobs.tap(GameJobsTest.NEW_GAME);
		phone.run(0.5f);
		jobs.tap(GameJobsTest.PAUSE);
		assertEquals(GameScreen.GameState.PAUSED, jobs.game().state);
		assertTrue(jobs.game().world.rocks.isEmpty());
	}
}
