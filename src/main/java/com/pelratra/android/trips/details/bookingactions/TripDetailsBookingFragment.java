/*
 * A retained fragment that runs the trip-details network work off the main thread and reports
 * results back to the TripDetailsActivity it is attached to. markAsBooked chains three calls: mark
 * the booking on the server, refresh the trip's tracked flights, then reload the trip details.
 * updateTripTrackedFlights loads the trip details and then refreshes their tracked flights. Both
 * return on the main thread through the shared activity field, which onAttach sets and onDetach
 * clears. Each callback checks that field first, because a retained instance can finish work while
 * no activity is attached.
 */
package com.pelratra.android.trips.details.bookingactions;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.SaveForLaterRepository;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

public class TripDetailsBookingFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; the repositories and the result callbacks both read
     * it, so outside that window it is null.
     */
    private TripDetailsActivity activity;

    public static final String TAG = TripDetailsBookingFragment.class.getSimpleName();
    /**
     * Resolved from Koin once per fragment instance; io() runs the network chain and main()
     * delivers its results.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Prefers the server's own error text and falls back to the generic mark-as-booked failure
     * string when the response has none.
     */
    private String constructErrorMessage(TripDetailsResponse tripDetailsResponse) {
        return tripDetailsResponse.getErrorMessage() == null
                ? getString(R.string.WATCH_LIST_MARK_AS_BOOKED_FAILED_MESSAGE)
                : tripDetailsResponse.getErrorMessage();
    }

    /**
     * The flight-tracker update result is discarded, and the final emission is a freshly loaded
     * trip details response for eventGroupId, so the activity receives updated data rather than
     * the mark-as-booked result.
     */
    public void markAsBooked(String eventGroupId, String tripId, String segntoken) {
        // Both repositories are built from the activity field, so they get whatever that field
        // holds at call time.
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(activity);
        TripsRepository tripsRepository = TripsRepository.newInstance(activity);

        SaveForLaterRepository saveForLaterRepository = KoinJavaComponent.get(SaveForLaterRepository.class);

        addSubscription(saveForLaterRepository.markAsBooked(eventGroupId, tripId, segntoken)
                .flatMapObservable(result -> flightTrackerRepository.updateTripTrackedFlights(result.getTrip(), false, FlightTrackerTracking.StatusRequestSource.TRIP_EVENT_MARKED_AS_BOOKED))
                .flatMap(tripDetailsWrapper
                -> tripsRepository.getTripDetails(eventGroupId))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripDetailsResponse -> {
                    // A result arriving after onDetach is dropped, since there is no activity to
                    // notify.
                    if (activity != null) {
                        if (tripDetailsResponse.isSuccess()) {
                            activity.onMarkAsBookedDone(tripDetailsResponse);
                        } else {
                            activity.onMarkAsBookedFailed(constructErrorMessage(tripDetailsResponse));
                        }
                    }
                }, throwable -> {
                    // An error at any of the three chained steps is logged first and then reported
                    // with the generic message, never the server text.
                    Rx3Utils.rx3LogExceptions().accept(throwable);
                    if (activity != null) {
                        activity.onMarkAsBookedFailed(getString(R.string.WATCH_LIST_MARK_AS_BOOKED_FAILED_MESSAGE));
                    }
                })
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a TripDetailsActivity.
        activity = (TripDetailsActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its subscriptions across activity recreation; onAttach then
        // points the activity field at the new host.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void tryToUpdateTripTrackedFlights(String tripId, String segntoken) {
        // Runs only when the device is online, without forcing a data refresh and tagged as a
        // timeline-view request.
        doIfOnlineOrIgnore(() -> updateTripTrackedFlights(tripId, segntoken, false, FlightTrackerTracking.StatusRequestSource.TRIP_TIMELINE_VIEW));
    }

    /**
     * Errors are only logged and there is no failure callback, so on error the activity is never
     * notified.
     */
    public void updateTripTrackedFlights(String tripId, String segntoken, boolean refreshData, FlightTrackerTracking.StatusRequestSource source) {
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(activity);
        TripsRepository tripsRepository = TripsRepository.newInstance(activity);

        addSubscription(tripsRepository.getTripDetails(tripId, segntoken)
                .flatMap(tripDetailsResponse -> flightTrackerRepository.updateTripTrackedFlights(tripDetailsResponse.getTrip(), refreshData, source))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(tripTrackedFlightResponses -> {
                    if (activity != null) {
                        activity.onTripTrackedFlightsUpdated();
                    }
                }, Rx3Utils.rx3LogExceptions()));
    }

}
