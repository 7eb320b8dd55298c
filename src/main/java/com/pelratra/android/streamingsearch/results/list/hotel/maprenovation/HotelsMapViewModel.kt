/*
 * Backs a hotel results map by deriving the search request, currency code and hotel-only visible
 * results from a shared search store through chained LiveData. It narrows those results to the
 * ones inside the current map projection ("accessible" results) and slices them into fixed-size
 * pages; only the current page becomes price pins, and the other accessible coordinates get flat
 * flag markers. The map arrives later through onMapReady, which wires camera, marker-click and
 * cluster callbacks; each time the camera settles, the results are filtered again and any saved
 * state is restored once. A horizontal snapping list mirrors the accessible results: scrolling it
 * or tapping a pin changes the selected hotel, which flips the page and redraws the pins.
 * Observers are registered forever in init and removed in onCleared, so the order is construction,
 * onMapReady, then updateVisibleRect.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import android.app.Application
import android.content.res.Resources
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.rx.SchedulerProvider
import com.pelratra.android.adapter.AdapterDelegateManager
import com.pelratra.android.adapter.DelegatingRecyclerAdapter
import com.pelratra.android.appbase.ui.component.styles.HotelsMapMarkerResources
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.DistinctLiveData
import com.pelratra.android.core.command.DistinctMediatorLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.location.LocationConverter
import com.pelratra.android.core.location.PollingLocationLiveData
import com.pelratra.android.core.map.CameraMoveReason
import com.pelratra.android.core.map.CameraMoveStartedListener
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.LatLngBoundsBuilder
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.OnCameraMoveCanceledListener
import com.pelratra.android.core.map.PinIconGenerator
import com.pelratra.android.core.map.RemovableMapObject
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.ClusterManager
import com.pelratra.android.core.map.cluster.OnClusterItemClickListener
import com.pelratra.android.core.map.cluster.ClusterRenderer
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.PermissionHelper
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.results.list.common.MapPresentation
import com.pelratra.android.streamingsearch.results.list.hotel.HotelListDataSource
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealChecker
import com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState
import com.pelratra.android.streamingsearch.results.list.hotel.pins.HotelPin
import com.pelratra.android.streamingsearch.results.list.hotel.pins.HotelPinAdapterDelegate
import com.pelratra.android.streamingsearch.results.list.hotel.pins.PinChanges
import com.pelratra.android.streamingsearch.results.list.hotel.pins.SearchInfoProvider
import com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultsAdapter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.min

/**
 * Implements MapPresentation so a host can position its buttons and save or restore map state
 * through generateArguments and readArguments; KoinComponent supplies the injected fields below.
 */
