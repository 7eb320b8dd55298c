/*
 * Drives a guide's map screen. It loads a guide, turns its place entries into numbered map rows,
 * adds route points of interest for road trips, and reports list, map and navigation changes
 * through GuideDetailEvents. Loading is one Rx chain: onGuideFetched builds entries and filter
 * items, then onGuideAndRouteLoaded publishes the route and the first map bounds, then
 * onGuidePoiListLoaded fills routePoiList. The filter, scroll and marker handlers share and
 * rewrite entries, routePoiList, activeFilters and currentSelectedItemIndex, then push the result
 * to adapter and the map events. guideBook must be loaded before applyFilters or onShareGuide
 * runs.
 */
package com.pelratra.android.guides.ui.details.place

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.feedback.GuideDetailLoadErrorSnackbar
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuideCategoryCode
import com.pelratra.android.guides.models.GuidesGeoPoint
import com.pelratra.android.guides.models.RoadTripPoiResponse
import com.pelratra.android.guides.models.RoadTripRoute
import com.pelratra.android.guides.toApiType
import com.pelratra.android.guides.toViewType
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.guides.ui.details.models.toPlaceItem
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Takes the shared GuideDetailEvents so that screens observing it receive this model's navigation,
 * map and snackbar requests; schedulersProvider supplies the io and main schedulers for the Rx
 * chains here.
 */
