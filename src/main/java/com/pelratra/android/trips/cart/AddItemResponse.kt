/*
 * Gson-mapped reply holding one encoded trip id, defaulting to an empty string.
 */
package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

data class AddItemResponse(
    @SerializedName("encodedTripId") val encodedTripId: String = ""
)
