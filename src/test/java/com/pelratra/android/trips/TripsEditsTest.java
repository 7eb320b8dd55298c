/*
 * Drives the screens that add and edit trip events under Robolectric, plus a few checks on how
 * parsed events derive their times. Each UI test signs in, opens a trip's timeline from the drawer
 * and waits for it to load, then adds or edits an event through a form and opens a screen again to
 * read what the backend now returns. The steps imported from TripsJobsTest handle navigation and
 * text polling. The private helpers here chain the screen launches: each one takes the next Intent
 * that the previous activity started and builds that activity, so the calls must follow the order
 * in which the app starts screens. The remaining tests parse event JSON with TripsGson and check
 * the derived start, end or time zone values directly.
 */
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
import android.os.Parcel;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.events.EventTypeList;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.events.editing.TripsCarEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsCruiseEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsTransportationEditActivity;
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity;
import com.pelratra.android.trips.events.editing.views.TripsTransportationEditDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trips job #26 for the other event types: adding (where the trip's add menu offers the type) and editing a car rental,
 * a train, a cruise and a taxi ride from a trip's timeline and the event's details, each against the trips that the
 * local backend keeps for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsEditsTest {

    /**
     * Adds a car rental through the trip's add menu, then edits it from its details screen. After
     * the first save the timeline is built anew from its own Intent, so its list is loaded again
     * instead of reusing the rows it had before the save.
     */
    @Test
    public void addingACarRentalAndEditingItsCarType() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        // Waits for the sample trip's confirmation code to appear on the timeline, which shows
        // that its events are loaded; the add menu and row taps that follow act on that loaded
        // list.
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // Passing the form class makes the helper assert that the car rental row of the type list
        // started exactly this form.
        TripsCarEventEditActivity add = addFromTheMenu(timeline, EventType.CAR_RENTAL, TripsCarEventEditActivity.class);
        text(add, R.id.trips_car_event_edit_agency_agency_name, "Limmat Cars");
        text(add, R.id.trips_car_event_edit_agency_pickup_place, "Zurich Airport");
        save(add);
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        // The predicate ignores its argument and reads listTexts instead, because listTexts
        // scrolls through every row and so also finds a new event below the visible part of the
        // list.
        waitFor(again, t -> first(listTexts(again), "Limmat Cars") >= 0);
        assertTrue(listTexts(again).toString(), first(listTexts(again), "Limmat Cars") >= 0);

        // Opens the new event by the row that shows its agency, and waits until its details show
        // the pickup place.
        Activity details = details(again, "Limmat Cars", "Zurich Airport");
        shadowOf(details).clickMenuItem(R.id.editEvent);
        // Clicking editEvent starts the form; form() takes that Intent and fails if it names
        // another activity.
        TripsCarEventEditActivity edit = form(details, TripsCarEventEditActivity.class);
        // The form opens filled with the saved agency name, which shows that the details screen
        // handed the stored event to the form.
        assertEquals("Limmat Cars", String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_car_event_edit_agency_agency_name)).getEditText().getText()));
        text(edit, R.id.trips_car_event_edit_car_type, "Compact estate");
        text(edit, R.id.trips_car_event_edit_agency_dropoff_place, "Zurich HB");
        save(edit);
        // reopen builds the same details class from the same Intent, so the wait ends only once
        // the saved car type is read back. The pickup place that was not edited must still be
        // there next to the new drop-off place.
        List<String> texts = waitFor(reopen(details), t -> first(t, "Compact estate") >= 0);
        assertTrue(texts.toString(), first(texts, "Compact estate") >= 0 && first(texts, "Zurich Airport") >= 0 && first(texts, "Zurich HB") >= 0);
    }

    @Test
    public void addingATrainAndEditingItsArrivalStation() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // Adds a train with a line, a departure station and an arrival station, then changes only
        // the arrival station.
        TripsTransitEventEditActivity add = addFromTheMenu(timeline, EventType.TRAIN, TripsTransitEventEditActivity.class);
        text(add, R.id.trips_transit_event_edit_line, "Seetal Bahn");
        text(add, R.id.trips_transit_event_edit_departure_station, "Zurich HB");
        text(add, R.id.trips_transit_event_edit_arrival_station, "Luzern");
        save(add);
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(listTexts(again), "Seetal Bahn") >= 0);

        Activity details = details(again, "Seetal Bahn", "Luzern");
        shadowOf(details).clickMenuItem(R.id.editEvent);
        TripsTransitEventEditActivity edit = form(details, TripsTransitEventEditActivity.class);
        // The departure station saved on creation comes back in the edit form.
        assertEquals("Zurich HB", String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_transit_event_edit_departure_station)).getEditText().getText()));
        text(edit, R.id.trips_transit_event_edit_arrival_station, "Zug");
        save(edit);
        List<String> texts = waitFor(reopen(details), t -> first(t, "Zug") >= 0);
        // The old arrival station must be gone, while the departure station is kept.
        assertTrue(texts.toString(), first(texts, "Zug") >= 0 && first(texts, "Zurich HB") >= 0 && first(texts, "Luzern") < 0);
        // its title reads the line and the number, none typed
        assertTrue(texts.toString(), first(texts, "Seetal Bahn") >= 0 && first(texts, "null") < 0);
    }

    /**
     * Edits a cruise that the sample trip already holds; its timeline row is found by its title
     * text, and the details are ready once they show the current ship.
     */
    @Test
    public void editingACruiseChangesItsShipOnTheDetails() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        Activity details = details(timeline, "Zurichsee", "Panta Rhei");
        shadowOf(details).clickMenuItem(R.id.editEvent);
        TripsCruiseEventEditActivity edit = form(details, TripsCruiseEventEditActivity.class);
        // The form opens with the stored departure port, which shows that the cruise's fields
        // reach their boxes.
        assertEquals("Buerkliplatz", String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_cruise_event_edit_departure_port)).getEditText().getText()));
        text(edit, R.id.trips_cruise_event_edit_ship_name, "MS Stadt Zuerich");
        save(edit);
        List<String> texts = waitFor(reopen(details), t -> first(t, "Stadt Zuerich") >= 0);
        // Only the new ship name may show; the earlier one must be replaced, not listed next to
        // it.
        assertTrue(texts.toString(), first(texts, "Stadt Zuerich") >= 0 && first(texts, "Panta Rhei") < 0);
    }

    @Test
    public void aCruiseSentWithoutItsArrivalEndsWhereItDeparts() {
        // The JSON gives a departure but no arrival; Gson builds the concrete class from the type
        // field, which the cast then relies on.
        CruiseEventDetails cruise = (CruiseEventDetails) TripsGson.TRIPS_GSON.fromJson(
                "{\"type\":\"CRUISE\",\"tripEventId\":1,\"departureTimestamp\":1767262800000,\"cruiseLine\":\"Zurichsee Schifffahrt\"}", EventDetails.class);
        // With the arrival missing, the end time falls back to the start time.
        assertEquals(cruise.getStartTime(), cruise.getEndTime());
        // handed on to its details and form in a Parcel
        Parcel parcel = Parcel.obtain();
        // The cruise is written at offset 0 with no flags.
        cruise.writeToParcel(parcel, 0);
        // Rewinds the Parcel; without this, createFromParcel would start reading after the last
        // written byte.
        parcel.setDataPosition(0);
        // EventDetails.CREATOR must restore a CruiseEventDetails, or the cast fails, and the
        // arrival it reads must equal the departure value given in the JSON.
        assertEquals(Long.valueOf(1767262800000L), ((CruiseEventDetails) EventDetails.CREATOR.createFromParcel(parcel)).getArrivalTimestamp());
        // Hands the Parcel back to the pool once it has been read.
        parcel.recycle();
    }

    @Test
    public void aParkingStartsWhenTheCarIsDroppedOffAndEndsAtItsPickUp() {
        // A parking event carries drop-off and pick-up timestamps, an empty place and no explicit
        // start or end.
        EventDetails parking = TripsGson.TRIPS_GSON.fromJson("{\"type\":\"PARKING\",\"tripEventId\":1,"
                + "\"dropOffTimestamp\":1767262800000,\"pickUpTimestamp\":1767524400000,\"place\":{}}", EventDetails.class);
        // The expected values go through the same TripDateUtils conversion, so the check does not
        // depend on the test machine's time zone; the start comes from the drop-off.
        assertEquals(TripDateUtils.parseLocalDateTime(1767262800000L), parking.getStartTime());
        // The end comes from the pick-up timestamp, which is the later of the two.
        assertEquals(TripDateUtils.parseLocalDateTime(1767524400000L), parking.getEndTime());
    }

    /**
     * Edits a taxi ride that the sample trip already holds, changing only its end location.
     */
    @Test
    public void editingATaxiRideChangesWhereItGoes() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // The taxi row is found by its start time, and the details are ready once they show the
        // destination.
        Activity details = details(timeline, "10:15", "Seeufer Hotel");
        shadowOf(details).clickMenuItem(R.id.editEvent);
        TripsTransportationEditActivity edit = form(details, TripsTransportationEditActivity.class);
        // startsWith lets the start location box hold more text after the place name.
        assertTrue(String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_transportation_event_edit_start_location)).getEditText().getText()).startsWith("Zurich Airport"));
        text(edit, R.id.trips_transportation_event_edit_end_location, "Kunsthaus Zurich");
        save(edit);
        List<String> texts = waitFor(reopen(details), t -> first(t, "Kunsthaus") >= 0);
        // The new destination must show while the start location and the start time stay the same.
        assertTrue(texts.toString(), first(texts, "Kunsthaus") >= 0 && first(texts, "Zurich Airport") >= 0 && first(texts, "10:15") >= 0);
    }

    @Test
    public void savingATaxiRideKeepsItsStartTimeZone() {
        // The start place carries a time zone id, and the end place is empty.
        TaxiLimoDetails taxi = (TaxiLimoDetails) TripsGson.TRIPS_GSON.fromJson("{\"type\":\"TAXI_LIMO\",\"tripEventId\":1,"
                + "\"startTimestamp\":1767262800000,\"startPlace\":{\"timeZoneId\":\"Europe/Zurich\"},\"endPlace\":{}}", EventDetails.class);
        // The edit view needs only a Context, so any set-up activity will do; the attribute set is
        // null.
        TripsTransportationEditDetails form = new TripsTransportationEditDetails(Robolectric.buildActivity(TripsSummariesActivity.class).setup().get(), null);
        // setEventDetails loads the ride into the view's boxes; fillMutable then writes the boxes
        // back into the same object, as a save does.
        form.setEventDetails(taxi);
        form.fillMutable(taxi);
        // The time zone of the start place must survive that round trip through the form.
        assertEquals("Europe/Zurich", taxi.getStartPlace().getTimeZoneIdForDisplay());
    }

    // ---- the program's own steps ----

    /** Adds an event of the type with the timeline's add menu and its list of types: the form it opens. */
    private static <T extends Activity> T addFromTheMenu(TripDetailsActivity timeline, EventType type, Class<T> form) {
        // Opens the trip's add menu, which starts the list of event types.
        shadowOf(timeline).clickMenuItem(R.id.addEvent);
        // The type list is built from the Intent that the timeline just started.
        TripsEventTypeListActivity types = Robolectric.buildActivity(TripsEventTypeListActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();
        ListView list = types.findViewById(R.id.listView);
        // The type's index in EventTypeList.getEventTypes() is used as the child index. This works
        // only if the list shows the types in that order and the row is laid out; for a type not
        // in the list indexOf gives -1, and getChildAt returns null.
        AppOnThisMachine.tap(list.getChildAt(List.of(EventTypeList.getEventTypes()).indexOf(type)));
        // The tapped row starts the form, and form() checks its class.
        return form(types, form);
    }

    /** Taps the timeline's row that shows the text and opens the details screen it starts, once it shows the other. */
    private static Activity details(TripDetailsActivity timeline, String row, String shown) throws Exception {
        // clickRow throws an AssertionError that lists the timeline's texts when no row holds the
        // text.
        TripsJobsTest.clickRow(timeline, row);
        // Takes the Intent for the screen that the tap started, removing it from the shadow's
        // queue.
        Intent started = shadowOf(timeline).getNextStartedActivity();
        // The details class is read from the Intent, so one helper serves every event type;
        // asSubclass throws if the named class is not an Activity.
        Activity details = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        // Waits for the second text, which shows that the event's details have loaded.
        List<String> texts = waitFor(details, t -> first(t, shown) >= 0);
        // If the wait ends without the text, this assert turns it into a failure that lists what
        // the screen shows.
        assertTrue(texts.toString(), first(texts, shown) >= 0);
        return details;
    }

    /** The same details screen opened again, as the server now answers it. */
    private static Activity reopen(Activity details) {
        // A new instance of the same class with the original Intent loads the event again instead
        // of keeping the state the first instance held.
        return Robolectric.buildActivity(details.getClass(), details.getIntent()).setup().get();
    }

    /** The edit form that the screen started. */
    private static <T extends Activity> T form(Activity screen, Class<T> type) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken only once; if nothing was started it returns null, and the next line then throws.
        Intent form = shadowOf(screen).getNextStartedActivity();
        // Fails with both class names when the screen started a different form.
        assertEquals(type.getName(), form.getComponent().getClassName());
        // Builds the form from the Intent the screen started, so it receives whatever extras that
        // screen passed.
        return Robolectric.buildActivity(type, form).setup().get();
    }

    /**
     * The id must belong to a TextInputLayout, or the cast fails; the text goes into its EditText
     * as a user's typing would.
     */
    private static void text(Activity form, int box, String value) {
        ((TextInputLayout) form.findViewById(box)).getEditText().setText(value);
    }

    /** Saves the form with its menu and waits until it closes. */
    private static void save(Activity form) throws InterruptedException {
        // Saves through the form's own menu item.
        shadowOf(form).clickMenuItem(R.id.save);
        // Waits until the form finishes, which happens only after the save goes through.
        AppOnThisMachine.waitFor(form::isFinishing);
        // If the form is still open, the message lists the recent backend requests to show how far
        // the save got.
        assertTrue(recent().toString(), form.isFinishing());
    }
}
