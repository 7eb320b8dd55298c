/*
 * Guest version of the single-traveler edit row. It keeps the loyalty number field, hinted with
 * the event type's loyalty label, hides the ticket and seat fields, and labels each row as a guest
 * number.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

public class GuestTravelerEditView extends TripsSingleTravelerEditView {

    public GuestTravelerEditView(Context context, TripsTraveler traveler, int travelerNumber, TravelerDeleteListener deleteListener, EventType eventType, boolean isWhisky) {
        super(context, traveler, travelerNumber, deleteListener, eventType, isWhisky);
    }

    @Override
    protected void initViews(EventType eventType) {
        // Maps EventType onto TripEventType by constant name, so valueOf throws
        // IllegalArgumentException if the two enums' names differ.
        frequentTravelerNum.setHint(getResources().getString(TripEventType.valueOf(eventType.name()).getLoyaltyNumberLabel()));
        ticketNum.setVisibility(GONE);
        seatNum.setVisibility(GONE);
    }

    @Override
    public void setTravelerIndex(int index) {
        super.setTravelerIndex(index);
        // The index is zero-based, so one is added for the label: index 0 reads as guest 1.
        travelerNumber.setText(getContext().getString(R.string.TRIPS_GUEST_COUNT, index + 1));
    }
}
