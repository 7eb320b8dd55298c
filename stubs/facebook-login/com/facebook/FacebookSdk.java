/*
 * Stand-in for a Facebook Android SDK 4.x login class that the served 3.23.1 SDK lacks; not the real one.
 * Sign-in: no login is ever made through it. LoginManager.logIn reports an error to the registered callback,
 * never a success, and Graph requests answer with an error, never with data.
 */
package com.facebook;

import android.content.Context;

/**
 * The 4.x SDK entry point. App id, debug flag and logging behaviours are kept in the served 3.23.1 Settings;
 * sdkInitialize only marks the SDK initialized (it loads no app settings over the network).
 */
public final class FacebookSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context applicationContext) {
        sdkInitialize(applicationContext, null);
    }

    public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static String getApplicationId() {
        return Settings.getApplicationId();
    }

    public static void setApplicationId(String applicationId) {
        Settings.setApplicationId(applicationId);
    }

    public static void setIsDebugEnabled(boolean enabled) {
        Settings.setIsDebugEnabled(enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Settings.addLoggingBehavior(behavior);
    }
}
