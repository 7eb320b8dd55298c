/*
 * Cash-back badge that carries an optional title and is matched by its API_KEY constant.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgeCashBack(val title: String?) : HotelBadge {
    companion object {
        const val API_KEY = "cashBack"
    }
}
