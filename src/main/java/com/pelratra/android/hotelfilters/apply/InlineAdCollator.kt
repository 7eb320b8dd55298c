package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.hotels.search.iris.stays.ResultsCollator
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.iris.v1.hotels.model.AdWithSmartPrices
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseInlineAd
import java.math.BigDecimal
import java.util.LinkedList

class InlineAdCollator : ResultsCollator {

    override fun collate(
        allResultsMap: Map<String, SearchMessageMarker>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: SortOption,
        inlineAdConfig: InlineAdConfig?,
        inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>?,
    ): List<SearchMessageMarker> {
        val filteredResultsMap = allResultsMap
            .filterKeys { visibleIds.contains(it) }

        val sortedInlineAds = inlineAdSortMap?.get(sort.sortKey) ?: listOf()
        val ads = inlineAdConfig?.ads ?: listOf()
        val minResultSpacing = inlineAdConfig?.minResultSpacing ?: 0
        val repeat = inlineAdConfig?.repeat ?: 0

        return if (ads.isNotEmpty() && sortedInlineAds.isNotEmpty()) {
            collateWithAds(
                coreResultsMap = filteredResultsMap,
                minResultSpacing = minResultSpacing,
                sortedIds = sortedIds,
                placements = sortedInlineAds,
                ads = ads,
                repeat = repeat,
                filteredIds = filteredIds,
            )
        } else {
            // No ads or no placements for this sort - return only the visible results
            visibleIds.mapNotNull { filteredResultsMap[it] }
        }
    }

    private fun collateWithAds(
        coreResultsMap: Map<String, SearchMessageMarker>,
        minResultSpacing: Int,
        sortedIds: List<String>,
        placements: List<InlineAdSortMapPlacement>,
        ads: List<IrisHotelSearchResponseInlineAd>,
        repeat: Int,
        filteredIds: Set<String>,
    ): List<SearchMessageMarker> {
        val marshalledPointers = collateRepeatedInlineAds(
            initialPointers = collateInlineAdsFromMap(
                coreIds = coreResultsMap.keys,
                sortedIds = sortedIds,
                placements = placements,
                ads = ads,
                minimumGap = minResultSpacing,
            ),
            placements = placements,
            ads = ads,
            minimumGap = minResultSpacing,
            repeat = repeat,
        )

        // Prices are checked against filteredIds, not against the visible ids.
        val validPriceMapIndexes = listValidSmartPriceIndexes(ads, sortedIds, filteredIds)

        val populatedAds = ads.map { ad ->
            generateInlineAd(ad, validPriceMapIndexes)
        }

        return replacePointers(
            pointers = marshalledPointers,
            sortedIds = sortedIds,
            coreResultsMap = coreResultsMap,
            ads = populatedAds,
        )
    }


    /**
     * Schedules ads at their requested spots (bounded by minResultSpacing) while placing the regular results
     */
    internal fun collateInlineAdsFromMap(
        coreIds: Set<String>,
        sortedIds: List<String>,
        placements: List<InlineAdSortMapPlacement>,
        ads: List<IrisHotelSearchResponseInlineAd>,
        minimumGap: Int,
    ): List<IndexedResult> {
        // One above minimumGap, so an ad requested at the first result can be placed at once
        // without waiting for a gap.
        val maxGap = minimumGap + 1
        val pointers = ArrayList<IndexedResult>()
        val delayedAds = LinkedList<IndexedResult>()
        var currentGap: Int = maxGap
        val placementIndices = placements.map { it.resultsPagePlacement }.toHashSet()

        sortedIds.forEachIndexed { resultIndex, resultId ->
            val hasResult = coreIds.contains(resultId)

            // Delayed ads go out first-in, first-out, at most one per result and only just before
            // a visible result. Any ads still queued when sortedIds runs out are dropped.
            if (currentGap >= minimumGap && delayedAds.isNotEmpty() && hasResult) {
                pointers.add(delayedAds.poll())
                currentGap = 0
            }

            // If an ad is requested at this index, check for an inline place to put it.
            if (resultIndex in placementIndices) {
                // If several placements share a result index, only the first is used. An
                // inlineAdIndex outside ads gives no ad.
                val newAd = placements
                    .first { it.resultsPagePlacement == resultIndex }.let { placement ->
                        ads.getOrNull(placement.inlineAdIndex)?.let {
                            AdPointer(placement.inlineAdIndex)
                        }
                    }

                newAd?.let {
                    if (currentGap >= minimumGap && hasResult) {
                        pointers.add(newAd)
                        currentGap = 0
                    } else { // Gap not satisfied or no result here; schedule the ad for later.
                        delayedAds.offer(newAd)
                    }
                }
            }

            if (hasResult) {
                // Pointers keep indexes into sortedIds, not into the visible list. The gap counts
                // only visible results.
                pointers.add(ResultPointer(resultIndex))
                currentGap++
            }

        }
        return pointers
    }


