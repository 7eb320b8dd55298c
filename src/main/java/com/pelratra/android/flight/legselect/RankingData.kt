/*
 * Declares a contract that turns a search event and polled results into a set of flights plus one
 * top flight for each sort order.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.filter.item.PollResults

interface RankingData {

    /**
     * Because results is a Set, flights that are equal under GenericFlightResult's equals appear
     * only once.
     */
    data class Result(
        val results: Set<GenericFlightResult>,
        val topResults: Map<SortOrder, GenericFlightResult>)

    fun processEvent(event: SearchEvent, pollResponse: PollResults): Result

    fun listTopResults(pollResponse: PollResults, sortType: SortOrder, limit: Int): List<GenericFlightResult>

}
