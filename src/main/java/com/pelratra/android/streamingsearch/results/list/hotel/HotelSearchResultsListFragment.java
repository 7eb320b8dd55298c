/*
 * Shows the streaming hotel search results as a pull-to-refresh list, and reports which hotel
 * results are on screen. Two LiveData streams from the view model drive it: search status updates
 * switch between the loading shimmer, the empty explanation, the refresh layout and the blank
 * error state. Result list updates are handed to the nested adapter, which rebuilds one flat list
 * of banners, results, ads and footers and feeds search parameters to its row delegates. Scrolling
 * and onStart collect impression records for visible results into the activity view model. Views
 * are bound in onCreateView, and the activity model in onViewCreated; both must exist before
 * onStart, scrolling or LiveData callbacks touch them.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.adapter.SpacingItemDecoration;
import com.pelratra.android.appbase.binding.EmptyExplanationBinding;
import com.pelratra.android.appbase.ui.component.EmptyExplanation;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.hotels.filter.viewmodel.EmptyPlaceholder;
import com.pelratra.android.hotels.filter.viewmodel.EuropeanTermsDisclaimerBanner;
import com.pelratra.android.hotels.filter.viewmodel.HotelNumberOfResultsBanner;
import com.pelratra.android.hotels.filter.viewmodel.HotelSearchResultsListData;
import com.pelratra.android.hotels.filter.viewmodel.HotelSearchResultsViewModel;
import com.pelratra.android.hotels.filter.viewmodel.NoOrLowResultsData;
import com.pelratra.android.hotels.filter.viewmodel.PrivateDealsTeaser;
import com.pelratra.android.hotels.filter.viewmodel.TopDestinationsGroup;
import com.pelratra.android.tripapprovals.TravelPolicyBanner;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StayResultWithPosition;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderDelegate;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel;
import com.pelratra.android.streamingsearch.results.list.FilteredHintItem;
import com.pelratra.android.streamingsearch.results.list.RankingCriteriaItem;
import com.pelratra.android.streamingsearch.results.list.TravelPolicyBannerDelegate;
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.common.FilterBlocksDelegate;
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsAreaDelegate;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageBannerFactory;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageList;
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedBannerFactory;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.streamingsearch.results.list.common.SearchProgressIndicatorListener;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.NoOrLowResultsAreaItem;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysSimilarResultsViewModel;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;
import com.pelratra.android.tracking.analytics2.SearchResultTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import kotlin.Pair;
import kotlin.Unit;

public class HotelSearchResultsListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, HotelSaveForLaterCallbacks, SearchProgressIndicatorListener {

    /**
     * Collaborators are resolved from Koin when the fragment instance is constructed, so they
     * exist before onCreate runs.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
    private final PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
    private final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);
    private final HotelSearchLiveData searchLiveData = KoinJavaComponent.get(HotelSearchLiveData.class);

    /**
     * Adapter that turns one HotelSearchResultsListData snapshot into the ordered item list in
     * dataObjects. Each item type is rendered by a delegate registered in the constructor. The
     * nullable fields below hold the last section values, and composeDataObjects reads them to
     * assemble the list.
     */
    public static class HotelResultsAdapter extends DelegatingRecyclerAdapter<Object> implements HotelListDataSource {


        /**
         * Read in addDisplayMessages and in the constructor to decide whether a single display
         * message is rendered with the stacked list banner.
         */
        private final AppConfig applicationSettings;
        private final PriceFormatter priceFormatter;
        /**
         * Package-visible so code in the same package can reach it; the filter-change lambda built
         * in addLowOrNoResults sends new filters here.
         */
        final HotelSearchController hotelSearchController;
        private final HotelSearchLiveData hotelStreamingSearchLiveData;

        /**
         * Each section field is null when its section should not appear; composeDataObjects skips
         * null fields.
         */
        private TopDestinationsGroup<?> topDestinations = null;
        private EmptyPlaceholder hotelDealsPlaceholder = null;
        private DisclaimerHeaderViewModel frenchTermsDisclaimerHeader = null;
        private RankingCriteriaItem frenchTermsDisclaimerFooter = null;
        private EuropeanTermsDisclaimerBanner europeanTermsDisclaimerBanner = null;
        private HotelNumberOfResultsBanner numberOfResultsBanner = null;
        private FilteredHintItem filterHint = null;
        private PrivateDealsTeaser privateDealsTeaser = null;
        private TravelPolicyBanner travelPolicyBanner = null;
        /**
         * Results interleaved with ads, added as separate rows by addAll rather than as one item.
         */
        private List<SearchMessageMarker> adsAndResults = null;
        private NoOrLowResultsAreaItem noOrLowAreaViewModel = null;
        private StaysSimilarResultsViewModel noOrLowSimilarResultsTitleViewModel = null;
        /**
         * Rows shown under the similar-results title when results are low or empty; cleared
         * together with the title when the data has no low-or-no-results section.
         */
        private List<SearchMessageMarker> similarSearchResults = null;
        /**
         * At most one of singleDisplayMessages and multipleDisplayMessages is non-null after
         * addDisplayMessages, so a message set is never rendered twice.
         */
        private SearchDisplayMessage singleDisplayMessages = null;
        private SearchDisplayMessageList multipleDisplayMessages = null;

        /**
         * These three delegates are kept as fields because each new snapshot pushes search
         * parameters into them before the list is rebuilt.
         */
        private final HotelResultAdapter hotelSearchResultAdapterDelegate;
        private final HotelInlineAdDelegate hotelInlineAdAdapterDelegate;
        private final HsiInlineAdDelegate hotelHSIAdapterDelegate;

        /**
         * Given to NoOrLowResultsAreaItem as its clear-all action. It returns Unit as null so it
         * can serve as a Kotlin function value. If the context cannot be cast to
         * FilterResetListener, the exception is logged and nothing else happens: no tracking event
         * and no filter reset.
         */
        static Unit clearAllFilters(Context context) {
            com.pelratra.android.streamingsearch.results.list.FilterResetListener filterResetListener = null;
            try {
                filterResetListener = ContextUtils.castContextTo(context, com.pelratra.android.streamingsearch.results.list.FilterResetListener.class);
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
            }

            // The click is tracked only when a listener exists, so the event count matches resets
            // that were actually requested.
            if (filterResetListener != null) {
                HotelSearchResultsTracker.onNoOrLowResultsClearAllFiltersClick();
                filterResetListener.clearFilters();
            }

            return null;
        }

        private void addTopDestinations(final HotelSearchResultsListData hotelsResultsData) {
            topDestinations = hotelsResultsData.getTopDestinations();
        }

        private void addHotelDealsPlaceholder(final HotelSearchResultsListData hotelsResultsData) {
            hotelDealsPlaceholder = hotelsResultsData.getHotelDealsPlaceholder();
        }

        private void addRankingCriteria(HotelSearchResultsListData hotelsResultsData) {
            europeanTermsDisclaimerBanner = hotelsResultsData.getEuropeanTermsDisclaimerBanner();
            frenchTermsDisclaimerHeader = hotelsResultsData.getFrenchTermsDisclaimerHeader();
            frenchTermsDisclaimerFooter = hotelsResultsData.getFrenchTermsDisclaimerFooter();
        }

        private void addNumberOfResults(HotelSearchResultsListData hotelsResultsData) {
            numberOfResultsBanner = hotelsResultsData.getNumberOfResultsBanner();
        }

        private void addFilterHint(HotelSearchResultsListData hotelsResultsData) {
            filterHint = hotelsResultsData.getHotelFilterHint();
        }

        private void addPrivateDeals(HotelSearchResultsListData hotelsResultsData) {
            privateDealsTeaser = hotelsResultsData.getPrivateDealsTeaser();
        }

        private void addTravelPolicyBanner(HotelSearchResultsListData hotelsResultsData) {
            travelPolicyBanner = hotelsResultsData.getTravelPolicyBanner();
        }

        private void addResultsAndAds(HotelSearchResultsListData hotelsResultsData) {
            adsAndResults = hotelsResultsData.getResultsWithAds();
        }

        /**
         * Builds the no-or-low-results area and its similar-results section from the same
         * snapshot. A null NoOrLowResultsData clears all three related fields, so stale rows from
         * an earlier snapshot do not survive.
         */
        private void addLowOrNoResults(HotelSearchResultsListData hotelsResultsData, Context context) {
            final NoOrLowResultsData lowOrNoResultsData = hotelsResultsData.getLowOrNoResultsData();
            final List<SearchMessageMarker> lowOrNoResultsSimilarResults = hotelsResultsData.getLowOrNoResultsSimilarResults();
            if (lowOrNoResultsData == null) {
                noOrLowAreaViewModel = null;
            } else {
                int visibleResultsCount = lowOrNoResultsData.getVisibleResultsCount();
                HotelFilterData filterData = lowOrNoResultsData.getFilterData();
                String currencyCode = lowOrNoResultsData.getCurrencyCode();
                boolean hideStars = lowOrNoResultsData.isStarsProhibited();
                // The active-filter supplier reads the live data each time it is called, so the
                // area sees the current filter and not the one present when this item was built.
                noOrLowAreaViewModel = new NoOrLowResultsAreaItem(visibleResultsCount, filterData, currencyCode, hideStars,
                        HotelResultsAdapter::clearAllFilters,
                        (filterContext, newFilterData) -> {
                            // Filter changes made in the area go straight to the search
                            // controller; the returned null stands for Kotlin Unit.
                            hotelSearchController.setFilter(newFilterData);
                            return null;
                        },
                        () -> hotelStreamingSearchLiveData.getValue().getActiveFilter(),
                        context);
            }

            if (lowOrNoResultsData == null) {
                noOrLowSimilarResultsTitleViewModel = null;
                similarSearchResults = null;
            } else {
                // The flag is true when there are no similar results. For example, an empty
                // similar list with low-results data present still adds a title row, but built
                // with true.
                noOrLowSimilarResultsTitleViewModel = new StaysSimilarResultsViewModel(lowOrNoResultsSimilarResults == null || lowOrNoResultsSimilarResults.isEmpty(), context);
                similarSearchResults = hotelsResultsData.getLowOrNoResultsSimilarResults();
            }
        }

        /**
         * Chooses the display-message form. Two or more messages always become a
         * SearchDisplayMessageList. Exactly one becomes a list when the COVID health flag is on,
         * and otherwise a single SearchDisplayMessage. Zero leaves both null. Both fields are
         * reset first so the previous snapshot's messages never remain.
         */
        private void addDisplayMessages(HotelSearchResultsListData hotelsResultsData) {
            singleDisplayMessages = null;
            multipleDisplayMessages = null;
            if (hotelsResultsData.getDisplayMessages().size() > 1
                    || (applicationSettings.isFlightCovidHealthEnabled() && hotelsResultsData.getDisplayMessages().size() == 1)) {
                multipleDisplayMessages = new SearchDisplayMessageList(hotelsResultsData.getDisplayMessages());
            } else if (hotelsResultsData.getDisplayMessages().size() == 1) {
                singleDisplayMessages = hotelsResultsData.getDisplayMessages().iterator().next();
            }
        }

        /**
         * Refreshes every section field from the snapshot, then rebuilds the list.
         * composeDataObjects must run last, because it only reads the fields these calls set.
         */
        private void initializeDataObjects(HotelSearchResultsListData hotelsResultsData, Context context) {
            addTopDestinations(hotelsResultsData);
            addHotelDealsPlaceholder(hotelsResultsData);
            addRankingCriteria(hotelsResultsData);
            addNumberOfResults(hotelsResultsData);
            addFilterHint(hotelsResultsData);
            // When the no-personal-data flag is on, the teaser is not read from the data and the
            // field keeps its previous value.
            if (!FeatureManager.get().Feature_Server_NoPersonalData()) {
                addPrivateDeals(hotelsResultsData);
            }
            addTravelPolicyBanner(hotelsResultsData);
            addResultsAndAds(hotelsResultsData);
            addLowOrNoResults(hotelsResultsData, context);
            addDisplayMessages(hotelsResultsData);

            composeDataObjects();
        }

        /**
         * Sets the on-screen order: top destinations, deals placeholder, French header, European
         * banner, result count, display messages, filter hint, private deals teaser, travel policy
         * banner, results with ads, low-results area, similar-results title, similar results, and
         * finally the French footer. Moving a block here moves it in the list.
         */
        private void composeDataObjects() {
            dataObjects.clear();

            if(topDestinations != null) {
                dataObjects.add(topDestinations);
            }

            if (hotelDealsPlaceholder != null) {
                dataObjects.add(hotelDealsPlaceholder);
            }

            if(frenchTermsDisclaimerHeader != null) {
                dataObjects.add(frenchTermsDisclaimerHeader);
            }

            if (europeanTermsDisclaimerBanner != null) {
                dataObjects.add(europeanTermsDisclaimerBanner);
            }

            if (numberOfResultsBanner != null) {
                dataObjects.add(numberOfResultsBanner);
            }

            if (singleDisplayMessages != null) {
                dataObjects.add(singleDisplayMessages);
            }

            if (multipleDisplayMessages != null) {
                dataObjects.add(multipleDisplayMessages);
            }

            if (filterHint != null) {
                dataObjects.add(filterHint);
            }

            if (privateDealsTeaser != null) {
                dataObjects.add(privateDealsTeaser);
            }

            if (travelPolicyBanner != null) {
                dataObjects.add(travelPolicyBanner);
            }

            if (adsAndResults != null) {
                dataObjects.addAll(adsAndResults);
            }

            if (noOrLowAreaViewModel != null) {
                dataObjects.add(noOrLowAreaViewModel);
            }

            if (noOrLowSimilarResultsTitleViewModel != null) {
                dataObjects.add(noOrLowSimilarResultsTitleViewModel);
            }

            if (similarSearchResults != null) {
                dataObjects.addAll(similarSearchResults);
            }

            if (frenchTermsDisclaimerFooter != null) {
                dataObjects.add(frenchTermsDisclaimerFooter);
            }
        }

        /**
         * A fresh empty list replaces dataObjects before anything else. A null snapshot, or one
         * without a response, therefore empties the list even if the caller then notifies the
         * adapter.
         */
        private void onSearchResultsListDataChanged(HotelSearchResultsListData hotelsResultsData, Context context) {
            this.dataObjects = new ArrayList<>();
            if(hotelsResultsData != null && hotelsResultsData.isResponseAvailable()) {
                // The result delegate receives request, sort, filter and phase state before the
                // rows are rebuilt, so rows bound after the next notify use this snapshot's
                // parameters.
                hotelSearchResultAdapterDelegate.setSearchData(hotelsResultsData.getRequest(),
                        hotelsResultsData.isStarsProhibited(),
                        hotelsResultsData.getCurrencyCode(),
                        hotelsResultsData.getSearchId(),
                        hotelsResultsData.getFilterData(),
                        hotelsResultsData.getSort(),
                        hotelsResultsData.isFirstPhaseComplete(),
                        hotelsResultsData.isSearchComplete(),
                        hotelsResultsData.getLocationType());

                // Without a request, the ad delegates fall back to HotelInlineAdDelegate defaults.
                // Otherwise they take the room count from the request's passenger data, so a
                // request for 2 rooms passes 2.
                int roomCount = hotelsResultsData.getRequest() == null
                        ? HotelInlineAdDelegate.DEFAULT_ROOM_COUNT
                        : hotelsResultsData.getRequest().getPtc().getRoomCount();

                // The day count comes from the request's date range; with no request, the default
                // day count is used instead.
                int dayCount = hotelsResultsData.getRequest() == null
                        ? HotelInlineAdDelegate.DEFAULT_DAY_COUNT
                        : hotelsResultsData.getRequest().getDates().getDayCount();

                String currencyCode = hotelsResultsData.getCurrencyCode();

                hotelInlineAdAdapterDelegate.setSearchData(roomCount, dayCount, currencyCode);
                // The HSI ad delegate also gets the stars-prohibited flag, which the inline ad
                // delegate does not receive.
                hotelHSIAdapterDelegate.setSearchData(roomCount, dayCount, currencyCode, hotelsResultsData.isStarsProhibited());
                initializeDataObjects(hotelsResultsData, context);
            }
        }

        /**
         * Private, so only the enclosing fragment creates adapters. dataObjects and manager are
         * set up here before any delegate is added, because the base adapter reads both.
         */
        private HotelResultsAdapter(AppConfig applicationSettings,
                PriceFormatter priceFormatter,
                HotelSearchController hotelSearchController,
                HotelSearchLiveData hotelStreamingSearchLiveData) {

            this.applicationSettings = applicationSettings;
            this.priceFormatter = priceFormatter;
            this.hotelSearchController = hotelSearchController;
            this.hotelStreamingSearchLiveData = hotelStreamingSearchLiveData;
            dataObjects = new ArrayList<>();
            manager = new AdapterDelegateManager<>();
            hotelSearchResultAdapterDelegate = new HotelResultAdapter();
            manager.addDelegate(hotelSearchResultAdapterDelegate);

            hotelInlineAdAdapterDelegate = new HotelInlineAdDelegate();
            manager.addDelegate(hotelInlineAdAdapterDelegate);

            hotelHSIAdapterDelegate = new HsiInlineAdDelegate();
            manager.addDelegate(hotelHSIAdapterDelegate);

            manager.addDelegate(new com.pelratra.android.streamingsearch.results.list.FilteredHintDelegate(R.layout.streamingsearch_hotels_results_listitem_filterhint));
            manager.addDelegate(new PrivateDealsTeaserAdapter());
            manager.addDelegate(new TravelPolicyBannerDelegate());
            manager.addDelegate(new DisclaimerHeaderDelegate());
            manager.addDelegate(new CmaComplianceBannerDelegate());
            manager.addDelegate(new NumberOfResultsBannerDelegate());
            manager.addDelegate(new com.pelratra.android.streamingsearch.results.list.RankingCriteriaFooterDelegate());
            manager.addDelegate(new TopDestinationsAdapter());
            manager.addDelegate(new HotelDealsAdapter());
            manager.addDelegate(new NoOrLowResultsAreaDelegate());
            manager.addDelegate(new com.pelratra.android.streamingsearch.results.list.common.SimilarResultsTitleDelegate());

            manager.addDelegate(new FilterBlocksDelegate());
            manager.addDelegate(new SearchDisplayMessageBannerFactory());
            // The stacked banner factory gets the same COVID flag that addDisplayMessages uses to
            // wrap a single message in a list.
            manager.addDelegate(new SearchDisplayMessageStackedBannerFactory(applicationSettings.isFlightCovidHealthEnabled()));
        }

        /**
         * Bounds-checked access for HotelListDataSource. Any position outside 0..size-1, including
         * -1, returns null instead of throwing.
         */
        @Override
        public Object getDataObjectAt(int position) {
            return position >= 0 && position < dataObjects.size()
                    ? dataObjects.get(position)
                    : null;
        }
    }

    /**
     * Returns the hotel to highlight. For a STAY location search, it is the searched property's
     * id, taken by casting the location id to its simple form. For other searches, it is the
     * pinned result id if one is set. It is null when there is no request or neither applies.
     */
    private String getSearchedHotelId(final HotelSearchResultsListData hotelsResultsData) {
        StaysSearchRequest searchRequest = hotelsResultsData.getRequest();
        String hotelId = null;
        if (searchRequest != null) {
            if (searchRequest.getLocation().getLocationType() == SearchLocationType.STAY) {
                hotelId = ((StaysSearchRequestLocationIDSimple) searchRequest.getLocation().getLocationID()).getId();
            } else if (searchRequest.getPinnedResultId() != null) {
                hotelId = searchRequest.getPinnedResultId();
            }
        }

        return hotelId;

    }

    /**
     * View fields are assigned in onCreateView and stay tied to that view. adapter and model are
     * created in onCreate and outlive view recreation.
     */
    private HotelResultsAdapter adapter;
    private SearchLoadingIndicator searchLoadingIndicator;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView list;
    private LinearLayoutManager lm;
    private View shimmerLoading;

    private HotelSearchResultsViewModel model;
    private HotelSearchResultsActivityViewModel activityModel;

    private EmptyExplanationLayout emptyView;
    private EmptyExplanationBinding emptyViewBinding;
    private HotelSortSelectionView hotelSortSelectionView;
    /**
     * The decoration currently on the list, if any. It is kept so the next snapshot can remove it
     * before adding a new one.
     */
    private SearchedHotelTitleDecoration otherHotelsHeaderItemDecoration;

    /**
     * Rebuilds adapter data, then replaces the searched-hotel decoration. The old one is always
     * removed first, so at most one is attached; a new one is added only when the feature is on
     * and a response is available.
     */
    private void onSearchResultsListDataChanged(final HotelSearchResultsListData hotelsResultsData) {
        adapter.onSearchResultsListDataChanged(hotelsResultsData, getContext());
        if (otherHotelsHeaderItemDecoration != null) {
            list.removeItemDecoration(otherHotelsHeaderItemDecoration);
            otherHotelsHeaderItemDecoration = null;
        }

        if (appConfig.Feature_Highlight_Searched_Result() && hotelsResultsData != null && hotelsResultsData.isResponseAvailable()) {
            otherHotelsHeaderItemDecoration = new SearchedHotelTitleDecoration(hotelsResultsData.getSort(), getSearchedHotelId(hotelsResultsData));
            list.addItemDecoration(otherHotelsHeaderItemDecoration);
        }
        // The shimmer is hidden once the first phase is done or any result or ad exists. For
        // example, the first streamed batch of results hides it before the search finishes.
        if (hotelsResultsData.isFirstPhaseComplete() || !hotelsResultsData.getResultsWithAds().isEmpty()) {
            shimmerLoading.setVisibility(View.GONE);
        }

        // RecyclerView throws IllegalStateException when notified during layout or scrolling. That
        // notify is dropped here, and onResume notifies again.
        try {
            adapter.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

    /**
     * Fills the empty explanation with the search title, subtitle and a button bound to the given
     * listener, then shows it.
     */
    private void showEmptyView(View.OnClickListener changeSearchClickListener) {
        EmptyExplanation emptyExplanation = new EmptyExplanation(null,
                getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE),
                getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE),
                new Pair<>(getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE), changeSearchClickListener));
        emptyViewBinding.setModel(emptyExplanation);
        emptyViewBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Reacts to search status. A requested search with no search id yet shows the shimmer. A
     * finished search hides the empty views and shimmer, then either hides the refresh layout on a
     * non-safe fatal error or shows the empty explanation when nothing was found. Every other
     * status goes through updateEmptyViewRefreshLayoutUi.
     */
    private void onSearchUpdate(final HotelSearchData currentSearch) {
        if (currentSearch == null) {
            return;
        }
        if (currentSearch.getStatus() == HotelSearchState.SEARCH_REQUESTED
                && currentSearch.getSearchId() == null) {
            showLoadingView();
        }

        if (currentSearch.getStatus() == HotelSearchState.SEARCH_FINISHED) {
            emptyView.setVisibility(View.GONE);
            emptyViewBinding.getRoot().setVisibility(View.GONE);
            shimmerLoading.setVisibility(View.GONE);
            FatalErrorType fatal = currentSearch.getFatal();
            // With a non-safe fatal error there is no data to refresh, so the refresh layout is
            // disabled and hidden, leaving a blank screen.
            if (fatal != null && !fatal.isSafe()) {
                // We don't want to allow a refresh, no data so just show the blank layout
                refreshLayout.setEnabled(false);
                refreshLayout.setVisibility(View.GONE);
            } else if (currentSearch.isAllResultsEmpty()) {
                // The change-search button returns to the search form when the host is a search
                // results activity, and is tracked either way.
                showEmptyView(v -> {
                    BaseSearchResultsActivity activity = getSearchResultsActivity();
                    if (activity != null) {
                        activity.goToSearchForm();
                    }
                    SearchResultTracker.onChangeSearchClick();
                });
                SearchResultTracker.onNoResults();
            }
        } else {
            // Refresh is disabled unless this update came from pull-to-refresh. The call below
            // re-enables it except when the search completed with no results, so it stays disabled
            // only in that case.
            if (!currentSearch.isRefreshUpdate()) {
                refreshLayout.setEnabled(false);
            }
            updateEmptyViewRefreshLayoutUi(currentSearch);
        }
    }

    /**
     * Hides both empty views and the refresh layout, then shows exactly one of them. The empty
     * explanation appears only when the search is complete and every result list is empty. In
     * every other case the refresh layout is enabled and made visible again.
     */
    private void updateEmptyViewRefreshLayoutUi(HotelSearchData hotelSearch) {
        emptyView.setVisibility(View.GONE);
        emptyViewBinding.getRoot().setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        if (hotelSearch.isAllResultsEmpty() && hotelSearch.isSearchComplete()) {
            showEmptyView(v -> {
                BaseSearchResultsActivity activity = getSearchResultsActivity();
                if (activity != null) {
                    activity.goToSearchForm();
                }
                SearchResultTracker.onChangeSearchClick();
            });
            SearchResultTracker.onNoResults();
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, so its section state survives view
        // recreation.
        adapter = new HotelResultsAdapter(applicationSettings, priceFormatter, hotelSearchController, searchLiveData);
        model = new ViewModelProvider(this).get(HotelSearchResultsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.streamingsearch_hotels_results_listfragment, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        emptyViewBinding = EmptyExplanationBinding.bind(view.findViewById(R.id.emptyViewV2));

        refreshLayout = view.findViewById(R.id.refreshLayout);
        list = view.findViewById(R.id.list);
        hotelSortSelectionView = view.findViewById(R.id.staySortSelection);
        searchLoadingIndicator = view.findViewById(R.id.progressIndicatorNew);
        shimmerLoading = view.findViewById(R.id.shimmerLoading);

        refreshLayout.setOnRefreshListener(this);
        // Sets the spinner color of the pull-to-refresh indicator to the brand primary color.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(inflater.getContext(), R.color.brand_primary)); //set pull to refresh loading color

        // The layout manager is kept in lm because impression tracking and getFirstVisibleItem
        // query visible positions through it.
        lm = new LinearLayoutManager(getSearchResultsActivity());
        list.setAdapter(adapter);
        list.setLayoutManager(lm);
        list.setVerticalScrollBarEnabled(true);
        list.setHorizontalScrollBarEnabled(false);
        // Adds spacing between rows. It is separate from the searched-hotel decoration, which is
        // swapped per snapshot.
        list.addItemDecoration(new SpacingItemDecoration(getSearchResultsActivity()));

        return view;
    }

    /**
     * Returns the host cast to HotelSearchResultsActivity; callers here treat a null result as no
     * such activity.
     */
    private HotelSearchResultsActivity getSearchResultsActivity() {
        return ContextUtils.castContextTo(getActivity(), HotelSearchResultsActivity.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers use the view lifecycle owner, so callbacks stop when the view is destroyed and
        // never touch views from an old view.
        model.getSearch().observe(getViewLifecycleOwner(), this::onSearchUpdate);
        model.getHotelSearchResultsListData().observe(getViewLifecycleOwner(), this::onSearchResultsListDataChanged);
        model.getRefreshing().observe(getViewLifecycleOwner(), this::onRefreshingUpdated);

        HotelSearchResultsActivity activity = getSearchResultsActivity();
        if (activity != null) {
            // After a back-stack pop, the empty and refresh UI is restored from the last search
            // value, except when the fatal error is UNEXPECTED. The flag is then cleared through
            // the activity so the restore runs once per pop.
            if (activity.isPoppedBackstackUpdateListUi()) {
                HotelSearchData search = model.getSearch().getValue();
                if (search != null && search.getFatal() != FatalErrorType.UNEXPECTED) {
                    updateEmptyViewRefreshLayoutUi(search);
                }
                activity.setUpdatedPoppedBackstackUi();
            }

            activity.refreshButtons();
            activity.setToolbarVisibility(View.VISIBLE);
            updateSortBar(activity);
        }

    }

    /**
     * The sort bar gets its view model from Koin and the activity as its host.
     */
    private void updateSortBar(HotelSearchResultsActivity activity) {
        hotelSortSelectionView.setViewModel(KoinJavaComponent.get(SortBarViewModel.class), activity);
    }

    /**
     * A null value from the LiveData counts as not refreshing. The null check on refreshLayout
     * covers callbacks that arrive before a view exists.
     */
    private void onRefreshingUpdated(Boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing != null && refreshing);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pull-to-refresh asks the view model to rerun the search; loading state then returns through
     * the refreshing and search observers.
     */
    @Override
    public void onRefresh() {
        model.refreshSearch();
        HotelSearchResultsTracker.onPullToRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return to the foreground so rows show state changed while the
        // fragment was paused.
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinding all rows after a failed save puts the saved badges back to the data's state.
     */
    @Override
    public void onSaveForLaterError(String errorMsg) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Records impressions for rows already visible when the fragment starts. lm and activityModel
     * are set earlier, in onCreateView and onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        generateVisibleResults();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the activity model the results are leaving the screen, after the impressions
        // collected since onStart.
        activityModel.goingOut();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so visible-result reports go to the model shared with the host
        // activity.
        activityModel = new ViewModelProvider(requireActivity()).get(HotelSearchResultsActivityViewModel.class);

        // Each scroll event, however small, recomputes the full set of visible impressions.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                generateVisibleResults();
            }
        });
    }

    /**
     * Builds one impression record per visible hotel result, with the hotel id, the current time,
     * the smart-tag label or null, and the list position. The set then replaces the visible
     * results in the activity model. Rows of other types, such as banners and ads, are skipped.
     */
    private void generateVisibleResults() {
        int firstVisibleItem = lm.findFirstVisibleItemPosition();
        int lastVisibleItem = lm.findLastVisibleItemPosition();

        // -1 means nothing is laid out, and a last position past the item count means the layout
        // is ahead of the adapter data. In both cases nothing is reported, and the previous set
        // stays in the model.
        if (firstVisibleItem == -1 || lastVisibleItem == -1 || firstVisibleItem > lastVisibleItem || lastVisibleItem >= adapter.getItemCount()) {
            return;
        }

        Set<ResultImpressionRecord> idList = new HashSet<>();

        for (; firstVisibleItem <= lastVisibleItem && firstVisibleItem < adapter.getItemCount(); firstVisibleItem++) {
            final Object item = adapter.getItem(firstVisibleItem);
            if (item instanceof StayResultWithPosition) {
                final StayResultWithPosition wrapped = (StayResultWithPosition) item;
                HotelResult result = wrapped.getResult();

                final Integer position = wrapped.getPosition();
                final String smartTagLabel = result.getSmartTag() == null ? null : result.getSmartTag().getLabel();
                ResultImpressionRecord impression = new ResultImpressionRecord(result.getHotelId(), System.currentTimeMillis(), smartTagLabel, position);
                idList.add(impression);
            }
        }
        activityModel.setVisibleResults(idList);
    }

    /**
     * Returns the first hotel result from the first completely visible row down to the last
     * visible row. A half-scrolled top row is skipped, and the method returns null when no hotel
     * result is in that range or nothing is laid out.
     */
    @Override
    public HotelResult getFirstVisibleItem() {
        int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = lm.findLastVisibleItemPosition();

        if (firstVisibleItem == -1 || lastVisibleItem == -1 || firstVisibleItem > lastVisibleItem || lastVisibleItem >= adapter.getItemCount()) {
            return null;
        }

        for (; firstVisibleItem <= lastVisibleItem && firstVisibleItem < adapter.getItemCount(); firstVisibleItem++) {
            final Object item = adapter.getItem(firstVisibleItem);
            if (item instanceof StayResultWithPosition) {
                final StayResultWithPosition wrapped = (StayResultWithPosition) item;
                return wrapped.getResult();
            }
        }
        return null;
    }

    /**
     * Toggles the badge only on a row that is currently bound at that adapter position. If the row
     * is off screen, the lookup finds no holder and nothing changes, and the row picks up state
     * when it is next bound.
     */
    public void toggleSavedBadge(String saveForLaterHotelId, Integer actualPosition) {
        final RecyclerView list = (RecyclerView) findViewById(R.id.list);
        final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(actualPosition);
        if (holder instanceof HotelListResultViewHolder) {
            ((HotelListResultViewHolder) holder).toggleSavedBadge(saveForLaterHotelId);
        }
    }

    /**
     * Passes START, END and HIDE to the loading indicator. Any other action, or a missing
     * indicator view, does nothing.
     */
    @Override
    public void updateSearchProgressIndicator(SearchLoadingIndicator.Action action) {
        if (searchLoadingIndicator != null) {
            if (action == SearchLoadingIndicator.Action.START) {
                searchLoadingIndicator.start();
            } else if (action == SearchLoadingIndicator.Action.END) {
                searchLoadingIndicator.end();
            } else if (action == SearchLoadingIndicator.Action.HIDE) {
                searchLoadingIndicator.hide();
            }
        }
    }

    /**
     * Shows the shimmer placeholder. It is hidden again when data or a finished status arrives.
     */
    private void showLoadingView() {
        shimmerLoading.setVisibility(View.VISIBLE);
    }
}
