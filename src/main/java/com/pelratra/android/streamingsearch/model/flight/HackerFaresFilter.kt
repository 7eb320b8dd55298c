/*
 * Keeps only split flight results, treating a null list as empty and always returning a new
 * ArrayList.
 */
package com.pelratra.android.streamingsearch.model.flight

import com.pelratra.android.search.filters.model.ResultFilter

class HackerFaresFilter : ResultFilter<FlightSearchResult> {

    override val name: String
        get() = "Hacker Fares only"

    override fun <T : FlightSearchResult> filter(allResults: List<T>?): List<T> =
        ArrayList(allResults.orEmpty().filter { it.isSplit })
}
