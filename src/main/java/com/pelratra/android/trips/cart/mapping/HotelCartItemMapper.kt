/*
 * Turns saved hotel trip events and live hotel search results into adapter items, grouped for a
 * shopping cart or a save-to-trips drawer. Each public method builds HotelSearchParams from hotel
 * details, or takes the request from a search bundle. For each hotel it uses the TripState poll
 * response when that is valid, or else wraps the stored details in HotelDetailsResult. Each row
 * comes from StayItemMapper.mapForSaveToTrips, and the rows are wrapped by createSavedItemGroup
 * from the base mapper. Click, remove and rerun-search callbacks are captured in lambdas, so each
 * one keeps its own request, trip event ids and position.
 */
package com.pelratra.android.trips.cart.mapping

import android.app.Application
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.AmenitySummary
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelResultDebugFilterInfo
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.streamingsearch.model.CompanyPreference
import com.pelratra.android.streamingsearch.model.CompanyRestriction
import com.pelratra.android.streamingsearch.model.TravelPolicy
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayItemMapper
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.cars.HotelTripDrawerViewModel
import com.pelratra.android.trips.cars2.SavedItemGroup
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.job.TripState
import java.math.BigDecimal

/**
 * Every constructor dependency except hotelMapper goes to SavedItemGroupMapper, which also
 * supplies the context and createSavedItemGroup used below.
 */
internal class HotelCartItemMapper(applicationSettings: AppConfig, appConfig: ExtendedAppConfig, userRepository: ProfileRepository, context: Application, priceFormatter: PriceFormatter, currencyRepository: CurrencyRepository, private val hotelMapper: StayItemMapper) : SavedItemGroupMapper(applicationSettings, appConfig, userRepository, context, priceFormatter, currencyRepository) {

    /**
     * As a data class, its equality covers hid, dates, location and ptc, so it can be the groupBy
     * key in the event-based mapSavedDrawerItems: events share a group only when all four compare
     * equal.
     */
    private data class HotelSearchParams(val hid: String, val dates: HotelSearchRequestDates, val location: StaysSearchRequestLocation, val ptc: HotelSearchRequestPTC) {
        /**
         * Dates pass through ensureConsistentState before storage. Only rooms and guests come from
         * the details; the last two PTC arguments are always 0 and an empty list.
         */
        constructor(hotelDetails: HotelDetails): this(
            hid = hotelDetails.hid,
            dates = HotelsDatesData(hotelDetails.checkinDate, hotelDetails.checkoutDate).ensureConsistentState(),
            location = HotelTripDrawerViewModel.locationParamsFrom(hotelDetails),
            ptc = HotelsPTCData(hotelDetails.numberOfRooms, hotelDetails.numberOfGuests, 0, emptyList())
        )

        val checkinDate
            get() = dates.checkIn

        val checkoutDate
            get() = dates.checkOut

        /**
         * A missing city name becomes an empty string, so group headers always receive a non-null
         * value.
         */
        val cityName
            get() = location.cityName.orEmpty()

        /**
         * Each access builds a new UIStaysSearchRequest from the stored fields, passing null and
         * this hid as the last two arguments.
         */
        val request: StaysSearchRequest
            get() = UIStaysSearchRequest(dates, location, ptc, null, hid)
    }

    /**
     * Carries everything mapSavedHotelResultToAnyItem needs for one row, so the row mapper needs
     * no other arguments.
     */
    private data class HotelSearchResultInfoBundle(val savedHotelResult: SavedHotelResult, val hotelSearchParams: HotelSearchParams, val currencyCode: String, val isLastItemInGroup: Boolean, val resultPosition: Int)

    /**
     * isExpired defaults to false, so results taken from a poll response are never expired. Only
     * the HotelDetails fallback passes the event's own flag.
     */
    private data class SavedHotelResult(val result: HotelResult, val searchId: String?, val tripId: String?, val tripEventId: Int?, val isExpired: Boolean = false)

