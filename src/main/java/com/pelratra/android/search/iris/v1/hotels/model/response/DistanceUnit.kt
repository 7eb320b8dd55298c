package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

/**
 * Represents whether the location distance information should be represented in miles or kilometers.
 */
enum class DistanceUnit {
    /**
     * Wire values are the abbreviations km and mi; others parse as null.
     */
    @SerializedName("km")
    KILOMETERS,

    @SerializedName("mi")
    MILES,
}
