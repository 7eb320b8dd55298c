/*
 * Backs the save-to-trips flow for search results: it decides which trip is active, builds the
 * trip-picker bottom sheet, and turns a tapped row into a save, a move of a saved event, or an
 * active-trip change. Callers set currentVertical and the search parameters, feed result ids
 * through onSearchResultUpdated, then call onSaveResultClicked or one of the change/move entry
 * points; showBottomSheet loads trip summaries into items, and each row's click leads back into
 * onTripSelected or onCreateTripSelected. The shared state (active and previous trip, current
 * result, currentSelectTripActionType) is read when results are emitted, so entry points set it
 * first. Outcomes leave through one-shot LiveData events, while the activeTripId setter keeps
 * onSavedItemsCountChanged in step with the active trip's saved events.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.image.transform.RoundedCornerTransformation
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.events.editing.TripEventRepository
import com.pelratra.android.trips.model.TripProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventSource
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.cart.TripCartService
import com.pelratra.android.trips.cars2.ActiveTripModel
import com.pelratra.android.trips.util.TripDateFormatter
import com.squareup.picasso.Transformation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rx.SchedulerProvider
import java.time.LocalDate

/**
 * In the code shown, disposable only ever holds the active-trip details subscription, because the
 * activeTripId setter clears it before adding a new one.
 */
