package com.pelratra.android.search.hotels.model

/**
 * The cheapest price a stays search found for one property type; propertyType is the type's
 * filter key (for example "hotel").
 */
data class StayPropertyTypeInfo(
    val propertyType: String,
    val cheapestPrice: Int,
)
