package com.pelratra.android.core.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of JobScheduler for tests: Robolectric records the jobs the app schedules and never runs them;
 * this runs each pending one as BackgroundJobService.onStartJob does, and drops it from the scheduler.
 */
public final class ScheduledJobs {

    private ScheduledJobs() {
    }

    public static void runPending() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        for (JobInfo info : scheduler.getAllPendingJobs()) {
            scheduler.cancel(info.getId());
            BackgroundJob job = BackgroundJob.restoreFromBundle(new PersistableJobData(info.getExtras()));
            if (job != null) {
                BackgroundJobIntentService.dispatchJob(context, job);
            }
        }
    }
}
