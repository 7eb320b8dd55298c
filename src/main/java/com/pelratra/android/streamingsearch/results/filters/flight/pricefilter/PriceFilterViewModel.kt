/*
 * Horizontal-bar viewmodel for the price RangeFilter, working on the prices of the shared flight
 * filter data.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.pricefilter

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel

class PriceFilterViewModel(app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_price_title))

    /**
     * Restores the current price range from the initial one through the base class helper, then
     * refreshes, closes the sheet and notifies listeners.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFilterRangeToInitialState(initialFilterData?.prices, flightFilterData?.prices)
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    override fun isFilterActive(): Boolean =
        flightFilterData?.prices?.isActive == true

    override fun resetFilters() {
        // The safe call on it means a null prices filter skips the reset, while the refresh and
        // notification still run.
        flightFilterData?.prices.let {
            it?.reset()
        }
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = RangeFilter.isEnabled(flightFilterData?.prices)
    }
}
