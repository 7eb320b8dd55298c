package com.pelratra.android.trips.model

import com.google.gson.annotations.SerializedName

/**
 * Enum defining the different product types.
 *
 */
enum class TripProductType {
    /**
     * Gson maps these lowercase JSON values to the constants; unknown values read as null.
     */
    @SerializedName("flight")
    FLIGHT,
    @SerializedName("hotel")
    HOTEL,
    @SerializedName("car")
    CAR
}
