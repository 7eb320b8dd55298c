/*
 * Names which search-form or hotel-search parameter shape goes with an IrisAction, read by Gson
 * from the camel-case annotated strings.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

enum class LinkActionParametersType {
    @SerializedName("searchFormFlights")
    SEARCH_FORM_FLIGHTS,
    @SerializedName("searchFormHotels")
    SEARCH_FORM_HOTELS,
    @SerializedName("searchFormCars")
    SEARCH_FORM_CARS,
    @SerializedName("searchFormPackages")
    SEARCH_FORM_PACKAGES,
    @SerializedName("hotelSearchParameters")
    HOTEL_SEARCH_PARAMETERS;
}
