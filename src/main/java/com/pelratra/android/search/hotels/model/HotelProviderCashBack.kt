/*
 * Carries one provider's cash-back offer as Gson-mapped Parcelable data: ready-to-show localized
 * strings for prices, percent, discount code and tooltip, plus a details URL and a strike-through
 * flag. Some Kotlin names differ from their JSON keys (provider, discountText), so the
 * field-targeted SerializedName annotations are what bind them.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every string defaults to null and isStrikeThroughPrice to false, so a payload missing any key
 * still yields an object; since all parameters have defaults, Kotlin also emits a no-argument
 * constructor.
 */
@Parcelize
data class HotelProviderCashBack(
        @field:SerializedName("cashBackProvider")
        val provider: PromoProvider? = null,
        @field:SerializedName("localizedText")
        val localizedText: String? = null,
        @field:SerializedName("localizedPrice")
        val localizedPrice: String? = null,
        @field:SerializedName("localizedBasePrice")
        val localizedBasePrice: String? = null,
        @field:SerializedName("localizedFullPrice")
        val localizedFullPrice: String? = null,
        @field:SerializedName("localizedCashBackPercent")
        val localizedCashBackPercent: String? = null,
        @field:SerializedName("discountCode")
        val discountCode: String? = null,
        @field:SerializedName("localizedDiscountText")
        val discountText: String? = null,
        @field:SerializedName("detailsUrl")
        val detailsUrl: String? = null,
        @field:SerializedName("tooltipTitle")
        val tooltipTitle: String? = null,
        @field:SerializedName("tooltipText")
        val tooltipText: String? = null,
        @field:SerializedName("isStrikeThroughPrice")
        val isStrikeThroughPrice: Boolean = false,
        @field:SerializedName("localizedPriceText")
        val localizedPriceText: String? = null
) : Parcelable
