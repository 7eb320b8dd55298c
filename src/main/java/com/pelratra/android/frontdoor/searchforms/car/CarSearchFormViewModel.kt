/*
 * Backs the car search form: it keeps the pickup and dropoff locations, dates and times, driver
 * age and chosen car types, and exposes them to the view as LiveData, with one-shot commands for
 * pickers, closing and starting a search. The form state is first filled in init, either from
 * defaults or from the last submitted request, and an explicit request passed in then overrides
 * it. The lateinit dates and page type must be set there before any handler reads them. Focusing a
 * location field switches to an edit mode that hides the parameters and shows location suggestions
 * from typed queries, recent locations, search history or the device location; picking one writes
 * the location back and returns to view mode. Starting a search validates the fields, builds the
 * request, logs it against a snapshot of the form taken earlier, emits it and hands it to the
 * stored-parameter helpers of the car, flight, stays and package searches.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.tracking.CarSearchFormData
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.r.cache.InMemoryCacheProvider
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.cars.CarDateSelector
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters
import com.pelratra.android.frontdoor.SearchByCarTypeRequest
import com.pelratra.android.frontdoor.base.getCloseIconTint
import com.pelratra.android.frontdoor.base.shouldResetSearchParams
import com.pelratra.android.frontdoor.base.PageTypeListener
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SearchBoxState
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.CarSearchHistory
import com.pelratra.android.smarty.api.SmartyClient
import com.pelratra.android.smarty.model.CityLocationResult
import com.pelratra.android.smarty.model.City
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.car.VestigoSearchMapper
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsPackageSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.CarSearchDateTimeDefaults
import com.pelratra.android.streamingsearch.params.DropoffType
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * A non-null request is applied in init after the defaults or restored values, so its locations,
 * dates and driver age win. autoFocusPickupLocation is a var because init turns it off when a
 * previous search is restored.
 */
