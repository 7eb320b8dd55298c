package com.pelratra.android.search.hotels.model

import com.pelratra.android.search.common.model.SearchMessageMarker

/**
 * Pairs a HotelResult with its position and marks it as a SearchMessageMarker.
 */
internal data class StayResultWithPosition(
    val result: HotelResult,
    val position: Int
) : SearchMessageMarker
