/*
 * Adapts the travelers editor for guests: it builds a GuestTravelerEditView for each traveler row,
 * passing this container, the id, the event type and the read-only flag, and labels the add action
 * with the add-guest string.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

public class TripsGuestsEditContainer extends TripsTravelersEditContainer {

    public TripsGuestsEditContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TripsSingleTravelerEditView getTravelerView(TripsTraveler traveler, int id, EventType eventType, boolean isReadOnly) {
        return new GuestTravelerEditView(getContext(), traveler, id, this, eventType, isReadOnly);
    }

    @Override
    protected void setTextViews() {
        addTravelerText.setText(getResources().getString(R.string.TRIPS_MENU_OPTION_ADD_GUEST));
    }
}
