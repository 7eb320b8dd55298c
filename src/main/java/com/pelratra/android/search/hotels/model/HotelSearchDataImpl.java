/*
 * Holds one snapshot of a streaming hotel search: the inputs collected by the nested Builder, plus
 * values derived from them once in the constructor, so the getters only read fields. The
 * constructor copies the builder's inputs and then runs the find methods in a fixed order, because
 * later ones read fields set by earlier ones, such as the active filter, the result list and the
 * visible count. The poll response filters and sorts the visible results, and the AdCollator then
 * merges them with inline ads. Builder.from turns an existing snapshot back into a builder, so a
 * changed copy can be built with every derived value computed again.
 */
package com.pelratra.android.search.hotels.model;

import android.util.Pair;

import com.pelratra.android.ads.model.sponsored.AdCollator;
import com.pelratra.android.inlinead.model.impl.SmartInlineAd;
import com.pelratra.android.hotels.adpositioning.AdPositioningRules;
import com.pelratra.android.hotels.adpositioning.VerticalPriceClass;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.HotelFilterOption;
import com.pelratra.android.search.hotels.filters.model.HotelSearchResultFilter;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.model.ErrorInfo;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.TravelPolicySummary;
import com.pelratra.android.streamingsearch.service.FatalErrorType;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.koin.java.KoinJavaComponent;

/**
 * Derived values such as the visible count and the hidden-cheaper-results pair are stored once in
 * final fields. A new poll response, filter or sort takes effect only through a new instance built
 * with the Builder.
 */
public class HotelSearchDataImpl implements HotelSearchData {

    /**
     * Minutes that withDefaultSearchExpiration adds to the current local time, so a fresh search
     * expires 20 minutes after that call.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    /**
     * Minutes that withPostponedSearchExpiration adds. Each call moves the expiration to 5 minutes
     * after that call, not 5 minutes past the previous expiration.
     */
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;

    private final HotelSearchState status;
    private final StreamingHotelSearchRequest request;
    private final String instasearchTrigger;
    private final boolean cachedResultsAllowed;
    private final HotelPollResponse pollResponse;
    private final HotelSortType sort;
    private final HotelFilterData filter;
    private final HotelFilterData filterUsedToFindNoOrLowSimilarResults;
    /**
     * Non-null whenever built through the Builder: newInstance starts with an empty list,
     * withInlineAds swaps null for one, and from reuses an existing instance's list. toString and
     * calculateInlineAdSmartPrices rely on this.
     */
    private final List<SmartInlineAd> inlineAds;
    private final AdPositioningRules adPositioningRules;
    private final FatalErrorType fatal;
    /**
     * Timestamps in nanoseconds, and any of them may be null. The Builder subtracts startNanos
     * from the two finish values to get durations.
     */
    private final Long startNanos;
    private final Long firstPhaseFinishNanos;
    private final Long finishNanos;
    private final boolean refreshUpdate;
    /**
     * When set through the Builder's default or postponed methods, this is the local wall-clock
     * time from LocalDateTime.now() plus a fixed number of minutes.
     */
    private final LocalDateTime searchExpiration;
    /**
     * Order matters, because compareBySimilarIdOrder ranks results by their position in this list.
     * Never null, since newInstance and withNoOrLowSimilarResultIds both fall back to an empty
     * list.
     */
    private final List<String> idsSimilarToNoOrLowRemaining;
    private final WatchState watchState;
    /**
     * May be null. When it is, findAllResults hands back the poll response's raw results without
     * any watch state, approval details or member-rate title.
     */
    private final Set<String> watchedIds;
    private final HotelFilterData transferredFilters;
    /**
     * Keyed by hotel id. withCustomApprovalDetails fills it and also adds the same id to
     * watchedIds.
     */
    private final Map<String, TripApprovalDetails> customApprovalDetails;

    // Pre-computed, derived fields
    private final HotelFilterData activeFilter;
    /**
     * A fresh ArrayList built from findAllResults and typed as HotelResult. The getter returns
     * this copy, not the poll response's own list.
     */
    private final List<HotelResult> allResults;
    private final boolean allResultsEmpty;
    /**
     * Size of the filtered and sorted list. The list itself is kept only inside the constructor
     * and is folded into visibleResultsWithAds.
     */
    private final int visibleResultsCount;
    private final List<HotelResult> resultsSimilarToNoOrLowRemaining;
    private final boolean privateLockedResultAvailable;
    private final PropertyVisibility noOrLowResultsStatus;
    private final boolean hasResultsWithPricesOrSearchComplete;
    private final boolean safePollResponseAvailable;
    private final boolean starsProhibited;
    private final boolean filtersHideAllResults;
    private final boolean searchComplete;
    private final boolean firstPhaseComplete;
    private final String searchId;
    private final String currencyCode;
    private final LatLng cityCenter;
    private final int responseNumRooms;
    private final int responseNumNights;
    private final String sharingPath;
    private final boolean cubaSearch;
    private final boolean hotelLocationFilterVisible;
    private final ErrorInfo streamingPollError;
    /**
     * Paired with the next field as the two outputs of findCheaperResultsHiddenByFilters: the
     * count of hidden results priced below the first visible one, and the price of the cheapest
     * hidden one. The price can be set while the count is 0.
     */
    private final int cheaperResultsHiddenByFilters;
    private final BigDecimal cheapestResultHiddenByFilters;
    private final Long pollSleepMillis;
    /**
     * Results and ad markers in display order, keeping only the collated entries that are
     * SearchMessageMarker instances.
     */
    private final List<SearchMessageMarker> visibleResultsWithAds;
    private final TravelPolicySummary travelPolicySummary;
    private final List<StreamingPollYourFiltersEntry> activeYourFilters;
    private final List<SearchDisplayMessage> displayMessages;
    private final List<StayPropertyTypeInfo> propertyTypeInfos;
    private final Map<HotelSortType, HotelResult> cheapestResultsPerSort;

