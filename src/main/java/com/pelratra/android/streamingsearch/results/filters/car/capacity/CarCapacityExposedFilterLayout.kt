/*
 * Custom ConstraintLayout that draws passenger and bag steppers plus a reset button from two range
 * filters. The delegate calls updateUi on each refresh, which shows or hides each section, sets
 * the displayed count and button enabled states, and rebinds the click listeners. Taps never
 * change a filter here. They pass a proposed lower bound, with defaultMaximum as the upper bound,
 * through the callbacks. The reset button logs a tracking event before it calls its callback.
 */
package com.pelratra.android.streamingsearch.results.filters.car.capacity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.tracking.FilterTracker

class CarCapacityExposedFilterLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as root attaches the children to this view, which every findViewById
        // below relies on.
        View.inflate(context, R.layout.streamingsearch_cars_filters_exposed_capacity_layout, this)
    }

    // Clamps the selected minimum index into the bounds of the values array.
    private fun getSelectedMinAdjustedForPadding(rangeFilter: RangeFilter): Int {
        val selectedMemorized = rangeFilter.selectedMinimum
        val selected = if (selectedMemorized < 0) {
            0
        } else if (selectedMemorized >= rangeFilter.values.size) {
            rangeFilter.values.size - 1
        } else {
            selectedMemorized
        }
        // Returns the value at the clamped index, not the index itself: with values [1, 2, 4], a
        // selectedMinimum of 5 shows 4 and -1 shows 1. Expects values to be non-empty.
        return rangeFilter.values[selected]
    }

    fun updateResetButton(
        isFilterActive: Boolean,
        onResetClicked: () -> Unit
    ) {
        with(findViewById<Button>(AppStyleables.Ids.reset)) {
            // INVISIBLE keeps the button's space, so the row does not shift when the button
            // toggles.
            visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
            // Each call replaces the listener, so only the latest onResetClicked runs.
            setOnClickListener {
                FilterTracker.trackCarEvent("exposed-capacity-reset-tapped")
                onResetClicked()
            }
        }
    }

    fun updateUi(
        isFilterActive: Boolean,
        passengers: RangeFilter?,
        bags: RangeFilter?,
        onPassengersFilterChange: (min: Int, max: Int) -> Unit,
        onBagsFilterChange: (min: Int, max: Int) -> Unit,
        onResetClicked: () -> Unit
    ) {

        // A null or disabled filter hides the whole section with GONE.
        if (RangeFilter.isEnabled(passengers)) {
            findViewById<LinearLayout>(AppStyleables.Ids.passengersLayout).visibility = View.VISIBLE

            with(findViewById<TextView>(AppStyleables.Ids.passengersCount)) {
                text = StringUtils.formatIntForDisplay(getSelectedMinAdjustedForPadding(passengers!!))
            }
            val decrement = findViewById<AppCompatButton>(AppStyleables.Ids.passengersDecrement)
            decrement.isEnabled = passengers!!.isLowerBoundActive
            val increment = findViewById<AppCompatButton>(AppStyleables.Ids.passengersIncrement)
            // With defaultMaximum 5, increment is enabled at minimum 3 and disabled at 4.
            increment.isEnabled = passengers.selectedMinimum < passengers.defaultMaximum - 1
            decrement.setOnClickListener {
                // The listeners read selectedMinimum at tap time from the object passed to this
                // call, and always send defaultMaximum as the upper bound.
                onPassengersFilterChange(passengers.selectedMinimum.minus(1), passengers.defaultMaximum)
            }
            increment.setOnClickListener {
                onPassengersFilterChange(passengers.selectedMinimum.plus(1), passengers.defaultMaximum)
            }
        } else {
            findViewById<LinearLayout>(AppStyleables.Ids.passengersLayout).visibility = View.GONE
        }
        // Same handling as passengers, using the bag views and callback.
        if (RangeFilter.isEnabled(bags)) {
            findViewById<LinearLayout>(AppStyleables.Ids.bagsLayout).visibility = View.VISIBLE

            with(findViewById<TextView>(AppStyleables.Ids.bagsCount)) {
                text = StringUtils.formatIntForDisplay(getSelectedMinAdjustedForPadding(bags!!))
            }
            val decrement = findViewById<AppCompatButton>(AppStyleables.Ids.bagsDecrement)
            decrement.isEnabled = bags!!.isLowerBoundActive
            val increment = findViewById<AppCompatButton>(AppStyleables.Ids.bagsIncrement)
            increment.isEnabled = bags.selectedMinimum < bags.defaultMaximum - 1
            decrement.setOnClickListener {
                onBagsFilterChange(bags.selectedMinimum.minus(1), bags.defaultMaximum)
            }
            increment.setOnClickListener {
                onBagsFilterChange(bags.selectedMinimum.plus(1), bags.defaultMaximum)
            }
        } else {
            findViewById<LinearLayout>(AppStyleables.Ids.bagsLayout).visibility = View.GONE
        }
        // Keeps reset visibility in step with isFilterActive on every full refresh.
        updateResetButton(isFilterActive, onResetClicked)
    }
}
