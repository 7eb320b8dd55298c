package com.pelratra.android.trips.network.flighttracker

import com.pelratra.android.trips.dates.FlightTrackerUtils
import java.time.LocalDate

data class FlightTrackerRequest(
    val airlineCode: String?,
    val flightNumber: String,
    val departureDateLocalDate: LocalDate,
    val departureAirport: String
) {
    /**
     * @return the departureDate in the server date pattern
     */
    val departureDate: String = departureDateLocalDate.format(FlightTrackerUtils.getServerDateFormat())

    private val queryType = "flight"

    /**
     * @return a map of query parameters for this request
     */
    fun toQueryMap(): Map<String, String> {
        val map = mutableMapOf(
            "flight0" to flightNumber,
            "depairport0" to departureAirport,
            "depdate0" to departureDate,
            "querytype" to queryType
        )
        // The airline key is added only when airlineCode is non-null. An empty string is still
        // sent as "airline0" here, unlike FlightTrackerQuery, which also skips empty codes.
        if (airlineCode != null)
            map["airline0"] = airlineCode
        return map
    }

    /**
     * Validate the flight number: it must contain at least one non-zero digit
     */
    fun checkFlightNumberIntegrity(): Boolean {
        val leadingZeroRegex = "^0*"
        val onlyDigitsRegex = "[^0-9]"

        // Keep only the digits, then drop leading zeros. "AA0012" becomes "0012" and then "12", so
        // it is valid. "000", "AA" and "" all end up empty, so they are invalid.
        val stripped = flightNumber.replace(Regex(onlyDigitsRegex), "")
        val hasDigits = stripped.replace(Regex(leadingZeroRegex), "").isNotEmpty()
        return hasDigits
    }

    /**
     * @return a string containing the request details
     */
    override fun toString(): String {
        // Kotlin string concatenation turns a null airlineCode into the literal "null" prefix.
        return airlineCode + flightNumber + departureDate + departureAirport
    }
}
