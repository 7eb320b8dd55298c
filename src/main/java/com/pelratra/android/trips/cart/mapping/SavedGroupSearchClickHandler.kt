/*
 * Drawer counterpart of the cart's run-search handler: it forwards the captured request and the
 * given Context straight to the flight interaction bundle's runSearchForGroupAction.
 */
package com.pelratra.android.trips.cart.mapping

import android.content.Context
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.savetotrips.InteractionBundle.FlightInteractionBundle

internal class SavedGroupSearchClickHandler(
    private val interactionBundle: FlightInteractionBundle,
    private val request: StreamingFlightSearchRequest
) : (Context) -> Unit {
    override fun invoke(it: Context) {
        interactionBundle.runSearchForGroupAction(it, request)
    }
}
