/*
 * BackgroundJob base that reports state changes by passing each new JobState to the
 * JobStateListener resolved from Koin.
 */
package com.pelratra.android.core.jobs.stateful;

import com.pelratra.android.core.jobs.BackgroundJob;
import org.koin.java.KoinJavaComponent;

public abstract class StatefulBackgroundJob<STATE_DATA> extends BackgroundJob {

    protected StatefulBackgroundJob(int id) {
        super(id);
    }

    /**
     * The listener is looked up on every call, so a Koin definition for JobStateListener must
     * exist by then, or Koin throws.
     */
    protected final void newState(JobState<STATE_DATA> state) {
        ((JobStateListener) KoinJavaComponent.get(JobStateListener.class)).statefulJobStateChanged(state);
    }
}
