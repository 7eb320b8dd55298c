/*
 * Pairs one price with a result index; the price is parsed through IntegerTypeAdapter instead of
 * Gson's default number handling.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.IntegerTypeAdapter

data class IrisHotelSearchResponseSmartAdDataPrice(

    @SerializedName("price")
    @JsonAdapter(IntegerTypeAdapter::class)
    val price: Int = 0,

    @SerializedName("resultIndex")
    val resultIndex: Int = 0
)
