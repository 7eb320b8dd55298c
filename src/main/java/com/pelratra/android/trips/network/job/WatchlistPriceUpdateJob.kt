package com.pelratra.android.trips.network.job

import com.pelratra.android.core.jobs.stateful.JobState
import com.pelratra.android.core.jobs.stateful.JobStateManager
import com.pelratra.android.pricealerts.PriceAlertStateful
import org.koin.java.KoinJavaComponent

abstract class WatchlistPriceUpdateJob: JobState<TripPriceUpdateState>() {

    /**
     * The lookup runs on every call, so no instance is kept in the job. The bound manager holds
     * TripPriceUpdateState data, which makes the cast hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStateManager(): JobStateManager<TripPriceUpdateState> =
        KoinJavaComponent.get<PriceAlertStateful>(PriceAlertStateful::class.java) as JobStateManager<TripPriceUpdateState>
}
