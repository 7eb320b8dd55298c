/*
 * Handles a cart group's menu click by reporting a saved-badge tap for the captured flight,
 * passing its trip, trip event ID and position, with null for the first two arguments.
 */
package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.InteractionBundle.ItemInteractionBundles

internal class SavedBadgeClickHandler(
    private val interactionBundle: ItemInteractionBundles,
    private val activeTripId: String,
    private val details: TransitDetails,
    private val position: Int
) : (Int) -> Boolean {
    /**
     * The clicked item ID is ignored, and true is returned for every click.
     */
    override fun invoke(itemId: Int): Boolean {
        interactionBundle.flightItemInteractionBundle.onSavedBadgeClicked(
            null,
            null,
            activeTripId,
            details.tripEventId,
            position
        )
        return true
    }
}
