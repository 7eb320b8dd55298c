/*
 * Gson model pairing a rating label with price details; absent keys leave an empty string and an
 * empty list.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class InlineAdPrice(

    @SerializedName("rating")
    val rating: String = "",

    @SerializedName("prices")
    val prices: List<InlineAdPriceDetail> = ArrayList()

)
