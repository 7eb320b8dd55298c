/*
 * Shows the details screen for a custom event. onCreateView, inherited here, calls inflateViewStub
 * to fill the stub with the custom layout, and initView to bind an EventDetailsViewManager to the
 * root view. setEvent passes the custom details to the manager and then sets up the location
 * finder. getEventDetails is not cached: it casts from tripEventDetails on each call. editEvent
 * opens the custom edit screen.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.ViewStub;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class CustomEventDetailsFragment extends BaseEventDetailsFragment {

    private EventDetailsViewManager<CustomEventDetails> eventViewDelegate;

    public CustomEventDetailsFragment() {
    }

    public static CustomEventDetailsFragment newInstance(Bundle bundleExtras) {
        final CustomEventDetailsFragment fragment = new CustomEventDetailsFragment();
        fragment.setArguments(bundleExtras);
        return fragment;
    }

    @Override
    public void editEvent() {
        // Starts the editor with request code 0.
        TripsCustomEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }

    @Override
    public CustomEventDetails getEventDetails() {
        // Requires tripEventDetails to hold a custom event; any other type throws
        // ClassCastException.
        return (CustomEventDetails) tripEventDetails.getEventDetails();
    }

    @Override
    public void inflateViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.trips_custom_event_detail_layout);
        viewStub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needs mRootView, so it must run after the root view has been created.
        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);
        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void setEvent(TripEventDetails details) {
        // The base class receives the event before the cast and before any binding.
        super.setEvent(details);
        // Throws ClassCastException if the event is not a custom event.
        CustomEventDetails customEventDetails = (CustomEventDetails) details.getEventDetails();
        eventViewDelegate.showEventDetails(details, customEventDetails, onTopBookingReceiptViewClickListener);
        // Called after binding, so the location finder sees the filled view.
        setupLocationFinder();
    }
}
