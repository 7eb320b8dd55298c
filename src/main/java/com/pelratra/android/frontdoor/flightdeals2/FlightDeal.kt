package com.pelratra.android.frontdoor.flightdeals2

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisPrice

/**
 * Fields that encapsulate a flight deal's attributes.
 */
data class FlightDeal(
    @SerializedName("airline")
    val airline: Airline = Airline(),
    @SerializedName("averagePrice")
    val averagePrice: IrisPrice = IrisPrice(),
    @SerializedName("dealUrl")
    val dealUrl: String = "",
    @SerializedName("departureAirportCode")
    val departureAirportCode: String = "",
    @SerializedName("departureDate")
    val departureDate: String = "",
    @SerializedName("destination")
    val destination: Destination = Destination(),
    @SerializedName("discount")
    val discount: String = "",
    /**
     * see [IrisPrice]
     */
    @SerializedName("price")
    val price: IrisPrice = IrisPrice(),
    @SerializedName("returnDate")
    val returnDate: String = "",
    @SerializedName("stops")
    val stops: Int = 0
)
