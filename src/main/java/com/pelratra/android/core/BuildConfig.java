package com.pelratra.android.core;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.core";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
