/*
 * Keeps the last ExploreState from the service in exploreState, and that one object drives the
 * action bar, pins, list, filters and tracking. onCreate asks for results once on a fresh start,
 * and onStart registers for broadcasts and asks the service to repeat its current state. LOADING
 * broadcasts clear pins and list, and RESULTS broadcasts redraw them. Filter callbacks either
 * redraw from the same results (duration, price, themes, covid) or start a new search (stops,
 * dates, origin). The map delegate and fragments read back through the public getters, and the
 * logging methods compare the screen's form with the search actually submitted.
 */
package com.pelratra.android.explore

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.SupportMapFragment
import com.pelratra.android.appbase.tracking.ExploreDayOfWeekFormData
import com.pelratra.android.appbase.tracking.ExploreSearchDates
import com.pelratra.android.appbase.tracking.ExploreSearchFormData
import com.pelratra.android.appbase.tracking.ExploreSearchFormDataDatesExact
import com.pelratra.android.appbase.tracking.ExploreSearchFormDatesMonths
import com.pelratra.android.appbase.tracking.FlexDateOption
import com.pelratra.android.appbase.tracking.HotelTheme
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.tracking.StopOption
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExploreDeepLinkParams
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.databinding.ExploreMapActivityBinding
import com.pelratra.android.explore.cluster.ExploreMapDelegate
import com.pelratra.android.explore.countries.ExploreListViewModel
import com.pelratra.android.explore.countries.ExploreToggleViewModel
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel
import com.pelratra.android.explore.details.AvailabilityGraph
import com.pelratra.android.explore.details.CheapestDatesViewModel
import com.pelratra.android.explore.details.CovidInfoViewModel
import com.pelratra.android.explore.details.ExploreCityImagesViewModel
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel
import com.pelratra.android.explore.details.NearbyHotelsViewModel
import com.pelratra.android.explore.details.PriceTrendGraph
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel
import com.pelratra.android.explore.details.WeatherGraph
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersFragment
import com.pelratra.android.explore.frontdoor.FrontDoorBagsBottomSheet
import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.ExploreStopsFilter
import com.pelratra.android.explore.net.ExploreBackgroundJob
import com.pelratra.android.explore.net.ExploreDateMode
import com.pelratra.android.explore.net.ExploreErrorType
import com.pelratra.android.explore.net.ExploreService
import com.pelratra.android.explore.net.ExploreServiceState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.VestigoSearchMapper
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The explore map: destinations reachable from one origin, drawn as pins by ExploreMapDelegate,
 * with the horizontal filters on top, a city details bottom sheet and a list view that replaces
 * the map. Results come from ExploreService through ExploreBackgroundJob and arrive as local
 * broadcasts carrying the whole ExploreState.
 */
class ExploreMapActivity : BaseDrawerActivity() {

