package com.pelratra.android.appbase.tracking

/**
 * Kinds of search locations, each with the name under which it is tracked.
 */
enum class SearchLocationType(val trackingName: String) {
    ORIGIN("origin"),
    DESTINATION("destination"),
    HOME_AIRPORT("home_airport"),
    AIRPORT("airport"),
    AIRLINES("airlines"),
    /**
     * Filter names have no underscore, unlike home_airport; keep the strings as written.
     */
    FILTER_BRAND("filterbrand"),
    FILTER_HOTEL("filterhotel")
}
