/*
 * Shows a transportation event's details in a layout inflated into the base fragment's stub, with
 * an EventDetailsViewManager that initView creates and setEvent fills. It enables the options menu
 * and caches the details so getEventDetails can return them. Editing opens the transportation edit
 * activity.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsTransportationEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TransportationEventDetailFragment extends BaseEventDetailsFragment {

    private EventDetailsViewManager<TransportationDetails> eventViewDelegate;
    private TransportationDetails transportationDetails;

    public static TransportationEventDetailFragment newInstance(Bundle arguments) {

        TransportationEventDetailFragment fragment = new TransportationEventDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void inflateViewStub(ViewStub stub) {
        stub.setLayoutResource(R.layout.trips_transportation_event_detail_layout);
        stub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The manager must exist before setEvent, which passes the event to it.
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);

        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment gets no options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void setEvent(TripEventDetails tripEvent) {
        super.setEvent(tripEvent);

        // Cached here; getEventDetails returns null until setEvent has run.
        transportationDetails = (TransportationDetails) tripEvent.getEventDetails();

        eventViewDelegate.showEventDetails(tripEvent, transportationDetails, onTopBookingReceiptViewClickListener);

        setupLocationFinder();
    }

    @Override
    public TransportationDetails getEventDetails() {
        return transportationDetails;
    }

    /**
     * Reads permissions from the base class's tripEventDetails, so it also depends on an event
     * having been set.
     */
    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public TripEventDetails getTripEventDetails() {
        return tripEventDetails;
    }

    @Override
    public void editEvent() {
        TripsTransportationEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }
}
