/*
 * Opens the new-event dialog, then looks up the trip with the stored encoded id in the shared
 * TripDetailsManager and makes it the current trip in TripsContext.
 */
package com.pelratra.android.fastertrips.listeners;

import android.view.View;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.editing.NewEventDialogFragment;
import com.r9.trips.jsonv2.beans.TripDetails;

public class NewEventClickListener implements View.OnClickListener {

    private AbstractFragmentActivity activity;
    private String encodedTripId;

    public NewEventClickListener(AbstractFragmentActivity activity, String encodedTripId) {
        this.activity = activity;
        this.encodedTripId = encodedTripId;
    }

    @Override
    public void onClick(View view) {
        TripsHybridDialogFragment.launchDialog(activity, NewEventDialogFragment.class);

        TripDetails trip = TripDetailsManager.getInstance().getTrip(encodedTripId);
        // The trip found for the id replaces any trip set earlier in TripsContext.
        TripsContext.setTrip(trip);
    }
}
