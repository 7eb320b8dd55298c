/*
 * Persists cookie values as plain name-to-string pairs in a private SharedPreferences file, kept
 * by a lazily created single instance. Only the value is stored. getPersistentCookie rebuilds a
 * cookie with the app's current domain and a far-future expiry, so the cookie lasts until cleared.
 * Writes use apply(), which updates the in-memory preferences at once and saves to disk in the
 * background.
 */
package com.pelratra.android.common.communication;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.config.AppConfig;

import okhttp3.Cookie;
import org.koin.java.KoinJavaComponent;

/**
 * An API cookie storage system that stores cookies persistently using SharedPreferences.
 */
public class PersistentCookieStore {
    private static final String NAME = "com.pelratra.android.common.communication.R9PersistentCookieStore";

    private static PersistentCookieStore instance;

    private SharedPreferences sharedPreferences;

    private PersistentCookieStore() {
        // Defeat instantiation of this class.
        sharedPreferences = KAYAK.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PersistentCookieStore getInstance() {
        // The instance is created on first use, and the app must already be available because the
        // constructor opens the preferences file.
        if (instance == null) {
            instance = new PersistentCookieStore();
        }
        return instance;
    }

    public void clearCookie(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Clears every stored value in this preferences file.
     */
    public void clearPersistentCookies() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public Cookie getPersistentCookie(String key) {
        // Returns null when nothing is stored under the key. Any stored value, even an empty one,
        // yields a cookie.
        String value = getPersistentCookieValue(key);
        if (value != null) {
            return new Cookie.Builder()
                    .domain(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getDomainWithoutPort())
                    .name(key)
                    .value(value)
                    // Cookie is persistent until it's forcibly cleared.
                    .expiresAt(253402300799999L) // 9999-12-31T23:59:59.999Z
                    .build();
        }

        return null;
    }

    public String getPersistentCookieValue(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * Stores the cookie under its name. A later cookie with the same name overwrites it, and its
     * domain and expiry are not kept.
     */
    public void setCookie(Cookie cookie) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(cookie.name(), cookie.value());
        editor.apply();
    }
}
