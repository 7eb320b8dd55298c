/*
 * Exposes a required numeric rating, while the count and every review text may be null.
 */
package com.pelratra.android.search.hotels.model

interface HotelReviews {
    val rating: Double
    val reviewCount: Int?
    val evaluation: String?
    val reviewsText: String?
    val reviewsSentiment: String?
}
