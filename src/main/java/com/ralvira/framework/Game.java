package com.ralvira.framework;

public interface Game {
	public Input getInput();

	/**
	 * Pauses and disposes the current screen, then resumes the given one.
	 */
	public void setScreen(Screen screen);
}
