/*
 * Builds the trip drawer's car content: current car search results plus the active trip's saved
 * car rentals. onSearchUpdated caches the signed-in user's car request and poll response, then
 * maps the results to adapter items on the io scheduler and publishes them to
 * currentSearchLiveData. Saved cars come from the trip's event details, minus any that match a
 * current raw result, and are shown under an "other search" header. reloadDrawer chains these
 * steps: it finds the active trip, posts its name and dates, reruns the search update, then
 * rebuilds the saved items from the latest price-update state.
 */
package com.pelratra.android.trips.cars

import android.app.Application
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarQueryInfo
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.cart.mapping.SavedItemsMapperImpl
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel
import com.pelratra.android.trips.util.TripDateFormatter
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.ZoneOffset

/**
 * Hands every dependency to TripDrawerViewModel and adds the cached car search state used to split
 * saved cars from the results on screen.
 */
class CarSavedItemsPresenter(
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

    override val currentVertical: SearchVertical = SearchVertical.CARS

    private var carQueryInfo: CarQueryInfo? = null
    private var logos: Map<String, String> = mapOf()
    /**
     * Stays empty until a signed-in car search arrives, so until then every saved car for the trip
     * is listed.
     */
    private var rawResults: List<CarSearchResult> = listOf()
    private var sharingPath: String? = null
    private var pollResponse: CarPollResponse? = null

    /**
     * One bundle is passed to both the saved-item and the search-result mapping, so removing
     * expired groups and tapping the saved badge behave the same in both lists.
     */
    private val interactionBundle = InteractionBundle.CarInteractionBundle(
        removeGroupAction = { expiredItems -> removeExpiredItems(expiredItems) },
        onSavedBadgeClicked = deleteSavedEvent,
    )

    /**
     * Matches on resultId and on calendar days at UTC midnight, so the time of day is ignored: a
     * pickup of 10 May 09:00 matches a saved start of 10 May 17:00. If currentEndDate is null the
     * last comparison is false, so nothing matches.
     */
    private fun isSameSearch(carResult: CarSearchResult, carDetail: CarRentalDetails): Boolean =
        (carResult.resultId == carDetail.resultId &&
                currentStartDate.atStartOfDay(ZoneOffset.UTC) == carDetail.startTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)) &&
                currentEndDate?.atStartOfDay(ZoneOffset.UTC) == carDetail.endTime.toLocalDate().atStartOfDay(ZoneOffset.UTC)

    /**
     * Computes the saved-items list synchronously from details that are already loaded, using the
     * price state held in the live data at call time.
     */
    override fun loadTripSavedItems(details: TripDetails): List<AdapterItem> {
        // Saved cars that are not already part of the current search results
        val savedItemEventDetails = details.eventDetails
            ?.filter { it.isSavedEvent == true }
            ?.mapNotNull { it as? CarRentalDetails }
            ?.filter {
                // With no raw results the filter keeps every saved car; otherwise it drops any car
                // that also appears among the current results.
                rawResults.isNullOrEmpty() || rawResults.none { searchResult -> isSameSearch(searchResult, it) }
            }.orEmpty()

        // Null when the live data has no value yet or holds no state for this trip; the mapper
        // receives it as-is.
        val tripState: TripState? = watchlistPriceUpdateLiveData.value?.getTripState(activeTripId)
        val savedItemsAdapterItems = itemsMapper.mapSavedItems(
            activeTripId = activeTripId,
            priceUpdateState = tripState,
            savedItems = savedItemEventDetails,
            interactionBundle = interactionBundle,
            searchVertical = SearchVertical.CARS
        )

        // The header is added only when the mapper returns items, and its count is the number of
        // filtered cars, not the number of adapter items.
        return if (savedItemsAdapterItems.isEmpty()) {
            emptyList()
        } else {
            listOf(createOtherSearchSection(savedItemEventDetails.size)).plus(savedItemsAdapterItems)
        }
    }

    /**
     * After the base handling, the whole drawer is rebuilt through reloadDrawer.
     */
    override fun onLoadTripSavedItems() {
        super.onLoadTripSavedItems()
        reloadDrawer()
    }

    override fun onSearchUpdated(
        searchResultBundle: SearchResultBundle?,
        savedResponse: GetSavedResponse?
    ) {
        // Other verticals' bundles and signed-out users are ignored, and the previously cached
        // search state stays in place.
        if (searchResultBundle is SearchResultBundle.Car && userRepository.isSignedIn) {
            val carRequest = searchResultBundle.request
            val pollResponse = searchResultBundle.pollResponse
            // These fields must be set before mapping, because isSameSearch and the saved-item
            // filtering read them later.
            currentStartDate = carRequest.pickupDate
            currentEndDate = carRequest.dropoffDate
            rawResults = pollResponse.rawResults
            carQueryInfo = pollResponse.carQueryInfo
            currencyCode = pollResponse.currencyCode
            searchId = pollResponse.searchId
            isRoundTrip = carRequest.isRoundTrip
            logos = pollResponse.agencyLogos
            sharingPath = pollResponse.sharingPath
            this.pollResponse = pollResponse

            // Mapping runs on the io scheduler and the result is set on the main thread; errors
            // are only logged, so the last published list stays in place.
            Single.fromCallable<List<AdapterItem>> {
                // A null saved response becomes an empty id list, so no search result is marked as
                // saved.
                val encodedIds = savedResponse?.saved?.map { saved -> saved.resultId }
                itemsMapper.mapSearchResultItems(
                    activeTripId = activeTripId,
                    searchResultBundle = searchResultBundle,
                    savedResultIds = encodedIds.orEmpty(),
                    interactionBundle = interactionBundle
                )
            }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { adapterItems -> currentSearchLiveData.value = adapterItems },
                    { KayakLogger.crashlytics(it) }
                ).also { disposables.add(it) }
        }
    }

    /**
     * Returns a Single so that reloadDrawer can chain it; a null state yields an empty list
     * without reading the trip.
     */
    override fun onWatchlistPriceUpdateStateReceived(priceUpdateState: TripPriceUpdateState?): Single<List<AdapterItem>> {
        if (priceUpdateState == null) return Single.just(listOf())
        return Single.fromCallable<List<AdapterItem>> {
            val tripState: TripState? = priceUpdateState.getTripState(activeTripId)
            // Reads the trip from the database inside the callable, so the read happens on
            // whatever scheduler subscribes.
            val tripDetails = tripsController.tripsDetailsController.tripDetailsDbDelegate.getTrip(activeTripId)?.trip
            // Saved cars that are not already part of the current search results
            val carDetails = tripDetails?.eventDetails
                ?.filter { it.isSavedEvent == true }
                ?.mapNotNull { it as? CarRentalDetails }
                ?.filter {
                    // Uses the same filter as loadTripSavedItems, so both paths agree on which
                    // saved cars are hidden.
                    rawResults.isNullOrEmpty() || rawResults.none { searchResult -> isSameSearch(searchResult, it) }
                }.orEmpty()

            val savedItemsAdapterItems = itemsMapper.mapSavedItems(
                activeTripId = activeTripId,
                priceUpdateState = tripState,
                savedItems = carDetails,
                interactionBundle = interactionBundle,
                searchVertical = currentVertical
            )

            // Same header rule as loadTripSavedItems: empty in, empty out; otherwise the header
            // comes first.
            if (savedItemsAdapterItems.isEmpty()) {
                (emptyList())
            } else {
                (listOf(createOtherSearchSection(carDetails.size)).plus(savedItemsAdapterItems))
            }
        }
    }

    /**
     * Finds the active trip among upcoming trips; if none has a matching id, the chain ends empty
     * and no live data is updated.
     */
    override fun reloadDrawer() {
        tripsController.tripsSummariesController.dbDelegate
            .upcomingTrips
            .subscribeOn(schedulersProvider.io())
            .flatMapMaybe<TripSummary> { Maybe.fromCallable { it.firstOrNull { it.encodedTripId == activeTripId } } }
            .doOnSuccess { tripSummary ->
                tripName.postValue(tripSummary.tripName)
                // postValue is used because this step runs off the main thread.
                tripDates.postValue(TripDateFormatter.tripDates(tripSummary))

                // Reruns the search mapping with the latest bundle and saved response held in live
                // data.
                onSearchUpdated(searchResultBundle.value, savedResponse.value)
            }
            .flatMapSingle {
                // Uses the current price-update value; a null value posts an empty saved list.
                onWatchlistPriceUpdateStateReceived(watchlistPriceUpdateLiveData.value).doOnSuccess { adapterItems ->
                    savedItemsLiveData.postValue(adapterItems)
                }
            }
            .ignoreElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({}, { KayakLogger.crashlytics(it) })
            .also { disposables.add(it) }
    }
}
