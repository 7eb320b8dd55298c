package com.pelratra.android.appbase;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.appbase";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "checkfelix";
}
