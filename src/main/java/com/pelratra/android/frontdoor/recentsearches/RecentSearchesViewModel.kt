/*
 * Supplies the front door's recent-searches section, which loads search history, shows the few
 * entries that match the selected vertical and turns clicks into search requests. update() fills
 * the full items list from the repository, and onVerticalSelected() sets the vertical. A
 * MediatorLiveData joins these two into currentVerticalItems, and the visibility flags are derived
 * from it. Each loaded item carries itemClickListener, which tracks the click and posts a typed
 * request to the matching one-shot command for the view to observe.
 */
package com.pelratra.android.frontdoor.recentsearches

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.components.GridItemDecoration
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.frontdoor.recentsearch.RecentSearchItem
import com.pelratra.android.frontdoor.recentsearch.toRecentSearchItem
import com.pelratra.android.frontdoor.recentsearch2.RecentSearchTracker
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Acts as both the view model and an adapter item, so the whole section can sit inside a parent
 * list.
 */
class RecentSearchesViewModel(
    application: Application,
    private val repository: SearchHistoryRepository,
    private val schedulers: SchedulerProvider,
    private val recentSearchesTracker: RecentSearchTracker,
    private val vestigoCheddarFrontDoorTracker: FrontDoorTracker,
) : BaseViewModel(application), AdapterItem {

    /**
     * Runs at click time, after construction, so it can read currentVertical and the command
     * fields that are declared later. Divergence logging and click tracking run for every item,
     * but a request is built and posted only for the flight, hotel and car subtypes.
     */
    private val itemClickListener: (AccountHistorySearchBase, Int) -> Unit = { recentSearch, index ->
        logInCaseOfDivergence(recentSearch, currentVertical.value!!)
        currentVertical.value?.let {
            vestigoCheddarFrontDoorTracker.trackRecentSearchClickAction(it.trackingName, index, recentSearch.searchId)
        }

        if (recentSearch is AccountHistoryFlightSearch) {
            recentSearchesTracker.onRecentFlightSearchClicked()

            recentSearch.buildFlightSearchRequest().also {
                _recentFlightSearchItemClickedCommand.postValue(it)
            }
        } else if (recentSearch is AccountHistoryHotelSearch) {
            recentSearchesTracker.onRecentHotelSearchClicked()

            recentSearch.buildStaysSearchRequest(null).also {
                _recentHotelSearchItemClickedCommand.postValue(it)
            }
        } else if (recentSearch is AccountHistoryCarSearch) {
            recentSearchesTracker.onRecentCarSearchClicked()

            recentSearch.buildCarSearchRequest().also {
                _recentCarSearchItemClickedCommand.postValue(it)
            }
        }
    }

    private val items: MutableLiveData<List<RecentSearchItem>> = MutableLiveData(listOf())
    private val currentVertical: MutableLiveData<SearchVertical?> = MutableLiveData(null)
    private var searchHistoryDisposable: Disposable? = null

    private fun getListItemPadding(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.gap_zero)
    }

    private fun getNumResults(): Int {
        return if (context.resources.getBoolean(R.bool.portrait_only)) NUM_RESULTS_PHONE else NUM_RESULTS_TABLET
    }

    /**
     * Reports clicks on an item whose type does not match the selected vertical. For example, a
     * hotel search clicked while FLIGHTS is selected calls
     * onRecentHotelSearchInteractionDivergence with the FLIGHTS tracking name. A matching type
     * falls through the when and reports nothing.
     */
    private fun logInCaseOfDivergence(item: AccountHistorySearchBase, selectedVertical: SearchVertical) {
        when {
            item is AccountHistoryFlightSearch && selectedVertical != SearchVertical.FLIGHTS -> {
                recentSearchesTracker.onRecentFlightSearchInteractionDivergence(selectedVertical.trackingName)
            }
            item is AccountHistoryHotelSearch && selectedVertical != SearchVertical.HOTELS -> {
                recentSearchesTracker.onRecentHotelSearchInteractionDivergence(selectedVertical.trackingName)
            }
            item is AccountHistoryCarSearch && selectedVertical != SearchVertical.CARS -> {
                recentSearchesTracker.onRecentCarSearchInteractionDivergence(selectedVertical.trackingName)
            }
        }
    }

    /**
     * Built once at construction from resources: each item gets top padding, and the last item
     * gets extra bottom padding.
     */
    private fun setupListDecorations(): List<RecyclerView.ItemDecoration> {
        return ArrayList<RecyclerView.ItemDecoration>().apply {
            add(
                SpacingItemDecoration(
                    paddingTop = getListItemPadding(),
                    lastItemPaddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_base)
                )
            )
        }
    }

    // Shows only the first few searches that belong to the selected vertical.
    private fun updateCurrentVerticalItems(
        items: List<RecentSearchItem>?,
        currentVertical: SearchVertical?
    ) {
        // Filters before taking, so the limit counts only this vertical's items. With history
        // [flight, hotel, flight, flight] and FLIGHTS selected, the first two flights are kept.
        val filteredItems = items
            ?.filter { it.vertical == currentVertical }
            ?.take(getNumResults())
        // A null source list becomes an empty list, so observers never receive null from this
        // path.
        currentVerticalItems.value = filteredItems.orEmpty()
    }

    /**
     * The mediator recomputes when either source changes, and each source's latest value is read
     * from the other field. items and currentVertical are declared above this line, so they
     * already exist when addSource runs.
     */
    val currentVerticalItems = MediatorLiveData<List<AdapterItem>>().also {
        it.addSource(items) { itemsData -> updateCurrentVerticalItems(itemsData, currentVertical.value) }
        it.addSource(currentVertical) { currentVert -> updateCurrentVerticalItems(items.value, currentVert) }
    }

    val listDecorations: MutableLiveData<List<RecyclerView.ItemDecoration>> = MutableLiveData(setupListDecorations())

    private val _recentFlightSearchItemClickedCommand: OneShotLiveData<StreamingFlightSearchRequest> = OneShotLiveData()
    private val _recentHotelSearchItemClickedCommand: OneShotLiveData<StaysSearchRequest> = OneShotLiveData()
    private val _recentCarSearchItemClickedCommand: OneShotLiveData<StreamingCarSearchRequest> = OneShotLiveData()
    val recentCarSearchItemClickedCommand: OneShotLiveData<StreamingCarSearchRequest>
        get() = _recentCarSearchItemClickedCommand

    val recentFlightSearchItemClickedCommand: OneShotLiveData<StreamingFlightSearchRequest>
        get() = _recentFlightSearchItemClickedCommand

    val recentHotelSearchItemClickedCommand: OneShotLiveData<StaysSearchRequest>
        get() = _recentHotelSearchItemClickedCommand

    val recentSearchSeeAllCommand: OneShotLiveData<Unit> = OneShotLiveData()

    /**
     * Hides the section whenever the filtered list is empty, including after a load error or
     * before any load.
     */
    val viewModelVisibility: LiveData<Boolean> = Transformations.map(currentVerticalItems) { !it.isNullOrEmpty() }
    /**
     * Mirrors viewModelVisibility, so the "see all" control shows exactly when the section does.
     */
    val seeAllVisibility: LiveData<Boolean> = Transformations.map(viewModelVisibility) { it }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.front_door_recent_searches, 86)
    }

    /**
     * Takes its column count from the same integer resource as layoutManager(), so the grid gaps
     * line up with the columns.
     */
    fun gridDecoration(): List<GridItemDecoration> {
        return listOf(
            GridItemDecoration(
                horizontalGap = 0,
                verticalGap = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                columnCount = context.resources.getInteger(R.integer.cheddar_recent_searches_column_count)
            )
        )
    }

    fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(
            context,
            context.resources.getInteger(R.integer.cheddar_recent_searches_column_count)
        )
    }

    fun onSeeAllClicked() {
        recentSearchSeeAllCommand.call()
    }

    /**
     * Uses postValue, so the filtered list updates asynchronously on the main thread rather than
     * in this call.
     */
    fun onVerticalSelected(vertical: SearchVertical) {
        currentVertical.postValue(vertical)
    }

    /**
     * Does nothing while offline, which leaves the previously loaded items in place. Any earlier
     * request is disposed first, so a slower older response cannot overwrite a newer one. Each
     * item gets its index in the full, unfiltered history list.
     */
    fun update() {
        if (isDeviceOnline()) {
            searchHistoryDisposable?.dispose()
            searchHistoryDisposable = repository
                .getSearchHistory(AGE_LIMIT_FOR_SEARCHES)
                .map { searches -> searches.mapIndexed { index, search -> search.toRecentSearchItem(getApplication<Application>(), itemClickListener, index) } }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ items.value = it }) {
                    // On failure the error is logged and the list is cleared, which hides the
                    // section.
                    KayakLogger.crashlytics(it)
                    items.value = listOf()
                }
        }
    }

    /**
     * Disposes the pending history request so that its callback cannot write to items after the
     * view model is cleared.
     */
    override fun onCleared() {
        searchHistoryDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Passed as maxAgeInDays to the repository.
         */
        private const val AGE_LIMIT_FOR_SEARCHES = 30
        /**
         * Both the phone and the tablet limit are 2, so getNumResults() returns 2 in either
         * layout.
         */
        private const val NUM_RESULTS_PHONE = 2
        private const val NUM_RESULTS_TABLET = 2
    }
}
