/*
 * Receives each JobState passed to StatefulBackgroundJob.newState.
 */
package com.pelratra.android.core.jobs.stateful;

public interface JobStateListener {

    void statefulJobStateChanged(JobState<?> state);
}
