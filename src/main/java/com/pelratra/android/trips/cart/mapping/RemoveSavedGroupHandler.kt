/*
 * Removes a whole drawer group: when invoked, it collects the trip event IDs of every flight in
 * the captured entry, in order, and passes them to removeGroupAction.
 */
package com.pelratra.android.trips.cart.mapping

import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.savetotrips.InteractionBundle.FlightInteractionBundle

internal class RemoveSavedGroupHandler(
    private val interactionBundle: FlightInteractionBundle,
    private val entry: Map.Entry<StreamingFlightSearchRequest, List<TransitDetails>>
) : () -> Unit {
    override fun invoke() {
        interactionBundle.removeGroupAction(entry.value.map { it.tripEventId })
    }
}
