/*
 * Merges inline ads into a filtered, sorted result list. collate maps the filtered core and opaque
 * results back to their positions in the unfiltered lists, asks getInlineAdPositioning which ad
 * goes before which position, then walks the filtered results and inserts an impression ahead of
 * each chosen one. Each impression shows, for each smart price class, the cheapest referenced
 * result still visible after filtering.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.streamingsearch.model.ResultsDisplayMode
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetailsAd
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetailsAdSmartPriceReference

private const val NO_REPEAT = 0
private const val REPEAT_FOREVER = -1

class InlineAdCollator : ResultsCollator {

    /**
     * Returns the unfiltered positions of the results that survived filtering. Filtered ids absent
     * from the full list are dropped, and with duplicate ids the last position wins; full [a, b,
     * c] and filtered [c, a] give {2, 0}.
     */
    private fun <RESULT> generateFilteredIndexSet(
        results: List<RESULT>?,
        filteredResults: List<RESULT>?,
        getId: (RESULT) -> String
    ): Set<Int> {
        val filteredResultsById = (results ?: listOf())
            .mapIndexed { index, result -> getId.invoke(result) to index }
            .toMap()
        return (filteredResults ?: listOf())
            .mapNotNull { result -> filteredResultsById[getId.invoke(result)] }
            .toSet()
    }

    override fun <RESULT> collate(
        coreResults: List<RESULT>?,
        opaqueResults: List<RESULT>?,
        filteredSortedResults: List<RESULT>?,
        filteredOpaqueResults: List<RESULT>?,
        inlineAdsDetails: StreamingPollResponseInlineAdDetails?,
        sortMapKey: String,
        verticalDesignation: String,
        getId: (RESULT) -> String
    ): List<Any?> {
        val coreIndexes = generateFilteredIndexSet(coreResults, filteredSortedResults, getId)
        val opaqueIndexes = generateFilteredIndexSet(opaqueResults, filteredOpaqueResults, getId)

        val resultsList = mutableListOf<Any?>()
        val inlineAdDetails = InlineAdDetails(inlineAdsDetails, sortMapKey)
        // Keys are positions in filteredSortedResults, but the limit passed is the count of
        // surviving core results; keys at or past the end of the filtered list are never reached.
        val adIndexes = getInlineAdPositioning(coreIndexes.size, inlineAdDetails)
        var adIndexOffset = 0

        filteredSortedResults.orEmpty().forEachIndexed { index, result ->

            val originalIndex = index + adIndexOffset

            // index + adIndexOffset equals the current size of resultsList, so the impression
            // records its own position in the merged list, and adIndexOffset counts the ads placed
            // before it.
            adIndexes[index]?.also {
                val impression = generateInlineAdImpression(
                    originalIndex,
                    adIndexOffset,
                    coreIndexes,
                    opaqueIndexes,
                    it,
                    inlineAdDetails.missingPriceMessage,
                    verticalDesignation
                )
                resultsList.add(impression)
                adIndexOffset++
            }
            resultsList.add(result)
        }

        return resultsList
    }

    fun generateInlineAdImpression(
        index: Int,
        collatedAdCount: Int,
        coreIndexes: Set<Int>,
        opaqueIndexes: Set<Int>,
        ad: StreamingPollResponseInlineAdDetailsAd,
        missingPriceMessage: String,
        verticalDesignation: String
    ): Any {
        val displayableReferences =
            mutableListOf<Pair<String, StreamingPollResponseInlineAdDetailsAdSmartPriceReference>>()
        // Keeps only references to core or opaque results still visible and takes the cheapest; a
        // smart price with none left is skipped.
        ad.smartPrices.forEach { smartPrice ->
            val smartPriceReference = smartPrice.resultIndices
                .filter { reference ->
                    (reference.searchResultType === ResultsDisplayMode.Core && coreIndexes.contains(
                        reference.resultIndex
                    )) ||
                        (reference.searchResultType === ResultsDisplayMode.Opaque &&
                            opaqueIndexes.contains(reference.resultIndex))
                }.minByOrNull { it.price } ?: return@forEach

            displayableReferences.add(Pair(smartPrice.priceClass, smartPriceReference))
        }

        // Falls back to the ad's own template when no smart price template is available.
        val clickTemplate = (if (ad.smartPrices.isNotEmpty()) {
            // With smart prices present, the cheapest displayable reference supplies the template,
            // or the no-price template if none survived filtering.
            if (displayableReferences.isNotEmpty()) {
                val winningReference = displayableReferences.minByOrNull { it.second.price }
                winningReference?.second?.clickURLTemplate
            } else {
                ad.noPriceClickURLTemplate
            }
        } else {
            null
        }) ?: ad.clickURLTemplate ?: ""

        val displayedSmartPrices = displayableReferences.map {
            V8InlineAdImpressionSmartPrice(it.first, it.second.displayPrice ?: missingPriceMessage)
        }

        val adImpression = V8InlineAdImpression(
            ad,
            displayedSmartPrices,
            index,
            collatedAdCount,
            missingPriceMessage,
            clickTemplate,
            verticalDesignation
        )

        return adImpression
    }

    /**
     * Maps list positions to ads. Fixed placements below coreCount are kept, then repeatable ads
     * are cycled every interval positions after the first placement key, or after 0 if there is
     * none. repeat counts full cycles, REPEAT_FOREVER caps them at coreCount, and zero places
     * none. For example, coreCount 10, placements {2: A}, repeatable [X, Y], interval 3 and repeat
     * 1 give {2: A, 5: X, 8: Y}.
     */
    fun getInlineAdPositioning(
        coreCount: Int,
        adDetails: InlineAdDetails
    ): MutableMap<Int, StreamingPollResponseInlineAdDetailsAd> {
        val positioning: MutableMap<Int, StreamingPollResponseInlineAdDetailsAd> = HashMap()

        positioning.putAll(adDetails.placements.filter { it.key < coreCount })

        adDetails.repeatableAds.takeIf { it.isNotEmpty() && adDetails.interval > 0 }?.let { repeatableAds ->
            val interval = adDetails.interval
            val maxAdCount = (if (adDetails.repeat == REPEAT_FOREVER) coreCount else adDetails.repeat)
            val initialCoreIndex = adDetails.placements.keys.firstOrNull() ?: NO_REPEAT
            // Caps positions so the loop ends even when cycling forever.
            val maxTotalCount =
                coreCount + adDetails.placements.size + ((coreCount - initialCoreIndex) / interval)

            var index = initialCoreIndex + interval
            var repeatableIndex = NO_REPEAT

            var inlineAdIterator = repeatableAds.iterator()

            while (repeatableIndex < maxAdCount && index < maxTotalCount && inlineAdIterator.hasNext()) {
                // Cycle ads until we place enough for the given index count.
                val ad = inlineAdIterator.next()
                // After the last ad, restart the iterator and count one finished cycle; a
                // repeatable ad may overwrite a fixed placement at the same position.
                if (!inlineAdIterator.hasNext()) {
                    inlineAdIterator = repeatableAds.iterator()
                    repeatableIndex++
                }
                positioning[index] = ad
                index += interval
            }
        }

        return positioning
    }
}