class CarSearchFormViewModel(
  app: Application,
  private val schedulers: SchedulerProvider,
  private val disposables: CompositeDisposable,
  private val loginController: LoginService,
  private val appConfig: ExtendedAppConfig,
  private val locationController: LocationProvider,
  request: StreamingCarSearchRequest?,
  private val initialCarType: List<CarClassType>?,
  private var autoFocusPickupLocation: Boolean,
  private val i18NUtils: LocalizedStrings,
  private val vestigoCarsRequestConversion: VestigoSearchMapper,
  private val vestigoSearchFormTracker: SearchFormTracker,
  private val vestigoSmartyTracker: HistoryEventTracker,
  private val vestigoSmartyBundle: VestigoIntent,
  private val serversRepository: ServerSelectionStore,
  private val nearbyCitiesRepository: NearbyCitiesService,
  private val searchFormSmartyVestigoTrackingHelper: VestigoPickTracker,
  private val staysSearchParamsManager: SearchRequestHandler,
  private val accountPreferencesStorage: UserAccountRepository,
  private val k4BEventTracker: ApprovalTracker,
  private val changeServerManager: ServerSwitchController
) : BaseViewModel(app), SearchBoxState {

  /**
   * The hint resources are chosen by page type and focus state; the two backgrounds are picked in
   * updateFieldsVisibility.
   */
  companion object {

    private val SMARTY_KIND = SmartyVertical.CAR
    private val PICKUP_SAME_DROPOFF_HINT = R.string.SMARTY_HINT_CAR_SEARCH_PICKUP_SAME_DROPOFF
    private val PICKUP_HINT_FOCUSED = R.string.SMARTY_HINT_CAR_SEARCH_PICKUP_FOCUSED
    private val PICKUP_DIFFERENT_DROPOFF_HINT = R.string.SMARTY_HINT_CAR_SEARCH_PICKUP_DIFFERENT_DROPOFF
    private val DROPOFF_HINT = R.string.SMARTY_HINT_CAR_SEARCH_DROPOFF
    private val DROPOFF_HINT_FOCUSED = R.string.SMARTY_HINT_CAR_SEARCH_DROPOFF_FOCUSED
    private val PICK_UP_FIELD_BG_NORMAL = R.drawable.bg_front_door_search_field
    private val PICK_UP_FIELD_BG_NORMAL_ROUND_TRIP = R.drawable.bg_front_door_top_search_field

    private val SEARCH_FILTERS_PARAMETER_CAR_TYPES = "carclass="
    /**
     * Separator used by the List<CarClassType>.toString extension to join filter keys.
     */
    private val SEARCH_FILTERS_PARAMETER_CAR_TYPES_SEPARATOR = ","
    /**
     * At most this many car type titles are spelled out in the summary text; the rest collapse
     * into a count. For example, four selected types A, B, C, D become "A, B, +2".
     */
    private val LITERAL_CAR_TYPES_COUNT = 2
  }

  /**
   * The close icon alternates between these two animated drawables. switchToEditMode and
   * switchToViewMode compare the current value against them by reference, so the same two
   * instances must be kept for the whole lifetime of the view model.
   */
  private val crossIconDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_back_to_cross_animated)?.apply {
    setTint(getCloseIconTint(context))
  }
  private val backIconDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)?.apply {
    setTint(getCloseIconTint(context))
  }

  /**
   * The pattern comes from a localized string resource, so the weekday and month layout follows
   * the device language; it formats both the pickup and the dropoff date.
   */
  private val dateFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

  /**
   * Assigned in init by resetSearchParams or restoreSearchParams before any other member reads
   * them; reading them earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var pickupLocalDate: LocalDate
  private lateinit var pickupLocalTime: LocalTime
  private lateinit var dropoffLocalDate: LocalDate
  private lateinit var dropoffLocalTime: LocalTime

  /**
   * A null driver age means no specific age was chosen; the text then shows the default age range
   * and validation accepts it.
   */
  private var driverAge: Int? = null
  private var pickupLocation: CarSearchLocationParams? = null
  private var dropoffLocation: CarSearchLocationParams? = null

  /**
   * Holds only the latest suggestion request, so runSmarty can cancel it before starting the next
   * one.
   */
  private var smartyDisposable: Disposable? = null
  /**
   * Set by readServerProperties. Validation uses only minYoungAge and maxOldAge as bounds, while
   * maxYoungAge and minOldAge only shape the default driver age text.
   */
  private var minYoungAge: Int = 0
  private var maxYoungAge: Int = 0
  private var minOldAge: Int = 0
  private var maxOldAge: Int = 0
  /**
   * Ensures the autofocus in onLayoutUpdateListener runs on the first layout pass only.
   */
  private var viewLaidOut: Boolean = false
  /**
   * Set in init and kept in step with livePageType by every method that changes it.
   */
  lateinit var pageType: DropoffType
  private var activityInfo: VestigoActivityInfo? = null
  /**
   * Snapshots of the form taken by generateVestigoCarSearchFormDataIfNeeded; logSearchForm
   * compares the submitted request against them, and both are cleared after logging or on close.
   */
  private var originalOneWaySearchFormData: CarSearchFormData? = null
  private var originalRoundTripSearchFormData: CarSearchFormData? = null

  /**
   * One-shot commands consumed by the view: date picker, driver age options, car type picker,
   * close, search start and keyboard.
   */
  val openDatePickerCommand = OneShotLiveData<CarDateSelector>()
  val openSearchOptionsCommand = OneShotLiveData<Int?>()
  val openCarTypeOptionsCommand = OneShotLiveData<Triple<View, List<CarClassType>, SearchByCarTypeRequest?>>()
  val closeCommand = OneShotLiveData<Unit?>()
  val startSearchCommand = OneShotLiveData<Pair<StreamingCarSearchRequest, CarsFilterSelections?>>()
  val showKeyboardCommand = OneShotLiveData<Unit?>()

  /**
   * The form starts with the back arrow; edit mode switches it to the cross.
   */
  val closeIcon = MutableLiveData<AnimatedVectorDrawableCompat?>(backIconDrawable)
  val paramsVisible = MutableLiveData(false)
  val tabsVisible = MutableLiveData(true)
  val startSearchButtonVisible = MutableLiveData(false)
  val errorVisible = MutableLiveData(false)
  val driverAgeVisible = MutableLiveData(false)

  /**
   * Car types are shown only in view mode and only when the selected server lists any car class
   * types.
   */
  val carTypesVisible: LiveData<Boolean> = Transformations.map(paramsVisible) { it && getAllCarTypes().isNotEmpty() }
  /**
   * Each source reads the other's current value, so the options title shows while either the
   * driver age or the car types row is visible and hides only when both are hidden.
   */
  val optionsTitleVisible = MediatorLiveData<Boolean>().apply {
    addSource(driverAgeVisible) { value = it || carTypesVisible.value == true }
    addSource(carTypesVisible) { value = it || driverAgeVisible.value == true }
  }

  val livePageType = MutableLiveData<DropoffType>()
  val carTypes = MutableLiveData<List<CarClassType>?>()
  val smartyVisible = MutableLiveData(false)
  val swapButtonVisible = MutableLiveData(false)
  val progressVisible = MutableLiveData(false)
  val dropOffFieldVisible = MutableLiveData(false)
  val scrollToTop = MutableLiveData(false)
  val pickupLiveFocus = MutableLiveData(false)
  val dropoffLiveFocus = MutableLiveData(false)

  val businessTripVisible = MutableLiveData(false)
  val businessTripEnabled = MutableLiveData(false)

  val pickupIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
  val pickupTextColor = MutableLiveData(R.color.cheddar_search_field_text)
  val pickupHintTextColor = MutableLiveData(R.color.brand_text_hint)
  val dropoffIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
  val dropoffTextColor = MutableLiveData(R.color.cheddar_search_field_text)
  val dropoffHintTextColor = MutableLiveData(R.color.brand_text_hint)
  val datesIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
  val datesTextColor = MutableLiveData(R.color.cheddar_search_field_text)
  val pickupFieldBackground = MutableLiveData(PICK_UP_FIELD_BG_NORMAL)
  val pickupHint = MutableLiveData(PICKUP_SAME_DROPOFF_HINT)
  val dropoffHint = MutableLiveData(DROPOFF_HINT)

  /**
   * Display texts start empty and are filled by updateDatesText, updateDriverAgeText and the field
   * update methods.
   */
  val pickupDateText = MutableLiveData<String?>("")
  val dropoffDateText = MutableLiveData<String?>("")
  val pickupTimeText = MutableLiveData<String?>("")
  val dropoffTimeText = MutableLiveData<String?>("")
  val driverAgeText = MutableLiveData<String?>("")

  /**
   * Recomputed asynchronously by onCarTypesTextUpdated whenever carTypes changes; that method
   * casts this back to MutableLiveData to post the result.
   */
  val carTypeOptionsText: LiveData<CharSequence> = MediatorLiveData<CharSequence>().apply {
    addSource(carTypes) { onCarTypesTextUpdated(it) }
  }
  val pickupText = MutableLiveData<String?>("")
  val dropoffText = MutableLiveData<String?>("")

  /**
   * The adapter receives this view model as its SearchBoxState, so it reads the focused field's
   * text and the history upsell rule from the overrides below.
   */
  val smartyAdapter = SmartyAdapter(this)
  private val recentItemsManager = RecentLocationsStore(context, SMARTY_KIND)
  private val carSearchHistoryController = CarSearchHistory()
  private val smartyController = SmartyClient(SMARTY_KIND)
  /**
   * Mirror the view's focus for each field; the LiveData focus flags only push focus requests to
   * the view.
   */
  private var pickupHasFocus = false
  private var dropoffHasFocus = false
  /**
   * Once true, focusing a field enters edit mode and closing returns to view mode instead of
   * closing the form.
   */
  private var initialPickupSelectionHandled = false
  /**
   * Reset each time pickup gains focus, so trackFirstInputChange reports the first typed character
   * of that session once per field.
   */
  private var pickupHasChanged = false
  private var dropoffHasChanged = false

  /**
   * The tap is tracked even when the current tab is reselected, but nothing else happens then.
   */
  val pageChangeListener = object : PageTypeListener {
    override fun onPageSelected(newPageType: DropoffType) {
      CarSearchParamsTracker.onSearchTypeTapped(newPageType)
      if (newPageType == pageType) {
        return
      }
      pageType = newPageType
      livePageType.value = pageType
      // On the first switch to round trip before any location is handled, an empty pickup gets
      // focus so the user picks one; an existing pickup shows the parameters and counts as
      // handled.
      if (pageType.isRoundTrip && !initialPickupSelectionHandled) {
        if (pickupLocation == null) {
          pickupLiveFocus.value = true
        } else {
          switchToViewMode()
          initialPickupSelectionHandled = true
        }
      }
      hideErrors()
      updateFieldsVisibility()
      updatePickupHint()
    }
  }

  /**
   * Returning false leaves the event unconsumed, so the list still scrolls while the keyboard is
   * hidden on touch down or move.
   */
  val onListTouchListener = View.OnTouchListener { _, event ->
    if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
      hideKeyboardCommand.call()
    }
    false
  }

  /**
   * Gaining focus clears the field so the user types a fresh query and resets both change flags
   * for input tracking. Losing focus puts back the selected location's name, or an empty string
   * when none is set.
   */
  val onPickupFocusChange = View.OnFocusChangeListener { _, hasFocus ->
    pickupHasFocus = hasFocus
    updatePickupHint()
    updateSmartyVisibility()
    updateSwapButtonVisibility()
    hideErrors()
    if (hasFocus) {
      setPickupText("")
      // Until a first location is handled, focusing hides only the search button and leaves the
      // tabs and parameters as they are.
      if (initialPickupSelectionHandled) {
        switchToEditMode()
      } else {
        startSearchButtonVisible.value = false
      }
      scrollToTop.value = true
      pickupHasChanged = false
      dropoffHasChanged = false
      setupAdapter()
      CarSearchParamsTracker.onCarPickupTapped()
    } else {
      updatePickupField()
    }
  }

  /**
   * Same flow as pickup, except the hint is set directly and the input change flags are not reset
   * here.
   */
  val onDropoffFocusChange = View.OnFocusChangeListener { _, hasFocus ->
    dropoffHasFocus = hasFocus
    dropoffHint.value = if (hasFocus) DROPOFF_HINT_FOCUSED else DROPOFF_HINT
    updateSmartyVisibility()
    updateSwapButtonVisibility()
    hideErrors()
    if (hasFocus) {
      setDropoffText("")
      if (initialPickupSelectionHandled) {
        switchToEditMode()
      }
      scrollToTop.value = true
      setupAdapter()
      CarSearchParamsTracker.onCarDropoffTapped()
    } else {
      updateDropoffField()
    }
  }

  override val isFlightStyle: Boolean
    get() = false
  override val isHideMulticityHistory: Boolean
    get() = false
  /**
   * Returns the focused field's text, with pickup checked first, or an empty string when neither
   * field is focused or its text is null.
   */
  override fun getTextInSearchBox(): String = when {
      pickupHasFocus -> pickupText.value ?: ""
      dropoffHasFocus -> dropoffText.value ?: ""
      else -> ""
    }
  override val currentLocationConfig: CurrentLocationConfig
    get() = CurrentLocationConfig.RESOLVE_IMMEDIATELY

  /**
   * The adapter is refreshed from the store right after clearing, so the recent list empties on
   * screen.
   */
  fun clearUsersRecentLocation() {
    recentItemsManager.clearRecentLocations()
    smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
  }

  /**
   * True only when the focused field holds non-empty text; an unfocused field with text counts as
   * empty.
   */
  override fun hasTextInSearchBox() = (pickupHasFocus && !pickupText.value.isNullOrEmpty()) || (dropoffHasFocus && !dropoffText.value.isNullOrEmpty())

  /**
   * On success the adapter's previous searches are emptied; errors are only logged and the list is
   * left as it is.
   */
  fun clearUsersSearchHistory() {
    val disposable = carSearchHistoryController.clearSearchHistory()
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe({ smartyAdapter.setPreviousSearches(emptyList()) }, Rx3Utils.rx3LogExceptions())
    disposables.add(disposable)
  }

  override fun getOriginCityNameForPopularResults(): String? = null
  /**
   * Offers search history to signed-out users only when the profile feature is on.
   */
  override fun shouldUpsellSearchHistory() = appConfig.Feature_Profile() && !loginController.isUserSignedIn
  /**
   * Clears whichever field is focused; the keyboard is hidden once no field keeps focus.
   */
  fun collapse() {
    if (pickupHasFocus) {
      clearPickupFocus()
    }
    if (dropoffHasFocus) {
      clearDropoffFocus()
    }
    updateSwapButtonVisibility()
    updateSmartyVisibility()
  }

  /**
   * Hides the suggestions and shows progress while the device coordinates are resolved and nearby
   * cities are looked up on the io scheduler. The first city of a non-empty list goes to
   * handleUserClosestCity. When the list is empty the filter drops it and the stream ends without
   * a value, so the completion callback hides progress and shows the suggestions again. Errors are
   * reported to the crash logger with the same UI reset.
   */
  fun fetchUsersLocation() {
    smartyVisible.value = false
    progressVisible.value = true
    val disposable = locationController.getFastLocationCoordinates()
      .observeOn(schedulers.io())
      .flatMapSingle { (first, second) -> nearbyCitiesRepository.listNearbyCities(first.toDouble(), second.toDouble()) }
      .filter { it.isNotEmpty() }
      .map { it.first() }
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe({ closestCity ->
        handleUserClosestCity(closestCity)
      }, { throwable ->
        KayakLogger.crashlytics(throwable)
        progressVisible.value = false
        smartyVisible.value = true
      }, {
        progressVisible.value = false
        smartyVisible.value = true
      })
    disposables.add(disposable)
  }

  /**
   * The activity info is stored and passed to every pick tracking call below; it stays null until
   * this is called.
   */
  fun generateActivityInfo(context: Context) {
    activityInfo = searchFormSmartyVestigoTrackingHelper.generateActivityInfo(context)
  }

  /**
   * Each snapshot is taken only while its field is null, so repeated calls keep the first state
   * until logSearchForm or onCloseClick clears it. The dates must already be set.
   */
  fun generateVestigoCarSearchFormDataIfNeeded() {
    generateVestigoOneWayCarSearchFormDataIfNeeded()
    generateVestigoRoundTripCarSearchFormDataIfNeeded()
  }

  /**
   * Acts only when the switch differs from the selected server's current domain, so a repeated
   * event with the same state does nothing. The switch subscriptions are not added to disposables,
   * so onCleared does not cancel them.
   */
  fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
    val isCurrentlyK4B = serversRepository.selectedServer.isK4BDomain
    if (isChecked != isCurrentlyK4B) {
      k4BEventTracker.trackBusinessModeSwitchStateChange(isChecked)
      if (isChecked) {
        changeServerManager.switchToBusinessDomain()
          .subscribeOn(schedulers.io())
          .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
      } else {
        changeServerManager.switchToRegularDomain()
          .subscribeOn(schedulers.io())
          .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
      }
    }
  }

  /**
   * Builds a car type request only when both ends are known; a round trip uses the pickup as the
   * dropoff. Without locations the picker still opens with a null request.
   */
  fun onCarTypesClick(view: View) {
    hideErrors()
    val pickupLocalDateTime = pickupLocalDate.atTime(pickupLocalTime)
    val dropoffLocalDateTime = dropoffLocalDate.atTime(dropoffLocalTime)
    val carDateTimes = CarSearchDateTimeDefaults.getCarSearchRequestDateTimes(pickupLocation, pickupLocalDateTime, dropoffLocalDateTime)
    val dropoffLocationParams = if (pageType.isRoundTrip) pickupLocation else dropoffLocation
    val request = if (pickupLocation != null && dropoffLocationParams != null) {
      SearchByCarTypeRequest.Builder(carDateTimes, pickupLocation!!, dropoffLocationParams).build()
    } else {
      null
    }
    // An unset car type list is passed as an empty list.
    openCarTypeOptionsCommand.value = Triple(view, carTypes.value ?: emptyList(), request)
  }

  /**
   * Clearing the composite cancels pending history, location and suggestion requests that were
   * added to it.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  /**
   * While a field is focused after the first selection, close leaves edit mode; otherwise the form
   * snapshots are dropped so no comparison is logged, and the form closes.
   */
  fun onCloseClick() {
    if (hasFocus() && initialPickupSelectionHandled) {
      collapse()
      switchToViewMode()
    } else {
      originalOneWaySearchFormData = null
      originalRoundTripSearchFormData = null
      closeCommand.call()
    }
  }

  /**
   * Dates go to the selector as epoch millis and times as seconds of day; for example 10:30
   * becomes 37800. The page type's form type key tells the selector which dropoff time rules to
   * use.
   */
  fun onDatesClick() {
    hideErrors()
    val pickupDateMillis = pickupLocalDate.epochMillisFromLocalDate()
    val dropoffDateMillis = dropoffLocalDate.epochMillisFromLocalDate()
    val pickupTime = DateSelectorUtils.secondOfDayFromLocalTime(pickupLocalTime).toLong()
    val dropoffTime = DateSelectorUtils.secondOfDayFromLocalTime(dropoffLocalTime).toLong()
    val dropoffTimeType = pageType.vestigoFormTypeKey
    val carDateSelectorParameters = CarDateSelectorParameters(pickupDateMillis, dropoffDateMillis, pickupTime, dropoffTime, dropoffTimeType)
    openDatePickerCommand.value = CarDateSelector(carDateSelectorParameters)
    CarSearchParamsTracker.onCarDatesTimesTapped(pageType)
  }

  fun onDriverAgeClick() {
    hideErrors()
    // Passes the current age, or null when none was chosen.
    openSearchOptionsCommand.value = driverAge
    CarSearchParamsTracker.onCarOptionsTimesTapped(pageType)
  }

  /**
   * Runs its work on the first layout only. The focus request is posted so it runs after the
   * current layout pass, and the keyboard is requested 600 ms later.
   */
  fun onLayoutUpdateListener() = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
    if (!viewLaidOut) {
      viewLaidOut = true
      if (autoFocusPickupLocation) {
        Handler().post { pickupLiveFocus.value = true }
        Handler().postDelayed({ showKeyboardCommand.call() }, 600)
      }
    }
  }

  /**
   * After sign-in the adapter is told first, then search history is loaded for it.
   */
  fun onLogin() {
    smartyAdapter.onUserLogin()
    fetchSearchHistory()
  }

  /**
   * Fills every field from the history entry, then derives the page type from whether the two
   * locations differ, and returns to view mode.
   */
  fun onSearchHistoryItemClicked(historyItem: AccountHistoryCarSearch) {
    searchFormSmartyVestigoTrackingHelper.trackCarsHistoryItemPick(activityInfo, historyItem)
    updatePickup(historyItem.pickupLocationParams)
    updateDropoff(historyItem.dropoffLocationParams)
    updateDates(historyItem.pickup.date, historyItem.pickup.time, historyItem.dropoff.date, historyItem.dropoff.time)
    refreshPageType()
    switchToViewMode()
    updateFieldsVisibility()
    hideErrors()
  }

  /**
   * Tracks the pick with the text typed in the focused field and whether it was the current
   * location entry. Callers must pass a CityLocationResult or null, since the cast would throw for
   * any other result type.
   */
  fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int? = null, isRecentLocation: Boolean = false) {
    searchFormSmartyVestigoTrackingHelper.trackCarsItemPick(
      activityInfo, pickupHasFocus, smartyLocation,
      if (pickupHasFocus) pickupText.value else dropoffText.value, loggingMode
      == SmartyActivity.LoggingMode.CURRENT_LOCATION,
      itemIndex, isRecentLocation
    )
    // Only list picks are counted as a search result or a previous location, depending on whether
    // text was typed.
    if (loggingMode == SmartyActivity.LoggingMode.LIST_ITEM) {
      if (hasTextInSearchBox()) {
        SmartyTracker.onSearchResultSelected()
      } else {
        SmartyTracker.onPreviousLocationSelected()
      }
    }
    val carParams = CarSearchLocationParams.Builder.buildFrom(smartyLocation as CityLocationResult?)
    // After a pickup pick, view mode follows only when a dropoff exists or the dropoff field is
    // hidden; otherwise updatePickup has already moved focus to the dropoff field.
    if (pickupHasFocus) {
      updatePickup(carParams)
      recentItemsManager.saveRecentLocation(smartyLocation)
      if (dropoffLocation != null || dropOffFieldVisible.value == false) {
        switchToViewMode()
      }
      hideErrors()
    } else {
      // A dropoff pick always completes the first selection, even if the pickup is still empty.
      initialPickupSelectionHandled = true
      updateDropoff(carParams)
      recentItemsManager.saveRecentLocation(smartyLocation)
      switchToViewMode()
      hideErrors()
    }
  }

  /**
   * Text changes for an unfocused field are ignored, such as the location name written back when
   * focus is lost. Tracking runs before the text is stored so it sees the box as it was before
   * this query.
   */
  fun onSmartyTextChange(query: String, isPickup: Boolean) {
    if (if (isPickup) pickupHasFocus else dropoffHasFocus) {
      trackFirstInputChange(isPickup, query)
      if (isPickup) {
        setPickupText(query)
      } else {
        setDropoffText(query)
      }
      runSmarty(query)
    }
  }

  fun onStartSearchClick() {
    // highlightErrors colors every invalid field before the message is shown.
    if (highlightErrors()) {
      errorVisible.value = true
    } else {
      val dropoffLocationParams = if (pageType.isRoundTrip) pickupLocation else dropoffLocation
      val previouslySelectedCarTypes = carTypes.value
      val selectedCarTypesCount = carTypes.value?.size
      val allCarTypesCount = getAllCarTypes().size
      // Car types become a prefilter only when the selection is partial. With 8 types available, 3
      // selected give a filter of 3 keys; all 8 give null. A null selection reaches toPrefiltering
      // as null and gives no filter.
      val filters = toPrefiltering(if (selectedCarTypesCount == null || selectedCarTypesCount != allCarTypesCount) previouslySelectedCarTypes else null)
      val request = StreamingCarSearchRequest(
        pickupLocation, pickupLocalDate, pickupLocalTime, dropoffLocationParams, dropoffLocalDate, dropoffLocalTime, driverAge,
        SearchPageType.FRONT_DOOR
      )
      // Logged before the command is emitted; logSearchForm then clears both snapshots.
      logSearchForm(request)
      startSearchCommand.value = Pair(request, filters)
      AbsCarSearchParamsDelegate.persistCarRequest(context, request, carTypes.value)
      AbsFlightSearchParamsDelegate.onCarRequestSubmitted(context, request, null)
      staysSearchParamsManager.onCarsRequestSubmitted(context, request)
      AbsPackageSearchParamsDelegate.onCarRequestSubmitted(context, request, null)
    }
  }

  /**
   * Swaps the two locations and their texts, then moves focus to the other field. The old field's
   * flag is cleared directly so the swapped text is not treated as typed input.
   */
  fun onSwapClick() {
    val tempPickupLocation = pickupLocation
    pickupLocation = dropoffLocation
    dropoffLocation = tempPickupLocation
    updatePickupField()
    updateDropoffField()
    when {
      pickupHasFocus -> {
        pickupHasFocus = false
        dropoffLiveFocus.value = true
      }
      dropoffHasFocus -> {
        dropoffHasFocus = false
        pickupLiveFocus.value = true
      }
    }
    hideErrors()
    CarSearchParamsTracker.onPickupDropoffSwap()
  }

  /**
   * Without a car search config the bounds fall back to 18–26 for young drivers and 70–110 for old
   * drivers. The age text is rebuilt because its default range depends on these values.
   */
  fun readServerProperties() {
    val staticProperties = serversRepository.selectedServer.staticProperties
    val carConfig = staticProperties?.carSearchConfig
    if (carConfig != null) {
      minYoungAge = carConfig.minYoungDriverAge
      maxYoungAge = carConfig.maxYoungDriverAge
      minOldAge = carConfig.minOldDriverAge
      maxOldAge = carConfig.maxOldDriverAge
    } else {
      minYoungAge = 18
      maxYoungAge = 26
      minOldAge = 70
      maxOldAge = 110
    }
    updateDriverAgeText()
  }

  /**
   * Reapplies the current tint to both drawables, whichever one is showing.
   */
  fun refreshCloseIconDrawable() {
    val closeIconTint = getCloseIconTint(context)
    crossIconDrawable?.setTint(closeIconTint)
    backIconDrawable?.setTint(closeIconTint)
  }

  /**
   * Restores the last submitted request using the stored car types rather than the initial ones.
   */
  fun restoreSearchParams() {
    restoreSearchParams(false)
  }

  /**
   * A member extension, so it is only visible inside this class; it joins filter keys with commas,
   * so two types give "keyA,keyB", and a null list gives null.
   */
  fun List<CarClassType>?.toString(): String? {
    return this?.joinToString(SEARCH_FILTERS_PARAMETER_CAR_TYPES_SEPARATOR) { it.filterKey }
  }

  /**
   * The keyboard is hidden only when the other field does not hold focus.
   */
  private fun clearDropoffFocus() {
    dropoffHasFocus = false
    dropoffLiveFocus.value = false
    if (!pickupHasFocus) {
      hideKeyboardCommand.call()
    }
  }

  private fun clearPickupFocus() {
    pickupHasFocus = false
    pickupLiveFocus.value = false
    if (!dropoffHasFocus) {
      hideKeyboardCommand.call()
    }
  }

  private fun fetchSearchHistory() {
    // Each call uses a new in-memory cache. On failure the exception is logged and the failure is
    // tracked, leaving the adapter's previous searches unchanged.
    val disposable = carSearchHistoryController.getSearchHistory(InMemoryCacheProvider())
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe({
        smartyAdapter.setPreviousSearches(it)
        SmartyTracker.onSearchHistoryLoaded()
      }, {
        Rx3Utils.rx3LogExceptions().accept(it)
        SmartyTracker.onSearchHistoryFailed()
      })
    disposables.add(disposable)
  }

  /**
   * The one-way snapshot records both locations, each mapped only when set.
   */
  private fun generateVestigoOneWayCarSearchFormDataIfNeeded() {
    if (originalOneWaySearchFormData == null) {
      val departLocation = pickupLocation?.let { vestigoCarsRequestConversion.createVestigoLocation(it) }
      val arriveLocation = dropoffLocation?.let { vestigoCarsRequestConversion.createVestigoLocation(it) }
      val departDate = pickupLocalDate.atTime(pickupLocalTime)
      val arriveDate = dropoffLocalDate.atTime(dropoffLocalTime)
      originalOneWaySearchFormData = CarSearchFormData(departLocation, arriveLocation, departDate, arriveDate)
    }
  }

  /**
   * The round-trip snapshot records only the pickup location, since both ends are the same.
   */
  private fun generateVestigoRoundTripCarSearchFormDataIfNeeded() {
    if (originalRoundTripSearchFormData == null) {
      val location = pickupLocation?.let { vestigoCarsRequestConversion.createVestigoLocation(it) }
      val startDate = pickupLocalDate.atTime(pickupLocalTime)
      val endDate = dropoffLocalDate.atTime(dropoffLocalTime)
      originalRoundTripSearchFormData = CarSearchFormData(location, null, startDate, endDate)
    }
  }

  /**
   * Empty when the selected server has no static properties or no car class types.
   */
  private fun getAllCarTypes(): List<CarClassType> {
    return serversRepository.selectedServer.staticProperties?.carClassTypes ?: emptyList()
  }

  /**
   * Reads car types stored with the last submitted request, matched against the server's current
   * list.
   */
  private fun getCarClassTypesFromPreviousSearch(): List<CarClassType> {
    val allCarTypes = getAllCarTypes()
    return SearchParamsStorage.getCarClassTypes(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, allCarTypes)
  }

  private fun getPickupHintResId(): Int {
    return if (pageType.isOneWay) PICKUP_DIFFERENT_DROPOFF_HINT else PICKUP_SAME_DROPOFF_HINT
  }

  /**
   * Builds location params from the city's fields. It follows the same branching as a list pick,
   * but the city is not saved to recent locations.
   */
  private fun handleUserClosestCity(closestCity: City) {
    progressVisible.value = false
    searchFormSmartyVestigoTrackingHelper.trackCarsAroundMePick(activityInfo, pickupHasFocus)
    val carSearchParamsBuilder = CarSearchLocationParams.Builder()
      .setDisplayName(closestCity.displayName)
      .setSearchFormPrimary(closestCity.searchFormPrimary)
      .setSearchFormSecondary(closestCity.searchFormSecondary)
      .setCityId(closestCity.cityId)
      .setCityName(closestCity.city)
    if (pickupHasFocus) {
      updatePickup(carSearchParamsBuilder.build())
      // no need to check for dropoff if it's roundTrip
      // nor if the ui forbids it
      if (dropoffLocation != null || dropOffFieldVisible.value == false) {
        switchToViewMode()
      }
    } else {
      initialPickupSelectionHandled = true
      updateDropoff(carSearchParamsBuilder.build())
      switchToViewMode()
    }
    hideErrors()
  }

  private fun hasFocus() = pickupHasFocus || dropoffHasFocus

  /**
   * True when the given field has had its first input tracked in the current focus session.
   */
  private fun hasInputChanged(pickup: Boolean) = (pickup && pickupHasChanged) || (!pickup && dropoffHasChanged)

  /**
   * Resets every field color to normal and hides the error message.
   */
  private fun hideErrors() {
    errorVisible.value = false
    pickupIconColor.value = R.color.cheddar_search_field_icon
    pickupTextColor.value = R.color.cheddar_search_field_text
    pickupHintTextColor.value = R.color.brand_text_hint
    dropoffIconColor.value = R.color.cheddar_search_field_icon
    dropoffTextColor.value = R.color.cheddar_search_field_text
    dropoffHintTextColor.value = R.color.brand_text_hint
    datesIconColor.value = R.color.cheddar_search_field_icon
    datesTextColor.value = R.color.cheddar_search_field_text
  }

  /**
   * Checks all rules instead of stopping at the first, so every invalid field is colored at once.
   * A pickup today is accepted, and so is a same-day dropoff. Driver age is checked only while
   * visible; null passes, and ages outside minYoungAge..maxOldAge fail without coloring any field.
   * With the default bounds, 17 and 111 fail while 18 and 110 pass.
   */
  private fun highlightErrors(): Boolean {
    var error = false

    if (pickupLocation == null) {
      pickupIconColor.value = R.color.search_form_error
      pickupTextColor.value = R.color.search_form_error
      pickupHintTextColor.value = R.color.search_form_error
      error = true
    }

    if (dropoffLocation == null && pageType.isOneWay) {
      dropoffIconColor.value = R.color.search_form_error
      dropoffTextColor.value = R.color.search_form_error
      dropoffHintTextColor.value = R.color.search_form_error
      error = true
    }

    when {
      pickupLocalDate.isBefore(LocalDate.now()) -> {
        datesIconColor.value = R.color.search_form_error
        datesTextColor.value = R.color.search_form_error
        error = true
      }
      pickupLocalDate.isAfter(dropoffLocalDate) -> {
        datesIconColor.value = R.color.search_form_error
        datesTextColor.value = R.color.search_form_error
        error = true
      }
    }

    if (driverAgeVisible.value == true) {
      val localDriverAge = driverAge
      when {
        localDriverAge == null -> {
        }
        localDriverAge < minYoungAge -> error = true
        localDriverAge > maxOldAge -> error = true
      }
    }

    return error
  }

  /**
   * Uses the snapshot that matches the current tab, so a form opened as one-way and submitted as
   * round trip is logged against the round-trip snapshot. Nothing is logged when that snapshot is
   * null.
   */
  private fun logSearchForm(request: StreamingCarSearchRequest) {
    if (pageType == DropoffType.ROUNDTRIP) {
      originalRoundTripSearchFormData?.let { originalSearchFormData ->
        val updatedSearchFormData = vestigoCarsRequestConversion.mapToVestigoCarSearchFormData(request, true)
        vestigoSearchFormTracker.trackCarSearchFormEvent(true, originalSearchFormData, updatedSearchFormData)
      }
    } else {
      originalOneWaySearchFormData?.let { originalSearchFormData ->
        val updatedSearchFormData = vestigoCarsRequestConversion.mapToVestigoCarSearchFormData(request, false)
        vestigoSearchFormTracker.trackCarSearchFormEvent(true, originalSearchFormData, updatedSearchFormData)
      }
    }
    originalRoundTripSearchFormData = null
    originalOneWaySearchFormData = null
  }

  /**
   * Built on the computation scheduler and posted on main. A null, empty or complete selection
   * reads as all types. One type uses the single-type string. Otherwise up to two titles are
   * listed and the rest counted: [A, B, C] gives "A, B, +1", and [A, B] gives "A, B".
   */
  private fun onCarTypesTextUpdated(carTypes: List<CarClassType>?) {
    Single.fromCallable {
      val types = getAllCarTypes()
      if (carTypes == null || carTypes.isEmpty() || carTypes.size == types.size) {
        context.getString(R.string.CAR_BY_TYPE_ALL)
      } else {
        val buffer = ArrayList<String>()
        val titles = ArrayList<String>(carTypes.map { it.title })
        if (titles.isEmpty()) {
          context.getString(R.string.CAR_BY_TYPE_ALL)
        } else if (titles.size == 1) {
          context.getString(R.string.CAR_BY_TYPE_CARS, titles.removeAt(0))
        } else {
          while (buffer.size < LITERAL_CAR_TYPES_COUNT && titles.isNotEmpty()) {
            buffer.add(titles.removeAt(0))
          }
          if (titles.isNotEmpty()) {
            buffer.add("+" + titles.size)
          }
          buffer.joinToString()
        }
      }
    }
      .subscribeOn(schedulers.computation())
      .observeOn(schedulers.main())
      .subscribe({ value -> (carTypeOptionsText as MutableLiveData<CharSequence>).value = value }, Rx3Utils.rx3LogExceptions())
  }

  /**
   * Applies a passed request over whatever init restored, then derives the page type from the two
   * locations.
   */
  private fun readRequest(request: StreamingCarSearchRequest) {
    updatePickup(request.pickupLocation)
    updateDropoff(request.dropoffLocation)
    val pickupDate = request.pickupDate
    val pickupTime = request.pickupTime
    val dropoffDate = request.dropoffDate
    val dropoffTime = request.dropoffTime
    updateDates(pickupDate, pickupTime, dropoffDate, dropoffTime)
    updateDriverAge(request.driverAge)
    refreshPageType()
    updateFieldsVisibility()
  }

  /**
   * Uses equals on the two locations: equal or both null gives round trip, anything else gives
   * one-way. For example, a pickup with a null dropoff gives one-way.
   */
  private fun refreshPageType() {
    livePageType.value = if (pickupLocation != dropoffLocation) DropoffType.ONEWAY else DropoffType.ROUNDTRIP
    pageType = livePageType.value!!
  }

  private fun resetCarTypeList(isInitialCarTypesNeeded: Boolean) {
    // The initial car types are used only when requested and non-null; otherwise the types from
    // the previous search are used.
    carTypes.value = (if (isInitialCarTypesNeeded) initialCarType else null) ?: getCarClassTypesFromPreviousSearch()
  }

  /**
   * Starts as a round trip with default dates. When called from init the pickup is still null, so
   * the defaults do not depend on a location. The date texts are filled later by init.
   */
  private fun resetSearchParams() {
    pageType = DropoffType.ROUNDTRIP
    val datetimes = CarSearchDateTimeDefaults.getCarSearchRequestDateTimes(pickupLocation)
    pickupLocalDate = datetimes.pickupLocalDateTime.toLocalDate()
    pickupLocalTime = datetimes.pickupLocalDateTime.toLocalTime()
    dropoffLocalDate = datetimes.dropoffLocalDateTime.toLocalDate()
    dropoffLocalTime = datetimes.dropoffLocalDateTime.toLocalTime()
    resetCarTypeList(false)
  }

  /**
   * Each query disposes of the previous one, so only the latest results reach the adapter. On
   * error the adapter shows a network error when offline, or empty results otherwise. Only
   * results the car vertical supports are shown. An empty query clears results without a request.
   */
  private fun runSmarty(query: String) {
    smartyDisposable?.dispose()
    if (query.length > 0) {
      val disposable = smartyController.startRequest(query, null)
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
        .map { results -> results.filter { SMARTY_KIND.supportsSmartyResult(it) } }
        .subscribe({ result ->
          smartyVisible.value = true
          smartyAdapter.setSearchResults(result)
        }, Rx3Utils.rx3LogExceptions())
      smartyDisposable = disposable
      disposables.add(disposable)
    } else {
      smartyAdapter.setSearchResults(null)
    }
  }

  /**
   * Writing the text also reaches the view's field.
   */
  private fun setDropoffText(dropoffText: String?) {
    this.dropoffText.value = dropoffText
  }

  /**
   * Marks the field whose first input was just tracked.
   */
  private fun setInputChange(pickup: Boolean) {
    if (pickup) {
      pickupHasChanged = true
    } else {
      dropoffHasChanged = true
    }
  }

  private fun setPickupText(pickupText: String?) {
    this.pickupText.value = pickupText
  }

  /**
   * Called on each focus gain, so the recent list is current, old results are cleared and the
   * explore option is off.
   */
  private fun setupAdapter() {
    smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
    smartyAdapter.setSearchResults(null)
    smartyAdapter.setExploreOptionEnabled(false)
  }

  /**
   * The icon is swapped and animated only when it actually changes, so repeated calls do not
   * replay the animation.
   */
  private fun switchToEditMode() {
    paramsVisible.value = false
    tabsVisible.value = false
    startSearchButtonVisible.value = false
    businessTripVisible.value = false
    if (closeIcon.value != crossIconDrawable) {
      closeIcon.value = crossIconDrawable
      closeIcon.value?.start()
    }
  }

  /**
   * startSearchButtonVisible is set before updateBusinessTripSwitch reads it, so the business
   * switch can show in view mode.
   */
  private fun switchToViewMode() {
    paramsVisible.value = true
    tabsVisible.value = true
    startSearchButtonVisible.value = true
    if (closeIcon.value != backIconDrawable) {
      closeIcon.value = backIconDrawable
      closeIcon.value?.start()
    }
    updateSwapButtonVisibility()
    updateDriverAgeVisibility()
    updateBusinessTripSwitch()
  }

  /**
   * Duplicate filter keys collapse in the set; a null list gives null, and an empty list gives
   * selections with an empty set.
   */
  private fun toPrefiltering(carClassTypes: List<CarClassType>?): CarsFilterSelections? {
    return carClassTypes?.map { type -> type.filterKey }?.toSet()?.let { CarsFilterSelections(carClass = it) }
  }

  /**
   * Reports only the first non-empty query typed into an empty box in each focus session of a
   * field. It must run before the text is stored, since hasTextInSearchBox reads the old value.
   */
  private fun trackFirstInputChange(pickup: Boolean, query: String) {
    if (!hasInputChanged(pickup) && !hasTextInSearchBox() && query.length > 0) {
      val smartyEventBundle = vestigoSmartyBundle.fromCarSearch(false, pickup, "frontdoor", if (pickup) pickupLocation else dropoffLocation)
      vestigoSmartyTracker.trackSmartyInputEvent(smartyEventBundle)
      setInputChange(pickup)
    }
  }

  /**
   * Dates use the localized pattern; times use the shared time formatter, which gets the context.
   */
  private fun updateDatesText() {
    pickupDateText.value = dateFormatter.format(pickupLocalDate)
    dropoffDateText.value = dateFormatter.format(dropoffLocalDate)
    pickupTimeText.value = DateTimeUtils.realFormatTimeComponent(context, pickupLocalTime)
    dropoffTimeText.value = DateTimeUtils.realFormatTimeComponent(context, dropoffLocalTime)
  }

  /**
   * With no chosen age the text shows the range between maxYoungAge and minOldAge, so with the
   * defaults it shows 26 and 70.
   */
  private fun updateDriverAgeText() {
    val localDriverAge = driverAge
    val age = if (localDriverAge != null) {
      StringUtils.formatIntForDisplay(localDriverAge)
    } else {
      i18NUtils.getString(R.string.CAR_DRIVER_AGE_BETWEEN_SHORT, maxYoungAge, minOldAge)
    }
    driverAgeText.value = getString(R.string.CAR_SEARCH_FORM_DRIVER_AGE, age)
  }

  /**
   * Clearing focus first hides the keyboard when the pickup is not focused either.
   */
  private fun updateDropoff(newDropoffLocation: CarSearchLocationParams?) {
    dropoffLocation = newDropoffLocation
    clearDropoffFocus()
    updateDropoffField()
    updateSwapButtonVisibility()
    updateSmartyVisibility()
  }

  private fun updateDropoffField() {
    setDropoffText(dropoffLocation?.cheddarSearchFormName ?: "")
  }

  /**
   * The dropoff field and swap button show only for one-way searches; the pickup background is
   * chosen by page type.
   */
  private fun updateFieldsVisibility() {
    dropOffFieldVisible.value = pageType.isOneWay
    pickupFieldBackground.value = if (pageType.isRoundTrip) PICK_UP_FIELD_BG_NORMAL else PICK_UP_FIELD_BG_NORMAL_ROUND_TRIP
    updateSwapButtonVisibility()
  }

  /**
   * In a one-way search with no dropoff, focus moves to the dropoff field and the first selection
   * stays unhandled; otherwise the first selection is marked handled. dropoffHasFocus is set
   * before the view's focus listener fires, so the state is right even before the callback
   * arrives.
   */
  private fun updatePickup(newPickupLocation: CarSearchLocationParams?) {
    pickupLocation = newPickupLocation
    clearPickupFocus()
    updatePickupField()
    if (dropoffLocation == null && pageType.isOneWay) {
      dropoffHasFocus = true
      dropoffLiveFocus.setValue(true)
    } else {
      updateSwapButtonVisibility()
      updateSmartyVisibility()
      initialPickupSelectionHandled = true
    }
  }

  private fun updatePickupField() {
    setPickupText(pickupLocation?.cheddarSearchFormName ?: "")
  }

  private fun updatePickupHint() {
    pickupHint.value = if (pickupHasFocus) PICKUP_HINT_FOCUSED else getPickupHintResId()
  }

  private fun updateSmartyVisibility() {
    smartyVisible.value = pickupHasFocus || dropoffHasFocus
  }

  private fun updateSwapButtonVisibility() {
    swapButtonVisible.value = pageType.isOneWay
  }

  /**
   * Visible only in view mode, with the K4B feature on and an account that supports business mode;
   * the switch state follows the selected server's domain.
   */
  fun updateBusinessTripSwitch() {
    val hasBusinessAccount = accountPreferencesStorage.isBusinessModeSupported
    businessTripVisible.value = (startSearchButtonVisible.value == true && appConfig.Feature_K4B() && hasBusinessAccount)
    businessTripEnabled.value = serversRepository.selectedServer.isK4BDomain
  }

  /**
   * Public entry for new dates; errors are cleared, so a previously red date row resets.
   */
  fun updateDates(pickupLocalDate: LocalDate, pickupLocalTime: LocalTime, dropoffLocalDate: LocalDate, dropoffLocalTime: LocalTime) {
    this.pickupLocalDate = pickupLocalDate
    this.pickupLocalTime = pickupLocalTime
    this.dropoffLocalDate = dropoffLocalDate
    this.dropoffLocalTime = dropoffLocalTime
    updateDatesText()
    hideErrors()
  }

  /**
   * The text is refreshed right away; a null age shows the default range.
   */
  fun updateDriverAge(driverAge: Int?) {
    this.driverAge = driverAge
    updateDriverAgeText()
  }

  /**
   * Both branches reduce to "input enabled and no field focused", taken from the server config
   * when present and from app settings otherwise.
   */
  fun updateDriverAgeVisibility() {
    val staticProperties = serversRepository.selectedServer.staticProperties
    val carConfig = staticProperties?.carSearchConfig
    if (carConfig != null) {
      driverAgeVisible.value = !(!carConfig.isShowDriverAgeInput || hasFocus())
    } else {
      driverAgeVisible.value = !(!AppSettings.isDriverAgeInputRequired() || hasFocus())
    }
  }

  /**
   * The locations are loaded before the date defaults because those defaults take the pickup
   * location. Missing stored dates come through as null and are filled by the defaults.
   */
  private fun restoreSearchParams(isInitialCarTypesNeeded: Boolean) {
    pageType = SearchParamsStorage.getCarSearchParamsPageType(context, DropoffType.ROUNDTRIP)
    pickupLocation = SearchParamsStorage.getCarPickupLocation(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
    dropoffLocation = SearchParamsStorage.getCarDropoffLocation(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
    driverAge = SearchParamsStorage.getCarDriverAge(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
    val checkinDateTime = SearchParamsStorage.getCarPickupDateTime(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
    val checkoutDateTime = SearchParamsStorage.getCarDropoffDateTime(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null)
    val datetimes = CarSearchDateTimeDefaults.getCarSearchRequestDateTimes(pickupLocation, checkinDateTime, checkoutDateTime)
    pickupLocalDate = datetimes.pickupLocalDateTime.toLocalDate()
    pickupLocalTime = datetimes.pickupLocalDateTime.toLocalTime()
    dropoffLocalDate = datetimes.dropoffLocalDateTime.toLocalDate()
    dropoffLocalTime = datetimes.dropoffLocalDateTime.toLocalTime()
    resetCarTypeList(isInitialCarTypesNeeded)
    updatePickupField()
    updateDropoffField()
    updateDatesText()
    updateFieldsVisibility()
    updateDriverAgeText()
    livePageType.value = pageType
  }

  /**
   * Reset or restore must come first so the lateinit dates and page type exist. The restore path
   * turns off autofocus and counts the first selection as handled.
   */
  init {
    if (shouldResetSearchParams(context)) {
      resetSearchParams()
    } else {
      // these query parameters come from restoring a previous selection
      restoreSearchParams(true)
      // restoring the previous situation that we have when there was a previous search
      autoFocusPickupLocation = false
      initialPickupSelectionHandled = true
    }
    // Without autofocus the form opens directly in view mode.
    if (!autoFocusPickupLocation) {
      paramsVisible.value = true
      tabsVisible.value = true
      startSearchButtonVisible.value = true
      updateDriverAgeVisibility()
    }
    // Server properties are read before any request so the age bounds and the age text are ready.
    readServerProperties()
    request?.let {
      initialPickupSelectionHandled = true
      readRequest(request)
    }
    // Repeated here because the reset path does not format the dates itself.
    updateDatesText()
    livePageType.value = pageType
    // History is fetched only for signed-in users; onLogin fetches it after a later sign-in.
    if (loginController.isUserSignedIn) {
      fetchSearchHistory()
    }
  }
}
