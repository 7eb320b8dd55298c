/*
 * Builds the theme items for the explore filter from an ExploreFilterState and writes the user's
 * picks back into it. updateFilterState adopts each new ExploreState and rebuilds the item list
 * only when the departure airport code differs from the last one applied. While that code stays
 * the same, pending picks are carried into the new state. The list starts with an any-theme item,
 * followed by one item per available, non-blacklisted entertainment. onNewThemeSelected reads the
 * selection back from those items, and isThemesFilterChanged records whether a narrowing selection
 * exists.
 */
package com.pelratra.android.explore.datefilter

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.explore.ExploreFilterState
import com.pelratra.android.explore.ExploreState
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.explore.filters.ThemeItem
import com.pelratra.android.explore.model.ExploreActivity

class ThemesFilterViewModel(
    private val appContext: Context
) {

    val isThemesFilterSelected = createMutableLiveDataOf(false)
    val isThemesFilterChanged = createMutableLiveDataOf(false)
    val themesFilterVisibility = createMutableLiveDataOf(View.GONE)
    val themesAdapterItems = createMutableLiveDataOf<List<ThemeItem>>(emptyList())

    private var filterState: ExploreFilterState? = null

    /**
     * This is the airport code the items were last built for. It starts null, so a first state
     * that also has no airport code builds nothing.
     */
    private var lastAppliedDepartureAirportCode: String? = null

    private fun <E> createMutableLiveDataOf(value: E): MutableLiveData<E> {
        val data = MutableLiveData<E>()
        data.value = value
        return data
    }

    /**
     * Replaces the state's selected entertainments with those checked in the list; the changed
     * flag is true only when at least one remains.
     */
    fun onNewThemeSelected() {
        filterState?.let {
            ExploreTracking.onThemesFilterSet()
            filterState?.clearSelectedEntertainments()
            filterState?.addSelectedEntertainments(getSelectedEntertainments())
            isThemesFilterChanged.postValue(filterState!!.selectedEntertainments.isNotEmpty())
        }
    }

    private fun getSelectedEntertainments(): Set<ExploreActivity> {
        val selectedEntertainments = mutableSetOf<ExploreActivity>()
        val items = themesAdapterItems.value!!
        // Needs a non-empty list: item 0 is the any-theme item, and only when its flag is exactly
        // false are the other checked items collected; otherwise the set comes back empty.
        if (isAllThemesOptionNotSelected(items)) {
            themesAdapterItems.value!!.map {
                if (it.isSelected.value == true && it.entertainment != null) {
                    selectedEntertainments.add(it.entertainment!!)
                }
            }
        }
        return selectedEntertainments
    }

    private fun isAllThemesOptionNotSelected(it: List<ThemeItem>) = it[0].isSelected.value == false

    private fun updateThemesAdapterItems() {
        val items = mutableListOf<ThemeItem>()
        filterState?.let { filterState ->
            items.add(ThemeItem(
                appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_ANY_THEME),
                MutableLiveData<Boolean>().also {
                    // The any-theme item starts checked exactly when nothing is selected.
                    it.postValue(filterState.selectedEntertainments.isEmpty())
                }))

            // Entertainments whose apiKey is in activityBlacklist get no item.
            filterState.availableEntertainments
                .filter { entertainment ->
                    !filterState.activityBlacklist.contains(entertainment.apiKey)
                }
                .map { entertainment ->
                    items.add(ThemeItem(
                        entertainment.getDisplayString(appContext),
                        MutableLiveData<Boolean>().also {
                            it.postValue(filterState.selectedEntertainments.contains(entertainment))
                        },
                        entertainment))
                }
            // Posted, so themesAdapterItems.value keeps the old list until the main thread runs
            // the update.
            themesAdapterItems.postValue(items)
        }
    }

    fun hideFilterLayout() {
        isThemesFilterSelected.postValue(false)
        themesFilterVisibility.postValue(View.GONE)
    }

    fun onFilterClicked() {
        if (isThemesFilterSelected.value == true) {
            hideFilterLayout()
        } else {
            isThemesFilterSelected.postValue(true)
            themesFilterVisibility.postValue(View.VISIBLE)
        }
    }

    fun updateFilterState(updatedExploreState: ExploreState) {
        // A null code on both sides counts as unchanged.
        val departureAirportParamsChanged = lastAppliedDepartureAirportCode != updatedExploreState.selectedAirportParams?.airportCode

        // When the airport is the same and picks are pending, the list's selection is copied into
        // the incoming state before it is adopted, so the new state keeps it.
        if (isThemesFilterChanged.value == true && !departureAirportParamsChanged) {
            updatedExploreState.filterState?.clearSelectedEntertainments()
            updatedExploreState.filterState?.addSelectedEntertainments(getSelectedEntertainments())
        }

        // Assigned before the rebuild below, which reads filterState.
        filterState = updatedExploreState.filterState

        if (departureAirportParamsChanged) {
            if (themesAdapterItems.value != null) {
                updateThemesAdapterItems()
            }
            lastAppliedDepartureAirportCode = updatedExploreState.selectedAirportParams?.airportCode
            // On a new airport, picks are not carried over, so the flag is reset.
            isThemesFilterChanged.postValue(false)
        }

    }

    fun onDoneButtonClicked() {
        hideFilterLayout()
    }

}
