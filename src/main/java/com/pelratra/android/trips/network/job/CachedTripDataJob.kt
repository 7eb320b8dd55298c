/*
 * Marks a trip as no longer pending and records whether its data came from cache, both in one new
 * state. It then triggers a queue check.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate

class CachedTripDataJob(
        private val tripId: String,
        private val isCachedData: Boolean
): WatchlistPriceUpdateJob() {

    /**
     * Both changes are chained on the same state object, with the pending removal applied before
     * the cache flag.
     */
    override fun handle(applicationContext: Context, priceUpdateState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> =
        JobStateUpdate.builder(priceUpdateState.removingPendingProcessingTripId(tripId).withCachedDataStatus(isCachedData))
                .withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
                .build()
}
