package com.pelratra.android.core.jobs;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import java.util.concurrent.TimeUnit;

/**
 * Schedules background jobs with the JobScheduler; when a job is started, its run is delegated to
 * {@link BackgroundJobIntentService}.
 */
public class BackgroundJobService extends JobService {

    /**
     * Thirty minutes, or 1,800,000 ms. At the deadline the system runs the job even if the network
     * constraint is unmet, which is why the run path checks connectivity again.
     */
    private static final long OVERRIDE_DEADLINE = TimeUnit.MINUTES.toMillis(30L);
    private static final String TAG = BackgroundJobService.class.getSimpleName();

    private static JobScheduler acquireJobScheduler(Context applicationContext) {
        JobScheduler scheduler = (JobScheduler) applicationContext.getSystemService(JOB_SCHEDULER_SERVICE);
        // Returned as null; performJob then falls back to the intent service.
        if (scheduler == null) {
            KayakLogger.crashlytics(new IllegalStateException("Job scheduler not available"));
        }
        return scheduler;
    }

    private static JobInfo createJobInfo(Context applicationContext, BackgroundJob job) {
        ComponentName component = new ComponentName(applicationContext, BackgroundJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(job.getJobId(), component);

        builder.setOverrideDeadline(OVERRIDE_DEADLINE);

        builder.setRequiresDeviceIdle(false);
        builder.setRequiresCharging(false);
        // Jobs that don't need the network get no network constraint at all.
        if (job.isNetworkRequired()) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }

        PersistableBundle bundle = new PersistableBundle();
        // The extras carry the class name so onStartJob can rebuild the job.
        job.storeAttributes(new PersistableJobData(bundle));
        builder.setExtras(bundle);

        return builder.build();
    }

    /**
     * Main handler for a 'new job to be performed' call.
     * Create a job info and enqueue it.
     * @param applicationContext the application context
     *  @param job the background job to be performed
     */
    public static void performJob(Context applicationContext, BackgroundJob job) {
        JobInfo jobInfo = createJobInfo(applicationContext, job);
        JobScheduler jobScheduler = acquireJobScheduler(applicationContext);
        if (jobScheduler == null) {
            performJobFallback(applicationContext, job);
            return;
        }
        int result;
        try {
            // schedule can throw; that case falls back the same way as a failure result.
            result = jobScheduler.schedule(jobInfo);
        } catch (Exception e) {
            String message = "Failed to schedule job for " + job.getClass().getCanonicalName();
            KayakLogger.warn(TAG, message);
            KayakLogger.crashlyticsLogExtra(TAG, message);
            KayakLogger.crashlytics(e);
            performJobFallback(applicationContext, job);
            return;
        }
        if (result == JobScheduler.RESULT_FAILURE) {
            String message = "Failed to schedule job for " + job.getClass().getCanonicalName();
            KayakLogger.warn(TAG, message);
            KayakLogger.crashlyticsLogExtra(TAG, message);
            KayakLogger.crashlytics(new IllegalStateException("Job scheduler failed to schedule background job"));
            performJobFallback(applicationContext, job);
        }
    }

    /**
     * Hands the job to the intent service when it could not be scheduled, if the network condition allows it.
     * @param applicationContext the application context
     * @param job the background job to be performed
     */
    private static void performJobFallback(Context applicationContext, BackgroundJob job) {
        // When the device is offline and the network is required, the job is dropped rather than
        // dispatched.
        if (NetworkUtils.deviceIsOnline(applicationContext) || !job.isNetworkRequired()) {
            BackgroundJobIntentService.dispatchJob(applicationContext, job);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle bundle = params.getExtras();
        BackgroundJob job = BackgroundJob.restoreFromBundle(new PersistableJobData(bundle));
        if (job == null) {
            // False tells the system no work is ongoing; a job that cannot be restored is
            // discarded.
            return false;
        }
        // Goes to performJobDirectly or to the intent service, depending on SDK level.
        // Reported finished when the job's work has ended, without reschedule, so a failure inside
        // the job is not retried by the scheduler.
        BackgroundJobIntentService.dispatchJob(getApplicationContext(), job, () -> jobFinished(params, false));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
