/*
 * Models a bird that flies sideways while climbing or diving, then levels off, and that falls
 * under world gravity once it is hit, electrocuted or exploded. The constructor or setProperties
 * sets a starting vertical speed and an opposing acceleration. Each frame, update steers, clamps
 * and integrates the motion according to the current state. Each damage method acts only on a live
 * bird, so the first one to land decides how the bird falls.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class SplitSplittingBird extends Bird {

	public enum SplitSplittingBirdState {
		ALIVE,
		HIT,
		ELECTROCUTED,
		EXPLODED
	}
	
	public enum SplitSplittingBirdType {
		DIVER,
		CLIMBER
	}

	/**
	 * v^2 / (2a) with v = 5 and a = 15: 25 / 30 ≈ 0.83, the rise a climber makes before levelling.
	 */
	public static final float CLIMB_HEIGHT = SplitSplittingBird.Y_VELOCITY * SplitSplittingBird.Y_VELOCITY / (2 * SplitSplittingBird.Y_ACCEL);
	
	private static final float VELOCITY = 3;
	
	private static final float Y_VELOCITY = 5;
	
	private static final float Y_ACCEL = 15;
	
	public SplitSplittingBirdType type;
	public SplitSplittingBirdState state;

	public static float WIDTH = 1.1f;
	/**
	 * Uses the first alive frame's height-to-width ratio, so the animation must be loaded before
	 * this class is first used.
	 */
	public static float HEIGHT = (Assets.splitAliveAnim.keyFrames[0].height / Assets.splitAliveAnim.keyFrames[0].width) * WIDTH;
	public static float HALF_WIDTH = WIDTH / 2.0f;
	public static float HALF_HEIGHT = HEIGHT / 2.0f;
	public static float BOUNDS_WIDTH = 1.1f;
	public static float BOUNDS_HEIGHT = 1.1f;
	
	/**
	 * Builds an unconfigured bird; setProperties gives it the same setup as the full constructor.
	 */
	public SplitSplittingBird() {
		
	}
	
	public SplitSplittingBird(Direction side, float x, float y, float xVelocity, SplitSplittingBirdType type) {
		super(x, y, HEIGHT, WIDTH, BOUNDS_WIDTH, BOUNDS_HEIGHT, xVelocity);
		this.type = type;
		state = SplitSplittingBirdState.ALIVE;
		
		// A climber rises at 5 against 15 and stops climbing after 5/15 ≈ 0.33 time units. A diver
		// falls at 3 against 15 and levels after 0.2, having dropped 9/30 = 0.3.
		if (this.type == SplitSplittingBirdType.CLIMBER) {
			velocity.y = Y_VELOCITY;
			accel.y = -Y_ACCEL;
		} else if (this.type == SplitSplittingBirdType.DIVER) {
			velocity.y = -VELOCITY;
			accel.y = Y_ACCEL;
		}
	}
	
	public void setProperties(Direction side, float x, float y, float xVelocity, SplitSplittingBirdType type) {
		super.setProperties(x, y, HEIGHT, WIDTH, BOUNDS_WIDTH, BOUNDS_HEIGHT, xVelocity);
		this.type = type;
		state = SplitSplittingBirdState.ALIVE;
		
		if (this.type == SplitSplittingBirdType.CLIMBER) {
			velocity.y = Y_VELOCITY;
			accel.y = -Y_ACCEL;
		} else if (this.type == SplitSplittingBirdType.DIVER) {
			velocity.y = -VELOCITY;
			accel.y = Y_ACCEL;
		}
	}
	
	
	@Override
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
		
		Vector2 directionVelocity;
		
		if (state == SplitSplittingBirdState.ALIVE) {
			directionVelocity = new Vector2(velocity);
			directionVelocity.nor();
			
			angle = directionVelocity.angle();
			
			if (!(velocity.x > 0))
				angle += 180;
			
			if (type == SplitSplittingBirdType.CLIMBER) {
				// This check reads the previous frame's speed. Once the vertical speed has crossed
				// zero, it is pinned to zero along with the acceleration, and the bird flies level
				// from then on.
				if (velocity.y <= 0) {
					velocity.y = 0;
					accel.y = 0;
					
				}
			} else if (type == SplitSplittingBirdType.DIVER) {
				if (velocity.y >= 0) {
					velocity.y = 0;
					accel.y = 0;
					
				}
			}
		} else if (state == SplitSplittingBirdState.HIT) {
			accel.set(World.gravity);
			
			//rotate the bird accordingly if it is moving right or left
			if (flyingOrientation == Direction.RIGHT) {
				angle -= ROTATION_FACTOR * deltaTime;
			} else {
				angle += ROTATION_FACTOR * deltaTime;
			}
		} else if (state == SplitSplittingBirdState.ELECTROCUTED) {
			accel.set(World.gravity);
		} else if (state == SplitSplittingBirdState.EXPLODED) {
			accel.set(World.gravity);
			
			//rotate the bird accordingly if it is moving right or left
			if (explosionOrientation == Direction.RIGHT) {
				angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
			} else {
				angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
			}
		}

		
		//update velocity and position
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		
		//update boundaries
		bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		
		stateTime += deltaTime;	//update bird animation time between frames

	}

	@Override
	public boolean getHit() {
		// Returns true only for the first hit on a live bird; unlike the other two damage methods,
		// it leaves the score unchanged.
		if (state == SplitSplittingBirdState.ALIVE) {
			state = SplitSplittingBirdState.HIT;
			stateTime = 0;
			
			return true;
		}
		return false;
	}
	
	@Override
	public void getElectrocuted() {
		if (state == SplitSplittingBirdState.ALIVE) {
			state = SplitSplittingBirdState.ELECTROCUTED;
			velocity.x = 0;
			stateTime = 0;
			World.score++;
		}
		
	}
	
	@Override
	public void getExploded(Vector2 explosionPosition) {
		if (state == SplitSplittingBirdState.ALIVE) {
			World.score++;
			state = SplitSplittingBirdState.EXPLODED;
			
			// A bird level with the blast in x counts as LEFT. The new velocity points from the
			// blast to the bird at a fixed speed, whatever the distance.
			if (this.position.x > explosionPosition.x) {
				this.explosionOrientation = Direction.RIGHT;
			} else {
				this.explosionOrientation = Direction.LEFT;
			}
			Vector2 explosionVelocity = this.position.cpy().sub(explosionPosition).nor().mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
			this.velocity.set(explosionVelocity);
		}
	}
}
