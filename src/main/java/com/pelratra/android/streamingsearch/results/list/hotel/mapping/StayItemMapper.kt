/*
 * Contract for turning a HotelResult into view models for three places: the results list, the map
 * and save-to-trips. Callers pass the search context (search id, filters, request, currency, sort,
 * location type) together with click callbacks. Each callback receives the tapped View and
 * HotelResult along with integer arguments, except the save-badge callback, which gets only ids.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel

interface StayItemMapper {

    /**
     * Returns a generic AdapterItem, so the concrete row type is left to the implementation; the
     * four callbacks cover taps on the row, its CTA, its price alert and its reveal-deal action.
     */
    fun map(
        result: HotelResult,
        vestigoResultPosition: Int,
        searchId: String?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String?,
        sort: HotelSortType?,
        roomCount: Int,
        nightCount: Int,
        isFirstPhaseComplete: Boolean,
        locationType: SearchLocationCategory?,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelResult, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelResult, Int, Int) -> Unit
    ): AdapterItem

    /**
     * Unlike map, this returns the concrete StayResultItemViewModel and takes a single click
     * callback with no integer arguments, and it has no room or night counts.
     */
    fun mapForMaps(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: SearchLocationCategory?,
        currencyCode: String?,
        clickAction: (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit,
        result: HotelResult,
        filterData: HotelFilterData?,
        sort: HotelSortType?
    ): StayResultItemViewModel

    /**
     * Adds trip context (tripId, tripEventId) and isLastItemInGroup, and its save-badge callback
     * receives only nullable ids, without the View or the result.
     */
    fun mapForSaveToTrips(
        result: HotelResult,
        searchId: String?,
        tripId: String?,
        tripEventId: Int?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String?,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        locationType: SearchLocationCategory?,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        saveBadgeClickAction: (hotelId: String?, searchId: String?, tripId: String?, tripEventId: Int?, externalId: Int?) -> Unit
    ): AdapterItem

}
