/*
 * Gson model for the airport list under "preferences", defaulting to an empty list.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class AirportsResponse(@SerializedName("preferences") val airportsList: List<Airport> = listOf())
