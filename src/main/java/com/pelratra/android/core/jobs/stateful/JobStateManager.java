/*
 * Holds a job's state data, reading the current value and accepting replacements.
 */
package com.pelratra.android.core.jobs.stateful;

public interface JobStateManager<STATE_DATA> {
    STATE_DATA getCurrentStateData();
    void newStateData(STATE_DATA newStateData);
}
