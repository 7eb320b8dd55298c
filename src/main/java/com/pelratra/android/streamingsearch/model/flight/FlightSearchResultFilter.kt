/*
 * Exposes each flight result filter as an enum constant whose filtering and label both delegate to
 * a wrapped ResultFilter.
 */
package com.pelratra.android.streamingsearch.model.flight

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.filters.model.WhiskyBookableFilter

enum class FlightSearchResultFilter(private val filter: ResultFilter<FlightSearchResult>) {
    WHISKY(WhiskyBookableFilter()),
    HACKER_FARES(HackerFaresFilter());

    fun <T : FlightSearchResult> filter(allResults: List<T>?): List<T> = filter.filter(allResults)

    /**
     * The label is the wrapped filter's name.
     */
    fun getLabel(): String = filter.name
}
