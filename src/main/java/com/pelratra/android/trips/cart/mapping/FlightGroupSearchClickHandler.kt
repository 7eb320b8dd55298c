/*
 * Wraps a cart group's run-search tap as a Context callback that forwards the captured search
 * request to the flight item bundle's runSearchForGroupAction.
 */
package com.pelratra.android.trips.cart.mapping

import android.content.Context
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.savetotrips.InteractionBundle.ItemInteractionBundles

internal class FlightGroupSearchClickHandler(
    private val interactionBundle: ItemInteractionBundles,
    private val request: StreamingFlightSearchRequest
) : (Context) -> Unit {
    override fun invoke(it: Context) {
        interactionBundle.flightItemInteractionBundle.runSearchForGroupAction(it, request)
    }
}
