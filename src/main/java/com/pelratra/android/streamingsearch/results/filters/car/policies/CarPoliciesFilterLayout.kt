/*
 * Shows the car policy filter rows (fair fuel, cancellation, mileage, additional driver, enhanced
 * cleaning) and a reset button, all inflated into this frame when it is built. The presenter
 * passes the policy options and callbacks into updateUi, which lays out the rows first and then
 * the reset button. setPolicies finds each option in the list by its value code and shows only the
 * rows whose option is present. It then sets the dividers from which later options are enabled.
 * Finally it binds each row to a FilterRow whose click toggles the option, flips the row's
 * checkbox and reports the change back.
 */
package com.pelratra.android.streamingsearch.results.filters.car.policies

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.callback.Action0
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.streamingsearch.results.filters.FilterRow
import kotlinx.android.synthetic.main.streamingsearch_cars_filters_policies.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A composite view with car policies filters.
 */
class CarPoliciesFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    val appConfig: ExtendedAppConfig by inject()

    init {
        // Inflates the child views into this frame, so the synthetic view references used below
        // exist only after this block has run.
        View.inflate(context, R.layout.streamingsearch_cars_filters_policies, this)
    }

    /**
     * Each predicate matches an option by its exact, case-sensitive value code.
     */
    private fun OptionFilter.isFuelPolicy() = value == "FUEL"

    private fun OptionFilter.isCancellationPolicy() = value == "CANCEL"

    private fun OptionFilter.isMileagePolicy() = value == "MILEAGE"

    private fun OptionFilter.isAddDriverPolicy() = value == "ADD_DRIVER"

    private fun OptionFilter.isEnhancedCleaningPolicy() = value == "ENHANCED_CLEANING"

    /**
     * A row's divider is visible only when some row after it in this chain is enabled, and the
     * add-driver row, last in the chain, never shows one. For example, with only cancellation and
     * mileage enabled, the fuel and cancellation dividers are visible, and the mileage divider is
     * gone because add-driver is null.
     */
    private fun setDividersVisibility(fairFuelPolicy: OptionFilter?, cancellationPolicy: OptionFilter?, mileagePolicy: OptionFilter?, addDriverPolicy: OptionFilter?) {
        vEnhancedCleaningPolicy.run { divider }.visibility = getDividerVisibility(fairFuelPolicy, cancellationPolicy, addDriverPolicy, mileagePolicy)
        vFairFuelPolicy.run { divider }.visibility = getDividerVisibility(cancellationPolicy, addDriverPolicy, mileagePolicy)
        vCancellationPolicy.run { divider }.visibility = getDividerVisibility(addDriverPolicy, mileagePolicy)
        vMileagePolicy.run { divider }.visibility = getDividerVisibility(addDriverPolicy)
        vAddDriverPolicy.run { divider }.visibility = View.GONE
    }

    /**
     * Null entries count as not enabled, so a divider stays gone when every later option is
     * missing or disabled.
     */
    private fun getDividerVisibility(vararg filters: OptionFilter?) = if (filters.any { it?.isEnabled == true }) View.VISIBLE else View.GONE

    private fun setPolicies(carPolicies: List<OptionFilter>?, getFormattedPriceFunc: (Int) -> String, onFilterSelectionChanged: () -> Unit) {

        // A null or empty list hides the whole layout and skips all binding. This method never
        // sets the layout back to visible; the presenter does that before calling updateUi.
        if (carPolicies.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // find keeps the first option with each code, so a later duplicate is ignored.
        val fuelPolicy = carPolicies.find { it.isFuelPolicy() }
        val cancellationPolicy = carPolicies.find { it.isCancellationPolicy() }
        val mileagePolicy = carPolicies.find { it.isMileagePolicy() }
        val addDriverPolicy = carPolicies.find { it.isAddDriverPolicy() }
        val enhancedCleaningPolicy = carPolicies.find { it.isEnhancedCleaningPolicy() }


        // Row visibility depends only on whether the option exists, not on whether it is enabled;
        // the enabled state goes into the FilterRow instead.
        vFairFuelPolicy.visibility = if (fuelPolicy != null) View.VISIBLE else View.GONE
        vCancellationPolicy.visibility = if (cancellationPolicy != null) View.VISIBLE else View.GONE
        vMileagePolicy.visibility = if (mileagePolicy != null) View.VISIBLE else View.GONE
        vAddDriverPolicy.visibility = if (addDriverPolicy != null) View.VISIBLE else View.GONE
        vEnhancedCleaningPolicy.visibility = if (enhancedCleaningPolicy != null) View.VISIBLE else View.GONE

        setDividersVisibility(fuelPolicy, cancellationPolicy, mileagePolicy, addDriverPolicy)

        // A missing price passes null instead of a formatted string. In the click action the model
        // option is toggled before the checkbox and the callback, so the presenter sees the new
        // selection when it recomputes state.
        fuelPolicy?.let {
            vFairFuelPolicy.configure(
                    FilterRow(
                            it.isEnabled,
                            it.label.orEmpty(),
                            it.price?.let { getFormattedPriceFunc(it) },
                            it.isSelected,
                            Action0 {
                                it.toggle()
                                vFairFuelPolicy.toggleCheckbox()
                                onFilterSelectionChanged()
                            }
                    )
            )
        }

        cancellationPolicy?.let {
            vCancellationPolicy.configure(
                    FilterRow(
                            it.isEnabled,
                            it.label.orEmpty(),
                            it.price?.let { getFormattedPriceFunc(it) },
                            it.isSelected,
                            Action0 {
                                it.toggle()
                                vCancellationPolicy.toggleCheckbox()
                                onFilterSelectionChanged()
                            }
                    )
            )
        }

        mileagePolicy?.let {
            vMileagePolicy.configure(
                    FilterRow(
                            it.isEnabled,
                            it.label.orEmpty(),
                            it.price?.let { getFormattedPriceFunc(it) },
                            it.isSelected,
                            Action0 {
                                it.toggle()
                                vMileagePolicy.toggleCheckbox()
                                onFilterSelectionChanged()
                            }
                    )
            )
        }

        // Same binding as the rows above, but it refers to the captured option rather than the let
        // parameter.
        addDriverPolicy?.let {
            vAddDriverPolicy.configure(
                    FilterRow(
                            addDriverPolicy.isEnabled,
                            addDriverPolicy.label.orEmpty(),
                            addDriverPolicy.price?.let { getFormattedPriceFunc(it) },
                            addDriverPolicy.isSelected,
                            Action0 {
                                it.isEnabled
                                addDriverPolicy.toggle()
                                vAddDriverPolicy.toggleCheckbox()
                                onFilterSelectionChanged()
                            }
                    )
            )
        }

        enhancedCleaningPolicy?.let {
            vEnhancedCleaningPolicy.configure(
                    FilterRow(
                            enhancedCleaningPolicy.isEnabled,
                            enhancedCleaningPolicy.label.orEmpty(),
                            enhancedCleaningPolicy.price?.let { getFormattedPriceFunc(it) },
                            enhancedCleaningPolicy.isSelected,
                            Action0 {
                                enhancedCleaningPolicy.toggle()
                                vEnhancedCleaningPolicy.toggleCheckbox()
                                onFilterSelectionChanged()
                            }
                    )
            )
        }
    }

    /**
     * INVISIBLE keeps the button's space when no filter is active, and each call replaces the
     * previous click listener.
     */
    fun updateResetButton(isFilterActive: Boolean, onResetClicked: () -> Unit) {
        reset.run {
            visibility = if (isFilterActive) View.VISIBLE else View.INVISIBLE
            setOnClickListener { onResetClicked() }
        }
    }

    fun updateUi(carPolicies: List<OptionFilter>, isFilterActive: Boolean, getFormattedPriceFunc: (Int) -> String, onFilterSelectionChanged: () -> Unit, onResetClicked: () -> Unit) {
        setPolicies(carPolicies, getFormattedPriceFunc, onFilterSelectionChanged)
        updateResetButton(isFilterActive, onResetClicked)
    }
}
