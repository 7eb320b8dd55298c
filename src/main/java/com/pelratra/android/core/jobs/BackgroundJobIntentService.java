package com.pelratra.android.core.jobs;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

/**
 * Performs a background job either directly or through this IntentService.
 * When going through the service, the job is stored in a <tt>Bundle</tt> sent with the intent.
 */
public class BackgroundJobIntentService extends IntentService {

    private static final String EXTRA_JOB_DATA = "BackgroundJobIntentService.EXTRA_JOB_DATA";
    private static final String TAG = "BackgroundJobIntentService";

    public BackgroundJobIntentService() {
        super("BackgroundJobIntentService");
    }

    /**
     * Main handler for a 'new job to be performed' call.
     * If running on SDK 26 (Oreo) or later, run the job directly.
     * Otherwise create and dispatch the intent to the service.
     * @param applicationContext the application context
     * @param job the background job to be performed
     */
    static void dispatchJob(Context applicationContext, BackgroundJob job) {
        dispatchJob(applicationContext, job, () -> { });
    }

    /**
     * As {@link #dispatchJob(Context, BackgroundJob)}, then runs onFinished once the job's work has ended: when
     * it is run directly, after it; when it goes to the intent service, at once.
     */
    static void dispatchJob(Context applicationContext, BackgroundJob job, Runnable onFinished) {
        // From 26 on, starting a service from the background can be refused, so the job runs
        // in-process instead.
        if (Build.VERSION.SDK_INT >= 26) {
            performJobDirectly(applicationContext, job, onFinished);
        } else {
            performJobThroughIntentService(applicationContext, job);
            onFinished.run();
        }
    }

    /**
     * Runs the job directly, without the use of any intent service.
     * @param applicationContext the application context
     * @param job the background job to be performed
     * @param onFinished run when the job has ended, whether it ran, was dropped or failed
     */
    @SuppressLint("CheckResult")
    private static void performJobDirectly(Context applicationContext, BackgroundJob job, Runnable onFinished) {
        // Network is checked when the job runs on its scheduler. If the device is offline and the
        // network is required, the job is dropped with no retry.
        Completable.fromRunnable(() -> {
            if(NetworkUtils.deviceIsOnline(applicationContext) || !job.isNetworkRequired()) {
                job.handleJob(applicationContext, false);
            }
        })
        .subscribeOn(job.getPreferredBackgroundThreadScheduler())
        .observeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).main())
        .doFinally(onFinished::run)
        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Create and dispatch an intent to the service, provided all data needed to create the job object at the correct
     * time.
     * @param applicationContext the application context
     * @param job the background job to be performed
     */
    private static void performJobThroughIntentService(Context applicationContext, BackgroundJob job) {
        Intent intent = new Intent(applicationContext, BackgroundJobIntentService.class);
        Bundle bundle = new Bundle();
        // Only stored attributes travel with the intent. The service builds a new instance, so any
        // state not written in storeAttributes is lost.
        job.storeAttributes(new BundleJobData(bundle));
        intent.putExtra(EXTRA_JOB_DATA, bundle);
        applicationContext.startService(intent);
    }

    /**
     * Main job handling when intent service has been triggered.
     * The intent itself is provided with the bundle that contains all job data needed to restore the job object.
     * @param intent the intent carrying the job data
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent is logged and ignored.
        if (intent == null) {
            KayakLogger.debug(TAG, "Job triggered without intent");
            return;
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_JOB_DATA);
        if (bundle == null) {
            KayakLogger.crashlytics(new IllegalStateException("Job triggered without data"));
            return;
        }
        // A null result (unknown or unusable class) drops the job; a constructor that throws makes
        // this call throw.
        BackgroundJob job = BackgroundJob.restoreFromBundle(new BundleJobData(bundle));
        if (job != null) {
            if (NetworkUtils.deviceIsOnline(getApplicationContext()) || !job.isNetworkRequired()) {
                // Runs on the service's worker thread, one intent at a time, not on the job's
                // preferred scheduler.
                job.handleJob(getApplicationContext(), true);
            }
        }
    }
}
