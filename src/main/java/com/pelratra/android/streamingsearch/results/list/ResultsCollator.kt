/*
 * Declares how a results list is built from unfiltered and filtered core and opaque results plus
 * inline ad details, with getId matching results across those lists.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails

interface ResultsCollator {

    /**
     * Used to apply business logic that organizes results in a list
     */
    fun <RESULT> collate(
        coreResults: List<RESULT>?,
        opaqueResults: List<RESULT>?,
        filteredSortedResults: List<RESULT>?,
        filteredOpaqueResults: List<RESULT>?,
        inlineAdsDetails: StreamingPollResponseInlineAdDetails?,
        sortMapKey: String,
        verticalDesignation: String,
        getId: (RESULT) -> String
    ): List<Any?>
}
