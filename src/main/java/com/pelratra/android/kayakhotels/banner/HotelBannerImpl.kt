package com.pelratra.android.kayakhotels.banner

import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import com.pelratra.android.trips.models.details.events.ReservationDetail

/**
 * Private to this file, so callers only see it as HotelBanner.
 */
private data class HotelBannerImpl(
    override val reservationDetail: ReservationDetail,
    override val unreadMessagesBanner: BannerItem? = null,
    override val hotelName: String?
) : HotelBanner
