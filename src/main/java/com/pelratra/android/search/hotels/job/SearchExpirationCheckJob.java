package com.pelratra.android.search.hotels.job;

import android.content.Context;

import com.pelratra.android.core.jobs.JobData;

import java.time.LocalDateTime;

/**
 * Once-a-minute check of the user search's expiration: when that time has come, ClientSearchExpiredJob
 * marks the search as expired on the client. A search without an expiration is left alone.
 */
public class SearchExpirationCheckJob extends AbsSearchBackgroundJob {

    private static final String KEY_SEARCH_EXPIRATION = "SearchExpirationCheckJob.KEY_SEARCH_EXPIRATION";

    private final LocalDateTime searchExpiration;

    public SearchExpirationCheckJob(LocalDateTime searchExpiration) {
        super(SEARCH_EXPIRATION_CHECK_JOB_ID);
        this.searchExpiration = searchExpiration;
    }

    public SearchExpirationCheckJob(JobData data) {
        this(data.getString(KEY_SEARCH_EXPIRATION) == null ? null : LocalDateTime.parse(data.getString(KEY_SEARCH_EXPIRATION)));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        if (searchExpiration != null) {
            jobData.putString(KEY_SEARCH_EXPIRATION, searchExpiration.toString());
        }
    }

    /**
     * The check reads the clock only, so it also runs offline.
     */
    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    public void handleJob(Context applicationContext, boolean fromIntentService) {
        if (searchExpiration != null && !LocalDateTime.now().isBefore(searchExpiration)) {
            newState(new ClientSearchExpiredJob());
        }
    }
}
