package com.pelratra.android.flights.config;

/**
 * BuildConfig helper class for the Flights search library module.
 */
public final class FlightsBuildConfig {
    /**
     * Fixed constants for the release build of the checkfelix flavor; DEBUG is always false.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.search.flights";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "checkfelix";
    public static final String BUILD_TYPE = "release";
}
