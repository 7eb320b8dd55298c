/*
 * Holds an inline hotel ad together with its room price quotes, and builds the ad's click and
 * impression URLs. The secondary constructor copies fields from a search response ad but takes the
 * click template as a separate argument. Both URL methods fill their template through
 * InlineAdUrlTemplates with the same origin string, position, rank, iar and price group count.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.ads.InlineAdUrlTemplates
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseHotelSpecificInline
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseInlineAd
import java.math.BigDecimal

/**
 * priceGroupsCount is not derived in the primary constructor, so callers must pass it themselves
 * to keep it matching smartPrices.
 */
data class AdWithSmartPrices(
        override val backgroundImage: String?,
        override val description: String?,
        override val headline: String?,
        override val mobileLogoURL: String?,
        override val phoneNumber: String?,
        override val adPrice: BigDecimal?,
        override val missingPriceText: String,
        override val siteURL: String,
        override val sponsor: String,
        override val smartPrices: List<RoomPriceQuote>,
        override val hsi: IrisHotelSearchResponseHotelSpecificInline?,

        val clickUrlTemplate: String,
        val impressionUrlTemplate: String,
        private val priceGroupsCount: Int
) : InlineAd {

    /**
     * The price passes through toInt() before becoming a BigDecimal, so it is stored as a whole
     * number, and a null price stays null. priceGroupsCount is the number of quotes given.
     */
    constructor(ad: IrisHotelSearchResponseInlineAd, smartPrices: List<RoomPriceQuote>,
                clickURLTemplate: String) : this(
            backgroundImage = ad.backgroundPath,
            description = ad.description,
            headline = ad.headline,
            mobileLogoURL = ad.logoPath,
            phoneNumber = ad.telephone,
            adPrice = ad.price?.let { BigDecimal(it.toInt()) },
            missingPriceText = ad.missingPriceText,
            siteURL = ad.site,
            sponsor = ad.providerDisplayName,
            smartPrices = smartPrices,
            hsi = ad.hsi,
            clickUrlTemplate = clickURLTemplate,
            impressionUrlTemplate = ad.impressionURLTemplate,
            priceGroupsCount = smartPrices.size
    )

    /**
     * Position 3 gives the origin "H..RP..L3".
     */
    private fun generateOrigin(position: Int) = "H..RP..L$position"

    override fun generateClickURL(position: Int, rank: Int, iar: Int): String {
        return InlineAdUrlTemplates.replaceTemplateVariables(
                clickUrlTemplate,
                generateOrigin(position),
                position,
                rank,
                iar,
                priceGroupsCount)
    }

    override fun generateImpressionURL(position: Int, rank: Int, iar: Int): String {
        return InlineAdUrlTemplates.replaceTemplateVariables(
                impressionUrlTemplate,
                generateOrigin(position),
                position,
                rank,
                iar,
                priceGroupsCount)
    }
}
