package com.pelratra.android.login.magiclink

import android.content.Context
import android.content.SharedPreferences

/**
 * This class provides a helper for persisting and retrieving the stored information for a login attempt
 */
class LoginContextHelper(private val context: Context) {

    /**
     * Until save() runs, getSavedAt returns 0 and the email and request id getters return null.
     */
    companion object {
        private const val PREFERENCES_NAME = "MAGIC_LINK_STORAGE"
        private const val KEY_SAVED_AT = "KEY_SAVED_AT"
        private const val KEY_EMAIL = "KEY_EMAIL"
        private const val KEY_REQUEST_ID = "KEY_REQUEST_ID"
    }

    /**
     * Returns the time at which the sign in information was saved
     */
    fun getSavedAt() = getPreferences().getLong(KEY_SAVED_AT, 0)

    /**
     * Returns the saved username for this sign in process
     */
    fun getEmail() = getPreferences().getString(KEY_EMAIL, null)

    /**
     * Returns the saved request id for this sign in process
     */
    fun getRequestId() = getPreferences().getString(KEY_REQUEST_ID, null)

    /**
     * Stores the data for the current sign in process
     */
    fun save(savedAt: Long, email: String, requestId: String) {
        // All three keys go in one edit, so they are replaced together. apply() writes to disk in
        // the background.
        with(getPreferences().edit()) {
            putLong(KEY_SAVED_AT, savedAt)
            putString(KEY_EMAIL, email)
            putString(KEY_REQUEST_ID, requestId)
            apply()
        }
    }

    /**
     * The private preferences file is looked up on each access instead of being cached.
     */
    private fun getPreferences(): SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
