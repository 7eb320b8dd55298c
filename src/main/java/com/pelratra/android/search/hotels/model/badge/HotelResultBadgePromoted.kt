/*
 * Badge holding only an optional title, with its key string kept in the companion object.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgePromoted(val title: String?) : HotelBadge {
    companion object {
        const val API_KEY = "promoted"
    }
}
