/*
 * Turns a poll response into display lists for flight results. It maps the UI sort choice to the
 * response's sort type, asks the Koin-injected leg processor for sorted, filtered or top-N legs,
 * and wraps each one with the response as a MergedFlightSearchResult. collate takes such a list
 * back and returns it with inline ad entries woven in at the positions the response gives for that
 * sort. The object keeps no state besides the lazily injected processor.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.flight.legselect.LegPollProcessor
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.inlineads.model.InlineAdsConfiguration
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.inlineads.RepeatMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FlightResultSorter : KoinComponent {

    /**
     * Resolved from Koin lazily on first access, so Koin must be started before any method that
     * uses it runs.
     */
    private val sortProcessor: LegPollProcessor by inject()

    fun getSortCount(irisPollResponse: PollResults?, sort: FlightSortOrder): Int {
        // Counts the entries in the sorting array for the mapped sort type; a null response, a
        // missing arrays map or a missing entry each give 0.
        return irisPollResponse?.sortingArrays?.get(sort.toSortType())?.size ?: 0
    }

    fun listTopResults(irisPollResponse: PollResults?, sort: FlightSortOrder, limit: Int): List<MergedFlightSearchResult> {
        if (irisPollResponse == null) return emptyList()
        val results = sortProcessor.listTopResults(irisPollResponse, sort.toSortType(), limit)
        // Each processor result is paired with the same response object; a null response
        // short-circuits to an empty list.
        return results.map { result -> MergedFlightSearchResult(irisPollResponse, result) }
    }

    @JvmStatic
    fun collate(irisPollResponse: PollResults?, sort: FlightSortOrder, results: List<MergedFlightSearchResult>): List<Any> {
        // If there are no results or no inline ads, then no manipulation is necessary.
        if (results.isNotEmpty() && irisPollResponse != null) {
            val inlineAds = irisPollResponse.inlineAds
            if (!inlineAds.isNullOrEmpty()) {
                // Insert each ad at the correct index for the chosen sort.
                val sortType = sort.toSortType()
                val sortInlineAds = irisPollResponse.inlineAdsSorting[sortType]!!
                val resultIterator = results.iterator()
                // 1-based positions of the next result and the next ad
                var resultPosition = 1
                var adPosition = 1
                val items = mutableListOf<Any>()
                loop@ for (sortInlineAd in sortInlineAds) {
                    // resultIndex is a position in the combined list, ads included, because it is
                    // compared with items.size. Example: ad indexes 2 and 5 over ten results give
                    // r1, r2, ad, r3, r4, ad, and so on.
                    while (items.size < sortInlineAd.resultIndex) {
                        if (resultIterator.hasNext()) {
                            items.add(resultIterator.next())
                            resultPosition++
                        } else {
                            // Running out of results before an ad's index drops that ad and every
                            // later one; an ad whose index is reached just as the last result is
                            // added still goes at the end.
                            break@loop
                        }
                    }
                    // resultPosition is the 1-based position of the next result, items.size is the
                    // ad's own 0-based index, and adPosition counts placed ads from 1, so the
                    // first ad above is FlightAdTracking(3, 2, 1, ad).
                    items.add(FlightAdTracking(resultPosition, items.size, adPosition, inlineAds[sortInlineAd.adIndex]))
                    adPosition++
                }

                // If we have remaining results and repetition is enabled, then continue adding ads.
                val config = irisPollResponse.inlineAdsConfiguration
                // Repeating runs only if results remain, so it is skipped after the loop above
                // broke early, and RepeatDefault turns it off.
                if (resultIterator.hasNext() && config.repeatMode != InlineAdsConfiguration.RepeatMode.RepeatDefault) {
                    // Repeated ads cycle in the same order as the placed ones for this sort.
                    val repeatAds = sortInlineAds.map { sortInlineAd -> inlineAds[sortInlineAd.adIndex] }
                    val adIterator = config.repeatMode.toIterator(repeatAds)
                    val repeatInterval = config.repeatInterval
                    var itemsUntilNextAd = repeatInterval
                    while (resultIterator.hasNext()) {
                        // The counter counts results since the last ad; at zero an ad goes before
                        // the next result, so interval 3 gives r, r, r, ad, r, r, r, ad. Once the
                        // ad iterator is empty the counter passes zero and no more ads appear; no
                        // ad is ever added after the final result here.
                        if (itemsUntilNextAd == 0 && adIterator.hasNext()) {
                            items.add(FlightAdTracking(resultPosition, items.size, adPosition, adIterator.next()))
                            adPosition++
                            itemsUntilNextAd = repeatInterval
                        }
                        items.add(resultIterator.next())
                        resultPosition++
                        itemsUntilNextAd--
                    }
                }
                return items
            }
        }
        return results
    }

    @Suppress("UNCHECKED_CAST")
    private fun InlineAdsConfiguration.RepeatMode.toIterator(inlineAds: List<InlineAd>): Iterator<InlineAd> = (when (this) {
        is InlineAdsConfiguration.RepeatMode.RepeatDefault -> RepeatMode.NO_REPETITION.createIterator(inlineAds, 0)
        is InlineAdsConfiguration.RepeatMode.RepeatNone -> RepeatMode.REPEAT_FOREVER.createIterator(inlineAds, 0)
        is InlineAdsConfiguration.RepeatMode.Repeat -> RepeatMode.REPEAT_N_TIMES.createIterator(inlineAds, this.count)
    }) as Iterator<InlineAd>

    /**
     * Exhaustive when, so a new FlightSortOrder value fails to compile until it is mapped here.
     */
    private fun FlightSortOrder.toSortType(): SortOrder = when (this) {
        FlightSortOrder.CHEAPEST -> SortOrder.PRICE
        FlightSortOrder.RECOMMENDED -> SortOrder.VALUE
        FlightSortOrder.SHORTEST -> SortOrder.DURATION
        FlightSortOrder.EARLIEST_DEPARTURE -> SortOrder.DEPARTURE
        FlightSortOrder.EARLIEST_ARRIVAL -> SortOrder.ARRIVAL
    }

    fun getIrisSortedFilteredResults(irisPollResponse: PollResults?, sort: FlightSortOrder): List<MergedFlightSearchResult> {
        if (irisPollResponse == null) return emptyList()
        // Sends the mapped sort together with the response's own filterMap as one event; a null
        // response yields an empty list.
        val results = sortProcessor.processEvent(SearchEvent.SelectByFlightEvent(sort.toSortType(), irisPollResponse.filterMap), irisPollResponse).results
        return results.map { result -> MergedFlightSearchResult(irisPollResponse, result) }
    }
}
