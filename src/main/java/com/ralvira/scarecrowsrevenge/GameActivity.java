package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.Screen;
import com.ralvira.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The start: settings and the loading texture on the first surface, the atlases again on each
 * later one, when the app comes back.
 */
public class GameActivity extends GLGame {
	boolean firstTimeCreate = true;

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this, getPreferences(MODE_PRIVATE));
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		if (firstTimeCreate) {
			Settings.load(getFileIO());
			Assets.loadLoadingScreen(this);
			firstTimeCreate = false;
		} else {
			Assets.reload();
		}
	}
}
