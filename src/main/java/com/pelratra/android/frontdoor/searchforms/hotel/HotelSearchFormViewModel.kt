/*
 * Backs the hotel search form screen. It holds the location, dates, room and guest counts and
 * property types, and exposes them as LiveData texts, colors and visibility flags. It also emits
 * command streams that the screen observes to open pickers, close the form or start a search. At
 * construction the fields are filled from stored submitted values or from defaults, and then from
 * an incoming request if there is one. Focusing the location field enters an edit mode, where
 * typed text runs autocomplete queries and picks flow through updateLocation back to view mode.
 * Starting a search validates the fields, posts the request with its derived filter selections,
 * persists it and notifies the flight, car and package delegates.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.HotelSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.PermissionHelper
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.r.cache.InMemoryCacheProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.base.getCloseIconTint
import com.pelratra.android.frontdoor.base.saveDefaultPtcParamsForK4B
import com.pelratra.android.frontdoor.base.shouldResetSearchParams
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.VestigoSearchMapper
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.serverproperties.StaysPropertyTypeGroup
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SearchBoxState
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.HotelSearchHistory
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.smarty.api.SmartyClient
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsPackageSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.params.StaysDatesHelper
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker
import com.pelratra.android.k4b.tracking.ApprovalTracker
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.java.KoinJavaComponent
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Implements SearchBoxState so the SmartyAdapter built below can read the search box text and the
 * popular-results origin from this instance. autoFocusLocation is mutable because the init block
 * clears it when stored parameters are restored. A non-null request is read after the stored or
 * default values, so its fields win.
 */
