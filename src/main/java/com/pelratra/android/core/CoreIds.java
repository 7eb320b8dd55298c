package com.pelratra.android.core;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class CoreIds {

  public static final class IntegerIds {
    public static final int VIEW_PAGER_ROTATION = R.integer.VIEW_PAGER_ROTATION;

    private IntegerIds() {
    }
  }

  public static final class bool {
    public static final int portrait_only = R.bool.portrait_only;

    private bool() {
    }
  }

  private CoreIds() {
  }
}
