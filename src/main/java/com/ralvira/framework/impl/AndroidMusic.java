/*
 * Gives a MediaPlayer the asset's descriptor range and prepares it synchronously in the
 * constructor, so start can be called right away. Because play and pause check isPlaying first,
 * calling either one twice in a row changes nothing.
 */
package com.ralvira.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.ralvira.framework.Music;

import java.io.IOException;

/**
 * One MediaPlayer, prepared once; play resumes from where pause left it.
 */
public class AndroidMusic implements Music {
	final MediaPlayer mediaPlayer = new MediaPlayer();

	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		// Closed only after setDataSource and prepare have both returned.
		assetDescriptor.close();
	}

	@Override
	public void play() {
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}
}
