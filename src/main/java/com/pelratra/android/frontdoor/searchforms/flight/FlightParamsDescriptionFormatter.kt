/*
 * Renders a flight leg as text with its origin and destination airport codes.
 */
package com.pelratra.android.frontdoor.searchforms.flight

object FlightParamsDescriptionFormatter {
    operator fun invoke(it: FlightSearchLegViewModel): CharSequence =
        "origin: " + it.origin?.airportCode + ", destination " + it.destination?.airportCode
}
