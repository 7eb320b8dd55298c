package com.pelratra.android.hotels.config;

/**
 * BuildConfig helper class for the Hotels search library module.
 */
public final class HotelsBuildConfig {
    /**
     * Fixed constants for the release build of the checkfelix flavor; DEBUG is always false.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.search.hotels";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "checkfelix";
    public static final String BUILD_TYPE = "release";
}
