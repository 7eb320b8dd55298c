/*
 * Connects the car policies layout to the activity that acts as the car filter host. updateUi
 * shows or hides the layout; when shown, it feeds in the host's policy options, a fresh
 * CarPoliciesFilterState's active flag, price formatting and callbacks. A selection change lands
 * in onFilterStateChanged, which refreshes the reset button, marks the change as user-made and
 * notifies the host. Resets are handed to the navigation fragment.
 */
package com.pelratra.android.streamingsearch.results.filters.car.policies

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.BaseOptionFilterDelegate
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost as StreamingCarFilterHost
import org.koin.core.component.KoinComponent

/**
 * Presenter for the 'car policies' filter.
 */
class CarPoliciesPresenter(activity: FragmentActivity?, private val navigationFragment: CarFiltersNavigationFragment, private val carPoliciesFilterLayout: CarPoliciesFilterLayout) : BaseOptionFilterDelegate(activity), KoinComponent {

    /**
     * The cast runs on every read, so the activity must implement the host interface or this
     * throws.
     */
    private val filterHost: StreamingCarFilterHost
        get() = activity as StreamingCarFilterHost

    private fun getFormattedPrice(price: Int) = filterHost.getFormattedPrice(price)

    /**
     * Requires non-null filter data; callers reach this only after isFilterVisible has checked it.
     */
    override fun getFilterOptions(): List<OptionFilter> =
            filterHost.filterData!!.policies.orEmpty()

    override fun isFilterVisible(): Boolean =
            filterHost.filterData != null && OptionFilter.isAnyEnabled(filterHost.filterData!!.policies)

    override fun onFilterStateChanged() {
        if (isFilterVisible()) {
            // A new state object is built on each change, so its active flag reflects the option
            // that was just toggled.
            CarPoliciesFilterState(filterHost).run {
                carPoliciesFilterLayout.updateResetButton(isActive, onResetClicked = { resetPoliciesFilterState() })
            }
        }
        // The source is marked before the host is notified, so the host sees a user-made change.
        filterHost.filterData?.lastChangeSource = FilterSource.USER
        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    fun updateUi() {
        if (isFilterVisible()) {
            carPoliciesFilterLayout.visibility = View.VISIBLE
            CarPoliciesFilterState(filterHost).run {
                carPoliciesFilterLayout.updateUi(
                        getFilterOptions(),
                        isActive,
                        getFormattedPriceFunc = { getFormattedPrice(it) },
                        onFilterSelectionChanged = { onFilterStateChanged() },
                        onResetClicked = { navigationFragment.resetPoliciesFilterState() }
                )
            }
        } else {
            carPoliciesFilterLayout.visibility = View.GONE
        }
    }

    private fun resetPoliciesFilterState() {
        navigationFragment.resetPoliciesFilterState()
    }
}
