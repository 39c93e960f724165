/*
 * Forwards touch queries to a MultiTouchHandler attached to the view. It also registers itself as
 * the accelerometer listener at game rate, so the sensor service updates accelY between frames. On
 * a device without an accelerometer no listener is registered and getAccelY keeps returning 0.
 */
package com.ralvira.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.ralvira.framework.Input;

import java.util.List;

/**
 * Touches from the game's view and the accelerometer's latest reading.
 */
public class AndroidInput implements Input, SensorEventListener {
	private final TouchHandler touchHandler;
	private float accelY;

	public AndroidInput(Context context, View view) {
		touchHandler = new MultiTouchHandler(view);
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}

	@Override
	public float getAccelY() {
		return accelY;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Index 1 of an accelerometer event is its y axis.
		accelY = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
