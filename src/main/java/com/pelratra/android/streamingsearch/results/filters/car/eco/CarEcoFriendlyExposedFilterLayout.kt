/*
 * Builds the exposed eco-friendly filter panel: one option row per filter inside a container, plus
 * a reset control. updateUi rebuilds every row from the given list and then refreshes the reset
 * button. Tapping an enabled row logs a tracking event, flips the row view and its filter
 * together, and then calls back so the owner can react to the new selection.
 */
package com.pelratra.android.streamingsearch.results.filters.car.eco

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterOptionRow
import com.pelratra.android.tracking.FilterTracker
import org.koin.core.component.KoinComponent

class CarEcoFriendlyExposedFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    KoinComponent {
    private val rowsContainer: ViewGroup
    private val reset: View

    private fun addRows(
        carEcoFilters: List<OptionFilter>,
        getFormattedPriceFunc: Function1<Int, String>,
        onFilterSelectionChanged: Function0<Unit>
    ) {
        // Clearing first keeps repeated updateUi calls from stacking duplicate rows; an empty list
        // leaves the container empty.
        rowsContainer.removeAllViews()
        carEcoFilters.forEachIndexed { index, filter ->
            rowsContainer.addView(createRow(filter, getFormattedPriceFunc, onFilterSelectionChanged, index, carEcoFilters.size))
        }
    }

    private fun createRow(
        filter: OptionFilter,
        getFormattedPriceFunc: Function1<Int, String>,
        onFilterSelectionChanged: Function0<Unit>,
        index: Int,
        filtersSize: Int
    ): View {
        val row = CarFilterOptionRow(context)
        // Price text is built only when the filter has a price, otherwise null is passed; index
        // and size give the row's position, e.g. 2 and 3 for the last of three filters.
        row.setupRow(filter, filter.getPrice()?.let { getFormattedPriceFunc(it) }, filter.isEnabled(), index, filtersSize)
        // Disabled filters get no click listener, so they cannot be toggled from this panel.
        if (filter.isEnabled()) {
            row.setOnClickListener { onOptionRowClicked(row, filter, onFilterSelectionChanged) }
        }
        return row
    }

    private fun onOptionRowClicked(optionRow: CarFilterOptionRow, filter: OptionFilter, onFilterSelectionChanged: Function0<Unit>) {
        FilterTracker.trackCarEvent("car-ecofriendly-row-tapped", "car-ecofriendly")
        // View and model are flipped together so the row stays in step with the filter before the
        // owner is notified.
        optionRow.toggle()
        filter.toggle()
        onFilterSelectionChanged()
    }

    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        // INVISIBLE rather than GONE keeps the button's space, so the panel does not shift as the
        // filter turns on or off.
        reset.visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
        // Each call replaces the previous listener, so only the latest onResetClicked runs.
        reset.setOnClickListener(
            View.OnClickListener {
                FilterTracker.trackCarEvent("exposed-ecofriendly-reset-tapped")
                onResetClicked()
            }
        )
    }

    fun updateUi(
        carEcoFilters: List<OptionFilter>,
        isFilterActive: Boolean,
        getFormattedPriceFunc: Function1<Int, String>,
        onFilterSelectionChanged: Function0<Unit>,
        onResetClicked: Function0<Unit>
    ) {
        addRows(carEcoFilters, getFormattedPriceFunc, onFilterSelectionChanged)
        updateResetButton(isFilterActive, onResetClicked)
    }

    init {
        inflate(getContext(), R.layout.streamingsearch_cars_filters_exposed_eco_friendly_layout, this)
        rowsContainer = findViewById<ViewGroup>(R.id.rows_container)
        reset = findViewById<View>(R.id.reset)
    }
}
