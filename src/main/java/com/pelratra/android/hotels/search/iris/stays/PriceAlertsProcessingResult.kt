/*
 * Carries the request, matching hotel ids and watch state produced by price alert processing.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState

/**
 * The constructor is internal, so only this module creates instances.
 */
data class PriceAlertsProcessingResult internal constructor(
    val currentRequest: StaysSearchRequest,
    val matchingHotelIds: Set<String>,
    val searchWatchState: WatchState,
)
