package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.LegFlightPair
import com.pelratra.android.flights.filter.model.SortOrder
import java.time.ZoneOffset

class LegSelectionProcessor : SelectByLegProcessor {

    /**
     * Throws IndexOutOfBoundsException if any flight has fewer than legIndex + 1 legs.
     */
    private fun findByLeg(flights: Set<GenericFlightResult>, legIndex: Int, legId: String): Set<GenericFlightResult> {
        return flights.filter { it.legs[legIndex].id == legId }.toSet()
    }

    /**
     * Matches the leg id at any position in a flight. Ties on price keep the first flight in set
     * order. Throws when no flight holds the leg.
     */
    private fun findLegCheapestFlight(flights: Set<GenericFlightResult>, leg: GenericFlightResult.Leg): GenericFlightResult {
        return flights
            .filter { it.legs.any { it.id == leg.id } }
            .minByOrNull { it.price }
            ?: throw IllegalStateException("Cannot find cheapest flight")
    }

    private val SortOrder.legComparator
        get(): Comparator<LegFlightPair> {
            return when (this) {
                SortOrder.PRICE -> compareBy { it.cheapestResult.price }
                // A VALUE sort fails the whole event once sorting starts.
                SortOrder.VALUE -> throw IllegalStateException("Sort by value not supported for select by leg")
                SortOrder.DURATION -> compareBy { it.leg.durationMinutes }
                // Local times get a fixed UTC offset, so legs order by wall-clock time and ignore
                // any zone.
                SortOrder.DEPARTURE -> compareBy { it.leg.departureTime.toEpochSecond(ZoneOffset.UTC) }
                SortOrder.ARRIVAL -> compareBy { it.leg.arrivalTime.toEpochSecond(ZoneOffset.UTC) }
            }
        }

    override fun processEvent(event: SearchEvent.SelectByLegEvent, results: Set<GenericFlightResult>): Set<LegFlightPair> {
        // Keeps one leg per id at event.legsIndex, the first seen. A leg survives only if some
        // flight holds it together with every selected leg, and is paired with the cheapest such
        // flight. An empty selectedLegs list keeps every leg. toSet keeps the sorted order.
        val selectedFlights = event.selectedLegs.entries.fold(results) { flights, (selectedLegIndex, legId) ->
            findByLeg(flights, selectedLegIndex, legId)
        }
        return results
            .asSequence()
            .map { it.legs[event.legsIndex] }
            .distinctBy { it.id }
            // filter legs that match selection criteria
            .filter { leg ->
                selectedFlights.any { flight -> flight.legs[event.legsIndex].id == leg.id }
            }
            .map { LegFlightPair(it, findLegCheapestFlight(selectedFlights, it)) }
            .sortedWith(event.sortType.legComparator)
            .toSet()
    }

}
