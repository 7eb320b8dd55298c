/*
 * One flight leg for a request: origin and destination as any SearchLocation, a departure date
 * written through LocalDateAdapter, and a flex string.
 */
package com.pelratra.android.core.iris

import app.gson.adapters.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class IrisFlightSearchRequestLeg(
    @SerializedName("origin") val origin: SearchLocation,
    @SerializedName("destination") val destination: SearchLocation,
    @SerializedName("date") @JsonAdapter(LocalDateAdapter::class) val departureDate: LocalDate,
    @SerializedName("flex") val flexMode: String,
)
