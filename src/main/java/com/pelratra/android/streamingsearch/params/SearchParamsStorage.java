/*
 * Persists search form parameters for flights, multi-city flights, stays, cars, packages and
 * ground transfers in Android SharedPreferences and rebuilds typed parameter objects from them. A
 * ParamsStorageType picks one preferences file: either the last submitted request or one live
 * store per vertical. Key names are the same in every file, so the same getter reads different
 * data depending on the type passed in. Getters fall back to the caller's default when required
 * fields are absent or a stored string fails to parse, and the location savers remove their whole
 * key group when given null. A separate preferences file holds per-vertical reset flags, which
 * each clear*LiveStore method sets after wiping that vertical's live store.
 */
package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.serverproperties.CarClassType;
import com.pelratra.android.serverproperties.StaysPropertyType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategyUtils;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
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
     * Plain tab identifiers with no class prefix, public so other code can share the exact
     * strings. getSearchTab returns whatever string saveSearchTab stored, so matching it against
     * these values is left to the caller.
     */
    public static final String CARS_TAB_KEY = "cars";
    public static final String FLIGHTS_TAB_KEY = "flights";
    public static final String GROUND_TRANSPORTATION_TAB_KEY = "ground_transportation";
    public static final String HOTELS_TAB_KEY = "hotels";

    /**
     * Has the same text as the placeholder that saveHotelChildAges writes for a null or empty age
     * and that getHotelChildAges turns back into null.
     */
    private static final String HOTEL_CHILD_AGE_MISSING = "MISSING";

    // Every storage key shares this prefix.
    private static final String KEY_PREFIX = "CombinedSearchParamsStorage.";

    /**
     * Car keys split each location into one key per field. The date, hour and minute of pickup and
     * dropoff sit under separate keys, and getDateTimeInternal puts them back together. The same
     * key names are used in whichever preferences file the ParamsStorageType selects.
     */
    private static final String KEY_CAR_CLASS_TYPES = KEY_PREFIX + "KEY_CAR_CLASS_TYPES";
    private static final String KEY_CAR_DRIVER_AGE = KEY_PREFIX + "KEY_CAR_DRIVER_AGE";
    private static final String KEY_CAR_DROPOFF_ADDRESS = KEY_PREFIX + "KEY_CAR_DROPOFF_ADDRESS";
    /**
     * Holds the dropoff date as a DateStrings string written by saveCarDropoffDate. It is combined
     * with the hour and minute keys below only when all three are present.
     */
    private static final String KEY_CAR_DROPOFF_DATE = KEY_PREFIX + "KEY_CAR_DROPOFF_DATE";
    /**
     * Hour and minute are stored as separate ints by saveCarDropoffTime. If either is missing it
     * reads as -1 in getDateTimeInternal, and the caller's default is returned.
     */
    private static final String KEY_CAR_DROPOFF_HOUR = KEY_PREFIX + "KEY_CAR_DROPOFF_HOUR";
    private static final String KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_DROPOFF_LOCATION_CITY_ID = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_CITY_ID";
    private static final String KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME";
    /**
     * Written as true when the location is a current-location placeholder or carries a target
     * location (see saveCarDropoffLocation). A missing key reads back as false.
     */
    private static final String KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID = KEY_PREFIX + "KEY_CAR_DROPOFF_LOCATION_TIME_ZONE_ID";
    private static final String KEY_CAR_DROPOFF_MINUTE = KEY_PREFIX + "KEY_CAR_DROPOFF_MINUTE";
    /**
     * Stores the DropoffType constant name and is always kept in the SUBMITTED_REQUEST file,
     * whatever store the other car fields use.
     */
    private static final String KEY_CAR_PAGE_TYPE = KEY_PREFIX + "KEY_CAR_PAGE_TYPE";
    private static final String KEY_CAR_PICKUP_ADDRESS = KEY_PREFIX + "KEY_CAR_PICKUP_ADDRESS";
    private static final String KEY_CAR_PICKUP_DATE = KEY_PREFIX + "KEY_CAR_PICKUP_DATE";
    private static final String KEY_CAR_PICKUP_HOUR = KEY_PREFIX + "KEY_CAR_PICKUP_HOUR";
    private static final String KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_AIRPORT_CODE";
    private static final String KEY_CAR_PICKUP_LOCATION_CITY_ID = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_CITY_ID";
    private static final String KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_IS_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID = KEY_PREFIX + "KEY_CAR_PICKUP_LOCATION_TIME_ZONE_ID";
    private static final String KEY_CAR_PICKUP_MINUTE = KEY_PREFIX + "KEY_CAR_PICKUP_MINUTE";

    /**
     * Flight origin and destination keys. The origin is read back only if a display name and an
     * airport or API code exist, and the destination only if a display name and one of airport
     * code, API code, region id or free region id exist.
     */
    private static final String KEY_FLIGHT_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_ORIGIN_API_CODE = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_API_CODE";
    private static final String KEY_FLIGHT_ORIGIN_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_ORIGIN_CITY_NAME = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_CITY_NAME";
    private static final String KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_DESTINATION_API_CODE = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_API_CODE";
    private static final String KEY_FLIGHT_DESTINATION_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_CITY_NAME = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_CITY_NAME";
    private static final String KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY";
    /**
     * Single-trip departure date as a DateStrings string. KEY_FLIGHT_DEPARTURE further down holds
     * the identical text, and the saver uses that name while the getter uses this one, so both
     * address one stored entry.
     */
    private static final String KEY_FLIGHT_DEPARTURE_DATE = KEY_PREFIX + "KEY_FLIGHT_DEPARTURE_DATE";
    /**
     * Departure flexibility is stored as the DatePickerFlexibleDateOption constant name and parsed
     * back with Enum.valueOf in getEnumInternal.
     */
    private static final String KEY_FLIGHT_DEPARTURE_FLEX = KEY_PREFIX + "KEY_FLIGHT_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_DESTINATION_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_FREE_REGION_ID";
    /**
     * Boolean flag kept apart from the destination fields, so saveFlightDestination neither sets
     * nor clears it.
     */
    private static final String KEY_FLIGHT_DESTINATION_TYPE_EXPLORE = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_TYPE_EXPLORE";
    /**
     * Multi-city keys for submitted legs. The leg index is appended with no separator: leg 2's
     * origin airport code is stored under this constant followed by "2". Slots 0 to 5 are read and
     * written.
     */
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_DATE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX";
    /**
     * Cabin class is stored as the CabinClass constant name. A name that no longer exists falls
     * back to the default in getEnumInternal.
     */
    private static final String KEY_FLIGHT_CABIN_CLASS = KEY_PREFIX + "KEY_FLIGHT_CABIN_CLASS";
    /**
     * Bag counts are always read and written in SUBMITTED_REQUEST, never in a live store.
     */
    private static final String KEY_FLIGHT_CARRY_ON_BAGS_COUNT = KEY_PREFIX + "KEY_FLIGHT_CARRY_ON_BAGS_COUNT";
    private static final String KEY_FLIGHT_CHECKED_BAGS_COUNT = KEY_PREFIX + "KEY_FLIGHT_CHECKED_BAGS_COUNT";
    /**
     * Multi-city leg-builder keys hold draft legs in the LIVE_STORE_FLIGHTS file, again with the
     * leg index appended. Unlike submitted legs, a draft leg may lack an origin or destination.
     */
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE";
    /**
     * Time zone keys for the destination and multi-city ends. A missing entry reads as null and is
     * passed on to the builders as such.
     */
    private static final String KEY_FLIGHT_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "KEY_FLIGHT_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID = KEY_PREFIX + "KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID";

    /**
     * Same text as NAME_SHARED_PREFS_A33, which is the suffix getSharedPrefsName appends to each
     * storage type's prefix.
     */
    private static final String NAME_SHARED_PREFS =
            "NAME_SHARED_PREFS_A33";
    /**
     * Name of the separate preferences file for the reset flags. setResetParams writes through
     * this constant and isResetParams reads through SHARED_PREFS_NAME_RESET_PARAMS; the two hold
     * identical text and must stay equal for a written flag to be read back.
     */
    private static final String NAME_RESET_STORAGE_SHARED_PREFS =
            "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";

    /**
     * Selected search tab string, always in SUBMITTED_REQUEST.
     */
    private static final String KEY_TAB =
            "CombinedSearchParamsStorage.KEY_TAB";
    private static final String KEY_TAB_INDEX =
            "CombinedSearchParamsStorage.KEY_TAB_INDEX";

    /**
     * Reset flag keys live only in the reset preferences file, not in any ParamsStorageType file.
     * For that reason clear() leaves them untouched.
     */
    private static final String KEY_RESET_CAR_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS";
    private static final String KEY_RESET_FLIGHT_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS";
    private static final String KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS";
    private static final String KEY_RESET_HOTEL_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_HOTEL_SEARCH_PARAMS";
    private static final String KEY_RESET_PACKAGE_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_PACKAGE_SEARCH_PARAMS";

    /**
     * Start and end of the package flex strategy's reference date range. getPackageFlex needs both
     * before it reads the flex form.
     */
    private static final String KEY_PACKAGE_START_DATE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_START_DATE";
    private static final String KEY_PACKAGE_END_DATE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_END_DATE";

    /**
     * Holds the external form produced by PackageFlexDateStrategyUtils.toExternalForm. If it is
     * absent while both dates exist, getPackageFlex builds an ExactDatesStrategy.
     */
    private static final String KEY_PACKAGE_FLEX =
            "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX";

    /**
     * Package traveler counts are plain ints, returned as stored with no range check. The caller's
     * default applies only when a key is absent.
     */
    private static final String KEY_PACKAGE_ADULTS =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";
    private static final String KEY_PACKAGE_CHILD1 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_CHILD2 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD3 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";

    /**
     * Package destination keys. getPackageDestination needs the display name plus at least one of
     * city, airport, region, free region, neighborhood or country id. Hotel and landmark ids alone
     * are not enough.
     */
    private static final String KEY_PACKAGE_DESTINATION_REGION_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_FREE_REGION_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_FREE_REGION_ID";
    private static final String KEY_PACKAGE_DESTINATION_CITY_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_ID";
    private static final String KEY_PACKAGE_DESTINATION_CITY_NAME =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_CITY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_NEIGHBORHOOD_ID";
    private static final String KEY_PACKAGE_DESTINATION_HOTEL_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_HOTEL_ID";
    private static final String KEY_PACKAGE_DESTINATION_COUNTRY_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_COUNTRY_ID";
    private static final String KEY_PACKAGE_DESTINATION_LANDMARK_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_LANDMARK_ID";
    private static final String KEY_PACKAGE_DESTINATION_AIRPORT_CODE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_AIRPORT_CODE";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_DESTINATION_DESTINATION_CODE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DESTINATION_CODE";
    private static final String KEY_PACKAGE_DESTINATION_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_DESTINATION_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_DESTINATION_TIME_ZONE_ID";

    /**
     * Package origin keys. The origin is restored only when both airport code and display name are
     * stored.
     */
    private static final String KEY_PACKAGE_ORIGIN_CITY_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_CITY_ID";
    private static final String KEY_PACKAGE_ORIGIN_AIRPORT_CODE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_AIRPORT_CODE";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_PRIMARY";
    private static final String KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SEARCH_FORM_SECONDARY";
    private static final String KEY_PACKAGE_ORIGIN_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_DISPLAY_NAME";
    private static final String KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_SHORT_DISPLAY_NAME";
    private static final String KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_PACKAGE_ORIGIN_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ORIGIN_TIME_ZONE_ID";

    /**
     * Flight passenger-type counts. The adults key doubles as the marker for the whole group:
     * without it getFlightPtcParams returns the default even if other counts exist.
     */
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS";
    private static final String KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS";

    /**
     * Trip type is stored as a FlightTripType constant name in SUBMITTED_REQUEST.
     */
    private static final String KEY_FLIGHT_PAGE_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE";
    /**
     * Return flex and date can be removed on their own through removeFlightReturnFlex and
     * removeFlightReturnDate, for example when switching away from a round trip leaves no return
     * leg.
     */
    private static final String KEY_FLIGHT_RETURN_FLEX =
            "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX";
    private static final String KEY_FLIGHT_RETURN_DATE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE";

    /**
     * Holds a JSON array of objects with "filterKey" and "title". saveTransportationType always
     * writes it to SUBMITTED_REQUEST.
     */
    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE";

    /**
     * Stops filter is stored as a StopsFilterType constant name in SUBMITTED_REQUEST.
     */
    private static final String KEY_FLIGHT_STOPS_FILTER_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE";
    private static final String KEY_FLIGHT_ORIGIN_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID";

    /**
     * Check-in and check-out dates are DateStrings strings. A value that fails to parse falls back
     * to the caller's default.
     */
    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";
    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";

    /**
     * Adults, children and child ages are stored separately. The ages string holds one entry per
     * child, in order, joined by commas.
     */
    private static final String KEY_HOTEL_ADULTS =
            "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";
    private static final String KEY_HOTEL_CHILDREN =
            "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_CHILD_AGES =
            "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";
    /**
     * Hotel location id keys. saveStaysLocation keeps only the key that matches the location type
     * and removes the rest, and getStaysSearchLocation picks an id by a fixed precedence when
     * several are present.
     */
    private static final String KEY_HOTEL_LOCATION_REGION_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_FREE_REGION_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_CITY_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID";
    private static final String KEY_HOTEL_LOCATION_CITY_NAME =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME";
    private static final String KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID";
    private static final String KEY_HOTEL_LOCATION_HOTEL_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID";
    private static final String KEY_HOTEL_LOCATION_COUNTRY_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID";
    private static final String KEY_HOTEL_LOCATION_LANDMARK_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_CODE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_HOTEL_LOCATION_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID";
    /**
     * Room count, returned as stored with no lower bound.
     */
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";
    /**
     * Paired with the airport code key. It is written only for AIRPORT locations and read only
     * when an airport code is present.
     */
    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS";
    /**
     * Despite its name, this constant holds the same text as KEY_HOTEL_LOCATION_PLACE_NAME, and
     * KEY_HOTEL_LOCATION_OBJECT_ID below matches KEY_HOTEL_LOCATION_PLACE_ID. The stays save and
     * load methods refer to the PLACE_* names.
     */
    private static final String KEY_HOTEL_LOCATION_ENTITY_KEY =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME";
    private static final String KEY_HOTEL_LOCATION_OBJECT_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID";

    /**
     * Ground transfer keys. Departure and destination each keep a group of location fields, and
     * the date, hour and minute are stored apart and recombined by getDateTimeInternal.
     */
    private static final String KEY_GROUND_TRANSFER_TRAVELERS =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS";
    private static final String KEY_GROUND_TRANSFER_DATE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE";
    private static final String KEY_GROUND_TRANSFER_HOUR =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR";
    private static final String KEY_GROUND_TRANSFER_MINUTE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID";
    private static final String KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_CITY_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID";
    private static final String KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE";

    /**
     * Epoch milliseconds of the latest search, written by saveLatestSearchTimestamp. A value of 0
     * means none was saved.
     */
    private static final String KEY_LATEST_SEARCH_TIMESTAMP =
            "CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP";

    /**
     * Stays property types are stored as a JSON array of objects with filterKey, title, groupId
     * and an optional imageUrl.
     */
    private static final String KEY_STAYS_PROPERTY_TYPES =
            "CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES";
    private static final String KEY_STAYS_PINNED_STAY_ID =
            "CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID";
    /**
     * Extra city id passed straight through to StaysSearchRequestLocation. It is saved and cleared
     * together with the other location fields.
     */
    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ =
            "CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ";
    /**
     * Place id location key. The PLACE_ID branch of saveStaysLocation writes it and every other
     * branch removes it.
     */
    private static final String KEY_STAYS_PLACE_ID =
            "CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID";

    /**
     * Like the other public *_TAB_KEY constants, this key has no class prefix. Code outside this
     * class can compare against this exact value, so renaming the string affects more than
     * storage.
     */
    public static final String PACKAGES_TAB_KEY = "packages";

    /**
     * Suffix appended by ParamsStorageType.getSharedPrefsName, so every storage file name ends
     * with it. Changing it would point every type at a new, empty file.
     */
    private static final String NAME_SHARED_PREFS_A33 = "NAME_SHARED_PREFS_A33";

    /**
     * Holds the same text as NAME_RESET_STORAGE_SHARED_PREFS; isResetParams opens the reset file
     * through this name.
     */
    private static final String SHARED_PREFS_NAME_RESET_PARAMS = "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";

    /**
     * Equals KEY_PREFIX and the SUBMITTED_REQUEST file-name prefix. Here it builds the
     * interstitial and PLACE_* keys.
     */
    private static final String SHARED_PREFS_COMBINED_SUBMITTED_PREFIX = "CombinedSearchParamsStorage.";

    //The prefix is taken from within the type object
    private static final String SHARED_PREFS_NAME_COMBINED_SEARCH_PARAMS_A33_SUFFIX = "NAME_SHARED_PREFS_A33";
    /**
     * Receives StaysSearchRequestLocation.getEntityKey() on save and is passed back as the fifth
     * constructor argument on load.
     */
    private static final String KEY_HOTEL_LOCATION_PLACE_NAME = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_PLACE_NAME";
    /**
     * Receives getObjectID() on save and is passed back as the sixth constructor argument on load.
     */
    private static final String KEY_HOTEL_LOCATION_PLACE_ID = SHARED_PREFS_COMBINED_SUBMITTED_PREFIX + "KEY_HOTEL_LOCATION_PLACE_ID";

    /**
     * These three aliases hold the same text as the *_DEPARTURE_DATE keys above. Savers and
     * removers use them while getters use the longer names, so both refer to one stored entry.
     */
    private static final String KEY_FLIGHT_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE";
    private static final String KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE = "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE";

    /**
     * Same strings as the keys carried by InterstitialType, where the enum builds them from
     * SHARED_PREFS_COMBINED_SUBMITTED_PREFIX.
     */
    private static final String KEY_HOTEL_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_HOTEL_INTERSTITIAL";
    private static final String KEY_FLIGHT_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_FLIGHT_INTERSTITIAL";
    private static final String KEY_CAR_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_CAR_INTERSTITIAL";
    private static final String KEY_MULTI_CITY_FLIGHT_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_MULTI_CITY_FLIGHT_INTERSTITIAL";
    private static final String KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL = "CombinedSearchParamsStorage.KEY_CAR_DIFF_DROP_OFF_INTERSTITIAL";

    /**
     * Each constant names its own preferences file: the submitted request or the live store of one
     * vertical. Keys repeat across files, so the type passed in decides which copy is read or
     * written.
     */
    public enum ParamsStorageType {
        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");

        /**
         * Package-private and not final, so code in this package could reassign it and redirect a
         * type to another file.
         */
        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * Builds the file name by plain concatenation, for example LIVE_STORE_FLIGHTS gives
         * "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33". LIVE_STORE_CARS has no dot, so its
         * name is "CarsParamsLiveStorageNAME_SHARED_PREFS_A33". Changing a prefix leaves
         * previously stored data under the old name.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + NAME_SHARED_PREFS_A33;
        }
    }

    /**
     * Each constant carries its full preferences key. getInterstitialData and saveInterstitialData
     * use it in the SUBMITTED_REQUEST file.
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
     * Wipes all six ParamsStorageType files, one apply per file. The reset-flag file is not
     * touched, so previously set reset flags remain.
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
     * Empties the flights live store, then sets the flight reset flag in the reset file. The two
     * edits are applied separately, not as one transaction.
     */
    public static void clearFlightsParamsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS).edit().clear().apply();
        setResetFlightParams(context, true);
    }

    /**
     * Same pattern as clearFlightsParamsLiveStore for the stays live store and its reset flag.
     */
    public static void clearHotelsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_HOTELS).edit().clear().apply();
        setResetHotelParams(context, true);
    }

    /**
     * Same pattern for the cars live store. The file is "CarsParamsLiveStorage" plus the shared
     * suffix, with no dot.
     */
    public static void clearCarsLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_CARS).edit().clear().apply();
        setResetCarParams(context, true);
    }

    /**
     * Same pattern for the packages live store and its reset flag.
     */
    public static void clearPackagesLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_PACKAGES).edit().clear().apply();
        setResetPackageParams(context, true);
    }

    /**
     * Same pattern for the ground transfer live store and its reset flag.
     */
    public static void clearGroundTransferLiveStore(Context context) {
        getSharedPreferences(context, ParamsStorageType.LIVE_STORE_GROUND_TRANSFER).edit().clear().apply();
        setResetGroundTransportationParams(context, true);
    }

    /**
     * Parses the JSON array written by saveCarClassTypes. Only an absent key returns defaultValue.
     * A stored "[]" returns an empty list, and a string that fails to parse also returns an empty
     * list, because the list is created before parsing starts.
     */
    public static List<CarClassType> getCarClassTypes(Context context, ParamsStorageType paramsStorageType,
                                                      List<CarClassType> defaultValue) {
        List<CarClassType> carClassTypes = null;
        String carClassTypesString = getSharedPreferences(context, paramsStorageType).getString(KEY_CAR_CLASS_TYPES, null);
        if (carClassTypesString != null) {
            carClassTypes = new ArrayList<>();
            try {
                // The cast throws if the stored JSON is not an array. The outer catch swallows
                // that and leaves carClassTypes empty.
                JSONArray array = (JSONArray) new JSONTokener(carClassTypesString).nextValue();
                for (int i = 0; i < array.length(); i++) {
                    // Each element has its own try, so one bad entry (for example missing "title")
                    // is skipped without dropping the rest.
                    try {
                        JSONObject o = array.getJSONObject(i);
                        String filterKey = o.getString("filterKey");
                        String title = o.getString("title");
                        // optString returns an empty string when imageUrl is absent, whereas
                        // filterKey and title are required.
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
        // carClassTypes is null only when nothing was stored; in every other case the parsed list
        // wins, even if empty.
        return carClassTypes != null ? carClassTypes : defaultValue;
    }

    /**
     * Integer.MIN_VALUE stands for "not stored". A stored age equal to that value would also read
     * back as defaultValue.
     */
    public static Integer getCarDriverAge(Context context, ParamsStorageType paramsStorageType, Integer defaultValue) {
        int age = getSharedPreferences(context, paramsStorageType).getInt(KEY_CAR_DRIVER_AGE, Integer.MIN_VALUE);
        return age != Integer.MIN_VALUE ? Integer.valueOf(age) : defaultValue;
    }

    /**
     * Recombines the dropoff date, hour and minute saved by saveCarDropoffDate and
     * saveCarDropoffTime. If any of the three is missing, defaultValue is returned.
     */
    public static LocalDateTime getCarDropoffDateTime(Context context, ParamsStorageType paramsStorageType,
                                                      LocalDateTime defaultValue) {
        return getDateTimeInternal(context, paramsStorageType, KEY_CAR_DROPOFF_DATE, KEY_CAR_DROPOFF_HOUR, KEY_CAR_DROPOFF_MINUTE, defaultValue);
    }

    /**
     * Restores a dropoff location saved by saveCarDropoffLocation. It needs a display name and at
     * least one of city id or airport code, and every other field may be null.
     */
    public static CarSearchLocationParams getCarDropoffLocation(Context context, ParamsStorageType paramsStorageType,
                                                                CarSearchLocationParams defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_DISPLAY_NAME, null);
        // A null display name means nothing was saved, or the location was cleared with a null
        // save.
        if (displayName == null) {
            return defaultValue;
        }

        String cityId = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_CITY_ID, null);
        String airportCode = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_AIRPORT_CODE, null);

        // An address-only or placeholder location with neither city id nor airport code is not
        // restored; the default is returned instead.
        if (cityId == null && airportCode == null) {
            return defaultValue;
        }

        String shortDisplayName = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SHORT_DISPLAY_NAME, null);
        String searchFormPrimary = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_PRIMARY, null);
        String searchFormSecondary = sharedPreferences.getString(KEY_CAR_DROPOFF_LOCATION_SEARCH_FORM_SECONDARY, null);
        // Missing flag reads as false. The saver stores true when the location had a target
        // location, so the rebuilt object carries only the placeholder flag, not that target.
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

    /**
     * Pickup counterpart of getCarDropoffDateTime, reading the pickup date, hour and minute keys.
     */
    public static LocalDateTime getCarPickupDateTime(Context context, ParamsStorageType paramsStorageType,
                                                     LocalDateTime defaultValue) {
        return getDateTimeInternal(context, paramsStorageType, KEY_CAR_PICKUP_DATE, KEY_CAR_PICKUP_HOUR, KEY_CAR_PICKUP_MINUTE, defaultValue);
    }

    /**
     * Pickup counterpart of getCarDropoffLocation, with the same rules: a display name plus a city
     * id or airport code are required.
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
     * Always reads from SUBMITTED_REQUEST. An unknown stored name is logged and replaced by
     * defaultValue.
     */
    public static DropoffType getCarSearchParamsPageType(Context context, DropoffType defaultValue) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, DropoffType.class, KEY_CAR_PAGE_TYPE, defaultValue);
    }

    /**
     * Returns defaultValue only when the key is absent. A stored 0 is returned as 0.
     */
    public static int getCarryOnBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, defaultValue);
    }

    /**
     * Same lookup as getCarryOnBagsCount for checked bags.
     */
    public static int getCheckedBagsCount(Context context, int defaultValue) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, defaultValue);
    }

    /**
     * Shared by the car and ground transfer getters. It reads three keys and returns the date at
     * hour:minute, so stored 14 and 30 give that date at 14:30.
     */
    private static LocalDateTime getDateTimeInternal(Context context, ParamsStorageType paramsStorageType, String keyDate,
                                                     String keyHour, String minuteKey, LocalDateTime defaultValue) {
        String date = getSharedPreferences(context, paramsStorageType).getString(keyDate, null);
        // -1 marks a missing hour or minute. Since LocalTime hours run 0 to 23, a real value never
        // collides with it.
        int hour = getSharedPreferences(context, paramsStorageType).getInt(keyHour, -1);
        int minute = getSharedPreferences(context, paramsStorageType).getInt(minuteKey, -1);
        // All three parts must be present. For example, saveGroundTransferDepartureDateTime
        // removing the hour and minute makes this return the default even though the date is still
        // stored.
        if (date == null || hour == -1 || minute == -1) {
            return defaultValue;
        }

        // Parsing errors from DateStrings.fromString and out-of-range hours or minutes in atTime
        // are caught, logged to KayakLogger.crashlytics, and replaced by the default.
        try {
            return DateStrings.fromString(date).atTime(hour, minute);
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
            return defaultValue;
        }
    }

    /**
     * Maps a stored constant name back to an enum of clazz. An absent key returns the default
     * silently, while an unknown name, for example after a constant is renamed, is logged before
     * the default is returned.
     */
    private static <T extends Enum<T>> T getEnumInternal(Context context, ParamsStorageType paramsStorageType,
                                                         Class<T> clazz, String key, T defaultValue) {
        String enumAsString = getSharedPreferences(context, paramsStorageType).getString(key, null);
        if (enumAsString == null) {
            return defaultValue;
        }

        try {
            // Enum.valueOf matches the exact name() written by saveEnumInternal, so it is
            // case-sensitive.
            return Enum.valueOf(clazz, enumAsString);
        } catch (IllegalArgumentException e) {
            KayakLogger.crashlytics(e);
            return defaultValue;
        }
    }

    /**
     * Reads the CabinClass constant name through getEnumInternal from whichever store is passed.
     */
    public static CabinClass getFlightCabinClass(Context context, ParamsStorageType paramsStorageType,
                                                 CabinClass defaultValue) {
        return getEnumInternal(context, paramsStorageType, CabinClass.class, KEY_FLIGHT_CABIN_CLASS, defaultValue);
    }

    /**
     * Reads the key that saveFlightDepartureDate writes through its alias KEY_FLIGHT_DEPARTURE.
     */
    public static LocalDate getFlightDepartureDate(Context context, ParamsStorageType paramsStorageType, LocalDate defaultValue) {
        return getLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE_DATE, defaultValue);
    }

    /**
     * Flex option for the single departure date, read through getEnumInternal.
     */
    public static DatePickerFlexibleDateOption getFlightDepartureFlex(Context context, ParamsStorageType paramsStorageType,
                                                                      DatePickerFlexibleDateOption defaultValue) {
        return getEnumInternal(context, paramsStorageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_DEPARTURE_FLEX, defaultValue);
    }

    /**
     * Rebuilds the flight destination saved by saveFlightDestination. Every field, including
     * region ids and the API code, is passed to the builder, and absent fields stay null.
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
        // Example: a region-only destination (regionId set, airportCode null) with a display name
        // passes this check; a stored airport code with no display name does not.
        if (((airportCode == null) && (regionId == null) && (freeRegionId == null) && (airportApiCode == null)) || displayName == null) {
            return defaultValue;
        }

        String searchFormPrimary = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_PRIMARY, null);
        String searchFormSecondary = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_SEARCH_FORM_SECONDARY, null);
        String cityId = sharedPreferences.getString(KEY_FLIGHT_DESTINATION_CITY_ID, null);
        // A missing flag reads as false, the same value saveFlightDestination writes when the
        // destination excludes nearby airports.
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
     * Returns the raw city id from SUBMITTED_REQUEST, or null, without validating the rest of the
     * destination.
     */
    public static String getFlightDestinationCityId(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(KEY_FLIGHT_DESTINATION_CITY_ID, null);
    }

    /**
     * Reads submitted leg legIndex from SUBMITTED_REQUEST. It returns null unless the origin and
     * destination airport codes, both display names, the date and the flex are all present, and
     * null ends the scan in getFlightMulticityLegs.
     */
    private static StreamingFlightSearchRequestLeg getFlightMulticityLeg(Context context, int legIndex) {
        ParamsStorageType paramsStorageType = ParamsStorageType.SUBMITTED_REQUEST;
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        // Keys are the constant plus the index, so leg 0 uses "...ORIGIN_AIRPORT_CODE0" and leg 5
        // uses "...ORIGIN_AIRPORT_CODE5".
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

        // A destination that has a region id but no airport code fails here, so such a leg cannot
        // come back from the submitted store.
        if ((originAirportCode == null) || (originDisplayName == null) || (destinationAirportCode == null)
                || (destinationDisplayName == null)) {
            return null;
        }

        // Reads the same key that removeSavedFlightMulticityLegAtIndex removes through its
        // KEY_FLIGHT_MULTICITY_DEPARTURE alias.
        LocalDate departureDate = getLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_MULTICITY_DEPARTURE_DATE + legIndex, null);
        DatePickerFlexibleDateOption departureFlex =
                getEnumInternal(context, paramsStorageType, DatePickerFlexibleDateOption.class, KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX + legIndex,
                        null);

        // Date or flex that is missing or fails to parse makes the whole leg count as absent.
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

        // The origin is built without region or API codes, because saveFlightMulticityLeg stores
        // neither for origins.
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

        // Uses the four-argument constructor, unlike the builder path in
        // getFlightMulticityLegBuilder.
        return new StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex);
    }

    /**
     * Reads draft leg legIndex from LIVE_STORE_FLIGHTS. Only the departure date and flex are
     * required, and origin and destination become null when their required fields are missing, so
     * partly filled drafts survive.
     */
    private static StreamingFlightSearchRequestLeg.Builder getFlightMulticityLegBuilder(Context context, int legIndex) {
        ParamsStorageType storageType = ParamsStorageType.LIVE_STORE_FLIGHTS;
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        // These literal key strings equal the KEY_FLIGHT_MULTICITY_LEG_BUILDER_* constants used by
        // removeSavedFlightMulticityLegBuilderAtIndex. Editing one spelling without the other
        // would break that pairing.
        String originAirportCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + legIndex, null);
        // Read and passed to the origin builder if present; when the key is absent the builder
        // gets null.
        String originAirportApiCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE" + legIndex, null);
        String originDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + legIndex, null);
        String originShortDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + legIndex, null);
        String originSearchFormPrimary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + legIndex, null);
        String originSearchFormSecondary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + legIndex, null);

        String destinationAirportCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + legIndex, null);
        String destinationAirportApiCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE" + legIndex, null);
        String destinationRegionId = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + legIndex, null);
        String destinationFreeformRegionId = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + legIndex, null);
        String destinationDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + legIndex, null);
        String destinationShortDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + legIndex, null);
        String destinationSearchFormPrimary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + legIndex, null);
        String destinationSearchFormSecondary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + legIndex, null);
        LocalDate departureDate = getLocalDateInternal(
                context, storageType, "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + legIndex, null);
        DatePickerFlexibleDateOption departureFlex =
                getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + legIndex, null);

        // Null here tells getFlightMulticityLegBuilders that no more draft legs follow.
        if (departureDate == null || departureFlex == null) {
            return null;
        }
        StreamingFlightSearchRequestLeg.Builder builder = new StreamingFlightSearchRequestLeg.Builder();
        String originCityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + legIndex, null);
        // Origin requires both display name and airport code. Otherwise the draft keeps a null
        // origin, which saveFlightMulticityLegBuilder writes back as null fields.
        FlightSearchAirportParams origin = originDisplayName != null && originAirportCode != null ?
                new FlightSearchAirportParams.Builder()
                        .setAirportCode(originAirportCode)
                        .setAirportApiCode(originAirportApiCode)
                        .setDisplayName(originDisplayName)
                        .setShortDisplayName(originShortDisplayName)
                        .setSearchFormPrimary(originSearchFormPrimary)
                        .setSearchFormSecondary(originSearchFormSecondary)
                        .setCityId(originCityId)
                        .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + legIndex, false))
                        .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + legIndex, null))
                        .build() : null;
        String destinationCityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + legIndex,
                null);
        // Destination needs a display name plus any of airport code, region id or free region id.
        // This is looser than the submitted-leg reader, which insists on an airport code.
        FlightSearchAirportParams destination = destinationDisplayName != null && (destinationAirportCode != null || destinationRegionId != null || destinationFreeformRegionId != null) ?
                new FlightSearchAirportParams.Builder()
                        .setAirportCode(destinationAirportCode)
                        .setAirportApiCode(destinationAirportApiCode)
                        .setDisplayName(destinationDisplayName)
                        .setShortDisplayName(destinationShortDisplayName)
                        .setSearchFormPrimary(destinationSearchFormPrimary)
                        .setSearchFormSecondary(destinationSearchFormSecondary)
                        .setCityId(destinationCityId)
                        .setRegionId(destinationRegionId)
                        .setFreeRegionId(destinationFreeformRegionId)
                        .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + legIndex, false))
                        .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + legIndex, null))
                        .build() : null;
        // The builder is returned unbuilt, so the caller decides when the draft is complete.
        return builder
                .setOrigin(origin)
                .setDestination(destination)
                .setDepartureDate(departureDate)
                .setDepartureFlex(departureFlex);
    }

    /**
     * Collects up to six draft legs in index order, stopping at the first slot that yields null.
     * If no leg was found, defaultLegs is returned; the defaults are not merged with stored legs.
     */
    public static ArrayList<StreamingFlightSearchRequestLeg.Builder> getFlightMulticityLegBuilders(
            Context context, ArrayList<StreamingFlightSearchRequestLeg.Builder> defaultLegs) {
        ArrayList<StreamingFlightSearchRequestLeg.Builder> legs = new ArrayList<>();
        // Example: slots 0 and 1 hold legs, slot 2 is empty and slot 3 holds a leg. The loop
        // breaks at 2 and returns two legs, so slot 3 is never read.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg.Builder leg = getFlightMulticityLegBuilder(context, i);
            if (leg == null) {
                break;
            }
            legs.add(leg);
        }
        // Returning the caller's list object means later changes to the result also change
        // defaultLegs.
        return legs.isEmpty() ? defaultLegs : legs;
    }

    /**
     * Submitted-leg counterpart of getFlightMulticityLegBuilders, with the same six-slot limit,
     * the same stop at the first gap and the same fallback.
     */
    public static ArrayList<StreamingFlightSearchRequestLeg> getFlightMulticityLegs(
            Context context, ArrayList<StreamingFlightSearchRequestLeg> defaultLegs) {
        ArrayList<StreamingFlightSearchRequestLeg> legs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg leg = getFlightMulticityLeg(context, i);
            if (leg == null) {
                break;
            }
            legs.add(leg);
        }
        return legs.isEmpty() ? defaultLegs : legs;
    }

    /**
     * Rebuilds the origin saved by saveFlightOrigin from the given store. A display name and
     * either an airport code or an API code are required, and the remaining fields are optional.
     */
    public static FlightSearchAirportParams getFlightOrigin(
            Context context, ParamsStorageType storageType, FlightSearchAirportParams defaultParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        // Literal keys equal the KEY_FLIGHT_ORIGIN_* constants, which the two-argument
        // getFlightOriginCode uses.
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
        String airportApiCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", null);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", null);
        // Unlike the destination, the origin accepts no region ids: an origin with only a region
        // id returns defaultParams.
        if ((airportCode == null && airportApiCode == null) || displayName == null) {
            return defaultParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY", null);
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID", null);
        // The nearby-airports flag and time zone are read inline. A missing flag gives false and a
        // missing time zone gives null.
        return new FlightSearchAirportParams.Builder()
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setCityName(cityName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS", false))
                .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID", null))
                .build();
    }

    /**
     * Returns the raw origin airport code from SUBMITTED_REQUEST, or null. The overload below does
     * the same for any store.
     */
    public static String getFlightOriginCode(Context context) {
        ParamsStorageType storageType = ParamsStorageType.SUBMITTED_REQUEST;
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        return sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
    }

    /**
     * Restores passenger counts from the given store. Counts other than adults default to 0 when
     * absent, and the finished builder is passed defaultParams through buildSafe.
     */
    public static PtcParams getFlightPtcParams(Context context,
                                               ParamsStorageType storageType,
                                               PtcParams defaultParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        // Checks only the adults key, because saveFlightPtcParams always writes all seven counts
        // together.
        if (!sharedPreferences.contains("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS")) {
            return defaultParams;
        }
        // A stored adults value of 0 is kept as 0; the only fallback here is for a missing key.
        int adults = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS", 0);
        int students = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS", 0);
        int seniors = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS", 0);
        int youths = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS", 0);
        int children = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN", 0);
        int seatInfants = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS", 0);
        int lapInfants = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS", 0);
        return new PtcParams.PtcParamsBuilder()
                .setAdultsCount(adults)
                .setStudentsCount(students)
                .setSeniorsCount(seniors)
                .setYouthsCount(youths)
                .setChildrenCount(children)
                .setSeatInfantsCount(seatInfants)
                .setLapInfantsCount(lapInfants)
                .buildSafe(defaultParams);
    }

    /**
     * Reads the date written by saveFlightReturnDate. After removeFlightReturnDate this yields
     * defaultDate.
     */
    public static LocalDate getFlightReturnDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", defaultDate);
    }

    /**
     * Reads the return flex name. After removeFlightReturnFlex, or if the name is unknown,
     * defaultFlex is returned.
     */
    public static DatePickerFlexibleDateOption getFlightReturnFlex(
            Context context, ParamsStorageType storageType, DatePickerFlexibleDateOption defaultFlex) {
        return getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX", defaultFlex);
    }

    /**
     * Always reads the trip type from SUBMITTED_REQUEST, matching saveFlightSearchParamsPageType.
     */
    public static FlightTripType getFlightSearchParamsPageType(
            Context context, FlightTripType defaultPageType) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST,
                FlightTripType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE", defaultPageType);
    }

    /**
     * Always reads the stops filter from SUBMITTED_REQUEST, matching
     * saveFlightSearchParamsStopsFilterType.
     */
    public static StopsFilterType getFlightSearchParamsStopsFilterType(
            Context context, StopsFilterType defaultPageType) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST,
                StopsFilterType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE", defaultPageType);
    }

    /**
     * Recombines the ground transfer date, hour and minute through getDateTimeInternal. The
     * literals equal the KEY_GROUND_TRANSFER_* constants used by the saver.
     */
    public static LocalDateTime getGroundTransferDepartureDateTime(
            Context context, ParamsStorageType storageType, LocalDateTime defaultDateTime) {
        return getDateTimeInternal(context, storageType, "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE", defaultDateTime);
    }

    /**
     * Rebuilds the departure point saved by saveGroundTransferDeparture. It requires a display
     * name and at least one of city, airport, country or hotel id.
     */
    public static GroundTransferSearchParams getGroundTransportationDeparture(
            Context context,
            ParamsStorageType storageType,
            GroundTransferSearchParams defaultSearchParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME", null);
        // A missing display name means nothing was saved, or the departure was cleared with a null
        // save.
        if (displayName == null) {
            return defaultSearchParams;
        }
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID", null);
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE", null);
        String countryId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID", null);
        String hotelId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID", null);
        // The destination code and city name do not count here, so a location identified only by
        // those returns defaultSearchParams.
        if (cityId == null && airportCode == null && countryId == null && hotelId == null) {
            return defaultSearchParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME", null);
        String timeZoneId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME", null);
        // Optional fields are read only after validation and may be null in the built object.
        String destinationCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE", null);
        return new GroundTransferSearchParams.Builder()
                .setDestinationCode(destinationCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setHotelId(hotelId)
                .setCountryId(countryId)
                .setCityName(cityName)
                .setTimeZoneId(timeZoneId)
                .build();
    }

    /**
     * Mirror of getGroundTransportationDeparture for the destination keys, with the same
     * requirement: a display name plus a city, airport, hotel or country id.
     */
    public static GroundTransferSearchParams getGroundTransportationDestination(
            Context context,
            ParamsStorageType storageType,
            GroundTransferSearchParams defaultSearchParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME", null);
        if (displayName == null) {
            return defaultSearchParams;
        }
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_ID", null);
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE", null);
        String countryId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID", null);
        String hotelId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID", null);
        // Same id check as the departure; the order of the terms makes no difference.
        if (cityId == null && airportCode == null && hotelId == null && countryId == null) {
            return defaultSearchParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME", null);
        String timeZoneId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME", null);
        // Uses the constant here while the lines above use literals; both spell the same key.
        String destinationCode = sharedPreferences.getString(KEY_GROUND_TRANSFER_DESTINATION_DESTINATION_CODE, null);
        return new GroundTransferSearchParams.Builder()
                .setDestinationCode(destinationCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setHotelId(hotelId)
                .setCountryId(countryId)
                .setCityName(cityName)
                .setTimeZoneId(timeZoneId)
                .build();
    }

    /**
     * Returns the stored traveler count as is. defaultTravelersCount applies only when the key is
     * absent.
     */
    public static int getGroundTransportationTravelers(
            Context context, ParamsStorageType storageType, int defaultTravelersCount) {
        return getSharedPreferences(context, storageType).getInt("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS", defaultTravelersCount);
    }

    /**
     * Any stored value below 1 is treated as unset, so a saved 0 adults returns
     * defaultHotelAdults, while a saved 2 returns 2.
     */
    public static int getHotelAdults(Context context, ParamsStorageType storageType, int defaultHotelAdults) {
        int hotelAdults = getSharedPreferences(context, storageType).getInt("CombinedSearchParamsStorage.KEY_HOTEL_ADULTS", -1);
        return hotelAdults >= 1 ? hotelAdults : defaultHotelAdults;
    }

    /**
     * Parses check-in through getLocalDateInternal, so a bad string is logged and replaced by
     * defaultDate.
     */
    public static LocalDate getHotelCheckinDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE", defaultDate);
    }

    /**
     * Check-out counterpart of getHotelCheckinDate, with the same parsing and fallback.
     */
    public static LocalDate getHotelCheckoutDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE", defaultDate);
    }

    /**
     * Reverses saveHotelChildAges: one list slot per child, in stored order, with unset ages as
     * null. The default is returned only when no string was stored.
     */
    public static List<String> getHotelChildAges(Context context, ParamsStorageType paramsStorageType, List<String> defaultChildAges) {
        List<String> childAges = null;
        String savedChildAges = getSharedPreferences(context, paramsStorageType).getString(KEY_HOTEL_CHILD_AGES, null);
        if (savedChildAges != null) {
            childAges = new ArrayList<>();
            // The split pattern matches the comma separator written by saveHotelChildAges.
            // Example: stored "5,MISSING,8" yields ["5", null, "8"], three slots for three
            // children.
            for (String childAge : savedChildAges.split("\\x2C")) {
                // Missing or empty entries are kept as null
                if (!"MISSING".equals(childAge) && !childAge.isEmpty()) {
                    childAges.add(childAge);
                } else {
                    childAges.add(null);
                }
            }
        }
        // A stored string, even an empty one, always yields a list here, so defaultChildAges is
        // used only when the key is missing.
        return childAges != null ? childAges : defaultChildAges;
    }

    /**
     * Only negative values count as unset, so a stored 0 children is returned as 0, unlike
     * getHotelAdults, where 0 falls back.
     */
    public static int getHotelChildren(Context context, ParamsStorageType paramsStorageType, int defaultChildren) {
        int children = getSharedPreferences(context, paramsStorageType).getInt(KEY_HOTEL_CHILDREN, -1);
        return children < 0 ? defaultChildren : children;
    }

    /**
     * Returns the stored room count as is, including 0, with no range check.
     */
    public static int getHotelNumRooms(Context context, ParamsStorageType paramsStorageType, int defaultNumRooms) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_HOTEL_LOCATION_NUM_ROOMS, defaultNumRooms);
    }

    /**
     * Returns the string stored under the type's key in SUBMITTED_REQUEST, or null if none was
     * saved.
     */
    public static String getInterstitialData(Context context, InterstitialType interstitialType) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(interstitialType.getKey(), null);
    }

    /**
     * Returns 0 when saveLatestSearchTimestamp was never called, so callers can test for 0 to tell
     * "no search yet".
     */
    public static long getLatestSearchTimestamp(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getLong(KEY_LATEST_SEARCH_TIMESTAMP, 0L);
    }

    /**
     * Common date reader: null when the key is absent, otherwise DateStrings.fromString. Any
     * exception is logged and becomes defaultDate.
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

    /**
     * Adult count returned as stored, with defaultAdults only for a missing key.
     */
    public static int getPackageAdults(Context context, ParamsStorageType paramsStorageType, int defaultAdults) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_ADULTS, defaultAdults);
    }

    /**
     * Child slot counters 1 to 3 follow the same rule: stored value or the given default.
     */
    public static int getPackageChild1(Context context, ParamsStorageType paramsStorageType, int defaultChild1) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD1, defaultChild1);
    }

    /**
     * Same read rule for the second child slot.
     */
    public static int getPackageChild2(Context context, ParamsStorageType paramsStorageType, int defaultChild2) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD2, defaultChild2);
    }

    /**
     * Same read rule for the third child slot.
     */
    public static int getPackageChild3(Context context, ParamsStorageType paramsStorageType, int defaultChild3) {
        return getSharedPreferences(context, paramsStorageType).getInt(KEY_PACKAGE_CHILD3, defaultChild3);
    }

    /**
     * Rebuilds the package destination saved by savePackageDestination. It needs a display name
     * and one of six ids; the hotel and landmark ids are restored but do not satisfy the check
     * alone.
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
        // Example: a saved destination with only hotelId set and a display name fails this test
        // and falls through to the default below.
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
        // Reached when a display name exists but none of the six checked ids does.
        return defaultPackageSearchDestinationParams;
    }

    /**
     * Rebuilds the package date strategy from the reference start and end dates plus the flex
     * external form. Both dates are required, and the flex string only chooses the strategy type.
     */
    public static PackageFlexDateStrategy getPackageFlex(Context context, ParamsStorageType paramsStorageType, PackageFlexDateStrategy defaultPackageFlexDateStrategy) {
        LocalDate startDate = getLocalDateInternal(context, paramsStorageType, KEY_PACKAGE_START_DATE, null);
        LocalDate endDate = getLocalDateInternal(context, paramsStorageType, KEY_PACKAGE_END_DATE, null);
        // Dates that are missing or fail to parse return the default without reading the flex key.
        if (startDate == null || endDate == null) {
            return defaultPackageFlexDateStrategy;
        }
        DateRange dateRange = DateRange.create(startDate, endDate);
        String flexString = getSharedPreferences(context, paramsStorageType).getString(KEY_PACKAGE_FLEX, null);
        // With dates but no flex string, the dates are treated as exact.
        if (flexString == null) {
            return new ExactDatesStrategy(dateRange);
        }
        // Parsing of the external form is left to PackageFlexDateStrategyUtils, which receives the
        // stored date range.
        return PackageFlexDateStrategyUtils.fromExternalForm(flexString, dateRange);
    }

    /**
     * Rebuilds the package origin. Both the airport code and the display name are required, and
     * the other fields may be null.
     */
    public static PackageSearchOriginParams getPackageOrigin(Context context, ParamsStorageType paramsStorageType, PackageSearchOriginParams defaultPackageSearchOriginParams) {
        SharedPreferences sharedPrefs = getSharedPreferences(context, paramsStorageType);
        String airportCode = sharedPrefs.getString(KEY_PACKAGE_ORIGIN_AIRPORT_CODE, null);
        String displayName = sharedPrefs.getString(KEY_PACKAGE_ORIGIN_DISPLAY_NAME, null);
        // savePackageOrigin removes these keys for a null origin or one with a target location, so
        // those cases come back as the default.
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

    /**
     * Returns the tab string from SUBMITTED_REQUEST, or null before any save.
     */
    public static String getSearchTab(Context context) {
        return getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).getString(KEY_TAB, null);
    }

    /**
     * Returns defaultStayId when the key is absent. Saving null removes the key, because putString
     * with null acts as remove.
     */
    public static String getStaysPinnedStayId(Context context, ParamsStorageType paramsStorageType, String defaultStayId) {
        return getSharedPreferences(context, paramsStorageType).getString(KEY_STAYS_PINNED_STAY_ID, defaultStayId);
    }

    /**
     * Parses the JSON array written by saveStaysPropertyTypes. Entries missing filterKey, title or
     * groupId are skipped, and an unparseable string yields an empty list rather than the default.
     */
    public static List<StaysPropertyType> getStaysPropertyTypes(Context context, ParamsStorageType paramsStorageType, List<StaysPropertyType> defaultStaysPropertyTypes) {
        List<StaysPropertyType> propertyTypeList = null;
        String savedPropertyTypeJson = getSharedPreferences(context, paramsStorageType).getString(KEY_STAYS_PROPERTY_TYPES, null);
        if (savedPropertyTypeJson != null) {
            propertyTypeList = new ArrayList<>();
            try {
                JSONArray propertyTypeJsonList = (JSONArray) new JSONTokener(savedPropertyTypeJson).nextValue();
                for (int i = 0; i < propertyTypeJsonList.length(); i++) {
                    try {
                        JSONObject propertyTypeJson = propertyTypeJsonList.getJSONObject(i);
                        // imageUrl is optional and becomes an empty string through optString when
                        // absent.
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
     * Rebuilds the stays location written by saveStaysLocation. It needs a display name, a primary
     * search form line and at least one id, and it derives the location type from which id is
     * non-empty.
     */
    public static StaysSearchRequestLocation getStaysSearchLocation(Context context, ParamsStorageType paramsStorageType, StaysSearchRequestLocation defaultSearchLocation) {
        StaysSearchRequestLocationID locationID;
        SearchLocationType locationType;
        SharedPreferences sharedPrefs = getSharedPreferences(context, paramsStorageType);
        String displayName = sharedPrefs.getString(KEY_HOTEL_LOCATION_DISPLAY_NAME, null);
        String primarySearchForm = sharedPrefs.getString(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY, null);
        // Both checks are needed because the constructor below receives primarySearchForm
        // directly.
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
        // If all ten id keys are absent, the stored names alone cannot form a request, so the
        // default is returned.
        if (cityId == null && airportCode == null && regionId == null && freeRegionId == null && neighborhoodId == null && countryId == null && hotelId == null && landmarkId == null && baseAddress == null && staysPlaceId == null) {
            return defaultSearchLocation;
        }
        // Later non-empty ids take precedence over earlier ones; an airport code wins over all
        locationType = SearchLocationType.CITY;
        // CITY is the starting point. A null cityId becomes an empty id here, and it survives only
        // if every later check finds nothing. Each later non-empty id replaces the earlier choice.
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
        // Example: both regionId "r1" and hotelId "h7" are stored. The region branch picks REGION,
        // the hotel branch then overrides it, and the result is STAY with id "h7" unless an
        // airport code is present.
        if (!TextUtils.isEmpty(airportCode)) {
            locationType = SearchLocationType.AIRPORT;
            // Only the airport case uses the two-field id type. The API code may be null if it was
            // never saved.
            locationID = new StaysSearchRequestLocationIDAirport(airportCode, sharedPrefs.getString(KEY_HOTEL_LOCATION_AIRPORT_API_CODE, null));
        } else {
            locationID = simpleLocationID;
        }
        // The argument order must match the StaysSearchRequestLocation constructor: the PLACE_NAME
        // and PLACE_ID values fill the entity-key and object-id slots, in the same pairing that
        // saveStaysLocation writes them.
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
     * Rebuilds the filterKey-to-title map written by saveTransportationType. An unparseable string
     * yields an empty map, not the default.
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
                        // If two entries share a filterKey, the later one overwrites the earlier
                        // one in the map.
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
     * A missing flag reads as false. It is written only through saveFlightDestinationAsExplore.
     */
    public static boolean isFlightDestinationExplore(Context context, ParamsStorageType paramsStorageType) {
        return getSharedPreferences(context, paramsStorageType).getBoolean(KEY_FLIGHT_DESTINATION_TYPE_EXPLORE, false);
    }

    /**
     * Reads the car flag from the reset file. clearCarsLiveStore sets it to true, and
     * setResetCarParams can set either value.
     */
    public static boolean isResetCarParams(Context context) {
        return isResetParams(context, KEY_RESET_CAR_SEARCH_PARAMS);
    }

    /**
     * Flight reset flag, set by clearFlightsParamsLiveStore or setResetFlightParams.
     */
    public static boolean isResetFlightParams(Context context) {
        return isResetParams(context, KEY_RESET_FLIGHT_SEARCH_PARAMS);
    }

    /**
     * Ground transfer reset flag, set by clearGroundTransferLiveStore or
     * setResetGroundTransportationParams.
     */
    public static boolean isResetGroundTransportationParams(Context context) {
        return isResetParams(context, KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS);
    }

    /**
     * Stays reset flag, set by clearHotelsLiveStore or setResetHotelParams.
     */
    public static boolean isResetHotelParams(Context context) {
        return isResetParams(context, KEY_RESET_HOTEL_SEARCH_PARAMS);
    }

    /**
     * Package reset flag, set by clearPackagesLiveStore or setResetPackageParams.
     */
    public static boolean isResetPackageParams(Context context) {
        return isResetParams(context, KEY_RESET_PACKAGE_SEARCH_PARAMS);
    }

    /**
     * Opens the reset file by name rather than through ParamsStorageType, so clear() and the live
     * stores never touch these flags.
     */
    private static boolean isResetParams(Context context, String key) {
        return getSharedPreferences(context, SHARED_PREFS_NAME_RESET_PARAMS).getBoolean(key, false);
    }

    /**
     * Removes only the return date key, leaving the return flex in place.
     */
    public static void removeFlightReturnDate(Context context, ParamsStorageType paramsStorageType) {
        getSharedPreferences(context, paramsStorageType).edit().remove(KEY_FLIGHT_RETURN_DATE).apply();
    }

    /**
     * Removes only the return flex key, leaving the return date in place.
     */
    public static void removeFlightReturnFlex(Context context, ParamsStorageType paramsStorageType) {
        getSharedPreferences(context, paramsStorageType).edit().remove(KEY_FLIGHT_RETURN_FLEX).apply();
    }

    /**
     * Single point where files are opened. Mode 0 is Context.MODE_PRIVATE, so only this app can
     * read the file.
     */
    private static SharedPreferences getSharedPreferences(Context context, String sharedPrefsName) {
        return context.getSharedPreferences(sharedPrefsName, 0);
    }

    /**
     * Queues removal of every key saveFlightMulticityLeg writes for one slot. The caller owns the
     * editor and applies it once after all slots.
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
     * Queues removal of the draft-leg keys that saveFlightMulticityLegBuilder writes for one slot,
     * in the LIVE_STORE_FLIGHTS editor passed in.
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

    /**
     * Serializes class types into a JSON array of filterKey, title and optional imageUrl. A null
     * list stores null, which removes the key so the getter returns its default; an empty list
     * stores "[]".
     */
    public static void saveCarClassTypes(Context context, ParamsStorageType paramsStorageType, List<CarClassType> classTypes) {
        String classTypesEncoded = null;
        if (classTypes != null) {
            final JSONArray classTypesJson = new JSONArray();
            for (final CarClassType classType : classTypes) {
                try {
                    final JSONObject classTypeJson = new JSONObject();
                    classTypeJson.put("filterKey", classType.getFilterKey());
                    classTypeJson.put("title", classType.getTitle());
                    // putOpt skips the field when the image path is null, and the getter then
                    // reads imageUrl back through optString.
                    classTypeJson.putOpt("imageUrl", classType.getImagePath());
                    classTypesJson.put(classTypeJson);
                } catch (Exception e) {
                    // ignore
                }
            }
            // The array is encoded only after the loop, so entries that threw are simply absent
            // from the result.
            classTypesEncoded = classTypesJson.toString();
        }
        getSharedPreferences(context, paramsStorageType).edit()
                .putString(KEY_CAR_CLASS_TYPES, classTypesEncoded)
                .apply();
    }

    /**
     * A null age removes the key instead of storing a sentinel. getCarDriverAge then returns its
     * default.
     */
    public static void saveCarDriverAge(Context context, ParamsStorageType paramsStorageType, Integer age) {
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

    /**
     * Stores the dropoff date only. getCarDropoffDateTime also needs the hour and minute saved by
     * saveCarDropoffTime.
     */
    public static void saveCarDropoffDate(Context context, ParamsStorageType paramsStorageType, LocalDate dropoffDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_CAR_DROPOFF_DATE, dropoffDate);
    }

    /**
     * Null removes every dropoff location field. Otherwise all fields are written, and null string
     * values remove their keys, so stale fields from an earlier location do not linger.
     */
    public static void saveCarDropoffLocation(Context context, ParamsStorageType paramsStorageType, CarSearchLocationParams location) {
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
            // The placeholder flag is stored as true when the location has a target location, and
            // the target itself is not stored, so a reload yields a placeholder location.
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
     * Writes hour and minute in one edit. The date is stored separately by saveCarDropoffDate.
     */
    public static void saveCarDropoffTime(Context context, ParamsStorageType paramsStorageType, LocalTime dropoffTime) {
        getSharedPreferences(context, paramsStorageType)
                .edit()
                .putInt(KEY_CAR_DROPOFF_HOUR, dropoffTime.getHour())
                .putInt(KEY_CAR_DROPOFF_MINUTE, dropoffTime.getMinute())
                .apply();
    }

    /**
     * Pickup counterpart of saveCarDropoffDate.
     */
    public static void saveCarPickupDate(Context context, ParamsStorageType paramsStorageType, LocalDate pickupDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_CAR_PICKUP_DATE, pickupDate);
    }

    /**
     * Pickup counterpart of saveCarDropoffLocation, with the same clearing on null and the same
     * placeholder rule.
     */
    public static void saveCarPickupLocation(Context context, ParamsStorageType paramsStorageType, CarSearchLocationParams location) {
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
     * Pickup counterpart of saveCarDropoffTime.
     */
    public static void saveCarPickupTime(Context context, ParamsStorageType paramsStorageType, LocalTime pickupTime) {
        getSharedPreferences(context, paramsStorageType)
                .edit()
                .putInt(KEY_CAR_PICKUP_HOUR, pickupTime.getHour())
                .putInt(KEY_CAR_PICKUP_MINUTE, pickupTime.getMinute())
                .apply();
    }

    /**
     * Always written to SUBMITTED_REQUEST, matching getCarSearchParamsPageType.
     */
    public static void saveCarSearchParamsPageType(Context context, DropoffType pageType) {
        saveEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST, KEY_CAR_PAGE_TYPE, pageType);
    }

    /**
     * Always written to SUBMITTED_REQUEST, the only store getCarryOnBagsCount reads.
     */
    public static void saveCarryOnBagsCount(Context context, int carryOnBagsCount) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putInt(KEY_FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBagsCount)
                .apply();
    }

    /**
     * Always written to SUBMITTED_REQUEST, the only store getCheckedBagsCount reads.
     */
    public static void saveCheckedBagsCount(Context context, int checkedBagsCount) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putInt(KEY_FLIGHT_CHECKED_BAGS_COUNT, checkedBagsCount)
                .apply();
    }

    /**
     * Stores value.name(), which getEnumInternal reverses with Enum.valueOf. Renaming an enum
     * constant makes previously stored values fall back to defaults.
     */
    public static <T extends Enum<T>> void saveEnumInternal(Context context, ParamsStorageType storageType, String key, T value) {
        getSharedPreferences(context, storageType).edit()
                .putString(key, value.name())
                .apply();
    }

    /**
     * Stores the CabinClass name under the shared cabin key in the given store.
     */
    public static void saveFlightCabinClass(Context context, ParamsStorageType paramsStorageType, CabinClass cabinClass) {
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_CABIN_CLASS, cabinClass);
    }

    /**
     * Writes under the KEY_FLIGHT_DEPARTURE alias, which is the same key getFlightDepartureDate
     * reads.
     */
    public static void saveFlightDepartureDate(Context context, ParamsStorageType paramsStorageType, LocalDate departureDate) {
        saveLocalDateInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE, departureDate);
    }

    /**
     * Stores the departure flex option name for the single-date search.
     */
    public static void saveFlightDepartureFlex(Context context, ParamsStorageType paramsStorageType, DatePickerFlexibleDateOption departureFlex) {
        saveEnumInternal(context, paramsStorageType, KEY_FLIGHT_DEPARTURE_FLEX, departureFlex);
    }

    /**
     * Writes every destination field in one edit. A null destination, or one with a target
     * location, removes them all instead, so getFlightDestination then returns its default.
     */
    public static void saveFlightDestination(Context context, ParamsStorageType paramsStorageType, FlightSearchAirportParams destination) {
        // A destination defined by a target location is not kept; its fields are removed as if
        // null had been passed.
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

    /**
     * Independent of saveFlightDestination: clearing or replacing the destination leaves this flag
     * as it was.
     */
    public static void saveFlightDestinationAsExplore(Context context,
            ParamsStorageType paramsStorageType,
            boolean isExplore) {
        getSharedPreferences(context, paramsStorageType).edit()
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TYPE_EXPLORE", isExplore)
                .apply();
    }

    /**
     * Queues one submitted leg's fields into the caller's editor. It dereferences origin,
     * destination and flex without null checks, so the leg must be complete.
     */
    private static void saveFlightMulticityLeg(SharedPreferences.Editor sharedPrefEditor,
            StreamingFlightSearchRequestLeg leg,
            int index) {

        sharedPrefEditor
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE" + index,
                        leg.getOrigin().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME" + index,
                        leg.getOrigin().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME" + index,
                        leg.getOrigin().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY" + index,
                        leg.getOrigin().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY" + index,
                        leg.getOrigin().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID" + index,
                        leg.getOrigin().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getOrigin().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID" + index,
                        leg.getOrigin().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE" + index,
                        leg.getDestination().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID" + index,
                        leg.getDestination().getRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID" + index,
                        leg.getDestination().getFreeRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME" + index,
                        leg.getDestination().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME" + index,
                        leg.getDestination().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY" + index,
                        leg.getDestination().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY" + index,
                        leg.getDestination().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID" + index,
                        leg.getDestination().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getDestination().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID" + index,
                        leg.getDestination().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE" + index,
                        DateStrings.toString(leg.getDepartureDate()))
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX" + index,
                        leg.getDepartureFlex().name());
    }

    /**
     * Queues one draft leg's fields into the caller's editor. A null origin or destination writes
     * null fields, which removes those keys, and the flags become false.
     */
    private static void saveFlightMulticityLegBuilder(SharedPreferences.Editor sharedPrefEditor,
            StreamingFlightSearchRequestLeg.Builder leg,
            int index) {

        // The API code and API-code keys are not written here, and null values remove existing
        // keys.
        sharedPrefEditor
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getOrigin() != null && leg.getOrigin().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getFreeRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getDestination() != null && leg.getDestination().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + index,
                        leg.getDestination() != null ? leg.getDestination().getTimeZoneId() : null)

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + index,
                        DateStrings.toString(leg.getDepartureDate()))
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + index,
                        leg.getDepartureFlex().name());
    }

    /**
     * Writes draft legs into six slots of the flights live store with one editor, so all slot
     * writes land in a single apply.
     */
    public static void saveFlightMulticityLegBuilders(Context context,
            List<StreamingFlightSearchRequestLeg.Builder> legs) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS);
        SharedPreferences.Editor sharedPrefEditor;
        sharedPrefEditor = sharedPreferences.edit();

        // up to six multi-city legs are stored; slots beyond the list are cleared
        for (int i = 0; i < 6; i++) {
            if (legs.size() > i) {
                StreamingFlightSearchRequestLeg.Builder leg = legs.get(i);
                saveFlightMulticityLegBuilder(sharedPrefEditor, leg, i);
            } else {
                removeSavedFlightMulticityLegBuilderAtIndex(sharedPrefEditor, i);
            }
        }
        // A list shorter than six clears the unused slots. For example, after saving five legs and
        // then two, slots 2 to 4 are emptied, and a list longer than six keeps only the first six.
        sharedPrefEditor.apply();
    }

    /**
     * Submitted-leg counterpart of saveFlightMulticityLegBuilders, writing to SUBMITTED_REQUEST
     * and clearing the unused slots out of the six.
     */
    public static void saveFlightMulticityLegs(Context context, List<StreamingFlightSearchRequestLeg> legs) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        SharedPreferences.Editor sharedPrefEditor;
        sharedPrefEditor = sharedPreferences.edit();

        for (int i = 0; i < 6; i++) {
            if (legs.size() > i) {
                StreamingFlightSearchRequestLeg leg = legs.get(i);
                saveFlightMulticityLeg(sharedPrefEditor, leg, i);
            } else {
                removeSavedFlightMulticityLegAtIndex(sharedPrefEditor, i);
            }
        }
        sharedPrefEditor.apply();
    }

    /**
     * Writes all origin fields in one edit. A null origin, or one with a target location, removes
     * them, and getFlightOrigin then returns its default.
     */
    public static void saveFlightOrigin(Context context,
            ParamsStorageType paramsStorageType,
            FlightSearchAirportParams flightOrigin) {
        if (flightOrigin == null || flightOrigin.getTargetLocation() != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID")
                    .apply();
            // Returns early so the removal edit is not followed by a write edit.
            return;
        }

        getSharedPreferences(context, paramsStorageType).edit()
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", flightOrigin.getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", flightOrigin.getAirportApiCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", flightOrigin.getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME",
                        flightOrigin.getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", flightOrigin.getCityName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY",
                        flightOrigin.getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY",
                        flightOrigin.getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID", flightOrigin.getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS",
                        flightOrigin.isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID", flightOrigin.getTimeZoneId())
                .apply();
    }

    /**
     * Writes all seven counts in one edit. getFlightPtcParams relies on the adults key being
     * present whenever the others are.
     */
    public static void saveFlightPtcParams(Context context, ParamsStorageType paramsStorageType, PtcParams ptcParams) {
        getSharedPreferences(context, paramsStorageType).edit()
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS", ptcParams.getAdultsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS", ptcParams.getStudentsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS", ptcParams.getSeniorsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS", ptcParams.getYouthsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN", ptcParams.getChildrenCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS",
                        ptcParams.getSeatInfantsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS",
                        ptcParams.getLapInfantsCount())
                .apply();
    }

    /**
     * Stores the return date. removeFlightReturnDate clears it without touching the flex.
     */
    public static void saveFlightReturnDate(Context context, ParamsStorageType paramsStorageType, LocalDate date) {
        saveLocalDateInternal(context, paramsStorageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", date);
    }

    /**
     * Stores the return flex name. removeFlightReturnFlex clears it on its own.
     */
    public static void saveFlightReturnFlex(Context context,
            ParamsStorageType paramsStorageType,
            DatePickerFlexibleDateOption flexibleDateOption) {
        saveEnumInternal(context, paramsStorageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX",
                flexibleDateOption);
    }

    /**
     * Always written to SUBMITTED_REQUEST, matching getFlightSearchParamsPageType.
     */
    public static void saveFlightSearchParamsPageType(Context context,
            FlightTripType tripType) {
        saveEnumInternal(context,
                ParamsStorageType.SUBMITTED_REQUEST,
                "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE",
                tripType);

    }

    /**
     * Always written to SUBMITTED_REQUEST, matching getFlightSearchParamsStopsFilterType.
     */
    public static void saveFlightSearchParamsStopsFilterType(Context context,
            StopsFilterType stopsFilterType) {
        saveEnumInternal(context,
                ParamsStorageType.SUBMITTED_REQUEST,
                "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE",
                stopsFilterType);
    }

    /**
     * Writes all departure fields in one edit, or removes them all when searchParams is null,
     * mirroring what getGroundTransportationDeparture reads.
     */
    public static void saveGroundTransferDeparture(Context context,
            ParamsStorageType paramsStorageType,
            GroundTransferSearchParams searchParams) {
        if (searchParams == null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID")
                    .apply();
            return;
        }

        getSharedPreferences(context, paramsStorageType).edit()
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE",
                        searchParams.getDestinationCode())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME",
                        searchParams.getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME",
                        searchParams.getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY",
                        searchParams.getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY",
                        searchParams.getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID",
                        searchParams.getCityId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE",
                        searchParams.getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID",
                        searchParams.getHotelId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID",
                        searchParams.getCountryId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME",
                        searchParams.getCityName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID",
                        searchParams.getTimeZoneId())
                .apply();
    }

    /**
     * Stores the date, hour and minute only when both date and time are given.
     */
    public static void saveGroundTransferDepartureDateTime(Context context, ParamsStorageType type, @Nullable LocalDate date, @Nullable LocalTime time) {
        if (date != null && time != null) {
            // The date goes through saveLocalDateInternal as its own apply, separate from the hour
            // and minute edit that follows.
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

    /**
     * Destination counterpart of saveGroundTransferDeparture, using the constants instead of
     * literals for the same key strings.
     */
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

    /**
     * Stores the traveler count with no range check.
     */
    public static void saveGroundTransferTravelers(Context context, ParamsStorageType type, int travelers) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_GROUND_TRANSFER_TRAVELERS, travelers)
                .apply();
    }

    /**
     * Stores the count as is. getHotelAdults treats values below 1 as unset.
     */
    public static void saveHotelAdults(Context context, ParamsStorageType type, int adults) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_ADULTS, adults)
                .apply();
    }

    /**
     * Passes date through to saveLocalDateInternal.
     */
    public static void saveHotelCheckinDate(Context context, ParamsStorageType type, @Nullable LocalDate date) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKIN_DATE, date);
    }

    /**
     * Check-out counterpart of saveHotelCheckinDate.
     */
    public static void saveHotelCheckoutDate(Context context, ParamsStorageType type, @Nullable LocalDate date) {
        saveLocalDateInternal(context, type, KEY_HOTEL_LOCATION_CHECKOUT_DATE, date);
    }

    /**
     * Joins ages with commas, writing MISSING for null or empty ones. Example: ["5", null, "8"]
     * becomes "5,MISSING,8", which getHotelChildAges splits back into three slots.
     */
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
                // Writing a marker rather than an empty piece keeps trailing unset ages: Java's
                // split drops trailing empty strings, so an ending comma would lose a slot.
                if (childAge == null || childAge.isEmpty()) {
                    sb.append("MISSING");
                } else {
                    sb.append(childAge);
                }
            }
        }
        // A null list stores an empty string rather than removing the key, so the getter's default
        // is not used afterwards.
        final String childAgesString = sb.toString();

        getSharedPreferences(context, type).edit()
                .putString(KEY_HOTEL_CHILD_AGES, childAgesString)
                .apply();
    }

    /**
     * Stores the count as is. getHotelChildren treats only negative values as unset.
     */
    public static void saveHotelChildren(Context context, ParamsStorageType type, int children) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_CHILDREN, children)
                .apply();
    }

    /**
     * Stores the room count with no range check.
     */
    public static void saveHotelNumRooms(Context context, ParamsStorageType type, int numRooms) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_HOTEL_LOCATION_NUM_ROOMS, numRooms)
                .apply();
    }

    /**
     * Stores urlPath under the type's key in SUBMITTED_REQUEST. A null urlPath removes the entry.
     */
    public static void saveInterstitialData(Context context, String urlPath, InterstitialType interstitialType) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(interstitialType.getKey(), urlPath)
                .apply();
    }

    /**
     * Records the current time in epoch milliseconds from Instant.now(), always in
     * SUBMITTED_REQUEST.
     */
    public static void saveLatestSearchTimestamp(Context context) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putLong(KEY_LATEST_SEARCH_TIMESTAMP, Instant.now().toEpochMilli())
                .apply();
    }

    /**
     * Every date saver funnels through here, so dates are written as DateStrings.toString output
     * and read back with DateStrings.fromString.
     */
    private static void saveLocalDateInternal(Context context, ParamsStorageType type, String key, @Nullable LocalDate date) {
        final String dateString = DateStrings.toString(date);

        getSharedPreferences(context, type).edit()
                .putString(key, dateString)
                .apply();
    }

    /**
     * Stores the adult count as given, with no validation.
     */
    public static void savePackageAdults(Context context, ParamsStorageType type, int numAdults) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_ADULTS, numAdults)
                .apply();
    }

    /**
     * Stores the first child value as given.
     */
    public static void savePackageChild1(Context context, ParamsStorageType type, int child1) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD1, child1)
                .apply();
    }

    /**
     * Stores the second child value as given.
     */
    public static void savePackageChild2(Context context, ParamsStorageType type, int child2) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD2, child2)
                .apply();
    }

    /**
     * Stores the third child value as given.
     */
    public static void savePackageChild3(Context context, ParamsStorageType type, int child3) {
        getSharedPreferences(context, type).edit()
                .putInt(KEY_PACKAGE_CHILD3, child3)
                .apply();
    }

    /**
     * Writes all destination fields in one edit, or removes them all on null. Null fields remove
     * their keys, so ids from an earlier destination do not linger.
     */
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

    /**
     * Null removes both reference dates and the flex form. Otherwise it saves the strategy's
     * reference range and external form, which getPackageFlex reassembles.
     */
    public static void savePackageFlex(Context context, ParamsStorageType type, @Nullable PackageFlexDateStrategy flexDateStrategy) {
        if (flexDateStrategy == null) {
            getSharedPreferences(context, type).edit()
                    .remove(KEY_PACKAGE_START_DATE)
                    .remove(KEY_PACKAGE_END_DATE)
                    .remove(KEY_PACKAGE_FLEX)
                    .apply();
        } else {
            // The two dates and the flex string are three separate applies, not one atomic edit.
            saveLocalDateInternal(context, type, KEY_PACKAGE_START_DATE, flexDateStrategy.getReferenceStartDate());
            saveLocalDateInternal(context, type, KEY_PACKAGE_END_DATE, flexDateStrategy.getReferenceEndDate());
            getSharedPreferences(context, type).edit()
                    .putString(KEY_PACKAGE_FLEX, PackageFlexDateStrategyUtils.toExternalForm(flexDateStrategy))
                    .apply();
        }
    }

    /**
     * Like saveFlightOrigin, an origin with a target location is cleared rather than stored.
     */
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

    /**
     * Stores any tab string in SUBMITTED_REQUEST. A null tab removes the key.
     */
    public static void saveSearchTab(Context context, String tab) {
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST).edit()
                .putString(KEY_TAB, tab)
                .apply();
    }

    /**
     * Null clears every stays location key. Otherwise the common fields are written, and the
     * switch keeps the single id key that matches the location type.
     */
    public static void saveStaysLocation(Context context, ParamsStorageType storageType, StaysSearchRequestLocation location) {

        if (location == null) {
            getSharedPreferences(context, storageType)
                    .edit()
                    .remove(KEY_HOTEL_LOCATION_DISPLAY_NAME)
                    .remove(KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_HOTEL_LOCATION_CITY_ID)
                    .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                    .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                    .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                    .remove(KEY_HOTEL_LOCATION_REGION_ID)
                    .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                    .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                    .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                    .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS)
                    .remove(KEY_HOTEL_LOCATION_CITY_NAME)
                    .remove(KEY_HOTEL_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_HOTEL_LOCATION_PLACE_NAME)
                    .remove(KEY_HOTEL_LOCATION_PLACE_ID)
                    .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                    .remove(KEY_STAYS_PLACE_ID)
                    .remove(KEY_STAYS_CITY_ID_FOR_BUZZ)
                    .apply();
        } else {
            // The common fields are queued before the type-specific id changes, and all of them
            // are committed together by the apply after the switch.
            SharedPreferences.Editor editor = getSharedPreferences(context, storageType).edit()
                    .putString(KEY_HOTEL_LOCATION_DISPLAY_NAME, location.getDisplayName())
                    .putString(KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME, location.getShortDisplayName())
                    .putString(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY, location.getSearchFormPrimary())
                    .putString(KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY, location.getSearchFormSecondary())
                    .putString(KEY_HOTEL_LOCATION_CITY_NAME, location.getCityName())
                    .putString(KEY_HOTEL_LOCATION_TIME_ZONE_ID, location.getTimeZoneId())
                    .putString(KEY_HOTEL_LOCATION_PLACE_NAME, location.getEntityKey())
                    .putString(KEY_HOTEL_LOCATION_PLACE_ID, location.getObjectID())
                    .putString(KEY_STAYS_CITY_ID_FOR_BUZZ, location.getCityIdForBuzz());

            // Only the ID key matching the location type is kept; all other location ID keys are cleared.
            switch (location.getLocationType()) {
                // The cast assumes the location id matches its type: CITY must carry a
                // StaysSearchRequestLocationIDSimple, otherwise a ClassCastException is thrown
                // before anything is applied.
                case CITY:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .putString(KEY_HOTEL_LOCATION_CITY_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                // Only AIRPORT stores the airport id pair. Every other branch removes both airport
                // keys, so the airport precedence in getStaysSearchLocation applies only to
                // airport saves.
                case AIRPORT:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .putString(KEY_HOTEL_LOCATION_AIRPORT_CODE, ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode())
                            .putString(KEY_HOTEL_LOCATION_AIRPORT_API_CODE, ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportApiCode())
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case LANDMARK:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .putString(KEY_HOTEL_LOCATION_LANDMARK_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case NEIGHBORHOOD:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .putString(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case STAY:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .putString(KEY_HOTEL_LOCATION_HOTEL_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                // The place id goes to KEY_STAYS_PLACE_ID, which getStaysSearchLocation checks
                // right after city, so only later ids that are still stored could override it.
                case PLACE_ID:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS)
                            .putString(KEY_STAYS_PLACE_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
                    break;
                case REGION:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .putString(KEY_HOTEL_LOCATION_REGION_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case FREE_REGION:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .putString(KEY_HOTEL_LOCATION_FREE_REGION_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case COUNTRY:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .putString(KEY_HOTEL_LOCATION_COUNTRY_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case ADDRESS:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .putString(KEY_HOTEL_LOCATION_BASE_ADDRESS, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID);
                    break;
                // Any other location type changes no id keys, so ids from the previous save remain
                // and getStaysSearchLocation may rebuild the old id under the new names.
                default:
                    break;
            }

            editor.apply();
        }
    }

    /**
     * A null id removes the key, so getStaysPinnedStayId then returns its default.
     */
    public static void saveStaysPinnedStayId(Context context, ParamsStorageType storageType, String pinnedStayId) {
        getSharedPreferences(context, storageType)
                .edit()
                .putString(KEY_STAYS_PINNED_STAY_ID, pinnedStayId)
                .apply();
    }

    /**
     * Serializes property types as JSON objects with filterKey, title, groupId and optional
     * imageUrl. A null list stores null, which removes the key.
     */
    public static void saveStaysPropertyTypes(Context context, ParamsStorageType storageType, List<StaysPropertyType> staysPropertyTypes) {
        String propertyTypesString = null;
        if (staysPropertyTypes != null) {
            JSONArray propertyTypesJson = new JSONArray();
            for (StaysPropertyType type : staysPropertyTypes) {
                try {
                    JSONObject typeJson = new JSONObject();
                    typeJson.put("filterKey", type.getFilterKey());
                    typeJson.put("title", type.getTitle());
                    typeJson.put("groupId", type.getGroupId());
                    typeJson.putOpt("imageUrl", type.getImagePath());
                    propertyTypesJson.put(typeJson);
                } catch (Exception ignored) {
                    // entries that cannot be serialized are skipped
                }
            }
            // An empty list produces "[]", which the getter reads back as an empty list, not the
            // default.
            propertyTypesString = propertyTypesJson.toString();
        }
        getSharedPreferences(context, storageType)
                .edit()
                .putString(KEY_STAYS_PROPERTY_TYPES, propertyTypesString)
                .apply();
    }

    /**
     * Serializes the map as an array of filterKey and title objects. It always writes
     * SUBMITTED_REQUEST, whatever store the getter is later given.
     */
    public static void saveTransportationType(Context context, HashMap<String, String> transportationType) {
        String serializedTransportType = null;
        if (transportationType != null) {
            JSONArray transportationTypeJson = new JSONArray();
            // HashMap iteration order is unspecified, so the array order can vary between saves of
            // equal maps; the getter rebuilds a map, so order does not matter there.
            for (String key : transportationType.keySet()) {
                try {
                    JSONObject transportationTypeItemJson = new JSONObject();
                    transportationTypeItemJson.put("filterKey", key);
                    transportationTypeItemJson.put("title", transportationType.get(key));
                    transportationTypeJson.put(transportationTypeItemJson);
                } catch (Exception ignored) {
                    // entries that cannot be serialized are skipped
                }
            }
            serializedTransportType = transportationTypeJson.toString();
        }

        // A null map stores null, which removes the key so getTransportationTypeList returns its
        // default.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
                .edit()
                .putString(KEY_FLIGHT_TRANSPORTATION_TYPE, serializedTransportType)
                .apply();
    }

    /**
     * Writes the car flag into the reset file. Passing false clears the flag after a reset has
     * been handled.
     */
    public static void setResetCarParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_CAR_SEARCH_PARAMS, value);
    }

    /**
     * Writes the flight reset flag into the reset file.
     */
    public static void setResetFlightParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_FLIGHT_SEARCH_PARAMS, value);
    }

    /**
     * Writes the ground transfer reset flag into the reset file.
     */
    public static void setResetGroundTransportationParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS, value);
    }

    /**
     * Writes the stays reset flag into the reset file.
     */
    public static void setResetHotelParams(Context context, boolean resetHotelSearchParams) {
        setResetParams(context, KEY_RESET_HOTEL_SEARCH_PARAMS, resetHotelSearchParams);
    }

    /**
     * Writes the package reset flag into the reset file.
     */
    public static void setResetPackageParams(Context context, boolean resetPackageSearchParams) {
        setResetParams(context, KEY_RESET_PACKAGE_SEARCH_PARAMS, resetPackageSearchParams);
    }

    /**
     * Writes through NAME_RESET_STORAGE_SHARED_PREFS while isResetParams reads through
     * SHARED_PREFS_NAME_RESET_PARAMS. Both hold the same file name.
     */
    private static void setResetParams(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, NAME_RESET_STORAGE_SHARED_PREFS);
        sharedPreferences.edit()
            .putBoolean(key, value)
            .apply();

    }

    /**
     * Maps a storage type to its file via getSharedPrefsName and opens it in private mode through
     * the string overload.
     */
    private static SharedPreferences getSharedPreferences(Context context, ParamsStorageType paramsStorageType) {
        return getSharedPreferences(context, paramsStorageType.getSharedPrefsName());
    }

    /**
     * Same lookup as the one-argument getFlightOriginCode, but from any store. It returns null
     * when no origin code is saved there.
     */
    public static String getFlightOriginCode(Context context, ParamsStorageType paramsStorageType) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, paramsStorageType);
        return sharedPreferences.getString(KEY_FLIGHT_ORIGIN_AIRPORT_CODE, null);
    }
}
