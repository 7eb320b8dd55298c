/*
 * Adapts a search response user rating to HotelReviews. Each getter reads from irisRating every
 * time it is called, and only the rating value is converted, to Double.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.search.hotels.model.HotelReviews
import com.pelratra.android.search.iris.v1.hotels.model.response.UserRating

internal data class IrisHotelResultRatingData(private val irisRating: UserRating): HotelReviews {
    override val evaluation: String?
        get() = irisRating.verdict
    override val rating: Double
        get() = irisRating.rating.toDouble()
    override val reviewCount: Int?
        get() = irisRating.reviewCount
    override val reviewsSentiment: String?
        get() = irisRating.reviewsSentiment
    override val reviewsText: String?
        get() = irisRating.reviewsText
}
