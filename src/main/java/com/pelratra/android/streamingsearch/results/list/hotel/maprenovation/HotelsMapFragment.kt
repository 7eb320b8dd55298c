/*
 * Shows hotel search results on a map hosted by HotelSearchResultsActivity, choosing between a
 * Naver and a Google map implementation when the fragment is created. onCreate builds the
 * MapFacade and the HotelsMapViewModel and hands the view model callbacks that route back through
 * this fragment to the host activity. onCreateView binds the layout and captures the carousel, and
 * onViewCreated installs the map's child fragment and passes the ready map to the view model.
 * onActivityCreated sets the marker assets and starts observing carousel visibility. Every call to
 * the activity goes through doSomethingOnActivity, which does nothing when the fragment is
 * detached or hosted elsewhere.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.appbase.ui.component.styles.HotelsMapMarkerResources
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.impl.GoogleMapAdapter
import com.pelratra.android.core.map.impl.NaverMapImpl
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.PermissionHelper
import com.pelratra.android.databinding.HotelSearchResultsMapBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.streamingsearch.results.list.common.MapPresentation
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.tracking.PermissionTracker
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker
import io.reactivex.rxjava3.core.Maybe
import org.koin.java.KoinJavaComponent
import org.koin.android.ext.android.getKoin

class HotelsMapFragment : BaseFragment(), MapPresentation {

    companion object {
        /**
         * Tag used in onViewCreated to find and replace an earlier map child fragment, so only one
         * map fragment is ever attached under it.
         */
        private const val MAP_FRAGMENT_TAG: String = "mapFragment"
    }

    /**
     * Each dependency is resolved from Koin on first access and then reused for the fragment's
     * lifetime.
     */
    private val vestigoSearchTracker: SearchPageTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SearchPageTracker>(SearchPageTracker::class, null, null)
    }
    private val permissionsTracker: PermissionTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PermissionTracker>(PermissionTracker::class, null, null)
    }
    private val appConfig: ExtendedAppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExtendedAppConfig>(ExtendedAppConfig::class, null, null)
    }
    private val serversRepository: ServerSelectionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ServerSelectionStore>(ServerSelectionStore::class, null, null)
    }
    private val searchLiveData: HotelSearchLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<HotelSearchLiveData>(HotelSearchLiveData::class, null, null)
    }

    /**
     * vm is assigned in onCreate and carousel in onCreateView, so reading carousel earlier throws
     * UninitializedPropertyAccessException, which queryCarouselHeight guards against.
     */
    private lateinit var vm: HotelsMapViewModel
    private lateinit var carousel: View
    private lateinit var mapFacade: MapFacade

    /**
     * Set true in onStart and onResume, and false once instance state has been saved.
     */
    private var canShowPermissionDialog: Boolean = false

    /**
     * The view is hidden at once, but switching the activity to the list is queued through
     * addPendingAction rather than run directly.
     */
    private fun closeMapView() {
        view?.isVisible = false
        addPendingAction { doSomethingOnActivity { it.showListFragment() } }
    }

    /**
     * Returns null when there is no activity or when casting it to HotelSearchResultsActivity
     * throws; otherwise returns the action's result.
     */
    private fun <T> doSomethingOnActivity(activityAction: (HotelSearchResultsActivity) -> T): T? =
            activity?.let {
                try {
                    ContextUtils.castContextTo(it, HotelSearchResultsActivity::class.java)
                } catch (e: Exception) {
                    null
                }
            }?.let { activityAction(it) }

    private fun kickOffSearchThisArea() {
        doSomethingOnActivity { it.kickOffSearchThisArea() }
    }

    private fun launchHotelDetails(params: HotelDetailsLaunchParameters) {
        doIfOnline {
            vm.hotelWasVisited(params.result.hotelId)
            doSomethingOnActivity {
                it.onResultClicked(
                        params.request,
                        params.isStarsProhibited,
                        params.result,
                        params.searchId,
                        params.sortingOption.sortMapKey,
                        null,
                        params.vestigoTapSource)
            }
            HotelSearchResultsTracker.onMapClick(params.result, params.searchId)
        }
    }

    /**
     * Must be called only while attached to HotelSearchResultsActivity, because a null result from
     * doSomethingOnActivity makes !! throw.
     */
    private fun mapAreaChanged(coordinates: LatLng): Maybe<StaysSearchRequestLocation> =
            doSomethingOnActivity { it.mapAreaChanged(coordinates) }!!

    /**
     * Example: VISIBLE with an unmeasured carousel (height 0) adds a one-shot listener that
     * refreshes after the next layout. GONE, or an already-measured carousel, refreshes
     * immediately. Each unmeasured call adds its own listener.
     */
    private fun refreshButtons(visibility: Int) {
        when {
            visibility != View.GONE &&
                    // if UI element is not created yet, skip for now and wait for the layout listener to kick in.
                    carousel.measuredHeight <= 0 -> carousel.addOnLayoutChangeListener(CarouselLayoutListener())
            else -> doSomethingOnActivity { it.refreshButtons() }
        }
    }

    /**
     * The request is tracked as "location" as soon as it is made, whatever the user answers.
     */
    private fun requestLocationPermissionIfNeeded() {
        PermissionHelper.requestFineLocationPermission(this)
        permissionsTracker.trackPermissionRequested("location")
    }

    private fun requestVisibleRect() {
        doSomethingOnActivity { it.updateMapVisibleRect(this@HotelsMapFragment) }
    }

    private fun setToolbarVisibility(visibility: Int) {
        doSomethingOnActivity { it.setToolbarVisibility(visibility) }
    }

    override fun generateArguments(): Bundle? = vm.generateArguments()

    override fun getButtonsTranslationPixels(resources: Resources): Int? =
            vm.getButtonsTranslationPixels(resources)

    override fun hasOwnMapToggleButton(): Boolean = vm.hasOwnMapToggleButton()

    /**
     * Runs after onCreateView, so carousel is already set when the observer calls refreshButtons.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        vm.markerIconAssets = HotelsMapMarkerResources(context)
        vm.carouselVisibility.observe(viewLifecycleOwner) { refreshButtons(it) }
    }

    override fun onClearFilterRequested() {
        vm.onClearFilterRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Naver is used only if the feature flag, the selected server and the current search (a
        // Korean location) all agree. A null search value falls back to Google.
        val shouldUseNaverMaps = appConfig.Feature_Naver_Maps() &&
                serversRepository.selectedServer.isNaverMapsAllowed &&
                searchLiveData.value?.isKoreanLocation == true
        mapFacade = if (shouldUseNaverMaps) {
            // TODO: should this be a singleton or it's OK to init a new object every time the fragment is created?
            NaverMapImpl()
        } else {
            GoogleMapAdapter()
        }

        // ViewModelProvider(this) keeps the view model across recreation, but the arguments and
        // all callbacks are re-bound on every onCreate, so they point at the current fragment
        // instance.
        vm = ViewModelProvider(this).get(HotelsMapViewModel::class.java).apply {
            readArguments(arguments)
            requestVisibleRect = this@HotelsMapFragment::requestVisibleRect
            closeMap = this@HotelsMapFragment::closeMapView
            requestLocationPermission = this@HotelsMapFragment::requestLocationPermissionIfNeeded
            launchHotelDetails = this@HotelsMapFragment::launchHotelDetails
            listLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mapAreaChanged = this@HotelsMapFragment::mapAreaChanged
            kickOffSearchThisArea = this@HotelsMapFragment::kickOffSearchThisArea
            // Styling runs on the map the view model passes in. The styler is looked up from Koin
            // each time, and the UI is set up without changing zoom.
            applyMapStyling = {
                val mapStyleApplier: MapStyleApplier = KoinJavaComponent.get<MapStyleApplier>(MapStyleApplier::class.java)
                mapStyleApplier.applyDarkOrLightStyle(activity as Context, it)
                it.initMapUIWithoutZoom()
            }
            // Reports 0 until onCreateView has assigned carousel.
            queryCarouselHeight = {
                try {
                    carousel.measuredHeight
                } catch (_: UninitializedPropertyAccessException) {
                    0
                }
            }
        }
    }

    /**
     * The fragment itself is the binding's lifecycle owner. The toolbar is hidden when
     * hotel_map_hide_toolbar is true, and a map view is tracked each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? = HotelSearchResultsMapBinding.inflate(inflater, container, false).apply {
        viewModel = vm
        lifecycleOwner = this@HotelsMapFragment
        carousel = root.findViewById(R.id.list)
    }
            .also { setToolbarVisibility(if (resources.getBoolean(R.bool.hotel_map_hide_toolbar)) View.GONE else View.VISIBLE) }
            .also { vestigoSearchTracker.trackHotelsMapView(vm.searchId) }
            .root

    override fun onLocationFilterSmartySelection(smartyResult: SmartyResultBase) {
        vm.onLocationFilterSmartySelection(smartyResult)
    }

    override fun onResume() {
        super.onResume()
        canShowPermissionDialog = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        canShowPermissionDialog = false
    }

    override fun onStart() {
        super.onStart()
        canShowPermissionDialog = true
    }

    /**
     * Any map fragment left under the tag, for example one restored after recreation, is removed
     * and mapFacade's fragment is added in its place. executePendingTransactions commits this
     * synchronously, so the map fragment is attached before getMap is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.run {
            val fragment = findFragmentByTag(MAP_FRAGMENT_TAG)

            val transaction = childFragmentManager.beginTransaction()
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.add(R.id.map, mapFacade.fragment, MAP_FRAGMENT_TAG)
            transaction.commit()

            executePendingTransactions()
            mapFacade.getMap { vm.onMapReady(it) }
        }
    }

    override fun updateVisibleRect(screenRect: Rect, filtersCardRect: Rect) {
        // Toolbar height falls back to 0 when the root view or toolbar is missing. It is set
        // before updateVisibleRect so the view model uses the current value.
        vm.toolbarHeightInPixels = rootView?.findViewById<R9Toolbar>(R.id.toolbar)?.measuredHeight ?: 0
        vm.updateVisibleRect(screenRect, filtersCardRect)
    }

    /**
     * Waits for the carousel's first layout after refreshButtons found it unmeasured.
     */
    private inner class CarouselLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
                listenedView: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int) {

            // Removes itself first, so each listener refreshes the buttons exactly once.
            listenedView.removeOnLayoutChangeListener(this)
            doSomethingOnActivity { it.refreshButtons() }
        }
    }

}
