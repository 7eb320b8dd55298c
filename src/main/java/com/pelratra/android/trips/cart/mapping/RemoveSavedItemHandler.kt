/*
 * Removes one cart flight by passing a single-element list with its trip event ID to the flight
 * bundle's group-removal action.
 */
package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.InteractionBundle.ItemInteractionBundles

internal class RemoveSavedItemHandler(
    private val interactionBundle: ItemInteractionBundles,
    private val details: TransitDetails
) : () -> Unit {
    override fun invoke() {
        interactionBundle.flightItemInteractionBundle.removeGroupAction(listOf(details.tripEventId))
    }
}
