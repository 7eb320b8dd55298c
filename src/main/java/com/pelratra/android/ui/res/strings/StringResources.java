/*
 * Copies fourteen string ids from R.string into flat constants with the same names, without the
 * nested grouping R uses, so callers read them as StringResources.NAME. Each value equals the id
 * the resource build gave that string, and the class holds nothing but these constants.
 */
package com.pelratra.android.ui.res.strings;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class StringResources {
  /**
   * Hotel results labels; the three PRICE_DETAIL ids differ only by suffix, so callers choose one
   * of them by name.
   */
  public static final int HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL = R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL;
  public static final int HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_REVAMP = R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_REVAMP;
  public static final int HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL = R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL;
  public static final int HOTEL_RESULTS_PRICE_CALL_LABEL = R.string.HOTEL_RESULTS_PRICE_CALL_LABEL;
  public static final int HOTEL_RESULTS_PRICE_INFO_LABEL = R.string.HOTEL_RESULTS_PRICE_INFO_LABEL;
  public static final int HOTEL_RESULTS_PRICE_REVEAL_LABEL = R.string.HOTEL_RESULTS_PRICE_REVEAL_LABEL;
  public static final int PRICE_DISPLAY_NIGHTLY_BASE = R.string.PRICE_DISPLAY_NIGHTLY_BASE;
  public static final int PRICE_DISPLAY_NIGHTLY_TAXES = R.string.PRICE_DISPLAY_NIGHTLY_TAXES;
  public static final int PRICE_DISPLAY_TOTAL_STAY_TAXES = R.string.PRICE_DISPLAY_TOTAL_STAY_TAXES;
  /**
   * The hotel price options come in INCLUDING and EXCLUDING pairs, apart from the total, which has
   * only an INCLUDING id.
   */
  public static final int PRICE_OPTION_HOTELS_BASE_EXCLUDING = R.string.PRICE_OPTION_HOTELS_BASE_EXCLUDING;
  public static final int PRICE_OPTION_HOTELS_BASE_INCLUDING = R.string.PRICE_OPTION_HOTELS_BASE_INCLUDING;
  public static final int PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_EXCLUDING = R.string.PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_EXCLUDING;
  public static final int PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_INCLUDING = R.string.PRICE_OPTION_HOTELS_CURRENCY_AND_TAXES_HINT_INCLUDING;
  public static final int PRICE_OPTION_HOTELS_TOTAL_INCLUDING = R.string.PRICE_OPTION_HOTELS_TOTAL_INCLUDING;

  /**
   * Private so the class is never instantiated.
   */
  private StringResources() {
  }
}
