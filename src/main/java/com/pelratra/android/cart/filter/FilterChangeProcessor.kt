/*
 * Receives per-vertical filter changes from the dispatcher; the flag opts in to flights updates
 * caused only by bag-count changes.
 */
package com.pelratra.android.cart.filter

interface FilterChangeProcessor {

    val isFlightsBagsChangesProcessed: Boolean

    fun processStaysFilterChange(staysFilterChange: StaysFilterChange)

    fun processCarsFilterChange(carsFilterChange: CarsFilterChange)

    fun processFlightsFilterChange(flightsFilterChange: FlightsFilterChange)
}
