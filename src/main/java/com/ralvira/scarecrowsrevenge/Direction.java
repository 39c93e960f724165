/*
 * Left or right, used for a bird's spawn side and for orientations.
 */
package com.ralvira.scarecrowsrevenge;

public enum Direction {LEFT, RIGHT};
