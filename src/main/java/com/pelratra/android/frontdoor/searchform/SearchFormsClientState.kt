/*
 * Bundles the state of the four search forms (cars, flights, hotels and packages) into one
 * Gson-mapped object, each under its own key.
 */
package com.pelratra.android.frontdoor.searchform

import com.google.gson.annotations.SerializedName

data class SearchFormsClientState(
    @SerializedName("cars") val cars: SearchFormCars? = null,
    @SerializedName("flights") val flights: SearchFormFlights? = null,
    @SerializedName("hotels") val hotels: SearchFormHotels? = null,
    @SerializedName("packages") val packages: SearchFormPackages? = null,
)
