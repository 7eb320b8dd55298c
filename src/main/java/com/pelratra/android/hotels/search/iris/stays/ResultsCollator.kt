/*
 * Defines how a stays search merges hotel results and inline ads into one displayed list.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement

interface ResultsCollator {

    /**
     * Inputs are a result map keyed by id plus visible, sorted and filtered id views; the ad
     * config and placements per sort may be null, meaning ad data is absent.
     */
    fun collate(
        allResultsMap: Map<String, SearchMessageMarker>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: SortOption,
        inlineAdConfig: InlineAdConfig?,
        inlineAdSortMap: Map<String,List<InlineAdSortMapPlacement>>?,
    ): List<SearchMessageMarker>
}
