package com.pelratra.android.core.buildconfig;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelratra.android.core.vestigo.batch";
  public static final String BUILD_TYPE = "release";
}
