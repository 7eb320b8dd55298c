/*
 * Applies one response of a regular streaming hotel search to whichever state slot the request
 * targets: the first for the user's search, the second otherwise. It merges the user's filter
 * choices into the returned filter options and applies pending transferred filters once the search
 * settles. It moves the status to first-phase, finished or expired and records timings with the
 * results tracker. Unless the search expired or failed, it queues the next PollJob, and for the
 * user's search in a city also an InlineAdsJob.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class SearchResponseJob extends BaseHotelSearchJob {

    private final StreamingHotelSearchRequest request;
    private final HotelPollResponse response;
    private final ApiVersion filterHistory;
    private final boolean isFreeCancellationPromoted;

    SearchResponseJob(StreamingHotelSearchRequest request, HotelPollResponse response, ApiVersion filterHistory, boolean isFreeCancellationPromoted) {
        this.request = request;
        this.response = response;
        this.filterHistory = filterHistory;
        this.isFreeCancellationPromoted = isFreeCancellationPromoted;
    }

    @Nullable
    private HotelFilterData transferFilters(@Nullable HotelFilterData baseFilterData, @Nullable HotelFilterData transferredFilterData) {
        HotelFilterData result = baseFilterData;
        if (result != null && transferredFilterData != null) {
            result = result.deepCopy();
            result.transferFrom(transferredFilterData);
        }

        return result;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, @NonNull Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialData) {
        JobStateUpdate.JobStateUpdateBuilder<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> updateBuilder = JobStateUpdate.builder();

        // Any target other than USER selects the second slot, and the same slot receives the
        // result at the end.
        final boolean isUserTarget = request.getTarget() == HotelListingSource.USER;
        HotelSearchDataImpl target = isUserTarget ? initialData.first : initialData.second;

        HotelSearchState searchState = target.getStatus();

        // A response for a target that is no longer in SEARCH_REQUESTED produces an empty update.
        if (searchState != HotelSearchState.SEARCH_REQUESTED) {
            return updateBuilder.build();
        }

        final HotelSearchDataImpl.Builder updateDataBuilder =
                toBuilder(target)
                        .withRefreshUpdate(false)
                        .withFatal(null)
                        .withPollResponse(response);

        HotelFilterData filterData = target.getFilter();
        if (filterData != null) {
            // When the user has chosen filters, merge them into the filter options from the back-end
            HotelFilterData updatedFilterData = response.getFilterData();
            if (updatedFilterData != null) {
                // Copied so that mergeFrom changes a fresh object rather than the filter data held
                // by the response.
                updatedFilterData = updatedFilterData.deepCopy();
                updatedFilterData.mergeFrom(filterData);
            } else {
                // Use the user selected filters when back-end doesn't send any
                updatedFilterData = filterData;
            }
            filterData = updatedFilterData;

            // The similar-result ids and their recorded filter belong to the earlier filter data,
            // so both are cleared.
            updateDataBuilder.withFilter(filterData).withNoOrLowSimilarResultIds(null).withFilterUsedToFindNoOrLowSimilarResults(null);
        }

        final HotelFilterData transferredFilterData = target.getTransferredFilters();
        // Transferred filters wait while the search runs: an incomplete successful response with
        // no error details leaves them in place for a later response.
        if (transferredFilterData != null && (response.isSearchComplete() || response.getErrorDetails() != null)) {
            // Once the search has completed or failed, apply the transferred filters and clear them

            if (response.isSuccessful()) {
                // The base is the merged user filter when one exists, otherwise the response's
                // filter; with neither, transferFilters returns null and the filter becomes null.
                updateDataBuilder
                        .withFilter(transferFilters(filterData == null ? response.getFilterData() : filterData, transferredFilterData))
                        .withNoOrLowSimilarResultIds(null)
                        .withFilterUsedToFindNoOrLowSimilarResults(null);
            }

            // Cleared even when the response failed, so the transferred filters are dropped rather
            // than applied to a failed search.
            updateDataBuilder.withTransferredFilters(null);
        }

        HotelSearchState updateState = searchState;
        if (response.isSuccessful()) {
            // A complete response wins over the first-phase flag. A successful response with
            // neither flag keeps SEARCH_REQUESTED, so polling continues.
            if (response.isSearchComplete()) {
                updateState = HotelSearchState.SEARCH_FINISHED;
                updateDataBuilder.withFinishNanos(System.nanoTime());

                // The duration is read from the builder after the finish time is set on it, and a
                // null duration skips the tracking call.
                Long delta = updateDataBuilder.getFirstPhaseDuration();
                if (delta != null) {
                    HotelSearchResultsTracker.onSearchComplete(delta);
                }

            } else if (response.isFirstPhaseComplete()) {
                updateState = HotelSearchState.SEARCH_FIRST_PHASE_FINISHED;
                updateDataBuilder.withFirstPhaseFinishNanos(System.nanoTime());

                Long delta = updateDataBuilder.getFirstPhaseDuration();
                if (delta != null) {
                    HotelSearchResultsTracker.onFirstPhaseComplete(delta);
                }
            }

            // Every successful response, complete or not, resets the expiration to its default.
            updateDataBuilder.withDefaultSearchExpiration();

        } else {
            // An expiry error gives SEARCH_EXPIRED. Any other failure, including one with no error
            // details, finishes the search with an UNEXPECTED fatal error.
            if (response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                updateState = HotelSearchState.SEARCH_EXPIRED;
            } else {
                updateState = HotelSearchState.SEARCH_FINISHED;
                updateDataBuilder.withFatal(FatalErrorType.UNEXPECTED);
            }

            // Both failure branches stamp the finish time. The error is tracked only when a
            // duration exists and the response carries error details, so a failure without details
            // is not tracked.
            updateDataBuilder.withFinishNanos(System.nanoTime());
            Long delta = updateDataBuilder.getFirstPhaseDuration();
            if (delta != null && this.response.getErrorDetails() != null) {
                HotelSearchResultsTracker.onSearchError(this.response.getErrorDetails().getCode(), delta);
            }
        }

        updateDataBuilder.withStatus(updateState);

        final HotelSearchDataImpl updatedUserData = updateDataBuilder.build();

        // Only the user's search runs the similar-results bookkeeping, which may queue a
        // NoOrLowResultsSimilarJob on this same update builder.
        final HotelSearchDataImpl finalData = isUserTarget ? applyNoOrLowSimilarResults(updatedUserData, updateBuilder) : updatedUserData;

        // An expired search or one with a fatal error gets no further jobs. Every other outcome,
        // including SEARCH_FINISHED without error, queues another PollJob.
        if (updateState != HotelSearchState.SEARCH_EXPIRED && finalData.getFatal() == null) {
            String searchId = response.getSearchId();
            String cityId = request.getLocationParams().getCityId();
            Gson gson = new Gson();

            HotelFilterData hotelFilter = finalData.getFilter();
            AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
            // With no filter, the JSON is a default HotelFilterState holding only the units;
            // otherwise the filter generates its own state with the configured units.
            final String filterJson = gson.toJson(hotelFilter == null
                    ? new HotelFilterState(appConfig.isMetric())
                    : hotelFilter.generateFilterState(appConfig.isMetric()));

            // Inline ads are requested only for the user's search, and only when the request has a
            // city id.
            if (cityId != null && isUserTarget) {
                String airportCode = request.getLocationParams().getAirportCode();
                // Dates use the ISO basic form: year, month and day as digits with no separators.
                String checkInDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getCheckInDate());
                String checkOutDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getCheckOutDate());
                int roomCount = request.getRoomCount();
                int guestCount = request.getGuestCount();
                updateBuilder.withJobToTrigger(new InlineAdsJob(searchId, cityId, airportCode, checkInDate, checkOutDate, roomCount, guestCount));
            }

            // Passes false where SearchPollResponseJob passes true, and forwards the
            // free-cancellation flag given to this job.
            updateBuilder.withJobToTrigger(
                    new PollJob(searchId,
                            filterJson,
                            request,
                            false,
                            StreamingSearchHelper.getPollDelayOrDefault(response),
                            filterHistory,
                            isFreeCancellationPromoted)
            );
        }

        // The result goes into the slot that was read, and the other slot is null.
        updateBuilder.withNewStateData(Pair.create(isUserTarget ? finalData : null, isUserTarget ? null : finalData));

        return updateBuilder.build();
    }
}
