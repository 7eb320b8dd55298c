/*
 * Shows the streaming car search results as a RecyclerView list, with controls for filters, the
 * map toggle and saved items, plus pull-to-refresh, an empty state and loading indicators. The
 * hosting StreamingCarSearchResultsActivity drives it through the callback methods;
 * onActivityCreated and onSearchStateBroadcast make the inner adapter rebuild its delegates and
 * rows on a new thread from the activity's current CarSearchState, then swap them in on the main
 * thread. Static helpers append rows in a fixed order: policy banner, display messages, currency
 * banner, ranking criteria, filter hint, private-deal teaser, results mixed with ads,
 * no-or-low-results filters with similar results, and a ranking footer. onCreateView must run
 * before onActivityCreated, because the latter wires the list view that onCreateView looks up.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.binding.EmptyExplanationBinding;
import com.pelratra.android.appbase.ui.binding.BindingViewHolder;
import com.pelratra.android.appbase.ui.component.EmptyExplanation;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.ui.component.styles.ResultsFabStyles;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.tripapprovals.TravelPolicyBanner;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.TravelPolicySummary;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.model.car.CarLockType;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.CarStreamingFilter;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersActiveCounter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.list.FilterResetListener;
import com.pelratra.android.streamingsearch.results.list.FilteredHintItem;
import com.pelratra.android.streamingsearch.results.list.FilteredHintDelegate;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderDelegate;
import com.pelratra.android.streamingsearch.results.list.KNInlineAdCollator;
import com.pelratra.android.streamingsearch.results.list.RankingCriteria;
import com.pelratra.android.streamingsearch.results.list.RankingCriteriaItem;
import com.pelratra.android.streamingsearch.results.list.RankingCriteriaFooterDelegate;
import com.pelratra.android.streamingsearch.results.list.ResultsCollator;
import com.pelratra.android.streamingsearch.results.list.SearchFormNavigator;
import com.pelratra.android.streamingsearch.results.list.SearchStateObserver;
import com.pelratra.android.streamingsearch.results.list.SearchUpdateListener;
import com.pelratra.android.streamingsearch.results.list.TravelPolicyBannerDelegate;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultWithPosition;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultDelegate;
import com.pelratra.android.streamingsearch.results.list.car.sort.CarSortSelectionView;
import com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel;
import com.pelratra.android.streamingsearch.results.list.common.ListViewVisibility;
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsAreaDelegate;
import com.pelratra.android.streamingsearch.results.list.common.ProgressFooterDelegate;
import com.pelratra.android.streamingsearch.results.list.common.SimilarResultsTitleDelegate;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageBannerFactory;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageList;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedBannerFactory;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.streamingsearch.results.list.common.SearchProgressIndicatorListener;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.car.CarSearchStatus;
import com.pelratra.android.streamingsearch.service.car.CarSortOption;
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.android.tracking.analytics2.CarSearchResultsTracker;
import com.pelratra.android.tracking.analytics2.SearchResultTracker;

import app.rx.SchedulerProvider;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.SpacingItemDecoration;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Implements the car results callbacks, the pull-to-refresh listener and the progress indicator
 * listener, so the activity can push search events straight to this list. Views come from
 * onCreateView and some may be missing from the layout, so many uses check them for null first.
 */
public class CarResultsListFragment extends BaseFragment implements CarSearchResultsCallbacks, SwipeRefreshLayout.OnRefreshListener, SearchProgressIndicatorListener {

