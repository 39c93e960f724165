/*
 * A bird that flies under a constant downward acceleration and reacts to three kinds of hit,
 * tracked in FireBirdState. Each hit handler acts only from ALIVE, so later hits are ignored.
 * getHit turns the bird to FLAMING, which freezes its motion until FLAMING_TIME passes and it
 * becomes FINISHED. getElectrocuted and getExploded add one to World.score and leave physics
 * running so the bird falls away. setProperties resets a reused instance the same way the
 * two-argument constructor does.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class FireBird extends Bird {

	public static float WIDTH = 1.6f;
	/**
	 * Keeps the aspect ratio of the first alive frame; a 64x32 frame would give 0.8.
	 */
	public static float HEIGHT = Assets.fireAliveAnim.keyFrames[0].height
			/ Assets.fireAliveAnim.keyFrames[0].width * WIDTH;
	public static float BOUNDS_WIDTH = 1.5f;
	public static float BOUNDS_HEIGHT = 1.5f;
	public static float FLAMING_SIZE = 3.0f;
	public static final float Y_ACCEL = -7.0f;
	public static final int FEATHER_COUNT = 20;
	/**
	 * Length of one full play of the fireball animation, for example 10 frames at 0.1 s gives 1.0
	 * s.
	 */
	public static float FLAMING_TIME = Assets.fireballAnim.keyFrames.length
			* Assets.fireballAnim.frameDuration;
	public static final float DEFAULT_VELOCITY = 0.0f;
	public static float HALF_WIDTH = WIDTH / 2;
	public static float HALF_HEIGHT = HEIGHT / 2;
	private static final float ROTATION_FACTOR = 150f;

	public enum FireBirdState {
		ALIVE, FLAMING, ELECTROCUTED, EXPLODED, FINISHED
	};

	public FireBirdState state;

	public FireBird() {
	}

	public FireBird(Direction sideOfEntry, float y) {
		super(sideOfEntry, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH,
				DEFAULT_VELOCITY);
		// If you start out in the flaming state, getHit() won't work correctly!
		state = FireBirdState.ALIVE;
		accel.y = Y_ACCEL;
	}

	public void setProperties(Direction sideOfEntry, float y) {
		super.setProperties(sideOfEntry, y, HEIGHT, WIDTH, BOUNDS_HEIGHT,
				BOUNDS_WIDTH, DEFAULT_VELOCITY);
		// If you start out in the flaming state, getHit() won't work correctly!
		state = FireBirdState.ALIVE;
		accel.y = Y_ACCEL;
	}

	@Override
	public void update(float deltaTime) {

		deltaTime = World.modulateDeltaTime(deltaTime);

		if (state == FireBirdState.ALIVE) {
			// Heading taken from the velocity. 180 is added when velocity.x is zero or negative.
			angle = new Vector2(velocity).nor().angle();
			if (!(velocity.x > 0))
				angle += 180;
		} else if (state == FireBirdState.ELECTROCUTED) {
			// getElectrocuted has zeroed velocity.x, so with gravity as the acceleration the bird
			// drops straight down.
			accel.set(World.gravity);
		} else if (state == FireBirdState.EXPLODED) {
			// Gravity is added to velocity here, on top of the accel step in the physics block
			// below.
			velocity.add(World.gravity.x * deltaTime, World.gravity.y
					* deltaTime);
			// this is just a little visual spin
			if (explosionOrientation == Direction.RIGHT)
				angle -= (ROTATION_FACTOR + 50f) * deltaTime;
			else
				angle += (ROTATION_FACTOR + 50f) * deltaTime;
		} else if (state == FireBirdState.FLAMING) {
			// stateTime was reset by getHit, so this counts from the moment of the hit.
			if (stateTime >= FLAMING_TIME) {
				state = FireBirdState.FINISHED;
			}
		}
		// PHYSICS
		if (state != FireBirdState.FLAMING) {
			velocity.add(accel.x * deltaTime, accel.y * deltaTime);
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			bounds.lowerLeft.set(position.x - bounds.width / 2, position.y
					- bounds.height / 2);
		}
		// stateTime advances in every state.
		stateTime += deltaTime;
	}

	@Override
	public boolean getHit() {
		if (state == FireBirdState.ALIVE) {
			state = FireBirdState.FLAMING;
			stateTime = 0;
			return true;
		} else
			return false;
	}

	@Override
	public void getElectrocuted() {
		if (state == FireBirdState.ALIVE) {
			state = FireBirdState.ELECTROCUTED;
			velocity.x = 0;
			stateTime = 0;

			// increase the score.
			World.score++;
		}
	}

	@Override
	public void getExploded(Vector2 epicenter) {
		if (state == FireBirdState.ALIVE) {
			World.score++;
			state = FireBirdState.EXPLODED;
			if (position.x > epicenter.x)
				explosionOrientation = Direction.RIGHT;
			else
				explosionOrientation = Direction.LEFT;
			// Unit vector pointing away from the epicenter, scaled by
			// ExplodingBird.VICTIM_VELOCITY_FACTOR. It replaces the current velocity.
			Vector2 explosionVelocity = position.cpy().sub(epicenter).nor()
					.mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
			velocity.set(explosionVelocity);
		}
	}
}
