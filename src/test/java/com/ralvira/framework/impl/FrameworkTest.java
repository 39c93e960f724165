/*
 * Pins down framework behaviour with small worked cases: vector angles and chaining, overlap tests
 * that count edges, touch mapping on an 800×480 surface, and pool reuse under a size limit. It
 * sits in the impl package so it can set GLGraphics' size fields directly.
 */
package com.ralvira.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralvira.framework.Pool;
import com.ralvira.framework.gl.Camera2D;
import com.ralvira.framework.math.Circle;
import com.ralvira.framework.math.OverlapTester;
import com.ralvira.framework.math.Rectangle;
import com.ralvira.framework.math.Vector2;

import org.junit.Test;

/**
 * The framework rules the game's jobs rest on.
 */
public class FrameworkTest {
	private static final float EPS = 1e-4f;

	@Test
	public void vectorAngleIsInDegreesFromZeroTo360() {
		assertEquals(0, new Vector2(1, 0).angle(), EPS);
		assertEquals(90, new Vector2(0, 1).angle(), EPS);
		assertEquals(180, new Vector2(-1, 0).angle(), EPS);
		assertEquals(270, new Vector2(0, -1).angle(), EPS);
		// atan2 gives -45 degrees for (1, -1), which adding 360 lifts to 315.
		assertEquals(315, new Vector2(1, -1).angle(), EPS);
	}

	@Test
	public void vectorOperationsChangeTheReceiverAndCopiesStayApart() {
		// bird (5,3) and blast (2,3) give velocity (4,0)
		Vector2 bird = new Vector2(5, 3);
		// cpy leaves bird untouched: (5,3) minus (2,3) is (3,0), normalised to (1,0), then times
		// 4.
		Vector2 away = bird.cpy().sub(new Vector2(2, 3)).nor().mul(4);
		assertEquals(4, away.x, EPS);
		assertEquals(0, away.y, EPS);
		assertEquals(5, bird.x, EPS);

		Vector2 touch = new Vector2(3, 4);
		// sub and nor return the receiver itself; (3,4) has length 5 and becomes (0.6,0.8).
		assertSame(touch, touch.sub(new Vector2(0, 0)).nor());
		assertEquals(1, touch.len(), EPS);

		Vector2 still = new Vector2(0, 0).nor();
		assertEquals(0, still.x, 0);
		assertEquals(0, still.y, 0);
	}

	@Test
	public void overlapTestsCountEdgesAndAreExactForCircles() {
		Rectangle button = new Rectangle(18, 18, 64, 64);
		// (18, 82) is the top-left corner, since 18 + 64 = 82, and edges count as inside.
		assertTrue(OverlapTester.pointInRectangle(button, new Vector2(18, 82)));
		assertFalse(OverlapTester.pointInRectangle(button, new Vector2(17.9f, 50)));
		assertFalse(OverlapTester.pointInRectangle(button, new Vector2(50, 82.1f)));

		Rectangle a = new Rectangle(0, 0, 2, 2);
		assertTrue(OverlapTester.overlapRectangles(a, new Rectangle(1, 1, 2, 2)));
		assertTrue(OverlapTester.overlapRectangles(a, new Rectangle(2, 0, 1, 1)));
		assertFalse(OverlapTester.overlapRectangles(a, new Rectangle(2.1f, 0, 1, 1)));
		assertFalse(OverlapTester.overlapRectangles(a, new Rectangle(0, -1.5f, 1, 1)));

		// The circle's bounding square reaches the rectangle's corner, the circle does not.
		Circle blast = new Circle(0, 0, 1);
		// The nearest corner, (0.8,0.8), is at squared distance 1.28, more than the squared radius
		// 1; at 0.6 the squared distance is 0.72.
		assertFalse(OverlapTester.overlapCircleRectangle(blast, new Rectangle(0.8f, 0.8f, 1, 1)));
		assertTrue(OverlapTester.overlapCircleRectangle(blast, new Rectangle(0.6f, 0.6f, 1, 1)));
		// The centre lies inside this rectangle, so the closest point is the centre itself.
		assertTrue(OverlapTester.overlapCircleRectangle(blast, new Rectangle(-5, -0.5f, 10, 1)));
	}

	@Test
	public void touchToWorldFlipsYAndScalesTheWholeScreen() {
		GLGraphics graphics = new GLGraphics();
		graphics.width = 800;
		graphics.height = 480;
		Camera2D world = new Camera2D(graphics, 16, 9.6f);
		Vector2 point = new Vector2(400, 240);
		world.touchToWorld(point);
		// For the centre pixel, 400/800×16 = 8 and (1 − 240/480)×9.6 = 4.8; the camera starts
		// centred on half its frustum, so the offset is zero.
		assertEquals(8, point.x, EPS);
		assertEquals(4.8f, point.y, EPS);
		point.set(0, 480);
		world.touchToWorld(point);
		assertEquals(0, point.x, EPS);
		assertEquals(0, point.y, EPS);

		Camera2D gui = new Camera2D(graphics, 800, 480);
		point.set(35, 445);
		gui.touchToWorld(point);
		// When the frustum equals the pixel size, the mapping only flips y: 480 − 445 = 35.
		assertEquals(35, point.x, EPS);
		assertEquals(35, point.y, EPS);
	}

	@Test
	public void poolReusesFreedObjectsUpToItsSize() {
		Pool<Vector2> pool = new Pool<Vector2>(Vector2::new, 1);
		Vector2 first = pool.newObject();
		Vector2 second = pool.newObject();
		assertNotSame(first, second);
		pool.free(first);
		pool.free(second);
		// A pool of size one kept only first, so second was dropped and first comes back.
		assertSame(first, pool.newObject());
		// The pool is now empty, so the factory makes a fresh Vector2.
		assertNotSame(second, pool.newObject());
	}
}
