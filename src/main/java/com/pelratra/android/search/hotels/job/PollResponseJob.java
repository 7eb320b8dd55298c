/*
 * Applies one poll response to the search it belongs to and decides whether polling continues. A
 * response is dropped if the slot's status does not fit the poll type or its search id differs.
 * Otherwise the response is stored, the current filter selection is merged over the response's
 * filters, and pending transferred filters are applied once the search is complete or has errored.
 * A switch on the previous status then picks the new status and records timing. If the result is
 * neither expired nor fatal, the job queues another PollJob, and for a finished user search with a
 * city id it also queues an InlineAdsJob.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.google.gson.Gson;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;

import java.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class PollResponseJob extends BaseHotelSearchJob {

    /**
     * Compared against the slot's stored search id, so responses for a replaced search are
     * ignored.
     */
    private final String searchId;
    private final StreamingHotelSearchRequest request;
    private final boolean instasearch;
    private final HotelPollResponse response;
    /**
     * filterHistory and isFreeCancellationPromoted are passed unchanged to the next PollJob.
     */
    private final ApiVersion filterHistory;
    private final boolean isFreeCancellationPromoted;

    PollResponseJob(String searchId, StreamingHotelSearchRequest request, boolean instasearch, HotelPollResponse response, ApiVersion filterHistory, boolean isFreeCancellationPromoted) {
        this.searchId = searchId;
        this.request = request;
        this.instasearch = instasearch;
        this.response = response;
        this.filterHistory = filterHistory;
        this.isFreeCancellationPromoted = isFreeCancellationPromoted;
    }

    /**
     * Returns base unchanged when either argument is null. Otherwise it returns a deep copy of
     * base with the transferred selection applied, so the caller's base object is never mutated.
     */
    private HotelFilterData transferFilters(HotelFilterData base, HotelFilterData transferred) {
        if (base != null && transferred != null) {
            base = base.deepCopy();
            base.transferFrom(transferred);
        }
        return base;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialState) {
        JobStateUpdate.JobStateUpdateBuilder<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> stateBuilder = JobStateUpdate.builder();

        boolean isUserSearch = request.getTarget() == HotelListingSource.USER;

        // A USER target works on the first slot and any other target on the second; the result is
        // written back to the same slot at the end.
        HotelSearchDataImpl initialData = isUserSearch ? initialState.first : initialState.second;

        HotelSearchState state = initialData.getStatus();
        // Example: a full-search response that arrives after the status has become SEARCH_FINISHED
        // gives false here, and the method returns an empty update.
        boolean targetStatesMatch = (instasearch && state == HotelSearchState.INSTASEARCH_REQUESTED)
                || (!instasearch && (state == HotelSearchState.SEARCH_REQUESTED || state == HotelSearchState.SEARCH_FIRST_PHASE_FINISHED || state == HotelSearchState.REPOLL_REQUESTED));
        // A null stored id is checked first, so equals never compares against null. A mismatch,
        // such as a response for an earlier search, also ends the job with no change.
        if (!targetStatesMatch || initialData.getSearchId() == null || !searchId.equals(initialData.getSearchId())) {
            return stateBuilder.build();
        }

        // The fatal is cleared up front; the switch below sets UNEXPECTED again when the response
        // failed without an expiry error.
        HotelSearchDataImpl.Builder builder = toBuilder(initialData)
                .withRefreshUpdate(false)
                .withFatal(null)
                .withPollResponse(response);

        HotelFilterData searchFilter = initialData.getFilter();
        // The response's filter data is deep-copied and the user's current selection is merged
        // into it, so the response object keeps its own data. Because the filter changed, the
        // no-or-low-similar results are reset.
        if (searchFilter != null) {
            HotelFilterData responseFilter = response.getFilterData();
            if (responseFilter != null) {
                // Merge the current selection into a copy of the response's filter data.
                responseFilter = responseFilter.deepCopy();
                responseFilter.mergeFrom(searchFilter);
                searchFilter = responseFilter;
            }
            builder.withFilter(searchFilter)
                    .withNoOrLowSimilarResultIds(null)
                    .withFilterUsedToFindNoOrLowSimilarResults(null);
        }

        // Transferred filters are handled only once the search is complete or the response reports
        // an error. They are cleared in both cases, so they are applied at most once. On a failed
        // response they are dropped without being applied.
        if (initialData.getTransferredFilters() != null && (response.isSearchComplete() || response.getErrorDetails() != null)) {
            if (response.isSuccessful()) {
                // Without a user filter, the response's filter data becomes the base; if that is
                // also null, transferFilters returns null.
                HotelFilterData filterSelection = searchFilter == null ? response.getFilterData() : searchFilter;
                HotelFilterData updatedFilterSelection = transferFilters(filterSelection, initialData.getTransferredFilters());
                builder.withFilter(updatedFilterSelection)
                        .withNoOrLowSimilarResultIds(null)
                        .withFilterUsedToFindNoOrLowSimilarResults(null);
            }
            builder.withTransferredFilters(null);
        }

        // Starting from the current status means a successful response that is not yet complete
        // keeps the status as it was.
        HotelSearchState targetState = state;
        switch (state) {
            case INSTASEARCH_REQUESTED:
                if (response.isSuccessful()) {
                    if (response.isSearchComplete()) {
                        targetState = HotelSearchState.INSTASEARCH_FINISHED;
                    }
                    builder.withDefaultSearchExpiration();
                } else if (response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                    targetState = HotelSearchState.INSTASEARCH_EXPIRED;
                } else {
                    targetState = HotelSearchState.INSTASEARCH_FINISHED;
                    builder.withFatal(FatalErrorType.UNEXPECTED);
                }
                // Every instasearch outcome ends with filter and ad data cleared, which overrides
                // any filter set above.
                builder.withCachedResultsAllowed(false)
                        .withFilter(null)
                        .withAdPositioningRules(null)
                        .withInlineAds(null)
                        .withNoOrLowSimilarResultIds(null)
                        .withFilterUsedToFindNoOrLowSimilarResults(null);
                break;
            case SEARCH_REQUESTED:
            case SEARCH_FIRST_PHASE_FINISHED:
                if (response.isSuccessful()) {
                    if (response.isSearchComplete()) {
                        targetState = HotelSearchState.SEARCH_FINISHED;
                        builder.withFinishNanos(System.nanoTime());
                        // The builder reads the duration after the finish time is set; a null
                        // duration skips tracking.
                        Long totalRequestTime = builder.getFirstPhaseDuration();
                        if (totalRequestTime != null) {
                            HotelSearchResultsTracker.onSearchComplete(totalRequestTime);
                        }
                    } else if (response.isFirstPhaseComplete()) {
                        targetState = HotelSearchState.SEARCH_FIRST_PHASE_FINISHED;
                        // The first-phase time is stamped and reported only on the move from
                        // SEARCH_REQUESTED, so repeated first-phase responses do not reset it.
                        if (targetState != state) {
                            builder.withFirstPhaseFinishNanos(System.nanoTime());
                            Long firstPhaseRequestTime = builder.getFirstPhaseDuration();
                            if (firstPhaseRequestTime != null) {
                                HotelSearchResultsTracker.onFirstPhaseComplete(firstPhaseRequestTime);
                            }
                        }
                    }
                    builder.withDefaultSearchExpiration();
                } else {
                    if (response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                        targetState = HotelSearchState.SEARCH_EXPIRED;
                    } else {
                        builder.withFatal(FatalErrorType.UNEXPECTED);
                        targetState = HotelSearchState.SEARCH_FINISHED;
                    }
                    // On any failure in these states the finish time is set. The error is tracked
                    // only when error details are present and a duration is available.
                    builder.withFinishNanos(System.nanoTime());
                    Long totalRequestTime = builder.getFirstPhaseDuration();
                    if (totalRequestTime != null && response.getErrorDetails() != null) {
                        HotelSearchResultsTracker.onSearchError(response.getErrorDetails().getCode(), totalRequestTime);
                    }
                }
                break;
            // A repoll changes status only and records no timing or tracking.
            case REPOLL_REQUESTED:
                if (response.isSuccessful()) {
                    if (response.isSearchComplete()) {
                        targetState = HotelSearchState.SEARCH_FINISHED;
                    }
                    builder.withDefaultSearchExpiration();
                } else if (response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                    targetState = HotelSearchState.SEARCH_EXPIRED;
                } else {
                    targetState = HotelSearchState.SEARCH_FINISHED;
                    builder.withFatal(FatalErrorType.UNEXPECTED);
                }
                break;
        }
        builder.withStatus(targetState);

        HotelSearchDataImpl searchData = builder.build();

        if (isUserSearch) {
            // Only the user search goes through the no-or-low-similar-results step, which also
            // receives stateBuilder. The status and fatal are read after this step.
            searchData = applyNoOrLowSimilarResults(searchData, stateBuilder);
        }

        HotelSearchState currentState = searchData.getStatus();
        // A SEARCH_FINISHED result without a fatal still queues another PollJob; only an expired
        // status or a fatal stops the queueing here.
        boolean shouldPoll = currentState != HotelSearchState.SEARCH_EXPIRED
                && currentState != HotelSearchState.INSTASEARCH_EXPIRED
                && searchData.getFatal() == null;

        if (shouldPoll) {
            if (currentState == HotelSearchState.SEARCH_FINISHED
                    && request.getLocation().getCityId() != null && isUserSearch) {
                String regionId = request.getLocation().getCityId();
                String airportCode = request.getLocation().getAirportCode();
                // BASIC_ISO_DATE formats a date as eight digits (year, month, day) with no
                // separators.
                String checkInDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getDates().getCheckIn());
                String checkOutDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getDates().getCheckOut());
                int roomCount = request.getPtc().getRoomCount();
                int guestCount = request.getPtc().getGuestCount();
                stateBuilder.withJobToTrigger(new InlineAdsJob(searchId, regionId, airportCode, checkInDate, checkOutDate, roomCount, guestCount));
            }
            Gson gson = new Gson();
            HotelFilterData filter = searchData.getFilter();
            AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
            // The last applied filter state is serialized with Gson. Without a filter, a default
            // HotelFilterState built with the metric setting from the Koin-resolved AppConfig is
            // used.
            String lastAppliedFilterState = gson.toJson(filter == null ?
                    new HotelFilterState(appConfig.isMetric()) : filter.generateFilterState(appConfig.isMetric()));
            // The delay comes from the response, with a default used when the response gives none.
            stateBuilder.withJobToTrigger(new PollJob(searchId, lastAppliedFilterState, request, false, StreamingSearchHelper.getPollDelayOrDefault(response), filterHistory, isFreeCancellationPromoted));
        }

        // Only the slot that was read is filled; the other stays null.
        stateBuilder.withNewStateData(Pair.create(isUserSearch ? searchData : null, isUserSearch ? null : searchData));

        return stateBuilder.build();
    }

}
