package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

/**
 * The details of an active cart in the carts list
 */
data class ActiveCart(

    @SerializedName("encodedTripId")
    val encodedTripId: String,

    @SerializedName("tripName")
    val tripName: String,

    @SerializedName("lastModified")
    val lastModified: String
)
