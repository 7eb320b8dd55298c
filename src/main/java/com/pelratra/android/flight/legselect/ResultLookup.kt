/*
 * Maps a result index straight to its flight result with no range handling, so an out-of-range
 * index throws.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.GenericFlightResult

internal class ResultLookup(private val pollResults: PollResults) : (Int) -> GenericFlightResult {
    override fun invoke(index: Int): GenericFlightResult {
        return pollResults.results[index]
    }
}
