/*
 * A bird that can explode: explode moves it from ALIVE to EXPLODING, and update turns EXPLODING
 * into FINISHED once stateTime reaches the length of the explosion animation. A circular
 * explodingBounds follows the bird's centre each frame, with a radius of 1.5 against the box's
 * half-width of 1.1. getExploded also triggers explode, so a blast can set this bird off.
 * VICTIM_ROTATION_FACTOR and VICTIM_VELOCITY_FACTOR are read by DefaultBird when a blast throws
 * it.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Circle;
import com.ralvira.framework.math.Vector2;

public class ExplodingBird extends Bird {

	public enum ExplodingBirdState {ALIVE, HIT, ELECTROCUTED, EXPLODING, FINISHED};
	public static final int FEATHER_COUNT = 20;
	public static final float EXPLODING_BOUNDS_RADIUS = 1.5f;
	public static final float VICTIM_ROTATION_FACTOR = 200.0f;
	public static final float VICTIM_VELOCITY_FACTOR = 4.0f;
	
	//exploding bird
	public static float WIDTH = 2.3f;
	public static float HEIGHT = WIDTH * (Assets.explodingAliveAnim.keyFrames[0].height / Assets.explodingAliveAnim.keyFrames[0].width);
	/**
	 * The explosion lasts frame count × frame duration, for example 8 frames at 0.1 gives 0.8
	 * seconds.
	 */
	public static float EXPLODING_TIME = Assets.explosionAnim.keyFrames.length * Assets.explosionAnim.frameDuration;
	public static float EXPLOSION_SIZE = 3.5f;
	public static float HALF_WIDTH = WIDTH / 2;
	public static float HALF_HEIGHT = HEIGHT / 2;
	
	public static float BOUNDS_WIDTH = 2.2f;
	public static float BOUNDS_HEIGHT = 2.2f;
	public ExplodingBirdState state;
	
	public Circle explodingBounds;
	
	public ExplodingBird() {
		
	}
	
	public ExplodingBird(Direction side, float y, float xVelocity) {
		super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = ExplodingBirdState.ALIVE;
		explodingBounds = new Circle(position.x, position.y, EXPLODING_BOUNDS_RADIUS);
	}
	
	public void setProperties(Direction side, float y, float xVelocity) {
		super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = ExplodingBirdState.ALIVE;
		// A new Circle is allocated on every reuse.
		explodingBounds = new Circle(position.x, position.y, EXPLODING_BOUNDS_RADIUS);
	}
	
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
			
		if(state == ExplodingBirdState.ALIVE) {
			angle = new Vector2(velocity).nor().angle();
			if(!(velocity.x > 0)) {
				angle += 180;
			}
		} else if(state == ExplodingBirdState.HIT || state == ExplodingBirdState.ELECTROCUTED) {
			accel.set(World.gravity);
		} else if(state == ExplodingBirdState.EXPLODING) {
			// The check uses stateTime from before this frame's increment.
			if(stateTime >= EXPLODING_TIME) {
				state = ExplodingBirdState.FINISHED;
			}
		}
		
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		explodingBounds.center.set(position.x, position.y);
		
		stateTime += deltaTime;
	}
	
	public boolean getHit() {
		if(state == ExplodingBirdState.ALIVE) {			
			state = ExplodingBirdState.HIT;
			stateTime = 0;
			return true;
		}
		return false;
	}
	
	public void getElectrocuted() {
		if(state == ExplodingBirdState.ALIVE) {			
			state = ExplodingBirdState.ELECTROCUTED;
			velocity.x = 0;
			stateTime = 0;
			World.score++;
		}
	}
	
	/**
	 * Returns true only for an ALIVE bird. A bird already hit, electrocuted or exploding returns
	 * false.
	 */
	public boolean explode() {
		if(state == ExplodingBirdState.ALIVE) {	
			state = ExplodingBirdState.EXPLODING;
			velocity.x = 0;
			stateTime = 0;
			return true;
		}
		return false;
	}
	
	public void getExploded(Vector2 explosionPosition) {
		// The blast position is ignored; only explode's ALIVE check applies.
		explode();
	}

}
