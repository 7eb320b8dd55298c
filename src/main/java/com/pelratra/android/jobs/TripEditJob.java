/*
 * Refreshes a trip after an edit, but only when the locally stored copy is missing or older than
 * the given modification time. With the trip refresh flag on, it runs an Rx chain in this class.
 * That chain refreshes the summaries and then the trip details, tracks the change, updates tracked
 * flights and refreshes preferences, broadcasting results along the way. With the flag off, the
 * work goes to TripsRefreshService. The trip id and the optional modification time are written to
 * JobData and read back so the job can be rebuilt.
 */
package com.pelratra.android.jobs;

import android.content.Context;

import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.common.jobs.TripRefreshBroadcaster;
import com.pelratra.android.trips.common.service.TripsRefreshRequestType;
import com.pelratra.android.trips.common.service.TripsRefreshService;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

/**
 * Job to refresh an edited trip.
 * <p>
 * The job stores the tripId in its constructor and when executed will refresh the trip with that id
 * if the stored copy is missing or older than the given modification time.
 */
public class TripEditJob extends BackgroundJob {

    /**
     * A unique job ID for the Trip Edit job.
     */
    private static final int JOB_ID = 4000;
    /**
     * Both keys are read and written only in this class. Renaming them would stop jobs already
     * stored under these names from restoring their values.
     */
    private static final String KEY_TRIP_ID = "TripDeleteJob.KEY_TRIP_ID";
    private static final String KEY_MODIFICATION_TIME = "TripDeleteJob.KEY_MODIFICATION_TIME";

    private String tripId;

    /**
     * Boxed so that an absent timestamp can be null; storeAttributes writes it only when present.
     */
    private Long modificationTime;

    /**
     * A null id is rejected here, but a job rebuilt from JobData skips this check.
     */
    TripEditJob(String tripId, Long modificationTime) {
        super(JOB_ID);
        if (tripId == null) {
            throw new IllegalArgumentException("Trip ID cannot be null");
        }

        this.tripId = tripId;

        this.modificationTime = modificationTime;
    }

    /**
     * Acts only for trip ids recorded as updated from a silent notification. For any other id it
     * does nothing, even when the stored copy is stale.
     */
    private void refreshTripDetailSummariesFromSilentNotification(final Context context, final String tripId) {
        if (TripsPreferences.getTripsUpdatedFromSilentNotification(context).contains(tripId)) {
            final TripPreferencesRepository preferencesRepository = TripPreferencesRepository.newInstance(context);
            final TripSummariesRepository summariesRepository = TripSummariesRepository.newInstance(context);
            final TripsRepository tripsRepository = TripsRepository.newInstance(context);
            final FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(context);
            final Observable<Boolean> isTripCachedFlowable = tripsRepository.isTripCached(tripId).toObservable();
            final Observable<TripDetailsResponse> refreshTripFlowable = tripsRepository.refreshTripDetails(tripId);

            // Summaries are refreshed first, then the cache check runs, then the details refresh.
            // Each details response then updates tracked flights and refreshes preferences. Any
            // error ends the chain and goes to handleError as
            // TRIP_DETAILS_FROM_SILENT_NOTIFICATION. On completion, success is broadcast as
            // TRIP_SUMMARIES. The returned Disposable is not kept.
            summariesRepository
                    .refreshTripsSummaries()
                    .flatMapObservable(responses -> isTripCachedFlowable)
                    .flatMap(isTripCached -> refreshTripFlowable
                            .doOnNext(tripDetailsResponse -> {
                                // When the trip was not cached, null is passed as the old details
                                // to the tracking call.
                                final TripDetailsResponse oldTripDetailsResponse = isTripCached ? tripsRepository.getTripDetailsDbDelegate().getTrip(tripId) : null;
                                tripsRepository.trackTripDetailSilentNotification(oldTripDetailsResponse, tripDetailsResponse);
                            })
                            .doOnNext(tripDetailsResponse -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_DETAILS, tripDetailsResponse.getTrip().getEncodedTripId()))
                    )
                    .flatMap(tripDetailsResponse -> flightTrackerRepository.updateTripTrackedFlights(tripDetailsResponse.getTrip(), false, FlightTrackerTracking.StatusRequestSource.NOTIFICATION))
                    .flatMapSingle(ignore -> {
                        // The database-updated broadcast goes out after each flight update and
                        // before preferences are refreshed.
                        TripRefreshBroadcaster.broadcastFlightTrackerDatabaseUpdated(context);
                        return preferencesRepository.refreshPreferences();
                    })
                    .subscribe(Rx3Utils::doNothingWith,
                            throwable -> TripRefreshBroadcaster.handleError(context, throwable, TripsRefreshRequestType.TRIP_DETAILS_FROM_SILENT_NOTIFICATION),
                            () -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES));
        }
    }

    @Override
    public void handleJob(Context context, boolean networkAvailable) {
        // Two paths with different rules for a null modificationTime.
        if (FeatureManager.get().Feature_Trip_Refresh_Jobs()) {
            final TripDetailsRoomRepository tripDetailsDbDelegate = new TripDetailsRoomRepository(context);
            final TripDetailsResponse tripDetailsResponse = tripDetailsDbDelegate.getTrip(tripId);

            // This path refreshes only for a missing trip, or for a non-null time strictly newer
            // than the stored one. For example, a stored 1000 with time 1000 does nothing, while
            // 1001 refreshes. A null time with a stored trip does nothing.
            if (tripDetailsResponse == null
                    || (modificationTime != null
                    && modificationTime > tripDetailsResponse.getTrip().getModificationTimestamp())) {

                refreshTripDetailSummariesFromSilentNotification(context, tripId);
            }
        } else {
            // RxJava forbids null values, so a possibly null getTrip result is wrapped in
            // SimpleOptional. The filter turns the Single into a Maybe that completes empty when
            // the copy is current. Here a null modificationTime always refreshes. For example, a
            // stored 1000 with time 999 completes without refreshing.
            Single.fromSupplier(() -> new SimpleOptional<>(new TripDetailsRoomRepository(context).getTrip(tripId)))
                    .filter(tripDetailsResponseOptional -> tripDetailsResponseOptional.isEmpty()
                            || modificationTime == null
                            || modificationTime > tripDetailsResponseOptional.get().getTrip().getModificationTimestamp())
                    .subscribe(tripDetailsResponseOptional -> TripsRefreshService.refreshTripsFromSilentNotification(context, networkAvailable, tripId), Rx3Utils.rx3LogExceptions());
        }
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
        // When there is no time, no key is written, so restoring leaves the field null.
        if (modificationTime != null) {
            jobData.putLong(KEY_MODIFICATION_TIME, modificationTime);
        }
    }

    /**
     * Constructor to make this job from {@link JobData}.
     *
     * @param jobData job data which was previously saved by calling {@link #storeAttributes(JobData)}.
     */
    public TripEditJob(JobData jobData) {
        super(JOB_ID);
        tripId = jobData.getString(KEY_TRIP_ID);
        // Mirrors storeAttributes: a time is read back only when one was stored.
        if (jobData.containsKey(KEY_MODIFICATION_TIME)) {
            modificationTime = jobData.getLong(KEY_MODIFICATION_TIME);
        }
    }

}
