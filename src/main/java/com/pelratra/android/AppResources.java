package com.pelratra.android;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class AppResources {

  public static final class AppStyleables {
    public static final int[] HotelPriceLayout = R.styleable.HotelPriceLayout;

    private AppStyleables() {
    }
  }

  public static final class Ids {
    public static final int progressbar = R.id.progressbar;
    public static final int webview = R.id.webview;

    private Ids() {
    }
  }

  private AppResources() {
  }
}
