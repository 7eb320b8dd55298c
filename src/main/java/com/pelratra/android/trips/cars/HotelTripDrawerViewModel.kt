/*
 * Feeds the hotel save-to-trip drawer by splitting the active trip's saved hotel events into two
 * lists. Saved hotels that match the current search's results go to currentSearchLiveData, and all
 * other saved hotels go to savedItemsLiveData under an "other searches" header. onSearchUpdated
 * stores the search state (dates, searchId, currencyCode, raw results) that the filters and click
 * callbacks read later. reloadDrawer reruns that step and then rebuilds the other-searches list
 * from the latest watchlist price state. Item clicks open the search form, the results list or the
 * hotel details screen.
 */
package com.pelratra.android.trips.cars

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.cart.mapping.SavedItemsMapperImpl
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.ZoneOffset

/**
 * A [ViewModel] to feed the save to trip drawer for hotels.
 *
 * @param application              the [Application].
 * @param tripsController the [TripsAdapterItemsProvider] to load the trips data.
 * @param saveForLaterController      the [SaveForLaterRepository].
 * @param watchlistPriceUpdateLiveData the [TripsJobLiveData] to receive the latest results for the watchlist prices update.
 * @param schedulersProvider       the [SchedulerProvider].
 * @param currencyRepository       the [CurrencyRepository].
 */
