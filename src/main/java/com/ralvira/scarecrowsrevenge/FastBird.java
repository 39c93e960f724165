/*
 * A background bird that moves at constant velocity, since update adds no acceleration. Its first
 * hit switches it from INACTIVE to ACTIVE. activeFastBirds is a static count shared by all
 * instances and raised on each activation, and nothing here lowers it. Electrocution and
 * explosions have no effect on it.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class FastBird extends Bird {
	public enum FastBirdActivity {INACTIVE, ACTIVE};
	
	//background fast bird
	public static final float VELOCITY_MODULATION_FACTOR = 2.0f;
	public static float WIDTH = 1.3f;
	public static float HEIGHT = WIDTH * (Assets.fastbirdInactiveAnim.keyFrames[0].height / Assets.fastbirdInactiveAnim.keyFrames[0].width);
	public static float HALF_WIDTH = WIDTH / 2;
	public static float HALF_HEIGHT = HEIGHT / 2;
	
	public static float BOUNDS_WIDTH = 1.2f;
	public static float BOUNDS_HEIGHT = 1.2f;
	public static int activeFastBirds = 0;
	public FastBirdActivity activity;
		
	public FastBird() {
		
	}
	
	public FastBird(Direction side, float y, float xVelocity) {
		// Calls the inherited seven-argument setProperties directly instead of a super
		// constructor.
		setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		activity = FastBirdActivity.INACTIVE;
		stateTime = 0;
	}
	
	public void setProperties(Direction side, float y, float xVelocity) {
		super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		activity = FastBirdActivity.INACTIVE;
		stateTime = 0;
	}
	
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
		
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		
		stateTime += deltaTime;
	}
	
	/**
	 * Returns true only once per activation, when the bird goes from INACTIVE to ACTIVE.
	 */
	public boolean getHit() {
		if(activity == FastBirdActivity.INACTIVE) {			
			activity = FastBirdActivity.ACTIVE;
			activeFastBirds++;
			stateTime = 0;
			return true;
		}
		
		return false;
	}
	
	public void getElectrocuted() {
		
	}
	
	public void getExploded(Vector2 explosionPosition) {
		
	}

}
