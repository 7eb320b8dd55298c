/*
 * Holds the ready-to-show text, image, warning and badge values for one upcoming trip card and
 * binds them with the front_door_trips_adapter_item layout. A click on the card opens the details
 * screen for the wrapped TripSummary.
 */
package com.pelratra.android.frontdoor.trips

import android.graphics.drawable.Drawable
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.summaries.TripSummary

class TripAdapterItem(
    val tripSummary: TripSummary,
    val tripName: String,
    val tripDates: String,
    val tripImageUrl: String?,
    val tripWarning: String?,
    val warningTextColorResId: Int?,
    val waringBackgroundDrawableId: Drawable?,
    val businessTripBadgeVisible: Boolean,
    val tripWarningsVisible: Boolean,
    val errorImageRes: Int = R.drawable.trip_destination_placeholder,
) : AdapterItem {
    /**
     * Uses the clicked view's own context to start the details activity, so the card needs no
     * reference to its host screen.
     */
    fun onClick(view: View) {
        view.context.apply {
            startActivity(TripDetailsActivity.newIntent(this, tripSummary))
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_trips_adapter_item, 86)
}