    companion object {
        /**
         * Extra key for a Parcelable ExploreDeepLinkParams. onCreate reads it only on a fresh
         * start.
         */
        const val EXTRA_DEEP_LINK_PARAMS = "ExploreMapActivity.EXTRA_DEEP_LINK_PARAMS"
        /**
         * Bundle key under which onSaveInstanceState stores the last ExploreState.
         */
        private const val KEY_EXPLORE_STATE = "ExploreMapActivity.KEY_EXPLORE_STATE"
        /**
         * getMapFragment finds the map by this tag, so after recreation the restored
         * SupportMapFragment is reused instead of a second one being added.
         */
        private const val MAP_FRAGMENT_TAG = "ExploreMapActivity.MAP_FRAGMENT"

        /**
         * Opens explore with no deep link: the service queries from the saved home airport.
         */
        @JvmStatic
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, ExploreMapActivity::class.java))
        }

        /**
         * Null params open the same screen as launch.
         */
        @JvmStatic
        fun newIntent(context: Context, params: ExploreDeepLinkParams?): Intent {
            val intent = Intent(context, ExploreMapActivity::class.java)
            // With null params the intent carries no extra, and onCreate then calls fetchResults
            // with no arguments.
            if (params != null) {
                intent.putExtra(EXTRA_DEEP_LINK_PARAMS, params)
            }
            return intent
        }
    }

    /**
     * All lateinit fields are set in onCreate. Reading one earlier, for example through its
     * getter, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ExploreMapActivityBinding
    private lateinit var mapDelegate: ExploreMapDelegate
    private lateinit var originDetailController: ExploreOriginDetailController

    private lateinit var topCardViewModel: ExploreCardViewModel
    private lateinit var photoGalleryViewModel: ExploreCityImagesViewModel
    private lateinit var covidInfoViewModel: CovidInfoViewModel
    private lateinit var weatherViewModel: WeatherGraph
    private lateinit var cheapestDatesViewModel: CheapestDatesViewModel
    private lateinit var upcomingDeparturesViewModel: UpcomingDeparturesViewModel
    private lateinit var hotelsViewModel: NearbyHotelsViewModel
    private lateinit var priceAlertViewModel: ExploreDetailsPriceAlertViewModel
    private lateinit var filtersViewModel: ExploreFiltersViewModel

    /**
     * Koin's viewModel() is looked up lazily on first use and is kept by this activity's
     * ViewModelStore, like the ViewModelProvider instances below.
     */
    val priceChangeViewModel: PriceTrendGraph by viewModel()
    val scheduleInfoViewModel: AvailabilityGraph by viewModel()
    private val toggleViewModel: ExploreToggleViewModel by viewModel()
    private val listViewModel: ExploreListViewModel by viewModel()

    /**
     * Resolved lazily from Koin on first access.
     */
    private val exploreRepository: ExploreRepository by inject()
    private val searchFormTracker: SearchFormTracker by inject()
    private val flightSearchMapper: VestigoFlightSearchMapper by inject()
    private val hotelSearchMapper: VestigoSearchMapper by inject()

    /**
     * The last state the service broadcast; null until the first broadcast arrives.
     */
    private var exploreState: ExploreState? = null

    /**
     * Set while a fetch submitted in onCreate is pending, so the first onStart does not ask for a
     * broadcast: with no state yet the service would start a second fetch without the deep link.
     */
    private var fetchRequested = false

    /**
     * Lives only between onStart and onStop, so broadcasts sent while the activity is stopped are
     * not received.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a state extra is dropped. States other than LOADING and RESULTS
            // are ignored.
            val state = intent.getParcelableExtra<ExploreState>(ExploreService.EXTRA_STATE) ?: return
            when {
                ExploreServiceState.LOADING.matches(intent) -> onLoading(state)
                ExploreServiceState.RESULTS.matches(intent) -> onResults(state)
            }
        }
    }

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.EXPLORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExploreMapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets LiveData in the bound view models update the layout while this activity is started.
        binding.lifecycleOwner = this

        val provider = ViewModelProvider(this)
        topCardViewModel = provider[ExploreCardViewModel::class.java]
        photoGalleryViewModel = provider[ExploreCityImagesViewModel::class.java]
        covidInfoViewModel = provider[CovidInfoViewModel::class.java]
        weatherViewModel = provider[WeatherGraph::class.java]
        cheapestDatesViewModel = provider[CheapestDatesViewModel::class.java]
        upcomingDeparturesViewModel = provider[UpcomingDeparturesViewModel::class.java]
        hotelsViewModel = provider[NearbyHotelsViewModel::class.java]
        priceAlertViewModel = provider[ExploreDetailsPriceAlertViewModel::class.java]
        // The filters fragment reads the same instance through ViewModelProviders.of(activity).
        filtersViewModel = provider[ExploreFiltersViewModel::class.java]

        binding.setTopCardViewModel(topCardViewModel)
        binding.setPhotoGalleryViewModel(photoGalleryViewModel)
        binding.setCovidInfoViewModel(covidInfoViewModel)
        binding.setPriceChangeViewModel(priceChangeViewModel)
        binding.setWeatherViewModel(weatherViewModel)
        binding.setCheapestDatesViewModel(cheapestDatesViewModel)
        binding.setScheduleInfoViewModel(scheduleInfoViewModel)
        binding.setUpcomingDeparturesViewModel(upcomingDeparturesViewModel)
        binding.setHotelsViewModel(hotelsViewModel)
        binding.setPriceAlertViewModel(priceAlertViewModel)
        // The toggle view model is bound as the layout's main variable, and togglePage writes its
        // button text.
        binding.setViewModel(toggleViewModel)

        // After recreation the fragment manager restores the filters fragment itself, so it is
        // only added when absent. commitNow makes getFiltersFragment find it at once.
        if (supportFragmentManager.findFragmentByTag(ExploreHorizontalFiltersFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.filtersFragment, ExploreHorizontalFiltersFragment(), ExploreHorizontalFiltersFragment.TAG)
                .commitNow()
        }

        // The map fragment sits under the bottom sheet in the coordinator layout.
        val mapContainer = FrameLayout(this)
        // This id is the container that getMapFragment replaces into.
        mapContainer.id = R.id.mapFragment
        // Index 0 draws the map before every later child of generalContent.
        binding.generalContent.addView(mapContainer, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        originDetailController = ExploreOriginDetailController(this)
        // The origin overlay starts hidden, and onBackPressed checks isShowing to close it.
        originDetailController.hide()

        mapDelegate = ExploreMapDelegate(this)
        mapDelegate.restoreInstanceState(savedInstanceState)
        // When maps are not ready the delegate is never set up, and the list page is opened
        // further down.
        if (isGoogleMapsReady) {
            mapDelegate.ensureMapSetUp()
        }

        binding.noResultsMessage.setText(R.string.EXPLORE_NO_RESULTS_MESSAGE)
        binding.noResultsMessage.visibility = View.GONE
        binding.pageToggleButton.setOnClickListener { togglePage() }
        // Each value is a pair of country and its results, handed to showCountryDestinations.
        listViewModel.showCountryDestinationsCommand.observe(this) { countryAndResults ->
            showCountryDestinations(countryAndResults.first, countryAndResults.second)
        }

        // After recreation the getters see the old state before any broadcast arrives. On a fresh
        // start this is null.
        exploreState = savedInstanceState?.getParcelable(KEY_EXPLORE_STATE)
        // A fetch is submitted only on a fresh start. After recreation, onStart's request for the
        // current state restores the screen.
        if (savedInstanceState == null) {
            fetchRequested = true
            val deepLinkParams = intent.getParcelableExtra<ExploreDeepLinkParams>(EXTRA_DEEP_LINK_PARAMS)
            if (deepLinkParams != null) {
                ExploreBackgroundJob.fetchResults(deepLinkParams)
            } else {
                ExploreBackgroundJob.fetchResults()
            }
        }
        // Without a map the destinations can only be seen in the list.
        if (!isGoogleMapsReady && getListViewFragment() == null) {
            togglePage()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered before asking for the state, so the reply to broadcastCurrentState can be
        // received.
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, IntentFilter(ExploreService.ACTION_EXPLORE_BROADCAST))
        // Whatever was broadcast while stopped is asked for again; with no state yet the service
        // fetches.
        if (fetchRequested) {
            fetchRequested = false
        } else {
            ExploreBackgroundJob.broadcastCurrentState()
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, pairing with the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapDelegate.saveInstanceState(outState)
        // Skipped while no state has arrived, so the key is absent and onCreate restores null.
        exploreState?.let { outState.putParcelable(KEY_EXPLORE_STATE, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request codes come from integer resources, the same values editOrigin and the date
        // picker are started with.
        if (requestCode == resources.getInteger(R.integer.REQUEST_DATE_PICKER)) {
            getFiltersFragment()?.handleDatePickerResult(resultCode, intent)
        } else if (requestCode == resources.getInteger(R.integer.REQUEST_SMARTY_SOURCE)) {
            onOriginPicked(resultCode, intent)
        }
    }

    override fun onBackPressed() {
        when {
            // Back closes an expanded filter first, then the origin overlay, then switches from
            // the list to the map. Without maps the list is the only page, so back leaves the
            // screen.
            filtersViewModel.atLeastOneFilterViewExpended() -> getFiltersFragment()?.hideExpendedFilterView()
            originDetailController.isShowing -> closeOriginDetailOverlay()
            getListViewFragment() != null && isGoogleMapsReady -> togglePage()
            else -> super.onBackPressed()
        }
    }

    // ---- state from the service ----

    private fun onLoading(state: ExploreState) {
        // The state is stored before anything is drawn, so the getters already return it.
        exploreState = state
        binding.noResultsMessage.visibility = View.GONE
        // Old pins and list entries are removed, so results from the previous query are not shown
        // during the fetch.
        mapDelegate.clearMap()
        listViewModel.clearList()
        // While loading, the action bar shows the query's airport code, since the origin's name
        // comes only with a Success state.
        setActionBarContent(state.query.airportCode, state.getFormattedDateString(this))
    }

    private fun onResults(state: ExploreState) {
        exploreState = state
        // A fatal error stops here, leaving the map and list as onLoading cleared them.
        if (state.isFatalError) {
            // Each broadcast carries a fresh copy of the state, so an open dialog is not shown twice.
            if (!state.isErrorDialogAlreadyShown && supportFragmentManager.findFragmentByTag(SimpleDialogFragment.TAG) == null) {
                // The flag is set on the object just stored in exploreState, so it is saved with
                // that state and restored with it.
                state.isErrorDialogAlreadyShown = true
                // OFFLINE gives the connectivity message, and every other fatal type gives the
                // communication error.
                val message = if (state.fatal == ExploreErrorType.OFFLINE) R.string.NO_INTERNET_CONNECTIVITY_MESSAGE else R.string.COMMUNICATION_ERROR
                SimpleDialogFragment.showDialog(supportFragmentManager, getString(message))
            }
            return
        }
        // Any UI state other than Success returns here, with the state stored but nothing redrawn.
        val success = state.getUIState() as? ExploreUIState.Success ?: return
        filtersViewModel.setExploreState(state)
        // Falls back to the short name when the origin has no name.
        setActionBarContent(success.origin.name ?: success.origin.shortName, state.getFormattedDateString(this))
        showResults()
        mapDelegate.updateMarkersAndCamera()
        // Covid markers are added only after the pins, and only while the covid switch is on.
        if (mapDelegate.showCovidInfo()) {
            mapDelegate.showCovidMarkers()
        }
    }

    /**
     * Redraws pins and the list from the current filter state; no new search is made.
     */
    private fun showResults() {
        val state = exploreState ?: return
        val success = state.getUIState() as? ExploreUIState.Success ?: return
        // any is false on an empty list, so zero results, or results all filtered out, show the
        // no-results message.
        val anyPasses = success.results.any { passesFilters(it) }
        binding.noResultsMessage.visibility = if (anyPasses) View.GONE else View.VISIBLE
        listViewModel.onFilterChanged()
        // The list is refilled only when the state has selected airport params. Otherwise it keeps
        // what it had.
        state.selectedAirportParams?.let { listViewModel.update(success, it, mapDelegate.showCovidInfo()) }
    }

    private fun onFilterStateChanged() {
        showResults()
        // Redraws only, from the results already held. Nothing is fetched.
        mapDelegate.updateMarkers(false)
    }

    /**
     * A new search from the current state: origin, dates, stops, price and duration go to the
     * service as deep link params, so its query and the filters it restores match the screen.
     */
    private fun searchAgain(airportCode: String?) {
        val state = exploreState
        // With no state or no airport code this falls back to the fresh-start fetch with no
        // params.
        if (state == null || airportCode == null) {
            ExploreBackgroundJob.fetchResults()
            return
        }
        val filterState = state.filterState
        // Without a filter state the stops filter is ANY.
        val stops = filterState?.selectedStops ?: ExploreStopsFilter.ANY
        val builder = ExploreDeepLinkParams.Builder()
            .airportCode(airportCode)
            .datesMode(state.datesMode)
            .stops(stops)
            .nonStop(stops == ExploreStopsFilter.NONSTOP)
        // In ANYTIME mode no months are sent.
        if (state.datesMode != ExploreDateMode.ANYTIME) {
            builder.firstMonth(state.selectedFirstDate).lastMonth(state.selectedLastDate)
        }
        if (filterState != null) {
            // A slider left at its maximum means no limit. With selectedPrice 800 and maximumPrice
            // 800 no budget is sent, while 500 sends a budget of 500. Duration follows the same
            // rule.
            if (filterState.selectedPrice < filterState.maximumPrice) {
                builder.budget(filterState.selectedPrice)
            }
            if (filterState.selectedFlightLength < filterState.maximumFlightLength) {
                builder.duration(filterState.selectedFlightLength)
            }
        }
        // Pins are cleared at once, before the LOADING broadcast arrives.
        mapDelegate.clearMap()
        ExploreBackgroundJob.fetchResults(builder.build())
    }

    /**
     * Prefers the selected origin's code, then the query's code. Null when there is no state,
     * which sends searchAgain to the plain fetch.
     */
    private fun currentAirportCode(): String? =
        exploreState?.selectedAirportParams?.airportCode ?: exploreState?.query?.airportCode

    // ---- page toggle, list and country screens ----

    private fun togglePage() {
        // The list fragment's presence is the page state: absent means the map is showing, present
        // means the list is.
        val listFragment = getListViewFragment()
        if (listFragment == null) {
            // commitNow makes getListViewFragment reflect the change immediately, which onCreate
            // and onBackPressed rely on.
            supportFragmentManager.beginTransaction()
                .replace(R.id.listViewFragment, ExploreListViewFragment(), ExploreListViewFragment.TAG)
                .commitNow()
            mapDelegate.hideAirportsList(true)
            // The button is labelled with the page a tap switches to.
            toggleViewModel.pageToggleButtonText.value = getString(R.string.EXPLORE_MAP_VIEW)
            binding.toggleIcon.setImageResource(R.drawable.ic_map)
            binding.listViewFragment.visibility = View.VISIBLE
            // Fills the new list from the state already held.
            showResults()
        } else {
            supportFragmentManager.beginTransaction().remove(listFragment).commitNow()
            toggleViewModel.pageToggleButtonText.value = getString(R.string.EXPLORE_LIST_VIEW)
            binding.toggleIcon.setImageDrawable(null)
            binding.listViewFragment.visibility = View.GONE
            // Back on the map, the pins are redrawn for the current filters.
            mapDelegate.updateMarkers(false)
        }
    }

    private fun showCountryDestinations(country: String, destinations: List<ExploreResult>?) {
        // The screen opens only when state, origin params, filter state and a non-empty
        // destination list are all present. Otherwise the tap does nothing.
        val state = exploreState ?: return
        val airportParams = state.selectedAirportParams ?: return
        val filterState = state.filterState ?: return
        if (destinations.isNullOrEmpty()) return
        val intent = Intent(this, ExploreCountryDestinationsActivity::class.java)
        intent.putExtras(ExploreCountryDestinationsActivity.newBundle(country, destinations, airportParams, filterState, mapDelegate.showCovidInfo()))
        startActivity(intent)
    }

    /**
     * Public so the map delegate can check which page is showing.
     */
    fun getListViewFragment(): Fragment? = supportFragmentManager.findFragmentByTag(ExploreListViewFragment.TAG)

    private fun getFiltersFragment(): ExploreHorizontalFiltersFragment? =
        supportFragmentManager.findFragmentByTag(ExploreHorizontalFiltersFragment.TAG) as? ExploreHorizontalFiltersFragment

    fun getPageToggleButton(): View = binding.pageToggleButton

    /**
     * Creates and attaches the map fragment on first call and returns the same one afterwards.
     * Like any commit, commitNow throws if called after onSaveInstanceState.
     */
    fun getMapFragment(): SupportMapFragment {
        val existing = supportFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG) as? SupportMapFragment
        if (existing != null) {
            return existing
        }
        val mapFragment = SupportMapFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.mapFragment, mapFragment, MAP_FRAGMENT_TAG).commitNow()
        return mapFragment
    }

    // ---- what the map delegate reads ----

    fun getState(): ExploreUIState? = exploreState?.getUIState()

    /**
     * Null until a state has arrived or been restored.
     */
    fun getFilterState(): ExploreFilterState? = exploreState?.filterState

    /**
     * False for no state, a non-Success state, or an empty result list.
     */
    fun hasResults(): Boolean = (getState() as? ExploreUIState.Success)?.results?.isNotEmpty() == true

    /**
     * With no state or no filter state every result passes.
     */
    fun passesFilters(result: ExploreResult): Boolean = exploreState?.filterState?.passesFilters(result) ?: true

    /**
     * Fills the origin from the state and the destination and dates from the selected pin; false
     * when either is missing.
     */
    fun fillRequestLegsData(outboundBuilder: StreamingFlightSearchRequestLeg.Builder, returnBuilder: StreamingFlightSearchRequestLeg.Builder): Boolean {
        // For a round trip the origin is both the outbound origin and the return destination.
        // Without selected params nothing is filled and false is returned.
        val origin = exploreState?.selectedAirportParams ?: return false
        outboundBuilder.setOrigin(origin)
        returnBuilder.setDestination(origin)
        // The outcome depends on the selected pin, which the delegate sets.
        return mapDelegate.setRoundTripDestinationAndDatesForLegs(outboundBuilder, returnBuilder)
    }

    /**
     * These getters return the instances bound in onCreate, so fragments and the delegate share
     * them with the layout.
     */
    fun getTopCardViewModel(): ExploreCardViewModel = topCardViewModel
    fun getPhotoGalleryViewModel(): ExploreCityImagesViewModel = photoGalleryViewModel
    fun getCovidInfoViewModel(): CovidInfoViewModel = covidInfoViewModel
    fun getWeatherViewModel(): WeatherGraph = weatherViewModel
    fun getCheapestDatesViewModel(): CheapestDatesViewModel = cheapestDatesViewModel
    fun getUpcomingDeparturesViewModel(): UpcomingDeparturesViewModel = upcomingDeparturesViewModel
    fun getHotelsViewModel(): NearbyHotelsViewModel = hotelsViewModel
    fun getPriceAlertViewModel(): ExploreDetailsPriceAlertViewModel = priceAlertViewModel

    fun onMapTouched() {
        getFiltersFragment()?.onMapTouched()
    }

    /**
     * Records that the bottom sheet was shown and collapses any expanded filter so the sheet is
     * not covered.
     */
    fun onOpeningResult() {
        ExploreTracking.onBottomSheetVisualized()
        getFiltersFragment()?.hideExpendedFilterView()
    }

    fun openOriginDetailOverlay(origin: ExplorePlace) {
        originDetailController.showOriginDetail(origin)
    }

    fun closeOriginDetailOverlay() {
        originDetailController.hide()
    }

    // ---- origin ----

    fun editOrigin() {
        // The chosen place comes back through onActivityResult under the same request code and is
        // handled by onOriginPicked.
        val intent = SmartyIntentBuilder(this)
            .setSmartyKind(SmartyVertical.FLIGHT)
            .setSmartyHint(R.string.SMARTY_HINT_TEXT_FLIGHT_SEARCH_ORIGIN)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
            .build()
        startActivityForResult(intent, resources.getInteger(R.integer.REQUEST_SMARTY_SOURCE))
    }

    private fun onOriginPicked(resultCode: Int, data: Intent?) {
        // A cancelled pick or a missing result does nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val item = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data) ?: return
        // A picked item without an airport code is ignored.
        val airportCode = FlightSearchAirportParams.Builder.buildFrom(item).airportCode ?: return
        ExploreTracking.onNewOriginSelected()
        // The code is saved as the home airport, which a fetch without params queries from.
        exploreRepository.saveHomeAirportCode(airportCode)
        // The overlay is closed and the origin pin deselected before the new search clears the
        // map.
        closeOriginDetailOverlay()
        mapDelegate.deselectOrigin()
        searchAgain(airportCode)
    }

    fun downloadNewResults() {
        ExploreTracking.onNewExploreSearchLaunchedManually()
        // Tracks the manual search, then searches from the current origin with the current
        // filters.
        searchAgain(currentAirportCode())
    }

    // ---- filter callbacks from ExploreHorizontalFiltersFragment ----

    /**
     * Stops are part of the query, so a new search is made.
     */
    fun onStopsFilterChanged() {
        // Searches from the current origin. searchAgain sends the stops from the filter state.
        searchAgain(currentAirportCode())
    }

    /**
     * Duration, price and themes only filter results already held, so they redraw without a
     * search.
     */
    fun onDurationFilterChanged() = onFilterStateChanged()

    fun onMaxPriceFilterChanged() = onFilterStateChanged()

    fun onThemesFilterChanged() = onFilterStateChanged()

    /**
     * The dates filter has written the new dates into the state; they are part of the query.
     */
    fun onDatesFilterChanged(state: ExploreState) {
        // The state is replaced first, so searchAgain reads the new dates and date mode from it.
        exploreState = state
        searchAgain(currentAirportCode())
    }

    fun onCovidSwitchChange(isChecked: Boolean) {
        mapDelegate.setShowCovidInfo(isChecked, true)
        // The redraw passes the new switch value to the list through mapDelegate.showCovidInfo.
        onFilterStateChanged()
    }

    fun onCovidInfoClick() {
        // Nothing opens without a Success state or without case ranges.
        val success = getState() as? ExploreUIState.Success ?: return
        val ranges = success.travelAdvisory?.activeCasesRanges
        if (!ranges.isNullOrEmpty()) {
            FrontDoorBagsBottomSheet.show(supportFragmentManager, ranges)
        }
    }

    // ---- search form tracking ----

    /**
     * The form as the screen had it (origin, dates, filters) against the form submitted with the
     * picked destination and dates. A forecasted price keeps the screen's dates, since the trip
     * dates were not chosen by the user.
     */
    fun logSearchForm(request: StreamingFlightSearchRequest, dayOfWeek: ExploreDayOfWeekFormData?, isForecasted: Boolean) {
        // Uses the selected origin, else the request's origin. With neither, no event is logged.
        val origin = exploreState?.selectedAirportParams ?: request.origin ?: return
        val originalForm = createFormData(origin, null, screenDates(), null)
        // A forecasted price or a missing departure or return date keeps the screen's dates.
        // Otherwise the request's exact dates and flex options are logged.
        val submittedDates: ExploreSearchDates? = if (isForecasted || request.departureDate == null || request.returnDate == null) {
            screenDates()
        } else {
            ExploreSearchFormDataDatesExact(
                request.departureDate,
                request.returnDate,
                flightSearchMapper.mapFlexDateOption(request.departureFlex),
                flightSearchMapper.mapFlexDateOption(request.returnFlex)
            )
        }
        // A request without a destination logs a form with no destination.
        val destination = request.destination?.let { flightSearchMapper.createVestigoLocation(it) }
        val submittedForm = createFormData(origin, destination, submittedDates, dayOfWeek)
        searchFormTracker.trackExploreSearchFormEvent(false, true, originalForm, submittedForm)
    }

    fun logHotelsSearchForm(request: StaysSearchRequest) {
        // Without a selected origin no hotel event is logged, unlike flights, which fall back to
        // the request's origin.
        val origin = exploreState?.selectedAirportParams ?: return
        val hotelForm = hotelSearchMapper.mapRequestToVestigoSearchFormData(request)
        val originalForm = createFormData(origin, null, screenDates(), null)
        // Hotel dates are logged as exact, with no flex on either side.
        val submittedDates = ExploreSearchFormDataDatesExact(hotelForm.checkIn, hotelForm.checkout, FlexDateOption.EXACT, FlexDateOption.EXACT)
        val submittedForm = createFormData(origin, hotelForm.destination, submittedDates, null)
        searchFormTracker.trackExploreSearchFormEvent(false, false, originalForm, submittedForm)
    }

    private fun screenDates(): ExploreSearchDates? {
        val state = exploreState ?: return null
        // EXACT_DATES gives exact dates with flex options and MONTHS a month range. Every other
        // mode, ANYTIME included, gives no dates.
        return when (state.datesMode) {
            ExploreDateMode.EXACT_DATES -> ExploreSearchFormDataDatesExact(
                state.selectedFirstDate,
                state.selectedLastDate,
                flightSearchMapper.mapFlexDateOption(state.departureFlex),
                flightSearchMapper.mapFlexDateOption(state.returnFlex)
            )
            ExploreDateMode.MONTHS -> ExploreSearchFormDatesMonths(state.selectedFirstDate, state.selectedLastDate)
            else -> null
        }
    }

    private fun createFormData(
        origin: FlightSearchAirportParams,
        destination: SearchFormDataLocation?,
        dates: ExploreSearchDates?,
        dayOfWeek: ExploreDayOfWeekFormData?
    ): ExploreSearchFormData {
        val filterState = exploreState?.filterState
        // Filter values go into the form only when below their maximum, the same rule searchAgain
        // uses.
        val maximumPrice = filterState?.takeIf { it.selectedPrice < it.maximumPrice }?.selectedPrice
        // Multiplied by 60 for the minutes field. A length of 5 below a maximum of 12 gives 300.
        val maximumMinutes = filterState?.takeIf { it.selectedFlightLength < it.maximumFlightLength }?.let { it.selectedFlightLength * 60 }
        // Only NONSTOP and ONE_STOP set a stop limit. ANY or no filter state gives null.
        val maximumStops = when (filterState?.selectedStops) {
            ExploreStopsFilter.NONSTOP -> StopOption.NON_STOP
            ExploreStopsFilter.ONE_STOP -> StopOption.ONE_STOP
            else -> null
        }
        // Entertainments are matched to HotelTheme by constant name. One with no theme of the same
        // name is dropped, and the set removes duplicates.
        val themes = filterState?.selectedEntertainments.orEmpty()
            .mapNotNull { activity -> HotelTheme.values().firstOrNull { it.name == activity.name } }
            .toSet()
        return ExploreSearchFormData(
            flightSearchMapper.createVestigoLocation(origin),
            destination,
            dates,
            maximumPrice,
            maximumMinutes,
            maximumStops,
            themes,
            dayOfWeek
        )
    }
}
