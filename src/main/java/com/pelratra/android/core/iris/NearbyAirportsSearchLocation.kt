/*
 * Gson-serialized search location that sends an airport code with the fixed location type
 * nearbyAirports.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

/**
 * Iris search location for nearby airports.
 */
data class NearbyAirportsSearchLocation(
    @SerializedName("airport")
    val airportCode: String
) : SearchLocation {

    @SerializedName("locationType")
    override val locationType: String = "nearbyAirports"

}
