/*
 * Handles the start response for the user search, which is the first slot of the state pair, and
 * acts only while that search is still SEARCH_REQUESTED. If the response failed, carries an
 * UNEXPECTED fatal, or has a different search id, the search is started again with a new
 * StartSearchJob and the state is not changed. Otherwise fatal is cleared, a default expiration is
 * set, and the status advances according to the completion flags of the stored data. The job also
 * queues an InlineAdsJob for a USER target with a city id, and a PollJob unless the search is
 * already finished.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;
import android.util.Pair;

import com.google.gson.Gson;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.stateful.JobStateUpdate;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelStartResponse;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;

import java.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class SearchPollStartJob extends BaseHotelSearchJob {

    private final String filterState;
    private final HotelStartResponse response;
    private final StreamingHotelSearchRequest request;
    private final ApiVersion filterHistory;

    SearchPollStartJob(String searchFilterState, StreamingHotelSearchRequest request, HotelStartResponse response, ApiVersion filterHistory) {
        this.filterState = searchFilterState;
        this.request = request;
        this.response = response;
        this.filterHistory = filterHistory;
    }

    @Override
    public JobStateUpdate<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> handle(Context context, Pair<HotelSearchDataImpl, HotelSearchDataImpl> initialState) {
        HotelSearchDataImpl initialData = initialState.first;

        JobStateUpdate.JobStateUpdateBuilder<Pair<HotelSearchDataImpl, HotelSearchDataImpl>> stateBuilder = JobStateUpdate.builder();

        // Any other status means the start response is stale, so an empty update is returned.
        if (initialData.getStatus() != HotelSearchState.SEARCH_REQUESTED) {
            return stateBuilder.build();
        }

        // All three conditions must hold; a mismatched or missing search id sends the job down the
        // restart path.
        boolean startResponseIsValid = response.isSuccessful()
                && initialData.getFatal() != FatalErrorType.UNEXPECTED
                && EqualityUtils.eq(initialData.getSearchId(), response.getSearchId());

        if (!startResponseIsValid) {
            // The restart reuses the same request, filter state and filter history with a USER
            // target. No new state data is set.
            stateBuilder.withJobToTrigger(new StartSearchJob(request, HotelListingSource.USER, filterState, filterHistory, false));
            return stateBuilder.build();
        }

        HotelSearchDataImpl.Builder builder = toBuilder(initialData)
                .withRefreshUpdate(false)
                .withFatal(null)
                .withDefaultSearchExpiration();

        // The status stays SEARCH_REQUESTED unless the stored data already reports the whole
        // search or its first phase as complete.
        HotelSearchState targetState = initialData.getStatus();
        if (initialData.isSearchComplete()) {
            targetState = HotelSearchState.SEARCH_FINISHED;
            builder.withFinishNanos(System.nanoTime());
            Long totalRequestTime = builder.getFirstPhaseDuration();
            if (totalRequestTime != null) {
                HotelSearchResultsTracker.onSearchComplete(totalRequestTime);
            }
        } else if (initialData.isFirstPhaseComplete()) {
            // The status was checked to be SEARCH_REQUESTED above, so reaching this line is always
            // a first-phase transition.
            targetState = HotelSearchState.SEARCH_FIRST_PHASE_FINISHED;
            builder.withFirstPhaseFinishNanos(System.nanoTime());
            Long firstPhaseRequestTime = builder.getFirstPhaseDuration();
            if (firstPhaseRequestTime != null) {
                HotelSearchResultsTracker.onFirstPhaseComplete(firstPhaseRequestTime);
            }
        }
        builder.withStatus(targetState);

        HotelSearchDataImpl searchData = builder.build();

        // The id taken from the response equals the stored id here, since the validity check
        // compared them.
        String searchId = response.getSearchId();
        String regionId = request.getLocationParams().getCityId();
        // Inline ads are requested right after the start, whatever the completion status, but only
        // for a USER target with a city id.
        if (regionId != null && request.getTarget() == HotelListingSource.USER) {
            String airportCode = request.getLocationParams().getAirportCode();
            String checkInDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getCheckInDate());
            String checkOutDate = DateTimeFormatter.BASIC_ISO_DATE.format(request.getCheckOutDate());
            int roomCount = request.getRoomCount();
            int guestCount = request.getGuestCount();
            stateBuilder.withJobToTrigger(new InlineAdsJob(searchId, regionId, airportCode, checkInDate, checkOutDate, roomCount, guestCount));
        }
        // Example: first phase complete gives SEARCH_FIRST_PHASE_FINISHED, so a PollJob is queued.
        // Its delay comes from the stored poll sleep millis, or a default when none is stored.
        if (targetState != HotelSearchState.SEARCH_FINISHED) {
            Gson gson = new Gson();
            HotelFilterData filter = searchData.getFilter();
            AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
            String lastAppliedFilterState = gson.toJson(filter == null ?
                    new HotelFilterState(appConfig.isMetric()) : filter.generateFilterState(appConfig.isMetric()));
            stateBuilder.withJobToTrigger(new PollJob(searchId, lastAppliedFilterState, request, false, StreamingSearchHelper.getPollDelayOrDefault(initialData.getPollSleepMillis()), filterHistory, false));
        }

        // The updated data goes into the first slot and the second is left null.
        stateBuilder.withNewStateData(Pair.create(searchData, null));

        return stateBuilder.build();
    }

}
