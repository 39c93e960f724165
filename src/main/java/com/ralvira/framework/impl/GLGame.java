package com.ralvira.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.SystemClock;

import com.ralvira.framework.Audio;
import com.ralvira.framework.FileIO;
import com.ralvira.framework.Game;
import com.ralvira.framework.Input;
import com.ralvira.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Activity behind a game: it owns the GL view, graphics, file IO, audio and input, and runs
 * the current screen from the GL thread. Screen calls are made under one lock, so pausing from
 * the UI thread never overlaps a frame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
	private GLSurfaceView glView;
	private final GLGraphics glGraphics = new GLGraphics();
	private FileIO fileIO;
	private Audio audio;
	private Input input;
	private Screen screen;
	private boolean running = false;
	private long lastFrameTime;
	private final Object stateLock = new Object();

	public abstract Screen getStartScreen();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		fileIO = new AndroidFileIO(this);
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, glView);
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
	}

	/**
	 * The first surface starts the start screen; a later one, after a pause, resumes the screen
	 * that was showing.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.gl = gl;
		synchronized (stateLock) {
			if (screen == null)
				screen = getStartScreen();
			running = true;
			screen.resume();
			lastFrameTime = SystemClock.elapsedRealtimeNanos();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.width = width;
		glGraphics.height = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (stateLock) {
			if (!running)
				return;
			long now = SystemClock.elapsedRealtimeNanos();
			float deltaTime = (now - lastFrameTime) / 1000000000.0f;
			lastFrameTime = now;
			screen.update(deltaTime);
			screen.present(deltaTime);
		}
	}

	/**
	 * Pauses the screen, and disposes it when the Activity is finishing.
	 */
	@Override
	public void onPause() {
		synchronized (stateLock) {
			if (running) {
				running = false;
				screen.pause();
				if (isFinishing())
					screen.dispose();
			}
		}
		glView.onPause();
		super.onPause();
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}
