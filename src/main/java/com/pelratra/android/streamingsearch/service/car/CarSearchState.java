/*
 * Holds one immutable-style snapshot of a streaming car search: the starting request, the latest
 * poll response, the UI status, error details, the inline ad response, the sort and a filter
 * baseline. Each transition such as onSearchStart, onPollResponse, onError, onExpired or
 * onAdResponse returns a new instance. Starting a search builds a fresh state; the other
 * transitions go through the nested builder, which copies every field of the current state and
 * overrides a few. Result accessors return empty lists or null unless the latest poll response is
 * successful. The sort, the filter data inside the poll response and the offline-dialog flag are
 * changed in place on an existing instance.
 */
package com.pelratra.android.streamingsearch.service.car;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.frontdoor.SearchByCarTypeRequest;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections;
import com.pelratra.android.streamingsearch.model.StreamingPollResponseInlineAdDetails;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.CarStreamingFilter;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.results.list.SearchFailedDialog;
import com.pelratra.android.streamingsearch.results.list.SearchStartErrorDialog;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import org.koin.java.KoinJavaComponent;

public final class CarSearchState {

    /**
     * Created new by the not-started and search-start constructors, then passed by reference
     * through every builder-made state, so all snapshots of one search share this progress object.
     */
    private final StreamingSearchProgress pollProgress;

    private final KNInlineAdResponse adResponse;

    /**
     * Null when no error has been recorded; onError sets it, and hasSafePollResponse and
     * isSafeFatal treat a fatal whose isSafe() is true as tolerable.
     */
    public final FatalErrorType fatal;

    private final Throwable fatalCause;

    /**
     * The only non-final flag besides sort: showErrorDialog sets it on the current instance, and
     * states built from that instance afterwards copy it, while any search start resets it to
     * false.
     */
    private boolean offlineDialogAlreadyShown;

    /**
     * The two search-start constructors set exactly one of request and carTypeRequest; the other
     * stays null.
     */
    private final StreamingCarSearchRequest request;

    private final SearchByCarTypeRequest carTypeRequest;

    private final CarSearchStatus uiState;

    private final CarPollResponse pollResponse;

    /**
     * Starts as the request's default sort for a streaming search and is null for the not-started
     * and car-type states until setSort is called.
     */
    private CarSortOption sort;

    /**
     * Snapshot of the filter data taken when a poll response arrived, used as the baseline in
     * evaluateFilterChanges.
     */
    private final CarFilterData activeFilterState;

    /**
     * True only on the state produced by the first successful poll response, because the builder
     * resets it to false for every other transition.
     */
    private final boolean isFirstResponse;

    /**
     * Kept from onSearchStart and used only by onPollResponseWithPreFiltering when merging
     * filters.
     */
    private final CarsFilterSelections preFiltering;

    public static CarSearchState createNotStarted() {
        return new CarSearchState();
    }

    /**
     * All three checks must pass: a non-null state, no fatal or a safe one, and a successful poll
     * response; for example a successful response with an unsafe fatal from a later onError gives
     * false.
     */
    public static boolean hasSafePollResponse(final CarSearchState searchState) {
        return searchState != null
                && (searchState.fatal == null || searchState.fatal.isSafe())
                && searchState.getPollResponse() != null
                && searchState.getPollResponse().isSuccessful();
    }

    public static boolean isSafeFatal(final CarSearchState searchState) {
        return searchState != null && searchState.fatal != null && searchState.fatal.isSafe();
    }

    private CarSearchState() {
        this.pollProgress = new StreamingSearchProgress();
        this.adResponse = null;
        this.fatal = null;
        this.fatalCause = null;
        this.offlineDialogAlreadyShown = false;
        this.request = null;
        this.carTypeRequest = null;
        this.uiState = CarSearchStatus.SEARCH_NOT_STARTED;
        this.pollResponse = null;
        this.sort = null;
        this.activeFilterState = null;
        this.isFirstResponse = false;
        this.preFiltering = null;
    }

    /**
     * The success check comes first, so an unsuccessful response that also reports first phase
     * complete still maps to ERROR.
     */
    private CarSearchStatus getUiState(CarPollResponse response) {
        if (!response.isSuccessful()) {
            return CarSearchStatus.ERROR;
        }
        if (response.isFirstPhaseComplete()) {
            return CarSearchStatus.FIRST_PHASE_COMPLETE;
        }
        return CarSearchStatus.SEARCH_STARTED;
    }