class SaveToTripsViewModel(
    application: Application,
    private val applicationSettings: AppConfig,
    private val schedulers: SchedulerProvider,
    private val tripsController: TripsAdapterItemsProvider,
    private val tripsEventEditRepository: TripEventRepository,
    private val appConfig: ExtendedAppConfig,
    private val vestigoTracker: TripDrawerTracker,
    private val resizeServlet: ImageUrlResizer,
    private val userRepository: ProfileRepository,
    private val cartRepository: TripCartService,
    private val disposable: CompositeDisposable
) : BaseViewModel(application) {

    /**
     * Row of the trip picker; the same type serves both existing trips and the create-trip row,
     * which differ only in the values and click lambda passed in.
     */
    data class TripModel(
        val title: String,
        val subTitle: String? = null,
        val thumbnailUrl: String,
        val tripId: String,
        val thumbnailPlaceHolder: Int = R.drawable.placeholder,
        val transformation: Transformation,
        val isDividerHidden: Boolean = false,
        val clickAction: (tripId: String, tripName: String) -> Unit
    ) : AdapterItem {

        /**
         * Computed once at construction, so it reflects the subtitle the row was built with; the
         * create-trip row passes null and gets false.
         */
        val isSubtitleAvailable = !subTitle.isNullOrEmpty()

        fun onItemClicked() {
            // The row's own id and title are handed to the lambda, so toTripModel's lambda
            // receives the trip that was tapped without capturing it separately.
            clickAction.invoke(tripId, title)
        }

        override fun getBindingGenerator(): BindingGenerator =
            BindingGenerator(R.layout.save_to_trips_select_trip_dialog_item, 38)
    }

    /**
     * Shown as the only list item when loading summaries fails; showBottomSheet supplies a retry
     * lambda that reloads without showing the sheet again.
     */
    class SelectTripErrorItem(private val retryAction: () -> Unit) : AdapterItem {

        fun onRetryClicked() {
            retryAction.invoke()
        }

        override fun getBindingGenerator(): BindingGenerator =
            BindingGenerator(R.layout.save_to_trips_select_trip_error_loading_items, 38)
    }

    data class SelectTripLoadingItem(val labelText: Int, val labelColor: Int) :
        AdapterItem {
        override fun getBindingGenerator(): BindingGenerator =
            BindingGenerator(R.layout.save_to_trips_select_trip_loading_items, 38)
    }

    /**
     * Passed into every ActiveTripModel so the bottom bar can open the saved-events drawer through
     * this view model's one-shot event.
     */
    private val openSavedEventsDrawerAction: () -> Unit = {
        openSavedEventsDrawer.call()
    }

    /**
     * Reads activeTripId when invoked, not when the ActiveTripModel was built, so it always opens
     * whichever trip is active at tap time; with no active trip it does nothing.
     */
    private val openTripDetailsAction: () -> Unit = {
        if (activeTripId.isNotEmpty()) {
            tripsController.tripsDetailsController.getTripDetails(activeTripId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { openTripDetails.setValue(it.trip) },
                    { KayakLogger.crashlytics(it) })
        }
    }

    /**
     * Rows for the picker sheet: a single loading item, a single error item, or the create-trip
     * row followed by upcoming trips.
     */
    val items = MutableLiveData<List<AdapterItem>>()

    /**
     * Latest visible results and their date range; one of the two sources of onActiveTripSelected.
     */
    private val resultsId = MutableLiveData<ResultsData>()

    /**
     * Starts as an empty response so the mediator never sees null from this source and non-hotel
     * lookups have a list to filter.
     */
    val savedResponse = MutableLiveData<GetSavedResponse>(GetSavedResponse.createEmptyResponse())
    val closeAction = OneShotLiveData<Unit>()

    /**
     * Carries the position of the result whose save was cancelled, which may be null.
     */
    val onSelectTripCancelledAction = OneShotLiveData<Int?>()

    /**
     * Adds bottom padding from gap_xx_large to the picker list.
     */
    val listDecorations = listOf(
        (SpacingItemDecoration(
            paddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_xx_large)
        ))
    )

    val openSavedEventsDrawer = OneShotLiveData<Unit>()
    val openTripDetails = OneShotLiveData<TripDetails>()
    val savedErrorAction = OneShotLiveData<Unit>()
    val showBottomSheetAction = OneShotLiveData<Unit>()
    val onTripSelectedAction = OneShotLiveData<SelectTripResult>()
    val onActiveTripChanged = OneShotLiveData<SelectTripResult>()


    /**
     * Recomputes the active trip whenever either the visible results or the saved response change,
     * passing the latest value of the other source (which may be null for resultsId).
     */
    val onActiveTripSelected = MediatorLiveData<Pair<String, String>>().apply {
        addSource(resultsId) {
            calculateSelectedTripId(it, savedResponse.value)
        }
        addSource(savedResponse) {
            calculateSelectedTripId(resultsId.value, it)
        }
    }

    /**
     * Starts with a count of zero; later updates come from the activeTripId setter, event moves
     * and create-trip selections.
     */
    val onSavedItemsCountChanged = MutableLiveData<ActiveTripModel>(createActiveTripModel(0))

    /**
     * Only forwarded to tracking calls.
     */
    var pageType = "unknown"
    /**
     * Result ids saved to a trip in this session; a set, so saving the same result twice counts
     * once in shouldShowChangeAction.
     */
    private val resultIdsStack = mutableSetOf<String>()

    private var destinationName = ""
    private var startTimestamp: Long = LocalDate.now().toEpochDay()
    private var endTimestamp: Long? = LocalDate.now().toEpochDay()
    /**
     * The current result's search id, result id and position are copied into every
     * SelectTripResult, so onSaveResultClicked must set them before a selection is made.
     */
    private var currentSearchId: String = ""
    private var currentResultId: String = ""
    private var currentResultPosition: Int? = null
    /**
     * Set only by onChangeActiveTripClicked; while both are non-empty, picking a trip moves the
     * saved event out of this trip instead of saving anew.
     */
    private var previousTripId: String? = null
    private var previousTripName: String? = null

    private var activeTripName: String = ""

    /**
     * Each assignment, including to an empty id, cancels the previous details subscription and
     * starts observing the new trip, so active-trip name and saved-item count follow the database.
     */
    var activeTripId: String = ""
        private set(value) {
            // The field must be set before the flowable is built, because getTripDetailsFlowable
            // reads activeTripId.
            field = value
            disposable.clear()
            disposable.add(
                tripsController.tripsDetailsController.getTripDetailsFlowable(activeTripId)
                    .filter { it.trip != null }
                    .map { it.trip }
                    .doOnNext {
                        activeTripName = it.tripName ?: ""
                        // Counts only saved events that belong to the current vertical, or to the
                        // cart when the cart flag is on; e.g. a trip with two saved hotels and one
                        // saved flight reports 2 on the hotels vertical.
                        val savedEventsCount = it.eventDetails
                            ?.count { event ->
                                event.isSavedEvent && isSavedEventForVertical(currentVertical, event)
                            } ?: 0

                        // postValue is used because this runs on the io scheduler, not the main
                        // thread.
                        onSavedItemsCountChanged.postValue(createActiveTripModel(savedEventsCount))
                    }
                    .subscribeOn(schedulers.io())
                    .subscribe({ Rx3Utils.doNothingWith(it) }, Rx3Utils.rx3LogExceptions())
            )
        }

    /**
     * Chooses what a trip pick means; each completed pick resets it to
     * SAVE_TO_TRIPS_TRIP_SELECTED.
     */
    private var currentSelectTripActionType: SaveToTripsActionType =
        SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
    /**
     * Set by checkAndSetActiveTripId; lets calculateTripIdAndName keep the current active trip
     * when no visible result is saved.
     */
    private var isActiveTripValid = false

    data class SelectTripResult(
        val searchId: String,
        val resultId: String,
        val resultPosition: Int?,
        val tripId: String?,
        val tripName: String,
        val actionType: SaveToTripsActionType
    )

    data class ResultsData(val resultIds: List<String>, val from: LocalDate, val to: LocalDate?)

    private fun calculateSelectedTripId(
        resultsData: ResultsData?,
        savedResponse: GetSavedResponse?
    ) {
        // Feature flag off
        if (!applicationSettings.isPwCCartEnabled) {
            // Without results there is nothing to match saved items against, so the flag-off path
            // waits for resultsData.
            if (resultsData == null) return
            // If the current active trip is still upcoming it is kept as is; only otherwise is the
            // trip inferred from saved results. Any error resolves to an empty pair.
            tripsController.tripsSummariesController.upcomingTripsSummaries
                .map { summaries ->
                    summaries.any { it.encodedTripId == activeTripId }
                }
                .flatMapSingle { containsActiveTrip ->
                    if (containsActiveTrip) {
                        Single.just(Pair(activeTripId, activeTripName))
                    } else {
                        calculateTripIdAndName(resultsData, savedResponse)
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { activeIdAndName -> onActiveTripSelected.value = activeIdAndName },
                    { onActiveTripSelected.value = Pair("", "") }
                )
        } else {
            // Feature flag on
            if (onActiveTripSelected.value != null) return

            // With the cart flag on, the active trip is the active cart's trip, looked up once:
            // the early return above skips later calls once the mediator holds a value, including
            // an empty pair from a failed lookup.
            cartRepository.findActiveCart()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        // Assigning activeTripId here also restarts the details subscription in
                        // its setter.
                        activeTripId = it.encodedTripId
                        activeTripName = it.tripName.orEmpty()
                        onActiveTripSelected.value = Pair(it.encodedTripId, it.tripName.orEmpty())
                    },
                    {
                        onActiveTripSelected.value = Pair("", "")
                    },
                )
        }
    }

    private fun calculateTripIdAndName(
        resultsData: ResultsData,
        savedResponse: GetSavedResponse?
    ): Single<Pair<String, String>> {
        // Hotels load saved items for the results' date range; other verticals reuse the last
        // saved response, treating null as empty.
        val savedSingle =
            if (currentVertical == SearchVertical.HOTELS) {
                tripsController.getHotelSavedItems(resultsData.from, resultsData.to)
            } else {
                Single.just(savedResponse ?: GetSavedResponse.createEmptyResponse())
                    .map { it.saved }
            }
        // Among saved items whose result is currently visible, the most recently saved decides the
        // trip: e.g. results A and B saved at times 10 and 20 to trips X and Y give trip Y.
        return savedSingle.map { saved ->
            val activeSavedResult = saved
                ?.filter { resultsData.resultIds.contains(it.resultId) }
                ?.maxByOrNull { it.timeSaved }

            when {
                // No visible result is saved, so a validated active trip is kept; with no valid
                // trip the else branch yields an empty pair.
                activeSavedResult == null && isActiveTripValid -> Pair(
                    activeTripId,
                    activeTripName
                )

                activeSavedResult != null -> {
                    activeTripId = activeSavedResult.encodedTripId
                    activeTripName = activeSavedResult.tripName
                    Pair(activeTripId, activeTripName)
                }

                else -> Pair("", "")
            }
        }
    }

    /**
     * Assigning the empty id goes through the setter, so the details subscription is restarted for
     * it.
     */
    private fun clearTripIdAndName() {
        activeTripId = ""
        activeTripName = ""
        resultIdsStack.clear()
        onSavedItemsCountChanged.value = createActiveTripModel(0)
    }

    /**
     * The model snapshots activeTripId and activeTripName at call time; with the cart flag on the
     * numeric count is forced to 0 while the label still formats the real count.
     */
    private fun createActiveTripModel(count: Int) =
        ActiveTripModel(activeTripId, activeTripName,
            tripItemsCount = if (applicationSettings.isPwCCartEnabled) 0 else count,
            tripItemsLabel = context.getString(R.string.SHOPPING_CART_BOTTOM_BAR_ITEM_COUNT_LABEL, count),
            openDrawerAction = openSavedEventsDrawerAction,
            openTripDetailAction = openTripDetailsAction)

    /**
     * A trip counts as valid only if it is among upcoming trip summaries; a failed lookup is
     * treated as invalid, so callers always get exactly one of the two actions per emission.
     */
    private fun doOnValidTripId(
        tripId: String,
        notValidAction: () -> Unit,
        validAction: () -> Unit
    ) {
        tripsController.tripsSummariesController.upcomingTripsSummaries
            .map { summaries -> summaries.any { it.encodedTripId == tripId } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { containsActiveTrip ->
                    if (containsActiveTrip) {
                        validAction.invoke()
                    } else {
                        notValidAction.invoke()
                    }
                },
                {
                    notValidAction.invoke()
                }
            )
    }

    /**
     * The create-trip row has empty thumbnail url and trip id, a plus icon instead of the
     * placeholder, and a hidden divider; its click ignores the row values and uses the suggested
     * name.
     */
    private fun getCreateTripModel(suggestedTripName: String): TripModel {
        val tripName = context.getString(R.string.SAVE_TO_TRIPS_CREATE_TRIP, suggestedTripName)
        val cornerRadius =
            context.resources.getDimension(R.dimen.frontdoor_cheddar_recent_searches_image_radius)
        val transformation = RoundedCornerTransformation.createWithPixels(0, cornerRadius)

        return TripModel(
            tripName,
            null,
            "",
            "",
            R.drawable.ic_plus_black_bg_gray,
            transformation,
            true,
        ) { _, _ -> onCreateTripSelected(suggestedTripName) }
    }

    /**
     * Numbers the new trip after existing trips that share the autofill name: if that name is N
     * and trips named N and N 2 exist, the postfixes give 0 and 2, so the result is N 3. If no
     * trip name starts with N the max is -1 and N is returned unnumbered.
     */
    private fun getSuggestedTripName(tripSummaries: List<TripSummary>): String {
        val tripName = context.getString(R.string.TRIPS_EDITING_TRIP_NAME_AUTOFILL, destinationName)
        val count = tripSummaries
            .map(TripSummary::getTripName)
            .filter { it.startsWith(tripName) }
            .map {
                // An exact match counts as 0; a longer name counts as the digits the regex finds
                // right after N, or 0 when there are none or they do not parse.
                if (it.length != tripName.length) {
                    it
                        .substring(tripName.length)
                        .let { postfix ->
                            TRIP_NAME_COUNT_REGEX
                                .find(postfix)
                                ?.groupValues
                                ?.last()
                        }
                        ?.toIntOrNull() ?:0
                } else {
                    0
                }
            }
            .maxOrNull() ?: -1
        return tripName + (if (count < 0) "" else " ${count + 1}")
    }

    /**
     * Cart active-trip change; affects the title and sends the pick through onActiveTripChanged.
     */
    private fun isChangingActiveTrip() =
        currentSelectTripActionType == SaveToTripsActionType.CART_UPDATE_ACTIVE_TRIP

    private fun isMovingCartItems() =
        currentSelectTripActionType == SaveToTripsActionType.CART_MOVE_TRIPS

    /**
     * With the cart flag on, only cart-created events count, whatever the vertical; otherwise the
     * event's type must match the vertical, and packages or ground transportation throw instead of
     * returning.
     */
    private fun isSavedEventForVertical(
        vertical: SearchVertical,
        eventDetails: EventDetails
    ) =
        if (applicationSettings.isPwCCartEnabled) eventDetails.createdType == EventSource.CART
        else when (vertical) {

            SearchVertical.FLIGHTS -> eventDetails is TransitDetails
            SearchVertical.HOTELS -> eventDetails is HotelDetails
            SearchVertical.CARS -> eventDetails is CarRentalDetails
            SearchVertical.PACKAGES -> throw IllegalStateException("Packages vertical is not supported in " +
                    "Save to Trips feature")
            SearchVertical.GROUND_TRANSPORTATION -> throw IllegalStateException("Ground Transportation vertical is" +
                    " not supported in Save to Trips feature")
        }

    /**
     * Moves the saved event for currentResultId from previousTripId to activeTripId; -1 marks a
     * missing event and turns the chain into an error that is only logged.
     */
    private fun moveEvent() {
        tripsController.tripsDetailsController
            .getTripDetails(previousTripId)
            .map { tripDetails ->
                tripDetails?.trip?.eventDetails
                    ?.firstOrNull { it.resultId == currentResultId }
                    ?.tripEventId ?: -1
            }
            .flatMapCompletable {
                if (it != -1) {
                    // onEventMovedSuccessfully runs in doOnSuccess, upstream of observeOn(main),
                    // which is why it posts its LiveData update rather than setting it.
                    tripsEventEditRepository.moveTripEvent(previousTripId, it, activeTripId)
                        .doOnSuccess { response ->
                            onEventMovedSuccessfully(response)
                        }
                        .ignoreElement()
                } else {
                    Completable.error(RuntimeException("No event available that matches current resultId"))
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // Close is only sent while the sheet observes it, so a pick made without the sheet
                // shown does not leave a pending close.
                if (closeAction.hasActiveObservers()) {
                    closeAction.call()
                }
                onActiveTripChanged.value =
                    SelectTripResult(
                        currentSearchId,
                        currentResultId,
                        currentResultPosition,
                        activeTripId,
                        activeTripName,
                        currentSelectTripActionType
                    )
            }, { KayakLogger.crashlytics(it) })
    }

    /**
     * Like moveEvent, but the target is a new trip: the event id is read from the database on the
     * io scheduler, then summaries are refreshed so the new trip's name gets the next free number.
     */
    private fun moveEventToNewTrip() {
        Single.fromCallable {
            tripsController.tripsDetailsController.getTripDetailsDbDelegate().getTrip(previousTripId)
        }
            .map { response ->
                val event = response?.trip?.eventDetails?.firstOrNull { it.resultId == currentResultId }
                event?.tripEventId ?: -1
            }
            .flatMapCompletable { eventId ->
                if (eventId != -1) {
                    tripsController.tripsSummariesController
                        .refreshTripsSummaries()
                        .map { getSuggestedTripName(it) }
                        .flatMapCompletable { newTripName ->
                            tripsEventEditRepository.moveTripEvent(
                                previousTripId,
                                newTripName,
                                eventId
                            )
                                .doOnSuccess { response -> onEventMovedSuccessfully(response) }
                                .ignoreElement()
                        }
                } else {
                    Completable.error(RuntimeException("No event available that matches current resultId"))
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {
                if (closeAction.hasActiveObservers()) {
                    closeAction.call()
                }
                onActiveTripChanged.value =
                    SelectTripResult(
                        currentSearchId,
                        currentResultId,
                        currentResultPosition,
                        activeTripId,
                        activeTripName,
                        currentSelectTripActionType
                    )
            }, { KayakLogger.crashlytics(it) })
    }

    private fun onCreateTripSelected(suggestedTripName: String) {
        // Tracked before branching, so both the move and the plain create paths are recorded.
        vestigoTracker.trackCreateNewTripClicked(currentVertical.trackingName, pageType)

        if (currentSelectTripActionType == SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM &&
            !previousTripId.isNullOrEmpty() &&
            !previousTripName.isNullOrEmpty()) {
            moveEventToNewTrip()
        } else {
            // A null trip id tells the receiver to create a trip with the suggested name; the
            // bottom bar immediately shows one item since the new trip holds just this result.
            onTripSelectedAction.postValue(
                SelectTripResult(
                    currentSearchId,
                    currentResultId,
                    currentResultPosition,
                    null,
                    suggestedTripName,
                    currentSelectTripActionType
                )
            )
            onSavedItemsCountChanged.value = createActiveTripModel(1)
            closeAction.call()
        }
    }

    /**
     * Called once the backend returns the destination trip: clears the pending move, adopts the
     * new trip (keeping the old name if none is returned) and recounts its saved events from the
     * database.
     */
    private fun onEventMovedSuccessfully(response: TripEventMoveResponse) {
        previousTripId = ""
        previousTripName = ""
        activeTripId = response.newTrip.trip.encodedTripId
        activeTripName = response.newTrip.trip.tripName ?: activeTripName
        // An empty trip id skips the database lookup and reports zero items.
        val savedEventsCount = if (response.newTrip.trip.encodedTripId.isNotEmpty()) {
            val tripDetails =
                tripsController.tripsDetailsController
                    .tripDetailsDbDelegate
                    .getTrip(response.newTrip.trip.encodedTripId)
            tripDetails
                ?.trip
                ?.eventDetails
                ?.count { event ->
                    event.isSavedEvent && isSavedEventForVertical(currentVertical, event)
                } ?: 0
        } else {
            0
        }

        onSavedItemsCountChanged.postValue(createActiveTripModel(savedEventsCount))
    }

    /**
     * Assigning activeTripId first restarts the details subscription, and the results below read
     * the new values.
     */
    private fun onTripSelected(tripId: String, tripName: String) {
        activeTripId = tripId
        activeTripName = tripName
        vestigoTracker.trackAddToTripClicked(currentVertical.trackingName, pageType, tripId)

        if (isChangingActiveTrip()) {
            if (closeAction.hasActiveObservers()) {
                closeAction.call()
            }
            onActiveTripChanged.value =
                SelectTripResult(
                    currentSearchId,
                    currentResultId,
                    currentResultPosition,
                    activeTripId,
                    activeTripName, currentSelectTripActionType
                )
        } else {
            // A pending move takes priority: moveEvent emits onActiveTripChanged itself once the
            // move succeeds, so this branch returns without the save result.
            if (currentSelectTripActionType == SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM &&
                !previousTripId.isNullOrEmpty() &&
                !previousTripName.isNullOrEmpty()) {
                moveEvent()
                currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
                return
            }
            if (closeAction.hasActiveObservers()) {
                closeAction.call()
            }
            // Recorded before emitting so shouldShowChangeAction sees this save.
            resultIdsStack.add(currentResultId)
            onTripSelectedAction.value =
                SelectTripResult(
                    currentSearchId,
                    currentResultId,
                    currentResultPosition,
                    tripId,
                    tripName,
                    currentSelectTripActionType
                )
        }

        // Resets the mode so the next pick is a plain save unless an entry point sets another
        // type.
        currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
    }


    /**
     * Shows a loading row first; isRetrying suppresses the show event because the sheet is already
     * open when retrying from the error row.
     */
    private fun showBottomSheet(isRetrying: Boolean = false) {
        items.value = listOf(
            SelectTripLoadingItem(
                R.string.SAVE_TO_TRIPS_LOADING_TRIPS,
                R.color.loadingLayoutDefaultTextColor
            )
        )
        if (!isRetrying) {
            showBottomSheetAction.call()
        }
        tripsController.tripsSummariesController
            .refreshTripsSummaries()
            .map { summaries ->
                val suggestedTripName = getSuggestedTripName(summaries)
                val tripModels = summaries
                    .filter { it.isUpcoming }
                    .map(::toTripModel)
                val createTripModel = getCreateTripModel(suggestedTripName)
                vestigoTracker.trackSelectTripDrawerShown(
                    currentVertical.trackingName,
                    pageType,
                    tripModels.size
                )
                // The create-trip row is always first; tracking counts only the existing trips.
                listOf(createTripModel) + tripModels
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { items.value = it },
                {
                    KayakLogger.crashlytics(it)
                    items.value = listOf(SelectTripErrorItem {
                        showBottomSheet(true)
                    })
                }
            )
    }

    /**
     * Thumbnails are requested square at the recent-search image size; a missing resized url or
     * trip name becomes an empty string.
     */
    private fun toTripModel(tripSummary: TripSummary): TripModel {
        val thumbnailSize =
            context.resources.getDimensionPixelSize(R.dimen.frontdoor_cheddar_recent_searches_image_size)
        val destinationUrl = resizeServlet.getImageResizeUrl(
            tripSummary.destinationImagePath,
            thumbnailSize,
            thumbnailSize,
            true
        )

        return TripModel(
            tripSummary.tripName ?: "",
            TripDateFormatter.tripDates(tripSummary.startTimestamp, tripSummary.endTimestamp),
            destinationUrl ?: "",
            tripSummary.encodedTripId,
            R.drawable.placeholder,
            RoundedCornerTransformation.createWithDP(
                0,
                CARD_RADIUS_IN_DP
            ),
            false
        ) { tripId: String, tripName: String -> onTripSelected(tripId, tripName) }
    }

    /**
     * An empty or null id clears the active trip; otherwise the id is adopted only if it is among
     * upcoming trips, and a lookup error clears everything.
     */
    fun checkAndSetActiveTripId(activeTripId: String?) {
        if (!activeTripId.isNullOrEmpty()) {
            tripsController.tripsSummariesController.upcomingTripsSummaries
                .map { summaries ->
                    summaries.any { it.encodedTripId == activeTripId }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        isActiveTripValid = it
                        if (isActiveTripValid) {
                            // this is needed because the parameter shadows the property;
                            // assignment goes through the setter.
                            this.activeTripId = activeTripId
                        }
                    },
                    {
                        KayakLogger.crashlytics(it)
                        clearTripIdAndName()
                    })
        } else {
            clearTripIdAndName()
        }
    }

    /**
     * The title follows the mode set by the entry point, so it must be read after
     * onChangeCartActiveTrip or onMoveCartItemsToTrip.
     */
    fun getTitle() =
        if (isChangingActiveTrip()) context.getString(R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_CHANGE_TO_TITLE)
        else if (isMovingCartItems()) context.getString(R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_MOVE_ITEMS_TO_TITLE)
        else context.getString(R.string.SAVE_TO_TRIPS_SELECT_TRIP_DIALOG_TITLE)

    /**
     * Stashes the current trip as the move source and clears the active trip, so the next pick
     * moves the saved event and onCloseClicked can restore it.
     */
    fun onChangeActiveTripClicked() {
        currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_MOVE_ITEM
        previousTripId = activeTripId
        previousTripName = activeTripName

        activeTripId = ""
        activeTripName = ""

        vestigoTracker.trackChangeTripInSnackbarClicked(currentVertical.trackingName, pageType)
        showBottomSheet()
    }

    fun onChangeCartActiveTrip() {
        currentSelectTripActionType = SaveToTripsActionType.CART_UPDATE_ACTIVE_TRIP
        showBottomSheet()
    }

    /**
     * Cancelling restores the stashed trip when one exists, then clears the stash so a later pick
     * is not treated as a move.
     */
    fun onCloseClicked() {
        if (!previousTripId.isNullOrEmpty()) {
            activeTripId = previousTripId ?: ""
        }
        if (!previousTripName.isNullOrEmpty()) {
            activeTripName = previousTripName ?: ""
        }

        previousTripId = ""
        previousTripName = ""

        vestigoTracker.trackSelectTripDrawerClosedByUser(currentVertical.trackingName, pageType)
        onSelectTripCancelledAction.value = currentResultPosition
        closeAction.call()
    }

    /**
     * Unlike onCloseClicked, this clears the stash without restoring the previous active trip.
     */
    fun onDialogDismissed() {
        previousTripId = ""
        previousTripName = ""
    }

    fun onMoveCartItemsToTrip(){
        currentSelectTripActionType = SaveToTripsActionType.CART_MOVE_TRIPS
        showBottomSheet()
    }
    /**
     * With a valid upcoming active trip the result is saved straight to it without opening the
     * sheet; otherwise the picker is shown.
     */
    fun onSaveResultClicked(searchId: String, resultId: String, resultPosition: Int?) {
        currentSearchId = searchId
        currentResultId = resultId
        currentResultPosition = resultPosition
        vestigoTracker.trackSaveItemCardClicked()

        doOnValidTripId(
            activeTripId,
            { showBottomSheet() },
            {
                currentSelectTripActionType = SaveToTripsActionType.SAVE_TO_TRIPS_TRIP_SELECTED
                onTripSelected(activeTripId, activeTripName)
            }
        )
    }

    /**
     * Setting this triggers calculateSelectedTripId through the mediator.
     */
    fun onSearchResultUpdated(resultIds: List<String>, from: LocalDate, to: LocalDate?) {
        resultsId.value = ResultsData(resultIds, from, to)
    }

    fun onTripNameClicked() {
        vestigoTracker.trackTripNameInSnackbarClicked(currentVertical.trackingName, pageType)
    }

    /**
     * Removing the id can bring the count back to one or zero, which re-enables the change action.
     */
    fun onUnSaveResultClicked(resultId: String) {
        resultIdsStack.remove(resultId)
        vestigoTracker.trackRemoveItemCardClicked()
    }

    /**
     * activeTripId is left as is, so its details subscription keeps running; only the name and the
     * count shown are reset.
     */
    fun reset() {
        items.value = emptyList()
        destinationName = ""
        startTimestamp = LocalDate.now().toEpochDay()
        endTimestamp = LocalDate.now().toEpochDay()
        previousTripName = null
        previousTripId = null
        activeTripName = ""
        resultIdsStack.clear()
        onSavedItemsCountChanged.value = createActiveTripModel(0)
    }

    fun setSearchParamsForTrip(
        destinationName: String,
        destinationId: String?,
        startTimestamp: Long,
        endTimestamp: Long?
    ) {
        // Keeps the text before the first comma: "Paris, France" becomes "Paris", which feeds the
        // autofill trip name.
        this.destinationName = destinationName.replace(",.*$".toRegex(), "")
        this.startTimestamp = startTimestamp
        // A missing end falls back to the start, giving a one-day range.
        this.endTimestamp = endTimestamp ?: startTimestamp
    }

    /**
     * True when the feature flag is on, or while at most one result has been saved in this
     * session.
     */
    fun shouldShowChangeAction() =
        appConfig.Feature_Save_To_Trips_Change_Action() || resultIdsStack.size <= 1

    /**
     * Must be set before any tracking call, the picker, or the first activeTripId assignment,
     * since all of them read it.
     */
    lateinit var currentVertical: SearchVertical

    companion object {
        /**
         * Optional whitespace then optional digits, with the digits in the last group; it can
         * match an empty string, so the group is empty when no number follows.
         */
        private val TRIP_NAME_COUNT_REGEX = "[\\s]*(\\d+)?".toRegex()
        private const val CARD_RADIUS_IN_DP = 8
    }

}
