/*
 * Logs a trip's failure, records the throwable against that trip id in the shared state, and
 * triggers a queue check. Logging happens before the new state is built.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.JobStateUpdate
import com.pelratra.android.core.util.KayakLogger

class TripErrorJob(
        private val tripId: String,
        private val throwable: Throwable
): WatchlistPriceUpdateJob() {

    override fun handle(applicationContext: Context, currentState: TripPriceUpdateState): JobStateUpdate<TripPriceUpdateState> {
        KayakLogger.crashlytics(throwable)

        return JobStateUpdate.builder(currentState.withError(tripId, throwable))
                .withJobToTrigger(WatchlistPriceUpdateJobQueueCheck())
                .build()
    }
}
