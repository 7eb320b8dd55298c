/*
 * Android Service that runs one of four trip refresh flows, chosen by the TripsRefreshRequestType
 * in its intent, and reports each stage through TripRefreshBroadcaster. The static entry points
 * build the intent and then either start the service or call handleIntent directly on a new
 * instance with the caller's context. handleIntent checks sign-in, connectivity and the intent,
 * resolves the request source, and dispatches to a flow that chains preferences, summaries, trip
 * details, tracked flights or prices. Each flow subscribes on the io scheduler and adds its
 * Disposable to subscriptions, which onDestroy disposes.
 */
package com.pelratra.android.trips.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking.StatusRequestSource;
import com.pelratra.android.trips.common.jobs.TripRefreshBroadcaster;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.PriceRefreshService;
import com.pelratra.android.trips.network.job.WatchlistPriceUpdateJobBootstrap;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Set;

import org.koin.java.KoinJavaComponent;

/**
 * Refreshes the user's trips data (summaries, details, prices) and broadcasts the results.
 * This class provides methods to start those refreshes.
 */
public class TripsRefreshService extends Service {

    /**
     * Intent keys; TripRefreshJob also uses KEY_REQUEST_SOURCE to persist its source in JobData.
     */
    public static final String KEY_REFRESH_MODE = "com.pelratra.android.trips.common.KEY_REFRESH_MODE";
    public static final String KEY_TRIP_ID = "com.pelratra.android.trips.common.KEY_TRIP_ID";
    public static final String KEY_REQUEST_SOURCE = "com.pelratra.android.trips.common.KEY_REQUEST_SOURCE";

    /**
     * Holds the running refresh chains so that onDestroy can cancel them.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flows receive the application context rather than the service itself.
        handleIntent(intent, getApplicationContext());
        // With START_NOT_STICKY, the system does not restart the service to redeliver this work if
        // the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels every chain the refresh methods added; broadcasts for stages that had not
        // finished are then never sent.
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * Passes false for forceOnForegroundThread, so the details flow runs through handleIntent on a
     * new instance without starting the service.
     */
    public static void refreshTrips(Context context, StatusRequestSource requestSource) {
        startServiceWithRefreshType(context, TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS, requestSource);
    }

    private static void startServiceWithRefreshType(Context context, TripsRefreshRequestType refreshType, StatusRequestSource requestSource) {
        startServiceWithRefreshType(context, refreshType, false, null, requestSource);
    }

    public static void refreshSummaries(Context context, boolean forceRefreshOnForegroundThread) {
        // No request source is passed, so handleIntent substitutes APP_LAUNCH and records the
        // missing source.
        startServiceWithRefreshType(context, TripsRefreshRequestType.TRIP_SUMMARIES, forceRefreshOnForegroundThread, null, null);
    }

    /**
     * Begin refreshing the current user's trips summaries and prices for trips in the upcoming state.
     */
    public static void refreshTripsAndPrices(Context context) {
        // Uses the three-argument overload with a null source, so it runs without starting the
        // service and falls back to APP_LAUNCH in handleIntent.
        startServiceWithRefreshType(context, TripsRefreshRequestType.TRIP_SUMMARIES_PRICES, null);
    }

    /**
     * Begin refreshing the details of the given trip after a silent notification.
     */
    public static void refreshTripsFromSilentNotification(Context context, boolean forceRefreshOnForegroundThread, String tripId) {
        // tripId must be among the trips that TripsPreferences records as updated from a silent
        // notification, or the flow returns without doing any work.
        startServiceWithRefreshType(context, TripsRefreshRequestType.TRIP_DETAILS_FROM_SILENT_NOTIFICATION, forceRefreshOnForegroundThread, tripId, null);
    }


