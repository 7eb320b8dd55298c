/*
 * Drives a front-door carousel of car-type search results that is bound as a BindableItem. Data
 * flows from the background job's car-type search state into pollResponse and is narrowed to valid
 * results in searchByCarType. From there it is turned into adapter items off the main thread, and
 * those items decide the section's visibility. A change in the server country preference restarts
 * the stored request. startSearch either reuses matching results from that state or starts a new
 * background search, while clicks and scrolls go to the tracker and are published as one-shot
 * events.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.DateRangeFormatter
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.SearchByCarTypeRequest
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.streamingsearch.model.car.CarDateTimesData
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.CarTypeInfo
import com.pelratra.android.streamingsearch.model.car.CarTypeSearchResults
import com.pelratra.android.streamingsearch.service.car.CarSearchState
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

@Suppress("MemberVisibilityCanBePrivate")
class CarTypeCarouselViewModel(
    private val application: Application,
    private val tracker: FrontDoorTracker,
    private val schedulersProvider: SchedulerProvider,
    private val serversRepository: ServerSelectionStore
) : BindableItem {

    /**
     * Observed as a source of pollResponse; each emission runs triggerNewSearch, which restarts
     * the stored request if one exists.
     */
    private val currencyLiveData = KoinJavaComponent.get<ServerCountryPreference>(ServerCountryPreference::class.java)
    /**
     * Obtained from the background job's static accessor; startSearch compares its last
     * carTypeRequest with a new request to decide whether existing results can be reused.
     */
    private val carSearchLiveState = StreamingCarSearchBackgroundJob.getCarTypeLiveState()

    /**
     * Null until startSearch runs, so a country change before the first search starts nothing.
     */
    private var request: SearchByCarTypeRequest? = null
    /**
     * Set by triggerNewSearch and cleared by performSearchIfNeeded before it starts the search.
     */
    private var shouldStartSearch: Boolean = false

    /**
     * Holds only poll responses that pass isValidSearch; any other state becomes null, which
     * empties the carousel downstream. As with any MediatorLiveData, its sources are observed only
     * while it has active observers.
     */
    private val pollResponse: MediatorLiveData<CarPollResponse?> = MediatorLiveData<CarPollResponse?>().apply {
        addSource(currencyLiveData) { triggerNewSearch() }
        addSource(carSearchLiveState) { onSearchStateUpdated(it) }
    }
    /**
     * Repeats the validity check and exposes the response's vehicle-type results, or null.
     */
    private val searchByCarType: MediatorLiveData<CarTypeSearchResults?> = MediatorLiveData<CarTypeSearchResults?>().apply {
        addSource(pollResponse) { onSearchByCarTypeUpdated(it) }
    }

    val carouselTitle = Transformations.map(searchByCarType) {
        searchByCarType.value?.carouselTitle
    }
    val datesRequested = MutableLiveData<CarDateTimesData>()
    val dateTimeText: LiveData<String> = Transformations.map(datesRequested) { getDateTimeText(it) }

    /**
     * Filled asynchronously by generateItems, so it updates one main-thread hop after
     * searchByCarType.
     */
    val items: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(searchByCarType) { generateItems(it) }
    }

    /**
     * Set to GONE when a search starts and back to VISIBLE when getVisibility finds results; it is
     * kept apart from sectionVisibility.
     */
    private val currentVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    /**
     * Recomputed whenever items changes; startSearch also sets it directly when reusing results.
     */
    val sectionVisibility: MutableLiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(items) { getVisibility(it.isNullOrEmpty()) }
    }
    /**
     * Empty until onBound supplies the edge-gap decoration.
     */
    val decorations: LiveData<List<RecyclerView.ItemDecoration>> = MutableLiveData(emptyList())

    /**
     * Reports position -1 with all configured car class types and publishes them all.
     * seeAllClickEvent is declared below, but the lambda reads it only on click, after
     * construction.
     */
    val seeAllOnClickListener = View.OnClickListener { view ->
        val list = getAllCarTypes()
        tracker.trackByCarTypeClickAction(-1, list.toString())
        seeAllClickEvent.value = view to list
    }

    val seeAllClickEvent = OneShotLiveData<Pair<View, List<CarClassType>>>()
    val itemClickEvent = OneShotLiveData<Pair<View, List<CarClassType>>>()

    /**
     * The cast requires a LinearLayoutManager. Tracking fires on every scroll callback while the
     * first fully visible item is past position 0, so one swipe can report several times.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                tracker.trackByCarTypeScrollAction()
            }
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.front_door_by_car_type_promo, 38)
    }

    override fun onBound(itemView: View, itemPosition: Int) {
        // Replaces the whole decoration list on each bind with a single edge-gap decoration sized
        // from the carousel gap dimension.
        val marginPixels = itemView.context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)
        (decorations as MutableLiveData).value = listOf(EdgeGapItemDecoration(marginPixels))
    }

    /**
     * Adds nothing beyond the inherited behaviour.
     */
    override fun onUnbound() {
        super.onUnbound()
    }

    /**
     * Must run on the main thread, since it sets LiveData values directly.
     */
    fun startSearch(pickupLocation: CarSearchLocationParams, dropoffLocation: CarSearchLocationParams, dates: CarDateTimesData) {
        request = SearchByCarTypeRequest.Builder(dates, pickupLocation, dropoffLocation).build()
        datesRequested.value = dates

        // Check the previous search. If it doesn't match, trigger a new search.
        if (hasInfo() && carSearchLiveState.value?.carTypeRequest == request) {
            // Show the existing results if they are valid and the current search matches the previous search.
            sectionVisibility.value = View.VISIBLE
            return
        }
        // Hides the section until getVisibility sees new items.
        currentVisibility.value = View.GONE
        // request was assigned just above, so the non-null assertion holds.
        StreamingCarSearchBackgroundJob.startCarTypeSearch(request!!)
    }

    /**
     * Example: results with counts 5, 0, null and 3, where the last has no imaged car class, keep
     * only the first, which gets position 1. Null or empty results give an empty list, which hides
     * the section.
     */
    private fun generateItems(carTypeSearchResults: CarTypeSearchResults?) {
        // Built on the computation scheduler and delivered on main, because items is set through
        // value; errors are only logged.
        Single.fromSupplier<List<AdapterItem>> {
            carTypeSearchResults?.carTypeResults?.takeIf { it.isNotEmpty() }?.let { vehicles ->
                val allTypes = getAllCarTypes()
                vehicles
                    .filter { (it.estimatedResultCount ?: 0) > 0 }
                    .mapNotNull { toViewModel(it, allTypes) }
                    .apply { forEachIndexed { index, adapterItem -> adapterItem.position = index + 1 } }
            } ?: emptyList()
        }.subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                (items as MutableLiveData).value = it
            }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Empty when the selected server has no static properties, and then every item is dropped.
     */
    private fun getAllCarTypes(): List<CarClassType> {
        return serversRepository.selectedServer.staticProperties?.carClassTypes ?: emptyList()
    }

    /**
     * Shows the section only when the list is non-empty and hasInfo finds both a title and items.
     */
    private fun getVisibility(isListEmpty: Boolean) {
        sectionVisibility.value = when {
            isListEmpty || !hasInfo() -> View.GONE
            else -> {
                currentVisibility.value = View.VISIBLE
                View.VISIBLE
            }
        }
    }

    private fun hasInfo(): Boolean {
        // items.value already holds the new list when this runs from getVisibility, since LiveData
        // stores a value before notifying observers.
        return carouselTitle.value != null && items.value?.isNotEmpty() == true
    }

    private fun isValidSearch(carPollResponse: CarPollResponse): Boolean {
        // Any one of the three flags suffices, so results after the first phase are already shown.
        return carPollResponse.isFirstPhaseComplete || carPollResponse.isSearchComplete || carPollResponse.isSuccessful
    }

    private fun onSearchByCarTypeUpdated(carPollResponse: CarPollResponse?) {
        // Null when the response is null, invalid, or carries no vehicle-type results.
        val validResult = carPollResponse?.vehicleTypeSearchResults?.takeIf {
            carPollResponse.let(this::isValidSearch)
        }
        searchByCarType.value = validResult
    }

    private fun onSearchStateUpdated(carSearchState: CarSearchState?) {
        pollResponse.value = carSearchState?.pollResponse?.takeIf { isValidSearch(it) }
    }

    /**
     * Does nothing until startSearch has stored a request, though the flag is cleared either way.
     */
    private fun performSearchIfNeeded() {
        if (shouldStartSearch) {
            shouldStartSearch = false
            request?.let {
                currentVisibility.value = View.GONE
                StreamingCarSearchBackgroundJob.startCarTypeSearch(it)
            }
        }
    }

    private fun toViewModel(info: CarTypeInfo, allCarTypes: List<CarClassType>): CarTypeResultItem? {
        // Cars without a matching car class type that has an image are ignored.
        val carClassType = allCarTypes.firstOrNull {
            // Matches by filterKey; the first class with a non-blank image wins, which is why the
            // imagePath assertion below holds.
            it.filterKey == info.filterKey && !it.imagePath.isNullOrBlank()
        } ?: return null
        // Price uses displayMinTotalPrice, while the result count falls back to 0 when absent.
        val price = application.getString(R.string.SEARCH_BY_CAR_TYPE_CAROUSEL_ITEM_PRICE, info.displayMinTotalPrice)
        val result = application.getString(R.string.CAR_BY_TYPE_RESULTS, info.estimatedResultCount ?: 0)
        // A click reports the item's position and filter key and publishes a one-element list
        // holding this class.
        return CarTypeResultItem(
            carClassType.title,
            result,
            price,
            carClassType.imagePath!!,
            clickAction = { view, position ->
                tracker.trackByCarTypeClickAction(position, carClassType.filterKey)
                itemClickEvent.value = view to listOf(carClassType)
            })
    }

    private fun triggerNewSearch() {
        // Sets the flag first so that performSearchIfNeeded runs the stored request.
        shouldStartSearch = true
        performSearchIfNeeded()
    }

    private fun getDateTimeText(dates: CarDateTimesData): String {
        // Formats the pickup and drop-off local date-times as one range string.
        return DateRangeFormatter(
            application,
            dates.pickupLocalDateTime,
            dates.dropoffLocalDateTime
        ).formatDatesAndTimes()
    }
}
