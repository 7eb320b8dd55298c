/*
 * Bundles a stats view model, a lifecycle owner and a listener for the see-all action into one row
 * with a constant item id.
 */
package com.pelratra.android.trips.summaries.adapters.items

import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.trips.model.TripStatsViewModel

data class TripsStatsAdapterItem(
    val listener: StatsListener,
    val travelStatsViewModel: TripStatsViewModel,
    val lifecycleOwner: LifecycleOwner
) : AbstractTripsItem() {

    companion object {
        private const val ID = "TripsStatsAdapterItem.ID"
    }

    /**
     * This is the callback the item carries for the see-all stats action.
     */
    interface StatsListener {
        fun onSeeAllStatsPressed()
    }

    override fun getItemId(): String = ID
}
