package com.pelratra.android.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.SplashTest;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.jobs.ScheduledJobs;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.push.notifications.TripStatsReviewPayload;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripEditActivity;
import com.pelratra.android.trips.events.EventTypeList;
import com.pelratra.android.trips.events.TripsEventTypeListActivity;
import com.pelratra.android.trips.events.TripsHotelEventDetailsActivity;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.summaries.activities.TravelStatsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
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
        TripsSummariesActivity trips = openTripsFromTheDrawer(signIn());

        waitFor(trips, t -> t.contains("Weekend in Zurich"));
        // the upcoming trip, then the past one
        List<String> texts = listTexts(trips);
        assertTrue(texts.toString(), texts.contains("Weekend in Zurich")
                && texts.indexOf("Weekend in Zurich") < texts.indexOf("Frankfurt fair"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /trips/json/v3"));
    }

    @Test
    public void tripStatsPushOpensTheTravelStatsOfThePastTrips() throws InterruptedException {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        new Gson().fromJson("{\"title\":\"Your travel year\",\"message\":\"See where you went\"}",
                TripStatsReviewPayload.class).generateNotification(app);
        Notification pushed = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        List<Intent> stack = shadowOf(pushed.contentIntent).getSavedIntents() == null
                ? List.of(shadowOf(pushed.contentIntent).getSavedIntent())
                : List.of(shadowOf(pushed.contentIntent).getSavedIntents());
        Intent open = stack.get(stack.size() - 1);
        assertEquals(TravelStatsActivity.class.getName(), open.getComponent().getClassName());

        TravelStatsActivity stats = Robolectric.buildActivity(TravelStatsActivity.class, open).setup().get();
        List<String> texts = waitFor(stats, t -> t.contains("days on the road"));
        // the past trip: two days in Frankfurt, one night at the hotel, out and back on two flights
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("days on the road") - 1));
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("night in hotels") - 1));
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("flights") - 1));
    }

    @Test
    public void tappingATripOpensItsTimeline() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");

        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);
        // the days in order: out to Zurich and check in on the first, check out and home on the last
        List<String> texts = listTexts(timeline);
        List<Integer> rows = List.of(first(texts, "Alpenflug 211"), first(texts, "checkin"), first(texts, "checkout"),
                first(texts, "Alpenflug 212"));
        assertTrue(rows + " " + texts + recent(), rows.get(0) >= 0 && rows.get(0) < rows.get(1) && rows.get(1) < rows.get(2)
                && rows.get(2) < rows.get(3));
    }

    @Test
    public void tappingTheStayOnTheTimelineOpensItsDetails() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        clickRow(timeline, "checkin");
        Intent started = shadowOf(timeline).getNextStartedActivity();
        assertEquals(TripsHotelEventDetailsActivity.class.getName(), started.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(TripsHotelEventDetailsActivity.class, started).setup().get();
        List<String> texts = waitFor(details, t -> first(t, "88123") >= 0);
        assertTrue(texts.toString(), first(texts, "Seeufer Hotel") >= 0 && first(texts, "88123") >= 0);
    }

    @Test
    public void addingAnEventNeedsItsNameAndThenShowsOnTheTimeline() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        shadowOf(timeline).clickMenuItem(R.id.addEvent);
        Intent typeList = shadowOf(timeline).getNextStartedActivity();
        TripsEventTypeListActivity types = Robolectric.buildActivity(TripsEventTypeListActivity.class, typeList).setup().get();
        ListView list = types.findViewById(R.id.listView);
        list.getChildAt(List.of(EventTypeList.getEventTypes()).indexOf(EventType.CUSTOM_EVENT)).performClick();
        Intent form = shadowOf(types).getNextStartedActivity();
        assertEquals(TripsCustomEventEditActivity.class.getName(), form.getComponent().getClassName());
        TripsCustomEventEditActivity edit = Robolectric.buildActivity(TripsCustomEventEditActivity.class, form).setup().get();

        // saved without a name: the form says the name is required and sends nothing
        shadowOf(edit).clickMenuItem(R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment error = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("TripsErrorDialogFragment");
        assertTrue(AppOnThisMachine.texts(error.getDialog().getWindow().getDecorView())
                .contains(edit.getString(R.string.TRIPS_CUSTOM_EVENT_NAME_REQUIRED)));
        assertTrue(AppOnThisMachine.backend().requests().stream().noneMatch(r -> r.contains("/edit/custom")));
        error.dismiss();

        ((TextInputLayout) edit.findViewById(R.id.trips_custom_event_edit_name)).getEditText().setText("Lake cruise");
        shadowOf(edit).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // the trip's timeline, as the server now answers it, holds the new event
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(t, "ZK4T2P") >= 0);
        assertTrue(first(listTexts(again), "Lake cruise") >= 0);
    }

    @Test
    public void editingATripRenamesItAndDeletingItTakesItOffTheList() throws InterruptedException {
        FrontDoorActivity frontDoor = signIn();
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(frontDoor), "Innsbruck ski days");
        waitFor(timeline, t -> first(t, "Bergblick Hotel") >= 0);

        shadowOf(timeline).clickMenuItem(R.id.editTrip);
        Intent form = shadowOf(timeline).getNextStartedActivity();
        assertEquals(TripEditActivity.class.getName(), form.getComponent().getClassName());
        TripEditActivity edit = Robolectric.buildActivity(TripEditActivity.class, form).setup().get();
        ((TextInputLayout) edit.findViewById(R.id.tripName)).getEditText().setText("Innsbruck powder days");
        shadowOf(edit).clickMenuItem(R.id.save);
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());

        List<String> texts = waitFor(openTripsFromTheDrawer(frontDoor), t -> t.contains("Innsbruck powder days"));
        assertTrue(texts.toString(), texts.contains("Innsbruck powder days") && !texts.contains("Innsbruck ski days"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/edit/trip"));

        // and deleting it, confirmed in the timeline's dialog, takes it off the list
        TripDetailsActivity renamed = openTimeline(openTripsFromTheDrawer(frontDoor), "Innsbruck powder days");
        waitFor(renamed, t -> first(t, "Bergblick Hotel") >= 0);
        shadowOf(renamed).clickMenuItem(R.id.delete_trip);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/delete/trip"));
        texts = waitFor(openTripsFromTheDrawer(frontDoor), t -> t.contains("Weekend in Zurich") && !t.contains("Innsbruck powder days"));
        assertTrue(texts.toString(), texts.contains("Weekend in Zurich") && !texts.contains("Innsbruck powder days"));
    }

    // ---- the program's own steps ----

    /** Taps the row of the screen's list that shows the given text part (on its clickable view). */
    static void clickRow(Activity screen, String part) {
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && first(AppOnThisMachine.texts(holder.itemView), part) >= 0) {
                clickable(holder.itemView).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + part + ": " + listTexts(screen));
    }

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
        waitFor(trips, t -> t.contains(tripName));
        View row = rowShowing(trips.findViewById(R.id.tripsSummariesList), tripName);
        row.findViewById(R.id.tripSummaryContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(trips).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TripDetailsActivity.class, started).setup().get();
    }

    /** The texts of every row of the screen's list, scrolling it from the top to the bottom. */
    static List<String> listTexts(Activity screen) {
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) texts.addAll(AppOnThisMachine.texts(holder.itemView));
        }
        return texts;
    }

    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) return (RecyclerView) view;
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
        for (int i = 0; i < texts.size(); i++) if (texts.get(i).contains(part)) return i;
        return -1;
    }

    static List<String> recent() {
        List<String> requests = new ArrayList<>(AppOnThisMachine.backend().requests());
        requests.removeIf(r -> !r.contains("session") && !r.contains("auth") && !r.contains("trips"));
        return requests.subList(Math.max(0, requests.size() - 16), requests.size());
    }

    /** The child of a list whose texts include the given one. */
    static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + AppOnThisMachine.texts(list) + " after " + recent());
    }

    /** The front door, signed in with the sample account through the app's own login call. */
    /** The trip's link (its share link on the selected site), opened on the device, opens its timeline. */
    @Test
    public void tripLinkOpensItsTimeline() throws InterruptedException {
        String tripId = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich").getIntent().getStringExtra("KEY_TRIP_ID");
        // The sites of the server list, as the app keeps them once it has fetched the list (its region row).
        KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getProdServerList().blockingGet();

        List<Intent> started = SplashTest.openLink(Uri.parse(AppOnThisMachine.backend().baseUrl() + "/trips/" + tripId));

        Intent details = started.get(started.size() - 1);
        assertEquals(TripDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(tripId, details.getStringExtra("KEY_TRIP_ID"));
        TripDetailsActivity timeline = Robolectric.buildActivity(TripDetailsActivity.class, details).setup().get();
        waitFor(timeline, t -> t.contains("Weekend in Zurich"));
        assertTrue(AppOnThisMachine.texts(timeline.getWindow().getDecorView()).contains("Weekend in Zurich"));
    }

    static FrontDoorActivity signIn() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        return frontDoor;
    }

    static TripsSummariesActivity openTripsFromTheDrawer(FrontDoorActivity frontDoor) {
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_trips);
        assertEquals(TripsSummariesActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TripsSummariesActivity.class, started).setup().get();
    }

    /** Runs the app's jobs and main looper until the screen's texts fit, and returns them. */
    static List<String> waitFor(Activity screen, Predicate<List<String>> done) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> {
            ScheduledJobs.runPending();
            return done.test(AppOnThisMachine.texts(screen.getWindow().getDecorView()));
        });
        return AppOnThisMachine.texts(screen.getWindow().getDecorView());
    }
}
