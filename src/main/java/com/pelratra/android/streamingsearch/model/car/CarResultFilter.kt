/*
 * Each constant wraps one ResultFilter and hands filtering and its label to that filter.
 */
package com.pelratra.android.streamingsearch.model.car

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.filters.model.WhiskyBookableFilter

enum class CarResultFilter(private val filter: ResultFilter<CarSearchResult>) {
    WHISKY(WhiskyBookableFilter()),
    PRIVATE_DEALS(PrivateDealsFilter());

    /**
     * Generic in T, so callers get back the same result subtype they passed in.
     */
    fun <T : CarSearchResult> filter(allResults: List<T>?): List<T> = filter.filter(allResults)

    fun getLabel(): String = filter.name
}
