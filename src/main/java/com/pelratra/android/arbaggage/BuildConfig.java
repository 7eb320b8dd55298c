package com.pelratra.android.arbaggage;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.arbaggage";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "brandflavor";
}
