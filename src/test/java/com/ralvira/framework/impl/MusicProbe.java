package com.ralvira.framework.impl;

import com.ralvira.framework.Music;

/**
 * Lets the game's tests see whether a track is playing.
 */
public final class MusicProbe {
	public static boolean isPlaying(Music music) {
		return ((AndroidMusic) music).mediaPlayer.isPlaying();
	}
}
