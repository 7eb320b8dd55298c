/*
 * Read-only banner contract made of a reservation detail, an optional unread-messages banner item
 * and an optional hotel name.
 */
package com.pelratra.android.kayakhotels.banner

import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail

interface HotelBanner {
    val reservationDetail: ManagedHotelReservationDetail
    val unreadMessagesBanner: BannerItem?
    val hotelName: String?
}
