/*
 * Shows a parking event's details in a layout inflated into the base fragment's stub, through an
 * EventDetailsViewManager that initView creates and setEvent fills. setEvent also keeps the
 * parking details, so onPrepareOptionsMenu can hide the edit item and label the delete item from
 * the event type. Editing opens the custom-event edit activity.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewStub;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class ParkingEventDetailFragment extends BaseEventDetailsFragment {

    /**
     * Created in initView and filled by setEvent, so initView has to run before setEvent.
     */
    private EventDetailsViewManager<ParkingEventDetails> eventViewDelegate;
    private ParkingEventDetails parkingEventDetails;

    public static ParkingEventDetailFragment newInstance(Bundle arguments) {

        ParkingEventDetailFragment fragment = new ParkingEventDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void inflateViewStub(ViewStub stub) {
        stub.setLayoutResource(R.layout.trips_parking_event_detail_layout);
        stub.inflate();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        eventViewDelegate = new EventDetailsViewManager<>(getContext());
        eventViewDelegate.bindViews(mRootView);

        eventViewDelegate.restoreSavedInstance(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.editEvent);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }

        boolean showDelete = false;
        MenuItem deleteMenuItem = menu.findItem(R.id.deleteEvent);
        // Reads the details stored by setEvent, so the menu must be prepared only after an event
        // is set.
        boolean isFromReceipt = parkingEventDetails.isFromReceipt();
        // whisky reservations that come from a receipt leave the delete item untouched
        if (parkingEventDetails.isWhisky() && isFromReceipt) {
            showDelete = true;
        }

        if (deleteMenuItem != null && !showDelete) {
            deleteMenuItem.setVisible(true);
            // TripEventType is looked up by the name of the details' type, so both enums must
            // share constant names or valueOf throws.
            deleteMenuItem.setTitle(TripEventType.valueOf(parkingEventDetails.getType().name()).getDeleteLabel());
        }
    }

    @Override
    public void setEvent(TripEventDetails tripEvent) {
        super.setEvent(tripEvent);

        parkingEventDetails = ((ParkingEventDetails) tripEvent.getEventDetails());

        final ParkingEventDetails parkingEvent = ((ParkingEventDetails) tripEvent.getEventDetails());
        eventViewDelegate.showEventDetails(tripEvent, parkingEvent, onTopBookingReceiptViewClickListener);

        setupLocationFinder();
    }

    @Override
    public ParkingEventDetails getEventDetails() {
        // Reads from the base class's tripEventDetails rather than the field cached in setEvent.
        return (ParkingEventDetails) tripEventDetails.getEventDetails();
    }

    public Permissions getPermissions() {
        return tripEventDetails.getPermissions();
    }

    @Override
    public void editEvent() {
        TripsCustomEventEditActivity.startActivityForResult(getActivity(), tripEventDetails, 0);
    }
}
