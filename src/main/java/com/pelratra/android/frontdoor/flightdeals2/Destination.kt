package com.pelratra.android.frontdoor.flightdeals2

import com.google.gson.annotations.SerializedName

/**
 * Name of a flight deal destination and the url of its image.
 */
data class Destination(
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("name")
    val name: String = ""
)
