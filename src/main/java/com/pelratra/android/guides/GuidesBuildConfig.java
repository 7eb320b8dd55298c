/*
 * Fixed build constants: a release build with DEBUG off, naming the library package and the
 * checkfelix flavor.
 */
package com.pelratra.android.guides;

public final class GuidesBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.guides";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "checkfelix";
}
