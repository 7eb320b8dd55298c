/*
 * Shows a guide's places as markers on a Google map alongside a horizontal snapping list, keeping
 * the two in step through GuideMapViewModel. The view model emits events for place updates,
 * boundary changes, navigation, sharing and deletion, and setupObservers routes each one to a
 * method here. List scrolls, marker clicks, menu actions and filter choices flow back to the view
 * model. The map is null until onMapReady, so drawing methods return early before then; onMapReady
 * then asks the view model to load the guide, which starts the event flow. isProgrammaticScroll is
 * shared between the update event and the scroll listener, and drawRoute's polyline is redrawn by
 * every marker update.
 */
package com.pelratra.android.guides.ui.details

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.GuideResources.Colors
import com.pelratra.android.guides.GuideResources.Dimens
import com.pelratra.android.guides.GuideResources.GuideIds
import com.pelratra.android.guides.GuideResources.GuideLayouts
import com.pelratra.android.guides.GuideResources.Integers
import com.pelratra.android.guides.GuideResources.MenuResources
import com.pelratra.android.guides.GuideResources.StyleResources
import com.pelratra.android.guides.GuideResources.Strings
import com.pelratra.android.guides.models.GuidesGeoPoint
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.guides.ui.details.place.EditablePlace
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel
import com.pelratra.android.guides.ui.entries.places.GuidesPlaceActivity
import com.pelratra.android.guides.ui.entries.places.edit.GuidesEditPlaceActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment that also receives the map itself, because onViewCreated passes this to getMapAsync.
 */
class GuideDetailsMapFragment : GuideDetailsBaseFragment(), OnMapReadyCallback {
    /**
     * The view model is supplied by Koin and is also bound into the layout as its model variable.
     */
    private val viewModel: GuideMapViewModel by viewModel()
    /**
     * A cache filled on first use by getGuideKey from the fragment arguments.
     */
    private var guideKey: String? = null

    private lateinit var binding: ViewDataBinding
    /**
     * Null until onMapReady, so updatePlaceEntries and setupMapBoundaries do nothing before the
     * map exists.
     */
    private var map: GoogleMap? = null
    /**
     * Holds the route built by drawRoute. updatePlaceEntries adds it again after every clear, so
     * the route survives marker redraws. It stays an empty PolylineOptions until a non-empty route
     * arrives.
     */
    private var roadTripRoutePolylineOptions = PolylineOptions()
    /**
     * Set when an update event scrolls the list, so the listener ignores the idle position that
     * this scroll ends on.
     */
    private var isProgrammaticScroll = false

