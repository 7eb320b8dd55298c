/*
 * Stand-in for the location SDK whose classes sit in com.fenbetia.wps (the tree vendors two of its classes,
 * IPLocation and WPSAuthentication, in src/main/java); no registry serves it, and this is not the real one.
 * A location service: there is no server behind it, so every request ends with an error
 * (WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, or WPS_ERROR_SERVER_UNAVAILABLE for registration) followed by
 * done(); no location and no successful registration is ever reported.
 */
package com.fenbetia.wps;

import android.content.Context;

/**
 * The request entry point. Each request answers on a new thread: handleError (skipped once abort() is called)
 * and then done().
 */
public class XPS {
    private volatile boolean aborted;
    private WPSAuthentication registrationUser;

    public XPS(Context context) {
    }

    public void setRegistrationUser(WPSAuthentication user) {
        registrationUser = user;
    }

    public void getXPSLocation(WPSAuthentication authentication, int period, int desiredAccuracy,
                               WPSPeriodicLocationCallback callback) {
        fail(callback, WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED);
    }

    public void getLocation(WPSAuthentication authentication, WPSStreetAddressLookup streetAddressLookup,
                            WPSLocationCallback callback) {
        fail(callback, WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED);
    }

    public void getIPLocation(WPSAuthentication authentication, WPSStreetAddressLookup streetAddressLookup,
                              IPLocationCallback callback) {
        fail(callback, WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED);
    }

    public void registerUser(WPSAuthentication authentication, WPSAuthentication newUser,
                             RegistrationCallback callback) {
        fail(callback, WPSReturnCode.WPS_ERROR_SERVER_UNAVAILABLE);
    }

    /** Stops error reports of the running request; done() is still called. */
    public void abort() {
        aborted = true;
    }

    private void fail(GeneralCallback callback, WPSReturnCode error) {
        aborted = false;
        new Thread(() -> {
            if (!aborted) {
                callback.handleError(error);
            }
            callback.done();
        }, "wps-stand-in").start();
    }
}
