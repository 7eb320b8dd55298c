/*
 * Ties the host activity's passenger and bag range filters to the exposed capacity layout.
 * updateInitialFilterValues takes a snapshot of each filter the first time it is enabled. Those
 * snapshots are kept across recreation by onSaveInstanceState and onCreate, and didCapacityChange
 * compares the live filters against them. updateUi gives the layout the live filters plus
 * callbacks; a tap writes new bounds into the live filter, marks the change as user-made,
 * refreshes the reset button and notifies the activity. The activity must implement
 * CarFiltersHost, or every filter access fails with a cast exception.
 */
package com.pelratra.android.streamingsearch.results.filters.car.capacity

import android.app.Activity
import android.os.Bundle
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment

class CarCapacityExposedFilterDelegate(
    private val activity: Activity,
    private val navigationFragment: CarFiltersNavigationFragment,
    private val carCapacityExposedFilterLayout: CarCapacityExposedFilterLayout
) {
    /**
     * Snapshots stay null until an enabled filter is seen, and updateInitialFilterValues never
     * replaces a non-null snapshot.
     */
    private var initialPassengers: RangeFilter? = null
    private var initialBags: RangeFilter? = null

    private val filterHost
        get() = activity as CarFiltersHost

    /**
     * Read anew from the host on each access, so it reflects whatever filter data the host holds
     * at that moment.
     */
    private val passengers: RangeFilter?
        get() = filterHost.filterData?.passengers

    private val bags: RangeFilter?
        get() = filterHost.filterData?.bags

    /**
     * False whenever the capacity section is hidden, even if the bounds have moved.
     */
    fun didCapacityChange(): Boolean {
        return CarCapacityFilters(filterHost).isVisible && (
                (RangeFilter.isEnabled(passengers) &&
                        RangeFilter.isChanged(initialPassengers, passengers)) ||
                        (RangeFilter.isEnabled(bags) &&
                                RangeFilter.isChanged(initialBags, bags)))
    }

    fun onCreate(savedInstanceState: Bundle?): Unit? {
        return savedInstanceState?.let {
            initialPassengers = it.getParcelable(KEY_INITIAL_PASSENGERS)
            initialBags = it.getParcelable(KEY_INITIAL_BAGS)
        }
    }

    fun onSaveInstanceState(outState: Bundle): Bundle {
        outState.putParcelable(KEY_INITIAL_PASSENGERS, initialPassengers)
        outState.putParcelable(KEY_INITIAL_BAGS, initialBags)
        return outState
    }

    /**
     * The !! is needed because custom getters do not smart-cast; a deepCopy is stored rather than
     * the live object that the count callbacks mutate in place.
     */
    fun updateInitialFilterValues() {
        if (passengers != null && initialPassengers == null && RangeFilter.isEnabled(passengers)) {
            initialPassengers = passengers!!.deepCopy()
        }
        if (bags != null && initialBags == null && RangeFilter.isEnabled(bags)) {
            initialBags = bags!!.deepCopy()
        }
    }

    fun updateUi() {
        if (filterHost.filterData != null) {
            carCapacityExposedFilterLayout.updateUi(
                isFilterActive = CarCapacityFilters(filterHost).isActive,
                passengers = passengers,
                bags = bags,
                onPassengersFilterChange = { min, max -> onPassengerCountChange(min, max) },
                onBagsFilterChange = { min, max -> onBagsCountChange(min, max) },
                onResetClicked = { navigationFragment.resetCapacityFilterState() }
            )
        }
    }

    private fun onBagsCountChange(min: Int, max: Int): RangeFilter? {
        // For example, tapping increment at selectedMinimum 2 gives min 3 and max defaultMaximum;
        // with no bags filter nothing is set or notified.
        return bags?.apply {
            selectedMinimum = min
            selectedMaximum = max
            onFilterStateChanged()
        }
    }

    private fun onPassengerCountChange(min: Int, max: Int): RangeFilter? {
        return passengers?.apply {
            selectedMinimum = min
            selectedMaximum = max
            onFilterStateChanged()
        }
    }

    /**
     * Invalidating the options menu and notifying the host still happen when filter data is null.
     */
    private fun onFilterStateChanged() {
        filterHost.filterData?.let {
            it.lastChangeSource = FilterSource.USER
            carCapacityExposedFilterLayout.updateResetButton(CarCapacityFilters(filterHost).isActive) {
                navigationFragment.resetCapacityFilterState()
            }
        }

        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    companion object {
        private const val KEY_INITIAL_PASSENGERS = "CarCapacityExposedFilterDelegate.KEY_INITIAL_PASSENGERS"
        private const val KEY_INITIAL_BAGS = "CarCapacityExposedFilterDelegate.KEY_INITIAL_BAGS"
    }
}
