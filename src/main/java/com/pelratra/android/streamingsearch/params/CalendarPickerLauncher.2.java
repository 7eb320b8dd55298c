package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;

public class CalendarPickerLauncher {

    private static final String NAME_SHARED_PREFS_A33 = "NAME_SHARED_PREFS_A33";

    private static final String NAME_RESET_STORAGE_SHARED_PREFS = "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";
    private static final String KEY_RESET_HOTEL_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS";
    private static final String KEY_RESET_PACKAGE_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS";
    private static final String KEY_FLIGHT_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE";

    public static void setResetHotelParams(Context context, boolean resetHotelSearchParams) {
        setResetParams(context, KEY_RESET_HOTEL_SEARCH_PARAMS, resetHotelSearchParams);
    }

    public static void setResetPackageParams(Context context, boolean resetPackageSearchParams) {
        setResetParams(context, KEY_RESET_PACKAGE_SEARCH_PARAMS, resetPackageSearchParams);
    }

    private static void setResetParams(Context context, String key, boolean value) {
        // Hotel and package reset flags share one file and differ only by key.
        SharedPreferences sharedPreferences = getSharedPreferences(context, NAME_RESET_STORAGE_SHARED_PREFS);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after this call already sees the new flag.
        sharedPreferences.edit()
            .putBoolean(key, value)
            .apply();

    }

    private static SharedPreferences getSharedPreferences(Context context, ParamsStorageType paramsStorageType) {
        return getSharedPreferences(context, paramsStorageType.getSharedPrefsName());
    }

    public static String getFlightOriginCode(Context context, ParamsStorageType paramsStorageType) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        // Returns null when no origin code has been stored in this storage type's file.
        return sharedPreferences.getString(KEY_FLIGHT_ORIGIN_AIRPORT_CODE, null);
    }

    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The file name is the prefix plus the fixed suffix, e.g. SUBMITTED_REQUEST gives
         * "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing a prefix points to a
         * different file, so values already saved under the old name are no longer read.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_A33;
        }
    }

    /**
     * Interstitial types, each with its shared preferences key.
     */
    public enum InterstitialType {
        /**
         * These strings are the stored keys; renaming one leaves earlier values under the old key
         * unread.
         */
        FLIGHT("CombinedSearchParamsStorage.KEY_FLIGHT_INTERSTITIAL"),
        MULTI_CITY_FLIGHT("CombinedSearchParamsStorage.KEY_MULTI_CITY_FLIGHT_INTERSTITIAL"),
        HOTEL("CombinedSearchParamsStorage.KEY_HOTEL_INTERSTITIAL"),
        CAR_SAME_DROP_OFF("CombinedSearchParamsStorage.KEY_CAR_INTERSTITIAL"),
        CAR_DIFF_DROP_OFF("CombinedSearchParamsStorage.KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL");

        private final String key;

        InterstitialType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
