/*
 * One multi-city flight leg, Java-serializable; only the cabin may be null.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

data class MultiCityFlightSearchFormDataLeg(
    val origin: SearchFormDataLocation,
    val destination: SearchFormDataLocation,
    val departureDate: FlightSearchFormDataDate,
    val cabin: CabinClass?
) : Serializable
