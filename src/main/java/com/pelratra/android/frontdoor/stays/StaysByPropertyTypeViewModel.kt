/*
 * Builds a front-door carousel of stay property types. A cross-sell/property-type source is
 * filtered down to a by-property-type search that is in a requested or finished state and was made
 * for 2 adults in 1 room. The view model then maps that search's property-type infos onto
 * server-configured property types to create carousel items, working off the main thread. The
 * items drive section visibility, clicks are tracked and emitted as one-shot events, and
 * startSearch launches a search with the same fixed counts the filter checks.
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
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.BindableItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.hotels.config.CrossSellAndPropertyType
import com.pelratra.android.hotels.config.CrossSellAndPropertyTypeMediator
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StayPropertyTypeInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.serverproperties.StaysPropertyType
import io.reactivex.rxjava3.core.Single

class StaysByPropertyTypeViewModel(
        search: CrossSellAndPropertyTypeMediator,
        private val application: Application,
        private val hotelSearchController: HotelSearchController,
        private val tracker: FrontDoorTracker,
        private val schedulersProvider: SchedulerProvider,
        private val priceFormatter: PriceFormatter,
        private val serversRepository: ServerSelectionStore,
) : BindableItem {

    /**
     * Fixed occupancy used to start the carousel search; the filter re-checks only adults and
     * rooms, not children.
     */
    companion object {
        private const val ADULT_COUNT = 2
        private const val CHILD_COUNT = 0
        private const val ROOM_COUNT = 1
        private val CHILD_AGES = emptyList<String>()
    }

    /**
     * Holds the filtered search, or null when the latest source value fails the state or occupancy
     * checks, which empties the carousel.
     */
    private val searchByPropertyType = MediatorLiveData<HotelSearchData?>()
    val items: LiveData<List<AdapterItem>>
    val sectionVisibility: LiveData<Int>

    val decorations: LiveData<List<RecyclerView.ItemDecoration>> = MutableLiveData<List<RecyclerView.ItemDecoration>>(emptyList())
    val itemClickEvent = OneShotLiveData<Pair<View, StaysPropertyType>>()


    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Counts as scrolled only once the first fully visible item is past index 0, and
            // tracks on every scroll callback while that holds. The cast throws if the
            // RecyclerView does not use a LinearLayoutManager.
            val isScrolled = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0

            if (isScrolled) {
                tracker.trackStaysByPropertyTypeScrollAction()
            }
        }
    }

    /**
     * Wires search, then searchByPropertyType, then items, then sectionVisibility. The items
     * source callback does not set a value itself; generateItems later writes to it, which is why
     * it is cast to MutableLiveData there. A null or empty list hides the section.
     */
    init {
        searchByPropertyType.addSource(search, ::onSearchByPropertyTypeUpdated)
        items = MediatorLiveData<List<AdapterItem>>().apply {
            addSource(searchByPropertyType, ::generateItems)
        }
        sectionVisibility = Transformations.map(items) { items ->
            if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Computes the list on the computation scheduler and publishes it on the main scheduler. Null
     * data or no property-type infos gives an empty list, and errors are only logged, so items
     * keeps its previous value.
     */
    private fun generateItems(searchByPropertyType: HotelSearchData?) {
        Single.fromSupplier {
            when {
                searchByPropertyType == null -> emptyList()
                searchByPropertyType.propertyTypeInfos.isNullOrEmpty() -> emptyList()

                else -> {
                    // A missing currency code reaches the formatter as an empty string. Missing
                    // server property types make every info map to null, so the list comes out
                    // empty.
                    val currencyCode = searchByPropertyType.currencyCode.orEmpty()
                    val allPropertyTypes = serversRepository.selectedServer.staticProperties?.staysPropertyTypes
                            .orEmpty()

                    // Unmatched infos are dropped before numbering, so positions are 1-based over
                    // shown items only: three infos with the middle one unmatched get positions 1
                    // and 2.
                    searchByPropertyType.propertyTypeInfos
                            .mapNotNull { info ->
                                info.toViewModel(allPropertyTypes, currencyCode)
                            }
                            .apply {
                                // Enumerate the items so that we can capture the actual click position in our model
                                forEachIndexed { index, item ->
                                    item.position = index + 1
                                }
                            }
                }
            }
        }.subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { (items as MutableLiveData<List<AdapterItem>>).value = it },
                        Rx3Utils.rx3LogExceptions()
                )
    }

    /**
     * True only for exactly 2 adults and 1 room. A missing request or ptc gives false, because
     * null never equals an Int.
     */
    private fun HotelSearchData.isNearbySearchCriteria(): Boolean {
        return request?.ptc?.adultCount == ADULT_COUNT && request?.ptc?.roomCount == ROOM_COUNT
    }

    /**
     * Any state other than these three clears the carousel.
     */
    private fun HotelSearchData.isValidSearch(): Boolean {
        return status == HotelSearchState.SEARCH_REQUESTED || status == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED || status == HotelSearchState.SEARCH_FINISHED
    }

    /**
     * Runs on each source emission. A null source, null by-property-type data, or data failing
     * either check sets null.
     */
    private fun onSearchByPropertyTypeUpdated(searchByPropertyType: CrossSellAndPropertyType?) {
        this.searchByPropertyType.value = searchByPropertyType?.getByPropertyType()?.takeIf {
            it.isValidSearch() && it.isNearbySearchCriteria()
        }
    }

    /**
     * Takes the first configured type whose filterKey matches the info's propertyType and whose
     * image path is not blank, so the later !! cannot throw. Returns null when nothing matches. A
     * click tracks the position and filterKey, then emits the view with the configured type.
     */
    private fun StayPropertyTypeInfo.toViewModel(allPropertyTypes: List<StaysPropertyType>, currencyCode: String): StaysByPropertyTypeItem? {
        return allPropertyTypes.find { it.filterKey == this.propertyType && !it.imagePath.isNullOrBlank() }?.let {
            StaysByPropertyTypeItem(
                propertyType = it.title,
                price = application.getString(
                        R.string.STAYS_BY_PROPERTY_TYPE_CAROUSEL_ITEM_PRICE,
                        priceFormatter.formatPriceRounded(this.cheapestPrice, currencyCode)),
                imagePath = it.imagePath!!,
                clickAction = { view: View, position: Int ->
                    tracker.trackStaysByPropertyTypeClickAction(position, it.filterKey)
                    itemClickEvent.value = Pair(view, it)
                }
            )
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_stays_by_property_type_promo, 38)

    /**
     * Each bind sets a fresh one-element list holding an edge-gap decoration sized from a
     * dimension resource, rather than appending to the old list.
     */
    override fun onBound(itemView: View, itemPosition: Int) {
        (decorations as MutableLiveData<List<RecyclerView.ItemDecoration>>).value = listOf(
                EdgeGapItemDecoration(itemView.context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
        )
    }

    /**
     * Targets this carousel's listing source, with 2 adults, 1 room and no children.
     */
    fun startSearch(location: StaysSearchRequestLocation, dates: HotelSearchRequestDates) {
        hotelSearchController.startSearch(
                UIStaysSearchRequest(
                        dates = dates,
                        location = location,
                        ptc = HotelsPTCData(ROOM_COUNT, ADULT_COUNT, CHILD_COUNT, CHILD_AGES),
                        target = HotelListingSource.CAROUSEL_BY_PROPERTY_TYPE
                ),
                null
        )
    }
}
