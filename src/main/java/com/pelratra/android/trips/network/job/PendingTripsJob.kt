/*
 * Adds the given trip ids, with their skip-cache flag, to the pending list of the shared price
 * update state. It then triggers a queue check in the same update.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate

class PendingTripsJob(
        private val pendingTripIds: List<String>,
        private val skipCache: Boolean
): WatchlistPriceUpdateJob() {

    override fun handle(applicationContext: Context, priceUpdateState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> {
        val jobResult = JobStateUpdate.builder<TripPriceUpdateState>()
        // How skipCache attaches to the ids is decided by withPendingProcessingTripIds; this job
        // only forwards both.
        jobResult.withNewStateData(priceUpdateState.withPendingProcessingTripIds(pendingTripIds, skipCache))
        jobResult.withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
        return jobResult.build()
    }
}