    /**
     * Builds one group per saved hotel, each holding exactly one row, with a cart menu and a rerun
     * search built from that hotel's own params.
     */
    fun mapCartItems(activeTripId: String, savedHotels: List<HotelDetails>, priceUpdateState: TripState?, currencyCode: String, interactionBundle: InteractionBundle.ItemInteractionBundles): List<AdapterItem> = savedHotels.mapIndexed { index, hotelDetails ->

        val hotelSearchParams = HotelSearchParams(hotelDetails)
        val savedHotelResult = mapHotelEventToHotelResult(priceUpdateState, hotelDetails, activeTripId)
        /**
         * This is true only for the final hotel of savedHotels, not for each one-item group.
         */
        val isLastItemInGroup = index == savedHotels.lastIndex
        /**
         * The position is the index of the first saved hotel whose resultId equals the result's
         * hotelId. For resultIds [a, b, a], the third entry gets 0. It is -1 when a poll result's
         * hotelId matches no resultId.
         */
        val resultPosition = savedHotels.indexOfFirst { it.resultId == savedHotelResult.result.hotelId }
        val hotelInfoBundle = HotelSearchResultInfoBundle(savedHotelResult, hotelSearchParams, currencyCode, isLastItemInGroup, resultPosition)
        val itemsInGroup = mapSavedHotelResultToAnyItem(hotelInfoBundle, interactionBundle.hotelItemInteractionBundle)

        /**
         * The group counts as expired exactly when its single result is expired. The menu lambda
         * returns true after forwarding the trip event id and the list index to
         * onSavedBadgeClicked.
         */
        createSavedItemGroup(
            context,
            SavedItemGroupBundle(
                SearchVertical.HOTELS,
                listOf(itemsInGroup),
                areResultsExpired(listOf(savedHotelResult)),
                hotelSearchParams.cityName,
                hotelSearchParams.checkinDate,
                hotelSearchParams.checkoutDate,
                currencyCode,
                groupMenuRes = R.menu.shoppingcart_item_menu,
                groupPtc = SavedItemGroup.SavedItemPtcParams(hotelSearchParams.ptc.guestCount, hotelSearchParams.ptc.roomCount),
                runSearchForGroupAction = { interactionBundle.hotelItemInteractionBundle.runSearchForGroupAction(it, hotelSearchParams.request) },
                removeGroupAction = { interactionBundle.hotelItemInteractionBundle.removeGroupAction(listOf(hotelDetails.tripEventId)) },
                onMenuItemClickedAction = {
                    interactionBundle.hotelItemInteractionBundle.onSavedBadgeClicked(null, null, activeTripId, hotelDetails.tripEventId, index)
                    true
                }
            )
        )
    }

