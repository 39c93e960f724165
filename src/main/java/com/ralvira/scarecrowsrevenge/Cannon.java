/*
 * Holds the player's cannon, which turns to face touch points and fires rocks along its current
 * angle at Rock.VELOCITY.
 */
package com.ralvira.scarecrowsrevenge;

import android.util.FloatMath;

import com.ralvira.framework.GameObject;
import com.ralvira.framework.math.Vector2;

public class Cannon extends GameObject {
    
    public static final float CANNON_WIDTH = 2;
    public static final float CANNON_HEIGHT = 1;        
    
    public Cannon(float x, float y) {
        super(x, y, CANNON_WIDTH, CANNON_HEIGHT);         
        // Starts at 90 degrees, so an immediate shot gets velocity (0, Rock.VELOCITY), straight
        // up.
        this.angle = 90;
    }
        
    public void update(float deltaTime) {}

    public void rotate(Vector2 touch) {
        Vector2 diff = touch.sub(position);
        // The angle is that of the vector from the cannon to the touch, in degrees, since shoot
        // converts it with TO_RADIANS.
        angle = diff.angle();
    }        
    
    public Rock shoot(Vector2 touchPoint) {
        float angleRads = angle * Vector2.TO_RADIANS;     
        float newRockX = position.x;
        float newRockY = position.y;
        Rock rock = new Rock(newRockX, newRockY);
        rock.velocity.x = FloatMath.cos(angleRads) * Rock.VELOCITY;
        rock.velocity.y = FloatMath.sin(angleRads) * Rock.VELOCITY;         
        return rock;        
    }       
}
