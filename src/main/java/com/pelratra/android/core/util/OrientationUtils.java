package com.pelratra.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

import com.pelratra.android.core.CoreIds;

/**
 * This class contains a number of static utility methods which can be used
 * to adapt the device to support various requested orientations throughout
 * the application.
 */
public final class OrientationUtils {

    private OrientationUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Portrait is locked only when the portrait_only boolean resource is true. Otherwise the
     * requested orientation is left unchanged.
     */
    public static void forcePortraitIfSmallScreen(Activity activity) {
        if (activity.getResources().getBoolean(CoreIds.bool.portrait_only)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * This freezes the current orientation, picking the normal or reverse variant from the display
     * rotation. Rotation 0 or 90 gives the normal variant, and 180 or 270 gives the reverse one,
     * except that portrait at 90 gives the reverse variant and portrait at 270 the normal one.
     * An orientation that is neither portrait nor landscape leaves the request unchanged.
     */
    public static void lockOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(rotation == Surface.ROTATION_90
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(rotation == Surface.ROTATION_270
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
            else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    public static void lockOrientationLandscape(Activity activity) {
        // Sensor landscape still allows both landscape sides, whereas lockOrientationPortrait
        // allows only one portrait side.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void lockOrientationPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void unlockOrientation(Activity activity) {
        // USER returns orientation control to the sensor and the user's rotation preference.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
