/*
 * Opens the cruise event editor. The static starter passes the event details under the shared
 * editing key and starts the activity for a result. The overrides give the base activity a
 * TripsCruiseEditView, which is created once and stored so that getEventEditView returns that same
 * view.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Activity;
import android.content.Intent;

import com.pelratra.android.trips.events.editing.views.TripsCruiseEditView;
import com.pelratra.android.trips.events.editing.views.EventEditor;
import com.pelratra.android.trips.models.details.events.TripEventDetails;

public class TripsCruiseEventEditActivity extends EventEditActivity {

    private TripsCruiseEditView cruiseEditView;

    public static void startActivityForResult(Activity activity, TripEventDetails tripEventDetails, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TripsCruiseEventEditActivity.class)
                .putExtra("com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS",
                        tripEventDetails), requestCode);
    }

    @Override
    protected EventEditor createEventEditView() {
        cruiseEditView = new TripsCruiseEditView(this);
        return cruiseEditView;
    }

    /**
     * Returns null if it is called before createEventEditView.
     */
    @Override
    protected EventEditor getEventEditView() {
        return cruiseEditView;
    }
}
