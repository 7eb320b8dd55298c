package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

/**
 * A price as the search API sends it: the amount, its currency code, and the text the server
 * formatted for display. Absent fields read as 0, an empty currency and no text.
 */
data class IrisPrice(
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("localizedPrice") val localizedPrice: String? = null
)