class HotelTripDrawerViewModel(
    application: Application,
    tripsController: TripsAdapterItemsProvider,
    saveForLaterController: SaveForLaterRepository,
    watchlistPriceUpdateLiveData: TripsJobLiveData,
    schedulersProvider: SchedulerProvider,
    currencyRepository: CurrencyRepository,
    appConfig: ExtendedAppConfig,
    vestigoTracker: TripDrawerTracker,
    userRepository: ProfileRepository,
    itemsMapper: SavedItemsMapperImpl,
    disposables: CompositeDisposable
) : TripDrawerViewModel(
    application,
    saveForLaterController,
    disposables,
    tripsController,
    watchlistPriceUpdateLiveData,
    schedulersProvider,
    currencyRepository,
    vestigoTracker,
    appConfig,
    userRepository,
    itemsMapper
) {

    /**
     * Raw results of the last hotel search; only onSearchUpdated assigns it. While it is empty,
     * the other-searches filters keep every saved hotel, because no saved hotel can belong to the
     * current search.
     */
    private var hotelRawResults: List<HotelResult> = emptyList()
    /**
     * Copied from the search bundle in onSearchUpdated.
     */
    private var locationType: SearchLocationCategory? = null

    /**
     * Tracks the drawer-triggered search and then picks a screen. A request whose check-in is not
     * in the future opens the search form prefilled with the request; otherwise the results screen
     * opens directly with the request passed as an extra.
     */
    private fun onRunSearchForGroup(context: Context, request: StaysSearchRequest) {
        vestigoTracker.trackTriggerSearchFromDrawer(currentVertical.trackingName, pageType, activeTripId)
        val intent = when {
            !request.dates.isCheckInInTheFuture -> HotelSearchFormActivity.createIntentWithRequest(context, request)
            else -> Intent(context, HotelSearchResultsActivity::class.java).apply {
                putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
            }
        }
        context.startActivity(intent)
    }

    override fun onLoadTripSavedItems() {
        // The base work runs first, and then reloadDrawer rebuilds both the current-search list
        // and the other-searches list.
        super.onLoadTripSavedItems()
        reloadDrawer()
    }

    /**
     * Keeps saved hotel events that do not match any current result, then maps them into the
     * other-searches section. If the trip has no event details, the null chain falls back to an
     * empty list and the result is empty.
     */
    override fun loadTripSavedItems(details: TripDetails): List<AdapterItem> {
        val savedFlights = details.eventDetails?.filter { it.isSavedEvent }
            ?.filterIsInstance<HotelDetails>()
            ?.filter {
                // Keep only the saved hotels that are not part of the current search
                hotelRawResults.isEmpty() || hotelRawResults.none { hotelResult ->
                    isSameSearch(hotelResult, it)
                }
            }
        return createOtherSearchesFromSaveItems(savedFlights ?: emptyList())
    }

    private fun createOtherSearchesFromSaveItems(savedItems: List<HotelDetails>): List<AdapterItem> {
        // Wires item actions back into this view model, so removing, re-running a group and
        // opening a saved hotel all use the same handlers as the watchlist path.
        val hotelItemInteractionBundle = InteractionBundle.HotelInteractionBundle(
            removeGroupAction = { removeExpiredItems(it) },
            runSearchForGroupAction = { context, request -> onRunSearchForGroup(context, request) },
            onSavedItemClicked = { request, hotelResult -> onHotelItemClicked(hotelResult, request) },
            onSavedBadgeClicked = deleteSavedEvent
        )

        // A null trip state is passed here because no watchlist price update is in hand;
        // onWatchlistPriceUpdateStateReceived passes the real state instead.
        val savedItemsAdapterItems = itemsMapper.mapSavedItems(
            activeTripId,
            null,
            savedItems,
            hotelItemInteractionBundle,
            SearchVertical.HOTELS
        )
        // The header is added only when the mapper produced rows. Its count is the number of saved
        // hotel details, not the number of rows: for example, 3 details give a header with 3 and
        // then the mapped rows.
        return if (savedItemsAdapterItems.isNotEmpty()) {
            listOf(createOtherSearchSection(savedItems.size)) + savedItemsAdapterItems
        } else {
            emptyList()
        }
    }

    /**
     * Matches when the hotel id equals the event's resultId and the stay dates line up. Both sides
     * are turned into midnight UTC of their local date, so the time of day is ignored: an event
     * starting at 15:00 on the check-in day still matches. With a null currentEndDate, the end
     * comparison is null against a non-null value, so the result is false.
     */
    private fun isSameSearch(hotelResult: HotelResult, flightResultDetails: HotelDetails) =
        hotelResult.hotelId == flightResultDetails.resultId &&
                currentStartDate.atStartOfDay(ZoneOffset.UTC) == flightResultDetails.startTime.toLocalDate().atStartOfDay(ZoneOffset.UTC) &&
                currentEndDate?.atStartOfDay(ZoneOffset.UTC) == flightResultDetails.endTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)

    override fun onSearchUpdated(searchResultBundle: SearchResultBundle?, savedResponse: GetSavedResponse?) {
        // Non-hotel bundles and signed-out users leave all stored state and live data untouched.
        if (searchResultBundle is SearchResultBundle.Hotel && userRepository.isSignedIn) {
            val request = searchResultBundle.request
            val rawResults = searchResultBundle.allResults
            // The fields are set before the async load starts, so isSameSearch and the click
            // lambdas read this search's values.
            currentStartDate = request.dates.checkIn
            currentEndDate = request.dates.checkOut
            searchId = searchResultBundle.searchId
            currencyCode = searchResultBundle.currencyCode
            hotelRawResults = rawResults
            locationType = searchResultBundle.locationType
            // Added to the shared disposables so the trip load is disposed with the rest of the
            // view model's work. The filter below is the inverse of loadTripSavedItems: it keeps
            // only saved hotels found among the current results.
            disposables.add(tripsController.tripsDetailsController.getTripDetails(activeTripId)
                .map { order ->
                    order.trip.eventDetails
                        ?.filter { it.isSavedEvent }
                        ?.filterIsInstance<HotelDetails>()
                        ?.filter {
                            // Keep only the saved hotels that are part of the current search
                            hotelRawResults.any { hotelResult -> isSameSearch(hotelResult, it) }
                        } ?: listOf()
                }
                .map {
                    // The order of these ids gives the position passed to the details screen.
                    // indexOf returns -1 for a result whose id is not in this list.
                    val searchHotelIds = it.map { it.hid }
                    // Positional arguments are used here. The third lambda opens regular-search
                    // details for a result, using the searchId stored above.
                    val hotelSearchResultsInteractionBundle = InteractionBundle.HotelInteractionBundle(
                        { removeExpiredItems(it) },
                        { context, request -> onRunSearchForGroup(context, request) },
                        { context, request, result ->
                            context.startActivity(
                                HotelResultDetailsActivity.buildIntentForRegularSearch(
                                    context,
                                    request,
                                    result.starsProhibited,
                                    result,
                                    searchId,
                                    "",
                                    searchHotelIds.indexOf(result.hotelId),
                                    null,
                                    null
                                )
                            )
                        },
                        onSavedBadgeClicked = deleteSavedEvent
                    )

                    // Maps the current search's results into rows, using the ids of the saved
                    // hotels that matched.
                    itemsMapper.mapSearchResultItems(
                        activeTripId,
                        searchResultBundle,
                        searchHotelIds,
                        hotelSearchResultsInteractionBundle
                    )
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ data ->
                    currentSearchLiveData.value = data
                }, { error ->
                    KayakLogger.crashlytics(error)
                }))
        }
    }

    /**
     * A null state completes at once with an empty list. Otherwise the trip state is read right
     * away on the caller's thread, while the database read and mapping are deferred to whichever
     * scheduler subscribes.
     */
    override fun onWatchlistPriceUpdateStateReceived(priceUpdateState: TripPriceUpdateState?): Single<List<AdapterItem>> {
        if (priceUpdateState == null) {
            return Single.just(emptyList())
        } else {
            val tripState = priceUpdateState.getTripState(activeTripId)
            return Single.fromCallable {
                // A missing trip leaves hotelsDetails null. The mapper then gets an empty list via
                // orEmpty, and the header count falls back to 0.
                val trip = tripsController.tripsDetailsController.tripDetailsDbDelegate.getTrip(activeTripId)?.trip
                val hotelsDetails = trip?.eventDetails
                    ?.filter { it.isSavedEvent }
                    ?.filterIsInstance<HotelDetails>()?.filter {
                        // Keep only the saved hotels that are not part of the current search
                        hotelRawResults.isEmpty() || hotelRawResults.none { hotelResult ->
                            isSameSearch(hotelResult, it)
                        }
                    }

                // Same action wiring as createOtherSearchesFromSaveItems, so both paths behave
                // alike on click.
                val hotelItemInteractionBundle = InteractionBundle.HotelInteractionBundle(
                    removeGroupAction = { removeExpiredItems(it) },
                    runSearchForGroupAction = { context, request -> onRunSearchForGroup(context, request) },
                    onSavedItemClicked = { request, result -> onHotelItemClicked(result, request) },
                    onSavedBadgeClicked = deleteSavedEvent
                )

                // Unlike the other path, this call passes tripState, so the mapper can use the
                // watchlist price update for these rows.
                val savedItemsAdapterItems = itemsMapper.mapSavedItems(
                    activeTripId,
                    tripState,
                    hotelsDetails.orEmpty(),
                    hotelItemInteractionBundle,
                    SearchVertical.HOTELS
                )
                // As in createOtherSearchesFromSaveItems, the section appears only when rows
                // exist, and the header counts the details rather than the rows.
                if (savedItemsAdapterItems.isNotEmpty()) {
                    listOf(createOtherSearchSection(hotelsDetails?.size ?: 0)) + savedItemsAdapterItems
                } else {
                    emptyList()
                }
            }

        }
    }

    override val currentVertical: SearchVertical = SearchVertical.HOTELS

    /**
     * A bundle that is not a hotel bundle becomes null through the safe cast, so onSearchUpdated
     * then does nothing. The other-searches list is still rebuilt from the current watchlist
     * value.
     */
    override fun reloadDrawer() {
        onSearchUpdated(
            searchResultBundle.value as? SearchResultBundle.Hotel,
            savedResponse.value
        )
        // Subscribing on io moves the deferred database read off the main thread, and the result
        // is delivered on main before the live data is set.
        disposables.add(onWatchlistPriceUpdateStateReceived(watchlistPriceUpdateLiveData.value)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // it's safe to call the value on the main thread
                savedItemsLiveData.value = it
            }, {
                // Failures are only logged, so savedItemsLiveData keeps its previous value.
                KayakLogger.crashlytics(it)
            }))
    }

    companion object {
        /**
         * Builds a city-type search location from a saved hotel event. The place display name
         * fills the first three positional fields, the time zone comes from the event's end, and
         * cityId serves both as the location ID and as cityIdForBuzz.
         */
        fun locationParamsFrom(hotelDetails: HotelDetails): StaysSearchRequestLocation {
            return StaysSearchRequestLocation(
                hotelDetails.place.displayName,
                hotelDetails.place.displayName,
                hotelDetails.place.displayName,
                timeZoneId = hotelDetails.endTimeZoneId,
                cityName = hotelDetails.place.localizedCity,
                locationType = SearchLocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple(hotelDetails.cityId),
                cityIdForBuzz = hotelDetails.cityId
            )
        }
    }
}
