/*
 * Moves the sun rightward at one unit per unit time and sets its height along a downward parabola.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.math.Vector2;

public class Sun {

	public final Vector2 position = new Vector2();
	public final Vector2 velocity = new Vector2();
	public static float DEFAULT_WIDTH = 2;
	
	public Sun() {
		position.x = World.Atmosphere.MORNING.sunPosition;
		velocity.x = 1;
		velocity.y = 0;
	}
	
	public void update(float deltaTime) {
		deltaTime = World.modulateDeltaTime(deltaTime);
		
		// At x 8 the sun peaks at 8.2; at x 0 it sits at 8.2 - 0.09 * 64 = 2.44.
		position.x += velocity.x * deltaTime;
		//y = a(x - h)^2 + k
		position.y = -.09f * ((position.x - 8) * (position.x - 8)) + 8.2f;
	}
}
