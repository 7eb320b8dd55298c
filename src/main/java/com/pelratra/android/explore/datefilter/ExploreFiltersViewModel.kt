/*
 * Runs four filter panels (price, dates, distance and themes) as one group in which opening one
 * panel closes the other three. A map touch closes all four panels and hides the bottom shadow.
 * setExploreState passes each new ExploreState to every model. The animation checks read each
 * panel's visibility LiveData: the close animation runs when all four are GONE, and the open
 * animation runs when exactly one is VISIBLE. The covid switch and the info tap are forwarded as
 * one-shot events.
 */
package com.pelratra.android.explore.datefilter

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.explore.ExploreState

class ExploreFiltersViewModel(app: Application) : ObservableAppViewModel(app) {
    val themesFilterModel = ThemesFilterViewModel(appContext)
    val priceFilterModel:PriceFilterViewModel = PriceFilterViewModelImpl(appContext)
    val priceDisclaimerVisibility = MutableLiveData(true)
    val datesFilterModel = ExploreDatesFilterViewModel(appContext)
    val distanceFilterModel = DistanceFilterModel(appContext)
    val bottomShadowVisibility = MutableLiveData(false)
    val covidSwitchChecked = OneShotLiveData<Boolean>()
    val covidInfoClickEvent = OneShotLiveData<Unit>()
    var covidSwitchVisible = false
        private set

    /**
     * A panel whose selected flag is null counts as not expanded.
     */
    fun atLeastOneFilterViewExpended() = datesFilterModel.isDatesFilterSelected.value == true ||
            priceFilterModel.isPriceFilterSelected.value == true ||
            distanceFilterModel.isDistanceFilterSelected.value == true ||
            themesFilterModel.isThemesFilterSelected.value == true


    fun hideBottomShadow() = bottomShadowVisibility.postValue(false)

    fun hideExpendedFilterView() {
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }
    fun isAnyTimeFilterApplied() = datesFilterModel.isAnyTimeFilterApplied()
    fun onCovidInfoClicked() = covidInfoClickEvent.call()

    fun onCovidSwitchStateChanged(button: CompoundButton, isChecked: Boolean) {
        // Only changes made while the button is pressed are forwarded, so setChecked calls from
        // code emit no event.
        if (button.isPressed)
            covidSwitchChecked.value = isChecked
    }

    fun onDatesFilterClicked() {
        // The clicked panel toggles itself and the others are closed. Clicking an open panel
        // therefore ends with all four closed.
        datesFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onDistanceFilterClicked(){
        distanceFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    /**
     * Every panel is closed, then the shadow is hidden.
     */
    fun onMapTouched() {
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
        hideBottomShadow()
    }

    fun onPriceFilterClicked() {
        priceFilterModel.onFilterClicked()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
        themesFilterModel.hideFilterLayout()
    }

    fun onThemesFilterClicked(){
        themesFilterModel.onFilterClicked()
        priceFilterModel.hideFilterLayout()
        datesFilterModel.hideFilterLayout()
        distanceFilterModel.hideFilterLayout()
    }

    fun setExploreState(exploreState: ExploreState) {
        // The price model takes only the filter state, while the other models take the whole
        // ExploreState.
        priceFilterModel.updateFilterState(exploreState.filterState)
        datesFilterModel.updateFilterState(exploreState)
        distanceFilterModel.updateFilterState(exploreState)
        themesFilterModel.updateFilterState(exploreState)
    }

    /**
     * A panel with a null visibility value is not counted. Example: three GONE and one VISIBLE
     * gives 3, so the result is false.
     */
    fun shouldRunClosedAnim(): Boolean {
        var allClosed = 0
        priceFilterModel.priceFilterLayoutVisibility.value?.let { if (it == View.GONE) allClosed++ }
        datesFilterModel.datesFilterVisibility.value?.let { if (it == View.GONE) allClosed++ }
        distanceFilterModel.distanceFilterVisibility.value?.let { if (it == View.GONE) allClosed++ }
        themesFilterModel.themesFilterVisibility.value?.let { if (it == View.GONE) allClosed++ }
        return allClosed == FILTERS_VIEWS_COUNT
    }

    fun shouldRunOpenAnim(): Boolean {
        var allOpened = 0
        priceFilterModel.priceFilterLayoutVisibility.value?.let { if (it == View.VISIBLE) allOpened++ }
        datesFilterModel.datesFilterVisibility.value?.let { if (it == View.VISIBLE) allOpened++ }
        distanceFilterModel.distanceFilterVisibility.value?.let { if (it == View.VISIBLE) allOpened++ }
        themesFilterModel.themesFilterVisibility.value?.let { if (it == View.VISIBLE) allOpened++ }
        // Two open panels at once also give false.
        return allOpened == 1
    }

    fun showBottomShadow() = bottomShadowVisibility.postValue(true)

    companion object {
        // Must equal the number of panels counted in shouldRunClosedAnim.
        private const val FILTERS_VIEWS_COUNT = 4
    }
}
