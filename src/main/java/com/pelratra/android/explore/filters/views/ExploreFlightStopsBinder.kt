/*
 * Binding adapter that gives an ExploreHorizontalFlightStopsView the layout's stops LiveData and
 * refreshes its bindings.
 */
package com.pelratra.android.explore.filters.views

import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.explore.model.ExploreStopsFilter

@Suppress("UNUSED")
object ExploreFlightStopsBinder {

    @JvmStatic
    @BindingAdapter("flightStops")
    fun setFlightStops(view: ExploreHorizontalFlightStopsView, flightStops: MutableLiveData<ExploreStopsFilter>) {
        // The view model then reads from, and posts into, the caller's LiveData.
        view.viewModel.selectedFlightStopsOption = flightStops
        view.viewModel.updateViewsStates()
    }
}
