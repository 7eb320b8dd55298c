/*
 * Runs one poll round of a streaming hotel search: it waits pollDelayMillis, asks the server for
 * the search's current results using the search id, filter state, filter history and
 * free-cancellation flag, and passes the answer on as a new job state. Each constructor argument
 * is stored in JobData and read back by the JobData constructor, so a stored poll can be rebuilt
 * with the same delay and parameters. The instasearch flag is not sent to the server; it is
 * carried unchanged into both follow-up jobs.
 */
package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.hotels.search.SearchParameterBuilder;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;

import java.util.concurrent.TimeUnit;

/**
 * Polls a running hotel search once, after the given delay. The answer goes to
 * PollResponseJob, which decides whether to poll again; a failure goes to
 * PollFatalErrorJob.
 */
public class PollJob extends AbsSearchBackgroundJob {

    /**
     * These keys pair storeAttributes with the JobData constructor; because the delay is stored
     * too, a rebuilt job waits the full delay again before polling.
     */
    private static final String KEY_SEARCH_ID = "PollJob.KEY_SEARCH_ID";
    private static final String KEY_FILTER_STATE = "PollJob.KEY_FILTER_STATE";
    private static final String KEY_REQUEST = "PollJob.KEY_REQUEST";
    private static final String KEY_INSTASEARCH = "PollJob.KEY_INSTASEARCH";
    private static final String KEY_POLL_DELAY = "PollJob.KEY_POLL_DELAY";
    private static final String KEY_FILTER_HISTORY = "PollJob.KEY_FILTER_HISTORY";
    private static final String KEY_FREE_CANCELLATION_PROMOTED = "PollJob.KEY_FREE_CANCELLATION_PROMOTED";

    private final String searchId;
    private final String filterState;
    private final StreamingHotelSearchRequest request;
    private final boolean instasearch;
    /**
     * The delay in milliseconds before the poll call is made; zero polls at once.
     */
    private final long pollDelayMillis;
    private final ApiVersion filterHistory;
    private final boolean isFreeCancellationPromoted;

    public PollJob(String searchId, String filterState, StreamingHotelSearchRequest request, boolean instasearch, long pollDelayMillis, ApiVersion filterHistory, boolean isFreeCancellationPromoted) {
        // The id goes through idForTarget with the request, not the fixed id that
        // InstasearchVerificationJob uses.
        super(idForTarget(POLL_JOB_ID, request));
        this.searchId = searchId;
        this.filterState = filterState;
        this.request = request;
        this.instasearch = instasearch;
        this.pollDelayMillis = pollDelayMillis;
        this.filterHistory = filterHistory;
        this.isFreeCancellationPromoted = isFreeCancellationPromoted;
    }

    public PollJob(JobData data) {
        this(data.getString(KEY_SEARCH_ID),
                data.getString(KEY_FILTER_STATE),
                getRequest(data, KEY_REQUEST),
                data.getBoolean(KEY_INSTASEARCH),
                data.getLong(KEY_POLL_DELAY),
                data.getEnum(KEY_FILTER_HISTORY, ApiVersion.class),
                data.getBoolean(KEY_FREE_CANCELLATION_PROMOTED));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        jobData.putString(KEY_SEARCH_ID, searchId);
        jobData.putString(KEY_FILTER_STATE, filterState);
        putRequest(jobData, KEY_REQUEST, request);
        jobData.putBoolean(KEY_INSTASEARCH, instasearch);
        jobData.putLong(KEY_POLL_DELAY, pollDelayMillis);
        jobData.putEnum(KEY_FILTER_HISTORY, filterHistory);
        jobData.putBoolean(KEY_FREE_CANCELLATION_PROMOTED, isFreeCancellationPromoted);
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        try {
            // delaySubscription holds back the subscription, and so the call itself, for
            // pollDelayMillis; blockingGet then keeps this thread for the delay plus the call's
            // time. For example, a 2000 ms delay and a 300 ms answer take about 2.3 s.
            HotelPollResponse response = newSearchApi()
                    .pollHotelSearch(SearchParameterBuilder.buildParametersForPolling(request, searchId, filterState, filterHistory, isFreeCancellationPromoted))
                    .delaySubscription(pollDelayMillis, TimeUnit.MILLISECONDS)
                    .blockingGet();
            newState(new PollResponseJob(searchId, request, instasearch, response, filterHistory, isFreeCancellationPromoted));
        } catch (Exception e) {
            // The instasearch flag goes into the error job as well, just as it goes into
            // PollResponseJob.
            newState(new PollFatalErrorJob(e, instasearch, request));
        }
    }
}
