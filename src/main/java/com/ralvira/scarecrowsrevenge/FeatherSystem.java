/*
 * Spawns a burst of feathers around a point pushed a short way along a given velocity's direction,
 * then shrinks, drifts and spins them on each update until they fall below a width threshold.
 * Feathers are taken from one static pool shared by every FeatherSystem. They go back to it at the
 * start of the next setProperties call on the same system, so a system is reused by calling
 * setProperties again. visibleFeathers starts at the requested count and drops by one as each
 * feather is hidden, so callers can read it to see when the burst is gone.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.Pool;
import com.ralvira.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class FeatherSystem {

	public enum FeatherColor {
		BLACK, BLUE, GREEN, GREY, ORANGE, PURPLE, RED, YELLOW
	};

	/**
	 * Factory the shared pool uses to build Feather objects.
	 */
	static private Pool.PoolObjectFactory<Feather> factory = new Pool.PoolObjectFactory<Feather>() {
		public Feather createObject() {
			return new Feather();
		}
	};
	static private Pool<Feather> featherPool = new Pool<Feather>(factory, 100);

	/**
	 * update hides a feather once its width is at or below this. Starting widths lie in [0.048,
	 * 0.29), so at 0.155 per second a feather lives from about 0.22 s to about 1.78 s of modulated
	 * time.
	 */
	public static final float FEATHER_VISIBILITY_THRESHOLD = 0.015f;
	public static final float FEATHER_WIDTH_DECREMENT = 0.155f;
	public static final float FEATHER_HEIGHT_DECREMENT = 0.64f;
	// determines the offset of the feather system from the rock.
	public static final float FEATHER_SYSTEM_OFFSET = 0.2f;
	/**
	 * Chance that a feather takes the primary colour; the rest take the secondary one.
	 */
	public static final float RATIO_PRIMARY_FEATHERS = 0.7f;
	// this is the value that affects how much the feather spins!!
	public static final float FEATHER_ROTATION_FACTOR = 50.0f;
	/**
	 * Width is height times this, so a feather of height 1.0 is about 0.242 wide.
	 */
	public static float FEATHER_WIDTH_HEIGHT_RATIO = 0.2421875f;

	public List<Feather> feathers;
	// this is for the placement of the system
	// relative to the rock
	public Vector2 placementVector;
	public int visibleFeathers;
	public int deadFeathers;
	public int featherCount;
	public float x;
	public float y;

	/**
	 * Initial capacity only; the list grows if featherCount is larger.
	 */
	public FeatherSystem() {
		feathers = new ArrayList<Feather>(25);
	}

	public void setProperties(float x, float y, Vector2 rockVelocity,
			FeatherColor primaryColor, FeatherColor secondaryColor,
			int featherCount) {

		// The old feathers must go back to the pool before clear() drops the only references to
		// them.
		int len = feathers.size();

		// free previous feather system's
		// feathers.
		for (int i = 0; i < len; i++) {
			featherPool.free(feathers.get(i));
		}

		feathers.clear();

		visibleFeathers = featherCount;

		// Offset of 0.2 units along the rock's direction of travel.
		placementVector = rockVelocity.cpy().nor().mul(FEATHER_SYSTEM_OFFSET);
		this.x = x + placementVector.x;
		this.y = y + placementVector.y;

		for (int i = 0; i < featherCount; i++) {
			Feather feather = featherPool.newObject();
			feather.visible = true;
			// Height lies in [0.2, 1.2).
			feather.height = 0.2f + World.random.nextFloat();
			feather.width = feather.height * FEATHER_WIDTH_HEIGHT_RATIO;

			// A random sign times half a random float gives an offset in (-0.5, 0.5) on each axis.
			// Velocity below uses the same range.
			feather.position.x = this.x
					+ (((Math.random() > 0.5) ? 1 : -1)
							* World.random.nextFloat() / 2);
			feather.position.y = this.y
					+ (((Math.random() > 0.5) ? 1 : -1)
							* World.random.nextFloat() / 2);
			feather.velocity.x = (((Math.random() > 0.5) ? 1 : -1)
					* World.random.nextFloat() / 2);
			feather.velocity.y = (((Math.random() > 0.5) ? 1 : -1)
					* World.random.nextFloat() / 2);
			// Start angle in degrees, in [0, 360).
			feather.angle = 360f * World.random.nextFloat();
			feather.rotationDirection = (World.random.nextFloat() > 0.5d) ? Direction.LEFT
					: Direction.RIGHT;

			// With 0.7, about seven of ten feathers use the primary colour.
			if (Math.random() < RATIO_PRIMARY_FEATHERS) {
				switch (primaryColor) {
				case BLACK:
					feather.textureRegion = Assets.blackFeatherRegion;
					break;
				case BLUE:
					feather.textureRegion = Assets.blueFeatherRegion;
					break;
				case GREEN:
					feather.textureRegion = Assets.greenFeatherRegion;
					break;
				case GREY:
					feather.textureRegion = Assets.greyFeatherRegion;
					break;
				case ORANGE:
					feather.textureRegion = Assets.orangeFeatherRegion;
					break;
				case PURPLE:
					feather.textureRegion = Assets.purpleFeatherRegion;
					break;
				case RED:
					feather.textureRegion = Assets.redFeatherRegion;
					break;
				case YELLOW:
					feather.textureRegion = Assets.yellowFeatherRegion;
					break;
				default:
					feather.textureRegion = Assets.redFeatherRegion;
				}
			} else {
				switch (secondaryColor) {
				case BLACK:
					feather.textureRegion = Assets.blackFeatherRegion;
					break;
				case BLUE:
					feather.textureRegion = Assets.blueFeatherRegion;
					break;
				case GREEN:
					feather.textureRegion = Assets.greenFeatherRegion;
					break;
				case GREY:
					feather.textureRegion = Assets.greyFeatherRegion;
					break;
				case ORANGE:
					feather.textureRegion = Assets.orangeFeatherRegion;
					break;
				case PURPLE:
					feather.textureRegion = Assets.purpleFeatherRegion;
					break;
				case RED:
					feather.textureRegion = Assets.redFeatherRegion;
					break;
				case YELLOW:
					feather.textureRegion = Assets.yellowFeatherRegion;
					break;
				default:
					feather.textureRegion = Assets.redFeatherRegion;
				}
			}
			feathers.add(feather);
		}
	}

	public void update(float deltaTime) {

		// Time is scaled through World.modulateDeltaTime before any shrinking or movement.
		deltaTime = World.modulateDeltaTime(deltaTime);

		int len = feathers.size();
		for (int i = 0; i < len; i++) {
			Feather feather = feathers.get(i);
			// The visible check makes sure visibleFeathers drops only once per feather. On the
			// frame a feather is hidden, it is not moved or shrunk.
			if (feather.width <= FEATHER_VISIBILITY_THRESHOLD
					&& feather.visible == true) {
				feather.visible = false;
				visibleFeathers--;
			} else {
				feather.height -= FEATHER_HEIGHT_DECREMENT * deltaTime;
				feather.width -= FEATHER_WIDTH_DECREMENT * deltaTime;
				feather.position.add(feather.velocity.x * deltaTime,
						feather.velocity.y * deltaTime);
				// RIGHT spins the angle up and LEFT spins it down, at 50 degrees per second.
				if (feather.rotationDirection == Direction.RIGHT)
					feather.angle += FEATHER_ROTATION_FACTOR * deltaTime;
				else
					feather.angle -= FEATHER_ROTATION_FACTOR * deltaTime;
			}
		}
	}

}
