/*
 * The player's figure is a moving body with a timed state machine. Being dazed or set on fire
 * stops its horizontal motion, and each of those states lasts one second, followed by one
 * invincible second, after which it is ALIVE again. update advances the timers, integrates
 * acceleration and velocity and recentres the bounds, while rotate aims it toward a touch.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.DynamicGameObject;
import com.ralvira.framework.math.Vector2;

public class Scarecrow extends DynamicGameObject {
	public static final float WIDTH = 1.5234375f;
	public static final float HEIGHT = 3f;
	public static final float WHR = WIDTH / HEIGHT; // width/height ratio

	public static final float BOUNDS_WIDTH = WIDTH;
	public static final float BOUNDS_HEIGHT = HEIGHT;

	public static final float Y_ACCEL_THRESHOLD = 0.7f; // Threshold at which to
														// tilt Scarecrow			

	public static final float CENTER_TOUCH_THRESHOLD = 2f; // Threshold for
														   // touches close to
														   // the center
	public static final float OFF_CENTER_TOUCH_THRESHOLD = 4f; // Threshold for
															    // touches far
															    // from the
															    // center

	public static final float SHOT_DELAY = 0.3f;
	public static final float DAZED_TIME = 1f;
	public static final float ON_FIRE_TIME = 1f;
	public static final float INVINCIBLE_TIME = 1f;
	public static final float Y_STANDING = 1.5f;

	public static final float MOVE_VELOCITY = 20;

	public float shotDelayTicker;

	public enum ScarecrowState {
		ALIVE, DAZED, ONFIRE, INVINCIBLE
	};

	public enum ScarecrowOrientation {
		CENTER, CENTERLEFT, CENTERRIGHT, FARLEFT, FARRIGHT
	};

	public ScarecrowOrientation orientation = ScarecrowOrientation.CENTER;
	public ScarecrowState state = ScarecrowState.ALIVE;
	public float stateTime;

	public Scarecrow(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
		angle = 0;
		state = ScarecrowState.ALIVE;
		stateTime = 0;
		shotDelayTicker = 0;
	}

	public void update(float deltaTime) {
		if (state == ScarecrowState.DAZED) {
			// The check runs before stateTime advances, so a state lasts until the first update at
			// or after its time. With 0.5 s frames, DAZED set at 0 sees 0, then 0.5, then 1.0, and
			// turns INVINCIBLE on the third update.
			if (stateTime >= DAZED_TIME) {
				getInvincible();
				stateTime = 0;
			}
		} else if (state == ScarecrowState.ONFIRE) {
			if (stateTime >= ON_FIRE_TIME) {
				getInvincible();
				stateTime = 0;
			}
		} else if (state == ScarecrowState.INVINCIBLE) {
			if (stateTime >= INVINCIBLE_TIME) {
				state = ScarecrowState.ALIVE;
				stateTime = 0;
			}
		}

		stateTime += deltaTime;
		// shotDelayTicker only grows here and is never reset within this class.
		shotDelayTicker += deltaTime;
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

	}

	public void rotate(Vector2 touchPos) {
		Vector2 vectorFromBaseToTouch = touchPos.sub(position);
		// Subtracting 90 makes a touch straight above the base give angle 0, and one to the right
		// give -90.
		angle = vectorFromBaseToTouch.angle() - 90;
		return;
	}

	public void getDazed() {
		state = ScarecrowState.DAZED;
		accel.x = 0f;
		velocity.x = 0f;
		stateTime = 0;
	}

	public void getOnFire() {
		state = ScarecrowState.ONFIRE;
		accel.x = 0f;
		velocity.x = 0f;
		stateTime = 0;
	}

	public void getInvincible() {
		state = ScarecrowState.INVINCIBLE;
		stateTime = 0;
	}
}
