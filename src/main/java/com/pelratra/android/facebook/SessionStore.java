/*
 * Saves, restores and clears the access token and its expiry in one private preferences file, so a
 * session outlives the process. restore overwrites both values on the client even when nothing was
 * saved.
 */
package com.pelratra.android.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.facebook.lib.Facebook;

/**
 * Keeps the Facebook session (access token and expiry) in the app's preferences.
 */
public class SessionStore {

    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-session";

    public static boolean save(Facebook session, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, session.getAccessToken());
        editor.putLong(EXPIRES, session.getAccessExpires());
        // commit writes at once and returns whether the values were stored.
        return editor.commit();
    }

    public static boolean restore(Facebook session, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.setAccessToken(savedSession.getString(TOKEN, null));
        // With nothing saved, the token reads as null and the expiry as 0, so isSessionValid then
        // returns false.
        session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
        return session.isSessionValid();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
