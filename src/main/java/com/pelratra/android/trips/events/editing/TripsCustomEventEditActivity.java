/*
 * Opens the custom event editor. The static starter puts the event details into the intent under
 * the shared editing key and starts the activity for a result. The overrides create a
 * TripsCustomEditView, keep it in a field, and hand the same instance back through
 * getEventEditView.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.trips.events.editing.views.TripsCustomEditView;
import com.pelratra.android.trips.events.editing.views.EventEditor;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TripsCustomEventEditActivity extends EventEditActivity {

    private TripsCustomEditView customEventEditView;

    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TripsCustomEventEditActivity.class)
                .putExtra("com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS",
                        tripEventDetails), requestCode);
    }

    @Override
    protected EventEditor createEventEditView() {
        customEventEditView = new TripsCustomEditView(this);
        return customEventEditView;
    }

    /**
     * Returns null until createEventEditView has stored the view.
     */
    @Override
    protected EventEditor getEventEditView() {
        return customEventEditView;
    }

}
