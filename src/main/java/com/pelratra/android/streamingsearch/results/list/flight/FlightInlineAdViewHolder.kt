/*
 * Fills an inline-ad row in the flight result list from an InlineAdItem and the current
 * FlightPollResponse. bindTo works out the ad's smart prices, stores them with the impression and
 * then calls the base class's bind(). The overridden getters read the stored ad and price list.
 * Price titles are rounded provider prices, and subtitles are price-class labels. Impressions and
 * clicks go to the hosting activity only when there is one.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.preferences.PriceOption.getRoundedPriceDisplay
import com.pelratra.android.streamingsearch.model.StreamingProvider
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.FlightProvider
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAd
import com.pelratra.android.streamingsearch.model.inlineads.pricing.SmartPrice
import com.pelratra.android.streamingsearch.model.inlineads.pricing.SmartPriceUtils
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdV2
import com.pelratra.android.streamingsearch.results.list.InlineAdItem
import kotlin.math.min

class FlightInlineAdViewHolder(itemView: View) : AdResultViewHolder(itemView) {

    companion object {
        private const val MAX_VISIBLE_PRICE_SLOTS = 2
    }

    private lateinit var prices: List<SmartPrice>
    private lateinit var inlineAdImpression: InlineAdItem

    /**
     * The cast runs on every read, so an impression whose ad is not a KNInlineAdV2 throws
     * ClassCastException.
     */
    private val ad: KNInlineAdV2
        get() {
            return inlineAdImpression.ad as KNInlineAdV2
        }

    private fun getPrice(provider: StreamingProvider): String {
        return getRoundedPriceDisplay(itemView.context, provider as FlightProvider)
    }

    /**
     * Both fields are set before bind() so that any getter it reaches finds them initialized.
     * Reading them before the first bindTo throws UninitializedPropertyAccessException.
     */
    fun bindTo(inlineAdImpression: InlineAdItem, response: FlightPollResponse) {
        prices = SmartPriceUtils.getSmartPrices(inlineAdImpression.ad, response)
        this.inlineAdImpression = inlineAdImpression
        bind()
    }

    override fun getHeadline(): String {
        return ad.headline
    }

    override fun getDescription(): String {
        return ad.description
    }

    override fun getLogoUrl(): String? {
        return ad.mobileLogoURL
    }

    /**
     * This getter needs at least one price, and the second-price getters need two.
     * getResultPriceGroupsCount reports how many there are.
     */
    override fun getFirstPriceTitle(): String {
        return getPrice(prices[0].provider)
    }

    override fun getFirstPriceSubtitle(): String {
        return prices[0].priceClass.getDisplayString(itemView.context)
    }

    override fun getSecondPriceTitle(): String {
        return getPrice(prices[1].provider)
    }

    override fun getSecondPriceSubtitle(): String {
        return prices[1].priceClass.getDisplayString(itemView.context)
    }

    override fun getSiteUrl(): String {
        return ad.siteURL
    }

    override fun getResultPriceGroupsCount(): Int {
        return prices.size
    }

    override fun getFallbackPrice(): String {
        return ad.price
    }

    override fun recordImpression() {
        activity?.recordImpression(inlineAdImpression)
    }

    override fun getOnClickListener(): View.OnClickListener {
        // The count is fixed when the listener is built. A smart ad with three prices reports 2,
        // one with a single price reports 1, and a non-smart ad reports 0.
        val visibleResults =
            if ((inlineAdImpression.ad as KNInlineAd).isSmart) min(
                MAX_VISIBLE_PRICE_SLOTS,
                resultPriceGroupsCount
            ) else 0
        return View.OnClickListener {
            activity?.onAdClick(
                visibleResults,
                inlineAdImpression
            )
        }
    }
}
