/*
 * Callback interface through which a caller reports that a cars, stays or flights search was run,
 * along with the location parameters it used.
 */
package com.pelratra.android.search.filters.ui

import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams

interface SearchExecutionListener {
    fun carsSearchExecuted(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams)

    fun staysSearchExecuted(locationParams: StaysSearchRequestLocation)

    /**
     * Each pair holds the airport params for one flight leg.
     */
    fun flightsSearchExecuted(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>)
}
