package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.cabin.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.serverproperties.CarClassType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import j$.time.LocalDate;
import j$.time.LocalTime;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores search form selections in {@link SharedPreferences}.
 */
public class CalendarPickerLauncher {

    /**
     * Selects the {@link SharedPreferences} file that search form selections are stored in.
     */
    public enum ParamsStorageType {
        /**
         * Selections that were submitted as a search request.
         */
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        /**
         * Live selections from the flight search form.
         */
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        /**
         * Live selections from the hotels search form.
         */
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        /**
         * Live selections from the cars search form.
         */
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        /**
         * Live selections from the package search form.
         */
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        /**
         * Live selections from the ground transfer search form.
         */
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");


        private static final String NAME_SHARED_PREFS_SUFFIX = "NAME_SHARED_PREFS_A33";

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The file name is the prefix plus the suffix. SUBMITTED_REQUEST uses
         * "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". LIVE_STORE_CARS has no dot in its
         * prefix, so it uses "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Changing either part
         * points the type at a different, empty file, and values stored under the old name are no
         * longer read.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_SUFFIX;
        }
    }

    /**
     * Every key starts with "CombinedSearchParamsStorage." whichever storage type it is written
     * to. The files are kept apart by ParamsStorageType, not by key names. Changing any key string
     * leaves values saved under the old key unread.
     */
    private static final String KEY_FLIGHT_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX";
    /**
     * Multicity and leg-builder keys are never used bare. The leg index is appended to the key, so
     * each field gets one key per leg.
     */
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_DESTINATION_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_API_CODE";
    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_FLIGHT_CABIN_CLASS = "CombinedSearchParamsStorage.KEY_FLIGHT_CABIN_CLASS";
    private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CARRY_ON_BAGS_COUNT";
    private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CHECKED_BAGS_COUNT";

    private static final String KEY_CAR_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_CAR_PAGE_TYPE";

    private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_ADDRESS";
    private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_CITY_ID";
    private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";

    private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";
    private static final String KEY_CAR_DROPOFF_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_ADDRESS";
    private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_CITY_ID";
    private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";

    private static final String KEY_CAR_PICKUP_DATE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_DATE";
    private static final String KEY_CAR_PICKUP_HOUR = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_HOUR";
    private static final String KEY_CAR_PICKUP_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_MINUTE";

    private static final String KEY_CAR_DROPOFF_DATE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_DATE";
    private static final String KEY_CAR_DROPOFF_HOUR = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_HOUR";
    private static final String KEY_CAR_DROPOFF_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_MINUTE";
    /**
     * Holds the JSON array string built by saveCarClassTypes, or is absent when the list was null.
     */
    private static final String KEY_CAR_CLASS_TYPES = "CombinedSearchParamsStorage.KEY_CAR_CLASS_TYPES";
    /**
     * Held as an int and absent when no age is set.
     */
    private static final String KEY_CAR_DRIVER_AGE = "CombinedSearchParamsStorage.KEY_CAR_DRIVER_AGE";

    /**
     * Queues removal of all twenty keys of the multicity leg at this index. Each key is the
     * constant with the index appended, so leg 2's departure date lives under
     * "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE2". Nothing changes in
     * storage until the caller applies or commits the editor. A per-leg key missing from this list
     * outlives the removal of its leg.
     */
    private static void removeSavedFlightMulticityLegAtIndex(SharedPreferences.Editor editor, int index) {
        editor.remove(KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS + index)
                .remove(KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS + index)
                .remove(KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_DEPARTURE + index)
                .remove(KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + index);
    }

    /**
     * Same as the leg removal above, but for the leg builder's own key set. Because the key names
     * differ, clearing a builder entry never touches a saved leg with the same index, and the
     * reverse also holds.
     */
    private static void removeSavedFlightMulticityLegBuilderAtIndex(SharedPreferences.Editor editor, int index) {
        editor.remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE + index)
                .remove(KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX + index);
    }

    public static void saveCarClassTypes(Context context, ParamsStorageType paramsStorageType, List<CarClassType> classTypes) {
        // A null list stays null, and SharedPreferences treats putString with null as removing the
        // key. An empty list stores "[]". The two cases stay distinct in storage.
        String classTypesEncoded = null;
        if (classTypes != null) {
            final JSONArray classTypesJson = new JSONArray();
            // Each entry is built in its own try block. An entry that throws, including a null
            // element in the list, is skipped, and the remaining entries are still stored.
            for (final CarClassType classType : classTypes) {
                try {
                    final JSONObject classTypeJson = new JSONObject();
                    classTypeJson.put("filterKey", classType.getFilterKey());
                    classTypeJson.put("title", classType.getTitle());
                    // putOpt leaves "imageUrl" out of the entry when the image path is null
                    // instead of storing a null value.
                    classTypeJson.putOpt("imageUrl", classType.getImagePath());
                    classTypesJson.put(classTypeJson);
                } catch (Exception e) {
                    // ignore
                }
            }
            // Two class types encode as a compact JSON array of two objects, each with "filterKey"
            // and "title", plus "imageUrl" when present.
            classTypesEncoded = classTypesJson.toString();
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in the same process sees the new value.
        getSharedPreferences(context, paramsStorageType).edit()
                .putString(KEY_CAR_CLASS_TYPES, classTypesEncoded)
                .apply();
    }

    public static void saveCarDriverAge(Context context, ParamsStorageType paramsStorageType, Integer age) {
        // putInt cannot hold null, so a null age removes the key. The absence of the key is the
        // only way "no age" is represented.
        if (age != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .putInt(KEY_CAR_DRIVER_AGE, age)
                    .apply();
        } else {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_CAR_DRIVER_AGE)
                    .apply();
        }
    }

    public static void saveCarDropoffDate(Context context, ParamsStorageType paramsStorageType, LocalDate dropoffDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_CAR_DROPOFF_DATE, dropoffDate);
    }

    public static void saveCarDropoffLocation(Context context, ParamsStorageType paramsStorageType, CarSearchLocationParams location) {
        // A null location removes all nine drop-off keys, including the address. Any key added to
        // the write branch must also be removed here, or clearing the location leaves a stale
        // value behind.
        if (location == null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_CAR_DROPOFF_LOCATION_CITY_ID)
                    .remove(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE)
                    .remove(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER)
                    .remove(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_CAR_DROPOFF_ADDRESS)
                    .apply();
        } else {
            getSharedPreferences(context, paramsStorageType)
                    .edit()
                    .putString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, location.getDisplayName())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, location.getShortDisplayName())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, location.getSearchFormPrimary())
                    .putString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, location.getSearchFormSecondary())
                    .putString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, location.getCityId())
                    .putString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, location.getAirportCode())
                    .putBoolean(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, location.isCurrentLocationPlaceholder() || location.getTargetLocation() != null)
                    .putString(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID, location.getTimeZoneId())
                    .putString(KEY_CAR_DROPOFF_ADDRESS, location.getAddress())
                    .apply();
        }
    }

    /**
     * Only hour and minute are kept, so 10:30:45 is stored as 10 and 30 and reads back without
     * seconds. dropoffTime must be non-null because its getters are called directly.
     */
    public static void saveCarDropoffTime(Context context, ParamsStorageType paramsStorageType, LocalTime dropoffTime) {
        getSharedPreferences(context, paramsStorageType)
                .edit()
                .putInt(KEY_CAR_DROPOFF_HOUR, dropoffTime.getHour())
                .putInt(KEY_CAR_DROPOFF_MINUTE, dropoffTime.getMinute())
                .apply();
    }

    public static void saveCarPickupDate(Context context, ParamsStorageType paramsStorageType, LocalDate pickupDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_CAR_PICKUP_DATE, pickupDate);
    }

    public static void saveCarPickupLocation(Context context, ParamsStorageType paramsStorageType, CarSearchLocationParams location) {
        // A null location removes all nine pickup keys, including the address. This list must stay
        // in step with the write branch below, or clearing leaves stale values.
        if (location == null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME)
                    .remove(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_CAR_PICKUP_LOCATION_CITY_ID)
                    .remove(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE)
                    .remove(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER)
                    .remove(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_CAR_PICKUP_ADDRESS)
                    .apply();
        } else {
            getSharedPreferences(context, paramsStorageType)
                    .edit()
                    .putString(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME, location.getDisplayName())
                    .putString(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME, location.getShortDisplayName())
                    .putString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY, location.getSearchFormPrimary())
                    .putString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY, location.getSearchFormSecondary())
                    .putString(KEY_CAR_PICKUP_LOCATION_CITY_ID, location.getCityId())
                    .putString(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE, location.getAirportCode())
                    .putBoolean(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, location.isCurrentLocationPlaceholder() || location.getTargetLocation() != null)
                    .putString(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID, location.getTimeZoneId())
                    .putString(KEY_CAR_PICKUP_ADDRESS, location.getAddress())
                    .apply();
        }
    }

    /**
     * Only hour and minute are kept; seconds and nanoseconds are dropped. pickupTime must be
     * non-null.
     */
    public static void saveCarPickupTime(Context context, ParamsStorageType paramsStorageType, LocalTime pickupTime) {
        getSharedPreferences(context, paramsStorageType)
                .edit()
                .putInt(KEY_CAR_PICKUP_HOUR, pickupTime.getHour())
                .putInt(KEY_CAR_PICKUP_MINUTE, pickupTime.getMinute())
                .apply();
    }

    /**
     * Always written to SUBMITTED_REQUEST, whichever form is live. pageType must be non-null
     * because its name() is stored.
     */
    public static void saveCarSearchParamsPageType(Context context, DropoffType pageType) {
        saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, KEY_CAR_PAGE_TYPE, pageType);
    }

    /**
     * Bag counts have only a submitted-request copy and no per-form live value. Any int, including
     * zero or a negative value, is stored as given.
     */
    public static void saveCarryOnBagsCount(Context context, int carryOnBagsCount) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBagsCount)
                .apply();
    }

    /**
     * Stored only in SUBMITTED_REQUEST, like the carry-on count, with no range check on the value.
     */
    public static void saveCheckedBagsCount(Context context, int checkedBagsCount) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, checkedBagsCount)
                .apply();
    }

    /**
     * Stores the constant's name(), not its ordinal. Reordering the enum's constants keeps stored
     * strings matching, but renaming a constant does not. value must be non-null because name() is
     * called on it unconditionally.
     */
    public static <T extends Enum<T>> void saveEnumInternal(Context context, ParamsStorageType storageType, String key, T value) {
        getSharedPreferences(context, storageType).edit()
                .putString(key, value.name())
                .apply();
    }

    /**
     * cabinClass must be non-null because saveEnumInternal calls name() on it.
     */
    public static void saveFlightCabinClass(Context context, ParamsStorageType paramsStorageType, CabinClass cabinClass) {
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_CABIN_CLASS, cabinClass);
    }

    public static void saveFlightDepartureDate(Context context, ParamsStorageType paramsStorageType, LocalDate departureDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE, departureDate);
    }

    /**
     * departureFlex must be non-null because saveEnumInternal calls name() on it.
     */
    public static void saveFlightDepartureFlex(Context context, ParamsStorageType paramsStorageType, DatePickerFlexibleDateOption departureFlex) {
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE_FLEX, departureFlex);
    }

    public static void saveFlightDestination(Context context, ParamsStorageType paramsStorageType, FlightSearchAirportParams destination) {
        // A destination that carries a target location is handled the same as null. Every
        // destination key is removed and nothing is written, so such a destination is never kept
        // in storage and any earlier one is dropped.
        if (destination == null || destination.getTargetLocation() != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove(KEY_FLIGHT_DESTINATION_AIRPORT_CODE)
                    .remove(KEY_FLIGHT_DESTINATION_API_CODE)
                    .remove(KEY_FLIGHT_DESTINATION_REGION_ID)
                    .remove(KEY_FLIGHT_DESTINATION_FREE_REGION_ID)
                    .remove(KEY_FLIGHT_DESTINATION_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_CITY_NAME)
                    .remove(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_FLIGHT_DESTINATION_CITY_ID)
                    .remove(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS)
                    .remove(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID)
                    .apply();
        } else {
            // All destination fields go into one editor, so they are applied together as a single
            // batch rather than one at a time. Null strings from the getters remove their keys
            // rather than storing null.
            getSharedPreferences(context, paramsStorageType).edit()
                    .putString(KEY_FLIGHT_DESTINATION_AIRPORT_CODE, destination.getAirportCode())
                    .putString(KEY_FLIGHT_DESTINATION_API_CODE, destination.getAirportApiCode())
                    .putString(KEY_FLIGHT_DESTINATION_REGION_ID, destination.getRegionId())
                    .putString(KEY_FLIGHT_DESTINATION_FREE_REGION_ID, destination.getFreeRegionId())
                    .putString(KEY_FLIGHT_DESTINATION_DISPLAY_NAME, destination.getDisplayName())
                    .putString(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME, destination.getShortDisplayName())
                    .putString(KEY_FLIGHT_DESTINATION_CITY_NAME, destination.getCityName())
                    .putString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY, destination.getSearchFormPrimary())
                    .putString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY, destination.getSearchFormSecondary())
                    .putString(KEY_FLIGHT_DESTINATION_CITY_ID, destination.getCityId())
                    .putBoolean(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS, destination.isIncludeNearbyAirports())
                    .putString(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID, destination.getTimeZoneId())
                    .apply();
        }
    }

}
