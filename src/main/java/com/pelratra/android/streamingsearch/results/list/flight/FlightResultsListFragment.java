/*
 * Shows the flight search results in a RecyclerView with pull-to-refresh. Every rebuild reads the
 * current search state from the host activity rather than keeping its own copy. Each rebuild comes
 * from a broadcast, a failed search, a dismissed fees banner or a private-deals check. The inner
 * adapter builds a fresh delegate manager and row list on a new thread, then swaps both in on the
 * main thread if that state is still current. The rows come in this order: the optional deals
 * banner, the fees banner, the price prediction, the request banner, the results with the price
 * freeze offer placed among them, and the no-or-low-results filter card.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.SpacingItemDecoration;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.list.DayOfWeekPromoFactory;
import com.pelratra.android.streamingsearch.results.list.FilterResetListener;
import com.pelratra.android.streamingsearch.results.list.FlightSearchRequestBanner;
import com.pelratra.android.streamingsearch.results.list.KNInlineAdCollator;
import com.pelratra.android.streamingsearch.results.list.SearchEventListener;
import com.pelratra.android.streamingsearch.results.list.SearchStateObserver;
import com.pelratra.android.streamingsearch.results.list.SearchUpdateListener;
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsAreaDelegate;
import com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoDialogFragment;
import com.pelratra.android.streamingsearch.results.list.flight.rating.RateableFlightResult;
import com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.UnlockedPrivateDealsAdapter;
import com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.model.UnlockedPrivateDeals;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;

import app.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The flight results list of StreamingFlightSearchResultsActivity: the filtered, sorted results of
 * the activity's current search state, with the fees banner, the unlocked private deals banner and
 * the no-or-low-results filter card around them.
 */
