package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

/**
 * Pairs an inbox subscription with the listener of a refresh-email-connection view as one row.
 * Every instance returns the same constant item id.
 */
data class TripsRefreshEmailConnectionItem(
    val subscription: InboxSubscription,
    val listener: TripsRefreshEmailConnectionView.Listener
) : AbstractTripsItem() {
    companion object {
        private const val ID = "TripsListAdapterItem.ID"
    }

    override fun getItemId(): String = ID
}
