/*
 * Declares where per-search filter selections are kept, keyed by flight legs given as airport
 * pairs, by a stays location, or by a cars pick-up and drop-off pair. Through
 * SearchExecutionListener it also hears about executed searches, receiving the same keys the
 * getters take.
 */
package com.pelratra.android.streamingsearch.filterreapply

import com.pelratra.android.search.filters.ui.SearchExecutionListener
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import io.reactivex.rxjava3.core.Completable

interface FilterSelectionsRepository : SearchExecutionListener {
    override fun flightsSearchExecuted(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>)
    override fun staysSearchExecuted(locationParams: StaysSearchRequestLocation)
    override fun carsSearchExecuted(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams)

    fun getFlightsFilterSelections(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>): FlightsFilterSelections?
    fun getStaysFilterSelections(locationParams: StaysSearchRequestLocation): StaysFilterSelections?
    fun getCarsFilterSelections(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams): CarsFilterSelections?

    fun storeFlightsFilterSelections(selections: FlightsFilterSelections?): Completable
    /**
     * Storing returns a Completable, which FilterChangeProcessorImpl subscribes to through
     * flatMapCompletable. Because of defaultIfEmpty it never passes null, though the parameter
     * allows it.
     */
    fun storeStaysFilterSelections(selections: StaysFilterSelections?): Completable
    fun storeCarsFilterSelections(selections: CarsFilterSelections?): Completable
}
