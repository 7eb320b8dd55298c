/*
 * Gson reads PriceTreatment's type string as one of these kinds (three cash-back forms, a
 * strike-through price or a pre-discount price), and any other string as null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class PriceTreatmentType {
    @SerializedName("cashBackPoints")
    CASH_BACK_POINTS,

    @SerializedName("cashBackPrice")
    CASH_BACK_PRICE,

    @SerializedName("cashBackPercent")
    CASH_BACK_PERCENT,

    @SerializedName("strikeThroughPrice")
    CASH_BACK_STRIKE_THROUGH_PRICE,

    @SerializedName("priceBeforeDiscount")
    PRICE_BEFORE_DISCOUNT,
}
