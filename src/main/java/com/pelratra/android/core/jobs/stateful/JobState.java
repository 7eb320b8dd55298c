/*
 * Abstract state of a stateful job. It is stamped with its creation time in epoch milliseconds,
 * names the manager that owns its data, and turns the current data into a JobStateUpdate.
 */
package com.pelratra.android.core.jobs.stateful;

import android.content.Context;

public abstract class JobState<STATE_DATA> {

    private final long timestamp = System.currentTimeMillis();

    protected JobState() {
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public abstract JobStateManager<STATE_DATA> getStateManager();

    public abstract JobStateUpdate<STATE_DATA> handle(Context context, STATE_DATA stateData);

}