    /**
     * If forceOnForegroundThread is true, the intent goes through Context.startService and the
     * work runs in onStartCommand of an instance the system creates. If it is false, handleIntent
     * is called at once on an instance created here, outside the service lifecycle.
     */
    private static void startServiceWithRefreshType(Context context, TripsRefreshRequestType refreshType, boolean forceOnForegroundThread, String tripId, StatusRequestSource requestSource) {
        Intent intent = new Intent(context, TripsRefreshService.class);
        intent.putExtra(KEY_REFRESH_MODE, refreshType);
        // A null source is stored as a null extra, which handleIntent reads back as null and
        // replaces.
        intent.putExtra(KEY_REQUEST_SOURCE, requestSource);
        if (tripId != null) {
            intent.putExtra(KEY_TRIP_ID, tripId);
        }

        if (forceOnForegroundThread) {
            context.startService(intent);
        } else {
            new TripsRefreshService().handleIntent(intent, context);
        }

    }

    private void handleIntent(Intent intent, Context context) {
        // Returns without any broadcast when the intent is null, no user is signed in, or the
        // device is offline.
        if (!canRefreshTrips(context, intent)) return;

        TripsRefreshRequestType refreshRequestType = (TripsRefreshRequestType) intent.getSerializableExtra(KEY_REFRESH_MODE);
        StatusRequestSource requestSource = (StatusRequestSource) intent.getSerializableExtra(KEY_REQUEST_SOURCE);
        // Example: refreshSummaries sends a null source, so the source becomes APP_LAUNCH and an
        // IllegalArgumentException is recorded as a crash report without being thrown.
        if (requestSource == null) {
            requestSource = StatusRequestSource.APP_LAUNCH;
            KayakLogger.crashlytics(new IllegalArgumentException("RequestSource can not be null in TripsRefreshService."));
        }

        switch (refreshRequestType) {
            case TRIP_DETAILS_FROM_SILENT_NOTIFICATION:
                refreshTripDetailSummariesFromSilentNotification(context, intent.getStringExtra(KEY_TRIP_ID));
                break;
            case TRIP_SUMMARIES:
                refreshTripsSummaries(context);
                break;
            case TRIP_SUMMARIES_DETAILS:
                refreshTripsSummariesAndUpcomingTripsDetails(context, requestSource);
                break;
            case TRIP_SUMMARIES_PRICES:
                refreshTripsSummariesAndPrices(context);
                break;
            default:
                // Request types without a case here, such as TRIP_DETAILS, throw this exception.
                throw new IllegalArgumentException(refreshRequestType.toString() + " Not handled");
        }
    }

