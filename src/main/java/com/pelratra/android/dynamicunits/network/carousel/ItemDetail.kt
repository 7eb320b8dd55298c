/*
 * Optional detail for a carousel item: two text lines, a display price and an original price, up
 * to two badges, a star rating and like state.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisPrice
import com.pelratra.android.dynamicunits.network.model.PriceText

/**
 * Every field defaults to null, so code that reads this detail must check each one before using
 * it.
 */
class ItemDetail(
        @SerializedName("localizedText1") val localizedText1: String? = null,
        @SerializedName("localizedText2") val localizedText2: String? = null,
        @SerializedName("displayPrice") val displayPrice: PriceText? = null,
        @SerializedName("originalPrice") val originalPrice: IrisPrice? = null,
        @SerializedName("badge1") val badge1: Badge? = null,
        @SerializedName("badge2") val badge2: Badge? = null,
        @SerializedName("stars") val stars: Stars? = null,
        @SerializedName("likes") val likes: Likes? = null
)
