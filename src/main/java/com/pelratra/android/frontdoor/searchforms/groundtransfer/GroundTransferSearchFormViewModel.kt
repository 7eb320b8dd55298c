/*
 * Backs a ground transfer search form that holds a departure, a destination, a date and time, and
 * a traveler count, and turns them into a search request. At creation it fills these from the
 * stored submitted request or from fresh defaults, and a passed-in request overrides either
 * source. While a location field has focus, typed text goes through runSmarty to the
 * SmartyAdapter. A picked item comes back through onSmartyLocationItemClicked and is written into
 * whichever field has focus. Screen state goes out through MutableLiveData values and
 * OneShotLiveData commands. The focus flags and initialDestinationSelectionHandled decide between
 * edit mode (suggestion list shown) and view mode (form and search button shown), and whether the
 * close button collapses or closes.
 */
package com.pelratra.android.frontdoor.searchforms.groundtransfer

import android.app.Application
import android.content.Context
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.DateTimeUtils.getZonedDateTime
import com.pelratra.android.appbase.binding2.DateTimeUtils.realFormatTimeComponent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.Rx3Utils.RX3_DO_NOTHING
import com.pelratra.android.core.util.Rx3Utils.rx3LogExceptions
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.dateselector.DateSelectorUtils.secondOfDayFromLocalTime
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.groundtransfer.GroundTransferDateSelectorParameters
import com.pelratra.android.dateselector.groundtransfer.GroundTransferDateSelectorPresenter
import com.pelratra.android.frontdoor.base.getCloseIconTint
import com.pelratra.android.frontdoor.base.shouldResetSearchParams
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SearchBoxState
import com.pelratra.android.smarty.SmartyActivity.LoggingMode
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.SmartyClient
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams.Builder
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.params.GroundTransferSearchParamsStore
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.android.tracking.SmartyTracker
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Implements SearchBoxState so the SmartyAdapter built below can ask which field is focused and
 * what it holds. All Rx work is added to the injected CompositeDisposable, which is disposed in
 * onCleared.
 */
class GroundTransferSearchFormViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val locationController: LocationProvider,
    request: StreamingGroundTransportationSearchRequest?,
    private var autoFocusDestination: Boolean,
    private val defaultDeparture: GroundTransferSearchParams?,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val vestigoTrackingHelper: VestigoPickTracker,
    private val groundTransferParamsManager: GroundTransferSearchParamsStore,
) : BaseViewModel(app), SearchBoxState {

    private var activityInfo: VestigoActivityInfo? = null
    private var departure: GroundTransferSearchParams? = null
    /**
     * Lateinit and assigned in init by either resetSearchParams or restoreSearchParams.
     * updateDatesText, highlightErrors and onDatesClick read it, and a read before assignment
     * throws.
     */
    private lateinit var departureDate: LocalDate
    private lateinit var departureTime: LocalTime
    /**
     * Mirrors the view's focus, set by onDepartureFocusChange. departureLiveFocus is the value
     * pushed back to the view; the two can differ briefly, as in onSwapClick.
     */
    private var departureHasFocus = false
    private var departureHasChanged = false
    private var destination: GroundTransferSearchParams? = null
    private var destinationHasFocus = false
    private var destinationHasChanged = false
    private var viewLaidOut = false
    private var travelersCount = 0
    /**
     * The single in-flight suggestion query, kept so runSmarty can dispose it when newer text
     * arrives.
     */
    private var smartyDisposable: Disposable? = null
    /**
     * The two animated icons are swapped into closeIcon by switchToEditMode and switchToViewMode.
     * Each is tinted once here and tinted again by refreshCloseIconDrawable.
     */
    private val crossIconDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_back_to_cross_animated)?.apply {
        setTint(getCloseIconTint(context))
    }
    private val backIconDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)?.apply {
        setTint(getCloseIconTint(context))
    }

    internal val openDatePickerCommand = OneShotLiveData<GroundTransferDateSelectorPresenter>()
    val openSearchOptionsCommand = OneShotLiveData<GroundTransportationPTCDelegate>()
    val closeCommand = OneShotLiveData<Unit>()
    val startSearchCommand = OneShotLiveData<StreamingGroundTransportationSearchRequest>()
    val showKeyboardCommand = OneShotLiveData<Unit>()

    /**
     * Starts as the back icon, matching view mode. The mode switches compare against this value so
     * the animation only runs when the icon actually changes.
     */
    val closeIcon = MutableLiveData(backIconDrawable)
    val paramsVisible = MutableLiveData(false)
    val startSearchButtonVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val smartyVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val scrollToTop = MutableLiveData(false)

    val departureLiveFocus = MutableLiveData(false)
    val destinationLiveFocus = MutableLiveData(false)

    val departureIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val departureTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val departureHintTextColor = MutableLiveData(R.color.brand_text_hint)
    val destinationIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val travelersIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val destinationTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val destinationHintTextColor = MutableLiveData(R.color.brand_text_hint)
    val datesIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val datesTextColor = MutableLiveData(R.color.cheddar_search_field_text)

    val departureHint = MutableLiveData(DEPARTURE_HINT)
    val destinationHint = MutableLiveData(DESTINATION_HINT)
    val datesText = MutableLiveData("")
    val timeText = MutableLiveData("")
    val searchOptionsText = MutableLiveData("")
    val departureText = MutableLiveData("")
    val destinationText = MutableLiveData("")

    /**
     * Two separate recent-location stores, one per field, so each field lists its own recent
     * picks.
     */
    private val smartyController = SmartyClient(SmartyVertical.GROUND_TRANSFER)
    private val departureRecentItemsManager = RecentLocationsStore(context, SmartyVertical.GROUND_TRANSFER)
    private val destinationRecentItemsManager = RecentLocationsStore(context, SmartyVertical.GROUND_TRANSFER)
    val smartyAdapter = SmartyAdapter(this)
    /**
     * Formats departureDate from a localized pattern resource, for the datesText shown on the
     * form.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    /**
     * Becomes true once a destination has been settled: restored from storage, given in a request,
     * picked, or already present when a departure is picked. While false, focusing a field does
     * not enter full edit mode and the close button closes the screen instead of collapsing.
     */
    private var initialDestinationSelectionHandled = false

    /**
     * Both branches assign departureDate and departureTime before the text updates at the end need
     * them. A restored form skips destination autofocus because it already has values.
     */
    init {
        if (shouldResetSearchParams(context)) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusDestination = false
            initialDestinationSelectionHandled = true
        }
        // With autofocus pending, the form and button stay hidden so the screen opens straight
        // into destination entry.
        if (!autoFocusDestination) {
            paramsVisible.value = true
            startSearchButtonVisible.value = true
        }
        // A request given to the constructor wins over reset or restored values. readRequest runs
        // after the branch above, so its update calls overwrite those fields.
        request?.let {
            initialDestinationSelectionHandled = true
            readRequest(it)
        }
        updateDatesText()
        updateSearchOptionsText()
    }

    /**
     * Hides the keyboard only if the other field has not taken focus, so moving focus between
     * fields keeps it open.
     */
    private fun clearDepartureFocus() {
        departureHasFocus = false
        departureLiveFocus.value = false
        if (!destinationHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false
        if (!departureHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    private fun hasFocus(): Boolean {
        return departureHasFocus || destinationHasFocus
    }

    /**
     * Resets every field to its normal colours and hides the error banner. It is called on any new
     * interaction: focus, date, options or pick.
     */
    private fun hideErrors() {
        errorVisible.setValue(false)
        departureIconColor.setValue(R.color.foreground_input_placeholder)
        departureTextColor.setValue(R.color.cheddar_search_field_text)
        departureHintTextColor.setValue(R.color.brand_text_hint)
        destinationIconColor.setValue(R.color.foreground_input_placeholder)
        destinationTextColor.setValue(R.color.cheddar_search_field_text)
        destinationHintTextColor.setValue(R.color.brand_text_hint)
        datesIconColor.setValue(R.color.foreground_input_placeholder)
        datesTextColor.setValue(R.color.cheddar_search_field_text)
    }

    /**
     * Colours each failing field and returns true if any check fails. departure == destination
     * also holds when both are null, so an empty form fails both the null checks and this one. A
     * zero traveler count changes no colour and shows only through the returned flag.
     */
    private fun highlightErrors(): Boolean {
        var hasErrors = false
        if (departure == null) {
            departureIconColor.setValue(R.color.search_form_error)
            departureTextColor.setValue(R.color.search_form_error)
            departureHintTextColor.setValue(R.color.search_form_error)
            hasErrors = true
        }
        if (destination == null) {
            destinationIconColor.setValue(R.color.search_form_error)
            destinationTextColor.setValue(R.color.search_form_error)
            destinationHintTextColor.setValue(R.color.search_form_error)
            hasErrors = true
        }
        if (departureDate.isBefore(LocalDate.now())) {
            datesIconColor.setValue(R.color.search_form_error)
            datesTextColor.setValue(R.color.search_form_error)
            hasErrors = true
        }
        if (departure == destination) {
            destinationIconColor.setValue(R.color.search_form_error)
            destinationTextColor.setValue(R.color.search_form_error)
            destinationHintTextColor.setValue(R.color.search_form_error)
            hasErrors = true
        }
        if (travelersCount == 0) {
            hasErrors = true
        }
        return hasErrors
    }

    /**
     * Goes through the same update methods as user input, so focus and suggestion visibility are
     * updated too. Destination is set after departure, so updateDeparture sees the old
     * destination.
     */
    private fun readRequest(request: StreamingGroundTransportationSearchRequest) {
        updateDeparture(request.departure)
        updateDestination(request.destination)
        updateDates(Pair(request.departureDate, request.departureTime))
        updateSearchOptions(request.travelers)
    }

    /**
     * Defaults to the next full hour at the departure's time zone. Example: at 14:23 it adds 60 −
     * 23 = 37 minutes, giving 15:00 with seconds left as they are. One traveler is the starting
     * count.
     */
    private fun resetSearchParams() {
        val zonedDateTime = getZonedDateTime(departure?.timeZoneId).toLocalDateTime()
        departureDate = zonedDateTime.toLocalDate()
        departureTime = zonedDateTime.toLocalTime().plusMinutes(ONE_HOUR_IN_MINUTES - zonedDateTime.minute)
        travelersCount = 1
        defaultDeparture?.let {
            departure = it
            updateDepartureField()
        }
    }

    private fun runSmarty(query: String, isOrigin: Boolean) {
        // Disposes the previous query first so its late results can't overwrite those of the
        // newer text. An empty query clears the results without sending a request.
        smartyDisposable?.dispose()
        // On a failure, doOnError picks the adapter state: a network error if the device is
        // offline, otherwise an empty list. onErrorComplete then ends the stream quietly, so the
        // subscribe error handler only sees failures after that point.
        if (query.isNotEmpty()) {
            smartyDisposable = smartyController.startRequest(query, null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnError {
                    if (deviceIsOffline()) {
                        smartyAdapter.showNetworkError()
                    } else {
                        smartyAdapter.setSearchResults(null)
                    }
                }
                .onErrorComplete()
                .map { smartyResults -> smartyResults.filter { result -> SmartyVertical.GROUND_TRANSFER.supportsSmartyResult(result) } }
                .subscribe({ results ->
                    smartyVisible.value = true
                    // Only results that the GROUND_TRANSFER vertical supports reach the adapter.
                    // Any reply also makes the suggestion list visible.
                    smartyAdapter.setSearchResults(results)
                }, rx3LogExceptions())
            // Also tracked by the shared composite, so onCleared stops a query still in flight.
            disposables.add(smartyDisposable!!)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    private fun setDepartureText(departureText: String) {
        this.departureText.value = departureText
    }

    private fun setDestinationText(destinationText: String) {
        this.destinationText.value = destinationText
    }

    /**
     * Departure offers the current-location item, resolved at once. Destination hides it in
     * setupAdapterForDestination. Both clear earlier results so the last field's suggestions are
     * not left showing.
     */
    private fun setupAdapterForDeparture() {
        smartyAdapter.setRecentSelections(departureRecentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
    }

    private fun setupAdapterForDestination() {
        smartyAdapter.setRecentSelections(destinationRecentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
    }

    /**
     * Edit mode hides the form and search button so the suggestion list takes the screen.
     */
    private fun switchToEditMode() {
        paramsVisible.value = false
        startSearchButtonVisible.value = false
        if (closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    private fun switchToViewMode() {
        paramsVisible.value = true
        startSearchButtonVisible.value = true
        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * Date uses the localized weekday pattern; the time is formatted separately through
     * realFormatTimeComponent.
     */
    private fun updateDatesText() {
        datesText.value = dateTimeFormatter.format(departureDate)
        timeText.value = realFormatTimeComponent(context, departureTime)
    }

    /**
     * After a departure pick, focus moves to the destination if it is still empty. Otherwise the
     * suggestion list is hidden and the destination counts as handled.
     */
    private fun updateDeparture(newDeparture: GroundTransferSearchParams?) {
        this.departure = newDeparture
        clearDepartureFocus()
        updateDepartureField()
        if (this.destination == null) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
        } else {
            updateSmartyVisibility()
            initialDestinationSelectionHandled = true
        }
    }

    /**
     * Shows the chosen location's cheddarSearchFormName, or an empty field when nothing is chosen.
     */
    private fun updateDepartureField() {
        val departureName = departure?.cheddarSearchFormName
        setDepartureText(departureName ?: "")
    }

    private fun updateDestination(newDestination: GroundTransferSearchParams?) {
        this.destination = newDestination
        clearDestinationFocus()
        updateDestinationField()
        updateSmartyVisibility()
    }

    private fun updateDestinationField() {
        val destinationName = destination?.cheddarSearchFormName
        setDestinationText(destinationName ?: "")
    }

    private fun updateSearchOptionsText() {
        searchOptionsText.value = getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, travelersCount)
    }

    /**
     * The list shows while either field has focus. Callers must update the focus flags before
     * calling this.
     */
    private fun updateSmartyVisibility() {
        smartyVisible.value = departureHasFocus || destinationHasFocus
    }

    /**
     * Drops focus from both fields and hides the suggestion list, without changing any chosen
     * location.
     */
    fun collapse() {
        if (departureHasFocus) {
            clearDepartureFocus()
        }
        if (destinationHasFocus) {
            clearDestinationFocus()
        }
        updateSmartyVisibility()
    }

    /**
     * Hides the list and shows progress, then takes the first nearby airport for the fast location
     * fix. It feeds that airport in as if picked, so it fills whichever field has focus. The
     * nearby-airport lookup runs on the io scheduler; handlers run on main.
     */
    fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true
        disposables.add(
            locationController.getFastLocationCoordinates()
                .observeOn(schedulers.io())
                .flatMapSingle { (latitude, longitude) -> nearbyAirportsRepository.listNearbyAirports(latitude, longitude, true) }
                .filter { airports -> airports.isNotEmpty() }
                .map { airports -> airports.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { airport ->
                        progressVisible.value = false
                        onSmartyLocationItemClicked(SmartyResultAirport(context, airport), LoggingMode.CURRENT_LOCATION)
                    },
                    {
                        progressVisible.value = false
                        smartyVisible.value = true
                    },
                    {
                        progressVisible.value = false
                        smartyVisible.value = true
                    },
                ),
        )
    }

    fun generateActivityInfo(context: Context) {
        activityInfo = vestigoTrackingHelper.generateActivityInfo(context)
    }

    override val currentLocationConfig: CurrentLocationConfig
        get() = CurrentLocationConfig.HIDDEN

    /**
     * Returns the focused field's text only when it is not empty; otherwise an empty string.
     */
    override fun getTextInSearchBox(): String {
        if (hasTextInSearchBox()) {
            if (departureHasFocus) {
                return departureText.value ?: ""
            } else if (destinationHasFocus) {
                return destinationText.value ?: ""
            }
        }
        return ""
    }

    override fun getOriginCityNameForPopularResults(): String? {
        return null
    }

    /**
     * True only for the focused field, so text left in an unfocused field does not count.
     * onSmartyLocationItemClicked uses this to tell typed searches from recent picks.
     */
    override fun hasTextInSearchBox(): Boolean {
        return (departureHasFocus && departureText.value?.isNotEmpty() == true) ||
            (destinationHasFocus && destinationText.value?.isNotEmpty() == true)
    }

    override val isFlightStyle: Boolean
        get() = false

    override val isHideMulticityHistory: Boolean
        get() = false

    /**
     * Disposing the composite stops the suggestion query, location lookup and any other
     * subscription added to it.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Collapses back to view mode only once a destination is settled. Before that, for example
     * during the first autofocused destination entry, close leaves the screen.
     */
    fun onCloseClick() {
        if (hasFocus() && initialDestinationSelectionHandled) {
            collapse()
            switchToViewMode()
        } else {
            closeCommand.call()
        }
    }

    /**
     * Turns the current date into epoch millis and the time into a second of day for the picker.
     * Example: 15:00 becomes 54000 seconds.
     */
    fun onDatesClick() {
        hideErrors()
        val startDateEpochMillis = departureDate.epochMillisFromLocalDate()
        val currentSelectedTimeInSeconds = secondOfDayFromLocalTime(departureTime)
        // the second parameter keeps its default value
        val dateSelectorParameters =
            GroundTransferDateSelectorParameters(startDateEpochMillis, startTimeSeconds = currentSelectedTimeInSeconds.toLong())
        openDatePickerCommand.value = GroundTransferDateSelectorPresenter(dateSelectorParameters)
    }

    /**
     * The viewLaidOut flag makes the autofocus work run only on the first layout pass, even though
     * the listener fires on every later layout change.
     */
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (!viewLaidOut) {
                viewLaidOut = true
                if (autoFocusDestination) {
                    // postValue is used because the value is set from a layout callback and is
                    // applied on the main thread later.
                    destinationLiveFocus.postValue(true)
                    Completable.fromAction { showKeyboardCommand.call() }
                        .delay(600, TimeUnit.MILLISECONDS)
                        .subscribe(RX3_DO_NOTHING, rx3LogExceptions())
                }
            }
        }
    }

    fun onSearchOptionClick() {
        hideErrors()
        // Hands the current count to the options delegate. The result comes back through
        // updateSearchOptions.
        openSearchOptionsCommand.value = GroundTransportationPTCDelegate(travelersCount)
    }

    /**
     * List-item picks are tracked as search results when the focused field has text, otherwise as
     * previous locations. Current-location picks are not tracked here.
     */
    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: LoggingMode) {
        if (loggingMode == LoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected()
            } else {
                SmartyTracker.onPreviousLocationSelected()
            }
        }
        // The departure branch returns to view mode only if a destination already exists;
        // otherwise updateDeparture moves focus to the destination. The else branch takes every
        // other case, including when neither field has focus.
        if (departureHasFocus) {
            updateDeparture(Builder.buildFrom(smartyLocation))
            departureRecentItemsManager.saveRecentLocation(smartyLocation)
            if (destination != null) {
                switchToViewMode()
            }
            hideErrors()
        } else {
            initialDestinationSelectionHandled = true
            updateDestination(Builder.buildFrom(smartyLocation))
            destinationRecentItemsManager.saveRecentLocation(smartyLocation)
            switchToViewMode()
            hideErrors()
        }
    }

    /**
     * Ignores changes from a field that lacks focus, so text written into an unfocused field, as
     * the update*Field methods do, starts no query. The focused field's text is stored before the
     * query so the SearchBoxState methods see it.
     */
    fun onSmartyTextChange(query: String, isDeparture: Boolean) {
        if ((isDeparture && departureHasFocus) || (!isDeparture && destinationHasFocus)) {
            if (isDeparture) {
                setDepartureText(query)
            } else {
                setDestinationText(query)
            }
            runSmarty(query, isDeparture)
        }
    }

    /**
     * If highlightErrors returns false, departure and destination are both non-null, which the
     * non-null assertions below rely on. Parameters are stored on the io scheduler without
     * waiting, and the search starts at once.
     */
    fun onStartSearchClick() {
        if (highlightErrors()) {
            errorVisible.value = true
        } else {
            val request = StreamingGroundTransportationSearchRequest(
                departure!!,
                destination!!,
                departureDate,
                departureTime,
                travelersCount,
            )
            groundTransferParamsManager.storeSubmittedSearchParams(request)
                .subscribeOn(schedulers.io())
                .subscribe({}, rx3LogExceptions())
            startSearchCommand.value = request
        }
    }

    /**
     * Swaps the two locations and moves focus to the other field. This keeps the user editing the
     * same value in its new position.
     */
    fun onSwapClick() {
        val newDestination = departure
        departure = destination
        destination = newDestination
        updateDepartureField()
        updateDestinationField()
        if (departureHasFocus) {
            departureHasFocus = false
            destinationLiveFocus.value = true
        } else if (destinationHasFocus) {
            destinationHasFocus = false
            departureLiveFocus.value = true
        }
    }

    fun refreshCloseIconDrawable() {
        val tint = getCloseIconTint(context)
        crossIconDrawable?.setTint(tint)
        backIconDrawable?.setTint(tint)
    }

    /**
     * A stored departure time that is missing or already past is replaced with today and the next
     * full hour. Example: at 09:40 that is 10:00, seconds kept. Travelers default to 1 when
     * nothing is stored.
     */
    fun restoreSearchParams() {
        val savedDateTime = SearchParamsStorage.getGroundTransferDepartureDateTime(
            context,
            SUBMITTED_REQUEST,
            LocalDateTime.now(),
        )
        if (savedDateTime == null || savedDateTime.isBefore(LocalDateTime.now())) {
            departureDate = LocalDate.now()
            val nowTime = LocalTime.now()
            departureTime = nowTime.plusMinutes(ONE_HOUR_IN_MINUTES - nowTime.minute)
        } else {
            departureDate = savedDateTime.toLocalDate()
            departureTime = savedDateTime.toLocalTime()
        }
        departure = SearchParamsStorage.getGroundTransportationDeparture(context, SUBMITTED_REQUEST, null)
        destination = SearchParamsStorage.getGroundTransportationDestination(context, SUBMITTED_REQUEST, null)
        travelersCount = SearchParamsStorage.getGroundTransportationTravelers(context, SUBMITTED_REQUEST, 1)
        updateDepartureField()
        updateDestinationField()
        updateDatesText()
        updateSearchOptionsText()
    }

    /**
     * Takes the date picker's result as an android.util.Pair: first is the date, second the time.
     */
    fun updateDates(dateTimePair: Pair<LocalDate, LocalTime>) {
        departureDate = dateTimePair.first
        departureTime = dateTimePair.second
        updateDatesText()
        hideErrors()
    }

    fun updateSearchOptions(travelersNumber: Int) {
        travelersCount = travelersNumber
        updateSearchOptionsText()
    }

    override fun shouldUpsellSearchHistory(): Boolean {
        return false
    }

    /**
     * Returns false so the touch is not consumed and the list still scrolls. The keyboard is only
     * hidden on down and move.
     */
    val onListTouchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            hideKeyboardCommand.call()
        }
        false
    }

    /**
     * On focus, the field is emptied so the user types a fresh query and the adapter switches to
     * departure suggestions. On blur, the chosen name is restored. Until a destination is settled,
     * only the search button is hidden instead of entering full edit mode.
     */
    val onDepartureFocusChange = View.OnFocusChangeListener { _, hasFocus: Boolean ->
        departureHasFocus = hasFocus
        departureHint.value = if (departureHasFocus) {
            DEPARTURE_HINT_FOCUSED
        } else {
            DEPARTURE_HINT
        }
        updateSmartyVisibility()
        hideErrors()
        if (hasFocus) {
            departureHasChanged = false
            setDepartureText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            } else {
                startSearchButtonVisible.value = false
            }
            scrollToTop.value = true
            setupAdapterForDeparture()
        } else {
            updateDepartureField()
        }
    }

    /**
     * Same steps as the departure listener, but before a destination is settled it leaves the form
     * as it is. The adapter is set up without the current-location item.
     */
    val onDestinationFocusChange = View.OnFocusChangeListener { _, hasFocus: Boolean ->
        destinationHasFocus = hasFocus
        destinationHint.value = if (destinationHasFocus) {
            DESTINATION_HINT_FOCUSED
        } else {
            DESTINATION_HINT
        }
        updateSmartyVisibility()
        hideErrors()
        if (hasFocus) {
            destinationHasChanged = false
            setDestinationText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            }
            scrollToTop.value = true
            setupAdapterForDestination()
        } else {
            updateDestinationField()
        }
    }

    /**
     * Both focused hints use the same string resource. ONE_HOUR_IN_MINUTES is the base for
     * rounding up to the next full hour.
     */
    companion object {
        private val DEPARTURE_HINT = R.string.GT_SMARTY_HINT_SEARCH_DEPARTURE
        private val DEPARTURE_HINT_FOCUSED = R.string.GT_SMARTY_HINT_SEARCH_FOCUSED
        private val DESTINATION_HINT = R.string.GT_SMARTY_HINT_SEARCH_DESTINATION
        private val DESTINATION_HINT_FOCUSED = R.string.GT_SMARTY_HINT_SEARCH_FOCUSED
        private const val ONE_HOUR_IN_MINUTES = 60L
    }
}
