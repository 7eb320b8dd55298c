/*
 * Shows the details screen for a cruise event. onCreateView, inherited here, calls inflateViewStub
 * to put the cruise layout into the stub, and initView to bind an EventDetailsViewManager to the
 * root view. setEvent hands the cruise details to that manager and then sets up the location
 * finder. Unlike the car screen, no details are cached: getEventDetails casts from
 * tripEventDetails each time. editEvent opens the cruise edit screen.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.ViewStub;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsCruiseEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class CruiseEventDetailsFragment extends BaseEventDetailsFragment {

    private EventDetailsViewManager<CruiseEventDetails> eventViewDelegate;

    public CruiseEventDetailsFragment() {
    }

    public static CruiseEventDetailsFragment newInstance(Bundle bundleExtras) {
        final CruiseEventDetailsFragment fragment = new CruiseEventDetailsFragment();
        fragment.setArguments(bundleExtras);
        return fragment;
    }

    @Override
    public CruiseEventDetails getEventDetails() {
        // Depends on tripEventDetails holding a cruise event; any other type throws
        // ClassCastException.
        return (CruiseEventDetails) tripEventDetails.getEventDetails();
    }

    @Override
    public void inflateViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.trips_cruise_event_detail_layout);
        viewStub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Uses mRootView, so the root view must already exist when this runs.
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void setEvent(final TripEventDetails details) {
        // The base class is updated first, before the cast and before the view manager gets the
        // event.
        super.setEvent(details);
        // Throws ClassCastException if the event is not a cruise.
        CruiseEventDetails cruiseEventDetails = (CruiseEventDetails) details.getEventDetails();
        eventViewDelegate.showEventDetails(details, cruiseEventDetails, onTopBookingReceiptViewClickListener);
        // Runs after the details are bound, so the location finder works on a filled view.
        setupLocationFinder();
    }

    @Override
    public void editEvent() {
        // Starts the editor with request code 0.
        TripsCruiseEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }
}
