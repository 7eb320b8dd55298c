/*
 * Coordinates stays search runs, price alert processing and search or hotel watching. Searches
 * stream HotelSearchData through an Observable, while watch actions each return a Single result.
 * Most inputs arrive as Maybe sources of current search data, so each operation can act on a
 * search that may not exist yet.
 */
package com.pelratra.android.hotels.search.iris.stays

import androidx.lifecycle.LiveData
import com.pelratra.android.hotels.search.HotelSearchWatchResult
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface StaysSearchCoordinator {

    /**
     * The defaulted parameters come before currentSearchData and liveData, so callers that skip
     * any defaults must pass those two by name.
     */
    fun runSearch(
        request: IrisHotelRequestAdapter? = null,
        preFiltering: StaysFilterSelections? = null,
        refreshMode: RefreshMode = RefreshMode.NO_REFRESH,
        isFiltersTransferNeeded: Boolean = false,
        currentSearchData: HotelSearchData?,
        liveData: LiveData<HotelSearchData>,
    ): Observable<HotelSearchData>

    /**
     * The source emits the matching hotel ids, the request and an optional location category; an
     * empty source or null alerts still have to yield a Maybe.
     */
    fun handlePriceAlertsUpdate(
        searchMaybe: Maybe<Triple<Set<String>, StaysSearchRequest, SearchLocationCategory?>>,
        priceAlerts: List<PriceAlert>?,
    ): Maybe<PriceAlertsProcessingResult>

    fun watchSearch(searchMaybe: Maybe<HotelSearchData>): Single<HotelSearchWatchResult>

    fun stopWatchingSearch(searchMaybe: Maybe<HotelSearchData>): Single<HotelSearchWatchResult>

    /**
     * Overload that also carries a trip id and trip name, both of which may be null.
     */
    fun watchHotel(
        searchMaybe: Maybe<HotelSearchData>,
        hotelId: String,
        tripId: String?,
        tripName: String?,
    ): Single<HotelSearchWatchResult>

    fun watchHotel(
        searchMaybe: Maybe<HotelSearchData>,
        hotelId: String,
    ): Single<HotelSearchWatchResult>

    fun stopWatchingHotel(
        searchMaybe: Maybe<HotelSearchData>,
        hotelId: String,
    ): Single<HotelSearchWatchResult>

    /**
     * Identifies the watched hotel by search id instead of by a search data source.
     */
    fun stopWatchingHotel(
        searchId: String,
        hotelId: String,
    ): Single<HotelSearchWatchResult>

    /**
     * Identifies the watch by a nullable trip id and an integer trip event id.
     */
    fun stopWatchingHotel(
        tripId: String?,
        tripEventId: Int,
    ): Single<HotelSearchWatchResult>


    /**
     * Returns a Maybe, so it can complete without updated data.
     */
    fun setNoOrLowResultsSimilarResultsIfNeeded(
        currentSearchData: HotelSearchData,
    ): Maybe<HotelSearchData>

}
