/*
 * Badge holding only an optional title, with its key string kept in the companion object.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgePreferred(val title: String?) : HotelBadge {
    companion object {
        const val API_KEY = "preferred"
    }
}
