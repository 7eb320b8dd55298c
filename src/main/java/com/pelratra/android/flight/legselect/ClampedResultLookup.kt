/*
 * Maps a result index to its flight result. An index at or past the end of the list logs an error
 * and gives the last result instead.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.GenericFlightResult

internal class ClampedResultLookup(private val pollResults: PollResults) : (Int) -> GenericFlightResult {
    override fun invoke(index: Int): GenericFlightResult {
        if (index >= pollResults.results.size) {
            KayakLogger.error("IRIS", "$index exceeds result set (${pollResults.results.size})")
            return pollResults.results[pollResults.results.size - 1]
        }

        return pollResults.results[index]
    }
}