    // Stays fields
    @Override
    public boolean getHasResultsWithPoints() {
        // The Stays-facing accessors here answer with fixed values, false for booleans and null
        // for objects, whatever the poll response holds. getRequest returns null even when a
        // StreamingHotelSearchRequest was set.
        return false;
    }

    @Override
    public SearchLocationCategory getLocationType() {
        return null;
    }

    @Override
    public StaysFilterSelections getPreFiltering() {
        return null;
    }

    @Override
    public boolean isKoreanLocation() {
        return false;
    }

    @Override
    public StaysSearchRequest getRequest() {
        return null;
    }

    /**
     * The order of the assignments matters, because each find method reads these fields directly.
     * activeFilter comes before the visible and your-filters lists, and allResults before
     * allResultsEmpty and the similar-results list. visibleResultsCount comes before
     * noOrLowResultsStatus, and safePollResponseAvailable and allResultsEmpty before the
     * hidden-cheaper calculation. Moving a line above its inputs would make it read a null field
     * or a default false or 0.
     */
    private HotelSearchDataImpl(Builder builder) {
        status = builder.status;
        request = builder.request;
        instasearchTrigger = builder.instasearchTrigger;
        cachedResultsAllowed = builder.cachedResultsAllowed;
        pollResponse = builder.pollResponse;
        sort = builder.sort;
        filter = builder.filter;
        filterUsedToFindNoOrLowSimilarResults = builder.filterUsedToFindNoOrLowSimilarResults;
        inlineAds = builder.inlineAds;
        adPositioningRules = builder.adPositioningRules;
        fatal = builder.fatal;
        startNanos = builder.startNanos;
        firstPhaseFinishNanos = builder.firstPhaseFinishNanos;
        finishNanos = builder.finishNanos;
        refreshUpdate = builder.refreshUpdate;
        searchExpiration = builder.searchExpiration;
        idsSimilarToNoOrLowRemaining = builder.idsSimilarToNoOrLowRemaining;
        watchState = builder.watchState;
        watchedIds = builder.watchedIds;
        transferredFilters = builder.transferredFilters;
        customApprovalDetails = builder.customApprovalDetails;
        propertyTypeInfos = new ArrayList<>();

        activeFilter = findActiveFilter();
        // copyOfAllResults keeps the HotelSearchResult type that the price, deal-type and
        // default-filter checks below need, while the stored field is widened to HotelResult.
        List<HotelSearchResult> copyOfAllResults = findAllResults();
        allResults = new ArrayList<>(copyOfAllResults);
        allResultsEmpty = findAllResultsEmpty();
        // visibleResults is empty when there is no successful response or no sort. So whenever
        // results exist but sort is null, filtersHideAllResults becomes true and
        // visibleResultsCount is 0.
        List<HotelResult> visibleResults = findVisibleResults(copyOfAllResults);
        visibleResultsCount = findVisibleResultsCount(visibleResults);
        // Hands this to a HotelResultComparator before the constructor ends.
        // idsSimilarToNoOrLowRemaining and allResults are already assigned by then, but the fields
        // below this line are not.
        resultsSimilarToNoOrLowRemaining = findResultsSimilarToNoOrLowRemaining();
        privateLockedResultAvailable = findPrivateLockedResultAvailable(copyOfAllResults);
        noOrLowResultsStatus = findNoOrLowResultsStatus(copyOfAllResults);
        hasResultsWithPricesOrSearchComplete = findResultsWithPricesOrSearchComplete(visibleResults);
        safePollResponseAvailable = findSafePollResponseAvailable();
        starsProhibited = findStarsProhibited();
        filtersHideAllResults = findFiltersHideAllResults(visibleResults);
        searchComplete = findSearchComplete();
        firstPhaseComplete = findFirstPhaseComplete();
        searchId = findSearchId();
        currencyCode = findCurrencyCode();
        cityCenter = findCityCenter();
        responseNumRooms = findResponseNumRooms();
        responseNumNights = findResponseNumNights();
        sharingPath = findSharingPath();
        cubaSearch = findCubaSearch();
        hotelLocationFilterVisible = findHotelLocationFilterVisible();
        streamingPollError = findStreamingPollError();
        // The local has the same name as the field, so the count is written through this.
        Pair<Integer, BigDecimal> cheaperResultsHiddenByFilters = findCheaperResultsHiddenByFilters();
        this.cheaperResultsHiddenByFilters = cheaperResultsHiddenByFilters.first;
        cheapestResultHiddenByFilters = cheaperResultsHiddenByFilters.second;
        pollSleepMillis = findPollSleepMillis();
        // Runs before findVisibleResultsWithAds, so smart-price calculation has already run on the
        // ads handed to the collator.
        calculateInlineAdSmartPrices();
        visibleResultsWithAds = findVisibleResultsWithAds(visibleResults);
        travelPolicySummary = findTravelPolicySummary();
        activeYourFilters = findActiveYourFilters();
        displayMessages = findDisplayMessages();
        cheapestResultsPerSort = new HashMap<>();
    }

