/*
 * Declares the content an inline ad exposes for display and pricing. It also declares two URL
 * builders, each taking the ad's position, rank and iar in that order, so a placement can produce
 * its click and impression links.
 */
package com.pelratra.android.ads.model.sponsored.smart.ad

import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import java.math.BigDecimal

interface InlineAd {
    fun generateClickURL(position: Int, rank: Int, iar: Int): String
    fun generateImpressionURL(position: Int, rank: Int, iar: Int): String
    val sponsor: String
    val siteURL: String
    val headline: String?
    val description: String?
    val phoneNumber: String?
    val mobileLogoURL: String?
    val backgroundImage: String?
    val adPrice: BigDecimal?
    val smartPrices: List<RoomPriceQuote>
    val missingPriceText: String
    val hsi: HotelInlineInfo?
}
