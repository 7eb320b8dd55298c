/*
 * Range kinds that Gson reads from "exact" or "upTo" values.
 */
package com.pelratra.android.search.hotels.model

import com.google.gson.annotations.SerializedName

enum class RangeType {

    @SerializedName("exact")
    EXACT,

    @SerializedName("upTo")
    UP_TO,
}
