/*
 * Stand-in for the location SDK whose classes sit in com.fenbetia.wps (the tree vendors two of its classes,
 * IPLocation and WPSAuthentication, in src/main/java); no registry serves it, and this is not the real one.
 * A location service: there is no server behind it, so every request ends with an error
 * (WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED, or WPS_ERROR_SERVER_UNAVAILABLE for registration) followed by
 * done(); no location and no successful registration is ever reported.
 */
package com.fenbetia.wps;

/** Receives an IP-based fix. */
public interface IPLocationCallback extends GeneralCallback {
    void handleIPLocation(IPLocation location);
}
