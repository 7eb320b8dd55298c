/*
 * Merges one price update response for a trip into the shared state and chooses the next job from
 * the trip's resulting status. Finished or failed trips, and trips missing from the merged state,
 * lead to a queue check, while an active trip is polled again. The merged state is stored
 * whichever branch runs.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.trips.model.responses.PriceUpdateResponse

class PriceUpdateResultJob(
        private val tripId: String,
        private val priceUpdateResponse: PriceUpdateResponse,
        private val updateStart: Boolean
): WatchlistPriceUpdateJob() {

    override fun handle(applicationContext: Context, currentState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> {
        val handleResult = JobStateUpdate.builder<TripPriceUpdateState>()
        // The trip's status is read from the merged state, so the branch reflects this response
        // rather than the state before it.
        val stateData = currentState.aggregate(tripId, priceUpdateResponse, updateStart)
        val tripState = stateData.getTripState(tripId)
        if (tripState != null) {
            when (tripState.status) {
                TripState.TripStatus.COMPLETE -> {
                    handleResult.withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
                }
                TripState.TripStatus.ERROR -> {
                    // An error is logged only when the state holds one; either way the queue check
                    // follows.
                    tripState.error?.let {
                        KayakLogger.crashlytics(it)
                    }

                    handleResult.withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
                }
                // Polls with false here, whereas TripTriggeredJob starts polling with true. Any
                // other status adds no follow-up job.
                TripState.TripStatus.ACTIVE -> handleResult.withJobToTrigger(WatchlistPriceUpdateJobTripPoll(tripId, false))
                else -> {}
            }
        } else {
            // A trip absent from the merged state still triggers a queue check.
            handleResult.withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
        }
        handleResult.withNewStateData(stateData)
        return handleResult.build()
    }
}
