package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.serverproperties.StaysPropertyType;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategyUtils;
import j$.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads saved search parameters (hotels, packages, stays, flights and interstitials) from shared preferences.
 */
public class SearchParamsStorage {

    /**
     * Reset flags live in their own preferences file, apart from every ParamsStorageType file, so
     * clearing or rewriting saved search params leaves them untouched.
     */
    private static final String SHARED_PREFS_NAME_RESET_PARAMS = "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";

    /**
     * This prefix serves twice: it starts every key below, and it is the file-name prefix of
     * ParamsStorageType.SUBMITTED_REQUEST. Changing it renames both keys and file, so values saved
     * earlier would no longer be found.
     */
    private static final String SHARED_PREFS_COMBINED_SUBMITTED_PREFIX = "CombinedSearchParamsStorage.";
    private static final String KEY_RESET_CAR_SEARCH_PARAMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_RESET_CAR_SEARCH_PARAMS";
    private static final String KEY_RESET_FLIGHT_SEARCH_PARAMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_RESET_FLIGHT_SEARCH_PARAMS";
    private static final String KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS";
    private static final String KEY_RESET_HOTEL_SEARCH_PARAMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_RESET_HOTEL_SEARCH_PARAMS";
    private static final String KEY_RESET_PACKAGE_SEARCH_PARAMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_RESET_PACKAGE_SEARCH_PARAMS";

    //The prefix is taken from within the type object
    private static final String SHARED_PREFS_NAME_COMBINED_SEARCH_PARAMS_A33_SUFFIX = "NAME_SHARED_PREFS_A33";

    /**
     * The tab is read only from the SUBMITTED_REQUEST file, never from a live store.
     */
    private static final String KEY_TAB = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_TAB";

    // Flight Keys
    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_FLIGHT_TRANSPORTATION_TYPE";
    private static final String KEY_FLIGHT_DESTINATION_TYPE_EXPLORE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_FLIGHT_DESTINATION_TYPE_EXPLORE";
    private static final String KEY_FLIGHT_RETURN_FLEX = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_FLIGHT_RETURN_FLEX";
    private static final String KEY_FLIGHT_RETURN_DATE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_FLIGHT_RETURN_DATE";

    // Hotel Keys
    private static final String KEY_HOTEL_LOCATION_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_HOTEL_LOCATION_CITY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_CITY_NAME";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_CODE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_AIRPORT_CODE";
    private static final String KEY_HOTEL_LOCATION_CITY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_CITY_ID";
    private static final String KEY_HOTEL_LOCATION_REGION_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_FREE_REGION_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_FREE_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_NUM_ROOMS";
    private static final String KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID";
    private static final String KEY_HOTEL_LOCATION_COUNTRY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_COUNTRY_ID";
    private static final String KEY_HOTEL_LOCATION_HOTEL_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_HOTEL_ID";
    private static final String KEY_HOTEL_LOCATION_LANDMARK_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_LANDMARK_ID";
    private static final String KEY_HOTEL_LOCATION_TIME_ZONE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_TIME_ZONE_ID";
    private static final String KEY_HOTEL_LOCATION_PLACE_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_PLACE_NAME";
    private static final String KEY_HOTEL_LOCATION_PLACE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_PLACE_ID";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_BASE_ADDRESS";
    private static final String KEY_HOTEL_CHILDREN = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_CHILD_AGES = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_CHILD_AGES";
    // Package Keys
    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_AIRPORT_CODE";
    private static final String KEY_PACKAGE_ORIGIN_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_DISPLAY_NAME";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_ORIGIN_CITY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_CITY_ID";
    private static final String KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_PACKAGE_ORIGIN_TIME_ZONE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_DESTINATION_CODE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_DESTINATION_CODE";
    private static final String KEY_PACKAGE_DESTINATION_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_DESTINATION_CITY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_CITY_ID";
    private static final String KEY_PACKAGE_DESTINATION_AIRPORT_CODE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_AIRPORT_CODE";
    private static final String KEY_PACKAGE_DESTINATION_HOTEL_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_HOTEL_ID";
    private static final String KEY_PACKAGE_DESTINATION_REGION_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_FREE_REGION_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_FREE_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID";
    private static final String KEY_PACKAGE_DESTINATION_COUNTRY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_COUNTRY_ID";
    private static final String KEY_PACKAGE_DESTINATION_LANDMARK_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_LANDMARK_ID";
    private static final String KEY_PACKAGE_DESTINATION_CITY_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_CITY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_TIME_ZONE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_PACKAGE_START_DATE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_START_DATE";
    private static final String KEY_PACKAGE_END_DATE = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_END_DATE";
    private static final String KEY_PACKAGE_ADULTS = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_ADULTS";
    private static final String KEY_PACKAGE_CHILD1 = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_CHILD2 = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD3 = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_CHILD3";
    private static final String KEY_PACKAGE_FLEX = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_PACKAGE_FLEX";

