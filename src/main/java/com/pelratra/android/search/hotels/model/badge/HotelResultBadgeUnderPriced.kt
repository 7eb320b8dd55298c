/*
 * Badge holding a savings percentage, which defaults to 0.0 and is never null.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgeUnderPriced(val percentSavings: Double = 0.0) : HotelBadge{
    companion object {
        const val API_KEY = "underPrice"
    }
}
