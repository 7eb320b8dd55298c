/*
 * Mirrors ids from the app's R class in three nested groups, id, layout and string, named like R's
 * own groups, so callers write ResourceIds.string.TODAY and hold no reference to that R class
 * themselves. Every value is copied from the R field of the same name, so it equals the id the
 * resource build assigned. All four classes hold only static constants behind private
 * constructors.
 */
package com.pelratra.android.tripsbase;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class ResourceIds {

  /**
   * View ids; only horizonGuideline is mirrored, so any other view id must be read from R or added
   * here.
   */
  public static final class id {
    public static final int horizonGuideline = R.id.horizonGuideline;

    private id() {
    }
  }

  /**
   * Layout ids, with a single entry.
   */
  public static final class layout {
    public static final int trips_adapter_explanation_card_layout = R.layout.trips_adapter_explanation_card_layout;

    private layout() {
    }
  }

  /**
   * Twenty-six string ids, kept in alphabetical order of their names; a new one goes in under the
   * same name R gives it.
   */
  public static final class string {
    public static final int FLIGHT_DURATION = R.string.FLIGHT_DURATION;
    public static final int FULL_DAY_OF_WEEK = R.string.FULL_DAY_OF_WEEK;
    public static final int LONG_DAY_OF_MONTH = R.string.LONG_DAY_OF_MONTH;
    public static final int LONG_YEAR = R.string.LONG_YEAR;
    public static final int MONTH_DAY = R.string.MONTH_DAY;
    public static final int MONTH_DAY_DIGITS = R.string.MONTH_DAY_DIGITS;
    public static final int MONTH_DAY_RANGE_ABBREVIATED = R.string.MONTH_DAY_RANGE_ABBREVIATED;
    public static final int MONTH_DAY_RANGE_FULL = R.string.MONTH_DAY_RANGE_FULL;
    public static final int MONTH_DAY_YEAR = R.string.MONTH_DAY_YEAR;
    public static final int MONTH_DAY_YEAR_RANGE = R.string.MONTH_DAY_YEAR_RANGE;
    public static final int SHORT_DAY_OF_MONTH = R.string.SHORT_DAY_OF_MONTH;
    public static final int SHORT_DAY_OF_WEEK = R.string.SHORT_DAY_OF_WEEK;
    public static final int SHORT_MONTH = R.string.SHORT_MONTH;
    public static final int TODAY = R.string.TODAY;
    public static final int TODAY_THROUGH_TOMORROW = R.string.TODAY_THROUGH_TOMORROW;
    public static final int TOMORROW = R.string.TOMORROW;
    public static final int TRIPS_DETAIL_HEADER_DATE = R.string.TRIPS_DETAIL_HEADER_DATE;
    public static final int TRIPS_TIMEZONE_DISPLAY = R.string.TRIPS_TIMEZONE_DISPLAY;
    public static final int TRIPS_TIMEZONE_LABEL = R.string.TRIPS_TIMEZONE_LABEL;
    public static final int TWELVE_HOUR_TIME = R.string.TWELVE_HOUR_TIME;
    public static final int TWELVE_HOUR_TIME_WITH_SPACE = R.string.TWELVE_HOUR_TIME_WITH_SPACE;
    public static final int TWENTY_FOUR_HOUR_TIME = R.string.TWENTY_FOUR_HOUR_TIME;
    public static final int WEEKDAY_MONTH_DAY = R.string.WEEKDAY_MONTH_DAY;
    public static final int WEEKDAY_MONTH_DAY_TIME = R.string.WEEKDAY_MONTH_DAY_TIME;
    public static final int WEEKDAY_MONTH_DAY_YEAR = R.string.WEEKDAY_MONTH_DAY_YEAR;
    public static final int WEEKDAY_MONTH_DAY_YEAR_TIME = R.string.WEEKDAY_MONTH_DAY_YEAR_TIME;

    private string() {
    }
  }

  /**
   * Private, like the nested constructors, so neither this class nor its groups can be
   * instantiated.
   */
  private ResourceIds() {
  }
}
