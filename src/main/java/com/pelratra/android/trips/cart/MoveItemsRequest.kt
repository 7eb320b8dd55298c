/*
 * Gson-mapped request moving items out of a source trip to a destination trip.
 */
package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

data class MoveItemsRequest(
    @SerializedName("sourceEncodedTripId") val sourceEncodedTripId: String,
    @SerializedName("destinationEncodedTripId") val destinationEncodedTripId: String? = null,
    @SerializedName("destinationTripName") val destinationTripName: String? = null
)
