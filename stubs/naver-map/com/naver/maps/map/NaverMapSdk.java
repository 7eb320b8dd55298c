/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map;

import android.content.Context;

/** SDK set-up: keeps the client and the auth-failure listener. No authentication is attempted. */
public final class NaverMapSdk {
    public interface OnAuthFailedListener {
        void onAuthFailed(AuthFailedException exception);
    }

    public static class AuthFailedException extends Exception {
        public AuthFailedException(String message) {
            super(message);
        }
    }

    public abstract static class Client {
        final String clientId;

        Client(String clientId) {
            this.clientId = clientId;
        }
    }

    public static class NaverCloudPlatformClient extends Client {
        public NaverCloudPlatformClient(String clientId) {
            super(clientId);
        }
    }

    private static NaverMapSdk instance;
    private Client client;
    private OnAuthFailedListener onAuthFailedListener;

    private NaverMapSdk() {
    }

    public static synchronized NaverMapSdk getInstance(Context context) {
        if (instance == null) {
            instance = new NaverMapSdk();
        }
        return instance;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setOnAuthFailedListener(OnAuthFailedListener listener) {
        onAuthFailedListener = listener;
    }
}
