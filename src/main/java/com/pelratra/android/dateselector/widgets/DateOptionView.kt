/*
 * Row widget for a flexible date option that binds a FlexibleDateOptionViewModel and can open a
 * spinner dropdown. During init it inflates view_date_option, builds a starting model from XML
 * style attributes and gives the spinner an empty adapter. setViewModel combines the incoming
 * model with the bound one. It then turns row taps on or off depending on whether the model's
 * items are visible.
 */
package com.pelratra.android.dateselector.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.AppStyleables.CalendarStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.DateOptionBinding

class DateOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflated as a property initializer, which runs before init, so init can set the model on it.
     */
    private val binding: DateOptionBinding = inflateLayout(context)

    init {
        binding.viewModel = createViewModel(context, attrs)
        setupAdapter(context)
    }

    @SuppressLint("Recycle")
    private fun createViewModel(context: Context, attrs: AttributeSet?): FlexibleDateOptionViewModel {
        // Reads the label at index 1 and colors at indices 3 and 0; index 2 is not read here. A
        // missing label becomes empty and missing colors become white. The array is recycled
        // before the model is built because only the copied values are needed.
        val typedArray = context.obtainStyledAttributes(attrs, CalendarStyleables.DateOptionView)
        // attribute indices within the DateOptionView styleable
        val optionDateLabel = typedArray.getString(1) ?: ""
        val textPrimaryColor = typedArray.getColor(3, Color.WHITE)
        val buttonBackgroundColor = typedArray.getColor(0, Color.WHITE)
        typedArray.recycle()
        return FlexibleDateOptionViewModel(
            listener = { },
            dateFormat = optionDateLabel,
            activeTitleColor = textPrimaryColor,
            inactiveTitleColor = buttonBackgroundColor
        )
    }

    private fun inflateLayout(context: Context): DateOptionBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_date_option, this, true)
    }

    /**
     * Passing null removes the listener, so taps on the row do nothing while items are hidden.
     */
    private fun setClickListener(itemsVisibility: Boolean) {
        if (itemsVisibility) setOnClickListener { binding.itemsSpinner.performClick() } else setOnClickListener(null)
    }

    private fun setupAdapter(context: Context) {
        val adapter = ArrayAdapter<Any>(context, R.layout.layout_calendar_spinner_selected_item)
        adapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = adapter
    }

    /**
     * No click listener is set during construction, so the row becomes tappable only after
     * setViewModel receives a model with itemsVisibility true. A null argument leaves both the
     * model and the listener unchanged. itemsVisibility is read from the incoming model, not from
     * the merged one.
     */
    fun setViewModel(viewModel: FlexibleDateOptionViewModel?) {
        viewModel?.run {
            val boundViewModel = binding.viewModel
            if (boundViewModel != null) {
                binding.viewModel = (viewModel.mergeNonTemporalFields(boundViewModel))
            } else {
                binding.viewModel = viewModel
            }

            setClickListener(viewModel.itemsVisibility)
        }
    }
}