    /**
     * This works by finding all of the inline ads which are allowed to repeat,
     * then moving down the collection of result pointers after the last placed ad,
     * inserting them in order whenever the minimum gap is satisfied. The sequence is
     * inserted up to [repeat] times; a negative repeat is treated as Int.MAX_VALUE.
     */
    internal fun collateRepeatedInlineAds(
        initialPointers: List<IndexedResult>,
        placements: List<InlineAdSortMapPlacement>,
        ads: List<IrisHotelSearchResponseInlineAd>,
        minimumGap: Int,
        repeat: Int,
    ): List<IndexedResult> {
        val placeableIndicies = placements.map { it.inlineAdIndex }.filter {
            ads.getOrNull(it)?.isRepeatAllowed ?: false
        }

        if (placeableIndicies.isEmpty() || repeat == 0) return initialPointers
        // The iterator already in hand is the first pass, so one is taken off. With repeat = 2 the
        // repeatable sequence is inserted twice after the last placed ad. A negative repeat makes
        // the passes effectively unlimited.
        var actualRepeat = (if (repeat < 0) Int.MAX_VALUE else repeat) - 1

        // Starting at zero makes the first repeated ad wait minimumGap results after the last
        // placed ad.
        var currentGap = 0

        // Keep everything up to and including the last placed ad
        var ctr = initialPointers.indexOfLast { it is AdPointer } + 1
        // With no ad placed, ctr is 0, so repetition starts from the top of the list.
        val resultList = ArrayList<IndexedResult>(initialPointers.subList(0, ctr))

        // Start iterating through, repeating the allowed items as they appear
        var queuedIndicies: Iterator<Int>? = placeableIndicies.iterator()
        val inListCount = initialPointers.count()
        while (ctr < inListCount) {
            // Attempt to reinsert the next ad; must be queued and the gap satisified.
            val indexValue = initialPointers[ctr++]

            // A repeated ad is only inserted before a remaining pointer, so the list never ends
            // with a repeated ad.
            if (queuedIndicies?.hasNext() == true && currentGap >= minimumGap) {
                currentGap = 0
                val adIndex = queuedIndicies.next()
                resultList += AdPointer(adIndex)
                if (!queuedIndicies.hasNext()) {
                    // Null ends repetition; later pointers are copied unchanged.
                    queuedIndicies = if (actualRepeat > 0) placeableIndicies.iterator() else null
                    actualRepeat--
                }
            }
            currentGap++
            resultList += indexValue
        }
        return resultList
    }

    internal fun generateInlineAd(
        irisAd: IrisHotelSearchResponseInlineAd,
        validSmartPriceIndexes: Set<Int>,
    ): InlineAd {
        val additionnelDataDisplays: MutableList<Pair<RoomPriceQuote, String?>> =
            irisAd.priceClasses.mapNotNull { group ->
                val price = group.prices.firstOrNull {
                    // Each price class keeps only its first price whose result is shown. Classes
                    // with none are dropped.
                    it.resultIndex in validSmartPriceIndexes
                }
                price?.let {
                    FixedRoomPrice(group.rating, it.price) to price.clickUrlTemplate
                }
            }.toMutableList()

        // priceDataDisplay is the most price classes the ad may show; later classes are dropped.
        val dataDisplays: List<Pair<RoomPriceQuote, String?>> =
            additionnelDataDisplays.take(irisAd.priceDataDisplay.coerceAtLeast(0))

        // With price classes present, the click URL comes from the cheapest display. A display
        // without a price sorts last. With no displays it comes from noPriceClickUrlTemplate. A
        // null at either step falls back to clickURLTemplate.
        val url: String = (if (irisAd.priceClasses?.isNotEmpty() == true) {
            if (dataDisplays.isEmpty()) {
                irisAd.noPriceClickUrlTemplate
            } else {
                dataDisplays.minByOrNull {
                    it.first.generatePrice(1, 1) ?: BigDecimal.valueOf(Double.MAX_VALUE)
                }?.second
            }
        } else null) ?: irisAd.clickURLTemplate

        return AdWithSmartPrices(irisAd, dataDisplays.map { it.first }, url)
    }

    /**
     * Find the price groups with a smart price strike through; unstrike any that do not appear in the results
     */

    internal fun listValidSmartPriceIndexes(
        ads: List<IrisHotelSearchResponseInlineAd>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
    ): Set<Int> {
        return ads.flatMap { ad ->
            ad.priceClasses.flatMap { it.prices.map { it.resultIndex } }.filter { index ->
                val resultId = sortedIds.getOrNull(index)
                // An index past the end of sortedIds, or one whose result was filtered out, is not
                // valid.
                resultId != null && filteredIds.contains(resultId)
            }
        }.toSet()
    }


    internal fun replacePointers(
        pointers: List<IndexedResult>,
        sortedIds: List<String>,
        coreResultsMap: Map<String, SearchMessageMarker>,
        ads: List<InlineAd>,
    ): List<SearchMessageMarker> {
        var disambiguationIndex = 0
        var lastMapPosition = 0

        return pointers.mapNotNull { indexValue ->
            when (indexValue) {
                is ResultPointer -> {
                    val result = sortedIds.getOrNull(indexValue.index)?.let(coreResultsMap::get)
                    if (result != null) {
                        // Only results actually found count toward later ad positions. Missing
                        // ones are dropped.
                        lastMapPosition++
                    }
                    result
                }
                is AdPointer -> {
                    ads.getOrNull(indexValue.index)?.let {
                        // The counter advances only for ads that exist in ads, so skipped pointers
                        // leave no gap in numbering.
                        val inlineAdIndex = disambiguationIndex + 1
                        // For the sequence R, R, A, R, A, the first ad gets rank 3, position 2
                        // and iar 1. The second ad gets 4, 4 and 2.
                        // position is the ad's 0-based slot in the returned list.
                        val placement = InlineAdPlacement(
                            rank = lastMapPosition + 1,
                            position = disambiguationIndex + lastMapPosition,
                            iar = inlineAdIndex,
                            ad = it
                        )
                        disambiguationIndex = inlineAdIndex
                        placement
                    }
                }
                else -> null
            }
        }
    }

}
