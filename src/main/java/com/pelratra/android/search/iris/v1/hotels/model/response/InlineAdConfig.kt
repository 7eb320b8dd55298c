/*
 * Gson model for inline ad settings; when a key is absent, ads falls back to an empty list and
 * repeat and minResultSpacing stay null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class InlineAdConfig(

    @SerializedName("repeat")
    val repeat: Int? = null,

    @SerializedName("minResultSpacing")
    val minResultSpacing: Int? = null,

    @SerializedName("inlineAds")
    val ads: List<IrisHotelSearchResponseInlineAd> = ArrayList()

)
