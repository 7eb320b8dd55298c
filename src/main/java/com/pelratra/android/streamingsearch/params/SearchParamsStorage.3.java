package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.cabin.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.serverproperties.CarClassType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import j$.time.LocalDate;
import j$.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * SharedPreferences wrapper class for storing search parameters, both of the last submitted request
 * and of the per-vertical live stores.
 * <p>
 * Underlying implementation is using Android Shared preferences. This class is a wrapper for actually
 * serializing/deserializing important objects in search, such as {@link CarSearchLocationParams}.
 */
public class SearchParamsStorage {

    /**
     * Each constant selects its own SharedPreferences file, so the same key constant read through
     * two types gives two independent values. Changing a prefix leaves data written under the old
     * file name unread.
     */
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
         * The file name is the prefix followed by NAME_SHARED_PREFS_A33. For example,
         * LIVE_STORE_FLIGHTS gives "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33".
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_A33;
        }
    }

    /**
     * Part of every store's file name, so changing it orphans all previously saved parameters in
     * every store at once.
     */
    private static final String NAME_SHARED_PREFS_A33 = "NAME_SHARED_PREFS_A33";

    // Keys
    // Flights
    private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CARRY_ON_BAGS_COUNT";
    private static final String KEY_FLIGHT_CABIN_CLASS = "CombinedSearchParamsStorage.KEY_FLIGHT_CABIN_CLASS";
    private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = "CombinedSearchParamsStorage.KEY_FLIGHT_CHECKED_BAGS_COUNT";
    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_DESTINATION_API_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_API_CODE";
    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_DATE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";
    // Cars
    private static final String KEY_CAR_PAGE_TYPE = "CombinedSearchParamsStorage.KEY_CAR_PAGE_TYPE";
    private static final String KEY_CAR_PICKUP_DATE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_DATE";
    private static final String KEY_CAR_PICKUP_HOUR = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_HOUR";
    private static final String KEY_CAR_PICKUP_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_MINUTE";
    private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_CITY_ID";
    private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";
    private static final String KEY_CAR_PICKUP_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_ADDRESS";
    private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_DROPOFF_DATE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_DATE";
    private static final String KEY_CAR_DROPOFF_HOUR = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_HOUR";
    private static final String KEY_CAR_DROPOFF_MINUTE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_MINUTE";
    private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";
    private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_CITY_ID";
    private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";
    private static final String KEY_CAR_DROPOFF_ADDRESS = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_ADDRESS";
    private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_CLASS_TYPES = "CombinedSearchParamsStorage.KEY_CAR_CLASS_TYPES";
    private static final String KEY_CAR_DRIVER_AGE = "CombinedSearchParamsStorage.KEY_CAR_DRIVER_AGE";

    /**
     * Wipes all six stores, including the submitted request. Unlike the per-vertical clear
     * methods, it sets no reset flag. apply() queues the write asynchronously, so this returns
     * before anything is on disk.
     */
    public static void clear(Context context) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES.getSharedPrefsName()).edit().clear().apply();
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER.getSharedPrefsName()).edit().clear().apply();
    }

    /**
     * Clears only the flights live store. SUBMITTED_REQUEST and the other verticals keep their
     * values. The reset flag is set after the clear.
     */
    public static void clearFlightsParamsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS).edit().clear().apply();
        setResetFlightParams(context, true);
    }

    /**
     * Clears only the hotels live store and then sets the hotel reset flag. Other stores are
     * untouched.
     */
    public static void clearHotelsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS).edit().clear().apply();
        setResetHotelParams(context, true);
    }

    /**
     * Clears only the cars live store and then sets the car reset flag. Other stores are
     * untouched.
     */
    public static void clearCarsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS).edit().clear().apply();
        setResetCarParams(context, true);
    }

    /**
     * Clears only the packages live store and then sets the package reset flag. Other stores are
     * untouched.
     */
    public static void clearPackagesLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES).edit().clear().apply();
        setResetPackageParams(context, true);
    }

    /**
     * Clears only the ground transfer live store and then sets the ground transportation reset
     * flag. Other stores are untouched.
     */
    public static void clearGroundTransferLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER).edit().clear().apply();
        setResetGroundTransportationParams(context, true);
    }

    /**
     * The default is returned only when nothing is stored under the key. Once a string is present,
     * the result is the list of entries that parsed, which may be empty.
     */
    public static List<CarClassType> getCarClassTypes(Context context, ParamsStorageType paramsStorageType,
                                                      List<CarClassType> defaultValue) {
        List<CarClassType> carClassTypes = null;
        String carClassTypesString = getSharedPreferences(context, paramsStorageType).getString(KEY_CAR_CLASS_TYPES, null);
        if (carClassTypesString != null) {
            // The list is created before parsing, so a stored string that is malformed or not a
            // JSON array yields an empty list rather than the default.
            carClassTypes = new ArrayList<>();
            try {
                // A value that is valid JSON but not an array throws ClassCastException here. The
                // outer catch absorbs it, and the empty list is returned.
                JSONArray array = (JSONArray) new JSONTokener(carClassTypesString).nextValue();
                for (int i = 0; i < array.length(); i++) {
                    // A bad element is skipped on its own, so one broken entry does not discard
                    // the rest. For example, [{"filterKey":"a","title":"A"}, {"title":"B"}] yields
                    // one class type, because the second entry has no filterKey.
                    try {
                        JSONObject o = array.getJSONObject(i);
                        String filterKey = o.getString("filterKey");
                        String title = o.getString("title");
                        // The image URL is optional. optString gives an empty string when it is
                        // absent, while a missing filterKey or title drops the entry.
                        String imageUrl = o.optString("imageUrl");
                        carClassTypes.add(new CarClassType(filterKey, title, imageUrl));
                    } catch (Exception e) {
                        // ignore class type deserialization exceptions.
                    }
                }
            } catch (Exception e) {
                // ignore array deserialization exceptions.
            }
        }
        return carClassTypes != null ? carClassTypes : defaultValue;
    }

    /**
     * Integer.MIN_VALUE marks "not stored". A stored age equal to MIN_VALUE is therefore
     * indistinguishable from absence and returns the default, which may be null.
     */
    public static Integer getCarDriverAge(Context context, ParamsStorageType paramsStorageType, Integer defaultValue) {
        int age = getSharedPreferences(context, paramsStorageType).getInt(KEY_CAR_DRIVER_AGE, Integer.MIN_VALUE);
        return age != Integer.MIN_VALUE ? age : defaultValue;
    }

    public static LocalDateTime getCarDropoffDateTime(Context context, ParamsStorageType paramsStorageType,
                                                      LocalDateTime defaultValue) {
        return getDateTimeInternal(context, paramsStorageType, KEY_CAR_DROPOFF_DATE, KEY_CAR_DROPOFF_HOUR, KEY_CAR_DROPOFF_MINUTE, defaultValue);
    }

    /**
     * A stored location needs a display name plus at least one of city ID or airport code.
     * Otherwise the default is returned. All remaining fields may come back null, and the
     * placeholder flag falls back to false.
     */
    public static CarSearchLocationParams getCarDropoffLocation(Context context, ParamsStorageType paramsStorageType,
                                                                CarSearchLocationParams defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, null);
        if (displayName == null) {
            return defaultValue;
        }

        String cityId = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, null);
        String airportCode = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, null);

        // Either identifier alone is enough. An airport-only or city-only location is still
        // rebuilt.
        if (cityId == null && airportCode == null) {
            return defaultValue;
        }

        String shortDisplayName = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, null);
        String searchFormPrimary = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, null);
        String searchFormSecondary = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, null);
        boolean isCurrentLocation = sharedPreferences.getBoolean(KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, false);
        String timeZoneId = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID, null);
        String address = sharedPreferences.getString(KEY_CAR_DROPOFF_ADDRESS, null);

        return new CarSearchLocationParams.Builder()
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setIsCurrentLocationPlaceholder(isCurrentLocation)
                .setTimeZoneId(timeZoneId)
                .setAddress(address)
                .build();
    }

    public static LocalDateTime getCarPickupDateTime(Context context, ParamsStorageType paramsStorageType,
                                                     LocalDateTime defaultValue) {
        return getDateTimeInternal(context, paramsStorageType, KEY_CAR_PICKUP_DATE, KEY_CAR_PICKUP_HOUR, KEY_CAR_PICKUP_MINUTE, defaultValue);
    }

    /**
     * Same rules as the drop-off location: a display name and at least one of city ID or airport
     * code are required. Everything else is optional.
     */
    public static CarSearchLocationParams getCarPickupLocation(Context context, ParamsStorageType paramsStorageType,
                                                               CarSearchLocationParams defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME, null);
        if (displayName == null) {
            return defaultValue;
        }

        String cityId = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_CITY_ID, null);
        String airportCode = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE, null);

        // Either identifier alone is enough to rebuild the pickup location.
        if (cityId == null && airportCode == null) {
            return defaultValue;
        }

        String shortDisplayName = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME, null);
        String searchFormPrimary = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY, null);
        String searchFormSecondary = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY, null);
        boolean isCurrentLocation = sharedPreferences.getBoolean(KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER, false);
        String timeZoneId = sharedPreferences.getString(KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID, null);
        String address = sharedPreferences.getString(KEY_CAR_PICKUP_ADDRESS, null);

        return new CarSearchLocationParams.Builder()
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setIsCurrentLocationPlaceholder(isCurrentLocation)
                .setTimeZoneId(timeZoneId)
                .setAddress(address)
                .build();
    }

    /**
     * Always read from SUBMITTED_REQUEST. The live stores are never consulted for the page type.
     */
    public static DropoffType getCarSearchParamsPageType(Context context, DropoffType defaultValue) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, DropoffType.class, KEY_CAR_PAGE_TYPE, defaultValue);
    }

    /**
     * Bag counts are read only from SUBMITTED_REQUEST. The default is returned when the key was
     * never written.
     */
    public static int getCarryOnBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, defaultValue);
    }

    public static int getCheckedBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, defaultValue);
    }

    /**
     * Date, hour and minute are stored under three keys and must all be present. -1 marks a
     * missing hour or minute. For example, date D with hour 14 and minute 30 gives D at 14:30.
     */
    private static LocalDateTime getDateTimeInternal(Context context, ParamsStorageType paramsStorageType, String keyDate,
                                                     String keyHour, String minuteKey, LocalDateTime defaultValue) {
        String date = getSharedPreferences(context, paramsStorageType).getString(keyDate, null);
        int hour = getSharedPreferences(context, paramsStorageType).getInt(keyHour, -1);
        int minute = getSharedPreferences(context, paramsStorageType).getInt(minuteKey, -1);
        // A partially written value (for example a date without an hour) falls back to the whole
        // default instead of guessing the missing part.
        if (date == null || hour == -1 || minute == -1) {
            return defaultValue;
        }

        // A date string that does not parse, or an hour or minute outside the ranges LocalTime
        // accepts (0-23, 0-59), throws here. The error is logged and the default is returned.
        try {
            return DateStrings.fromString(date).atTime(hour, minute);
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
            return defaultValue;
        }
    }

    /**
     * Enums are stored by constant name. Renaming or removing a constant makes older stored values
     * fail valueOf; those are logged and replaced by the default. Only IllegalArgumentException is
     * caught.
     */
    private static <T extends Enum<T>> T getEnumInternal(Context context, ParamsStorageType paramsStorageType,
                                                         Class<T> clazz, String key, T defaultValue) {
        String enumAsString = getSharedPreferences(context, paramsStorageType).getString(key, null);
        if (enumAsString == null) {
            return defaultValue;
        }

        try {
            return Enum.valueOf(clazz, enumAsString);
        } catch (IllegalArgumentException e) {
            KayakLogger.crashlytics(e);
            return defaultValue;
        }
    }

    /**
     * The cabin class falls back to the default when it is absent or names no current CabinClass
     * constant.
     */
    public static CabinClass getFlightCabinClass(Context context, ParamsStorageType paramsStorageType,
                                                 CabinClass defaultValue) {
        return getEnumInternal(context, paramsStorageType, CabinClass.class, KEY_FLIGHT_CABIN_CLASS, defaultValue);
    }

    public static LocalDate getFlightDepartureDate(Context context, ParamsStorageType paramsStorageType, LocalDate defaultValue) {
        return getLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE_DATE, defaultValue);
    }

    /**
     * The flex option falls back to the default when it is absent or names no current
     * DatePickerFlexibleDateOption constant.
     */
    public static DatePickerFlexibleDateOption getFlightDepartureFlex(Context context, ParamsStorageType paramsStorageType,
                                                                      DatePickerFlexibleDateOption defaultValue) {
        return getEnumInternal(context, paramsStorageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_DEPARTURE_FLEX, defaultValue);
    }

    /**
     * A destination needs a display name and at least one of airport code, API code, region ID or
     * free region ID. The city name is read before the check but is not required.
     */
    public static FlightSearchAirportParams getFlightDestination(Context context, ParamsStorageType paramsStorageType,
                                                                 FlightSearchAirportParams defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        String airportCode = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_AIRPORT_CODE, null);
        String airportApiCode = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_API_CODE, null);
        String regionId = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_REGION_ID, null);
        String freeRegionId = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_FREE_REGION_ID, null);
        String displayName = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_DISPLAY_NAME, null);
        String shortDisplayName = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME, null);
        String cityName = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_CITY_NAME, null);
        if (((airportCode == null) && (regionId == null) && (freeRegionId == null) && (airportApiCode == null)) || displayName == null) {
            return defaultValue;
        }

        String searchFormPrimary = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY, null);
        String searchFormSecondary = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY, null);
        String cityId = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_CITY_ID, null);
        boolean includeNearbyAirports = sharedPreferences.getBoolean(KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS, false);
        String timeZoneId = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_TIME_ZONE_ID, null);

        return new FlightSearchAirportParams.Builder()
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setCityName(cityName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setIncludeNearbyAirports(includeNearbyAirports)
                .setRegionId(regionId)
                .setFreeRegionId(freeRegionId)
                .setTimeZoneId(timeZoneId)
                .build();
    }

    /**
     * Only the submitted request is read. This returns null when no destination city ID was saved.
     */
    public static String getFlightDestinationCityId(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(KEY_FLIGHT_DESTINATION_CITY_ID, null);
    }

    /**
     * Legs are always read from SUBMITTED_REQUEST. This returns null when the leg is incomplete,
     * so callers must handle a missing leg at any index.
     */
    private static StreamingFlightSearchRequestLeg getFlightMulticityLeg(Context context, int legIndex) {
        ParamsStorageType paramsStorageType = ParamsStorageType.SUBMITTED_REQUEST;
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        // Per-leg keys are the base key with the index appended. For example, leg 2 reads
        // "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE2". Writers must
        // use the same concatenation.
        String originAirportCode = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE + legIndex, null);
        String originDisplayName = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME + legIndex, null);
        String originShortDisplayName = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME + legIndex, null);
        String originSearchFormPrimary = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY + legIndex, null);
        String originSearchFormSecondary = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY + legIndex, null);
        String destinationAirportCode = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE + legIndex, null);
        String destinationRegionId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID + legIndex, null);
        String destinationFreeRegionId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID + legIndex, null);
        String destinationDisplayName = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME + legIndex, null);
        String destinationShortDisplayName = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME + legIndex, null);
        String destinationSearchFormPrimary = sharedPreferences.getString(
                KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY + legIndex, null);
        String destinationSearchFormSecondary = sharedPreferences.getString(
                KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY + legIndex, null);

        // Both endpoints need an airport code and a display name. A destination that has only a
        // region ID is not enough for a multicity leg.
        if ((originAirportCode == null) || (originDisplayName == null) || (destinationAirportCode == null)
                || (destinationDisplayName == null)) {
            return null;
        }

        // The default passed is null, so an absent date surfaces as null and is caught by the
        // check below.
        LocalDate departureDate = getLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_MULTICITY_DEPARTURE_DATE + legIndex, null);
        // The default passed is null, so an absent or unrecognized flex name yields null and the
        // whole leg is dropped.
        DatePickerFlexibleDateOption departureFlex =
                getEnumInternal(context, paramsStorageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + legIndex,
                        null);

        if (departureDate == null || departureFlex == null) {
            return null;
        }

        String originCityId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID + legIndex, null);
        String destinationCityId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID + legIndex, null);
        boolean originIncludeNearbyAirports = sharedPreferences.getBoolean(KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS + legIndex, false);
        boolean destinationIncludeNearbyAirports = sharedPreferences
                .getBoolean(KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS + legIndex, false);
        String originTimeZoneId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID + legIndex, null);
        String destinationTimeZoneId = sharedPreferences.getString(KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID + legIndex, null);

        // The origin carries no region IDs. Only the destination restores region and free region
        // IDs.
        FlightSearchAirportParams origin = new FlightSearchAirportParams.Builder()
                .setAirportCode(originAirportCode)
                .setDisplayName(originDisplayName)
                .setShortDisplayName(originShortDisplayName)
                .setSearchFormPrimary(originSearchFormPrimary)
                .setSearchFormSecondary(originSearchFormSecondary)
                .setCityId(originCityId)
                .setIncludeNearbyAirports(originIncludeNearbyAirports)
                .setTimeZoneId(originTimeZoneId)
                .build();

        FlightSearchAirportParams destination = new FlightSearchAirportParams.Builder()
                .setAirportCode(destinationAirportCode)
                .setDisplayName(destinationDisplayName)
                .setShortDisplayName(destinationShortDisplayName)
                .setSearchFormPrimary(destinationSearchFormPrimary)
                .setSearchFormSecondary(destinationSearchFormSecondary)
                .setCityId(destinationCityId)
                .setRegionId(destinationRegionId)
                .setFreeRegionId(destinationFreeRegionId)
                .setIncludeNearbyAirports(destinationIncludeNearbyAirports)
                .setTimeZoneId(destinationTimeZoneId)
                .build();


        return new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex);
    }

}
