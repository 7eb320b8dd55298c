/*
 * Backs the flight search form: it holds the trip parameters, keeps one FlightSearchLegViewModel
 * per leg in flights, and exposes LiveData texts, visibility flags and one-shot commands for the
 * view. Construction resets or restores the parameters, applies an incoming request if there is
 * one, then builds the legs through updateUI. Leg callbacks come back into selectFlight,
 * updateSearchParams, deleteFlight and openDatePicker. Location fields are filled through a shared
 * SmartyAdapter fed by runSmarty, recent-location stores, search history and popular destinations.
 * onStartSearchClick validates every leg, emits the request and persists it.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Application
import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.FlightSearchFormDataDate as FlexibleDate
import com.pelratra.android.appbase.tracking.FlightSearchFormData
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.appbase.ui.ScrollListener
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExploreDeepLinkParams
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.r.cache.InMemoryCacheProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.frontdoor.base.AddFlightViewsCommand
import com.pelratra.android.frontdoor.base.getCloseIconTint
import com.pelratra.android.frontdoor.base.saveDefaultPtcParamsForK4B
import com.pelratra.android.frontdoor.base.shouldResetSearchParams
import com.pelratra.android.frontdoor.base.toHumanString
import com.pelratra.android.frontdoor.base.RemoveFlightViewsCommand
import com.pelratra.android.frontdoor.base.SearchTypeListener
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SearchBoxState
import com.pelratra.android.smarty.SmartyActivity
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyFieldVisibility
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.api.FlightSearchHistory
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.smarty.api.SmartyClient
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsPackageSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.FlightTripType as FlightSearchParamsPageType
import com.pelratra.android.streamingsearch.params.SearchParamsStorage
import com.pelratra.android.streamingsearch.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.tracking.SmartyTracker
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate

/**
 * Passes itself to SmartyAdapter as the SearchBoxState, so the adapter is built around the
 * overrides further down. Every Rx chain here that writes fields or LiveData observes on
 * schedulers.main() first.
 */
