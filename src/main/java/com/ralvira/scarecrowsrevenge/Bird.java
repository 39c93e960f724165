/*
 * Common base for the game's birds: it places a bird, sets its size fields and starting velocity,
 * and leaves behaviour to subclasses, whose update and hit methods replace the empty ones here.
 * Three constructor forms are mirrored by three setProperties overloads, so an existing object can
 * be reset instead of rebuilt. The side forms spawn the bird just outside a screen edge, flying
 * inward, while the x forms take an explicit position. Every form calls the superclass
 * setProperties first, then setConstructorDefaults, and only then writes velocity.x, because
 * setConstructorDefaults zeroes velocity.
 */
package com.ralvira.scarecrowsrevenge;

import android.util.Log;

import com.ralvira.framework.DynamicGameObject;
import com.ralvira.framework.math.Vector2;

public class Bird extends DynamicGameObject
{
    /**
     * Spin rate that subclasses apply while a hit bird falls, per unit of modulated time.
     */
    public static float ROTATION_FACTOR = 150;
    public float stateTime;
    public Direction side;
    /**
     * These instance size fields are filled by setConstructorDefaults; subclasses declare static
     * WIDTH and HEIGHT fields with the same names, which hide these.
     */
    public float WIDTH;
    public float HEIGHT;
    public float HALFWIDTH;
    public float HALFHEIGHT;
    public Direction flyingOrientation; // Left or Right
    public Direction explosionOrientation;


    public Bird() {
        super();
    }

    /**
     * Clamps position.y, which every caller here has already set through the superclass, so the
     * bird's full height lies between 0 and WORLD_HEIGHT; for example, height 2 keeps the centre
     * at 1 or above.
     */
    public void setConstructorDefaults(float y, float height, float width) {
        WIDTH = width;
        HEIGHT = height;
        HALFWIDTH = width / 2;
        HALFHEIGHT = height / 2;

        // Should never happen
        if (position.y + (height / 2) > World.WORLD_HEIGHT) {
            position.y = World.WORLD_HEIGHT - (height / 2);
            Log.d("dtf", "bird is offscreen. y = " + position.y);
        }

        // Should never happen
        if (position.y - (height / 2) < 0) {
            position.y = (height / 2);
        }

        // Clearing motion here is why every caller sets velocity.x only after this call.
        accel.set(0, 0);
        velocity.set(0, 0);
        stateTime = 0;
    }

    // Spawns just outside the given side of the screen
    public void setProperties(Direction side, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        float x;

        // Putting the centre half a width past the edge places the bird just off screen, so width
        // 2 on the left gives x = -1. Any side other than LEFT, null included, uses the right
        // edge.
        if (side == Direction.LEFT)
            x = 0 - (width / 2);
        else
            x = World.WORLD_WIDTH + (width / 2);

        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        this.side = side;

        // If side is neither LEFT nor RIGHT, velocity.x stays 0 and flyingOrientation keeps its
        // previous value.
        if (side == Direction.LEFT) {
            flyingOrientation = Direction.RIGHT;
            velocity.x = xVelocity;
        } else if (side == Direction.RIGHT) {
            flyingOrientation = Direction.LEFT;
            velocity.x = -xVelocity;
        }
    }

    /**
     * Heading comes from the sign of xVelocity, with zero counting as LEFT; the side field is left
     * unchanged.
     */
    public void setProperties(float x, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        velocity.x = xVelocity;
        if (velocity.x > 0)
            flyingOrientation = Direction.RIGHT;
        else
            flyingOrientation = Direction.LEFT;
        stateTime = 0;
    }

    /**
     * The position is explicit, but side still decides the heading: LEFT flies right at
     * +xVelocity, and RIGHT flies left at -xVelocity.
     */
    public void setProperties(Direction side, float x, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        this.side = side;

        if (side == Direction.LEFT) {
            flyingOrientation = Direction.RIGHT;
            velocity.x = xVelocity;
        } else if (side == Direction.RIGHT) {
            flyingOrientation = Direction.LEFT;
            velocity.x = -xVelocity;
        }
        stateTime = 0;
    }

    // Spawns just outside the given side of the screen
    public Bird(Direction side, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        super();

        float x;
        if (side == Direction.LEFT)
            x = 0 - (width / 2);
        else
            x = World.WORLD_WIDTH + (width / 2);

        // Same sequence as the matching setProperties overload, run on a freshly built object.
        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        this.side = side;

        if (side == Direction.LEFT) {
            flyingOrientation = Direction.RIGHT;
            velocity.x = xVelocity;
        } else if (side == Direction.RIGHT) {
            flyingOrientation = Direction.LEFT;
            velocity.x = -xVelocity;
        }
    }

    public Bird(float x, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        super();
        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        velocity.x = xVelocity;
        if (velocity.x > 0)
            flyingOrientation = Direction.RIGHT;
        else
            flyingOrientation = Direction.LEFT;
        stateTime = 0;
    }

    public Bird(Direction side, float x, float y, float height, float width, float boundsHeight, float boundsWidth, float xVelocity) {
        super();
        super.setProperties(x, y, boundsWidth, boundsHeight);
        setConstructorDefaults(y, height, width);
        this.side = side;

        if (side == Direction.LEFT) {
            flyingOrientation = Direction.RIGHT;
            velocity.x = xVelocity;
        } else if (side == Direction.RIGHT) {
            flyingOrientation = Direction.LEFT;
            velocity.x = -xVelocity;
        }
        stateTime = 0;
    }

    /**
     * Empty here; each subclass supplies its own movement and state handling.
     */
    public void update(float deltaTime) {

    }

    /**
     * False means no hit was registered; the shown subclasses return true only when a hit changes
     * their state.
     */
    public boolean getHit() {
        return false;
    }

    /**
     * No-op default, so a bird type without an electrocution reaction is unaffected.
     */
    public void getElectrocuted() {
        return;
    }

    /**
     * No-op default, so a bird type without an explosion reaction keeps flying.
     */
    public void getExploded(Vector2 explosionPosition) {
        return;
    }

}
