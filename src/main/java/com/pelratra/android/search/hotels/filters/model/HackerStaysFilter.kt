/*
 * Keeps only hotel results whose debug filter info marks them as hacker stays; a null input list
 * yields an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

class HackerStaysFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { it.debugFilterInfo.isHackerStay }
    }

    override fun getName(): String {
        return "Hacker Stays only"
    }
}
