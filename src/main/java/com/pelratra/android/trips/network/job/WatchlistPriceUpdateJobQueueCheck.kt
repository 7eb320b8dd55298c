package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.JobData
import com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob
import com.pelratra.android.pricealerts.PriceAlertStateful
import org.koin.java.KoinJavaComponent

/**
 * Takes the next pending trip of the watchlist price update and starts its update, or records
 * that its prices are recent enough. A trip whose update is already running is left to the poll
 * that runs it, which comes back here when it ends. With nothing pending the chain stops.
 */
class WatchlistPriceUpdateJobQueueCheck() : StatefulBackgroundJob<TripPriceUpdateState>(JOB_ID) {

    companion object {
        private const val JOB_ID = 4010
    }

    /**
     * Restores the job stored by storeAttributes; it has no attributes of its own.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(jobData: JobData) : this()

    override fun handleJob(applicationContext: Context, fromIntentService: Boolean) {
        val stateManager = KoinJavaComponent.get<PriceAlertStateful>(PriceAlertStateful::class.java)
        val state = stateManager.getCurrentStateData() as? TripPriceUpdateState ?: return
        val next = state.firstPendingTripUpdate ?: return
        when {
            next.isAlreadyActive -> return
            next.isAlreadyUpToDate -> newState(CachedTripDataJob(next.tripId, state.isCachedData))
            else -> newState(TripTriggeredJob(next.tripId))
        }
    }

    override fun isNetworkRequired(): Boolean = false
}
