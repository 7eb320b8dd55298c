/*
 * Holds one parsed flight poll response: filters keyed by category, results with their nested leg
 * lists, index arrays per sort order, inline ads with their placements per sort order, extras,
 * display messages and optional modal dialogs. The secondary constructor takes every field from an
 * existing response except the filters, so merged filters can replace the received ones while all
 * else stays as it was.
 */
package com.pelratra.android.results.flights.poll.model

import com.pelratra.android.filter.model.Filter
import com.pelratra.android.inlineads.model.InlineAd
import com.pelratra.android.inlineads.model.InlineAdsConfiguration
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.GenericFlightResult.Leg
import com.pelratra.android.flights.filter.model.SearchResultExtras
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.streamingsearch.model.SearchModal

/**
 * Only modalDialogs may be null. Each list and map field is non-null, though it may be empty.
 */
data class GenericFlightPollResponse(
    val filterMap: Map<FilterCategory, Filter>,
    val sortingArrays: Map<SortOrder, IntArray>,
    val results: List<GenericFlightResult>,
    val legs: List<List<Leg>>,
    val inlineAdsConfiguration: InlineAdsConfiguration,
    val inlineAds: List<InlineAd>,
    val inlineAdsSorting: Map<SortOrder, List<InlineAd.Placement>>,
    val searchExtras: SearchResultExtras,
    val displayMessages: List<SearchDisplayMessage>,
    val modalDialogs: List<SearchModal>?
) {

    // Copies the original response with its filters replaced by the merged ones
    constructor(original: GenericFlightPollResponse, mergedFilters: Map<FilterCategory, Filter>) : this(mergedFilters, original.sortingArrays,
        original.results, original.legs, original.inlineAdsConfiguration, original.inlineAds,
        original.inlineAdsSorting, original.searchExtras, original.displayMessages, original.modalDialogs)
}
