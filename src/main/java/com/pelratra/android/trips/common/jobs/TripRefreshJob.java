/*
 * Background job that refreshes trip preferences, then summaries, then the details and tracked
 * flights of each updated upcoming trip, reporting progress through TripRefreshBroadcaster.
 * refreshTrips submits an instance to the injected BackgroundJobSubmitter. storeAttributes and the
 * JobData constructor round-trip the request source, so a restored job passes the same origin when
 * it updates tracked flights.
 */
package com.pelratra.android.trips.common.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking.StatusRequestSource;
import com.pelratra.android.trips.common.service.TripsRefreshRequestType;
import com.pelratra.android.trips.common.service.TripsRefreshService;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import org.koin.java.KoinJavaComponent;

/**
 * Job for refreshing the user's trips details like all the preferences.
 */
public class TripRefreshJob extends BackgroundJob {

    private static final int JOB_ID = 4003;
    /**
     * Handed to the flight tracker for each refreshed trip and persisted under
     * TripsRefreshService.KEY_REQUEST_SOURCE.
     */
    private StatusRequestSource requestSource;


    TripRefreshJob(StatusRequestSource requestSource) {
        super(JOB_ID);
        this.requestSource = requestSource;
    }

    /**
     * Begin refreshing the current user's trips details and preferences. A {@link StatusRequestSource}
     * should be specified so that we can track where this update created from.
     */
    public static void refreshTrips(StatusRequestSource requestSource) {
        KoinJavaComponent.<BackgroundJobSubmitter>get(BackgroundJobSubmitter.class).submitJob(new TripRefreshJob(requestSource));
    }

    @Override
    public void handleJob(Context context, boolean appLaunchingInForeground) {
        // When no user is signed in, the job does no work and sends no broadcast.
        if (!TripRefreshBroadcaster.canRefreshTrips()) return;

        final FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(context);
        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        final TripsRepository tripsRepository = TripsRepository.newInstance(context);

        // Each step waits for the previous one, and the TRIP_SUMMARIES success goes out as soon as
        // the ID list is known, before any details load. Each trip ID then fans out to its own
        // details request. Every emission from the flight update sends a database-updated
        // broadcast and a TRIP_SUMMARIES_DETAILS success, so receivers can get that success
        // several times. With an empty ID list they get none. An error at any stage ends in
        // handleError.
        tripPreferencesRepository
                .refreshPreferences()
                .flatMap(response -> tripSummariesRepository.refreshTripsSummaries())
                .flatMap(tripsRepository::getUpdatedUpcomingTripsIds)
                .doOnSuccess(list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES))
                .flatMapObservable(Observable::fromIterable)
                .flatMap(tripsRepository::refreshTripDetails)
                .flatMap(response -> flightTrackerRepository.updateTripTrackedFlights(response.getTrip(), false, requestSource))
                .doOnNext(list -> TripRefreshBroadcaster.broadcastFlightTrackerDatabaseUpdated(context))
                .subscribe(
                        list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS),
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        jobData.putEnum(TripsRefreshService.KEY_REQUEST_SOURCE, requestSource);
    }

    public TripRefreshJob(JobData jobData) {
        super(JOB_ID);
        // requireNonNull makes the restore fail at once when the stored source is absent.
        this.requestSource = Objects.requireNonNull(jobData.getEnum(TripsRefreshService.KEY_REQUEST_SOURCE, StatusRequestSource.class));
    }

}
