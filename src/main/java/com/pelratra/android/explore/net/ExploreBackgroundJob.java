/*
 * Turns explore requests into background jobs that can be stored and restored. Each static entry
 * point builds a job with exactly one of four nullable flags set and submits it through the
 * injected BackgroundJobSubmitter. storeAttributes writes the fields into JobData and the JobData
 * constructor reads them back, so a stored job can be restored. handleJob copies the same fields
 * into Intent extras and passes the Intent to one static ExploreService. A null Boolean means "not
 * set" and is left off the Intent, which matters because the service chooses its branch by
 * checking which extras are present.
 */
package com.pelratra.android.explore.net;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;

import org.koin.java.KoinJavaComponent;

public class ExploreBackgroundJob extends BackgroundJob {

    private static final String EXTRA_JOB_ID = "ExploreBackgroundJob.EXTRA_JOB_ID";

    /**
     * Job ids passed to the base class. Both fetchResults overloads share JOB_ID_FETCH_DATA.
     */
    private static final int JOB_ID_FETCH_DATA = 2600;
    private static final int JOB_ID_CLEAR_DATA = 2601;
    private static final int JOB_ID_BROADCAST_STATE = 2602;

    /**
     * One ExploreService instance is shared by every job in the process. Its explore state and its
     * running fetch subscription therefore carry over between jobs; for example, a broadcast job
     * re-sends the state that an earlier fetch job loaded.
     */
    private static final ExploreService EXPLORE_SERVICE = new ExploreService();

    private final int jobId;
    private final Boolean fetchResults;
    private final ExploreDeepLinkParams deepLinkParams;
    private final Boolean broadcastState;
    private final Boolean clearState;

    /**
     * Called only by the static factories, each of which sets exactly one of the four nullable
     * arguments and leaves the rest null.
     */
    private ExploreBackgroundJob(int jobId, @Nullable Boolean fetchResults, @Nullable ExploreDeepLinkParams deepLinkParams, @Nullable Boolean broadcastState, @Nullable Boolean clearState) {
        super(jobId);

        this.jobId = jobId;
        this.fetchResults = fetchResults;
        this.deepLinkParams = deepLinkParams;
        this.broadcastState = broadcastState;
        this.clearState = clearState;
    }

    /**
     * Restores a job from JobData. It must read exactly the keys that storeAttributes writes.
     */
    public ExploreBackgroundJob(JobData jobData) {
        super(jobData.getInt(EXTRA_JOB_ID));

        jobId = jobData.getInt(EXTRA_JOB_ID);
        if (jobData.containsKey("ExploreService.EXTRA_FETCH_RESULTS_QUERY")) {
            fetchResults = jobData.getBoolean("ExploreService.EXTRA_FETCH_RESULTS_QUERY");
        } else {
            fetchResults = null;
        }

        // storeAttributes always writes this key, true or false, so a plain getBoolean is enough
        // here. When it is true, ExploreDeepLinkParams reads its own fields from the same JobData.
        if (jobData.getBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS")) {
            deepLinkParams = new ExploreDeepLinkParams(jobData);
        } else {
            deepLinkParams = null;
        }

        // containsKey keeps an unset flag as null rather than false, so composeIntent leaves it
        // off the Intent.
        if (jobData.containsKey("ExploreService.EXTRA_BROADCAST_STATE")) {
            broadcastState = jobData.getBoolean("ExploreService.EXTRA_BROADCAST_STATE");
        } else {
            broadcastState = null;
        }
        if (jobData.containsKey("ExploreService.EXTRA_CLEAR_EXPLORE_STATE")) {
            clearState = jobData.getBoolean("ExploreService.EXTRA_CLEAR_EXPLORE_STATE");
        } else {
            clearState = null;
        }
    }

    @Override
    protected boolean isNetworkRequired() {
        // The job may run without connectivity; a failed fetch is reported by the service as an
        // OFFLINE or FETCH_ERROR state instead of being held back.
        return false;
    }

    @Override
    public void handleJob(@NonNull Context context, boolean isRetry) {
        Intent intent = composeIntent(context);
        // For fetches, the work is subscribed onto scheduler threads, so handleJob returns before
        // any results are broadcast.
        EXPLORE_SERVICE.handleIntent(intent, context);
    }

    @Override
    public void storeAttributes(@NonNull JobData jobData) {
        // The base attributes are stored first; the keys below sit alongside them in the same
        // JobData.
        super.storeAttributes(jobData);

        jobData.putInt(EXTRA_JOB_ID, jobId);
        if (fetchResults != null) {
            jobData.putBoolean("ExploreService.EXTRA_FETCH_RESULTS_QUERY", fetchResults);
        }
        if (deepLinkParams != null) {
            // The deep-link key is written in both branches, which is what allows the restoring
            // constructor to use getBoolean without containsKey.
            jobData.putBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS", true);
            deepLinkParams.writeToPersistableBundle(jobData);
        } else {
            jobData.putBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS", false);
        }
        if (broadcastState != null) {
            jobData.putBoolean("ExploreService.EXTRA_BROADCAST_STATE", broadcastState);
        }
        if (clearState != null) {
            jobData.putBoolean("ExploreService.EXTRA_CLEAR_EXPLORE_STATE", clearState);
        }
    }

    private Intent composeIntent(@NonNull Context context) {
        // The extra keys must match the ones ExploreService.handleIntent checks. That method tests
        // deep link first, then fetch, broadcast and clear.
        Intent intent = new Intent(context, ExploreService.class);
        intent.putExtra(EXTRA_JOB_ID, jobId);

        if (fetchResults != null) {
            intent.putExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY", fetchResults);
        }
        if (fetchResults != null) {
            intent.putExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY", fetchResults);
        }
        if (deepLinkParams != null) {
            intent.putExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS", deepLinkParams);
        }
        if (broadcastState != null) {
            intent.putExtra("ExploreService.EXTRA_BROADCAST_STATE", broadcastState);
        }
        if (clearState != null) {
            intent.putExtra("ExploreService.EXTRA_CLEAR_EXPLORE_STATE", clearState);
        }

        return intent;
    }

    public static void fetchResults() {
        BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new ExploreBackgroundJob(JOB_ID_FETCH_DATA, true, null, null, null));
    }

    /**
     * fetchResults is left null, so the deep-link extra alone selects the service's deep-link
     * branch. If deepLinkParams is null, no flag is set and handleIntent takes none of its
     * branches.
     */
    public static void fetchResults(ExploreDeepLinkParams deepLinkParams) {
        BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new ExploreBackgroundJob(JOB_ID_FETCH_DATA, null, deepLinkParams, null, null));
    }

    /**
     * If the service has no state yet, it starts a fetch instead of broadcasting.
     */
    public static void broadcastCurrentState() {
        BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new ExploreBackgroundJob(JOB_ID_BROADCAST_STATE, null, null, true, null));
    }

    /**
     * The service replaces its state with a fresh query built from a fallback airport code;
     * nothing is fetched or broadcast.
     */
    public static void clearExploreState() {
        BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new ExploreBackgroundJob(JOB_ID_CLEAR_DATA, null, null, null, true));
    }

}
