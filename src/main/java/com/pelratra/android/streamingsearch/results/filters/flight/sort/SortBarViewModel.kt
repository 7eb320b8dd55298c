/*
 * Drives the flight sort bar, which offers the recommended, cheapest, shortest and
 * earliest-departure orders. At construction it reads the current sort, the minimum prices and the
 * visibility from the given SortableResults and count. Its four selection flags are all derived
 * from one currentSort LiveData. A click first updates that LiveData, then writes the sort into
 * the search state of the hosting FlightFiltersHost, notifies the host and records the change with
 * both trackers.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.sort

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder
import com.pelratra.android.streamingsearch.service.flight.SortableResults
import com.pelratra.android.tracking.FilterTracker

class SortBarViewModel(context: Context, private val vestigoSearchTracker: SearchPageTracker,
                       isEnabled: Boolean,
                       flightSearchStateSortable: SortableResults?,
                       filteredResultsCount: Int) {

    /**
     * Starts as null when no sortable results are given, and then no selection flag is true.
     */
    private val currentSort = MutableLiveData(flightSearchStateSortable?.sort)

    /**
     * All three price lookups are computed once here and are null when flightSearchStateSortable
     * is null.
     */
    val cheapestMinPrice = flightSearchStateSortable?.getPriceForFilteredCheapestResultForSort(context, FlightSortOrder.CHEAPEST)
    /**
     * Recommended makes no lookup of its own and shows the cheapest price.
     */
    val recommendedMinPrice = cheapestMinPrice
    val shortestMinPrice = flightSearchStateSortable?.getPriceForFilteredCheapestResultForSort(context, FlightSortOrder.SHORTEST)
    val earliestMinPrice = flightSearchStateSortable?.getPriceForFilteredCheapestResultForSort(context, FlightSortOrder.EARLIEST_DEPARTURE)

    /**
     * For example, a count of 3 with isEnabled false shows the bar, while a count of 0 hides it
     * whatever isEnabled is.
     */
    val sortBarVisible = filteredResultsCount > 0 && !isEnabled

    /**
     * Each flag maps currentSort through an equality check, so at most one of the four is true at
     * a time.
     */
    val isRecommendedSelected: LiveData<Boolean> = Transformations.map(currentSort) { isSortSelected(it, FlightSortOrder.RECOMMENDED) }
    val isCheapestSelected: LiveData<Boolean> = Transformations.map(currentSort) { isSortSelected(it, FlightSortOrder.CHEAPEST) }
    val isShortestSelected: LiveData<Boolean> = Transformations.map(currentSort) { isSortSelected(it, FlightSortOrder.SHORTEST) }
    val isEarliestDepartureSelected: LiveData<Boolean> = Transformations.map(currentSort) { isSortSelected(it, FlightSortOrder.EARLIEST_DEPARTURE) }

    private fun isSortSelected(currentSort: FlightSortOrder?, sortType: FlightSortOrder): Boolean {
        return currentSort == sortType
    }

    /**
     * The local selection changes before the host lookup, so the highlight updates even when the
     * view's context is not a FlightFiltersHost.
     */
    private fun onSortClicked(view: View, sort: FlightSortOrder) {
        currentSort.value = sort
        val fragmentHost = ContextUtils.castContextTo(view.context, FlightFiltersHost::class.java)
        fragmentHost?.let {
            // The sort is stored in the search state before onFilterStateChanged, so the host sees
            // the new order when it reacts.
            it.getSearchState()?.let { searchState ->
                searchState.sort = sort
            }
            it.onFilterStateChanged()
            // Tracking runs only when a host was found. It sends a null searchId if the host has
            // no search state.
            trackSortChanged(it.getSearchState()?.searchId, sort)
        }
    }

    /**
     * The same change goes to two trackers, each with its own values taken from the sort enum.
     */
    private fun trackSortChanged(searchId: String?, sort: FlightSortOrder) {
        val vestigoEventObject = sort.vestigoEventObject
        vestigoSearchTracker.trackFlightsResultsPageSortingChangeEvent(
            searchId,
            vestigoEventObject,
            sort.vestigoEventValue
        )

        FilterTracker.trackFlightEvent("sort-changed", sort.trackingLabel)
    }

    /**
     * Each public handler needs the clicked View because the host is found through that view's
     * context.
     */
    fun onCheapestSortClicked(view: View) {
        onSortClicked(view, FlightSortOrder.CHEAPEST)
    }

    fun onEarliestDepartureSortClicked(view: View) {
        onSortClicked(view, FlightSortOrder.EARLIEST_DEPARTURE)
    }

    fun onRecommendedSortClicked(view: View) {
        onSortClicked(view, FlightSortOrder.RECOMMENDED)
    }

    fun onShortestSortClicked(view: View) {
        onSortClicked(view, FlightSortOrder.SHORTEST)
    }

}
