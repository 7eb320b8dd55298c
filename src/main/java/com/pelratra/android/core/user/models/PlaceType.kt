/*
 * Place categories. Each has a JSON name for Gson and a separate lower-case value string.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

enum class PlaceType(val value: String) {
    @SerializedName("AIR_PORT")
    AIR_PORT("air_port"),

    @SerializedName("HOTEL")
    HOTEL("hotel"),

    @SerializedName("LANDMARK")
    LANDMARK("landmark"),

    @SerializedName("CITY")
    CITY("city"),

    @SerializedName("COUNTRY")
    COUNTRY("country"),

    @SerializedName("LOCAL_ADDRESS")
    LOCAL_ADDRESS("local_address"),

    @SerializedName("RESTAURANT")
    RESTAURANT("restaurant"),

    /**
     * Has no SerializedName, so Gson reads and writes it by its constant name, which here matches
     * its value.
     */
    UNKNOWN("UNKNOWN"),
}
