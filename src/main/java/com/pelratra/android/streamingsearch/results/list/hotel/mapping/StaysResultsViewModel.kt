/*
 * Turns the shared hotel search LiveData into the state a stays results screen binds to: list
 * items, list, empty view and shimmer visibility, swipe-refresh state, empty-state texts and item
 * decorations. Every derived stream starts from `search`, and several combine it with the derived
 * `listVisible` through MediatorLiveData. Items are built by the mapper on the computation
 * scheduler and delivered on main, with each new search emission dropping the previous mapping
 * subscription. The click callbacks handed to the mapper route back into this view model, whose
 * handlers reach the host by casting the clicked view's context. Mapping subscriptions live in an
 * injected CompositeDisposable that is disposed in onCleared.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.app.Application
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.adapter.SpacingItemDecoration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.component.EmptyExplanation
import com.pelratra.android.appbase.ui.component.ExplanationData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.FlavorChecker
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.StayResultWithPosition
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.hotel.HotelResultSaveHandler
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealSaver
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel
import com.pelratra.android.streamingsearch.service.hotel.HotelSearchTracker
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker
import com.pelratra.android.tracking.analytics2.SearchResultTracker
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.web.WebViewActivity
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Public state fields are typed as read-only LiveData but are created as MediatorLiveData or
 * MutableLiveData, so the private update methods cast them back to MutableLiveData to write into
 * them.
 */
class StaysResultsViewModel(app: Application) : BaseViewModel(app) {

    private val hotelSearchController: HotelSearchController by inject()
    private val schedulersProvider: SchedulerProvider by inject()
    /**
     * Holds the item mapping subscriptions and is disposed in onCleared; the badge lookups in
     * toggleSavedItemBadge and onStaySaveError are not added to it.
     */
    private val compositeDisposable: CompositeDisposable by inject()
    private val mapper: HotelResultsMapper by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val buildConfigHelper: FlavorChecker by inject()
    private val hotelSearchDebuggerTracker: HotelSearchTracker by inject()
    private val applicationSettings: AppConfig by inject()
    private val adapter: StaysResultsAdapter = StaysResultsAdapter()
    /**
     * Subscription of the most recent item mapping, kept so the next search emission can remove it
     * from compositeDisposable before starting a new one.
     */
    private var mappingDisposable: Disposable? = null
    /**
     * Single-entry color array, resolved once at construction from the brand primary color.
     */
    private val swipeRefreshColors: IntArray = intArrayOf(ContextCompat.getColor(app, R.color.brand_primary))
    val staysSortSelectionViewModel: SortBarViewModel by inject()

    val search: HotelSearchLiveData by inject()

    /**
     * Written asynchronously once mapping finishes, and set to an empty list when the search is
     * null or mapping fails.
     */
    val items: LiveData<List<AdapterItem>>

    /**
     * Written only for non-null search emissions, so a null emission leaves the previous value in
     * place.
     */
    val refreshing: LiveData<Boolean>

    /**
     * Not observed directly by the UI; it becomes active through the mappings and mediators that
     * use it as a source.
     */
    private val listVisible: LiveData<Boolean>

    private val swipeRefreshListener: SwipeRefreshLayout.OnRefreshListener

    val swipeEnabled: LiveData<Boolean>

    val listVisibility: LiveData<Int>

    val emptyViewVisibility: LiveData<Int>

    val emptyViewModel: LiveData<ExplanationData?>

    val shimmerLoadingVisibility: LiveData<Int>

    val emptyViewTitleSubtitle: LiveData<Pair<String, String?>>

    /**
     * Always the first entry of listItemDecorations, whatever branch sets it.
     */
    private val phoenixItemDecoration = SpacingItemDecoration(app)

    val listItemDecorations: LiveData<List<RecyclerView.ItemDecoration>>

