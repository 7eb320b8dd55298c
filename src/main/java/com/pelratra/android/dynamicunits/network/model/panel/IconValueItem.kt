/*
 * A section item that pairs an icon with a typed value and an optional tap action. Every field
 * defaults to null.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls
import com.pelratra.android.dynamicunits.network.model.TypedText

class IconValueItem(
    @SerializedName("localizedValue") val localizedValue: TypedText? = null,
    @SerializedName("icon") val icon: ImageUrls? = null,
    @SerializedName("action") val action: TapAction? = null
) : SectionItem
