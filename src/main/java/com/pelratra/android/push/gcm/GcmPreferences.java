/*
 * Stores the push registration token in an app-private SharedPreferences file, read and written
 * through static helpers that take a Context and keep no instance state.
 */
package com.pelratra.android.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public class GcmPreferences {

    private static final String GCM_PREFERENCES = "com.pelratra.android.preferences.GCM_PREFERENCES";
    private static final String KEY_GCM_REGISTRATION_TOKEN = "com.pelratra.android.preferences.KEY_GCM_REGISTRATION_TOKEN";

    public static String getRegistrationToken(Context context) {
        // Returns an empty string, not null, when no token has been saved.
        return getSharedPreferences(context).getString(KEY_GCM_REGISTRATION_TOKEN, "");
    }

    public static void setRegistrationToken(Context context, String registrationToken) {
        // apply() updates the in-memory value at once and writes to disk asynchronously, so the
        // call returns before the value is persisted.
        getSharedPreferences(context).edit().putString(KEY_GCM_REGISTRATION_TOKEN, registrationToken).apply();
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(GCM_PREFERENCES, Context.MODE_PRIVATE);
    }
}
