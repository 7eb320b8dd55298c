/*
 * Maps each HotelSearchData emitted by the Koin-provided HotelSearchLiveData into one
 * HotelSearchResultsListData for the results list, and derives a Boolean refreshing flag from the
 * same stream. The constructor registers that LiveData as a source of both MediatorLiveData
 * objects, so each new state triggers both update methods. The list mapping runs inside a Single
 * on a new thread. It numbers the visible entries, continues the numbering into similar results,
 * and builds optional banners, teasers, disclaimers and hints through helpers that return null
 * when an item should not appear. The result is set back on the main thread, and every pending
 * Single is held in a CompositeDisposable that onCleared disposes.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.tripapprovals.TravelPolicyBanner;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.modules.hotels.R;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.PropertyVisibility;
import com.pelratra.android.search.hotels.model.SearchLocationCategory;
import com.pelratra.android.search.hotels.model.StayResultWithPosition;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel;
import com.pelratra.android.streamingsearch.results.list.RankingCriteriaItem;
import com.pelratra.android.streamingsearch.service.FatalErrorType;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Turns each HotelSearchData from HotelSearchLiveData into one HotelSearchResultsListData, and
 * also exposes a separate refreshing flag.
 */
public class HotelSearchResultsViewModel extends AndroidViewModel {
    /**
     * Resolved from Koin when the field is initialised. Its setFilter is handed to city items as
     * their listener, and clearFilters and refreshSearch delegate to it.
     */
    @NonNull
    private final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);
    @NonNull
    private final LiveData<HotelSearchData> search;
    @NonNull
    private final MediatorLiveData<HotelSearchResultsListData> hotelSearchResultsListData = new MediatorLiveData<>();
    /**
     * Keeps its previous value when a null state arrives, because onRefreshingUpdated returns
     * early in that case.
     */
    private final MediatorLiveData<Boolean> refreshing = new MediatorLiveData<>();
    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final FlavorChecker buildConfigHelper;
    /**
     * Overwritten with the sort of each state as that state is mapped inside the background
     * supplier; it stays null until the first mapping runs.
     */
    @Nullable
    private HotelSortType lastSort;

    public HotelSearchResultsViewModel(@NonNull Application application) {
        super(application);
        this.search = KoinJavaComponent.get(HotelSearchLiveData.class);
        // A MediatorLiveData observes its sources only while it is itself observed, so no mapping
        // work starts until something observes getHotelSearchResultsListData.
        hotelSearchResultsListData.addSource(search, this::onHotelSearchResultsListDataUpdated);
        refreshing.addSource(search, this::onRefreshingUpdated);
        this.lastSort = null;
        this.buildConfigHelper = KoinJavaComponent.get(FlavorChecker.class);
    }

    /**
     * Chooses the ranking banner text by sort. FEATURED gets the V2 compliance string whenever the
     * disclaimer flag is set. CHEAPEST gets its own string only when the FlavorChecker flavor
     * check also passes. Any other sort, or a false flag, yields null. Both banners carry the
     * company URL from AppConfig.
     */
    @Nullable
    private EuropeanTermsDisclaimerBanner createEuropeanTermsDisclaimerIfPossible(HotelSortType sort, boolean showEuropeanTermsDisclaimer, AppConfig appConfig) {
        if (sort == HotelSortType.FEATURED && showEuropeanTermsDisclaimer) {
            return new EuropeanTermsDisclaimerBanner(R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2,
                    appConfig.getCompanyURL());
        }
        if (sort == HotelSortType.CHEAPEST && showEuropeanTermsDisclaimer && buildConfigHelper.isHotelscombined()) {
            return new EuropeanTermsDisclaimerBanner(R.string.HOTEL_CMA_COMPLIANCE_BANNER_CHEAPEST,
                    appConfig.getCompanyURL());
        }
        return null;
    }

    @Nullable
    private RankingCriteriaItem createFrenchTermsDisclaimerFooterIfPossible(boolean showFrenchTermsDisclaimer) {
        return (showFrenchTermsDisclaimer ? new RankingCriteriaItem() : null);
    }

    @Nullable
    private EmptyPlaceholder createHotelDealsPlaceholderIfPossible(HotelSortType sort) {
        if (sort == HotelSortType.DEALS) {
            return new EmptyPlaceholder();
        }
        return null;
    }

    /**
     * Returns a hint offering to clear filters only when the no/low-results state is not V1, at
     * least one result is visible, and some cheaper results are hidden with a price that
     * PriceUtils.isInfoPrice does not flag. Example: cheaperCount 3 with a shown price gives a
     * hint for 3 results at the rounded display price. The same count with an info price is reset
     * to 0, and the method returns null.
     */
    @Nullable
    private HotelFilterHintViewModel createHotelFilterHintIfPossible(PropertyVisibility noOrLowResultsState, int visibleCount, int cheaperCount, @Nullable BigDecimal cheapestPrice, String displayCurrencyCode, HotelPriceMode hotelPriceMode) {
        HotelFilterHintViewModel hotelFilterHint = null;
        if (noOrLowResultsState != PropertyVisibility.V1 && visibleCount != 0) {
            String cheapestHiddenPriceString = null;

            if (cheaperCount > 0 && !PriceUtils.isInfoPrice(cheapestPrice)) {
                cheapestHiddenPriceString = hotelPriceMode.getRoundedDisplayPrice(getApplication(), cheapestPrice, displayCurrencyCode);
            } else {
                cheaperCount = 0;
            }

            if (cheaperCount > 0) {
                // The hint's click handler calls clearFilters on this ViewModel, which forwards
                // the call to the controller.
                hotelFilterHint = new HotelFilterHintViewModel(cheaperCount, cheapestHiddenPriceString, view -> clearFilters());
            }
        }
        return hotelFilterHint;
    }

    /**
     * Wraps each similar result with consecutive positions starting at startPosition, so the
     * numbering continues after the visible entries. Example: start 3 with two results gives
     * positions 3 and 4.
     */
    private List<SearchMessageMarker> createLowOrNoResultsSimilarResults(List<HotelResult> similarResults, int startPosition) {
        List<SearchMessageMarker> similarResultsWithPositions = new ArrayList<>(similarResults.size());
        for (HotelResult similarResult : similarResults) {
            similarResultsWithPositions.add(new StayResultWithPosition(similarResult, startPosition));
            startPosition++;
        }
        return similarResultsWithPositions;
    }

    @Nullable
    private HotelNumberOfResultsBanner createNumberOfResultsBannerIfPossible(HotelSearchData hotelSearchState) {
        HotelNumberOfResultsBanner hotelNumberOfResultsBanner = null;

        // A null state gives null. shouldShowNumberOfResults additionally requires the flavor
        // check, a completed search and at least one visible result.
        if (hotelSearchState != null && shouldShowNumberOfResults(hotelSearchState)) {
            hotelNumberOfResultsBanner = new HotelNumberOfResultsBanner(hotelSearchState.getResponseNumNights(), hotelSearchState.getVisibleResultsCount());
        }
        return hotelNumberOfResultsBanner;
    }

    @Nullable
    private PrivateDealsTeaser createPrivateDealsTeaserIfPossible(boolean privateLockedResultAvailable) {
        return (privateLockedResultAvailable ? new PrivateDealsTeaser() : null);
    }

    /**
     * Every entry, ads included, advances the position index, but only HotelResult entries are
     * wrapped in StayResultWithPosition; other markers pass through unchanged. Example: [hotel,
     * ad, hotel] puts the hotels at positions 0 and 2 and returns a count of 3.
     */
    private Pair<List<SearchMessageMarker>, Integer> createResultsWithAds(List<SearchMessageMarker> visibleResultsWithAds) {
        List<SearchMessageMarker> resultsWithAdsAndPositions = new ArrayList<>(visibleResultsWithAds.size());
        int i = 0;
        for (SearchMessageMarker marker : visibleResultsWithAds) {
            if (marker instanceof HotelResult) {
                resultsWithAdsAndPositions.add(new StayResultWithPosition((HotelResult) marker, i));
            } else {
                resultsWithAdsAndPositions.add(marker);
            }
            i++;
        }
        // The second value is the total entry count, which the caller uses as the start position
        // for similar results.
        return new Pair<>(resultsWithAdsAndPositions, i);
    }

    @Nullable
    private TopDestinationsGroup<HotelFilterData> createTopDestinationsIfPossible(@Nullable StaysSearchRequest search, @Nullable FatalErrorType fatalError, @Nullable HotelFilterData filterData, SearchLocationCategory locationCategory) {
        // No destinations group is built when any of these holds: there is no request, the fatal
        // error is UNEXPECTED, the filter data, location category or city list is missing, or the
        // location is not a region or country.
        if (search == null
                || fatalError == FatalErrorType.UNEXPECTED
                || filterData == null
                || locationCategory == null
                || (!locationCategory.isRegionOrCountry())
                || filterData.getCities() == null) {
            return null;
        }

        // Only the first city that passes the enabled and non-zero-count check is marked
        // mostPopular, so the city order in the filter data decides which one that is.
        boolean isFirst = true;
        List<CityFilterItem<HotelFilterData>> cityFilterItems = new ArrayList<>();
        // Items work on filterData.deepCopy() rather than on filterData itself. Each item's
        // locator returns that single shared copy paired with its own city.
        HotelFilterData providerData = filterData.deepCopy();
        for (OptionFilter city : providerData.getCities()) {
            if (city.isEnabled() && city.getCount() != 0) {
                Func0<Pair<OptionFilter, HotelFilterData>> optionFilterProvider = () -> Pair.create(city, providerData);
                cityFilterItems.add(new CityFilterItem<>(
                        city.getLabel(),
                        city.getImageUrl(),
                        isFirst,
                        city.isSelected(),
                        optionFilterProvider,
                        hotelSearchController::setFilter));
                isFirst = false;
            }
        }

        // An empty item list, for example when every city is disabled or has a zero count, gives
        // null rather than an empty group.
        if (!cityFilterItems.isEmpty()) {
            // The title prefers the location's city name and falls back to its display name when
            // the city name is null.
            final String title = search.getLocation().getCityName() != null
                    ? search.getLocation().getCityName()
                    : search.getLocation().getDisplayName();
            return new TopDestinationsGroup<>(title, cityFilterItems);
        }
        return null;
    }

    @Nullable
    private TravelPolicyBanner createTravelPolicyBannerIfPossible(HotelSearchData searchState) {
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        // Built only in business-trip mode and only when there is a policy summary whose item list
        // is not empty according to CollectionUtils.isEmpty; otherwise null.
        return appConfig.isBusinessTripMode()
                && searchState.getTravelPolicySummary() != null
                && !CollectionUtils.isEmpty(searchState.getTravelPolicySummary().getPolicyItems())
                ? new TravelPolicyBanner(getApplication(), searchState.getTravelPolicySummary().getPolicyItems())
                : null;
    }

    /**
     * Each emitted state starts a fresh Single whose supplier dereferences state straight away.
     * Any exception while mapping, a null state included, goes to the Rx3Utils.rx3LogExceptions()
     * consumer and leaves the previous list value in place.
     */
    private void onHotelSearchResultsListDataUpdated(final HotelSearchData state) {
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        // Adding the Single to compositeDisposable lets onCleared cancel mappings still in flight.
        // The result is observed on the main scheduler because LiveData.setValue must be called on
        // the main thread.
        compositeDisposable.add(
                Single.fromSupplier(() -> {
                            final boolean includeEndOfList = state.isSafePollResponseAvailable();
                            final StaysSearchRequest search = state.getRequest();
                            final boolean showPrivateDealsTeaser = state.isPrivateLockedResultAvailable();
                            final HotelFilterData filterData = state.getActiveFilter();

                            final PropertyVisibility noOrLowResultsState = state.getNoOrLowResultsStatus();
                            final List<HotelResult> similarResults;
                            // Similar results are read only when the no/low-results status is
                            // visible. Otherwise an empty list keeps the later isEmpty and
                            // numbering calls working.
                            if (noOrLowResultsState != PropertyVisibility.NOT_VISIBLE) {
                                similarResults = state.getResultsSimilarToNoOrLowRemaining();
                            } else {
                                similarResults = new ArrayList<>();
                            }

                            final HotelSortType sort = state.getSort();
                            HotelSearchResultsViewModel.this.lastSort = sort;

                            final boolean includeStarData = state.isStarsProhibited();
                            int visibleCount = state.getVisibleResultsCount();
                            final FatalErrorType fatalError = state.getFatal();
                            final String searchId = state.getSearchId();
                            final String displayCurrencyCode = state.getCurrencyCode();

                            final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

                            NoOrLowResultsData noOrLowResultsData = null;
                            // No/low-results data needs both a visible status and active filter
                            // data. Without filters it stays null even when the status is visible.
                            if (noOrLowResultsState != PropertyVisibility.NOT_VISIBLE && filterData != null) {
                                noOrLowResultsData = new NoOrLowResultsData(
                                        visibleCount,
                                        similarResults.isEmpty(),
                                        filterData,
                                        displayCurrencyCode,
                                        includeStarData,
                                        appConfig.isMetric(),
                                        noOrLowResultsState);
                            }

                            final String priceMode = appConfig.getSelectedHotelsPriceOption();
                            // Enum.valueOf throws if the configured option is not the name of a
                            // HotelPriceMode constant, and that fails the whole mapping for this
                            // state.
                            HotelPriceMode hotelPriceMode = HotelPriceMode.valueOf(priceMode);

                            Pair<List<SearchMessageMarker>, Integer> visibleResultsWithAdsAndLastPositionPair =
                                    createResultsWithAds(state.getVisibleResultsWithAds());
                            List<SearchMessageMarker> visibleResultsWithAds = visibleResultsWithAdsAndLastPositionPair.first;
                            // Similar results are numbered after all visible entries, ads
                            // included, so their positions never overlap the visible ones.
                            List<SearchMessageMarker> lowOrNoResultsSimilarResults = createLowOrNoResultsSimilarResults(similarResults, visibleResultsWithAdsAndLastPositionPair.second);
                            TopDestinationsGroup<HotelFilterData> topDestinations = createTopDestinationsIfPossible(search,
                                    fatalError,
                                    filterData,
                                    state.getLocationType());
                            // hotel deals sort
                            EmptyPlaceholder hotelDealsPlaceholder = createHotelDealsPlaceholderIfPossible(sort);
                            // All ranking disclaimers need at least one visible entry. The French
                            // terms take precedence, and the European terms are considered only
                            // when the French terms are not required, so at most one set appears.
                            boolean showRankingCriteria = !visibleResultsWithAds.isEmpty();
                            boolean showFrenchTermsDisclaimer = showRankingCriteria && appConfig.isRankingCriteriaFrenchTermsRequired();
                            boolean showEuropeanTermsDisclaimer = showRankingCriteria
                                    && !showFrenchTermsDisclaimer
                                    && appConfig.isRankingCriteriaEuropeanTermsRequired();
                            // EU ranking disclaimer
                            EuropeanTermsDisclaimerBanner europeanTermsDisclaimer = createEuropeanTermsDisclaimerIfPossible(sort,
                                    showEuropeanTermsDisclaimer,
                                    appConfig);
                            // The French terms add both a shared header constant and a
                            // RankingCriteriaItem footer, driven by the same flag.
                            DisclaimerHeaderViewModel frenchTermsDisclaimer = showFrenchTermsDisclaimer ? RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS : null;
                            RankingCriteriaItem frenchTermsDisclaimerFooter = createFrenchTermsDisclaimerFooterIfPossible(showFrenchTermsDisclaimer);
                            PrivateDealsTeaser privateDealsTeaser = createPrivateDealsTeaserIfPossible(showPrivateDealsTeaser);
                            TravelPolicyBanner travelPolicyBanner = createTravelPolicyBannerIfPossible(state);
                            HotelNumberOfResultsBanner hotelNumberOfResultsBanner = createNumberOfResultsBannerIfPossible(state);
                            // The hidden cheaper count and price feed only the filter hint, which
                            // drops the count when the price cannot be shown.
                            int cheaperCount = state.getCheaperResultsHiddenByFilters();
                            BigDecimal cheapestPrice = state.getCheapestResultHiddenByFilters();
                            // filter hint
                            HotelFilterHintViewModel hotelFilterHint = createHotelFilterHintIfPossible(noOrLowResultsState,
                                    visibleCount,
                                    cheaperCount,
                                    cheapestPrice,
                                    displayCurrencyCode,
                                    hotelPriceMode);
                            boolean isComplete = state.isFirstPhaseComplete();
                            boolean isCoreComplete = state.isSearchComplete();

                            List<SearchDisplayMessage> searchDisplayMessages = state.getDisplayMessages();
                            SearchLocationCategory locationCategory = state.getLocationType();
                            // Arguments are positional and several share a type (booleans,
                            // nullable items), so a swapped pair would still compile; keep this
                            // order in step with the constructor.
                            return new HotelSearchResultsListData(
                                    isComplete,
                                    isCoreComplete,
                                    includeEndOfList,
                                    search,
                                    visibleResultsWithAds,
                                    filterData,
                                    lowOrNoResultsSimilarResults,
                                    noOrLowResultsData,
                                    sort,
                                    includeStarData,
                                    searchId,
                                    topDestinations,
                                    hotelDealsPlaceholder,
                                    frenchTermsDisclaimer,
                                    frenchTermsDisclaimerFooter,
                                    privateDealsTeaser,
                                    travelPolicyBanner,
                                    displayCurrencyCode,
                                    hotelFilterHint,
                                    europeanTermsDisclaimer,
                                    hotelNumberOfResultsBanner,
                                    searchDisplayMessages,
                                    locationCategory);
                        })
                        .subscribeOn(schedulerProvider.newThread())
                        .observeOn(schedulerProvider.main())
                        .subscribe(hotelSearchResultsListData::setValue, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Null states are ignored and the last flag stays. Example: a status other than
     * SEARCH_FINISHED with isRefreshUpdate true gives true; a finished search gives false, even
     * for a refresh update.
     */
    private void onRefreshingUpdated(HotelSearchData state) {
        if (state == null) {
            return;
        }
        boolean isRefreshing = state.getStatus() != HotelSearchState.SEARCH_FINISHED && state.isRefreshUpdate();
        refreshing.setValue(isRefreshing);
    }

    /**
     * Being static, it looks FlavorChecker up from Koin on every call instead of using the
     * buildConfigHelper field.
     */
    private static boolean shouldShowNumberOfResults(HotelSearchData viewModel) {
        FlavorChecker buildConfigHelper = KoinJavaComponent.get(FlavorChecker.class);
        return buildConfigHelper.isHotelscombined() && viewModel.isSearchComplete() && viewModel.getVisibleResultsCount() > 0;
    }

    public void clearFilters() {
        hotelSearchController.clearFilters();
    }

    @NonNull
    public LiveData<HotelSearchResultsListData> getHotelSearchResultsListData() {
        return hotelSearchResultsListData;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    @NonNull
    public LiveData<HotelSearchData> getSearch() {
        return search;
    }

    /**
     * Disposing after super.onCleared cancels any mapping Single still running, so its result is
     * not delivered to the cleared ViewModel.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Only delegates to the controller; none of this class's LiveData is changed here.
     */
    public void refreshSearch() {
        hotelSearchController.refreshSearch();
    }
}
