/*
 * Converts each sensor reading's x and y components into an angle from 0 to 359, or -1 when the
 * device is too close to flat, and posts it to the handler given at construction. Only
 * onSensorChanged does work; accuracy changes are ignored.
 */
package app.orientation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import app.constants.RetryConfig;

/**
 * Turns sensor events into an angle and posts it to the handler as MSG_ORIENTATION_ANGLE.
 */
public class OrientationSensorListener implements SensorEventListener {

    public static final int ROTATION_INVALID = -1;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_1 = 1;
    public static final int ROTATION_2 = 2;
    public Handler handler;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // Squared length of the x/y part, compared with z squared below so no square root is
        // needed.
        float magnitude = x * x + y * y;
        int orientation = ROTATION_INVALID;
        // Holds when the x/y length is at least half of the z size; x=y=0, z=9.8 fails and sends
        // -1.
        if (magnitude * 4 >= z * z) {
            // Degrees per radian, 180 divided by pi.
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Example: x=0, y=-9.8 gives atan2(9.8, 0)=90 degrees, so orientation 0; x=9.8, y=0
            // gives 0 degrees, so orientation 90.
            orientation = 90 - Math.round(angle);
            while (orientation >= 360) {
                orientation -= 360;
            }
            // atan2 yields -180..180, so 90 minus it lies in -90..270; this loop wraps negatives,
            // so -45 becomes 315.
            while (orientation < 0) {
                orientation += 360;
            }
        } else {
            orientation = ROTATION_INVALID;
        }
        // Without a handler the reading is dropped.
        if (handler != null) {
            handler.obtainMessage(RetryConfig.MessageCodes.MSG_ORIENTATION_ANGLE, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