public class FlightResultsListFragment extends BaseFragment implements SearchEventListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Resolved from Koin when the fragment is constructed; builds run on its newThread scheduler
     * and are applied on its main scheduler.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Null until onViewCreated, so every callback below checks it and does nothing before the view
     * exists.
     */
    protected FlightResultsAdapter adapter;
    protected RecyclerView list;
    protected LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Written only by displayUnlockedPrivateDealsBannerIfPossible and read inside
     * createDelegatesAndData on the build thread, so a build uses whatever value is set when it
     * runs.
     */
    private boolean unlockedPrivateDealsBannerVisible = false;

    /**
     * Delegate manager and rows are built off the main thread and replaced together on it.
     */
    public class FlightResultsAdapter extends SearchStateObserver {

        /**
         * Starts with no rows and an empty manager, so the list is blank until the first build is
         * applied.
         */
        FlightResultsAdapter() {
            dataObjects = new ArrayList<>();
            manager = new AdapterDelegateManager<>();
        }

        @Override
        public void onSearchStateChanged() {
            // State and context are captured on the main thread before scheduling; the build works
            // on these values, and the later identity check compares against this same state
            // object.
            FlightSearchState searchState = getSearchState();
            Context context = getActivity();
            // A failing build is only logged by rx3LogExceptions, and the rows already shown stay
            // in place.
            addSubscription(io.reactivex.rxjava3.core.Single.fromSupplier(() -> createDelegatesAndData(searchState, context))
                    .subscribeOn(schedulersProvider.newThread()).observeOn(schedulersProvider.main())
                    .subscribe(pair -> {
                        // builds can finish out of order: one for a since replaced state must not overwrite a newer one's rows
                        if (searchState == getSearchState()) {
                            applyDelegatesAndData(pair);
                        }
                    }, Rx3Utils.rx3LogExceptions()));
        }

        /**
         * Builds the pair without touching the adapter, which is what lets it run off the main
         * thread. If the context, request, currency code or poll response is missing, both parts
         * come back empty, e.g. a null state gives a null request and so an empty list once
         * applied.
         */
        private Pair<AdapterDelegateManager<Object>, List<Object>> createDelegatesAndData(FlightSearchState searchState, Context context) {
            AdapterDelegateManager<Object> newManager = new AdapterDelegateManager<>();
            List<Object> items = new ArrayList<>();
            StreamingFlightSearchRequest request = searchState == null ? null : searchState.getRequest();
            String currencyCode = searchState == null ? null : searchState.getCurrencyCode();
            if (context != null && request != null && currencyCode != null && searchState.getPollResponse() != null) {
                // Rating taps go to showRatingInfo with the state this build was made from.
                newManager.addDelegate(new SearchResultListItem(searchState, request, currencyCode, searchState.bagFeesEnabled(),
                        searchState.isSearchComplete(), result -> showRatingInfo(searchState, result)));
                newManager.addDelegate(new FlightFeesBannerFactory());
                newManager.addDelegate(new UnlockedPrivateDealsAdapter());
                newManager.addDelegate(new NoOrLowResultsAreaDelegate());
                newManager.addDelegate(new PricePredictionItem(searchState.getPollResponse().getSearchId(), request));
                newManager.addDelegate(new DayOfWeekPromoFactory());
                newManager.addDelegate(new PriceFreezeBannerFactory());

                List<MergedFlightSearchResult> results = searchState.getFilteredSortedMergedResults();
                if (unlockedPrivateDealsBannerVisible) {
                    items.add(new UnlockedPrivateDeals());
                }
                // The fees banner needs a host implementing BagsAndFeesBanner that has not
                // dismissed it; refreshAdapterDueToDismissingFeesBanner rebuilds so this check
                // runs again.
                if (context instanceof BagsAndFeesBanner && !((BagsAndFeesBanner) context).isBagsAndFeesBannerDismissed()) {
                    items.add(new FlightFeesBannerItem());
                }
                if (FlightPricePrediction.isValidForDisplay(searchState.getPricePrediction())) {
                    items.add(searchState.getPricePrediction());
                }
                // The request banner appears only once the search is complete and there is at
                // least one filtered result.
                if (searchState.isSearchComplete() && !results.isEmpty()) {
                    items.add(new FlightSearchRequestBanner(request));
                }
                List<Object> resultItems = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    // Each row carries its index in the filtered sorted list, e.g. the third
                    // result gets 2. Banner rows above it shift adapter positions, so callers look
                    // rows up by this index through findAdapterPosition.
                    resultItems.add(new SearchResultListItem.IndexedSearchResult(results.get(i), i));
                }
                // the price freeze offer goes in among the results
                items.addAll(KNInlineAdCollator.collate(null, resultItems, searchState.getPriceFreezeOfferResponse()));
                // Appended after every result row; it gets the number of filtered results, not the
                // number of rows.
                addNoOrLowResults(items, context, searchState, results.size());
            }
            return Pair.create(newManager, items);
        }

        /**
         * Manager and rows are replaced before notifying, so new rows are never bound with the
         * previous build's delegates.
         */
        private void applyDelegatesAndData(Pair<AdapterDelegateManager<Object>, List<Object>> pair) {
            manager = pair.first;
            dataObjects = pair.second;
            notifyDataSetChanged();
        }

        /**
         * The adapter position of the row that shows the result at resultPosition, or -1.
         */
        int findAdapterPosition(int resultPosition) {
            // Linear scan over the rows, e.g. with a fees banner and a price prediction ahead of
            // the results, result index 0 is found at adapter position 2.
            for (int i = 0; i < dataObjects.size(); i++) {
                Object item = dataObjects.get(i);
                if (item instanceof SearchResultListItem.IndexedSearchResult
                        && ((SearchResultListItem.IndexedSearchResult) item).getResultPosition() == resultPosition) {
                    return i;
                }
            }
            // Returned when no row holds that index, for instance after a rebuild with fewer
            // results.
            return -1;
        }
    }

    /**
     * The filter card is added only with at least one active filter and at most the configured
     * number of visible results.
     */
    private void addNoOrLowResults(List<Object> items, Context context, FlightSearchState searchState, int visibleResultsCount) {
        // No card after a fatal or poll error, or when the activity cannot host flight filters.
        if (searchState.isFatalOrPollError() || !(context instanceof FlightFiltersHost)) {
            return;
        }
        FlightFiltersHost<?> host = (FlightFiltersHost<?>) context;
        int activeFilters = 0;
        // If counting active filters throws, the exception goes to Crashlytics and the count stays
        // 0, which skips the card.
        try {
            activeFilters = FlightFilterUtils.getActiveFiltersCount(host);
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        // Example: with a threshold of 3 and 2 active filters, 3 visible results get the card and
        // 4 do not.
        if (activeFilters == 0 || visibleResultsCount > applicationSettings.getNoOrLowResultsThreshold()) {
            return;
        }
        // Resolves the FilterResetListener from the context handed in at click time, not from the
        // build's context.
        Action1<Context> clearFiltersAction = filterContext -> ContextUtils.castContextTo(filterContext, FilterResetListener.class).clearFilters();
        items.add(new NoOrLowResultsFilterViewModel(visibleResultsCount, searchState.getFilterData(), host, clearFiltersAction,
                new NoOrLowResultsFilterListener(host), context));
    }

    /**
     * A filter removed from the no-or-low-results card: the host refilters, and cabin or site
     * changes are also written to the request and searched again.
     */
    static void _lambda$addNoOrLowResults$3(FlightFiltersHost host, Context context, FlightFilterData filterData,
                                             Boolean cabinsChanged, Boolean sitesChanged) {
        // Marks the change as made by the user before the host refilters.
        filterData.setLastChangeSource(FilterSource.USER);
        host.onFilterStateChanged();
        // Cabin and site choices are written into the request; any other change ends after
        // onFilterStateChanged.
        if (cabinsChanged) {
            host.getRequest().setCabinFilterData(filterData.getCabins());
        }
        if (sitesChanged) {
            host.getRequest().setSitesFilterData(filterData.getSites());
        }
        // Only one new search runs, even when both cabins and sites changed, and it starts after
        // both are written.
        if (cabinsChanged || sitesChanged) {
            host.updateSearchFromFilters();
        }
    }

    /**
     * Compares the rated result with the cheapest and the quickest of the visible results.
     */
    private void showRatingInfo(FlightSearchState searchState, MergedFlightSearchResult result) {
        // Uses the results as they are at tap time, which may differ from the build that made the
        // row.
        List<MergedFlightSearchResult> results = searchState.getFilteredSortedMergedResults();
        // Both searches start at the rated result, which stays the answer when nothing beats it. A
        // null price is replaced by the first priced candidate, e.g. null, then 120, then 90 ends
        // at 90.
        MergedFlightSearchResult cheapest = result;
        MergedFlightSearchResult quickest = result;
        for (MergedFlightSearchResult candidate : results) {
            if (candidate.getPricePerPerson() != null && (cheapest.getPricePerPerson() == null
                    || candidate.getPricePerPerson().compareTo(cheapest.getPricePerPerson()) < 0)) {
                cheapest = candidate;
            }
            // Strict less-than keeps the earlier candidate, or the rated result, when durations
            // tie.
            if (candidate.getDurationMinutes() < quickest.getDurationMinutes()) {
                quickest = candidate;
            }
        }
        // The tap can arrive after the fragment was detached; the dialog is shown only while it is
        // added.
        if (isAdded()) {
            FlightRatingInfoDialogFragment.newInstance(toRateable(result), toRateable(cheapest), toRateable(quickest))
                    .show(getChildFragmentManager(), FlightRatingInfoDialogFragment.TAG);
        }
    }

    private static RateableFlightResult toRateable(MergedFlightSearchResult result) {
        // A result without a price is passed to the dialog as price 0.
        int price = result.getPricePerPerson() == null ? 0 : result.getPricePerPerson().intValue();
        return new RateableFlightResult(result.getMmHappinessRating(), result.getDurationMinutes(), price);
    }

    /**
     * Null when the fragment has no activity; createDelegatesAndData turns a null state into empty
     * rows.
     */
    protected FlightSearchState getSearchState() {
        StreamingFlightSearchResultsActivity activity = getSearchResultsActivity();
        return activity == null ? null : activity.getSearchState();
    }

    private StreamingFlightSearchResultsActivity getSearchResultsActivity() {
        return getActivity() == null ? null : ContextUtils.castContextTo(getActivity(), StreamingFlightSearchResultsActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_flights_results_listfragment, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The fragment itself answers pull-to-refresh through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(inflater.getContext(), R.color.brand_primary));
        list = view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new FlightResultsAdapter();
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addItemDecoration(new SpacingItemDecoration(getActivity()));
        // The first build starts at once from the current state instead of waiting for the next
        // broadcast.
        adapter.onSearchStateChanged();
    }

    @Override
    public void onRefresh() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Asks the host for a new search; the spinner stops in onSearchStateBroadcast or
            // onSearchFailed.
            ContextUtils.castContextTo(activity, SearchUpdateListener.class).updateSearch();
        }
    }

    @Override
    public void onSearchStateBroadcast() {
        if (refreshLayout != null) {
            // Stops the spinner started by a pull or by onSearchUpdateStarted.
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.onSearchStateChanged();
        }
    }

    @Override
    public void onSearchFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failure also rebuilds, so the rows follow the failed state, e.g. the filter card is
        // dropped on a poll error.
        if (adapter != null) {
            adapter.onSearchStateChanged();
        }
    }

    @Override
    public void onSearchUpdateStarted() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            // Rebinds the existing rows without rebuilding them, unlike onSearchStateChanged.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The fees banner row is left out once the host reports it dismissed, so the rows are rebuilt.
     */
    public void refreshAdapterDueToDismissingFeesBanner() {
        if (adapter != null) {
            adapter.onSearchStateChanged();
        }
    }

    /**
     * Shows the unlocked private deals banner once the user is signed in and a visible result has
     * a private rate as its cheapest option.
     */
    public void displayUnlockedPrivateDealsBannerIfPossible() {
        FlightSearchState searchState = getSearchState();
        // Sign-in state is looked up through Koin on every call.
        boolean signedIn = KoinJavaComponent.<ProfileRepository>get(ProfileRepository.class).isSignedIn();
        boolean hasPrivateRate = false;
        if (signedIn && searchState != null && searchState.getPollResponse() != null) {
            for (MergedFlightSearchResult result : searchState.getFilteredSortedMergedResults()) {
                if (result.isCheapestOptionPrivateRate()) {
                    hasPrivateRate = true;
                    break;
                }
            }
        }
        // Set to false when signed out, when there is no state or poll response, or when no result
        // has a private rate; the next build then leaves the banner out.
        unlockedPrivateDealsBannerVisible = hasPrivateRate;
        if (adapter != null) {
            // The flag is read only while building, so a rebuild is needed for it to show.
            adapter.onSearchStateChanged();
        }
    }

    /**
     * Flips the saved badge of the row at the result position while the save to the trip runs.
     */
    public void onTripToSaveSelected(String tripName, Integer position) {
        // Position is the result's index in the filtered sorted list, not an adapter position.
        if (adapter == null || position == null) {
            return;
        }
        int adapterPosition = adapter.findAdapterPosition(position);
        if (adapterPosition < 0) {
            return;
        }
        // Null when the row is not laid out, e.g. scrolled off screen; the instanceof check then
        // fails and nothing is toggled.
        RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(adapterPosition);
        if (viewHolder instanceof FlightResultViewHolder) {
            // findAdapterPosition matched an IndexedSearchResult at this position, which is what
            // the cast relies on.
            SearchResultListItem.IndexedSearchResult item = (SearchResultListItem.IndexedSearchResult) adapter.getItem(adapterPosition);
            ((FlightResultViewHolder) viewHolder).toggleSavedBadge(item.getResult().getResultId());
        }
    }

    /**
     * A failed or cancelled save rebinds the rows, so each badge shows the saved state again.
     */
    public void onSaveResultError() {
        refreshAdapter();
    }

    public void onSaveResultCancelled() {
        refreshAdapter();
    }

    public void onUnsaveResultError() {
        refreshAdapter();
    }
}
