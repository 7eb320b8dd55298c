/*
 * Records, in one private SharedPreferences file, which user prompts have been shown, along with
 * related timestamps and a session counter. Every accessor goes through getPreferences, which
 * opens the file on first use and caches it in a static field. Writes use apply(), which updates
 * the in-memory values at once and writes to disk in the background. When a key was never written,
 * each getter falls back to a fixed default: false, 0, 3 or the current time.
 */
package com.pelratra.android.prompts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.pelratra.android.KAYAK;

import java.time.Instant;

/**
 * Stores which user prompts were shown, along with related timestamps and session counters.
 */
public class UserPromptTracker {

    private static final String USER_PROMPT_TRACKING = "com.pelratra.android.preferences.USER_PROMPT_TRACKING";
    private static final String KEY_APP_RATING_PROMPT_SHOWN = "com.pelratra.android.preferences.KEY_APP_RATING_PROMPT_SHOWN";
    private static final String KEY_APP_RATING_PROMPT_DATE_SHOWN = "com.pelratra.android.preferences.KEY_APP_RATING_PROMPT_DATE_SHOWN";
    private static final String KEY_SIGNIN_PROMPT_SHOWN = "com.pelratra.android.preferences.KEY_SIGNIN_PROMPT_SHOWN";
    private static final String KEY_SIGNIN_PROMPT_DATE_SHOWN = "com.pelratra.android.preferences.KEY_SIGNIN_PROMPT_DATE_SHOWN";
    private static final String KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH = "com.pelratra.android.preferences.KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH";
    private static final String KEY_LAST_SESSION_TIMESTAMP = "com.pelratra.android.preferences.KEY_LAST_SESSION_TIMESTAMP";
    private static final String KEY_SESSION_COUNT = "com.pelratra.android.preferences.KEY_SESSION_COUNT";
    private static final String KEY_LOCALE_MATCHING_DIALOG_SHOWN = "com.pelratra.android.preferences.KEY_LOCALE_MATCHING_DIALOG_SHOWN";
    private static final String KEY_PUSH_AUTHORIZATION_SHOWN = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_SHOWN";
    private static final String KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP";
    private static final String KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP";
    private static final String KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN";
    private static final String KEY_LOCATION_PERMISSION_SHOWN = "com.pelratra.android.preferences.KEY_LOCATION_PERMISSION_SHOWN";

    /**
     * This stays null until the first getPreferences call, and the same instance is reused after
     * that.
     */
    private static SharedPreferences sharedPreferences;

    public static boolean isRatingPromptShown() {
        return getPreferences().getBoolean(KEY_APP_RATING_PROMPT_SHOWN, false);
    }

    public static void setRatingPromptShown() {
        getPreferences().edit().putBoolean(KEY_APP_RATING_PROMPT_SHOWN, true).apply();
    }

    public static void resetRatingPromptShown() {
        getPreferences().edit().putBoolean(KEY_APP_RATING_PROMPT_SHOWN, false).apply();
    }

    /**
     * When no date was ever stored, this returns the current time. So, at now = 1000 ms, an
     * elapsed check of now minus this value gives 0 until setDatePromptedForRating runs.
     */
    public static long getDatePromptedForRating() {
        Instant now = Instant.now();
        return getPreferences().getLong(KEY_APP_RATING_PROMPT_DATE_SHOWN, now.toEpochMilli());
    }

    public static void setDatePromptedForRating(Instant instant) {
        getPreferences().edit().putLong(KEY_APP_RATING_PROMPT_DATE_SHOWN, instant.toEpochMilli()).apply();
    }

    public static boolean isSignInPromptShown() {
        return getPreferences().getBoolean(KEY_SIGNIN_PROMPT_SHOWN, false);
    }

    public static void setSignInPromptShown(boolean signInPromptShown) {
        getPreferences().edit().putBoolean(KEY_SIGNIN_PROMPT_SHOWN, signInPromptShown).apply();
    }

    /**
     * This uses the same fallback to the current time as the rating date when nothing was stored.
     */
    public static long getDatePromptedForSignIn() {
        Instant now = Instant.now();
        return getPreferences().getLong(KEY_SIGNIN_PROMPT_DATE_SHOWN, now.toEpochMilli());
    }

    public static void setDatePromptedForSignIn(Instant dateShown) {
        getPreferences().edit().putLong(KEY_SIGNIN_PROMPT_DATE_SHOWN, dateShown.toEpochMilli()).apply();
    }

    /**
     * The flag is persisted, so despite its name it survives process restarts and stays true until
     * a caller passes false to the setter.
     */
    public static boolean excludingPromptWasShownInThisAppLaunch() {
        return getPreferences().getBoolean(KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH, false);
    }

