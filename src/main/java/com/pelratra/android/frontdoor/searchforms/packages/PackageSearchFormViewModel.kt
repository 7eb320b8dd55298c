/*
 * Drives the package search form: it holds the origin, destination, dates and traveler counts,
 * publishes them as LiveData for the view, and emits commands to open the date picker or traveler
 * options, close the screen or start a search. At construction it either resets to defaults (start
 * two weeks from today, seven nights, two adults) or restores the last submitted request, and then
 * applies any request passed in on top. Focusing a location field switches the form into edit
 * mode, where the suggestion list shows and the params are hidden. Typed text goes through
 * runSmarty to a suggestion client. A picked suggestion, the current location or a history item
 * fills the field and may move focus on to the destination. onStartSearchClick validates the form
 * with highlightErrors and, on success, persists the request and hands it to the other search
 * forms' param handlers. All Rx subscriptions go into the shared disposables, which onCleared
 * disposes.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.PackageSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.r.cache.InMemoryCacheProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.dateselector.packages.PackagesDateSelectorParameters
import com.pelratra.android.dateselector.packages.PackagesDateSelectorViewModel
import com.pelratra.android.frontdoor.base.getCloseIconTint
import com.pelratra.android.frontdoor.base.shouldResetSearchParams
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SearchBoxState
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.PackageSearchHistory
import com.pelratra.android.smarty.api.SmartyClient
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.PackageVestigoMapper
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsPackageSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.PackageSearchParamsTracker

import app.rx.SchedulerProvider

import io.reactivex.rxjava3.disposables.Disposable

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Also serves as the SearchBoxState that SmartyAdapter reads, since it is passed as this below, so
 * the overrides decide what text and options the suggestion list sees. autoFocusDestination is a
 * var because restoring saved params turns it off.
 */
class PackageSearchFormViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    private val loginController: LoginService,
    private val searchHistoryController: PackageSearchHistory,
    private val appConfig: ExtendedAppConfig,
    private val appSettings: AppConfig,
    private val locationController: LocationProvider,
    request: StreamingPackageSearchRequest?,
    private var autoFocusDestination: Boolean,
    private val defaultOrigin: PackageSearchOriginParams?,
    private val vestigoPackagesRequestConversion: PackageVestigoMapper,
    private val vestigoSearchFormTracker: SearchFormTracker,
    private val vestigoSmartyTracker: HistoryEventTracker,
    private val vestigoSmartyBundle: VestigoIntent,
    private val serversRepository: ServerSelectionStore,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val searchFormSmartyVestigoTrackingHelper: VestigoPickTracker,
    private val staysSearchParamsManager: SearchRequestHandler
) : BaseViewModel(app), SearchBoxState {

    /**
     * Both drawables are created once and swapped into closeIcon. switchToViewMode and
     * switchToEditMode compare closeIcon against these exact instances, so they must not be
     * recreated. If creation returns null, closeIcon holds null and start() is skipped.
     */
    private val crossIconDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(context, R.drawable.ic_back_to_cross_animated)?.also {
        it.setTint(getCloseIconTint(context))
    }
    private val backIconDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)?.also {
        it.setTint(getCloseIconTint(context))
    }

    /**
     * Commands the view observes: open the date picker with a fresh selector model, open traveler
     * options, close, start a search with the built request, or show the keyboard.
     */
    val openDatePickerCommand = OneShotLiveData<PackagesDateSelectorViewModel>()
    val openSearchOptionsCommand = OneShotLiveData<PackagePTCDelegate>()
    val closeCommand = OneShotLiveData<Unit>()
    val startSearchCommand = OneShotLiveData<StreamingPackageSearchRequest>()
    val showKeyboardCommand = OneShotLiveData<Unit>()

    companion object {
        private val DESTINATION_HINT = R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION
        private val ORIGIN_HINT = R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN
        private val DESTINATION_HINT_FOCUSED = R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION_FOCUSED
        private val ORIGIN_HINT_FOCUSED = R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN_FOCUSED
        // Defaults used by resetSearchParams and as the restore fallback. For example, opened on a
        // Monday, the start is the Monday two weeks later and the end is seven days after that.
        private const val DEFAULT_START_DATE_FROM_TODAY_WEEKS = 2L
        private const val DEFAULT_STAY_LENGTH_DAYS = 7L
        // Used when the selected server's package config gives no flex date style.
        private const val DEFAULT_FLEX_DATE_STYLE = "french"
    }

    /**
     * Set in init by resetSearchParams or restoreSearchParams before updateDatesText first reads
     * it. Any read before that throws.
     */
    private lateinit var dates: PackageFlexDateStrategy
    /**
     * A child age of 0 means that child slot is empty, since updateSearchOptionsText counts only
     * ages above 0.
     */
    private var adultsCount = 0
    private var child1Age = 0
    private var child2Age = 0
    private var child3Age = 0
    /**
     * Holds the latest suggestion request, so runSmarty can cancel it before starting the next
     * one.
     */
    private var smartyDisposable: Disposable? = null
    /**
     * Stays null until generateActivityInfo runs. It is passed as is to the pick trackers.
     */
    private var activityInfo: VestigoActivityInfo? = null

    /**
     * Makes the auto-focus in onLayoutUpdateListener run only on the first layout change.
     */
    private var viewLaidOut = false
    /**
     * Whether the first-input event has already been tracked in the current focus session of each
     * field. Gaining focus resets the flag.
     */
    private var destinationHasChanged = false
    private var originHasChanged = false

    /**
     * Snapshot of the form for search-form tracking. It is set once by
     * generateVestigoPackageSearchFormDataIfNeeded, consumed and cleared by logSearchForm, and
     * also dropped on close.
     */
    private var originalSearchFormData: PackageSearchFormData? = null

    private var origin: PackageSearchOriginParams? = null
    private var originHasFocus = false
    /**
     * Stays false only during the first-run flow, when defaults were used and no request was
     * given, until a destination is handled. While it is false, focusing a field doesn't enter
     * edit mode and the close button always closes the screen.
     */
    private var initialDestinationSelectionHandled = false

    private var destination: PackageSearchDestinationParams? = null
    private var destinationHasFocus = false

    /**
     * Starts in view mode, so the back icon is shown first.
     */
    val closeIcon: MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat?> = MutableLiveData(backIconDrawable)
    val paramsVisible = MutableLiveData(false)
    val startSearchButtonVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val smartyVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val scrollToTop = MutableLiveData(false)

    /**
     * Writing true asks the view to focus that field. The focus listeners below report the real
     * focus back.
     */
    val originLiveFocus = MutableLiveData(false)
    val destinationLiveFocus = MutableLiveData(false)

    /**
     * highlightErrors switches these colors to the error color, and hideErrors puts the defaults
     * back.
     */
    val originIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val originTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val originHintTextColor = MutableLiveData(R.color.brand_text_hint)

    val destinationIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val destinationTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val destinationHintTextColor = MutableLiveData(R.color.brand_text_hint)

    val datesIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val datesTextColor = MutableLiveData(R.color.cheddar_search_field_text)

    val originHint = MutableLiveData(ORIGIN_HINT)
    val destinationHint = MutableLiveData(DESTINATION_HINT)

    val datesText = MutableLiveData("")
    val searchOptionsText = MutableLiveData("")
    val originText = MutableLiveData("")
    val destinationText = MutableLiveData("")

    /**
     * Each field has its own client and recent-locations store, so origin and destination
     * suggestions and recents never mix.
     */
    private val originSmartyController = SmartyClient(SmartyVertical.PACKAGE_ORIGIN)
    private val destinationSmartyController = SmartyClient(SmartyVertical.PACKAGE_DESTINATION)
    private val originRecentItemsManager = RecentLocationsStore(context, SmartyVertical.PACKAGE_ORIGIN)
    private val destinationRecentItemsManager = RecentLocationsStore(context, SmartyVertical.PACKAGE_DESTINATION)

    val smartyAdapter = SmartyAdapter(this)

    /**
     * The pattern comes from a string resource, so the date display follows the localized format.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    /**
     * Params must be set before the request is applied and before the texts are built, because
     * updateDatesText reads dates. Restoring counts as being past the first-run flow, so the
     * destination isn't auto-focused.
     */
    init {
        if (shouldResetSearchParams(context)) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusDestination = false
            initialDestinationSelectionHandled = true
        }

        // With auto-focus on, the params and search button stay hidden until a destination is
        // picked.
        if (!autoFocusDestination) {
            paramsVisible.value = true
            startSearchButtonVisible.value = true
        }

        // The request is applied after reset or restore, so its values win. updateOrigin runs
        // before the destination is set. If destination was null at that moment, it briefly
        // focuses the destination, and updateDestination then clears that focus.
        if (request != null) {
            initialDestinationSelectionHandled = true
            readRequest(request)
        }

        updateDatesText()
        updateSearchOptionsText()

        // History is only loaded for signed-in users. onLogin loads it later for others.
        if (loginController.isUserSignedIn()) {
            fetchSearchHistory()
        }
    }

    /**
     * Retints both cached drawables, including the one not shown, so a later swap shows the
     * current tint.
     */
    fun refreshCloseIconDrawable() {
        val tintRes = getCloseIconTint(context)
        crossIconDrawable?.setTint(tintRes)
        backIconDrawable?.setTint(tintRes)
    }

    /**
     * While a field is focused after the first-run flow, close leaves edit mode instead of
     * closing. Otherwise it drops the tracking snapshot, so nothing is logged, and asks the view
     * to close.
     */
    fun onCloseClick() {
        if (hasFocus() && initialDestinationSelectionHandled) {
            collapse()
            switchToViewMode()
        } else {
            originalSearchFormData = null
            closeCommand.call()
        }
    }

    fun onDatesClick() {
        hideErrors()
        // The date picker gets the current dates strategy, so it opens on the form's present
        // selection.
        val flexStyle = serversRepository.selectedServer.staticProperties?.packageSearchConfig?.flexDateStyle ?: DEFAULT_FLEX_DATE_STYLE
        openDatePickerCommand.setValue(PackagesDateSelectorViewModel(PackagesDateSelectorParameters(flexStyle, dates)))
        PackageSearchParamsTracker.onHotelDatesTapped()
    }

    fun onSearchOptionClick() {
        hideErrors()
        // Falls back to 17 when the server config gives no maximum child age.
        val maxChildAge = serversRepository.selectedServer.staticProperties?.packageSearchConfig?.childMaxAge ?: 17
        openSearchOptionsCommand.setValue(PackagePTCDelegate(adultsCount, child1Age, child2Age, child3Age, maxChildAge))
        PackageSearchParamsTracker.onHotelSearchOptionsTapped()
    }

    /**
     * Each call returns a new listener, but the guard flag lives on the view model, so only the
     * first layout event overall triggers auto-focus. Focus is posted so it is set after the
     * current layout pass finishes.
     */
    fun onLayoutUpdateListener() = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (!viewLaidOut) {
            viewLaidOut = true
            if (autoFocusDestination) {
                Handler().post { destinationLiveFocus.value = true }
                // the keyboard is shown a little later, once the focus has settled
                Handler().postDelayed({ showKeyboardCommand.call() }, 600)
            }
        }

    }

    /**
     * On gaining focus, the field is emptied so the user types a fresh query, and the first-input
     * flag is reset. During the first-run flow only the search button is hidden. On losing focus,
     * the text returns to the selected origin's name, and any typed text that wasn't picked is
     * discarded.
     */
    val onOriginFocusChange = View.OnFocusChangeListener { _, initialFocus ->
        originHasFocus = initialFocus
        originHint.value = if (originHasFocus) ORIGIN_HINT_FOCUSED else ORIGIN_HINT
        updateSmartyVisibility()
        hideErrors()

        if (initialFocus) {
            originHasChanged = false
            setOriginText("")

            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            } else {
                startSearchButtonVisible.value = false
            }
            scrollToTop.value = true
            setupAdapterForOrigin()
            PackageSearchParamsTracker.onOriginTapped()
        } else {
            updateOriginField()
        }
    }

    /**
     * Same as the origin listener, except that during the first-run flow nothing is hidden,
     * because the params are already hidden there.
     */
    val onDestinationFocusChange = View.OnFocusChangeListener { _, focus ->
        destinationHasFocus = focus
        destinationHint.value = if (destinationHasFocus) DESTINATION_HINT_FOCUSED else DESTINATION_HINT
        updateSmartyVisibility()
        hideErrors()

        if (focus) {
            destinationHasChanged = false
            setDestinationText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            }
            scrollToTop.value = true
            setupAdapterForDestination()
            PackageSearchParamsTracker.onDestinationTapped()
        } else {
            updateDestinationField()
        }
    }

    /**
     * The adapter is told about the login before the history fetch, which fills it with previous
     * searches.
     */
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
    }

    /**
     * Results arrive on the main scheduler. On failure the error is logged and tracked, and the
     * adapter keeps what it had. The disposable joins the shared composite, so onCleared cancels a
     * pending fetch.
     */
    private fun fetchSearchHistory() {
        val searchHistoryDisposable = searchHistoryController.getSearchHistory(InMemoryCacheProvider())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                smartyAdapter.setPreviousSearches(it)
                SmartyTracker.onSearchHistoryLoaded()
            }, {
                Rx3Utils.rx3LogExceptions().accept(it)
                SmartyTracker.onSearchHistoryFailed()
            })
        disposables.add(searchHistoryDisposable)
    }

    /**
     * Only the origin field offers the current location, resolved at once. Clearing the search
     * results keeps the other field's suggestions from showing here.
     */
    private fun setupAdapterForOrigin() {
        smartyAdapter.setRecentSelections(originRecentItemsManager.getRecentLocations())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
    }

    /**
     * The destination field hides the current-location option.
     */
    private fun setupAdapterForDestination() {
        smartyAdapter.setRecentSelections(destinationRecentItemsManager.getRecentLocations())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
    }

    private fun hasFocus() = originHasFocus || destinationHasFocus

    /**
     * The suggestion list shows exactly while either field has focus. runSmarty and
     * fetchUsersLocation also set it directly.
     */
    private fun updateSmartyVisibility() {
        smartyVisible.value = (originHasFocus || destinationHasFocus)
    }

    /**
     * Public so the date picker's result can be applied. hideErrors clears any date error
     * coloring.
     */
    fun updateDates(dates: PackageFlexDateStrategy) {
        this.dates = dates
        updateDatesText()

        hideErrors()
    }

    /**
     * Takes the traveler options result. An age of 0 leaves that child slot empty.
     */
    fun updateSearchOptions(adultsCount: Int, child1Age: Int, child2Age: Int, child3Age: Int) {
        this.adultsCount = adultsCount
        this.child1Age = child1Age
        this.child2Age = child2Age
        this.child3Age = child3Age

        updateSearchOptionsText()
    }

    /**
     * The date range text uses the strategy's reference start and end dates.
     */
    private fun updateDatesText() {
        val fromDateStr = dateTimeFormatter.format(dates.getReferenceStartDate())
        val untilDateStr = dateTimeFormatter.format(dates.getReferenceEndDate())
        datesText.value = getString(R.string.DATE_RANGE, fromDateStr, untilDateStr)
    }

    /**
     * Counts adults plus each child slot whose age is above 0. For example, 2 adults and ages 5, 0
     * and 9 give 4 travelers.
     */
    private fun updateSearchOptionsText() {
        var travelers = adultsCount

        if (child1Age > 0) travelers++
        if (child2Age > 0) travelers++
        if (child3Age > 0) travelers++
        searchOptionsText.value = getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, travelers)
    }

    /**
     * Touching or scrolling the list hides the keyboard. Returning false lets the list still
     * handle the touch.
     */
    val onListTouchListener = View.OnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            hideKeyboardCommand.call()
        }
        false
    }

    /**
     * After an origin is set, focus jumps to the destination if none is chosen yet. Otherwise the
     * first-run flow ends. destinationHasFocus is set here directly instead of waiting for the
     * view's focus callback.
     */
    private fun updateOrigin(newOrigin: PackageSearchOriginParams?) {
        origin = newOrigin
        clearOriginFocus()
        updateOriginField()

        if (destination == null) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
        } else {
            updateSmartyVisibility()
            initialDestinationSelectionHandled = true
        }
    }

    private fun updateOriginField() {
        setOriginText(origin?.getCheddarSearchFormName() ?: "")
    }

    private fun setOriginText(text: String) {
        originText.value = text
    }

    /**
     * The keyboard is hidden only when the destination field isn't focused either.
     */
    private fun clearOriginFocus() {
        originHasFocus = false
        originLiveFocus.value = false

        if (!destinationHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    /**
     * Does not end the first-run flow by itself. Callers set initialDestinationSelectionHandled
     * where needed.
     */
    private fun updateDestination(newDestination: PackageSearchDestinationParams?) {
        destination = newDestination
        clearDestinationFocus()
        updateDestinationField()
        updateSmartyVisibility()
    }

    private fun updateDestinationField() {
        setDestinationText(destination?.getCheddarSearchFormName() ?: "")
    }

    private fun setDestinationText(text: String) {
        destinationText.value = text
    }

    /**
     * The keyboard is hidden only when the origin field isn't focused either.
     */
    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false

        if (!originHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    /**
     * Applies the request's origin, destination, flex dates and traveler counts through the same
     * update methods used for user picks.
     */
    private fun readRequest(request: StreamingPackageSearchRequest) {
        updateOrigin(request.getOrigin())
        updateDestination(request.getDestination())

        val flexDateOption = request.getFlexOption()
        updateDates(flexDateOption)

        updateSearchOptions(request.getAdults(), request.getChild1(), request.getChild2(), request.getChild3())
    }

    private fun runSmarty(constraint: String, isOrigin: Boolean) {
        val smartyController = if (isOrigin) originSmartyController else destinationSmartyController
        val smartyVertical = if (isOrigin) SmartyVertical.PACKAGE_ORIGIN else SmartyVertical.PACKAGE_DESTINATION

        // The previous query is dropped first, so results for older text can't land after newer
        // results. Empty text clears the list without any request.
        smartyDisposable?.dispose()
        if (!constraint.isEmpty()) {
            // On error, offline devices get a network-error row, and otherwise the list is
            // cleared. onErrorComplete then ends the stream quietly. Results the field's vertical
            // doesn't support are filtered out before display.
            smartyDisposable = smartyController.startRequest(constraint, null)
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
                .map { results -> results.filter { smartyVertical.supportsSmartyResult(it) } }
                .subscribe({
                    // Any results arriving make the list visible again, even if it had been
                    // hidden.
                    smartyVisible.value = true
                    smartyAdapter.setSearchResults(it)
                }, Rx3Utils.rx3LogExceptions())
            // Added to the composite so onCleared cancels an in-flight query.
            disposables.add(smartyDisposable!!)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    /**
     * Hides the list and shows progress. It then looks up airports near the device coordinates and
     * treats the first one as a current-location pick. An empty airport list is filtered out, so
     * the completion callback restores the list. On error the error is logged and the list is
     * shown again.
     */
    fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true
        val userLocationDisposable = locationController.getFastLocationCoordinates()
            .observeOn(schedulers.io())
            .flatMapSingle {
                nearbyAirportsRepository.listNearbyAirports(it.first, it.second, true)
            }.filter { it.isNotEmpty() }
            .map {
                it.first()
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ smartyLocation ->
                progressVisible.value = false
                onSmartyLocationItemClicked(SmartyResultAirport(context, smartyLocation), SmartyActivity.LoggingMode.CURRENT_LOCATION)
            }, { throwable ->
                KayakLogger.crashlytics(throwable)
                progressVisible.value = false
                smartyVisible.value = true
            }) {
                progressVisible.value = false
                smartyVisible.value = true
            }
        disposables.add(userLocationDisposable)
    }

    /**
     * Fixed answers for the adapter. The per-field current-location setting comes from
     * setCurrentLocationConfig instead.
     */
    override val currentLocationConfig: CurrentLocationConfig
        get() = CurrentLocationConfig.HIDDEN

    override fun getOriginCityNameForPopularResults(): String? {
        return null
    }

    override val isFlightStyle: Boolean
        get() = false

    override val isHideMulticityHistory: Boolean
        get() = false

    /**
     * Returns the focused field's text only when it is non-empty. Otherwise, or with no field
     * focused, it returns "".
     */
    override fun getTextInSearchBox(): String {
        return if (hasTextInSearchBox()) {
            when {
                originHasFocus -> {
                    originText.value ?: return ""
                }

                destinationHasFocus -> {
                    destinationText.value ?: return ""
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
    }

    /**
     * True only when a focused field holds non-empty text. With neither field focused, it is
     * false.
     */
    override fun hasTextInSearchBox(): Boolean {
        if (originHasFocus && !originText.value.isNullOrEmpty()) return true
        if (destinationHasFocus && !destinationText.value.isNullOrEmpty()) return true
        return false
    }

    /**
     * Clears the recents of the focused field. When neither field is focused, the destination's
     * recents are cleared.
     */
    fun clearUsersRecentLocation() {
        if (originHasFocus) {
            originRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(originRecentItemsManager.getRecentLocations())
        } else {
            destinationRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(destinationRecentItemsManager.getRecentLocations())
        }
    }

    /**
     * The adapter's previous searches are emptied only after the clear succeeds. Failures are
     * logged.
     */
    fun clearUsersSearchHistory() {
        val clearSearchHistoryDisposable = searchHistoryController.clearSearchHistory()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                smartyAdapter.setPreviousSearches(emptyList())
            }, Rx3Utils.rx3LogExceptions())
        disposables.add(clearSearchHistoryDisposable)
    }

    /**
     * Offers history upsell only when the profile feature is on and the user is not signed in.
     */
    override fun shouldUpsellSearchHistory(): Boolean {
        return appConfig.Feature_Profile() && !loginController.isUserSignedIn()
    }

    /**
     * Drops focus from whichever field has it, then recomputes list visibility.
     */
    fun collapse() {
        if (originHasFocus) clearOriginFocus()
        if (destinationHasFocus) clearDestinationFocus()
        updateSmartyVisibility()
    }

    /**
     * With errors, only the error flag is raised and nothing is submitted. Otherwise the tracking
     * snapshot is logged before the request is emitted. The request is then persisted and handed
     * to the car, flight and stays param handlers, and the form id is invalidated.
     */
    fun onStartSearchClick() {
        if (highlightErrors()) {
            errorVisible.value = true
        } else {
            val request = StreamingPackageSearchRequest(origin, destination, dates, adultsCount, child1Age, child2Age, child3Age, appSettings.selectedCurrencyCode)
            logSearchForm(request)
            startSearchCommand.value = request

            AbsPackageSearchParamsDelegate.persistPackageRequest(context, request)
            AbsCarSearchParamsDelegate.onPackageRequestSubmitted(context, request, null)
            AbsFlightSearchParamsDelegate.onPackageRequestSubmitted(context, request, null)
            staysSearchParamsManager.onPackagesRequestSubmitted(context, request)
            AbsPackageSearchParamsDelegate.invalidateComponentFormId()
            PackageSearchParamsTracker.onSearchSubmitted()
        }
    }

    /**
     * The target field depends on originHasFocus, so with no field focused the pick goes to the
     * destination. Tracking runs first, while the typed text and focus still reflect the pick. For
     * list items, having text means a search result was chosen, and no text means a previous
     * location. An origin pick enters view mode only when a destination exists. Otherwise
     * updateOrigin moves focus on to the destination.
     */
    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int? = null, isRecentLocation: Boolean = false) {
        searchFormSmartyVestigoTrackingHelper.trackPackagesItemPick(activityInfo,
            originHasFocus,
            smartyLocation,
            if (originHasFocus) originText.value else destinationText.value,
            loggingMode == SmartyActivity.LoggingMode.CURRENT_LOCATION,
            itemIndex,
            isRecentLocation
        )
        if (loggingMode == SmartyActivity.LoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected()
            } else {
                SmartyTracker.onPreviousLocationSelected()
            }
        }

        if (originHasFocus) {
            updateOrigin(PackageSearchOriginParams.Builder.buildFrom(smartyLocation))
            originRecentItemsManager.saveRecentLocation(smartyLocation)

            if (destination != null) {
                switchToViewMode()
            }
            hideErrors()
        } else {
            initialDestinationSelectionHandled = true
            updateDestination(PackageSearchDestinationParams.Builder.buildFrom(smartyLocation))
            destinationRecentItemsManager.saveRecentLocation(smartyLocation)

            switchToViewMode()
            hideErrors()
        }
    }

    /**
     * Ignores changes for a field that isn't focused, such as the name written back by
     * updateOriginField after focus is lost.
     */
    fun onSmartyTextChange(text: String, isOrigin: Boolean) {
        if ((isOrigin && originHasFocus) || (!isOrigin && destinationHasFocus)) {
            trackFirstInputChange(isOrigin, text)

            if (isOrigin) {
                setOriginText(text)
            } else {
                setDestinationText(text)
            }

            runSmarty(text, isOrigin)
        }
    }

    /**
     * Fires once per focus session. It requires that nothing was tracked yet, that the box held no
     * text before this change, and that the new text is non-empty. For example, typing "P" into an
     * empty field tracks it, and "Pa" is skipped. It must run before the field text is updated.
     */
    private fun trackFirstInputChange(isOrigin: Boolean, text: String) {
        if (!hasInputChanged(isOrigin) && !hasTextInSearchBox() && !text.isEmpty()) {
            val bundle = vestigoSmartyBundle.fromPackageSearch(isOrigin, if (isOrigin) origin else null, if (isOrigin) null else destination)
            vestigoSmartyTracker.trackSmartyInputEvent(bundle)
            setInputChange(isOrigin)
        }
    }

    private fun setInputChange(isOrigin: Boolean) {
        if (isOrigin) {
            originHasChanged = true
        } else {
            destinationHasChanged = true
        }
    }

    private fun hasInputChanged(isOrigin: Boolean): Boolean {
        return (isOrigin && originHasChanged) || (!isOrigin && destinationHasChanged)
    }

    // marks the invalid fields and returns true when the form can't be submitted
    private fun highlightErrors(): Boolean {
        // Zero adults blocks submission without coloring any field. Dates are invalid if the start
        // is before today or after the end.
        var hasErrors = false

        if (origin == null) {
            originIconColor.value = R.color.search_form_error
            originTextColor.value = R.color.search_form_error
            originHintTextColor.value = R.color.search_form_error
            hasErrors = true
        }
        if (destination == null) {
            destinationIconColor.value = R.color.search_form_error
            destinationTextColor.value = R.color.search_form_error
            destinationHintTextColor.value = R.color.search_form_error
            hasErrors = true
        }
        if (dates.getReferenceStartDate().isBefore(LocalDate.now()) || dates.getReferenceStartDate().isAfter(dates.getReferenceEndDate())) {
            datesIconColor.value = R.color.search_form_error
            datesTextColor.value = R.color.search_form_error
            hasErrors = true
        }
        if (adultsCount == 0) {
            hasErrors = true
        }
        return hasErrors
    }

    /**
     * Resets the error flag and every field's colors to the normal defaults.
     */
    private fun hideErrors() {
        errorVisible.value = false

        originIconColor.value = R.color.cheddar_search_field_icon
        originTextColor.value = R.color.cheddar_search_field_text
        originHintTextColor.value = R.color.brand_text_hint

        destinationIconColor.value = R.color.cheddar_search_field_icon
        destinationTextColor.value = R.color.cheddar_search_field_text
        destinationHintTextColor.value = R.color.brand_text_hint

        datesIconColor.value = R.color.cheddar_search_field_icon
        datesTextColor.value = R.color.cheddar_search_field_text
    }

    /**
     * The origin is set only when defaultOrigin is given. The destination is left unset.
     */
    private fun resetSearchParams() {
        val startDate = LocalDate.now().plus(DEFAULT_START_DATE_FROM_TODAY_WEEKS, ChronoUnit.WEEKS)
        val exactDateStrategy = ExactDatesStrategy(DateRange.create(startDate, startDate.plusDays(DEFAULT_STAY_LENGTH_DAYS)))

        dates = exactDateStrategy
        adultsCount = 2
        child1Age = 0
        child2Age = 0
        child3Age = 0

        defaultOrigin?.let {
            origin = defaultOrigin
            updateOriginField()
        }
    }

    /**
     * The computed default dates are only the fallback used when no submitted dates are stored.
     * The other fallbacks are no origin or destination, 2 adults and no children. Finally it
     * refreshes all four texts.
     */
    fun restoreSearchParams() {
        val startDate = LocalDate.now().plus(DEFAULT_START_DATE_FROM_TODAY_WEEKS, ChronoUnit.WEEKS)
        val strategy = ExactDatesStrategy(DateRange.create(startDate, startDate.plusDays(DEFAULT_STAY_LENGTH_DAYS)))
        strategy.also {
            dates = SearchParamsStorage.getPackageFlex(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, it)
        }
        origin = SearchParamsStorage.getPackageOrigin(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
        destination = SearchParamsStorage.getPackageDestination(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
        adultsCount = SearchParamsStorage.getPackageAdults(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, 2)
        child1Age = SearchParamsStorage.getPackageChild1(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, 0)
        child2Age = SearchParamsStorage.getPackageChild2(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, 0)
        child3Age = SearchParamsStorage.getPackageChild3(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, 0)

        updateOriginField()
        updateDestinationField()
        updateDatesText()
        updateSearchOptionsText()
    }

    /**
     * The icon animation starts only when the drawable actually changes, so repeated calls don't
     * replay it.
     */
    private fun switchToViewMode() {
        paramsVisible.value = true
        startSearchButtonVisible.value = true

        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    private fun switchToEditMode() {
        paramsVisible.value = false
        startSearchButtonVisible.value = false

        // Same identity check as in view mode, so the cross animation plays only once per switch.
        if (closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * Captured only while no snapshot exists, so the "before" form stays as first shown until
     * logSearchForm or close clears it.
     */
    fun generateVestigoPackageSearchFormDataIfNeeded() {
        // save the original formData if it hasn't been saved already
        if (originalSearchFormData == null) {
            val originLocation = origin?.let { vestigoPackagesRequestConversion.createVestigoOriginLocation(it) }
            val destinationLocation = destination?.let { vestigoPackagesRequestConversion.createVestigoDestinationLocation(it) }
            val departureDate = dates.getReferenceStartDate()
            val returnDate = dates.getReferenceEndDate()
            val flexDates = vestigoPackagesRequestConversion.createVestigoFlexDatesOption(dates)

            val ages = vestigoPackagesRequestConversion.createVestigoChildAges(child1Age, child2Age, child3Age)
            originalSearchFormData = PackageSearchFormData(
                originLocation,
                destinationLocation,
                departureDate,
                returnDate,
                flexDates,
                adultsCount,
                ages
            )
        }
    }

    /**
     * Runs only if a snapshot exists. It sends the snapshot with the submitted request's mapped
     * data, then clears it, so a second submit without a new snapshot logs nothing.
     */
    private fun logSearchForm(request: StreamingPackageSearchRequest) {
        originalSearchFormData?.also {
            val baseForm = it
            val locationData = vestigoPackagesRequestConversion.mapToVestigoPackageSearchFormData(request)
            vestigoSearchFormTracker.trackPackageSearchFormEvent(true, baseForm, locationData)
            originalSearchFormData = null
        }
    }

    /**
     * Disposes the injected composite, cancelling history, suggestion, location and clear-history
     * subscriptions. Anything added to it afterwards is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Records the pick, then overwrites origin, destination, dates and travelers from the history
     * item and shows view mode. The adults value is converted with toInt().
     */
    fun onSearchHistoryItemClicked(historyItem: ApiPackageSearchHistory) {
        searchFormSmartyVestigoTrackingHelper.trackPackagesHistoryItemPick(activityInfo, historyItem)
        updateOrigin(historyItem.originParams)
        updateDestination(historyItem.destinationParams)
        updateDates(historyItem.dateParams)
        updateSearchOptions(historyItem.adults.toInt(), historyItem.child1, historyItem.child2, historyItem.child3)
        switchToViewMode()
        hideErrors()
    }

    /**
     * Stores the info used later by the item and history pick trackers.
     */
    fun generateActivityInfo(context: Context) {
        activityInfo = searchFormSmartyVestigoTrackingHelper.generateActivityInfo(context)
    }
}
