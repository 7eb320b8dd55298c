/*
 * Gson-mapped inline ad that builds click and impression URLs from server templates. Its product
 * type key resolves to a VerticalPriceClass, which supplies the page origin and processes price
 * classes. calculateSmartPrices has to run before URLs are built for smart ads, because the
 * shownPriceGroups value comes from the price list it fills; until then the list is empty and the
 * count is 0.
 */
package com.pelratra.android.inlinead.model.impl

import com.google.gson.annotations.SerializedName
import com.pelratra.android.ads.InlineAdUrlTemplates
import com.pelratra.android.hotels.adpositioning.VerticalPriceClass
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd
import com.pelratra.android.ads.model.sponsored.smart.price.PriceClassPriceProvider
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import java.math.BigDecimal
import kotlin.math.min

class SmartInlineAd : InlineAd {
    /**
     * Recomputed on every access from productTypeKey: null when the key is absent, otherwise
     * whatever fromInlineKey returns.
     */
    val productType: VerticalPriceClass?
        get() = productTypeKey?.let { VerticalPriceClass.fromInlineKey(it) }

    @SerializedName("smart")
    val isSmart: Boolean = false

    @SerializedName("backgroundImage")
    override val backgroundImage: String? = null

    @SerializedName("clickURLTemplate")
    val clickURLTemplate: String = ""

    @SerializedName("description")
    override val description: String? = null

    @SerializedName("headline")
    override val headline: String? = null

    @SerializedName("impressionURLTemplate")
    val impressionURLTemplate: String = ""

    @SerializedName("mobileLogo")
    override val mobileLogoURL: String? = null

    @SerializedName("phoneNumber")
    override val phoneNumber: String? = null

    @SerializedName("price")
    override val missingPriceText: String = ""

    @SerializedName("localPrice")
    override val adPrice: BigDecimal? = null

    @SerializedName("priceClasses")
    val priceClasses: List<String>? = null

    @SerializedName("productType")
    val productTypeKey: String? = null

    @SerializedName("seekerProvider")
    val seekerProvider: String? = null

    @SerializedName("site")
    override val siteURL: String = ""

    @SerializedName("providerName")
    override val sponsor: String = ""

    @SerializedName("hsi")
    private val hsiList: List<HotelSpecificInlineImpl>? = null

    /**
     * Starts empty and is replaced only by calculateSmartPrices. smartPrices and priceGroupsCount
     * both read it.
     */
    private var smartPricesList: List<RoomPriceQuote> = ArrayList()

    override val smartPrices: List<RoomPriceQuote>
        get() = smartPricesList

    fun calculateSmartPrices(provider: PriceClassPriceProvider?) {
        val productType = productType

        // A non-smart ad or any missing input replaces the list with an empty one, so earlier
        // prices do not survive a recalculation.
        smartPricesList = if (productType == null || !isSmart || provider == null
            || seekerProvider == null
        ) {
            ArrayList()
        } else {
            // The raw priceClasses, possibly null, are first processed by the product type. The
            // provider then returns quotes for seekerProvider.
            val priceClasses =
                productType.getProcessedPriceClasses(priceClasses)
            provider.providePricesForPriceClasses(
                seekerProvider,
                priceClasses
            )
        }
    }

    private val priceGroupsCount: Int
        get() = if (isSmart) {
            val priceClassCount: Int = smartPrices.size
            // Capped at MAXIMUM_PRICE_GROUPS: three quotes give 2 and one quote gives 1. A
            // non-smart ad always reports 0.
            min(MAXIMUM_PRICE_GROUPS, priceClassCount)
        } else {
            0
        }

    private fun generateOrigin(adPosition: Int): String {
        val productType = productType

        // Without a product type the origin is empty, so pageOrigin placeholders become empty
        // text.
        return if (productType == null) "" else productType.generateOrigin(adPosition)
    }

    /**
     * The same position feeds both the origin and the adPosition placeholder.
     */
    override fun generateClickURL(position: Int, rank: Int, iar: Int): String {
        val origin = generateOrigin(position)
        return InlineAdUrlTemplates.replaceTemplateVariables(
            clickURLTemplate,
            origin,
            position,
            rank,
            iar,
            priceGroupsCount
        )
    }

    override fun generateImpressionURL(position: Int, rank: Int, iar: Int): String {
        val origin = generateOrigin(position)
        return InlineAdUrlTemplates.replaceTemplateVariables(
            impressionURLTemplate,
            origin,
            position,
            rank,
            iar,
            priceGroupsCount
        )
    }

    /**
     * Only the first entry of the JSON hsi list is exposed; an empty or missing list gives null.
     */
    override val hsi: HotelSpecificInlineImpl?
        get() = hsiList?.firstOrNull()

    companion object {
        /** The maximum number of price groups reported in the ad URLs. */
        private const val MAXIMUM_PRICE_GROUPS = 2
    }
}
