/*
 * Captures a flight search form as a serializable value; only the departure date and passenger
 * counts are required, while origin, destination, return date and cabin may be null.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

data class FlightSearchFormData(
    val origin: SearchFormDataLocation?,
    val destination: SearchFormDataLocation?,
    val departureDate: FlightSearchFormDataDate,
    val returnDate: FlightSearchFormDataDate?,
    val ptc: Map<PassengerType, Int>,
    val cabin: CabinClass?
) : Serializable
