/*
 * An egg that falls under gravity from a given horizontal speed. Each update adds acceleration to
 * velocity, adds velocity to position and recentres the bounds. explode only marks it FINISHED and
 * leaves removal to the caller, and setProperties resets a reused egg.
 */
package com.ralvira.scarecrowsrevenge;

public class Egg extends BirdProjectile {
	public enum EggState {LIVE, FINISHED};
	
	public static float WIDTH = 0.6f;
	/**
	 * The drawn egg (0.924) is taller than its square 0.6 collision box.
	 */
	public static float HEIGHT = 0.924f;
	public static float BOUNDS_WIDTH = 0.6f;
	public static float BOUNDS_HEIGHT = 0.6f;
	
	//state management
	public EggState state;
		
	public Egg() {
		
	}
	
	public Egg(float x, float y, float xVelocity) {
		super(x, y, BOUNDS_WIDTH, BOUNDS_HEIGHT);
		this.state = EggState.LIVE;
		velocity.x = xVelocity;
		
		accel.set(World.gravity);
	}
	
	public void setProperties(float x, float y, float xVelocity) {
		super.setProperties(x, y, BOUNDS_WIDTH, BOUNDS_HEIGHT);
		this.state = EggState.LIVE;
		velocity.x = xVelocity;
		
		accel.set(World.gravity);
	}
	
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
			
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		
		stateTime += deltaTime;
	}
	
	public void explode() {
		state = EggState.FINISHED;
	}
		
}
