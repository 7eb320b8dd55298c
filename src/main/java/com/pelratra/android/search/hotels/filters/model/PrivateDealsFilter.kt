/*
 * Keeps only hotel results whose debug filter info flags a private rate; a null input list yields
 * an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

class PrivateDealsFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { it.debugFilterInfo.isPrivateRate }
    }

    override fun getName(): String {
        return "Private Deals only"
    }
}
