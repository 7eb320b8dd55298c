/*
 * Rejects every select-by-leg event.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.LegFlightPair

class SelectByLegStub : SelectByLegProcessor {
    override fun processEvent(event: SearchEvent.SelectByLegEvent, results: Set<GenericFlightResult>): Set<LegFlightPair> {
        // error throws IllegalStateException. Inside the search stream's map, this ends the merged
        // results stream with an error.
        error("Select by leg is not supported")
    }
}
