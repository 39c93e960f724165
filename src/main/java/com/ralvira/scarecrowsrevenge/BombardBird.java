/*
 * Bombard bird with ALIVE, HIT, ELECTROCUTED and EXPLODED states; it flies along its velocity
 * while alive and falls once hit, electrocuted or exploded. update modulates delta time, steers by
 * state, then integrates accel into velocity and velocity into position and recentres the bounds,
 * so states change motion only through accel, velocity and angle. Each hit method acts only on an
 * ALIVE bird, so whichever lands first decides how the bird goes down.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class BombardBird extends Bird {
    public static float WIDTH = 2.8f;
    /**
     * Keeps the alive region's aspect ratio at a drawn width of 2.8; BOUNDS_HEIGHT below does the
     * same at 2.7.
     */
    public static float HEIGHT = ((Assets.bombardAliveRegion.height / Assets.bombardAliveRegion.width) * WIDTH);
    public static float HALF_WIDTH = WIDTH / 2;
    public static float HALF_HEIGHT = HEIGHT / 2;
    public static float BOUNDS_WIDTH = 2.7f;
    public static float BOUNDS_HEIGHT = ((Assets.bombardAliveRegion.height / Assets.bombardAliveRegion.width) * BOUNDS_WIDTH);
    public BombardBirdState state;
    public static final float BOMB_DELAY = .2f;
    /**
     * Counts modulated time since setup, in every state; this class only zeroes it and adds to it.
     */
    public float bombTicker;

    public static final int FEATHER_COUNT = 20;

    public enum BombardBirdState {
        ALIVE, HIT, ELECTROCUTED, EXPLODED
    }

    public BombardBird() {
        super();
    }

    public BombardBird(Direction side, float y, float xVelocity) {
        super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = BombardBirdState.ALIVE;
        bombTicker = 0;
    }

    public void setProperties(Direction side, float y, float xVelocity) {
        super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = BombardBirdState.ALIVE;
        bombTicker = 0;
    }

    @Override
    public void update(float deltaTime) {
        deltaTime = World.modulateDeltaTime(deltaTime);

        // The ticker advances before the state switch, so it keeps running after the bird is
        // knocked down.
        bombTicker += deltaTime;

        if (state == BombardBirdState.ALIVE) {
            // Points along the velocity, adding 180 when x velocity is not positive.
            angle = new Vector2(velocity).nor().angle();
            if (!(velocity.x > 0))
                angle += 180;
        } else if (state == BombardBirdState.HIT) {
            accel.set(World.gravity);
            if (flyingOrientation == Direction.RIGHT)
                angle -= ROTATION_FACTOR * deltaTime;
            else
                angle += ROTATION_FACTOR * deltaTime;
        } else if (state == BombardBirdState.ELECTROCUTED) {
            accel.set(World.gravity);
        } else if (state == BombardBirdState.EXPLODED) {
            // Gravity goes straight into velocity here, because on this path accel is still the
            // zero set by setConstructorDefaults.
            velocity.add(World.gravity.x * deltaTime, World.gravity.y * deltaTime);
            if (explosionOrientation == Direction.RIGHT)
                angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
            else
                angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
        }
        velocity.add(accel.x * deltaTime, accel.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
        stateTime += deltaTime;
    }

    @Override
    public boolean getHit() {
        // Unlike electrocution and explosion, a hit adds nothing to World.score in this method.
        boolean ret = false;

        if (state == BombardBirdState.ALIVE) {
            state = BombardBirdState.HIT;
            stateTime = 0;
            ret = true;
        }

        return ret;
    }

    @Override
    public void getElectrocuted() {
        // Stops horizontal motion, and update then lets the bird drop under gravity.
        if (state == BombardBirdState.ALIVE) {
            state = BombardBirdState.ELECTROCUTED;
            velocity.x = 0;
            stateTime = 0;
            World.score++;
        }
    }

    @Override
    public void getExploded(Vector2 explosionPosition) {
        if (state == BombardBirdState.ALIVE) {
            World.score++;
            state = BombardBirdState.EXPLODED;
            Vector2 explosionVelocity;
            if (position.x > explosionPosition.x)
                explosionOrientation = Direction.RIGHT;
            else
                explosionOrientation = Direction.LEFT;

            // Launches the bird away from the blast at VICTIM_VELOCITY_FACTOR speed.
            // explosionOrientation sets the spin direction, and a bird directly above or below the
            // blast counts as LEFT.
            explosionVelocity = position.cpy().sub(explosionPosition).nor().mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
            velocity.set(explosionVelocity);
        }
    }


}
