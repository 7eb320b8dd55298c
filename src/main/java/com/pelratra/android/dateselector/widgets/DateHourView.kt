/*
 * Clickable row that shows a date/time label and opens a spinner dropdown when tapped anywhere.
 * The constructor inflates view_date_hour through data binding and builds an initial
 * TimeSelectorViewModel from XML style attributes. It then attaches an empty ArrayAdapter to the
 * spinner. Later setViewModel calls bind a model combined with the one already bound through
 * mergeNonTemporalFields.
 */
package com.pelratra.android.dateselector.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.AppStyleables.CalendarStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ViewDateHourBinding

class DateHourView : ConstraintLayout {
    /**
     * Initialized after the super call but before the constructor body, so binding exists when the
     * body assigns the view model. Inflating attaches the layout to this view.
     */
    private val binding: ViewDateHourBinding = inflateLayout(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding.viewModel = createViewModel(context, attrs)

        // Forwards taps on the row to the spinner so the whole row opens the dropdown.
        setOnClickListener { view: View? -> binding.itemsSpinner.performClick() }
        setupAdapter(context)
    }

    /**
     * Reads label strings at indices 1 and 2 and colors at indices 3 and 0. Missing strings become
     * empty, and missing colors default to white. The listener is a no-op.
     */
    private fun createViewModel(context: Context, attrs: AttributeSet?): TimeSelectorViewModel {
        val typedArray =
            context.obtainStyledAttributes(attrs, CalendarStyleables.DateHourView)
        // attribute indices within the DateHourView styleable
        val optionDateLabel = typedArray.getString(1) ?: ""
        val optionTimeLabel = typedArray.getString(2) ?: ""
        val dateHourViewLabelColor = typedArray.getColor(3, Color.WHITE)
        val dateHourViewBackgroundColor = typedArray.getColor(0, Color.WHITE)
        val viewModel = TimeSelectorViewModel(
            listener = { },
            dateFormat = optionDateLabel,
            inactiveTitle = optionTimeLabel,
            activeTitleColor = dateHourViewLabelColor,
            inactiveTitleColor = dateHourViewBackgroundColor
        )

        // Recycled only after every value is copied out, since the TypedArray must not be read
        // after recycling.
        typedArray.recycle()

        return viewModel
    }

    private fun inflateLayout(context: Context): ViewDateHourBinding {
        return DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.view_date_hour, this, true)
    }

    private fun setupAdapter(context: Context) {
        // Created with no items. The two layouts style the closed spinner and its dropdown rows.
        val adapter = ArrayAdapter<Any>(context, R.layout.layout_calendar_spinner_selected_item)
        adapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = adapter
    }

    /**
     * A null argument is ignored and keeps the current model. If a model is already bound, the
     * result of mergeNonTemporalFields is bound instead of the new model itself, so the
     * attribute-built model from construction takes part in the first update.
     */
    fun setViewModel(viewModel: TimeSelectorViewModel?) {
        viewModel?.run {
            val boundViewModel = binding.viewModel
            if (boundViewModel != null) {
                binding.viewModel =
                    (viewModel.mergeNonTemporalFields(boundViewModel))
            } else {
                binding.viewModel = viewModel
            }
        }
    }
}
