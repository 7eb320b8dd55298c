/*
 * Static entry points that queue background jobs. Each one fetches the BackgroundJobSubmitter from
 * Koin at call time and hands it a newly built job. Because the lookup happens on every call, Koin
 * must be started before any of these methods runs.
 */
package com.pelratra.android.jobs;

import com.pelratra.android.core.jobs.BackgroundJobSubmitter;

import org.koin.java.KoinJavaComponent;

public final class JobSubmitHelper {

    /**
     * Throwing here blocks even reflective instantiation; the class only groups static helpers.
     */
    private JobSubmitHelper() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void submitDailyVersionCheckJob() {
        final BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new DailyVersionCheckJob());
    }

    public static void submitPingJob(String pushId) {
        final BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new PingDeviceIdJob(pushId));
    }

    /**
     * TripDeleteJob's constructor throws IllegalArgumentException for a null tripId before
     * anything is submitted.
     */
    public static void submitTripDeleteJob(String tripId) {
        final BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new TripDeleteJob(tripId));
    }

    /**
     * A null modificationTime is allowed and passed through. TripEditJob treats it differently
     * depending on its feature flag.
     */
    public static void submitTripEditJob(String tripId, Long modificationTime) {
        final BackgroundJobSubmitter jobSubmitter = KoinJavaComponent.get(BackgroundJobSubmitter.class);
        jobSubmitter.submitJob(new TripEditJob(tripId, modificationTime));
    }

}
