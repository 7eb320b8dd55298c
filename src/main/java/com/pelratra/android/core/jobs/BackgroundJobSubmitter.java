package com.pelratra.android.core.jobs;

/**
 * Something that can accept a job to run.
 * All the details are hidden to the submitter - all that is needed is the job instance.
 */
public interface BackgroundJobSubmitter {

    /**
     * Callers hand over only the instance; how and where it runs is left to the implementation.
     */
    void submitJob(BackgroundJob job);
}
