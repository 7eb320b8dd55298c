/*
 * Holds the amenity list, display count and show-more flag given at construction as an
 * AmenitySummary.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.search.hotels.model.AmenitySummary
import com.pelratra.android.search.hotels.model.FeaturedAmenity

/**
 * Values are stored as given; nothing checks that displayCount fits the list size.
 */
class HotelAmenitiesImpl(
    capturedAmenities: List<FeaturedAmenity>,
    capturedShowMore: Boolean,
    capturedDisplayCount: Int,
) : AmenitySummary {
    override val amenities = capturedAmenities
    override val displayCount = capturedDisplayCount
    override val showMore = capturedShowMore
}