class FlightSearchFormViewModel(
    private val app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val loginController: LoginService,
    private val appConfig: ExtendedAppConfig,
    private val accountPreferencesStorage: UserAccountRepository,
    private val locationController: LocationProvider,
    private val popularDestinationsRepository: PopularDestinationsSource,
    private val request: StreamingFlightSearchRequest?,
    private var autoFocusDestination: Boolean,
    private val defaultFlightOrigin: FlightSearchAirportParams?,
    private val vestigoFlightsRequestConversion: VestigoFlightSearchMapper,
    private val vestigoSearchFormTracker: SearchFormTracker,
    private val vestigoSmartyTracker: HistoryEventTracker,
    private val vestigoSmartyBundle: VestigoIntent,
    private val changeServerManager: ServerSwitchController,
    private val k4BEventTracker: ApprovalTracker,
    private val serversRepository: ServerSelectionStore,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val searchFormSmartyVestigoTrackingHelper: VestigoPickTracker,
    private val staysSearchParamsManager: SearchRequestHandler,
    private val storeToReapplyController: FilterReapplyController,
    serverStaticPropertiesLiveData: ServerPreferenceFlag,
) : BaseViewModel(app), SearchBoxState {

    /**
     * Filled by generateActivityInfo and passed to each smarty, popular-destination and history
     * pick tracker; it stays null until that method is called.
     */
    private var activityInfo: VestigoActivityInfo? = null
    private lateinit var cabinClass: CabinClass
    private var carryOnBagsCount = 0
    private var checkedBagsCount = 0
    /**
     * Updated on every scroll by scrollListener; switchToEditMode copies it into savedScrollY so
     * that switchToViewMode can scroll back to the same place.
     */
    private var currentScrollY = 0
    private var departureDate: LocalDate? = null
    private var departureFlex: DatePickerFlexibleDateOption? = null
    private var destination: FlightSearchAirportParams? = null
    /**
     * Set only by updateBasCount. While it is true, updateBagsFromStoredValuesIfPossible keeps the
     * user's bag counts instead of replacing them with stored filter values.
     */
    private var isBagCountSelectionManual = false
    private lateinit var nearbyAirportsItem: SmartyNearbyAirportsItem
    private var origin: FlightSearchAirportParams? = null
    /**
     * These three snapshots are the form state before editing, one per trip type. Each is taken
     * once by the generate...IfNeeded methods and cleared by onCloseClick or after logSearchForm
     * uses it.
     */
    private var originalMultiCitySearchFormData: MultiCityFlightSearchFormData? = null
    private var originalOneWaySearchFormData: FlightSearchFormData? = null
    private var originalRoundTripSearchFormData: FlightSearchFormData? = null
    /**
     * Public and lateinit: it is set by resetSearchParams or restoreSearchParams in init, and
     * later by readRequest and updatePageType, so it is always set once construction ends.
     */
    lateinit var pageType: FlightSearchParamsPageType
    private lateinit var ptcParams: PtcParams
    private var returnDate: LocalDate? = null
    private var returnFlex: DatePickerFlexibleDateOption? = null
    /**
     * Scroll position to restore when leaving edit mode; switchToEditMode writes it and
     * switchToViewMode reads it.
     */
    private var savedScrollY = 0
    /**
     * The leg that user actions apply to. It is first set in updateUI, so code that can run before
     * that checks ::selectedFlight.isInitialized.
     */
    private lateinit var selectedFlight: FlightSearchLegViewModel
    /**
     * Only the latest smarty request is kept here, so runSmarty can dispose it when a newer query
     * arrives.
     */
    private var smartyDisposable: Disposable? = null
    private lateinit var stopsFilterType: StopsFilterType
    /**
     * Becomes true once a destination is known: restored params, an incoming request, or a
     * destination, popular or history pick. Until then edit mode, the business-trip switch and the
     * collapse on close stay off.
     */
    private var initialDestinationSelectionHandled = false

    /**
     * Stored legs of a multi-city trip. updateSearchParams rebuilds it from flights while
     * multi-city is active, and switchToMulticity and updateUI build leg views from it.
     */
    private val multicityParams: MutableList<MulticityFlightParams> = arrayListOf()

    /**
     * Transportation types the user keeps, as code to title. Codes in allTransportationTypes but
     * not here are sent as filter selections by getModifiedTransportTypes.
     */
    private var selectedTransportationTypes: HashMap<String, String> = hashMapOf()
    /**
     * Every transportation type the selected server offers, taken from its static properties or
     * restored from storage, and saved again on each search.
     */
    private var allTransportationTypes: HashMap<String, String> = hashMapOf()

    val travelersText: MutableLiveData<String> = MutableLiveData()
    /**
     * Recomputed each time the server flag emits; updateTransportationTypeFilter runs first so an
     * empty selection is filled with all types before the text is built. Transformations.map only
     * runs while the result has an active observer.
     */
    val transportationTypeText: LiveData<String> = Transformations.map(serverStaticPropertiesLiveData) {
        updateTransportationTypeFilter()
        obtainTransportationTypeText()
    }
    val cabinClassText: MutableLiveData<String> = MutableLiveData()
    val bagsCountText: MutableLiveData<String> = MutableLiveData()
    val stopsFilterText: MutableLiveData<String> = MutableLiveData()

    /**
     * Animated drawables for the close button, tinted once here and again by
     * refreshCloseIconDrawable. create can return null, so both are nullable.
     */
    private val crossIconDrawable = AnimatedVectorDrawableCompat.create(
        context,
        R.drawable.ic_back_to_cross_animated
    )?.apply {
        setTint(getCloseIconTint(context))
    }

    private val backIconDrawable = AnimatedVectorDrawableCompat.create(
        context,
        R.drawable.ic_cross_to_back_animated
    )?.apply {
        setTint(getCloseIconTint(context))
    }

    private val screenTitle = getString(R.string.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL)

    /**
     * Starts with the back icon; switchToEditMode swaps in the cross and switchToViewMode swaps it
     * back, animating only when the drawable actually changes.
     */
    val closeIcon = MutableLiveData(backIconDrawable)
    val title = MutableLiveData(screenTitle)
    val tabsVisible = MutableLiveData(true)
    val paramsVisible = MutableLiveData(false)
    val bagsParamVisible = MutableLiveData(false)
    /**
     * Like transportationTypeText, recomputed only when the server flag emits; it is true only
     * while params are visible and the server lists at least one transportation type.
     */
    val transportationTypeVisible: LiveData<Boolean> = Transformations.map(serverStaticPropertiesLiveData) {
        getTransportationTypeVisibility()
    }
    val errorVisible = MutableLiveData(false)
    val dividerVisible = MutableLiveData(false)
    val addButtonVisible = MutableLiveData(false)
    val businessTripVisible = MutableLiveData(false)
    val businessTripEnabled = MutableLiveData(false)

    val scrollY = MutableLiveData(0)

    /**
     * Travelers row visibility combines both sources: visible only with params shown and, if
     * business trip is on, with K4B PTC allowed. Example: params shown, business on, PTC not
     * allowed gives false. onBusinessTripSwitcherCheckedChanged also writes it directly.
     */
    val ptcParamsVisible = MediatorLiveData<Boolean>().apply {
        addSource(paramsVisible) { paramVisible ->
            value = paramVisible && (businessTripEnabled.value == false || accountPreferencesStorage.isK4BPTCAllowed)
        }
        addSource(businessTripEnabled) { enabled ->
            value = paramsVisible.value == true &&
                (!enabled || accountPreferencesStorage.isK4BPTCAllowed)
        }
    }

    /**
     * One-shot commands the view consumes; each assignment below starts a single UI action such as
     * opening a picker or starting the search.
     */
    val openDatePickerCommand = OneShotLiveData<FlightDateSelectorViewModel>()
    val closeCommand = OneShotLiveData<Unit>()
    val addFlightViewsCommand = OneShotLiveData<AddFlightViewsCommand>()
    val removeFlightViewsCommand = OneShotLiveData<RemoveFlightViewsCommand>()
    /**
     * Carries the built request together with the optional filter selections from
     * getFilterSelections, which is null when no stops or transportation filter changed.
     */
    val startSearchCommand = OneShotLiveData<Pair<StreamingFlightSearchRequest, FlightsFilterSelections?>>()
    val selectTravelersCommand = OneShotLiveData<PtcParams>()
    val selectTransportationTypeCommand = OneShotLiveData<HashMap<String, String>>()
    val selectCabinClassCommand = OneShotLiveData<CabinClass>()
    val selectBagsCommand = OneShotLiveData<Pair<Int, Int>>()
    val selectStopsCommand = OneShotLiveData<StopsFilterType>()
    val showKeyboardCommand = OneShotLiveData<Unit>()

    /**
     * The search-history client and the two smarty clients are created only on first use; the
     * region vertical serves destination searches outside multi-city.
     */
    private val flightSearchHistoryController: FlightSearchHistory by lazy {
        FlightSearchHistory()
    }

    private val flightSmartyController: SmartyClient by lazy {
        SmartyClient(SmartyVertical.FLIGHT)
    }

    private val flightWithRegionSmartyController: SmartyClient by lazy {
        SmartyClient(SmartyVertical.FLIGHT_WITH_REGION)
    }

    /**
     * Two recent-location stores: the plain flight one for origins and multi-city destinations,
     * the region one for one-way and round-trip destinations. Reads, saves and clears pick between
     * them by the same rule.
     */
    private val flightRecentItemsManager: RecentLocationsStore by lazy {
        RecentLocationsStore(context, SmartyVertical.FLIGHT)
    }

    private val flightWithRegionRecentItemsManager: RecentLocationsStore by lazy {
        RecentLocationsStore(context, SmartyVertical.FLIGHT_WITH_REGION)
    }

    /**
     * Shared by every leg view model; setupAdapterForOrigin and setupAdapterForDestination
     * reconfigure it whenever a field gains focus.
     */
    private val smartyAdapter = SmartyAdapter(this)

    /**
     * Cached result of the popular-destinations request, handed to the adapter when a destination
     * field is set up.
     */
    private val popularFlightsDestinations: MutableList<PopularFlightDestination> = arrayListOf()

    val livePageType = MutableLiveData<FlightSearchParamsPageType>()

    /**
     * Tab selections are tracked and then routed through updatePageType, which ignores a tap on
     * the current tab.
     */
    val pageChangeListener = object : SearchTypeListener {
        override fun onPageSelected(newPageType: FlightSearchParamsPageType) {
            FlightSearchParamsTracker.onSearchTypeTapped(newPageType)
            updatePageType(newPageType)
        }
    }

    val scrollListener: ScrollListener = object : ScrollListener {
        override fun onScrollChanged(scrollX: Int, scrollY: Int) {
            currentScrollY = scrollY
        }
    }

    /**
     * Leg view models in display order; each leg's index must match its position, which
     * deleteFlight restores after a removal.
     */
    val flights: MutableList<FlightSearchLegViewModel> = arrayListOf()

    /**
     * Either defaults are loaded, or the last submitted search is restored; a restored form has a
     * destination context, so destination autofocus is turned off and edit mode is allowed.
     */
    init {
        if (shouldResetSearchParams(context)) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusDestination = false
            initialDestinationSelectionHandled = true
        }

        // An incoming request overrides whatever was just reset or restored and puts the form in
        // view mode.
        request?.let {
            readRequest(it)
            switchToViewMode()

            initialDestinationSelectionHandled = true
        }

        // Builds the leg view models; it must run before the location request and
        // popular-destinations fetch below, whose callbacks use selectedFlight.
        updateUI(autoFocusDestination)

        // Only when no default origin was given, the destination is autofocused and the device is
        // online: the first nearby airport for the current location becomes the origin. An empty
        // airport list is filtered out, so nothing changes then.
        if (defaultFlightOrigin == null && autoFocusDestination && isDeviceOnline()) {
            disposables.add(locationController.getFastLocationCoordinatesSingle().subscribeOn(schedulers.io())
                .flatMap { (latitude, longitude) ->
                    nearbyAirportsRepository.listNearbyAirports(latitude, longitude, false)
                }
                .filter { it.isNotEmpty() }
                .map { it.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    // The airport is also saved to LIVE_STORE_FLIGHTS, the same origin slot that
                    // fetchPopularHotelsDestinationsIfNeeded reads.
                    val flightSearchAirportParams = FlightSearchAirportParams.Builder.buildFrom(it)
                    SearchParamsStorage.saveFlightOrigin(
                        context,
                        ParamsStorageType.LIVE_STORE_FLIGHTS,
                        flightSearchAirportParams
                    )
                    selectedFlight.updateOrigin(flightSearchAirportParams)
                }, Rx3Utils.rx3LogExceptions()))
        }

        // Search history needs a signed-in user; onLogin runs the same fetch after a later
        // sign-in.
        if (loginController.isUserSignedIn) {
            fetchSearchHistory()
        }

        fetchPopularHotelsDestinationsIfNeeded()
    }

    /**
     * Rebuilds selectedTransportationTypes from a deep-link filter string. Without a match the
     * selection becomes empty, and updateTransportationTypeFilter later fills an empty selection
     * with every type.
     */
    private fun parseTransportationTypesFromRequest(encodedDeeplinkFilterState: String?) {
        val parsedTransportationTypes = hashMapOf<String, String>()
        // The regex captures lazily up to the next ';' or the end of input. Example:
        // "stops=1;transportation=a,b;x=y" gives "a,b", split into "a" and "b".
        val values = encodedDeeplinkFilterState?.let { REGEX_TRANSPORTATION_TYPES.find(it) }
            ?.groups?.get(1)?.value?.split(',')

        if (values != null) {
            // Only codes the selected server knows and that have a non-empty title are kept;
            // unknown codes are dropped without notice.
            val supportTypes = serversRepository.selectedServer.staticProperties?.flightTransportationTypes
                ?: emptyMap()

            values.forEach {
                supportTypes[it]?.let { title ->
                    if (title.isNotEmpty()) parsedTransportationTypes[it] = title
                }
            }
        }

        selectedTransportationTypes = parsedTransportationTypes
    }

    /**
     * Default form: round trip from the default origin. Departure is today plus 30 days and return
     * a further 7 days, so a form opened on day 0 departs on day 30 and returns on day 37.
     */
    private fun resetSearchParams() {
        pageType = FlightSearchParamsPageType.ROUNDTRIP
        origin = defaultFlightOrigin

        val now = LocalDate.now()
        departureDate = now.plusDays(DEFAULT_DEPARTURE_DAYS_FROM_TODAY)
        departureFlex = AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION
        // The non-null assertion holds because departureDate was assigned on the previous line.
        returnDate = departureDate!!.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        returnFlex = departureFlex
        // Goes through initPtcParams so the K4B domain rule is applied even to defaults.
        initPtcParams(PtcParams.singleAdult())
        cabinClass = AbsFlightSearchParamsDelegate.DEFAULT_CABIN_CLASS
        this.stopsFilterType = StopsFilterType.ANY
        carryOnBagsCount = 0
        checkedBagsCount = 0
        isBagCountSelectionManual = false
    }

    /**
     * Reads the last submitted search from SearchParamsStorage, with each default used when
     * nothing is stored; the stops filter and bag counts come from their own unscoped keys.
     */
    fun restoreSearchParams() {
        pageType = SearchParamsStorage.getFlightSearchParamsPageType(
            context,
            FlightSearchParamsPageType.ROUNDTRIP
        )
        origin = SearchParamsStorage.getFlightOrigin(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            defaultFlightOrigin
        )
        destination = SearchParamsStorage.getFlightDestination(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            null
        )

        val now = LocalDate.now()
        departureDate = SearchParamsStorage.getFlightDepartureDate(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            now.plusDays(DEFAULT_DEPARTURE_DAYS_FROM_TODAY)
        )
        departureFlex = SearchParamsStorage.getFlightDepartureFlex(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION
        )
        returnDate = SearchParamsStorage.getFlightReturnDate(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            departureDate!!.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        )
        returnFlex = SearchParamsStorage.getFlightReturnFlex(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION
        )
        // The multi-city legs are replaced wholesale, so legs from an earlier state never mix with
        // stored ones.
        multicityParams.clear()
        multicityParams.addAll(SearchParamsStorage.getFlightMulticityLegs(context, arrayListOf())
            .map(::MulticityFlightParams))

        // A multi-city page with no stored legs falls back to round trip, so updateUI never builds
        // a multi-city form from an empty list on this path.
        if (pageType.isMulticity() && multicityParams.isEmpty()) {
            pageType = FlightSearchParamsPageType.ROUNDTRIP
        }

        initPtcParams(
            SearchParamsStorage.getFlightPtcParams(
                context,
                ParamsStorageType.SUBMITTED_REQUEST,
                PtcParams.singleAdult()
            )
        )
        allTransportationTypes = SearchParamsStorage.getTransportationTypeList(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            hashMapOf()
        )
        cabinClass = SearchParamsStorage.getFlightCabinClass(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            AbsFlightSearchParamsDelegate.DEFAULT_CABIN_CLASS
        )
        stopsFilterType = SearchParamsStorage.getFlightSearchParamsStopsFilterType(
            context,
            StopsFilterType.ANY
        )

        carryOnBagsCount = SearchParamsStorage.getCarryOnBagsCount(context, 0)
        checkedBagsCount = SearchParamsStorage.getCheckedBagsCount(context, 0)
        isBagCountSelectionManual = false

        // Zero bags of both kinds counts as no choice, so stored filter values may fill them in.
        if (carryOnBagsCount == 0 && checkedBagsCount == 0) {
            updateBagsFromStoredValuesIfPossible()
        }

        // Runs before any leg exists on the init path; switchToViewMode guards its selectedFlight
        // use with isInitialized for that reason.
        switchToViewMode()
    }

    /**
     * On a K4B domain where the account may not choose travelers, any requested PtcParams is
     * replaced by a single adult. Every traveler update goes through here.
     */
    private fun initPtcParams(ptcParams: PtcParams) {
        if (serversRepository.selectedServer.isK4BDomain &&
            !accountPreferencesStorage.isK4BPTCAllowed
        ) {
            this.ptcParams = PtcParams.singleAdult()
        } else {
            this.ptcParams = ptcParams
        }
    }

    /**
     * Previous searches are loaded into the adapter on success; on failure the error is logged and
     * tracked, and the adapter keeps what it had.
     */
    private fun fetchSearchHistory() {
        disposables.add(
            flightSearchHistoryController.getSearchHistory(InMemoryCacheProvider())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ favItems ->
                    smartyAdapter.setPreviousSearches(favItems)
                    SmartyTracker.onSearchHistoryLoaded()
                }, { error ->
                    Rx3Utils.rx3LogExceptions().accept(error)

                    SmartyTracker.onSearchHistoryFailed()
                })
        )
    }

    /**
     * Uses the live origin when one is stored, otherwise the account's home airport code. The
     * result is cached, and pushed to the adapter straight away only if a destination field is
     * focused.
     */
    private fun fetchPopularHotelsDestinationsIfNeeded() {
        if (!appConfig.Feature_Smarty_Load_Popular_Destinations()) return

        val flightOrigin = SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, null)
        val airportCode = flightOrigin?.airportCode ?: accountPreferencesStorage.homeAirportCode

        disposables.add(
            popularDestinationsRepository.getSmartyPopularFlights(airportCode).subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    {
                        popularFlightsDestinations.clear()
                        popularFlightsDestinations.addAll(it)
                        if (selectedFlight.destinationHasFocus) {
                            smartyAdapter.setPopularFlightsDestinations(popularFlightsDestinations)
                        }
                    },
                    Rx3Utils.rx3LogExceptions()
                )
        )
    }

    /**
     * The click handlers below emit the current value as a command so the view can open the
     * matching picker, then track the tap for the current page type.
     */
    fun onBagsClick() {
        selectBagsCommand.value = Pair(carryOnBagsCount, checkedBagsCount)
        FlightSearchParamsTracker.onIncludedBagsOptionTapped(pageType)
    }

    fun onStopsClick() {
        selectStopsCommand.value = stopsFilterType
        FlightSearchParamsTracker.onStopsOptionTapped(pageType)
    }

    fun onTransportationTypeClick() {
        selectTransportationTypeCommand.value = selectedTransportationTypes
        FlightSearchParamsTracker.onTransportationTypeOptionTapped(pageType)
    }

    fun onCabinClick() {
        selectCabinClassCommand.value = cabinClass
        FlightSearchParamsTracker.onCabinClassOptionTapped(pageType)
    }

    fun onTravelersClick() {
        selectTravelersCommand.value = ptcParams
        FlightSearchParamsTracker.onTravelersOptionTapped(pageType)
    }

    /**
     * The leg gets the new dates first; forceReturnDateUpdate makes updateSearchParams copy the
     * return date even on a one-way page.
     */
    fun updateDates(
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate,
        returnFlex: DatePickerFlexibleDateOption,
    ) {
        selectedFlight.updateDates(departureDate, departureFlex, returnDate, returnFlex)
        updateSearchParams(forceReturnDateUpdate = true)
    }

    fun updatePtcParams(ptcParams: PtcParams) {
        initPtcParams(ptcParams)
        updateTravelersText()
    }

    /**
     * Marks the counts as manual so later stored-filter lookups leave them alone.
     */
    fun updateBasCount(carryOnBagsCount: Int, checkedBagsCount: Int) {
        this.carryOnBagsCount = carryOnBagsCount
        this.checkedBagsCount = checkedBagsCount
        isBagCountSelectionManual = true
        updateBagsCountText()
    }

    fun updateStopsFilter(stopsFilterType: StopsFilterType) {
        this.stopsFilterType = stopsFilterType
        updateStopsFilterText()
    }

    /**
     * The passed map becomes the selection; getModifiedTransportTypes then compares its keys with
     * allTransportationTypes.
     */
    fun updateSelectedTransportationTypeFilter(transportationTypeList: HashMap<String, String>) {
        selectedTransportationTypes = transportationTypeList
        updateTransportationTypeText()
    }

    fun updateCabinClass(cabinClass: CabinClass) {
        this.cabinClass = cabinClass
        updateCabinClassText()
    }

    /**
     * Refreshes every parameter text, then rebuilds flights from scratch: one view model per
     * stored multi-city leg, or a single leg from the page-level fields.
     */
    fun updateUI(autoFocusDestination: Boolean) {
        updateTravelersText()
        updateTransportationTypeText()
        updateCabinClassText()
        updateBagsCountText()
        updateStopsFilterText()

        updateBusinessTripSwitch()

        // Any previous leg view models are dropped here, and the AddFlightViewsCommand below hands
        // the full new list to the view.
        flights.clear()
        if (pageType.isMulticity()) {
            multicityParams.forEachIndexed { index, multicityFlightParams ->
                flights.add(
                    createFlightViewModel(
                        index,
                        false,
                        multicityFlightParams.origin,
                        multicityFlightParams.destination,
                        multicityFlightParams.departureDate,
                        multicityFlightParams.departureFlex,
                        null,
                        null,
                        FlightSearchParamsPageType.MULTICITY
                    )
                )
            }

            // In multi-city the first leg becomes the selected one; autofocus is never applied to
            // multi-city legs.
            selectedFlight = flights.first()
            updateAddDeleteButtons()
        } else {
            // The non-null assertions rely on resetSearchParams, restoreSearchParams or
            // loadParamsFromRequestLeg having set the departure date and flex.
            selectedFlight = createFlightViewModel(
                0,
                autoFocusDestination,
                origin,
                destination,
                departureDate!!,
                departureFlex!!,
                returnDate,
                returnFlex,
                pageType
            )
            flights.add(selectedFlight)
        }
        addFlightViewsCommand.value = AddFlightViewsCommand(flights, true, false)
        livePageType.value = pageType
    }

    /**
     * With the keep-filters feature on and no manual bag choice, bag counts come from filters
     * stored for the current legs; when there are no legs or no stored filters, both counts become
     * 0.
     */
    private fun updateBagsFromStoredValuesIfPossible() {
        val hasKeepFilters = appConfig.Feature_Keep_Filters()
        // Because this runs from updatePageType and updateSearchParams too, bag counts read from a
        // request are replaced on those updates unless the user picked them manually.
        if (!hasKeepFilters || isBagCountSelectionManual) {
            return
        }

        var legs: List<StreamingFlightSearchRequestLeg>? = null
        try {
            legs = if (pageType.isMulticity()) {
                multicityParams.map { it.toSearchRequest() }
            } else {
                buildLegs()
            }
        } catch (error: Exception) {
            // Log the state and continue without stored filters
            val logMessage = "pageType: $pageType, " +
                " destination ${destination?.airportCode}, " +
                "legs: ${flights.joinToString(separator = "; ", transform = { flight -> flight.toString() })}, " +
                "defaultFlightOrigin: $defaultFlightOrigin, " +
                "hadPredefinedParams: ${request != null}"
            KayakLogger.crashlytics(IllegalStateException(logMessage))
        }
        // An empty or failed leg list skips the lookup, and storedFilters stays null.
        val storedFilters = legs.takeIf { !it.isNullOrEmpty() }?.let {
            storeToReapplyController.getFlightsFilterSelections(it)
        }
        // Only positive stored counts are used. Example: stored carry-on 2 and checked 0 give
        // carryOnBagsCount 2 and checkedBagsCount 0.
        carryOnBagsCount = storedFilters?.carryOnBagCount?.takeIf { it > 0 } ?: 0
        checkedBagsCount = storedFilters?.checkedBagCount?.takeIf { it > 0 } ?: 0

        updateBagsCountText()
    }

    /**
     * Before updateUI has created a leg the answer is false, so getTextInSearchBox then returns an
     * empty string.
     */
    override fun hasTextInSearchBox(): Boolean {
        return if (::selectedFlight.isInitialized) {
            selectedFlight.hasTextInSearchBox()
        } else {
            false
        }
    }

    override fun getTextInSearchBox(): String {
        return if (hasTextInSearchBox()) {
            selectedFlight.getTextInSearchBox()
        } else {
            ""
        }
    }

    override val isFlightStyle: Boolean
        get() = true

    override val isHideMulticityHistory: Boolean
        get() = false

    override val currentLocationConfig: CurrentLocationConfig
        get() = CurrentLocationConfig.RESOLVE_IMMEDIATELY

    /**
     * The region vertical is used for the destination field of one-way and round-trip trips;
     * origin fields and all multi-city fields use the plain flight vertical.
     */
    private fun runSmarty(query: String, isOrigin: Boolean) {
        val isRoundTripFlight = !isOrigin && !pageType.isMulticity()
        val smartyController = if (isRoundTripFlight) flightWithRegionSmartyController else flightSmartyController
        val smartyType = if (isRoundTripFlight) SmartyVertical.FLIGHT_WITH_REGION else SmartyVertical.FLIGHT

        // The previous request is disposed so that a slower, older query cannot overwrite the
        // results of a newer one, or refill the results that an empty query clears.
        smartyDisposable?.dispose()
        // On error, an offline device shows the network error, otherwise results are cleared;
        // onErrorComplete then ends the stream, so the success callback is skipped.
        if (query.isNotEmpty()) {
            val disposable = smartyController.startRequest(query, null)
                .subscribeOn(schedulers.io()).observeOn(schedulers.main())
                .doOnError {
                    if (NetworkUtils.deviceIsOffline(context)) {
                        smartyAdapter.showNetworkError()
                    } else {
                        smartyAdapter.setSearchResults(null)
                    }
                }
                .onErrorComplete()
                .map { smartyResults ->
                    smartyResults.filter {
                        // Results the chosen vertical does not accept are dropped before the leg
                        // shows the list.
                        smartyType.supportsSmartyResult(it)
                    }
                }
                .subscribe(
                    {
                        selectedFlight.showSmarty()
                        smartyAdapter.setSearchResults(it)
                    },
                    Rx3Utils.rx3LogExceptions()
                )
            smartyDisposable = disposable
            disposables.add(disposable)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    /**
     * Origin fields get the plain recent list, no popular destinations, no results and no explore
     * option.
     */
    private fun setupAdapterForOrigin(nearbyAirportsConfig: SmartyFieldVisibility) {
        nearbyAirportsItem = SmartyNearbyAirportsItem(nearbyAirportsConfig)

        smartyAdapter.setNearbyAirportsItem(nearbyAirportsItem)
        smartyAdapter.setRecentSelections(flightRecentItemsManager.getRecentLocations())
        smartyAdapter.setPopularFlightsDestinations(emptyList())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
    }

    /**
     * Destination fields get recents from the store matching the page type, the cached popular
     * destinations, and the explore option on round trips only.
     */
    private fun setupAdapterForDestination(nearbyAirportsConfig: SmartyFieldVisibility) {
        nearbyAirportsItem = SmartyNearbyAirportsItem(nearbyAirportsConfig)

        smartyAdapter.setNearbyAirportsItem(nearbyAirportsItem)
        val recentItemsManager = if (pageType.isMulticity()) {
            flightRecentItemsManager
        } else {
            flightWithRegionRecentItemsManager
        }
        smartyAdapter.setRecentSelections(recentItemsManager.getRecentLocations())
        smartyAdapter.setPopularFlightsDestinations(popularFlightsDestinations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(pageType.isRoundTrip())
    }

    fun generateActivityInfo(context: Context) {
        activityInfo = searchFormSmartyVestigoTrackingHelper.generateActivityInfo(context)
    }

    /**
     * All three baselines are taken so the one matching the trip type finally submitted is ready
     * for logSearchForm; any already taken is kept.
     */
    fun generateVestigoFlightSearchFormDataIfNeeded() {
        generateVestigoOneWayFlightSearchFormDataIfNeeded()
        generateVestigoRoundTripFlightSearchFormDataIfNeeded()
        generateVestigoMultiCityFlightSearchFormDataIfNeeded()
    }

    /**
     * Runs only while the one-way snapshot is null; the departure date and flex are asserted
     * non-null, which reset, restore and request loading ensure.
     */
    private fun generateVestigoOneWayFlightSearchFormDataIfNeeded() {
        originalOneWaySearchFormData ?: run {
            val departureDate = departureDate!!
            val departureFlexDate = FlexibleDate(
                departureDate,
                vestigoFlightsRequestConversion.mapFlexDateOption(departureFlex!!)
            )

            originalOneWaySearchFormData = FlightSearchFormData(
                origin?.let { vestigoFlightsRequestConversion.createVestigoLocation(it) },
                destination?.let { vestigoFlightsRequestConversion.createVestigoLocation(it) },
                departureFlexDate,
                null,
                vestigoFlightsRequestConversion.mapVestigoPTC(ptcParams),
                vestigoFlightsRequestConversion.mapVestigoCabinClass(cabinClass)
            )
        }
    }

    private fun generateVestigoRoundTripFlightSearchFormDataIfNeeded() {
        originalRoundTripSearchFormData ?: run {
            val departureDate = departureDate!!
            val departureFlexDate = FlexibleDate(
                departureDate,
                vestigoFlightsRequestConversion.mapFlexDateOption(departureFlex!!)
            )

            val returnDate = returnDate
            // A missing return date gives a null return in the snapshot; when a return date
            // exists, its flex is asserted non-null.
            val returnFlexDate = if (returnDate != null) {
                val returnFlexOptions = returnFlex!!
                FlexibleDate(
                    returnDate,
                    vestigoFlightsRequestConversion.mapFlexDateOption(returnFlexOptions)
                )
            } else {
                null
            }

            originalRoundTripSearchFormData = FlightSearchFormData(
                origin?.let { vestigoFlightsRequestConversion.createVestigoLocation(it) },
                destination?.let { vestigoFlightsRequestConversion.createVestigoLocation(it) },
                departureFlexDate,
                returnFlexDate,
                vestigoFlightsRequestConversion.mapVestigoPTC(ptcParams),
                vestigoFlightsRequestConversion.mapVestigoCabinClass(cabinClass)
            )
        }
    }

    /**
     * The multi-city baseline is built from the stored multicityParams, not from the leg view
     * models, with the cabin class applied to every leg.
     */
    private fun generateVestigoMultiCityFlightSearchFormDataIfNeeded() {
        originalMultiCitySearchFormData ?: run {
            val vestigoCabinClass = vestigoFlightsRequestConversion.mapVestigoCabinClass(cabinClass)

            val multiCityRequestLegs = multicityParams.map { it.toSearchRequest() }
            val vestigoMultiCityLegs = vestigoFlightsRequestConversion.mapVestigoMultiCityLegs(
                multiCityRequestLegs,
                vestigoCabinClass
            )

            originalMultiCitySearchFormData = MultiCityFlightSearchFormData(
                vestigoMultiCityLegs,
                vestigoFlightsRequestConversion.mapVestigoPTC(ptcParams)
            )
        }
    }

    /**
     * The switch shows only when a leg exists without focus, K4B is enabled, the account supports
     * business mode and a destination context exists; the divider is recomputed because it depends
     * on this value.
     */
    fun updateBusinessTripSwitch() {
        businessTripVisible.value = if (::selectedFlight.isInitialized) {
            !selectedFlight.hasFocus() && appConfig.Feature_K4B() &&
                accountPreferencesStorage.isBusinessModeSupported &&
                initialDestinationSelectionHandled
        } else {
            false
        }
        businessTripEnabled.value = serversRepository.selectedServer.isK4BDomain
        updateDividerVisibility()
    }

    fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
        // Nothing happens when the switch already matches the current domain, so a state write
        // from the view does not switch servers again.
        if (isChecked != serversRepository.selectedServer.isK4BDomain) {
            k4BEventTracker.trackBusinessModeSwitchStateChange(isChecked)
            if (isChecked) {
                // The server switch runs on the io scheduler and is not added to disposables, so
                // onCleared does not cancel it.
                changeServerManager.switchToBusinessDomain()
                    .subscribeOn(schedulers.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())

                // Without K4B PTC permission, travelers are forced to a single adult, hidden, and
                // that default is saved.
                if (!accountPreferencesStorage.isK4BPTCAllowed) {
                    ptcParamsVisible.value = false
                    ptcParams = PtcParams.singleAdult()
                    updateTravelersText()
                    saveDefaultPtcParamsForK4B(context)
                }
            } else {
                changeServerManager.switchToRegularDomain()
                    .subscribeOn(schedulers.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
                // Switching back to the regular domain shows the travelers row again.
                ptcParamsVisible.value = true
            }
        }
    }

    private fun updateTravelersText() {
        travelersText.value = getQuantityString(R.plurals.NUMBER_OF_TRAVELERS, ptcParams.total)
    }

    /**
     * Errors are cleared on every leg selection. Edit mode is entered only after the destination
     * context exists; before that only the switch and divider are hidden.
     */
    private fun selectFlight(flight: FlightSearchLegViewModel, switchToEditMode: Boolean) {
        hideErrors()

        selectedFlight = flight
        if (switchToEditMode) {
            businessTripVisible.value = false
            dividerVisible.value = false

            if (initialDestinationSelectionHandled) {
                this.switchToEditMode()
            }
        }
    }

    /**
     * The scroll position is saved before it is reset to the top, so switchToViewMode can restore
     * it.
     */
    private fun switchToEditMode() {
        // Hide the view-mode components and show only the selected flight.

        savedScrollY = currentScrollY
        scrollY.value = 0

        tabsVisible.value = false
        paramsVisible.value = false
        bagsParamVisible.value = false
        dividerVisible.value = false
        addButtonVisible.value = false
        businessTripVisible.value = false
        flights.forEach {
            if (it.index != selectedFlight.index) {
                it.hideTemporarily()
            }
        }

        // The cross animation starts only on an actual change, so repeated calls do not replay it.
        if (closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }

        // In multi-city the title shows the selected leg's title instead of the screen title.
        if (pageType == FlightSearchParamsPageType.MULTICITY) {
            title.value = selectedFlight.title.value
        }
    }

    /**
     * paramsVisible is set before updateBagsOptionVisibility, which reads it; both focus fields of
     * the selected leg are cleared at the end, when a leg exists.
     */
    fun switchToViewMode() {
        tabsVisible.value = true
        paramsVisible.value = true
        updateDividerVisibility()
        updateBusinessTripSwitch()
        updateBagsOptionVisibility()

        flights.forEach {
            it.showTemporarilyHidden()
        }

        // Restores the scroll position saved by switchToEditMode, or 0 if edit mode was never
        // entered.
        scrollY.value = savedScrollY
        title.value = screenTitle

        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }

        if (pageType.isMulticity()) {
            updateAddDeleteButtons()
        }

        if (::selectedFlight.isInitialized) {
            selectedFlight.unFocusOrigin()
            selectedFlight.unFocusDestination()
        }
    }

    /**
     * Called before the leg text is updated, so hasTextInSearchBox still reflects the previous
     * text. Only the first non-empty input into an empty box is tracked, then setInputChange marks
     * the leg.
     */
    private fun trackFirstInputChange(isOrigin: Boolean, query: String) {
        if (!selectedFlight.hasInputChanged() && !hasTextInSearchBox() && query.isNotEmpty()) {
            val bundle = vestigoSmartyBundle.fromFlightSearch(
                false,
                isOrigin,
                "frontdoor",
                if (isOrigin) origin else destination
            )
            vestigoSmartyTracker.trackSmartyInputEvent(bundle)
            selectedFlight.setInputChange()
        }
    }

    /**
     * Builds request legs from the page-level fields; the round-trip return leg swaps origin and
     * destination and uses the return date and flex. Callers catch the exception thrown for
     * multi-city.
     */
    private fun buildLegs(): List<StreamingFlightSearchRequestLeg> {
        val legs: List<StreamingFlightSearchRequestLeg>

        if (pageType.isOneWay()) {
            legs = listOf(StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex))
        } else if (pageType.isRoundTrip()) {
            val departureLeg = StreamingFlightSearchRequestLeg(origin, destination, departureDate, departureFlex)
            val returnLeg = StreamingFlightSearchRequestLeg(destination, origin, returnDate, returnFlex)
            legs = listOf(departureLeg, returnLeg)
        } else {
            throw IllegalStateException("Can't build multicity legs for ow-rt search")
        }

        return legs
    }

    /**
     * The remove command is sent while flight.index still names the old position, and the
     * remaining legs are then renumbered. Example: removing index 1 of legs 0, 1, 2 leaves the old
     * leg 2 as index 1.
     */
    private fun deleteFlight(flight: FlightSearchLegViewModel) {
        hideErrors()
        removeFlightViewsCommand.value = RemoveFlightViewsCommand(flight.index, 1)
        flights.removeAt(flight.index)
        flights.forEachIndexed { index, item -> item.index = index }
        updateAddDeleteButtons()
        // Rewrites multicityParams from the remaining legs.
        updateSearchParams()
    }

    /**
     * Appends a leg after the last one, with no destination and an exact date three days after the
     * previous departure. Example: previous leg departs on day 10, new leg on day 13.
     */
    private fun addMulticityFlight(scrollToBottom: Boolean) {
        val previousFlight = flights.last()
        // The previous destination becomes the new origin only if it has an airport code;
        // otherwise the origin stays empty.
        val origin = previousFlight.destination?.takeIf { it.airportCode != null }
        val departureDate = previousFlight.departureDate.plusDays(DEFAULT_MULTICITY_LEG_LENGTH_DAYS)
        val newFlight = createFlightViewModel(
            flights.size,
            false,
            origin,
            null,
            departureDate,
            DatePickerFlexibleDateOption.EXACT,
            null,
            null,
            FlightSearchParamsPageType.MULTICITY
        )

        // The first leg is set up for multi-city each time a leg is added, including when
        // switchToMulticity falls through to here.
        flights.firstOrNull()?.setupForMulticity()
        flights.add(newFlight)
        addFlightViewsCommand.value = AddFlightViewsCommand(listOf(newFlight), false, scrollToBottom)
        updateAddDeleteButtons()
    }

    /**
     * The first leg is kept and turned into a one-way or round-trip leg loaded from the page-level
     * fields, not from its multi-city values; every other leg view is removed.
     */
    private fun switchFromMulticity(roundTrip: Boolean) {
        addButtonVisible.value = false

        selectedFlight = flights.first()
        selectedFlight.updatePageType(if (roundTrip) FlightSearchParamsPageType.ROUNDTRIP else FlightSearchParamsPageType.ONEWAY)
        selectedFlight.updateOrigin(origin, false)
        selectedFlight.updateDestination(destination, false)
        selectedFlight.updateDates(
            departureDate!!,
            departureFlex!!,
            if (roundTrip) returnDate else null,
            if (roundTrip) returnFlex else null
        )
        // Removes views from position 1 onward. Example: with 4 legs it removes 3 views starting
        // at index 1.
        removeFlightViewsCommand.value = RemoveFlightViewsCommand(1, flights.size - 1)
        flights.clear()
        flights.add(selectedFlight)

        // Bag visibility is posted to the main looper, so it is set after the current page-type
        // change has finished.
        if (paramsVisible.value == true) {
            Handler().post {
                bagsParamVisible.value = canShowBagsParam()
            }
        }
    }

    /**
     * With no stored legs, the current leg stays first and one derived leg is added after it.
     */
    private fun switchToMulticity() {
        selectedFlight.updatePageType(FlightSearchParamsPageType.MULTICITY)

        bagsParamVisible.value = false

        if (multicityParams.isEmpty()) {
            addMulticityFlight(false)
            return
        }

        flights.clear()
        // Legs after the first are rebuilt from stored params, and index 0 is skipped because the
        // existing view model is reused for it.
        flights.addAll(multicityParams.mapIndexed { index, multicityFlightParams ->
            if (index == 0) return@mapIndexed null
            createFlightViewModel(
                index,
                false,
                multicityFlightParams.origin,
                multicityFlightParams.destination,
                multicityFlightParams.departureDate,
                multicityFlightParams.departureFlex,
                null,
                null,
                FlightSearchParamsPageType.MULTICITY
            )
        }.filterNotNull())

        // Only the new legs are sent to the view. Example: 3 stored legs create views for legs 1
        // and 2.
        addFlightViewsCommand.value = AddFlightViewsCommand(flights, false, false)

        val firstParams = multicityParams.first()
        selectedFlight.updateOrigin(firstParams.origin)
        selectedFlight.updateDestination(firstParams.destination)
        selectedFlight.updateDates(firstParams.departureDate, firstParams.departureFlex, null, null)
        // The reused leg is loaded with the first stored leg's values and put back at the front so
        // indexes match positions.
        flights.add(0, selectedFlight)
        updateAddDeleteButtons()
    }

    /**
     * Applies a tab change to the legs, then records the new page type; the branches compare old
     * and new values, so pageType must not be changed before this runs.
     */
    private fun updatePageType(newPageType: FlightSearchParamsPageType) {
        if (newPageType == pageType) {
            return
        }

        if (newPageType.isMulticity()) {
            switchToMulticity()
        } else if (pageType.isMulticity()) {
            switchFromMulticity(newPageType.isRoundTrip())
        } else if (pageType.isRoundTrip() && newPageType.isOneWay()) {
            selectedFlight.updatePageType(FlightSearchParamsPageType.ONEWAY)
        } else if (pageType.isOneWay() && newPageType.isRoundTrip()) {
            selectedFlight.updatePageType(FlightSearchParamsPageType.ROUNDTRIP)
            // Going back to round trip restores the return date and flex kept while the page was
            // one-way.
            selectedFlight.updateDates(departureDate!!, departureFlex!!, returnDate, returnFlex)
        }

        pageType = newPageType
        livePageType.value = pageType

        hideErrors()
        updateDividerVisibility()

        // A focused destination field is set up again, since its recents store and explore option
        // depend on the page type.
        if (selectedFlight.destinationHasFocus) {
            selectedFlight.updateAdapterForDestination()
        }

        updateBagsFromStoredValuesIfPossible()
    }

    /**
     * Bag options are hidden in multi-city and in edit mode, and shown only when the server has
     * bag fee features.
     */
    fun updateBagsOptionVisibility() {
        bagsParamVisible.value = !pageType.isMulticity() &&
            paramsVisible.value == true &&
            canShowBagsParam()
    }

    fun getTransportationTypeVisibility(): Boolean {
        return paramsVisible.value == true && canShowTransportationTypeParam()
    }

    private fun canShowBagsParam(): Boolean {
        return serversRepository.selectedServer.isBfcEnabled || serversRepository.selectedServer.isCabinBagFeeEnabled
    }

    private fun canShowTransportationTypeParam(): Boolean {
        return !serversRepository.selectedServer.staticProperties?.flightTransportationTypes.isNullOrEmpty()
    }

    /**
     * Worked cases: with both server flags on, both counts are combined into one string; with
     * cabin bag fees off, only the checked-bag text is shown; with only cabin bag fees on, no
     * branch matches and the carry-on text stays.
     */
    private fun updateBagsCountText() {
        var baggageString = getQuantityString(R.plurals.FLIGHT_CARRY_ON_BAGS_COUNT, carryOnBagsCount)
        val checkedBags = getQuantityString(
            R.plurals.FLIGHT_CHECKED_BAGS_COUNT,
            checkedBagsCount
        )

        val cabinBagFeeEnabled = serversRepository.selectedServer.isCabinBagFeeEnabled
        val bfcEnabled = serversRepository.selectedServer.isBfcEnabled

        when {
            cabinBagFeeEnabled && bfcEnabled -> {
                baggageString = getString(R.string.FLIGHT_SEARCH_FORM_INCLUDED_BAGS_COUNT, baggageString, checkedBags)
            }
            !cabinBagFeeEnabled -> {
                baggageString = checkedBags
            }
        }

        bagsCountText.value = baggageString
    }

    private fun updateStopsFilterText() {
        stopsFilterText.value = getString(stopsFilterType.toHumanString())
    }

    /**
     * A server without transportation types leaves both maps unchanged; otherwise all types are
     * replaced and an empty selection means every type is selected.
     */
    private fun updateTransportationTypeFilter() {
        val transportationTypes = serversRepository.selectedServer.staticProperties?.flightTransportationTypes
        if (!transportationTypes.isNullOrEmpty()) {
            allTransportationTypes = transportationTypes
            if (selectedTransportationTypes.isEmpty()) {
                selectedTransportationTypes = transportationTypes
            }
        }
    }

    /**
     * Writes to the mapped LiveData outside its server-flag source, so user selections show
     * without waiting for the flag to emit.
     */
    private fun updateTransportationTypeText() {
        (transportationTypeText as MutableLiveData<String>).value = obtainTransportationTypeText()
    }

    private fun updateCabinClassText() {
        cabinClassText.value = getString(cabinClass.toHumanString())
    }

    /**
     * Delete is enabled only above two legs and adding only below six. Example: with 2 legs
     * neither can be deleted; with 6, the add button is hidden.
     */
    private fun updateAddDeleteButtons() {
        if (flights.size > 2) {
            flights.forEach { it.enableDeleteButton() }
        } else {
            flights.forEach { it.disableDeleteButton() }
        }
        addButtonVisible.value = flights.size < MULTICITY_MAX_FLIGHTS
    }

    /**
     * The divider is shown for multi-city or whenever the business-trip switch is visible.
     */
    private fun updateDividerVisibility() {
        dividerVisible.value = pageType.isMulticity() || businessTripVisible.value == true
    }

    private fun hideErrors() {
        errorVisible.value = false

        flights.forEach {
            it.hideErrors()
        }
    }

    /**
     * Titles are joined with a localized delimiter in the map's iteration order; an empty
     * selection gives the joined result of an empty list.
     */
    private fun obtainTransportationTypeText(): String {
        val delimiter = context.getString(R.string.FLIGHT_TRANSPORT_TYPES_AMPERSAND)
        val flatList = selectedTransportationTypes.entries.map { it.value }

        return StringUtils.join(delimiter, flatList)
    }

    /**
     * Copies a request into the page-level fields. A round-trip request must have two legs and a
     * one-way request at least one; any other trip type throws.
     */
    private fun readRequest(request: StreamingFlightSearchRequest, readPageType: Boolean = true) {
        when (request.tripType) {
            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> {
                val outgoing = request.legs[0]
                val returning = request.legs[1]
                loadParamsFromRequestLeg(outgoing, returning)
            }
            StreamingFlightSearchRequest.TripType.ONEWAY -> {
                val leg = request.legs[0]
                loadParamsFromRequestLeg(leg, null)
            }
            StreamingFlightSearchRequest.TripType.MULTICITY -> {
                multicityParams.clear()
                multicityParams.addAll(request.legs.map(::MulticityFlightParams))
            }
            else -> throw IllegalStateException("unexpected tripType: ${request.tripType}")
        }

        // Travelers go through initPtcParams, so the K4B rule also applies to incoming requests.
        initPtcParams(request.ptcParams)

        cabinClass = request.cabinClass

        checkedBagsCount = request.checkedBagsCount
        carryOnBagsCount = request.carryOnBagsCount
        isBagCountSelectionManual = false

        // As in restoreSearchParams, zero bags of both kinds lets stored filters fill them in.
        if (checkedBagsCount == 0 && carryOnBagsCount == 0) {
            updateBagsFromStoredValuesIfPossible()
        }

        // The history flow passes false so updatePageType can still compare against the old page
        // type.
        if (readPageType) {
            pageType = request.tripType.toPageType()
        }

        parseTransportationTypesFromRequest(request.encodedDeeplinkFilterState)
    }

    /**
     * A one-way request has no returning leg, so return defaults to departure plus 7 days with an
     * exact flex. Example: departure on day 20 gives a return on day 27.
     */
    private fun loadParamsFromRequestLeg(outgoing: StreamingFlightSearchRequestLeg, returning: StreamingFlightSearchRequestLeg?) {
        origin = outgoing.origin
        destination = outgoing.destination

        departureDate = outgoing.departureDate
        departureFlex = outgoing.departureFlex
        returnDate = returning?.departureDate ?: departureDate!!.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        returnFlex = returning?.departureFlex ?: DatePickerFlexibleDateOption.EXACT
    }

    /**
     * Keystrokes count only for the field that has focus; the leg text is updated before runSmarty
     * starts the lookup.
     */
    fun onSmartyTextChange(query: String, isOrigin: Boolean) {
        val hasFocus = if (isOrigin) selectedFlight.originHasFocus else selectedFlight.destinationHasFocus
        if (hasFocus) {
            if (::selectedFlight.isInitialized) {
                trackFirstInputChange(isOrigin, query)
                if (isOrigin) {
                    selectedFlight.originText.value = query
                } else {
                    selectedFlight.destinationText.value = query
                }
            }

            runSmarty(query, isOrigin)
        }
    }

    /**
     * A pick fills the focused field of the selected leg. nearbyAirportsItem must already be set,
     * which setupAdapterForOrigin or setupAdapterForDestination does when a field is set up.
     */
    fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyActivity.LoggingMode,
        itemIndex: Int? = null,
        isRecentLocation: Boolean = false
    ) {
        searchFormSmartyVestigoTrackingHelper.trackFlightsItemPick(
            activityInfo,
            smartyLocation,
            pageType,
            selectedFlight.originHasFocus,
            nearbyAirportsItem.isChecked,
            selectedFlight.getTextInSearchBox(),
            loggingMode == SmartyActivity.LoggingMode.CURRENT_LOCATION,
            itemIndex,
            isRecentLocation
        )

        // Only list picks are split by whether text was typed, into search results versus previous
        // locations.
        if (loggingMode == SmartyActivity.LoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                SmartyTracker.onSearchResultSelected()
            } else {
                SmartyTracker.onPreviousLocationSelected()
            }
        }

        var params = FlightSearchAirportParams.Builder.buildFrom(smartyLocation)

        // The nearby-airports checkbox state is applied to the picked location.
        params = params.withIncludeNearbyAirports(nearbyAirportsItem.isChecked)

        // A change in the nearby setting against the current value is tracked before the field is
        // updated.
        if (selectedFlight.originHasFocus) {
            if (params.isIncludeNearbyAirports != selectedFlight.origin?.isIncludeNearbyAirports) {
                SmartyTracker.onNearbyAirportsChanged(params.isIncludeNearbyAirports)
            }

            selectedFlight.updateOrigin(params)
            flightRecentItemsManager.saveRecentLocation(smartyLocation)

            // Picking an origin returns to view mode only when a destination exists; otherwise the
            // form stays in edit mode for the destination.
            if (selectedFlight.destination != null) {
                switchToViewMode()
            }

            updateSearchParams()
        } else {
            if (params.isIncludeNearbyAirports != selectedFlight.destination?.isIncludeNearbyAirports) {
                SmartyTracker.onNearbyAirportsChanged(params.isIncludeNearbyAirports)
            }

            selectedFlight.updateDestination(params)
            // The recent is saved to the same store setupAdapterForDestination reads for this page
            // type.
            val recentItemsManager = if (pageType.isMulticity()) {
                flightRecentItemsManager
            } else {
                flightWithRegionRecentItemsManager
            }
            recentItemsManager.saveRecentLocation(smartyLocation)

            // A destination pick enables edit mode and the business-trip switch from now on.
            initialDestinationSelectionHandled = true

            switchToViewMode()
            updateSearchParams()
        }
    }

    override fun shouldUpsellSearchHistory(): Boolean {
        return appConfig.Feature_Profile() && !loginController.isUserSignedIn
    }

    /**
     * Returns a city name only while a destination field is focused: the selected origin's display
     * name, or else the account's home airport city.
     */
    override fun getOriginCityNameForPopularResults(): String? {
        var homeAirportCity: String? = null
        if (selectedFlight.destinationHasFocus) {
            homeAirportCity = selectedFlight.origin?.displayName
            if (homeAirportCity == null) {
                homeAirportCity = accountPreferencesStorage.homeAirportCity
            }
        }
        return homeAirportCity
    }

    /**
     * Built from the page-level fields, so it reflects the last values copied by
     * updateSearchParams.
     */
    fun getExploreDeeplinkParams(): ExploreDeepLinkParams {
        return ExploreDeepLinkParams.Builder()
            .airportCode(origin?.airportCode)
            .firstMonth(departureDate)
            .lastMonth(returnDate)
            .build()
    }

    fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        searchFormSmartyVestigoTrackingHelper.trackFlightsPopularItemPick(
            activityInfo,
            flightDestination.destinationAirport,
            selectedFlight.destination?.isIncludeNearbyAirports == true,
            pageType
        )

        initialDestinationSelectionHandled = true
        val hasNearbySelected = selectedFlight.destination?.isIncludeNearbyAirports
        // The new destination keeps the nearby-airports setting of the current destination, false
        // when there is none.
        val params = flightDestination.getDestinationAirportParams(hasNearbySelected == true)
        selectedFlight.updateDestination(params)
        switchToViewMode()
        updateSearchParams()
    }

    /**
     * Loads a past search into the form while keeping the current page type, then lets
     * updatePageType switch tabs and updateUI rebuild every leg from the loaded values.
     */
    fun onSearchHistoryItemClicked(historyItem: AccountHistoryFlightSearch) {
        searchFormSmartyVestigoTrackingHelper.trackFlightsHistoryItemPick(
            activityInfo,
            historyItem,
            pageType
        )

        initialDestinationSelectionHandled = true
        selectedFlight.collapse()

        // extract values and copy them to member variables
        val request = historyItem.buildFlightSearchRequest()
        readRequest(request, false)

        val newPageType = request.tripType.toPageType()

        updatePageType(newPageType)
        switchToViewMode()
        // Rebuilt without autofocus, since the form now has a complete search.
        updateUI(false)
    }

    /**
     * Copies leg state back into the page-level fields. In multi-city every leg is turned into
     * multicityParams; otherwise only the selected leg is copied.
     */
    private fun updateSearchParams(forceReturnDateUpdate: Boolean = false) {
        hideErrors()

        if (pageType.isMulticity()) {
            multicityParams.clear()
            multicityParams.addAll(
                flights.map { flight ->
                    flight.toMulticityLeg()
                }
            )
        } else {
            origin = selectedFlight.origin
            destination = selectedFlight.destination
            departureDate = selectedFlight.departureDate
            departureFlex = selectedFlight.departureFlex

            // Return values are copied only from a round-trip leg or when forced, so editing a
            // one-way trip keeps the earlier return date for a later switch back.
            if (selectedFlight.pageType.isRoundTrip() || forceReturnDateUpdate) {
                returnDate = selectedFlight.returnDate
                returnFlex = selectedFlight.returnFlex
            }
        }
        updateBagsFromStoredValuesIfPossible()
    }

    /**
     * Disposes every pending request registered in disposables, including smarty, history,
     * location and popular-destinations work.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Close first leaves edit mode when a leg is focused and a destination context exists;
     * otherwise the baselines are discarded and the screen is closed.
     */
    fun onCloseClick() {
        if (selectedFlight.hasFocus() && initialDestinationSelectionHandled) {
            selectedFlight.collapse()
            switchToViewMode()
        } else {
            originalMultiCitySearchFormData = null
            originalOneWaySearchFormData = null
            originalRoundTripSearchFormData = null
            closeCommand.call()
        }
    }

    /**
     * Compares the baseline snapshot for the submitted trip type with the submitted request and
     * clears every baseline, so the next form session takes fresh ones. A missing baseline skips
     * the event.
     */
    private fun logSearchForm(request: StreamingFlightSearchRequest) {
        when (request.tripType!!) {
            StreamingFlightSearchRequest.TripType.ONEWAY -> originalOneWaySearchFormData?.let {
                vestigoSearchFormTracker.trackFlightSearchFormEvent(
                    true,
                    it,
                    vestigoFlightsRequestConversion.mapToRegularVestigoFlightSearchFormData(
                        request
                    )!!
                )
            }
            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> {
                val traveledItinerary =
                    vestigoFlightsRequestConversion.mapToRegularVestigoFlightSearchFormData(request)!!
                originalRoundTripSearchFormData?.let {
                    vestigoSearchFormTracker.trackFlightSearchFormEvent(
                        true,
                        it,
                        traveledItinerary
                    )
                }
            }
            StreamingFlightSearchRequest.TripType.MULTICITY -> originalMultiCitySearchFormData?.let {
                vestigoSearchFormTracker.trackFlightMultiCitySearchFormEvent(
                    true,
                    it,
                    vestigoFlightsRequestConversion.mapToMultiCityVestigoFlightSearchFormData(
                        request
                    )!!
                )
            }
            else -> {
            }
        }
        originalOneWaySearchFormData = null
        originalRoundTripSearchFormData = null
        originalMultiCitySearchFormData = null
    }

    /**
     * Each leg is checked against the next leg's departure date, the last one against null. The
     * int OR keeps earlier errors without short-circuiting, so highlightErrors runs and shows
     * errors on every leg.
     */
    fun onStartSearchClick() {
        var hasError = false

        fun boolToInt(value: Boolean) = if (value) 1 else 0

        flights.forEachIndexed { index, flight ->
            val nextDate = flights.getOrNull(index.inc())?.departureDate
            hasError = flight.highlightErrors(nextDate)
                .let(::boolToInt)
                .or(hasError.let(::boolToInt))
                .let { it == 1 }
        }

        // Any error shows the error state, scrolls to the top and sends nothing.
        if (hasError) {
            errorVisible.value = true
            scrollY.value = 0
        } else {
            val legs: List<StreamingFlightSearchRequestLeg>
            try {
                legs = if (pageType.isMulticity()) {
                    multicityParams.map { it.toSearchRequest() }
                } else {
                    buildLegs()
                }
            } catch (error: Exception) {
                // Log the state and skip the search
                val logMessage = "pageType: $pageType, " +
                    " destination ${destination?.airportCode}, " +
                    "legs: ${flights.joinToString(separator = "; ", transform = { flight -> flight.toString() })}, " +
                    "defaultFlightOrigin: $defaultFlightOrigin, " +
                    "hadPredefinedParams: ${request != null}"
                KayakLogger.crashlytics(IllegalStateException(logMessage))
                return
            }

            // No filter state is passed with the request; filters travel separately in
            // startSearchCommand.
            val originalRequest = StreamingFlightSearchRequest(
                ptcParams,
                cabinClass,
                legs,
                null,
                SearchPageType.FRONT_DOOR
            )

            // Bag options are set only on one-way and round-trip requests; a carry-on count above
            // zero becomes a boolean.
            if (!pageType.isMulticity()) {
                originalRequest.setIncludeCarryOnFee(carryOnBagsCount > 0)
                originalRequest.setCheckedBagsCount(checkedBagsCount)
            }

            // Logging clears the baselines, so the next form session takes new ones.
            logSearchForm(originalRequest)

            val filterSelections = getFilterSelections()
            startSearchCommand.value = Pair(originalRequest, filterSelections)

            // Stops, bags and transportation types are saved to their own keys, then the request
            // is persisted and handed to the car, stays and package handlers.
            SearchParamsStorage.saveFlightSearchParamsStopsFilterType(context, stopsFilterType)
            SearchParamsStorage.saveCarryOnBagsCount(context, carryOnBagsCount)
            SearchParamsStorage.saveCheckedBagsCount(context, checkedBagsCount)
            SearchParamsStorage.saveTransportationType(context, allTransportationTypes)
            AbsFlightSearchParamsDelegate.persistFlightRequest(context, originalRequest)
            AbsCarSearchParamsDelegate.onFlightRequestSubmitted(context, originalRequest, null)
            staysSearchParamsManager.onFlightsRequestSubmitted(context, originalRequest)
            AbsPackageSearchParamsDelegate.onFlightRequestSubmitted(context, originalRequest, null)
        }
    }

    // Only non-default stops or deselected transportation types produce filter selections
    private fun getFilterSelections(): FlightsFilterSelections? {
        // ANY sends no stops filter. Example: stops ANY and every type kept gives null; stops
        // other than ANY gives its serverValue.
        val stopsTypeUrlFromChip = stopsFilterType.takeIf { it != StopsFilterType.ANY }?.serverValue
        val modifiedTransportTypes = getModifiedTransportTypes()

        return if (stopsTypeUrlFromChip != null || modifiedTransportTypes.isNotEmpty()) {
            FlightsFilterSelections(
                rangedStops = stopsTypeUrlFromChip,
                transportationTypes = modifiedTransportTypes,
            )
        } else {
            null
        }
    }

    /**
     * Set difference of codes. Example: all types a, b, c with a kept gives b and c.
     */
    private fun getModifiedTransportTypes(): Set<String> {
        return allTransportationTypes.keys - selectedTransportationTypes.keys
    }

    /**
     * The tint is recomputed for both drawables, so whichever one closeIcon currently holds is
     * updated too.
     */
    fun refreshCloseIconDrawable() {
        val closeIconTint = getCloseIconTint(context)
        crossIconDrawable?.setTint(closeIconTint)
        backIconDrawable?.setTint(closeIconTint)
    }

    fun onAddFlightClick() {
        hideErrors()
        addMulticityFlight(true)
        FlightSearchParamsTracker.onMulticityAddLegTapped()
    }

    /**
     * Clears the store that matches the focused field and page type, then shows its contents again
     * in the adapter.
     */
    fun clearUsersRecentLocation() {
        if (selectedFlight.originHasFocus) {
            flightRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(flightRecentItemsManager.getRecentLocations())
        } else {
            val recentItemsManager = if (pageType.isMulticity()) {
                flightRecentItemsManager
            } else {
                flightWithRegionRecentItemsManager
            }
            recentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(recentItemsManager.getRecentLocations())
        }
    }

    /**
     * Empties the adapter's previous searches only after the clear succeeds.
     */
    fun clearUsersSearchHistory() {
        disposables.add(
            flightSearchHistoryController.clearSearchHistory()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ smartyAdapter.setPreviousSearches(emptyList()) }, Rx3Utils.rx3LogExceptions())
        )
    }

    /**
     * Tells the adapter about the login, then reloads search history and popular destinations.
     */
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
        fetchPopularHotelsDestinationsIfNeeded()
    }

    /**
     * Finds the first nearby airport for the current location and treats it as a current-location
     * pick; progress is hidden on success, error or empty completion.
     */
    fun fetchUsersLocation() {
        selectedFlight.hideSmarty()
        selectedFlight.showProgress()
        disposables.add(locationController.getFastLocationCoordinates().subscribeOn(schedulers.io())
            .flatMapSingle {
                nearbyAirportsRepository.listNearbyAirports(it.first, it.second, false)
            }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                selectedFlight.hideProgress()
                onSmartyLocationItemClicked(SmartyResultAirport(context, it), SmartyActivity.LoggingMode.CURRENT_LOCATION)
            }, {
                // On error the failure is logged, progress hidden and the smarty list shown again.
                KayakLogger.crashlytics(it)
                selectedFlight.hideProgress()
                selectedFlight.showSmarty()
            }, {
                selectedFlight.hideProgress()
                selectedFlight.showSmarty()
            }))
    }

    /**
     * Wires each leg to this view model: selection, swaps, delete, adapter setup and date picking
     * all call back into the methods above, and the leg shares smartyAdapter.
     */
    private fun createFlightViewModel(
        index: Int,
        autoFocusDestination: Boolean,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate?,
        returnFlex: DatePickerFlexibleDateOption?,
        pageType: FlightSearchParamsPageType,
    ): FlightSearchLegViewModel {
        return FlightSearchLegViewModel(
            app,
            index,
            origin,
            destination,
            departureDate,
            departureFlex,
            returnDate,
            returnFlex,
            pageType,
            smartyAdapter,
            autoFocusDestination,
            onFlightSelected = { flight, switchToEditMode ->
                selectFlight(
                    flight,
                    switchToEditMode
                )
            },
            onOriginDestinationSwapped = { updateSearchParams() },
            onCloseClick = ::deleteFlight,
            setupAdapterForOrigin = ::setupAdapterForOrigin,
            setupAdapterForDestination = ::setupAdapterForDestination,
            onDatesClicked = ::openDatePicker,
            hideSoftKeyboardCommand = hideKeyboardCommand,
            showKeyboardCommand = showKeyboardCommand,
        )
    }

    /**
     * Errors are cleared before the date picker opens.
     */
    private fun openDatePicker(datesViewModel: FlightDateSelectorViewModel) {
        hideErrors()
        openDatePickerCommand.value = datesViewModel
    }

    companion object {
        /**
         * Defaults: departure 30 days from today, return 7 days after departure, and each new
         * multi-city leg 3 days after the previous one.
         */
        private const val DEFAULT_DEPARTURE_DAYS_FROM_TODAY = 30L
        const val DEFAULT_TRIP_LENGTH_DAYS = 7L

        private const val DEFAULT_MULTICITY_LEG_LENGTH_DAYS = 3L
        private const val MULTICITY_MIN_FLIGHTS = 2
        /**
         * updateAddDeleteButtons hides the add button once flights reaches this count.
         */
        private const val MULTICITY_MAX_FLIGHTS = 6
        /**
         * Group 1 is the value after "transportation=", ending before the next ';' or at the end
         * of input.
         */
        private val REGEX_TRANSPORTATION_TYPES = Regex("transportation=(.*?(?=;|\\z))")
    }
}
