package com.pelratra.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton to store app data as strings permanently on the device, backed by {@link SharedPreferences}.
 */
@Deprecated
public class PersistentStore {

    /**
     * This is the preferences file name. Changing it opens a different file, so values saved under
     * the old name are no longer read.
     */
    public static final String SHARED_PREFERENCES_NAME = "KayakTravelAppSotre";
    private static SharedPreferences store;

    private PersistentStore() {
    }

    /**
     * Get persistent {@link String} instance from {@link SharedPreferences}.
     *
     * @param context the current context.
     * @param key the String key for the preference.
     * @return the {@link String} object from preferences or <code>null</code>, if a corresponding {@link String} doesn't exist or persistent store is unavailable.
     */
    public static String getPersistentObject(Context context, String key) {
        if (initStore(context)) {
            synchronized (store) {
                return store.getString(key, null);
            }
        }
        return null;
    }

    /**
     * Returns false only while no call has ever passed a non-null context. In that case get
     * returns null and set does nothing. After the first success, later calls work even with a
     * null context.
     */
    private static boolean initStore(Context context) {
        if (store == null && context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            store = context.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
        }
        return store != null;
    }

    /**
     * Stores {@link String} in the preferences with the key provided, or removes the key if the value is <code>null</code>.
     *
     * @param context the current context.
     * @param key the String key for the preference.
     * @param object the {@link String} object to store in the preferences.
     */
    public static void setPersistentObject(Context context, String key, String object) {
        if (initStore(context)) {
            synchronized (store) {
                final SharedPreferences.Editor editor = store.edit();
                if (object == null) {
                    editor.remove(key);
                } else {
                    editor.putString(key, object);
                }
                // apply() commits to memory at once and writes to disk in the background, so a
                // following get sees the new value.
                editor.apply();
            }
        }
    }
}