class HotelsMapViewModel(application: Application) : AndroidViewModel(application),
    MapPresentation, KoinComponent {

    /**
     * Polled device location; observed forever in init, and also read directly when the map
     * becomes ready and each time the camera settles.
     */
    private val locationLiveData: PollingLocationLiveData by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val applicationSettings: AppConfig by inject()
    private val appConfig: ExtendedAppConfig by inject()

    private val subscriptions = CompositeDisposable()
    /**
     * Every forever-observer created in init is kept here so onCleared can call remove on each
     * one; without that, the observed LiveData would keep calling into a cleared view model.
     */
    private val observers: MutableList<ForeverObserverWrapper<*>> = mutableListOf()

    /**
     * Page size for the carousel and pins. For example, with 20 and a selected hotel at index 45,
     * the page is index 45/20 = 2, covering indices 40 to 59 (or fewer at the end of the list).
     * Camera fitting also uses only the first this-many visible results.
     */
    private val maxResultsPerPage: Int = app.resources.getInteger(R.integer.hotel_map_results_page_size)

    /**
     * The three paddings feed MapPadding in updateVisibleRect: horizontal padding on both sides,
     * top padding added to the toolbar height, and bottom padding added above the filters card.
     */
    private val latLngBoundsHorizontalPaddingInPixels: Int = app.resources.getDimensionPixelSize(R.dimen.hotel_map_horizontal_padding)
    private val latLngBoundsTopPaddingInPixels: Int = app.resources.getDimensionPixelSize(R.dimen.hotel_map_top_padding)
    private val latLngBoundsBottomPaddingInPixels: Int = app.resources.getDimensionPixelSize(R.dimen.hotel_map_bottom_padding)
    /**
     * Zoom used when the camera centres on a single result or on the city centre.
     */
    private val defaultZoomLevel: Float = app.resources.getInteger(R.integer.hotel_map_default_zoom_level).toFloat()

    private val searchStore: HotelSearchLiveData by inject()

    /**
     * Null until onMapReady. Map-dependent work returns early or does nothing while it is null,
     * and result changes only refresh the list.
     */
    var map: MapFacade? = null
    /**
     * Both are created in onMapReady. The renderer is kept separately so updatePinDisplay can find
     * the markers already drawn for existing pins.
     */
    private var mapClusterManager: ClusterManager<HotelPin>? = null
    private var mapClusterManagerRenderer: HotelPinClusterRenderer? = null
    /**
     * Index of the page currently held in currentPage, mirrored to debugPageNumber.
     */
    private var pageNumber = 0

    var applyMapStyling: ((MapFacade) -> Unit)? = null
    /**
     * Invoked at the end of onMapReady; updateVisibleRect is the entry point that then turns the
     * screen rectangles into map padding.
     */
    var requestVisibleRect: (() -> Unit)? = null
    var closeMap: (() -> Unit)? = null
    var requestLocationPermission: (() -> Unit)? = null
    /**
     * Set by centerOnCurrentLocation when location permission is missing. The next location update
     * that arrives while a map exists then recentres the camera. It is cleared when the location
     * or the map is missing.
     */
    private var isCentreOnCurrentLocationRequiredAfterAcquiringPermission: Boolean = false
    /**
     * Read only by getButtonsTranslationPixels to lift the map buttons above the carousel.
     */
    var queryCarouselHeight: (() -> Int)? = null
    var launchHotelDetails: ((HotelDetailsLaunchParameters) -> Unit)? = null
    var toolbarHeightInPixels: Int = 0
    /**
     * One-shot restorer built by readArguments; the next onMapPresentationUpdated runs it and sets
     * this back to null.
     */
    private var restoreArguments: MapStateRestorer? = null
    /**
     * Last padding applied by updateVisibleRect; saved by generateArguments and re-applied after a
     * saved camera position is restored.
     */
    private var mapPadding: MapPadding? = null
    var kickOffSearchThisArea: (() -> Unit)? = null
    /**
     * Resolves a search location for the camera target; onSearchThisAreaUpdate shows the button
     * only when the result differs from the current request's location.
     */
    var mapAreaChanged: ((LatLng) -> Maybe<StaysSearchRequestLocation>)? = null
    /**
     * Rebuilt by updatePinCache each time the map or the marker assets change; it stays null until
     * a map exists, and pin icons are null while it is.
     */
    private var pinCache: PinIconGenerator? = null

    /**
     * Normally fed from searchStore, but MapStateRestorer also sets it directly with the restored
     * request.
     */
    internal val request = MediatorLiveData<StaysSearchRequest>()
    private val currencyCode: MediatorLiveData<String> = DistinctMediatorLiveData()
    /**
     * Coordinates of every result in the search, not only the visible ones. Search-this-area uses
     * them to keep the button hidden while any result lies near the camera centre; as a set, it
     * holds repeated coordinates only once.
     */
    private val allCoordinates = mutableSetOf<LatLng>()
    /**
     * Hotel-only subset of the search's visibleResultsWithAds; resultCount and the title count
     * these, not the accessible ones.
     */
    private val visibleResults = MediatorLiveData<List<HotelResult>>()
    /**
     * Visible results that lie inside the current map projection. This drives the list, the
     * current page, carousel visibility and the search-this-area check.
     */
    private val accessibleResults = MutableLiveData<List<HotelResult>>()
    /**
     * One page-sized slice of accessibleResults; only hotels on this page get price pins.
     */
    private val currentPage = MediatorLiveData<List<HotelResult>>()
    private val selectedHotelId = MutableLiveData<String>()
    private val visitedHotelIds = MutableLiveData<Set<String>>()
    /**
     * Holds the latest PinChanges; its currentPins are the baseline that the next
     * updateHotelPinRepository call diffs against.
     */
    private val hotelPinRepository = MediatorLiveData<PinChanges>()
    /**
     * True only while accessibleResults is non-empty; also decides whether
     * getButtonsTranslationPixels lifts the buttons.
     */
    private val isCarouselVisible: MediatorLiveData<Boolean> = DistinctMediatorLiveData()
    /**
     * Click event handed to each ButtonVisibilityState; its observer in init hides the button,
     * then starts the area search.
     */
    private val onSearchThisAreaClicked = OneShotLiveData<View>()
    private val searchThisAreaModel = MediatorLiveData<ButtonVisibilityState>()

    /**
     * While true, new visible results animate the camera to fit them. A finished gesture-driven
     * move, or a restored saved camera, makes it false; after that, results are filtered to the
     * projection instead and the camera stays where the user left it.
     */
    private var cameraMovesAllowed = true
    /**
     * Projection last used for filtering; onMapPresentationUpdated skips filtering again when the
     * new projection equals it.
     */
    private var mapBounds: LatLngBounds? = null

    // Search Details values
    var searchId: String? = null
        /**
         * Copied from the search state by onSearchAttributesUpdate, together with the fields
         * below, and read by HotelSearchInfo when the list is drawn and when a result is opened.
         */
        private set
    private var locationFilter: HotelLocationFilter? = null
    internal var isStarsProhibited: Boolean? = null
    internal var sorting: HotelSortType? = null

    // --- Rendering elements
    private var currentLocationMarker: MarkerHandle? = null
    /**
     * Debug-only markers; addDebugElementsToMap removes the previous ones before drawing new ones.
     */
    private var debugVisibleRegionCenterMarker: MarkerHandle? = null
    private var debugVisibleRegionPolygon: RemovableMapObject? = null

    /**
     * One flag marker for each coordinate of an accessible result that is not on the current page.
     * Keying by LatLng means results at the same coordinates share one flag.
     */
    private val hiddenResults = HashMap<LatLng, MarkerHandle>()

    private val listScrollListener: RecyclerView.OnScrollListener = ResultsScrollListener()

    /**
     * Rebuilds the pin cache from the new value before storing it; updatePinCache reads its
     * argument, not this field, so the order of the two steps does not affect the icons
     * registered.
     */
    var markerIconAssets = HotelsMapMarkerResources()
        set(value) {
            updatePinCache(value)
            field = value
        }

    // --- Outgoing view bindings
    val mapCloseListener = View.OnClickListener { closeMap?.invoke() }
    /**
     * Filled by onTitleUpdate from resultCount, with a plural string chosen by a feature flag.
     */
    val title: LiveData<CharSequence> = MediatorLiveData()
    val debugNumbersVisibility: LiveData<Int> = DistinctLiveData()
    val currentLocationButtonVisibility: LiveData<Int> = DistinctLiveData()
    val currentLocationButtonClickListener = View.OnClickListener { centerOnCurrentLocation() }
    val debugPageNumber: LiveData<Int> = DistinctLiveData()
    /**
     * Visible until results are handled while a map exists; both onAccessibleResultsUpdate and the
     * camera-fitting path hide it.
     */
    val mapNotReadyOverlayVisibility: LiveData<Int> = DistinctLiveData()

    val listAdapter: RecyclerView.Adapter<*> = ResultsListAdapter()
    var listLayoutManager = LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false)
    val listSnapHelper: SnapHelper = PagerSnapHelper()
    /**
     * The host is expected to attach these listeners to the list; the built-in one turns user
     * drags into hotel selection.
     */
    val scrollListeners: MutableList<RecyclerView.OnScrollListener> = mutableListOf(listScrollListener)

    /**
     * The three values are assigned in init from Transformations.map over visibleResults,
     * accessibleResults and isCarouselVisible.
     */
    val resultCount: LiveData<Int>
    val accessibleCount: LiveData<Int>
    val carouselVisibility: LiveData<Int>

    val searchThisAreaButtonModel: LiveData<ButtonVisibilityState>
        get() = searchThisAreaModel

    private val app: Application
        get() = getApplication()

    init {
        // The request, currency code and visible results are all re-derived from searchStore on
        // each emission; the handlers ignore null states, so the previous values are kept.
        request.addSource(searchStore) { searchState: HotelSearchData? ->
            onRequestUpdate(searchState)
        }

        currencyCode.addSource(searchStore) { searchState: HotelSearchData? ->
            onCurrencyCodeUpdate(searchState)
        }

        visibleResults.addSource(searchStore) { searchState: HotelSearchData? ->
            onVisibleResultsUpdate(searchState)
        }

        // Each new accessibleResults recomputes the page, keeping the selected hotel if it is
        // still accessible.
        currentPage.addSource(accessibleResults, ::onAccessibleResultsUpdate)

        // A null list counts as 0, so the title always has a number.
        resultCount = Transformations.map(visibleResults) { hotelSearchState: List<HotelResult>? ->
            return@map hotelSearchState?.size ?: 0
        }
        accessibleCount = Transformations.map(accessibleResults) { hotelSearchState: List<HotelResult>? ->
            return@map hotelSearchState?.size ?: 0
        }
        carouselVisibility = Transformations.map(isCarouselVisible) { visible: Boolean ->
            return@map if (visible) View.VISIBLE else View.GONE
        }

        // The carousel is shown only while at least one result is accessible.
        isCarouselVisible.addSource(accessibleResults, ::onCarouselVisibilityUpdate)

        // The pin diff is recomputed when any of five inputs changes. Each source passes its fresh
        // value and reads the others' current values, because MediatorLiveData delivers only the
        // value that changed.
        hotelPinRepository.addSource(currentPage) {
            updateHotelPinRepository(accessibleResults.value, it, selectedHotelId.value, visitedHotelIds.value, request.value, currencyCode.value)
        }

        hotelPinRepository.addSource(selectedHotelId) {
            updateHotelPinRepository(accessibleResults.value, currentPage.value, it, visitedHotelIds.value, request.value, currencyCode.value)
        }

        hotelPinRepository.addSource(visitedHotelIds) {
            updateHotelPinRepository(accessibleResults.value, currentPage.value, selectedHotelId.value, it, request.value, currencyCode.value)
        }

        hotelPinRepository.addSource(request) {
            updateHotelPinRepository(accessibleResults.value, currentPage.value, selectedHotelId.value, visitedHotelIds.value, it, currencyCode.value)
        }

        hotelPinRepository.addSource(currencyCode) {
            updateHotelPinRepository(accessibleResults.value, currentPage.value, selectedHotelId.value, visitedHotelIds.value, request.value, it)
        }

        (title as MediatorLiveData<CharSequence>).addSource(resultCount, ::onTitleUpdate)

        // Each new set of accessible results re-checks whether the search-this-area button should
        // appear.
        searchThisAreaModel.addSource(accessibleResults) { onSearchThisAreaUpdate() }

        observers.add(ForeverObserverWrapper(searchStore, ::onSearchAttributesUpdate))
        // This overload takes a List and either fits the camera or filters to the projection; it
        // differs from the HotelSearchData overload used as a mediator source above.
        observers.add(ForeverObserverWrapper(visibleResults) { results: List<HotelResult>? -> onVisibleResultsUpdate(results) })
        observers.add(ForeverObserverWrapper(hotelPinRepository, ::onHotelPinRepositoryUpdate))
        // Passes whatever map is set at the time of each emission, so updates before onMapReady
        // only update the button visibility.
        observers.add(ForeverObserverWrapper(locationLiveData, { l -> onCurrentLocationChange(l, map) }))
        observers.add(ForeverObserverWrapper(selectedHotelId, ::onHotelSelect))
        // The adapter replaces its items with the accessible results and scrolls back to the
        // selection.
        observers.add(ForeverObserverWrapper(accessibleResults) { results: List<HotelResult>? ->
            (listAdapter as ResultsListAdapter).onResultsUpdate(results)
        })
        observers.add(ForeverObserverWrapper(selectedHotelId) { hotelId: String? ->
            (listAdapter as ResultsListAdapter).onHotelSelect(hotelId)
        })
        // The button is hidden before the search starts, so it does not stay visible while the new
        // area loads.
        observers.add(ForeverObserverWrapper(onSearchThisAreaClicked) { _: View? ->
            searchThisAreaModel.setValue(ButtonVisibilityState(false, onSearchThisAreaClicked))
            kickOffSearchThisArea?.invoke()
        })

        (debugNumbersVisibility as DistinctLiveData<Int>).postValue(View.GONE)
        (currentLocationButtonVisibility as DistinctLiveData<Int>).postValue(View.GONE)
        (mapNotReadyOverlayVisibility as DistinctLiveData<Int>).postValue(View.VISIBLE)
        // These values are posted, so the initial states reach observers on the main thread after
        // construction.
        isCarouselVisible.postValue(false)
        (debugPageNumber as DistinctLiveData<Int>).postValue(pageNumber)
    }

    /**
     * Returns a negative vertical offset only while the carousel is shown. For example, a carousel
     * height of 200, a bottom margin of 16 and an accessory margin of 8 give -(200 - 16 + 8) =
     * -192; a missing height callback counts as 0, and a hidden carousel gives null.
     */
    override fun getButtonsTranslationPixels(resources: Resources): Int? {
        return if (isCarouselVisible.value == true) {
            (-1
                * ((queryCarouselHeight?.invoke() ?: 0)
                    - resources.getDimensionPixelSize(R.dimen.hotel_map_button_bar_bottom_margin)
                    + resources.getDimensionPixelSize(R.dimen.hotel_map_accessory_buttons_margin)))
        } else null
    }

    override fun hasOwnMapToggleButton(): Boolean {
        // The resource flag is inverted: when the layout shows its own list-view button, the map
        // reports that it has no toggle of its own.
        return !app.resources.getBoolean(R.bool.hotel_map_show_list_view_button)
    }

    private fun onCarouselVisibilityUpdate(accessibleResults: List<HotelResult>?) {
        isCarouselVisible.setValue(accessibleResults?.isNotEmpty() ?: false)
    }

    private fun onCurrencyCodeUpdate(searchState: HotelSearchData?) {
        if (searchState != null) {
            currencyCode.setValue(searchState.currencyCode)
        }
    }

    private fun onRequestUpdate(searchState: HotelSearchData?) {
        if (searchState != null) {
            request.setValue(searchState.request)
        }
    }

    private fun onTitleUpdate(totalResultCount: Int?) {
        val count = totalResultCount ?: 0
        // The same count is passed as the plural quantity and as the format argument; debug-number
        // visibility is refreshed on every title change.
        val resId = if (appConfig.Feature_Stay_Renaming()) R.plurals.HOTELS_MAP_TITLE_RESULTS_COUNT_NEW_STAYS else R.plurals.HOTELS_MAP_TITLE_RESULTS_COUNT_NEW
        (this.title as MutableLiveData<CharSequence>).setValue(app.resources.getQuantityString(resId, count, count))
        (debugNumbersVisibility as DistinctLiveData<Int>).setValue(if (applicationSettings.isDebugMode) View.VISIBLE else View.GONE)
    }

    private fun onVisibleResultsUpdate(searchState: HotelSearchData?) {
        searchState?.let {
            // Ads are dropped by keeping only HotelResult items; allCoordinates is then rebuilt
            // from all results, not only visible ones.
            visibleResults.setValue(it.visibleResultsWithAds.filterIsInstance<HotelResult>())
            allCoordinates.clear()
            allCoordinates.addAll(it.allResults.map { result -> result.coordinates })
        }
    }

    /**
     * Keeps the current selection if it is still accessible. Otherwise it selects the first
     * accessible hotel, or clears the selection and shows page 0 when there are none.
     */
    private fun onAccessibleResultsUpdate(accessibleResults: List<HotelResult>?) {
        if (map != null) {
            (mapNotReadyOverlayVisibility as DistinctLiveData<Int>).setValue(View.GONE)
        }
        val existing = selectedHotelId.value
        // Null when nothing is selected or the list is null, which falls through to choosing a new
        // selection.
        val existingMatched = if (existing == null || accessibleResults == null) null else accessibleResults.find { r: HotelResult -> r.hotelId == existing }
        if (existingMatched != null) {
            flipToPageOfHotel(existing, accessibleResults, true)
        } else {
            val nextHotelId = if (accessibleResults == null || accessibleResults.isEmpty()) null else accessibleResults[0].hotelId
            if (nextHotelId == null) {
                selectedHotelId.setValue(null)
                // Go to first page
                pageNumber = 0
                (debugPageNumber as DistinctLiveData<Int>).setValue(0)
                // For a null or empty list, this publishes an empty page, which makes
                // updateHotelPinRepository remove every existing pin.
                currentPage.setValue(ArrayList(accessibleResults?.take(maxResultsPerPage) ?: emptyList()))
            } else {
                // The page is flipped before the selection is set, so onHotelSelect then finds the
                // hotel already on currentPage and does not flip a second time.
                flipToPageOfHotel(nextHotelId, accessibleResults, true)
                selectedHotelId.setValue(nextHotelId)
            }
        }
    }

    /**
     * Applies state saved by generateArguments. It runs once on the main scheduler from
     * onMapPresentationUpdated, after the map has padding, so the restored camera lands correctly.
     */
    private inner class MapStateRestorer(
        val currentRequest: StaysSearchRequest?,
        val savedVisitedHotelIds: List<String>?,
        val savedSelectedHotelId: String?,
        val savedCameraPosition: CameraPosition?,
        val savedMapPadding: MapPadding?
    ) : Runnable {

        override fun run() {
            // Setting the request directly also feeds hotelPinRepository, which regenerates pin
            // prices for the restored request.
            request.setValue(currentRequest)
            val visitedHotelIdSet: MutableSet<String> = HashSet()
            if (savedVisitedHotelIds != null) {
                visitedHotelIdSet.addAll(savedVisitedHotelIds)
            }
            visitedHotelIds.setValue(visitedHotelIdSet)
            selectedHotelId.setValue(savedSelectedHotelId)
            // A saved camera position exists only if the user had moved the map, so camera fitting
            // is switched off to keep that view; without one, fitting resumes.
            cameraMovesAllowed = savedCameraPosition == null
            if (!cameraMovesAllowed) {
                map?.let {
                    // The saved position is applied under the padding it was saved with, then the
                    // live padding is put back.
                    savedMapPadding?.apply(it)
                    savedCameraPosition?.let { pos -> it.moveCamera(it.cameraUpdateFactory.newCameraPosition(pos)) }
                    mapPadding?.apply(it)
                }
            }
            // Runs visible-results handling again under the restored mode, either fitting the
            // camera or filtering to the restored projection.
            onVisibleResultsUpdate(visibleResults.value)
        }
    }

    /**
     * Saves visited and selected IDs, the request and the padding. The camera position is saved
     * only when camera fitting is off, so the restore code uses its presence as the sign that the
     * user had moved the map.
     */
    override fun generateArguments(): Bundle {
        val args = Bundle()
        val visited = visitedHotelIds.value
        if (visited != null) {
            args.putStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS", ArrayList(visited))
        }
        args.putString("MapPresentation.EXTRA_SELECTED_HOTEL_ID", selectedHotelId.value)
        args.putParcelable("MapPresentation.EXTRA_MAP_REQUEST", request.value)
        if (!cameraMovesAllowed) {
            args.putParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION", map?.cameraPosition)
        }
        args.putParcelable(EXTRA_MAP_PADDING, mapPadding)
        return args
    }

    /**
     * Drops all saved state when the saved map request differs from EXTRA_CURRENT_REQUEST, since
     * it belonged to another search. When no map request was saved, the restorer is still built.
     */
    fun readArguments(arguments: Bundle?) {
        if (arguments == null) {
            return
        }
        val consideredRequest = arguments.getParcelable<StaysSearchRequest>("MapPresentation.EXTRA_MAP_REQUEST")
        val switcherRequest = arguments.getParcelable<StaysSearchRequest>("MapPresentation.EXTRA_CURRENT_REQUEST")
        if (consideredRequest != null && consideredRequest != switcherRequest) {
            return
        }
        // The restorer uses the current request, not the saved one; the two are equal whenever a
        // saved one exists.
        restoreArguments = MapStateRestorer(
            switcherRequest,
            arguments.getStringArrayList("MapPresentation.EXTRA_VISITED_HOTEL_IDS"),
            arguments.getString("MapPresentation.EXTRA_SELECTED_HOTEL_ID"),
            arguments.getParcelable("MapPresentation.EXTRA_SAVED_CAMERA_POSITION"),
            arguments.getParcelable(EXTRA_MAP_PADDING)
        )
    }

    fun hotelWasVisited(hotelId: String) {
        // Builds a new set instead of changing the stored one, so observers receive a new value;
        // postValue lets callers use any thread.
        val visitedHotelIds: MutableSet<String> = HashSet()
        if (this.visitedHotelIds.value != null) {
            visitedHotelIds.addAll(this.visitedHotelIds.value!!)
        }
        visitedHotelIds.add(hotelId)
        this.visitedHotelIds.postValue(visitedHotelIds)
    }

    override fun onLocationFilterSmartySelection(smartyResult: SmartyResultBase) {
        // no filter here currently, so can do nothing.
    }

    override fun onClearFilterRequested() {
        // no filter here currently, so can do nothing
    }

    /**
     * Shows the search-this-area button only when the feature is on, the view is at most 1.5
     * degrees tall and no known result lies near the centre. For example, a smaller radius of 2000
     * m gives a 1200 m threshold (times 0.6), and any result within 1200 m of the centre keeps the
     * button hidden.
     */
    private fun onSearchThisAreaUpdate() {
        if (!appConfig.Feature_Search_This_Area()) {
            return
        }

        val center = map?.cameraPosition?.target
        val visibleRegion = map?.projection
        val heightInDegrees = visibleRegion?.verticalSizeInDegrees
        val radius = visibleRegion?.smallerRadiusInMeters?.toDouble()?.times(
            MINIMUM_RADIUS_MULTIPLIER_FOR_SEARCH_THIS_AREA
        )

        if (center == null
            || mapAreaChanged == null
            || heightInDegrees == null || heightInDegrees > MAXIMUM_HEIGHT_OF_BOUNDING_BOX_FOR_SEARCH_THIS_AREA_IN_DEGREES
            || radius == null || allCoordinates.any { coordinate -> center.distanceInMetersTo(coordinate) <= radius }) {
            // Returning early leaves the button as it is; onCameraUpdateStart already hid it when
            // the camera began to move.
            return
        }
        // The lookup runs on the io scheduler and its result is observed on main, so setValue is
        // called on the main thread.
        val sub = mapAreaChanged!!.invoke(center)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { location: StaysSearchRequestLocation? ->
                    val visibility = request.value?.location != location
                    // The button appears only if the resolved location differs from the current
                    // request's location; if the lookup completes empty, the button is hidden.
                    searchThisAreaModel.setValue(
                        ButtonVisibilityState(visibility, onSearchThisAreaClicked)
                    )
                },
                Rx3Utils.rx3LogExceptions(),
                {
                    searchThisAreaModel.setValue(
                        ButtonVisibilityState(false, onSearchThisAreaClicked)
                    )
                }
            )
        // Added to subscriptions so onCleared disposes any lookup still in flight.
        subscriptions.add(sub)
    }

    override fun onCleared() {
        // Removes every forever-observer, flushes the pin cache and disposes pending Rx work,
        // including a queued restorer.
        super.onCleared()
        for (observer in observers) {
            observer.remove()
        }
        observers.clear()
        pinCache?.flush()
        subscriptions.clear()
    }

    fun onMapReady(map: MapFacade) {
        this.map = map
        // Flags drawn on an earlier map instance are not on this one, so they are redrawn.
        hiddenResults.clear()
        // The pin cache needs a map, so it is rebuilt only after the map field is set.
        updatePinCache(markerIconAssets)
        applyMapStyling?.invoke(map)
        // Replaces the repository value that updateHotelPinRepository diffs against, so the pin
        // state is based on this map instance.
        hotelPinRepository.postValue(PinChanges())

        // One listener handles start, idle and cancel, so the reason for the move is remembered
        // from the start until the end.
        val cameraListener = CameraListener()
        map.setOnCameraIdleListener(cameraListener)
        map.setOnCameraMoveCanceledListener(cameraListener)
        map.setOnCameraMoveStartedListener(cameraListener)

        // Each level pairs a marker tag with a handler. The debug-centre and hidden-flag handlers
        // only return true, which consumes the click; the current-location handler recentres; the
        // last level passes other markers to the cluster manager.
        map.setOnMarkerClickListener(MapMarkerClickStrategy(
            map,
            MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER,
            { _: MapFacade, _: MarkerHandle -> true },
            MapMarkerClickStrategy(
                map,
                MARKER_TAG_HIDDEN,
                { _: MapFacade, _: MarkerHandle -> true },
                MapMarkerClickStrategy(
                    map,
                    MARKER_TAG_CURRENT_LOCATION,
                    { _: MapFacade, _: MarkerHandle ->
                        centerOnCurrentLocation()
                        true
                    },
                    object : MarkerClickListener {
                        override fun onMarkerClick(marker: MarkerHandle): Boolean {
                            return mapClusterManager?.onMarkerClick(marker) ?: false
                        }
                    }
                )
            )
        ))

        val renderer = HotelPinClusterRenderer(map)
        val clusterManager = ClusterManager<HotelPin>(map, clusterRenderer = renderer)
        mapClusterManagerRenderer = renderer
        // A pin tap posts the hotel as selected, which flips to its page, scrolls the list and
        // redraws the pins as selected.
        clusterManager.setOnClusterItemClickListener(object : OnClusterItemClickListener<HotelPin> {
            override fun onClusterItemClick(item: HotelPin): Boolean {
                selectedHotelId.postValue(item.hotelId)
                return true
            }
        })
        mapClusterManager = clusterManager
        // Indoor maps are turned off; the pins and flags are the only overlays this view model
        // draws.
        map.isIndoorEnabled = false

        // The old location marker belonged to the previous map, so it is dropped and drawn again
        // from the last known location.
        fixCurrentLocationOnMapReady()

        requestVisibleRect?.invoke()
    }

    /**
     * Bottom padding is the distance from the filters card top to the screen bottom plus the
     * bottom padding. For example, a screen bottom of 2000, a card top of 1700 and 24 give 324.
     * Top padding is the toolbar height plus the top padding.
     */
    override fun updateVisibleRect(screenRect: Rect, filtersCardRect: Rect) {
        if (map != null) {
            onMapPresentationUpdated(
                MapPadding(
                    latLngBoundsHorizontalPaddingInPixels,
                    toolbarHeightInPixels + latLngBoundsTopPaddingInPixels,
                    latLngBoundsHorizontalPaddingInPixels,
                    screenRect.bottom - filtersCardRect.top + latLngBoundsBottomPaddingInPixels
                )
            )
        }
    }

    private fun fixCurrentLocationOnMapReady() {
        currentLocationMarker = null
        // Clearing the reference first makes onCurrentLocationChange create a new marker on this
        // map instead of moving the stale one.
        onCurrentLocationChange(locationLiveData.value, map)
    }

    /**
     * Works in two modes. While camera fitting is allowed, it animates the camera to fit the
     * results, and accessibleResults is updated later when the animation ends and
     * onCameraUpdateFinish filters against the new projection. Otherwise, it filters immediately
     * to the current projection.
     */
    private fun onVisibleResultsUpdate(visibleResults: List<HotelResult>?) {
        if (cameraMovesAllowed) {
            val map = this.map
            if (map != null) {
                (mapNotReadyOverlayVisibility as DistinctLiveData<Int>).setValue(View.GONE)
                val cityCenter = searchStore.value?.cityCenter
                val update: CameraUpdate?
                if (!visibleResults.isNullOrEmpty() || cityCenter != null) {
                    if (!visibleResults.isNullOrEmpty()) {
                        // One result has no extent to fit, so the camera centres on it at the
                        // default zoom; two or more fit a bounds built from the first page's worth
                        // of results.
                        update = if (visibleResults.size == 1) {
                            map.cameraUpdateFactory.newLatLngZoom(
                                visibleResults.first().coordinates,
                                defaultZoomLevel
                            )
                        } else {
                            map.cameraUpdateFactory.newLatLngBounds(
                                LatLngBoundsBuilder().apply {
                                    for (hotelResult in visibleResults.subList(
                                        0,
                                        min(visibleResults.size, maxResultsPerPage)
                                    )) {
                                        include(hotelResult.coordinates)
                                    }
                                }.build(),
                                0
                            )
                        }
                    } else {
                        // No hotels
                        update = map.cameraUpdateFactory.newLatLngZoom(cityCenter!!, defaultZoomLevel)
                    }
                } else {
                    update = null
                }
                if (update != null) {
                    map.animateCamera(update)
                }
            }
        } else {
            // The projection used here is stored, so a later onMapPresentationUpdated with the
            // same projection does not filter again.
            mapBounds = map?.projection
            var newAccessibleResults = visibleResults
            if (mapBounds != null && visibleResults != null) {
                newAccessibleResults = visibleResults.filter { mapBounds!!.isWithinBounds(it.coordinates) }
            }
            // A null result list becomes an empty list, so accessibleResults is never null from
            // this path.
            accessibleResults.setValue(newAccessibleResults?.let { ArrayList(it) } ?: ArrayList())
        }
    }

    /**
     * Publishes the page containing the hotel; it does nothing if the list is null or the hotel is
     * not in it. guaranteedMainThread selects setValue or postValue, and onHotelSelect passes
     * false.
     */
    private fun flipToPageOfHotel(hotelId: String?, accessibleResults: List<HotelResult>?, guaranteedMainThread: Boolean) {
        accessibleResults ?: return
        val selectedHotel = accessibleResults.find { it.hotelId == hotelId }
        val selectedHotelIndex = if (selectedHotel == null) -1 else accessibleResults.indexOf(selectedHotel)
        if (selectedHotelIndex >= 0) {
            val pageNum = selectedHotelIndex / maxResultsPerPage
            val pageFirstIndex = (pageNum * maxResultsPerPage)
            // The last page may be short. For example, with 45 results and a page size of 20, page
            // 2 covers indices 40 to 44.
            val pageLastIndex = min(accessibleResults.size, pageFirstIndex + maxResultsPerPage)
            val newPage = ArrayList(accessibleResults.subList(pageFirstIndex, pageLastIndex))
            pageNumber = pageNum
            if (guaranteedMainThread) {
                (debugPageNumber as DistinctLiveData<Int>).setValue(pageNum)
                currentPage.setValue(newPage)
            } else {
                (debugPageNumber as DistinctLiveData<Int>).postValue(pageNum)
                currentPage.postValue(newPage)
            }
        }
    }

    /**
     * Moves the existing marker if there is one, or creates a tagged marker. A missing location or
     * map removes the marker and cancels any pending recentre.
     */
    private fun onCurrentLocationChange(location: Location?, map: MapFacade?) {
        val latLng = location?.let { LocationConverter.toLatLng(it) }
        if (map != null && latLng != null) {
            var marker: MarkerHandle? = currentLocationMarker
            if (marker != null) {
                marker.position = latLng
            } else {
                marker = map.addMarker(
                    map.createMarkerOptions().apply {
                        icon = getBitmapDescriptorFrom(markerIconAssets.currentLocationResId)
                        position = latLng
                        zIndex = ZINDEX_CURRENT_LOCATION
                        anchorU = ANCHOR_U_CURRENT_LOCATION
                        anchorV = ANCHOR_V_CURRENT_LOCATION
                    }
                )
                marker.tag = MARKER_TAG_CURRENT_LOCATION
            }
            currentLocationMarker = marker
            if (isCentreOnCurrentLocationRequiredAfterAcquiringPermission) {
                // This recomputes the pending flag from the current permission, so once permission
                // is granted it recentres once and the flag becomes false.
                centerOnCurrentLocation()
            }
        } else {
            currentLocationMarker?.remove()
            currentLocationMarker = null
            isCentreOnCurrentLocationRequiredAfterAcquiringPermission = false
        }
        (currentLocationButtonVisibility as DistinctLiveData<Int>).postValue(
            if (map == null || !applicationSettings.isLocationServicesAllowed()) View.GONE else View.VISIBLE
        )
    }

    /**
     * Without permission, it marks a recentre as pending and asks the host for permission. With
     * permission, it animates to the marker, and does nothing if no location marker exists yet.
     */
    private fun centerOnCurrentLocation() {
        if (map == null) {
            return
        }
        isCentreOnCurrentLocationRequiredAfterAcquiringPermission = !PermissionHelper.hasLocationPermission(getApplication<Application>())
        if (isCentreOnCurrentLocationRequiredAfterAcquiringPermission) {
            requestLocationPermission?.invoke()
        } else {
            currentLocationMarker?.position?.let {
                map!!.animateCamera(map!!.cameraUpdateFactory.newLatLng(it))
            }
        }
    }

    private fun onSearchAttributesUpdate(searchState: HotelSearchData?) {
        if (searchState != null) {
            isStarsProhibited = searchState.isStarsProhibited
            locationFilter = searchState.activeFilter?.location
            sorting = searchState.sort
            searchId = searchState.searchId
        }
    }

    /**
     * Any camera move hides the button; it is re-evaluated only when accessibleResults next
     * changes.
     */
    private fun onCameraUpdateStart(wasTriggeredByGesture: Boolean) {
        searchThisAreaModel.postValue(ButtonVisibilityState(false, onSearchThisAreaClicked))
    }

    private fun onCameraUpdateFinish(wasTriggeredByGesture: Boolean) {
        // Once a gesture-driven move ends, camera fitting stays off; programmatic moves leave it
        // unchanged.
        cameraMovesAllowed = cameraMovesAllowed && !wasTriggeredByGesture
        // A null padding means the padding is kept and allResultsChanged stays false; this filters
        // results to the new projection or runs a pending restore.
        onMapPresentationUpdated(null)
        mapClusterManager?.onCameraIdle()
        onCurrentLocationChange(locationLiveData.value, map)
    }

    private fun onCameraUpdateCancel(wasTriggeredByGesture: Boolean) {
    }

    /**
     * In debug mode only, replaces the polygon outlining the visible region and the marker at the
     * camera target.
     */
    private fun addDebugElementsToMap(map: MapFacade) {
        if (applicationSettings.isDebugMode) {
            val visibleRegion = map.visibleRegion
            debugVisibleRegionPolygon?.remove()
            debugVisibleRegionPolygon = map.addPolygon(
                map.createPolygonOptions().apply {
                    visibleRegion.run {
                        addPoints(
                            nearLeft,
                            nearRight,
                            farRight,
                            farLeft
                        )
                    }
                    this.strokeColor = ContextCompat.getColor(app, R.color.brand_blue)
                }
            )

            debugVisibleRegionCenterMarker?.remove()
            debugVisibleRegionCenterMarker = map.addMarker(
                map.createMarkerOptions().apply {
                    position = map.cameraPosition.target
                    icon = getBitmapDescriptorFrom(R.drawable.ic_close_black)
                    anchorU = ANCHOR_U_DEBUG
                    anchorV = ANCHOR_V_DEBUG
                }
            )
            debugVisibleRegionCenterMarker!!.tag = MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER
        }
    }

    /**
     * Requires a non-null map; callers reach it only after the map has been checked or set.
     */
    private fun getBitmapDescriptorFrom(@DrawableRes resId: Int): MarkerIcon {
        val drawable = AppCompatDrawableManager.get().getDrawable(app, resId)
        return map!!.markerIconFactory.generateMarkerIconFromDrawable(drawable)
    }

    /**
     * Builds the pin for one result. Selection and visited state come from the IDs passed in. The
     * price is rounded for the chosen price mode, room count and nights, taking into account
     * whether the hotel has a phone number and whether it is a secret deal.
     */
    private fun generatePin(
        it: HotelResult,
        selectedPriceOption: HotelPriceMode,
        currencyCode: String,
        roomCount: Int,
        numberOfNights: Int,
        selectedHotelId: String?,
        visitedHotelIds: Set<String>?
    ): HotelPin {
        val isSecretDeal = SecretDealChecker.isSecretDeal(it)
        return HotelPin(
            it.name,
            it.hotelId,
            app.getString(
                if (appConfig.Feature_Stay_Renaming()) R.string.STAYS_MAP_PIN_DESCRIPTION
                else R.string.HOTELS_MAP_PIN_DESCRIPTION
            ),
            it.coordinates,
            it.hotelId == selectedHotelId,
            selectedPriceOption.getRoundedDisplayPrice(
                app,
                it.generatePrice(roomCount, numberOfNights),
                currencyCode,
                StringUtils.hasText(it.phoneNumber),
                isSecretDeal
            )!!,
            visitedHotelIds?.contains(it.hotelId) ?: false,
            isSecretDeal
        )
    }

    /**
     * Flips only when the selected hotel is off the current page. Selections made within the page,
     * or set after onAccessibleResultsUpdate already flipped, cause no page change.
     */
    private fun onHotelSelect(hotelId: String?) {
        if (hotelId != null && currentPage.value?.find { r: HotelResult -> r.hotelId == hotelId } == null) {
            flipToPageOfHotel(hotelId, accessibleResults.value, false)
        }
    }

    /**
     * Does nothing before the map exists. Changed repositories are applied in steps: existing
     * markers are restyled, removed pins are dropped and new ones added, and pins are clustered
     * again only when membership changed. Otherwise, all items are reset to currentPins.
     */
    private fun onHotelPinRepositoryUpdate(newRepository: PinChanges?) {
        val clusterManager = mapClusterManager ?: return
        newRepository ?: return
        if (newRepository.changed) {
            for (pin in newRepository.unchangedAndUpdatedPins) {
                updatePinDisplay(pin)
            }
            for (pin in newRepository.removedPins) {
                clusterManager.removeItem(pin)
            }
            clusterManager.addItems(newRepository.addedPins)
            if (!newRepository.removedPins.isEmpty() || !newRepository.addedPins.isEmpty()) {
                clusterManager.cluster()
            }
        } else {
            clusterManager.clearItems()
            clusterManager.addItems(newRepository.currentPins)
            clusterManager.cluster()
        }
    }

    /**
     * Called with new padding from updateVisibleRect and with null after each camera idle. A
     * pending restorer takes priority: it is run once and the method returns, relying on the
     * restorer's own visible-results pass.
     */
    private fun onMapPresentationUpdated(updatedPadding: MapPadding?) {
        val map = map ?: return
        val oldProjection: LatLngBounds?
        if (updatedPadding == null) {
            oldProjection = null
        } else {
            oldProjection = map.projection
            mapPadding = updatedPadding
            updatedPadding.apply(map)
        }
        val oneShotFuture = restoreArguments
        if (oneShotFuture != null) {
            val oneShotRestorer = Completable.fromRunnable(oneShotFuture).subscribeOn(schedulersProvider.main())
            restoreArguments = null
            subscriptions.add(oneShotRestorer.subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions()))
            return
        }
        val currentVisibleResults: List<HotelResult>? = visibleResults.value
        val preProjection: LatLngBounds? = mapBounds
        val newProjection = map.projection
        // An unchanged projection publishes nothing, so repeated idle events without movement do
        // not reset the page or the selection.
        if (!EqualityUtils.eq(newProjection, preProjection)) {
            mapBounds = newProjection
            val newAccessibleResults: List<HotelResult> = if (currentVisibleResults == null) {
                emptyList()
            } else {
                val allResultsChanged =
                    oldProjection != null && currentVisibleResults.none { oldProjection.isWithinBounds(it.coordinates) }
                // Filter the results for the new projection
                val accessibleResultsPre = ArrayList(
                    newProjection?.let { proj -> currentVisibleResults.filter { proj.isWithinBounds(it.coordinates) } }
                        ?: currentVisibleResults
                )
                // Nothing is shown when none of the results was inside the previous projection
                if (allResultsChanged && !accessibleResultsPre.isEmpty()) emptyList() else accessibleResultsPre
            }
            // Posted rather than set, so the list, page and pins update on a later main-thread
            // pass.
            this.accessibleResults.postValue(newAccessibleResults)
        }
    }

    /**
     * Diffs the current page against the pins in the repository and keeps the hidden-flag markers
     * in step. It publishes PinChanges with the unchanged, updated, added and removed pins, which
     * the forever observer applies to the cluster manager.
     */
    private fun updateHotelPinRepository(
        accessibleResults: List<HotelResult>?,
        currentPage: List<HotelResult>?,
        selectedHotelId: String?,
        visitedHotelIds: Set<String>?,
        searchRequest: StaysSearchRequest?,
        currencyCode: String?
    ) {
        val currentPins: Set<HotelPin> = hotelPinRepository.value?.currentPins ?: HashSet<HotelPin>()
        // An empty page removes every current pin, and publishes nothing if there were none.
        if (currentPage == null || currentPage.isEmpty()) {
            if (currentPins.isNotEmpty()) {
                hotelPinRepository.setValue(PinChanges(removedPins = currentPins))
            }
            return
        }
        // If we don't have these, then we can't safely generate pins
        if (searchRequest == null || currencyCode == null) {
            // Without a request or currency, the repository keeps its previous value until one of
            // them arrives through its mediator source.
            return
        }
        val numberOfRooms: Int = searchRequest.ptc.roomCount
        val numberOfNights: Int = searchRequest.dates.dayCount
        val selectedPriceOption = AppSettings.getHotelsPriceOption()

        // Hidden coordinates are accessible ones not on the page. For example, if the page holds A
        // and B and C is accessible too, only C gets a flag.
        val newVisibleLatLongs = currentPage.map { it.coordinates }.toSet()
        val newAccessibleLatLongs = (accessibleResults ?: listOf()).map { it.coordinates }.toSet()
        val newHiddenLatLongs =
            newAccessibleLatLongs.filter { !newVisibleLatLongs.contains(it) }
        // The keys are copied before hiddenResults is changed below, so comparisons use the state
        // from before this call.
        val oldHiddenLatLongs = HashSet(hiddenResults.keys)
        val obsoleteHiddenLatLongs = oldHiddenLatLongs.filter { !newHiddenLatLongs.contains(it) }.toSet()

        val unchangedPins: MutableSet<HotelPin> = HashSet()
        val updatedPins: MutableSet<HotelPin> = HashSet()
        val removedPins: MutableSet<HotelPin> = HashSet()
        val currentPinIds: MutableSet<String> = HashSet()
        // To remove old pins
        for (currentPin in currentPins) {
            currentPinIds.add(currentPin.hotelId)
            val hotelResult = currentPage.find { it.hotelId == currentPin.hotelId }
            if (hotelResult == null) {
                // Don't need to show this hotel anymore
                removedPins.add(currentPin)
            } else {
                // Update the Pin with any new Data (Selected, etc)
                val updatedPin = generatePin(hotelResult, selectedPriceOption, currencyCode, numberOfRooms, numberOfNights, selectedHotelId, visitedHotelIds)
                // Check the difference Between the New and Old Pins
                if (updatedPin.same(currentPin)) {
                    unchangedPins.add(currentPin)
                } else {
                    updatedPins.add(updatedPin)
                }
            }
        }
        // Make new Pins
        val pinsAfterMapDiffing = currentPage.filter {
            !currentPinIds.contains(it.hotelId)
        }.map {
            generatePin(it, selectedPriceOption, currencyCode, numberOfRooms, numberOfNights, selectedHotelId, visitedHotelIds)
        }.toSet()
        // Removes flags whose coordinates are no longer hidden, such as results now on the page or
        // out of view.
        for (geoPoint in obsoleteHiddenLatLongs) {
            val redFlag = hiddenResults.remove(geoPoint)
            if (redFlag != null) {
                redFlag.remove()
            }
        }
        val map = this.map
        if (map != null) {
            // Adds flags only for newly hidden coordinates. If the map is null, nothing is added,
            // and a later call adds them because they are still missing from hiddenResults.
            for (hiddenGeoPoint in newHiddenLatLongs.filter { !oldHiddenLatLongs.contains(it) }.toSet()) {
                val greenFlag = map.addMarker(
                    map.createMarkerOptions().apply {
                        icon = getBitmapDescriptorFrom(markerIconAssets.hiddenFlagResId)
                        position = hiddenGeoPoint
                        zIndex = ZINDEX_HIDDEN
                        anchorU = ANCHOR_U_HIDDEN
                        anchorV = ANCHOR_V_HIDDEN
                    }
                )
                greenFlag.tag = MARKER_TAG_HIDDEN
                hiddenResults[hiddenGeoPoint] = greenFlag
            }
        }
        hotelPinRepository.setValue(
            PinChanges(unchangedPins, updatedPins, pinsAfterMapDiffing, removedPins)
        )
    }

    /**
     * Icon priority is selected, then secret deal (only when that feature is on), then visited,
     * then the plain unselected pin.
     */
    private fun getPinIcon(pin: HotelPin): MarkerIcon? {
        val formattedPrice = pin.formattedPrice
        return if (pin.isSelected) {
            pinCache?.generateIcon(markerIconAssets.selectedPinResId, formattedPrice, false)
        } else if (pin.isSecretDeal && FeatureManager.get().Feature_Reveal_Secret_Deals()) {
            pinCache?.generateIcon(markerIconAssets.secretDealPinResId, formattedPrice, false)
        } else if (pin.isVisited) {
            pinCache?.generateIcon(markerIconAssets.visitedPinResId, formattedPrice, false)
        } else {
            pinCache?.generateIcon(markerIconAssets.unselectedPinResId, formattedPrice, false)
        }
    }

    /**
     * Only pins that already have a rendered marker are restyled here; new pins get their look
     * from onBeforeClusterItemRendered.
     */
    private fun updatePinDisplay(pin: HotelPin) {
        val renderer = mapClusterManagerRenderer
        if (renderer != null) {
            val marker = renderer.getMarker(pin)
            if (marker != null) {
                marker.zIndex = getPinZIndex(pin)
                getPinIcon(pin)?.let { marker.setIcon(it) }
                marker.position = pin.getPosition()
            }
        }
    }

    private fun updatePinCache(value: HotelsMapMarkerResources?) {
        val map = this.map ?: return
        // Missing assets register resource ID 0, and the cluster view is sized as a square of the
        // given width and height.
        val clusterSize = value?.clusterWidthHeightPx ?: 0
        val newPinCache = PinIconGenerator(app, map)
        newPinCache.registerPinView(value?.unselectedPinResId ?: 0)
        newPinCache.registerPinView(value?.selectedPinResId ?: 0)
        newPinCache.registerPinView(value?.secretDealPinResId ?: 0)
        newPinCache.registerPinView(value?.visitedPinResId ?: 0)
        newPinCache.registerPinView(value?.clusterResId ?: 0, Rect(0, 0, clusterSize, clusterSize))
        pinCache = newPinCache
    }

    /**
     * Selection changes only after a user drag settles on a fully visible item. scrollToPosition
     * from onHotelSelect never sets userDragging, so a programmatic scroll does not feed back into
     * selection.
     */
    private inner class ResultsScrollListener : RecyclerView.OnScrollListener() {
        private var userDragging = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val position = listLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (userDragging && position != RecyclerView.NO_POSITION) {
                        userDragging = false
                        onSelectedSearchResultChange(position)
                    } else if (listAdapter.itemCount == 0) {
                        userDragging = false
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> userDragging = true
                else -> {}
            }
        }

        private fun onSelectedSearchResultChange(firstVisibleItem: Int) {
            val listAdapter = (listAdapter as ResultsListAdapter)
            // Out-of-range positions return null, and non-hotel items are ignored.
            val dataObject = listAdapter.getDataObjectAt(firstVisibleItem)
            if (dataObject is HotelResult) {
                selectedHotelId.postValue(dataObject.hotelId)
            }
        }
    }

    /**
     * Answers the list delegates' questions from this view model's live state, so each read
     * reflects the current request, currency and filters.
     */
    private inner class HotelSearchInfo : SearchInfoProvider {
        override fun getCurrencyCode(): String? = this@HotelsMapViewModel.currencyCode.value
        override fun getNumNights(): Int = request.value?.dates?.dayCount ?: 0
        override fun getNumRooms(): Int = request.value?.ptc?.roomCount ?: 0

        /**
         * With a location filter, it returns a distance text when the filter is active or sorting
         * is by closest, using a missing distance as 0.0. Without a filter, it returns the city
         * for region or country searches and the neighbourhood otherwise, or null when that text
         * is empty.
         */
        override fun getReferenceLocationText(result: HotelResult?): String? {
            var location: String? = null
            val locationFilter = this@HotelsMapViewModel.locationFilter
            val filterIsClosest = sorting == HotelSortType.CLOSEST

            if (locationFilter != null) {
                if (locationFilter.isActive || filterIsClosest == true) {
                    val formatResId = if (AppSettings.isMetricUnits())
                        R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
                    else
                        R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG
                    val distance = result?.distance ?: 0.0
                    location = getApplication<Application>().getString(formatResId, distance, locationFilter.selectedLocation)
                }
            } else {
                val searchState = searchStore.value
                val locationCategory = searchState?.locationType
                if (locationCategory?.isRegionOrCountry == true) {
                    if (!TextUtils.isEmpty(result?.city)) {
                        location = result?.city
                    }
                } else {
                    if (!TextUtils.isEmpty(result?.neighborhood)) {
                        location = result?.neighborhood
                    }
                }
            }
            return location
        }

        override fun getSearchId(): String? = this@HotelsMapViewModel.searchId
        override fun isStarsProhibited(): Boolean = this@HotelsMapViewModel.isStarsProhibited ?: false
        override fun getPollResponse(): HotelPollResponse? = null

        /**
         * Stars are prohibited if the search or the result prohibits them; when no launch
         * parameters can be built, the tap does nothing.
         */
        override fun onResultClick(result: HotelResult) {
            val details = HotelDetailsLaunchParameters.createIfPossible(
                request.value,
                (this@HotelsMapViewModel.isStarsProhibited ?: false) || result.starsProhibited,
                result,
                this.getSearchId(),
                this@HotelsMapViewModel.sorting,
                null
            )
            details?.let { launchHotelDetails?.invoke(it) }
        }
    }

    // Adapter
    private inner class ResultsListAdapter : DelegatingRecyclerAdapter<Any?>(), HotelListDataSource {
        private val helper: SearchInfoProvider = HotelSearchInfo()

        override fun getDataObjectAt(position: Int): Any? {
            return if (position < 0 || position >= dataObjects.size) null else dataObjects[position]
        }

        /**
         * Scrolls so the selected hotel is visible, and does nothing if it is not in the list.
         */
        fun onHotelSelect(selectedHotelId: String?) {
            val selectedIndex = dataObjects.indexOfFirst { it is HotelResult && it.hotelId == selectedHotelId }
            with(listLayoutManager) {
                if (selectedIndex >= 0) {
                    scrollToPosition(selectedIndex)
                }
            }
        }

        fun onResultsUpdate(accessibleResults: List<HotelResult>?) {
            dataObjects.clear()
            if (accessibleResults != null) {
                // Builds a new list from the cleared one plus the results, replacing the stored
                // list.
                dataObjects = dataObjects + accessibleResults
            }
            // Rebinds the whole list, then scrolls back to the current selection.
            notifyDataSetChanged()
            onHotelSelect(selectedHotelId.value)
        }

        init {
            manager = AdapterDelegateManager<Any?>().apply {
                addDelegate(HotelPinAdapterDelegate(helper, true))
                addDelegate(StayResultsAdapter { _, result: HotelResult, _ ->
                    helper.onResultClick(result)
                })
            }
            dataObjects = ArrayList()
        }
    }

    /**
     * Remembers whether the current move began with a gesture until the camera idles or the move
     * is cancelled; each finally resets the flag even if the handler throws.
     */
    private inner class CameraListener : OnCameraIdleListener, OnCameraMoveCanceledListener, CameraMoveStartedListener {
        private var startedDueToGesture = false

        override fun onCameraIdle() {
            try {
                onCameraUpdateFinish(startedDueToGesture)
            } finally {
                startedDueToGesture = false
            }
        }

        override fun onCameraMoveCanceled() {
            try {
                onCameraUpdateCancel(startedDueToGesture)
            } finally {
                startedDueToGesture = false
            }
        }

        override fun onCameraMoveStarted(reason: CameraMoveReason) {
            startedDueToGesture = (reason == CameraMoveReason.GESTURE)
            onCameraUpdateStart(startedDueToGesture)
        }
    }

    /**
     * Pins are never grouped: shouldRenderAsCluster returns false for every cluster, so each pin
     * is drawn as its own marker.
     */
    private inner class HotelPinClusterRenderer(map: MapFacade) :
        ClusterRenderer<HotelPin>(map) {
        private val largeClusterString = app.getString(R.string.HOTEL_MAP_LARGE_CLUSTER)

        override fun shouldRenderAsCluster(cluster: Cluster<HotelPin>): Boolean {
            return false
        }

        override fun onBeforeClusterRendered(cluster: Cluster<HotelPin>, markerOptions: MapMarkerOptions) {
            val pinCache = pinCache ?: return
            // Sizes above 500 show the large-cluster string; for example, 501 shows that string
            // and 500 shows "500".
            val label = if (cluster.size > LARGE_CLUSTER)
                largeClusterString
            else
                cluster.size.toString()
            val description = app.getString(R.string.HOTELS_MAP_CLUSTER_DESCRIPTION, cluster.size)

            markerOptions.apply {
                zIndex = ZINDEX_CLUSTER
                icon = pinCache.generateIcon(markerIconAssets.clusterResId, label)
                anchorU = ANCHOR_U_CLUSTER
                anchorV = ANCHOR_V_CLUSTER
                snippet = description
            }
        }

        /**
         * Anchored at the bottom centre (0.5, 1.0), so the tip of the pin sits on the hotel's
         * coordinates.
         */
        override fun onBeforeClusterItemRendered(item: HotelPin, markerOptions: MapMarkerOptions) {
            markerOptions.apply {
                zIndex = getPinZIndex(item)
                anchorU = ANCHOR_U_CLUSTER
                anchorV = 1.0f
                icon = getPinIcon(item)
            }
        }
    }

    /**
     * Draws the selected pin above the others, so its price stays visible.
     */
    private fun getPinZIndex(pin: HotelPin) =
        if (pin.isSelected) ZINDEX_SELECTED_FLAG else ZINDEX_FLAG

    companion object {
        private const val EXTRA_MAP_PADDING = "HotelsMapViewModel.EXTRA_MAP_PADDING"

        /**
         * Search-this-area limits: views taller than 1.5 degrees never offer the button, and a
         * result within 0.6 times the smaller view radius of the centre counts as already covered.
         */
        private const val MAXIMUM_HEIGHT_OF_BOUNDING_BOX_FOR_SEARCH_THIS_AREA_IN_DEGREES = 1.5
        private const val MINIMUM_RADIUS_MULTIPLIER_FOR_SEARCH_THIS_AREA = 0.6

        /**
         * Drawing order from top to bottom: clusters, the selected pin, other pins, current
         * location, then hidden flags.
         */
        private const val ZINDEX_CLUSTER = 60.0f
        private const val ZINDEX_SELECTED_FLAG = 50.0f
        private const val ZINDEX_FLAG = 40.0f
        private const val ZINDEX_CURRENT_LOCATION = 20.0f
        private const val ZINDEX_HIDDEN = 10.0f

        private const val ANCHOR_U_HIDDEN = 0.5f
        private const val ANCHOR_V_HIDDEN = 0.5f
        private const val ANCHOR_U_DEBUG = 0.5f
        private const val ANCHOR_V_DEBUG = 0.5f
        private const val ANCHOR_U_CLUSTER = 0.5f
        private const val ANCHOR_V_CLUSTER = 0.5f
        private const val ANCHOR_U_CURRENT_LOCATION = 0.5f
        private const val ANCHOR_V_CURRENT_LOCATION = 0.5f
        /**
         * Marker tags that the click strategies in onMapReady use to tell special markers apart
         * from pins.
         */
        private const val MARKER_TAG_HIDDEN = "HotelsMapViewModel.MARKER_TAG_HIDDEN"
        private const val MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER = "HotelsMapViewModel.MARKER_TAG_DEBUG_VISIBLE_REGION_CENTER"
        private const val MARKER_TAG_CURRENT_LOCATION = "HotelsMapViewModel.MARKER_TAG_CURRENT_LOCATION"

        private const val LARGE_CLUSTER = 500
    }
}
