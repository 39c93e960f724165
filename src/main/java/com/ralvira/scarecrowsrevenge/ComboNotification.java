/*
 * Tracks a short-lived combo pop-up. A combo level of 2 to 6 picks its type, its centre is pushed
 * inside the world, and update steps it through a size pulse from large to regular to large before
 * it dies. The constructor and setProperties do identical setup, so an existing instance can be
 * reused. update must then be fed frame times until state reaches STATE_DEAD, after which nothing
 * changes.
 */
package com.ralvira.scarecrowsrevenge;

public class ComboNotification {
    
    /**
     * Each type equals the combo level it stands for.
     */
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    
    /**
     * States advance in this numeric order, one step per transition.
     */
    public static final int STATE_INITIAL = 0;
    public static final int STATE_REGULAR = 1;
    public static final int STATE_FINAL = 2;
    public static final int STATE_DEAD = 3;
    
    /**
     * The initial and final sizes are equal and larger than the regular one, giving a pop-in and a
     * pop-out.
     */
    public static final float WIDTH_INITIAL = 3.91f;
    public static final float HEIGHT_INITIAL = 3.5f;    
    public static final float WIDTH_REGULAR = 2.79f;
    public static final float HEIGHT_REGULAR = 2.5f; 
    public static final float WIDTH_FINAL = 3.91f;
    public static final float HEIGHT_FINAL = 3.5f; 
    
    /**
     * Seconds spent in each state; the whole sequence lasts about 0.05 + 0.7 + 0.05 = 0.8 seconds,
     * plus whatever each frame overshoots.
     */
    public static final float TIME_REGULAR = 0.7f;
    public static final float TIME_INITIAL = 0.05f;
    public static final float TIME_FINAL = 0.05f;
    
    /**
     * Centre of the notification in world units, after clamping.
     */
    float x, y;
    float width, height;
    public int type;
    public int state;
    private float stateTime;
    
    public ComboNotification() {       
    }
    
    public ComboNotification(float x, float y, int comboLevel) {
        this.x = x;
        this.y = y;
        
        // Levels outside 2 to 6 leave type unchanged: 0 for a new object, or the previous type for
        // a reused one.
        switch (comboLevel) {
            case 2:
                this.type = TYPE_TWO;
                break;
            case 3:
                this.type = TYPE_THREE;
                break;
            case 4:
                this.type = TYPE_FOUR;
                break;
            case 5:
                this.type = TYPE_FIVE;
                break;
            case 6:
                this.type = TYPE_SIX;
                break;
            default:                
                break;
        }        
        this.state = STATE_INITIAL;
        this.stateTime = 0;
        this.width = WIDTH_INITIAL;
        this.height = HEIGHT_INITIAL;
        
        //check bounds
        float marginX = WIDTH_INITIAL / 2;
        float marginY = HEIGHT_INITIAL / 2;
        
        float left = x - marginX;
        float top = y - marginY;
        float right = x + marginX;
        float bottom = y + marginY;
        
        if ( left < 0)
            this.x = marginX;
        if ( right > World.WORLD_WIDTH)
            this.x = World.WORLD_WIDTH - marginX;
        if ( top < 0)
            this.y = marginY;
        if ( bottom > World.WORLD_HEIGHT)
            this.y = World.WORLD_HEIGHT - marginY;
    }
    
    public void setProperties(float x, float y, int comboLevel) {
        this.x = x;
        this.y = y;        
        // Same type selection and clamping as the constructor; the two must stay in step.
        switch (comboLevel) {
            case 2:
                this.type = TYPE_TWO;
                break;
            case 3:
                this.type = TYPE_THREE;
                break;
            case 4:
                this.type = TYPE_FOUR;
                break;
            case 5:
                this.type = TYPE_FIVE;
                break;
            case 6:
                this.type = TYPE_SIX;
                break;
            default:
                break;
        }        
        this.state = STATE_INITIAL;
        this.stateTime = 0;
        this.width = WIDTH_INITIAL;
        this.height = HEIGHT_INITIAL;
        
        //check bounds
        float marginX = WIDTH_INITIAL / 2;
        float marginY = HEIGHT_INITIAL / 2;
        
        float left = x - marginX;
        float top = y - marginY;
        float right = x + marginX;
        float bottom = y + marginY;
        
        if ( left < 0)
            this.x = marginX;
        if ( right > World.WORLD_WIDTH)
            this.x = World.WORLD_WIDTH - marginX;
        if ( top < 0)
            this.y = marginY;
        if ( bottom > World.WORLD_HEIGHT)
            this.y = World.WORLD_HEIGHT - marginY;
        
    }
    
    public void update(float deltaTime) {
        stateTime += deltaTime;
        // Each transition resets stateTime to 0, dropping any time past the limit. STATE_DEAD has
        // no case, so the object stays dead with zero size.
        switch(this.state) {
            case STATE_INITIAL:
                if (stateTime >= TIME_INITIAL) {
                    this.state = STATE_REGULAR;
                    this.width = WIDTH_REGULAR;
                    this.height = HEIGHT_REGULAR;
                    stateTime = 0;
                }
                break;
            case STATE_REGULAR:
                if (stateTime >= TIME_REGULAR) {
                    this.state = STATE_FINAL;
                    this.width = WIDTH_FINAL;
                    this.height = HEIGHT_FINAL;
                    stateTime = 0;
                }
                break;
            case STATE_FINAL:
                if (stateTime >= TIME_FINAL) {
                    this.state = STATE_DEAD;
                    this.width = 0;
                    this.height = 0;
                    stateTime = 0;
                }
                break;
        }
    }   
}
