/*
 * Turns a poll response into the result set for a leg or flight selection event. The event's
 * filters are merged with the poll's filter map, and the index array of every sort order except
 * ARRIVAL is filtered. The chosen order keeps its full visible list, while each other order keeps
 * only its top result. The chosen order's set becomes the available results, and the first entry
 * of each non-empty set becomes that order's top result. listTopResults separately reads the first
 * indices of one order without filtering.
 */
package com.pelratra.android.flight.legselect

import com.pelratra.android.flights.config.SearchEvent
import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.flights.filter.model.GenericFlightResult
import com.pelratra.android.flights.filter.model.SortOrder
import com.pelratra.android.results.filters.merge.FilterMerger
import com.pelratra.android.results.filters.merge.ItemFilterVisibility
import com.pelratra.android.filter.model.Filter

internal class SortedResultsProcessor(
    private val filterEvaluator: ItemFilterVisibility,
    private val filterMerger: FilterMerger
) : LegPollProcessor {

    private fun getFilteredSortedResults(
        pollResults: PollResults,
        selectedSortType: SortOrder,
        filters: List<Filter>
    ): Map<SortOrder, Set<GenericFlightResult>> {
        return SortOrder.values()
                .filter { it != SortOrder.ARRIVAL }
                .map { sortType ->
                    val future = pollResults.sortingArrays[sortType]
                            ?.asSequence()
                            ?.filter {
                                filterEvaluator.isItemShowing(filters, it)
                            }
                    // Non-selected sort types only need their top result
                    val sortedSet = if (sortType == selectedSortType) {
                        // Only the chosen order uses the clamped lookup. toSet keeps sort order
                        // and collapses repeats, such as several overflowing indices that all
                        // clamp to the last result.
                        future
                                ?.map(ClampedResultLookup(pollResults))
                    } else {
                        future
                                ?.take(1)
                                ?.map(ResultLookup(pollResults))
                    }?.toSet()
                            ?: throw IllegalStateException("Cannot find sort array for $sortType")

                    sortType to sortedSet
                }
                .toMap()
    }

    private fun getFilters(event: SearchEvent): Map<FilterCategory, Filter> {
        return when (event) {
            is SearchEvent.SelectByLegEvent -> {
                event.filters
            }
            is SearchEvent.SelectByFlightEvent -> {
                event.filters
            }
            else -> {
                mapOf()
            }
        }
    }

    private fun getSortType(event: SearchEvent): SortOrder {
        return when (event) {
            is SearchEvent.SelectByFlightEvent -> {
                event.sortType
            }
            is SearchEvent.SelectByLegEvent -> {
                event.sortType
            }
            else -> {
                throw IllegalStateException("Unsupported event ${event::class.java.simpleName}")
            }
        }
    }

    override fun listTopResults(pollResponse: PollResults, sortType: SortOrder, limit: Int): List<GenericFlightResult> {
        // Example: with limit 3, array [5, 2, 9] and six results, this gives results[5] and
        // results[2]; index 9 is dropped.
        return if (pollResponse.results.isNotEmpty() && sortType != SortOrder.ARRIVAL) {
            (pollResponse.sortingArrays[sortType]?.take(limit) ?: listOf())
                    .mapNotNull { index ->
                        pollResponse.results.takeIf {
                            index < it.size
                        }?.get(index)
                    }
        } else {
            listOf()
        }
    }

    override fun processEvent(event: SearchEvent, pollResponse: PollResults): LegPollProcessor.LegPollResult {
        val filters = filterMerger.mergeFilters(getFilters(event), pollResponse.filterMap)
        // Runs before the empty check, so an unsupported event throws even when there are no
        // results.
        val sortType = getSortType(event)

        if (pollResponse.results.isEmpty()) {
            return LegPollProcessor.LegPollResult(emptySet(), emptyMap())
        }

        val filteredSortedResults = getFilteredSortedResults(pollResponse, sortType, filters.values.toList())

        val availableResults = filteredSortedResults[sortType]
                ?: throw IllegalStateException("Unexpected error when sorting")

        // Example: if an order's array is [4, 1, 7] and index 4 is hidden, that order's label
        // entry is results[1].
        val topResultsForCategoryLabels = filteredSortedResults
                .filterValues { it.isNotEmpty() }
                .mapValues { it.value.first() }

        return LegPollProcessor.LegPollResult(availableResults, topResultsForCategoryLabels)
    }
}
