/*
 * Bomb that falls under gravity until its centre reaches height 0.5, then stays still in EXPLODING
 * for one run of the explosion animation and ends in FINISHED. Each constructor or setProperties
 * call starts it LIVE with a slowed copy of the given x velocity. explode can also be called from
 * outside to set it off early.
 */
package com.ralvira.scarecrowsrevenge;

public class BombardBomb extends BirdProjectile {
    public static float EXPLOSION_SIZE = 1;
    /**
     * One full pass of the explosion animation: frame count times frame duration.
     */
    public static float EXPLODING_TIME = (Assets.explosionAnim.keyFrames.length * Assets.explosionAnim.frameDuration);
    public static float WIDTH = .9f;
    public static float HEIGHT = ((Assets.bombardBombRegion.height / Assets.bombardBombRegion.width) * WIDTH);
    /**
     * The collision box passed to the superclass; WIDTH and HEIGHT are the drawn size.
     */
    public static float BOUNDS_WIDTH = .5f;
    public static float BOUNDS_HEIGHT = .3f;
    public static float X_VELOCITY_CHANGE = 2;
    public BombardBombState state;
    public static float EXPLOSION_Y_TRIGGER = .5f;


    public enum BombardBombState {
        LIVE, EXPLODING, FINISHED, 
    }

    public BombardBomb() {
        super();
    }

    public BombardBomb(float x, float y, float xVelocity, Direction parentFlyingOrientation) {
        super(x, y, BOUNDS_WIDTH, BOUNDS_HEIGHT);
        state = BombardBombState.LIVE;
        // Shrinks the speed by 2: 5 gives 3 and -5 gives -3, while a speed of 1 gives -1.
        velocity.x = (xVelocity > 0 ? xVelocity - X_VELOCITY_CHANGE : xVelocity + X_VELOCITY_CHANGE);
        orientation = parentFlyingOrientation;
        accel.set(World.gravity);
        stateTime = 0;
    }

    public void setProperties(float x, float y, float xVelocity, Direction parentFlyingOrientation) {
        super.setProperties(x, y, BOUNDS_WIDTH, BOUNDS_HEIGHT);
        state = BombardBombState.LIVE;
        velocity.x = (xVelocity > 0 ? xVelocity - X_VELOCITY_CHANGE : xVelocity + X_VELOCITY_CHANGE);
        orientation = parentFlyingOrientation;
        accel.set(World.gravity);
        stateTime = 0;
    }

    // Must modulate delta time so everyone moves at the same speed,
    // Doesn't matter what phone.
    @Override
    public void update(float deltaTime) {
        deltaTime = World.modulateDeltaTime(deltaTime);

        if (state == BombardBombState.LIVE) {
            // The trigger is tested before this frame's move, so a bomb that passes below 0.5
            // explodes on the next update.
            if (position.y <= EXPLOSION_Y_TRIGGER) {
                explode();
                WorldSoundListener.bombardExplosionSound();
            }

        } else if (state == BombardBombState.EXPLODING) {
            // explode reset stateTime, so this waits EXPLODING_TIME from the blast itself.
            if (stateTime >= EXPLODING_TIME) {
                state = BombardBombState.FINISHED;
            }
        }

        // Still runs while exploding, but with velocity and accel zeroed the bomb stays in place.
        velocity.add(accel.x * deltaTime, accel.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);
        stateTime += deltaTime;
    }

    public void explode() {
        // Only a LIVE bomb reacts, so repeated calls do not restart the explosion.
        if (state == BombardBombState.LIVE) {
            state = BombardBombState.EXPLODING;
            stateTime = 0;
            velocity.x = 0;
            velocity.y = 0;
            accel.set(0,0);
        }
    }



}
