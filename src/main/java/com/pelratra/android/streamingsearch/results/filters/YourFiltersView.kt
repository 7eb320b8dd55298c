/*
 * Vertical layout that shows a list of filter entries with a reset button. setup either hides
 * everything, for a null or empty model, or calls applyViewModel. applyViewModel shows the reset
 * button only when some entry is selected, rebuilds the rows from scratch, and makes the view
 * visible. Each row is a data-bound layout given its own FilterEntryViewModel and the caller's
 * lifecycle owner.
 */
package com.pelratra.android.streamingsearch.results.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.YourFiltersEntryBinding
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

class YourFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
    defStyleRes: Int? = 0
) : LinearLayout(
    context, attrs, defStyleAttr ?: 0, defStyleRes ?: 0
) {
    private val resetButton: View
    private val filterOptionsLayout: ViewGroup

    init {
        orientation = VERTICAL
        inflate(context, R.layout.streamingsearch_filters_your_filters, this)
        resetButton = findViewById(R.id.reset)
        filterOptionsLayout = findViewById(R.id.yourFilterOptions)
        // Starts hidden, so nothing shows until setup receives a non-empty model.
        reset()
    }

    private fun applyViewModel(viewModel: YourFiltersViewModel, viewLifecycleOwner: LifecycleOwner) {
        if (viewModel.isActive()) {
            resetButton.visibility = View.VISIBLE
            resetButton.setOnClickListener { viewModel.resetAction() }
        } else {
            // INVISIBLE keeps the button's space in the layout, and the empty listener drops the
            // previous model's reset action.
            resetButton.visibility = View.INVISIBLE
            resetButton.setOnClickListener { }
        }
        // Clearing first keeps repeated setup calls from stacking duplicate rows.
        filterOptionsLayout.removeAllViews()
        populateList(viewModel.filters, viewModel.filterSelectionAction, viewLifecycleOwner)
        visibility = View.VISIBLE
    }

    private fun populateList(
        filters: List<StreamingPollYourFiltersEntry>,
        filterSelectionAction: (String) -> Unit,
        viewLifecycleOwner: LifecycleOwner
    ) {
        val inflater = LayoutInflater.from(context)
        filters
            .mapIndexed { index, entry -> FilterEntryViewModel(entry, filterSelectionAction, index, filters.size) }
            .forEach { YourFiltersEntryBinding.inflate(inflater, filterOptionsLayout, true).apply {
                // The lifecycle owner lets the binding observe the entry's label and selected
                // LiveData.
                lifecycleOwner = viewLifecycleOwner
                viewModel = it
            } }
    }

    private fun reset() {
        visibility = View.GONE
        resetButton.visibility = View.GONE
        filterOptionsLayout.removeAllViews()
    }

    fun setup(viewModel: YourFiltersViewModel?, viewLifecycleOwner: LifecycleOwner) {
        if (viewModel == null || viewModel.isEmpty()) {
            reset()
        } else {
            applyViewModel(viewModel, viewLifecycleOwner)
        }
    }
}
