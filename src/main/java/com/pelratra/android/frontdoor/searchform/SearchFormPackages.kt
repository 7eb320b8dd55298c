/*
 * Holds a package search form as a Gson-mapped value: origin and destination with their place
 * details, travel dates, duration, flexDays and traveller counts.
 */
package com.pelratra.android.frontdoor.searchform

import app.gson.adapters.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisLocation
import java.time.LocalDate

/**
 * Each field defaults to null, so keys missing from the JSON stay null; both dates go through
 * LocalDateAdapter, and child ages are integers, unlike the hotels form's strings.
 */
data class SearchFormPackages(
    @SerializedName("origin") val origin: IrisLocation? = null,
    @SerializedName("destination") val destination: IrisLocation? = null,
    @SerializedName("originInfo") val originInfo: SearchLocationInfo? = null,
    @SerializedName("destinationInfo") val destinationInfo: SearchLocationInfo? = null,
    @JsonAdapter(LocalDateAdapter::class) @SerializedName("departureDate") val departureDate: LocalDate? = null,
    @JsonAdapter(LocalDateAdapter::class) @SerializedName("returnDate") val returnDate: LocalDate? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("flexDays") val flexDays: Int? = null,
    @SerializedName("adultCount") val adultCount: Int? = null,
    @SerializedName("childrenCount") val childrenCount: Int? = null,
    @SerializedName("childAges") val childAges: List<Int>? = null
) : FeedRequestMarker
