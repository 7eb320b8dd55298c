package com.pelratra.android.flight.legselect

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.SortOrder

/**
 * Turns a poll response and a search event (the chosen sort and filters) into the results to show.
 */
interface LegPollProcessor {

    /**
     * The visible results in the chosen sort's order, and the first visible result of every sort
     * (for the sort labels).
     */
    data class LegPollResult(
        val results: Set<GenericFlightResult>,
        val topResults: Map<SortOrder, GenericFlightResult>
    )

    fun processEvent(event: SearchEvent, pollResponse: PollResults): LegPollResult

    /**
     * At most [limit] results, in [sortType]'s order, before any filtering.
     */
    fun listTopResults(pollResponse: PollResults, sortType: SortOrder, limit: Int): List<GenericFlightResult>
}