    /**
     * Builds a single drawer group from a live search. A null bundle yields an empty list, not an
     * empty group.
     */
    fun mapSavedDrawerItems(currencyCode: String, searchResultBundle: SearchResultBundle.Hotel?, savedResultIds: List<String>, interactionBundle: InteractionBundle.HotelInteractionBundle): List<AdapterItem> {
        if (searchResultBundle == null) {
            return emptyList()
        }

        // Keeps the order of allResults, not of savedResultIds. Saved ids missing from the search
        // results are silently dropped.
        val savedResults = searchResultBundle.allResults.filter {
            savedResultIds.contains(it.hotelId)
        }

        val itemsInGroup = savedResults.mapIndexed { index, hotelResult ->
            val isLastItem = index == savedResults.lastIndex
            // The row position is the index in savedResultIds. Both click lambdas open the result
            // through onSearchResultClicked, using the clicked view's context and the bundle's
            // request.
            hotelMapper.mapForSaveToTrips(
                hotelResult,
                searchResultBundle.searchId,
                null,
                null,
                null,
                searchResultBundle.request,
                currencyCode,
                isLastItem,
                savedResultIds.indexOf(hotelResult.hotelId),
                null,
                { view, result, _, _, _ -> interactionBundle.onSearchResultClicked(view.context, searchResultBundle.request, result) },
                { view, result, _, _ -> interactionBundle.onSearchResultClicked(view.context, searchResultBundle.request, result) },
                interactionBundle.onSavedBadgeClicked
            )
        }

        return listOf(
            createSavedItemGroup(
                context,
                SavedItemGroupBundle(
                    SearchVertical.HOTELS,
                    itemsInGroup,
                    isExpired = false,
                    searchResultBundle.request.location.displayName,
                    searchResultBundle.request.dates.checkIn,
                    searchResultBundle.request.dates.checkOut,
                    currencyCode,
                    minPrice = savedResults.minByOrNull {
                        // Unpriced results rank as Int.MAX_VALUE, so they lose to any real price.
                        // The winner's price is then computed again, and 0 is used when the winner
                        // has no price or the list is empty. For prices [null, 120, 95] the
                        // minimum is 95; for [null] it is 0.
                        it.generatePrice(searchResultBundle.request.ptc.roomCount, searchResultBundle.request.dates.dayCount) ?: BigDecimal(Int.MAX_VALUE)
                    }?.generatePrice(searchResultBundle.request.ptc.roomCount, searchResultBundle.request.dates.dayCount) ?: BigDecimal(0),
                    groupPtc = SavedItemGroup.SavedItemPtcParams(searchResultBundle.request.ptc.guestCount, searchResultBundle.request.ptc.roomCount)
                )
            )
        )
    }

    /**
     * Groups saved events that share search params and builds one drawer group per key. Every
     * event must be a HotelDetails, or the cast throws ClassCastException.
     */
    fun mapSavedDrawerItems(activeTripId: String, savedHotels: List<EventDetails>, priceUpdateState: TripState?, currencyCode: String, interactionBundle: InteractionBundle.HotelInteractionBundle): List<AdapterItem> {

        return savedHotels
            .groupBy {
                val hotelDetails = it as HotelDetails
                HotelSearchParams(hotelDetails)
            }
            .map {
                // One event adds every raw poll result, or a single fallback result, so a group
                // can hold more rows than it has events.
                val savedHotelResults = mutableListOf<SavedHotelResult>()
                for (hotelDetails in it.value) {
                    mapHotelEventToHotelResult(savedHotelResults, priceUpdateState, hotelDetails, activeTripId)
                }

                val currentMinPriceInGroup = calculateMinPriceForGroup(savedHotelResults)

                val itemsInGroup = savedHotelResults.mapIndexed { index, savedHotelResult ->
                    val isLastItemInGroup = index == savedHotelResults.lastIndex
                    // The position is searched across all savedHotels, not just this group, so it
                    // matches the index scheme used by mapCartItems.
                    val resultPosition = savedHotels.indexOfFirst { it.resultId == savedHotelResult.result.hotelId }
                    // Every row in the group shares the key's params, so clicks on any row reuse
                    // the same request.
                    val hotelInfoBundle = HotelSearchResultInfoBundle(savedHotelResult, it.key, currencyCode, isLastItemInGroup, resultPosition)
                    mapSavedHotelResultToAnyItem(hotelInfoBundle, interactionBundle)
                }

                // The rerun search rebuilds params from the group's last event. Removal sends the
                // tripEventId of every result, dropping nulls. An id repeats once per raw result
                // when its poll response held several.
                createSavedItemGroup(
                    context,
                    SavedItemGroupBundle(
                        SearchVertical.HOTELS,
                        itemsInGroup,
                        areResultsExpired(savedHotelResults),
                        it.key.cityName,
                        it.key.checkinDate,
                        it.key.checkoutDate,
                        currencyCode,
                        currentMinPriceInGroup,
                        groupPtc = SavedItemGroup.SavedItemPtcParams(it.key.ptc.guestCount, it.key.ptc.roomCount),
                        runSearchForGroupAction = { runContext -> interactionBundle.runSearchForGroupAction(runContext, HotelSearchParams(it.value.last() as HotelDetails).request) },
                        removeGroupAction = { interactionBundle.removeGroupAction(savedHotelResults.mapNotNull { it.tripEventId }) }
                    )
                )
            }
    }

