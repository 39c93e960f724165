/*
 * A small bird that rises under upward acceleration from a standstill. Once it reaches PEAK_HEIGHT
 * its acceleration turns downward. Hits, electrocution and explosions switch it into states that
 * fall under World.gravity, and some of them spin it. Each update scales time with
 * World.modulateDeltaTime and steps acceleration into velocity, then velocity into position, then
 * moves the bounds to match. setProperties sets up an existing instance the same way the
 * constructor does.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class HummingBird extends Bird{
    public static final float ROTATION_FACTOR = 150;
    public static final int SCORE_INCREASE = 50;
    public static final float Y_ACCEL = 13;

    public static float WIDTH = 1.4f;
    /**
     * The first animation frame's aspect ratio is kept, so Assets must be loaded before this class
     * is first used. For example, a frame twice as tall as it is wide gives HEIGHT 2.8.
     */
    public static float HEIGHT = (Assets.hummingAliveAnim.keyFrames[0].height/Assets.hummingAliveAnim.keyFrames[0].width)*WIDTH;
    public static float HALF_WIDTH = WIDTH/2;
    public static float HALF_HEIGHT = HEIGHT/2;
    public static float BOUNDS_WIDTH = 1.3f;
    public static float BOUNDS_HEIGHT = 1.3f;
    public static float PEAK_HEIGHT = 4;
    public enum HummingBirdState{
        ALIVE,
        HIT,
        ELECTROCUTED,
        EXPLODED
    }
    public HummingBird(){}
    public HummingBird(Direction side, float y, float xVelocity) {
        super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = HummingBirdState.ALIVE;
        // Vertical speed starts at zero with upward acceleration, so the bird starts by climbing.
        velocity.y = 0;
        accel.y = Y_ACCEL;
    }

    public void setProperties(Direction side, float y, float xVelocity){
        super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = HummingBirdState.ALIVE;
        velocity.y = 0;
        accel.y = Y_ACCEL;
    }

    public HummingBirdState state;
    @Override
    public void update(float deltaTime) {
        deltaTime = World.modulateDeltaTime(deltaTime);
        if(state == HummingBirdState.ALIVE){
            // Nothing sets the acceleration back while ALIVE, so after the peak the bird slows and
            // then falls. For example, starting at y=1 it reaches 4 at about 0.68 s moving up at
            // about 8.8. It then climbs about 3 more units before dropping.
            if(position.y >= PEAK_HEIGHT){
                accel.y = -Y_ACCEL;
            }
        } else if(state == HummingBirdState.HIT){
            accel.set(World.gravity);
            // A hit bird spins at Bird.ROTATION_FACTOR, and its flying direction decides which
            // way.
            if (flyingOrientation == Direction.RIGHT){
                angle -= Bird.ROTATION_FACTOR*deltaTime;
            } else {
                angle += Bird.ROTATION_FACTOR*deltaTime;
            }
        } else if(state == HummingBirdState.ELECTROCUTED){
            accel.set(World.gravity);
        } else if(state == HummingBirdState.EXPLODED){
            accel.set(World.gravity);
            if (explosionOrientation == Direction.RIGHT){
                angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
            } else {
                angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
            }
        }
        // Velocity is updated before position, then the bounds are re-centred on the new position.
        velocity.add(accel.x*deltaTime, accel.y*deltaTime);
        position.add(velocity.x*deltaTime, velocity.y*deltaTime);
        bounds.lowerLeft.set(position.x - bounds.width/2, position.y - bounds.height/2);
        stateTime += deltaTime;
    }

    @Override
    public boolean getHit() {
        if(state == HummingBirdState.ALIVE){
            state = HummingBirdState.HIT;
            stateTime = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getElectrocuted() {
        if(state == HummingBirdState.ALIVE){
            state = HummingBirdState.ELECTROCUTED;
            velocity.x = 0;
            stateTime = 0;
            // Only a live bird scores. Its x velocity was zeroed above, so it drops straight down.
            World.score+=1;
        }
    }

    @Override
    public void getExploded(Vector2 explosionPosition) {
        if(state == HummingBirdState.ALIVE){
            World.score += 1;
        }
        state = HummingBirdState.EXPLODED;
        if(position.x > explosionPosition.x){
            explosionOrientation = Direction.RIGHT;
        } else {
            explosionOrientation = Direction.LEFT;
        }
        //All exploded birds are sent in the direction away from the center of explosion
        Vector2 explosionVelocity = position.cpy().sub(explosionPosition).nor().mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
        velocity.set(explosionVelocity);
    }
}
