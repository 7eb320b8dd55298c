/*
 * Shows the flexible-options filter inside a filter screen by inflating a data-bound layout and
 * giving the binding a FlexibleOptionsFilterViewModel. That viewmodel is fed through a
 * FlexibleOptionsHelper built from the host activity. Taps come back through the viewmodel's
 * onToggleClickedCommand, which toggles the chosen CategoryFilter and asks the host to broadcast
 * the new state. Later host data changes re-run filterDataUpdated. onCreateView must run before
 * onActivityCreated, because the latter writes into the binding that the former creates.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.databinding.FlightsExposedFlexibleOptionsBinding
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost as StreamingFlightFilterHost
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main fragment for the flexible options filter. This defines the layout of the filter and
 * wires up the viewmodel.
 *
 * @see FlexibleOptionsFilterViewModel
 */
class FlexibleOptionsFilterFragment : BaseFilterFragment() {

    companion object {
        const val TAG = "FlexibleOptionsFilterFragment.TAG"
    }

    private val viewModel: FlexibleOptionsFilterViewModel by viewModel()

    private lateinit var binding: FlightsExposedFlexibleOptionsBinding
    private lateinit var flexibleOptionsHelper: FlexibleOptionsHelper

    /**
     * Nothing here can be reset, matching the no-op resetFilter.
     */
    override fun isShowResetOption(): Boolean =
        false

    /**
     * A null filter skips the toggle, but the host is still told to broadcast. The change is
     * marked as USER-sourced first so that the broadcast carries that source.
     */
    private fun toggleFlexibleOption(flexOptionFilter: CategoryFilter?) {
        flexOptionFilter?.toggle()
        val activity = activity
        if (activity is StreamingFlightFilterHost<*>) {
            activity.filterData?.lastChangeSource = FilterSource.USER
            activity.broadcastCurrentState()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val activity = activity
        if (activity is StreamingFlightFilterHost<*>) {
            // The helper is created only for a StreamingFlightFilterHost, and onFilterDataChanged
            // reads it, so this fragment relies on that host type.
            flexibleOptionsHelper = FlexibleOptionsHelper(activity)
            viewModel.filterDataUpdated(flexibleOptionsHelper)
        }
        viewModel.onToggleClickedCommand.observe(this, { filter -> toggleFlexibleOption(filter) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlightsExposedFlexibleOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun resetFilter() {
        // no-op
    }

    override fun getTrackingLabel() = "FlexibleOptions"

    override fun onFilterDataChanged() {
        viewModel.filterDataUpdated(flexibleOptionsHelper)
    }
}
