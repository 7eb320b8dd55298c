/*
 * Stores, in private shared preferences, the names of expired email connection popups that were
 * hidden. Hiding a popup reads the stored set, copies it, adds the name and writes the copy back.
 * Reading falls back to an empty set when nothing is stored. Clearing removes the key, so later
 * reads return an empty set.
 */
package com.pelratra.android.trips.preferences

import android.content.Context
import androidx.collection.ArraySet

class ExpiredEmailPopupPreferences {
    companion object {
        private const val TRIPS_PREFERENCES = "com.pelratra.android.trips.common.TripsPreferences"
        private const val KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS = "KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS"

        fun hideExpiredEmailConnectionPopup(context: Context, popupName: String) {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            // Copy: the set returned by SharedPreferences must not be modified in place
            val hiddenExpiredEmailConnectionPopups = getHiddenExpiredEmailConnectionPopups(context).toMutableSet()
            // Adding a name that is already present leaves the set unchanged, so hiding the same
            // popup twice stores it once.
            hiddenExpiredEmailConnectionPopups.add(popupName)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new name.
            sharedPreferences.edit().putStringSet(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS, hiddenExpiredEmailConnectionPopups).apply()
        }

        @JvmStatic
        fun getHiddenExpiredEmailConnectionPopups(context: Context): Set<String> {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            // The !! cannot fail because a non-null default is passed; callers must copy the
            // result before changing it, as hideExpiredEmailConnectionPopup does.
            return sharedPreferences.getStringSet(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS, ArraySet<String>())!!
        }

        @JvmStatic
        fun clear(context: Context) {
            val sharedPreferences = context.getSharedPreferences(TRIPS_PREFERENCES, Context.MODE_PRIVATE)
            sharedPreferences.edit().remove(KEY_HIDDEN_EXPIRED_EMAIL_CONNECTION_POPUPS).apply()
        }
    }
}
