package com.pelratra.android.hotels.search.iris.stays

import androidx.lifecycle.LiveData
import com.pelratra.android.hotels.watch.model.WatchResult
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.search.hotels.model.HotelSearchState2
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import g.b.m.b.d0
import g.b.m.b.n
import g.b.m.b.u

/**
 * Callers of runSearch must name currentSearchData and liveData if they skip any defaulted
 * parameter before them.
 */
interface StaysSearchCoordinator {

    fun runSearch(
        request: IrisHotelRequestAdapter? = null,
        preFiltering: StaysFilterSelections? = null,
        refreshMode: RefreshMode = RefreshMode.NO_REFRESH,
        isFiltersTransferNeeded: Boolean = false,
        currentSearchData: HotelSearchState2,
        liveData: LiveData<HotelSearchState2>,
    ): u<HotelSearchState2>

    /**
     * The triple holds a set of hotel ids, the request they belong to and a location category that
     * may be null.
     */
    fun handlePriceAlertsUpdate(
        searchMaybe: n<Triple<Set<String>, StaysSearchRequest, SearchLocationCategory?>>,
        priceAlerts: List<PriceAlert>,
    ): n<PriceAlertsProcessingResult>

    fun watchSearch(searchMaybe: n<HotelSearchState2>): d0<WatchResult>

    fun stopWatchingSearch(searchMaybe: n<HotelSearchState2>): d0<WatchResult>

    fun watchHotel(
        searchMaybe: n<HotelSearchState2>,
        hotelId: String,
        tripId: String?,
        tripName: String?,
    ): d0<WatchResult>

    fun watchHotel(
        searchMaybe: n<HotelSearchState2>,
        hotelId: String,
    ): d0<WatchResult>

    fun stopWatchingHotel(
        searchMaybe: n<HotelSearchState2>,
        hotelId: String,
    ): d0<WatchResult>

    /**
     * Needs no search state, only the search id and the hotel id.
     */
    fun stopWatchingHotel(
        searchId: String,
        hotelId: String,
    ): d0<WatchResult>

    /**
     * Works from a trip event rather than a hotel id; tripId may be null.
     */
    fun stopWatchingHotel(
        tripId: String?,
        tripEventId: Int,
    ): d0<WatchResult>


    fun setNoOrLowResultsSimilarResultsIfNeeded(
        currentSearchData: HotelSearchState2,
    ): n<HotelSearchState2>

}