    /**
     * Both click lambdas ignore the view and their other arguments and report the row's hotel to
     * onSavedItemClicked with the group's request. The badge callback is passed through unchanged.
     */
    private fun mapSavedHotelResultToAnyItem(infoBundle: HotelSearchResultInfoBundle, interactionBundle: InteractionBundle.HotelInteractionBundle) =
        hotelMapper.mapForSaveToTrips(
            infoBundle.savedHotelResult.result,
            infoBundle.savedHotelResult.searchId,
            infoBundle.savedHotelResult.tripId,
            infoBundle.savedHotelResult.tripEventId,
            null,
            infoBundle.hotelSearchParams.request,
            infoBundle.currencyCode,
            infoBundle.isLastItemInGroup,
            infoBundle.resultPosition,
            null,
            { _, hotelResult, _, _, _ -> interactionBundle.onSavedItemClicked(infoBundle.hotelSearchParams.request, hotelResult) },
            { _, hotelResult, _, _ -> interactionBundle.onSavedItemClicked(infoBundle.hotelSearchParams.request, hotelResult) },
            interactionBundle.onSavedBadgeClicked
        )

    /**
     * Appends to the caller's list instead of returning a value. The !! and the HotelPollResponse
     * cast assume a true isPollResponseValid means the state holds such a response for this trip
     * event id. Poll rows use the response's searchId and tripEventId, while the fallback row has
     * no searchId and keeps the event's expiry flag.
     */
    private fun mapHotelEventToHotelResult(savedHotelResults: MutableList<SavedHotelResult>, priceUpdateState: TripState?, hotelEvent: EventDetails, tripId: String) {
        if (isPollResponseValid(priceUpdateState, hotelEvent.tripEventId)) {
            val pollResponse = priceUpdateState!!.pollResponseByTripEventId[hotelEvent.tripEventId] as HotelPollResponse
            pollResponse.rawResults.forEach { hotelResult ->
                savedHotelResults.add(SavedHotelResult(hotelResult, pollResponse.searchId, tripId, pollResponse.tripEventId))
            }
        } else {
            (hotelEvent as HotelDetails).let {
                savedHotelResults.add(SavedHotelResult(HotelDetailsResult(it), null, tripId, it.tripEventId, it.isExpired))
            }
        }
    }

    /**
     * A single-result version for the cart. The fallback needs no cast because the parameter is
     * already HotelDetails.
     */
    private fun mapHotelEventToHotelResult(priceUpdateState: TripState?, hotelEvent: HotelDetails, tripId: String): SavedHotelResult {
        return if (isPollResponseValid(priceUpdateState, hotelEvent.tripEventId)) {
            val pollResponse = priceUpdateState!!.pollResponseByTripEventId[hotelEvent.tripEventId] as HotelPollResponse
            // Only the last raw result is kept, so a cart item always shows one hotel;
            // isPollResponseValid ensures rawResults is not empty.
            SavedHotelResult(pollResponse.rawResults.last(), pollResponse.searchId, tripId, pollResponse.tripEventId)
        } else {
            SavedHotelResult(HotelDetailsResult(hotelEvent), null, tripId, hotelEvent.tripEventId, hotelEvent.isExpired)
        }
    }

    /**
     * all is true for an empty list, so a group with no results is reported as expired. For flags
     * [true, false] the group is not expired.
     */
    private fun areResultsExpired(results: List<SavedHotelResult>) = results.all { it.isExpired }

