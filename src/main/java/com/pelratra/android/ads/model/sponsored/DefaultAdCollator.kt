/*
 * Interleaves inline ads with search results and returns one mixed list. Null inputs become empty
 * lists. Results are then copied in order, while a countdown decides when to insert an
 * InlineAdPlacement taken from the repetition rule's iterator.
 */
package com.pelratra.android.ads.model.sponsored

import com.pelratra.android.hotels.adpositioning.AdPositioningRules
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAd

class DefaultAdCollator : AdCollator {

    private fun realCollate(
        inlineAds: List<InlineAd>,
        positioningRules: AdPositioningRules,
        searchResults: List<Any>
    ): List<Any> {
        // Places an ad before the first result once coreResultsBeforeFirstAd results have been added,
        // then again after every coreResultsBetweenAds results while the repetition iterator yields ads.

        return ArrayList<Any>().apply {
            // No results yields the new empty list, even if ads exist.
            if (searchResults.isEmpty()) {
                return this
            }

            // With no ads, the caller's own results list is returned, not a copy.
            if (inlineAds.isEmpty()) {
                return searchResults
            }

            val adRepetitionCount = positioningRules.adRepetitionCount
            val adRepetitionRule = positioningRules.repetitionRule
            val adRepetitionIterator: MutableIterator<*> = adRepetitionRule.createIterator(inlineAds, adRepetitionCount)

            var resultsBeforeNextAd = positioningRules.coreResultsBeforeFirstAd
            var adsPlaced = 0
            // With coreResultsBeforeFirstAd 2 and coreResultsBetweenAds 3, six results come out as
            // r0 r1 ad r2 r3 r4 ad r5. When the countdown reaches zero, the slot opens before the
            // current result.
            for ((coreResultsPlaced, coreResult) in searchResults.withIndex()) {
                if (resultsBeforeNextAd != 0) {
                    --resultsBeforeNextAd
                } else {
                    if (adRepetitionIterator.hasNext()) {
                        var ad: InlineAd? = null
                        try {
                            // If the iterator throws NoSuchElementException or yields null, no ad
                            // is added, but the countdown below still resets.
                            ad = adRepetitionIterator.next() as InlineAd?
                        } catch (e: NoSuchElementException) {
                        }

                        if (ad != null) {
                            // rank is the 1-based number of the result that follows. position is
                            // the zero-based index in the output list. iar counts ads placed, from
                            // 1. For the first ad before r2 this gives rank 3, position 2 and iar
                            // 1; for the second, before r5, it gives rank 6, position 6 and iar 2.
                            add(InlineAdPlacement(coreResultsPlaced + 1, adsPlaced + coreResultsPlaced, ++adsPlaced, ad))
                        }
                    }
                    resultsBeforeNextAd = positioningRules.coreResultsBetweenAds - 1
                }

                add(coreResult)
            }
        }
    }

    override fun collate(
        adPositioningRules: AdPositioningRules,
        inlineAds: List<InlineAd>?,
        searchResults: List<Any>?
    ): List<Any> = realCollate(inlineAds ?: emptyList(), adPositioningRules, searchResults ?: emptyList())
}
