/*
 * Turns a select-by-leg event and the sorted, filtered flight results into a set of leg-flight
 * pairs.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.LegFlightPair

interface SelectByLegProcessor {
    fun processEvent(event: SearchEvent.SelectByLegEvent, results: Set<GenericFlightResult>): Set<LegFlightPair>
}
