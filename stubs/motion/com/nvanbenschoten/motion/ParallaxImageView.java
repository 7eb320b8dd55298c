/*
 * Stand-in for ParallaxImageView of the motion library (com.nvanbenschoten.motion), which no registry serves
 * here; not the real one. A plain ImageView subclass that does the real thing in a simple form: while the
 * sensor manager is registered, the device tilt (rotation-vector sensor) shifts the image, scaled up by the
 * parallax intensity so that no edge shows.
 */
package com.nvanbenschoten.motion;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView implements SensorEventListener {
    private final SensorManager sensorManager;
    private float parallaxIntensity = 1.2f;
    private float tiltSensitivity = 1f;
    private boolean scaledIntensities;
    private boolean registered;
    private float xTranslation;
    private float yTranslation;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public ParallaxImageView(Context context) {
        this(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        setScaleType(ScaleType.MATRIX);
    }

    /** Intensity 1 or more: how much the image is enlarged to leave room to move. */
    public void setParallaxIntensity(float parallaxIntensity) {
        if (parallaxIntensity < 1) {
            throw new IllegalArgumentException("Parallax effect must have an intensity of 1.0 or greater");
        }
        this.parallaxIntensity = parallaxIntensity;
        configureMatrix();
    }

    public void setTiltSensitivity(float tiltSensitivity) {
        if (tiltSensitivity <= 0) {
            throw new IllegalArgumentException("Tilt sensitivity must be positive");
        }
        this.tiltSensitivity = tiltSensitivity;
    }

    /** When true, the room to move on each axis is scaled by that axis's size. */
    public void setScaledIntensities(boolean scaledIntensities) {
        this.scaledIntensities = scaledIntensities;
    }

    public void registerSensorManager() {
        if (sensorManager == null || registered) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void unregisterSensorManager() {
        if (sensorManager != null && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
        xTranslation = 0;
        yTranslation = 0;
        configureMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        configureMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        configureMatrix();
        return changed;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // Roll moves the image sideways and pitch up and down; each is clamped to [-1, 1].
        xTranslation = clamp(orientation[2] * tiltSensitivity);
        yTranslation = clamp(orientation[1] * tiltSensitivity);
        configureMatrix();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }

    /** Scales the drawable to cover the view times the intensity, centred, then shifts it by the tilt. */
    private void configureMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();
        float scale = Math.max((float) viewWidth / dWidth, (float) viewHeight / dHeight) * parallaxIntensity;
        float extraX = dWidth * scale - viewWidth;
        float extraY = dHeight * scale - viewHeight;
        float roomX = scaledIntensities ? extraX / 2 : Math.min(extraX, extraY) / 2;
        float roomY = scaledIntensities ? extraY / 2 : Math.min(extraX, extraY) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-extraX / 2 + xTranslation * roomX, -extraY / 2 + yTranslation * roomY);
        setImageMatrix(matrix);
    }
}
