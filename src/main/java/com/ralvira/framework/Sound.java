package com.ralvira.framework;

public interface Sound {
	/**
	 * volume goes from 0 to 1, where 1 is full volume.
	 */
	public void play(float volume);
}
