/*
 * Declares read-only hotel details for an inline ad; only the hotel name, star rating and amenity
 * list are non-null.
 */
package com.pelratra.android.ads.model.sponsored.smart.ad

interface HotelInlineInfo {
    val hotelName: String
    val imageUrl: String?
    val starRating: String
    val locationText: String?
    val propertyTypeText: String?
    val sleepsText: String?
    val topAmenities: List<String>
    val ratingLabel: String?
    val userRating: Double?
}
