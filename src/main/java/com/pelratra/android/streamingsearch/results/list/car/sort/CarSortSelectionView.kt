/*
 * Shows the car sort bar. It inflates its layout into itself and binds it to a CarSortViewModel
 * passed in later through setViewModel. When the model emits a chosen sort, the view writes it
 * into the results activity's search state, tells that host the filters changed, then has the
 * model track the change with the current search id. Until setViewModel is called, no sort choice
 * reaches the host.
 */
package com.pelratra.android.streamingsearch.results.list.car.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.CarSearchSortSelectionBinding
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity
import com.pelratra.android.streamingsearch.service.car.CarSortOption

class CarSortSelectionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout this view's child as soon as the view is
     * constructed.
     */
    private val binding: CarSearchSortSelectionBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_cars_sort_selection, this, true)
    private var viewModel: CarSortViewModel? = null

    /**
     * Does nothing unless the context resolves to the results activity. The sort is stored before
     * onFilterStateChanged so the host reads the new value. Tracking still runs when searchState
     * is null, with a null search id.
     */
    private fun onSortChanged(sort: CarSortOption) {
        getFilterHost()?.let { carFiltersHost ->
            carFiltersHost.searchState?.let {
                it.sort = sort
            }
            carFiltersHost.onFilterStateChanged()
            val searchId = carFiltersHost.searchState?.pollResponse?.searchId
            viewModel?.trackSortChanged(searchId, sort)
        }
    }

    private fun getFilterHost(): CarFiltersHost? {
        // Only the results activity is accepted as host, used through its CarFiltersHost type.
        return ContextUtils.castContextTo(context, StreamingCarSearchResultsActivity::class.java)
    }

    fun setViewModel(viewModel: CarSortViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        binding.model = viewModel
        binding.lifecycleOwner = lifecycleOwner
        // The observer is tied to lifecycleOwner and routes each emitted sort to onSortChanged.
        viewModel.onSortChanged.observe(lifecycleOwner) { sort -> onSortChanged(sort) }
    }
}
