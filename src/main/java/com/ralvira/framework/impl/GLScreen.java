package com.ralvira.framework.impl;

import com.ralvira.framework.Game;
import com.ralvira.framework.Screen;

public abstract class GLScreen extends Screen {
	/**
	 * Set before subclass field initialisers run, so they can build batchers and cameras with it.
	 */
	protected final GLGraphics glGraphics;

	public GLScreen(Game game) {
		super(game);
		glGraphics = ((GLGame) game).getGLGraphics();
	}
}
