package com.pelratra.android.kayakhotels.banner

import com.pelratra.android.kayakhotels.chat.banner.BannerItem
import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail

/**
 * Internal, so callers outside this module only see it as HotelBanner.
 */
internal data class HotelBannerImpl(
    override val reservationDetail: ManagedHotelReservationDetail,
    override val unreadMessagesBanner: BannerItem? = null,
    override val hotelName: String?
) : HotelBanner
