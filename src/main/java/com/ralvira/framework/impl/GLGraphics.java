package com.ralvira.framework.impl;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL context and the surface size in pixels, both set by GLGame when the surface is ready.
 */
public class GLGraphics {
	GL10 gl;
	int width, height;

	public GL10 getGL() {
		return gl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
