/*
 * Declares how stored filter selections are reapplied to the filter data of a stays search.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections

interface StoredFilterApplier {
    /**
     * The Boolean result and the isStored flag let callers tell whether the selections were
     * applied.
     */
    fun applyStoredFilterSelections(
        selections: StaysFilterSelections,
        filterData: IrisHotelSearchFilterData,
        isStored: Boolean
    ): Boolean

    /**
     * Works from a request and response rather than explicit selections, and may apply nothing.
     */
    fun applyStoredFilterSelectionsIfPossible(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse
    ): Boolean
}
