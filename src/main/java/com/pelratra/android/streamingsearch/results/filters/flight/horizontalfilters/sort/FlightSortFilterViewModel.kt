/*
 * Drives the sort chip and its bottom sheet. updateFilterItems builds one radio row per visible
 * sort, ordered by sortIndex, and refreshes the chip text. A row click posts the new sort through
 * onSortChanged and reports it to both trackers. Cancelling posts initialSort back and closes the
 * dialog through closeDialogCommand.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder as FlightSort
import com.pelratra.android.tracking.FilterTracker

class FlightSortFilterViewModel(val app: Application,
                                private val vestigoSearchTracker: SearchPageTracker) : BaseHorizontalFilterViewModel(app) {

    override val onFilterCancelled = View.OnClickListener {
        // postValue delivers asynchronously on the main thread, so observers may get the restored
        // sort after the dialog has already been asked to close.
        onSortChanged.postValue(initialSort)
        closeDialogCommand.call()
    }

    override val filterText = MutableLiveData(getSortText())
    val sortItems = MutableLiveData<List<AdapterItem>>()

    private fun getSortText(): String {
        return app.getString(R.string.filters_current_sort_title, flightSort?.let { app.getString(it.sortName) })
    }

    private fun onSortItemClicked(sort: FlightSort) {
        onSortChanged.postValue(sort)
        trackSortChanged(flightSearch?.searchId, sort)
    }

    private fun trackSortChanged(searchId: String?, sort: FlightSort) {
        val vestigoEventObject = sort.vestigoEventObject
        vestigoSearchTracker.trackFlightsResultsPageSortingChangeEvent(searchId, vestigoEventObject, sort.vestigoEventValue)
        FilterTracker.trackFlightEvent("sort-changed", sort.trackingLabel)
    }

    override fun resetFilters() {

    }

    /**
     * When flightSearch is null both sides are null, so the chip counts as inactive.
     */
    override fun isFilterActive() = flightSearch?.sort != flightSearch?.defaultSort

    override fun updateFilterItems() {
        // Example: visible sorts with sortIndex 2, 0 and 1 come out as 0, 1, 2. A row is checked
        // only if flightSort equals its sort, so a null flightSort leaves every row unchecked.
        FlightSort.values()
            .filter { it.isVisible }
            .sortedWith(SortIndexComparator())
            .map { sort ->
                FlightFilterRadioViewModel(
                    sort = sort,
                    price = flightSearch?.getPriceForFilteredCheapestResultForSort(app, sort),
                    isEnabled = true,
                    checked = flightSort?.let { it == sort } == true,
                    selectionCallback = ::onSortItemClicked,
                    label = app.getString(sort.sortName)
                )
            }.run {
                // setValue is used here, unlike postValue elsewhere, so this method must run on
                // the main thread.
                sortItems.value = this
            }

        filterText.value = getSortText()
    }

    override fun updateFilterVisibility() {
        // Both checks must be true; a null sort or a null search hides the chip.
        isVisible.value = flightSort?.isVisible == true && flightSearch?.isFirstPhaseComplete == true
    }

    /**
     * The type parameter is unchecked. Each compared item is cast to FlightSort, so this
     * comparator works only on lists of FlightSort.
     */
    private class SortIndexComparator<T> : Comparator<T> {
        override fun compare(item1: T, item2: T): Int = compareValues(
            (item1 as FlightSort).sortIndex,
            (item2 as FlightSort).sortIndex)
    }

}
