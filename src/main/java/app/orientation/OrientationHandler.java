/*
 * Handler that turns angles posted by OrientationSensorListener into requested screen orientations
 * for one Activity. Each message first reads the system auto-rotate setting. When that setting is
 * off, it only flips between the two landscape orientations, and only while already in landscape.
 * When it is on and autoRotateEnabled is set, it follows all four angle ranges. portraitEnabled
 * and landscapeEnabled act as locks that updateOrientationFlags sets and that are lifted only
 * after the device is turned to match the orientation already shown.
 */
package app.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import app.constants.RetryConfig;
import app.util.Logger;

/**
 * Handles MSG_ORIENTATION_ANGLE messages whose arg1 is an angle in degrees from 0 to 359, or -1 when the
 * device lies flat.
 */
public class OrientationHandler extends Handler {
    public Activity activity;

    /**
     * Changed here only when this handler requests an orientation, so setLandscape is needed when
     * the orientation changes any other way.
     */
    public boolean landscape = false;
    /**
     * With the system setting on and this false, every message is ignored.
     */
    public boolean autoRotateEnabled = false;
    /**
     * A false value blocks going back to portrait; landscapeEnabled false likewise blocks going to
     * landscape.
     */
    public boolean portraitEnabled = true;
    public boolean landscapeEnabled = true;

    /**
     * Only sets locks; handleMessage lifts them when the sensor reports an angle matching the
     * current orientation.
     */
    public  void updateOrientationFlags(boolean isPortraitView) {
        if (!isPortraitView) {
            portraitEnabled = false;
        } else {
            landscapeEnabled = false;
        }
    }

    public void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    public  void setAutoRotateEnabled(boolean autoRotateEnabled) {
        this.autoRotateEnabled = autoRotateEnabled;
    }

    public OrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stays 0 if the setting cannot be read, which is handled like auto-rotate off.
        int autoRotateSetting = 0;
        try {
            autoRotateSetting = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Any value other than 1 means rotation is locked by the user; this branch never requests
        // portrait and never changes the flags.
        if (autoRotateSetting != 1) {
            if (msg.what == RetryConfig.MessageCodes.MSG_ORIENTATION_ANGLE) {
                int orientation = msg.arg1;
                // Example: while landscape, arg1 90 requests reverse landscape, 270 requests
                // landscape, and 0 or 180 leaves the screen unchanged.
                if (landscape) {
                    // 系统自动旋转关闭时，仅在横屏状态下切换正反横屏
                    if (orientation > 45 && orientation < 135) {
                        Logger.d("SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (orientation > 225 && orientation < 315) {
                        Logger.d("SCREEN_ORIENTATION_LANDSCAPE");
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        } else {
            // Returning here also skips the lock releases below, so locks persist while this is
            // false.
            if (!autoRotateEnabled) {
                return;
            }
            if (msg.what == RetryConfig.MessageCodes.MSG_ORIENTATION_ANGLE) {
                int orientation = msg.arg1;
                // Ranges are 45–135 reverse landscape, 135–225 reverse portrait, 225–315
                // landscape, and 315–45 portrait. Exact boundary values and -1 match nothing.
                if (orientation > 45 && orientation < 135) {
                    // Example: landscape false, arg1 100, landscapeEnabled true requests reverse
                    // landscape and sets landscape; if already landscape, the angle only lifts the
                    // portrait lock.
                    if (!landscape) {
                        if (landscapeEnabled) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            landscape = true;
                        }
                    } else {
                        portraitEnabled = true;
                    }
                } else if (orientation > 135 && orientation < 225) {
                    // From landscape, an angle near 180 switches to reverse portrait only when
                    // portraitEnabled; in portrait it only lifts the landscape lock.
                    if (landscape) {
                        if (portraitEnabled) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            landscape = false;
                        }
                    } else {
                        landscapeEnabled = true;
                    }
                } else if (orientation > 225 && orientation < 315) {
                    if (!landscape) {
                        if (landscapeEnabled) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            landscape = true;
                        }
                    } else {
                        portraitEnabled = true;
                    }
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    // An angle of exactly 0 is also excluded by the orientation > 0 test, even
                    // though it lies inside the 315–45 range.
                    if (landscape) {
                        if (portraitEnabled) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            landscape = false;
                        }
                    } else {
                        landscapeEnabled = true;
                    }
                }
            }
        }
    }
}
