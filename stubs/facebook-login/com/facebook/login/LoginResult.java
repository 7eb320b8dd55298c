/*
 * Stand-in for a Facebook Android SDK 4.x login class that the served 3.23.1 SDK lacks; not the real one.
 * Sign-in: no login is ever made through it. LoginManager.logIn reports an error to the registered callback,
 * never a success, and Graph requests answer with an error, never with data.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** The outcome of a successful login; the stand-in never makes one. */
public class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;
    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions,
                       Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