class GuideMapViewModel(
    app: Application,
    repository: GuidesRepository,
    val liveEvents: GuideDetailEvents,
    private val schedulersProvider: SchedulerProvider
) :
    BaseGuidesViewModel(app, repository) {

    companion object {
        /**
         * Factor applied to a pin's intrinsic size in createGuidePinBitmap; at 1.0 a 48 by 64 pin
         * stays 48 by 64.
         */
        private const val MARKER_SCALE_NORMAL = 1.0f
    }

    /**
     * One chip per distinct place category; it holds the view model so that a click can toggle its
     * category in activeFilters.
     */
    class GuideFilterItem(
        val type: GuidePlaceType,
        private val mapViewModelReference: GuideMapViewModel
    ) : AdapterItem {
        /**
         * Set with postValue, so it reads null until the main thread handles the post, and false
         * after that.
         */
        val selectedState = MutableLiveData<Boolean>().apply { postValue(false) }
        override fun getBindingGenerator(): AdapterItem.BindingGenerator {
            return AdapterItem.BindingGenerator(
                GuideResources.GuideLayouts.guides_detail_map_item_filter,
                GuideBindingIds.model
            )
        }

        /**
         * The view's own selected flag is flipped first and then mirrored into selectedState; the
         * category is passed in its API form, which onFilterItemClicked adds to or removes from
         * activeFilters.
         */
        fun onFilterClicked(view: View) {
            view.isSelected = !view.isSelected
            selectedState.postValue(view.isSelected)
            mapViewModelReference.onFilterItemClicked(type.toApiType())
        }
    }

    var guideKey: String? = null
    /**
     * Category names of the place types to show; when it is empty nothing is filtered, so every
     * place entry is shown.
     */
    private val activeFilters = arrayListOf<String>()
    val guideBookTitle = MutableLiveData<String?>(null)
    /**
     * Index into entries of the highlighted row; it becomes -1 after a route POI marker is
     * clicked, and toggleEntryAt then skips it.
     */
    private var currentSelectedItemIndex = 0
    var editable = false
    val loadingViewVisibility = MutableLiveData<Int>(View.GONE)
    val errorViewVisibility = MutableLiveData<Int>(View.GONE)
    val filterButtonVisible = MutableLiveData<Boolean>(false)
    val filterVisibility = MutableLiveData<Int>(View.VISIBLE)
    val roadTripRoute = MutableLiveData<List<GuidesGeoPoint>>(emptyList())
    /**
     * Normally shows entries, but onMarkerClicked replaces its content with the single clicked
     * route POI until the next update.
     */
    val adapter = ItemAdapter<EditablePlace>()
    val filterAdapter = ItemAdapter<AdapterItem>()
    val entries: MutableList<EditablePlace> = arrayListOf()
    /**
     * Last POI filter chosen; onFilterButtonClicked passes it back so the filter screen can open
     * with it.
     */
    private val currentPoiFilter = MutableLiveData<PoiFilterType>(PoiFilterType.ALL)

    private val guideLatLng = MutableLiveData<Pair<Double, Double>>(Pair(0.0, 0.0))
    private var isGuideBookLoaded = false
    /**
     * Route points of interest from every category, minus those whose coordinates match a guide
     * entry.
     */
    private val routePoiList = ArrayList<EditablePlace>()
    private val disposables = CompositeDisposable()

    /**
     * Uses setValue, so it must run on the main thread; mapAction and viewDealAction post instead.
     */
    private val openPlaceCallback = { placeId: String ->
        liveEvents.openPlaceLiveEvent.value = placeId
    }

    private val openPlacePoiEditCallback = { place: GuideDetailPlaceItem ->
        liveEvents.openPlacePoiEditLiveEvent.value = place
    }

    private val mapAction =
        { latLng: LatLng, address: String, uri: Uri? ->
            liveEvents.openGoogleMapLiveEvent.postValue(
                GuideDetailEvents.GoogleMapEvent(
                    latLng,
                    address,
                    uri
                )
            )
        }

    /**
     * Posts a new event built from the incoming event's place id, name and city id.
     */
    private val viewDealAction = { guideStayEvent: GuideDetailEvents.GuideStayEvent ->
        liveEvents.openStayDetailsPageLiveEvent.postValue(
            GuideDetailEvents.GuideStayEvent(
                guideStayEvent.placeId,
                guideStayEvent.placeName,
                guideStayEvent.cityId
            )
        )
    }

    var isRoadTrip = false
    /**
     * lateinit: applyFilters, getMapItems and onShareGuide throw until onGuideFetched has set it.
     */
    private lateinit var guideBook: Guide

    /**
     * Rebuilds entries from guideBook using the current activeFilters and keeps only PLACE
     * entries. With no filters every place stays; with one category name only that category's
     * places stay, labelled 1, 2, 3 in order.
     */
    private fun applyFilters() {
        entries.clear()
        // Numbering and preselection run across all sections, as in the initial load.
        var position = 0
        guideBook.sections?.forEach { section ->
            section.entries?.filterNotNull()
                ?.filter { it.entryType == GuideBookEntry.EntryType.PLACE }
                ?.filter { activeFilters.isEmpty() || activeFilters.contains(it.placeType?.type!!.name) }
                ?.forEach { item ->
                    entries.add(getMapItems(item, position++))
                }
        }
        adapter.updateItems(entries)
        // Bounds are recomputed from the filtered places plus all route POIs.
        liveEvents.setupMapBoundariesLiveEvent.value = getMapEntries()
    }

    // Guide places first, followed by the route's points of interest
    private fun getMapEntries(poiFilteredList: List<EditablePlace>? = null): List<EditablePlace> {
        // A POI list passed by filterPoiItems replaces routePoiList here, while guide places are
        // always included.
        val poiList = poiFilteredList ?: routePoiList
        return entries.plus(poiList)
    }

    private fun getMapItems(
        guideBookEntry: GuideBookEntry,
        index: Int,
    ): EditablePlace {
        // On road trips, accommodations become stay rows that carry editable, the guide key and
        // the location id for the deal action. Other places become plain rows, preselected when
        // index equals currentSelectedItemIndex. Labels are one-based: index 0 shows "1".
        if (isRoadTrip && guideBookEntry.placeType?.type == GuideCategoryCode.ACCOMMODATION) {
            return PlaceStayMapItem(
                guideBookEntry.toPlaceItem(),
                openPlaceCallback,
                false,
                true,
                (index + 1).toString(),
                editable,
                viewDealAction,
                guideBook.guideKey,
                guideBookEntry,
                guideBook.location.id,
            )
        } else {
            return PlaceMapRow(
                guideBookEntry.toPlaceItem(),
                openPlaceCallback,
                index == currentSelectedItemIndex,
                guideBook.isRoadTrip(),
                (index + 1).toString(),
                openMapAction = mapAction,
                entry = guideBookEntry,
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun loadGuide(guideKey: String, skipNetwork: Boolean) {
        errorViewVisibility.postValue(View.GONE)
        this.guideKey = guideKey
        // For each guide the repository emits, the steps run in order: store the guide and build
        // its rows, fetch the route, then fetch the POIs. Any error not absorbed earlier ends the
        // chain and goes to onGuideBookLoadError with the same key; onCleared disposes the chain.
        disposables.add(repository.getGuideBook(guideKey, skipNetwork)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnNext { onGuideFetched(it) }
            .flatMap { loadRoadTripRoute(it) }
            .doOnNext { onGuideAndRouteLoaded(it) }
            .flatMapMaybe { loadRoadTripPoiList(it) }
            .doOnNext { onGuidePoiListLoaded(it) }
            .ignoreElements()
            .subscribe(Rx3Utils.RX3_DO_NOTHING) { onGuideBookLoadError(guideKey, it) })
    }

    private fun loadRoadTripPoiList(it: RoadTripRoute): Maybe<RoadTripPoiResponse> {
        // With no route coordinates there is nothing to look up, so the Maybe completes empty.
        // onGuidePoiListLoaded is then not called, and routePoiList keeps its previous content.
        return if (it.coordinates.isNotEmpty()) {
            this.repository.getRoadTripPointsOfInterest(it, guideKey)
                .doOnError { Rx3Utils.rx3LogExceptions() }
                .toMaybe()
        } else {
            Maybe.empty()
        }
    }

    private fun loadRoadTripRoute(guide: Guide): Observable<RoadTripRoute> {
        // A failed route fetch is logged and replaced with an empty RoadTripRoute, so a missing
        // route does not stop the guide from showing. Non-road-trip guides get an empty route
        // right away.
        return if (guide.isRoadTrip()) {
            repository.fetchRoadTripRoute(guide.guideKey)
                .onErrorReturn { exception ->
                    KayakLogger.crashlytics(exception)
                    RoadTripRoute()
                }
                .toObservable()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
        } else {
            Observable.just(RoadTripRoute())
        }
    }

    private fun onGuideAndRouteLoaded(roadTripRoute: RoadTripRoute) {
        // Uses setValue, relying on the main scheduler that loadRoadTripRoute observes on.
        this.roadTripRoute.value = roadTripRoute.coordinates
        adapter.updateItems(entries)
        liveEvents.setupMapBoundariesLiveEvent.value = getMapEntries()
        loadingViewVisibility.postValue(View.GONE)
        liveEvents.invalidateOptionsMenuLiveEvent.call()
        // Filters are shown only with at least two categories, since a single chip could not
        // narrow the list.
        filterVisibility.value = if (filterAdapter.itemCount > 1) View.VISIBLE else View.GONE
    }

    private fun onGuideBookLoadError(key: String, throwable: Throwable) {
        loadingViewVisibility.postValue(View.GONE)
        // If no guide has arrived yet, the full error view replaces the screen. Once a guide is
        // shown, a snackbar offers a retry that loads again with skipNetwork set to true.
        if (!isGuideBookLoaded) {
            errorViewVisibility.postValue(View.VISIBLE)
        } else {
            liveEvents.showSnackbarLiveEvent.value = GuideDetailLoadErrorSnackbar(
                context
            ) {
                loadGuide(key, true)
            }
        }
        KayakLogger.crashlytics(throwable)
    }

    private fun onGuideFetched(guideBook: Guide) {
        // isRoadTrip and editable must be set before getMapItems runs below, because it reads both
        // to choose and build stay rows.
        isRoadTrip = guideBook.isRoadTrip()
        isGuideBookLoaded = true
        this.guideBook = guideBook
        guideBookTitle.postValue(guideBook.title)
        editable = guideBook.editPermissions.owner
        filterVisibility.value = View.GONE
        // Flattens all sections so that indices, and with them labels and preselection, run across
        // the whole guide. The !! means a guide without sections or section entries fails the
        // load.
        val placeEntries =
            guideBook.sections!!.flatMap { section ->
                section.entries!!.filterNotNull().filter { it.entryType == GuideBookEntry.EntryType.PLACE }
            }
        entries.clear()
        // A reload clears the filters, matching the new filter items, which start unselected.
        activeFilters.clear()

        val mapItems = placeEntries.mapIndexed { index, guideBookEntry ->
            getMapItems(guideBookEntry, index)
        }
        entries.addAll(mapItems)

        // One filter item per distinct category, in order of first appearance; places of types A,
        // B, A give two items, A and B.
        val distinctEntries = placeEntries.distinctBy { it.placeType?.type }
        val filterItems = distinctEntries.map {
            GuideFilterItem(
                it.placeType?.type!!.toViewType(),
                this
            )
        }
        val geoPoint = guideBook.location.geoPoint
        guideLatLng.postValue(Pair(geoPoint.lat, geoPoint.lon))
        filterAdapter.updateItems(filterItems)
    }

    private fun onGuidePoiListLoaded(it: RoadTripPoiResponse?) {
        routePoiList.clear()
        // A null response or categories map leaves routePoiList empty after the clear above.
        it?.poiCategories?.forEach { entryTypePlaces ->
            // Points of interest already shown as guide places are skipped
            val retainedEntries =
                entryTypePlaces.value.filter { place ->
                    entries.none { entry ->
                        entry.latitude == place.guidesGeoPoint.lat && entry.longitude == place.guidesGeoPoint.lng
                    }
                }
            // Numbering and the preselection check restart for each category, so the first POI of
            // every category is labelled "1".
            val list = retainedEntries.mapIndexed { index, it ->
                PlaceMapRow(
                    it.toPlaceItem(),
                    openPlaceCallback,
                    index == currentSelectedItemIndex,
                    guideBook.isRoadTrip(),
                    (index + 1).toString(),
                    true,
                    openPlacePoiEditCallback,
                    openMapAction = mapAction,
                    poiCategory = entryTypePlaces.key,
                    roadTripPoi = it,
                    onViewDealClickedAction = viewDealAction,
                    locationId = guideBook.location.id
                )
            }
            // POIs from every category are collected into this list.
            routePoiList.addAll(list)
        }
        // The POI filter button is shown only when there are at least two route POIs in total.
        filterButtonVisible.value = routePoiList.size > 1
        liveEvents.setupMapBoundariesLiveEvent.value = getMapEntries()
    }

    /**
     * Renders a drawable resource into an ARGB_8888 bitmap of its intrinsic size for use as a
     * marker icon. The drawable must exist and report a positive width and height, or the !! or
     * Bitmap.createBitmap fails.
     */
    fun createGuidePinBitmap(id: Int): BitmapDescriptor {
        val context = app.applicationContext
        val drawable: Drawable = AppCompatResources.getDrawable(context, id)!!
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(
            Bitmap.createScaledBitmap(
                bitmap,
                (drawable.intrinsicWidth * MARKER_SCALE_NORMAL).toInt(),
                (drawable.intrinsicHeight * MARKER_SCALE_NORMAL).toInt(),
                false
            )
        )
    }

    fun filterPoiItems(filterType: PoiFilterType) {
        // postValue is asynchronous, so onFilterButtonClicked sees the new filter only after the
        // main thread handles the post.
        currentPoiFilter.postValue(filterType)
        // ALL keeps every route POI; in both cases getMapEntries adds the guide places back.
        val items = if (filterType == PoiFilterType.ALL) {
            routePoiList
        } else {
            // POIs are matched by category name, so the enum names of PoiFilterType and the POI
            // category must line up.
            routePoiList.filter { it.poiCategory?.name == filterType.name }
        }
        liveEvents.setupMapBoundariesLiveEvent.value = getMapEntries(items)
    }

    fun onDeleteGuide() {
        liveEvents.deleteGuideLiveEvent.call()
    }

    fun onDeleteGuideConfirmed() {
        // Does nothing until a guide key is set; on success the screen is asked to close.
        guideKey?.let {
            repository.deleteGuideBook(it)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        liveEvents.closeGuideLiveEvent.call()
                    },
                    { error ->
                        KayakLogger.crashlytics(error)
                        errorViewVisibility.postValue(View.GONE)
                    }
                )
        }
    }

    fun onFilterButtonClicked() {
        liveEvents.openFiltersLiveEvent.postValue(currentPoiFilter.value)
    }

    fun onFilterItemClicked(type: GuideCategoryCode) {
        // Toggles the category, so a second click on the same chip removes it. Removing the last
        // one brings back the full list.
        if (activeFilters.contains(type.name)) {
            activeFilters.remove(type.name)
        } else {
            activeFilters.add(type.name)
        }
        applyFilters()
    }

    fun onListScrolled(selectedItemPosition: Int) {
        // Positions outside entries are ignored. Selection moves by toggling the old row and the
        // new row. If the position equals the current index, both toggles hit the same row and
        // cancel out, and no map update is sent.
        if (selectedItemPosition in 0 until entries.size) {

            //deselect previous items
            toggleEntryAt(currentSelectedItemIndex)
            //select new item
            toggleEntryAt(selectedItemPosition)
            adapter.updateItems(entries)

            if (selectedItemPosition != currentSelectedItemIndex) {
                currentSelectedItemIndex = selectedItemPosition
                liveEvents.updateMapLiveEvent.value = GuideDetailEvents.UpdateMapWithPlacesEvent(
                    getMapEntries(),
                    currentSelectedItemIndex
                )
            }
        }
    }

    /** Swaps in a toggled copy of the row at index; an index outside the list is skipped. */
    private fun toggleEntryAt(index: Int) {
        if (index in entries.indices) entries[index] = entries[index].toggleSelected()
    }

    /**
     * Loading starts only once the map exists, with skipNetwork true; retryLoadingGuide loads with
     * false.
     */
    fun onMapReady(guideKey: String) {
        loadingViewVisibility.postValue(View.VISIBLE)
        loadGuide(guideKey, true)
    }

    fun onMarkerClicked(marker: Marker): Boolean {
        // Markers are matched to rows by title equal to place name, so places that share a name
        // resolve to the first one.
        val entryPosition = entries.indexOfFirst { it.placeName == marker.title }

        // A title not found in entries is treated as a route POI. The selected guide row is
        // deselected and the index set to -1; the list then shows only that POI with its selected
        // pin. The map event carries the POI's index in the combined list: with 5 entries, the
        // third POI gives 7, or -1 if nothing matches.
        if (entryPosition < 0) {
            toggleEntryAt(currentSelectedItemIndex)
            currentSelectedItemIndex = -1
            val item = routePoiList.firstOrNull { it.placeName == marker.title }
            val index = getMapEntries().indexOfFirst {
                it.placeName == marker.title
            }
            item?.also {
                adapter.updateItems(listOf(it))
            }
            marker.setIcon(
                if (item == null) null else createGuidePinBitmap(
                    item.mapPinSelected
                )
            )
            liveEvents.updatePoiMapLiveEvent.value = GuideDetailEvents.UpdateMapWithPlacesEvent(
                getMapEntries(),
                index
            )
        } else {
            onListScrolled(entryPosition)
        }
        return true
    }

    fun onShareGuide() {
        // The title uses the guide title; the message combines the brand name and the share URL.
        val shareUrl = guideBook.shareUrl
        val guideBookShareTitle = app.getString(
            GuideResources.Strings.GUIDE_DETAIL_SHARE_TITLE,
            guideBook.title
        )
        val brandName = app.getString(GuideResources.Strings.BRAND_NAME)
        val shareMessage = app.getString(
            GuideResources.Strings.GUIDE_DETAIL_SHARE_MESSAGE,
            brandName,
            shareUrl
        )
        liveEvents.shareGuideLiveEvent.value = GuideDetailEvents.ShareGuideEvent(
            guideBookShareTitle,
            shareMessage
        )
    }

    fun retryLoadingGuide() {
        // Retries only when an earlier load has set a key, and this time skipNetwork is false.
        guideKey?.let {
            loadingViewVisibility.postValue(View.VISIBLE)
            loadGuide(it, false)
        }
    }

    override fun onCleared() {
        // Disposes the load chain so that its callbacks no longer reach this model after it is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
