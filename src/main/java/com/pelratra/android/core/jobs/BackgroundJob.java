package com.pelratra.android.core.jobs;

import android.content.Context;

import com.pelratra.android.core.util.KayakLogger;
import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;

import java.lang.reflect.Constructor;

import org.koin.java.KoinJavaComponent;

/**
 * Base implementation for every background job.
 * A new subclass must:
 * - provide a job id
 * - provide a public constructor with signature: <tt>public BackgroundJob(JobData data)</tt>
 * - persist its own data by overriding <tt>{@link #storeAttributes(JobData)}</tt>
 * - implement the task to be performed in <tt>{@link #handleJob(Context, boolean)}</tt>
 * In addition:
 * - the job can be performed on a preferred specific background thread (default: 'io' thread)
 * - or the job can be performed without checking if the device is online (default: always check for network)
 *
 */
public abstract class BackgroundJob {

    /**
     * Key shared with subclass attributes in the same storage; subclasses must not write their own
     * values under it.
     */
    private static final String JOB_CLASS = "BackgroundJob.JOB_CLASS";

    private final int jobId;

    protected BackgroundJob(int jobId) {
        // Used as the JobScheduler id, so scheduling another job with the same id replaces the one
        // still pending.
        this.jobId = jobId;
    }

    /**
     * Creates a job instance from a bundle source.
     * @param jobData the data to be used to construct the job, including the job class name
     * @return the restored job, or <tt>null</tt> if the job class is missing or unusable
     */
    static BackgroundJob restoreFromBundle(JobData jobData) {
        // Written by storeAttributes; a subclass override that skips the super call leaves this
        // null, and the job is never restored.
        String className = jobData.getString(JOB_CLASS);
        if (className == null) {
            return null;
        }
        Class<?> someClass;
        try {
            someClass = Class.forName(className);
        } catch (Exception e) {
            KayakLogger.crashlytics(new IllegalStateException("Invalid background job class: " + className, e));
            return null;
        }
        // Rejects any stored class outside this hierarchy, so the cast below cannot fail.
        if (!BackgroundJob.class.isAssignableFrom(someClass)) {
            KayakLogger.crashlytics(new IllegalStateException("Invalid background job class: " + className));
            return null;
        }

        Constructor<?> constructor;
        try {
            // getConstructor finds only public constructors, so the subclass constructor taking
            // JobData must be public.
            constructor = someClass.getConstructor(JobData.class);
        } catch (Exception e) {
            KayakLogger.crashlytics(new IllegalStateException("Job class has no suitable constructor: " + className, e));
            return null;
        }
        try {
            return (BackgroundJob) constructor.newInstance(jobData);
        } catch (Exception e) {
            // Unlike the lookup failures above, a constructor that throws is rethrown instead of
            // returning null.
            throw new IllegalStateException("Impossible to instantiate job: " + className, e);
        }
    }

    /**
     * The id of the background job.
     * @return job id
     */
    public final int getJobId() {
        return jobId;
    }

    /**
     * Let the job define the scheduler it is performed on.
     * The 'io()' scheduler by default.
     * @return the scheduler running on its preferred background thread
     */
    protected Scheduler getPreferredBackgroundThreadScheduler() {
        return KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io();
    }

    /**
     * Persists the job data. The class name is automatically included.
     * @param jobData the storage the job attributes are written to
     */
    public void storeAttributes(JobData jobData) {
        // the binary name is stored, as it is the one Class.forName resolves
        jobData.putString(JOB_CLASS, getClass().getName());
    }

    /**
     * Performs the job.
     * @param applicationContext the application context
     * @param fromIntentService whether the job is handled from the intent service
     */
    public abstract void handleJob(Context applicationContext, boolean fromIntentService);

    /**
     * Whether the device must be online when the job is handled.
     * True by default.
     * @return whether the device must be online when the job is handled
     */
    protected boolean isNetworkRequired() {
        return true;
    }
}
