package com.pelratra.android.frontdoor.flightdeals2

import com.google.gson.annotations.SerializedName

/**
 * Fields that encapsulate a flight deals response: a title and its flight deals.
 */
data class FlightDealsResponse(
    @SerializedName("title")
    val title: String = "",
    /**
     * List of flight deals.
     */
    @SerializedName("flightDeals")
    val flightDeals: List<FlightDeal> = emptyList()
)
