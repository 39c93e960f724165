package com.ralvira.scarecrowsrevenge;

import android.util.FloatMath;

import com.ralvira.framework.DynamicGameObject;
import com.ralvira.framework.math.Vector2;

/**
 * Holds no position of its own and is always placed at a fixed offset from the scarecrow.
 */
public class Slingshot extends DynamicGameObject {
	public static final float SLINGSHOT_WIDTH = .6f; // Actual sprite dimensions
	public static final float SLINGSHOT_HEIGHT = .8f; // Actual sprite dimensions
	public static final float SLINGSHOT_X_OFFSET = 0.45f; // Sprite dimension offset
	public static final float SLINGSHOT_Y_OFFSET = -.15f; // Sprite dimension offset
	public static final float SLINGSHOT_BOUNDS_WIDTH = 1.17f;
	public static final float SLINGSHOT_BOUNDS_HEIGHT = 1.7f;
	private final Scarecrow scarecrow; // Scarecrow whose position the slingshot follows
	
	public Slingshot(Scarecrow scarecrow) {
		super(scarecrow.position.x + SLINGSHOT_X_OFFSET, scarecrow.position.y + SLINGSHOT_Y_OFFSET, SLINGSHOT_BOUNDS_WIDTH, SLINGSHOT_BOUNDS_HEIGHT);
		this.scarecrow = scarecrow;
		angle = 0;
	}
	
	public void update(float deltaTime) {
		// Update this after the scarecrow, or it lags one frame behind.
		position.set(scarecrow.position.x + SLINGSHOT_X_OFFSET, scarecrow.position.y + SLINGSHOT_Y_OFFSET);
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
	}
	
	public void rotate(Vector2 touchPos) {
		Vector2 vectorFromBaseToTouch = touchPos.sub(position);
		angle = vectorFromBaseToTouch.angle() - 90; //Slingshot is drawn at 90 degree angle
		return;
	}
	
	public Rock shoot(Vector2 touchPoint) {
		// Calculate rock's initial velocity
		float shotVelocityAngle = angle * Vector2.TO_RADIANS + (float)Math.PI/2; // Add back the 90 degrees the sprite is rotated by
		// The rock starts at the slingshot centre.
		Rock rock = new Rock(position.x, position.y);
		rock.velocity.x = Rock.VELOCITY * FloatMath.cos(shotVelocityAngle);
		rock.velocity.y = Rock.VELOCITY * FloatMath.sin(shotVelocityAngle);
		return rock;
	    }
}
