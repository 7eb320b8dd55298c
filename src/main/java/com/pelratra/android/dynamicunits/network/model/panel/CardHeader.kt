/*
 * Header data for a card section, read by Gson. The title, subtitle and description come from
 * localized JSON keys, and any field may be missing and left null.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls
import com.pelratra.android.dynamicunits.network.model.TypedText

class CardHeader(
    @SerializedName("localizedTitle") val title: String? = null,
    @SerializedName("localizedSubTitle") val subTitle: String? = null,
    @SerializedName("localizedDescription") val description: TypedText? = null,
    @SerializedName("image") val image: ImageUrls? = null
)
