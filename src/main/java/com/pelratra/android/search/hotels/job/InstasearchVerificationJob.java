/*
 * Verifies a cached instasearch against the server in one blocking call on the job's thread, then
 * hands control to the next job through newState. The request, filter state and filter history are
 * stored in JobData and read back by the JobData constructor, so a stored job can be rebuilt with
 * the same inputs; storeAttributes and that constructor must stay in step.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.hotels.search.SearchParameterBuilder;
import com.pelratra.android.search.hotels.model.HotelStartResponse;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;

/**
 * Checks with the server that the search behind the cached (instasearch) results is still the one
 * the server runs for this request. SearchPollStartJob then keeps polling it when the search ids
 * match, or starts a new search when they don't; a failure goes to SearchFatalErrorJob.
 */
public class InstasearchVerificationJob extends AbsSearchBackgroundJob {

    /**
     * Each key is written in storeAttributes and read back in the JobData constructor; changing
     * only one side breaks rebuilding a stored job.
     */
    private static final String KEY_REQUEST = "InstasearchVerificationJob.KEY_REQUEST";
    private static final String KEY_FILTER_STATE = "InstasearchVerificationJob.KEY_FILTER_STATE";
    private static final String KEY_FILTER_HISTORY = "InstasearchVerificationJob.KEY_FILTER_HISTORY";

    private final StreamingHotelSearchRequest request;
    private final String filterState;
    private final ApiVersion filterHistory;

    public InstasearchVerificationJob(StreamingHotelSearchRequest request, String filterState, ApiVersion filterHistory) {
        // A fixed job id, where PollJob and StartSearchJob pass their id through idForTarget with
        // the request.
        super(INSTASEARCH_VERIFICATION_JOB_ID);
        this.request = request;
        this.filterState = filterState;
        this.filterHistory = filterHistory;
    }

    public InstasearchVerificationJob(JobData data) {
        this(getRequest(data, KEY_REQUEST),
                data.getString(KEY_FILTER_STATE),
                data.getEnum(KEY_FILTER_HISTORY, ApiVersion.class));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        putRequest(jobData, KEY_REQUEST, request);
        jobData.putString(KEY_FILTER_STATE, filterState);
        jobData.putEnum(KEY_FILTER_HISTORY, filterHistory);
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        try {
            // blockingGet waits for the answer and rethrows a failed call into the catch below;
            // filterState is not sent with this call, only carried on to SearchPollStartJob.
            HotelStartResponse response = newSearchApi()
                    .verifyInstasearchId(SearchParameterBuilder.buildParametersForInstasearchVerification(request, filterHistory))
                    .blockingGet();
            newState(new SearchPollStartJob(filterState, request, response, filterHistory));
        } catch (Exception e) {
            // Any exception ends here, including one from building the parameters or from the
            // newState call above.
            newState(new SearchFatalErrorJob(e, request));
        }
    }
}
