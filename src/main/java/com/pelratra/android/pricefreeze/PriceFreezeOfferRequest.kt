package com.pelratra.android.pricefreeze

import com.google.gson.annotations.SerializedName

/**
 * A Kotlin data class for a Gson serialized request object for the Price Freeze offer.
 */
data class PriceFreezeOfferRequest(
        @SerializedName("searchId") val searchId: String = "",
        @SerializedName("fares") val fares: List<ResultId> = emptyList())
