/*
 * Lets the user pick the type of a new trip event from a list and opens the matching creation
 * screen. startActivityForResult records a tracking event and passes the trip id and time bounds,
 * and onCreate reads them and binds an adapter over EventTypeList.getEventTypes(). Tapping a row
 * builds a TripEventDetails for that type and the trip's values, then starts the type's own screen
 * for a result. When that screen returns RESULT_OK, this activity returns RESULT_OK to its caller
 * and finishes, so the picker closes once the chosen screen reports success.
 */
package com.pelratra.android.trips.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.tracking.TimelineTracking;

import java.time.ZonedDateTime;

public class TripsEventTypeListActivity extends BaseDrawerActivity {

    public static final String KEY_TRIP_ID = "TripsEventTypeListActivity.KEY_TRIP_ID";
    private static final String KEY_TRIP_START_TIMESTAMP = "TripsEventTypeListActivity.KEY_TRIP_START_TIMESTAMP";
    private static final String KEY_TRIP_END_TIMESTAMP = "TripsEventTypeListActivity.KEY_TRIP_END_TIMESTAMP";

    /**
     * Copied from the launching intent in onCreate and captured by each row's click listener.
     */
    private String tripId;
    private long tripStartTimestamp;
    private long tripEndTimestamp;

    public static void startActivityForResult(Activity activity, String tripId,
            long tripStartTimestamp, long tripEndTimestamp) {
        TimelineTracking.onShowAddEvent();
        // Uses request code 0, which onActivityResult here does not check.
        activity.startActivityForResult(
                new Intent(activity, TripsEventTypeListActivity.class)
                .putExtra(KEY_TRIP_ID, tripId)
                .putExtra(KEY_TRIP_START_TIMESTAMP, tripStartTimestamp)
                .putExtra(KEY_TRIP_END_TIMESTAMP, tripEndTimestamp),
                0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as a cancelled creation screen, keeps the picker open so the user
        // can choose again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_list_view);

        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        // A missing extra falls back to the current time, so absent bounds both default to roughly
        // the moment of onCreate.
        tripStartTimestamp = getIntent().getLongExtra(KEY_TRIP_START_TIMESTAMP, ZonedDateTime.now().toInstant().toEpochMilli());
        tripEndTimestamp = getIntent().getLongExtra(KEY_TRIP_END_TIMESTAMP, ZonedDateTime.now().toInstant().toEpochMilli());

        EventTypeAdapter eventTypeAdapter = new EventTypeAdapter();
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(eventTypeAdapter);
    }

    class EventTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count and items are read from EventTypeList on each call, so the list always
            // reflects the array it returns.
            return EventTypeList.getEventTypes().length;
        }

        @Override
        public EventType getItem(int position) {
            return EventTypeList.getEventTypes()[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the list has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Rows are recycled: a new view is inflated only when the list has none to reuse.
            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(TripsEventTypeListActivity.this);
                v = vi.inflate(R.layout.tab_trips_neweventchoice, parent, false);
            }
            final EventType item = getItem(position);
            TextView eventTypeView = v.findViewById(R.id.eventTypeText);
            // The EventType is mapped to TripEventType by enum name, so a name missing from
            // TripEventType makes valueOf throw IllegalArgumentException.
            eventTypeView.setText(TripEventType.valueOf(item.name()).getLabel());
            // The listener is set again on every bind, so a recycled row always opens the type it
            // now shows.
            v.setOnClickListener(view -> {
                Activity activity = TripsEventTypeListActivity.this;
                Bundle extras = new Bundle();
                // The details carry the trip id, both bounds and the chosen type, converted back
                // to EventType by name.
                extras.putParcelable("com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_TRIPS_EVENT_DETAILS",
                        new TripEventDetails(null, tripId, tripStartTimestamp, tripEndTimestamp, EventType.valueOf(item.name())));
                // Started from this activity with request code 0, so its result arrives in
                // onActivityResult above.
                activity.startActivityForResult(
                        TripEventType.valueOf(item.name()).getNewEventIntent(activity, extras),
                        0);
            });
            return v;
        }
    }
}
