/*
 * Reads device orientation and either reports it to a DataListener or turns an ImageView to follow
 * the compass heading. Mode 1 registers the orientation sensor and passes the azimuth plus the
 * sines of roll and pitch to the listener. Any other mode registers the accelerometer and
 * magnetometer, combines their latest readings into an azimuth, and animates the image.
 * Registration stays active until stopListening, so each startListening call needs a matching
 * stop.
 */
package com.tx.app.txapp.data;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.tx.app.txapp.listener.DataListener;

public class OrientationSensorHelper implements SensorEventListener {
    private SensorManager sensorManager;
    private RotateAnimation rotateAnimation;
    /**
     * Latest readings from each raw sensor, used outside mode 1. Each event replaces its array
     * with a copy, so the rotation always uses the newest pair.
     */
    float[] accelerometerValues = new float[3];
    float[] magnetometerValues = new float[3];
    private ImageView imageView;
    private int mode;
    private DataListener orientationListener;

    public OrientationSensorHelper(Context context, ImageView imageView, int mode) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.imageView = imageView;
        this.mode = mode;
    }

    public void setOrientationListener(DataListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void startListening() {
        Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Mode 1 needs only the orientation sensor; every other mode needs both raw sensors.
        if (this.mode == 1) {
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            return;
        }
        Sensor accelerometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometerSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        this.sensorManager.registerListener(this, magnetometerSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stopListening() {
        if (sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
    }

    float currentAzimuth;
    private float lastSensorValue;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (this.mode == 1) {
            // Reports only when the azimuth moves by at least one degree. With a last value of
            // 120.0, a reading of 120.6 is dropped and 121.2 is sent. lastSensorValue starts at 0.
            if (Math.abs(this.lastSensorValue - event.values[0]) >= 1) {
                this.lastSensorValue = event.values[0];
                if (this.orientationListener != null) {
                    this.orientationListener.onDataChanged(event.values[0], computeSinAngles(event.values[1], event.values[2]));
                }
            }
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The array is cloned because the system may reuse an event's values array.
            accelerometerValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values.clone();
        }
        // Recomputed on every event from the newest pair of readings. getOrientation yields
        // azimuth, pitch and roll in radians, and only the azimuth is used.
        float[] rotateMatrix = new float[9];
        float[] values = new float[3];
        SensorManager.getRotationMatrix(rotateMatrix, null, accelerometerValues, magnetometerValues);
        SensorManager.getOrientation(rotateMatrix, values);
        animateRotation(values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Returns {sin(roll), sin(pitch)} with both inputs in degrees; for example, a roll of 30 puts
     * 0.5 in slot 0.
     */
    protected double[] computeSinAngles(float pitch, float roll) {
        double[] sines = new double[2];
        double angle = (roll);
        double sinRoll = Math.sin(Math.toRadians(angle));
        sines[0] = sinRoll;
        angle = (pitch);
        double sinPitch = Math.sin(Math.toRadians(angle));
        sines[1] = (sinPitch);
        return sines;
    }

    public void animateRotation(float[] values) {
        // Negated so the image turns opposite to the heading; a values[0] of 0.5 rad gives about
        // -28.6 degrees.
        float newAzimuth = -(float) Math.toDegrees(values[0]);
        // Without an image, only the heading is tracked.
        if (this.imageView == null) {
            currentAzimuth = newAzimuth;
            return;
        }
        // Turns under 5 degrees are ignored. While an animation is running, new headings are
        // dropped without updating currentAzimuth, so the next animation starts from the last
        // angle shown.
        if (Math.abs(newAzimuth - currentAzimuth) >= 5f) {
            if (this.rotateAnimation != null && this.rotateAnimation.hasStarted() && !this.rotateAnimation.hasEnded()) {
                return;
            }
            // Pivots at the image centre, and fillAfter keeps the end angle once the 800 ms
            // animation finishes.
            this.rotateAnimation = new RotateAnimation(currentAzimuth, newAzimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            this.rotateAnimation.setDuration(800);
            this.rotateAnimation.setFillAfter(true);
            imageView.startAnimation(this.rotateAnimation);
            currentAzimuth = newAzimuth;
        }
    }
}
