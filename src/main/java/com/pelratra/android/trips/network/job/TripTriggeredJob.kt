/*
 * Marks a trip as triggered in the shared state and starts polling it. The poll job receives true,
 * unlike the re-poll PriceUpdateResultJob issues for active trips.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate

class TripTriggeredJob(private val tripId: String): WatchlistPriceUpdateJob() {

    override fun handle(applicationContext: Context, currentState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> {
        val handleResult = JobStateUpdate.builder<TripPriceUpdateState>()
        handleResult.withNewStateData(currentState.triggered(tripId))
        handleResult.withJobToTrigger(WatchlistPriceUpdateJobTripPoll(tripId, true))
        return handleResult.build()
    }
}
