/*
 * Lists the three travel restriction levels, each mapped to its exact JSON string.
 */
package com.pelratra.android.explore.model

import com.google.gson.annotations.SerializedName

enum class RestrictionType {
    @SerializedName("FLEXIBLE")
    FLEXIBLE,
    @SerializedName("LIMITED")
    LIMITED,
    @SerializedName("RESTRICTED")
    RESTRICTED
}
