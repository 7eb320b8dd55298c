/*
 * Badge parsed by Gson; a missing style falls back to CATEGORY and missing text to empty.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.DealBadgeType

class Badge(
        @SerializedName("style") val style: DealBadgeType = DealBadgeType.CATEGORY,
        @SerializedName("localizedText") val localizedText: String = ""
)
