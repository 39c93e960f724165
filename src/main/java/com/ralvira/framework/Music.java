/*
 * Playback controls for one music track: start, pause and looping.
 */
package com.ralvira.framework;

public interface Music {
	public void play();

	public void pause();

	public void setLooping(boolean looping);
}
