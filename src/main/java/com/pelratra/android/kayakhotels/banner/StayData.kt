package com.pelratra.android.kayakhotels.banner

import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail

/**
 * A booked stay at the messaging hotel, as the front door banner shows it. The trip and event ids
 * open the stay in trip details; a null reservation detail means no manage-your-stay banner.
 */
internal data class StayData(
    val tripId: String,
    val tripEventId: Int,
    val hotelName: String?,
    val imagePath: String?,
    val reservationDetail: ManagedHotelReservationDetail?
)
