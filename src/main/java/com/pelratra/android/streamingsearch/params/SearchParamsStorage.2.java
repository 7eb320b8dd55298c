package com.pelratra.android.streamingsearch.params;

/**
 * Holds only string constants. Each string is the identifier a value is saved and looked up under,
 * so the string value, not the Java name, is what has to stay stable. Changing a string does not
 * move old data; lookups under the new string simply find nothing. Each string must also be
 * unique, because two constants sharing one string would overwrite each other's values.
 */
public class SearchParamsStorage {

    /**
     * Names the store for the search parameters. It must differ from
     * NAME_RESET_STORAGE_SHARED_PREFS below, or the reset flags and the saved parameters would
     * share one store.
     */
    private static final String NAME_SHARED_PREFS =
            "NAME_SHARED_PREFS_A33";
    private static final String NAME_RESET_STORAGE_SHARED_PREFS =
            "CombinedSearchParamsStorage.NAME_RESET_STORAGE_SHARED_PREFS";

    /**
     * Every key carries the "CombinedSearchParamsStorage." prefix even though this class is
     * SearchParamsStorage. The prefix is part of each stored identifier, so it must not be changed
     * to match the class name.
     */
    private static final String KEY_TAB =
            "CombinedSearchParamsStorage.KEY_TAB";
    private static final String KEY_TAB_INDEX =
            "CombinedSearchParamsStorage.KEY_TAB_INDEX";

    /**
     * There is one reset flag per search kind: car, flight, ground transportation, hotel and
     * package. A new search kind needs its own new key here rather than reusing one of these.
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
     * The package start and end dates use separate keys, and so does the flex setting. Any of them
     * can be present without the others.
     */
    private static final String KEY_PACKAGE_START_DATE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_START_DATE";
    private static final String KEY_PACKAGE_END_DATE =
            "CombinedSearchParamsStorage.KEY_PACKAGE_END_DATE";

    private static final String KEY_PACKAGE_FLEX =
            "CombinedSearchParamsStorage.KEY_PACKAGE_FLEX";

    private static final String KEY_PACKAGE_ADULTS =
            "CombinedSearchParamsStorage.KEY_PACKAGE_ADULTS";
    /**
     * Package searches store exactly three child slots under fixed keys, so no key exists for a
     * fourth child. Hotel searches instead use a count plus a single child-ages key.
     */
    private static final String KEY_PACKAGE_CHILD1 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD1";
    private static final String KEY_PACKAGE_CHILD2 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD2";
    private static final String KEY_PACKAGE_CHILD3 =
            "CombinedSearchParamsStorage.KEY_PACKAGE_CHILD3";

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
    /**
     * Origin and destination each keep their own primary and secondary search form strings. The
     * two sets of keys must not be swapped, or a saved origin would come back as the destination.
     */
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
     * Each of the seven flight traveler categories has its own key. Adding or removing a category
     * means adding or retiring a key, and a retired string should not be reused for a different
     * meaning.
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

    private static final String KEY_FLIGHT_PAGE_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE";
    private static final String KEY_FLIGHT_RETURN_FLEX =
            "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX";
    private static final String KEY_FLIGHT_RETURN_DATE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE";

    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE";

    private static final String KEY_FLIGHT_STOPS_FILTER_TYPE =
            "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE";
    private static final String KEY_FLIGHT_ORIGIN_TIME_ZONE_ID =
            "CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID";

    private static final String KEY_HOTEL_LOCATION_CHECKIN_DATE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE";
    private static final String KEY_HOTEL_LOCATION_CHECKOUT_DATE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE";

    private static final String KEY_HOTEL_ADULTS =
            "CombinedSearchParamsStorage.KEY_HOTEL_ADULTS";
    private static final String KEY_HOTEL_CHILDREN =
            "CombinedSearchParamsStorage.KEY_HOTEL_CHILDREN";
    private static final String KEY_HOTEL_CHILD_AGES =
            "CombinedSearchParamsStorage.KEY_HOTEL_CHILD_AGES";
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
    private static final String KEY_HOTEL_LOCATION_NUM_ROOMS =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NUM_ROOMS";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS";
    /**
     * The constant is named ENTITY_KEY, but its stored string ends in
     * KEY_HOTEL_LOCATION_PLACE_NAME. Only the string is written and read, so the constant can be
     * renamed freely while the string must stay exactly as it is.
     */
    private static final String KEY_HOTEL_LOCATION_ENTITY_KEY =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME";
    /**
     * Same split as the key above: the constant is OBJECT_ID, but the stored string ends in
     * KEY_HOTEL_LOCATION_PLACE_ID. Changing the string leaves earlier saved values unreadable.
     */
    private static final String KEY_HOTEL_LOCATION_OBJECT_ID =
            "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID";

    private static final String KEY_GROUND_TRANSFER_TRAVELERS =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS";
    private static final String KEY_GROUND_TRANSFER_DATE =
            "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE";
    /**
     * The ground transfer time is kept as a date key plus separate hour and minute keys. The three
     * must be read back together to rebuild one moment.
     */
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

    private static final String KEY_LATEST_SEARCH_TIMESTAMP =
            "CombinedSearchParamsStorage.KEY_LATEST_SEARCH_TIMESTAMP";

    private static final String KEY_STAYS_PROPERTY_TYPES =
            "CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES";
    private static final String KEY_STAYS_PINNED_STAY_ID =
            "CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID";
    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ =
            "CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ";
    /**
     * Keep this distinct from KEY_HOTEL_LOCATION_OBJECT_ID. That key's string is
     * "...KEY_HOTEL_LOCATION_PLACE_ID", which differs from this one only by the STAYS part, so an
     * edit to either string can easily make them collide.
     */
    private static final String KEY_STAYS_PLACE_ID =
            "CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID";

    /**
     * This is the only public constant and the only one without the class prefix. Code outside
     * this class can compare against this exact value, so renaming the string affects more than
     * storage.
     */
    public static final String PACKAGES_TAB_KEY = "packages";

}
