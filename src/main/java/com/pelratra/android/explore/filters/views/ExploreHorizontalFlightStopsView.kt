/*
 * A three-option stops filter (any, one stop, non-stop) whose view inflates a data-bound layout
 * and drives it from an inner FlightStopsViewModel. The selected ExploreStopsFilter lives in a
 * MutableLiveData that starts at ANY and can be replaced from outside through
 * ExploreFlightStopsBinder. Icons, backgrounds and text colors are computed getters that read that
 * value, so every change has to be followed by updateViewsStates for the binding to read them
 * again. The click handlers post the new option, record tracking and trigger that refresh.
 */
package com.pelratra.android.explore.filters.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.FlightsFiltersStopsViewBinding
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.explore.model.ExploreStopsFilter
import org.koin.java.KoinJavaComponent

/**
 * An Any/Non/One stops filter for the explore screen. Supports binding via [ExploreFlightStopsBinder].
 */
class ExploreHorizontalFlightStopsView : FrameLayout {

    class FlightStopsViewModel(var context: Context) : BaseObservable() {

        /**
         * A var so the binder can swap in a shared LiveData; the view model keeps no copy of the
         * value.
         */
        var selectedFlightStopsOption = MutableLiveData<ExploreStopsFilter>().apply { value = ExploreStopsFilter.ANY }

        /**
         * Resolved once from the context at construction, unlike the icons and colors below.
         */
        val anyStopsFlightOptionText: String = context.getString(ExploreStopsFilter.ANY.horizontalFilterLabelId)

        val oneStopFlightOptionText: String = context.getString(ExploreStopsFilter.ONE_STOP.horizontalFilterLabelId)

        val nonStopFlightOptionText: String = context.getString(ExploreStopsFilter.NONSTOP.horizontalFilterLabelId)

        /**
         * Uses the selected_primary icon only when ANY is the current value, and the disabled icon
         * otherwise.
         */
        val anyStopsIcon: Int
            @DrawableRes
            get() = if (isAnyStopOptionSelected()) {
                R.drawable.ic_any_stops_selected_primary
            } else R.drawable.ic_any_stops_disabled

        val oneStopIcon: Int
            @DrawableRes
            get() = if (isOneStopOptionSelected()) {
                R.drawable.ic_one_stop_selected_primary
            } else R.drawable.ic_one_stop_disabled

        val nonStopIcon: Int
            @DrawableRes
            get() = if (isNonStopOptionSelected()) {
                R.drawable.ic_non_stop_selected_primary
            } else R.drawable.ic_non_stop_disabled

        /**
         * A fresh drawable is loaded from the context on each read.
         */
        val anyStopsLayoutBackground: Drawable?
            get() = if (isAnyStopOptionSelected()) {
                ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            } else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)

        val oneStopLayoutBackground: Drawable?
            get() = if (isOneStopOptionSelected()) {
                ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            } else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)

        val nonStopLayoutBackground: Drawable?
            get() = if (isNonStopOptionSelected()) {
                ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_selected_background)
            } else ContextCompat.getDrawable(context, R.drawable.flight_stop_layout_normal_background)

        /**
         * Compares with ==, so a null value, as in a bound LiveData that has no value yet, matches
         * no option. Every icon, background and color then falls back to its unselected form.
         */
        private fun isAnyStopOptionSelected(): Boolean {
            return selectedFlightStopsOption.value == ExploreStopsFilter.ANY
        }

        private fun isOneStopOptionSelected(): Boolean {
            return selectedFlightStopsOption.value == ExploreStopsFilter.ONE_STOP
        }

        private fun isNonStopOptionSelected(): Boolean {
            // Counts ONE_STOP too, so when one stop is selected, both the one-stop and the
            // non-stop options show as selected.
            return isOneStopOptionSelected() || selectedFlightStopsOption.value == ExploreStopsFilter.NONSTOP
        }

        /**
         * Selected text is white when FlavorChecker's flag is set and brand-colored otherwise.
         * Unselected text is brand-colored with the flag and black without it. The checker is
         * fetched from Koin on each read.
         */
        val anyStopsTextColor: Int
            @ColorInt
            get() {
                if (isAnyStopOptionSelected()) {
                    return ContextCompat.getColor(context, if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_white else R.color.text_brand)
                }

                return ContextCompat.getColor(context, if (!KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_black else R.color.text_brand)
            }

        val oneStopTextColor: Int
            @ColorInt
            get() {
                if (isOneStopOptionSelected()) {
                    return ContextCompat.getColor(context, if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_white else R.color.text_brand)
                }

                return ContextCompat.getColor(context, if (!KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_black else R.color.text_brand)
            }

        val nonStopTextColor: Int
            @ColorInt
            get() {
                if (isNonStopOptionSelected()) {
                    return ContextCompat.getColor(context, if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_white else R.color.text_brand)
                }

                return ContextCompat.getColor(context, if (!KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) R.color.text_black else R.color.text_brand)
            }


        fun onAnyStopsViewClicked() {
            // Returning early on the current option avoids a repeated post, tracking call and
            // refresh.
            if (selectedFlightStopsOption.value === ExploreStopsFilter.ANY) {
                return
            }

            // postValue sets the value asynchronously on the main thread rather than immediately.
            selectedFlightStopsOption.postValue(ExploreStopsFilter.ANY)
            ExploreTracking.onStopsFilterSet()
            updateViewsStates()
        }

        fun onOneStopViewClicked() {
            if (selectedFlightStopsOption.value === ExploreStopsFilter.ONE_STOP) {
                return
            }

            selectedFlightStopsOption.postValue(ExploreStopsFilter.ONE_STOP)
            ExploreTracking.onStopsFilterSet()
            updateViewsStates()
        }

        fun onNonStopViewClicked() {
            if (selectedFlightStopsOption.value === ExploreStopsFilter.NONSTOP) {
                return
            }

            selectedFlightStopsOption.postValue(ExploreStopsFilter.NONSTOP)
            ExploreTracking.onStopsFilterSet()
            updateViewsStates()
        }

        /**
         * The getters above have no backing fields, so the bound layout only reads them again
         * after these notifications; call this after any change to selectedFlightStopsOption.
         */
        fun updateViewsStates() {
            // Binding ids of the properties that depend on the selected option
            notifyPropertyChanged(1)
            notifyPropertyChanged(48)
            notifyPropertyChanged(40)

            notifyPropertyChanged(2)
            notifyPropertyChanged(49)
            notifyPropertyChanged(41)

            notifyPropertyChanged(3)
            notifyPropertyChanged(50)
            notifyPropertyChanged(42)
        }

    }

    /**
     * Both are assigned in the three-argument constructor, which the other two constructors
     * delegate to.
     */
    private val binding: FlightsFiltersStopsViewBinding
    val viewModel: FlightStopsViewModel

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flights_filters_stops_view, this, true)
        // Built after inflation and then bound; the view model needs the context to resolve its
        // label strings.
        viewModel = FlightStopsViewModel(context)
        binding.viewModel = viewModel
    }

}