    //
    // Computes smart prices of the hotel inline ads against the current poll response.
    //
    private void calculateInlineAdSmartPrices() {
        // Mutates the ad objects themselves. The list is shared with the Builder and with any
        // Builder.from copy, so every build runs the calculation again on the same ads, against
        // that build's poll response.
        for (SmartInlineAd inlineAd : inlineAds) {
            // Ads of other product types are left untouched.
            if (inlineAd.getProductType() == VerticalPriceClass.HOTELS) {
                inlineAd.calculateSmartPrices(pollResponse);
            }
        }
    }

    /**
     * An explicitly chosen filter wins. Otherwise the filter data of a successful poll response is
     * used, and with neither the result is null, which several later methods check before use.
     */
    private HotelFilterData findActiveFilter() {
        if (filter != null) {
            return filter;
        }
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            return null;
        }
        return pollResponse.getFilterData();
    }

    private List<StreamingPollYourFiltersEntry> findActiveYourFilters() {
        // A missing or unsuccessful response yields a new empty list.
        List<StreamingPollYourFiltersEntry> yourFilters = pollResponse != null && pollResponse.isSuccessful() ? pollResponse.getYourFilters() : new ArrayList<>();
        // Without an active filter, the entries are returned as received, with their selected
        // state unchanged.
        if (!yourFilters.isEmpty() && activeFilter != null) {
            List<StreamingPollYourFiltersEntry> updatedYourFilters = new ArrayList<>();
            for (StreamingPollYourFiltersEntry fe : yourFilters) {
                // Each entry is marked by activeFilter.isFilterSelectionListSelected on its
                // selections, and the new list keeps whatever setSelected returns.
                boolean selected = activeFilter.isFilterSelectionListSelected(fe.getFilterSelections());
                updatedYourFilters.add(fe.setSelected(selected));
            }
            return updatedYourFilters;
        } else {
            return yourFilters;
        }
    }

    /**
     * Without a poll response or raw results, the answer is an immutable empty list, which the
     * constructor then copies.
     */
    private List<HotelSearchResult> findAllResults() {
        if (pollResponse != null && pollResponse.getRawResults() != null) {
            List<HotelSearchResult> rawResults = pollResponse.getRawResults();
            // With no watched ids, the raw list is returned as is. The constructor's ArrayList
            // copy keeps the stored field separate from it.
            if (watchedIds == null) {
                return rawResults;
            }
            String cheapestProviderCode;
            // A null member-rate map is replaced with an empty one, so lookups simply miss.
            Map<String, HotelMemberRateDetails> map = pollResponse.getMemberRateDetailsMap() == null ? new HashMap<>() : pollResponse.getMemberRateDetailsMap();
            HotelMemberRateDetails memberRateDetails;
            List<HotelSearchResult> results = new ArrayList<>();
            for (HotelSearchResult r : rawResults) {
                cheapestProviderCode = r.getCheapestProviderCode();
                // Member rate details are looked up by the result's cheapest provider code, and
                // results without one get no title.
                memberRateDetails = cheapestProviderCode != null ? map.get(r.getCheapestProviderCode()) : null;
                // Each raw result is wrapped in a new HotelSearchResult carrying its watch state,
                // any custom approval details for its hotel id, and the member-rate title.
                results.add(new HotelSearchResult(r,
                        (watchedIds.contains(r.getHotelId()) ? WatchState.WATCHED : WatchState.NOT_WATCHED),
                        (customApprovalDetails != null ? customApprovalDetails.get(r.getHotelId()) : null),
                        (memberRateDetails == null ? null : memberRateDetails.getTitle()))
                );
            }
            return results;
        }
        return Collections.emptyList();
    }

    private boolean findAllResultsEmpty() {
        return allResults.isEmpty();
    }

    //
    // Finds the number of "cheaper" results that were hidden by filters, along with the price of
    // the cheapest of them, that are below the currently *shown* cheapest price.
    //
    private Pair<Integer, BigDecimal> findCheaperResultsHiddenByFilters() {
        // If we don't have a result to inspect, or we're not viewing results filtered to less than
        // the whole set, just return a zero count
        if (!safePollResponseAvailable || pollResponse == null || allResultsEmpty ||
                activeFilter == null || activeFilter.getActiveFiltersCount() == 0 || request == null ||
                request.isRegionOrCountrySearch()) {
            // Every early exit pairs a zero count with a null price, leaving
            // cheapestResultHiddenByFilters null.
            return Pair.create(0, null);
        }
        // Example with prices listed cheapest first: hidden 100 (the first to pass
        // showsByDefault), hidden 100, hidden 120, then visible 130. The first loop stops at the
        // first 100. The second loop adds the next 100 to the level, then at 120 adds 2 to the
        // total and starts a new level, then meets 130. Since 130 differs from 120, the result is
        // 3 with price 100. Had the visible result cost 120, that level would be left out and the
        // result would be 2.
        List<HotelSearchResult> sortedResults = pollResponse.getCheapestSortedResults();
        HotelSearchResultFilter searchResultFilter = HotelSearchResultFilter.getInstance();
        // One iterator serves both loops, so the second loop resumes right after the result the
        // first loop stopped on. Results passed over before that point are never counted.
        Iterator<HotelSearchResult> iterator = sortedResults.iterator();
        // Walk up to the first result shown by the default filters; if the active filters show a
        // result before that one, nothing cheaper is hidden
        HotelSearchResult cheapestResultHiddenByFilters = null;
        while (iterator.hasNext()) {
            HotelSearchResult sortedResult = iterator.next();
            if (searchResultFilter.showsByDefault(activeFilter, sortedResult)) {
                cheapestResultHiddenByFilters = sortedResult;
                break;
            }
            if (searchResultFilter.shows(activeFilter, sortedResult)) {
                // cheapest result is visible
                return Pair.create(0, null);
            }
        }
        // Null here means no result passed showsByDefault. A candidate the active filters show is
        // not hidden either, so both cases give a zero count.
        if (cheapestResultHiddenByFilters == null
                || searchResultFilter.shows(activeFilter, cheapestResultHiddenByFilters)) {
            return Pair.create(0, null);
        }
        // request is non-null here because of the guard above. Every price is generated for its
        // room and guest counts, so all comparisons share one basis.
        int roomCount = request.getRoomCount();
        int guestCount = request.getGuestCount();
        BigDecimal cheapestHiddenResultPrice = cheapestResultHiddenByFilters.generatePrice(roomCount, guestCount);
        // Continue walking through subsequent results, counting hidden ones per price level until
        // the first visible result is reached
        int cheaperResultsHiddenByFilters = 0;
        // Starts at 1 because the candidate found above is the first hidden result at activePrice.
        int cheaperResultsHiddenAtThisPriceLevel = 1;
        BigDecimal activePrice = cheapestHiddenResultPrice;
        while (iterator.hasNext()) {
            HotelSearchResult r = iterator.next();
            BigDecimal rp = r.generatePrice(roomCount, guestCount);
            if (!searchResultFilter.shows(activeFilter, r)) {
                // Equality goes through PriceUtils.arePricesEqual, so consecutive hidden results
                // at an equal price stay in one level.
                if (PriceUtils.arePricesEqual(activePrice, rp)) {
                    cheaperResultsHiddenAtThisPriceLevel++;
                } else {
                    // a new, higher price level starts with the current result
                    cheaperResultsHiddenByFilters += cheaperResultsHiddenAtThisPriceLevel;
                    cheaperResultsHiddenAtThisPriceLevel = 1;
                    // activePrice tracks the price of the level currently being counted, so each
                    // later result is compared with that level rather than with the cheapest
                    // hidden price.
                    activePrice = rp;
                }
            } else {
                // hidden results at the visible result's own price are not cheaper than it
                int count = !PriceUtils.arePricesEqual(activePrice, rp)
                        ? cheaperResultsHiddenByFilters + cheaperResultsHiddenAtThisPriceLevel
                        : cheaperResultsHiddenByFilters;
                // The returned price is always that of the first hidden candidate, even when
                // several price levels were counted.
                return Pair.create(count, cheapestHiddenResultPrice);
            }
        }
        // No visible result follows the hidden ones
        return Pair.create(0, cheapestHiddenResultPrice);
    }

    /**
     * This and the finders below that only read one poll-response value fall back to null, false
     * or 0 when there is no poll response.
     */
    private LatLng findCityCenter() {
        return pollResponse == null ? null : pollResponse.getCityCenter();
    }

    private boolean findCubaSearch() {
        return pollResponse != null && pollResponse.isCubaSearch();
    }

    private String findCurrencyCode() {
        return pollResponse == null ? null : pollResponse.getCurrencyCode();
    }

    /**
     * Messages are returned only when AppConfig, fetched from Koin, allows fetching them, and
     * entries whose isNotEmpty is false are dropped. Otherwise, or when there is no response or no
     * messages, the result is a new empty list.
     */
    private List<SearchDisplayMessage> findDisplayMessages() {
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDisplayMessagesFetchAllowed()) {
            List<SearchDisplayMessage> displayed = new ArrayList<>();
            if (pollResponse != null && pollResponse.getDisplayMessages() != null) {
                for (SearchDisplayMessage sm : pollResponse.getDisplayMessages()) {
                    if (sm.isNotEmpty()) {
                        displayed.add(sm);
                    }
                }
            }
            return displayed;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * True only when results exist but none survive filtering and sorting, which separates
     * "filtered away" from "nothing found". With 5 results and 0 visible it is true; with 0
     * results it is false.
     */
    private boolean findFiltersHideAllResults(List<HotelResult> visibleResults) {
        return !allResultsEmpty && visibleResults.isEmpty();
    }

    private boolean findFirstPhaseComplete() {
        return pollResponse != null && pollResponse.isFirstPhaseComplete();
    }

    /**
     * False without an active filter. Otherwise the location helper must be visible and the search
     * must not be a region or country search; a missing request or missing location params counts
     * as not such a search.
     */
    private boolean findHotelLocationFilterVisible() {
        if (activeFilter == null) {
            return false;
        }
        return activeFilter.getLocationHelper().isVisible() && (request == null || request.getLocationParams() == null || !request.isRegionOrCountrySearch());
    }

    /**
     * The allResults parameter shadows the field and holds the HotelSearchResult-typed copy. V2 is
     * chosen only when filters are active, the visible count is at or below the configured
     * threshold, and more results pass showsByDefault than are visible now. Example with a
     * threshold of 3: 2 visible and 10 passing showsByDefault gives V2, while 2 visible and 2
     * passing gives NOT_VISIBLE.
     */
    private PropertyVisibility findNoOrLowResultsStatus(List<HotelSearchResult> allResults) {
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        PropertyVisibility status = PropertyVisibility.NOT_VISIBLE;
        if (activeFilter != null && visibleResultsCount <= appConfig.getNoOrLowResultsThreshold()
                && activeFilter.getActiveFiltersCount() > 0) {
            int newDefaultFilteredResultsSize = 0;
            for (HotelSearchResult hotelSearchResult : allResults) {
                if (HotelSearchResultFilter.getInstance().showsByDefault(activeFilter, hotelSearchResult)) {
                    newDefaultFilteredResultsSize++;
                }
            }
            int oldDefaultFilteredResultsSize = visibleResultsCount;
            if (oldDefaultFilteredResultsSize < newDefaultFilteredResultsSize) {
                status = PropertyVisibility.V2;
            }
        }

        return status;
    }

    private Long findPollSleepMillis() {
        return pollResponse == null ? null : pollResponse.getPollSleepMillis();
    }

    /**
     * Stops at the first result with deal type PV; an empty list gives false.
     */
    private boolean findPrivateLockedResultAvailable(List<HotelSearchResult> allResults) {
        for (HotelSearchResult result : allResults) {
            if (result.getPriceType() == DealType.PV) {
                return true;
            }
        }
        return false;
    }

    private int findResponseNumNights() {
        return pollResponse == null ? 0 : pollResponse.getNumNights();
    }

    private int findResponseNumRooms() {
        return pollResponse == null ? 0 : pollResponse.getNumRooms();
    }

    /**
     * Keeps the results from allResults whose hotel id appears in idsSimilarToNoOrLowRemaining,
     * then sorts them with a HotelResultComparator built on this instance. Ids without a matching
     * result are simply absent, and an empty id list gives an empty list.
     */
    private List<HotelResult> findResultsSimilarToNoOrLowRemaining() {
        List<HotelResult> noOrLowResults = new ArrayList<>();
        for (HotelResult hotelResult : allResults) {
            if (idsSimilarToNoOrLowRemaining.contains(hotelResult.getHotelId())) {
                noOrLowResults.add(hotelResult);
            }
        }
        Collections.sort(noOrLowResults, new HotelResultComparator(this));
        return noOrLowResults;
    }

    /**
     * Delegates to the poll response, passing the active filter and the visible list; false
     * without a response.
     */
    private boolean findResultsWithPricesOrSearchComplete(List<HotelResult> visibleResults) {
        return pollResponse != null && pollResponse.hasDisplayablePrice(activeFilter, visibleResults);
    }

    /**
     * True when there is no fatal error, or the fatal error reports isSafe, and the poll response
     * exists and succeeded. findCheaperResultsHiddenByFilters returns zero whenever this is false.
     */
    private boolean findSafePollResponseAvailable() {
        return (fatal == null || fatal.isSafe()) && pollResponse != null && pollResponse.isSuccessful();
    }

    private boolean findSearchComplete() {
        return pollResponse != null && pollResponse.isSearchComplete();
    }

    private String findSearchId() {
        return pollResponse == null ? null : pollResponse.getSearchId();
    }

    private String findSharingPath() {
        return pollResponse == null ? null : pollResponse.getSharingPath();
    }

    private boolean findStarsProhibited() {
        return pollResponse != null && pollResponse.isStarsProhibited();
    }

    private ErrorInfo findStreamingPollError() {
        return pollResponse == null ? null : pollResponse.getStreamingPollError();
    }

    private TravelPolicySummary findTravelPolicySummary() {
        return pollResponse != null ? pollResponse.getTravelPolicySummary() : null;
    }

    /**
     * A missing or unsuccessful response, or a null sort, yields an immutable empty list.
     * Otherwise the poll response filters and sorts the given results, and the outcome is copied
     * into a new list.
     */
    private List<HotelResult> findVisibleResults(List<HotelSearchResult> allResults) {
        if (pollResponse == null || !pollResponse.isSuccessful() || sort == null) {
            return Collections.emptyList();
        }
        List<? extends HotelResult> visibleResults = pollResponse.getFilteredSortedResults(sort, activeFilter, allResults);
        return new ArrayList<>(visibleResults);
    }

    private int findVisibleResultsCount(List<HotelResult> visibleResults) {
        return visibleResults.size();
    }

    /**
     * The local filter shadows the field and is the debug results filter named in AppConfig. When
     * that name maps to a HotelFilterOption, it narrows the visible results before ads are placed.
     */
    private List<SearchMessageMarker> findVisibleResultsWithAds(List<HotelResult> visibleResults) {
        List<HotelResult> filteredVisibleResults;
        HotelFilterOption filter = HotelFilterOption.fromPreferencesName(
                KoinJavaComponent
                        .<AppConfig>get(AppConfig.class)
                        .getSelectedDebugResultsFilter()
        );

        if (filter != null) {
            filteredVisibleResults = new ArrayList<>(filter.filter(visibleResults));
        } else {
            filteredVisibleResults = visibleResults;
        }

        // The AdCollator from Koin merges the ads into the results using adPositioningRules.
        // Collated entries that are not SearchMessageMarker instances are dropped.
        AdCollator adCollator = KoinJavaComponent.get(AdCollator.class);
        List<Object> collatedList = adCollator.collate(adPositioningRules, inlineAds, filteredVisibleResults);
        List<SearchMessageMarker> visibleResultsWithAds = new ArrayList<>();
        for (Object o : collatedList) {
            if (o instanceof SearchMessageMarker) {
                visibleResultsWithAds.add((SearchMessageMarker) o);
            }
        }
        return visibleResultsWithAds;
    }

    /**
     * Orders by index in idsSimilarToNoOrLowRemaining, so with ids [b, a], b comes before a. An id
     * missing from the list gets indexOf -1 and therefore sorts ahead of every listed id.
     */
    private int compareBySimilarIdOrder(HotelResult lhs, HotelResult rhs) {
        return Integer.valueOf(idsSimilarToNoOrLowRemaining.indexOf(lhs.getHotelId()))
                .compareTo(idsSimilarToNoOrLowRemaining.indexOf(rhs.getHotelId()));
    }

    @Override
    public HotelFilterData getActiveFilter() {
        return activeFilter;
    }

    @Override
    public List<StreamingPollYourFiltersEntry> getActiveYourFilters() {
        return activeYourFilters;
    }

    @Override
    public List<HotelResult> getAllResults() {
        return allResults;
    }

    @Override
    public int getCheaperResultsHiddenByFilters() {
        return cheaperResultsHiddenByFilters;
    }

    @Override
    public BigDecimal getCheapestResultHiddenByFilters() {
        return cheapestResultHiddenByFilters;
    }

    @Override
    public Map<HotelSortType, HotelResult> getCheapestResultsPerSort() {
        return cheapestResultsPerSort;
    }

    @Override
    public LatLng getCityCenter() {
        return cityCenter;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public List<SearchDisplayMessage> getDisplayMessages() {
        return displayMessages;
    }

    /**
     * Exposes the poll response's streaming poll error as captured when this instance was built.
     */
    @Override
    public ErrorInfo getFailureExplanation() {
        return streamingPollError;
    }

    @Override
    public FatalErrorType getFatal() {
        return fatal;
    }

    public HotelFilterData getFilter() {
        return filter;
    }

    public HotelFilterData getFilterUsedToFindNoOrLowSimilarResults() {
        return filterUsedToFindNoOrLowSimilarResults;
    }

    @Override
    public Long getFinishNanos() {
        return finishNanos;
    }

    @Override
    public Long getFirstPhaseFinishNanos() {
        return firstPhaseFinishNanos;
    }

    public String getInstasearchTrigger() {
        return instasearchTrigger;
    }

    @Override
    public PropertyVisibility getNoOrLowResultsStatus() {
        return noOrLowResultsStatus;
    }

    public HotelPollResponse getPollResponse() {
        return pollResponse;
    }

    public Long getPollSleepMillis() {
        return pollSleepMillis;
    }

    @Override
    public List<StayPropertyTypeInfo> getPropertyTypeInfos() {
        return propertyTypeInfos;
    }

    @Override
    public int getResponseNumNights() {
        return responseNumNights;
    }

    @Override
    public int getResponseNumRooms() {
        return responseNumRooms;
    }

    @Override
    public List<HotelResult> getResultsSimilarToNoOrLowRemaining() {
        return resultsSimilarToNoOrLowRemaining;
    }

    public LocalDateTime getSearchExpiration() {
        return searchExpiration;
    }

    @Override
    public String getSearchId() {
        return searchId;
    }

    @Override
    public String getSharingPath() {
        return sharingPath;
    }

    @Override
    public HotelSortType getSort() {
        return sort;
    }

    @Override
    public Long getStartNanos() {
        return startNanos;
    }

    @Override
    public HotelSearchState getStatus() {
        return status;
    }

    public HotelFilterData getTransferredFilters() {
        return transferredFilters;
    }

    @Override
    public TravelPolicySummary getTravelPolicySummary() {
        return travelPolicySummary;
    }

    @Override
    public int getVisibleResultsCount() {
        return visibleResultsCount;
    }

    @Override
    public List<SearchMessageMarker> getVisibleResultsWithAds() {
        return visibleResultsWithAds;
    }

    @Override
    public WatchState getWatchState() {
        return watchState;
    }

    @Override
    public boolean isAllResultsEmpty() {
        return allResultsEmpty;
    }

    public boolean isCachedResultsAllowed() {
        return cachedResultsAllowed;
    }

    @Override
    public boolean isCubaSearch() {
        return cubaSearch;
    }

    @Override
    public boolean isFiltersHideAllResults() {
        return filtersHideAllResults;
    }

    @Override
    public boolean isFirstPhaseComplete() {
        return firstPhaseComplete;
    }

    @Override
    public boolean isHotelLocationFilterVisible() {
        return hotelLocationFilterVisible;
    }

    @Override
    public boolean isPrivateLockedResultAvailable() {
        return privateLockedResultAvailable;
    }

    @Override
    public boolean isRefreshUpdate() {
        return refreshUpdate;
    }

    @Override
    public boolean isSafePollResponseAvailable() {
        return safePollResponseAvailable;
    }

    @Override
    public boolean isSearchComplete() {
        return searchComplete;
    }

    @Override
    public boolean isStarsProhibited() {
        return starsProhibited;
    }

    @Override
    public boolean isThereResultsWithPricesOrSearchComplete() {
        return hasResultsWithPricesOrSearchComplete;
    }

    /**
     * Ranks two results by where their hotel ids appear in idsSimilarToNoOrLowRemaining; a
     * negative value puts lhs first.
     */
    public int compareResults(HotelResult lhs, HotelResult rhs) {
        return compareBySimilarIdOrder(lhs, rhs);
    }

    @Override
    public String toString() {
        // Prints yes or no for the request and the filter, and for whether inline ads are present,
        // instead of their contents, and shows the search id under the pollResponse label.
        // inlineAds must be non-null here.
        return "HotelSearchDataImpl{" +
                "status=" + status +
                ", request=" + (request == null ? "no" : "yes") +
                ", instasearchTrigger=" + (instasearchTrigger == null ? "no" : instasearchTrigger) +
                ", cachedResultsAllowed=" + cachedResultsAllowed +
                ", pollResponse=" + searchId +
                ", sort=" + (sort == null ? "no" : sort.getSortMapKey()) +
                ", filter=" + (filter == null ? "no" : "yes") +
                ", inlineAds=" + (inlineAds.isEmpty() ? "no" : "yes") +
                ", fatal=" + (fatal == null ? "no" : fatal) +
                ", startNanos=" + (startNanos == null ? "no" : startNanos) +
                ", firstPhaseFinishNanos=" + (firstPhaseFinishNanos == null ? "no" : firstPhaseFinishNanos) +
                ", finishNanos=" + (finishNanos == null ? "no" : finishNanos) +
                ", searchExpiration=" + (searchExpiration == null ? "no" : searchExpiration) +
                '}';
    }

    /**
     * References are not copied on build: the built instance takes over the builder's list, set
     * and map. Later calls such as withCustomApprovalDetails on the same builder therefore change
     * the map and set the built instance holds, and a builder made by from shares them with its
     * source.
     */
    public static final class Builder {

        private HotelSearchState status;
        private StreamingHotelSearchRequest request;
        private String instasearchTrigger;
        private boolean cachedResultsAllowed;
        private HotelPollResponse pollResponse;
        private HotelSortType sort;
        private HotelFilterData filter;
        private List<SmartInlineAd> inlineAds;
        private AdPositioningRules adPositioningRules;
        private FatalErrorType fatal;
        private Long startNanos;
        private Long firstPhaseFinishNanos;
        private Long finishNanos;
        private boolean refreshUpdate;
        private LocalDateTime searchExpiration;
        private HotelFilterData filterUsedToFindNoOrLowSimilarResults;
        private List<String> idsSimilarToNoOrLowRemaining;
        private WatchState watchState;
        private Set<String> watchedIds;
        private HotelFilterData transferredFilters;
        private Map<String, TripApprovalDetails> customApprovalDetails;

        private Builder() {
        }

        /**
         * Used by from and newInstance to set every input at once.
         */
        private Builder(HotelSearchState status, StreamingHotelSearchRequest request,
                        String instasearchTrigger, boolean cachedResultsAllowed,
                        HotelPollResponse pollResponse, HotelSortType sort,
                        HotelFilterData filter, List<SmartInlineAd> inlineAds,
                        AdPositioningRules adPositioningRules, FatalErrorType fatalErrorType,
                        Long startNanos, Long firstPhaseFinishNanos, Long finishNanos,
                        boolean refreshUpdate, LocalDateTime searchExpiration,
                        HotelFilterData filterUsedToFindNoOrLowSimilarResults,
                        List<String> idsSimilarToNoOrLowRemaining, WatchState watchState,
                        Set<String> watchedIds, HotelFilterData transferredFilters,
                        Map<String, TripApprovalDetails> customApprovalDetails) {
            this.status = status;
            this.request = request;
            this.instasearchTrigger = instasearchTrigger;
            this.cachedResultsAllowed = cachedResultsAllowed;
            this.pollResponse = pollResponse;
            this.sort = sort;
            this.filter = filter;
            this.inlineAds = inlineAds;
            this.adPositioningRules = adPositioningRules;
            fatal = fatalErrorType;
            this.startNanos = startNanos;
            this.firstPhaseFinishNanos = firstPhaseFinishNanos;
            this.finishNanos = finishNanos;
            this.refreshUpdate = refreshUpdate;
            this.searchExpiration = searchExpiration;
            this.filterUsedToFindNoOrLowSimilarResults = filterUsedToFindNoOrLowSimilarResults;
            this.idsSimilarToNoOrLowRemaining = idsSimilarToNoOrLowRemaining;
            this.watchState = watchState;
            this.watchedIds = watchedIds;
            this.transferredFilters = transferredFilters;
            this.customApprovalDetails = customApprovalDetails;
        }

        /**
         * Copies only the inputs, by reference. Derived fields are left behind and recomputed by
         * build, so a changed poll response, filter or sort shows up in the new snapshot.
         */
        public static Builder from(HotelSearchDataImpl hotelSearchData) {
            return new Builder(
                    hotelSearchData.status,
                    hotelSearchData.request,
                    hotelSearchData.instasearchTrigger,
                    hotelSearchData.cachedResultsAllowed,
                    hotelSearchData.pollResponse,
                    hotelSearchData.sort,
                    hotelSearchData.filter,
                    hotelSearchData.inlineAds,
                    hotelSearchData.adPositioningRules,
                    hotelSearchData.fatal,
                    hotelSearchData.startNanos,
                    hotelSearchData.firstPhaseFinishNanos,
                    hotelSearchData.finishNanos,
                    hotelSearchData.refreshUpdate,
                    hotelSearchData.searchExpiration,
                    hotelSearchData.filterUsedToFindNoOrLowSimilarResults,
                    hotelSearchData.idsSimilarToNoOrLowRemaining,
                    hotelSearchData.watchState,
                    hotelSearchData.watchedIds,
                    hotelSearchData.transferredFilters,
                    hotelSearchData.customApprovalDetails
            );
        }

        /**
         * Defaults are status IDLE, watch state UNDETERMINED, empty lists for inline ads and
         * similar ids, and fresh AdPositioningRules. Everything else is null or false, including
         * watchedIds, which keeps findAllResults on its unwrapped path.
         */
        public static Builder newInstance() {
            return new Builder(
                    HotelSearchState.IDLE,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    new ArrayList<SmartInlineAd>(),
                    new AdPositioningRules(),
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    new ArrayList<String>(),
                    WatchState.UNDETERMINED,
                    null,
                    null,
                    null
            );
        }

        /**
         * Each call creates a new snapshot and reruns every derived calculation, including the
         * smart-price calculation on the shared ads.
         */
        public HotelSearchDataImpl build() {
            return new HotelSearchDataImpl(this);
        }

        /**
         * Nanoseconds from start to first-phase finish, or null if either is missing. For example,
         * start 1_000 and first phase 4_000 give 3_000.
         */
        public Long getFirstPhaseDuration() {
            return startNanos != null && firstPhaseFinishNanos != null ? firstPhaseFinishNanos - startNanos : null;
        }

        /**
         * The same subtraction against finishNanos, covering the whole search.
         */
        public Long getSearchDuration() {
            return startNanos != null && finishNanos != null ? finishNanos - startNanos : null;
        }

        /**
         * Null is replaced with fresh rules, so this method never leaves adPositioningRules null.
         */
        public Builder withAdPositioningRules(AdPositioningRules adPositioningRules) {
            this.adPositioningRules = adPositioningRules == null ? new AdPositioningRules() : adPositioningRules;
            return Builder.this;
        }

        public Builder withCachedResultsAllowed(boolean cachedResultsAllowed) {
            this.cachedResultsAllowed = cachedResultsAllowed;
            return this;
        }

        /**
         * Creates the map and set lazily, stores the details under hotelId (replacing any earlier
         * entry for it) and marks that hotel as watched. Once this is called watchedIds is
         * non-null, so findAllResults wraps every result with its watch state.
         */
        public Builder withCustomApprovalDetails(String hotelId, TripApprovalDetails details) {
            if (customApprovalDetails == null) {
                customApprovalDetails = new HashMap<>();
            }
            customApprovalDetails.put(hotelId, details);
            if (watchedIds == null) {
                watchedIds = new HashSet<>();
            }
            watchedIds.add(hotelId);
            return this;
        }

        /**
         * Sets the expiration to the current local time plus 20 minutes, replacing any earlier
         * value.
         */
        public Builder withDefaultSearchExpiration() {
            return withSearchExpiration(LocalDateTime.now().plus(INITIAL_EXPIRATION_MINUTES, ChronoUnit.MINUTES));
        }

        public Builder withFatal(FatalErrorType fatal) {
            this.fatal = fatal;
            return this;
        }

        public Builder withFilter(HotelFilterData filter) {
            this.filter = filter;
            return this;
        }

        public Builder withFilterUsedToFindNoOrLowSimilarResults(HotelFilterData filterUsedToFindNoOrLowSimilarResults) {
            this.filterUsedToFindNoOrLowSimilarResults = filterUsedToFindNoOrLowSimilarResults;
            return this;
        }

        /**
         * Also fills firstPhaseFinishNanos when it is still null, so a search without a separate
         * first-phase time reports equal first-phase and total durations. A later
         * withFirstPhaseFinishNanos call overwrites it.
         */
        public Builder withFinishNanos(Long finishNanos) {
            this.finishNanos = finishNanos;
            if (firstPhaseFinishNanos == null) {
                firstPhaseFinishNanos = finishNanos;
            }
            return this;
        }

        public Builder withFirstPhaseFinishNanos(Long firstPhaseFinishNanos) {
            this.firstPhaseFinishNanos = firstPhaseFinishNanos;
            return this;
        }

        /**
         * Null becomes a new empty list, keeping inlineAds non-null.
         */
        public Builder withInlineAds(List<SmartInlineAd> inlineAds) {
            this.inlineAds = inlineAds == null ? new ArrayList<SmartInlineAd>() : inlineAds;
            return this;
        }

        public Builder withInstasearchTrigger(String instasearchTrigger) {
            this.instasearchTrigger = instasearchTrigger;
            return this;
        }

        /**
         * Copies the ids into a new list, so later changes to the caller's list do not reach this
         * builder; null becomes an empty list.
         */
        public Builder withNoOrLowSimilarResultIds(List<String> ids) {
            idsSimilarToNoOrLowRemaining = ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
            return this;
        }

        public Builder withPollResponse(HotelPollResponse pollResponse) {
            this.pollResponse = pollResponse;
            return this;
        }

        /**
         * Moves the expiration to 5 minutes after now, replacing the previous value.
         */
        public Builder withPostponedSearchExpiration() {
            return withSearchExpiration(LocalDateTime.now().plus(SUBSEQUENT_EXPIRATION_MINUTES, ChronoUnit.MINUTES));
        }

        public Builder withRefreshUpdate(boolean refreshUpdate) {
            this.refreshUpdate = refreshUpdate;
            return this;
        }

        public Builder withRequest(StreamingHotelSearchRequest request) {
            this.request = request;
            return this;
        }

        public Builder withSearchExpiration(LocalDateTime searchExpiration) {
            this.searchExpiration = searchExpiration;
            return this;
        }

        public Builder withSort(HotelSortType sort) {
            this.sort = sort;
            return this;
        }

        public Builder withStartNanos(Long startNanos) {
            this.startNanos = startNanos;
            return this;
        }

        public Builder withStatus(HotelSearchState status) {
            this.status = status;
            return this;
        }

        public Builder withTransferredFilters(HotelFilterData transferredFilters) {
            this.transferredFilters = transferredFilters;
            return this;
        }

        public Builder withWatchState(WatchState watchState) {
            this.watchState = watchState;
            return this;
        }

        /**
         * Copies the set, while null stays null. A null set turns off watch-state wrapping in
         * findAllResults until withCustomApprovalDetails creates one.
         */
        public Builder withWatchedHotelIds(Set<String> watchedIds) {
            this.watchedIds = watchedIds == null ? null : new HashSet<>(watchedIds);
            return this;
        }
    }
}
