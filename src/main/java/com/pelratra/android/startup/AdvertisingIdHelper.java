package com.pelratra.android.startup;

import android.content.Context;

import com.adjust.sdk.Adjust;

/**
 * The device's advertising id, as the attribution SDK reads it. Reading it is asynchronous: the
 * first call starts the read and returns null; later calls return the id once it has been read
 * (null while unknown, or on a device without one).
 */
public final class AdvertisingIdHelper {

    private static volatile String advertisingId;
    private static volatile boolean readStarted;

    private AdvertisingIdHelper() {
    }

    public static String getAdvertisingId(Context context) {
        if (advertisingId == null && !readStarted) {
            readStarted = true;
            Adjust.getGoogleAdId(context.getApplicationContext(), googleAdId -> {
                advertisingId = googleAdId;
                if (googleAdId == null) {
                    // Nothing was read; the next call tries again.
                    readStarted = false;
                }
            });
        }
        return advertisingId;
    }
}
