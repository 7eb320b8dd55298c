/*
 * Stand-in for a Facebook Android SDK 4.x login class that the served 3.23.1 SDK lacks; not the real one.
 * Sign-in: no login is ever made through it. LoginManager.logIn reports an error to the registered callback,
 * never a success, and Graph requests answer with an error, never with data.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.Collection;

/** Starts and ends logins. logIn cannot log anyone in: it posts onError to the last registered callback. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onError(new FacebookException("Facebook login is not available in this build")));
        }
    }

    /** Nobody logs in through this stand-in; this closes the served 3.23.1 SDK's active session, if any. */
    public void logOut() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }
}
