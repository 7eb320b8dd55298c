/*
 * Keeps only hotel results whose debug filter info flags a member rate; a null input list yields
 * an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

class MemberRatesFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { it.debugFilterInfo.isMemberRate }
    }

    override fun getName(): String {
        return "Hotels with member rates only"
    }
}
