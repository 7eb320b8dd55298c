package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A stay search result's price prediction: the advice and how confident it is, in percent.
 */
@Parcelize
data class HotelPricePrediction(
    @SerializedName("verdict") val verdict: HotelPriceVerdict? = null,
    @SerializedName("confidence") val confidenceLevel: Int = 0,
) : Parcelable
