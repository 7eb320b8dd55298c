/*
 * Keeps two static listener lists, one for sign-in results and one for logout steps, and forwards
 * each event method to every listener registered at the moment of the call. Adding and removing
 * listeners locks the list itself. Each event method takes a snapshot under that lock and then
 * calls the listeners on the caller's thread without holding it, so a listener can add or remove
 * listeners, including itself, while being told.
 */
package com.pelratra.android.facebook;

import java.util.LinkedList;

/**
 * Tells the registered listeners about Facebook login and logout events.
 */
public class SessionEvents {

    /**
     * Duplicates are allowed: a listener added twice is told twice, and one removal drops only its
     * first entry.
     */
    private static final LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
    private static final LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

    public static void addAuthListener(AuthListener listener) {
        synchronized (mAuthListeners) {
            mAuthListeners.add(listener);
        }
    }

    public static void removeAuthListener(AuthListener listener) {
        synchronized (mAuthListeners) {
            mAuthListeners.remove(listener);
        }
    }

    public static void addLogoutListener(LogoutListener listener) {
        synchronized (mLogoutListeners) {
            mLogoutListeners.add(listener);
        }
    }

    public static void removeLogoutListener(LogoutListener listener) {
        synchronized (mLogoutListeners) {
            mLogoutListeners.remove(listener);
        }
    }

    public static void onLoginSuccess() {
        // Iterating a snapshot rather than the live list avoids a ConcurrentModificationException
        // when a listener unregisters inside onAuthSucceed.
        for (AuthListener listener : authListeners()) {
            listener.onAuthSucceed();
        }
    }

    public static void onLoginError(String error) {
        for (AuthListener listener : authListeners()) {
            listener.onAuthFail(error);
        }
    }

    public static void onLogoutBegin() {
        for (LogoutListener l : logoutListeners()) {
            l.onLogoutBegin();
        }
    }

    public static void onLogoutFinish() {
        for (LogoutListener l : logoutListeners()) {
            l.onLogoutFinish();
        }
    }

    /** Copies, so that a listener may register or unregister while being told. */
    private static LinkedList<AuthListener> authListeners() {
        synchronized (mAuthListeners) {
            return new LinkedList<AuthListener>(mAuthListeners);
        }
    }

    private static LinkedList<LogoutListener> logoutListeners() {
        synchronized (mLogoutListeners) {
            return new LinkedList<LogoutListener>(mLogoutListeners);
        }
    }

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }
}
