package com.pelratra.android.explore.details

import java.time.LocalDate

/**
 * This class contains all the needed information to have cheap dates for the city.
 */
data class CityCheapestDatesInfo(val originAirportCode: String?, val destinationAirportCode: String, val departureDate: LocalDate, val returnDate: LocalDate)
