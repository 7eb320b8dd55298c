package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.summaries.TripSummary

/**
 * Builds trip details intents without callers referencing TripDetailsActivity. Each overload
 * chooses the data the screen starts from: check-in params, a summary, loaded details, or a trip
 * and event id.
 */
interface TripDetailsIntentFactory {

    /**
     * Provides Intent for trip details activity based on [AssistedCheckInParams].
     */
    fun newIntent(ctx: Context, params: AssistedCheckInParams): Intent

    /**
     * Provides Intent for trip details activity based on [AssistedCheckInParams] and [segNum].
     */
    fun newIntent(ctx: Context, params: AssistedCheckInParams, segNum: Int): Intent

    /**
     * Provides Intent for trip details activity with summary trip data.
     */
    fun newIntent(ctx: Context, tripSummary: TripSummary): Intent

    /**
     * Provides Intent for trip details activity with already fetched trip details data.
     */
    fun newIntent(ctx: Context, tripDetails: TripDetails): Intent

    /**
     * Provides Intent for trip details activity with tripId and Event.
     */
    fun newIntent(ctx: Context, tripId: String, eventId: Int): Intent
}