    /**
     * Read only from the SUBMITTED_REQUEST file. It is 0 until a search has been stored.
     */
    private static final String KEY_LATEST_SEARCH_TIMESTAMP = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_LATEST_SEARCH_TIMESTAMP";

    // Stays Keys
    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_STAYS_CITY_ID_FOR_BUZZ";
    private static final String KEY_STAYS_PLACE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_STAYS_PLACE_ID";
    private static final String KEY_STAYS_PROPERTY_TYPES = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_STAYS_PROPERTY_TYPES";
    private static final String KEY_STAYS_PINNED_STAY_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_STAYS_PINNED_STAY_ID";

    /**
     * Returns defaultChildAges only when nothing is saved. Once a value exists, the result is a
     * new list whose entries may be null.
     */
    public static List<String> getHotelChildAges(Context context, ParamsStorageType paramsStorageType, List<String> defaultChildAges) {
        List<String> childAges = null;
        String savedChildAges = getSharedPreferences(context, paramsStorageType).getString(KEY_HOTEL_CHILD_AGES, null);
        if (savedChildAges != null) {
            childAges = new ArrayList<>();
            // String.split drops trailing empty entries, so an empty slot after the last age is
            // lost and does not become null. An empty saved string yields one empty entry, so the
            // result is a single null.
            for (String childAge : savedChildAges.split("\\x2C")) {
                // Missing or empty entries are kept as null
                if (!"MISSING".equals(childAge) && !childAge.isEmpty()) {
                    childAges.add(childAge);
                } else {
                    childAges.add(null);
                }
            }
        }
        return childAges != null ? childAges : defaultChildAges;
    }

    public static int getHotelChildren(Context context, ParamsStorageType paramsStorageType, int defaultChildren) {
        // -1 marks "never saved". Any stored negative value is also treated as unset and replaced
        // by the default.
        int children = getSharedPreferences(context, paramsStorageType).getInt(KEY_HOTEL_CHILDREN, -1);
        return children < 0 ? defaultChildren : children;
    }

