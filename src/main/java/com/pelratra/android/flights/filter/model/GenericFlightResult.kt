/*
 * An immutable flight search result holding fare price, score, bag allowances and fees, fare flags
 * and an ordered list of legs, each split into flown segments. The total trip duration is derived
 * from the legs rather than stored.
 */
package com.pelratra.android.flights.filter.model

import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.streamingsearch.model.TravelPolicy
import java.time.LocalDateTime

/**
 * Optional fields default to null or false, so a caller can build a result without policy,
 * approval or sponsorship data.
 */
data class GenericFlightResult(val id: String, val price: Int, val score: Double, val checkedBagsCount: Int,
                               val carryOnBagsCount: Int, val isHackerFare: Boolean, val fareFamily: String?,
                               val legs: List<Leg>, val addFirstCheckedBagPrice: Int, val addFirstCarryOnPrice: Int,
                               val isCarryOnProhibited: Boolean = false, val flexibilityLabel: String?,
                               val cabinClass: CabinClass? = null, val isStudent: Boolean, val showCovidBadge: Boolean,
                               val travelPolicy: TravelPolicy? = null, val approvalDetails: TripApprovalDetails? = null,
                               val localizedOperationalDisclosures: String? = null,
                               val cheapestProviderBookingId: String? = null, val isSponsored: Boolean = false) {

    /**
     * A leg stores its own durationMinutes and stopsCount next to its segments; the total duration
     * below reads only the leg-level value.
     */
    data class Leg(
        val id: String, val origin: Airport, val destination: Airport, val departureTime: LocalDateTime, val arrivalTime: LocalDateTime,
        val durationMinutes: Int, val stopsCount: Int, val airlines: List<Airline>, val operatingAirlineCodes: List<String>,
        val localizedOperationalDisclosures: String?, val segments: List<Segment>
    )

    /**
     * One flown hop, identified by a single airline and flight number.
     */
    data class Segment(val id: String, val airline: Airline, val flightNumber: String, val origin: Airport, val destination: Airport, val arrivalTime: LocalDateTime,
                       val departureTime: LocalDateTime, val durationMinutes: Int)

    /**
     * Recomputed on every access by summing leg durations, e.g. legs of 125 and 140 minutes give
     * 265. Reduce throws when legs is empty.
     */
    val durationMinutes: Int
        get() = legs.map { it.durationMinutes }.reduce { a, b -> a + b }
}
