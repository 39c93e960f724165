/*
 * A basic bird that flies straight while ALIVE and can leave that state once, through getHit,
 * getElectrocuted or getExploded. update then moves it each frame according to its current state.
 * setProperties resets a reused object to ALIVE so it can re-enter play. Electrocution and
 * explosion add to World.score here, while a hit only returns true for the caller to act on.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class DefaultBird extends Bird {
	public enum DefaultBirdState {ALIVE, HIT, ELECTROCUTED, EXPLODED};
	public static final int FEATHER_COUNT = 20;
	//basic bird
	public static float WIDTH = 1.4f;
	/**
	 * HEIGHT keeps the first alive frame's aspect ratio: a frame 40 tall and 56 wide gives 1.4 ×
	 * 40/56 = 1.0. Assets.defaultAliveAnim must be loaded before this class is first used, because
	 * the static initializer reads it.
	 */
	public static float HEIGHT = WIDTH * (Assets.defaultAliveAnim.keyFrames[0].height / Assets.defaultAliveAnim.keyFrames[0].width);
	public static float HALF_WIDTH = WIDTH / 2;
	public static float HALF_HEIGHT = HEIGHT / 2;
	
	/**
	 * The collision box (1.1) is a little narrower than the drawn width (1.4).
	 */
	public static float BOUNDS_WIDTH = 1.1f;
	public static float BOUNDS_HEIGHT = 1.1f;
	
	public DefaultBirdState state;
	
	/**
	 * Leaves state null until setProperties is called.
	 */
	public DefaultBird() {
		
	}
	
	public DefaultBird(Direction side, float y, float xVelocity) {
		super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = DefaultBirdState.ALIVE;
	}
	
	//set properties each time from reusable object
	public void setProperties(Direction side, float y, float xVelocity) {
		super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = DefaultBirdState.ALIVE;
	}
	
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
		
		if(state == DefaultBirdState.ALIVE) {
			// While alive, the angle follows the velocity. When x velocity is zero or negative it
			// is turned a further 180 degrees.
			angle = new Vector2(velocity).nor().angle();
			if(!(velocity.x > 0)) {
				angle += 180;
			}
		} else if(state == DefaultBirdState.HIT) {
			// A hit bird falls under gravity and spins one way or the other depending on
			// flyingOrientation.
			accel.set(World.gravity);
			if(flyingOrientation == Direction.RIGHT) {
				angle -= ROTATION_FACTOR * deltaTime;
			} else {
				angle += ROTATION_FACTOR * deltaTime;
			}
		} else if (state == DefaultBirdState.ELECTROCUTED) {
			accel.set(World.gravity);
		} else if (state == DefaultBirdState.EXPLODED) {			
			// Gravity goes straight into velocity here, and accel is still applied below with
			// whatever value it already holds.
			velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
			if(explosionOrientation == Direction.RIGHT) {
				angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
			} else {
				angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
			}
		}
		
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// The bounds are recentred on the new position after each move.
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		
		stateTime += deltaTime;
	}
	
	/**
	 * Returns true only for an ALIVE bird, so repeated hits do nothing. Resetting stateTime
	 * restarts the timing of the new state.
	 */
	public boolean getHit() {
		if(state == DefaultBirdState.ALIVE) {			
			state = DefaultBirdState.HIT;
			stateTime = 0;
			return true;
		}
		return false;
	}
	
	public void getElectrocuted() {
		if(state == DefaultBirdState.ALIVE) {			
			state = DefaultBirdState.ELECTROCUTED;
			// With horizontal speed zeroed, the bird drops straight once update applies gravity.
			velocity.x = 0;
			stateTime = 0;
			World.score++;
		}
		
	}
	
	public void getExploded(Vector2 explosionPosition) {
		if(state == DefaultBirdState.ALIVE) {
			World.score++;
			state = DefaultBirdState.EXPLODED;
			
			// A bird to the right of the blast gets RIGHT, which update uses to choose the spin
			// direction.
			if(position.x > explosionPosition.x) {
				explosionOrientation = Direction.RIGHT;
			} else {
				explosionOrientation = Direction.LEFT;
			}
			
			// Velocity is the unit vector from the blast to the bird, scaled by 4. For a bird at
			// (3,0) and a blast at (0,0), this gives (4,0).
			Vector2 vec = position.cpy().sub(explosionPosition).nor().mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
			velocity.set(vec);
		}
		
	}
	
	

}
