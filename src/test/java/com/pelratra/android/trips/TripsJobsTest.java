/*
 * Tests the trips screens end to end under Robolectric and holds the shared steps that other trip
 * tests import. Most tests sign in, open the trips list from the front door's drawer and tap a
 * trip into its timeline. From there they go on to event details, forms, dialogs or shared links,
 * each screen built from the Intent the previous one started. Waiting is done by polling: waitFor
 * and waitForRows run the app's jobs until the screen's texts meet a predicate, and listTexts
 * scrolls the RecyclerView through every position to read rows that are off-screen. Effects on the
 * backend are checked in AppOnThisMachine.backend().requests(), and recent() trims that list for
 * failure messages. Some tests instead build models from JSON with TripsGson, or fill
 * CalendarEvents, an in-memory calendar provider.
 */
package com.pelratra.android.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.SplashTest;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.uicomponents.Calendar.CalendarAPI;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.fastertrips.TripsInboxAddress;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.inaccuracy.ReportInaccuracyActivity;
import com.pelratra.android.push.notifications.TripStatsReviewPayload;
import com.pelratra.android.trips.details.StickyHeaderProvider;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripEditActivity;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.details.builders.EventItemFactory;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.details.viewholders.DayHeaderViewHolder;
import com.pelratra.android.trips.details.viewholders.FlightEventViewHolder;
import com.pelratra.android.trips.events.EventTypeList;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.events.TripsEventOfflineBookingReceiptActivity;
import com.pelratra.android.trips.events.TripsHotelEventDetailsActivity;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsHotelEventEditActivity;
import com.pelratra.android.trips.model.TripStatsViewModel;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.summaries.activities.TravelStatsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapter.TripSummariesAdapter;
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem;
import com.pelratra.android.trips.summaries.viewholders.TravelStatsViewHolder;
import com.pelratra.android.trips.views.TripPhoneCopyableRow;
import com.pelratra.android.trips.views.TripsBookingDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import mapsmodule.MapsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Trips jobs #23-#27: the signed-in user's trips list, a trip's timeline, an event's details, adding an event and
 * editing a trip, each against the trips that the local backend keeps for the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsJobsTest {

    @Test
    public void drawerTripsRowListsTheUpcomingAndPastTrips() throws InterruptedException {
        // The list screen comes from the drawer of a signed-in front door, as a user reaches it.
        TripsSummariesActivity trips = openTripsFromTheDrawer(signIn());

        // Polls until the upcoming trip's name is among the rows the list has read.
        waitForRows(trips, t -> t.contains("Weekend in Zurich"));
        // the upcoming trip, then the past one
        List<String> texts = listTexts(trips);
        // indexOf gives -1 for a missing trip, so if the past trip is absent, the upcoming trip's
        // index (0 or more) is not below -1 and the check fails.
        assertTrue(texts.toString(), texts.contains("Weekend in Zurich")
                && texts.indexOf("Weekend in Zurich") < texts.indexOf("Frankfurt fair"));
        // The list must have been loaded with this exact call to the local backend.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /trips/json/v3"));
        // the list's toolbar names it, and a finger on its up control leaves the list
        androidx.appcompat.widget.Toolbar bar = trips.findViewById(R.id.toolbar);
        // The toolbar's title is compared with the string resource, not with a fixed text, so it
        // holds in any locale.
        assertEquals(trips.getString(R.string.screentitle_trips), String.valueOf(bar.getTitle()));
        // The first ImageButton in the toolbar is its navigation control; tapping it must finish
        // the list.
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(bar, android.widget.ImageButton.class));
        assertTrue(trips.isFinishing());
    }

    @Test
    public void tripStatsPushOpensTheTravelStatsOfThePastTrips() throws InterruptedException {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // Builds the push payload from JSON with plain Gson, and generateNotification posts it
        // through the NotificationManager.
        new Gson().fromJson("{\"title\":\"Your travel year\",\"message\":\"See where you went\"}",
                TripStatsReviewPayload.class).generateNotification(app);
        // Takes the first notification posted, the one just generated.
        Notification pushed = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // A PendingIntent may hold a single Intent or a stack of them; for a single one
        // getSavedIntents is null, so both cases are read into one list.
        List<Intent> stack = shadowOf(pushed.contentIntent).getSavedIntents() == null
                ? List.of(shadowOf(pushed.contentIntent).getSavedIntent())
                : List.of(shadowOf(pushed.contentIntent).getSavedIntents());
        // The last Intent of a stack is the screen that ends up on top, so it must be the travel
        // stats.
        Intent open = stack.get(stack.size() - 1);
        assertEquals(TravelStatsActivity.class.getName(), open.getComponent().getClassName());

        TravelStatsActivity stats = Robolectric.buildActivity(TravelStatsActivity.class, open).setup().get();
        // Waits until the stats screen has loaded and shows its labels.
        List<String> texts = waitFor(stats, t -> t.contains("days on the road"));
        // the past trip: two days in Frankfurt, one night at the hotel, out and back on two flights
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("days on the road") - 1));
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("night in hotels") - 1));
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("flights") - 1));
        // the distance's multiple says what it counts
        assertEquals(texts.toString(), "0x", texts.get(texts.indexOf(stats.getString(R.string.TRAVEL_STATS_AROUND_THE_EARTH_LABEL)) - 1));
        // the airports flown from and to, each with its visits
        assertTrue(texts.toString(), texts.contains("Frankfurt Airport") && texts.contains("Vienna International Airport"));
    }

    @Test
    public void theStatsRowBoundAgainIsTheOneTheStatsCommandsReach() {
        // Any set-up activity serves as Context and lifecycle owner for the adapter item.
        TripsSummariesActivity trips = Robolectric.buildActivity(TripsSummariesActivity.class).setup().get();
        TripStatsViewModel stats = new TripStatsViewModel(null);
        TripsStatsAdapterItem item = new TripsStatsAdapterItem(() -> { }, stats, trips);
        // the list binds the stats row once, then again in a new row when its data changes
        new TravelStatsViewHolder(LayoutInflater.from(trips).inflate(R.layout.travel_stats_summary_view, null)).bindTo(item);
        TravelStatsViewHolder row = new TravelStatsViewHolder(LayoutInflater.from(trips).inflate(R.layout.travel_stats_summary_view, null));
        // The same item is bound to a second holder, and the stats command must reach this newer
        // one.
        row.bindTo(item);

        // Hiding the section must act on the latest bound row's view, which must now be GONE.
        stats.hideStatsSection();
        assertEquals(View.GONE, row.itemView.findViewById(R.id.fullView).getVisibility());
    }

    @Test
    public void showingTheTravelStatsOfTheListShowsItsHiddenStatsRow() {
        TripsSummariesActivity trips = Robolectric.buildActivity(TripsSummariesActivity.class).setup().get();
        TripStatsViewModel stats = new TripStatsViewModel(null);
        TripSummariesAdapter list = new TripSummariesAdapter(false);
        // setItems takes a mutable list; the other arguments are left null because this test uses
        // only the stats row.
        list.setItems(new ArrayList<>(List.of(new TripsStatsAdapterItem(() -> { }, stats, trips))), null, null, null);
        TravelStatsViewHolder row = new TravelStatsViewHolder(LayoutInflater.from(trips).inflate(R.layout.travel_stats_summary_view, null));
        // Binds the stats row at position 0 so that the adapter's commands have a view to change.
        list.onBindViewHolder(row, 0);

        // Hides and then shows again; the row must come back VISIBLE, not stay hidden.
        list.hideTravelStats();
        list.showTravelStats();
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.fullView).getVisibility());
    }

    @Test
    public void tappingATripOpensItsTimeline() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");

        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        // the days in order: out to Zurich and check in on the first, check out and home on the last
        List<String> texts = listTexts(timeline);
        // first gives -1 for any missing text, which fails the check that the first index is 0 or
        // more or breaks the increasing chain.
        List<Integer> rows = List.of(first(texts, "Alpenflug 211"), first(texts, "CHECK-IN"), first(texts, "CHECK-OUT"),
                first(texts, "Alpenflug 212"));
        assertTrue(rows + " " + texts + recent(), rows.get(0) >= 0 && rows.get(0) < rows.get(1) && rows.get(1) < rows.get(2)
                && rows.get(2) < rows.get(3));
        // each row's time carries its AM/PM marker once
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d{1,2}:\\d{2} [AP]M"))
                && texts.stream().noneMatch(t -> t.matches(".*[AP]M [AP]M.*")));
        // the shown timeline opens the first day under its date: the day header's room above the row holds the date's letters
        RecyclerView list = firstList(timeline.getWindow().getDecorView());
        // Scrolls to the top and idles the main looper so that position 0 is bound and laid out
        // before its offsets are read.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Rect header = new Rect();
        // The first item decoration reports how much room it leaves above the row at position 0;
        // header.top is that room.
        list.getItemDecorationAt(0).getItemOffsets(header, list.findViewHolderForAdapterPosition(0).itemView, list, new RecyclerView.State());
        // Builds and binds a header for position 0 in the same way the sticky header decoration
        // does, to read the date it would draw.
        DayHeaderViewHolder day = ((StickyHeaderProvider) list.getAdapter()).onCreateHeaderViewHolder(list);
        ((StickyHeaderProvider) list.getAdapter()).onBindHeaderViewHolder(day, 0);
        // The date must not be empty, and the room above the first row must be at least the height
        // of the date's text in pixels.
        assertTrue(header + " " + day.getDateView().getText(), day.getDateView().getText().length() > 0 && header.top >= day.getDateView().getTextSize());
    }

    @Test
    public void tappingTheStayOnTheTimelineOpensItsDetails() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // The stay's row is found by its check-in label.
        clickRow(timeline, "CHECK-IN");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        // Tapping the stay must start the hotel details screen and not another kind of details.
        assertEquals(TripsHotelEventDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        // Waits for the stay's confirmation number, which shows that the details have loaded.
        List<String> texts = waitFor(details, t -> first(t, "88123") >= 0);
        assertTrue(texts.toString(), first(texts, "Seeufer Hotel") >= 0 && first(texts, "88123") >= 0);

        // The stay's map shows under its details, and a finger on it opens the place's map.
        AppOnThisMachine.tapOnScreen(details.findViewById(R.id.trips_hotel_place_map_view));
        Intent map = shadowOf(details).getNextStartedActivity();
        // Only the end of the class name is checked, so any map screen class whose name ends in
        // MapActivity is accepted.
        assertTrue(String.valueOf(map), map != null && map.getComponent().getClassName().endsWith("MapActivity"));

        // "Get directions" hands the stay to the device's map app as a geo URI: geo:0,0?q=lat,lng(address)
        installAppThatViews(details, "geo", "com.example.maps");
        AppOnThisMachine.tapOnScreen(details.findViewById(R.id.trips_event_place_get_directions_container));
        Intent directions = shadowOf(details).getNextStartedActivity();
        // The directions URI must use the 0,0 form with the stay's coordinates in its query.
        assertTrue(String.valueOf(directions), directions != null && directions.getDataString().startsWith("geo:0,0?q=47.36"));

        // the restaurants near the stay show, nearest first, and a finger on one opens its page in the device's browser
        texts = waitFor(details, t -> first(t, "Limmat Kitchen") >= 0);
        // Nearest first: the three restaurants must appear in this order in the screen's texts.
        assertTrue(texts.toString(), first(texts, "Bellevue Grill") < first(texts, "Seeblick Brasserie") && first(texts, "Seeblick Brasserie") < first(texts, "Limmat Kitchen"));
        // Each restaurant's price level and distance are joined by a middle dot (U+00B7).
        assertTrue(texts.toString(), texts.contains("$$$ \u00b7 0.1 mi") && texts.contains("$$ \u00b7 0.4 mi"));
        // A browser-like app must handle https links so that the restaurant's page has an activity
        // to open in.
        installAppThatViews(details, "https", "com.example.browser");
        AppOnThisMachine.tapOnScreen(((ViewGroup) details.findViewById(R.id.ot_restaurants_container)).getChildAt(0));
        Intent page = shadowOf(details).getNextStartedActivity();
        // The page link carries a dateTime query parameter after the restaurant's path.
        assertTrue(String.valueOf(page), page != null && page.getDataString().startsWith("https://www.restaurants.example/r/bellevue-grill?dateTime="));
    }

    /**
     * Replaces Play Services with the MapsModule shadow, and instruments GoogleApiAvailability so
     * that the shadow can take its place.
     */
    @Test
    @Config(shadows = MapsModule.PlayServices.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void aPlaceKnownByItsAddressAloneOpensInTheMapAppByItsAddress() throws InterruptedException {
        // Installs the test maps module into the application before the map screen asks for a map.
        MapsModule.install(RuntimeEnvironment.getApplication());
        // The place has an address but no coordinates, and is marked mappable.
        Place place = TripsGson.TRIPS_GSON.fromJson("{\"rawAddress\":\"Seestrasse 5, Zurich\",\"mappable\":true}", Place.class);
        TripsGoogleMapActivity map = Robolectric.buildActivity(TripsGoogleMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TripsGoogleMapActivity.class).putExtra(TripsGoogleMapActivity.KEY_PLACE_INTENT_EXTRA, place)).setup().get();
        // Waits until the map screen has received its map from the module.
        AppOnThisMachine.waitFor(() -> MapsModule.map() != null);

        // the map's menu hands the place to the device's map app, which looks the address up
        installAppThatViews(map, "geo", "com.example.maps");
        // The map's menu action hands the place to a map app on the device.
        shadowOf(map).clickMenuItem(R.id.actionbar_trips_open_map);
        Intent opened = shadowOf(map).getNextStartedActivity();
        // The address is URL-encoded in the geo query: each space becomes %20 and the comma
        // becomes %2C. A null Intent yields null here, so the assert reports a mismatch instead of
        // throwing.
        assertEquals("geo:0,0?q=Seestrasse%205%2C%20Zurich", opened == null ? null : opened.getDataString());
    }

    @Test
    public void onlyTheBookingsPhoneRowIsAPhoneRow() {
        TripsSummariesActivity screen = Robolectric.buildActivity(TripsSummariesActivity.class).setup().get();
        // The view is created in code with a null attribute set; setBookingDetail builds its rows.
        TripsBookingDetailView booking = new TripsBookingDetailView(screen, null);
        booking.setBookingDetail(TripsGson.TRIPS_GSON.fromJson("{\"merchantName\":\"Seeufer Hotel\",\"phoneNumber\":\"+41 44 123 45 67\"}", BookingDetail.class));
        ViewGroup rows = booking.findViewById(R.id.booking_details_container);
        // The booking's rows are the container's children: the second row, holding the phone
        // number, is a phone row.
        assertTrue(rows.getChildAt(1) instanceof TripPhoneCopyableRow);
        // The first row, holding the merchant's name, must not be a phone row.
        assertTrue(!(rows.getChildAt(0) instanceof TripPhoneCopyableRow));
    }

    @Test
    public void tappingARestaurantOnTheTimelineOpensItsDetails() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        clickRow(timeline, "Zunfthaus dinner");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        // The details class is read from the started Intent, so the test does not depend on which
        // screen shows a restaurant.
        Activity details = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        // Waits until both the event's name and its time are shown.
        List<String> texts = waitFor(details, t -> first(t, "Zunfthaus dinner") >= 0 && first(t, "7:30") >= 0);
        assertTrue(texts.toString(), first(texts, "Zunfthaus dinner") >= 0 && first(texts, "7:30") >= 0);
    }

    @Test
    public void eachBookingInProcessOnTheTimelineNamesItsOwnProvider() {
        TripsSummariesActivity screen = Robolectric.buildActivity(TripsSummariesActivity.class).setup().get();
        // A trip with only an encoded id is enough for the item factory.
        TripDetails trip = TripsGson.TRIPS_GSON.fromJson("{\"encodedTripId\":\"t1\"}", TripDetails.class);
        EventFragment begin = TripsGson.TRIPS_GSON.fromJson("{\"type\":\"CUSTOM_EVENT\",\"subtype\":\"BEGIN\"}", EventFragment.class);
        // Both items come from the same begin fragment, with everything else null or zero; only
        // the provider differs.
        EventItem tour = (EventItem) EventItemFactory.getEventItem(screen, null, trip, begin, inProcess("Alpine Tours"), null, null, 0, false, null);
        // The second item is built and dropped; building it must not change the provider that the
        // first item shows.
        EventItemFactory.getEventItem(screen, null, trip, begin, inProcess("Lake Cruises"), null, null, 0, false, null);

        FlightEventViewHolder row = new FlightEventViewHolder(LayoutInflater.from(screen).inflate(R.layout.trip_details_event_view, null));
        row.bindTo(tour);
        // The expected subtitle is formatted from the same string resource with the first
        // provider's name.
        assertEquals(screen.getString(R.string.TRIPS_DETAILS_TRIP_EVENT_IN_PROCESSING_STATE, "Alpine Tours"),
                String.valueOf(((TextView) row.itemView.findViewById(R.id.eventProcessingStateSubtitle)).getText()));
    }

    /** Adding a trip's events to the device calendar inserts one whose title is part of an existing event's title. */
    @Test
    public void addingATripEventToTheCalendarKeepsItApartFromOneWhoseTitleHoldsIt() {
        // Registers CalendarEvents under the calendar authority, so CalendarAPI's inserts and
        // queries land in its in-memory table.
        Robolectric.setupContentProvider(CalendarEvents.class, CalendarContract.AUTHORITY);
        // CalendarAPI is created with a plain set-up support activity.
        CalendarAPI calendar = CalendarAPI.getInstance(Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get(), null);
        // The first title contains the second one as a prefix, so a lookup by substring would
        // match both.
        String earlier = calendar.addEvent(1, "10:15 - FLIGHT LX 3180", "", "Zurich", 1_000L, 1_000L);
        // The second insert must create its own row instead of returning the earlier one.
        String added = calendar.addEvent(1, "10:15 - FLIGHT LX 318", "", "Zurich", 2_000L, 2_000L);
        // The returned ids must differ.
        assertTrue(earlier + " " + added, !earlier.equals(added));
        // Queries the provider's table directly for the exact title.
        android.database.Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                null, "title = ?", new String[] {"10:15 - FLIGHT LX 318"}, null);
        // Exactly one row has the shorter title, so the earlier event was not changed to it.
        assertEquals(1, rows.getCount());
    }

    private static EventDetails inProcess(String provider) {
        // The provider is pasted into the JSON as it is, so a quote or backslash in it would break
        // the parse; the processing flag marks the booking as still in process.
        return TripsGson.TRIPS_GSON.fromJson("{\"type\":\"CUSTOM_EVENT\",\"tripEventId\":1,\"header\":\"Booked outing\","
                + "\"eventOrderDetail\":{\"providerName\":\"" + provider + "\",\"orderStatus\":{\"processing\":true}}}", EventDetails.class);
    }

    @Test
    public void movingAnEventToANewTripAndMergingThatTripBack() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // moved to a new trip, named in the dialog's create row
        TripDetailsActivity moved = moveFrom(timeline, "Zunfthaus dinner", "Zurich evenings");
        List<String> texts = waitFor(moved, t -> first(t, "Zunfthaus dinner") >= 0);
        // The new trip's timeline must hold the moved event and not the flight's confirmation
        // code, which stays in the original trip.
        assertTrue(texts.toString(), first(texts, "Zurich evenings") >= 0 && first(texts, "Zunfthaus dinner") >= 0
                && first(texts, "ZK4T2P") < 0);

        // that trip merged into the weekend with the timeline's menu: the dinner is back there and the trip is gone
        waitFor(moved, t -> shadowOf(moved).getOptionsMenu() != null && shadowOf(moved).getOptionsMenu().findItem(R.id.mergeTrip) != null
                && shadowOf(moved).getOptionsMenu().findItem(R.id.mergeTrip).isVisible());
        // The merge item opens a dialog that lists the trips to merge into.
        shadowOf(moved).clickMenuItem(R.id.mergeTrip);
        AlertDialog dialog = latestDialogWith(R.id.tripsSpinner);
        // Chooses the original trip as the target.
        pick(dialog.findViewById(R.id.tripsSpinner), "Weekend in Zurich");
        AppOnThisMachine.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the merge the app starts the target trip's timeline, which is built from that
        // Intent.
        TripDetailsActivity merged = Robolectric.buildActivity(TripDetailsActivity.class, nextTimeline(moved)).setup().get();
        waitFor(merged, t -> first(t, "ZK4T2P") >= 0);
        texts = listTexts(merged);
        assertTrue(texts.toString(), first(texts, "Zunfthaus dinner") >= 0 && first(texts, "ZK4T2P") >= 0);
        // The merge must have reached the backend with this call.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/trips/v3/merge/trip"));
        // Reads the trips list again; the merged-away trip must be gone from it.
        texts = waitForRows(openTripsFromTheDrawer(signIn()), t -> t.contains("Weekend in Zurich"));
        assertTrue(texts.toString(), !texts.contains("Zurich evenings"));
    }

    /** Opens the event's details from the timeline, moves it with the details' menu to the trip of that name (a new one if none), and opens the timeline the app goes to. */
    private static TripDetailsActivity moveFrom(TripDetailsActivity timeline, String event, String trip) throws Exception {
        // Opens the event's details from its timeline row.
        clickRow(timeline, event);
        Intent started = shadowOf(timeline).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        // Waits for the event's name, which shows that the details have loaded, before using the
        // menu.
        waitFor(details, t -> first(t, event) >= 0);
        // The move item opens a dialog with a spinner of the trips.
        shadowOf(details).clickMenuItem(R.id.moveEvent);
        AlertDialog dialog = latestDialogWith(R.id.tripsSpinner);
        android.widget.Spinner spinner = dialog.findViewById(R.id.tripsSpinner);
        // When no trip has that name, the last spinner row is taken as the row that creates a new
        // trip, and the name is typed into its box.
        if (!pick(spinner, trip)) {
            spinner.setSelection(spinner.getCount() - 1);
            ((android.widget.EditText) dialog.findViewById(R.id.newTripNameEdit)).setText(trip);
        }
        // Confirms the move with the dialog's positive button.
        AppOnThisMachine.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The app goes on to a trip timeline once the move is done.
        Intent next = nextTimeline(details);
        return Robolectric.buildActivity(TripDetailsActivity.class, next).setup().get();
    }

    /** The dialog shown last, once it shows the given view. */
    private static AlertDialog latestDialogWith(int viewId) throws InterruptedException {
        // Polls until the latest dialog is a showing AlertDialog that contains the view, because
        // the dialog may appear only after the app's jobs have run.
        AppOnThisMachine.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Selects the spinner's row of the trip of that name; false if it has none. */
    private static boolean pick(android.widget.Spinner spinner, String tripName) {
        // Walks every spinner row; an item of another type than TripSummary would fail the cast.
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            if (item != null && tripName.equals(((com.pelratra.android.trips.models.summaries.TripSummary) item).getTripName())) {
                // Selects the matching row and idles the main looper so that the spinner's
                // selection listener runs before the dialog is confirmed.
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        // No row has that trip name.
        return false;
    }

    /** The trip timeline that the screen starts next, once it does. */
    private static Intent nextTimeline(Activity screen) throws InterruptedException {
        // peekNextStartedActivity leaves the queue as it is, so the wait succeeds only once the
        // timeline is the next started screen; another screen queued ahead of it makes the wait
        // run out.
        AppOnThisMachine.waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && TripDetailsActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Now takes the timeline's Intent off the queue.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void editingAFlightShowsItsFieldsInTheirBoxesAndSaves() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        clickRow(timeline, "Alpenflug 212");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        // The flight's number is enough to show that its details have loaded.
        waitFor(details, t -> first(t, "212") >= 0);

        shadowOf(details).clickMenuItem(R.id.editEvent);
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(TripsFlightEventEditActivity.class.getName(), form.getComponent().getClassName());
        TripsFlightEventEditActivity edit = Robolectric.buildActivity(TripsFlightEventEditActivity.class, form).setup().get();
        // each value in its own box: the airline, the flight number, the confirmation number
        assertTrue(((android.widget.EditText) edit.findViewById(R.id.trips_flight_event_edit_airline_name_edit)).getText().toString().contains("Alpenflug"));
        // The flight number sits in its own box, separate from the airline.
        assertEquals("212", ((android.widget.EditText) edit.findViewById(R.id.trips_flight_event_edit_flight_number_edit)).getText().toString());
        assertEquals("ZK4T2P", String.valueOf(((TextInputLayout) edit.findViewById(R.id.trips_flight_event_edit_confirmation)).getEditText().getText()));

        ((TextInputLayout) edit.findViewById(R.id.trips_flight_event_edit_notes)).getEditText().setText("Aisle seat");
        // Saves the flight after adding a note.
        shadowOf(edit).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(edit::isFinishing);
        // The flight is saved through this backend call.
        assertTrue(recent().toString(), edit.isFinishing() && AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/edit/travelers"));
        // The details are built again from the original Intent to read the saved note back.
        Activity again = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        List<String> texts = waitFor(again, t -> first(t, "Aisle seat") >= 0);
        assertTrue(texts.toString(), first(texts, "Aisle seat") >= 0);
    }

    @Test
    public void editingAStayChangesItsRoomOnTheDetails() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        clickRow(timeline, "CHECK-IN");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        waitFor(details, t -> first(t, "88123") >= 0);

        shadowOf(details).clickMenuItem(R.id.editEvent);
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(TripsHotelEventEditActivity.class.getName(), form.getComponent().getClassName());
        // Builds the hotel form from the Intent that the details' edit item started.
        TripsHotelEventEditActivity edit = Robolectric.buildActivity(TripsHotelEventEditActivity.class, form).setup().get();
        // the stay's name and confirmation number sit in their own boxes
        assertEquals("Seeufer Hotel", ((TextInputLayout) edit.findViewById(R.id.trips_hotel_event_edit_name)).getEditText().getText().toString());
        assertEquals("88123", ((TextInputLayout) edit.findViewById(R.id.trips_hotel_event_edit_confirmation)).getEditText().getText().toString());
        ((TextInputLayout) edit.findViewById(R.id.trips_hotel_event_edit_room_description)).getEditText().setText("Lake view double");
        // the stay's name typed again and picked from the suggestions: its phone and web site come from the server's stays
        android.widget.AutoCompleteTextView name = edit.findViewById(R.id.trips_hotel_event_edit_name_edit);
        // The name box is focused as a user's typing would leave it.
        name.requestFocus();
        name.setText("Seeufer");
        // Runs the app's jobs until the box's adapter holds suggestions and the backend has
        // answered every pending call.
        AppOnThisMachine.waitRunningJobs(() -> name.getAdapter().getCount() > 0 && AppOnThisMachine.backend().allAnswered());
        // (the box shows its suggestions in a drop-down once they come, on a window the host shows; Robolectric keeps
        // the form's window GONE to the box, so the host's part, showing the drop-down, is done here)
        name.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The suggestions list is the first ListView inside the latest popup window that the app
        // shows.
        android.widget.ListView suggestions = AppOnThisMachine.firstOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        // (a ListView takes a finger's touch itself and hands the row it lies on to its item click)
        View suggestion = rowShowing(suggestions, "Seeufer Hotel, Zurich, Switzerland");
        // The child's index serves both as its position and as its id for the item click.
        suggestions.performItemClick(suggestion, suggestions.indexOfChild(suggestion), suggestions.indexOfChild(suggestion));
        TextInputLayout phone = edit.findViewById(R.id.trips_hotel_event_edit_phone);
        // Waits until picking the suggestion has filled the phone box from the server's data.
        AppOnThisMachine.waitRunningJobs(() -> phone.getEditText().length() > 0);
        // The phone number comes from the picked suggestion, not from the saved stay.
        assertEquals("+41 44 5550151", phone.getEditText().getText().toString());
        shadowOf(edit).clickMenuItem(R.id.save);
        // the stay came from the hotel's receipt: the form first says that editing it leaves the booking as it is
        AppOnThisMachine.tap(latestDialogWith(android.R.id.text2).getButton(DialogInterface.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertTrue(recent().toString(), edit.isFinishing());
        // The stay is saved through this backend call.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/edit/hotel"));

        // the stay's details, as the server now answers them: the new room, the same dates and name
        Activity again = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        List<String> texts = waitFor(again, t -> first(t, "Lake view double") >= 0);
        // Besides the new room, the check-in time, the name and the phone from the suggestion must
        // be shown.
        assertTrue(texts.toString(), first(texts, "Lake view double") >= 0 && first(texts, "Seeufer Hotel") >= 0 && first(texts, "3:00") >= 0
                && first(texts, "+41 44 5550151") >= 0);
    }

    @Test
    public void aStayFromAForwardedReceiptCanBeReportedAsWrongOnce() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        clickRow(timeline, "CHECK-IN");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        // Opens the stay that came from a forwarded receipt.
        TripsHotelEventDetailsActivity details = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        waitFor(details, t -> first(t, "88123") >= 0);

        // the menu offers the report for the event that came from the hotel's receipt
        assertTrue(menuOf(details).findItem(R.id.reportInaccuracy) != null);
        shadowOf(details).clickMenuItem(R.id.reportInaccuracy);
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(ReportInaccuracyActivity.class.getName(), form.getComponent().getClassName());
        // The report form is built from the Intent that the menu started.
        ReportInaccuracyActivity report = Robolectric.buildActivity(ReportInaccuracyActivity.class, form).setup().get();
        // Marks the information as wrong, types a message, grants the e-mail permission and sends.
        AppOnThisMachine.tap(report.findViewById(R.id.infoIsWrong));
        ((android.widget.EditText) report.findViewById(R.id.reportMessage)).setText("The stay was two nights");
        AppOnThisMachine.tap(report.findViewById(R.id.cbPermissionToReadEmails));
        AppOnThisMachine.tap(report.findViewById(R.id.sendFeedback));
        AppOnThisMachine.waitFor(report::isFinishing);
        // The form closes once the report has been posted to the backend.
        assertTrue(recent().toString(), report.isFinishing() && AppOnThisMachine.backend().requests().contains("POST /a/api/trips/v3/reportAccuracy"));

        // reported once, the stay no longer offers it
        TripsHotelEventDetailsActivity again = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        waitFor(again, t -> first(t, "88123") >= 0);
        // The stay is loaded again after the report; the edit item shows the menu is prepared, and
        // the report item must be gone.
        AppOnThisMachine.waitFor(() -> menuOf(again).findItem(R.id.editEvent) != null && menuOf(again).findItem(R.id.reportInaccuracy) == null);   // the trip as read again after the report
        android.view.Menu menu = menuOf(again);
        // Both conditions are checked once more on a freshly prepared menu.
        assertTrue(menu.findItem(R.id.editEvent) != null && menu.findItem(R.id.reportInaccuracy) == null);
    }

    @Test
    public void theStayFromAForwardedReceiptOpensItsReceiptEmail() throws Exception {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        clickRow(timeline, "CHECK-IN");
        // The hotel details are built straight from the Intent the row tap started.
        TripsHotelEventDetailsActivity details = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class,
                shadowOf(timeline).getNextStartedActivity()).setup().get();

        // the receipt's e-mail, from the hotel, is listed on the stay's details; tapping it opens the e-mail
        waitFor(details, t -> first(t, "Your booking at") >= 0);
        // Reads every text in the container in order: the sender first, and the subject two texts
        // later.
        List<String> rows = AppOnThisMachine.texts(details.findViewById(R.id.emailsAndAttachmentsContainer));
        // The subject must begin with the booking phrase and end with the confirmation number in
        // parentheses.
        assertTrue(rows.toString(), rows.get(0).equals("Seeufer Hotel") && rows.get(2).startsWith("Your booking at") && rows.get(2).endsWith("(88123)"));
        ViewGroup emails = details.findViewById(R.id.emailsAndAttachmentsContainer);
        // The tap goes to the first view with a click listener inside the e-mail's child view.
        AppOnThisMachine.tapOnScreen(clickable(emails.getChildAt(1)));
        Intent open = shadowOf(details).getNextStartedActivity();
        // The e-mail opens in the app's receipt screen.
        assertEquals(TripsEventOfflineBookingReceiptActivity.class.getName(), open.getComponent().getClassName());
        TripsEventOfflineBookingReceiptActivity receipt = Robolectric.buildActivity(TripsEventOfflineBookingReceiptActivity.class, open).setup().get();
        android.webkit.WebView web = receipt.findViewById(R.id.webview);
        // Waits until the web view has been given a URL.
        AppOnThisMachine.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the page is the archive's e-mail, shared from the app's files ("files" root of its FileProvider)
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The URL is served by the app's FileProvider.
        assertEquals("com.pelratra.android.checkfelix.FileProvider", page.getAuthority());
        // The part of the path after /files/ is relative to the app's files directory, where the
        // e-mail's HTML is stored.
        String html = new String(java.nio.file.Files.readAllBytes(new java.io.File(receipt.getFilesDir(),
                page.getPath().substring("/files/".length())).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // The expected check-in date is computed from today's date, 21 days on, instead of being
        // fixed.
        assertTrue(html, html.contains("To: traveller@example.com") && html.contains("Confirmation number: 88123")
                && html.contains("Check-in: " + java.time.LocalDate.now().plusDays(21)));
    }

    /** The options menu as the screen makes and prepares it when the user opens it. */
    private static android.view.Menu menuOf(Activity screen) {
        // A RoboMenu stands in for the menu that the system would pass to the screen.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(screen);
        // onCreatePanelMenu inflates the items first, then onPreparePanel shows or hides them for
        // the screen's current state; this is the order Android calls them in.
        screen.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        screen.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu;
    }

    @Test
    public void receiptsOnTheSwissSiteAreForwardedToItsOwnInbox() {
        // Keeps the selected site so that it can be set back.
        Currency selected = Constants.SERVER_SELECTED;
        // Selects a Swiss site whose domain is ch.example.
        Constants.SERVER_SWITZERLAND = Constants.SERVER_SELECTED = new Currency("Switzerland", "ch.example", "CHF", "CHF", "dd.MM.yyyy", ".", "%1$s%2$s", "ch", "");
        // The inbox address is read while that site is selected.
        String inbox = TripsInboxAddress.get();
        // The selected site is restored before the assert, so a failure does not leave the other
        // site selected.
        Constants.SERVER_SELECTED = selected;
        assertEquals("trips@ch.example", inbox);
    }

    @Test
    public void addingAnEventNeedsItsNameAndThenShowsOnTheTimeline() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        shadowOf(timeline).clickMenuItem(R.id.addEvent);
        Intent typeList = shadowOf(timeline).getNextStartedActivity();
        TripsEventTypeListActivity types = Robolectric.buildActivity(TripsEventTypeListActivity.class, typeList).setup().get();
        ListView list = types.findViewById(R.id.listView);
        // Picks the custom event type by its index in EventTypeList, as addFromTheMenu in the
        // edits test does.
        AppOnThisMachine.tap(list.getChildAt(List.of(EventTypeList.getEventTypes()).indexOf(EventType.CUSTOM_EVENT)));
        Intent form = shadowOf(types).getNextStartedActivity();
        assertEquals(TripsCustomEventEditActivity.class.getName(), form.getComponent().getClassName());
        TripsCustomEventEditActivity edit = Robolectric.buildActivity(TripsCustomEventEditActivity.class, form).setup().get();

        // saved without a name: the form says the name is required and sends nothing
        shadowOf(edit).clickMenuItem(R.id.save);
        // Idles the main looper so that the error dialog fragment is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog is found by the tag it is shown with.
        DialogFragment error = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("TripsErrorDialogFragment");
        assertTrue(AppOnThisMachine.texts(error.getDialog().getWindow().getDecorView())
                .contains(edit.getString(R.string.TRIPS_CUSTOM_EVENT_NAME_REQUIRED)));
        // No save call may have reached the backend while the name is missing.
        assertTrue(AppOnThisMachine.backend().requests().stream().noneMatch(r -> r.contains("/edit/custom")));
        // The error dialog is closed before the name is typed.
        error.dismiss();

        ((TextInputLayout) edit.findViewById(R.id.trips_custom_event_edit_name)).getEditText().setText("Lake cruise");
        // Saving with a name finishes the form.
        shadowOf(edit).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // the trip's timeline, as the server now answers it, holds the new event
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(t, "ZK4T2P") >= 0);
        assertTrue(first(listTexts(again), "Lake cruise") >= 0);
    }

    @Test
    public void aNewStayTurnedBeforeItsTimesAreSetStillOpensItsDatePickers() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        shadowOf(timeline).clickMenuItem(R.id.addEvent);
        TripsEventTypeListActivity types = Robolectric.buildActivity(TripsEventTypeListActivity.class, shadowOf(timeline).getNextStartedActivity()).setup().get();
        ListView list = types.findViewById(R.id.listView);
        // Picks the hotel type by its index in the type list.
        AppOnThisMachine.tap(list.getChildAt(List.of(EventTypeList.getEventTypes()).indexOf(EventType.HOTEL)));
        Intent form = shadowOf(types).getNextStartedActivity();
        assertEquals(TripsHotelEventEditActivity.class.getName(), form.getComponent().getClassName());

        // the phone turned with the new stay's form open: the form is made again from its saved state
        TripsHotelEventEditActivity edit = Robolectric.buildActivity(TripsHotelEventEditActivity.class, form).setup().recreate().get();
        // Both date fields must still start the date picker after the form has been rebuilt.
        for (int date : new int[]{R.id.trips_hotel_event_checkin_date, R.id.trips_hotel_event_checkout_date}) {
            AppOnThisMachine.tapOnScreen(edit.findViewById(date));
            Intent picker = shadowOf(edit).getNextStartedActivity();
            // A tap that starts nothing gives null, which fails against the expected class name.
            assertEquals(DateSelectorActivity.class.getName(), picker == null ? null : picker.getComponent().getClassName());
        }
    }

    @Test
    public void editingATripRenamesItAndDeletingItTakesItOffTheList() throws InterruptedException {
        FrontDoorActivity frontDoor = signIn();
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(frontDoor), "Innsbruck ski days");
        // Waits for the trip's hotel, which shows that its timeline has loaded.
        waitFor(timeline, t -> first(t, "Bergblick Hotel") >= 0);

        shadowOf(timeline).clickMenuItem(R.id.editTrip);
        Intent form = shadowOf(timeline).getNextStartedActivity();
        assertEquals(TripEditActivity.class.getName(), form.getComponent().getClassName());
        TripEditActivity edit = Robolectric.buildActivity(TripEditActivity.class, form).setup().get();
        ((TextInputLayout) edit.findViewById(R.id.tripName)).getEditText().setText("Innsbruck powder days");
        shadowOf(edit).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());

        // Waits until the list shows the new name, then checks that the old name is gone.
        List<String> texts = waitForRows(openTripsFromTheDrawer(frontDoor), t -> t.contains("Innsbruck powder days"));
        assertTrue(texts.toString(), texts.contains("Innsbruck powder days") && !texts.contains("Innsbruck ski days"));
        // The rename must have gone out through the trip edit call.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/edit/trip"));

        // its menu turns its alerts off, and the trip opened again offers to turn them on
        TripDetailsActivity alerted = openTimeline(openTripsFromTheDrawer(frontDoor), "Innsbruck powder days");
        waitFor(alerted, t -> first(t, "Bergblick Hotel") >= 0);
        // At first the menu's alerts item offers to turn the alerts off.
        assertEquals(alerted.getString(R.string.TRIPS_DISABLE_ALERTS), alertsTitle(alerted));
        shadowOf(alerted).clickMenuItem(R.id.enable_disable_trip_notifications);
        // Waits until the app has posted the override that turns them off.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/userTripNotifications/override"));

        // and deleting it, confirmed in the timeline's dialog, takes it off the list
        TripDetailsActivity renamed = openTimeline(openTripsFromTheDrawer(frontDoor), "Innsbruck powder days");
        waitFor(renamed, t -> first(t, "Bergblick Hotel") >= 0);
        // Opened again, the trip's menu offers to turn its alerts on.
        assertEquals(renamed.getString(R.string.TRIPS_ENABLE_ALERTS), alertsTitle(renamed));
        shadowOf(renamed).clickMenuItem(R.id.delete_trip);
        // Idles the main looper so that the delete confirmation dialog is shown before its button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for the delete call before reading the list again.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/delete/trip"));
        // The other trip must still be listed while the deleted one is gone.
        texts = waitForRows(openTripsFromTheDrawer(frontDoor), t -> t.contains("Weekend in Zurich") && !t.contains("Innsbruck powder days"));
        assertTrue(texts.toString(), texts.contains("Weekend in Zurich") && !texts.contains("Innsbruck powder days"));
    }

    // ---- the program's own steps ----

    /** The title of the timeline menu's trip alerts option. */
    static String alertsTitle(Activity timeline) {
        // Idles first so that the options menu is created and prepared before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(shadowOf(timeline).getOptionsMenu().findItem(R.id.enable_disable_trip_notifications).getTitle());
    }

    /** Taps the row of the screen's list that shows the given text part (on its clickable view). */
    static void clickRow(Activity screen, String part) {
        // Searches the first visible RecyclerView in the screen's window.
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls to each position and idles the main looper so that its holder is bound; rows
            // far down are not laid out until the list is scrolled to them.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row matches when any of its texts contains the part.
            if (holder != null && first(AppOnThisMachine.texts(holder.itemView), part) >= 0) {
                // Taps the row's first descendant with a click listener, because the row's outer
                // view may not handle clicks itself.
                AppOnThisMachine.tapOnScreen(clickable(holder.itemView));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure lists every row's text to show what the list held.
        throw new AssertionError("no row shows " + part + ": " + listTexts(screen));
    }

    /**
     * Depth-first search that returns the view itself when it has a click listener, otherwise the
     * first such view among its children in order, or null.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the trips list row that shows the trip's name and opens the screen it starts. */
    static TripDetailsActivity openTimeline(TripsSummariesActivity trips, String tripName) throws InterruptedException {
        // the user scrolls the list to the trip (a trip under way comes first with its cards)
        RecyclerView list = trips.findViewById(R.id.tripsSummariesList);
        // Polls until the list has been scrolled so that the trip's row shows.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(list, tripName::equals));
        // rowShowing needs the exact name among the row's texts.
        View row = rowShowing(list, tripName);
        // The tap goes to the row's summary container, the part that opens the trip.
        AppOnThisMachine.tapOnScreen(row.findViewById(R.id.tripSummaryContainer));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row must start the trip's timeline.
        Intent started = shadowOf(trips).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TripDetailsActivity.class, started).setup().get();
    }

    /** The texts of every row of the screen's list, scrolling it from the top to the bottom. */
    static List<String> listTexts(Activity screen) {
        // Reads the first visible RecyclerView in the window.
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // For each position the list is scrolled and idled so that its row is bound.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Measures and lays out the list at its current size, so that rows at the new scroll
            // position get holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Only the holder for position i is read, so each row's texts are added once even
            // though neighbouring rows are also on screen; a position with no holder adds nothing.
            if (holder != null) texts.addAll(AppOnThisMachine.texts(holder.itemView));
        }
        return texts;
    }

    /**
     * Depth-first search for the first RecyclerView, skipping any view that is not VISIBLE
     * together with its children; gives null if there is none.
     */
    static RecyclerView firstList(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The index of the first text that holds the given part (texts may carry direction marks), -1 if none. */
    static int first(List<String> texts, String part) {
        // Matches by substring, so a part such as a time also matches a text that has direction
        // marks or more words around it.
        for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(part)) return i;
        return -1;
    }

    static List<String> recent() {
        // Copies the requests, so the filter does not change the backend's own list.
        List<String> requests = new ArrayList<>(AppOnThisMachine.backend().requests());
        // Keeps only requests that mention session, auth or trips.
        requests.removeIf(r -> !r.contains("session") && !r.contains("auth") && !r.contains("trips"));
        // Returns at most the last 16 of those; for example, of 40 kept requests it returns those
        // at indices 24 to 39.
        return requests.subList(Math.max(0, requests.size() - 16), requests.size());
    }

    /** The child of a list whose texts include the given one. */
    static View rowShowing(ViewGroup list, String text) {
        // Only the list's attached children are searched, and a match needs a text equal to the
        // given one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure lists the list's texts and the recent backend requests.
        throw new AssertionError("no row shows " + text + ": " + AppOnThisMachine.texts(list) + " after " + recent());
    }

    /** The front door, signed in with the sample account through the app's own login call. */
    /** The trip's link that the app shares to let someone view it (on the selected site), opened on the device, opens its timeline. */
    @Test
    public void tripLinkOpensItsTimeline() throws InterruptedException {
        // Shares the trip's view link through the share sheet, then opens that link as the device
        // would.
        TripDetailsActivity shared = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        // Keeps the trip id from the timeline's Intent to compare with the one the link leads to.
        String tripId = shared.getIntent().getStringExtra("KEY_TRIP_ID");
        waitFor(shared, t -> first(t, "ZK4T2P") >= 0);
        // a mail app on the device takes the text that the app shares
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // A mail app registered for plain text sends gives the share sheet a target to start.
        shadowOf(shared.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        TripsNotesShareSettingsTest.clickRowShowing(TripsNotesShareSettingsTest.shareSheet(shared), shared.getString(R.string.TRIP_SHARE_LET_SOMEONE_VIEW));
        // The text that the app shares is read from the Intent it started.
        String message = shadowOf(shared).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);

        // The link is the message's last word, cut after the last space or line break; with
        // neither present the index is -1 + 1 = 0, and the whole message is used.
        List<Intent> started = SplashTest.openLink(Uri.parse(message.substring(Math.max(message.lastIndexOf(' '), message.lastIndexOf('\n')) + 1)));

        // The last Intent that the link started is the screen left on top.
        Intent details = started.get(started.size() - 1);
        assertEquals(TripDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The link must open the same trip that was shared.
        assertEquals(tripId, details.getStringExtra("KEY_TRIP_ID"));
        TripDetailsActivity timeline = Robolectric.buildActivity(TripDetailsActivity.class, details).setup().get();
        waitFor(timeline, t -> t.contains("Weekend in Zurich"));
        assertTrue(AppOnThisMachine.texts(timeline.getWindow().getDecorView()).contains("Weekend in Zurich"));
    }

    static FrontDoorActivity signIn() throws InterruptedException {
        // The front door is built before signing in, and its drawer is then used by the caller.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        return frontDoor;
    }

    static TripsSummariesActivity openTripsFromTheDrawer(FrontDoorActivity frontDoor) throws InterruptedException {
        // tapDrawerRow taps the trips row in the drawer and returns the Intent it started.
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_trips);
        assertEquals(TripsSummariesActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TripsSummariesActivity.class, started).setup().get();
    }

    /** Runs the app's jobs until the trips list's rows, read as a user scrolls it from the top to the bottom, fit; returns them. */
    static List<String> waitForRows(TripsSummariesActivity trips, Predicate<List<String>> done) throws InterruptedException {
        // Each check reads the list afresh, with scrolling, while the app's jobs run.
        AppOnThisMachine.waitRunningJobs(() -> done.test(listTexts(trips)));
        // Reads the rows once more to return them to the caller.
        return listTexts(trips);
    }

    /** Runs the app's jobs and main looper until the screen's texts fit, and returns them. */
    static List<String> waitFor(Activity screen, Predicate<List<String>> done) throws InterruptedException {
        // The predicate reads every text in the screen's window each time the jobs have run.
        AppOnThisMachine.waitRunningJobs(() -> done.test(AppOnThisMachine.texts(screen.getWindow().getDecorView())));
        return AppOnThisMachine.texts(screen.getWindow().getDecorView());
    }

    /** An app on the device whose activity opens the links of the scheme. */
    private static void installAppThatViews(Activity screen, String scheme, String packageName) {
        // The app's activity is named after its package with .Main appended.
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because an implicit startActivity only matches filters that
        // include it.
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme(scheme);
        // The activity is added first, then given the filter so that Intents with the scheme
        // resolve to it.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(app, view);
    }

    /** The device's calendar provider, as its events table. */
    public static class CalendarEvents extends android.content.ContentProvider {
        /**
         * The provider's single table of events, created in onCreate.
         */
        private android.database.sqlite.SQLiteDatabase events;

        @Override public boolean onCreate() {
            // A null path creates an in-memory database that lasts only as long as this provider.
            events = android.database.sqlite.SQLiteDatabase.create(null);
            // The columns are those of CalendarContract.Events that CalendarAPI writes and
            // queries.
            events.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT)");
            return true;
        }

        @Override public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The URI is ignored, so every URI reads the same table; there is no grouping or
            // having clause.
            return events.query("Events", columns, where, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            // The new row id is appended to the given URI; a failed insert gives -1, which ends up
            // in the URI.
            return android.content.ContentUris.withAppendedId(uri, events.insert("Events", null, values));
        }

        @Override public int delete(Uri uri, String where, String[] args) {
            // Deletes from the one table, whatever the URI.
            return events.delete("Events", where, args);
        }

        @Override public int update(Uri uri, android.content.ContentValues values, String where, String[] args) {
            // Updates the one table, whatever the URI.
            return events.update("Events", values, where, args);
        }

        @Override public String getType(Uri uri) {
            // No MIME types are reported for any URI.
            return null;
        }
    }
}
