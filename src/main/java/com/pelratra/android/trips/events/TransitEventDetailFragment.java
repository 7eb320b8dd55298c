/*
 * Shows one segment of a transit event. setEvent picks the leg and segment using the indexes
 * carried in the trip event and passes that segment to an EventDetailsViewManager created in
 * initView. Editing opens the transit edit activity with the whole trip event.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TransitEventDetailFragment extends BaseEventDetailsFragment {

    private EventDetailsViewManager<TransitTravelSegment> eventViewDelegate;

    public static TransitEventDetailFragment newInstance(Bundle arguments) {

        TransitEventDetailFragment fragment = new TransitEventDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void inflateViewStub(ViewStub stub) {
        stub.setLayoutResource(R.layout.trips_transit_event_detail_layout);
        stub.inflate();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);

        // Restores the manager's own saved view state, if any, after its views are bound.
        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    @Override
    public void setEvent(TripEventDetails tripEvent) {
        super.setEvent(tripEvent);

        TransitDetails transitDetails = (TransitDetails) tripEvent.getEventDetails();
        // Leg and segment numbers are zero-based list indexes: leg 1, segment 0 is the first
        // segment of the second leg, and an index past either list throws.
        TransitLeg leg = transitDetails.getLegs().get(tripEvent.getLegNumber());
        TransitTravelSegment segment = (TransitTravelSegment) leg.getSegments().get(tripEvent.getSegmentNumber());

        eventViewDelegate.showEventDetails(tripEvent, segment, onTopBookingReceiptViewClickListener);

        setupLocationFinder();
    }

    @Override
    public EventDetails getEventDetails() {
        return tripEventDetails.getEventDetails();
    }

    @Override
    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    @Override
    public void editEvent() {
        // Passes the whole trip event, not just the shown segment, to the edit screen.
        TripsTransitEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }
}
