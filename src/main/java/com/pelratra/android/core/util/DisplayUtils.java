package com.pelratra.android.core.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions against the device's display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @return the number of pixels that {@code dp} density-independent pixels take on this device.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(int dp) {
        return dpToPx((float) dp);
    }
}