    public static void setExcludingPromptWasShownInThisAppLaunch(boolean shown) {
        getPreferences().edit().putBoolean(KEY_EXCLUDING_PROMPT_WAS_SHOWN_IN_THIS_APP_LAUNCH, shown).apply();
    }

    /**
     * The timestamp is written only when the key is absent, so repeated calls keep the first
     * value. resetLastSessionTimestamp overwrites it unconditionally.
     */
    public static void startRecordingSessionIfNeeded() {
        if (!getPreferences().contains(KEY_LAST_SESSION_TIMESTAMP)) {
            resetLastSessionTimestamp();
        }
    }

    /**
     * elapsedRealtime counts milliseconds since boot, not wall-clock time. Compare this value only
     * against elapsedRealtime, not against the currentTimeMillis timestamps stored below.
     */
    public static void resetLastSessionTimestamp() {
        getPreferences().edit().putLong(KEY_LAST_SESSION_TIMESTAMP, SystemClock.elapsedRealtime()).apply();
    }

    public static long getLastSessionTimestamp() {
        // The default is the current elapsedRealtime, so a session that was never started reads as
        // 0 ms elapsed.
        return getPreferences().getLong(KEY_LAST_SESSION_TIMESTAMP, SystemClock.elapsedRealtime());
    }

    public static int getMockSessionCount() {
        // This counter starts at 3 when never set; resetMockSessionCount restores that same value.
        return getPreferences().getInt(KEY_SESSION_COUNT, 3);
    }

    public static void setMockSessionCount(int sessionCount) {
        getPreferences().edit().putInt(KEY_SESSION_COUNT, sessionCount).apply();
    }

    public static void resetMockSessionCount() {
        getPreferences().edit().putInt(KEY_SESSION_COUNT, 3).apply();
    }

    /**
     * The counter is floored at zero: 3 becomes 2, then 1, then 0, and further calls keep it at 0.
     */
    public static void decrementMockSessionCount() {
        final int currentValue = getMockSessionCount();
        final int decremented = currentValue - 1;
        setMockSessionCount(decremented < 0 ? 0 : decremented);
    }

    public static boolean isLocaleMatchingDialogShown() {
        return getPreferences().getBoolean(KEY_LOCALE_MATCHING_DIALOG_SHOWN, false);
    }

    public static void setLocaleMatchingDialogShown() {
        getPreferences().edit().putBoolean(KEY_LOCALE_MATCHING_DIALOG_SHOWN, true).apply();
    }

    public static boolean isPushAuthorizationScreenPresented() {
        return getPreferences().getBoolean(KEY_PUSH_AUTHORIZATION_SHOWN, false);
    }

    /**
     * The flag and its wall-clock timestamp are put in one editor, so they are applied together.
     */
    public static void setPushAuthorizationShown() {
        getPreferences().edit()
                .putBoolean(KEY_PUSH_AUTHORIZATION_SHOWN, true)
                .putLong(KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    public static long getPushAuthorizationScreenPresentedTimestamp() {
        // This returns 0 when the push authorization screen was never recorded as shown.
        return getPreferences().getLong(KEY_PUSH_AUTHORIZATION_SHOWN_TIMESTAMP, 0);
    }

    /**
     * Despite the getter's name, this returns a currentTimeMillis timestamp, not a flag, and 0
     * when it was never set.
     */
    public static long getPushAuthorizationScreenPresentedFromSaveForLater() {
        return getPreferences().getLong(KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP, 0);
    }

    public static boolean isPushAuthorizationScreenPresentedFromTrips() {
        return getPreferences().getBoolean(KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN, false);
    }

    /**
     * Only a flag is stored here, with no timestamp, unlike the save-for-later variant below.
     */
    public static void setPushAuthorizationFromTripsShown() {
        getPreferences().edit()
                .putBoolean(KEY_PUSH_AUTHORIZATION_FROM_TRIPS_SHOWN, true)
                .apply();
    }

    public static void setPushAuthorizationFromSaveForLaterShown() {
        getPreferences().edit()
                .putLong(KEY_PUSH_AUTHORIZATION_FROM_SAVE_FOR_LATER_SHOWN_TIMESTAMP, System.currentTimeMillis())
                .apply();
    }

    public static void setLocationPermissionPromptShown() {
        getPreferences().edit().putBoolean(KEY_LOCATION_PERMISSION_SHOWN, true).apply();
    }

    /**
     * This inverts the stored flag, so it returns true until setLocationPermissionPromptShown has
     * run. It is package-private.
     */
    static boolean shouldShowLocationPermissionPrompt() {
        return !getPreferences().getBoolean(KEY_LOCATION_PERMISSION_SHOWN, false);
    }

    /**
     * The file is opened lazily from the application context with MODE_PRIVATE, so the first call
     * needs the app instance to exist.
     */
    private static SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = KAYAK.getApp().getSharedPreferences(USER_PROMPT_TRACKING, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
