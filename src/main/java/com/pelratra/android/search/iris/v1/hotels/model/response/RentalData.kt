/*
 * Holds rental property details parsed by Gson: a free-text type, a localized sleeps text, and
 * bedroom, bath and sleeps counts as nullable Floats, so a value such as 1.5 baths fits and an
 * absent count stays null rather than 0.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * Some details about results that are rental properties (so not hotels).
 */
data class RentalData(
    @SerializedName("type")
    val rentalType: String? = null,
    @SerializedName("bedrooms")
    val bedrooms: Float? = null,
    @SerializedName("baths")
    val bathrooms: Float? = null,
    @SerializedName("sleeps")
    val sleeps: Float? = null,
    @SerializedName("localizedSleepsText")
    val sleepsText: String? = null,
) {
    override fun toString(): String =
        "IrisHotelSearchResponseResultRentalData(rentalType=$rentalType, bedrooms=$bedrooms, " +
            "bathrooms=$bathrooms, sleeps=$sleeps, sleepsText=$sleepsText)"
}
