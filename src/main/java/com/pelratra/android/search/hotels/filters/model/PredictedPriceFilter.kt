/*
 * Keeps hotel results whose prediction verdict differs from NEUTRAL's name; a missing prediction
 * or verdict counts as NEUTRAL and is dropped, and a null list yields empty.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelPriceVerdict
import com.pelratra.android.search.hotels.model.HotelResult

class PredictedPriceFilter : HotelFilter {
    override fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        return (allResults ?: emptyList()).filter { val v = it.predictionData?.verdict;(v ?: HotelPriceVerdict.NEUTRAL.name) != HotelPriceVerdict.NEUTRAL.name }
    }

    override fun getName(): String {
        return "Hotel price predicted only"
    }
}
