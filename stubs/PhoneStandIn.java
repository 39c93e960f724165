// Stand-in for the phone and its GL thread, on Robolectric: an accelerometer and media info for
// the host, the game's Activity started through an ActivityController, and a GL thread that calls
// the Activity's Renderer methods itself, moving Robolectric's clock one frame (1/60 s) before
// each frame. Touches are MotionEvents dispatched to the game's view; tilt is an accelerometer
// event. Run it under Robolectric with the qualifiers w800dp-h480dp-land.
package com.ralvira.scarecrowsrevenge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvira.framework.Screen;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

public class PhoneStandIn {
	public static final int WIDTH = 800, HEIGHT = 480;
	static final Duration FRAME = Duration.ofNanos(1_000_000_000L / 60);

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	final GL10 gl = GLStandIn.create();
	final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	final SensorManager sensorManager;

	/**
	 * Starts the game as a phone does: the Activity, then its surface.
	 */
	public PhoneStandIn() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(accelerometer);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		createSurface();
	}

	void createSurface() {
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public void frame() {
		ShadowSystemClock.advanceBy(FRAME);
		activity.onDrawFrame(gl);
	}

	public void run(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0; i--)
			frame();
	}

	/**
	 * A finger down and up at screen pixels (y down), then one frame to read it.
	 */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	public View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * An accelerometer reading with y = accelY m/s².
	 */
	public void tilt(float accelY) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.setValues(new float[] { 0, accelY, 9.8f }).build());
	}

	/**
	 * The app goes to the background.
	 */
	public void leave() {
		controller.pause();
	}

	/**
	 * The app comes back: resumed, with its surface created again.
	 */
	public void comeBack() {
		controller.resume();
		createSurface();
	}

	public Screen screen() {
		return activity.getCurrentScreen();
	}

	/**
	 * The screen on show by name and, on the game screen, its state, day, score and strikes.
	 */
	public String status() {
		Screen screen = screen();
		String status = screen.getClass().getSimpleName();
		if (screen instanceof GameScreen) {
			GameScreen game = (GameScreen) screen;
			status += " state=" + game.state + " day=" + game.world.day + " score=" + World.score
					+ " strikes=" + (int) game.world.birdsMissed;
		}
		return status;
	}
}
