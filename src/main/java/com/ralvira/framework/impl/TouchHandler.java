package com.ralvira.framework.impl;

import android.view.View;

import com.ralvira.framework.Input;

import java.util.List;

// Touch listener that also buffers the touch events and tracks pointer state.
public interface TouchHandler extends View.OnTouchListener {

	/**
	 * Each pointer query takes a pointer index, so several fingers can be tracked at once.
	 */
	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<Input.TouchEvent> getTouchEvents();

	public void clear();
	
}
