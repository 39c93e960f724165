package com.ralvira.framework;

import java.util.List;

public interface Input {
	/**
	 * x and y are view pixels, y down, as delivered; screens may rewrite them in place.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public float x, y;
		public int pointer;
	}

	/**
	 * The touch events since the last call.
	 */
	public List<TouchEvent> getTouchEvents();

	/**
	 * The accelerometer's y value in m/s².
	 */
	public float getAccelY();
}
