/*
 * Carries one price treatment of a search result: a PriceTreatmentType naming its kind, plus
 * points, savings, a BigDecimal price and localized text, link and discount-code fields.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A missing points or savings value defaults to 0 or 0.0, so it cannot be told apart from a real
 * zero, while a missing price stays null.
 */
data class PriceTreatment(
    @SerializedName("type")
    val type: PriceTreatmentType? = null,
    @SerializedName("points")
    val points: Int = 0,
    @SerializedName("savings")
    val savings: Double = 0.0,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("localizedPriceText")
    val localizedPriceText: String? = null,
    @SerializedName("detailsUrl")
    val detailsUrl: String? = null,
    @SerializedName("discountCode")
    val discountCode: String? = null,
    @SerializedName("localizedDiscountText")
    val localizedDiscountText: String? = null,
) {
    override fun toString(): String =
        "IrisHotelSearchPriceTreatment(type=$type, points=$points, savings=$savings, price=$price, " +
            "localizedPriceText=$localizedPriceText, detailsUrl=$detailsUrl, discountCode=$discountCode, " +
            "localizedDiscountText=$localizedDiscountText)"
}
