/*
 * Shows car rental search results as price pins on a map, with a bottom results list for the
 * selected pin, an empty-state view, a current-location marker and, for address searches, a
 * landmark pin. Each search state that reaches onSearchStateUpdated is reduced off the main thread
 * to a CarsMapStateUpdate. onCarsMapStateUpdated then turns it into one CarMapItem per pickup
 * coordinate, gives them to the cluster manager, sets the camera if that has not happened yet and
 * copies everything into the immutable CarsMapData held in data. Pin taps, cluster taps, map taps
 * and list hiding all change data and then call refreshUi, which redraws the title, list, empty
 * view, padding and animated button offsets from it. The map, icon cache, cluster manager and
 * renderer exist only after onMapReady, so no result pins or landmark are drawn before then.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.view.isVisible
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.appbase.ui.component.styles.CarsReduxMarkerResources
import com.pelratra.android.appbase.ui.component.styles.CarsReduxMarkerResources.CarsReduxResources
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.PermissionExplanationDialogFragment
import com.pelratra.android.core.location.PollingLocationLiveData
import com.pelratra.android.core.location.toLatLng
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.LatLngBoundsBuilder
import com.pelratra.android.core.map.MapClickListener
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.PinIconGenerator
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.ClusterManager
import com.pelratra.android.core.map.cluster.OnClusterClickListener
import com.pelratra.android.core.map.cluster.OnClusterItemClickListener
import com.pelratra.android.core.map.cluster.algorithm.ClusterAlgorithm
import com.pelratra.android.core.map.cluster.ClusterRenderer
import com.pelratra.android.core.map.impl.GoogleMapAdapter
import com.pelratra.android.core.map.impl.NaverMapImpl
import com.pelratra.android.core.util.DisplayUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.PermissionHelper
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController
import com.pelratra.android.streamingsearch.model.car.AirportProximity
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersActiveCounter
import com.pelratra.android.streamingsearch.results.list.car.cluster.BaseCarSearchResultsFragment
import com.pelratra.android.streamingsearch.results.list.car.cluster.CarMapItem
import com.pelratra.android.streamingsearch.results.list.car.cluster.CarMapItemClusterer
import com.pelratra.android.streamingsearch.results.list.common.ListViewVisibility
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import com.pelratra.android.streamingsearch.service.car.CarSortOption
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob
import com.pelratra.android.tracking.PermissionTracker
import com.pelratra.android.tracking.analytics2.SearchResultTracker
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import org.koin.android.ext.android.inject
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Collections

@Suppress("TooManyFunctions", "LargeClass", "LongMethod")
class CarsMapReduxFragment : BaseCarSearchResultsFragment() {

    /**
     * Keys for saved state and arguments, marker tags that tell non-result markers apart on click,
     * and the fixed zoom, z-order, anchor, padding and animation values used below.
     */
    companion object {
        private const val KEY_CAMERA_POSITION = "CarsMapReduxFragment.KEY_CAMERA_POSITION"
        private const val KEY_INTERNAL_CAMERA_POSITION = "CarsMapReduxFragment.KEY_INTERNAL_CAMERA_POSITION"
        private const val KEY_SAVED_SELECTED_PIN = "CarsMapReduxFragment.KEY_SAVED_SELECTED_PIN"
        private const val FRAGMENT_TAG = "mapFragment"
        /**
         * Zoom used by the current-location button; ZOOM_FOR_SINGLE_PIN applies only when the
         * first placed set holds exactly one pin.
         */
        private const val DEFAULT_ZOOM_TO_LOCATION = 16f
        private const val ZOOM_FOR_SINGLE_PIN = 12f
        /**
         * Clusters sit above the address landmark (10) and the current-location marker (20), so
         * grouped prices stay on top.
         */
        private const val CLUSTER_ZINDEX = 60.0f
        private const val ADDRESS_LANDMARK_ZINDEX = 10.0f
        private const val CLUSTER_PIN_ANCHOR_H = 0.5f
        private const val CLUSTER_PIN_ANCHOR_V = 0.5f
        /**
         * Anchors the landmark bitmap near its left edge and at its bottom, so it sits above and
         * to the right of its coordinate; cluster pins are centred instead.
         */
        private const val ADDRESS_LANDMARK_PIN_ANCHOR_H = 0.1f
        private const val ADDRESS_LANDMARK_PIN_ANCHOR_V = 1.0f
        /**
         * The same padding is used when fitting all pins at start-up and when zooming into a
         * tapped cluster.
         */
        private const val MAP_EDGE_PADDING_DP = 100
        /**
         * Results are requested in cheapest-first order for the map, whatever sort the list uses.
         */
        private val MAP_RESULTS_SORT = CarSortOption.CHEAPEST
        /**
         * Day count used for prices when no usable poll response supplies one.
         */
        private const val DEFAULT_DAY_COUNT = 1

        private const val OPEN_CLOSE_BOTTOM_CONTENT_ANIMATION_DURATION_MS = 300L

        private const val CURRENT_LOCATION_ZINDEX = 20
        /**
         * Distance in metres, compared with distanceInMetersTo, from the search's city centre
         * within which the user's location is drawn; farther away the marker is removed.
         */
        private const val CURRENT_LOCATION_MAXIMUM_DISTANCE = 50_000
        private const val CURRENT_LOCATION_MARKER_TAG = "CarsMapReduxFragment.CURRENT_LOCATION_MARKER_TAG"

        /**
         * Cluster size above which the flag-dependent branch of getClusterDisplayText shows a
         * fixed label instead of the count.
         */
        private const val LARGE_CLUSTER = 500

        private const val ADDRESS_LANDMARK_MARKER_TAG = "CarsMapReduxFragment.ADDRESS_LANDMARK_MARKER_TAG"
    }

    /**
     * Dependencies resolved lazily from the injector on first access.
     */
    private val locationLiveData: PollingLocationLiveData by inject()
    private val darkModeStyleHelper: MapStyleApplier by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val permissionsTracker: PermissionTracker by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val serversRepository: ServerSelectionStore by inject()
    private val storeToReapplyController: FilterReapplyController by inject()

    /**
     * Chosen in onCreate and used by every map call; its isInitialized flag guards camera saving
     * and location handling.
     */
    private lateinit var map: MapFacade

    private lateinit var emptyView: EmptyExplanationLayout
    private lateinit var currentLocationButton: View

    private lateinit var resultsContainer: CarsMapReduxResultsView
    private var filtersLayout: View? = null
    override val filtersFab: View?
        get() = filtersLayout
    private var savedEventsButton: View? = null
    private var filters: View? = null
    private var actionButtonsLayout: View? = null
    private var topBar: R9Toolbar? = null

    /**
     * Pin restored from saved state; it is selected once after the first state update and then
     * cleared, so a restored list reopens on the same location.
     */
    private var savedSelectedPin: LatLng? = null
    /**
     * Camera restored from saved state, consumed by the next call to initCameraPosition.
     */
    private var savedCameraPosition: CameraPosition? = null
    /**
     * Count shown in the toolbar title, taken from the last applied update.
     */
    private var visibleResultsCount: Int = 0

    /**
     * Built in onMapReady; getIcon dereferences it with !!, so icon rendering may only happen
     * after the map is ready.
     */
    private var pinCache: PinIconGenerator? = null
    /**
     * Created in onCreate and read with !! throughout, so it must exist before onMapReady or any
     * icon lookup.
     */
    private var markerIconAssets: CarsReduxMarkerResources? = null

    /**
     * Both stay null until onMapReady; applyPins and refreshPinIcon do nothing before then.
     */
    private var mapClusterManager: ClusterManager<CarMapItem>? = null
    private var mapClusterManagerRenderer: CarClusterRenderer? = null

    /**
     * Markers added straight to the map, outside the cluster manager, and tagged so that clicks on
     * them are swallowed.
     */
    private var addressLandmarkMarker: MarkerHandle? = null
    private var currentLocationMarker: MarkerHandle? = null

    /**
     * Immutable UI state, replaced as a whole with copy(). currentlyPlacedPins maps each pickup
     * coordinate to the single pin drawn there, and visitedLocations is a run of getVisitedKey
     * strings joined together.
     */
    private data class CarsMapData(
        val selectedResultCoords: LatLng? = null,
        val isCameraInitialized: Boolean = false,
        val currentlyPlacedPins: Map<LatLng, CarMapItem> = HashMap(),
        val emptyState: EmptyState = EmptyState.NOT_EMPTY,
        val visitedLocations: String = String(),
        val isListVisible: Boolean = false,
        val searchId: String? = null,
        val agencyLogosByProviderCode: Map<String, String>? = null,
        val request: StreamingCarSearchRequest? = null
    ) {
        companion object {
            private const val KEY_SELECTED_RESULT = "CarsMapReduxFragment.KEY_SELECTED_RESULTS"
            private const val KEY_SHOULD_DISPLAY_EMPTY_VIEW = "CarsMapReduxFragment.KEY_SHOULD_DISPLAY_EMPTY_VIEW"
            private const val KEY_VISITED_LOCATIONS = "CarsMapReduxFragment.KEY_VISITED_LOCATIONS"
            private const val KEY_LIST_VISIBLE = "CarsMapReduxFragment.KEY_LIST_VISIBLE"

            /**
             * Restores only the four persisted fields. Pins, request, search id and logos stay
             * empty, and isCameraInitialized stays false until the next state update, so the
             * camera is set again then. The empty state is read back by ordinal, with NOT_EMPTY as
             * the default.
             */
            fun restoreInstanceState(bundle: Bundle): CarsMapData =
                CarsMapData(
                    selectedResultCoords = bundle.getParcelable(KEY_SELECTED_RESULT),
                    emptyState = EmptyState.values()[bundle.getInt(KEY_SHOULD_DISPLAY_EMPTY_VIEW, EmptyState.NOT_EMPTY.ordinal)],
                    visitedLocations = bundle.getString(KEY_VISITED_LOCATIONS, String()),
                    isListVisible = bundle.getBoolean(KEY_LIST_VISIBLE),
                )
        }

        /**
         * Stores the empty state as its ordinal, so reordering EmptyState changes the meaning of
         * bundles already saved.
         */
        fun saveInstanceState(bundle: Bundle) {
            bundle.putParcelable(KEY_SELECTED_RESULT, selectedResultCoords)
            bundle.putInt(KEY_SHOULD_DISPLAY_EMPTY_VIEW, emptyState.ordinal)
            bundle.putString(KEY_VISITED_LOCATIONS, visitedLocations)
            bundle.putBoolean(KEY_LIST_VISIBLE, isListVisible)
        }
    }

    private var data = CarsMapData()

    /**
     * Why the map has no pins: no results at all, results all hidden by filters, or the search
     * still running.
     */
    private enum class EmptyState {
        NOT_EMPTY,
        EMPTY_SEARCH_RUNNING,
        EMPTY_NO_RESULTS,
        EMPTY_ALL_FILTERED;

        // Every state except NOT_EMPTY counts as empty for offsets, padding and list hiding,
        // including EMPTY_SEARCH_RUNNING.
        val isEmpty: Boolean
            get() = this != NOT_EMPTY
    }

    /**
     * Writes the camera under KEY_CAMERA_POSITION, the same key that initCameraPosition reads from
     * the fragment arguments; nothing is written before the map is initialized.
     */
    override fun saveState(): Bundle = Bundle().apply {
        if (map.isInitialized) {
            putParcelable(KEY_CAMERA_POSITION, map.cameraPosition)
        }
    }

    override fun refreshAdapter() {
        // nop
    }

    /**
     * Negative Y offset that lifts the floating buttons above whatever covers the bottom of the
     * map, with the empty view taking precedence over the list. For example, a 120 px empty view
     * moves the buttons to -120.
     */
    override fun getFilterCardOffset(): Int {
        return when {
            data.emptyState.isEmpty -> resources.getDimensionPixelSize(R.dimen.cars_map_redux_empty_view_height) * -1
            data.isListVisible -> resources.getDimensionPixelSize(R.dimen.cars_map_redux_bottom_sheet_collapsed_height) * -1
            else -> 0
        }
    }

    override fun setFiltersFabVisible(visible: Boolean) {
        filtersLayout?.isVisible = visible
    }

    override fun refreshFiltersFab(offset: Int) {
        refreshFiltersListViewButtons(offset)?.start()
    }

    /**
     * Shows the count, formatted for the locale, when there are saved items and a plain icon
     * otherwise; for example, 1234 becomes 1,234 in an English locale. The button itself is shown
     * only when the host has saving enabled and the count is positive.
     */
    override fun updateSaveEventsCount(numSavedEvents: Int) {
        savedEventsButton?.apply {
            setupSavedEventsButton(searchResultsActivity?.isSaveToTripsEnabled == true && numSavedEvents > 0)
            val savedEventsCount = findViewById<TextView>(R.id.savedEventsCount)
            val savedEventsIcon = findViewById<View>(R.id.savedEventsIcon)
            if (numSavedEvents > 0) {
                savedEventsCount.isVisible = true
                savedEventsIcon.isVisible = false
                savedEventsCount.text = NumberFormat.getInstance().format(numSavedEvents)
            } else {
                savedEventsCount.isVisible = false
                savedEventsIcon.isVisible = true
            }
        }
    }

    /**
     * The divider is shown and hidden together with the button.
     */
    override fun setupSavedEventsButton(isSaveToTripsEnabled: Boolean) {
        savedEventsButton?.apply {
            if (isSaveToTripsEnabled) {
                isVisible = true
                this@CarsMapReduxFragment.view?.findViewById<View>(R.id.toggleSavedDivider)?.isVisible = true
                setOnClickListener { searchResultsActivity?.openSavedEventsDrawer() }
            } else {
                isVisible = false
                this@CarsMapReduxFragment.view?.findViewById<View>(R.id.toggleSavedDivider)?.isVisible = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map implementation is fixed for the fragment's lifetime. NaverMapImpl is used only
        // when the feature flag, the selected server and isKoreanLocation all allow it; otherwise
        // GoogleMapAdapter is used.
        map = if (
            appConfig.Feature_Naver_Maps() &&
            serversRepository.selectedServer.isNaverMapsAllowed &&
            isKoreanLocation
        ) {
            NaverMapImpl()
        } else {
            GoogleMapAdapter()
        }
        markerIconAssets = CarsReduxMarkerResources(context)
    }

    /**
     * Inflates the layout, wires the buttons, restores saved state and starts observing location;
     * the map itself is attached later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.streamingsearch_cars_map_redux_fragment, container, false).apply {
            emptyView = findViewById(R.id.emptyView)
            currentLocationButton = findViewById<View>(R.id.currentLocationButton).apply {
                setOnClickListener { centerOnUserLocation() }
            }
            resultsContainer = findViewById(R.id.resultsContainer)
            filtersLayout = findViewById(R.id.filtersLayout)
            filters = findViewById<View>(R.id.filters)?.apply {
                setOnClickListener { searchResultsActivity?.openFilters() }
            }
            topBar = findViewById<R9Toolbar>(R.id.topBar)?.apply {
                setNavigationOnClickListener { searchResultsActivity?.toggleMap() }
            }
            savedEventsButton = findViewById(R.id.savedItems)

            actionButtonsLayout = findViewById(R.id.actionButtonsLayout)

            // The map toggle in the shared button layout is hidden on this screen; the toolbar
            // navigation button calls toggleMap instead.
            findViewById<View>(R.id.toggleMap)?.isVisible = false
            findViewById<View>(R.id.toggleMapDivider)?.isVisible = false

            resultsContainer.init(viewLifecycleOwner)
            // When the container hides itself, the selection is cleared as well, so data never
            // claims a visible list over a hidden container.
            resultsContainer.hiddenLiveData.observe(viewLifecycleOwner) { isHidden ->
                if (isHidden) {
                    deselectCurrentPin()
                    refreshUi()
                }
            }

            val shouldHideToolbar = resources.getBoolean(R.bool.car_map_hide_toolbar)
            searchResultsActivity?.setToolbarVisibility(if (shouldHideToolbar) View.GONE else View.VISIBLE)

            // Restored values only fill data and the two one-shot fields; pins and selection take
            // effect after the next search state update.
            if (savedInstanceState != null) {
                data = CarsMapData.restoreInstanceState(savedInstanceState)
                savedSelectedPin = savedInstanceState.getParcelable(KEY_SAVED_SELECTED_PIN)
                savedCameraPosition = savedInstanceState.getParcelable(KEY_INTERNAL_CAMERA_POSITION)
            }

            refreshUi()

            // Location updates arrive for the whole view lifetime; handleCurrentLocationChange
            // ignores them until the map is initialized.
            locationLiveData.observe(viewLifecycleOwner) { location -> handleCurrentLocationChange(location) }
            vestigoSearchTracker.trackCarsMapView(data.searchId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any map fragment left under the tag, such as one the fragment manager restored, is
        // removed before this fragment's own map fragment is added, so only one exists.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentByTag(FRAGMENT_TAG)?.let { remove(it) }
            add(R.id.map, map.fragment, FRAGMENT_TAG)
        }.commit()
        // Runs the transaction right away so the map fragment is attached before getMap is called.
        childFragmentManager.executePendingTransactions()

        map.getMap { onMapReady() }
    }

    /**
     * Runs once the map is ready. It applies the style, builds the icon cache and cluster
     * machinery, routes map clicks, asks for a fresh search state and, if needed, location
     * permission. It returns without any setup when the host activity is gone.
     */
    fun onMapReady() {
        val host = searchResultsActivity ?: return
        darkModeStyleHelper.applyDarkOrLightStyle(host, map)

        val assets = markerIconAssets!!.carsReduxResources
        // Each pin template is registered up front so generateIcon can later render it with a
        // price text.
        val pinCache = PinIconGenerator(host, map).apply {
            registerPinView(assets.regularMapPinResId)
            registerPinView(assets.selectedMapPinResId)
            registerPinView(assets.cheapestMapPinResId)
            registerPinView(assets.regularVisitedMapPinResId)
            registerPinView(assets.cheapestVisitedMapPinResId)
            val cacheSize = assets.clusterWidthHeightPx
            // Cluster templates get a fixed square size when the resources give a positive one;
            // otherwise they are registered at their own size.
            if (cacheSize > 0) {
                registerPinView(assets.clusterRegularResId, Rect(0, 0, cacheSize, cacheSize))
                registerPinView(assets.clusterCheapestResId, Rect(0, 0, cacheSize, cacheSize))
            } else {
                registerPinView(assets.clusterRegularResId)
                registerPinView(assets.clusterCheapestResId)
            }
            registerPinView(assets.regularAirportMapPinResId)
            registerPinView(assets.regularVisitedAirportMapPinResId)
            registerPinView(assets.selectedAirportMapPinResId)
            registerPinView(assets.cheapestAirportMapPinResId)
            registerPinView(assets.cheapestVisitedMapAirportPinResId)
            registerPinView(assets.addressLandmarkPinResId)
        }
        this@CarsMapReduxFragment.pinCache = pinCache

        val renderer = CarClusterRenderer(map, pinCache, host)
        mapClusterManagerRenderer = renderer
        mapClusterManager = ClusterManager<CarMapItem>(map, clusterRenderer = renderer).apply {
            setAnimationState(false)
            algorithm = ClusterAlgorithm(CarMapItemClusterer())
            setOnClusterItemClickListener(ClusterItemClickListener())
            setOnClusterClickListener(ClusterClickListener())
            // The cluster manager listens for camera idle. Marker clicks reach it only through the
            // tag filter, so the location and landmark markers are never treated as result pins.
            map.setOnCameraIdleListener(this)
            map.setOnMarkerClickListener(TagFilteringMarkerClickListener(this))
        }

        // Tapping empty map clears the selection and closes the list.
        map.setOnMapClickListener(object : MapClickListener {
            override fun onMapClick(coordinates: LatLng) {
                deselectCurrentPin()
                resultsContainer.hide()
            }
        })

        map.initMapUIWithoutZoom()
        // Asks the background job to broadcast its current state again now that the map and
        // cluster manager exist, so pins can be placed.
        StreamingCarSearchBackgroundJob.broadcastCurrentState()

        val permissionsDelegate = host.permissionsDelegate
        // Location permission is requested only when the app setting allows location and
        // permission has not been granted yet. The rationale dialog is deferred through
        // addPendingAction, while the direct request is tracked at once.
        if (applicationSettings.isLocationServicesAllowed) {
            if (!permissionsDelegate.hasLocationPermission(host)) {
                if (PermissionHelper.shouldExplainLocationPermission(host)) {
                    val brandName = getString(R.string.BRAND_NAME)
                    val explanation = getString(R.string.LOCATION_EXPLANATION_CAR_SORT, brandName)

                    addPendingAction {
                        PermissionExplanationDialogFragment.show(
                            this@CarsMapReduxFragment,
                            parentFragmentManager,
                            R.string.PERMISSION_LOCATION_TITLE, explanation, 1
                        )
                    }
                } else {
                    PermissionHelper.requestFineLocationPermission(this)
                    permissionsTracker.trackPermissionRequested("location")
                }
            }
        }
    }

    /**
     * Reduces the raw state on the computation scheduler and applies the result on the main
     * thread, with the subscription registered through addSubscription. The landmark update at the
     * end runs synchronously, so it can land before the pins of the same state.
     */
    override fun onSearchStateUpdated(searchState: CarSearchState?) {
        addSubscription(Single.fromSupplier {
            val fatal = searchState?.fatal
            // A poll response counts only if it succeeded and any fatal error is marked safe;
            // otherwise everything below falls back to defaults and no pins are built.
            val pollResponse = searchState?.pollResponse?.takeIf { pr -> pr.isSuccessful && (fatal == null || fatal.isSafe) }
            val dayCount = pollResponse?.daysCount ?: DEFAULT_DAY_COUNT
            val currencyCode = pollResponse?.currencyCode ?: applicationSettings.selectedCurrencyCode
            val searchId = pollResponse?.searchId
            val agencyLogos = pollResponse?.agencyLogos
            val request = searchState?.request
            val filteredSortedResults = pollResponse?.getFilteredSortedResults(MAP_RESULTS_SORT) ?: emptyList()
            // In debug mode, an extra results filter from the app settings is applied on top of
            // the normal filters.
            val sortedFilteredResults = if (applicationSettings.isDebugMode) {
                AppSettings.getDebugResultsFilter().filterCars(filteredSortedResults)
            } else {
                filteredSortedResults
            }
            val rawResultsCount = pollResponse?.rawResultsCount ?: 0
            val cheapestResultIds = findCheapestResults(sortedFilteredResults, dayCount)
            // For example, no visible results with rawResultsCount 7 gives EMPTY_ALL_FILTERED, and
            // 0 raw results on an incomplete search gives EMPTY_SEARCH_RUNNING. A missing poll
            // response fails the isSearchComplete == false test, so it falls through to
            // EMPTY_NO_RESULTS and records the no-results event.
            val emptyState = fun(): EmptyState {
                if (sortedFilteredResults.isNotEmpty()) {
                    return EmptyState.NOT_EMPTY
                }
                if (rawResultsCount > 0) {
                    return EmptyState.EMPTY_ALL_FILTERED
                }
                if (pollResponse?.isSearchComplete == false) {
                    return EmptyState.EMPTY_SEARCH_RUNNING
                }
                SearchResultTracker.onNoResults()
                return EmptyState.EMPTY_NO_RESULTS
            }()
            // Airport codes mapped to map coordinates; getAgencyCoordinates uses them to collapse
            // airport agencies onto one pin.
            val airportCoordinates = pollResponse?.airportCoordinates.orEmpty().mapValues { (_, coordinates) -> coordinates.toLatLng() }
            CarsMapStateUpdate(
                pollResponse != null,
                dayCount, currencyCode, searchId, agencyLogos, request,
                sortedFilteredResults, cheapestResultIds, emptyState, airportCoordinates
            )
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ onCarsMapStateUpdated(it) }, Rx3Utils.rx3LogExceptions()))

        updateAddressLandmarkMarker(searchState)
    }

    /**
     * Applies a reduced update. It works out which selection survives, rebuilds every pin, sets
     * the camera if that has not happened yet and stores it all in data before refreshing the UI.
     */
    private fun onCarsMapStateUpdated(carsMapStateUpdate: CarsMapStateUpdate) {
        val wasCameraInitialized = data.isCameraInitialized
        // The old selection survives only when the search succeeded, the state is neither
        // no-results nor all-filtered, and some remaining result still maps to the same
        // coordinates; in every other case it becomes null.
        val selectedResultCoords = carsMapStateUpdate
            .takeIf { it.isSearchSuccessful && it.emptyState != EmptyState.EMPTY_NO_RESULTS && it.emptyState != EmptyState.EMPTY_ALL_FILTERED }
            ?.sortedFilteredResults
            // Make sure that if we applied filters that hide the currently-selected result, we deselect it.
            ?.any { result -> getAgencyCoordinates(result.agency.pickupLocation, carsMapStateUpdate.airportCoordinates) == data.selectedResultCoords }
            .takeIf { it == true }?.let { data.selectedResultCoords }
        val newPins = generatePins(carsMapStateUpdate, selectedResultCoords)
        applyPins(newPins)
        val isCameraInitialized = initCameraPosition(wasCameraInitialized, newPins)
        // The list stays open only if it was already open and its pin still exists.
        val shouldStayVisible = data.isListVisible && selectedResultCoords != null
        visibleResultsCount = carsMapStateUpdate.sortedFilteredResults.size

        data = data.copy(
            selectedResultCoords = selectedResultCoords,
            isCameraInitialized = isCameraInitialized,
            currentlyPlacedPins = newPins,
            emptyState = carsMapStateUpdate.emptyState,
            isListVisible = shouldStayVisible,
            request = carsMapStateUpdate.request,
            searchId = data.searchId ?: carsMapStateUpdate.searchId,
            agencyLogosByProviderCode = carsMapStateUpdate.agencyLogosByProviderCode,
        )
        refreshUi()

        // A pin restored from saved state is applied once, after pins exist, and then forgotten.
        val pinToBeSaved = savedSelectedPin
        savedSelectedPin = null
        if (pinToBeSaved != null) {
            selectPin(pinToBeSaved)
        }
    }

    /**
     * Cheapest beats visited, which beats regular, the same order getIcon uses for non-airport
     * pins.
     */
    private fun getAirportIcon(pin: CarMapItem, isVisited: Boolean, assets: CarsReduxResources): Int = when {
        // Selected airport pins always take priority
        pin.isSelected -> assets.selectedAirportMapPinResId

        pin.isCheapest && isVisited -> assets.cheapestVisitedMapAirportPinResId
        pin.isCheapest -> assets.cheapestAirportMapPinResId

        isVisited -> assets.regularVisitedAirportMapPinResId
        else -> assets.regularAirportMapPinResId
    }

    /**
     * Renders the template chosen by the state-based overload with the pin's price text, or with
     * an empty text when the pin has none.
     */
    private fun getIcon(pin: CarMapItem): MarkerIcon {
        val displayPrice = pin.storedDisplayPrice ?: ""
        val iconResId = getIcon(pin, markerIconAssets!!.carsReduxResources)
        return pinCache!!.generateIcon(iconResId, displayPrice)
    }

    private fun getIcon(pin: CarMapItem, assets: CarsReduxResources): Int {
        val visitedLocations = data.visitedLocations
        // Visited is a case-insensitive substring test against the joined keys; for example,
        // "(1.5,2.5)" is found in "(0.1,0.2)(1.5,2.5)".
        val isVisited = visitedLocations.contains(getVisitedKey(pin.getPosition()), ignoreCase = true)

        return when {
            pin.isAirport -> getAirportIcon(pin, isVisited, assets)

            pin.isSelected -> assets.selectedMapPinResId
            pin.isCheapest && isVisited -> assets.cheapestVisitedMapPinResId
            pin.isCheapest -> assets.cheapestMapPinResId

            isVisited -> assets.regularVisitedMapPinResId
            else -> assets.regularMapPinResId
        }
    }

    /**
     * For example, latitude 48.1 and longitude 11.5 give "(48.1,11.5)"; selectPin appends these
     * keys to visitedLocations.
     */
    private fun getVisitedKey(coords: LatLng): String = "(${coords.latitude},${coords.longitude})"

    /**
     * Returns the ids of every result tied for the lowest display price. A result without a price
     * is mapped to Int.MAX_VALUE as a marker and then dropped. For example, prices 30, 25, none
     * and 25 leave [25, 25, 30], so both results priced 25 are returned; a list with no prices at
     * all gives an empty set.
     */
    private fun findCheapestResults(sortedFilteredResults: List<CarSearchResult>, dayCount: Int?): Set<String> {
        val carsPriceOption = AppSettings.getCarsPriceOption()
        val largeBigDecimal = BigDecimal(Int.MAX_VALUE)

        val amounts = sortedFilteredResults.map { result -> Pair(result, carsPriceOption.getDisplayPrice(result, dayCount ?: DEFAULT_DAY_COUNT) ?: largeBigDecimal) }
            .filterNot { it.second == largeBigDecimal }
            .sortedBy { it.second }

        if (amounts.isEmpty()) return emptySet()
        val lowest = amounts.first().second

        return amounts.filter { it.second == lowest }.map { it.first.resultId }.toSet()
    }

    /**
     * Builds one pin per distinct pickup coordinate, so results that share coordinates share a
     * pin, including all agencies mapped to the same airport. A pin is selected when its
     * coordinates equal the surviving selection, and cheapest when any of its results is among the
     * cheapest ids. With no context or an unsuccessful search it returns no pins.
     */
    private fun generatePins(carsMapStateUpdate: CarsMapStateUpdate, selectedResultCoords: LatLng?): Map<LatLng, CarMapItem> = context
        ?.takeIf { carsMapStateUpdate.isSearchSuccessful }
        ?.let { c ->
            val sortedFilteredResults = carsMapStateUpdate.sortedFilteredResults.map { Pair(it, carsMapStateUpdate.cheapestResultIds.contains(it.resultId)) }
            val groupedResults: Map<LatLng, List<Pair<CarSearchResult, Boolean>>> = sortedFilteredResults.groupBy { getAgencyCoordinates(it.first.agency.pickupLocation, carsMapStateUpdate.airportCoordinates) }
            groupedResults.mapValues { (coords, results) ->
                CarMapItem(
                    coords,
                    results.map { it.first },
                    coords == selectedResultCoords,
                    results.any { it.second },
                    carsMapStateUpdate.currencyCode,
                    carsMapStateUpdate.dayCount,
                    c
                )
            }
        }
        ?: emptyMap()

    /**
     * Agencies at or near an airport are placed at that airport's coordinates when they are known,
     * and at their own coordinates otherwise.
     */
    private fun getAgencyCoordinates(agency: CarAgencyLocation, airportCoordinates: Map<String, LatLng>): LatLng = when (agency.locationCategory) {
        AirportProximity.NEAR_AIRPORT, AirportProximity.AT_AIRPORT -> airportCoordinates[agency.airportCode] ?: agency.coordinates
        else -> agency.coordinates
    }

    /**
     * Updates the marker only when the renderer currently draws this item as its own marker; an
     * item inside a cluster has none, so nothing changes here.
     */
    private fun refreshPinIcon(pin: CarMapItem) {
        mapClusterManagerRenderer?.getMarker(pin)?.let { marker ->
            marker.setIcon(getIcon(pin))
            marker.zIndex = pin.zIndex
            marker.setAnchor(pin.anchorHorizontal, pin.anchorVertical)
        }
    }

    /**
     * Replaces all cluster items with the new pins and re-clusters, with no incremental diff.
     */
    private fun applyPins(pins: Map<LatLng, CarMapItem>) {
        mapClusterManager?.run {
            clearItems()
            pins.values.forEach { addItem(it) }
            cluster()
        }
    }

    /**
     * Consumes clicks on the current-location and landmark markers, and on any marker whose tag
     * cannot be read, and passes every other click to the cluster manager. Returning true tells
     * the map the click was handled.
     */
    private class TagFilteringMarkerClickListener(private val delegate: MarkerClickListener) : MarkerClickListener {
        override fun onMarkerClick(marker: MarkerHandle): Boolean = marker.let {
            var markerTag: Any? = null
            var hadError = false

            try {
                markerTag = marker.tag
            } catch (e: Exception) {
                // Reading the tag can fail; log it and consume the click.
                KayakLogger.crashlytics(e)
                hadError = true
            }

            when  {
                hadError -> true
                CURRENT_LOCATION_MARKER_TAG == markerTag -> true
                ADDRESS_LANDMARK_MARKER_TAG == markerTag -> true
                else -> delegate.onMarkerClick(it)
            }
        } ?: true
    }

    /**
     * Clears the selected flag on each selected pin and redraws it, then drops the selection and
     * the list flag. It does not call refreshUi; callers do that.
     */
    private fun deselectCurrentPin() {
        data.currentlyPlacedPins.values
            .filter { it.isSelected }
            .forEach { pin ->
                pin.isSelected = false
                refreshPinIcon(pin)
            }

        data = data.copy(selectedResultCoords = null, isListVisible = false)
    }

    /**
     * Chooses icons, z-order and anchors for single pins and clusters. A cluster uses the cheapest
     * template if any of its items is cheapest, and the regular cluster template otherwise.
     */
    inner class CarClusterRenderer(map: MapFacade, private val pinCache: PinIconGenerator, context: Context = requireContext()) :
        ClusterRenderer<CarMapItem>(map) {
        private val applicationContext = context.applicationContext
        private val largeClusterString = applicationContext.getString(R.string.HOTEL_MAP_LARGE_CLUSTER)

        /**
         * A single-item cluster shows that item's price. With the build flag set, a larger cluster
         * shows its size, or the large-cluster label above LARGE_CLUSTER items; otherwise it shows
         * the minimum item's price inside the cluster suffix string. The minimum follows
         * CarMapItem's own ordering.
         */
        private fun getClusterDisplayText(cluster: Cluster<CarMapItem>): String {
            val cheapestPin = Collections.min(cluster.items)
            var clusterText = cheapestPin.getDisplayPriceWithoutAirport(applicationContext)

            if (cluster.items.size > 1) {
                clusterText = if (buildConfigHelper.isMomondo) {
                    if (cluster.size > LARGE_CLUSTER) largeClusterString else cluster.size.toString()
                } else {
                    applicationContext.getString(R.string.CAR_MAP_CLUSTER_SUFFIX, clusterText)
                }
            }
            return clusterText
        }

        override fun onBeforeClusterItemRendered(item: CarMapItem, markerOptions: MapMarkerOptions) {
            markerOptions.apply {
                zIndex = item.zIndex
                icon = this@CarsMapReduxFragment.getIcon(item)

                anchorU = item.anchorHorizontal
                anchorV = item.anchorVertical
            }
        }

        override fun onBeforeClusterRendered(cluster: Cluster<CarMapItem>, markerOptions: MapMarkerOptions) {
            val clusterText = getClusterDisplayText(cluster)
            val hasCheapest = cluster.items.any { it.isCheapest }

            val assets = markerIconAssets!!.carsReduxResources
            val resTemplate: Int = if (hasCheapest) assets.clusterCheapestResId else assets.clusterRegularResId

            markerOptions.apply {
                zIndex = CLUSTER_ZINDEX
                icon = this@CarClusterRenderer.pinCache.generateIcon(resTemplate, clusterText)
                anchorU = CLUSTER_PIN_ANCHOR_H
                anchorV = CLUSTER_PIN_ANCHOR_V
                snippet = clusterText
            }
        }
    }

    /**
     * Tapping the pin that is already selected reopens the list; tapping any other pin selects it.
     */
    private inner class ClusterItemClickListener : OnClusterItemClickListener<CarMapItem> {
        override fun onClusterItemClick(item: CarMapItem): Boolean {
            if (item.getPosition() == data.selectedResultCoords) {
                data = data.copy(isListVisible = true)
            } else {
                selectPin(item.getPosition())
            }

            refreshUi()
            return true
        }
    }

    private inner class ClusterClickListener : OnClusterClickListener<CarMapItem> {
        private fun findAreaContainingAllClusteredPins(pins: Collection<CarMapItem>): LatLngBounds {
            val builder = LatLngBoundsBuilder()
            for (pin in pins) {
                builder.include(pin.getPosition())
            }
            return builder.build()
        }

        /**
         * Clears any selection, zooms to the bounds of the cluster's pins with MAP_EDGE_PADDING_DP
         * padding and always consumes the click.
         */
        override fun onClusterClick(cluster: Cluster<CarMapItem>): Boolean {
            deselectCurrentPin()
            refreshUi()

            if (cluster.items.isNotEmpty()) {
                map.animateCamera(map.cameraUpdateFactory.newLatLngBounds(findAreaContainingAllClusteredPins(cluster.items), DisplayUtils.dpToPx(MAP_EDGE_PADDING_DP).toInt()))
            }
            return true
        }
    }

    /**
     * Selects the pin placed at exactly these coordinates, marks it visited, opens the list and
     * pads the map. Coordinates with no placed pin leave only the deselection.
     */
    private fun selectPin(coords: LatLng) {
        deselectCurrentPin()

        data.currentlyPlacedPins[coords]?.let { pin ->
            val key = getVisitedKey(coords)
            // The key is appended only once; a location already present leaves the string
            // unchanged.
            val newVisited = data.visitedLocations.takeUnless { it.contains(key, ignoreCase = true) }?.let { original -> "$original$key" }
                ?: data.visitedLocations

            pin.isSelected = true
            refreshPinIcon(pin)
            data = data.copy(selectedResultCoords = coords, visitedLocations = newVisited, isListVisible = true)
            refreshMapPadding()

            // Only move the camera when the pin is outside the visible area
            if (!map.projection.isWithinBounds(coords)) {
                map.animateCamera(map.cameraUpdateFactory.newLatLng(coords))
            }
        }
    }

    /**
     * While the search runs, the empty view stays hidden, although that state counts as empty for
     * offsets.
     */
    private fun updateEmptyView() {
        when (data.emptyState) {
            EmptyState.NOT_EMPTY, EmptyState.EMPTY_SEARCH_RUNNING -> emptyView.isVisible = false

            EmptyState.EMPTY_NO_RESULTS -> {
                // With no results, the action closes the host activity and records the click.
                emptyView.setClickListener {
                    activity?.finish()
                    SearchResultTracker.onChangeSearchClick()
                }
                emptyView.setTitleSubtitle(R.string.CAR_SEARCH_RESULT_SCREEN_LABEL_NO_RESULTS,
                    R.string.KNOW_RESULTS_MESSAGE_CHANGE_SEARCH)
                emptyView.isVisible = true
            }

            EmptyState.EMPTY_ALL_FILTERED -> {
                // When everything is filtered out, the action clears the filters and rebroadcasts
                // the search state.
                emptyView.setClickListener { resetFilters() }
                emptyView.setTitleSubtitle(R.string.CAR_RESULTS_MESSAGE_ALL_FILTERED, R.string.CAR_RESULT_SCREEN_MENU_LABEL_SHOW_ALL)
                emptyView.isVisible = true
            }
        }
    }

    private fun resetFilters() {
        searchState?.let {
            it.resetFilters()
            StreamingCarSearchBackgroundJob.broadcastCurrentState()
        }
    }

    /**
     * Shows, moves or removes the user's location marker depending on its distance from the
     * search's city centre. For example, 12,000 m away creates or moves the marker and shows the
     * button. At 60,000 m, or with no successful poll response (distance Float.MAX_VALUE), the
     * marker is removed.
     */
    private fun handleCurrentLocationChange(location: Location?) {
        if (!map.isInitialized) {
            return
        }

        val coordinates = location?.let { it.toLatLng() } ?: return
        val pollResponse = searchState?.pollResponse
        val searchCenter = pollResponse
            ?.takeIf { it.isSuccessful }
            ?.cityCenter

        val distanceToCenter = searchCenter?.distanceInMetersTo(coordinates) ?: Float.MAX_VALUE

        val currentLocationMarker = this.currentLocationMarker

        when  {
            distanceToCenter <= CURRENT_LOCATION_MAXIMUM_DISTANCE && currentLocationMarker != null -> {
                currentLocationMarker.position = coordinates
                currentLocationButton.isVisible = true
            }
            distanceToCenter <= CURRENT_LOCATION_MAXIMUM_DISTANCE -> {
                val icon = getBitmapDescriptorFrom(markerIconAssets!!.carsReduxResources.currentLocationResId)
                this.currentLocationMarker = map.createMarkerOptions().run {
                    this.icon = icon
                    position = coordinates
                    zIndex = CURRENT_LOCATION_ZINDEX.toFloat()
                    map.addMarker(this).apply { tag = CURRENT_LOCATION_MARKER_TAG }
                }
                currentLocationButton.isVisible = true
            }
            else -> {
                // The button is hidden only when there was a marker to remove.
                currentLocationMarker?.let { marker ->
                    marker.remove()
                    this.currentLocationMarker = null
                    currentLocationButton.isVisible = false
                }
            }
        }
    }

    /**
     * Turns a drawable resource into a map marker icon; returns null when the fragment is detached
     * or the drawable cannot be loaded.
     */
    private fun getBitmapDescriptorFrom(@DrawableRes vectorResId: Int): MarkerIcon? {
        return context?.let { context ->
            AppCompatDrawableManager.get().getDrawable(context, vectorResId)?.let { drawable ->
                map.markerIconFactory.generateMarkerIconFromDrawable(drawable)
            }
        }
    }

    /**
     * Does nothing when there is no current-location marker.
     */
    private fun centerOnUserLocation() {
        currentLocationMarker?.position?.let { position ->
            map.animateCamera(map.cameraUpdateFactory.newLatLngZoom(position, DEFAULT_ZOOM_TO_LOCATION))
        }
    }

    /**
     * For an address search that has a poll response, shows a text pin with the pickup address at
     * the city centre, updating the existing marker in place. Any other state removes it. Before
     * onMapReady the icon cache is missing, so nothing is drawn.
     */
    private fun updateAddressLandmarkMarker(searchState: CarSearchState?) {
        val fixedAddress = searchState?.let { state ->
            when {
                state.request.isAddressSearch -> state
                else -> null
            }
        }
        val pollResponse = fixedAddress?.pollResponse

        if (fixedAddress == null || pollResponse == null) {
            addressLandmarkMarker?.remove()
            addressLandmarkMarker = null
            return
        }

        val landmarkPinCache = pinCache ?: return
        val resTemplate: Int = markerIconAssets!!.carsReduxResources.addressLandmarkPinResId
        val pinnedText = fixedAddress.request.pickupLocation.address!!
        val landmarkPin = landmarkPinCache.generateIcon(resTemplate, pinnedText)
        val coords = pollResponse.cityCenter

        addressLandmarkMarker?.apply {
            setIcon(landmarkPin)
            position = coords
        } ?: run {
            addressLandmarkMarker = map.createMarkerOptions().apply {
                icon = landmarkPin
                position = coords
                zIndex = ADDRESS_LANDMARK_ZINDEX
                anchorU = ADDRESS_LANDMARK_PIN_ANCHOR_H
                anchorV = ADDRESS_LANDMARK_PIN_ANCHOR_V
            }.let { options ->
                map.addMarker(options)
            }.apply { tag = ADDRESS_LANDMARK_MARKER_TAG }
        }
    }

    /**
     * Sets the camera only while it has not been set yet. The order is: camera from the arguments,
     * then camera restored from saved state, then a single pin at fixed zoom, then the bounds of
     * all pins. The restored camera is consumed on every call, even when unused. With no pins and
     * nothing to restore, the camera is left alone and false is returned, so the next update tries
     * again.
     */
    private fun initCameraPosition(isCameraAlreadyInitialized: Boolean, pins: Map<LatLng, CarMapItem>): Boolean {
        val arguments = arguments
        val cameraPosition = arguments?.getParcelable<CameraPosition>(KEY_CAMERA_POSITION)
        val internalCameraPosition = savedCameraPosition
        savedCameraPosition = null

        val pinCount = listOf(pins)[0].size

        when {
            !isCameraAlreadyInitialized && cameraPosition != null -> {
                map.moveCamera(map.cameraUpdateFactory.newCameraPosition(cameraPosition))
            }
            !isCameraAlreadyInitialized && internalCameraPosition != null -> {
                map.moveCamera(map.cameraUpdateFactory.newCameraPosition(internalCameraPosition))
            }
            !isCameraAlreadyInitialized && pinCount == 1 -> {
                // Set camera on this pin at a fixed zoom level.
                val pinLocation = pins.values.first().getPosition()
                map.moveCamera(map.cameraUpdateFactory.newLatLngZoom(pinLocation, ZOOM_FOR_SINGLE_PIN))
            }
            !isCameraAlreadyInitialized && pinCount > 1 -> {
                // If we have multiple pins, include them all in the bounds
                val bounds = LatLngBoundsBuilder().run {
                    pins.keys.forEach { coordinates -> include(coordinates) }
                    build()
                }
                val edgePadding = DisplayUtils.dpToPx(MAP_EDGE_PADDING_DP).toInt()
                map.moveCamera(map.cameraUpdateFactory.newLatLngBounds(bounds, edgePadding))
            }
            else -> return isCameraAlreadyInitialized
        }

        return true
    }

    /**
     * Bottom map padding follows the same precedence as getFilterCardOffset: the empty view first,
     * then the collapsed list, otherwise none.
     */
    private fun refreshMapPadding() {
        when {
            data.emptyState.isEmpty -> addMapPaddingForBottomView()
            data.isListVisible -> addMapPaddingForList()
            else -> clearMapPaddingForBottomView()
        }
    }

    private fun addMapPaddingForBottomView() {
        map.setPaddingInPixels(0, 0, 0, resources.getDimensionPixelSize(R.dimen.cars_map_redux_empty_view_height))
    }

    private fun clearMapPaddingForBottomView() {
        map.setPaddingInPixels(0, 0, 0, 0)
    }

    private fun addMapPaddingForList() {
        map.setPaddingInPixels(0, 0, 0, resources.getDimensionPixelSize(R.dimen.cars_map_redux_bottom_sheet_collapsed_height))
    }

    /**
     * Updates the filter badge count and shows the reapplied-filters popup at most once per host,
     * after a complete, non-failed search that has filter data. It returns an animation that moves
     * the filters layout to the offset, or null when there is no layout.
     */
    private fun refreshFiltersListViewButtons(offset: Int): Animator? {
        val host = searchResultsActivity
        val filterCount = CarFiltersActiveCounter.getActiveFiltersCount(host)
        ListViewVisibility.updateFiltersUi(filters, filterCount)
        val pollResponse = searchState?.takeIf { !it.isFatalOrPollError }?.pollResponse
        val filterData = pollResponse?.takeIf { it.isSearchComplete }?.filterData

        // The host flag is set before the popup is shown, so later refreshes skip it.
        if (filterData != null && host != null && host.isReappliedFiltersTooltipRequested.not()) {
            host.isReappliedFiltersTooltipRequested = true
            filters?.let { storeToReapplyController.showReappliedFiltersPopupIfNeeded(host, it, filterData) }
        }

        return filtersLayout?.run {
            ObjectAnimator.ofFloat(
                this,
                View.TRANSLATION_Y,
                offset.toFloat()
            )
        }
    }

    private fun refreshCurrentLocationButtonPosition(offset: Int): Animator = ObjectAnimator.ofFloat(
        currentLocationButton,
        View.TRANSLATION_Y,
        offset.toFloat()
    )

    /**
     * Redraws everything derived from data. It animates the filters, action buttons and location
     * button to the same offset over 300 ms, updates the title, list visibility and empty view,
     * sets map padding and hands the selected pin to the list. The list gets null unless both a
     * request and a placed selected pin exist.
     */
    private fun refreshUi() {
        AnimatorSet().apply {
            duration = OPEN_CLOSE_BOTTOM_CONTENT_ANIMATION_DURATION_MS
            playTogether(
                listOfNotNull(
                    refreshFiltersListViewButtons(getFilterCardOffset()),
                    actionButtonsLayout?.run { ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getFilterCardOffset().toFloat()) },
                    refreshCurrentLocationButtonPosition(getFilterCardOffset()),
                )
            )
        }.also { animatorSet ->
            topBar?.title = resources.getQuantityString(R.plurals.CAR_MAP_TITLE, visibleResultsCount, visibleResultsCount)
            adjustList()
            updateEmptyView()
            animatorSet.start()
        }

        refreshMapPadding()

        val state = data
        val selectedResult = state.selectedResultCoords?.let {
            state.currentlyPlacedPins[it]
        }
        val request = state.request
        val listData = if (request != null && selectedResult != null) {
            CarsMapReduxListData(request, state.searchId, state.agencyLogosByProviderCode, selectedResult)
        } else {
            null
        }

        resultsContainer.setListData(listData)
    }

    /**
     * Opens or closes the results container to match data, treating the container as hidden when
     * it has no value yet. Empty states and a missing request always hide it.
     */
    private fun adjustList() {
        val hidden = resultsContainer.hiddenLiveData.value ?: true

        when {
            data.emptyState.isEmpty || data.request == null -> resultsContainer.hide()
            data.isListVisible && hidden -> resultsContainer.show()
            !data.isListVisible && !hidden -> resultsContainer.hide()
        }
    }

    /**
     * Save-to-trips callbacks are forwarded to the results container, which holds the list items.
     */
    override fun onSaveResultError() {
        resultsContainer.onSaveResultError()
    }

    override fun onTripToSaveResultSelected(resultPosition: Int) {
        resultsContainer.onTripToSaveResultSelected(resultPosition)
    }

    override fun onUnsaveResultError() {
        resultsContainer.onUnsaveResultError()
    }

    override fun onSaveResultCancelled(resultPosition: Int) {
        resultsContainer.onSaveResultCancelled(resultPosition)
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    /**
     * Saves data, the live camera and, only while the list is open, the selected pin; on restore,
     * these are applied once after the first search state update.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        data.saveInstanceState(outState)
        if (map.isInitialized) {
            outState.putParcelable(KEY_INTERNAL_CAMERA_POSITION, map.cameraPosition)
        }
        if (data.isListVisible) {
            outState.putParcelable(KEY_SAVED_SELECTED_PIN, data.selectedResultCoords)
        }
    }

    /**
     * Result of reducing one CarSearchState off the main thread; isSearchSuccessful is true
     * whenever a usable poll response existed.
     */
    private data class CarsMapStateUpdate(
        val isSearchSuccessful: Boolean,
        val dayCount: Int,
        val currencyCode: String,
        val searchId: String?,
        val agencyLogosByProviderCode: Map<String, String>?,
        val request: StreamingCarSearchRequest?,
        val sortedFilteredResults: List<CarSearchResult>,
        val cheapestResultIds: Set<String>,
        val emptyState: EmptyState,
        val airportCoordinates: Map<String, LatLng>,
    )
}
