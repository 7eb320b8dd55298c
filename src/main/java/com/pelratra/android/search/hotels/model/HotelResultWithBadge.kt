package com.pelratra.android.search.hotels.model

/**
 * Interface for Hotel results that include a badge view model.
 */
interface HotelResultWithBadge : HotelBadge {
    /**
     * Null when the result has no badge to handle clicks.
     */
    val hotelResultBadgeViewModel: HotelResultBadgeViewModel?
}
