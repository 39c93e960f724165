/*
 * Base for projectiles that holds a state timer and an orientation and requires each subclass to
 * implement update.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.DynamicGameObject;

public abstract class BirdProjectile extends DynamicGameObject {
    public float stateTime;
    public Direction orientation;

    public BirdProjectile() {

    }

    public BirdProjectile(float x, float y, float width, float height) {
        super(x, y, width, height);

    }

    @Override
    public void setProperties(float x, float y, float width, float height) {
        // A reset clears velocity and accel, so a reused projectile carries no old motion.
        super.setProperties(x, y, width, height);
        velocity.set(0,0);
        accel.set(0,0);
    }


    public abstract void update(float deltaTime);

}
