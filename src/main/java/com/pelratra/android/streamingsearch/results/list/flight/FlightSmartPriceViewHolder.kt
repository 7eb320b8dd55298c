/*
 * Fills a smart-price ad row from a FlightAdTracking and a SearchPollResponse. bindTo keeps the
 * ad, picks one price per price class that passes the response's filters, and stores the search
 * currency before calling the base class's bind(). Prices are formatted exactly in that currency.
 * Subtitles are built from the stored class number. Impressions and clicks go to the hosting
 * activity when there is one.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.filter.item.PollResults as SearchPollResponse
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.model.inlineads.pricing.FlightPriceClass
import com.pelratra.android.streamingsearch.service.flight.FlightAdTracking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightSmartPriceViewHolder(itemView: View) : AdResultViewHolder(itemView), KoinComponent {

    /**
     * Koin resolves this lazily, on first use.
     */
    private val priceFormatter: PriceFormatter by inject()

    private lateinit var inlineAd: FlightAdTracking
    private lateinit var smartResults: List<Pair<Int, Int>>
    private lateinit var currencyCode: String

    private fun formatPrice(price: Int): String {
        return priceFormatter.formatPriceExact(price, currencyCode)
    }

    // For each price class, takes the first price whose result passes every filter
    private fun getSmartPrices(inlineAdImpression: FlightAdTracking, pollResponse: SearchPollResponse): List<Pair<Int, Int>> {
        val pricesByClass: Map<String, List<InlineAd.PriceMapping>> = inlineAdImpression.ad.priceData
        val result: MutableList<Pair<Int, Int>> = mutableListOf()
        // A mapping passes when no filter hides its resultIndex, so with an empty filterMap the
        // first mapping of each class is taken. Classes with no passing mapping are dropped.
        // Example: class "2" with mappings at index 5 (hidden) and index 8 (shown, price 310)
        // yields (2, 310).
        pricesByClass.forEach { (classKey, prices) ->
            val price = prices.firstOrNull { price ->
                pollResponse.filterMap.values
                    .none { !it.shows(price.resultIndex) }
            }?.price

            if (price != null) {
                // Throws NumberFormatException if a class key is not numeric.
                result.add(classKey.toInt() to price.toInt())
            }
        }
        return result
    }

    internal fun bindTo(inlineAdImpression: FlightAdTracking, response: SearchPollResponse) {
        inlineAd = inlineAdImpression
        smartResults = getSmartPrices(inlineAdImpression, response)
        currencyCode = response.searchExtras.currencyCode
        bind()
    }

    override fun getHeadline(): String = inlineAd.ad.headline

    override fun getDescription(): String = inlineAd.ad.description

    override fun getLogoUrl(): String = inlineAd.ad.logoUrl.toString()

    override fun getFirstPriceTitle(): String = formatPrice(smartResults[0].second)

    override fun getFirstPriceSubtitle(): String = FlightPriceClass(smartResults[0].first).getDisplayString(itemView.context)

    override fun getSecondPriceTitle(): String = formatPrice(smartResults[1].second)

    override fun getSecondPriceSubtitle(): String = FlightPriceClass(smartResults[1].first).getDisplayString(itemView.context)

    override fun getSiteUrl(): String = inlineAd.ad.site

    override fun getResultPriceGroupsCount(): Int = smartResults.size

    override fun getFallbackPrice(): String = inlineAd.ad.displayablePrice

    override fun recordImpression() {
        activity?.recordImpression(inlineAd)
    }

    override fun getOnClickListener(): View.OnClickListener = View.OnClickListener {
        // Passes the full count of picked prices, not a count capped to the visible slots.
        activity?.onAdClick(resultPriceGroupsCount, inlineAd)
    }
}
