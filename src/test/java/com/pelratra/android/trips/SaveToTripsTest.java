package com.pelratra.android.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivityTest;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivityTest;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.views.TripSavedCarView;
import com.pelratra.android.trips.views.TripSavedFlightView;
import com.pelratra.android.trips.views.TripSavedHotelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job #21: saving a flight result into one of the traveller's trips (and taking it off again), and sharing the results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SaveToTripsTest {

    @Test
    public void savingAResultAsksForTheTripAndSavesItThere() throws Exception {
        TripsJobsTest.signIn();
        StreamingFlightSearchResultsActivity screen = FlightResultsTest.openResults();
        AppOnThisMachine.scrolledTo(screen.findViewById(R.id.list), text -> text.startsWith("$"));
        AppOnThisMachine.tapOnScreen(screen.findViewById(R.id.list).findViewById(R.id.savedBadge));
        AppOnThisMachine.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Tag") != null
                && ((SelectTripBottomSheetDialog) screen.getSupportFragmentManager().findFragmentByTag("Tag")).getDialog() != null);

        // the sheet lists the upcoming trips (after its "create a trip" row); tapping one saves the result there
        SelectTripBottomSheetDialog sheet = (SelectTripBottomSheetDialog) screen.getSupportFragmentManager().findFragmentByTag("Tag");
        View sheetView = sheet.getDialog().getWindow().getDecorView();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(sheetView).contains("Weekend in Zurich"));
        AppOnThisMachine.tapOnScreen(TripsJobsTest.rowShowing(TripsJobsTest.firstList(sheetView), "Weekend in Zurich"));
        View badge = screen.findViewById(R.id.list).findViewById(R.id.savedBadge);
        String saved = screen.getString(R.string.ACCESSIBILITY_REMOVE_SAVED_RESULT);
        AppOnThisMachine.waitFor(() -> saved.contentEquals(badge.getContentDescription()) && last("POST /trips/json/v3/save") >= 0
                && last("GET /trips/json/v3/flight/getSaved") > last("POST /trips/json/v3/save")
                && screen.getSearchState().getPollResponse().getFilteredResults().stream().anyMatch(r -> screen.hasSaved(r.getResultId())));
        assertEquals(saved, badge.getContentDescription().toString());
        assertTrue(TripsJobsTest.recent().toString(), last("POST /trips/json/v3/save") >= 0);

        // tapped again, the result is taken off the trip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the user waits for the saved message to go
        AppOnThisMachine.tapOnScreen(screen.findViewById(R.id.list).findViewById(R.id.savedBadge));
        AppOnThisMachine.waitFor(() -> last("POST /a/api/trips/v3/deleteSavedEvent") >= 0);
        assertTrue(last("POST /a/api/trips/v3/deleteSavedEvent") >= 0);

        // sharing the results hands the search's link to the system's share sheet
        ComponentName messages = new ComponentName("com.example.messages", "com.example.messages.Send");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(messages);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(messages, send);
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/flights/search/" + screen.getSearchState().getPollResponse().getSearchId()));
    }

    @Test
    public void aSavedFlightShowsItsPriceInTheTripsTimeline() throws Exception {
        FrontDoorActivity frontDoor = TripsJobsTest.signIn();
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults();
        AppOnThisMachine.scrolledTo(results.findViewById(R.id.list), text -> text.startsWith("$"));
        View badge = results.findViewById(R.id.list).findViewById(R.id.savedBadge);
        View row = badge;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        List<String> flight = AppOnThisMachine.texts(row);

        // the trip's timeline shows the saved flight's card with the price refreshed, in the site's dollars as the results showed it; it is not booked
        TripDetailsActivity timeline = saveIntoTheTrip(frontDoor, results, badge, "poll");
        List<String> texts = TripsJobsTest.listTexts(timeline);
        TripSavedFlightView card = savedCard(timeline, "Saved flights (", TripSavedFlightView.class);
        List<String> shown = AppOnThisMachine.texts(card);
        String price = flight.stream().filter(t -> t.startsWith("$")).findFirst().get();
        assertTrue(shown + " / " + flight + " / " + texts, shown.contains(price) && !shown.contains(timeline.getString(R.string.TRIPS_SAVED_ITEM_BOOKED)));

        // each leg reads across as on the results: its departure time stands on the screen left of its arrival time, on the same line
        View leg = ((ViewGroup) card.findViewById(R.id.legsContainer)).getChildAt(0);
        View departs = leg.findViewById(R.id.departureTime), arrives = leg.findViewById(R.id.arrivalTime);
        int[] d = new int[2], a = new int[2];
        departs.getLocationOnScreen(d);
        arrives.getLocationOnScreen(a);
        assertTrue(AppOnThisMachine.texts(leg) + " departs at " + d[0] + "," + d[1] + " arrives at " + a[0] + "," + a[1],
                d[0] + departs.getWidth() <= a[0] && d[1] < a[1] + arrives.getHeight() && a[1] < d[1] + departs.getHeight());

        // the alerts tooltip lies over the card's top end until a finger closes it
        AppOnThisMachine.tapOnScreen(timeline.findViewById(R.id.tooltipCloseButton));
        assertFalse(timeline.findViewById(R.id.tooltipCloseButton).isShown());
        // the card's control labelled "More options" opens the card's menu under a finger; its entries say what they do
        ArrayList<View> moreOptions = new ArrayList<>();
        card.findViewsWithText(moreOptions, timeline.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(AppOnThisMachine.texts(card).toString(), List.of(card.findViewById(R.id.popupMenu)), moreOptions);
        AppOnThisMachine.tapOnScreen(moreOptions.get(0));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(String.valueOf(menu), menu != null && menu.isShowing() && AppOnThisMachine.texts(menu.getContentView()).contains("Move to another trip"));
    }

    @Test
    public void aSavedStayShowsInTheTripsTimeline() throws Exception {
        FrontDoorActivity frontDoor = TripsJobsTest.signIn();
        AppOnThisMachine.runWorkAsADevice();
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> list.getAdapter().getItemCount() >= 3 && list.findViewById(R.id.savedBadge) != null);
        View badge = list.findViewById(R.id.savedBadge);
        View row = badge;
        while (row.getParent() != list) row = (View) row.getParent();
        List<String> stay = AppOnThisMachine.texts(row);

        // the trip's timeline shows the saved stay's card in its saved group
        TripDetailsActivity timeline = saveIntoTheTrip(frontDoor, results, badge, "poll");
        List<String> texts = TripsJobsTest.listTexts(timeline);
        // (the group's card shows the stay's name after the group's heading and its delete control)
        int group = TripsJobsTest.first(texts, "Saved stays (");
        assertTrue(texts + " / " + stay, group >= 0 && stay.contains(texts.get(group + 2)));
        // the price refresh answered the stay: its card shows the stay's price now, as the results showed it, and no
        // prompt to update it; a tap on it opens the stay's details
        TripSavedHotelView card = savedCard(timeline, "Saved stays (", TripSavedHotelView.class);
        String price = stay.stream().filter(t -> t.startsWith("$")).findFirst().get();
        List<String> shown = AppOnThisMachine.texts(card);
        assertTrue(shown + " / " + stay, shown.contains(price) && !shown.contains(timeline.getString(R.string.TRIPS_TAP_TO_UPDATE_PRICE)));
        AppOnThisMachine.tapOnScreen(card);
        Intent details = shadowOf(timeline).getNextStartedActivity();
        assertEquals(TripsJobsTest.recent().toString(), HotelResultDetailsActivity.class.getName(), details == null ? null : details.getComponent().getClassName());

        // the heart then reads saved (from the price alerts fetched again), and its next tap unsaves the stay, not saves it again
        String saved = results.getString(R.string.ACCESSIBILITY_REMOVE_SAVED_RESULT), unsaved = results.getString(R.string.ACCESSIBILITY_SAVE_RESULT);
        AppOnThisMachine.waitFor(() -> saved.contentEquals(list.findViewById(R.id.savedBadge).getContentDescription()));
        assertEquals(saved, list.findViewById(R.id.savedBadge).getContentDescription().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the user waits for the saved message to go
        AppOnThisMachine.tapOnScreen(list.findViewById(R.id.savedBadge));
        AppOnThisMachine.waitFor(() -> last("POST /a/api/trips/v3/deleteSavedEvent") >= 0 && unsaved.contentEquals(list.findViewById(R.id.savedBadge).getContentDescription()));
        assertTrue(TripsJobsTest.recent().toString(), last("POST /a/api/trips/v3/deleteSavedEvent") > last("POST /trips/json/v3/save"));
        assertEquals(unsaved, list.findViewById(R.id.savedBadge).getContentDescription().toString());
    }

    @Test
    // a phone tall enough that the results list lays out every car of the search
    @Config(qualifiers = "w360dp-h1400dp")
    public void aSavedCarShowsInTheTripsTimeline() throws Exception {
        FrontDoorActivity frontDoor = TripsJobsTest.signIn();
        LocalDate pickup = LocalDate.now().plusDays(20);
        StreamingCarSearchResultsActivity results = StreamingCarSearchResultsActivityTest.showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(4)));
        View badge = results.findViewById(R.id.savedBadge);
        View row = badge;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        List<String> car = AppOnThisMachine.texts(row);

        // the trip's timeline shows the saved car's card in its saved group
        TripDetailsActivity timeline = saveIntoTheTrip(frontDoor, results, badge, "poll");
        List<String> texts = TripsJobsTest.listTexts(timeline);
        // (the group's card shows the car's class and model after the group's heading and its delete control)
        int group = TripsJobsTest.first(texts, "Saved cars (");
        assertTrue(texts + " / " + car, group >= 0 && car.contains(texts.get(group + 3)));
        // and, after its dates, the price that the results showed (in the site's dollars)
        assertTrue(texts + " / " + car, texts.get(group + 6).startsWith("$") && car.contains(texts.get(group + 6)));

        // the card's menu deletes it, once the dialog is confirmed: the trip, as the server now answers it, holds no saved car
        AppOnThisMachine.tapOnScreen(savedCard(timeline, "Saved cars (", TripSavedCarView.class).findViewById(R.id.popupMenu));
        ListView menu = AppOnThisMachine.firstOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // (a ListView takes a finger's touch itself and hands the row it lies on to its item click)
        View delete = TripsJobsTest.rowShowing(menu, "Delete");
        menu.performItemClick(delete, menu.indexOfChild(delete), menu.getItemIdAtPosition(menu.indexOfChild(delete)));
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String tripId = timeline.getIntent().getStringExtra("KEY_TRIP_ID");
        AppOnThisMachine.waitFor(() -> last("POST /trips/json/v3/delete/events/" + tripId) >= 0 && AppOnThisMachine.backend().allAnswered());
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        TripsJobsTest.waitFor(again, t -> TripsJobsTest.first(t, "ZK4T2P") >= 0);
        texts = TripsJobsTest.listTexts(again);
        assertTrue(texts + " / " + TripsJobsTest.recent(), TripsJobsTest.first(texts, "ZK4T2P") >= 0 && TripsJobsTest.first(texts, "Saved cars (") < 0);
    }

    /** The first card of the type in the timeline's saved group of that heading, once the timeline has scrolled to it. */
    private static <T extends View> T savedCard(TripDetailsActivity timeline, String heading, Class<T> type) throws InterruptedException {
        RecyclerView list = TripsJobsTest.firstList(timeline.getWindow().getDecorView());
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(list, text -> text.contains(heading)));
        T card = null;
        for (int i = 0; card == null && i < list.getChildCount(); i++) card = AppOnThisMachine.firstOf(list.getChildAt(i), type);
        return card;
    }

    /**
     * Taps the result's heart and, in the sheet that opens, the sample trip; once it is saved there, opens the trip's
     * timeline from the drawer and waits for its saved results' prices to be asked for ("update", or "poll" for the
     * refreshed prices of its flights).
     */
    private static TripDetailsActivity saveIntoTheTrip(FrontDoorActivity frontDoor, FragmentActivity results, View badge, String asked) throws InterruptedException {
        AppOnThisMachine.tapOnScreen(badge);
        AppOnThisMachine.waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("Tag") != null
                && ((SelectTripBottomSheetDialog) results.getSupportFragmentManager().findFragmentByTag("Tag")).getDialog() != null);
        View sheet = ((SelectTripBottomSheetDialog) results.getSupportFragmentManager().findFragmentByTag("Tag")).getDialog().getWindow().getDecorView();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(sheet).contains("Weekend in Zurich"));
        AppOnThisMachine.tapOnScreen(TripsJobsTest.rowShowing(TripsJobsTest.firstList(sheet), "Weekend in Zurich"));
        AppOnThisMachine.waitFor(() -> last("POST /trips/json/v3/save") >= 0 && AppOnThisMachine.backend().allAnswered());
        TripDetailsActivity timeline = TripsJobsTest.openTimeline(TripsJobsTest.openTripsFromTheDrawer(frontDoor), "Weekend in Zurich");
        String tripId = timeline.getIntent().getStringExtra("KEY_TRIP_ID");
        AppOnThisMachine.waitFor(() -> last("POST /trips/json/v3/" + asked + "/" + tripId) >= 0 && AppOnThisMachine.backend().allAnswered());
        return timeline;
    }

    /** Where the test began in the backend's request log: the requests of the class's earlier tests are not its own. */
    private static int start;

    @Before
    public void markStart() {
        start = AppOnThisMachine.backend().requests().size();
    }

    static int last(String request) {
        List<String> requests = AppOnThisMachine.backend().requests();
        return requests.subList(start, requests.size()).lastIndexOf(request);
    }
}
