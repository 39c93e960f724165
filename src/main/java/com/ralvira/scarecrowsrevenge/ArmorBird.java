/*
 * Armored bird that needs two hits from different rocks to be knocked down: the first rock-tagged
 * hit dazes and slows it, and a second hit from another rock sends it into the falling HIT state.
 * The state field picks how update steers the bird each frame. The getHit, getElectrocuted and
 * getExploded calls are the shown ways to leave ALIVE or DAZED. The side constructor and
 * setProperties both pass this class's fixed sizes to Bird and start the bird in ALIVE, so an
 * existing object can be reset instead of rebuilt.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class ArmorBird extends Bird {
	public static float WIDTH = 2;
	/**
	 * Height keeps the aspect ratio of the first alive animation frame at a width of 2, so these
	 * statics read Assets when the class is initialised.
	 */
	public static float HEIGHT =  ((Assets.armorAliveAnim.keyFrames[0].height / Assets.armorAliveAnim.keyFrames[0].width) * WIDTH);
	public static float HALF_WIDTH = WIDTH / 2;
	public static float HALF_HEIGHT = HEIGHT / 2;
	/**
	 * The collision box is slightly smaller than the drawn width of 2.
	 */
	public static float BOUNDS_WIDTH = 1.90f;
	public static float BOUNDS_HEIGHT = 1.90f;
	public ArmorBirdState state;
	private static final float VELOCITY_X_DECREASE = 2;
	/**
	 * ID of the rock that dazed the bird; a later getHit with this same ID is ignored.
	 */
	public float firstRockID;

	public ArmorBird() {
		super();
	}

	public enum ArmorBirdState {
		ALIVE, DAZED, HIT, ELECTROCUTED, EXPLODED
	}

	public ArmorBird(Direction side, float y, float xVelocity) {
		super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = ArmorBirdState.ALIVE;
	}

	public void setProperties(Direction side, float y, float xVelocity) {
		super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
		state = ArmorBirdState.ALIVE;
	}

	// Must modulate delta time so everyone moves at the same speed,
	// Doesn't matter what phone.
	@Override
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);

		// Alive or dazed birds point along their velocity, and 180 is added whenever x velocity is
		// not positive, zero included.
		if (state == ArmorBirdState.ALIVE || state == ArmorBirdState.DAZED) {
			angle = new Vector2(velocity).nor().angle();
			if (!(velocity.x > 0))
				angle += 180;
		} else if (state == ArmorBirdState.HIT) {
			// Knocked-down birds fall under gravity and spin at ROTATION_FACTOR per unit of
			// modulated time: the angle decreases for right-flying birds and increases for
			// left-flying ones.
			accel.set(World.gravity);
			if (flyingOrientation == Direction.RIGHT)
				angle -= ROTATION_FACTOR * deltaTime;
			else
				angle += ROTATION_FACTOR * deltaTime;
		} else if (state == ArmorBirdState.ELECTROCUTED) {
			accel.set(World.gravity);
		} else if (state == ArmorBirdState.EXPLODED) {
			// Exploded birds take gravity straight into velocity. Only the HIT and ELECTROCUTED
			// branches set accel, and EXPLODED is entered only from ALIVE, so accel is still the
			// zero set by setConstructorDefaults.
			velocity.add(World.gravity.x * deltaTime, World.gravity.y
					* deltaTime);
			if (explosionOrientation == Direction.RIGHT)
				angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
			else
				angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
		}

		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// Bounds are centred on position; with a bounds width of 1.9 the lower-left x is
		// position.x - 0.95.
		bounds.lowerLeft
				.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
		stateTime += deltaTime;
	}

	//the actual Hit
	@Override
	public boolean getHit() {
		boolean ret = false;

		// Unlike the rock-ID overload, this goes straight from ALIVE to HIT and does nothing once
		// the bird is dazed.
		if (state == ArmorBirdState.ALIVE) {
			state = ArmorBirdState.HIT;
			stateTime = 0;
			ret = true;
		}

		return ret;
	}

	//flag that can only be used once per rock
	public boolean getHit(float currentRockID) {
		boolean ret = false;

		if (state == ArmorBirdState.ALIVE) {
			firstRockID = currentRockID;
			state = ArmorBirdState.DAZED;


			// Slows the bird by 2 along its flight direction; for example, a right-flying speed of
			// 5 drops to 3.
			if (flyingOrientation == Direction.RIGHT) {
				velocity.x -= VELOCITY_X_DECREASE;

			} else if (flyingOrientation == Direction.LEFT) {
				velocity.x += VELOCITY_X_DECREASE;

			}

			stateTime = 0;
			ret = true;

		} else if (state == ArmorBirdState.DAZED && currentRockID != firstRockID) {
			state = ArmorBirdState.HIT;
			stateTime = 0;
			ret = true;
		}
		return ret;
	}

	@Override
	public void getElectrocuted() {
		// Dazed birds can still be electrocuted; x motion stops, so the bird drops straight down
		// under the gravity that update sets.
		if (state == ArmorBirdState.ALIVE || state == ArmorBirdState.DAZED) {
			state = ArmorBirdState.ELECTROCUTED;
			velocity.x = 0;
			stateTime = 0;
			World.score++;
		}
	}

	@Override
	public void getExploded(Vector2 explosionPosition) {
		// Only ALIVE birds react here, so a dazed bird ignores explosions.
		if (state == ArmorBirdState.ALIVE) {
			World.score++;
			state = ArmorBirdState.EXPLODED;
			Vector2 explosionVelocity;
			if (position.x > explosionPosition.x)
				explosionOrientation = Direction.RIGHT;
			else
				explosionOrientation = Direction.LEFT;

			// Pushes the bird along the normalised direction from the blast centre to the bird,
			// scaled by VICTIM_VELOCITY_FACTOR.
			explosionVelocity = position.cpy().sub(explosionPosition).nor()
					.mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
			velocity.set(explosionVelocity);
		}
	}

}
