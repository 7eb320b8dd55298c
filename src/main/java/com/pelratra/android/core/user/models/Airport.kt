/*
 * Airport code and city name parsed by Gson, both defaulting to empty.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class Airport(
        @SerializedName("airportCode") val airportCode: String = "",
        @SerializedName("cityName") val cityName: String = "")
