package com.ralvira.framework.gl;

/**
 * Each key frame shows for frameDuration seconds. keyFrames starts empty and is filled by index.
 */
public class Animation {
	public enum Mode {
		/** Starts again after the last frame. */
		LOOPING,
		/** Plays once and holds the last frame. */
		NONLOOPING
	}

	public final TextureRegion[] keyFrames;
	public final float frameDuration;

	public Animation(float frameDuration, int keyFrameCount) {
		this.frameDuration = frameDuration;
		this.keyFrames = new TextureRegion[keyFrameCount];
	}

	public TextureRegion getKeyFrame(float stateTime, Mode mode) {
		int frameNumber = (int) (stateTime / frameDuration);
		if (mode == Mode.NONLOOPING)
			frameNumber = Math.min(keyFrames.length - 1, frameNumber);
		else
			frameNumber = frameNumber % keyFrames.length;
		return keyFrames[frameNumber];
	}
}
