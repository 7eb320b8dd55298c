/*
 * Sends the start call for a new hotel search and blocks until the first answer arrives. The
 * listing source decides whether the call is a user search or a cross-sell one. storeAttributes
 * stores the request, source, filter state, filter history and free-cancellation flag in JobData,
 * and the JobData constructor reads them back, so the two must use the same keys and types. The
 * source only shapes the parameters and is not passed on; the request goes to both the success and
 * the error job.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.hotels.search.SearchParameterBuilder;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;

/**
 * Starts a new hotel search on the server. The first answer goes to SearchResponseJob, which moves
 * the search on and schedules the polls; a failure goes to TargetedSearchFatalErrorJob. Both write
 * the slot the request targets.
 */
public class StartSearchJob extends AbsSearchBackgroundJob {

    /**
     * Each key is written in storeAttributes and read in the JobData constructor; renaming one
     * side alone breaks restoring a stored job.
     */
    private static final String KEY_REQUEST = "StartSearchJob.KEY_REQUEST";
    private static final String KEY_SOURCE = "StartSearchJob.KEY_SOURCE";
    private static final String KEY_FILTER_STATE = "StartSearchJob.KEY_FILTER_STATE";
    private static final String KEY_FILTER_HISTORY = "StartSearchJob.KEY_FILTER_HISTORY";
    private static final String KEY_FREE_CANCELLATION_PROMOTED = "StartSearchJob.KEY_FREE_CANCELLATION_PROMOTED";

    private final StreamingHotelSearchRequest request;
    private final HotelListingSource source;
    private final String filterState;
    private final ApiVersion filterHistory;
    private final boolean isFreeCancellationPromoted;

    /**
     * The source decides whether the server runs it as a cross-sell search (fewer results); the
     * request's own target decides which slot the answer goes to.
     */
    public StartSearchJob(StreamingHotelSearchRequest request, HotelListingSource source, String filterState, ApiVersion filterHistory, boolean isFreeCancellationPromoted) {
        // The id goes through idForTarget with the request, as PollJob does.
        super(idForTarget(START_SEARCH_JOB_ID, request));
        this.request = request;
        this.source = source;
        this.filterState = filterState;
        this.filterHistory = filterHistory;
        this.isFreeCancellationPromoted = isFreeCancellationPromoted;
    }

    public StartSearchJob(JobData data) {
        this(getRequest(data, KEY_REQUEST),
                data.getEnum(KEY_SOURCE, HotelListingSource.class),
                data.getString(KEY_FILTER_STATE),
                data.getEnum(KEY_FILTER_HISTORY, ApiVersion.class),
                data.getBoolean(KEY_FREE_CANCELLATION_PROMOTED));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        putRequest(jobData, KEY_REQUEST, request);
        jobData.putEnum(KEY_SOURCE, source);
        jobData.putString(KEY_FILTER_STATE, filterState);
        jobData.putEnum(KEY_FILTER_HISTORY, filterHistory);
        jobData.putBoolean(KEY_FREE_CANCELLATION_PROMOTED, isFreeCancellationPromoted);
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        try {
            // Only HotelListingSource.USER counts as a user search; every other source, and a null
            // source as well, is sent as cross-sell.
            boolean crossSellSearch = source != HotelListingSource.USER;
            // blockingGet waits for the start answer and rethrows a failed call into the catch.
            // The filter history and free-cancellation flag used here are passed on to
            // SearchResponseJob, so later steps use the same values.
            HotelPollResponse response = newSearchApi()
                    .startHotelSearch(SearchParameterBuilder.buildParametersForSearch(request, filterState, crossSellSearch, filterHistory, isFreeCancellationPromoted))
                    .blockingGet();
            newState(new SearchResponseJob(request, response, filterHistory, isFreeCancellationPromoted));
        } catch (Exception e) {
            // Failures from building the parameters, from the call, or from the newState call
            // above all end here, together with the request.
            newState(new TargetedSearchFatalErrorJob(e, request));
        }
    }
}
