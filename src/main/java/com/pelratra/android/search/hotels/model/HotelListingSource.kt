/*
 * Enumerates the sources a hotel listing can come from.
 */
package com.pelratra.android.search.hotels.model

enum class HotelListingSource {
    USER,
    CROSS_SELL,
    CAROUSEL_BY_PROPERTY_TYPE,
}
