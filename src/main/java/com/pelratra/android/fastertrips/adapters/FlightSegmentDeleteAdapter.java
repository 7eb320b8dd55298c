/*
 * Lists the segments in the delete dialog as disabled rows, inherited from the transit delete
 * list, but gives them the flight title and places formats.
 */
package com.pelratra.android.fastertrips.adapters;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

/**
 * The flight segments of the flight event about to be deleted, by airline and airport codes.
 */
public class FlightSegmentDeleteAdapter extends TransitSegmentDeleteAdapter {

    public FlightSegmentDeleteAdapter(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected String getTitle(TransitTravelSegment segment) {
        // The cast assumes every non-layover segment of the current event is a
        // FlightTravelSegment; any other kind throws ClassCastException.
        return getFlightTitle((FlightTravelSegment) segment);
    }

    @Override
    protected String getPlaces(TransitTravelSegment segment) {
        return getFlightPlaces((FlightTravelSegment) segment);
    }
}
