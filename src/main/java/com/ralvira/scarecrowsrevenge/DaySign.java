/*
 * Shows a day banner that fades in for FADE_TIME, stays for VISIBLE_TIME and then goes inactive;
 * activate restarts the sequence.
 */
package com.ralvira.scarecrowsrevenge;

public class DaySign {
    
    public float width;
    public static final float HEIGHT = 1.5f;
    public float x, y;
    public DaySignState state;       
    public float stateTime;      
    public String dayString;
    public static final float VISIBLE_TIME = 1.3f;
    public static final float FADE_TIME = 0.3f;   
    public static final float WIDTH = 3.4594595f;
    public static final float SPACE = 0.15f;
    
    public enum DaySignState {
        FADING_IN, FULLY_VISIBLE, INACTIVE
    }

    public DaySign(float x, float y) {
        this.x = x;
        this.y = y;
        // Stays hidden until activate is called.
        this.state = DaySignState.INACTIVE;
        this.stateTime = 0;       
    }
    
    public void activate(int day) {
        this.state = DaySignState.FADING_IN;
        this.stateTime = 0;
    }
    
    public void update(float deltaTime) {
        // The time check runs before stateTime advances, so each switch happens one frame after
        // its limit is reached, and that frame's delta counts toward the next state.
        switch (this.state) {
            case FADING_IN:
                if (stateTime >= FADE_TIME) {
                    state = DaySignState.FULLY_VISIBLE;
                    stateTime = 0;
                }
                break;
            case FULLY_VISIBLE:
                if (stateTime >= VISIBLE_TIME) {
                    state = DaySignState.INACTIVE;
                    stateTime = 0;
                }
            break;
            default:
                break;
        }
        
        stateTime += deltaTime;
    }
}
