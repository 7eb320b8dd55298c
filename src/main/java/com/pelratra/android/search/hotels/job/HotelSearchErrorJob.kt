/*
 * Handles a failed hotel search by logging its search id as extra Crashlytics context under a
 * fixed tag and then recording the error the job carries. The searches pair it receives is not
 * read.
 */
package com.pelratra.android.search.hotels.job

import android.content.Context
import android.util.Pair
import com.pelratra.android.core.jobs.stateful.JobStateUpdate
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl

/**
 * Reports a failed hotel search to Crashlytics together with its search id, leaving the current searches unchanged.
 */
class HotelSearchErrorJob(val searchId: String, throwable: Throwable) : FailureJob(throwable) {
    override fun handle(applicationContext: Context, currentSearches: Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>): JobStateUpdate<Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>> {

        KayakLogger.crashlyticsLogExtra("NewHotelsArchitectureHotelSearchController", "Search Id: $searchId")
        KayakLogger.crashlytics(error)

        // Unlike SimilarHotelsJob, the builder gets no searches pair here, matching the documented
        // no-change outcome.
        return JobStateUpdate.builder<Pair<HotelSearchDataImpl?, HotelSearchDataImpl?>>().build()
    }
}
