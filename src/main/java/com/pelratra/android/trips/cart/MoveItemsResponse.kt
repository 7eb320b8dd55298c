/*
 * Gson-mapped reply naming the destination trip and whether the source trip was removed.
 */
package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

data class MoveItemsResponse(
    @SerializedName("destinationEncodedTripId") val destinationEncodedTripId: String,
    @SerializedName("sourceTripRemoved") val sourceTripRemoved: Boolean
)
