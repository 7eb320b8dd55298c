/*
 * Captures a ground transfer search as a serializable value: optional departure and destination
 * places, a required date and time, and a traveler count.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime

data class GroundTransferSearchFormData(
    val departure: SearchFormDataLocation?,
    val destination: SearchFormDataLocation?,
    val departureDate: LocalDate,
    val departureTime: LocalTime,
    val travelersCount: Int,
) : Serializable
