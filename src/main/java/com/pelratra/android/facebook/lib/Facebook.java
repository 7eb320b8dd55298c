package com.pelratra.android.facebook.lib;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stand-in for the Facebook sign-in service client (sign-in: no login is ever made through it).
 * authorize always reports a dialog error to the listener, never a completed login, so no access
 * token is ever set by it; Graph requests fail with an IOException.
 */
public class Facebook {

    /** The error code reported when the sign-in service cannot be used. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private final String appId;
    private String accessToken = null;
    private long accessExpires = 0;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public Facebook(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The caller is the screen that asked for the sign-in. The service is not available here, so
     * the listener gets an error.
     */
    public void authorize(Object caller, String[] permissions, DialogListener listener) {
        if (listener != null) {
            listener.onError(new DialogError("Facebook sign-in is not available", ERROR_SERVICE_UNAVAILABLE, null));
        }
    }

    /**
     * No sign-in activity is ever started by authorize, so there is no result to handle.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public String request(String graphPath) throws IOException {
        throw new IOException("Facebook Graph requests are not available: " + graphPath);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    /**
     * A token is valid while it is set and has not expired (0 means no expiry).
     */
    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }
}
