package com.pelratra.android.trips.network.job

import com.pelratra.android.core.jobs.stateful.JobStateListener
import org.koin.java.KoinJavaComponent

/**
 * Starts the watchlist price update of some trips: the trips are queued as pending through the
 * stateful job dispatcher, which then polls their prices one job after another.
 */
object WatchlistPriceUpdateJobBootstrap {

    /**
     * @param tripIds   the trips whose watched prices are refreshed
     * @param skipCache true to ask the server for fresh prices instead of cached ones
     */
    @JvmStatic
    fun updateWatchlistPrices(tripIds: List<String>, skipCache: Boolean) {
        if (tripIds.isEmpty()) {
            return
        }
        KoinJavaComponent.get<JobStateListener>(JobStateListener::class.java)
            .statefulJobStateChanged(PendingTripsJob(tripIds, skipCache))
    }
}
