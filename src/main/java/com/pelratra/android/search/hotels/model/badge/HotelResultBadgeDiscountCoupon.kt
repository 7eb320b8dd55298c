/*
 * Models a discount-coupon badge. When the numeric saving is positive, it formats that saving as a
 * percentage, and otherwise it falls back to the provided savings text or an empty string. It
 * builds a CouponBadge view model once from the saving, the details link and the coupon code. Koin
 * injects the Android context lazily on first access.
 */
package com.pelratra.android.search.hotels.model.badge

import android.content.Context
import com.pelratra.android.search.hotels.model.CouponBadge
import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.DecimalFormat

data class HotelResultBadgeDiscountCoupon(
    val title: String? = null,
    private val savings: Double?,
    private val detailsUrl: String?,
    val coupon: String? = null,
    val discountText: String? = null,
    val localizedPriceBeforeDiscount: String?,
    private val savingsText: String? = null
) : HotelResultWithBadge, KoinComponent {
    companion object {
        const val API_KEY = "discountCoupon"
        /**
         * The "#%" pattern multiplies by 100 and shows no decimals, so a saving of 0.15 formats as
         * "15%".
         */
        private const val DECIMAL_PATTERN = "#%"
        const val CLIPBOARD_LABEL = "discountCoupon"
    }

    val appContext: Context by inject()

    // Formatted percentage when a positive saving is known, otherwise the provided text
    val percentSavings: String = if (savings != null && savings > 0.0) {
        val decimalFormat = DecimalFormat(DECIMAL_PATTERN)
        decimalFormat.format(savings)
    } else {
        savingsText ?: ""
    }

    override val hotelResultBadgeViewModel: CouponBadge = CouponBadge(savings, detailsUrl, coupon)
}
