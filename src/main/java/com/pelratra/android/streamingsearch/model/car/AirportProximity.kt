/*
 * Two airport-proximity values, each read by Gson from its same-named JSON string.
 */
package com.pelratra.android.streamingsearch.model.car

import com.google.gson.annotations.SerializedName

enum class AirportProximity {
    @SerializedName("NEAR_AIRPORT") NEAR_AIRPORT,
    @SerializedName("AT_AIRPORT") AT_AIRPORT
}
