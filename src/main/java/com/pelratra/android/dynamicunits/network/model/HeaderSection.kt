package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName

/**
 * The title and header images of one screen of a dynamic feed; any field may be absent.
 */
class HeaderSection(
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
    @SerializedName("header") val header: Header? = null,
    /** The ids of the units shown on the screen, in order; absent when the screen has none. */
    @SerializedName("unitIds") val unitIds: List<String>? = null
) {

    class Header(
        @SerializedName("image") val image: ImageUrls? = null,
        @SerializedName("overlayImage") val overlayImage: ImageUrls? = null
    )
}
