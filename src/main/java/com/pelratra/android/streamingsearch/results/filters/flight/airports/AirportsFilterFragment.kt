/*
 * Shows the Iris airport filter groups in a list and writes reset and select-all changes directly
 * into the host's Iris airport data. After each change it refreshes the adapter, has the host
 * update its v8 data, marks the airports filter as changed and notifies the host, in that order.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.filter.model.CompositeFilter
import com.pelratra.android.filter.model.MultiValueFilter as ValueSetCompositeFilterItem
import com.pelratra.android.flights.filter.model.FilterCategory
import com.pelratra.android.streamingsearch.results.filters.flight.IrisFilterHost

/**
 * The Iris API version of the airport filter fragment.
 */
class AirportsFilterFragment : BaseAirportsFilterFragment() {

    /**
     * A null host gives null here, while a host that is not an IrisFilterHost throws
     * ClassCastException.
     */
    private val irisFilterHost: IrisFilterHost?
        get() = filterHost as IrisFilterHost?

    private val airportFilterData: CompositeFilter<ValueSetCompositeFilterItem>?
        get() = irisFilterHost?.irisFilterData?.get(FilterCategory.AIRPORTS) as CompositeFilter<ValueSetCompositeFilterItem>?

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return FlightFilterAdapter(filterHost)
    }

    /**
     * Reset is offered only when airport data exists and reports itself active, so missing data
     * counts as inactive.
     */
    override fun isShowResetOption(): Boolean = airportFilterData?.isActive ?: false

    override fun resetFilter() {
        airportFilterData?.reset()
        updateAdapterAndMergeIrisFilterUpdateToV8()
        trackingModel.trackReset()
        setAirportsFilterWasChanged()
        filterHost.onFilterStateChanged()
    }

    override fun updateAllOptions(selected: Boolean) {
        // Every option in every group gets the same selected state.
        airportFilterData?.items?.forEach { group ->
            group.items.forEach { it.setSelectedState(selected) }
        }
        updateAdapterAndMergeIrisFilterUpdateToV8()
        setAirportsFilterWasChanged()
        filterHost.onFilterStateChanged()
    }

    override fun updateInitialFilterValues() {
    }

    override fun didFilterChange(): Boolean {
        return false
    }

    private fun updateAdapterAndMergeIrisFilterUpdateToV8() {
        adapter.notifyDataSetChanged()
        irisFilterHost?.updateV8FilterData()
    }
}
