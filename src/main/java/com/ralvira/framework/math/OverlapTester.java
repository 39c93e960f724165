package com.ralvira.framework.math;

/**
 * Overlap tests; touching edges count as overlapping.
 */
public class OverlapTester {

	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.lowerLeft.x <= r2.lowerLeft.x + r2.width
				&& r1.lowerLeft.x + r1.width >= r2.lowerLeft.x
				&& r1.lowerLeft.y <= r2.lowerLeft.y + r2.height
				&& r1.lowerLeft.y + r1.height >= r2.lowerLeft.y;
	}

	/**
	 * Exact test: the point of the rectangle closest to the centre must lie within the radius.
	 */
	public static boolean overlapCircleRectangle(Circle c, Rectangle r) {
		float closestX = Math.max(r.lowerLeft.x, Math.min(c.center.x, r.lowerLeft.x + r.width));
		float closestY = Math.max(r.lowerLeft.y, Math.min(c.center.y, r.lowerLeft.y + r.height));
		float dx = c.center.x - closestX;
		float dy = c.center.y - closestY;
		return dx * dx + dy * dy <= c.radius * c.radius;
	}

	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x
				&& r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
	}
}
