/*
 * Row widget for choosing a package duration from a spinner, bound to a FlexDatesViewModel.
 * Construction inflates view_package_option and gives the spinner an empty adapter. It also makes
 * taps on the duration view open the spinner. The static setSpinnerFlexOptionItems turns
 * GermanFlexDateOptions into menu strings and passes them to ViewBindings.setSpinnerStringItems.
 */
package com.pelratra.android.dateselector.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.binding2.ViewBindings
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ViewPackageOptionBinding
import com.pelratra.android.dateselector.calendar.model.GermanFlexDateOptions

class PackageOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewPackageOptionBinding = inflateLayout(context)

    init {
        setupAdapter(context)
        // Only the duration view forwards taps to the spinner, not the whole row.
        binding.duration.setOnClickListener { binding.itemsSpinner.performClick() }
    }

    private fun inflateLayout(context: Context): ViewPackageOptionBinding {
        return DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.view_package_option, this, true)
    }

    private fun setupAdapter(context: Context) {
        val adapter = ArrayAdapter<Any>(context, R.layout.layout_calendar_spinner_selected_item)
        adapter.setDropDownViewResource(R.layout.layout_calendar_spinner_items)
        binding.itemsSpinner.adapter = adapter
    }

    /**
     * The new model replaces the bound one directly with no merging, and null is ignored.
     */
    fun setViewModel(viewModel: FlexDatesViewModel?) {
        viewModel?.run {
            binding.viewModel = this
        }
    }

    companion object {
        @JvmStatic
        fun setSpinnerFlexOptionItems(
            spinner: AppCompatSpinner,
            items: List<GermanFlexDateOptions>
        ) {
            // Each string is resolved with the spinner's context in list order. An empty list
            // yields an empty string list.
            val menuItems = arrayListOf<String>()
            items.forEach { menuItems.add(it.getMenuString(spinner.context)) }
            ViewBindings.setSpinnerStringItems(spinner, menuItems)
        }
    }
}
