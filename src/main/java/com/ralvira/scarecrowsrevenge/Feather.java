/*
 * Holds one feather particle's position, velocity, spin, size and texture. The constructor
 * allocates both vectors and starts the feather visible.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.gl.TextureRegion;
import com.ralvira.framework.math.Vector2;

public class Feather {
	public Vector2 position;
	public Vector2 velocity;
	public float angle;
	public Direction rotationDirection;
	public float width, height;
	public TextureRegion textureRegion;
	public boolean visible;
	
	public Feather() {
		position = new Vector2();
		velocity = new Vector2();
		visible = true;
	}
}
