/*
 * Edits a flight event. The static starter puts the event details into the intent and starts the
 * activity for a result. createEventEditView builds the flight editor view, which is kept for
 * later calls. onActivityResult routes three search results into that view: the departure airport,
 * the arrival airport and the airline. After a successful edit, onEventEdited starts a background
 * refresh of the trip's tracked flights and then hands off to the base activity.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking.StatusRequestSource;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.trips.events.editing.views.TripsFlightEventEditView;
import com.pelratra.android.trips.events.editing.views.EventEditor;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class TripsFlightEventEditActivity extends EventEditActivity {

    private TripsFlightEventEditView flightEditView;

    /**
     * Resolved from Koin when the activity object is built, so a SchedulerProvider must be
     * registered before the activity is created.
     */
    private final SchedulerProvider schedulersProvider =
            (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TripsFlightEventEditActivity.class)
                .putExtra("com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS",
                        tripEventDetails), requestCode);
    }

    @Override
    protected EventEditor createEventEditView() {
        flightEditView = new TripsFlightEventEditView(this);
        return flightEditView;
    }

    @Override
    protected EventEditor getEventEditView() {
        return flightEditView;
    }

    /**
     * The three request codes are read from integer resources. Each branch acts only on RESULT_OK
     * with non-null data, and anything else leaves the view unchanged. This relies on
     * createEventEditView having already set flightEditView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets every result first, including codes that are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE)) {
            if (resultCode == RESULT_OK && data != null) {
                // The search result is cast to an airport type; a null item leaves the current
                // departure airport as it is.
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                if (airport != null) {
                    flightEditView.setDepartureAirport(airport);
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_DESTINATION)) {
            if (resultCode == RESULT_OK && data != null) {
                // Same handling as the source branch, but it sets the arrival airport.
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                if (airport != null) {
                    flightEditView.setArrivalAirport(airport);
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_AIRLINE)) {
            if (resultCode == RESULT_OK && data != null) {
                // The airline item is passed on just as SmartyResultIntents returns it.
                SmartyResultAirline airline = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
                flightEditView.setAirline(airline);
            }
        }
    }

    @Override
    public void onEventEdited(TripDetailsResponse tripDetailsResponse) {
        // A new repository is created on each edit, from the base context.
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(getBaseContext());
        // Updates the tracked flights for the edited trip, with the tracker request tagged as
        // coming from a trip-event edit. The work runs on the io scheduler and is observed on
        // main; the result is ignored and errors are only logged. The subscription is handed to
        // addSubscription.
        addSubscription(
                flightTrackerRepository
                        .updateTripTrackedFlights(
                                tripDetailsResponse.getTrip(),
                                false,
                                StatusRequestSource.TRIP_EVENT_EDITED
                        )
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions())
        );
        // Called right after subscribing, without waiting for the tracker update to finish.
        super.onEventEdited(tripDetailsResponse);
    }
}
