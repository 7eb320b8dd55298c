/*
 * Backs the sort bar's three options. It exposes the cheapest price per option, a visibility flag,
 * and selected-state LiveData derived from a single currentSort value. A click posts the sort to
 * the one-shot onSortChanged, which the view consumes to update search state, and to currentSort
 * for highlighting. Prices, result count and visibility are computed once, at construction, from
 * the given search state.
 */
package com.pelratra.android.streamingsearch.results.list.car.sort

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import com.pelratra.android.streamingsearch.service.car.CarSortOption
import com.pelratra.android.tracking.FilterTracker

class CarSortViewModel(
        context: Context,
        private val vestigoSearchTracker: SearchPageTracker,
        searchState: CarSearchState?
) : BaseObservable() {

    val onSortChanged: OneShotLiveData<CarSortOption> = OneShotLiveData()

    /**
     * Starts from the search state's sort, or null, in which case no option shows as selected.
     */
    private val currentSort = MutableLiveData<CarSortOption?>(searchState?.sort)

    val recommendedMinPrice = searchState?.getPriceForFilteredCheapestResultForSort(context, CarSortOption.RECOMMENDED)
    val cheapestMinPrice = searchState?.getPriceForFilteredCheapestResultForSort(context, CarSortOption.CHEAPEST)
    val closestMinPrice = searchState?.getPriceForFilteredCheapestResultForSort(context, CarSortOption.CLOSEST)

    /**
     * The count is taken once, so sortBarVisible keeps its value as later results arrive. It is
     * zero when the state or poll response is missing.
     */
    private val filteredResultsCount = searchState?.pollResponse?.getFilteredSortedResults(currentSort.value)?.size ?: 0

    val sortBarVisible = filteredResultsCount > 0

    /**
     * Each flag maps currentSort, so at most one of the three is true, and none is true while the
     * sort is null or another option.
     */
    val isRecommendedSelected = Transformations.map(currentSort) {
        return@map it == CarSortOption.RECOMMENDED
    }

    val isCheapestSelected = Transformations.map(currentSort) {
        return@map it == CarSortOption.CHEAPEST
    }

    val isClosestSelected = Transformations.map(currentSort) {
        return@map it == CarSortOption.CLOSEST
    }

    val recommendedClickListener: View.OnClickListener = View.OnClickListener {
        setSort(CarSortOption.RECOMMENDED)
    }

    val cheapestClickListener: View.OnClickListener = View.OnClickListener {
        setSort(CarSortOption.CHEAPEST)
    }

    val closestClickListener: View.OnClickListener = View.OnClickListener {
        setSort(CarSortOption.CLOSEST)
    }

    /**
     * postValue delivers on the main thread later, so observers see both changes asynchronously.
     * The event is posted before the highlight update.
     */
    private fun setSort(sort: CarSortOption) {
        onSortChanged.postValue(sort)
        currentSort.postValue(sort)
    }

    /**
     * Reports the change to the search page tracker and to FilterTracker under "sort-changed",
     * with the option's tracking label.
     */
    fun trackSortChanged(searchId: String?, sort: CarSortOption) {

        val vestigoEvent = sort.getVestigoEventObject()

        vestigoSearchTracker.trackCarsResultsPageSortingChangeEvent(searchId, vestigoEvent, sort.vestigoEventValue)

        FilterTracker.trackCarEvent("sort-changed", sort.trackingLabel)
    }
}
