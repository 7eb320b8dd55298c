package com.pelratra.android.newflighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.newflighttracker.route.SearchByRouteFragment;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.api.AirportsApi;
import com.pelratra.android.smarty.model.SmartyResultAirport;

import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job #36: the drawer's flight tracker row opens the tracker search; by route, Find without an origin gets the
 * form's own message, and Vienna to London today finds the one flight of the day, which opens its status screen;
 * Vienna to Frankfurt finds two, chosen from rows that read as the schedule's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightTrackerSearchActivityTest {

    /** The drawer row, the route tab, origin and destination as the place screen answers them; returns the tracker. */
    public static FlightTrackerSearchActivity searchByRoute(boolean withOrigin) throws InterruptedException {
        return searchByRoute(withOrigin, 51.47, -0.45);
    }

    private static FlightTrackerSearchActivity searchByRoute(boolean withOrigin, double lat, double lon) throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_flight_tracker);
        assertEquals(FlightTrackerSearchActivity.class.getName(), started.getComponent().getClassName());
        FlightTrackerSearchActivity tracker = Robolectric.buildActivity(FlightTrackerSearchActivity.class, started).setup().get();

        AppOnThisMachine.tap(((TabLayout) tracker.findViewById(R.id.tabs)).getTabAt(2).view);
        // the pager slides to the tab's page as the window draws its frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View window = tracker.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        View form = tracker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchByRouteFragment).findFirst().get().getView();
        if (withOrigin) pickAirport(tracker, form, R.id.originText, 48.11, 16.57);
        pickAirport(tracker, form, R.id.destinationText, lat, lon);
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.findButton));   // below the screen's toolbar, the form scrolls on a small phone
        shadowOf(Looper.getMainLooper()).idle();
        return tracker;
    }

    /** The place screen's answer: the nearest of the airports near a point. */
    private static void pickAirport(Activity screen, View form, int row, double lat, double lon) {
        AppOnThisMachine.tap(form.findViewById(row));
        Intent placeScreen = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).clearNextStartedActivities();
        SmartyResultAirport airport = new SmartyResultAirport(screen, KoinJavaComponent.<AirportsApi>get(AirportsApi.class)
                .getNearbyAirports(lat, lon, true).blockingGet().get(0));
        shadowOf(screen).receiveResult(placeScreen, Activity.RESULT_OK,
                SmartyResultIntents.createSmartyItemResult(airport, null, 0, false));
    }

    public static Intent nextStarted(Activity screen) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void routeSearchFindsTheFlightAndOpensItsStatus() throws InterruptedException {
        FlightTrackerSearchActivity tracker = searchByRoute(false);
        // The form's own message, in its dialog.
        assertTrue(AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(tracker.getString(R.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT)));

        tracker = searchByRoute(true);
        Intent status = nextStarted(tracker);
        assertEquals(FlightTrackerFlightDetailActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /h/mobileapis/flightTrackerJSON"));
    }

    @Test
    public void severalFlightsAreChosenFromRowsReadAsTheSchedule() throws InterruptedException {
        FlightTrackerSearchActivity tracker = searchByRoute(true, 50.04, 8.56);
        AppOnThisMachine.waitFor(() -> tracker.getSupportFragmentManager().findFragmentByTag("MultipleFlightsDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, rows.getCount());
        // a row reads as the schedule's: the airline and number first, then the departure, then the arrival
        View row = rows.getChildAt(0);
        assertReadsBefore(row.findViewById(R.id.flightNumber), row.findViewById(R.id.departureTime));
        assertReadsBefore(row.findViewById(R.id.departureTime), row.findViewById(R.id.arrivalTime));
        assertReadsBefore(row.findViewById(R.id.originCode), row.findViewById(R.id.destinationCode));

        // a finger on the second row (the evening flight) opens its status
        View second = rows.getChildAt(1), window = second.getRootView();
        int[] at = new int[2];
        second.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + second.getWidth() / 2f, at[1] + second.getHeight() / 2f, 0);
        window.dispatchTouchEvent(touch);
        touch.setAction(MotionEvent.ACTION_UP);
        window.dispatchTouchEvent(touch);
        touch.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent status = nextStarted(tracker);
        assertEquals(FlightTrackerFlightDetailActivity.class.getName(), status.getComponent().getClassName());
    }

    /** A reader meets the first view before the second: above it, or on its line to its left. */
    private static void assertReadsBefore(View first, View second) {
        int[] a = new int[2], b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue(a[0] + "," + a[1] + " " + first.getWidth() + "x" + first.getHeight() + " then " + b[0] + "," + b[1],
                a[1] + first.getHeight() <= b[1] || a[1] < b[1] + second.getHeight() && a[0] + first.getWidth() <= b[0]);
    }
}
