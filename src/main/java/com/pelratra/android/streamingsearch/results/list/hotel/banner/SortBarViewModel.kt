/*
 * Provides the hotel sort bar state for data binding: for each sort type, a LiveData of the
 * formatted cheapest price and one saying whether that sort is selected, plus a click listener
 * that changes the sort. Every LiveData here is a map over the shared search LiveData, so all of
 * them recompute whenever the search emits. A click records the change, asks the controller to
 * apply it, then reports it to the search page tracker. The selected flags change only when the
 * new sort comes back through the search LiveData.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.app.Application
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.tracking.FilterTracker

class SortBarViewModel(
    private val search: HotelSearchLiveData,
    private val hotelSearchController: HotelSearchController,
    private val vestigoSearchTracker: SearchPageTracker,
    private val application: Application
) : BaseObservable() {

    // Formatted price of the cheapest result for the given sort, or null when there is none
    private fun getCheapestResultForSort(searchData: HotelSearchData, hotelSort: HotelSortType): String? {
        // A sort with no entry in the map yields null, which means no price for that option.
        val hotelResult = searchData.cheapestResultsPerSort[hotelSort]
        return if (hotelResult == null) {
            null
        } else {
            // The price covers the response's rooms and nights, then is rounded and formatted in
            // the search currency according to the current hotel price option setting.
            AppSettings.getHotelsPriceOption().getRoundedDisplayPrice(
                application, hotelResult.generatePrice(searchData.responseNumRooms, searchData.responseNumNights),
                searchData.currencyCode
            )
        }
    }

    /**
     * The filter event is recorded before the controller call and the page tracker event after it.
     * The search id is null when the search has no value yet.
     */
    private fun setSort(sort: HotelSortType) {
        FilterTracker.trackHotelEvent("sort-changed", sort.trackingLabel)
        hotelSearchController.setSort(sort)
        vestigoSearchTracker.trackHotelsResultsPageSortingChangeEvent(search.value?.searchId, sort.vestigoEventObject, sort.vestigoEventValue)
    }

    /**
     * Like every mapped LiveData below, this only recomputes while it has an active observer.
     */
    val dealsMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.DEALS) }

    val pointsMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.POINTS) }

    val featuredMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.FEATURED) }

    val cheapestMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.CHEAPEST) }

    val closestMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.CLOSEST) }

    val reviewsMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.REVIEWS) }

    val starsMinPrice: LiveData<String?> = search.map { getCheapestResultForSort(it, HotelSortType.STARS) }

    val isDealsSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.DEALS }

    val isPointsSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.POINTS }

    val isFeaturedSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.FEATURED }

    val isCheapestSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.CHEAPEST }

    val isClosestSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.CLOSEST }

    val isReviewsSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.REVIEWS }

    val isStarsSelected: LiveData<Boolean> = search.map { it.sort == HotelSortType.STARS }

    val dealsClickListener = View.OnClickListener { setSort(HotelSortType.DEALS) }

    val pointsClickListener = View.OnClickListener { setSort(HotelSortType.POINTS) }

    val featuredClickListener = View.OnClickListener { setSort(HotelSortType.FEATURED) }

    val cheapestClickListener = View.OnClickListener { setSort(HotelSortType.CHEAPEST) }

    val closestClickListener = View.OnClickListener { setSort(HotelSortType.CLOSEST) }

    val reviewsClickListener = View.OnClickListener { setSort(HotelSortType.REVIEWS) }

    val starsClickListener = View.OnClickListener { setSort(HotelSortType.STARS) }

    /**
     * Switches to the forbidden label when stars are prohibited for this search.
     */
    val starsText: LiveData<String> = search.map {
        application.getString(
            if (it.isStarsProhibited) R.string.HOTEL_SORT_OPTION_STARS_FORBIDDEN_BRANDED else R.string.HOTEL_SORT_OPTION_STARS_BRANDED
        )
    }

    /**
     * Hidden only when the location type is known and is a region or country. A null location type
     * keeps it visible.
     */
    val closestVisible: LiveData<Boolean> = search.map { it.locationType.let { type -> type == null || !type.isRegionOrCountry } }

    val pointsVisible: LiveData<Boolean> = search.map { it.hasResultsWithPoints }

    /**
     * The whole bar is hidden when no results are visible, for example when the count is 0.
     */
    val sortBarVisible: LiveData<Boolean> = search.map { it.visibleResultsCount > 0 }
}
