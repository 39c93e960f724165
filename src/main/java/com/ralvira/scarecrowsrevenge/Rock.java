/*
 * A thrown rock that moves in a straight line at its set velocity and records the score and the
 * hit position each time it strikes a bird.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.DynamicGameObject;

public class Rock extends DynamicGameObject {

	public static final float WIDTH = 0.25f;
	public static final float HEIGHT = 0.25f;
	public static final float VELOCITY = 22f;
	public static final float BOUNDS_WIDTH = 0.25f;
	public static final float BOUNDS_HEIGHT = 0.25f;
				
	public Direction direction;
	int hits;
	
	//These parameters only make sense, if this rock is hitting a bird
	public float lastHitX;
	public float lastHitY;
	float id;
	
	public Rock() {
		
	}

	public Rock(float x, float y) {
		super(x, y, WIDTH, HEIGHT);
		hits = 0;
		// id is a random float in [0, 1) from World.random, refreshed whenever the rock is reused
		// through setProperties.
		id = World.random.nextFloat();
	}
	
	public void setProperties(float x, float y) {
		super.setProperties(x, y, WIDTH, HEIGHT);
		hits = 0;
		id = World.random.nextFloat();
	}

	public void update(float deltaTime) {
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// Shifting the corner by the same step keeps the bounds aligned with the position without
		// recomputing them from the size.
		bounds.lowerLeft.add(velocity.x * deltaTime, velocity.y * deltaTime);
	}
	
	public void hitBird(float x, float y) {
		World.score++;
		hits++;
		
		lastHitX = x;
		lastHitY = y;
	}
	
	public void hitBird(float x, float y, int score) {
		World.score += score;
		hits++;
		
		lastHitX = x;
		lastHitY = y;
	}
}
