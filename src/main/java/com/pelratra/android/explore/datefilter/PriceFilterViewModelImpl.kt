/*
 * Keeps a price slider and its header in sync with an ExploreFilterState. updateFilterState adopts
 * a new state, copies its minimum and its cap (or maximum) into the slider range and picks a
 * selected upper bound. handleSelectedMaxPrice, which the slider listener also calls, turns a
 * chosen bound into a title, a changed flag and the state's selectedPrice. onFilterClicked,
 * hideFilterLayout and onDoneButtonClicked open and close the layout. Most updates use postValue,
 * so observers see them only once the main thread runs the posted task.
 */
package com.pelratra.android.explore.datefilter

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.preferences.currency.PriceFormatter
import org.koin.java.KoinJavaComponent
import kotlin.math.roundToInt

class PriceFilterViewModelImpl(
    private val appContext: Context
) : PriceFilterViewModel {


    override val filterNameText = createMutableLiveDataOf(appContext.getString(R.string.filters_sort_title_price))
    override val isPriceFilterSelected = createMutableLiveDataOf(false)
    override val isPriceFilterChanged = createMutableLiveDataOf(false)
    override val priceFilterLayoutVisibility = createMutableLiveDataOf(View.GONE)
    override val minFlightPrice = createMutableLiveDataOf(DEFAULT_FLIGHT_MIN_PRICE)
    override val maxFlightPrice = createMutableLiveDataOf(DEFAULT_FLIGHT_MAX_PRICE)
    override val selectedMaxFlightPrice = createMutableLiveDataOf(DEFAULT_SELECTED_MAX_FLIGHT_PRICE)
    override val priceFilterLayoutTitle = createMutableLiveDataOf(appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_PRICE))
    override val priceFilterVisibility = createMutableLiveDataOf(View.VISIBLE)


    /**
     * Shared by both update paths; while it is null, handleSelectedMaxPrice still updates the
     * LiveData but counts every selection as a change.
     */
    private var filterState: ExploreFilterState? = null

    override val onPriceFilterChangeListener = HorizontalSlider.ProgressListener { horizontalSlider: HorizontalSlider ->
        handleSelectedMaxPrice(horizontalSlider.selectedMaxValue)
    }

    /**
     * Uses setValue, so each property holds its initial value from construction on; setValue must
     * run on the main thread.
     */
    fun <E> createMutableLiveDataOf(value: E): MutableLiveData<E> {
        val data = MutableLiveData<E>()
        data.value = value
        return data
    }

    /**
     * Elvis binds tighter than !=, so the maximum compared is the cap when present, else
     * maximumPrice; e.g. a state with min 50, max 900 and cap 600.0 against the stored 0 and 0
     * gives true.
     */
    private fun pricesHaveChanged() =
        filterState?.minimumPrice != minFlightPrice.value || filterState?.priceFilterCap?.toInt() ?: filterState?.maximumPrice != maxFlightPrice.value

    override fun handleSelectedMaxPrice(selectedMaxValue: Int) {
        val maxValue = filterState?.priceFilterCap?.toInt() ?: filterState?.maximumPrice
        priceFilterLayoutTitle.postValue(
            if (selectedMaxValue != maxValue) {
                appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_UNDER_PRICE, (KoinJavaComponent.get(PriceFormatter::class.java) as PriceFormatter)
                    .formatPriceRounded(selectedMaxValue))
            } else {
                appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_PRICE)
            }
        )
        // With no state there is no top end, so any selection counts as changed and is tracked.
        val priceFilterChanged = maxValue == null || selectedMaxValue != maxValue
        isPriceFilterChanged.postValue(priceFilterChanged)
        filterState?.selectedPrice = selectedMaxValue
        selectedMaxFlightPrice.postValue(selectedMaxValue)
        if (priceFilterChanged) {
            ExploreTracking.onPriceFilterSet()
        }
    }

    override fun hideFilterLayout() {
        isPriceFilterSelected.postValue(false)
        priceFilterLayoutVisibility.postValue(View.GONE)
    }

    override fun onFilterClicked() {
        if (isPriceFilterSelected.value == true) {
            hideFilterLayout()
        } else {
            isPriceFilterSelected.postValue(true)
            priceFilterLayoutVisibility.postValue(View.VISIBLE)
        }
    }

    override fun onDoneButtonClicked() {
        hideFilterLayout()
    }

    override fun updateFilterState(filterState: ExploreFilterState?) {
        this.filterState = filterState
        filterState?.let {
            // False when the state's prices are equal or inverted, which also hides the filter at
            // the end.
            val maxPriceValuesChanged = filterState.maximumPrice > filterState.minimumPrice
            // This is the selection used if the range is reset. It is the cap when the stored max
            // differs from it, otherwise the state's existing selectedPrice.
            val chartMaxPrice = if (maxFlightPrice.value != filterState.priceFilterCap?.roundToInt()) {
                filterState.priceFilterCap.toInt()
            } else {
                filterState.selectedPrice
            }

            if (pricesHaveChanged() && maxPriceValuesChanged) {
                val oldPriceMax = maxFlightPrice.value
                minFlightPrice.value = filterState.minimumPrice
                maxFlightPrice.value = filterState.priceFilterCap?.toInt() ?: filterState.maximumPrice
                val selectedMaxFlightPriceValue = selectedMaxFlightPrice.value
                // Resets the selection only when none was made yet (0 is the default) or the top
                // end moved; e.g. a max going from 600 to a cap of 800 moves the selection to 800.
                if (selectedMaxFlightPriceValue == 0 || oldPriceMax != maxFlightPrice.value) {
                    handleSelectedMaxPrice(chartMaxPrice)
                }
            }

            // A non-zero LiveData selection wins over the state's selectedPrice and is written
            // back into it; when the LiveData is null, the state's value is taken instead.
            if (selectedMaxFlightPrice.value == null || selectedMaxFlightPrice.value != 0) {
                if (selectedMaxFlightPrice.value == null || selectedMaxFlightPrice.value != filterState.selectedPrice) {
                    val value = selectedMaxFlightPrice.value
                    if (value != null) {
                        filterState.selectedPrice = value
                    }
                    selectedMaxFlightPrice.value = filterState.selectedPrice
                }
            }
            priceFilterVisibility.value = if (maxPriceValuesChanged) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Zero in the selected price also means no selection yet in updateFilterState.
         */
        const val DEFAULT_FLIGHT_MIN_PRICE = 0
        const val DEFAULT_FLIGHT_MAX_PRICE = 0
        const val DEFAULT_SELECTED_MAX_FLIGHT_PRICE = 0
    }

}
