/*
 * Holds one leg of a multicity flight form as editable fields and converts it to and from
 * StreamingFlightSearchRequestLeg.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import java.time.LocalDate

data class MulticityFlightParams(
    var origin: FlightSearchAirportParams?,
    var destination: FlightSearchAirportParams?,
    var departureDate: LocalDate,
    var departureFlex: DatePickerFlexibleDateOption
) {
    /**
     * Copies the leg's four values into the holder; reassigning fields here later leaves the
     * source leg's fields untouched.
     */
    constructor(searchRequest: StreamingFlightSearchRequestLeg) : this(
        searchRequest.origin,
        searchRequest.destination,
        searchRequest.departureDate,
        searchRequest.departureFlex
    )

    /**
     * Builds a fresh leg from the current field values on each call.
     */
    fun toSearchRequest(): StreamingFlightSearchRequestLeg = StreamingFlightSearchRequestLeg(
        origin, destination, departureDate, departureFlex
    )

}
