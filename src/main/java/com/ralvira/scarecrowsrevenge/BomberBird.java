/*
 * Models an enemy bird that flies toward the scarecrow and, once its horizontal gap to the
 * scarecrow shrinks to diveBombStartDistance, dives down, swoops back up, raises willDropBomb
 * while climbing and then levels off. Each frame, update runs the dive phases first. It then
 * applies the motion and spin for the current state (ALIVE, HIT, ELECTROCUTED or EXPLODED), and
 * finally integrates acceleration into velocity and velocity into position. The three damage
 * methods act only on an ALIVE bird, so a bird leaves ALIVE once and only setProperties brings it
 * back. setProperties must run before update, because update reads the scarecrow reference.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.gl.TextureRegion;
import com.ralvira.framework.math.Vector2;

public class BomberBird extends Bird {
    
    public static enum BomberBirdState {
        ALIVE, HIT, ELECTROCUTED, EXPLODED               
    }
    
    public static float WIDTH = 2;
    /**
     * Keeps the sprite's aspect ratio at a fixed width of 2: a first frame 64 wide and 32 tall
     * gives 32 / 64 * 2 = 1. The Assets animations must already be loaded when this class
     * initialises.
     */
    public static float HEIGHT = Assets.bomberAliveAnim.keyFrames[0].height / Assets.bomberAliveAnim.keyFrames[0].width * WIDTH; 
    public static float HALF_WIDTH = WIDTH / 2;
    public static float HALF_HEIGHT = HEIGHT / 2;    
    public static float BOUNDS_WIDTH = 1.9f;
    public static float BOUNDS_HEIGHT = 1.9f;
    /**
     * The dive bottoms out this far below the height where it began.
     */
    public static final float DIVEBOMB_DIVE_DISTANCE = 2;
    public static final float DIVEBOMB_START_DISTANCE_OFFSET = 1.1f;    
    public BomberBirdState state;
    /**
     * Horizontal trigger distance, set by DayManager. Its sign follows velocity.x, so update
     * compares absolute values.
     */
    public float diveBombStartDistance;  
    /**
     * True only while the dive is active; hasStartedDiveBomb marks that the start height was
     * captured, and hasCompletedDiveBomb blocks a second dive.
     */
    private boolean diveBombing;
    private boolean hasStartedDiveBomb;
    private boolean hasCompletedDiveBomb;
    public boolean willDropBomb;
    public boolean hasDroppedBomb;
    private Scarecrow scarecrow;
    private float dropBombHeight;
    private float diveBombStartHeight;
    
    
    /**
     * Leaves every field at its default. setProperties must follow before update, since update
     * dereferences scarecrow.
     */
    public BomberBird() {
    }   
    
    public BomberBird(Direction side, float y, float xVelocity, Scarecrow scarecrow) {
        super(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);        
        this.state = BomberBirdState.ALIVE;   
        this.scarecrow = scarecrow;
        this.diveBombing = false;
        this.hasCompletedDiveBomb = false;
        this.hasStartedDiveBomb = false;        
        this.willDropBomb = false;
        this.hasDroppedBomb = false;
    }
    
    /**
     * Re-initialises an existing instance the same way the four-argument constructor does,
     * clearing every dive and bomb flag so the bird can dive again. diveBombStartDistance is not
     * touched here; the caller assigns it.
     */
    public void setProperties(Direction side, float y, float xVelocity, Scarecrow scarecrow) {
        super.setProperties(side, y, HEIGHT, WIDTH, BOUNDS_HEIGHT, BOUNDS_WIDTH, xVelocity);
        this.state = BomberBirdState.ALIVE;
        this.scarecrow = scarecrow;
        this.diveBombing = false;
        this.hasCompletedDiveBomb = false;
        this.hasStartedDiveBomb = false;
        this.willDropBomb = false;
        this.hasDroppedBomb = false;
    }
    
    @Override
    public void update(float deltaTime) {
        // All motion and stateTime below advance by this world-adjusted delta rather than the raw
        // frame time.
        float modulateDeltaTime = World.modulateDeltaTime(deltaTime);
        
        // Abs on both sides because the start distance takes the sign of velocity.x. Only a live
        // bird starts a dive, and a finished dive never restarts.
        if (Math.abs(position.x - scarecrow.position.x) <= Math.abs(diveBombStartDistance)  && !hasCompletedDiveBomb && state == BomberBirdState.ALIVE ) {
            diveBombing = true;                               
        } 
        
        if (diveBombing) {
            if (!hasStartedDiveBomb) {
                hasStartedDiveBomb = true;
                // On the first dive frame, the start height is captured and the drop height is set
                // 2 below it. Starting at y = 10, the bird then falls under gravity until it is
                // below 9, which is dropBombHeight + 1.
                diveBombStartHeight = position.y;
                dropBombHeight = diveBombStartHeight - DIVEBOMB_DIVE_DISTANCE;
                accel.y = World.gravity.y;
            } else {                
                if (position.y > dropBombHeight + 1 && !hasDroppedBomb) {                    
                    // still diving towards the drop height
                } else if (position.y < dropBombHeight + 1) {
                    // Below the threshold, the acceleration is flipped against gravity, which
                    // brakes the fall and then lifts the bird. willDropBomb is raised only once
                    // velocity.y turns positive, so the bomb is flagged while the bird climbs.
                    accel.y = -World.gravity.y;                 
                    if (velocity.y > 0) {                        
                        willDropBomb = true;                       
                    }
                } else {                    
                    // Reached when the bird sits at or above the threshold with hasDroppedBomb
                    // true, or exactly at the threshold. Gravity slows the climb, and at the apex,
                    // when velocity.y turns negative, vertical motion is zeroed and the dive is
                    // marked complete.
                    accel.y = World.gravity.y;
                    if (velocity.y < 0 ) {
                        diveBombing = false;
                        hasCompletedDiveBomb = true;
                        accel.y = 0;
                        velocity.y = 0;
                    }
                }
            }
        }                
        if (state == BomberBirdState.ALIVE) {
            // A bird flying straight left gets 180 + 180 = 360 degrees, the same drawn angle as
            // one flying straight right.
            angle = new Vector2(velocity).nor().angle();

            if (!(velocity.x > 0))
                angle = angle + 180;                        
        } else if (state == BomberBirdState.HIT) {
            // A hit bird falls under gravity and spins, with the spin sense taken from
            // flyingOrientation.
            accel.set(World.gravity);           
            if (flyingOrientation == Direction.RIGHT)
                angle = angle - (ROTATION_FACTOR * modulateDeltaTime);
            else
                angle = angle + (ROTATION_FACTOR * modulateDeltaTime);                                 
        } else if (state == BomberBirdState.ELECTROCUTED) {                                   
            // An electrocuted bird only falls. Its sideways speed was zeroed in getElectrocuted,
            // and it does not rotate.
            accel.set(World.gravity);            
        } else if (state == BomberBirdState.EXPLODED) {
            // Gravity is added straight into velocity here. The spin sense comes from the side of
            // the blast recorded in getExploded.
            velocity.add(World.gravity.x * modulateDeltaTime, World.gravity.y * modulateDeltaTime);               
            if (explosionOrientation == Direction.RIGHT)
                angle = angle- (ExplodingBird.VICTIM_ROTATION_FACTOR * modulateDeltaTime);
            else
                angle = angle + (ExplodingBird.VICTIM_ROTATION_FACTOR * modulateDeltaTime);                                 
        }     
        // Velocity is updated before position, so this frame's new velocity moves the bird.
        velocity.add(accel.x * modulateDeltaTime, accel.y * modulateDeltaTime);               
        position.add(velocity.x * modulateDeltaTime, velocity.y * modulateDeltaTime); 
        // Recentres the bounds box on the bird after it moved.
        bounds.lowerLeft.set(position.x - bounds.width / 2, position.y - bounds.height / 2);        
        stateTime += modulateDeltaTime;
    }    
    
    @Override
    public boolean getHit() {  
        // Returns true only for the call that takes a live bird into HIT; later calls return false
        // and change nothing. Ending the dive and setting gravity makes the bird fall from
        // wherever it was, and stateTime restarts for the new state.
        boolean hit = false;
        if (state == BomberBirdState.ALIVE) {
            hit = true;
            state = BomberBirdState.HIT;      
            diveBombing = false;
            
            accel.y = World.gravity.y;
            stateTime = 0.0f;            
        }  
        return hit;
    }
    
    @Override
    public void getElectrocuted() {
        // Only a live bird reacts: it stops moving sideways, falls under gravity and adds one
        // point to World.score, so repeated calls score once.
        if (state == BomberBirdState.ALIVE) {            
            state = BomberBirdState.ELECTROCUTED;
            diveBombing = false;
            
            velocity.x = 0;
            accel.y = World.gravity.y;
            stateTime = 0.0f;
            World.score++;
        }
    }   
    
    @Override
    public void getExploded(Vector2 explosionPosition) {
        // Scores once for a live bird and throws it straight away from the blast. A bird at (5, 3)
        // hit by an explosion at (4, 3) gets direction (1, 0), explosionOrientation RIGHT and
        // velocity (VICTIM_VELOCITY_FACTOR, 0).
        if (state == BomberBirdState.ALIVE) {
            World.score++;
            state = BomberBirdState.EXPLODED;
            diveBombing = false;
            if (position.x > explosionPosition.x)
                explosionOrientation = Direction.RIGHT;
            else
                explosionOrientation = Direction.LEFT;
            Vector2 explosionVelocity = position.cpy().sub(explosionPosition).nor().mul(ExplodingBird.VICTIM_VELOCITY_FACTOR);
            velocity.set(explosionVelocity);
        }
    }
}
