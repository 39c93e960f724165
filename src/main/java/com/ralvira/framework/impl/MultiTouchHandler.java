/*
 * Turns Android touch callbacks into pooled TouchEvent objects and records, for each pointer id,
 * whether it is down and where. onTouch runs on the UI thread and appends to a buffer.
 * getTouchEvents, called from the game loop, moves that buffer into the list it returns. So that
 * the two threads never see half-updated state, every method locks on this handler. Events
 * returned by one call stay valid only until the next call, which frees them back to the pool.
 */
package com.ralvira.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.ralvira.framework.Input.TouchEvent;
import com.ralvira.framework.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the touch events of up to ten pointers, indexed by pointer id, in view pixels.
 */
public class MultiTouchHandler implements TouchHandler {
	private static final int MAX_TOUCHPOINTS = 10;

	private final boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	private final int[] touchX = new int[MAX_TOUCHPOINTS];
	private final int[] touchY = new int[MAX_TOUCHPOINTS];
	/**
	 * Reuses event objects instead of allocating one per touch; it keeps at most 100 freed events.
	 */
	private final Pool<TouchEvent> touchEventPool;
	private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public MultiTouchHandler(View view) {
		touchEventPool = new Pool<TouchEvent>(new Pool.PoolObjectFactory<TouchEvent>() {
			@Override
			public TouchEvent createObject() {
				return new TouchEvent();
			}
		}, 100);
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int pointerIndex = event.getActionIndex();
			int type;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				type = TouchEvent.TOUCH_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				type = TouchEvent.TOUCH_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				type = TouchEvent.TOUCH_DRAGGED;
				break;
			default:
				// Any other action creates no event but is still reported as handled.
				return true;
			}
			for (int i = 0; i < event.getPointerCount(); i++) {
				// A move reports every pointer; the other actions only the one that changed.
				if (type != TouchEvent.TOUCH_DRAGGED && i != pointerIndex)
					continue;
				int pointerId = event.getPointerId(i);
				// Ids of ten or more have no slot in the arrays, so they are skipped.
				if (pointerId >= MAX_TOUCHPOINTS)
					continue;
				touchX[pointerId] = (int) event.getX(i);
				touchY[pointerId] = (int) event.getY(i);
				// UP, POINTER_UP and CANCEL clear the flag; down and move actions set it.
				isTouched[pointerId] = type != TouchEvent.TOUCH_UP;
				TouchEvent touchEvent = touchEventPool.newObject();
				touchEvent.type = type;
				touchEvent.pointer = pointerId;
				// The coordinates were cut to whole pixels above, so events carry integer values
				// stored as floats.
				touchEvent.x = touchX[pointerId];
				touchEvent.y = touchY[pointerId];
				touchEventsBuffer.add(touchEvent);
			}
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX[pointer];
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY[pointer];
		}
	}

	/**
	 * The events since the last call. The previous call's events go back to the pool.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			for (int i = 0; i < touchEvents.size(); i++)
				touchEventPool.free(touchEvents.get(i));
			// The old events are freed before the buffered ones are copied in, so no object is
			// ever both free and current.
			touchEvents.clear();
			touchEvents.addAll(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}

	/**
	 * Discards buffered events that have not been collected and returns them to the pool; the list
	 * last handed out is left alone.
	 */
	@Override
	public void clear() {
		synchronized (this) {
			for (int i = 0; i < touchEventsBuffer.size(); i++)
				touchEventPool.free(touchEventsBuffer.get(i));
			touchEventsBuffer.clear();
		}
	}
}
