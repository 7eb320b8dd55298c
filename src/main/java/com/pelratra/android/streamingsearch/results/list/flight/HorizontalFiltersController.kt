/*
 * Adds the flight horizontal filters fragment to the activity when enabled and forwards search
 * state changes to it. It finds the fragment by tag each time instead of holding a reference.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterFragment as HorizontalFiltersFragment
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState
import org.koin.core.component.KoinComponent

internal class HorizontalFiltersController(private val activity: BaseSearchResultsActivity, private val isEnabled: Boolean) : KoinComponent {

    private val horizontalFiltersFragment: HorizontalFiltersFragment?
        get() = activity.supportFragmentManager.findFragmentByTag("FlightHorizontalFilterFragment.TAG") as HorizontalFiltersFragment?

    fun init() {
        // The tag lookup prevents adding a second fragment when the fragment manager has already
        // restored one.
        if (horizontalFiltersFragment == null && isEnabled) {
            activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.horizontalFilters, HorizontalFiltersFragment(), "FlightHorizontalFilterFragment.TAG")
                    .commit()
        }
    }

    fun updateFragment(searchState: FlightSearchState?) {
        val fragment = horizontalFiltersFragment
        // This step is skipped when filters are disabled or before the commit has run. Commit is
        // asynchronous, so the lookup returns null until then.
        if (searchState != null && fragment != null) {
            fragment.onFilterStateChanged(searchState)
        }
    }

}
