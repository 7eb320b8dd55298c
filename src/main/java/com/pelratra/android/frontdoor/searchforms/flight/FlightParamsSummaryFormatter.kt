/*
 * Gives the same origin-and-destination airport code text as the description formatter, from a
 * flight leg.
 */
package com.pelratra.android.frontdoor.searchforms.flight

object FlightParamsSummaryFormatter {
    operator fun invoke(it: FlightSearchLegViewModel): CharSequence =
        "origin: " + it.origin?.airportCode + ", destination " + it.destination?.airportCode
}
