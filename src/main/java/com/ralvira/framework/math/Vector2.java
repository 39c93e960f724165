package com.ralvira.framework.math;

/**
 * A 2D vector. set, add, sub, nor and mul change this vector and return it, so calls can be
 * chained; cpy gives an independent copy.
 */
public class Vector2 {
	public static final float TO_RADIANS = (1 / 180.0f) * (float) Math.PI;
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 other) {
		this.x = other.x;
		this.y = other.y;
	}

	public Vector2 cpy() {
		return new Vector2(x, y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 other) {
		return set(other.x, other.y);
	}

	public Vector2 add(float x, float y) {
		return set(this.x + x, this.y + y);
	}

	public Vector2 sub(float x, float y) {
		return set(this.x - x, this.y - y);
	}

	public Vector2 sub(Vector2 other) {
		return sub(other.x, other.y);
	}

	public Vector2 mul(float scalar) {
		return set(x * scalar, y * scalar);
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Scales to length 1. A zero vector stays zero rather than becoming NaN.
	 */
	public Vector2 nor() {
		float len = len();
		if (len != 0)
			mul(1 / len);
		return this;
	}

	/**
	 * Degrees from the +x axis, in [0, 360): (0, 1) gives 90 and (-1, 0) gives 180.
	 */
	public float angle() {
		float angle = (float) Math.toDegrees(Math.atan2(y, x));
		if (angle < 0)
			angle += 360;
		return angle;
	}
}
