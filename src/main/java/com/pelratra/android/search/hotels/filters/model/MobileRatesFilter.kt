/*
 * Keeps only hotel results whose debug filter info flags a mobile rate; a null input list yields
 * an empty list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

class MobileRatesFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { it.debugFilterInfo.isMobileRate }
    }

    override fun getName(): String {
        return "Mobile Rates only"
    }
}
