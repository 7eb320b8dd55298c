/*
 * Shows the transportation-type options as a checkable list inside a flight filter host activity.
 * Options, visibility and prices come from the host, and each user edit marks FilterSource.USER
 * before the host is told. A FlightFilterTracker view model is created in onActivityCreated,
 * tagged in onResume with the PROVIDER filter type and the search id, and records resets.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.transportationtype

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost

class TransportationTypeFragment : OptionFilterFragment() {

    /**
     * The host is read again on each access. It is null when the fragment is detached, and a
     * non-null activity that is not a FlightFiltersHost throws ClassCastException.
     */
    private val filterHost: FlightFiltersHost<*>?
        get() = activity as FlightFiltersHost<*>?

    private var trackingModel: FlightFilterTracker? = null


    override fun getFilterOptions(): List<OptionFilter> =
        filterHost?.filterData?.transportTypes ?: emptyList()

    override fun getTrackingLabel(): String =
        "TransportationType"

    override fun isFilterVisible(): Boolean {
        return OptionFilter.isAnyEnabled(filterHost?.filterData?.transportTypes)
    }

    /**
     * A new TransportationTypeFilter is built on each call so the active state reflects the
     * current filter data.
     */
    override fun isShowResetOption(): Boolean {
        return filterHost?.let { TransportationTypeFilter(it).isActive() } ?: false
    }

    override fun onFilterStateChanged() {
        filterHost?.filterData?.lastChangeSource = FilterSource.USER
        filterHost?.onFilterStateChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackingModel = ViewModelProvider(this).get(FlightFilterTracker::class.java)
    }

    override fun onResume() {
        super.onResume()
        trackingModel?.filter = FilterTracker.FlightsFilterType.PROVIDER
        trackingModel?.searchId = arguments?.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID")
    }

    override fun setTitle() {
        filterHost?.setFilterTitle(R.string.TRANSPORTATION_TYPE_TITLE)
    }

    /**
     * Returns early without tracking when there is no filter data. Otherwise the source is set to
     * USER before updateUi and the host callback run, so the host sees a user change.
     */
    override fun resetFilter() {
        if (filterHost?.filterData == null) {
            return
        }
        filterHost?.filterData?.resetTransportTypes()
        filterHost?.filterData?.lastChangeSource = FilterSource.USER
        trackingModel?.trackReset()
        updateUi()
        filterHost?.onFilterStateChanged()
    }

    override fun getFormattedPrice(unitPrice: Int): String {
        return filterHost?.getFormattedPrice(unitPrice) ?: ""
    }

    override fun setAllLabel(allButton: Button) {
        allButton.setText(R.string.FILTER_BUTTON_ALL)
    }

    override fun setNoneLabel(noneButton: Button) {
        noneButton.setText(R.string.FILTER_BUTTON_NONE)
    }
}
