package com.pelratra.android.trips.network.job

import com.pelratra.android.core.jobs.stateful.JobState
import com.pelratra.android.pricealerts.PriceAlertStateful
import org.koin.java.KoinJavaComponent

abstract class WatchlistPriceUpdateJob: JobState<TripPriceUpdateState>() {

    /**
     * This is a getter, so the lookup runs on every access and no instance is kept in the job.
     */
    override val stateManager: PriceAlertStateful get() = KoinJavaComponent.get<PriceAlertStateful>(PriceAlertStateful::class.java)
}
