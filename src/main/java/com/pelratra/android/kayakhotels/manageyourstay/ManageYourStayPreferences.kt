/*
 * Keeps two Boolean flags in a private SharedPreferences file, each reading false until it is
 * first written. Every write uses apply, which commits to disk in the background.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.content.Context
import android.content.SharedPreferences

class ManageYourStayPreferences(private val context: Context) {

    var kayakHotelFDBannerClicked: Boolean
        get() = preferences.getBoolean(MANAGE_YOUR_STAY_BANNER_CLICKED, false)
        set(hasClicked) {
            // With apply, a read straight after this setter already sees the new value in memory.
            preferences.edit().putBoolean(MANAGE_YOUR_STAY_BANNER_CLICKED, hasClicked).apply()
        }

    var shouldForceRefresh: Boolean
        get() = preferences.getBoolean(FORCE_REFRESH, false)
        set(forceRefresh) {
            preferences.edit().putBoolean(FORCE_REFRESH, forceRefresh).apply()
        }

    /**
     * Looked up through the context on every property access instead of being cached in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "MANAGE_YOUR_STAY_STORAGE"
        private const val MANAGE_YOUR_STAY_BANNER_CLICKED = "MANAGE_YOUR_STAY_BANNER_CLICKED"
        private const val FORCE_REFRESH = "FORCE_REFRESH"
    }

}
