package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.hotels.model.HotelPriceVerdict

/**
 * A result's price prediction as the stays search answer carries it: a score and, when the server
 * gives one, the advice.
 */
data class IrisPrediction(
    @SerializedName("score") val score: Int = 0,
    @SerializedName("verdict") val verdict: HotelPriceVerdict? = null,
)
