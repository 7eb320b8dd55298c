package com.pelratra.android;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class Ids {
  public static final int destinationName = R.id.destinationName;
  public static final int flightDestinationName = R.id.flightDestinationName;
  public static final int popularDestinationsHeader = R.id.popularDestinationsHeader;

  private Ids() {
  }
}