    /**
     * request must be non-null, since its default sort is read here.
     */
    private CarSearchState(StreamingCarSearchRequest request, CarsFilterSelections preFiltering) {
        this.pollProgress = new StreamingSearchProgress();
        this.adResponse = null;
        this.fatal = null;
        this.fatalCause = null;
        this.offlineDialogAlreadyShown = false;
        this.request = request;
        this.carTypeRequest = null;
        this.uiState = CarSearchStatus.SEARCH_STARTING;
        this.pollResponse = null;
        this.sort = request.getDefaultSortForSearch();
        this.activeFilterState = null;
        this.isFirstResponse = false;
        this.preFiltering = preFiltering;
    }

    private CarSearchState(SearchByCarTypeRequest carTypeRequest) {
        this.pollProgress = new StreamingSearchProgress();
        this.adResponse = null;
        this.fatal = null;
        this.fatalCause = null;
        this.offlineDialogAlreadyShown = false;
        this.request = null;
        this.carTypeRequest = carTypeRequest;
        this.uiState = CarSearchStatus.SEARCH_STARTING;
        this.pollResponse = null;
        this.sort = null;
        this.activeFilterState = null;
        this.isFirstResponse = false;
        this.preFiltering = null;
    }

    private CarSearchState(CarSearchStateBuilder builder) {
        this.pollProgress = builder.pollProgress;
        this.adResponse = builder.adResponse;
        this.fatal = builder.fatal;
        this.fatalCause = builder.fatalCause;
        this.offlineDialogAlreadyShown = builder.offlineDialogAlreadyShown;
        this.request = builder.request;
        this.carTypeRequest = builder.carTypeRequest;
        this.uiState = builder.uiState;
        this.pollResponse = builder.pollResponse;
        this.sort = builder.sort;
        this.activeFilterState = builder.activeFilterState;
        this.isFirstResponse = builder.isFirstResponse;
        this.preFiltering = builder.preFiltering;
    }

    /**
     * Deep-copies so later in-place changes to the response's filter data, such as resetFilters,
     * do not also change the baseline; returns null when there is no response or it has no filter
     * data.
     */
    private CarFilterData updateActiveFilterState(CarPollResponse pollResponse) {
        CarFilterData responseFilterData = pollResponse == null ? null : pollResponse.getFilterData();
        if (responseFilterData == null) {
            return null;
        } else {
            return responseFilterData.deepCopy();
        }
    }

    /**
     * With no current filter data, a change is reported only if a baseline exists; otherwise the
     * comparison is delegated to the current filter data, with a baseline that may be null.
     */
    public final boolean evaluateFilterChanges() {
        final CarFilterData filterData = pollResponse == null ? null : pollResponse.getFilterData();
        final CarFilterData activeState = activeFilterState;

        if (filterData == null) {
            return activeState != null;
        }

        return filterData.isStateChangedFrom(activeState);
    }

    /**
     * Linear scan of the raw results without the success check the other accessors use; returns
     * null when nothing matches, including when resultId is null.
     */
    public CarSearchResult findResultById(String resultId) {
        if (pollResponse != null && pollResponse.getRawResults() != null) {
            for (CarSearchResult result : pollResponse.getRawResults()) {
                if (result.getResultId().equals(resultId)) {
                    return result;
                }
            }
        }
        return null;
    }

    public KNInlineAdResponse getAdResponse() {
        return adResponse;
    }

    public SearchByCarTypeRequest getCarTypeRequest() {
        return carTypeRequest;
    }

    /**
     * Builds a new list on each call, looking AppConfig up through Koin; it stays empty when the
     * config disallows display messages, and messages whose isNotEmpty() is false are dropped.
     */
    public List<SearchDisplayMessage> getDisplayMessages() {
        final ArrayList<SearchDisplayMessage> messages = new ArrayList<>();
        final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        if (appConfig.isDisplayMessagesFetchAllowed()) {
            if (pollResponse != null && pollResponse.getDisplayMessages() != null) {
                for (SearchDisplayMessage message : pollResponse.getDisplayMessages()) {
                    if (message.isNotEmpty()) {
                        messages.add(message);
                    }
                }
            }
        }
        return messages;
    }

    public Throwable getFatalCause() {
        return fatalCause;
    }

