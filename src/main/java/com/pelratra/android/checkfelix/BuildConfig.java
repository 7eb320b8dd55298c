package com.pelratra.android.checkfelix;

/**
 * Build constants of the app package com.pelratra.android.checkfelix. FLAVOR names the build flavour
 * that this app package is, as the flavour checks in the code expect it.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelratra.android.checkfelix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "checkfelix";
  public static final int VERSION_CODE = 1415;
  public static final String VERSION_NAME = "138.1";
}
