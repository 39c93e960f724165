/*
 * A bird that flies at a constant velocity, with elapsed time scaled by World.modulateDeltaTime.
 * Its first hit marks it ACTIVE, restarts its state timer and increments a shared static count of
 * activated slow birds, while electrocution and explosions do nothing to it.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class SlowBird extends Bird {

    public static final float VELOCITY_MODULATION_FACTOR = 2f;
	
	public enum SlowBirdActivity {
		INACTIVE, ACTIVE
	};
	
	public static float WIDTH = 1.3f;
	/**
	 * Height keeps the aspect ratio of the first inactive frame, so that animation must be loaded
	 * before this class is initialised.
	 */
	public static float HEIGHT = (Assets.slowbirdInactiveAnim.keyFrames[0].height / 
			                       Assets.slowbirdInactiveAnim.keyFrames[0].width) * WIDTH;
	public static float HALF_WIDTH = WIDTH/2;
	public static float HALF_HEIGHT = HEIGHT/2;
	
	public static float BOUNDS_WIDTH = 1.2f;
	public static float BOUNDS_HEIGHT = 1.2f;

	public static int activeSlowBirds = 0;
	
	/** The state of this bird */
	public SlowBirdActivity activity;

	public SlowBird() {
		
	}
	
	public SlowBird(Direction direction, float altitude, float velocity) {
		super(direction, altitude, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, velocity);
		activity = SlowBirdActivity.INACTIVE;
		stateTime = 0;
	}
	
	public void setProperties(Direction direction, float altitude, float velocity) {
		super.setProperties(direction, altitude, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, velocity);
		activity = SlowBirdActivity.INACTIVE;
		stateTime = 0;
	}

	@Override
	public void update(float deltaTime) {
		float modDeltaTime = World.modulateDeltaTime(deltaTime);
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
		// Only the first hit counts: it returns true and raises activeSlowBirds once, and later
		// hits return false and change nothing.
		if (activity == SlowBirdActivity.INACTIVE) {
			activity = SlowBirdActivity.ACTIVE;
			activeSlowBirds++;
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
