/*
 * Lists five badge kinds, each read by Gson from the camel-case JSON string in its annotation; a
 * string matching none of them yields null.
 */
package com.pelratra.android.f1.styles

import com.google.gson.annotations.SerializedName

enum class DealBadgeType {
    @SerializedName("category")
    CATEGORY,
    @SerializedName("mobileRate")
    MOBILE_RATE,
    @SerializedName("privateDeal")
    PRIVATE_DEAL,
    @SerializedName("priceDrop")
    PRICE_DROP,
    @SerializedName("freeCancellation")
    FREE_CANCELLATION,
}