    /**
     * There is no range check here. A stored 0 or a negative count is returned as is, and the
     * default is used only when the key is absent.
     */
    public static int getHotelNumRooms(Context context, ParamsStorageType paramsStorageType, int defaultNumRooms) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_HOTEL_LOCATION_NUM_ROOMS, defaultNumRooms);
    }

    /**
     * Interstitial payloads are always read from the SUBMITTED_REQUEST file, whatever store the
     * caller uses elsewhere. The result is null when nothing is saved.
     */
    public static String getInterstitialData(Context context, InterstitialType interstitialType) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(interstitialType.getKey(), null);
    }

    public static long getLatestSearchTimestamp(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getLong(KEY_LATEST_SEARCH_TIMESTAMP, 0L);
    }

    /**
     * Two cases fall back to defaultDate: an absent key, silently, and an unparsable string, which
     * is first reported to crashlytics. A corrupt date therefore never escapes as an exception.
     */
    private static LocalDate getLocalDateInternal(Context context, ParamsStorageType paramsStorageType, String key, LocalDate defaultDate) {
        String dateString = getSharedPreferences(context, paramsStorageType).getString(key, null);
        if (dateString != null) {
            try {
                return DateStrings.fromString(dateString);
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
                return defaultDate;
            }
        }
        return defaultDate;
    }

    public static int getPackageAdults(Context context, ParamsStorageType paramsStorageType, int defaultAdults) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_ADULTS, defaultAdults);
    }

    public static int getPackageChild1(Context context, ParamsStorageType paramsStorageType, int defaultChild1) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD1, defaultChild1);
    }

    public static int getPackageChild2(Context context, ParamsStorageType paramsStorageType, int defaultChild2) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD2, defaultChild2);
    }

    public static int getPackageChild3(Context context, ParamsStorageType paramsStorageType, int defaultChild3) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD3, defaultChild3);
    }

    /**
     * Restores a destination only if a display name exists and at least one of city, airport,
     * region, free region, neighborhood or country id is saved. A destination with only a hotel id
     * or landmark id falls back to the default, although those ids are restored when another id is
     * present.
     */
    public static PackageSearchDestinationParams getPackageDestination(Context context, ParamsStorageType paramsStorageType, PackageSearchDestinationParams defaultPackageSearchDestinationParams) {
        SharedPreferences sharedPrefs = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_DISPLAY_NAME, null);
        if (displayName == null) {
            return defaultPackageSearchDestinationParams;
        }
        String cityId = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_CITY_ID, null);
        String airportCode = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_AIRPORT_CODE, null);
        String _regionId = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_REGION_ID, null);
        String freeRegionId = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_FREE_REGION_ID, null);
        String neighborhoodId = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID, null);
        String countryId = sharedPrefs.getString(KEY_PACKAGE_DESTINATION_COUNTRY_ID, null);
        if (cityId != null || airportCode != null || _regionId != null || freeRegionId != null || neighborhoodId != null || countryId != null) {
            return new PackageSearchDestinationParams.Builder()
                    .setDestinationCode(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_DESTINATION_CODE, null))
                    .setDisplayName(displayName)
                    .setShortDisplayName(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME, null))
                    .setSearchFormPrimary(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY, null))
                    .setSearchFormSecondary(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY, null))
                    .setCityId(cityId)
                    .setAirportCode(airportCode)
                    .setHotelId(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_HOTEL_ID, null))
                    .setLandmarkId(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_LANDMARK_ID, null))
                    .setRegionId(_regionId)
                    .setFreeRegionId(freeRegionId)
                    .setNeighborhoodId(neighborhoodId)
                    .setCountryId(countryId)
                    .setCityName(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_CITY_NAME, null))
                    .setTimeZoneId(sharedPrefs.getString(KEY_PACKAGE_DESTINATION_TIME_ZONE_ID, null)).build();
        }
        return defaultPackageSearchDestinationParams;
    }

    /**
     * Both dates must parse, or the default is returned. With dates but no saved flex string the
     * result is an exact-dates strategy over that range, so a missing flex value never discards
     * the dates.
     */
    public static PackageFlexDateStrategy getPackageFlex(Context context, ParamsStorageType paramsStorageType, PackageFlexDateStrategy defaultPackageFlexDateStrategy) {
        LocalDate startDate = getLocalDateInternal(context, paramsStorageType, KEY_PACKAGE_START_DATE, null);
        LocalDate endDate = getLocalDateInternal(context, paramsStorageType, KEY_PACKAGE_END_DATE, null);
        if (startDate == null || endDate == null) {
            return defaultPackageFlexDateStrategy;
        }
        DateRange dateRange = DateRange.create(startDate, endDate);
        String flexString = getSharedPreferences(context, paramsStorageType).getString(KEY_PACKAGE_FLEX, null);
        if (flexString == null) {
            return new ExactDatesStrategy(dateRange);
        }
        return PackageFlexDateStrategyUtils.fromExternalForm(flexString, dateRange);
    }

    /**
     * Requires both airport code and display name. The other fields are optional, and
     * include-nearby-airports is false when not saved.
     */
    public static PackageSearchOriginParams getPackageOrigin(Context context, ParamsStorageType paramsStorageType, PackageSearchOriginParams defaultPackageSearchOriginParams) {
        SharedPreferences sharedPrefs = getSharedPreferences(context, paramsStorageType);
        String airportCode = sharedPrefs.getString(KEY_PACKAGE_ORIGIN_AIRPORT_CODE, null);
        String displayName = sharedPrefs.getString(KEY_PACKAGE_ORIGIN_DISPLAY_NAME, null);
        if (airportCode == null || displayName == null) {
            return defaultPackageSearchOriginParams;
        }
        return new PackageSearchOriginParams.Builder()
                .setAirportCode(airportCode)
                .setDisplayName(displayName)
                .setShortDisplayName(sharedPrefs.getString(KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME, null))
                .setSearchFormPrimary(sharedPrefs.getString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY, null))
                .setSearchFormSecondary(sharedPrefs.getString(KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY, null))
                .setCityId(sharedPrefs.getString(KEY_PACKAGE_ORIGIN_CITY_ID, null))
                .setIncludeNearbyAirports(sharedPrefs.getBoolean(KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS, false))
                .setTimeZoneId(sharedPrefs.getString(KEY_PACKAGE_ORIGIN_TIME_ZONE_ID, null)).build();
    }

    public static String getSearchTab(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(KEY_TAB, null);
    }

    /**
     * Returns defaultStayId only when the key is absent. A stored empty string is returned as is.
     */
    public static String getStaysPinnedStayId(Context context, ParamsStorageType paramsStorageType, String defaultStayId) {
        return getSharedPreferences(context, paramsStorageType).getString(KEY_STAYS_PINNED_STAY_ID, defaultStayId);
    }

    /**
     * Once the key exists, the result is never the default. JSON that is unreadable or not an
     * array gives an empty list. An element missing filterKey, title or groupId is skipped, and
     * the rest are kept. A missing imageUrl becomes an empty string through optString.
     */
    public static List<StaysPropertyType> getStaysPropertyTypes(Context context, ParamsStorageType paramsStorageType, List<StaysPropertyType> defaultStaysPropertyTypes) {
        List<StaysPropertyType> propertyTypeList = null;
        String savedPropertyTypeJson = getSharedPreferences(context, paramsStorageType).getString(KEY_STAYS_PROPERTY_TYPES, null);
        if (savedPropertyTypeJson != null) {
            propertyTypeList = new ArrayList<>();
            try {
                // The cast throws ClassCastException for a JSON object or scalar. The outer catch
                // turns that into an empty list.
                JSONArray propertyTypeJsonList = (JSONArray) new JSONTokener(savedPropertyTypeJson).nextValue();
                for (int i = 0; i < propertyTypeJsonList.length(); i++) {
                    try {
                        JSONObject propertyTypeJson = propertyTypeJsonList.getJSONObject(i);
                        propertyTypeList.add(new StaysPropertyType(propertyTypeJson.getString("filterKey"), propertyTypeJson.getString("title"), propertyTypeJson.getString("groupId"), propertyTypeJson.optString("imageUrl")));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return propertyTypeList != null ? propertyTypeList : defaultStaysPropertyTypes;
    }

    /**
     * Needs display name and primary search form, plus at least one non-null location id. The type
     * is then chosen by the precedence below, and the default is returned if any of these is
     * missing.
     */
    public static StaysSearchRequestLocation getStaysSearchLocation(Context context, ParamsStorageType paramsStorageType, StaysSearchRequestLocation defaultSearchLocation) {
        StaysSearchRequestLocationID locationID;
        SearchLocationType locationType;
        SharedPreferences sharedPrefs = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPrefs.getString(KEY_HOTEL_LOCATION_DISPLAY_NAME, null);
        String primarySearchForm = sharedPrefs.getString(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY, null);
        if (displayName == null || primarySearchForm == null) {
            return defaultSearchLocation;
        }
        String cityId = sharedPrefs.getString(KEY_HOTEL_LOCATION_CITY_ID, null);
        String airportCode = sharedPrefs.getString(KEY_HOTEL_LOCATION_AIRPORT_CODE, null);
        String regionId = sharedPrefs.getString(KEY_HOTEL_LOCATION_REGION_ID, null);
        String freeRegionId = sharedPrefs.getString(KEY_HOTEL_LOCATION_FREE_REGION_ID, null);
        String neighborhoodId = sharedPrefs.getString(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID, null);
        String countryId = sharedPrefs.getString(KEY_HOTEL_LOCATION_COUNTRY_ID, null);
        String hotelId = sharedPrefs.getString(KEY_HOTEL_LOCATION_HOTEL_ID, null);
        String landmarkId = sharedPrefs.getString(KEY_HOTEL_LOCATION_LANDMARK_ID, null);
        String baseAddress = sharedPrefs.getString(KEY_HOTEL_LOCATION_BASE_ADDRESS, null);
        String staysPlaceId = sharedPrefs.getString(KEY_STAYS_PLACE_ID, null);
        // This check is on null, while the precedence below tests for empty. If every id is saved
        // as an empty string, this check passes and the location resolves to CITY with an empty
        // id.
        if (cityId == null && airportCode == null && regionId == null && freeRegionId == null && neighborhoodId == null && countryId == null && hotelId == null && landmarkId == null && baseAddress == null && staysPlaceId == null) {
            return defaultSearchLocation;
        }
        // Later non-empty ids take precedence over earlier ones; an airport code wins over all
        locationType = SearchLocationType.CITY;
        // A null cityId becomes an empty id, so the CITY fallback always carries a non-null id.
        // For example, only hotelId "h1" saved gives STAY with "h1". If neighborhoodId and hotelId
        // are both saved, STAY wins because it is tested later.
        StaysSearchRequestLocationIDSimple simpleLocationID = new StaysSearchRequestLocationIDSimple(cityId == null ? "" : cityId);
        if (!TextUtils.isEmpty(staysPlaceId)) {
            locationType = SearchLocationType.PLACE_ID;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(staysPlaceId);
        }
        if (!TextUtils.isEmpty(neighborhoodId)) {
            locationType = SearchLocationType.NEIGHBORHOOD;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(neighborhoodId);
        }
        if (!TextUtils.isEmpty(landmarkId)) {
            locationType = SearchLocationType.LANDMARK;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(landmarkId);
        }
        if (!TextUtils.isEmpty(regionId)) {
            locationType = SearchLocationType.REGION;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(regionId);
        }
        if (!TextUtils.isEmpty(freeRegionId)) {
            locationType = SearchLocationType.FREE_REGION;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(freeRegionId);
        }
        if (!TextUtils.isEmpty(countryId)) {
            locationType = SearchLocationType.COUNTRY;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(countryId);
        }
        if (!TextUtils.isEmpty(baseAddress)) {
            locationType = SearchLocationType.ADDRESS;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(baseAddress);
        }
        if (!TextUtils.isEmpty(hotelId)) {
            locationType = SearchLocationType.STAY;
            simpleLocationID = new StaysSearchRequestLocationIDSimple(hotelId);
        }
        // The airport branch alone builds an airport id, paired with the saved API code, which may
        // be null. It overrides every simple id chosen above.
        if (!TextUtils.isEmpty(airportCode)) {
            locationType = SearchLocationType.AIRPORT;
            locationID = new StaysSearchRequestLocationIDAirport(airportCode, sharedPrefs.getString(KEY_HOTEL_LOCATION_AIRPORT_API_CODE, null));
        } else {
            locationID = simpleLocationID;
        }
        StaysSearchRequestLocation searchLocation = new StaysSearchRequestLocation(displayName,
                sharedPrefs.getString(KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME, null),
                primarySearchForm,
                sharedPrefs.getString(KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY, null),
                sharedPrefs.getString(KEY_HOTEL_LOCATION_PLACE_NAME, null),
                sharedPrefs.getString(KEY_HOTEL_LOCATION_PLACE_ID, null),
                sharedPrefs.getString(KEY_HOTEL_LOCATION_TIME_ZONE_ID, null),
                sharedPrefs.getString(KEY_HOTEL_LOCATION_CITY_NAME, null),
                locationType,
                locationID,
                sharedPrefs.getString(KEY_STAYS_CITY_ID_FOR_BUZZ, null));
        return searchLocation;
    }

    /**
     * Same rules as getStaysPropertyTypes: once the key exists, bad JSON gives an empty map rather
     * than the default. Entries are keyed by filterKey, so a duplicate filterKey keeps the last
     * title.
     */
    public static HashMap<String, String> getTransportationTypeList(Context context, ParamsStorageType paramsStorageType, HashMap<String, String> defaultTransportationTypeList) {
        HashMap<String, String> propertyTypeList = null;
        String savedPropertyTypeJson = getSharedPreferences(context, paramsStorageType).getString(KEY_FLIGHT_TRANSPORTATION_TYPE, null);
        if (savedPropertyTypeJson != null) {
            propertyTypeList = new HashMap<>();
            try {
                JSONArray propertyTypeJsonList = (JSONArray) new JSONTokener(savedPropertyTypeJson).nextValue();
                for (int i = 0; i < propertyTypeJsonList.length(); i++) {
                    try {
                        JSONObject propertyTypeJson = propertyTypeJsonList.getJSONObject(i);
                        propertyTypeList.put(propertyTypeJson.getString("filterKey"), propertyTypeJson.getString("title"));
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return propertyTypeList != null ? propertyTypeList : defaultTransportationTypeList;
    }

    /**
     * False when the flag was never saved.
     */
    public static boolean isFlightDestinationExplore(Context context, ParamsStorageType paramsStorageType) {
        return getSharedPreferences(context, paramsStorageType).getBoolean(KEY_FLIGHT_DESTINATION_TYPE_EXPLORE, false);
    }

    public static boolean isResetCarParams(Context context) {
        return isResetParams(context, KEY_RESET_CAR_SEARCH_PARAMS);
    }

    public static boolean isResetFlightParams(Context context) {
        return isResetParams(context, KEY_RESET_FLIGHT_SEARCH_PARAMS);
    }

    public static boolean isResetGroundTransportationParams(Context context) {
        return isResetParams(context, KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS);
    }

    public static boolean isResetHotelParams(Context context) {
        return isResetParams(context, KEY_RESET_HOTEL_SEARCH_PARAMS);
    }

    public static boolean isResetPackageParams(Context context) {
        return isResetParams(context, KEY_RESET_PACKAGE_SEARCH_PARAMS);
    }

    /**
     * Reads the separate reset file, not a ParamsStorageType file. A missing flag means no reset.
     */
    private static boolean isResetParams(Context context, String key) {
        return getSharedPreferences(context, SHARED_PREFS_NAME_RESET_PARAMS).getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * read right after sees the removal.
     */
    public static void removeFlightReturnDate(Context context, ParamsStorageType paramsStorageType) {
        getSharedPreferences(context, paramsStorageType).edit().remove(KEY_FLIGHT_RETURN_DATE).apply();
    }

    public static void removeFlightReturnFlex(Context context, ParamsStorageType paramsStorageType) {
        getSharedPreferences(context, paramsStorageType).edit().remove(KEY_FLIGHT_RETURN_FLEX).apply();
    }

    /**
     * Each store is its own preferences file named prefix + suffix. For example, SUBMITTED_REQUEST
     * maps to "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". LIVE_STORE_CARS has no dot, so
     * its file is "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Editing any prefix or the suffix
     * points at a different file, and earlier saved data would not be read.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");

        /**
         * The key constants are shared by all stores. Only the file differs, so the same key read
         * through two types can hold different values.
         */
        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + SHARED_PREFS_NAME_COMBINED_SEARCH_PARAMS_A33_SUFFIX;
        }
    }

    /**
     * These keys are stored in the SUBMITTED_REQUEST file. They share its key prefix, so they must
     * not collide with the key constants above.
     */
    public enum InterstitialType {
        FLIGHT(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_FLIGHT_INTERSTITIAL"),
        MULTI_CITY_FLIGHT(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_MULTI_CITY_FLIGHT_INTERSTITIAL"),
        HOTEL(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_INTERSTITIAL"),
        CAR_SAME_DROP_OFF(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_CAR_INTERSTITIAL"),
        CAR_DIFF_DROP_OFF(SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL");

        private final String key;

        InterstitialType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file is created on first access, so reads on a fresh
     * install return the getter defaults.
     */
    private static SharedPreferences getSharedPreferences(Context context, String sharedPrefsName) {
        return context.getSharedPreferences(sharedPrefsName, 0);
    }

}
