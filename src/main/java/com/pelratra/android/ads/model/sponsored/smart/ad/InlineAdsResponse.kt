/*
 * Gson-mapped response holding inline ads and their display configuration. The public getters swap
 * a missing ad list for an empty list and a missing configuration for a default PositioningConfig,
 * so callers never get null from them.
 */
package com.pelratra.android.ads.model.sponsored.smart.ad

import com.google.gson.annotations.SerializedName
import com.pelratra.android.inlinead.model.impl.SmartInlineAd

class InlineAdsResponse {

    @SerializedName("success")
    val isSuccessful: Boolean = true

    @SerializedName("errors")
    val errors: List<String>? = null

    @SerializedName("inlineAds")
    private val ads: List<SmartInlineAd>? = null

    @SerializedName("inlineAdDisplayConfiguration")
    private val rules: PositioningConfig? = null

    val inlineAds: List<SmartInlineAd>
        get() = if (ads != null) ads else emptyList()

    val positioningRules: PositioningConfig
        get() = if (rules != null) rules else PositioningConfig()
}
