/*
 * Empties the pending trip list in the shared price update state and, unlike the other jobs here,
 * triggers no follow-up job.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate

class ClearPendingTripsJob: WatchlistPriceUpdateJob() {

    override fun handle(applicationContext: Context, currentState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> =
        JobStateUpdate.builder(currentState.clearingPendingProcessingTripIds()).build()
}