    /**
     * This runs after onCreateView, so binding is already initialised here. A change in filter
     * visibility re-pads the map against the current filter and list views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.filterVisibility.observe(viewLifecycleOwner, Observer {
            setupMapBoundaries()
        })

        // An empty route is skipped, which leaves the previously built route options in place.
        viewModel.roadTripRoute.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                drawRoute(it)
            }
        })

        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setVariable(GuideBindingIds.model, viewModel)
        setupObservers()
        setupAppBar()
    }

    /**
     * Makes the toolbar in this fragment's layout the activity's action bar. The cast throws if
     * the host is not an AppCompatActivity.
     */
    private fun setupAppBar() {
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(GuideIds.toolbar))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            GuideLayouts.guides_detail_map_fragment,
            viewGroup,
            false
        )

        return binding.root
    }

    /**
     * Ties each observer to the view lifecycle, so observers are dropped when the view is
     * destroyed and no callback reaches a dead view.
     */
    private fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) {
        liveData.observe(viewLifecycleOwner, observer)
    }

    private fun setupObservers() {
        viewModel.liveEvents.apply {
            observe(openPlaceLiveEvent, Observer {
                openPlace(it)
            })

            observe(openPlacePoiEditLiveEvent, Observer { place ->
                openPlacePoiEdit(place)
            })

            observe(shareGuideLiveEvent, Observer {share(it.title,it.message)})
            observe(deleteGuideLiveEvent, Observer {deleteGuide()})
            observe(closeGuideLiveEvent, Observer{requireActivity().finish()})
            observe(invalidateOptionsMenuLiveEvent, Observer{requireActivity().invalidateOptionsMenu()})

            observe(updateMapLiveEvent, Observer {
                // The list scrolls only for an index inside the adapter's range. With 5 items, 0
                // to 4 scroll, while -1 or 5 skip the scroll but still redraw the markers. A null
                // adapter counts as 0 items, so no scroll happens.
                if(it.currentSelectedIndex >= 0 && it.currentSelectedIndex < requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList).adapter?.itemCount ?: 0){
                    // The scroll listener is detached around the programmatic scroll and
                    // re-attached right after it; the idle position it settles on is not reported back.
                    isProgrammaticScroll = true
                    requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList).removeOnScrollListener(listScrollListener)
                    requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList).smoothScrollToPosition(it.currentSelectedIndex)
                    requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList).addOnScrollListener(listScrollListener)
                }
                // Redraws the markers with this index selected, so the camera zooms onto the
                // matching place.
                updatePlaceEntries(it.entries, it.currentSelectedIndex)
            })

            observe(updatePoiMapLiveEvent, Observer {
                // Does the same marker redraw as the update event, but without moving the list.
                updatePlaceEntries(it.entries, it.currentSelectedIndex)
            })

            observe(setupMapBoundariesLiveEvent, Observer {
                setupMapBoundaries(it)
            })

            observe(openFiltersLiveEvent, Observer {
                openFiltersBottomSheet(it)
            })

            observe(openStayDetailsPageLiveEvent, Observer {
                startHotelDetailsActivity(it)
            })

            observe(openGoogleMapLiveEvent, Observer {
                startGoogleMaps(it)
            })
        }
    }

    /**
     * Redraws every marker with the default SHOW_ALL_MARKERS, so the camera fits them all, and
     * then re-pads the map.
     */
    private fun setupMapBoundaries(placeList : List<EditablePlace>) {
        updatePlaceEntries(placeList)
        setupMapBoundaries()
    }

    /**
     * Editable guides open the place editor. Otherwise the place's detail screen opens by id, and
     * a null item or id does nothing.
     */
    private fun openPlacePoiEdit(placeItem: GuideDetailPlaceItem?) {
        if(viewModel.editable){
            var intent = GuidesEditPlaceActivity.createRoadTripPlaceIntent(requireContext(),placeItem, getGuideKey())
            startActivityForResult(intent, getIntResource(Integers.REQUEST_MAP_PLACE_EDIT))
        } else {
            placeItem?.id?.let{
                openPlace(it)
            }
        }
    }

    private fun openFiltersBottomSheet(poiCategory: PoiFilterType) {
        // When the fragment has no activity, a null fragment manager is passed on.
        GuideMapFilterBottomSheet.show(activity?.supportFragmentManager,poiCategory)
    }

    /**
     * Shares plain text through a chooser. The title serves as both the subject extra and the
     * chooser heading.
     */
    private fun share(title: CharSequence, message: String){
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(shareIntent, title))
    }

    /**
     * Passes a chosen POI filter to the view model, which decides which items remain on the map.
     */
    fun onPoiFilterSelected(filterType: PoiFilterType) {
        viewModel.filterPoiItems(filterType)
    }

    /**
     * Only the positive button reaches the view model; Cancel just dismisses the dialog.
     */
    private fun deleteGuide() {
        AlertDialog.Builder(requireContext())
                .setTitle(Strings.GUIDE_DETAIL_DELETE_TITLE)
                .setMessage(Strings.GUIDE_DETAIL_DELETE_MESSAGE)
                .setPositiveButton(Strings.DELETE) { _, _ ->
                    viewModel.onDeleteGuideConfirmed()
                }
                .setNegativeButton(Strings.CANCEL, null)
                .show()
    }

    private fun openPlace(placeId: String) {
        val context = requireContext()
        // Throws if the view model has no guide key yet.
        val guideKey = viewModel.guideKey!!
        val intent = GuidesPlaceActivity.createIntent(context, guideKey, placeId, viewModel.editable, viewModel.isRoadTrip)
        // Uses the same request code as the editor, so onActivityResult reloads the map after
        // either screen.
        startActivityForResult(intent, getIntResource(Integers.REQUEST_MAP_PLACE_EDIT))
    }

    /**
     * Applies the map style that matches night mode. A false result or a missing style resource is
     * logged to crash reporting instead of being thrown, and the map keeps its default style. The
     * guide load then starts the view model's events.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        try {
            val mapStyle = if (isDarkMode) StyleResources.guides_night_map_style else StyleResources.guides_map_style
            val result = googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), mapStyle))
            if (result != true) {
                KayakLogger.crashlytics(RuntimeException("Loading of Guides Map Style was unsuccessful"))
            }
        } catch (e: Resources.NotFoundException) {
            KayakLogger.crashlytics(e)
        }

        // Without a guide key argument, nothing is loaded.
        getGuideKey()?.let {
            viewModel.onMapReady(it)
        }
    }

    private val isDarkMode: Boolean
        get() {
            // Masks uiMode down to its night bits before comparing them.
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

    /**
     * The anchor at 0.5,1 puts the bottom centre of the icon on the coordinate. Road-trip POIs get
     * z-index 0, so numbered stops and guide places at z-index 1 draw over them.
     */
    private fun createMarkerForPlace(item: EditablePlace, placeNumber: Int): MarkerOptions {
        return MarkerOptions()
                .position(LatLng(item.latitude, item.longitude))
                .title(item.placeName)
                .icon(getMarkerIcon(item, placeNumber))
                .zIndex(if (viewModel.isRoadTrip && item.isPoi) ROAD_TRIP_POI_MARKER_Z_INDEX else GUIDE_PLACE_MARKER_Z_INDEX)
                .anchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the tagged map fragment after recreation instead of adding a duplicate.
        // executePendingTransactions attaches a new one at once, before getMapAsync is called.
        val mapFragment = childFragmentManager
                .findFragmentByTag("mapFragment") as? SupportMapFragment ?: SupportMapFragment().also {
            childFragmentManager.beginTransaction()
                    .add(GuideIds.guideDetailMapContainer, it, "mapFragment")
                    .commit()
            childFragmentManager.executePendingTransactions()
        }

        mapFragment.getMapAsync(this)
        // This listener reports list positions to the view model once scrolling stops.
        requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList).addOnScrollListener(listScrollListener)

        // The snap helper settles the list on the nearest item after a fling.
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(GuideIds.guideDetailMapList))
    }


    // Reads the guide key from the fragment arguments once and caches it.
    private fun getGuideKey() : String? {
        // The arguments are read only while the cache is null. A missing argument leaves the key
        // null, so it is read again on the next call.
        guideKey ?: run {
            this.guideKey = arguments?.getString(ARG_GUIDE_BOOK)
        }
        return this.guideKey
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only results for the request code used by openPlace and openPlacePoiEdit.
        if (requestCode == getIntResource(Integers.REQUEST_MAP_PLACE_EDIT)) {
            // Reloads the guide through onMapReady only for a successful result whose intent
            // carries the boolean extra set to true.
            if (resultCode == AppCompatActivity.RESULT_OK && containsData(data)) {
                getGuideKey()?.let {
                    viewModel.onMapReady(it)
                }
            }
        }
    }


    /**
     * Returns true only when data is non-null and the extra is true; a missing extra defaults to
     * false.
     */
    private fun containsData(data: Intent?): Boolean {
        return data?.getBooleanExtra(GuidesEditPlaceActivity.EXTRA_PLACE_ID, false) == true
                || data?.getBooleanExtra(GuidesEditPlaceActivity.EXTRA_PLACE_ID, false) == true
    }

    /**
     * Share and delete go through the view model, which answers with the share and delete events;
     * other items fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == GuideIds.delete -> { viewModel.onDeleteGuide(); true }
            item.itemId == GuideIds.guideDetailShare -> { viewModel.onShareGuide(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This is the map screen, so the map item is hidden and the list item shown. Edit and delete
     * appear only for editable guides.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuResources.actionbar_guide_detail_menu, menu)
        menu.findItem(GuideIds.guideDetailShare)?.isVisible = true
        menu.findItem(GuideIds.guideDetailMap)?.isVisible = false
        menu.findItem(GuideIds.guideDetailList)?.isVisible = true
        menu.findItem(GuideIds.edit)?.isVisible = viewModel.editable
        menu.findItem(GuideIds.delete)?.isVisible = viewModel.editable
        menu.findItem(GuideIds.customise)?.isVisible = false
        menu.findItem(GuideIds.save)?.isVisible = false
    }


    /**
     * Pads the map so the camera and controls work in the strip between the filter and the list.
     * Top padding is the filter's bottom plus 50 minus the action bar height, and bottom padding
     * is the list height. For example, a filter bottom of 300 and an action bar of 150 give a top
     * padding of 200.
     */
    private fun setupMapBoundaries() {
        val map = map ?: return

        val listRect: Rect = TextViewUtils.generateViewRect(view?.findViewById(GuideIds.guideDetailMapList))
        val filterRect: Rect = TextViewUtils.generateViewRect(view?.findViewById(GuideIds.guideDetailsMapFilter))

        // Without an action bar, its height counts as 0.
        val actionBarHeight = supportActionBar?.height ?: 0

        val boundaryRect = Rect(
                MAP_BOUNDS_HORIZONTAL_PADDING,
                filterRect.bottom + MAP_BOUNDS_HORIZONTAL_PADDING - actionBarHeight,
                listRect.right - MAP_BOUNDS_HORIZONTAL_PADDING,
                listRect.top - actionBarHeight - MAP_BOUNDS_HORIZONTAL_PADDING)

        map.setPadding(0, filterRect.bottom + MAP_BOUNDS_HORIZONTAL_PADDING - actionBarHeight, 0, listRect.height())
    }

    /**
     * Reports the first fully visible item to the view model whenever the list comes to rest.
     */
    private val listScrollListener : RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A user drag takes over from a programmatic scroll, so its idle position is reported.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isProgrammaticScroll = false
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast assumes a LinearLayoutManager. The position can be
                // RecyclerView.NO_POSITION (-1) when no item is fully visible, and it is forwarded
                // unchanged.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The idle state that ends a programmatic scroll is swallowed once, and the flag
                // is reset for the next scroll.
                if (isProgrammaticScroll) {
                    isProgrammaticScroll = false
                    return
                }

                viewModel.onListScrolled(position)
            }

        }
    }

    private fun drawRoute(routeCoordinates: List<GuidesGeoPoint>) {
        roadTripRoutePolylineOptions = PolylineOptions().color(ContextCompat.getColor(requireContext(), Colors.roadTripRoute))
        roadTripRoutePolylineOptions.width(ROAD_TRIP_ROUTE_LINE_WIDTH)
        roadTripRoutePolylineOptions.geodesic(true)
        roadTripRoutePolylineOptions.addAll(routeCoordinates.map{ LatLng(it.lat,it.lon)}.toList())
    }

    /**
     * Outlines a screen rectangle on the map. Its four corners are converted to coordinates
     * through the projection, and the line returns to topLeft to close the shape.
     */
    private fun drawBoundingBoxOnMap(map: GoogleMap, boundaryRect: Rect) {
        val topLeft = map.projection.fromScreenLocation(Point(boundaryRect.left, boundaryRect.top))
        val bottomRight = map.projection.fromScreenLocation(Point(boundaryRect.right, boundaryRect.bottom))
        val topRight = map.projection.fromScreenLocation(Point(boundaryRect.right, boundaryRect.top))
        val bottomLeft = map.projection.fromScreenLocation(Point(boundaryRect.left, boundaryRect.bottom))
        map.addPolyline(PolylineOptions()
                .add(topLeft, bottomLeft, bottomRight, topRight, topLeft)
                .width(2f)
                .color(Color.BLUE))
    }

    /**
     * Road-trip stops get a numbered circle. POIs and guide places get the view model's pin, using
     * the selected variant when the place is selected.
     */
    private fun getMarkerIcon(item: EditablePlace, placeNumber: Int): BitmapDescriptor? {
       return if (viewModel.isRoadTrip && !item.isPoi) {
            createRoadTripPinBitmap(placeNumber, item.isSelected)
        } else {
            viewModel.createGuidePinBitmap(if(item.isSelected){item.mapPinSelected} else{item.mapPin})
        }
    }

    /**
     * Clears the map and rebuilds every marker and the route. With -1, the first place is selected
     * and every place is included in the bounds. With index k, only place k is selected and
     * included. For example, index 1 with 3 places zooms to level 16 on the second place. An
     * out-of-range index, such as 5 with 3 places, selects nothing and leaves the camera where it
     * is.
     */
    private fun updatePlaceEntries(placeList : List<EditablePlace>, currentSelectedItem: Int = SHOW_ALL_MARKERS) {
        val map = map ?: return
        map.clear()
        val builder = LatLngBounds.Builder()
        var hasBounds = false
        placeList.forEachIndexed { i, item ->
            val placeNumber = i + 1 //convert to 1 based number
            item.isSelected = if(currentSelectedItem == -1){i == 0} else{i == currentSelectedItem}
            if (i == currentSelectedItem || currentSelectedItem == SHOW_ALL_MARKERS) {
                // include only the places on screen
                builder.include(LatLng(item.latitude, item.longitude))
                hasBounds = true
            }
            map.addMarker(createMarkerForPlace(item, placeNumber))
            // The map keeps one marker-click listener. It hands the clicked marker to the view
            // model, whose boolean result tells the map whether the click was consumed.
            map.setOnMarkerClickListener { marker ->
                viewModel.onMarkerClicked(marker)
            }
        }

        // LatLngBounds.Builder.build() needs at least one included point, so the camera is only
        // moved when a place was included.
        if (hasBounds && currentSelectedItem >= 0) {
            val bounds = builder.build()
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, SELECTED_MARKER_ZOOM_LVL))
        } else if (hasBounds) {
            // fit all markers on screen
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), BOUNDS_PADDING))
        }

        // Re-adds the route, because clear removed it together with the markers.
        map.addPolyline(roadTripRoutePolylineOptions)
    }

    /**
     * Draws an outer ring, then an inner disc smaller by gap_xxx_small, then the bold number
     * centred on top. Selection swaps the ring, fill and text colours.
     */
    private fun createRoadTripPinBitmap(placeNumber: Int, isSelected: Boolean): BitmapDescriptor {
        val circleDia = getDimensionPixels(Dimens.roadTripCircleSize)
        // Integer division happens before the conversion, so an odd diameter such as 25 gives a
        // radius and centre of 12.
        val centerDia = (circleDia / 2).toFloat()

        val roadTripCircleBitmap = Bitmap.createBitmap(circleDia, circleDia, Bitmap.Config.ARGB_8888)

        val backgroundCircle = Canvas(roadTripCircleBitmap)
        val outerCirclePaint = Paint()
        outerCirclePaint.color = resources.getColor(if(isSelected){Colors.neutral_0}else{Colors.neutral_700})
        backgroundCircle.drawCircle(centerDia, centerDia, centerDia, outerCirclePaint)

        val innerCirclePaint = Paint()
        innerCirclePaint.color = resources.getColor(if(isSelected){Colors.brand_blue}else{Colors.neutral_0})
        backgroundCircle.drawCircle(centerDia, centerDia, centerDia - getDimensionPixels(Dimens.gap_xxx_small), innerCirclePaint)

        val textPaint = TextPaint()
        textPaint.textSize = resources.getDimension(Dimens.font_size_x_small)
        textPaint.color = resources.getColor(if(isSelected){Colors.neutral_0}else{Colors.neutral_700})
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // adjust text position
        val textY = centerDia + (((textPaint.descent() - textPaint.ascent()) / 2) - textPaint.descent())
        backgroundCircle.drawText(placeNumber.toString(), centerDia, textY, textPaint)

        return BitmapDescriptorFactory.fromBitmap(roadTripCircleBitmap)
    }

    companion object {
        const val TAG: String = "com.pelratra.android.guides.detail.GuideDetailsMapFragment"
        private const val ARG_GUIDE_BOOK = "com.pelratra.android.detail.GuideDetailsMapFragment.ARG_GUIDE_BOOK"

        /**
         * Marker index meaning that every place goes into the camera bounds.
         */
        private const val SHOW_ALL_MARKERS = -1

        /**
         * These padding values are raw pixels and are not scaled by screen density.
         */
        private const val MAP_BOUNDS_HORIZONTAL_PADDING = 50
        private const val SELECTED_MARKER_ZOOM_LVL = 16f
        private const val BOUNDS_PADDING = 50

        private const val MARKER_ANCHOR_X = 0.5f
        private const val MARKER_ANCHOR_Y = 1f
        private const val ROAD_TRIP_ROUTE_LINE_WIDTH = 6f
        private const val GUIDE_PLACE_MARKER_Z_INDEX = 1f
        private const val ROAD_TRIP_POI_MARKER_Z_INDEX = 0f


        /**
         * Stores the key in the arguments, so it survives fragment recreation and getGuideKey can
         * read it.
         */
        fun createFragment(guideBook: String): GuideDetailsMapFragment {
            val f = GuideDetailsMapFragment()
            val args = Bundle()
            args.putString(ARG_GUIDE_BOOK, guideBook)
            f.arguments = args
            return f
        }
    }
}
