package com.pelratra.android.results.filters.merge

import com.pelratra.android.filter.model.Filter

/**
 * Performs filtering of a given item, assuming a full set of filters
 */
interface ItemFilterVisibility {
    /**
     * @param filters   the list of filters which are used to determine visibility
     * @param itemIndex the index of the item to check against
     * @return whether the item should show based on the filter state
     */
    fun isItemShowing(filters: List<Filter>, itemIndex: Int): Boolean
}
