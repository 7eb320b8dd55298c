/*
 * Drives the front-door carousel of nearby hotels. startSearch asks HotelSearchController for a
 * one-room, two-adult cross-sell search, and cross-sell data arriving from the injected mediator
 * is filtered into nearbySearch. nearbySearch feeds the title, which also uses the
 * current-location flag, and the carousel items. Those items in turn drive section visibility and
 * the dates label. Card taps and the find-more action turn the stored request into a new
 * UIStaysSearchRequest, which is published through one-shot events after a connectivity check.
 * Scrolls and clicks are reported to FrontDoorTracker.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.cart.tracking.hotels.SuggestedHotelsTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.DistinctLiveData
import com.pelratra.android.core.command.DistinctMediatorLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils.rx3LogExceptions
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.hotels.config.CrossSellAndPropertyType
import com.pelratra.android.hotels.config.CrossSellAndPropertyTypeMediator
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelCard
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class NearbyHotelsViewModel(
    app: Application,
    search: CrossSellAndPropertyTypeMediator,
    private val appConfig: ExtendedAppConfig,
    private val hotelSearchController: HotelSearchController,
    private val tracker: FrontDoorTracker,
    private val schedulersProvider: SchedulerProvider,
    private val serversRepository: ServerSelectionStore,
) : ObservableAppViewModel(app), AdapterItem {
    /**
     * Holds the cross-sell search only while it passes onNearbySearchUpdate's checks, and null
     * otherwise. The title and the carousel are both derived from this value, so it is their
     * single source.
     */
    private val nearbySearch: MutableLiveData<HotelSearchData> =
        DistinctMediatorLiveData<HotelSearchData>().apply {
            addSource(search) { uiHotelInfiniteSearchResultData: CrossSellAndPropertyType? ->
                onNearbySearchUpdate(
                    uiHotelInfiniteSearchResultData
                )
            }
        }
    /**
     * Whether the last startSearch was for the device's current location. It starts false, so the
     * near-city titles are used until a search says otherwise.
     */
    private val currentLocation: DistinctLiveData<Boolean> = DistinctLiveData(false)

    /**
     * Each source passes only its own fresh value, and generateTitle's defaults read the other
     * input from its current LiveData value. A change to either one therefore rebuilds the whole
     * title.
     */
    val title: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(nearbySearch) {
            generateTitle(results = it?.allResults)
        }
        addSource(currentLocation) {
            generateTitle(isCurrentLocation = it)
        }
    }

    val navigateToHotelDetailsLiveEvent: OneShotLiveData<StaysSearchRequest> = OneShotLiveData()
    val findMoreHotelsLiveEvent: OneShotLiveData<StaysSearchRequest> = OneShotLiveData()

    val nearbyHotelCarouselItems: LiveData<List<AdapterItem>> =
        MediatorLiveData<List<AdapterItem>>().apply {
            addSource(nearbySearch) {
                onCarouselItemsUpdate(
                    it
                )
            }
        }

    val listSnapHelper: SnapHelper = PagerSnapHelper()

    /**
     * onCarouselItemsUpdate never builds more than three items, so the section shows only when
     * exactly three exist. A null search yields an empty list and hides it.
     */
    val isSectionVisible: LiveData<Boolean> =
        Transformations.map(nearbyHotelCarouselItems) { it.size >= NUMBER_OF_ITEMS_CAROUSEL }
    /**
     * Items come from createItemViewModel, which builds NearbyHotelItemViewModel, a HotelCard, so
     * the cast holds. An empty list gives null dates.
     */
    val formattedDates = Transformations.map(nearbyHotelCarouselItems) {
        (it?.firstOrNull() as HotelCard?)?.formattedDates
    }

    /**
     * Runs on every scroll callback and reports each time the snapped card is not the first, for
     * example when it is snapped at index 1 or 2. While the first card is snapped, or no view is
     * snapped, nothing is tracked.
     */
    val nearbyHotelsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listSnapHelper.findSnapView(recyclerView.layoutManager)?.let {
                if (recyclerView.layoutManager!!.getPosition(it) > 0)
                    tracker.trackNearbyHotelsScrollAction()
            }
        }
    }

    private fun createItemViewModel(
        position: Int,
        hotelResult: HotelResult,
        search: HotelSearchData
    ): AdapterItem {
        // Each card receives the shared search for its tracking fields and calls openHotelDetails
        // when tapped.
        return NearbyHotelItemViewModel(
            position, app, hotelResult, ROOMS_COUNT, search,
            ::openHotelDetails
        )
    }

    /**
     * The defaults let each LiveData source pass only the input that changed. The city comes from
     * the first result and is null when the results are null.
     */
    private fun generateTitle(
        results: List<HotelResult>? = nearbySearch.value?.allResults,
        isCurrentLocation: Boolean = currentLocation.value == true,
    ) {
        val city = results?.let {
            it.first().city
        }
        // true when every one of the top carousel results carries a free cancellation badge
        val isFreeCancellationTopResult = if (appConfig.Feature_Hfd_Free_Cancellation()) {
            !results.isNullOrEmpty() && results.take(NUMBER_OF_ITEMS_CAROUSEL).all { it.badges.any { badge -> badge is FreeCancellationBadge } }
        } else false
        val isFlexibleCancellationLabelRequired = serversRepository.selectedServer.isFlexibleCancellationLabelRequired
        val shouldUseStaysTerm: Boolean = appConfig.Feature_Stay_Renaming()
        (title as MutableLiveData<String>).value = when {
            // Branches go from most to least specific. With all three top results badged, current
            // location true and the server requiring the flexible label, the first branch wins. If
            // only two of the three are badged, the free-cancellation check fails and the plain
            // nearby title is chosen. Feature_Stay_Renaming picks the stays or hotels string, and
            // only the near-city strings take the city.
            isFreeCancellationTopResult && isCurrentLocation && isFlexibleCancellationLabelRequired -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEARBY_TITLE_FLEXIBLE_CANCELLATION
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEARBY_TITLE_FLEXIBLE_CANCELLATION
            )
            isFreeCancellationTopResult && isCurrentLocation -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEARBY_TITLE_FREE_CANCELLATION
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEARBY_TITLE_FREE_CANCELLATION
            )
            isFreeCancellationTopResult && isFlexibleCancellationLabelRequired -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEAR_CITY_TITLE_FLEXIBLE_CANCELLATION
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEAR_CITY_TITLE_FLEXIBLE_CANCELLATION,
                city
            )
            isFreeCancellationTopResult -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEAR_CITY_TITLE_FREE_CANCELLATION
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEAR_CITY_TITLE_FREE_CANCELLATION,
                city
            )
            isCurrentLocation -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEARBY_TITLE
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEARBY_TITLE
            )
            else -> app.getString(
                if (shouldUseStaysTerm) R.string.FRONT_DOOR_NEARBY_STAYS_NEAR_CITY_TITLE
                else R.string.FRONT_DOOR_NEARBY_HOTELS_NEAR_CITY_TITLE,
                city
            )
        }
    }

    /**
     * Matches only searches with exactly 2 adults and 1 room, the guest setup that startSearch
     * sends. A missing request or PTC fails the check.
     */
    private fun isNearbySearchCriteria(
        hotelSearchData: HotelSearchData
    ): Boolean {
        return hotelSearchData.request?.ptc?.adultCount == ADULTS_COUNT &&
            hotelSearchData.request?.ptc?.roomCount == ROOMS_COUNT
    }

    /**
     * Accepts the requested, first-phase-finished and finished states, so partial results can fill
     * the carousel before the search ends. Any other state clears nearbySearch.
     */
    private fun isValidSearch(hotelSearchData: HotelSearchData): Boolean {
        return hotelSearchData.status == HotelSearchState.SEARCH_REQUESTED ||
            hotelSearchData.status == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED ||
            hotelSearchData.status == HotelSearchState.SEARCH_FINISHED
    }

    private fun onCarouselItemsUpdate(
        hotelSearchData: HotelSearchData?,
    ) {
        // Item view models are built on the computation scheduler, and the list is set on the main
        // scheduler, as setValue requires. For example, five results give items for indices 0 to
        // 2. Errors are only logged, which leaves the previous items in place.
        Single.fromSupplier {
            hotelSearchData?.let {
                it.allResults.take(NUMBER_OF_ITEMS_CAROUSEL).mapIndexed { index, it ->
                    createItemViewModel(index, it, hotelSearchData)
                }
            } ?: listOf()
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    (nearbyHotelCarouselItems as MutableLiveData<List<AdapterItem>>).value = it
                },
                rx3LogExceptions()
            )
    }

    private fun onNearbySearchUpdate(accessorySearches: CrossSellAndPropertyType?) {
        // All four checks must hold, or nearbySearch becomes null. For example, a finished search
        // with two results, or one for three adults, is dropped and the carousel empties.
        nearbySearch.value = accessorySearches?.getCrossSell()?.takeIf {
            val validSearch = isValidSearch(it)
            val nearbySearchCriteria = isNearbySearchCriteria(it)
            val hasEnoughResults = it.allResults.size >= NUMBER_OF_ITEMS_CAROUSEL
            val isFeatureEnabled = appConfig.Feature_Nearby_Hotels_HFD()
            validSearch && nearbySearchCriteria && hasEnoughResults && isFeatureEnabled
        }
    }

    // 86 is the data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.front_door_nearby_hotels_promo, 86)

    private fun openHotelDetails(view: View, hotelResult: HotelResult, position: Int) {
        // When offline, a tap shows the dialog and returns before any navigation or click
        // tracking.
        if (deviceIsOffline()) {
            showNoInternetDialogCommand.call()
            return
        }

        // The details request keeps the nearby search's dates and location keys but shows the
        // hotel's name as the location. It resets guests to 1 room and 2 adults and pins the
        // tapped hotel by id. Without a stored search or request nothing is posted, but the click
        // is still tracked below.
        nearbySearch.value?.let { uiHotelListState ->
            uiHotelListState.request?.let { hotelSearchRequest ->
                val staysSearchRequestLocation = StaysSearchRequestLocation(
                    hotelResult.name,
                    null,
                    hotelResult.name,
                    null,
                    hotelSearchRequest.location.entityKey,
                    hotelSearchRequest.location.objectID,
                    hotelSearchRequest.location.timeZoneId,
                    hotelSearchRequest.location.cityName,
                    hotelSearchRequest.location.locationType,
                    hotelSearchRequest.location.locationID,
                    hotelSearchRequest.location.cityIdForBuzz,
                )
                val placeholderSearchRequest = UIStaysSearchRequest(
                    hotelSearchRequest.dates,
                    staysSearchRequestLocation,
                    HotelsPTCData(ROOMS_COUNT, ADULTS_COUNT, CHILDREN_COUNT, emptyList()),
                    pinnedResultId = hotelResult.hotelId,
                )
                navigateToHotelDetailsLiveEvent.postValue(placeholderSearchRequest)
                SuggestedHotelsTracker.logHotelTap()
            }
        }

        tracker.trackNearbyHotelClickAction(position, hotelResult.hotelId)
    }

    fun decorations() = listOf(
        EdgeGapItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
    )

    fun onFindMoreHotelsPressed(): Unit {
        if (deviceIsOffline()) {
            showNoInternetDialogCommand.call()
            return
        }

        // Reuses the stored search's dates and location with the fixed guest counts. Without a
        // stored request, neither the search nor the event happens.
        val request = nearbySearch.value?.request?.let { hotelSearchRequest ->
            UIStaysSearchRequest(
                hotelSearchRequest.dates,
                hotelSearchRequest.location,
                HotelsPTCData(ROOMS_COUNT, ADULTS_COUNT, CHILDREN_COUNT, emptyList()),
            )
        }

        request?.let {
            // The search is started before the event is posted, so observers receive a request the
            // controller has already been given.
            hotelSearchController.startSearch(it, null)
            findMoreHotelsLiveEvent.postValue(it)
        }
    }

    companion object {
        /**
         * ROOMS_COUNT also sets each card's room count. These values must match the guests built
         * in startSearch for isNearbySearchCriteria to accept its results.
         */
        const val ROOMS_COUNT = 1
        private const val ADULTS_COUNT = 2
        private const val CHILDREN_COUNT = 0
        private const val NUMBER_OF_ITEMS_CAROUSEL = 3
    }

    fun snapHelper() = DynamicStyles.getCarouselSnapHelper(context)

    fun startSearch(
        location: StaysSearchRequestLocation,
        dates: HotelSearchRequestDates,
        isCurrentLocation: Boolean
    ) {
        if (appConfig.Feature_Nearby_Hotels_HFD()) {
            // The literals 2 and 0 equal ADULTS_COUNT and CHILDREN_COUNT, which keeps these
            // searches inside isNearbySearchCriteria. The CROSS_SELL target marks the search as
            // cross-sell.
            val searchData = UIStaysSearchRequest(
                dates,
                location,
                HotelsPTCData(ROOMS_COUNT, 2, 0, listOf()),
                target = HotelListingSource.CROSS_SELL
            )
            hotelSearchController.startSearch(searchData, null)
            currentLocation.postValue(isCurrentLocation)
        } else {
            // With the feature off, clearing the search empties the carousel and rebuilds the
            // title with no results. onNearbySearchUpdate checks the same flag, so later data is
            // also dropped.
            nearbySearch.value = null
        }
    }
}
