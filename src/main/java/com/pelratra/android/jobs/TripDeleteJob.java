package com.pelratra.android.jobs;

import android.content.Context;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob;
import com.pelratra.android.trips.common.service.TripsRefreshService;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;

/**
 * Job to delete a trip.
 * <p>
 * The job stores the tripId in its constructor and when executed will delete the trip with that id.
 */
public class TripDeleteJob extends BackgroundJob {

    /**
     * A unique job ID for the Trip Delete job.
     */
    private static final int JOB_ID = 3000;
    /**
     * Key under which tripId survives being stored and restored with the job.
     */
    private static final String KEY_TRIP_ID = "TripDeleteJob.KEY_TRIP_ID";


    private String tripId;


    /**
     * A null trip id is rejected here at creation time. The JobData constructor does no such
     * check.
     */
    TripDeleteJob(String tripId) {
        super(JOB_ID);
        if (tripId == null) {
            throw new IllegalArgumentException("Trip ID cannot be null");
        }

        this.tripId = tripId;
    }

    /**
     * The local delete and the timestamp update always run, even offline. Only the server refresh
     * depends on connectivity.
     */
    @Override
    public void handleJob(Context context, boolean networkAvailable) {
        final TripDetailsRoomRepository tripDetailsDbDelegate = new TripDetailsRoomRepository(context);
        tripDetailsDbDelegate.deleteTrip(tripId);

        // The timestamp is set after the delete, marking local trip data as changed now.
        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());

        // This checks the device's current state rather than the networkAvailable argument, which
        // is only passed on.
        if (NetworkUtils.deviceIsOnline(context)) {
            if (FeatureManager.get().Feature_Trip_Refresh_Jobs()) {
                new TripRefreshSummariesJob().handleJob(context, networkAvailable);
            } else {
                TripsRefreshService.refreshSummaries(context, networkAvailable);
            }
        }
    }

    /**
     * Network is not required for this service to run.
     *
     * @return {@code false}
     */
    @Override
    protected boolean isNetworkRequired() {
        // Network is not needed because the delete is local. The refresh above is skipped when
        // offline.
        return false;
    }

    /**
     * Store job attributes.
     *
     * @param jobData where the job stores it attributes
     */
    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        jobData.putString(KEY_TRIP_ID, tripId);
    }

    /**
     * Constructor to make this job from {@link JobData}.
     *
     * @param jobData job data which was previously saved by calling {@link #storeAttributes(JobData)}.
     */
    public TripDeleteJob(JobData jobData) {
        super(JOB_ID);
        tripId = jobData.getString(KEY_TRIP_ID);
    }

}
