/*
 * Turns accelerometer readings into a screen angle for one listener. sensorListener negates the
 * three axes, drops readings from a device lying near flat, computes the angle and hands it to
 * orientationListener. getInstance makes the one shared instance and keeps it in the static field.
 * stop unregisters the sensor listener, while release only clears the singleton, so a full
 * teardown needs both.
 */
package com.mm.beauty.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 屏幕方向管理：把加速度传感器读数换算为屏幕角度（0 到 359 度）
 */
public class ScreenOrientationManager {

    public static ScreenOrientationManager instance;

    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean registered = false;
    public OrientationMonitor.OnOrientationChangedListener orientationListener;

    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // A device lying flat has no screen orientation.
            if ((x * x + y * y) * 4 < z * z) {
                return;
            }
            // atan2 returns at most 180 degrees, so the result lies in -90..270. For values (9.8,
            // 0, 0), atan2(0, -9.8) is 180 degrees, giving 90 - 180 = -90.
            int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
            // Java's % keeps the sign of the dividend, so adding 360 first maps -90 to 270. Every
            // result lies in 0..359.
            orientation = ((orientation % 360) + 360) % 360;
            // Read once so the null check and the call see the same listener.
            OrientationMonitor.OnOrientationChangedListener listener = orientationListener;
            if (listener != null) {
                listener.updateOrientation(orientation);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private ScreenOrientationManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service, sensor stays null instead of throwing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The first context wins; later calls get the existing instance whatever context they pass.
     */
    public static synchronized ScreenOrientationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenOrientationManager(context);
        }
        return instance;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        registered = false;
    }

    public void release() {
        synchronized (ScreenOrientationManager.class) {
            // Only the current singleton clears the field, and the lock is the same Class monitor
            // that the static synchronized getInstance holds.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
