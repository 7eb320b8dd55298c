/*
 * Remembers per key whether an announcement has been viewed, using a private SharedPreferences
 * file.
 */
package com.pelratra.android.featureannouncement

import android.content.Context
import android.content.SharedPreferences

internal object AnnouncementPreferences {
    private const val PREFERENCES_NAME = "ANNOUNCEMENTS_PREFERENCES"
    private fun getStorage(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun canView(context: Context, key: String): Boolean {
        // A key never saved defaults to false, so the announcement stays viewable until saveViewed
        // marks it.
        return !getStorage(context).getBoolean(key, false)
    }

    fun saveViewed(context: Context, key: String) {
        getStorage(context).edit().putBoolean(key, true).apply()
    }
}
