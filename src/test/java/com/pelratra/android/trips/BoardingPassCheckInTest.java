package com.pelratra.android.trips;

import static com.pelratra.android.trips.TripsJobsTest.first;
import static com.pelratra.android.trips.TripsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.boardingpass.BoardingPassActivity;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInActivity;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInEnterMissingInfoActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.events.TripsFlightEventDetailsActivity;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs #32 and #33: a checked-in flight's boarding pass, and checking in on a flight whose check-in is open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class BoardingPassCheckInTest {

    @Test
    public void theCheckedInFlightOnTheTimelineShowsItsBoardingPass() throws InterruptedException {
        TripDetailsActivity timeline = TripsJobsTest.openTimeline(TripsJobsTest.openTripsFromTheDrawer(TripsJobsTest.signIn()), "Munich day trip");
        waitFor(timeline, t -> first(t, "MU7Q2X") >= 0);

        AppOnThisMachine.tapOnScreen(rowOf(timeline, "710").findViewById(R.id.boardingPassesLayout));
        Intent started = shadowOf(timeline).getNextStartedActivity();
        assertEquals(BoardingPassActivity.class.getName(), started.getComponent().getClassName());
        BoardingPassActivity pass = Robolectric.buildActivity(BoardingPassActivity.class, started).setup().get();
        List<String> texts = waitFor(pass, t -> t.contains("12A"));
        // the pass of the morning flight to Munich: its flight, the traveller and the seat given at check-in
        assertTrue(texts.toString(), texts.contains("XB710") && texts.contains("MUC") && first(texts, "Sample Traveller") >= 0
                && texts.contains("12A"));
        // each value under the label that says what it is: the seat, the gate
        assertEquals(texts.toString(), "12A", texts.get(texts.indexOf(pass.getString(R.string.TRIPS_EVENT_SEAT_NUMBER)) + 1));
        assertTrue(texts.toString(), texts.contains(pass.getString(R.string.TRIPS_BOARDING_PASS_GATE_LABEL)));
        assertTrue(AppOnThisMachine.backend().requests().stream().anyMatch(r -> r.startsWith("GET /a/api/trips/v3/bcbp/")));
    }

    @Test
    public void checkingInAsksForTheMissingConfirmationNumberFirst() throws InterruptedException {
        TripDetailsActivity timeline = TripsJobsTest.openTimeline(TripsJobsTest.openTripsFromTheDrawer(TripsJobsTest.signIn()), "Munich day trip");
        waitFor(timeline, t -> first(t, "MU7Q2X") >= 0);
        AppOnThisMachine.tapOnScreen(TripsJobsTest.clickable(rowOf(timeline, "713")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(timeline).getNextStartedActivity();
        assertEquals(TripsFlightEventDetailsActivity.class.getName(), started.getComponent().getClassName());
        TripsFlightEventDetailsActivity details = Robolectric.buildActivity(TripsFlightEventDetailsActivity.class, started).setup().get();
        waitFor(details, t -> first(t, "713") >= 0);
        // the airline refuses the check-in scripts while the booking lacks its confirmation number
        AppOnThisMachine.waitFor(() -> checkInErrors(details) != null);

        int edits = count("POST /trips/json/v3/edit/flightSegment");
        AppOnThisMachine.tapOnScreen(details.findViewById(R.id.checkInLayout));
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(AssistedCheckInEnterMissingInfoActivity.class.getName(), form.getComponent().getClassName());
        AssistedCheckInEnterMissingInfoActivity missing = Robolectric.buildActivity(AssistedCheckInEnterMissingInfoActivity.class, form).setup().get();
        TextInputLayout confirmation = missing.findViewById(R.id.confirmationNumberLayout);
        assertTrue(confirmation.isShown() && !missing.findViewById(R.id.lastNameLayout).isShown());

        // continued with the field left empty: the form says so and sends nothing
        AppOnThisMachine.tap(missing.findViewById(R.id.continueCheckInButton));
        assertEquals(missing.getString(R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD), String.valueOf(confirmation.getError()));
        assertEquals(edits, count("POST /trips/json/v3/edit/flightSegment"));

        confirmation.getEditText().setText("MU7Q2X");
        AppOnThisMachine.tap(missing.findViewById(R.id.continueCheckInButton));
        AppOnThisMachine.waitFor(() -> shadowOf(missing).peekNextStartedActivity() != null);
        Intent checkIn = shadowOf(missing).getNextStartedActivity();
        // the booking now has its number, and the check-in itself starts
        assertEquals(AssistedCheckInActivity.class.getName(), checkIn.getComponent().getClassName());
        assertEquals(edits + 1, count("POST /trips/json/v3/edit/flightSegment"));

        // the check-in screen: the flight's route in its action bar and the airline's page in its web view
        AssistedCheckInActivity page = Robolectric.buildActivity(AssistedCheckInActivity.class, checkIn).setup().get();
        WebView web = page.findViewById(R.id.webview);
        AppOnThisMachine.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && page.getSupportActionBar().getTitle() != null
                && page.getSupportActionBar().getTitle().toString().contains("MUC"));
        assertEquals(AppOnThisMachine.backend().baseUrl() + "/checkin/XB", shadowOf(web).getLastLoadedUrl());
        assertTrue(String.valueOf(page.getSupportActionBar().getTitle()), page.getSupportActionBar().getTitle().toString().contains("VIE"));
        // and the reminder for the flight's check-in is set
        AlarmManager alarms = page.getSystemService(AlarmManager.class);
        List<String> reminders = shadowOf(alarms).getScheduledAlarms().stream().filter(a -> a.operation != null
                && shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(AssistedCheckInLocalNotificationReceiver.class.getName()))
                .map(a -> LocalTime.ofInstant(Instant.ofEpochMilli(a.triggerAtTime), ZoneId.of("Europe/Vienna")).toString()).collect(Collectors.toList());
        // at the instant check-in opens, 06:40 and 18:45 on the departure's clock (VIE, MUC), whatever the device's zone
        assertTrue(reminders.toString(), !reminders.isEmpty() && List.of("06:40", "18:45").containsAll(reminders));
    }

    @Test
    public void eachFlightOnTheTimelineChecksInByItsOwnBooking() throws InterruptedException {
        TripDetailsActivity timeline = TripsJobsTest.openTimeline(TripsJobsTest.openTripsFromTheDrawer(TripsJobsTest.signIn()), "Munich day trip");
        waitFor(timeline, t -> first(t, "MU7Q2X") >= 0);
        rowOf(timeline, "713");
        AppOnThisMachine.waitForTheAnswersRead();

        // the morning flight has its confirmation number and checks in at once; the evening one asks for it first
        AppOnThisMachine.tapOnScreen(rowOf(timeline, "710").findViewById(R.id.checkInLayout));
        Intent morning = shadowOf(timeline).getNextStartedActivity();
        AppOnThisMachine.tapOnScreen(rowOf(timeline, "713").findViewById(R.id.checkInLayout));
        Intent evening = shadowOf(timeline).getNextStartedActivity();
        assertEquals(AssistedCheckInActivity.class.getName(), morning.getComponent().getClassName());
        assertEquals(AssistedCheckInEnterMissingInfoActivity.class.getName(), evening.getComponent().getClassName());
    }

    /** What the details screen keeps of the airline's refusal of the check-in scripts (null until it answers). */
    private static Object checkInErrors(TripsFlightEventDetailsActivity details) {
        try {
            Field kept = TripsFlightEventDetailsActivity.class.getDeclaredField("checkInErrors");
            kept.setAccessible(true);
            return kept.get(details);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int count(String request) {
        return (int) AppOnThisMachine.backend().requests().stream().filter(request::equals).count();
    }

    /** The timeline row (its item view) that shows the text part. */
    static View rowOf(TripDetailsActivity timeline, String part) {
        RecyclerView list = TripsJobsTest.firstList(timeline.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && first(AppOnThisMachine.texts(holder.itemView), part) >= 0) return holder.itemView;
        }
        throw new AssertionError("no row shows " + part + ": " + TripsJobsTest.listTexts(timeline));
    }
}
