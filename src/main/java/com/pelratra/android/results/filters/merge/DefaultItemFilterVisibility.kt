/*
 * Reports an item as visible only when every filter shows its index. The loop stops at the first
 * filter that hides it, and an empty filter list shows every item.
 */
package com.pelratra.android.results.filters.merge

import com.pelratra.android.filter.model.Filter

class DefaultItemFilterVisibility : ItemFilterVisibility {

    private fun show(filters: List<Filter>, index: Int): Boolean {
        for (filter in filters) {
            if (!filter.shows(index)) return false
        }
        return true
    }

    override fun isItemShowing(filters: List<Filter>, itemIndex: Int): Boolean {
        return show(filters, itemIndex)
    }
}
