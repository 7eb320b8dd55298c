/*
 * Persists two front-door flags in a private SharedPreferences file: whether the feed should be
 * force-refreshed and whether the welcome message has been shown. Both read false until set, and
 * each setter writes asynchronously through apply().
 */
package com.pelratra.android.frontdoor

import android.content.Context
import android.content.SharedPreferences

class FrontDoorStorage(private val context: Context) {

    /**
     * The preferences are looked up again on each access rather than cached; mode 0 is
     * MODE_PRIVATE.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, 0)


    var shouldForceRefresh: Boolean
        get() = preferences.getBoolean(SHOULD_FORCE_REFRESH, false)
        set(value) {
            preferences.edit()
                .putBoolean(SHOULD_FORCE_REFRESH, value)
                .apply()
        }

    var welcomeMessageWasShown: Boolean
        get() = preferences.getBoolean(WELCOME_MESSAGE_WAS_SHOWN, false)
        set(value) {
            preferences.edit()
                .putBoolean(WELCOME_MESSAGE_WAS_SHOWN, value)
                .apply()
        }

    companion object {
        private const val PREFERENCES_NAME = "FRONT_DOOR_STORAGE"
        private const val SHOULD_FORCE_REFRESH = "SHOULD_FORCE_REFRESH"
        private const val WELCOME_MESSAGE_WAS_SHOWN = "WELCOME_MESSAGE_WAS_SHOWN"
    }
}
