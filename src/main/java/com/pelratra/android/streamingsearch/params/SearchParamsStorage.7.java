package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import androidx.annotation.Nullable;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategyUtils;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalTime;
import java.util.List;

public class SearchParamsStorage {

    // Selects the shared preferences file in which the search params are stored.
    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");

        final static String NAME_SHARED_PREFS_A33 = "NAME_SHARED_PREFS_A33";
        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_A33;
        }
    }

    public enum InterstitialType {
        FLIGHT(KEY_FLIGHT_INTERSTITIAL),
        MULTI_CITY_FLIGHT(KEY_MULTI_CITY_FLIGHT_INTERSTITIAL),
        HOTEL(KEY_HOTEL_INTERSTITIAL),
        CAR_SAME_DROP_OFF(KEY_CAR_INTERSTITIAL),
        CAR_DIFF_DROP_OFF(KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL);

        private final String key;

        InterstitialType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }



    // HOTELS
    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";
    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";
    private static final String KEY_HOTEL_ADULTS = "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";
    private static final String KEY_HOTEL_CHILDREN = "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_CHILD_AGES = "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";

    private static final String KEY_PACKAGE_START_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_START_DATE";
    private static final String KEY_PACKAGE_END_DATE = "CombinedSearchParamsStorage.KEY_PACKAGE_END_DATE";
    private static final String KEY_PACKAGE_FLEX = "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX";

    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE";
    private static final String KEY_PACKAGE_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_DISPLAY_NAME";
    private static final String KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_CITY_ID";
    private static final String KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_PACKAGE_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_PACKAGE_DESTINATION_DESTINATION_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DESTINATION_CODE";
    private static final String KEY_PACKAGE_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_ID";
    private static final String KEY_PACKAGE_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_AIRPORT_CODE";
    private static final String KEY_PACKAGE_DESTINATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_HOTEL_ID";
    private static final String KEY_PACKAGE_DESTINATION_LANDMARK_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LANDMARK_ID";
    private static final String KEY_PACKAGE_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_FREE_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID";
    private static final String KEY_PACKAGE_DESTINATION_COUNTRY_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_COUNTRY_ID";
    private static final String KEY_PACKAGE_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_PACKAGE_ADULTS = "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";
    private static final String KEY_PACKAGE_CHILD1 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_CHILD2 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD3 = "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";

    private static final String KEY_TAB = "CombinedSearchParamsStorage.KEY_TAB";

    private static final String KEY_HOTEL_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_HOTEL_INTERSTITIAL";
    private static final String KEY_FLIGHT_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_FLIGHT_INTERSTITIAL";
    private static final String KEY_CAR_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_CAR_INTERSTITIAL";
    private static final String KEY_MULTI_CITY_FLIGHT_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_MULTI_CITY_FLIGHT_INTERSTITIAL";
    private static final String KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL";

    private static final String KEY_LATEST_SEARCH_TIMESTAMP = "CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP";

    private static final String KEY_GROUND_TRANSFER_DATE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE";
    private static final String KEY_GROUND_TRANSFER_HOUR = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR";
    private static final String KEY_GROUND_TRANSFER_MINUTE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE";

    private static final String KEY_GROUND_TRANSFER_TRAVELERS = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS";

    private static final String KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID";

    public static void saveGroundTransferDepartureDateTime(Context context, ParamsStorageType type, @Nullable LocalDate date, @Nullable LocalTime time) {
        if (date != null && time != null) {
            saveLocalDateInternal(context, type, KEY_GROUND_TRANSFER_DATE, date);
            final int hour = time.getHour();
            final int minute = time.getMinute();
            getSharedPreferences(context, type).edit()
                    .putInt(KEY_GROUND_TRANSFER_HOUR, hour)
                    .putInt(KEY_GROUND_TRANSFER_MINUTE, minute)
                    .apply();
        } else {
            // When either date or time is missing, the stored hour and minute are cleared.
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_HOUR)
                    .remove(KEY_GROUND_TRANSFER_MINUTE)
                    .apply();
        }
    }

    public static void saveGroundTransferDestination(Context context, ParamsStorageType type, @Nullable GroundTransferSearchParams params) {
        if (params == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_CITY_ID)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME)
                    .remove(KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID)
                    .apply();
        } else {
            getSharedPreferences(context, type).edit()
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE, params.getDestinationCode())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME, params.getDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME, params.getShortDisplayName())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY, params.getSearchFormPrimary())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY, params.getSearchFormSecondary())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_CITY_ID, params.getCityId())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE, params.getAirportCode())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID, params.getHotelId())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID, params.getCountryId())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME, params.getCityName())
                    .putString(KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID, params.getTimeZoneId())
                    .apply();
        }
    }

    public static void saveGroundTransferTravelers(Context context, ParamsStorageType type, int travelers) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_GROUND_TRANSFER_TRAVELERS, travelers)
                .apply();
    }

    public static void saveHotelAdults(Context context, ParamsStorageType type, int adults) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_ADULTS, adults)
                .apply();
    }

    public static void saveHotelCheckinDate(Context context, ParamsStorageType type, @Nullable LocalDate date) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKIN_DATE, date);
    }

    public static void saveHotelCheckoutDate(Context context, ParamsStorageType type, @Nullable LocalDate date) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKOUT_DATE, date);
    }

    public static void saveHotelChildAges(Context context, ParamsStorageType type, @Nullable List<String> childAges) {
        final StringBuilder sb = new StringBuilder();

        if (childAges != null) {
            boolean isFirst = true;
            for (String childAge : childAges) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(",");
                }
                if (childAge == null || childAge.isEmpty()) {
                    sb.append("MISSING");
                } else {
                    sb.append(childAge);
                }
            }
        }
        final String childAgesString = sb.toString();

        getSharedPreferences(context, type).edit()
                .putString(KEY_HOTEL_CHILD_AGES, childAgesString)
                .apply();
    }

    public static void saveHotelChildren(Context context, ParamsStorageType type, int children) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_CHILDREN, children)
                .apply();
    }

    public static void saveHotelNumRooms(Context context, ParamsStorageType type, int numRooms) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_LOCATION_NUM_ROOMS, numRooms)
                .apply();
    }

    public static void saveInterstitialData(Context context, String urlPath, InterstitialType interstitialType) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(interstitialType.getKey(), urlPath)
                .apply();
    }

    public static void saveLatestSearchTimestamp(Context context) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putLong(KEY_LATEST_SEARCH_TIMESTAMP, Instant.now().toEpochMilli())
                .apply();
    }

    private static void saveLocalDateInternal(Context context, ParamsStorageType type, String key, @Nullable LocalDate date) {
        final String dateString = DateStrings.toString(date);

        getSharedPreferences(context, type).edit()
                .putString(key, dateString)
                .apply();
    }

    public static void savePackageAdults(Context context, ParamsStorageType type, int numAdults) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_ADULTS, numAdults)
                .apply();
    }

    public static void savePackageChild1(Context context, ParamsStorageType type, int child1) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD1, child1)
                .apply();
    }

    public static void savePackageChild2(Context context, ParamsStorageType type, int child2) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD2, child2)
                .apply();
    }

    public static void savePackageChild3(Context context, ParamsStorageType type, int child3) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD3, child3)
                .apply();
    }

    public static void savePackageDestination(Context context, ParamsStorageType type, @Nullable PackageSearchDestinationParams params) {
        if (params == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_PACKAGE_DESTINATION_DESTINATION_CODE)
                    .remove(KEY_PACKAGE_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_PACKAGE_DESTINATION_CITY_ID)
                    .remove(KEY_PACKAGE_DESTINATION_AIRPORT_CODE)
                    .remove(KEY_PACKAGE_DESTINATION_HOTEL_ID)
                    .remove(KEY_PACKAGE_DESTINATION_LANDMARK_ID)
                    .remove(KEY_PACKAGE_DESTINATION_REGION_ID)
                    .remove(KEY_PACKAGE_DESTINATION_FREE_REGION_ID)
                    .remove(KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID)
                    .remove(KEY_PACKAGE_DESTINATION_COUNTRY_ID)
                    .remove(KEY_PACKAGE_DESTINATION_CITY_NAME)
                    .remove(KEY_PACKAGE_DESTINATION_TIME_ZONE_ID)
                    .apply();
        } else {
            getSharedPreferences(context, type).edit()
                    .putString(KEY_PACKAGE_DESTINATION_DESTINATION_CODE, params.getDestinationCode())
                    .putString(KEY_PACKAGE_DESTINATION_DISPLAY_NAME, params.getDisplayName())
                    .putString(KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME, params.getShortDisplayName())
                    .putString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY, params.getSearchFormPrimary())
                    .putString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY, params.getSearchFormSecondary())
                    .putString(KEY_PACKAGE_DESTINATION_CITY_ID, params.getCityId())
                    .putString(KEY_PACKAGE_DESTINATION_AIRPORT_CODE, params.getAirportCode())
                    .putString(KEY_PACKAGE_DESTINATION_HOTEL_ID, params.getHotelId())
                    .putString(KEY_PACKAGE_DESTINATION_LANDMARK_ID, params.getLandmarkId())
                    .putString(KEY_PACKAGE_DESTINATION_REGION_ID, params.getRegionId())
                    .putString(KEY_PACKAGE_DESTINATION_FREE_REGION_ID, params.getFreeRegionId())
                    .putString(KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID, params.getNeighborhoodId())
                    .putString(KEY_PACKAGE_DESTINATION_COUNTRY_ID, params.getCountryId())
                    .putString(KEY_PACKAGE_DESTINATION_CITY_NAME, params.getCityName())
                    .putString(KEY_PACKAGE_DESTINATION_TIME_ZONE_ID, params.getTimeZoneId())
                    .apply();
        }
    }

    public static void savePackageFlex(Context context, ParamsStorageType type, @Nullable PackageFlexDateStrategy flexDateStrategy) {
        if (flexDateStrategy == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_PACKAGE_START_DATE)
                    .remove(KEY_PACKAGE_END_DATE)
                    .remove(KEY_PACKAGE_FLEX)
                    .apply();
        } else {
            saveLocalDateInternal(context, type, KEY_PACKAGE_START_DATE, flexDateStrategy.getReferenceStartDate());
            saveLocalDateInternal(context, type, KEY_PACKAGE_END_DATE, flexDateStrategy.getReferenceEndDate());
            getSharedPreferences(context, type).edit()
                    .putString(KEY_PACKAGE_FLEX, PackageFlexDateStrategyUtils.toExternalForm(flexDateStrategy))
                    .apply();
        }
    }

    public static void savePackageOrigin(Context context, ParamsStorageType type, @Nullable PackageSearchOriginParams params) {
        if (params == null || params.getTargetLocation() != null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_PACKAGE_ORIGIN_AIRPORT_CODE)
                    .remove(KEY_PACKAGE_ORIGIN_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME)
                    .remove(KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY)
                    .remove(KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY)
                    .remove(KEY_PACKAGE_ORIGIN_CITY_ID)
                    .remove(KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS)
                    .remove(KEY_PACKAGE_ORIGIN_TIME_ZONE_ID)
                    .apply();
        } else {
            getSharedPreferences(context, type).edit()
                    .putString(KEY_PACKAGE_ORIGIN_AIRPORT_CODE, params.getAirportCode())
                    .putString(KEY_PACKAGE_ORIGIN_DISPLAY_NAME, params.getDisplayName())
                    .putString(KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME, params.getShortDisplayName())
                    .putString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY, params.getSearchFormPrimary())
                    .putString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY, params.getSearchFormSecondary())
                    .putString(KEY_PACKAGE_ORIGIN_CITY_ID, params.getCityId())
                    .putBoolean(KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS, params.isIncludeNearbyAirports())
                    .putString(KEY_PACKAGE_ORIGIN_TIME_ZONE_ID, params.getTimeZoneId())
                    .apply();
        }
    }

    public static void saveSearchTab(Context context, String tab) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(KEY_TAB, tab)
                .apply();
    }

}
