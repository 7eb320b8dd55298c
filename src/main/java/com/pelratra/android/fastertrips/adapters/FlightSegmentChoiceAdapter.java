package com.pelratra.android.fastertrips.adapters;

import android.view.View;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.listeners.FlightSegmentChoiceClickListener;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

/**
 * The flight segments of the current flight event to choose one for editing. The row that adds a
 * segment is left out for an active booked event, whose segment editor needs an existing segment.
 */
public class FlightSegmentChoiceAdapter extends TransitSegmentChoiceAdapter {

    public FlightSegmentChoiceAdapter(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected boolean showAddRow() {
        return !TripsContext.currentEventIsActiveWhisky();
    }

    @Override
    protected String getTitle(TransitTravelSegment segment) {
        return getFlightTitle((FlightTravelSegment) segment);
    }

    @Override
    protected String getPlaces(TransitTravelSegment segment) {
        return getFlightPlaces((FlightTravelSegment) segment);
    }

    @Override
    protected View.OnClickListener createClickListener(TransitTravelSegment segment) {
        return new FlightSegmentChoiceClickListener(activity, fragment, (FlightTravelSegment) segment);
    }
}
