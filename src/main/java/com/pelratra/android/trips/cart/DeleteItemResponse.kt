/*
 * Gson-mapped reply flag for whether the trip was removed; false by default.
 */
package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

data class DeleteItemResponse(
    @SerializedName("tripRemoved") val tripRemoved: Boolean = false
)
