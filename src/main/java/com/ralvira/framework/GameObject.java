package com.ralvira.framework;

import com.ralvira.framework.math.Rectangle;
import com.ralvira.framework.math.Vector2;

/**
 * position is the centre, and bounds are centred on it. angle is in degrees.
 */
public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;
	public float angle;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
