/*
 * Contract for a named hotel filter that narrows a possibly null result list.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.hotels.model.HotelResult

interface HotelFilter {

    fun <T : HotelResult> filter(allResults: List<T>?): List<T>
    fun getName(): String

}
