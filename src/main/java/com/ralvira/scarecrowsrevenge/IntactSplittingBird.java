/*
 * A large bird that flies along its velocity with its sprite turned to match its heading. When
 * created, it is moved into a height band that keeps both of its split halves on screen. split
 * creates a climbing half and a diving half at its current position, with the same side and x
 * speed. Electrocution and explosions make a live bird fall under World.gravity. A hit moves it to
 * FINISHED, which update does not steer, so it keeps moving with its current velocity and
 * acceleration.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class IntactSplittingBird extends Bird{
    public static float WIDTH = 2.4f;
    /**
     * Keeps the first animation frame's aspect ratio. This needs Assets loaded before the class is
     * first used.
     */
    public static float HEIGHT = (Assets.intactAliveAnim.keyFrames[0].height/Assets.intactAliveAnim.keyFrames[0].width)*WIDTH;
    public static float HALF_WIDTH = WIDTH/2;
    public static float HALF_HEIGHT = HEIGHT/2;
    public static float BOUNDS_WIDTH = 2.2f;
    public static float BOUNDS_HEIGHT = 2.2f;

    public enum IntactSplittingBirdState {
        ALIVE,
        ELECTROCUTED,
        EXPLODED,
        FINISHED
    }
    public IntactSplittingBird(){
        super();
    }
    public IntactSplittingBird(Direction side, float y, float xVelocity){
        super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = IntactSplittingBirdState.ALIVE;
        // Keep the bird at a height where both split halves stay on screen
        if (position.y > World.WORLD_HEIGHT - SplitSplittingBird.CLIMB_HEIGHT - SplitSplittingBird.HEIGHT/2){
            position.y = World.WORLD_HEIGHT - SplitSplittingBird.CLIMB_HEIGHT - SplitSplittingBird.HEIGHT/2;
        } if (position.y < SplitSplittingBird.HEIGHT + 3 + SplitSplittingBird.HEIGHT/2){
            position.y = SplitSplittingBird.HEIGHT + 3 + SplitSplittingBird.HEIGHT/2;
        }
    }

    public void setProperties(Direction side, float y, float xVelocity){
        super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        state = IntactSplittingBirdState.ALIVE;
        if (position.y > World.WORLD_HEIGHT - SplitSplittingBird.CLIMB_HEIGHT - SplitSplittingBird.HEIGHT/2){
            position.y = World.WORLD_HEIGHT - SplitSplittingBird.CLIMB_HEIGHT - SplitSplittingBird.HEIGHT/2;
        } if (position.y < SplitSplittingBird.HEIGHT + 3 + SplitSplittingBird.HEIGHT/2){
            position.y = SplitSplittingBird.HEIGHT + 3 + SplitSplittingBird.HEIGHT/2;
        }
    }
    /**
     * Package-private, so other classes in this package can read the state directly.
     */
    IntactSplittingBirdState state;

    @Override
    public void update(float deltaTime) {
        deltaTime = World.modulateDeltaTime(deltaTime);
        if (state == IntactSplittingBirdState.ALIVE){
            // The sprite angle follows the direction of flight. When the x velocity is zero or
            // negative, half a turn is added to the angle.
            angle = new Vector2(velocity).nor().angle();
            if (!(velocity.x > 0)){
                angle += 180;
            }
        } else if(state == IntactSplittingBirdState.ELECTROCUTED){
            // Electrocution zeroed the x velocity, so the bird drops straight down.
            accel.set(World.gravity);
        } else if(state == IntactSplittingBirdState.EXPLODED){
            accel.set(World.gravity);
            if (explosionOrientation == Direction.RIGHT){
                angle -= ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
            } else {
                angle += ExplodingBird.VICTIM_ROTATION_FACTOR * deltaTime;
            }
        }
        velocity.add(accel.x*deltaTime, accel.y*deltaTime);
        position.add(velocity.x*deltaTime, velocity.y*deltaTime);
        bounds.lowerLeft.set(position.x - bounds.width/2, position.y - bounds.height/2);
        stateTime += deltaTime;
    }

    /**
     * The two halves differ only in type. Both start at this bird's position with its side and x
     * velocity.
     */
    public SplitSplittingBird[] split(){
        SplitSplittingBird[] newBirds = {
                new SplitSplittingBird(
                    side,
                    position.x,
                    position.y,
                    velocity.x,
                    SplitSplittingBird.SplitSplittingBirdType.CLIMBER
                ),
                new SplitSplittingBird(
                    side,
                    position.x,
                    position.y,
                    velocity.x,
                    SplitSplittingBird.SplitSplittingBirdType.DIVER)
        };
        return newBirds;
    }

    @Override
    public boolean getHit() {
        // A hit moves a live bird straight to FINISHED with no falling state, and returns true
        // only that first time.
        if(state == IntactSplittingBirdState.ALIVE){
            state = IntactSplittingBirdState.FINISHED;
            stateTime = 0;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void getElectrocuted() {
        if(state == IntactSplittingBirdState.ALIVE){
            state = IntactSplittingBirdState.ELECTROCUTED;
            velocity.x = 0;
            stateTime = 0;
            World.score+=1;
        }
    }

    @Override
    public void getExploded(Vector2 explosionPosition) {
        if(state == IntactSplittingBirdState.ALIVE){
            World.score += 1;
            state = IntactSplittingBirdState.EXPLODED;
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
}
