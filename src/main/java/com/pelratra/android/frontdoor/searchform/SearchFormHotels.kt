/*
 * Holds a hotel search form as a Gson-mapped value: place, place details, stay dates, and room and
 * guest counts.
 */
package com.pelratra.android.frontdoor.searchform

import app.gson.adapters.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisLocation
import java.time.LocalDate

/**
 * All fields default to null, so keys missing from the JSON stay null; dates pass through
 * LocalDateAdapter, and child ages are strings, unlike the packages form's integers.
 */
data class SearchFormHotels(
    @SerializedName("searchLocation") val searchLocation: IrisLocation? = null,
    @SerializedName("searchLocationInfo") val searchLocationInfo: SearchLocationInfo? = null,
    @JsonAdapter(LocalDateAdapter::class) @SerializedName("checkInDate") val checkInDate: LocalDate? = null,
    @JsonAdapter(LocalDateAdapter::class) @SerializedName("checkOutDate") val checkOutDate: LocalDate? = null,
    @SerializedName("roomCount") val roomCount: Int? = null,
    @SerializedName("adultCount") val adultCount: Int? = null,
    @SerializedName("childrenCount") val childrenCount: Int? = null,
    @SerializedName("childAges") val childAges: List<String>? = null
) : FeedRequestMarker
