/*
 * Implements TripDetailsIntentFactory by forwarding each of its five overloads, with arguments
 * unchanged, to the matching TripDetailsActivity.newIntent. Callers that hold the interface never
 * name the activity class.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.summaries.TripSummary

class TripDetailsIntentFactoryImpl : TripDetailsIntentFactory {

    override fun newIntent(ctx: Context, tripId: String, eventId: Int): Intent {
        return TripDetailsActivity.newIntent(ctx, tripId, eventId)
    }

    override fun newIntent(ctx: Context, params: AssistedCheckInParams): Intent {
        return TripDetailsActivity.newIntent(ctx, params)
    }

    /**
     * segNum is passed through as given; nothing here checks its range.
     */
    override fun newIntent(ctx: Context, params: AssistedCheckInParams, segNum: Int): Intent {
        return TripDetailsActivity.newIntent(ctx, params, segNum)
    }

    override fun newIntent(ctx: Context, tripSummary: TripSummary): Intent {
        return TripDetailsActivity.newIntent(ctx, tripSummary)
    }

    override fun newIntent(ctx: Context, tripDetails: TripDetails): Intent {
        return TripDetailsActivity.newIntent(ctx, tripDetails)
    }
}