    /**
     * Created in onActivityCreated through constructAdapter, so it is null before that point;
     * refreshAdapter checks for this.
     */
    protected CarResultsAdapter adapter;
    /**
     * Comes from constructItemDecoration and is added to the list only when non-null, so an
     * override that returns null leaves the list without spacing.
     */
    protected RecyclerView.ItemDecoration dividerDecoration;
    private EmptyExplanationLayout emptyView;
    private EmptyExplanationBinding emptyViewBinding;
    private View filters;
    private View filtersLayout;
    private final int layoutId = R.layout.streamingsearch_results_phoenix_cars_listfragment;
    protected RecyclerView list;
    protected LinearLayoutManager layoutManager;
    /**
     * These Koin lookups run in field initializers, so they resolve when the fragment object is
     * constructed, before any lifecycle method runs.
     */
    private final ExtendedAppConfig appConfig = ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class));
    private final PriceFormatter priceFormatter = ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class));
    private final SchedulerProvider schedulersProvider = ((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class));
    private final FilterReapplyController storeToReapplyController = ((FilterReapplyController) KoinJavaComponent.get(FilterReapplyController.class));
    /**
     * Used only when the poll-response ads feature is on; otherwise the KN inline ad collator or
     * the plain result list supplies the rows.
     */
    private final ResultsCollator streamingPollResultsCollator = ((ResultsCollator) KoinJavaComponent.get(ResultsCollator.class));
    /**
     * Holds the same value that initializeDataObjects passes literally to the collator as the
     * vertical designation.
     */
    private static final String INLINE_AD_VERTICAL_DESIGNATION = "C";
    private SwipeRefreshLayout refreshLayout;
    private ResultsFabStyles resultsFabAssets;
    private View savedEventsButton;
    private SearchLoadingIndicator searchLoadingIndicator;
    private View shimmerLoading;
    /**
     * Package-private and possibly null when the layout lacks the sort bar; updateSortBar checks
     * for that.
     */
    CarSortSelectionView carSortSelectionView;
    private View toggleMap;
    private View toggleMapDivider;

    /**
     * Holds the inherited manager and dataObjects and replaces both wholesale on each rebuild
     * instead of mutating them, so a build in progress never touches the rows the list is
     * currently binding.
     */
    public class CarResultsAdapter extends SearchStateObserver {

        /**
         * Starts with an empty manager and an empty row list so the list can bind zero rows before
         * the first build finishes.
         */
        CarResultsAdapter() {
            dataObjects = new ArrayList<>();
            manager = new AdapterDelegateManager<>();
        }

        @Override // com.pelratra.android.streamingsearch.results.list.SearchStateObserver
        public void onSearchStateChanged() {
            // The state is read once on the main thread, so the build and the later staleness
            // check in applyDelegatesAndData compare against the same object.
            CarSearchState searchState = CarResultsListFragment.this.getSearchState();
            CarResultsListFragment carResultsListFragment = CarResultsListFragment.this;
            // The build runs on a new thread and the result is applied on the main thread. If the
            // build throws, the error goes to the Rx3Utils handler, applyDelegatesAndData is never
            // called and the previous rows stay on screen.
            carResultsListFragment.addSubscription(io.reactivex.rxjava3.core.Single.fromSupplier(() -> createDelegatesAndData(searchState))
                    .subscribeOn(CarResultsListFragment.this.schedulersProvider.newThread()).observeOn(CarResultsListFragment.this.schedulersProvider.main())
                    .subscribe(pair -> applyDelegatesAndData(searchState, pair), Rx3Utils.rx3LogExceptions()));
        }

        // Builds the delegates and list items off the main thread.
        private Pair createDelegatesAndData(CarSearchState carSearchState) throws Throwable {
            // Without a safe poll response this returns an empty manager and an empty list, which
            // clears the list once applied. getActivity() runs on the worker thread here and may
            // be null, which is why the row helpers accept a null context.
            Pair pair = Pair.create(new AdapterDelegateManager<>(), new ArrayList<>());
            if (CarSearchState.hasSafePollResponse(carSearchState)) {
                // Called only after hasSafePollResponse passes, so the helpers read the poll
                // response without checking it for null.
                CarResultsListFragment.initializeDelegateManager((AdapterDelegateManager) pair.first, CarResultsListFragment.this.applicationSettings, carSearchState);
                CarResultsListFragment.initializeDataObjects((List) pair.second, CarResultsListFragment.this.getActivity(), CarResultsListFragment.this.applicationSettings, CarResultsListFragment.this.priceFormatter, carSearchState, CarResultsListFragment.this.getViewLifecycleOwner(), CarResultsListFragment.this.appConfig, CarResultsListFragment.this.streamingPollResultsCollator);
            }
            return pair;
        }

        private void applyDelegatesAndData(CarSearchState carSearchState, Pair pair) throws Throwable {
            // Builds run on threads of their own and can finish out of order: one for a state that
            // was since replaced must not overwrite the rows of the newer one.
            if (carSearchState != CarResultsListFragment.this.getSearchState()) {
                return;
            }
            // The manager and rows are swapped together so every row type in the new list has a
            // delegate from the same build.
            this.manager = (AdapterDelegateManager) pair.first;
            this.dataObjects = (List) pair.second;
            // When the state reports a filter change, the list jumps back to the top so the first
            // result of the new filter set is in view.
            if (carSearchState != null && carSearchState.evaluateFilterChanges()) {
                CarResultsListFragment.this.layoutManager.scrollToPosition(0);
            }
            // A full refresh is needed because the rows were replaced as a whole and no diff was
            // computed.
            notifyDataSetChanged();
        }
    }

    /**
     * The filter card needs no extra offset in this list.
     */
    @Override
    public int getFilterCardOffset() {
        return 0;
    }

    /**
     * Subclasses can override this hook to supply their own adapter.
     */
    protected CarResultsAdapter constructAdapter() {
        return new CarResultsAdapter();
    }

    /**
     * Subclasses can override this hook; returning null skips adding any decoration.
     */
    protected RecyclerView.ItemDecoration constructItemDecoration() {
        return new SpacingItemDecoration(getActivity());
    }

    protected CarSearchState getSearchState() {
        // Casts without checking, so it must only be called while the fragment is attached to a
        // StreamingCarSearchResultsActivity; otherwise the cast or the call on a null activity
        // throws.
        return ((StreamingCarSearchResultsActivity) getActivity()).getSearchState();
    }

    /**
     * Returns null when the activity has no search state yet, and otherwise the state's current
     * poll response, which may also be null.
     */
    protected final CarPollResponse getPollResponse() {
        CarSearchState searchState = getSearchState();
        if (searchState != null) {
            return searchState.getPollResponse();
        }
        return null;
    }

    private StreamingCarSearchResultsActivity getSearchResultsActivity() {
        return ContextUtils.castContextTo(getActivity(), StreamingCarSearchResultsActivity.class);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.adapter = constructAdapter();
        this.dividerDecoration = constructItemDecoration();
        this.list.setAdapter(this.adapter);
        this.list.setLayoutManager(this.layoutManager);
        this.list.setVerticalScrollBarEnabled(true);
        this.list.setHorizontalScrollBarEnabled(false);
        RecyclerView.ItemDecoration itemDecoration = this.dividerDecoration;
        if (itemDecoration != null) {
            this.list.addItemDecoration(itemDecoration);
        }
        this.adapter.onSearchStateChanged();
        StreamingCarSearchResultsActivity searchResultsActivity = getSearchResultsActivity();
        if (searchResultsActivity != null) {
            updateUiOnActivityCreated();
            searchResultsActivity.onContentFragmentChanged();
            // 0 is View.VISIBLE, so the toolbar is shown whenever this list becomes the content
            // fragment.
            searchResultsActivity.setToolbarVisibility(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(this.layoutId, viewGroup, false);
        this.emptyView = (EmptyExplanationLayout) inflate.findViewById(R.id.emptyView);
        this.emptyViewBinding = EmptyExplanationBinding.bind(inflate.findViewById(R.id.emptyViewV2));
        this.filtersLayout = inflate.findViewById(R.id.filtersLayout);
        this.toggleMap = inflate.findViewById(R.id.toggleMap);
        this.toggleMapDivider = inflate.findViewById(R.id.toggleMapDivider);
        View view = this.toggleMap;
        if (view != null) {
            // The host activity is resolved when the click happens, not when the listener is
            // created.
            view.setOnClickListener(clicked -> getSearchResultsActivity().toggleMap());
        }
        this.filters = inflate.findViewById(R.id.filters);
        View view2 = this.filters;
        if (view2 != null) {
            view2.setOnClickListener(clicked -> getSearchResultsActivity().openFilters());
        }
        this.savedEventsButton = inflate.findViewById(R.id.savedItems);
        this.resultsFabAssets = new ResultsFabStyles(layoutInflater.getContext());
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            // The refresh spinner uses the brand primary color.
            this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(layoutInflater.getContext(), R.color.brand_primary));
        }
        this.list = (RecyclerView) inflate.findViewById(R.id.list);
        this.searchLoadingIndicator = (SearchLoadingIndicator) inflate.findViewById(R.id.progressIndicatorNew);
        this.shimmerLoading = inflate.findViewById(R.id.shimmerLoading);
        this.carSortSelectionView = (CarSortSelectionView) inflate.findViewById(R.id.carSortSelection);
        // The sort bar is bound as soon as it exists; onSearchStateBroadcast binds it again so it
        // reflects later state.
        updateSortBar();
        return inflate;
    }

    /**
     * Goes back to the search form when the activity can navigate there, otherwise finishes the
     * activity. The tracker event fires in every case, even when the fragment is detached.
     */
    private void onChangeSearchClicked(View view) {
        Activity activity = getActivity();
        if (activity instanceof SearchFormNavigator) {
            ((SearchFormNavigator) activity).goToSearchForm();
        } else if (activity != null) {
            activity.finish();
        }
        SearchResultTracker.onChangeSearchClick();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ContextUtils.castContextTo(activity, SearchUpdateListener.class).updateSearch();
        }
        CarSearchResultsTracker.onPullToRefresh();
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onSearchUpdateStarted() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onSearchStateBroadcast() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            this.refreshLayout.setEnabled(false);
        }
        ListViewVisibility.updateFiltersCardVisibility(this.filtersLayout, getSearchState());
        ListViewVisibility.updateFiltersUi(this.filters, CarFiltersActiveCounter.getActiveFiltersCount(getSearchResultsActivity()));
        this.adapter.onSearchStateChanged();
        updateEmptyViewRefreshLayoutUi();
        updateSortBar();
        updateShimmerLoading();
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onSearchFailed() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideEmptyView();
        if (getSearchState().fatal == FatalErrorType.UNEXPECTED) {
            SwipeRefreshLayout swipeRefreshLayout2 = this.refreshLayout;
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setEnabled(false);
                this.refreshLayout.setVisibility(View.GONE);
            }
        }
        ListViewVisibility.updateFiltersCardVisibility(this.filtersLayout, getSearchState());
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onUnsaveResultError() {
        // Rebinds every row so the save indicators are redrawn from the current data.
        this.adapter.notifyDataSetChanged();
    }

    public void onSaveForLaterUpdated() {
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onSaveResultCancelled(int i) {
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onSaveResultError() {
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void onTripToSaveResultSelected(int i) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = this.list.findViewHolderForAdapterPosition(i);
        if (findViewHolderForAdapterPosition instanceof BindingViewHolder) {
            Object model = ((BindingViewHolder) findViewHolderForAdapterPosition).getModel();
            if (model instanceof CarResultViewModel) {
                ((CarResultViewModel) model).setSaveBadgeStatus(true);
            }
        }
    }

    protected void updateUiOnActivityCreated() {
        // Runs only when a state exists without a fatal or poll error; failed searches get their
        // UI from onSearchFailed.
        if (!(getSearchState() == null || getSearchState().isFatalOrPollError())) {
            updateEmptyViewRefreshLayoutUi();
        }
    }

    /**
     * Starts by hiding both the empty view and the refresh layout, so with no poll response both
     * stay hidden. The decision uses the raw result count, not the filtered count: a finished
     * search with 0 raw results shows the empty view; one with 12 raw results, or a search still
     * streaming with 0, shows the list even if filters hide every result.
     */
    private void updateEmptyViewRefreshLayoutUi() {
        hideEmptyView();
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        StreamingPollResponse pollResponse = getPollResponse();
        if (pollResponse != null) {
            if (pollResponse.getRawResultsCount() != 0 || !pollResponse.isSearchComplete()) {
                if (this.refreshLayout != null) {
                    this.refreshLayout.setEnabled(true);
                    this.refreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            boolean showEmptyView = showEmptyView(view -> onChangeSearchClicked(view));
            SearchResultTracker.onNoResults();
            // showEmptyView as written here always returns true, so only an override that returns
            // false brings the list back alongside an empty state.
            if (!showEmptyView && this.refreshLayout != null) {
                this.refreshLayout.setEnabled(true);
                this.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void resetFilters() {
        // After the reset, broadcasting the current state makes every listener, this fragment
        // included, rebuild from the unfiltered results.
        CarSearchState searchState = getSearchState();
        if (searchState != null) {
            searchState.resetFilters();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    @Override
    public void refreshAdapter() {
        RecyclerView.Adapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Shows the newer empty view with a change-search button wired to onClickListener; the return
     * value tells the caller whether an empty state is now visible.
     */
    protected boolean showEmptyView(View.OnClickListener onClickListener) {
        this.emptyViewBinding.setModel(new EmptyExplanation(null, getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE), getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE), new kotlin.Pair(getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE), onClickListener)));
        this.emptyViewBinding.getRoot().setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Hides both the older EmptyExplanationLayout and the newer binding root, although only the
     * newer one is ever shown here.
     */
    protected void hideEmptyView() {
        this.emptyView.setVisibility(View.GONE);
        this.emptyViewBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setupSavedEventsButton(boolean z) {
        if (this.savedEventsButton != null) {
            if (!z) {
                this.savedEventsButton.setVisibility(View.GONE);
                findViewById(R.id.toggleSavedDivider).setVisibility(View.GONE);
                return;
            }
            this.savedEventsButton.setVisibility(View.VISIBLE);
            findViewById(R.id.toggleSavedDivider).setVisibility(View.VISIBLE);
            this.savedEventsButton.setOnClickListener(view -> onSavedEventsButtonClicked(view));
        }
    }

    private void onSavedEventsButtonClicked(View view) {
        getSearchResultsActivity().openSavedEventsDrawer();
    }

    @Override
    public void refreshFiltersFab(int i) {
        boolean z;
        CarSearchState searchState = getSearchState();
        if (searchState == null || searchState.getRequest() == null || !searchState.getRequest().isRoundTrip()) {
            z = false;
        } else {
            z = true;
        }
        ListViewVisibility.updateToggleMapUi(this.toggleMap, this.toggleMapDivider, isGoogleMapsReady(), isGoogleMapsRecoverable(), false, false, z, this.resultsFabAssets);
        StreamingCarSearchResultsActivity searchResultsActivity = getSearchResultsActivity();
        int activeFiltersCount = CarFiltersActiveCounter.getActiveFiltersCount(searchResultsActivity);
        ListViewVisibility.updateFiltersUi(this.filters, activeFiltersCount);
        // The activity is used without a null check here, so this must run while attached.
        if (!(searchState == null || searchState.isFatalOrPollError() || searchState.getPollResponse() == null || !searchState.getPollResponse().isSearchComplete() || searchResultsActivity.isReappliedFiltersTooltipRequested())) {
            searchResultsActivity.setReappliedFiltersTooltipRequested(true);
            this.storeToReapplyController.showReappliedFiltersPopupIfNeeded(searchResultsActivity, this.filters, searchState.getPollResponse().getFilterData());
        }
        if (i != 0) {
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(this.filtersLayout, View.TRANSLATION_Y, (float) i, 0.0f);
            ofFloat.setDuration(300L);
            ofFloat.start();
        }
    }

    @Override
    public void setFiltersFabVisible(boolean z) {
        View view = this.filtersLayout;
        if (view != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            view.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Adds the ranking criteria header near the top; addRankingCriteriaFooter checks the same
     * setting, so the header and footer are added together or not at all.
     */
    private static void addRankingCriteria(List<Object> list) {
        if (AppSettings.isRankingCriteriaFrenchTermsRequired()) {
            list.add(RankingCriteria.CAR_RANKING_CRITERIA);
        }
    }

    private static void addRankingCriteriaFooter(List<Object> list) {
        if (AppSettings.isRankingCriteriaFrenchTermsRequired()) {
            list.add(new RankingCriteriaItem());
        }
    }

    /**
     * Two or more messages always become one stacked SearchDisplayMessageList. A single message is
     * also wrapped in that list when the health flag is on, and is added on its own otherwise. No
     * messages add nothing. The message list must not be null.
     */
    private static void addDisplayMessages(List<Object> list, CarSearchState carSearchState, AppConfig appConfig2) {
        List displayMessages = carSearchState.getDisplayMessages();
        if (displayMessages.size() > 1 || (appConfig2.isFlightCovidHealthEnabled() && displayMessages.size() == 1)) {
            list.add(new SearchDisplayMessageList(displayMessages));
        } else if (displayMessages.size() == 1) {
            list.add(displayMessages.iterator().next());
        }
    }

    /**
     * The banner is added only when the conversion rates map is non-empty; the currency code is
     * passed on as it is, even if null.
     */
    private static void addCurrencyWarning(List<Object> list, CarPollResponse carPollResponse) {
        if (carPollResponse != null) {
            Map<String, Float> conversionRates = carPollResponse.getConversionRates();
            String currencyCode = carPollResponse.getCurrencyCode();
            if (!CollectionUtils.isEmpty(conversionRates)) {
                list.add(new CurrencyBannerDelegate.CurrencyBannerModel(currencyCode, conversionRates));
            }
        }
    }

    /**
     * Scans the raw, unfiltered results and adds at most one teaser, so a single private-locked
     * result is enough even if filters hide it.
     */
    private static void addPrivateDeals(List<Object> list, CarPollResponse carPollResponse) {
        if (carPollResponse != null) {
            for (CarSearchResult carSearchResult : carPollResponse.getRawResults()) {
                if (carSearchResult.getBadge() == CarLockType.PRIVATE_LOCKED) {
                    list.add(new PrivateDealsTeaserItem());
                    break;
                }
            }
        }
    }

    /**
     * True only when the search has no error, a context exists, at least one filter is active and
     * the filtered count is at or below the threshold. With a threshold of 5: 3 results and 2
     * active filters gives true; 3 results and no filters gives false; 6 results gives false. If
     * counting the filters throws, the error is logged and the count stays 0, so the result is
     * false.
     */
    private static boolean isNoOrLowResults(CarSearchState carSearchState, List<CarSearchResult> list, Context context, AppConfig appConfig2) {
        if (carSearchState.isFatalOrPollError() || context == null) {
            return false;
        }
        int size = list.size();
        int i = 0;
        try {
            i = CarFiltersActiveCounter.getActiveFiltersCount(ContextUtils.castContextTo(context, CarFiltersHost.class));
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        if (i == 0 || size > appConfig2.getNoOrLowResultsThreshold()) {
            return false;
        }
        return true;
    }

    /**
     * i is the filtered result count. The hint is skipped when there is no context, no filtered
     * result, or no cheaper result to point to; clicking it clears the filters through the
     * FilterResetListener found from the clicked view's context.
     */
    private static void addFilterHint(List<Object> list, Context context, CarSearchState carSearchState, int i) {
        if (context != null && i != 0) {
            FilteredHintItem carCheaperPriceSummary = new CarCheaperPriceSummary(context, carSearchState,
                    view -> ContextUtils.castContextTo(view.getContext(), FilterResetListener.class).clearFilters());
            if (carCheaperPriceSummary.getCheaperCount() > 0) {
                list.add(carCheaperPriceSummary);
            }
        }
    }

    private static void addResultsAndAds(List<Object> list, List<Object> list2) {
        list.addAll(list2);
    }

    /**
     * Runs only for a no-or-low-results state. It first adds the filter tag area, then a
     * similar-results header and up to the configured number of RECOMMENDED-sorted results that
     * are not already shown and pass the default filter. Their positions continue from i. For
     * example, if i is 4 and the count is 3, the first three qualifying results get positions 4, 5
     * and 6.
     */
    private static void addNoOrLowFilterTagsAndSimilarResults(List<Object> list, Context context, PriceFormatter priceFormatter2, List<CarSearchResult> list2, int i, boolean z, CarPollResponse carPollResponse, AppConfig appConfig2, LifecycleOwner lifecycleOwner) {
        List list3;
        CarStreamingFilter carStreamingFilter;
        if (context != null && z) {
            int size = list2.size();
            CarFilterData filterData = carPollResponse == null ? null : carPollResponse.getFilterData();
            // A failure to reach the FilterResetListener is logged rather than thrown.
            Action1<Context> clearFiltersAction = filterContext -> {
                try {
                    ContextUtils.castContextTo(filterContext, FilterResetListener.class).clearFilters();
                } catch (Exception e) {
                    KayakLogger.crashlytics(e);
                }
            };
            // Ignores its arguments and rebroadcasts the current state, which makes this list
            // rebuild.
            Action2<Context, CarFilterData> filterChangedAction = (filterContext, changedFilterData) -> StreamingCarSearchBackgroundJob.broadcastCurrentState();
            list.add(new CarNoOrLowResultsFilters(size, filterData, appConfig2.getSelectedCurrencyCode(), clearFiltersAction, filterChangedAction, context));
            Set hashSet = new HashSet();
            for (CarSearchResult carSearchResult : list2) {
                hashSet.add(carSearchResult.getResultId());
            }
            ArrayList arrayList = new ArrayList();
            if (carPollResponse == null) {
                list3 = new ArrayList();
            } else {
                list3 = carPollResponse.getSortedResults(CarSortOption.RECOMMENDED);
            }
            // Without filter data there is no default filter to apply, so every result not already
            // shown qualifies.
            if (filterData == null) {
                carStreamingFilter = null;
            } else {
                carStreamingFilter = CarStreamingFilter.getInstance();
            }
            for (CarSearchResult carSearchResult2 : (List<CarSearchResult>) list3) {
                if (!hashSet.contains(carSearchResult2.getResultId())) {
                    if (carStreamingFilter == null || carStreamingFilter.showsByDefault(filterData, carSearchResult2)) {
                        arrayList.add(new CarResultWithPosition(carSearchResult2, i, lifecycleOwner));
                        i++;
                        if (arrayList.size() >= appConfig2.getNoOrLowResultsRecommendedCount()) {
                            break;
                        }
                    }
                }
            }
            // The header is told when no similar result was found, so it can render that case.
            list.add(new SimilarResultsHeader(arrayList.isEmpty(), context));
            list.addAll(arrayList);
        }
    }

    /**
     * Registers one delegate for each row type that initializeDataObjects can add. It reads the
     * search id, currency, agency logos and ads from the poll response, so it needs a non-null
     * response.
     */
    private static void initializeDelegateManager(AdapterDelegateManager<Object> adapterDelegateManager, AppConfig appConfig2, CarSearchState carSearchState) {
        StreamingCarSearchRequest request = carSearchState.getRequest();
        CarPollResponse pollResponse = carSearchState.getPollResponse();
        CarSortOption sort = carSearchState.getSort();
        adapterDelegateManager.addDelegate(new CarResultDelegate(request, pollResponse.getSearchId(), pollResponse.getCurrencyCode(), sort, pollResponse.getAgencyLogos()));
        adapterDelegateManager.addDelegate(new CarInlineAdDelegate(pollResponse));
        adapterDelegateManager.addDelegate(new FilteredHintDelegate(R.layout.streamingsearch_cars_results_listitem_filterhint));
        adapterDelegateManager.addDelegate(new PrivateDealsTeaserDelegate());
        adapterDelegateManager.addDelegate(new DisclaimerHeaderDelegate());
        adapterDelegateManager.addDelegate(new RankingCriteriaFooterDelegate());
        adapterDelegateManager.addDelegate(new CurrencyBannerDelegate());
        adapterDelegateManager.addDelegate(new SearchDisplayMessageBannerFactory());
        adapterDelegateManager.addDelegate(new SearchDisplayMessageStackedBannerFactory(appConfig2.isFlightCovidHealthEnabled()));
        adapterDelegateManager.addDelegate(new NoOrLowResultsAreaDelegate());
        adapterDelegateManager.addDelegate(new SimilarResultsTitleDelegate());
        adapterDelegateManager.addDelegate(new ProgressFooterDelegate());
        adapterDelegateManager.addDelegate(new TravelPolicyBannerDelegate());
        adapterDelegateManager.addDelegate(new CarV8InlineAdDelegate());
    }

    private CarSortViewModel getCarSortSelectionViewModel() {
        // Resolves the sort view model through Koin, passing the current search state as its
        // parameter.
        return (CarSortViewModel) KoinJavaComponent.get(CarSortViewModel.class, null, () -> ParametersHolderKt.parametersOf(getSearchState()));
    }

    /**
     * Appends all rows to list in display order. In debug mode the results first go through the
     * debug filter, and that reduced list drives the ads, the counts, the filter hint and the
     * no-or-low check.
     */
    private static void initializeDataObjects(List<Object> list, Context context, AppConfig appConfig2, PriceFormatter priceFormatter2, CarSearchState carSearchState, LifecycleOwner lifecycleOwner, ExtendedAppConfig extendedAppConfig, ResultsCollator resultsCollator) {
        List list2;
        List resultsAndAds;
        CarPollResponse pollResponse = carSearchState.getPollResponse();
        TravelPolicySummary travelPolicySummary = carSearchState.getPollResponse().getTravelPolicySummary();
        if (!(context == null || travelPolicySummary == null || travelPolicySummary.getPolicyItems() == null || travelPolicySummary.getPolicyItems().isEmpty())) {
            list.add(new TravelPolicyBanner(context, travelPolicySummary.getPolicyItems()));
        }
        addDisplayMessages(list, carSearchState, appConfig2);
        addCurrencyWarning(list, pollResponse);
        addRankingCriteria(list);
        List<CarSearchResult> sortedFilteredResults = carSearchState.getSortedFilteredResults();
        if (appConfig2.isDebugMode()) {
            list2 = AppSettings.getDebugResultsFilter().filterCars(sortedFilteredResults);
        } else {
            list2 = sortedFilteredResults;
        }
        // With the poll-response ads feature on, the collator mixes results and ads using raw and
        // opaque results and the sort's map key. Otherwise KN inline ads are mixed in when an ad
        // response exists, and the results are used alone when it does not.
        if (extendedAppConfig.Feature_Ads_From_Poll_Response_On_Cars()) {
            resultsAndAds = resultsCollator.collate(carSearchState.getRawResults(), carSearchState.getRawOpaqueResults(), list2, carSearchState.getFilteredOpaqueResults(), carSearchState.getInlineAdDetails(), carSearchState.getSort().getSortMapKey(), "C", CarSearchResult::getResultId);
        } else {
            KNInlineAdResponse adResponse = carSearchState.getAdResponse();
            if (adResponse != null) {
                resultsAndAds = KNInlineAdCollator.collate(adResponse, list2, null);
            } else {
                resultsAndAds = list2;
            }
        }
        // Each result is wrapped with its index among all rows, ads included. For example,
        // [result, ad, result] gives positions 0 and 2, and i ends at 3, where the similar results
        // then start.
        ArrayList arrayList = new ArrayList(resultsAndAds.size());
        int i = 0;
        for (Object obj : resultsAndAds) {
            if (obj instanceof CarSearchResult) {
                arrayList.add(new CarResultWithPosition((CarSearchResult) obj, i, lifecycleOwner));
            } else {
                arrayList.add(obj);
            }
            i++;
        }
        boolean isNoOrLowResults = isNoOrLowResults(carSearchState, list2, context, appConfig2);
        addFilterHint(list, context, carSearchState, list2.size());
        // The private-deal teaser is left out when the no-personal-data server feature is on.
        if (!FeatureManager.get().Feature_Server_NoPersonalData()) {
            addPrivateDeals(list, pollResponse);
        }
        addResultsAndAds(list, arrayList);
        addNoOrLowFilterTagsAndSimilarResults(list, context, priceFormatter2, list2, i, isNoOrLowResults, pollResponse, appConfig2, lifecycleOwner);
        addRankingCriteriaFooter(list);
    }

    /**
     * Does nothing unless the shimmer feature is on, and it then assumes the layout contains the
     * shimmer view. The view is hidden after the first phase completes, on error, or once any
     * filtered result exists, and shown when the search is starting. In a starting state that
     * already has results, the second check wins and it ends up visible.
     */
    private void updateShimmerLoading() {
        CarSearchState searchState = getSearchState();
        if (searchState != null && this.appConfig.Feature_Shimmer_Loading_RP()) {
            if (searchState.getUiState() == CarSearchStatus.FIRST_PHASE_COMPLETE || searchState.getUiState() == CarSearchStatus.ERROR || !searchState.getSortedFilteredResults().isEmpty()) {
                this.shimmerLoading.setVisibility(View.GONE);
            }
            if (searchState.getUiState() == CarSearchStatus.SEARCH_STARTING) {
                this.shimmerLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // com.pelratra.android.streamingsearch.results.list.common.SearchProgressIndicatorListener
    public void updateSearchProgressIndicator(SearchLoadingIndicator.Action loadingState) {
        if (this.searchLoadingIndicator != null) {
            if (loadingState == SearchLoadingIndicator.Action.START) {
                this.searchLoadingIndicator.start();
            } else if (loadingState == SearchLoadingIndicator.Action.END) {
                this.searchLoadingIndicator.end();
            } else if (loadingState == SearchLoadingIndicator.Action.HIDE) {
                this.searchLoadingIndicator.hide();
            }
        }
    }

    @Override // com.pelratra.android.streamingsearch.results.list.car.CarSearchResultsCallbacks
    public void updateSaveEventsCount(int i) {
        if (this.savedEventsButton != null) {
            setupSavedEventsButton(getSearchResultsActivity().isSaveToTripsEnabled() && i > 0);
            TextView textView = (TextView) this.savedEventsButton.findViewById(R.id.savedEventsCount);
            View findViewById = this.savedEventsButton.findViewById(R.id.savedEventsIcon);
            if (i > 0) {
                textView.setVisibility(View.VISIBLE);
                findViewById.setVisibility(View.GONE);
                textView.setText(String.valueOf(i));
                return;
            }
            textView.setVisibility(View.GONE);
            findViewById.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a view model built from the current search state and passes this fragment along with
     * it. It is a no-op when the layout has no sort bar.
     */
    public void updateSortBar() {
        CarSortSelectionView carSortSelectionView2 = this.carSortSelectionView;
        if (carSortSelectionView2 != null) {
            carSortSelectionView2.setViewModel(getCarSortSelectionViewModel(), this);
        }
    }
}