    private void refreshTripDetailSummariesFromSilentNotification(Context context, String tripId) {
        Set<String> tripsFromSilentNotifications = TripsPreferences.getTripsUpdatedFromSilentNotification(context);

        // Early return, we only care for trips updated from a silent notification
        if (!tripsFromSilentNotifications.contains(tripId)) return;

        final FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(context);
        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        final TripsRepository tripsRepository = TripsRepository.newInstance(context);
        Observable<Boolean> isTripCached = tripsRepository.isTripCached(tripId).toObservable();

        Observable<TripDetailsResponse> tripDetailsFlowable = tripsRepository.refreshTripDetails(tripId);
        final app.rx.SchedulerProvider schedulerProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        // Zips the cached check with the details request, so the combiner sees both values
        // together. If either source completes without emitting, zip emits nothing and the later
        // stages do not run. Errors at any stage are reported as
        // TRIP_DETAILS_FROM_SILENT_NOTIFICATION, while successes are reported as TRIP_DETAILS and
        // TRIP_SUMMARIES.
        Disposable subscribe = Observable
                .zip(isTripCached, tripDetailsFlowable, new TripDetailsSilentCallback(tripsRepository, tripId))
                .flatMap(response -> {
                    // The TRIP_DETAILS success is broadcast as soon as the details arrive, before
                    // flight tracking, which uses NOTIFICATION as the source.
                    TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_DETAILS);
                    return flightTrackerRepository.updateTripTrackedFlights(response.getTrip(), false, StatusRequestSource.NOTIFICATION);
                })
                .flatMapSingle(list -> {
                    // Each flight update emission sends a database-updated broadcast and starts
                    // its own preferences and summaries refresh, so several emissions lead to
                    // several refreshes and several TRIP_SUMMARIES broadcasts.
                    TripRefreshBroadcaster.broadcastFlightTrackerDatabaseUpdated(context);
                    return tripPreferencesRepository.refreshPreferences();
                })
                .flatMapSingle(response -> tripSummariesRepository.refreshTripsSummaries())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES),
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_DETAILS_FROM_SILENT_NOTIFICATION)
                );
        subscriptions.add(subscribe);
    }

    private void refreshTripsSummaries(Context context) {
        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        final app.rx.SchedulerProvider schedulerProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        // Preferences load first, then summaries; a failure in either sends a TRIP_SUMMARIES error
        // through handleError.
        Disposable subscribe = tripPreferencesRepository
                .refreshPreferences()
                .flatMap(response -> tripSummariesRepository.refreshTripsSummaries())
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES),
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_SUMMARIES));
        subscriptions.add(subscribe);
    }

    private void refreshTripsSummariesAndPrices(Context context) {
        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        final app.rx.SchedulerProvider schedulerProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        // Upcoming trip IDs are extracted after the summaries load. If the extraction yields no
        // result, the success callback does not run, so there is neither a TRIP_SUMMARIES
        // broadcast nor any price update.
        Disposable subscribe = tripPreferencesRepository
                .refreshPreferences()
                .flatMap(response -> tripSummariesRepository.refreshTripsSummaries())
                .flatMapMaybe(tripSummariesRepository::extractUpcomingTripIds)
                .subscribeOn(schedulerProvider.io())
                .subscribe(list -> {
                            TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES);

                            // The flag picks either the watchlist bootstrap on a new-thread
                            // scheduler, whose errors are only logged, or PriceRefreshService
                            // started with the ID list.
                            if (FeatureManager.get().Feature_Watchlist_Price_Update_Jobs()) {
                                Completable.fromRunnable(() -> WatchlistPriceUpdateJobBootstrap.updateWatchlistPrices(list, false))
                                        .subscribeOn(schedulerProvider.newThread())
                                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
                            } else {
                                context.startService(PriceRefreshService.getIntent(context, list, false, 0));
                            }
                        },
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_SUMMARIES_PRICES)
                );
        subscriptions.add(subscribe);
    }

    private void refreshTripsSummariesAndUpcomingTripsDetails(Context context, StatusRequestSource requestSource) {
        final FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(context);
        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        final TripsRepository tripsRepository = TripsRepository.newInstance(context);
        final app.rx.SchedulerProvider schedulerProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        // Same chain as TripRefreshJob.handleJob, but it runs on the io scheduler and is tracked
        // in subscriptions. A TRIP_SUMMARIES success goes out once the updated upcoming IDs are
        // known. Then each trip gets its own details and flight updates, and every emission sends
        // a database-updated broadcast and a TRIP_SUMMARIES_DETAILS success.
        Disposable subscribe = tripPreferencesRepository
                .refreshPreferences()
                .flatMap(response -> tripSummariesRepository.refreshTripsSummaries())
                .flatMap(tripsRepository::getUpdatedUpcomingTripsIds)
                .doOnSuccess(list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES))
                .flatMapObservable(Observable::fromIterable)
                .flatMap(tripsRepository::refreshTripDetails)
                .flatMap(response -> flightTrackerRepository.updateTripTrackedFlights(response.getTrip(), false, requestSource))
                .doOnNext(list -> TripRefreshBroadcaster.broadcastFlightTrackerDatabaseUpdated(context))
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        list -> TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS),
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS)
                );
        subscriptions.add(subscribe);
    }


    /**
     * Stricter than TripRefreshBroadcaster.canRefreshTrips: it also requires a non-null intent and
     * an online device.
     */
    private boolean canRefreshTrips(Context context, Intent intent) {
        UserInfo user = KoinJavaComponent.<LoginService>get(LoginService.class).getCurrentUser();
        return intent != null && user != null && user.isSignedIn() && NetworkUtils.deviceIsOnline(context);
    }

}
