/*
 * Enumerates eleven search location types, with no extra data per constant.
 */
package com.pelratra.android.search.hotels.model

enum class SearchLocationType {
    PLACE_ID,
    CITY,
    AIRPORT,
    LANDMARK,
    NEIGHBORHOOD,
    STAY,
    REGION,
    FREE_REGION,
    COUNTRY,
    ADDRESS,
    COORDINATES
}