class HotelSearchFormViewModel(app: Application, private val schedulers: SchedulerProvider, private val disposables: CompositeDisposable, private val loginController: LoginService, private val appConfig: ExtendedAppConfig, private val accountPreferencesStorage: UserAccountRepository, private val locationController: LocationProvider, private val popularDestinationsRepository: PopularDestinationsSource,
        request: StaysSearchRequest?, private val initialPropertyType: StaysPropertyType?, private var autoFocusLocation: Boolean, private val vestigoHotelsRequestConversion: VestigoSearchMapper, private val vestigoSearchFormTracker: SearchFormTracker, private val vestigoSmartyTracker: HistoryEventTracker, private val vestigoSmartyBundle: VestigoIntent,
        private val changeServerManager: ServerSwitchController, private val k4BEventTracker: ApprovalTracker, private val serversRepository: ServerSelectionStore, private val searchFormSmartyVestigoTrackingHelper: VestigoPickTracker, private val staysSearchParamsManager: SearchRequestHandler) : BaseViewModel(app), SearchBoxState {

    /**
     * The pattern comes from a string resource, so the format of datesText follows the active
     * resource set; updateDatesText formats both check-in and checkout with it.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    /**
     * Both animated icons are tinted once here and again in refreshCloseIconDrawable. create can
     * return null, so closeIcon may hold null, and every start() call on it is null-safe.
     */
    private val crossIconDrawable: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_back_to_cross_animated)?.apply {
        setTint(getCloseIconTint(context))
    }
    private val backIconDrawable: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)?.apply {
        setTint(getCloseIconTint(context))
    }

    /**
     * The command streams are private and exposed through the getters further down. The screen
     * observes them to open the date picker, the guest options or the property-type popup, to
     * close, or to launch a search with its filter selections.
     */
    private val openDatePickerCommand = OneShotLiveData<HotelDateSelectorViewModel>()
    private val openSearchOptionsCommand = OneShotLiveData<HotelsPTCData>()
    private val openPropertyTypeOptionsCommand = OneShotLiveData<Pair<View, List<StaysPropertyType>>>()
    private val closeCommand = OneShotLiveData<Unit>()
    private val startSearchCommand = OneShotLiveData<Pair<StaysSearchRequest, StaysFilterSelections?>>()
    val showKeyboardCommand = OneShotLiveData<Unit>()

    /**
     * Starts as the back icon. switchToEditMode and switchToViewMode swap it between the two
     * drawables and start the animation only when the drawable actually changes.
     */
    private val closeIcon = MutableLiveData<AnimatedVectorDrawableCompat?>(backIconDrawable)
    /**
     * All flags start false. paramsVisible becomes true through restoreSearchParams, readRequest,
     * the first layout pass when no auto-focus is wanted, or switchToViewMode.
     */
    val paramsVisible = MutableLiveData<Boolean>().apply { value = false }
    val errorVisible = MutableLiveData<Boolean>().apply { value = false }
    val smartyVisible = MutableLiveData<Boolean>().apply { value = false }
    val progressVisible = MutableLiveData<Boolean>().apply { value = false }
    val scrollToTop = MutableLiveData<Boolean>().apply { value = false }
    val locationLiveFocus = MutableLiveData<Boolean>().apply { value = false }
    val businessTripEnabled = MutableLiveData<Boolean>().apply { value = false }
    val businessTripVisible = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Guest options show only when params are visible and either business mode is off or the
     * account allows K4B PTC. Example: paramsVisible true, businessTripEnabled true and
     * isK4BPTCAllowed false give false; setting businessTripEnabled to false then gives true.
     * onBusinessTripSwitcherCheckedChanged also writes this value directly.
     */
    private val ptcParamsVisible = MediatorLiveData<Boolean>().apply {
        // Each source recomputes from the other's current value, so whichever changes last
        // decides. A null businessTripEnabled is not equal to false, so it is treated like
        // business mode being on.
        addSource(paramsVisible) { value = it && (businessTripEnabled.value == false || accountPreferencesStorage.isK4BPTCAllowed) }
        addSource(businessTripEnabled) { value = paramsVisible.value == true && (!it || accountPreferencesStorage.isK4BPTCAllowed) }
    }
    fun getPtcParamsVisible(): MediatorLiveData<Boolean> = ptcParamsVisible

    /**
     * These hold color resource ids. hideErrors restores these defaults, and highlightErrors swaps
     * the location and date colors to the error color.
     */
    val locationIconColor = MutableLiveData<Int>().apply { value = R.color.cheddar_search_field_icon }
    val locationTextColor = MutableLiveData<Int>().apply { value = R.color.cheddar_search_field_text }
    val locationHintTextColor = MutableLiveData<Int>().apply { value = R.color.brand_text_hint }
    val datesIconColor = MutableLiveData<Int>().apply { value = R.color.cheddar_search_field_icon }
    val datesTextColor = MutableLiveData<Int>().apply { value = R.color.cheddar_search_field_text }
    /**
     * Holds a string resource id, swapped to LOCATION_HINT_FOCUSED while the location field has
     * focus.
     */
    val locationHint = MutableLiveData<Int>().apply { value = LOCATION_HINT }
    val datesText = MutableLiveData<String>().apply { value = "" }
    val searchOptionsText = MutableLiveData<String>().apply { value = "" }
    val locationText = MutableLiveData<String>().apply { value = "" }
    /**
     * Receives this view model as its SearchBoxState, so the adapter reads hasTextInSearchBox and
     * the other overrides below.
     */
    val smartyAdapter: SmartyAdapter = SmartyAdapter(this)

    /**
     * runSmarty picks the V2 client when that feature is on, otherwise the alternative client when
     * its feature is on, otherwise the default one.
     */
    private val smartyController: SmartyClient = SmartyClient(SMARTY_KIND)
    private val alternativeSmartyController: SmartyClient = SmartyClient(SMARTY_KIND_ALTERNATIVE)
    private val smartyV2Controller: SmartyClient = SmartyClient(SMARTY_KIND_V2)

    /**
     * Recent locations are stored under the default hotel kind, whichever client produced the
     * picked result.
     */
    private val recentItemsManager: RecentLocationsStore = RecentLocationsStore(context, SMARTY_KIND)
    private val hotelSearchHistoryController = HotelSearchHistory()

    /**
     * Holds only the latest autocomplete request, so a new keystroke can dispose the previous
     * request before it delivers stale results.
     */
    private var smartyDisposable: Disposable? = null
    /**
     * Snapshot of the form taken by generateVestigoHotelSearchFormDataIfNeeded. It is cleared
     * after a search is logged or the form closes, so the next call takes a fresh snapshot.
     */
    private var originalSearchFormData: HotelSearchFormData? = null

    lateinit var permissionsDelegate: PermissionHelper

    // Params for search
    private var location: StaysSearchRequestLocation? = null
    private var pinnedStayId: String? = null
    /**
     * The dates and childAges are lateinit. Both resetSearchParams and restoreSearchParams assign
     * them, so the init block must run one of the two before updateDatesText or any other read.
     */
    private lateinit var checkInDate: LocalDate
    private lateinit var checkoutDate: LocalDate
    /**
     * The counts start at zero but are overwritten in init through initPtcParams, with stored
     * values, defaults or the K4B defaults.
     */
    private var roomCount: Int = 0
    private var adultCount: Int = 0
    private var childCount: Int = 0
    private lateinit var childAges: List<String?>

    // View state
    private var locationHasFocus: Boolean = false
    /**
     * Reset when the location field loses focus, so trackFirstInputChange fires at most once per
     * focus session.
     */
    private var locationInputHasChanged: Boolean = false
    /**
     * Makes onLayoutUpdateListener act only on the first layout pass.
     */
    private var viewLaidOut: Boolean = false
    private var activityInfo: VestigoActivityInfo? = null
    /**
     * Becomes true in init when no auto-focus is wanted, when params are restored or a request is
     * given, and in updateLocation. While it is false, focusing the field keeps the back icon,
     * Close closes the whole form, and the business switch stays hidden.
     */
    private var autoFocusLocationHandled = false

    /**
     * Both labels are chosen once at construction from the renaming feature flag.
     */
    val titleText: String = app.getString(if (appConfig.Feature_Stay_Renaming()) R.string.MAIN_SCREEN_TILE_STAY_OPTION_LABEL else R.string.MAIN_SCREEN_TILE_HOTEL_OPTION_LABEL)
    val searchButtonText: String = app.getString(if (appConfig.Feature_Stay_Renaming()) R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON else R.string.HOTEL_SEARCH_FORM_START_SEARCH_BUTTON)
    val propertyTypes = MutableLiveData<List<StaysPropertyType>>()
    /**
     * Each change to propertyTypes starts an asynchronous text computation, which writes back into
     * this MediatorLiveData through a cast in onPropertyTypesTextUpdated.
     */
    val propertyTypeOptionsText: LiveData<CharSequence> = MediatorLiveData<CharSequence>().apply {
        addSource(propertyTypes) { onPropertyTypesTextUpdated(it) }
    }

    /**
     * Hides the keyboard on touch-down or drag over the list. It returns false so the list still
     * receives the event and scrolls.
     */
    val onListTouchListener = View.OnTouchListener { _, motionEvent ->
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN || motionEvent.actionMasked == MotionEvent.ACTION_MOVE) {
            hideKeyboardCommand.call()
        }
        false
    }

    /**
     * On focus, the field is cleared for typing, the form enters edit mode and the adapter shows
     * recent locations. On blur, the field shows the chosen location's name again, or stays empty
     * if there is none.
     */
    val onLocationFocusChange = View.OnFocusChangeListener { _, hasFocus ->
        locationHasFocus = hasFocus

        locationHint.value = if (hasFocus) LOCATION_HINT_FOCUSED else LOCATION_HINT

        updateSmartyVisibility()
        hideErrors()

        if (hasFocus) {
            setLocationText("")
            // The icon turns into the cross only after the initial auto-focus is handled. This
            // matches onCloseClick, which collapses instead of closing only in that state.
            switchToEditMode(autoFocusLocationHandled)
            scrollToTop.value = true
            setupAdapter()
            HotelSearchParamsTracker.onHotelDestinationTapped()
        } else {
            updateLocationField()
            // Re-arms first-input tracking for the next focus session.
            locationInputHasChanged = false
        }
    }

    /**
     * Uses the live flight origin's display name, falling back to the account's home airport city
     * when no origin is stored.
     */
    override fun getOriginCityNameForPopularResults(): String? {
        return SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, null)?.displayName
                ?: accountPreferencesStorage.homeAirportCity
    }

    override val currentLocationConfig: CurrentLocationConfig
        get() = CurrentLocationConfig.RESOLVE_IMMEDIATELY

    /**
     * While unfocused, the field shows the selected location's name rather than a query, so it
     * counts as text only when focused and non-empty.
     */
    override fun hasTextInSearchBox(): Boolean = locationHasFocus && !locationText.value.isNullOrEmpty()

    override fun getTextInSearchBox(): String = locationText.value.takeIf { hasTextInSearchBox() } ?: ""

    override val isFlightStyle: Boolean
        get() = false

    override val isHideMulticityHistory: Boolean
        get() = false

    /**
     * Offers the search history upsell only when the profile feature is on and the user is signed
     * out.
     */
    override fun shouldUpsellSearchHistory(): Boolean {
        return appConfig.Feature_Profile() && !loginController.isUserSignedIn
    }

    /**
     * Stored submitted parameters are restored unless shouldResetSearchParams says otherwise.
     * Restoring turns auto-focus off, so the form opens showing its parameters.
     */
    init {
        if (shouldResetSearchParams(context)) {
            resetSearchParams()
        } else {
            restoreSearchParams(true)
            autoFocusLocation = false
            autoFocusLocationHandled = true
        }

        // Recomputed after either branch. In the restore branch autoFocusLocation is already
        // false, so this stays true; in the reset branch it depends on the constructor flag.
        autoFocusLocationHandled = !autoFocusLocation

        // A supplied request overrides the stored or default values field by field and marks
        // auto-focus as handled.
        request?.apply {
            autoFocusLocationHandled = true
            readRequest(this)
        }

        // The texts are rebuilt here because the reset branch assigns fields without updating the
        // displayed texts.
        updateDatesText()
        updateSearchOptionsText()
        updateBusinessTripSwitch()
        // History is fetched only for signed-in users; onLogin fetches it later for users who sign
        // in afterwards.
        if (loginController.isUserSignedIn) {
            fetchSearchHistory()
        }
        fetchPopularHotelsDestinationsIfNeeded()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added to the shared container, including an in-flight
        // autocomplete request.
        disposables.clear()
    }

    /**
     * Runs only when the popular destinations feature is on. The origin is the live flight
     * origin's airport code, or else the home airport code, and the results are handed to the
     * adapter on the main scheduler.
     */
    private fun fetchPopularHotelsDestinationsIfNeeded() {
        if (appConfig.Feature_Smarty_Load_Popular_Destinations()) {
            val originCode = SearchParamsStorage.getFlightOrigin(context,
                    ParamsStorageType.LIVE_STORE_FLIGHTS, null)?.airportCode
                    ?: accountPreferencesStorage.homeAirportCode

            disposables.add(popularDestinationsRepository.getSmartyPopularHotels(originCode)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ smartyAdapter.setPopularHotelsDestinations(it) }, Rx3Utils.rx3LogExceptions()))
        }
    }

    /**
     * Loads past hotel searches into the adapter and reports the outcome to SmartyTracker. On
     * failure the error is logged and the adapter is not updated.
     */
    private fun fetchSearchHistory() {
        disposables.add(hotelSearchHistoryController.getSearchHistory(InMemoryCacheProvider())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ previousSearches ->
                    smartyAdapter.setPreviousSearches(previousSearches)
                    SmartyTracker.onSearchHistoryLoaded()
                }
                ) { throwable ->
                    Rx3Utils.rx3LogExceptions().accept(throwable)
                    SmartyTracker.onSearchHistoryFailed()
                })
    }

    /**
     * Only the first layout change acts. With auto-focus, focusing is posted to the current looper
     * and the keyboard command is sent 600 ms later; without it, the parameter fields are shown.
     */
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener =
            View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (!viewLaidOut) {
                    viewLaidOut = true
                    if (autoFocusLocation) {
                        // Focus the location field first, then show the keyboard after a short delay
                        Handler().post { locationLiveFocus.value = true }
                        Handler().postDelayed({ showKeyboardCommand.call() }, 600)
                    } else {
                        paramsVisible.value = true
                    }
                }
            }

    /**
     * Called after sign-in so the adapter can react to the user login and so history and popular
     * destinations are fetched.
     */
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
        fetchPopularHotelsDestinationsIfNeeded()
    }

    /**
     * Clears the stored recents, then pushes the store's current list back to the adapter.
     */
    fun clearUsersRecentLocation() {
        recentItemsManager.clearRecentLocations()
        smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
    }

    /**
     * The adapter's history list is emptied only after the clear call succeeds. On failure the
     * error is logged and the list stays as it was.
     */
    fun clearUsersSearchHistory() {
        disposables.add(hotelSearchHistoryController.clearSearchHistory()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ smartyAdapter.setPreviousSearches(emptyList()) }, Rx3Utils.rx3LogExceptions()))
    }

    /**
     * Sets the flag directly as well as the observed state, so code that runs right after, such as
     * updateSmartyVisibility in updateLocation, already sees focus as gone.
     */
    private fun clearLocationFocus() {
        locationHasFocus = false
        locationLiveFocus.value = false
        hideKeyboardCommand.call()
    }

    /**
     * Switching on moves to the business domain. If the account may not edit guests in K4B, it
     * also hides guest options, forces the K4B default counts and saves them. Switching off
     * returns to the regular domain and shows guest options. Domain switches run on io, and their
     * results are ignored apart from error logging.
     */
    fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
        k4BEventTracker.trackBusinessModeSwitchStateChange(isChecked)
        if (isChecked) {
            changeServerManager.switchToBusinessDomain()
                    .subscribeOn(schedulers.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
            if (!accountPreferencesStorage.isK4BPTCAllowed) {
                ptcParamsVisible.value = false
                initPtcParamsForK4B()
                updateSearchOptionsText()
                saveDefaultPtcParamsForK4B(context)
            }
        } else {
            changeServerManager.switchToRegularDomain()
                    .subscribeOn(schedulers.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
            ptcParamsVisible.value = true
        }
    }

    /**
     * Restores the default colors of all fields and hides the error message; called whenever the
     * user opens a field or picks a value.
     */
    private fun hideErrors() {
        errorVisible.value = false
        locationIconColor.value = R.color.cheddar_search_field_icon
        locationTextColor.value = R.color.cheddar_search_field_text
        locationHintTextColor.value = R.color.brand_text_hint
        datesIconColor.value = R.color.cheddar_search_field_icon
        datesTextColor.value = R.color.cheddar_search_field_text
    }

    /**
     * Returns true if any field is invalid, coloring the location and date fields that fail. Dates
     * fail if check-in is before today, if checkout is not at least one day after check-in, or if
     * checkout is before today. Example: check-in and checkout on the same day fail the second
     * rule. Fewer adults than rooms, such as 1 adult for 2 rooms, also fails but changes no color.
     */
    private fun highlightErrors(): Boolean {
        var containsError = false
        @ColorRes val errorColor = R.color.search_form_error

        if (location == null) {
            locationIconColor.value = errorColor
            locationTextColor.value = errorColor
            locationHintTextColor.value = errorColor
            containsError = true
        }

        if (checkInDate.isBefore(LocalDate.now())) {
            datesIconColor.value = errorColor
            datesTextColor.value = errorColor
            containsError = true
        } else if (checkoutDate.isBefore(checkInDate.plusDays(1))) {
            datesIconColor.value = errorColor
            datesTextColor.value = errorColor
            containsError = true
        } else if (checkoutDate.isBefore(LocalDate.now())) {
            datesIconColor.value = errorColor
            datesTextColor.value = errorColor
            containsError = true
        }

        if (adultCount < roomCount) {
            containsError = true
        }

        return containsError
    }

    /**
     * Mirrors the close icon. While a location is being edited after auto-focus is handled, Close
     * only leaves edit mode; otherwise it drops the form snapshot and closes the screen.
     */
    fun onCloseClick() {
        if (locationHasFocus && autoFocusLocationHandled) {
            collapse()
            switchToViewMode()
        } else {
            originalSearchFormData = null
            closeCommand.call()
        }
    }

    /**
     * Refills the location, pinned stay, dates and guests from a past search. Guests pass through
     * updateSearchOptions, so the K4B defaults replace them when that restriction applies.
     */
    fun onSearchHistoryItemClicked(historyItem: AccountHistoryHotelSearch) {
        searchFormSmartyVestigoTrackingHelper.trackStaysHistoryItemPick(activityInfo, historyItem.location)

        historyItem.location.buildStaysLocation().apply {
            updateLocation(first, second)
        }

        val checkin = historyItem.checkinDate
        val checkout = historyItem.checkoutDate
        updateDates(checkin, checkout)

        val adultCount = historyItem.options.adultsCount.toInt()
        val childrenCount = historyItem.options.childrenCount.toInt()
        val roomsCount = historyItem.options.roomsCount
        val childAges = historyItem.options.childAges
        updateSearchOptions(adultCount, childrenCount, roomsCount, childAges)

        switchToViewMode()
        hideErrors()
    }

    /**
     * Popular destinations carry no pinned stay, so any previous pin is cleared.
     */
    fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        searchFormSmartyVestigoTrackingHelper.trackStaysPopularItemPick(activityInfo, hotelDestination.staysLocation)

        updateLocation(hotelDestination.staysLocation, null)
        switchToViewMode()
    }

    /**
     * Tracking runs before updateLocation, so hasTextInSearchBox still sees the focused field with
     * the typed query. This lets it tell a search result pick from a previous-location pick. Only
     * hotel results give a pinned stay id; other kinds clear it.
     */
    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode,
                                    itemIndex: Int? = null, isRecentLocation: Boolean = false) {
        searchFormSmartyVestigoTrackingHelper.trackStaysItemPick(activityInfo, smartyLocation, locationText.value, itemIndex, isRecentLocation)

        if (loggingMode == SmartyActivity.LoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected()
            } else {
                SmartyTracker.onPreviousLocationSelected()
            }
        }

        val selectedLocation = StaysSearchRequestLocation(smartyLocation, false, appConfig.Feature_Stays_Place_ID())
        // takeIf returns null for non-hotel results, so the cast yields null instead of throwing.
        val hotelData = smartyLocation.takeIf { it is SmartyResultHotel } as SmartyResultHotel?

        updateLocation(selectedLocation, hotelData?.hotelId)
        recentItemsManager.saveRecentLocation(smartyLocation)

        switchToViewMode()
        hideErrors()
    }

    /**
     * Acts only while the location field has focus. Tracking is checked before the new text is
     * stored, so it compares against the previous text.
     */
    fun onSmartyTextChange(query: String) {
        if (locationHasFocus) {
            trackFirstInputChange(query)

            setLocationText(query)
            runSmarty(query)
        }
    }

    /**
     * Builds the date selector parameters from the current dates as epoch millis, limited to the
     * allowed range from StaysDatesHelper. A buzz request is added only when the location has a
     * city id for it.
     */
    fun onDatesClick() {
        hideErrors()
        val earliestDate = StaysDatesHelper.getEarliestDateAllowed()
        val buzzRequest: HotelBuzzRequest? = location?.cityIdForBuzz?.let { HotelBuzzRequest(it) }
        val checkInDateMillis: Long = checkInDate.epochMillisFromLocalDate()
        val checkOutDateMillis: Long = checkoutDate.epochMillisFromLocalDate()
        val checkOutLabelText = getString(R.string.CALENDAR_CHECK_OUT_LABEL)

        val dateSelectionParams = HotelDateSelectorParameters(startDate = checkInDateMillis,
                endDate = checkOutDateMillis,
                buzzRequest = buzzRequest,
                inactiveOptionTitle = checkOutLabelText,
                earliestDate = earliestDate,
                latestDate = StaysDatesHelper.getLatestDateAllowed(earliestDate))

        openDatePickerCommand.value = HotelDateSelectorViewModel(dateSelectionParams)
        HotelSearchParamsTracker.onHotelDatesTapped()
    }

    fun onOptionsClick() {
        hideErrors()
        openSearchOptionsCommand.value = HotelsPTCData(roomCount, adultCount, childCount, childAges)
        HotelSearchParamsTracker.onHotelSearchOptionsTapped()
    }

    /**
     * Sends the anchor view with the current selection, or an empty list when none is set.
     */
    fun onPropertyTypesClick(view: View) {
        hideErrors()
        openPropertyTypeOptionsCommand.value = view to (propertyTypes.value ?: emptyList())
    }

    /**
     * Invalid fields only show the error state. Otherwise, location is non-null because
     * highlightErrors flags a null location. The request and filter selections go to the screen,
     * and the same values are persisted and passed to the flight, car and package delegates.
     */
    fun onStartSearchClick() {
        if (highlightErrors()) {
            errorVisible.value = true
        } else {
            val propertyTypesValues = propertyTypes.value
            val stayDates = HotelsDatesData(checkInDate, checkoutDate)
            val stayPtc = HotelsPTCData(roomCount, adultCount, childCount, childAges)

            val request = UIStaysSearchRequest(dates = stayDates, location = location!!, ptc = stayPtc, pinnedResultId = pinnedStayId)
            // Null unless the user narrowed the property types; see toPreFiltering.
            val filterSelections = toPreFiltering(propertyTypesValues)

            // Logged before posting, so the stored snapshot is compared with this request and then
            // cleared.
            logSearchForm(request)
            startSearchCommand.value = request to filterSelections

            // Persisted after the command is posted, together with the pinned stay and the
            // property types.
            staysSearchParamsManager.persistStaysRequest(context, location!!, stayDates, stayPtc, null, HotelListingSource.USER,
                    pinnedStayId, SearchPageType.FRONT_DOOR, propertyTypesValues)
            AbsFlightSearchParamsDelegate.onHotelRequestSubmitted(context, request, null, false)
            AbsCarSearchParamsDelegate.onHotelRequestSubmitted(context, request, null)
            AbsPackageSearchParamsDelegate.onHotelRequestSubmitted(context, request, null)
        }
    }

    /**
     * Snapshots the form once, for comparison with the submitted search. Later calls do nothing
     * until logSearchForm or onCloseClick clears the snapshot. Null child ages become empty
     * strings before mapping.
     */
    fun generateVestigoHotelSearchFormDataIfNeeded() {
        if (originalSearchFormData == null) {
            val convertedLocation = location?.let { vestigoHotelsRequestConversion.mapLocationToVestigoSearchFormLocation(it) }
            val convertedAges = vestigoHotelsRequestConversion.mapChildAgesToVestigoChildAges(childCount, childAges.map { it.orEmpty() })

            originalSearchFormData = HotelSearchFormData(destination = convertedLocation, checkIn = checkInDate, checkout = checkoutDate,
                    adultCount = adultCount, childAges = convertedAges, roomCount = roomCount)
        }
    }

    /**
     * Emits the form event only when a snapshot exists, and clears the snapshot afterwards in
     * every case.
     */
    private fun logSearchForm(requestData: StaysSearchRequest) {
        originalSearchFormData?.let {
            val firedFormData = vestigoHotelsRequestConversion.mapRequestToVestigoSearchFormData(requestData)
            vestigoSearchFormTracker.trackHotelSearchFormEvent(true, it, firedFormData)
        }
        originalSearchFormData = null
    }

    /**
     * Turns the selection into the keys of the server's property types that were not selected.
     * Returns null when nothing is selected and also when every server type is selected. Example:
     * server keys a, b and c with a selected give the set {b, c}.
     */
    private fun toPreFiltering(propertyTypes: List<StaysPropertyType>?): StaysFilterSelections? {
        val selectedKeys = propertyTypes.takeUnless { it.isNullOrEmpty() }?.map { it.filterKey }

        val filterTypes = selectedKeys?.run {
            serversRepository.selectedServer.staticProperties?.staysPropertyTypes.orEmpty()
                    .filter { it.filterKey !in this }
                    .takeUnless { it.isEmpty() }
                    ?.map { it.filterKey }
                    ?.toSet()
        }

        return filterTypes?.run {
            StaysFilterSelections(propertyTypes = filterTypes)
        }
    }

    fun getStartSearchCommand(): OneShotLiveData<Pair<StaysSearchRequest, StaysFilterSelections?>> = startSearchCommand

    fun getCloseCommand(): OneShotLiveData<Unit> = closeCommand

    fun getOpenPropertyTypeOptionsCommand(): OneShotLiveData<Pair<View, List<StaysPropertyType>>> = openPropertyTypeOptionsCommand

    fun getOpenDatePickerCommand(): OneShotLiveData<HotelDateSelectorViewModel> = openDatePickerCommand

    fun getOpenSearchOptionsCommand(): OneShotLiveData<HotelsPTCData> = openSearchOptionsCommand

    fun getCloseIcon(): MutableLiveData<AnimatedVectorDrawableCompat?> = closeIcon

    /**
     * Reads the tint again and applies it to both icons, which are otherwise tinted only at
     * construction.
     */
    fun refreshCloseIconDrawable() {
        val iconColor = getCloseIconTint(context)
        crossIconDrawable?.setTint(iconColor)
        backIconDrawable?.setTint(iconColor)
    }

    /**
     * On a K4B server where the account may not edit guests, the given action is skipped and the
     * K4B defaults are used instead. Stored, default or user-chosen counts are therefore ignored
     * there.
     */
    private fun initPtcParams(initAction: () -> Unit) {
        if (serversRepository.selectedServer.isK4BDomain && !accountPreferencesStorage.isK4BPTCAllowed) {
            initPtcParamsForK4B()
        } else {
            initAction()
        }
    }

    private fun initPtcParamsForK4B() {
        adultCount = HotelsPTCData.DEFAULT_ADULT_COUNT_FOR_BUSINESS_TRIP
        roomCount = HotelsPTCData.DEFAULT_ROOM_COUNT
        childCount = HotelsPTCData.DEFAULT_CHILD_COUNT
        childAges = HotelsPTCData.DEFAULT_CHILD_AGES
    }

    /**
     * The public restore never applies initialPropertyType; the stored property types are used.
     */
    fun restoreSearchParams() {
        restoreSearchParams(false)
    }

    /**
     * Loads the last submitted request from storage, with defaults. Check-in defaults to the
     * earliest allowed date, and checkout to check-in plus the default stay length. With
     * isInitialPropertyTypesNeeded and a non-null initialPropertyType, that single type replaces
     * the stored list.
     */
    private fun restoreSearchParams(isInitialPropertyTypesNeeded: Boolean) {
        val today = StaysDatesHelper.getEarliestDateAllowed()
        location = SearchParamsStorage.getStaysSearchLocation(context, ParamsStorageType.SUBMITTED_REQUEST, null)
        checkInDate = SearchParamsStorage.getHotelCheckinDate(context, ParamsStorageType.SUBMITTED_REQUEST, today)
        checkoutDate = SearchParamsStorage.getHotelCheckoutDate(context, ParamsStorageType.SUBMITTED_REQUEST, checkInDate.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS.toLong()))

        initPtcParams {
            adultCount = SearchParamsStorage.getHotelAdults(context, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ADULT_COUNT)
            childCount = SearchParamsStorage.getHotelChildren(context, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_COUNT)
            roomCount = SearchParamsStorage.getHotelNumRooms(context, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_ROOM_COUNT)
            childAges = SearchParamsStorage.getHotelChildAges(context, ParamsStorageType.SUBMITTED_REQUEST, HotelsPTCData.DEFAULT_CHILD_AGES)
        }

        pinnedStayId = SearchParamsStorage.getStaysPinnedStayId(context, ParamsStorageType.SUBMITTED_REQUEST, null)

        var preselectedPropertyTypes = initialPropertyType?.takeIf { isInitialPropertyTypesNeeded }?.let {
            listOf(it)
        }
        if (preselectedPropertyTypes == null) {
            preselectedPropertyTypes = SearchParamsStorage.getStaysPropertyTypes(context, ParamsStorageType.SUBMITTED_REQUEST, emptyList())
        }
        propertyTypes.value = preselectedPropertyTypes

        updateLocationField()
        updateDatesText()
        updateSearchOptionsText()

        // Restoring always leaves the parameter fields visible.
        paramsVisible.value = true
    }

    /**
     * Sets defaults without touching the displayed texts or visibility; the init block updates the
     * texts afterwards.
     */
    private fun resetSearchParams() {
        location = null
        checkInDate = StaysDatesHelper.getEarliestDateAllowed()
        checkoutDate = checkInDate.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS.toLong())

        initPtcParams {
            adultCount = HotelsPTCData.DEFAULT_ADULT_COUNT
            childCount = HotelsPTCData.DEFAULT_CHILD_COUNT
            roomCount = HotelsPTCData.DEFAULT_ROOM_COUNT
            childAges = HotelsPTCData.DEFAULT_CHILD_AGES
        }

        pinnedStayId = null
        propertyTypes.value = initialPropertyType?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Applies each part of an incoming request through the same update methods the UI uses, so the
     * K4B guest rules and the text refreshes apply.
     */
    private fun readRequest(request: StaysSearchRequest) {
        updateLocation(request.location, request.pinnedResultId)
        updateDates(request.dates.checkIn, request.dates.checkOut)
        updateSearchOptions(request.ptc.adultCount, request.ptc.childCount, request.ptc.roomCount, request.ptc.childAges)
        // Property types come from the deep-link filter state and replace any stored selection.
        // The list becomes empty when that state is absent.
        parsePropertyTypesFromRequest(request.deepLinkFilterState)
        paramsVisible.value = true
    }

    /**
     * Hides suggestions and shows progress while the location is resolved. On success, the
     * coordinates become a current-location entry and the form returns to view mode. On error, or
     * when the request finishes without a location, progress is hidden and suggestions are shown
     * again.
     */
    fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true

        disposables.add(locationController.getFastLocationCoordinates()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { location: Pair<Double, Double> ->
                            progressVisible.value = false

                            searchFormSmartyVestigoTrackingHelper.trackStaysAroundMePick(activityInfo)

                            val coordinates = LatLng(location.first, location.second)
                            val currentLocation: String = getString(R.string.CURRENT_LOCATION_LABEL)

                            // The same label serves as display and primary name, and the location
                            // is keyed by coordinates instead of an id.
                            updateLocation(StaysSearchRequestLocation(displayName = currentLocation,
                                    searchFormPrimary = currentLocation,
                                    locationType = SearchLocationType.COORDINATES, locationID = StaysSearchRequestLocationIDLatLon(coordinates = coordinates)),
                                    null)

                            switchToViewMode()
                            hideErrors()
                        }, { throwable ->
                    KayakLogger.crashlytics(throwable)
                    progressVisible.value = false
                    smartyVisible.value = true
                }, {
                    progressVisible.value = false
                    smartyVisible.value = true
                })
        )
    }

    /**
     * Until this runs, every pick tracker call receives a null activityInfo.
     */
    fun generateActivityInfo(context: Context) {
        activityInfo = searchFormSmartyVestigoTrackingHelper.generateActivityInfo(context)
    }

    /**
     * The text is computed on the computation scheduler and written back on main. The cast is
     * needed because propertyTypeOptionsText is exposed as read-only LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPropertyTypesTextUpdated(selected: List<StaysPropertyType>?) {
        Single.fromCallable { computePropertyTypesText(selected) }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe({ (propertyTypeOptionsText as MutableLiveData<CharSequence>).value = it }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * No selection, or a selection as large as the server list, gives the all label. Example:
     * server types A and B belong to group G, and C, D and E are ungrouped. Selecting A, B, C and
     * D makes G fully selected and leaves C and D partial, so the result reads G, C, +1.
     */
    private fun computePropertyTypesText(selected: List<StaysPropertyType>?): String {
        val propertyTypes: List<StaysPropertyType> = serversRepository.selectedServer.staticProperties?.staysPropertyTypes.orEmpty()

        if (selected.isNullOrEmpty() || selected.size == propertyTypes.size) {
            return context.getString(R.string.STAYS_BY_PROPERTY_TYPE_ALL)
        }

        val propertyGroups: List<StaysPropertyTypeGroup> = serversRepository.selectedServer.staticProperties?.staysPropertyTypeGroups.orEmpty()

        // Types whose groupId matches no server group fall into the NO_GROUP bucket.
        val groupOf = { type: StaysPropertyType -> propertyGroups.find { it.groupId == type.groupId } ?: NO_GROUP }

        val allGroups: Map<StaysPropertyTypeGroup, Int> = propertyTypes.groupBy(groupOf).mapValues { it.value.size }
        val selectedGroups: Map<StaysPropertyTypeGroup, List<StaysPropertyType>> = selected.groupBy(groupOf)
        // A group counts as fully selected when all of its server types are selected. NO_GROUP
        // never counts, so its members are always named one by one.
        val fullySelectedGroups: Map<StaysPropertyTypeGroup, List<StaysPropertyType>> = selectedGroups.filter { it.key != NO_GROUP && it.value.size == (allGroups[it.key] ?: 0) }
        val fullySelectedGroupTitles = fullySelectedGroups.keys.map { it.title }.toMutableList()
        val notFullySelectedTypesTitles = selectedGroups.filter { it.key !in fullySelectedGroups.keys }.values.flatMap { it -> it.map { it.title } }.toMutableList()

        if (notFullySelectedTypesTitles.isEmpty() && fullySelectedGroupTitles.isEmpty()) {
            return context.getString(R.string.STAYS_BY_PROPERTY_TYPE_ALL)
        }

        // Partial titles are added only up to LITERAL_PROPERTY_TYPES_COUNT entries. Fully selected
        // groups are never dropped, even past that count, and the rest collapse into a +N suffix.
        while (fullySelectedGroupTitles.size < LITERAL_PROPERTY_TYPES_COUNT && notFullySelectedTypesTitles.isNotEmpty()) {
            fullySelectedGroupTitles.add(notFullySelectedTypesTitles.removeAt(0))
        }
        if (notFullySelectedTypesTitles.isNotEmpty()) {
            fullySelectedGroupTitles.add("+" + notFullySelectedTypesTitles.size)
        }
        return fullySelectedGroupTitles.joinToString()
    }

    /**
     * Takes group 1 of REGEX_PROP_TYPES, splits it on commas and keeps the server property types
     * whose filterKey matches, in the listed order. Example: a captured a,b,z where the server
     * knows only a and b gives those two types. No filter state or no match gives an empty list.
     */
    private fun parsePropertyTypesFromRequest(deepLinkFilterState: String?) {
        propertyTypes.value = deepLinkFilterState
                ?.let { REGEX_PROP_TYPES.matchEntire(it) }
                ?.groups?.get(1)?.value
                ?.let {
                    val propertyTypes = serversRepository.selectedServer.staticProperties?.staysPropertyTypes.orEmpty()
                    it.split(',').mapNotNull { key -> propertyTypes.firstOrNull { type -> type.filterKey == key } }
                }.orEmpty()
    }

    /**
     * Shared setter for every location pick. It stores the location and pin, drops focus,
     * refreshes the field text and suggestion visibility, and marks auto-focus as handled, so
     * later Close clicks collapse the field instead of closing the form.
     */
    private fun updateLocation(request: StaysSearchRequestLocation?, pinnedStayId: String?) {
        location = request
        this.pinnedStayId = pinnedStayId
        clearLocationFocus()
        updateLocationField()
        updateSmartyVisibility()
        autoFocusLocationHandled = true
    }

    /**
     * Shows an empty string when no location is selected.
     */
    private fun updateLocationField() {
        setLocationText(location?.cheddarSearchFormName ?: "")
    }

    private fun updateDatesText() {
        datesText.value = getString(
                R.string.DATE_RANGE, dateTimeFormatter.format(checkInDate), dateTimeFormatter.format(checkoutDate))
    }

    /**
     * Guests are counted as adults plus children. The room and guest phrases come from plural
     * resources chosen by those counts.
     */
    private fun updateSearchOptionsText() {
        val numRooms = getQuantityString(R.plurals.NUMBER_OF_ROOMS, roomCount)
        val numGuests = getQuantityString(R.plurals.NUMBER_OF_GUESTS,
                adultCount + childCount)

        searchOptionsText.value = getString(R.string.COMMA_SEPARATED, numRooms, numGuests)
    }

    /**
     * Stores the dates as given, without validation; highlightErrors checks them at search time.
     */
    fun updateDates(checkInDate: LocalDate, checkoutDate: LocalDate) {
        this.checkInDate = checkInDate
        this.checkoutDate = checkoutDate
        updateDatesText()
        hideErrors()
    }

    /**
     * The values are applied only when initPtcParams allows it; the text is refreshed in both
     * cases.
     */
    fun updateSearchOptions(adultCount: Int, rawChildCount: Int, roomCount: Int, childAges: List<String?>) {
        initPtcParams {
            this@HotelSearchFormViewModel.adultCount = adultCount
            childCount = rawChildCount
            this@HotelSearchFormViewModel.roomCount = roomCount
            this@HotelSearchFormViewModel.childAges = childAges
        }
        updateSearchOptionsText()
    }

    private fun updateSmartyVisibility() {
        smartyVisible.value = locationHasFocus
    }

    private fun setupAdapter() {
        smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
    }

    /**
     * Disposes the previous request first, so only the latest query can reach the adapter. Empty
     * text clears the results instead of querying.
     */
    private fun runSmarty(text: String) {
        smartyDisposable?.dispose()
        if (text.isNotEmpty()) {
            val controller = if (appConfig.Feature_Stays_Smarty_V2()) smartyV2Controller
            else if (appConfig.Feature_Algolia_AutoCompleter()) alternativeSmartyController
            else smartyController

            smartyDisposable = controller.startRequest(text, null)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnError {
                        // After the network-state handling here, onErrorComplete ends the stream
                        // quietly, so a failed query never reaches the subscribe error handler.
                        if (NetworkUtils.deviceIsOffline(context)) smartyAdapter.showNetworkError()
                        else smartyAdapter.setSearchResults(null)
                    }
                    .onErrorComplete()
                    .map { results -> results.filter { SMARTY_KIND.supportsSmartyResult(it) } }
                    .subscribe({ filteredResults ->
                        smartyVisible.value = true
                        smartyAdapter.setSearchResults(filteredResults)
                    }, Rx3Utils.rx3LogExceptions())
            // Also added to the shared container, so onCleared disposes an in-flight request.
            disposables.add(smartyDisposable!!)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    private fun setLocationText(locationText: String) {
        this.locationText.value = locationText
    }

    /**
     * Hides the parameters and the business switch while the location is being edited.
     */
    private fun switchToEditMode(updateCloseIcon: Boolean) {
        paramsVisible.value = false
        businessTripVisible.value = false

        if (updateCloseIcon && closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    private fun switchToViewMode() {
        paramsVisible.value = true
        updateBusinessTripSwitch()

        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * The switch is visible only when the field is unfocused, the K4B feature is on, the account
     * supports business mode and auto-focus is handled. Its checked state follows whether the
     * selected server is a K4B domain.
     */
    fun updateBusinessTripSwitch() {
        businessTripVisible.value = !locationHasFocus && appConfig.Feature_K4B() && accountPreferencesStorage.isBusinessModeSupported && autoFocusLocationHandled
        businessTripEnabled.value = serversRepository.selectedServer.isK4BDomain
    }

    /**
     * Hides suggestions even if the field already lacked focus.
     */
    fun collapse() {
        if (locationHasFocus) {
            clearLocationFocus()
        }
        updateSmartyVisibility()
    }

    /**
     * Fires the input event once per focus session, on the first non-empty text typed into an
     * empty box.
     */
    private fun trackFirstInputChange(text: String) {
        if (!locationInputHasChanged && !hasTextInSearchBox() && text.isNotEmpty()) {
            val trackingMetadata = vestigoSmartyBundle.fromStaysSearch(false, location)
            vestigoSmartyTracker.trackSmartyInputEvent(trackingMetadata)
            locationInputHasChanged = true
        }
    }

    companion object {

        /**
         * Maximum number of titles the partial selections may fill up to before the rest turn into
         * a +N suffix.
         */
        private const val LITERAL_PROPERTY_TYPES_COUNT = 2
        @StringRes
        private val LOCATION_HINT = R.string.SMARTY_HINT_HOTEL_SEARCH_LOCATION
        /**
         * Resolved once, when the companion object is initialized, from the app config in the Koin
         * container.
         */
        @StringRes
        private val LOCATION_HINT_FOCUSED = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.SMARTY_HINT_STAY_SEARCH_LOCATION_FOCUSED else R.string.SMARTY_HINT_HOTEL_SEARCH_LOCATION_FOCUSED

        private val SMARTY_KIND = SmartyVertical.HOTEL
        private val SMARTY_KIND_ALTERNATIVE = SmartyVertical.HOTEL_ALGOLIA
        private val SMARTY_KIND_V2 = SmartyVertical.HOTEL_V2

        /**
         * Sentinel group for types whose groupId matches no server group.
         */
        private val NO_GROUP = StaysPropertyTypeGroup("NO_GROUP_GROUP_ID", "NO_GROUP_TITLE")

        /**
         * Must match the whole filter state; group 1 is the value list that
         * parsePropertyTypesFromRequest splits.
         */
        private val REGEX_PROP_TYPES = """.*property\x3D([\p{Alnum}\x2C]+).*""".toRegex()

    }

}
