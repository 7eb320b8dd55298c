package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

/**
 * A hotel save-for-later action that has been postponed.
 */
internal data class PostponedSaveForLater(
    val hotelId: String,
    val resultPosition: Int?,
    val trackingType: HotelSaveTrackingAction,
    val activityInfo: VestigoActivityInfo
)
