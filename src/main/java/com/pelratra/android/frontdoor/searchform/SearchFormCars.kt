/*
 * Holds the pick-up and drop-off fields of a search form as an immutable Gson-mapped value, with
 * every field nullable and null by default so a partly filled form can be built or read. Dates
 * pass through LocalDateAdapter, while hours and driver age stay plain integers.
 */
package com.pelratra.android.frontdoor.searchform

import app.gson.adapters.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisLocation
import java.time.LocalDate

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor for Gson to
 * use when reading.
 */
data class SearchFormCars(
    @SerializedName("pickUpLocation")
    val pickUpLocation: IrisLocation? = null,
    @SerializedName("dropOffLocation")
    val dropOffLocation: IrisLocation? = null,
    @SerializedName("pickUpLocationInfo")
    val pickUpLocationInfo: SearchLocationInfo? = null,
    @SerializedName("dropOffLocationInfo")
    val dropOffLocationInfo: SearchLocationInfo? = null,
    @JsonAdapter(LocalDateAdapter::class)
    @SerializedName("pickUpDate")
    val pickUpDate: LocalDate? = null,
    @SerializedName("pickUpHour")
    val pickUpHour: Int? = null,
    @JsonAdapter(LocalDateAdapter::class)
    @SerializedName("dropOffDate")
    val dropOffDate: LocalDate? = null,
    @SerializedName("dropOffHour")
    val dropOffHour: Int? = null,
    @SerializedName("driverAge")
    val driverAge: Int? = null,
) : FeedRequestMarker
