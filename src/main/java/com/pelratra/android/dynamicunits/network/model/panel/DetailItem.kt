/*
 * A section item with a title, image, detail text and click actions. Image and actions default to
 * empty objects, so only the title and detail start null.
 */
package com.pelratra.android.dynamicunits.network.model.panel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls

class DetailItem(
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
    @SerializedName("image") val image: ImageUrls = ImageUrls(),
    @SerializedName("detail") val detail: DetailText? = null,
    @SerializedName("actions") val actions: ClickActions = ClickActions()
) : SectionItem
