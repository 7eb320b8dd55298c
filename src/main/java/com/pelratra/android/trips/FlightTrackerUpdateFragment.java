/*
 * Refreshes tracked flight statuses in the background and reports the outcome to its host through
 * FlightTrackerListener. The host becomes the listener in onAttach and is cleared in onDetach, and
 * the fragment is retained across configuration changes so a running update outlives activity
 * recreation. refreshAllTrackedFlights expands every upcoming trip into its own tracked-flight
 * update and merges in the manually tracked flights. It runs that work on the io scheduler and
 * delivers results on the main thread. tryToUpdateAllTrackedFlights is a non-forced variant that
 * runs only through doIfOnlineOrIgnore.
 */
package com.pelratra.android.trips;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.details.TripsRepository;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import org.koin.java.KoinJavaComponent;

/**
 * Background task that updates tracked flights.
 *
 */
public class FlightTrackerUpdateFragment extends BaseFragment {

    public static final String TAG = "com.pelratra.android.trips.TripsFlightTrackerUpdateNetworkFragment";
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private FlightTrackerListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FlightTrackerListener, or this cast throws
        // ClassCastException.
        listener = (FlightTrackerListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void refreshAllTrackedFlights(boolean forceUpdate, FlightTrackerTracking.StatusRequestSource statusRequestSource) {
        // Before attachment or after detachment there is no context to build the repositories
        // from, so nothing is requested.
        if (getContext() == null) {
            return;
        }
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(getContext());
        addSubscription(TripsRepository.newInstance(getContext()).getAllUpcomingTripsDetails()
                .toObservable()
                .flatMap(Observable::fromIterable)
                .flatMap(tripDetails -> flightTrackerRepository.updateTripTrackedFlights(tripDetails, forceUpdate, statusRequestSource))
                .mergeWith(flightTrackerRepository.updateManuallyTrackedFlights(forceUpdate, statusRequestSource))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        tracker -> {
                            // This runs once per emission, so several trip and manual updates can
                            // each notify the listener, while empty results stay silent.
                            if (listener != null && tracker.size() > 0) {
                                listener.onFlightsTrackersUpdated();
                            }
                        },
                        throwable -> {
                            KayakLogger.crashlytics(throwable);
                            if (listener != null) {
                                // An error from any merged source ends the whole stream.
                                // Connection errors go straight to onNetworkError, and other
                                // errors are routed to one of the two callbacks by
                                // performActionBasedOnConnectivity.
                                if (NetworkUtils.isConnectionError(throwable)) {
                                    listener.onNetworkError();
                                } else {
                                    performActionBasedOnConnectivity(listener::onFlightsTrackersUpdateFailed, listener::onNetworkError);
                                }
                            }
                        }));
    }

    public void tryToUpdateAllTrackedFlights() {
        doIfOnlineOrIgnore(() -> refreshAllTrackedFlights(false, FlightTrackerTracking.StatusRequestSource.TRIP_FRONT_DOOR_VIEW));
    }

}
