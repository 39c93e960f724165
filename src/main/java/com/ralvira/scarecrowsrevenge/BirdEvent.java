/*
 * Plain holder with public fields for a bird type, side, height, time, count and horizontal speed.
 * The full constructor copies each argument, and the empty one leaves the fields at Java defaults.
 */
package com.ralvira.scarecrowsrevenge;

public class BirdEvent {
    public enum BirdType {
        ARMORBIRD,
        DEFAULTBIRD,
        BOMBARDBIRD,
        BOMBERBIRD,
        EXPLODINGBIRD,
        FASTBIRD,
        FIREBIRD,
        HUMMINGBIRD,
        LIGHTNINGBIRD,
        SLOWBIRD,
        INTACTSPLITTINGBIRD,
        SPLITSPLITTINGBIRD,
        ;
    }
    public BirdType type;
    public Direction side;
    public float height;
    public float time;
    public int numberOfBirds;
    public float xVelocity;
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean finished = false;

    public BirdEvent() {

    }

    public BirdEvent(BirdType type, Direction side, float height, float time, int numberOfBirds, float xVelocity) {
        this.type = type;
        this.side = side;
        this.height = height;
        this.time = time;
        this.numberOfBirds = numberOfBirds;
        this.xVelocity = xVelocity;
    }

}
