/*
 * Cabin classes, which Gson reads and writes as the annotated strings rather than the constant
 * names.
 */
package com.pelratra.android.core.iris

import com.google.gson.annotations.SerializedName

enum class CabinClass {
    @SerializedName("economy")
    ECONOMY,
    @SerializedName("premium-economy")
    PREMIUM_ECONOMY,
    @SerializedName("business")
    BUSINESS,
    @SerializedName("first")
    FIRST;
}
