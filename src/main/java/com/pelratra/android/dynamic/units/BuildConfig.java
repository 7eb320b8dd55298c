package com.pelratra.android.dynamic.units;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.dynamic.units";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "partnerbrand";
}
