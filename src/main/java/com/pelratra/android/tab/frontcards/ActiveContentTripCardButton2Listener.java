/*
 * Click handler whose action depends on the button label. When the label equals one string
 * resource, it selects the card's event in TripsContext and opens NewEventDetailsActivity with the
 * edit dialog extra. Otherwise, for a transit card, it builds TrackFlight entries from the first
 * leg and hands them to FlightStatusController. Only when that succeeds does it show an alert and
 * open FlightStatusHomeActivity. Any other card with any other label does nothing, and exceptions
 * are printed.
 */
package com.pelratra.android.tab.frontcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.TrackFlightBuilder;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;

import java.util.List;

public class ActiveContentTripCardButton2Listener implements View.OnClickListener {
    private Context mContext;
    private IEventDetailsCardModel mEd;

    public ActiveContentTripCardButton2Listener(Context context,
                                                IEventDetailsCardModel ed) {
        mContext = context;
        mEd = ed;
    }

    public void onClick(View v) {
        try {
            Button b = (Button) v;
            // Null text counts as empty, as in the first button's listener.
            String btnText = (String) (b.getText() == null ? "" : b.getText());
            if (btnText
                    .equals(mContext.getString(2131429355))) {
                // On this path only TripsContext is updated; TripDetailsManager is left as it was.
                TripsContext.setTrip(mEd.getTripDetails());
                TripsContext.setEvent(mEd.getEventDetails().getTripEventId(), 0);
                Intent intent = new Intent(mContext, NewEventDetailsActivity.class);
                intent.putExtra("com.pelratra.android.fastertrips.leftPaneTripDetails", true);
                intent.putExtra("com.pelratra.android.fastertrips.openEditDialog", true);
                mContext.startActivity(intent);

            } else if (mEd instanceof TransitDetailsCardModel) {
                // add the first leg's flights to flight status
                TransitDetailsCardModel fd = (TransitDetailsCardModel) mEd;
                TransitDetails td = fd.getTransitDetails();
                // A null leg list skips tracking; an empty list throws IndexOutOfBoundsException,
                // which the catch below prints.
                TransitLeg leg = (td.getLegs() == null) ? null
                        : td.getLegs().get(0);

                if (leg != null) {
                    TrackFlightBuilder builder = new TrackFlightBuilder(leg);
                    List<TrackFlight> trackFlights = builder.loadTrackFlights();
                    FlightStatusController flightTracker = FlightStatusController.getInstance();

                    // A false result ends the click with no alert and no navigation.
                    boolean success = flightTracker.addToFlightStatus(trackFlights);

                    if (success) {
                        // The context must be an Activity here; any other context fails the cast
                        // and the exception is printed.
                        Activity activity = (Activity) mContext;
                        Utilities.showAlert(activity,
                                mContext.getString(2131427740));
                        Intent flightStatusHome = new Intent(activity,
                                FlightStatusHomeActivity.class);
                        activity.startActivity(flightStatusHome);
                    }
                }
            }

        } catch (Exception e) {
            Utilities.print(e);
        }
    }
}
