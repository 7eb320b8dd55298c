/*
 * Gson-mapped request body naming the search, result and booking option to add.
 */
package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

data class AddItemRequest(
    @SerializedName("searchId") val searchId: String,
    @SerializedName("resultId") val resultId: String,
    @SerializedName("bookingOptionId") val bookingOptionId: String,
    @SerializedName("encodedTripId") val tripId: String? = null
)
