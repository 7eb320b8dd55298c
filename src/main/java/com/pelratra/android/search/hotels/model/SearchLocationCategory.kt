package com.pelratra.android.search.hotels.model

/**
 * Enumerates the categories of search locations; [isRegionOrCountry] marks regions and countries.
 */
enum class SearchLocationCategory(val isRegionOrCountry: Boolean) {
    AIRPORT(false),
    CITY(false),
    /**
     * COUNTRY and REGION are the only categories with isRegionOrCountry set.
     */
    COUNTRY(true),
    NEIGHBORHOOD(false),
    LANDMARK(false),
    REGION(true)
}
