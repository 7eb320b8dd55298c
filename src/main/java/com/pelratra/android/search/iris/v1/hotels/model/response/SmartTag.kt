package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * A short labelled piece of information about a result, with an optional icon.
 */
data class SmartTag(
    @SerializedName("localizedLabel")
    val label: String? = null,
    @SerializedName("icon")
    val icon: SmartTagIcon? = null,
) {
    /**
     * An omitted or unrecognised icon leaves icon null, so a tag may carry a label alone.
     */
    override fun toString(): String =
        "IrisHotelSearchResponseResultSmartTags(label=$label, icon=$icon)"
}
