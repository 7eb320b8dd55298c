/*
 * Holds a multi-leg search form plus passenger, cabin, bag and stop filters as a Gson-mapped
 * value, with nested Leg entries carrying each segment's places and date.
 */
package com.pelratra.android.frontdoor.searchform

import app.gson.adapters.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.core.iris.PassengerType
import com.pelratra.android.core.iris.SearchLocation
import java.time.LocalDate

/**
 * legs has no SerializedName, so Gson uses the property name, which here is the same key.
 */
data class SearchFormFlights(
    val legs: List<Leg>? = null,
    @SerializedName("passengers")
    val passengers: List<PassengerType>? = null,
    @SerializedName("cabinClass")
    val cabinClass: CabinClass? = null,
    @SerializedName("checkedBags")
    val checkedBags: Int? = null,
    @SerializedName("carryOnBags")
    val carryOnBags: Int? = null,
    @SerializedName("stops")
    val stops: StopCount? = null,
) : FeedRequestMarker {

    /**
     * The JSON keys differ from two property names: departureDate is stored as "date" and flexMode
     * as "flex", so renaming those properties keeps the wire format.
     */
    data class Leg(
        @SerializedName("origin")
        val origin: SearchLocation? = null,
        @SerializedName("destination")
        val destination: SearchLocation? = null,
        @SerializedName("originInfo")
        val originInfo: SearchLocationInfo? = null,
        @SerializedName("destinationInfo")
        val destinationInfo: SearchLocationInfo? = null,
        @JsonAdapter(LocalDateAdapter::class)
        @SerializedName("date")
        val departureDate: LocalDate? = null,
        @SerializedName("flex")
        val flexMode: String? = null,
    )

    /**
     * Gson writes each constant as its SerializedName value, for example UP_TO_ONE_STOP becomes
     * "upToOneStop", and reads an unrecognised string as null.
     */
    enum class StopCount {
        @SerializedName("nonstop")
        NONSTOP,
        @SerializedName("upToOneStop")
        UP_TO_ONE_STOP
    }
}