    /**
     * Takes each result's price: the cheapest provider's totalPrice for a HotelSearchResult, or
     * else its own totalPrice, with missing prices as Int.MAX_VALUE. The fold keeps the smallest.
     * Providers [200, 150] plus a HotelDetailsResult give 150. An empty or fully unpriced group
     * yields Int.MAX_VALUE, not the 0 used by the search-bundle overload.
     */
    private fun calculateMinPriceForGroup(results: List<SavedHotelResult>) =
        results
            .map {
                when (val result = it.result) {
                    is HotelSearchResult -> result.providers.minByOrNull { it.totalPrice }?.totalPrice ?: BigDecimal(Int.MAX_VALUE)
                    else -> result.totalPrice ?: BigDecimal(Int.MAX_VALUE)
                }
            }
            .fold(BigDecimal(Int.MAX_VALUE)) { acc, price ->
                acc.min(price)
            }

    // Presents a saved hotel event as a result when no fresh poll response is available; members not overridden use the interface defaults
    class HotelDetailsResult(private val details: HotelDetails) : HotelResult {
        /**
         * The local name is always empty; only name carries the place's localized name.
         */
        override val localName: String
            get() = ""
        override val name: String
            get() = details.place.localizedName
        override val thumbnailPath: String?
            get() = details.hotelImageURL
        /**
         * Uses the event's resultId, which is what lets the resultId lookups in mapCartItems and
         * mapSavedDrawerItems find fallback rows.
         */
        override val hotelId: String
            get() = details.resultId
        override val starCount: Int
            get() = details.stars
        override val starsProhibited: Boolean
            get() = details.isStarsProhibited
        override val coordinates: LatLng
            get() = LatLng(details.place.latitude.toDouble(), details.place.longitude.toDouble())

        override val locationText: String?
            get() = details.place.localizedAddress1

        /**
         * Always WATCHED, since every instance wraps a saved trip event.
         */
        override val watchState: WatchState
            get() = WatchState.WATCHED
        override val debugFilterInfo: HotelResultDebugFilterInfo
            get() = HotelResultDebugFilterInfo()
        override val badges: List<HotelBadge>
            get() = emptyList()
        override fun getSharingPath(): String = ""
        override val phoneNumber: String?
            get() = details.place.phoneNumber
        override val sleepsText: String?
            get() = null
        override val trustYouBadgeList: List<String>
            get() = emptyList()
        override val propertyType: String?
            get() = null
        override val propertyTypeText: String?
            get() = null
        override val approvalDetails: TripApprovalDetails?
            get() = null
        override val cheapestProviderUrl: String?
            get() = null
        override val cheapestProviderCode: String?
            get() = null
        override val cheapestProviderName: String?
            get() = null
        override val providerBookingId: String?
            get() = null
        /**
         * Reports no providers and no booking details, since only stored event data is available.
         */
        override val providerCount: Int
            get() = 0
        override val priceType: DealType
            get() = DealType.DEAL
        override val smartTag: SmartTag?
            get() = null
        override val localizedPriceBeforeDiscount: String?
            get() = null
        override val cashBackPrice: BigDecimal?
            get() = null
        override val cashBackStrikeThroughPrice: BigDecimal?
            get() = null
        override val cashBackPoints: Int?
            get() = null
        override val cashBackSavingsPercentage: Double?
            get() = null
        override val cashBackLocalizedPriceText: String?
            get() = null
        override val companyRestriction: CompanyRestriction?
            get() = null
        override val companyPreference: CompanyPreference?
            get() = null
        override val travelPolicy: TravelPolicy?
            get() = null
        /**
         * A null total means calculateMinPriceForGroup counts this result as Int.MAX_VALUE.
         */
        override val totalPrice: BigDecimal?
            get() = null
        override val featuredAmenities: AmenitySummary?
            get() = null
        override val topAmenities: List<String>
            get() = emptyList()
        override val isExplodedBookingOptions: Boolean
            get() = false

        /**
         * Both price generators return null, so a fallback result never supplies a price to any
         * minimum calculation.
         */
        override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal? = null

        override fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal? = null
    }

}
