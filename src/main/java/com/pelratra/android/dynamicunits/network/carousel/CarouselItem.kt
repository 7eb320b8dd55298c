/*
 * One carousel entry parsed from JSON. The title and detail are optional, while the image and tap
 * actions fall back to empty objects when absent.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls

class CarouselItem(
        @SerializedName("localizedTitle") val localizedTitle: String? = null,
        @SerializedName("image") val image: ImageUrls = ImageUrls(),
        @SerializedName("detail") val detail: ItemDetail? = null,
        @SerializedName("actions") val actions: TapActions = TapActions()
)
