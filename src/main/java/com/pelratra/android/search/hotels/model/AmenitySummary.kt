/*
 * Exposes featured amenities with a display count and a show-more flag.
 */
package com.pelratra.android.search.hotels.model

interface AmenitySummary {
    val showMore: Boolean
    val displayCount: Int

    val amenities: List<FeaturedAmenity>
}
