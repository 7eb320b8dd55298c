package com.pelratra.android.filter.item

import com.pelratra.android.filter.model.Filter
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.SearchResultExtras
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.inlineads.model.InlineAdsConfiguration
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.streamingsearch.model.SearchModal

/**
 * One flight poll response as the app works with it: the filters, the result order for each sort,
 * the results and their legs, the inline ads with their places for each sort, the search's extras
 * (status, currency, airports, airlines...), and the messages and dialogs to show.
 */
class PollResults(
    val filterMap: Map<FilterCategory, Filter>,
    val sortingArrays: Map<SortOrder, IntArray>,
    val results: List<GenericFlightResult>,
    val legs: List<List<GenericFlightResult.Leg>>,
    val inlineAdsConfiguration: InlineAdsConfiguration,
    val inlineAds: List<InlineAd>,
    val inlineAdsSorting: Map<SortOrder, List<InlineAd.Placement>>,
    val searchExtras: SearchResultExtras,
    val displayMessages: List<SearchDisplayMessage>,
    val modalDialogs: List<SearchModal>?,
) {

    /** The same response with other filters, e.g. with the user's current selections merged in. */
    constructor(source: PollResults, filterMap: Map<FilterCategory, Filter>) : this(
        filterMap,
        source.sortingArrays,
        source.results,
        source.legs,
        source.inlineAdsConfiguration,
        source.inlineAds,
        source.inlineAdsSorting,
        source.searchExtras,
        source.displayMessages,
        source.modalDialogs,
    )
}
