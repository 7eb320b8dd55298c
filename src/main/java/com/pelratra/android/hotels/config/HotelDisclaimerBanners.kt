package com.pelratra.android.hotels.config

import com.pelratra.android.checkfelix.R

/**
 * The string resources that stays badges and banners show, in one place.
 */
object HotelDisclaimerBanners {

    object Messages {
        @JvmField
        val DISCOUNT_COUPON_COPIED_MESSAGE: Int = R.string.DISCOUNT_COUPON_COPIED_MESSAGE
    }

    object BannerText {
        @JvmField
        val COMPANY_RECOMMENDED_BADGE: Int = R.string.COMPANY_RECOMMENDED_BADGE
    }
}
