/*
 * Holds the state of one streaming flight search: the request, the latest results in one of two
 * response forms (FlightPollResponse or the Iris PollResults), the sort order, price prediction,
 * price freeze data and a snapshot of the last applied filters. Most getters read whichever
 * response is present, with a fixed precedence per method. New responses enter through
 * setPollResponseMergeWithPrevious or setIrisPollResponseAndMergeWithPrevious, which carry the
 * user's filter choices over from the previous response and then call
 * evaluateChangesAndUpdateActiveFilterState, which also clears the cached best and cheapest result
 * ids. The object is Parcelable, but only the superclass fields and six of its own fields are
 * written.
 */
package com.pelratra.android.streamingsearch.service.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.appbase.TravelerPriceSummary;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.filter.model.Filter;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.flights.filter.model.SearchStatus;
import com.pelratra.android.filter.item.PollResults;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.pricefreeze.PurchasedPriceFreeze;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController;
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections;
import com.pelratra.android.streamingsearch.model.SearchModal;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.FlightStreamingFilter;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class FlightSearchState extends AbstractFlightSearchState<FlightPollResponse> {

    /**
     * Rebuilds instances through the private Parcel constructor, which must read values in exactly
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<FlightSearchState> CREATOR = new Parcelable.Creator<FlightSearchState>() {
        @Override
        public FlightSearchState createFromParcel(Parcel source) {
            return new FlightSearchState(source);
        }

        @Override
        public FlightSearchState[] newArray(int size) {
            return new FlightSearchState[size];
        }
    };

    /**
     * Log tag used when a second price prediction is set.
     */
    private static final String TAG = "FlightSearchState";

    /**
     * Null only in the not-started state; resetFilters and mapCurrentIrisFilterDataToV8
     * dereference it without a check, so they need a state built by createStarted or restored with
     * a request.
     */
    private final StreamingFlightSearchRequest request;

    /**
     * Latest response in the FlightPollResponse form; replaced only by
     * setPollResponseMergeWithPrevious and written to the parcel.
     */
    private FlightPollResponse pollResponse;

    /**
     * When non-null, filtersHideAllResults, getFilteredResultsCount, getRawResultsCount and
     * searchCompleteWithZeroResults take their Iris path. It is not parceled, so it is null after
     * restore.
     */
    private PollResults irisPollResponse;
    private PriceOption priceOptionsFlights;
    /**
     * Iris filters mapped to FlightFilterData by mapCurrentIrisFilterDataToV8; getFilterData
     * returns it ahead of the poll response's filters, and mergeV8ToIris pushes its selections
     * back into the Iris filter map.
     */
    private FlightFilterData irisFilterData;

    /**
     * Always a deep copy, so in-place edits of the live filter data, such as a reset, show up as a
     * change on the next evaluation.
     */
    private FlightFilterData activeFilterState; // Snapshot of the filter state last applied to results

    private PurchasedPriceFreeze purchasedPriceFreeze;
    private PriceFreezeOfferResponse priceFreezeOfferResponse;

    /**
     * Set once by the constructor to SEARCH_NOT_STARTED or SEARCH_STARTED; it is neither written
     * to nor read from the parcel.
     */
    private RankingType uiState;
    /**
     * Starts as the request's sort, or RECOMMENDED when there is no request or it carries no sort;
     * setSort rejects null.
     */
    private FlightSortOrder sort;
    private FlightPricePrediction pricePrediction;

    /**
     * Resolved through Koin when an instance is built, in both constructors, since field
     * initializers run in each; feature flags are read from it on every call that needs them.
     */
    private ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);


    /**
     * Lazily computed caches for getFilteredCheapestResultId and getFilteredBestResultId; a null
     * value means recompute on the next call.
     */
    private String cheapestResultId;
    private String bestResultId;

    /**
     * Must run whenever results or filters change so the two getters recompute from the new data
     * instead of returning ids from an older result set.
     */
    private void clearBestResults() {
        cheapestResultId = null;
        bestResultId = null;
    }

    /**
     * Whether the nearby-airports banner's suggested filter selections are applied. Not parceled,
     * so it is false after restore. A manual change of the airports filter clears it.
     */
    private boolean nearbyAirportsSuggestionApplied;

    public boolean isNearbyAirportsSuggestionApplied() {
        return nearbyAirportsSuggestionApplied;
    }

    public void setNearbyAirportsSuggestionApplied(boolean nearbyAirportsSuggestionApplied) {
        this.nearbyAirportsSuggestionApplied = nearbyAirportsSuggestionApplied;
    }

    /**
     * Called when the user edits the airports filter by hand, so the suggestion is no longer
     * considered applied.
     */
    public void setAirportsFilterWasChanged() {
        nearbyAirportsSuggestionApplied = false;
    }

    /**
     * State without a request, used before any search runs.
     */
    public static FlightSearchState createNotStarted() {
        return new FlightSearchState(null, RankingType.SEARCH_NOT_STARTED);
    }

    public static FlightSearchState createStarted(StreamingFlightSearchRequest request) {
        return new FlightSearchState(request, RankingType.SEARCH_STARTED);
    }

    /**
     * Clears the response, prediction and filter snapshot explicitly, so a fresh state starts with
     * nothing to compare filters against.
     */
    private FlightSearchState(StreamingFlightSearchRequest request, RankingType uiState) {
        this.request = request;
        this.uiState = uiState;
        pollResponse = null;
        sort = (request == null || request.getSort() == null ? getDefaultSort() : request.getSort());
        this.pricePrediction = null;
        this.activeFilterState = null;
    }

    /**
     * Reads the superclass fields first, then six values in write order; irisPollResponse,
     * irisFilterData, priceOptionsFlights and the cached ids are left null.
     */
    private FlightSearchState(Parcel in) {
        super(in);
        request = ParcelUtils.readParcelable(in, StreamingFlightSearchRequest.CREATOR);
        pollResponse = ParcelUtils.readParcelable(in, FlightPollResponse.CREATOR);
        pricePrediction = ParcelUtils.readParcelable(in, FlightPricePrediction.CREATOR);
        activeFilterState = ParcelUtils.readParcelable(in, FlightFilterData.CREATOR);
        priceFreezeOfferResponse = ParcelUtils.readParcelable(in, ParcelableCreators.getPriceFreezeOfferResponseCreator());
        purchasedPriceFreeze = ParcelUtils.readParcelable(in, ParcelableCreators.getPurchasedPriceFreezeCreator());
    }

    /**
     * True when either source enables bag fees: a successful poll response that reports them, or
     * Iris search extras that do. Example: no poll response and Iris extras true gives true.
     * Unlike hasBaggageFeesEnabled, the poll response here must also be successful.
     */
    public boolean bagFeesEnabled() {
        PollResults localIrisPollResponse;
        // The field is copied to a local inside the condition so the null check and the
        // dereference read the same reference.
        if ((getPollResponse() == null || !getPollResponse().isSuccessful() || !getPollResponse().hasBagFeesEnabled()) &&
                ((localIrisPollResponse = irisPollResponse) == null ||
                        !localIrisPollResponse.getSearchExtras().getAreBaggageFeesEnabled())) {
            return false;
        }
        return true;
    }

    /**
     * Moves the first non-sponsored result of the cheapest sort to the first non-sponsored position of the given list
     * (one position lower when best-first is enabled).
     */
    protected void bubbleUpCheapest(List<FlightSearchResult> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Asking for CHEAPEST cannot recurse back into this method, because
        // getFilteredSortedResultsForSort only bubbles up for RECOMMENDED.
        List<FlightSearchResult> cheapestSortedList = getFilteredSortedResultsForSort(FlightSortOrder.CHEAPEST);

        if (cheapestSortedList.isEmpty()) {
            return;
        }

        FlightSearchResult cheapestResult = getFirstNonSponsoredResult(cheapestSortedList);
        if (cheapestResult == null) {
            return;
        }

        // indexOf matches through equals and gives -1 when the cheapest result is missing from the
        // list.
        int cheapestResultIndex = list.indexOf(cheapestResult);
        int firstAcceptableIndex = getFirstNonSponsoredResultIndex(list);

        // only move it when it isn't already at the first non-sponsored position
        if (cheapestResultIndex <= 0 || firstAcceptableIndex < 0 || cheapestResultIndex == firstAcceptableIndex) {
            return;
        }

        // The list must be mutable; if nothing was removed the list is left unchanged.
        if (!list.remove(cheapestResult)) {
            return;
        }

        // Example: [S, A, B, C] with sponsored S and cheapest C at 3, first acceptable 1. After
        // removal [S, A, B]; inserting at 1 gives [S, C, A, B], with best-first at 2 gives [S, A,
        // C, B]. The index stays within the shortened list because it is at most the old cheapest
        // index.
        firstAcceptableIndex = appConfig.Feature_Best_First() ? firstAcceptableIndex + 1 : firstAcceptableIndex;

        list.add(firstAcceptableIndex, cheapestResult);
    }

    /**
     * Evaluates whether the filtered result set has changed according to changes applied on the new {@link #pollResponse}, i.e. if the new {@link #getFilterData()}'s state differs from
     * the state stored in {@link #activeFilterState}. This method updates the {@link #activeFilterState} with the latest filtering state and returns true if the filtering has changed.
     */
    @Override
    public final boolean evaluateChangesAndUpdateActiveFilterState() {
        FlightFilterData filterData = getFilterData();
        // With no filter data, a change is reported only if a snapshot existed before; otherwise
        // the live data compares itself with the snapshot, which may be null.
        boolean filterChanged = filterData == null ? activeFilterState != null : filterData.isStateChangedFrom(activeFilterState);
        activeFilterState = filterData == null ? null : filterData.deepCopy();
        // Every new response and every filter evaluation passes here, so the cached ids are always
        // rebuilt from current results.
        clearBestResults();
        return filterChanged;
    }

    /**
     * Iris path reports true whenever its result list is empty; the poll path needs raw results
     * present and none left after filtering, so a response without raw results gives false.
     */
    public boolean filtersHideAllResults() {
        if (irisPollResponse != null) {
            return irisPollResponse.getResults().size() == 0;
        } else {
            FlightPollResponse pollResponse = getPollResponse();
            return (pollResponse != null &&
                    pollResponse.getRawResultsCount() > 0 &&
                    pollResponse.getFilteredResultsCount() == 0);
        }
    }

    /**
     * Searches only the poll response's raw results, linearly; returns null when there is no
     * response or no id matches.
     */
    public FlightSearchResult findResultById(String resultId) {
        if (pollResponse == null || pollResponse.getRawResults() == null) {
            return null;
        }
        for (FlightSearchResult result : pollResponse.getRawResults()) {
            if (result.getResultId().equals(resultId)) {
                return result;
            }
        }
        return null;
    }

    /**
     * The Iris extras take precedence here, while getCurrencyCode and getSearchId prefer the poll
     * response.
     */
    public String getAirlineLogoUrl(String airlineCode) {
        if (irisPollResponse != null) {
            return irisPollResponse.getSearchExtras().getAirlineLogoUrl(airlineCode);
        } else if (getPollResponse() != null) {
            return getPollResponse().getAirlineLogoUrl(airlineCode);
        } else {
            return null;
        }
    }

    /**
     * Empty unless there is a successful poll response; uses the default filtering, not the user's
     * current filters.
     */
    public List<FlightSearchResult> getCheapestDefaultFilteredResults() {
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            return Collections.emptyList();
        } else {
            return pollResponse.getDefaultFilteredSortedResults(FlightSortOrder.CHEAPEST);
        }
    }

    public String getCurrencyCode() {
        if (pollResponse != null) {
            return pollResponse.getCurrencyCode();
        } else if (irisPollResponse != null) {
            return irisPollResponse.getSearchExtras().getCurrencyCode();
        }
        return null;
    }

    @Override
    public FlightSortOrder getDefaultSort() {
        return FlightSortOrder.RECOMMENDED;
    }

    /**
     * The poll response serves as its own FeeSettings; an Iris-only state gets a new
     * SearchResponseFeeSettings wrapper on each call.
     */
    @Override
    public FeeSettings getFeesResponse() {
        if (pollResponse == null && irisPollResponse == null) {
            return null;
        }
        return pollResponse == null ? new SearchResponseFeeSettings(irisPollResponse) : pollResponse;
    }

    /**
     * Returns messages only when fetching warnings is enabled; the Iris flag picks the source. The
     * Iris list is returned as is, while the poll path builds a new list holding only messages
     * whose isNotEmpty is true.
     */
    public List<SearchDisplayMessage> getDisplayMessages() {
        if (appConfig.Feature_Fetch_Warnings()) {
            if (appConfig.Feature_Iris_Flights()) {
                if (irisPollResponse == null) {
                    return new ArrayList<>();
                }
                return irisPollResponse.getDisplayMessages();
            } else {
                List<SearchDisplayMessage> displayMessages = new ArrayList<>();
                if (pollResponse != null && pollResponse.getDisplayMessages() != null) {
                    for (SearchDisplayMessage msg : pollResponse.getDisplayMessages()) {
                        if (msg.isNotEmpty()) {
                            displayMessages.add(msg);
                        }
                    }
                }
                return displayMessages;
            }
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public FlightFilterData getFilterData() {
        // Mapped Iris filter data wins over the poll response's filter data whenever it exists.
        return irisFilterData != null ? irisFilterData : pollResponse == null ? null : pollResponse.getFilterData();
    }

    @Override
    public String getFilteredBestResultId() {
        if (bestResultId == null) {
            if (pollResponse != null && pollResponse.isSuccessful()) {
                FlightSearchResult tmpBestResult = getFilteredBestResult(pollResponse.getFilteredSortedResults(FlightSortOrder.RECOMMENDED), FlightSearchResult::isSponsored);
                bestResultId = tmpBestResult != null ? tmpBestResult.getResultId() : null;
            } else if (irisPollResponse != null && !irisPollResponse.getResults().isEmpty()) {
                MergedFlightSearchResult tmpIrisBestResult = getFilteredBestResult(FlightResultSorter.INSTANCE.getIrisSortedFilteredResults(irisPollResponse,
                        FlightSortOrder.RECOMMENDED), MergedFlightSearchResult::isSponsored);
                bestResultId = tmpIrisBestResult != null ? tmpIrisBestResult.getResultId() : null;
            }
        }
        return bestResultId;
    }

    @Override
    public String getFilteredCheapestResultId() {
        if (cheapestResultId == null) {
            if (pollResponse != null && pollResponse.isSuccessful()) {
                FlightSearchResult tmpCheapestResult = getFilteredCheapestResult(pollResponse.getFilteredSortedResults(FlightSortOrder.CHEAPEST), FlightSearchResult::isSponsored);
                cheapestResultId = tmpCheapestResult != null ? tmpCheapestResult.getResultId() : null;
            } else if (irisPollResponse != null && !irisPollResponse.getResults().isEmpty()) {
                MergedFlightSearchResult tmpIrisCheapestResult = getFilteredCheapestResult(FlightResultSorter.INSTANCE.getIrisSortedFilteredResults(irisPollResponse, FlightSortOrder.CHEAPEST),
                        MergedFlightSearchResult::isSponsored);
                cheapestResultId = tmpIrisCheapestResult != null ? tmpIrisCheapestResult.getResultId() : null;
            }
        }

        return cheapestResultId;
    }

    /**
     * Builds the whole sorted, filtered list just to count it, from the Iris response when
     * present.
     */
    public int getFilteredResultsCount() {
        if (irisPollResponse != null) {
            return getIrisSortedFilteredResults().size();
        } else {
            return getSortedFilteredResults().size();
        }
    }

    public List<MergedFlightSearchResult> getFilteredSortedMergedResults() {
        return getFilteredSortedMergedResultsInternal(pollResponse);
    }

    /**
     * Uses a fresh FlightStreamingFilter as visibility; passing RECOMMENDED also moves the
     * cheapest result up.
     */
    public List<FlightSearchResult> getFilteredSortedResultsForSort(FlightSortOrder sortOrder) {
        return getFilteredSortedResultsForSort(pollResponse, sortOrder, new FlightStreamingFilter());
    }

    /**
     * Uses the current sort with the caller's visibility rules.
     */
    public List<FlightSearchResult> getFilteredSortedResultsForSort(FilterVisibility<FlightSearchResult> filterVisibility) {
        return getFilteredSortedResultsForSort(pollResponse, sort, filterVisibility);
    }

    public List<MergedFlightSearchResult> getIrisSortedFilteredResults() {
        return FlightResultSorter.INSTANCE.getIrisSortedFilteredResults(irisPollResponse, sort);
    }

    /**
     * Opaque results filtered with a fresh FlightStreamingFilter, or empty without a poll
     * response.
     */
    public List<FlightSearchResult> getFilteredV8OpaqueResults() {
        FlightPollResponse response = getPollResponse();
        if (response != null) {
            return response.getFilteredOpaqueResults(new FlightStreamingFilter<>());
        }

        return Collections.emptyList();
    }

    /**
     * Null unless there is a successful poll response.
     */
    public StreamingPollResponseInlineAdDetails getInlineAdDetails() {
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            return null;
        } else {
            return pollResponse.getInlineAdDetails();
        }
    }

    public Map<FilterCategory, Filter> getIrisFilterData() {
        return irisPollResponse == null ? null : irisPollResponse.getFilterMap();
    }

    public PollResults getIrisPollResponse() {
        return irisPollResponse;
    }

    /**
     * Top limit Iris results in RECOMMENDED order, computed by the shared sorter.
     */
    public List<MergedFlightSearchResult> getIrisRecommendedDefaultFilteredResults(int limit) {
        return FlightResultSorter.INSTANCE.listTopResults(irisPollResponse, FlightSortOrder.RECOMMENDED, limit);
    }

    @Override
    public String getPriceForFilteredCheapestResultForSort(Context ctx, FlightSortOrder flightSortOrder) {
        TravelerPriceSummary result = null;
        PriceOption priceOption = PriceOption.getFlightsPriceOption();

        if (pollResponse != null && pollResponse.isSuccessful()) {
            for (FlightSearchResult listing : pollResponse.getFilteredSortedResults(flightSortOrder)) {
                if (!priceOption.isInfoPrice(listing)) {
                    result = listing;
                    break;
                }
            }
        } else if (irisPollResponse != null && !irisPollResponse.getResults().isEmpty()) {
            for (MergedFlightSearchResult listing : FlightResultSorter.INSTANCE.getIrisSortedFilteredResults(irisPollResponse, flightSortOrder)) {
                if (!priceOption.isInfoPrice(listing)) {
                    result = listing;
                    break;
                }
            }
        }

        if (result != null) {
            return priceOption.getRoundedPriceDisplay(ctx, getCurrencyCode(), result);
        } else {
            return null;
        }
    }

    public PriceFreezeOfferResponse getPriceFreezeOfferResponse() {
        return priceFreezeOfferResponse;
    }

    @Override
    public PriceOption getPriceOptionsFlights() {
        return priceOptionsFlights;
    }

    public FlightPricePrediction getPricePrediction() {
        return pricePrediction;
    }

    public PurchasedPriceFreeze getPurchasedPriceFreeze() {
        return purchasedPriceFreeze;
    }

    /**
     * On the Iris path the count comes from the sorter for the current sort; otherwise from the
     * poll response, or 0 without one.
     */
    public int getRawResultsCount() {
        if (irisPollResponse != null) {
            return FlightResultSorter.INSTANCE.getSortCount(irisPollResponse, sort);
        } else {
            return getPollResponse() == null ? 0 : getPollResponse().getRawResultsCount();
        }
    }

    public List<FlightSearchResult> getRawV8OpaqueResults() {
        FlightPollResponse response = getPollResponse();
        if (response != null) {
            return response.getRawOpaqueResults();
        }

        return Collections.emptyList();
    }

    public List<FlightSearchResult> getRawV8Results() {
        FlightPollResponse response = getPollResponse();
        if (response != null) {
            return response.getRawResults();
        }

        return Collections.emptyList();
    }

    /**
     * The size check runs after each add, so at most maxResults items are kept; a maxResults of 0
     * or less still yields one item when any recommended result exists.
     */
    public List<MergedFlightSearchResult> getRecommendedDefaultFilteredResults(int maxResults) {
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            return Collections.emptyList();
        } else {
            List<FlightSearchResult> recommended = pollResponse.getDefaultFilteredSortedResults(FlightSortOrder.RECOMMENDED);

            List<MergedFlightSearchResult> results = new ArrayList<>();

            for (FlightSearchResult result : recommended) {
                results.add(new MergedFlightSearchResult(pollResponse, result));

                if (results.size() >= maxResults) {
                    break;
                }
            }

            return results;
        }
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return request;
    }

    @Override
    public String getSearchId() {
        if (pollResponse != null) {
            return pollResponse.getSearchId();
        } else if (irisPollResponse != null) {
            return irisPollResponse.getSearchExtras().getSearch().getSearchId();
        }
        return null;
    }

    @Override
    public FlightSortOrder getSort() {
        return sort;
    }

    public List<FlightSearchResult> getSortedFilteredResults() {
        return getFilteredSortedResultsForSort(sort);
    }

    public RankingType getUiState() {
        return uiState;
    }

    /**
     * Returns the first modal of the current response whose id is not yet in the stored set of
     * shown ids. Nothing here adds the id to that set, so repeated calls return the same modal
     * until the set changes elsewhere.
     */
    public SearchModal getUnShownSearchModal() {
        List<SearchModal> modalDialogs;
        if (pollResponse != null) {
            modalDialogs = pollResponse.getModalDialogs();
        } else if (irisPollResponse != null) {
            modalDialogs = irisPollResponse.getModalDialogs();
        } else {
            modalDialogs = null;
        }

        if (modalDialogs != null) {
            Set<String> flightShownModalIds = AppSettings.getFlightShownModalIds();
            for (SearchModal modal : modalDialogs) {
                if (!flightShownModalIds.contains(modal.getId())) {
                    return modal;
                }
            }
        }

        return null;
    }

    /**
     * The poll response decides whenever it exists, even if it failed; the Iris extras are
     * consulted only without one.
     */
    public boolean hasBaggageFeesEnabled() {
        if (pollResponse != null) {
            return pollResponse.hasBagFeesEnabled();
        } else if (irisPollResponse != null) {
            return irisPollResponse.getSearchExtras().getAreBaggageFeesEnabled();
        }
        return false;
    }

    @Override
    public boolean isFirstPhaseComplete() {
        if ((pollResponse != null && pollResponse.isFirstPhaseComplete()) ||
                (irisPollResponse != null && irisPollResponse.getSearchExtras().isFirstPhaseComplete())) {
            return true;
        }
        return false;
    }

    /**
     * Only checks that an Iris response has been received.
     */
    public boolean isIrisSearchSafe() {
        return irisPollResponse != null;
    }

    public boolean isSearchComplete() {
        if ((pollResponse != null && pollResponse.isSearchComplete()) ||
                (irisPollResponse != null && irisPollResponse.getSearchExtras().isComplete())) {
            return true;
        }
        return false;
    }

    /**
     * Passes the departure and return dates only for round trips; other trip types map with null
     * dates.
     */
    public void mapCurrentIrisFilterDataToV8() {
        LocalDate startDate = null;
        LocalDate endDate = null;
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            startDate = request.getDepartureDate();
            endDate = request.getReturnDate();
        }

        this.irisFilterData = IrisFilterMapper.mapIrisToV8(irisPollResponse, startDate, endDate);
    }

    /**
     * Same two-source rule as bagFeesEnabled, using PFC enablement on the poll response and the
     * payment fee flag in the Iris extras.
     */
    public boolean paymentFeesEnabled() {
        if ((getPollResponse() == null || !getPollResponse().isSuccessful() || !getPollResponse().isPfcEnabled()) &&
                (irisPollResponse == null || !irisPollResponse.getSearchExtras().getArePaymentFeesEnabled())) {
            return false;
        }
        return true;
    }

    /**
     * Order matters: filters are reset in place before broadcasting, so listeners get the cleared
     * state. Because activeFilterState is a deep copy, the next evaluation sees the reset as a
     * change. An encoded client filter state is cleared and triggers updateSearch only when it has
     * text.
     */
    public void resetFilters(Context ctx) {
        setNearbyAirportsSuggestionApplied(false);
        request.clearEncodedDeeplinkFilterState();
        if (getFilterData() != null) {
            getFilterData().reset();
        }

        if (getIrisFilterData() != null) {
            IrisFilterMapper.reset(getIrisFilterData());
        }

        StreamingFlightSearchBackgroundJob.broadcastCurrentState();

        if (StringUtils.hasText(request.getEncodedClientFilterState())) {
            request.clearEncodedClientFilterState();
            StreamingFlightSearchBackgroundJob.updateSearch();
        }

        clearBestResults();
    }

    @Override
    public boolean searchCompleteWithZeroResults() {
        if (irisPollResponse != null) {
            return irisPollResponse.getSearchExtras().getSearchStatus() == SearchStatus.COMPLETE
                    && irisPollResponse.getResults().size() == 0;
        } else {
            return super.searchCompleteWithZeroResults();
        }
    }

    /**
     * The current selections in irisFilterData are merged into the incoming filter map before
     * mapCurrentIrisFilterDataToV8 overwrites irisFilterData; reversing the two would lose the
     * user's choices. A null response skips the merge but still re-evaluates the filter state.
     */
    public void setIrisPollResponseAndMergeWithPrevious(PollResults localIrisPollResponse) {
        if (localIrisPollResponse != null) {
            Map<FilterCategory, Filter> map = IrisFilterMapper.mergeV8ToIris(irisFilterData, localIrisPollResponse.getFilterMap());
            if (map != null) {
                irisPollResponse = new PollResults(localIrisPollResponse, map);
            } else {
                irisPollResponse = localIrisPollResponse;
            }

            mapCurrentIrisFilterDataToV8();
        }

        evaluateChangesAndUpdateActiveFilterState();
    }

    /**
     * The new response must be non-null, because its filter data is read after the merge block.
     * When the responses are mergeable, the previous filters, which may be the mapped Iris
     * filters, are merged into the new ones, and the last change source is copied only when
     * mergeFrom reports a merge. The explicit selections and then stored ones are reapplied before
     * the response is assigned and evaluated.
     */
    public void setPollResponseMergeWithPrevious(FlightPollResponse pollResponse, FlightsFilterSelections filterSelections) {
        if (StreamingPollResponse.areMergeable(this.pollResponse, pollResponse)) {
            FlightFilterData filterData = pollResponse.getFilterData();
            FlightFilterData previousFilter = getFilterData();

            if (filterData != null && previousFilter != null) {
                if (filterData.mergeFrom(previousFilter)) {
                    filterData.setLastChangeSource(previousFilter.getLastChangeSource());
                }
            }

            List<PfcPaymentMethod> responsePaymentMethods = pollResponse.getPfcPaymentMethods();
            List<PfcPaymentMethod> currentPaymentMethods = this.pollResponse.getPfcPaymentMethods();

            if (responsePaymentMethods != null && currentPaymentMethods != null) {
                // Payment methods are merged only when both responses carry a list.
                PfcPaymentMethod.mergeListsWhereValuesMatch(responsePaymentMethods, currentPaymentMethods);
            }
        }

        FilterReapplyController filterReapplyController = KoinJavaComponent.get(FilterReapplyController.class);

        FlightFilterData filterData = pollResponse.getFilterData();
        if (filterSelections != null && filterData != null) {
            filterReapplyController.applyFilterSelections(filterSelections, filterData, false);
        }
        filterReapplyController.applyStoredFilterSelectionsIfPossible(this.request, pollResponse);

        this.pollResponse = pollResponse;
        evaluateChangesAndUpdateActiveFilterState();
    }

    public void setPriceFreezeOfferResponse(PriceFreezeOfferResponse priceFreezeOfferResponse) {
        this.priceFreezeOfferResponse = priceFreezeOfferResponse;
    }

    @Override
    public void setPriceOptionsFlights(PriceOption priceOptionsFlights) {
        this.priceOptionsFlights = priceOptionsFlights;
    }

    /**
     * The first set must be non-null; a second set logs the old and new predictions and reports a
     * non-fatal IllegalStateException, but the new value still replaces the old one.
     */
    public void setPricePrediction(FlightPricePrediction prediction) {
        if (this.pricePrediction != null) {
            KayakLogger.crashlyticsLogExtra(TAG, "Original prediction: " + this.pricePrediction.toString());
            KayakLogger.crashlyticsLogExtra(TAG, "New prediction: " + prediction.toString());
            KayakLogger.crashlytics(new IllegalStateException("can't set pricePrediction when one already exists"));
        } else {
            Objects.requireNonNull(prediction, "not allowed to set a null pricePrediction");
        }
        this.pricePrediction = prediction;
    }

    public void setPurchasedPriceFreeze(PurchasedPriceFreeze purchasedPriceFreeze) {
        this.purchasedPriceFreeze = purchasedPriceFreeze;
    }

    @Override
    public void setSort(FlightSortOrder newSort) {
        Objects.requireNonNull(newSort, "not allowed to set a null sort");
        this.sort = newSort;
    }

    @Override
    public boolean shouldHideInterstitial() {
        return (pollResponse != null
                && pollResponse.hasResultsWithPricesOrSearchComplete())
                || (irisPollResponse != null && (!irisPollResponse.getResults().isEmpty() || irisPollResponse.getSearchExtras().getSearchStatus() == SearchStatus.COMPLETE));
    }

    /**
     * Merges the currently applied filter state in {@link #irisFilterData} into the filters of {@link #irisPollResponse}.
     */
    public void updateIrisFilterData() {
        // Does nothing unless the Iris flag is on and a response exists; unlike
        // setIrisPollResponseAndMergeWithPrevious it does not map back into irisFilterData.
        if (appConfig.Feature_Iris_Flights() && irisPollResponse != null) {
            Map<FilterCategory, Filter> map = IrisFilterMapper.mergeV8ToIris(irisFilterData, irisPollResponse.getFilterMap());
            if (map != null) {
                irisPollResponse = new PollResults(irisPollResponse, map);
            }
        }
    }

    private static FlightSearchResult getFirstNonSponsoredResult(List<FlightSearchResult> results) {
        for (FlightSearchResult result : results) {
            if (!result.isSponsored()) {
                return result;
            }
        }

        return null;
    }

    /**
     * The first result of the given sorted list that is not sponsored, or null when all are.
     */
    private static <T> T getFilteredBestResult(List<T> results, java.util.function.Predicate<T> isSponsored) {
        for (T result : results) {
            if (!isSponsored.test(result)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Same rule as getFilteredBestResult; only the list order supplied by the caller makes it the
     * cheapest.
     */
    private static <T> T getFilteredCheapestResult(List<T> cheapestSorted, java.util.function.Predicate<T> isSponsored) {
        return getFilteredBestResult(cheapestSorted, isSponsored);
    }

    /**
     * Returns -1 for an empty list or one where every result is sponsored.
     */
    private static int getFirstNonSponsoredResultIndex(List<FlightSearchResult> results) {
        for (int i = 0; i < results.size(); i++) {
            if (!results.get(i).isSponsored()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public FlightPollResponse getPollResponse() {
        return pollResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, request, flags);
        ParcelUtils.writeParcelable(dest, pollResponse, flags);
        ParcelUtils.writeParcelable(dest, pricePrediction, flags);
        ParcelUtils.writeParcelable(dest, activeFilterState, flags);
        ParcelUtils.writeParcelable(dest, priceFreezeOfferResponse, flags);
        ParcelUtils.writeParcelable(dest, purchasedPriceFreeze, flags);
    }

    /**
     * The debug filter runs before the cheapest result is moved up, so only results that survive
     * it can move. For RECOMMENDED, bubbleUpCheapest asks for the CHEAPEST list, which goes one
     * level deep and stops. The list returned by the response must be mutable for that move.
     */
    public List<FlightSearchResult> getFilteredSortedResultsForSort(FlightPollResponse pollResponse, FlightSortOrder sortOrder, FilterVisibility<FlightSearchResult> filterVisibility) {
        List<FlightSearchResult> sorted;
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            sorted = Collections.emptyList();
        } else {
            sorted = pollResponse.getFilteredSortedResults(sortOrder, filterVisibility);

            if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugMode()) {
                sorted = AppSettings.getDebugResultsFilter().filterFlights(sorted);
            }

            if (!sorted.isEmpty() && sortOrder == FlightSortOrder.RECOMMENDED) {
                bubbleUpCheapest(sorted);
            }
        }

        return sorted;
    }

    /**
     * Wraps each result with the given response, preserving the current sort order.
     */
    private List<MergedFlightSearchResult> getFilteredSortedMergedResultsInternal(FlightPollResponse pollResponse) {
        List<FlightSearchResult> sorted = getFilteredSortedResultsForSort(pollResponse, sort, new FlightStreamingFilter());
        List<MergedFlightSearchResult> results = new ArrayList<>(sorted.size());

        for (FlightSearchResult result : sorted) {
            results.add(new MergedFlightSearchResult(pollResponse, result));
        }

        return results;
    }
}