    /**
     * Uses the shared CarStreamingFilter singleton; see the overload below.
     */
    public List<CarSearchResult> getFilteredOpaqueResults() {
        return getFilteredOpaqueResults(CarStreamingFilter.getInstance());
    }

    public StreamingPollResponseInlineAdDetails getInlineAdDetails() {
        return pollResponse != null && pollResponse.isSuccessful() ? pollResponse.getInlineAdDetails() : null;
    }

    public StreamingSearchProgress getPollProgress() {
        return pollProgress;
    }

    public CarPollResponse getPollResponse() {
        return pollResponse;
    }

    /**
     * The sort parameter shadows the field. Walks the results filtered and sorted by that sort and
     * returns the rounded display price of the first one that is not an info price for the
     * response's day count, so results before it are skipped; null when the response is missing or
     * unsuccessful, or every result is an info price.
     */
    public String getPriceForFilteredCheapestResultForSort(Context context, CarSortOption sort) {
        if (pollResponse != null && pollResponse.isSuccessful()) {
            final CarsPriceOption priceOption = AppSettings.getCarsPriceOption();
            final List<CarSearchResult> filteredResults = pollResponse.getFilteredSortedResults(sort);
            if (!filteredResults.isEmpty()) {
                for (CarSearchResult result : filteredResults) {
                    if (!priceOption.isInfoPrice(result, pollResponse.getDaysCount())) {
                        return priceOption
                                .getRoundedDisplayPrice(
                                        context,
                                        result,
                                        pollResponse.getCurrencyCode(),
                                        pollResponse.getDaysCount());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Yields an empty list rather than null when there is no successful response, so callers can
     * iterate without checks.
     */
    public List<CarSearchResult> getRawOpaqueResults() {
        if (pollResponse != null && pollResponse.isSuccessful()) {
            return pollResponse.getRawOpaqueResults();
        } else {
            return Collections.emptyList();
        }
    }

    public List<CarSearchResult> getRawResults() {
        if (pollResponse != null && pollResponse.isSuccessful()) {
            return pollResponse.getRawResults();
        } else {
            return Collections.emptyList();
        }
    }

    public StreamingCarSearchRequest getRequest() {
        return request;
    }

    public CarSortOption getSort() {
        return sort;
    }

    public List<CarSearchResult> getSortedFilteredResults() {
        return getSortedFilteredResults(CarStreamingFilter.getInstance());
    }

    public CarSearchStatus getUiState() {
        return uiState;
    }

    public boolean isExpired() {
        return this.uiState == CarSearchStatus.EXPIRED;
    }

    /**
     * && binds tighter than ||, so this is true for any fatal, or for a stored poll response that
     * is unsuccessful.
     */
    public boolean isFatalOrPollError() {
        return fatal != null || getPollResponse() != null && !getPollResponse().isSuccessful();
    }

    public boolean isFirstPollResponse() {
        return isFirstResponse;
    }

    /**
     * Does not check isSuccessful; it relies on completion and a raw result count above zero.
     */
    public boolean isSearchCompleteWithResults() {
        return pollResponse != null && pollResponse.isSearchComplete() && pollResponse.getRawResultsCount() > 0;
    }

    /**
     * Keeps the rest of the state, but the builder clears isFirstResponse, so an ad arriving right
     * after the first response yields a state where isFirstPollResponse() is false.
     */
    public CarSearchState onAdResponse(KNInlineAdResponse adResponse) {
        return new CarSearchStateBuilder(this)
                .setAdResponse(adResponse)
                .build();
    }

    /**
     * Discards everything in the current state, including the poll response, sort and
     * offline-dialog flag.
     */
    public CarSearchState onCarTypeSearchStart(SearchByCarTypeRequest request) {
        return new CarSearchState(request);
    }

    /**
     * The fatal type is derived from the device's offline status at call time together with the
     * throwable; the existing poll response is kept.
     */
    public CarSearchState onError(Context context, Throwable e) {
        return new CarSearchStateBuilder(this)
                .setUiState(CarSearchStatus.ERROR)
                .setFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(context), e))
                .setFatalCause(e)
                .build();
    }

    /**
     * Keeps the current poll response and results; only the status changes.
     */
    public CarSearchState onExpired() {
        return new CarSearchStateBuilder(this)
                .setUiState(CarSearchStatus.EXPIRED)
                .build();
    }

    /**
     * An expiry error short-circuits to onExpired, so that response is not stored. The
     * first-response flag depends on no earlier response being stored: if the first response is
     * unsuccessful it is still stored, so a later successful one is not flagged as first. The
     * baseline is copied from the incoming response, not from the merged one.
     */
    public CarSearchState onPollResponse(CarPollResponse pollResponse) {
        if (pollResponse.getErrorDetails() != null && pollResponse.getErrorDetails().isSearchExpiredError()) {
            return onExpired();
        }

        final CarSearchStatus uiState = getUiState(pollResponse);
        final boolean isFirstResponse = this.pollResponse == null && pollResponse.isSuccessful();

        return new CarSearchStateBuilder(this)
                .setUiState(uiState)
                .setPollResponse(pollResponse.mergeFiltersFromPrevious(this.pollResponse, request, null))
                .setActiveFilterState(updateActiveFilterState(pollResponse))
                .setIsFirstResponse(isFirstResponse)
                .build();
    }

    /**
     * Same flow as onPollResponse, except the merge receives the pre-filtering selections from the
     * search start instead of null.
     */
    public CarSearchState onPollResponseWithPreFiltering(CarPollResponse pollResponse) {
        if (pollResponse.getErrorDetails() != null && pollResponse.getErrorDetails().isSearchExpiredError()) {
            return onExpired();
        }

        final CarSearchStatus uiState = getUiState(pollResponse);
        final boolean isFirstResponse = this.pollResponse == null && pollResponse.isSuccessful();

        return new CarSearchStateBuilder(this)
                .setUiState(uiState)
                .setPollResponse(pollResponse.mergeFiltersFromPrevious(this.pollResponse, request, preFiltering))
                .setActiveFilterState(updateActiveFilterState(pollResponse))
                .setIsFirstResponse(isFirstResponse)
                .build();
    }

    /**
     * Only valid from EXPIRED: any other status is logged as an IllegalStateException named after
     * the status and this same instance is returned. From EXPIRED it always moves to
     * FIRST_PHASE_COMPLETE.
     */
    public CarSearchState onPostponeExpiry() {
        if (uiState != CarSearchStatus.EXPIRED) {
            KayakLogger.crashlyticsNoContext(new IllegalStateException(uiState.name()));
            return this;
        }
        return new CarSearchStateBuilder(this)
                .setUiState(CarSearchStatus.FIRST_PHASE_COMPLETE)
                .build();
    }

    /**
     * Discards the current state; the new one starts in SEARCH_STARTING with the request's default
     * sort.
     */
    public CarSearchState onSearchStart(StreamingCarSearchRequest request, CarsFilterSelections preFiltering) {
        return new CarSearchState(request, preFiltering);
    }

    /**
     * Mutates in place and needs a non-null request, so it fails on car-type or not-started
     * states. The baseline is a separate copy and is not reset, so evaluateFilterChanges then
     * compares the reset data against it.
     */
    public void resetFilters() {
        request.clearEncodedInitialFilterState();
        if (pollResponse != null && pollResponse.getFilterData() != null) {
            pollResponse.getFilterData().reset();
        }
    }

    /**
     * Changes this instance only; states built from it afterwards copy the new value. A null sort
     * throws NullPointerException.
     */
    public void setSort(CarSortOption sort) {
        this.sort = Objects.requireNonNull(sort, "not allowed to set a null sort");
    }

    public boolean shouldHideInterstitial() {
        return pollResponse != null && pollResponse.hasResultsWithPricesOrSearchComplete();
    }

    /**
     * Shows the matching error dialog. In the offline case the dialog is only displayed once.
     *
     * @param fragmentManager fragment manager to display the dialog if need be.
     */
    public void showErrorDialog(Context context, FragmentManager fragmentManager, Throwable e) {
        final CarPollResponse pollResponse = getPollResponse();
        // A search-start error takes priority even when the device is offline.
        if (SearchStartErrorDialog.isSearchStartError(pollResponse)) {
            SearchStartErrorDialog.showWith(fragmentManager, pollResponse);
        } else if (fatal == FatalErrorType.OFFLINE || NetworkUtils.deviceIsOffline(context)) {
            // The flag is set only after showing, so repeated offline errors on this state or
            // states built from it show the dialog once.
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fragmentManager);
                offlineDialogAlreadyShown = true;
            }
        } else {
            // Any other failure gets the generic dialog with the poll response, which may be null,
            // and the throwable.
            SearchFailedDialog.showWith(fragmentManager, pollResponse, e);
        }
    }

    /**
     * Like getSortedFilteredResults, this takes an explicit filter and falls back to an empty list
     * when no successful response is stored.
     */
    public List<CarSearchResult> getFilteredOpaqueResults(CarStreamingFilter filter) {
        if (pollResponse != null && pollResponse.isSuccessful()) {
            return pollResponse.getFilteredOpaqueResults(filter);
        }
        return Collections.emptyList();
    }

    /**
     * Sorts by the state's current sort field, so a prior setSort changes the order returned here.
     */
    public List<CarSearchResult> getSortedFilteredResults(CarStreamingFilter filter) {
        if (pollResponse != null && pollResponse.isSuccessful()) {
            return pollResponse.getFilteredSortedResults(sort, filter);
        }
        return Collections.emptyList();
    }

    /**
     * Builders start from an existing state, so unset fields keep that state's values; the
     * pollProgress and filter objects are shared by reference with the source state.
     */
    public static class CarSearchStateBuilder {
        private StreamingSearchProgress pollProgress;
        private KNInlineAdResponse adResponse;
        private FatalErrorType fatal;
        private boolean offlineDialogAlreadyShown;
        private StreamingCarSearchRequest request;
        private SearchByCarTypeRequest carTypeRequest;
        private CarSearchStatus uiState;
        private Throwable fatalCause;
        private CarPollResponse pollResponse;
        private CarSortOption sort;
        private CarFilterData activeFilterState;
        private boolean isFirstResponse;
        private CarsFilterSelections preFiltering;

        public CarSearchStateBuilder(CarSearchState state) {
            this.pollProgress = state.pollProgress;
            this.adResponse = state.adResponse;
            this.fatal = state.fatal;
            this.offlineDialogAlreadyShown = state.offlineDialogAlreadyShown;
            this.request = state.request;
            this.carTypeRequest = state.carTypeRequest;
            this.uiState = state.uiState;
            this.fatalCause = state.fatalCause;
            this.pollResponse = state.pollResponse;
            this.sort = state.sort;
            this.activeFilterState = state.activeFilterState;
            // Not copied, so a transition must call setIsFirstResponse to keep it true.
            this.isFirstResponse = false;
            this.preFiltering = state.preFiltering;
        }

        public CarSearchState build() {
            return new CarSearchState(this);
        }

        public CarSearchStateBuilder setActiveFilterState(CarFilterData activeFilterState) {
            this.activeFilterState = activeFilterState;
            return this;
        }

        public CarSearchStateBuilder setAdResponse(KNInlineAdResponse adResponse) {
            this.adResponse = adResponse;
            return this;
        }

        public CarSearchStateBuilder setCarTypeRequest(SearchByCarTypeRequest carTypeRequest) {
            this.carTypeRequest = carTypeRequest;
            return this;
        }

        public CarSearchStateBuilder setFatal(FatalErrorType fatal) {
            this.fatal = fatal;
            return this;
        }

        public CarSearchStateBuilder setFatalCause(Throwable fatalCause) {
            this.fatalCause = fatalCause;
            return this;
        }

        public CarSearchStateBuilder setIsFirstResponse(boolean isFirstResponse) {
            this.isFirstResponse = isFirstResponse;
            return this;
        }

        public CarSearchStateBuilder setOfflineDialogAlreadyShown(boolean offlineDialogAlreadyShown) {
            this.offlineDialogAlreadyShown = offlineDialogAlreadyShown;
            return this;
        }

        public CarSearchStateBuilder setPollProgress(StreamingSearchProgress pollProgress) {
            this.pollProgress = pollProgress;
            return this;
        }

        public CarSearchStateBuilder setPollResponse(CarPollResponse pollResponse) {
            this.pollResponse = pollResponse;
            return this;
        }

        public CarSearchStateBuilder setPreFiltering(CarsFilterSelections preFiltering) {
            this.preFiltering = preFiltering;
            return this;
        }

        public CarSearchStateBuilder setRequest(StreamingCarSearchRequest request) {
            this.request = request;
            return this;
        }

        public CarSearchStateBuilder setSort(CarSortOption sort) {
            this.sort = sort;
            return this;
        }

        public CarSearchStateBuilder setUiState(CarSearchStatus uiState) {
            this.uiState = uiState;
            return this;
        }
    }

}
