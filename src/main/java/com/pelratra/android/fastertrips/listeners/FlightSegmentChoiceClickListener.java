/*
 * Specializes the transit-segment choice listener for flights: the inherited onClick dismisses the
 * choice dialog and opens the dialog class with the arguments chosen here. Which edit fragment
 * opens depends on whether TripsContext reports the current event as active whisky. The flight
 * segment travels under a flight-specific key rather than the transit one.
 */
package com.pelratra.android.fastertrips.listeners;

import android.os.Bundle;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditFlightSegmentFragment;
import com.pelratra.android.fastertrips.editing.EditWhiskyFlightSegmentFragment;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;

public class FlightSegmentChoiceClickListener extends TransitSegmentChoiceClickListener {

    public FlightSegmentChoiceClickListener(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment, FlightTravelSegment segment) {
        super(activity, fragment, segment);
    }

    @Override
    protected Class<? extends AbstractDialogFragment> getDialogClass() {
        return TripsContext.currentEventIsActiveWhisky() ? EditWhiskyFlightSegmentFragment.class : EditFlightSegmentFragment.class;
    }

    @Override
    protected Bundle getArgs() {
        Bundle args;
        // A null segment gives null arguments, so the edit dialog is launched with no segment.
        if (segment == null) {
            args = null;
        } else {
            args = new Bundle();
            args.putSerializable("com.pelratra.android.fastertrips.flightTravelSegment", segment);
        }
        return args;
    }
}
