/*
 * Opens the transportation event editor. The static starter puts the event details into the intent
 * under the shared editing key and starts the activity for a result. createEventEditView builds a
 * TripsTransportationEditView and stores it, and getEventEditView returns that stored view to the
 * base activity on later calls.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.trips.events.editing.views.TripsTransportationEditView;
import com.pelratra.android.trips.events.editing.views.EventEditor;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TripsTransportationEditActivity extends EventEditActivity {

    private TripsTransportationEditView transportationEditView;

    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TripsTransportationEditActivity.class)
                .putExtra("com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS",
                        tripEventDetails), requestCode);
    }

    @Override
    protected EventEditor createEventEditView() {
        transportationEditView = new TripsTransportationEditView(this);
        return transportationEditView;
    }

    /**
     * Returns null until createEventEditView has stored the view.
     */
    @Override
    protected EventEditor getEventEditView() {
        return transportationEditView;
    }

}
