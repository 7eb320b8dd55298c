package com.pelratra.android.trips

import com.pelratra.android.core.SimpleOptional

/**
 * The trip id comes back as a SimpleOptional, so a result with no associated trip needs no null.
 */
interface SearchResultTripLookup {

    /**
     * Retrieves the trip id associated with the given search result id.
     */
    fun findTripIdBySearchResultId(resultId: String): SimpleOptional<String>
}
