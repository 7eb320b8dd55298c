/*
 * Routes result collation to one of two inline-ad collators, picked by an app config flag. The
 * flag is read again on each collate call, so a change in config takes effect on the next call
 * without rebuilding this object. Each delegate is built lazily on first use and then reused.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.ads.model.sponsored.AdCollator
import com.pelratra.android.hotels.search.iris.stays.ResultsCollator
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement

class DelegatingResultsCollator(
    private val appConfig: ExtendedAppConfig,
    private val staticCollator: AdCollator,
) : ResultsCollator {

    override fun collate(
        allResultsMap: Map<String, SearchMessageMarker>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: SortOption,
        inlineAdConfig: InlineAdConfig?,
        inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>?
    ): List<SearchMessageMarker> {
        // True selects the adapter built on the injected static collator; false selects the
        // self-contained InlineAdCollator.
        with(if (appConfig.Feature_Iris_Hotels_Inline_Ads_Collator_V2()) {
            staticCollatorAdapter
        } else {
            dynamicCollator
        }) {
            return collate(
                allResultsMap,
                visibleIds,
                sortedIds,
                filteredIds,
                sort,
                inlineAdConfig,
                inlineAdSortMap
            )
        }
    }

    /**
     * Lazy, so a collator whose branch the flag never selects is never constructed.
     */
    private val dynamicCollator: ResultsCollator by lazy { InlineAdCollator() }
    private val staticCollatorAdapter: ResultsCollator by lazy { InlineAdCollator2(staticCollator) }
}
