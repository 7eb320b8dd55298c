/*
 * Merges sponsored inline ads into the visible hotel results for the current sort. collate keeps
 * the visible results in visibleIds order and looks up the first ad placement configured for the
 * sort key. When ads, a placement and results all exist, it hands positioning rules and built ads
 * to the injected AdCollator. Each ad is built by generateInlineAd, which keeps only smart prices
 * whose result index still points at a filtered property, trims them to the ad's display limit and
 * picks a click URL. The valid indexes are found once for all ads by listValidSmartPriceIndexes,
 * and the class holds no state beyond the injected collator.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.ads.model.sponsored.AdCollator
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.hotels.adpositioning.AdPositioningRules
import com.pelratra.android.hotels.adpositioning.RepeatMode
import com.pelratra.android.hotels.search.iris.stays.ResultsCollator
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.iris.v1.hotels.model.AdWithSmartPrices
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseInlineAd
import java.math.BigDecimal
import kotlin.math.max

class InlineAdCollator2(private val staticCollator: AdCollator) : ResultsCollator {

    override fun collate(
        allResultsMap: Map<String, SearchMessageMarker>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: SortOption,
        inlineAdConfig: InlineAdConfig?,
        inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>?,
    ): List<SearchMessageMarker> {
        // Results follow visibleIds order; ids missing from allResultsMap are skipped, and an id
        // repeated in visibleIds appears more than once.
        val results = allResultsMap
            .filterKeys { visibleIds.contains(it) }
            .let { resultsById ->
                visibleIds
                    .filter { resultsById.keys.contains(it) }
                    .mapNotNull { resultsById[it] }
            }.toMutableList()

        val resultsWithAds: List<SearchMessageMarker>
        val ads = inlineAdConfig?.ads ?: listOf()
        // Only the first placement listed for the active sort key is used; a sort key with no
        // entry gets no ads.
        val placement = inlineAdSortMap?.get(sort.sortKey)?.firstOrNull()

        if (ads.isNotEmpty() && placement != null && results.isNotEmpty()) {
            val firstAdIndex = placement.resultsPagePlacement
            // inlineAdIndex chooses which ad leads the rotation and is capped at the last ad, e.g.
            // 5 with three ads becomes 2.
            val adIndex = placement.inlineAdIndex.coerceAtMost(ads.lastIndex)
            // Without a configured spacing, the interval between ads falls back to the first
            // placement's page position.
            val minimumResultSpacing = inlineAdConfig?.minResultSpacing ?: firstAdIndex
            val repeat = inlineAdConfig?.repeat ?: NO_REPEAT
            // Arguments bind by position: adIndex becomes collateWithAds' firstAdIndex, the page
            // placement becomes offset and the spacing becomes interval.
            resultsWithAds = collateWithAds(results, sortedIds, filteredIds, adIndex, firstAdIndex, minimumResultSpacing, repeat, ads)
        } else {
            resultsWithAds = results
        }

        return resultsWithAds
    }

    private fun collateWithAds(
        coreResults: List<SearchMessageMarker>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        firstAdIndex: Int,
        offset: Int,
        interval: Int,
        repeat: Int,
        ads: List<IrisHotelSearchResponseInlineAd>,
    ): List<SearchMessageMarker> {
        val inlineAds = generateAds(ads, sortedIds, filteredIds, firstAdIndex)
        // A repeat of -1 repeats forever, 0 disables repetition and any other value repeats N
        // times; max(repeat, 0) turns the -1 sentinel into a count of 0.
        val repetition = when {
            repeat == REPEAT_FOREVER -> RepeatMode.REPEAT_FOREVER
            repeat != NO_REPEAT -> RepeatMode.REPEAT_N_TIMES
            else -> RepeatMode.NO_REPETITION
        }
        val positioningRules = AdPositioningRules(interval, offset, repetition, max(repeat, 0))
        // Placement itself is done by the injected AdCollator; its result is cast back to the
        // marker list type.
        return staticCollator.collate(positioningRules, inlineAds, coreResults) as List<SearchMessageMarker>
    }

    private fun generateAds(
        ads: List<IrisHotelSearchResponseInlineAd>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        firstAdIndex: Int,
    ): List<InlineAd> {
        val displayedValidSmartPrices = listValidSmartPriceIndexes(ads, sortedIds, filteredIds)
        // Rotates the ad list to start at firstAdIndex, e.g. three ads with firstAdIndex 2 give
        // the order 2, 0, 1, with the modulo wrapping the rest.
        return ads.indices.map { index ->
            generateInlineAd(ads[(index + firstAdIndex) % ads.size], displayedValidSmartPrices)
        }
    }

    /**
     * Returns the union, across every ad and price class, of result indexes that map into
     * sortedIds and whose property id is in filteredIds; indexes past the end of sortedIds are
     * dropped by getOrNull. Because the set is shared, an index valid through one ad counts for
     * all ads.
     */
    internal fun listValidSmartPriceIndexes(
        ads: List<IrisHotelSearchResponseInlineAd>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
    ): Set<Int> {
        val validIndexes = mutableSetOf<Int>()
        ads.forEach { ad ->
            ad.priceClasses
                .forEach { priceClass ->
                    // Keep only the result indexes whose property is still among the filtered results.
                    priceClass.prices
                        .mapNotNull {
                            val propertyId = sortedIds.getOrNull(it.resultIndex)
                            if (propertyId != null && filteredIds.contains(propertyId)) {
                                it.resultIndex
                            } else {
                                null
                            }
                        }
                        .let { validIndexes.addAll(it) }
                }
        }
        return validIndexes
    }

    internal fun generateInlineAd(
        irisAd: IrisHotelSearchResponseInlineAd,
        validSmartPriceIndexes: Set<Int>,
    ): InlineAd {
        val smartPrices = mutableListOf<Pair<RoomPriceQuote, String?>>()
        irisAd.priceClasses.forEach { hotelPrice ->
            val price = hotelPrice.prices.firstOrNull { validSmartPriceIndexes.contains(it.resultIndex) }
            if (price != null) {
                smartPrices.add(Pair(FixedRoomPrice(hotelPrice.rating, price.price), price.clickUrlTemplate))
            }
        }

        // priceDataDisplay is the most price classes the ad may show; later classes are dropped.
        smartPrices.subList(irisAd.priceDataDisplay.coerceIn(0, smartPrices.size), smartPrices.size).clear()

        // Uses the lowest priced class's URL, or the no-price URL when no class survived; if there
        // are no price classes or the chosen URL is null, clickURLTemplate is used.
        val clickUrl = if (irisAd.priceClasses.isNotEmpty()) {
            val noPricesClickUrl = irisAd.noPriceClickUrlTemplate
            if (smartPrices.isEmpty()) {
                noPricesClickUrl
            } else {
                val firstPriceClass = smartPrices.first()
                val lowestPricedClass = smartPrices.drop(1)
                    .fold(firstPriceClass) { lowest, next ->
                        val lowestPrice: BigDecimal = lowest.first.generatePrice(1, 1) ?: BigDecimal.valueOf(Double.MAX_VALUE)
                        val nextPrice = next.first.generatePrice(1, 1) ?: BigDecimal.valueOf(Double.MAX_VALUE)
                        if (lowestPrice > nextPrice) next else lowest
                    }
                lowestPricedClass.second
            }
        } else {
            null
        }
            ?: irisAd.clickURLTemplate

        val smartPricesList = smartPrices.map { it.first }
        // The ad is returned with its trimmed prices, stripped of their URLs, and the chosen click
        // URL.
        return AdWithSmartPrices(irisAd, smartPricesList, clickUrl)
    }

    /**
     * Sentinels for the repeat value in InlineAdConfig; any other value is treated as a repeat
     * count.
     */
    companion object {
        private const val NO_REPEAT = 0
        private const val REPEAT_FOREVER = -1
    }
}
