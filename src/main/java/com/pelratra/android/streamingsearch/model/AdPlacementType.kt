/*
 * Gson maps the JSON strings INLINE and MIT to these two constants.
 */
package com.pelratra.android.streamingsearch.model

import com.google.gson.annotations.SerializedName

enum class AdPlacementType {
    @SerializedName("INLINE")
    InlineAd,

    @SerializedName("MIT")
    MIT
}
