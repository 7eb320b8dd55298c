/*
 * Captures a hotel search: optional destination, check-in and checkout dates, adult and room
 * counts, and child ages as a list.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate

data class HotelSearchFormData(
    val destination: SearchFormDataLocation?,
    val checkIn: LocalDate,
    val checkout: LocalDate,
    val adultCount: Int,
    val childAges: List<Int>,
    val roomCount: Int,
) : Serializable
