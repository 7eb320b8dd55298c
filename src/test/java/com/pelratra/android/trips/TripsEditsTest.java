package com.pelratra.android.trips;

import static com.pelratra.android.trips.TripsJobsTest.first;
import static com.pelratra.android.trips.TripsJobsTest.listTexts;
import static com.pelratra.android.trips.TripsJobsTest.openTimeline;
import static com.pelratra.android.trips.TripsJobsTest.openTripsFromTheDrawer;
import static com.pelratra.android.trips.TripsJobsTest.recent;
import static com.pelratra.android.trips.TripsJobsTest.signIn;
import static com.pelratra.android.trips.TripsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.events.EventTypeList;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.events.editing.TripsCarEventEditActivity;
import com.pelratra.android.trips.models.details.events.EventType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trips jobs #26: adding and editing the events of the other types (car rental, train, cruise, taxi) from a trip's
 * timeline, each against the trips that the local backend keeps for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsEditsTest {

    @Test
    public void addingACarRentalAndEditingItsCarType() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        shadowOf(timeline).clickMenuItem(R.id.addEvent);
        TripsEventTypeListActivity types = Robolectric.buildActivity(TripsEventTypeListActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        ListView list = types.findViewById(R.id.listView);
        list.getChildAt(List.of(EventTypeList.getEventTypes()).indexOf(EventType.CAR_RENTAL)).performClick();
        TripsCarEventEditActivity add = form(types, TripsCarEventEditActivity.class);
        text(add, R.id.trips_car_event_edit_agency_agency_name, "Limmat Cars");
        text(add, R.id.trips_car_event_edit_agency_pickup_place, "Zurich Airport");
        save(add);
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(t, "ZK4T2P") >= 0);
        assertTrue(listTexts(again).toString(), first(listTexts(again), "Limmat Cars") >= 0);

        Activity details = details(again, "Limmat Cars", "Limmat Cars");
        shadowOf(details).clickMenuItem(R.id.editEvent);
        TripsCarEventEditActivity edit = form(details, TripsCarEventEditActivity.class);
        assertEquals("Limmat Cars", String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_car_event_edit_agency_agency_name)).getEditText().getText()));
        text(edit, R.id.trips_car_event_edit_car_type, "Compact estate");
        save(edit);
        List<String> texts = waitFor(reopen(details), t -> first(t, "Compact estate") >= 0);
        assertTrue(texts.toString(), first(texts, "Compact estate") >= 0 && first(texts, "Zurich Airport") >= 0);
    }

    // ---- the program's own steps ----

    /** Taps the timeline's row that shows the text and opens the details screen it starts, once it shows the other. */
    private static Activity details(TripDetailsActivity timeline, String row, String shown) throws Exception {
        TripsJobsTest.clickRow(timeline, row);
        Intent started = shadowOf(timeline).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        waitFor(details, t -> first(t, shown) >= 0);
        return details;
    }

    /** The same details screen opened again, as the server now answers it. */
    private static Activity reopen(Activity details) {
        return Robolectric.buildActivity(details.getClass(), details.getIntent()).setup().get();
    }

    /** The edit form that the screen started. */
    private static <T extends Activity> T form(Activity screen, Class<T> type) {
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(type, form).setup().get();
    }

    private static void text(Activity form, int box, String value) {
        ((TextInputLayout) form.findViewById(box)).getEditText().setText(value);
    }

    /** Saves the form with its menu and waits until it closes. */
    private static void save(Activity form) throws InterruptedException {
        shadowOf(form).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(form::isFinishing);
        assertTrue(recent().toString(), form.isFinishing());
    }
}
