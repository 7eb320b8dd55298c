/*
 * Declares what a price filter UI binds to: LiveData for open and changed flags, titles,
 * visibility and the slider's minimum, maximum and selected prices, plus a slider listener and the
 * actions that toggle the layout, take a chosen price and sync with an ExploreFilterState.
 */
package com.pelratra.android.explore.datefilter

import androidx.lifecycle.MutableLiveData
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.explore.ExploreFilterState

interface PriceFilterViewModel {
    val isPriceFilterSelected: MutableLiveData<Boolean>
    val isPriceFilterChanged: MutableLiveData<Boolean>
    val filterNameText: MutableLiveData<String>
    val priceFilterLayoutVisibility: MutableLiveData<Int>
    val selectedMaxFlightPrice: MutableLiveData<Int>
    val maxFlightPrice: MutableLiveData<Int>
    val minFlightPrice: MutableLiveData<Int>
    val priceFilterLayoutTitle: MutableLiveData<String>
    val onPriceFilterChangeListener: HorizontalSlider.ProgressListener
    val priceFilterVisibility: MutableLiveData<Int>

    /**
     * Takes the slider's chosen upper bound; the implementation turns it into the title, the
     * changed flag and the state's selectedPrice.
     */
    fun handleSelectedMaxPrice(selectedMaxValue: Int)

    fun updateFilterState(filterState: ExploreFilterState?)

    fun hideFilterLayout()

    fun onFilterClicked()

    fun onDoneButtonClicked()
}
