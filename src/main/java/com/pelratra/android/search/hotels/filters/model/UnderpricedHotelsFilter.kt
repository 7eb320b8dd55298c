/*
 * Keeps only hotel results whose debug filter info flags them as underpriced; a null input list
 * yields an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

class UnderpricedHotelsFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { it.debugFilterInfo.isUnderPriced }
    }

    override fun getName(): String {
        return "Underpriced Hotels only"
    }
}
