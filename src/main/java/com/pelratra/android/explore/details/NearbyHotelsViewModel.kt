/*
 * Builds a list of up to ten nearby hotel cards for an explore bottom sheet from cross-sell search
 * results. Taps open either the full hotel results screen or one hotel's details screen. cityInfo
 * is a StaysRequestLiveData that is given an action starting a hotel search, and its stored
 * request is what incoming results are checked against. When the injected mediator emits,
 * onSearchUpdate maps matching results to adapter items on the computation scheduler and sets them
 * on hotelItems on the main scheduler, and hotelsVisible follows that list. The pending mapping is
 * disposed when a newer result arrives and in onCleared.
 */
package com.pelratra.android.explore.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.hotels.config.CrossSellAndPropertyType
import com.pelratra.android.hotels.config.CrossSellAndPropertyTypeMediator
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.streamingsearch.service.SearchTimer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

class NearbyHotelsViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Fixed occupancy for the details request built in toStaysDetailsRequest: one adult, one room,
     * no children. MAX_HOTELS caps how many markers are read from each result.
     */
    companion object {
        const val MAX_HOTELS = 10
        const val ADULT_COUNT = 1
        const val ROOM_COUNT = 1
        const val CHILD_COUNT = 0
        internal val CHILD_AGES = emptyList<String>()
    }

    private val search: CrossSellAndPropertyTypeMediator by inject()
    private val hotelSearchController: HotelSearchController by inject()
    private val applicationSettings: AppConfig by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    private val vestigoExploreTracker: ExploreBottomSheetTracker by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    /**
     * Read once from resources and passed unchanged into every card built in toListItem.
     */
    private val cardWidthPercent = app.resources.getInteger(R.integer.nearby_hotels_card_width_percentage)

    /**
     * Chosen once at construction by the renaming flag, so a later change of that flag does not
     * update this text or findMoreButtonText.
     */
    val hotelsTitleText = app.getString(if (appConfig.Feature_Stay_Renaming()) {
        R.string.EXPLORE_CROSS_SELL_STAYS_TITLE
    } else {
        R.string.EXPLORE_CROSS_SELL_HOTELS_TITLE})

    val findMoreButtonText = app.getString(if (appConfig.Feature_Stay_Renaming()) {
        R.string.FRONT_DOOR_NEARBY_HOTELS_FIND_MORE_STAYS
    } else {
        R.string.FRONT_DOOR_NEARBY_HOTELS_FIND_MORE_HOTELS
    })

    /**
     * onSearchUpdate and showHotelOffer cast this back to StaysRequestLiveData to read its
     * request, so it must stay that type.
     */
    val cityInfo: MutableLiveData<CityHotelsInfo> = StaysRequestLiveData(
        requestUpdateAction = { hotelSearchController.startSearch(it, null) },
    )

    /**
     * Declared as LiveData but built as a MediatorLiveData, which the subscriber in onSearchUpdate
     * casts to MutableLiveData to set. As a MediatorLiveData, it receives updates from its source
     * only while it has an active observer.
     */
    val hotelItems: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(search) { onSearchUpdate(it) }
    }

    /**
     * Becomes true once a posted list holds any item. A search with no hotel results posts an
     * empty list, which turns it false.
     */
    val hotelsVisible: LiveData<Boolean> = Transformations.map(hotelItems) { it.isNotEmpty() }

    /**
     * Set on the first scroll state change and never reset, so the scroll event is tracked at most
     * once per view model.
     */
    private var isScrolled: Boolean = false

    /**
     * Holds the mapping of the latest result. Disposing it before starting a new one keeps a
     * slower, stale mapping from overwriting a newer list.
     */
    private var itemsDisposable: Disposable? = null

    val findMoreClickListener = View.OnClickListener { findMoreHotels(it) }

    private fun findMoreHotels(view: View) {
        // Does nothing when there is no city info or when no find-more request can be built. The
        // view's context is then cast to Activity, so the view must be hosted directly in an
        // Activity.
        val request = cityInfo.value?.toFindMoreRequest() ?: return
        hotelSearchController.idleIfNotPerformingInstasearch()
        val activity = view.context as Activity
        val hotelsActivityIntent = Intent(activity, HotelSearchResultsActivity::class.java)
        // The extras are keyed by literal strings, which the receiving activity must read under
        // the same keys.
        hotelsActivityIntent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", request)
        hotelsActivityIntent.putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)
        val transitionBundle = BaseSearchResultsActivity.getSceneTransitionBundle(activity, view)
        vestigoExploreTracker.trackExploreBottomSheetHotelsClickAction(null, null)
        if (activity is ExploreMapActivity) {
            activity.logHotelsSearchForm(request)
        }
        activity.startActivity(hotelsActivityIntent, transitionBundle)
        SearchTimer.markSearchStart()
    }

    private fun onSearchUpdate(accessorySearches: CrossSellAndPropertyType?) {
        // A null update or one without cross-sell data leaves the list unchanged.
        val crossSell = accessorySearches?.getCrossSell()
        val requestLiveData = cityInfo as StaysRequestLiveData
        val request = requestLiveData.request

        // The request is the request that initiated the search. It includes the location and search dates.
        if (request != null && crossSell != null) {
            // Drops results for a location other than the current request, such as a late reply
            // for a previous city, and the list keeps its old value.
            if (crossSell.request?.location == request.location) {
                // Falls back to the app's selected currency when the result carries none.
                val currencyCode: String = crossSell.currencyCode ?: applicationSettings.getSelectedCurrencyCode()
                val isStarsProhibited = crossSell.isStarsProhibited
                val searchId = crossSell.searchId
                val sortingTrackingLabel = crossSell.sort?.trackingLabel
                // Given to every card, so tapping a card calls showHotelOffer with the tapped
                // view, result and position.
                val hotelSelectedCallback = { view: View, hotelResult: HotelResult, position: Int ->
                    showHotelOffer(view, hotelResult, position)
                }

                itemsDisposable?.dispose()
                itemsDisposable = Single.fromCallable {
                    // Takes the first ten markers, then drops the ones that are not hotels, so
                    // fewer than ten cards can result. The index counts the dropped markers too:
                    // for [hotel, ad, hotel], the cards get positions 0 and 2.
                    crossSell.visibleResultsWithAds.take(MAX_HOTELS).mapIndexedNotNull { index, searchMessageMarker ->
                        toListItem(
                            marker = searchMessageMarker,
                            position = index,
                            currencyCode = currencyCode,
                            isStarsProhibited = isStarsProhibited,
                            searchId = searchId,
                            sortingTrackingLabel = sortingTrackingLabel,
                            hotelSelectedCallback = hotelSelectedCallback,
                            req = request,
                            cardWidthPercent = cardWidthPercent
                        )
                    }
                }
                    .map<List<AdapterItem>> { resultList ->
                        // A non-empty list gets a leading header item
                        if (resultList.isEmpty()) resultList
                        else {
                            // Because of the header, an adapter index is one more than the card's
                            // place among the hotel cards.
                            listOf<AdapterItem>(MapHotelSpaceBottomSheet()) + resultList
                        }
                    }
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe({ (hotelItems as MutableLiveData<List<AdapterItem>>).value = it }, Rx3Utils.rx3LogExceptions())
            }
        }
    }

    private fun showHotelOffer(view: View, hotelResult: HotelResult, position: Int) {
        // Reads the current request, which may differ from the one the cards were built with if
        // the city has changed since.
        val request = (cityInfo as StaysRequestLiveData).request ?: return
        val activity = view.context as Activity

        val detailsApiParams = hotelResult.toStaysDetailsRequest(request)

        val intent = HotelResultDetailsActivity.buildIntent(
            activity,
            detailsApiParams,
            vestigoActivityInfoExtractor.extractActivityInfo(activity)
        )

        // A scene transition is used only when the tapped view has a transition name. Otherwise a
        // null bundle is passed and the default animation is used.
        val options = ViewCompat.getTransitionName(view)?.let { transitionName ->
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName)
        }

        if (activity is ExploreMapActivity) {
            activity.logHotelsSearchForm(detailsApiParams)
        }
        activity.startActivity(intent, options?.toBundle())
    }

    /**
     * Returns null for any marker that is not a HotelResult, so mapIndexedNotNull skips it.
     * roomCount is fixed at 1, matching ROOM_COUNT.
     */
    private fun toListItem(
        marker: SearchMessageMarker,
        position: Int,
        currencyCode: String,
        isStarsProhibited: Boolean,
        searchId: String?,
        sortingTrackingLabel: String?,
        hotelSelectedCallback: (View, HotelResult, Int) -> Unit,
        req: StaysSearchRequest,
        cardWidthPercent: Int
    ): MapHotelBottomSheet? = when (marker) {
        is HotelResult -> MapHotelBottomSheet(
            position = position,
            application = getApplication(),
            result = marker,
            roomCount = 1,
            currencyCode = currencyCode,
            isStarsProhibited = isStarsProhibited,
            request = req,
            searchId = searchId,
            sortingTrackingLabel = sortingTrackingLabel,
            cardWidthPercent = cardWidthPercent,
            hotelSelectedCallback = hotelSelectedCallback
        )
        else -> null
    }

    /**
     * Keeps the cross-sell dates and the location type and ID, shows the hotel name as the primary
     * label with the city as the secondary one, and pins the tapped hotel by its id.
     */
    private fun HotelResult.toStaysDetailsRequest(
        crossSellRequest: StaysSearchRequest
    ): StaysSearchRequest {
        return UIStaysSearchRequest(
            dates = crossSellRequest.dates,
            location = StaysSearchRequestLocation(
                displayName = name,
                searchFormPrimary = name,
                searchFormSecondary = crossSellRequest.location.displayName,
                locationType = crossSellRequest.location.locationType,
                locationID = crossSellRequest.location.locationID
            ),
            ptc = HotelsPTCData(adultCount = ADULT_COUNT, roomCount = ROOM_COUNT, childCount = CHILD_COUNT, childAges = CHILD_AGES),
            pinnedResultId = hotelId
        )
    }

    /**
     * A single listener in which any state change, including one to idle, counts as the first
     * scroll.
     */
    val scrollListener: List<RecyclerView.OnScrollListener> = listOf(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!isScrolled) {
                isScrolled = true
                trackOnScroll()
            }
        }
    })

    private fun trackOnScroll() {
        vestigoExploreTracker.trackExploreBottomSheetHotelsScrollAction()
    }

    override fun onCleared() {
        // Stops a pending mapping so its subscriber cannot set hotelItems after the view model is
        // cleared.
        itemsDisposable?.dispose()
        super.onCleared()
    }
}
