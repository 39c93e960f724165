/*
 * Spawns birds for the current day from a per-day list of timed BirdEvent entries, shared with
 * Assets.days. generateBirds advances birdTicker each frame. For each event whose time has passed
 * and that is not yet finished, it takes a bird from the matching World pool, configures it and
 * adds it to world.birds. resetDayEvents clears the flags and the ticker so a day can be replayed,
 * and getDayLength estimates when the day ends. Days are counted from 1, since the list index is
 * world.day - 1.
 */
package com.ralvira.scarecrowsrevenge;

import android.util.FloatMath;

import java.util.ArrayList;
import java.util.List;

public class DayManager {
        
    /**
     * This is the same list object as Assets.days, so marking events finished here changes the
     * shared data.
     */
    List<ArrayList<BirdEvent>> days;
    /**
     * Seconds of slack added after the last bird should have crossed the world.
     */
    private static final int EXTRA_DAY_LENGTH = 2;
    public int day;
    private World world;
    public static final int NUMBER_DAYS = 2;
    public float birdTicker;
    
    public DayManager(World world) {
        this.world = world;        
        this.birdTicker = 0;        
        days = Assets.days;
    }
    
    public float getDayLength() {
        int daysIndex = world.day - 1;
        ArrayList<BirdEvent> currentDay = days.get(daysIndex);     
        // Uses the final event in the list: its spawn time, plus the time that bird needs to cross
        // WORLD_WIDTH at its xVelocity, plus 2. An event at 30 with xVelocity 5 in a world 20 wide
        // gives 30 + 4 + 2 = 36. An empty day list makes get throw.
        float dayLength = currentDay.get(currentDay.size() - 1).time;
        return dayLength + (World.WORLD_WIDTH 
                / currentDay.get(currentDay.size() - 1).xVelocity) + EXTRA_DAY_LENGTH;
    }
    
    public void resetDayEvents() {
        int daysIndex = world.day - 1;
        int daysLen = days.get(daysIndex).size();
        // Must run before a day is replayed; otherwise finished events never spawn again.
        for (int i=0; i < daysLen; i++) {
            days.get(daysIndex).get(i).finished = false;
        }
        this.birdTicker = 0;
    }
    
    public void generateBirds(float deltaTime) {
        birdTicker += World.modulateDeltaTime(deltaTime);
        
        int daysIndex = world.day - 1;
        
        // Every event is scanned each frame, and several may fire in one frame. Each fires once,
        // because finished is set before the bird is spawned.
        for (int i=0; i < days.get(daysIndex).size(); i++) {
            BirdEvent birdEvent = days.get(daysIndex).get(i);
            if ( birdTicker >= birdEvent.time && !birdEvent.finished) {                
                birdEvent.finished = true;                
                switch (birdEvent.type) {
                    case DEFAULTBIRD : 
                        DefaultBird defaultBird = world.defaultBirdPool.newObject();                        
                        defaultBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);
                        world.birds.add(defaultBird);
                        break;
                    case SLOWBIRD:
                        SlowBird slowBird = world.slowBirdPool.newObject();
                        slowBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                                           
                        world.birds.add(slowBird);
                        break;
                    case FASTBIRD:
                        FastBird fastBird = world.fastBirdPool.newObject();
                        fastBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                        
                        world.birds.add(fastBird);
                        break;
                    case BOMBARDBIRD:
                        BombardBird bombardBird = world.bombardBirdPool.newObject();
                        bombardBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                      
                        world.birds.add(bombardBird);
                        break;
                    case LIGHTNINGBIRD:
                        LightningBird lightningBird = world.lightningBirdPool.newObject();
                        lightningBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                  
                        world.birds.add(lightningBird);
                        break;
                    case EXPLODINGBIRD:
                        ExplodingBird explodingBird = world.explodingBirdPool.newObject();
                        explodingBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                       
                        world.birds.add(explodingBird);
                        break;
                    case ARMORBIRD:
                        ArmorBird armorBird = world.armorBirdPool.newObject();
                        armorBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                      
                        world.birds.add(armorBird);
                        break;      
                    case HUMMINGBIRD:
                        HummingBird hummingBird = world.hummingBirdPool.newObject();
                        hummingBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);
                        world.birds.add(hummingBird);
                        break;
                    case FIREBIRD:
                        FireBird fireBird = world.fireBirdPool.newObject();                        
                        fireBird.setProperties( birdEvent.side, birdEvent.height);
                        // Uses the uniform-acceleration relation t = sqrt(2 * d / a), with d =
                        // -(bird y + scarecrow y - 4) and a = FireBird.Y_ACCEL. The horizontal
                        // speed is the x gap to the scarecrow divided by that time.
                        fireBird.velocity.x = (world.scarecrow.position.x - fireBird.position.x) / FloatMath.sqrt(2 * -(fireBird.position.y + world.scarecrow.position.y - 4) / FireBird.Y_ACCEL);                
                        world.birds.add(fireBird);
                        break;
                    case BOMBERBIRD:
                        BomberBird bomberBird = world.bomberBirdPool.newObject();
                        bomberBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity, world.scarecrow);                                                
                        //set diveBombStartDistance
                        float timeToReachDiveBombStartHeightFromBelow = FloatMath.sqrt(2 * (bomberBird.position.y + 1) / -World.gravity.y);
                        float timeToReachDiveBombStartHeightBeforeReturning = FloatMath.sqrt(2/ -World.gravity.y);
                        float timeUntilReachDiveBombStartHeight = timeToReachDiveBombStartHeightFromBelow + timeToReachDiveBombStartHeightBeforeReturning;
                        bomberBird.diveBombStartDistance = bomberBird.velocity.x * timeUntilReachDiveBombStartHeight;                       
                        world.birds.add(bomberBird);
                        break;
                    case INTACTSPLITTINGBIRD:
                        IntactSplittingBird intactSplittingBird = world.intactSplittingBirdPool.newObject();
                        intactSplittingBird.setProperties(birdEvent.side, birdEvent.height, birdEvent.xVelocity);                        
                        world.birds.add(intactSplittingBird);
                        break;                    
                }
            }
        }
        
    }
}
