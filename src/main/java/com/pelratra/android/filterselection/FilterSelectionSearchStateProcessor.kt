/*
 * Turns flight, stay and car filter changes into FilterSelection lists and sends them to the
 * repository. Each override passes its change to processChange with a lambda that compares the new
 * filter data against the previous one. processChange skips logged-out users, first changes
 * without a previous state and changes that yield no selections. Registration runs on the io
 * scheduler and results come back on main, where a nonzero failure count is logged as an error.
 */
package com.pelratra.android.filterselection

import android.annotation.SuppressLint
import com.pelratra.android.cart.filter.CarsFilterChange
import com.pelratra.android.cart.filter.FilterChangeProcessor
import com.pelratra.android.cart.filter.FlightsFilterChange
import com.pelratra.android.cart.filter.StaysFilterChange
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import app.rx.SchedulerProvider

/**
 * Handles filter changes that need to be registered as [FilterSelection]s
 */
class FilterSelectionSearchStateProcessor(
    private val schedulersProvider: SchedulerProvider,
    private val filterSelectionChangesRepository: FilterSelectionRepository
) : FilterChangeProcessor {

    /**
     * Suppressed because the subscription's Disposable is dropped, so the call is fire-and-forget.
     */
    @SuppressLint("checkResult")
    private fun <FilterData : Any> processChange(
        isLoggedIn: Boolean,
        previousState: FilterData?,
        newState: FilterData,
        searchId: String,
        handleChanges: (FilterData, FilterData, String) -> List<FilterSelection>
    ) {
        // Without a previous state there is nothing to diff, so the first filter data of a search
        // registers nothing.
        if(isLoggedIn && previousState != null) {
            val changes = handleChanges(previousState, newState, searchId)

            // Avoids calling the repository with an empty list.
            if(changes.isEmpty()) {
                return
            }

            filterSelectionChangesRepository
                .registerFilterSelections(changes)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // The value is the number of failed selections, so 0 means all succeeded;
                    // stream errors go to rx3LogExceptions instead.
                    if (it > 0) {
                        KayakLogger.error(TAG, "$it filter selections failed to be processed")
                    }
                }, Rx3Utils.rx3LogExceptions())
        }
    }

    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        // Tags the selections with the new state's last change source, mapped by
        // toFilterSelectionSource.
        processChange(change.isLoggedIn, change.previousState, change.newState, change.searchId) { previous, current, searchId ->
            return@processChange current.generateFilterSelectionsFrom(previous, searchId, change.newState.lastChangeSource.toFilterSelectionSource())
        }
    }

    override val isFlightsBagsChangesProcessed: Boolean
        get() = false

    override fun processStaysFilterChange(change: StaysFilterChange) {
        processChange(change.isLoggedIn, change.previousState, change.newState, change.searchId) { previous, current, searchId ->
            return@processChange current.generateFilterSelectionsFrom(previous, searchId, change.newState.lastChangeSource.toFilterSelectionSource())
        }
    }

    override fun processCarsFilterChange(change: CarsFilterChange) {
        processChange(change.isLoggedIn, change.previousState, change.newState, change.searchId) { previous, current, searchId ->
            return@processChange current.generateFilterSelectionsFrom(previous, searchId, change.newState.lastChangeSource.toFilterSelectionSource())
        }
    }

    /**
     * Only FILTER_HISTORY keeps its identity; any other FilterSource is reported as USER.
     */
    private fun FilterSource.toFilterSelectionSource(): FilterSelectionSource {
        return when(this) {
            FilterSource.FILTER_HISTORY -> FilterSelectionSource.FILTER_HISTORY
            else -> FilterSelectionSource.USER
        }
    }

    companion object {
        private const val TAG = "FilterSelectionSearchStateProcessor"
    }

}
