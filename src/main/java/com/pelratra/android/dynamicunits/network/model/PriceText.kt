package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisPrice

/**
 * The price shown on a carousel item: a ready text, or else the price's own localized text.
 */
class PriceText(
    @SerializedName("localizedText") val localizedText: String? = null,
    @SerializedName("price") val price: IrisPrice? = null
)
