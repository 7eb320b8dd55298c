/*
 * A section item that shows a name and a value as typed text, with an optional icon beside the
 * value. The JSON key actions fills a single optional TapAction.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls
import com.pelratra.android.dynamicunits.network.model.TypedText

class NameValueItem(
        @SerializedName("localizedName") val localizedName: TypedText? = null,
        @SerializedName("localizedValue") val localizedValue: TypedText? = null,
        @SerializedName("valueIcon") val valueIcon: ImageUrls? = null,
        @SerializedName("actions") val actions: TapAction? = null
) : SectionItem
