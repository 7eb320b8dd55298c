package com.pelratra.android.explore.details

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate

/**
 * Internal to this module. Gson serialization names are not set, so field names are plain
 * Kotlin names.
 */
internal data class AirportsAndDates(val originAirportCode: String?, val destinationAirportCode: String, val departureDate: LocalDate, val durationInDays: Int) {
    /**
     * A departure on the 1st with durationInDays 7 returns on the 8th.
     */
    val returnDate: LocalDate
        get() = departureDate.plusDays(durationInDays.toLong())

    val canonicalDepartureDate: String
        get() = DateStrings.toString(departureDate)

    val canonicalReturnDate: String
        get() = DateStrings.toString(returnDate)
}
