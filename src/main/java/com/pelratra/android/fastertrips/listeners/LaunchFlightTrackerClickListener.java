/*
 * On click, turns the transit leg currently held in TripsContext into a list of flights to track
 * and hands them to the shared flight status controller. Only if the controller reports success
 * does it show an alert and start the flight status home screen, passing a back-button label
 * through the intent.
 */
package com.pelratra.android.fastertrips.listeners;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.TrackFlightBuilder;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.r9.trips.jsonv2.beans.events.TransitLeg;

import java.util.List;

public class LaunchFlightTrackerClickListener implements View.OnClickListener {
    /**
     * The fragment supplies both the hosting activity and the string resources, and both are read
     * only at click time.
     */
    private Fragment fragment;

    public LaunchFlightTrackerClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransitLeg leg = TripsContext.getTransitLeg();
        TrackFlightBuilder builder = new TrackFlightBuilder(leg);
        List<TrackFlight> trackFlights = builder.loadTrackFlights();
        FlightStatusController flightTracker = FlightStatusController.getInstance();
        // When this returns false, no alert is shown and no screen opens.
        boolean success = flightTracker.addToFlightStatus(trackFlights);
        if (success) {
            Activity activity = fragment.getActivity();
            Utilities.showAlert(activity, fragment.getString(2131427740));
            Intent trackerIntent = new Intent(activity, FlightStatusHomeActivity.class);
            // The same resource id supplies the back-button text in the terminal map listener.
            String backButtonText = fragment.getString(2131429545);
            trackerIntent.putExtra("com.pelratra.android.flightstatus.backButtonText", backButtonText);
            activity.startActivity(trackerIntent);
        }
    }
}
