/*
 * Returns a stable device identifier, preferring a value already saved in a private preferences
 * file. On the first call it takes ANDROID_ID from Settings.Secure, falls back to a random UUID
 * when that has no text, and saves the result. Later calls return the saved value, even if
 * ANDROID_ID changes afterwards.
 */
package com.pelratra.android.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.util.StringUtils;

import java.util.UUID;

public final class DeviceIds {

    private static final String NAME_SHARED_PREFS = "DeviceInfo.NAME_SHARED_PREFS";
    private static final String KEY_DEVICE_ID = "DeviceInfo.KEY_DEVICE_ID";

    private DeviceIds() {
        // static class
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String getDeviceID() {
        return getDeviceID(KAYAK.getApp());
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    private static String getStoredDeviceId(Context context) {
        return getSharedPreferences(context).getString(KEY_DEVICE_ID, null);
    }

    private static void setStoredDeviceId(Context context, String deviceId) {
        getSharedPreferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceID(Context context) {
        // The application context is used so the same preferences file is read whatever context
        // the caller passes.
        context = context.getApplicationContext();
        String uid = getStoredDeviceId(context);
        if (!StringUtils.hasText(uid)) {
            uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!StringUtils.hasText(uid)) {
                uid = UUID.randomUUID().toString();
            }
            // Saving whichever value was chosen is what keeps a random UUID stable. Without it,
            // each call would generate a new id.
            setStoredDeviceId(context, uid);
        }
        return uid;
    }

}
