/*
 * Promotion providers, each mapped by Gson from the serialized name in its annotation.
 */
package com.pelratra.android.search.hotels.model

import com.google.gson.annotations.SerializedName

enum class PromoProvider {

    @SerializedName("Tripbtoz")
    TRIPBTOZ,

    @SerializedName("Naver")
    NAVER,

    @SerializedName("Line")
    LINE,

    @SerializedName("Coupon")
    COUPON,
}
