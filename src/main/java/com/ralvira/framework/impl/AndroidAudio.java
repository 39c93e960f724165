/*
 * Opens each asset as a file descriptor. Music hands the descriptor to a new AndroidMusic. Sounds
 * load it into the single pool built here and are wrapped with the id the pool returns, so every
 * sound shares that pool's stream limit. Any IOException is rethrown as a RuntimeException that
 * names the file.
 */
package com.ralvira.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ralvira.framework.Audio;
import com.ralvira.framework.Music;
import com.ralvira.framework.Sound;

import java.io.IOException;

/**
 * Sounds go through one SoundPool, music through a MediaPlayer each, both read from assets.
 */
public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Makes the hardware volume keys adjust the music stream, the one the pool below plays on,
		// while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// At most 20 streams play at once, on the music stream, with sample-rate quality 0.
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	@Override
	public Music newMusic(String fileName) {
		try {
			return new AndroidMusic(assets.openFd(fileName));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound newSound(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			int soundId = soundPool.load(assetDescriptor, 1);
			// Closed once the pool has been given it.
			assetDescriptor.close();
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
