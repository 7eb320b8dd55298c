/*
 * Airline code and name read from JSON keys, both defaulting to empty strings.
 */
package com.pelratra.android.frontdoor.flightdeals2

import com.google.gson.annotations.SerializedName

data class Airline(
    @SerializedName("iataCode")
    val iataCode: String = "",
    @SerializedName("name")
    val name: String = ""
)
