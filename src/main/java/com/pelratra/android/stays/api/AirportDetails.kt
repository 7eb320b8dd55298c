/*
 * Gson model of an airport lookup holding the code, city names, coordinates and city id. Fields
 * absent from the JSON keep their defaults, null strings and 0.0 coordinates.
 */
package com.pelratra.android.stays.api

import com.google.gson.annotations.SerializedName

data class AirportDetails(
    @SerializedName("airport_code")
    val airportCode: String? = null,
    @SerializedName("city_name")
    val localizedCityOnly: String? = null,
    @SerializedName("city_display")
    val localizedCityName: String? = null,
    @SerializedName("lat")
    val latitude: Double = 0.0,
    @SerializedName("lon")
    val longitude: Double = 0.0,
    @SerializedName("ctid")
    val cityId: String? = null,
)