    init {
        // Assigned in init because the field is a val with no initializer; as an inner class the
        // handler reaches hotelSearchController.
        swipeRefreshListener = SwipeRefreshHandler()

        refreshing = MediatorLiveData<Boolean>().apply {
            addSource(search) {
                onSearchRefreshingUpdated(it)
            }
        }

        items = MediatorLiveData<List<AdapterItem>>().apply {
            addSource(search) { onItemsUpdated(it) }
        }

        // Transformations.map only computes while observed, so before the first computation
        // listVisible.value is null and the mediators below have to tolerate that.
        listVisible = Transformations.map(search) { onListVisibleUpdated(it) }

        // Whichever source emits, the other is read by its current value, which may still be null;
        // onSwipeEnabledUpdated then yields false.
        swipeEnabled = MediatorLiveData<Boolean>().apply {
            addSource(search) {
                onSwipeEnabledUpdated(it, listVisible.value)
            }
            addSource(listVisible) {
                onSwipeEnabledUpdated(search.value, it)
            }
        }

        listVisibility = Transformations.map(listVisible) { listVisible ->
            if (listVisible) View.VISIBLE else View.GONE
        }

        emptyViewVisibility = Transformations.map(listVisible) {
            if (it) View.GONE else View.VISIBLE
        }

        // A new explanation is built on each false emission, with its button routed to
        // onEmptyViewClicked, which branches on the same filter condition as the empty-view text.
        emptyViewModel = Transformations.map(listVisible) {
            if (it) {
                null
            } else {
                EmptyExplanation(
                    title = getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE),
                    subtitle = getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE),
                    action = Pair(
                        getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE),
                        View.OnClickListener { v -> onEmptyViewClicked(v) }
                    )
                )
            }
        }

        // Shimmer shows only while the feature flag is on and there are neither priced results nor
        // a completed search; for example, flag on with no prices yet and search still running
        // gives VISIBLE, and it turns GONE as soon as either condition becomes true.
        shimmerLoadingVisibility = Transformations.map(search) {
            if (it.isThereResultsWithPricesOrSearchComplete || !appConfig.Feature_Shimmer_Loading_RP()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Combines both sources like swipeEnabled, reading the other source's current value on
        // each emission.
        emptyViewTitleSubtitle = MediatorLiveData<Pair<String, String?>>().apply {
            addSource(search) {
                onEmptyViewTitleSubtitleUpdated(it, listVisible.value)
            }
            addSource(listVisible) {
                onEmptyViewTitleSubtitleUpdated(search.value, it)
            }
        }

        // Starts with only the spacing decoration; onItemsUpdated may append a title decoration
        // after each successful mapping.
        listItemDecorations = MutableLiveData(listOf(phoenixItemDecoration))
    }

    /**
     * Text is produced only when listVisible is explicitly false and a search exists; a null
     * listVisible (not yet computed) is treated like a visible list and gives an empty title with
     * no action. Feature_Stay_Renaming, read from Koin on each call, picks the stays-specific
     * wording.
     */
    private fun onEmptyViewTitleSubtitleUpdated(search: HotelSearchData?, listVisible: Boolean?) {
        (emptyViewTitleSubtitle as MutableLiveData<Pair<String, String?>>).value = if (listVisible == false && search != null) {
            // Distinguishes results hidden by filters, which gets a show-all action, from a search
            // with no results, which gets a change-search action.
            if (search.isFiltersHideAllResults) {
                val title = getString(if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.KNOW_RESULTS_MESSAGE_ALL_STAYS_FILTERED else R.string.KNOW_RESULTS_MESSAGE_ALL_FILTERED)
                val actionLabel = getString(if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.KNOW_RESULTS_MESSAGE_SHOW_ALL_STAYS else R.string.KNOW_RESULTS_MESSAGE_SHOW_ALL)
                title to actionLabel
            } else {
                val title = getString(if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.KNOW_RESULTS_MESSAGE_NO_STAYS else R.string.KNOW_RESULTS_MESSAGE_NO_RESULTS)
                val actionLabel = getString(R.string.KNOW_RESULTS_MESSAGE_CHANGE_SEARCH)
                title to actionLabel
            }
        } else {
            "" to null
        }
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so a mapping
     * finishing after this point is not delivered.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun getAdapter(): StaysResultsAdapter = adapter

    fun setAdapterLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        adapter.lifecycleOwner = lifecycleOwner
    }

    fun getSwipeRefreshColors(): IntArray = swipeRefreshColors

    fun getSwipeRefreshListener(): SwipeRefreshLayout.OnRefreshListener = swipeRefreshListener

    /**
     * Scans from the first completely visible position to the last visible one and returns the
     * result of the first StayListItemViewModel found, skipping other item types. Example: first
     * completely visible 2, last visible 5, position 2 a banner and 3 a stay, gives position 3's
     * result. Returns null when the adapter is detached, no item is fully visible, or the range
     * holds no stay item.
     */
    fun getFirstVisibleItem(): HotelResult? {
        val layoutManager = adapter.recyclerView?.layoutManager as LinearLayoutManager?
        layoutManager?.let { manager ->
            val firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = manager.findLastVisibleItemPosition()
            if (firstVisibleItem != RecyclerView.NO_POSITION &&
                    lastVisibleItem != RecyclerView.NO_POSITION &&
                    firstVisibleItem <= lastVisibleItem && lastVisibleItem < adapter.itemCount) {
                for (i in firstVisibleItem..lastVisibleItem) {
                    if (i >= adapter.itemCount) {
                        break
                    }
                    // Indexes the adapter directly, so the positions must refer to the same list
                    // that the adapter currently holds.
                    val staysItem = adapter.getItem(i)
                    if (staysItem is StayListItemViewModel) {
                        return staysItem.result
                    }
                }
            }
        }

        return null
    }

    /**
     * Each non-null emission starts a fresh mapping whose result replaces items and
     * listItemDecorations; a null emission clears both synchronously.
     */
    private fun onItemsUpdated(search: HotelSearchData?) {
        // A mapping still running for an earlier emission is dropped.
        mappingDisposable?.let { compositeDisposable.remove(it) }
        if (search != null) {
            // Fires on every emission that is complete with no results, not only on the first one.
            if (search.isSearchComplete && search.isAllResultsEmpty) {
                SearchResultTracker.onNoResults()
            }

            // Mapping runs on the computation scheduler, and the results are written on main. Each
            // emission replaces the previous mapping subscription in compositeDisposable.
            val mapperSingle = Single.fromCallable {
                // The mapper receives four callbacks, for a result tap, a CTA tap, a save (price
                // alert) tap and a reveal-deal tap; the reveal-deal callback ignores its fourth
                // argument.
                mapper.map(search, { view, result, rawItemPosition, vestigoItemPosition, vestigoTapSource ->
                    onResultClick(view, result, rawItemPosition, vestigoItemPosition, vestigoTapSource)
                }, { view, result, rawItemPosition, vestigoItemPosition ->
                    // HotelsCombined handles CTA clicks with a redirect to the cheapest provider
                    if (buildConfigHelper.isHotelscombined) {
                        onHCCTAResultClick(view, result, rawItemPosition, vestigoItemPosition)
                    } else {
                        onResultClick(view, result, rawItemPosition, vestigoItemPosition, VestigoStayResultDetailsTapSource.CTA)
                    }
                }, { view, result, rawItemPosition ->
                    onPriceAlertClick(view, result, rawItemPosition)
                }, { view, result, rawItemPosition, _ ->
                    onRevealDealClick(view, result, rawItemPosition)
                })
            }.subscribeOn(schedulersProvider.computation()).observeOn(schedulersProvider.main())

            // Decorations are set together with items so the title decoration matches the newly
            // mapped list; with Feature_Highlight_Searched_Result on, it adds a title decoration
            // built from this emission's sort and searched hotel id.
            mappingDisposable = mapperSingle.subscribe({ newItemsList ->
                (items as MutableLiveData<List<AdapterItem>>).value = newItemsList
                (listItemDecorations as MutableLiveData<List<RecyclerView.ItemDecoration>>).value = if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Highlight_Searched_Result()) {
                    listOf(phoenixItemDecoration, getOtherStaysTitleDecoration(search))
                } else {
                    listOf(phoenixItemDecoration)
                }
            }) { throwable ->
                (items as MutableLiveData<List<AdapterItem>>).value = listOf()
                (listItemDecorations as MutableLiveData<List<RecyclerView.ItemDecoration>>).value = listOf(phoenixItemDecoration)
                // A failed mapping leaves an empty list and only the base decoration rather than
                // stale items.
                KayakLogger.crashlytics(throwable)
            }.also { compositeDisposable.add(it) }
        }

        if (search == null) {
            (items as MutableLiveData<List<AdapterItem>>).value = listOf()
            (listItemDecorations as MutableLiveData<List<RecyclerView.ItemDecoration>>).value = listOf(phoenixItemDecoration)
        }
    }

    /**
     * Example: safe poll response present and search still running gives true even with no results
     * yet; complete with all results empty gives false; no safe poll response gives false.
     */
    private fun onListVisibleUpdated(search: HotelSearchData?): Boolean {
        return search != null &&
                search.isSafePollResponseAvailable &&
                (!search.isSearchComplete || !search.isAllResultsEmpty)
    }

    /**
     * Shows the spinner only for refresh updates that have not yet reached SEARCH_FINISHED.
     */
    private fun onSearchRefreshingUpdated(search: HotelSearchData?) {
        if (search != null) {
            (refreshing as MutableLiveData<Boolean>).value = search.isRefreshUpdate &&
                    search.status != HotelSearchState.SEARCH_FINISHED
        }
    }

    /**
     * Pull-to-refresh is offered only for a visible list of a completed search that has a safe
     * poll response, so it stays off while results are still streaming.
     */
    private fun onSwipeEnabledUpdated(search: HotelSearchData?, listVisible: Boolean?) {
        (swipeEnabled as MutableLiveData<Boolean>).value = if (search != null && listVisible != null) {
            listVisible && search.isSearchComplete && search.isSafePollResponseAvailable
        } else {
            false
        }
    }

    private fun getOtherStaysTitleDecoration(search: HotelSearchData?): OtherStaysTitleDecoration {
        return OtherStaysTitleDecoration(search?.sort, getSearchedHotelId(search))
    }

    /**
     * For a STAY-type location the location id is cast to StaysSearchRequestLocationIDSimple and
     * its id is used; otherwise, or when that id is null, the request's pinnedResultId is
     * returned. A null search or request gives null.
     */
    private fun getSearchedHotelId(search: HotelSearchData?): String? {
        if (search != null) {
            val hotelRequest = search.request
            if (hotelRequest != null) {
                val locationId = hotelRequest.location.locationID
                val staysSearchRequestLocationId = (if (hotelRequest.location.locationType == SearchLocationType.STAY) locationId else null) as StaysSearchRequestLocationIDSimple?
                return staysSearchRequestLocationId?.id ?: hotelRequest.pinnedResultId
            }
        }

        return null
    }

    /**
     * Does nothing unless both Feature_Watchlist and Feature_SaveForLater_RP are on and the host
     * context implements HotelResultSaveHandler.
     */
    private fun onPriceAlertClick(view: View, result: HotelResult, itemPosition: Int?) {
        if (appConfig.Feature_Watchlist() && appConfig.Feature_SaveForLater_RP()) {
            val searchId = search.value?.searchId!!
            ContextUtils.castContextTo(view.context, HotelResultSaveHandler::class.java)?.onSaveClicked(searchId, result, itemPosition)
        }
    }

    /**
     * Acts only when the host is a BaseDrawerActivity: it opens login with the private-deals
     * source and, if the host is also a SecretDealSaver, stores the result with its raw position.
     */
    private fun onRevealDealClick(view: View, result: HotelResult, rawItemPosition: Int) {
        ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let { context ->
            LoginSignupActivity.showLoginSignup(context, LoginSource.HOTEL_PRIVATE_DEALS)
            ContextUtils.castContextTo(view.context, SecretDealSaver::class.java)?.saveStaysResultWithSecretDeal(StayResultWithPosition(result, rawItemPosition))
        }
    }

    /**
     * Redirects only once the first phase is complete and a cheapest provider URL exists: it
     * tracks the redirect (with an empty id when searchId is null), resolves the URL through
     * getServerUrl and opens it in WebViewActivity. Otherwise it falls back to the normal result
     * click with the CTA tap source.
     */
    private fun onHCCTAResultClick(view: View, result: HotelResult, rawItemPosition: Int, vestigoItemPosition: Int) {
        val searchResult = search.value
        if (searchResult != null && searchResult.isFirstPhaseComplete && result.cheapestProviderUrl != null) {
            val context = view.context
            hotelSearchDebuggerTracker.trackRedirect(searchResult.searchId ?: "", result.hotelId, searchResult.isFirstPhaseComplete, searchResult.isSearchComplete)
            val website = result.cheapestProviderName
            val trailingUrl = applicationSettings.getServerUrl(result.cheapestProviderUrl)

            context.startActivity(WebViewActivity.getIntent(context, website, trailingUrl ?: "", true, false, appConfig.Feature_Native_Provider_Splash()))
        } else {
            onResultClick(view, result, rawItemPosition, vestigoItemPosition, VestigoStayResultDetailsTapSource.CTA)
        }
    }

    /**
     * Looks up the first StayListItemViewModel with a matching stayId on the computation scheduler
     * and toggles its badge on main. With no match, or with items still null, the Maybe completes
     * empty and nothing is toggled.
     */
    private fun toggleSavedItemBadge(stayId: String) {
        val itemToBeToggledMaybe = Maybe.fromCallable { items.value?.firstOrNull { it is StayListItemViewModel && it.stayId == stayId } }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
        itemToBeToggledMaybe.subscribe(
            { stayListItemViewModel ->
                (stayListItemViewModel as StayListItemViewModel).togglePriceAlert()
            },
            Rx3Utils.rx3LogExceptions()
        )
    }

    /**
     * Public entry point for the host to flip a stay's saved badge by id.
     */
    fun toggleSavedBadge(stayId: String) {
        toggleSavedItemBadge(stayId)
    }

    /**
     * Same lookup as toggleSavedItemBadge, but calls togglePriceAlertCreated on the matching item.
     */
    fun onStaySaveError(stayId: String) {
        val itemToBeToggledMaybe = Maybe.fromCallable { items.value?.firstOrNull { stayId == (it as? StayListItemViewModel)?.stayId } }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
        itemToBeToggledMaybe.subscribe(
            { stayListItemViewModel ->
                (stayListItemViewModel as StayListItemViewModel).togglePriceAlertCreated()
            },
            Rx3Utils.rx3LogExceptions()
        )
    }

    /**
     * With no search value, nothing happens. When filters hide every result, filters are cleared;
     * otherwise, if the host is HotelSearchResultsActivity, the click is tracked and the search
     * form opens.
     */
    fun onEmptyViewClicked(view: View) {
        val search = search.value
        if (search != null) {
            if (search.isFiltersHideAllResults) {
                hotelSearchController.clearFilters()
            } else {
                ContextUtils.castContextTo(view.context, HotelSearchResultsActivity::class.java)?.let {
                    SearchResultTracker.onChangeSearchClick()
                    it.goToSearchForm()
                }
            }
        }
    }

    /**
     * Acts only inside a HotelSearchResultsActivity. Offline, it shows the no-internet dialog;
     * online with search data, it hands the request, star restriction, result, search id, sort
     * tracking label, vestigo position and tap source to the activity, then tracks the click with
     * the raw position.
     */
    fun onResultClick(view: View, result: HotelResult, rawItemPosition: Int, vestigoItemPosition: Int, vestigoTapSource: VestigoStayResultDetailsTapSource?) {
        ContextUtils.castContextTo(view.context, HotelSearchResultsActivity::class.java)?.let { activity ->
            if (isDeviceOnline()) {
                val searchData = search.value
                if (searchData != null) {
                    val request = searchData.request!!
                    val isStarProhibited = searchData.isStarsProhibited
                    val searchId = searchData.searchId!!
                    val sort = searchData.sort!!
                    val trackingLabel = sort.trackingLabel
                    activity.onResultClicked(request, isStarProhibited, result, searchId, trackingLabel, vestigoItemPosition, vestigoTapSource)
                    HotelSearchResultsTracker.onResultClick(result, rawItemPosition, trackingLabel, searchId)
                }
            } else {
                activity.showNoInternetDialog()
            }
        }
    }

    /**
     * Only tracks the pull and asks the controller to refresh; the spinner state itself comes from
     * later search emissions through refreshing.
     */
    private inner class SwipeRefreshHandler : SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            HotelSearchResultsTracker.onPullToRefresh()
            hotelSearchController.refreshSearch()
        }

    }

    /**
     * Keeps a reference to the RecyclerView it is attached to, so getFirstVisibleItem can reach
     * the layout manager; the reference is null while detached.
     */
    class StaysResultsAdapter : ItemAdapter<AdapterItem>() {

        var recyclerView: RecyclerView? = null

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            this.recyclerView = null
        }

    }
}
