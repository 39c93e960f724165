package com.ralvira.framework.gl;

/**
 * Kept by GameScreen; nothing reads it.
 */
public class FPSCounter {
}
