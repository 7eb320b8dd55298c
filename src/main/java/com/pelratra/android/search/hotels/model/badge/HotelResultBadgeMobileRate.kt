/*
 * Mobile-only rate badge, whose percentSavings defaults to 0.0 when no value is given.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgeMobileRate(val percentSavings: Double = 0.0) : HotelBadge {
    companion object {
        const val API_KEY = "mobileOnly"
    }
}
