package com.pelratra.android.trips.details

import com.pelratra.android.streamingsearch.model.StreamingPollResponse

/**
 * Interface for handling price update results.
 */
interface PriceUpdateListener {
    /**
     * Sets a price update status together with its responses.
     */
    fun setPriceUpdate(
        priceUpdateStatus: TripTimelineAdapter.PriceUpdateStatus?,
        priceUpdateResponses: Map<Int, StreamingPollResponse>
    )
}
