/*
 * Stateless split-booking badge singleton, identified by its API_KEY.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

object SplitBookingBadge : HotelBadge {
    const val API_KEY = "splitBooking"
}
