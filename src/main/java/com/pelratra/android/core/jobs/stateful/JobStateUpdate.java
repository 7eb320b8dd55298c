/*
 * Result of handling a job state: the state data to store next, which may be null, and the
 * background jobs to start. A JobStateUpdateBuilder collects both through chained calls, and build
 * copies them into an update.
 */
package com.pelratra.android.core.jobs.stateful;

import com.pelratra.android.core.jobs.BackgroundJob;

import java.util.ArrayList;
import java.util.List;

public final class JobStateUpdate<STATE_DATA> {

    private final STATE_DATA newStateData;
    private final List<BackgroundJob> jobsToTrigger;

    private JobStateUpdate(JobStateUpdateBuilder<STATE_DATA> builder) {
        newStateData = builder.newStateData;
        // The list is copied, so jobs added to the builder after build do not appear in this
        // update.
        jobsToTrigger = new ArrayList<>(builder.jobsToTrigger);
    }

    public List<BackgroundJob> getJobsToTrigger() {
        // Returns the internal list itself, so a caller that modifies it changes this update.
        return jobsToTrigger;
    }

    public STATE_DATA getNewStateData() {
        return newStateData;
    }

    /**
     * The update starts with initialStateData as its new data; the no-argument builder starts with
     * null instead.
     */
    public static <STATE_DATA> JobStateUpdateBuilder<STATE_DATA> builder(STATE_DATA initialStateData) {
        return new JobStateUpdateBuilder<>(initialStateData);
    }

    public static <STATE_DATA> JobStateUpdateBuilder<STATE_DATA> builder() {
        return new JobStateUpdateBuilder<>();
    }

    public static final class JobStateUpdateBuilder<STATE_DATA> {

        private STATE_DATA newStateData = null;

        private final List<BackgroundJob> jobsToTrigger;

        private JobStateUpdateBuilder() {
            jobsToTrigger = new ArrayList<>();
        }

        private JobStateUpdateBuilder(STATE_DATA initialStateData) {
            newStateData = initialStateData;
            jobsToTrigger = new ArrayList<>();
        }

        public JobStateUpdateBuilder<STATE_DATA> withNewStateData(STATE_DATA newStateData) {
            this.newStateData = newStateData;
            return this;
        }

        /**
         * Jobs keep their call order, and the same job added twice is kept twice.
         */
        public JobStateUpdateBuilder<STATE_DATA> withJobToTrigger(BackgroundJob job) {
            jobsToTrigger.add(job);
            return this;
        }

        public JobStateUpdate<STATE_DATA> build() {
            return new JobStateUpdate<>(this);
        }
    }
}
