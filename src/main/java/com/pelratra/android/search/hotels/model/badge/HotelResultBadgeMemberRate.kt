/*
 * Member-rate badge with a required title, identified by its API_KEY.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgeMemberRate(val title: String) : HotelBadge {
    companion object {
        const val API_KEY = "memberRate"
    }
}
