package com.ralvira.framework;

import com.ralvira.framework.math.Vector2;

/**
 * A GameObject that moves. Pooled objects are made with the no-arg constructor and placed with
 * setProperties.
 */
public class DynamicGameObject extends GameObject {
	public final Vector2 velocity = new Vector2();
	public final Vector2 accel = new Vector2();

	public DynamicGameObject() {
		super(0, 0, 0, 0);
	}

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * Moves the centre to (x, y) and centres bounds of the given size on it. Motion is kept.
	 */
	public void setProperties(float x, float y, float width, float height) {
		position.set(x, y);
		bounds.lowerLeft.set(x - width / 2, y - height / 2);
		bounds.width = width;
		bounds.height = height;
	}
}
