/*
 * A bird that flies at its starting speed until its first hit switches it to ACTIVE. After that,
 * every update speeds it up horizontally in its flying direction and pushes it upward, and its
 * tilt follows the velocity vector. Elapsed time is scaled by World.modulateDeltaTime before it
 * moves, and electrocution and explosions have no effect on it.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class LightningBird extends Bird {
	
	private static final float ACTIVE_Y_ACCEL = 6.0f;
	private static final float ACTIVE_X_VELOCITY_MODULATION_FACTOR = 0.5f;
	
	public enum LightningBirdActivity {
		INACTIVE, ACTIVE
	};

	public static float WIDTH = 2.0f;
	/**
	 * Height keeps the aspect ratio of the inactive animation's first frame: a frame 64 high and
	 * 128 wide gives 0.5 * 2 = 1. Because this runs when the class is initialised, that animation
	 * must already be loaded.
	 */
	public static float HEIGHT = (Assets.lightningInactiveAnim.keyFrames[0].height / 
	                               Assets.lightningInactiveAnim.keyFrames[0].width) * WIDTH;
	public static float HALF_WIDTH = WIDTH/2;
	public static float HALF_HEIGHT = HEIGHT/2;
	
	public static float BOUNDS_WIDTH = 1.9f;
	public static float BOUNDS_HEIGHT = 1.8f;
	
	/** The state of this bird */
	public LightningBirdActivity activity;
	/** The state time of this bird */
	public float stateTime;

	public LightningBird() {
		
	}
	
	public LightningBird(Direction direction, float altitude, float velocity) {
		super(direction, altitude, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, velocity);
		activity = LightningBirdActivity.INACTIVE;	
	}
	
	public void setProperties(Direction direction, float altitude, float velocity) {
		super.setProperties(direction, altitude, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, velocity);
		activity = LightningBirdActivity.INACTIVE;		
	}

	@Override
	public void update(float deltaTime) {
		float modDeltaTime = World.modulateDeltaTime(deltaTime);
		
		// Once active, the x speed grows by a fixed 0.5 on each call, not scaled by time, so the
		// rate of speed-up follows the frame count; accel.y then makes the bird climb.
		if (activity == LightningBirdActivity.ACTIVE) {
			if (flyingOrientation == Direction.RIGHT) { 
				velocity.x += ACTIVE_X_VELOCITY_MODULATION_FACTOR;
			}
			else if (flyingOrientation == Direction.LEFT) {
				velocity.x -= ACTIVE_X_VELOCITY_MODULATION_FACTOR;
			}
		    accel.y = ACTIVE_Y_ACCEL;
		}

		// set angle based on heading
		float heading = (new Vector2(velocity).nor()).angle();
		if (velocity.x > 0) { // heading right
			angle = heading;
		}
		else {
			// A leftward velocity of (-1, 0) has heading 180, which gives an angle of 360, so
			// level flight in either direction stays level.
			angle = heading + 180;
		}
		velocity.add(accel.x * modDeltaTime, accel.y * modDeltaTime);
		position.add(velocity.x * modDeltaTime, velocity.y * modDeltaTime);
		bounds.lowerLeft.set(position.x - bounds.width/2, position.y - bounds.height/2);

		stateTime += modDeltaTime;
	}


	@Override
	public void getElectrocuted() {
		return;
	}
	
	@Override
	public boolean getHit() {
		if (activity == LightningBirdActivity.INACTIVE) {
			activity = LightningBirdActivity.ACTIVE;
			stateTime = 0;
			return true;
		}
		return false;
	}
	
	@Override
	public void getExploded(Vector2 explosionCenter) {
		return;
	}

}
