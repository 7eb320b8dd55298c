/*
 * Pairs one leg with a flight result held as cheapestResult, compared by content.
 */
package com.pelratra.android.flights.filter.model

data class LegFlightPair(
    val leg: GenericFlightResult.Leg,
    val cheapestResult: GenericFlightResult,
)
