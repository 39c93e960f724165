/*
 * One of two shell pieces thrown off a broken egg, which then falls and spins under gravity. It
 * can be launched with a purely random burst or from a rock's velocity, and each constructor has a
 * matching setProperties for reuse. Unlike Egg, update never moves the bounds, so only position
 * and angle change.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class EggHalf extends BirdProjectile {
	public enum EggHalfType {
		TOP, BOTTOM;
	};
	
	EggHalfType type;
	public static float ROTATION_FACTOR = 100;
	
	public EggHalf() {
		super();
	}
	
	public EggHalf(float x, float y, EggHalfType type) {
		super(x, y, 1, 1);
		this.type = type;
		accel.set(World.gravity);
		
		if(type == EggHalfType.TOP) {
			// nextFloat lies in [0,1), so TOP gets an upward speed in [1,4) and a horizontal speed
			// of magnitude below 2 in a random direction.
			velocity.y = World.random.nextFloat() * 3 + 1;
			float sign = (World.random.nextFloat() > 0.5f) ? 1 : -1;
			velocity.x = sign * World.random.nextFloat() * 2;
		} else if (type == EggHalfType.BOTTOM) {	
			// BOTTOM gets a smaller upward speed, in [0,2).
			velocity.y = World.random.nextFloat() * 2;
			float sign = (World.random.nextFloat() > 0.5f) ? 1 : -1;
			velocity.x = sign * World.random.nextFloat() * 2;
		}
	}
	
	public void setProperties(float x, float y, EggHalfType type) {
		super.setProperties(x, y, 1, 1);
		this.type = type;
		accel.set(World.gravity);
		
		if(type == EggHalfType.TOP) {
			velocity.y = World.random.nextFloat() * 3 + 1;
			float sign = (World.random.nextFloat() > 0.5f) ? 1 : -1;
			velocity.x = sign * World.random.nextFloat() * 2;
		} else if (type == EggHalfType.BOTTOM) {	
			velocity.y = World.random.nextFloat() * 2;
			float sign = (World.random.nextFloat() > 0.5f) ? 1 : -1;
			velocity.x = sign * World.random.nextFloat() * 2;
		}
	}
	
	public EggHalf(float x, float y, Vector2 rockVelocity, EggHalfType type) {
		super(x, y, 1, 1);
		this.type = type;
		accel.set(World.gravity);
		// The speed along the rock's direction is half the rock's speed, plus or minus up to a
		// quarter of it. A rock at speed 8 gives 4 ± 2, so between 2 and 6.
		velocity.set(rockVelocity.cpy().nor().mul(rockVelocity.len() / 2 + ((World.random.nextFloat() > 0.5) ? 
				World.random.nextFloat() * (rockVelocity.len() / 4) : -(World.random.nextFloat() * (rockVelocity.len() / 4)))));
		
		// TOP is nudged up and BOTTOM down by up to 2, so the halves split apart.
		if(type == EggHalfType.TOP) {
			velocity.y += World.random.nextFloat() * 2;
		} else if (type == EggHalfType.BOTTOM) {			
			velocity.y -= World.random.nextFloat() * 2;
		}
	}
	
	public void setProperties(float x, float y, Vector2 rockVelocity, EggHalfType type) {
		super.setProperties(x, y, 1, 1);
		this.type = type;
		accel.set(World.gravity);
		velocity.set(rockVelocity.cpy().nor().mul(rockVelocity.len() / 2 + ((World.random.nextFloat() > 0.5) ? 
				World.random.nextFloat() * (rockVelocity.len() / 4) : -(World.random.nextFloat() * (rockVelocity.len() / 4)))));
		
		if(type == EggHalfType.TOP) {
			velocity.y += World.random.nextFloat() * 2;
		} else if (type == EggHalfType.BOTTOM) {			
			velocity.y -= World.random.nextFloat() * 2;
		}
	}

	@Override
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
			
		// The spin depends on horizontal direction and type, so the two halves always turn
		// opposite ways.
		if(velocity.x > 0) {
			if(type == EggHalfType.TOP) {
				angle += ROTATION_FACTOR * deltaTime;
			} else if (type == EggHalfType.BOTTOM) {			
				angle -= ROTATION_FACTOR * deltaTime;
			}
		} else {
			if(type == EggHalfType.TOP) {
				angle -= ROTATION_FACTOR * deltaTime;
			} else if (type == EggHalfType.BOTTOM) {			
				angle += ROTATION_FACTOR * deltaTime;
			}
		}
		
		velocity.add(accel.x * deltaTime, accel.y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
	}
}
