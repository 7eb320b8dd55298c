/*
 * Routes cars, flights and stays filter-change events to three per-vertical trackers, passing each
 * event on as its previous state, new state and search id. The trackers are built once in init and
 * share one FilterTracker; only the hotel tracker also receives the app config.
 */
package com.pelratra.android.cars.filterchanges

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.cart.filter.CarsFilterChange
import com.pelratra.android.cart.filter.FlightsFilterChange
import com.pelratra.android.cart.filter.StaysFilterChange
import com.pelratra.android.core.config.AppConfig

class FilterChangeProcessor(tracker: FilterTracker, applicationSettings: AppConfig) : com.pelratra.android.cart.filter.FilterChangeProcessor {
    private val hotelsProcessor: HotelFilterChangeTracker
    private val carsProcessor: CarsFilterChangeTracker
    private val flightsProcessor: FlightFilterTracker

    init {
        hotelsProcessor = HotelFilterChangeTracker(tracker, applicationSettings)
        carsProcessor = CarsFilterChangeTracker(tracker)
        flightsProcessor = FlightFilterTracker(tracker)
    }

    override fun processCarsFilterChange(change: CarsFilterChange) {
        carsProcessor.processCarsFilterChange(change.previousState, change.newState, change.searchId)
    }

    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        flightsProcessor.processFlightsFilterChange(change.previousState, change.newState, change.searchId)
    }

    override fun processStaysFilterChange(change: StaysFilterChange) {
        hotelsProcessor.processHotelsFilterChange(change.previousState, change.newState, change.searchId)
    }

    /**
     * Always false: this processor reports that flight bag changes are not handled.
     */
    override val isFlightsBagsChangesProcessed: Boolean
        get() = false
}
