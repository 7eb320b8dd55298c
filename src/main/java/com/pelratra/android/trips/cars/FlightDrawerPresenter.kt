/*
 * Builds the flight-specific content of a trip drawer. One part is the current search results,
 * with entries already saved to the active trip marked. The other part is a section of saved
 * flights that match none of those results. onSearchUpdated records the search request, its dates
 * and raw results, then maps the result items on the io scheduler into currentSearchLiveData.
 * reloadDrawer and loadTripSavedItems filter the trip's saved flight events against the stored
 * results through the isSameSearch checks, then map the survivors. Because that filter reads the
 * state set by onSearchUpdated, saved items computed before any flight search update are never
 * filtered out.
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
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitLeg
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel
import com.pelratra.android.trips.cart.mapping.SavedItemsMapperImpl
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Takes no state of its own from the constructor: every dependency, including the shared
 * CompositeDisposable, goes to TripDrawerViewModel, and the subscriptions below are added to that
 * same container.
 */
class FlightDrawerPresenter(
    application: Application,
    tripsController: TripsAdapterItemsProvider,
    saveForLaterController: SaveForLaterRepository,
    watchlistPriceUpdateLiveData: TripsJobLiveData,
    schedulersProvider: app.rx.SchedulerProvider,
    appConfig: ExtendedAppConfig,
    currencyRepository: CurrencyRepository,
    vestigoTracker: TripDrawerTracker,
    userRepository: ProfileRepository,
    itemsMapper: SavedItemsMapperImpl,
    disposables: io.reactivex.rxjava3.disposables.CompositeDisposable
) : TripDrawerViewModel(
    application = application,
    saveForLaterController = saveForLaterController,
    disposables = disposables,
    tripsController = tripsController,
    watchlistPriceUpdateLiveData = watchlistPriceUpdateLiveData,
    schedulersProvider = schedulersProvider,
    currencyRepository = currencyRepository,
    vestigoTracker = vestigoTracker,
    appConfig = appConfig,
    userRepository = userRepository,
    itemsMapper = itemsMapper
) {
    override val currentVertical: SearchVertical = SearchVertical.FLIGHTS
    /**
     * Stays null until a signed-in flight search update arrives; only the flex-date branch
     * dereferences it, and that branch is reached only when it is non-null.
     */
    private var request: StreamingFlightSearchRequest? = null
    /**
     * While empty, processTripSavedItems keeps every saved flight event instead of matching them
     * against results.
     */
    private var allResults = emptyList<FlightSearchResult>()

    /**
     * Both mappers receive this one bundle, so clicks on search results and on saved items route
     * back into this presenter.
     */
    private val interactionBundle: InteractionBundle = InteractionBundle.FlightInteractionBundle(
        removeGroupAction = removeExpiredItems,
        runSearchForGroupAction = ::onRunSearchForGroup,
        onSearchResultClicked = { request, bagsFeeEnabled, result -> onFlightItemClicked(request, bagsFeeEnabled, result) },
        onSavedItemClicked = { request, resultId -> onFlightItemClicked(request, resultId) },
        onSavedBadgeClicked = deleteSavedEvent
    )

    /**
     * Both bounds are inclusive: a target equal to start or end returns true.
     */
    private fun isDateWithinRange(
        start: LocalDateTime,
        end: LocalDateTime,
        target: LocalDateTime
    ): Boolean {
        return !target.isBefore(start) && !target.isAfter(end)
    }

    // A leg is a red-eye when it arrives on a later day than it departs
    private fun TransitLeg.isRedEyeFlight(): Boolean =
        ChronoUnit.DAYS.between(
            firstSegment.departureDate,
            lastSegment.arrivalDate
        ).compareTo(0) > 0

    /**
     * A saved flight counts as part of the current search only if its result id matches and its
     * dates fit the branch chosen from the current request.
     */
    private fun isSameSearch(result: FlightSearchResult, flightDetails: TransitDetails): Boolean {
        if (result.resultId != flightDetails.resultId) return false

        return when {
            // A flex-dated request takes precedence, so red-eye handling inside flex searches
            // comes from the extra days added in the flex check.
            request?.isFlexDated == true -> isSameSearchWithFlexDateSupport(flightDetails)

            // Only the last leg is tested, and only for round trips; a one-way red-eye falls to
            // the exact start-day comparison.
            flightDetails.legs.last().isRedEyeFlight() && currentEndDate != null -> isSameSearchWithRedEyeFlight(
                flightDetails
            )

            // One-way search: only the departure day is compared, both sides normalised to UTC
            // midnight.
            currentEndDate == null -> {
                val startDate = currentStartDate.atStartOfDay(ZoneOffset.UTC)
                startDate == flightDetails.startTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
            }

            else -> {
                // Round trip without red-eye: both the start day and the end day must equal the
                // searched dates exactly.
                val startDate = currentStartDate.atStartOfDay(ZoneOffset.UTC)
                val endDate = currentEndDate?.atStartOfDay(ZoneOffset.UTC)
                startDate == flightDetails.startTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
                        && endDate == flightDetails.endTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
            }
        }
    }

    private fun isSameSearchWithFlexDateSupport(
        flightDetails: TransitDetails
    ): Boolean {
        // A missing flex window defaults to zero days, which collapses that range to the searched
        // day itself.
        val departureStartFlex = request!!.departureFlex?.daysBefore ?: 0
        val departureEndFlex = request!!.departureFlex?.daysAfter ?: 0
        val returnStartFlex = request!!.returnFlex?.daysBefore ?: 0
        val returnEndFlex = request!!.returnFlex?.daysAfter ?: 0
        // Added to the upper bound of the return window, so an arrival a day after the searched
        // return date still matches.
        val redEyeDaysCount = flightDetails.legs.last().daysBetweenDepartureArrival
        // Example: departure 10 June with daysBefore 2 and daysAfter 1 gives a window from 8 June
        // 00:00 to 11 June 00:00. Flight dates are also taken at midnight, so a departure on 11
        // June still matches.
        val departureFlexDateRangeStart =
            currentStartDate.atStartOfDay(ZoneOffset.UTC)
                .minusDays(departureStartFlex.toLong()).toLocalDateTime()
        val departureFlexDateRangeEnd =
            currentStartDate.atStartOfDay(ZoneOffset.UTC)
                .plusDays(departureEndFlex.toLong()).toLocalDateTime()
        // Uses the first segment's departure date, not startTime as the non-flex branches do.
        val flightDate = flightDetails.legs.first().firstSegment.departureDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()
        // When there is no return date, only the departure window is checked.
        return isDateWithinRange(
            departureFlexDateRangeStart,
            departureFlexDateRangeEnd,
            flightDate
        )
                && (currentEndDate == null || isDateWithinRange(
            currentEndDate!!.atStartOfDay(ZoneOffset.UTC)
                .minusDays(returnStartFlex.toLong()).toLocalDateTime(),
            currentEndDate!!.atStartOfDay(ZoneOffset.UTC)
                .plusDays(returnEndFlex.toLong() + redEyeDaysCount).toLocalDateTime(),
            flightDetails.legs.last().lastSegment.arrivalDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()
        ))
    }

    /**
     * Example: searched return 20 June with a last leg arriving 21 June and
     * daysBetweenDepartureArrival 1 gives a range of 20 to 21 June, so the arrival matches. The
     * departure day must still match exactly.
     */
    private fun isSameSearchWithRedEyeFlight(
        flightDetails: TransitDetails
    ): Boolean {
        val startDate = currentStartDate.atStartOfDay(ZoneOffset.UTC)
        return startDate == flightDetails.startTime?.toLocalDate()?.atStartOfDay(ZoneOffset.UTC)
                && isDateWithinRange(
            currentEndDate!!.atStartOfDay(ZoneOffset.UTC).toLocalDateTime(),
            currentEndDate!!.atStartOfDay(ZoneOffset.UTC)
                .plusDays(flightDetails.legs.last().daysBetweenDepartureArrival.toLong())
                .toLocalDateTime(),
            flightDetails.legs.last().lastSegment.arrivalDate.atStartOfDay(ZoneOffset.UTC).toLocalDateTime()
        )
    }

    /**
     * The tracking event is sent before navigation, whichever screen is chosen below.
     */
    private fun onRunSearchForGroup(context: Context, request: StreamingFlightSearchRequest) {
        vestigoTracker.trackTriggerSearchFromDrawer(
            vertical = currentVertical.trackingName,
            pageType = pageType,
            tripId = activeTripId
        )
        val intent = when {
            // if departure date is in the past, show front-door with pre-filled data
            request.departureDate.isBefore(LocalDate.now()) -> FlightSearchFormActivity.createIntentWithRequest(
                context,
                request
            )
            // if return date is present and before departure date, show front-door with pre-filled data
            request.returnDate?.isBefore(request.departureDate) == true -> {
                // Sends the user to the prefilled form, as for past departures, so the dates can
                // be corrected before searching.
                FlightSearchFormActivity.createIntentWithRequest(
                    context,
                    request
                )
            }
            // start results activity using searchRequest
            else -> Intent(
                context,
                StreamingFlightSearchResultsActivity::class.java
            ).putExtra(
                "StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST",
                request
            )
        }
        // Started with the caller's context, because the intent is built per click.
        context.startActivity(intent)
    }

    /**
     * Returns an empty list when the trip is null or has no unmatched saved flights, so no section
     * header appears.
     */
    private fun processTripSavedItems(
        tripState: TripState?,
        trip: TripDetails?
    ): List<AdapterItem> {
        // saved flights that do not match any result of the current search
        val watchedEvents: List<TransitDetails> = trip
            ?.eventDetails
            ?.filter { event -> event.isSavedEvent }
            ?.filterIsInstance<TransitDetails>()
            ?.filter {
                // Saved events that correspond to a shown result are dropped here, since the
                // search section already displays them.
                allResults.isEmpty() || !allResults.any { result ->
                    isSameSearch(result, it)
                }
            } ?: emptyList()

        // tripState may be null, in which case the mapper gets no price-update state for the
        // items.
        val items = itemsMapper.mapSavedItems(
            activeTripId,
            tripState,
            watchedEvents,
            interactionBundle,
            SearchVertical.FLIGHTS
        )

        return if (items.isNotEmpty()) {
            // The header count is the number of filtered events, not the number of mapped items.
            listOf(createOtherSearchSection(watchedEvents.size)) + items
        } else {
            emptyList()
        }
    }

    /**
     * Price state from a job that has not completed is replaced by null, so partial price updates
     * do not reach the saved items.
     */
    override fun loadTripSavedItems(details: TripDetails): List<AdapterItem> {
        val tripState = watchlistPriceUpdateLiveData.value?.getTripState(details.encodedTripId)
        return if (tripState?.isComplete == true) {
            processTripSavedItems(tripState, details)
        } else {
            processTripSavedItems(null, details)
        }
    }

    /**
     * Calls the base behaviour first, then recomputes the saved section from the latest watchlist
     * state.
     */
    override fun onLoadTripSavedItems() {
        super.onLoadTripSavedItems()
        reloadDrawer()
    }

    override fun onSearchUpdated(
        searchResultBundle: SearchResultBundle?,
        savedResponse: GetSavedResponse?
    ) {
        // Updates from other verticals, or while signed out, leave all stored search state
        // unchanged.
        if (searchResultBundle is SearchResultBundle.Flight &&
            userRepository.isSignedIn) {

            val request = searchResultBundle.request
            // These fields must be set before the saved section is recomputed, because
            // isSameSearch reads them.
            currentStartDate = request.departureDate
            currentEndDate = request.returnDate
            searchId = searchResultBundle.searchId
            allResults = searchResultBundle.pollResponse.rawResults
            this.request = request

            // A null saved response becomes an empty one, so no result is marked as saved rather
            // than the mapping failing.
            disposables.add(Single.just(savedResponse ?: GetSavedResponse.createEmptyResponse())
                .map {
                    // Only entries saved to the active trip mark a result as saved; saves in other
                    // trips are ignored.
                    val resultsSaved = it?.saved
                        ?.filter { saved -> saved.encodedTripId == activeTripId }
                        ?.map { saved -> saved.resultId } ?: emptyList()

                    itemsMapper.mapSearchResultItems(
                        activeTripId,
                        searchResultBundle,
                        resultsSaved,
                        interactionBundle
                    )
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { searchResultItems ->
                        currentSearchLiveData.value = searchResultItems
                    },
                    { throwable ->
                        KayakLogger.crashlytics(
                            throwable
                        )
                    }
                ))
        }
    }

    /**
     * A null state yields an empty list instead of an error, which clears the saved section when
     * subscribed.
     */
    override fun onWatchlistPriceUpdateStateReceived(
        priceUpdateState: TripPriceUpdateState?
    ): Single<List<AdapterItem>> {
        return if (priceUpdateState == null) {
            Single.just(emptyList())
        } else {
            Single.fromCallable {
                // Unlike loadTripSavedItems, this passes the trip state on even if it is not
                // complete.
                val tripState = priceUpdateState.getTripState(activeTripId)
                // The trip is read from the local database inside the callable, so it runs on
                // whatever scheduler the subscriber chooses.
                val trip = tripsController
                    .tripsDetailsController
                    .tripDetailsDbDelegate.getTrip(activeTripId)?.trip
                processTripSavedItems(tripState, trip)
            }
        }
    }

    /**
     * Does nothing while the watchlist LiveData holds no value. Otherwise the database work runs
     * on io, and the result is posted to savedItemsLiveData.
     */
    override fun reloadDrawer() {
        watchlistPriceUpdateLiveData.value?.let {
            disposables.add(onWatchlistPriceUpdateStateReceived(it)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ list: List<AdapterItem> ->
                    savedItemsLiveData.postValue(list)
                }, { throwable: Throwable -> KayakLogger.crashlytics(throwable) }))
        }
    }

}
