package com.ralvira.framework.math;

/**
 * A circle given by its centre.
 */
public class Circle {
	public final Vector2 center = new Vector2();
	public float radius;

	public Circle(float x, float y, float radius) {
		this.center.set(x, y);
		this.radius = radius;
	}
}
