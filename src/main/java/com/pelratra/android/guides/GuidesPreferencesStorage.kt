/*
 * Keeps guide flags in a private SharedPreferences file: whether the discover banner has been
 * shown, and a cached copy of the user's guide permissions from a GuidesPermissionsResponse.
 * savePermissions writes all five permission flags, and each can* getter reads one of them back.
 * Every getter returns false until something has been saved, and again after clear.
 */
package com.pelratra.android.guides

import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.guides.network.responses.GuidesPermissionsResponse

object GuidesPreferencesStorage {
    private const val PREFERENCES_NAME = "GUIDES_PREFERENCES"
    private const val KEY_DISCOVER_BANNER_SHOWN = "GuidesPreferencesStorage.KEY_DISCOVER_BANNER_SHOWN"
    private const val KEY_PERMISSION_CAN_CREATE = "GuidesPreferencesStorage.KEY_PERMISSION_CAN_CREATE"
    private const val KEY_PERMISSION_CAN_DO_SOMETHING = "GuidesPreferencesStorage.KEY_PERMISSION_CAN_DO_SOMETHING"
    private const val KEY_PERMISSION_CAN_READ = "GuidesPreferencesStorage.KEY_PERMISSION_CAN_READ"
    private const val KEY_PERMISSION_CAN_SAVE = "GuidesPreferencesStorage.KEY_PERMISSION_CAN_SAVE"
    private const val KEY_PERMISSION_CAN_EDIT = "GuidesPreferencesStorage.KEY_PERMISSION_CAN_EDIT"

    @JvmStatic
    fun isDiscoverBannerPresented(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_DISCOVER_BANNER_SHOWN, false)
    }

    @JvmStatic
    fun setDiscoverBannerPresented(context: Context) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // later isDiscoverBannerPresented call in the same process already sees true.
        getStorage(context).edit().putBoolean(KEY_DISCOVER_BANNER_SHOWN, true).apply()
    }

    @JvmStatic
    fun savePermissions(context: Context, response: GuidesPermissionsResponse) {
        // All five puts share one editor, so the permissions are applied together rather than one
        // at a time.
        getStorage(context)
                .edit()
                .putBoolean(KEY_PERMISSION_CAN_CREATE, response.canCreate)
                .putBoolean(KEY_PERMISSION_CAN_DO_SOMETHING, response.canDoSomething)
                .putBoolean(KEY_PERMISSION_CAN_READ, response.canRead)
                .putBoolean(KEY_PERMISSION_CAN_SAVE, response.canSave)
                .putBoolean(KEY_PERMISSION_CAN_EDIT, response.canEdit)
                .apply()
    }

    @JvmStatic
    fun canCreate(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_PERMISSION_CAN_CREATE, false)
    }

    @JvmStatic
    fun canDoSomething(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_PERMISSION_CAN_DO_SOMETHING, false)
    }

    @JvmStatic
    fun canRead(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_PERMISSION_CAN_READ, false)
    }

    @JvmStatic
    fun canSave(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_PERMISSION_CAN_SAVE, false)
    }

    @JvmStatic
    fun canEdit(context: Context): Boolean {
        return getStorage(context).getBoolean(KEY_PERMISSION_CAN_EDIT, false)
    }

    @JvmStatic
    fun clear(context: Context) {
        // Removes every key in the file, including the discover banner flag, not only the
        // permissions.
        getStorage(context).edit().clear().apply()
    }

    private fun getStorage(context: Context): SharedPreferences {
        // The file is looked up by name on each call. Android returns the same SharedPreferences
        // instance for a given name within a process, so nothing is cached here.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
