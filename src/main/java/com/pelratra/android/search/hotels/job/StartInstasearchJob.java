package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.hotels.search.SearchParameterBuilder;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.streamingsearch.model.ApiVersion;

/**
 * Runs an instasearch: the server's instasearch poll for the request and its trigger token. An
 * answer goes to SearchPollResponseJob, which keeps polling until the search completes; no answer
 * finishes the instasearch there too; a failure goes to InstasearchFatalErrorJob.
 */
public class StartInstasearchJob extends AbsSearchBackgroundJob {

    private static final String KEY_REQUEST = "StartInstasearchJob.KEY_REQUEST";
    private static final String KEY_TRIGGER = "StartInstasearchJob.KEY_TRIGGER";
    private static final String KEY_FILTER_STATE = "StartInstasearchJob.KEY_FILTER_STATE";
    private static final String KEY_FILTER_HISTORY = "StartInstasearchJob.KEY_FILTER_HISTORY";

    private final StreamingHotelSearchRequest request;
    private final String instasearchTrigger;
    /**
     * The caller's fresh default filter state; kept with the job, while the parameter builder sends
     * the same default for an instasearch.
     */
    private final String filterState;
    private final ApiVersion filterHistory;

    public StartInstasearchJob(StreamingHotelSearchRequest request, String instasearchTrigger, String filterState, ApiVersion filterHistory) {
        super(START_INSTASEARCH_JOB_ID);
        this.request = request;
        this.instasearchTrigger = instasearchTrigger;
        this.filterState = filterState;
        this.filterHistory = filterHistory;
    }

    public StartInstasearchJob(JobData data) {
        this(getRequest(data, KEY_REQUEST),
                data.getString(KEY_TRIGGER),
                data.getString(KEY_FILTER_STATE),
                data.getEnum(KEY_FILTER_HISTORY, ApiVersion.class));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        putRequest(jobData, KEY_REQUEST, request);
        jobData.putString(KEY_TRIGGER, instasearchTrigger);
        jobData.putString(KEY_FILTER_STATE, filterState);
        jobData.putEnum(KEY_FILTER_HISTORY, filterHistory);
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        try {
            HotelPollResponse response = newSearchApi()
                    .startHotelInstasearch(SearchParameterBuilder.buildParametersForInstasearch(request, instasearchTrigger, filterHistory))
                    .blockingGet();
            newState(response == null ? new SearchPollResponseJob(request, filterHistory) : new SearchPollResponseJob(request, response, filterHistory));
        } catch (Exception e) {
            newState(new InstasearchFatalErrorJob(e, request));
        }
    }
}
