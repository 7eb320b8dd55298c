/*
 * Gives implementers a default mapping from server sort strings to SortOrder, the reverse of
 * ApiSearchRequestMapper's sort mapping. No string maps to ARRIVAL, and any unmatched string,
 * including one that differs only in case, throws through mappingError.
 */
package com.pelratra.android.flights.search.iris.mapping

import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_DURATION
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_EARLIEST
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_PRICE
import com.pelratra.android.flights.search.iris.mapping.IrisConstants.SORT_TYPE_VALUE
import com.pelratra.android.flights.filter.model.SortOrder
import e.c.mapping.mappingError

internal interface SortTypeResolver {
    fun String.toSortType(): SortOrder {
        return when (this) {
            SORT_TYPE_EARLIEST -> SortOrder.DEPARTURE
            SORT_TYPE_VALUE -> SortOrder.VALUE
            SORT_TYPE_PRICE -> SortOrder.PRICE
            SORT_TYPE_DURATION -> SortOrder.DURATION
            else -> mappingError("Unknown sorting type $this")
        }
    }
}
