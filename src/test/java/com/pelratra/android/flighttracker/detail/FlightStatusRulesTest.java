/*
 * These tests check the flight tracker's rules. flight builds a response whose times are offsets
 * from now, so the status the tracker derives from the clock can be tested without a server. The
 * checks cover how that status is derived, the late and arrival-inaccurate notes, the detail
 * cards' fallback text, the flight's key and the range of search dates. The last two tests check
 * that LiveTracker releases its thread and location listener when it is removed, and that
 * LiveTrackPanel's pulse follows the clock rather than the number of draws.
 */
package com.pelratra.android.flighttracker.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.tab.livetrack.LiveTrackPanel;
import com.pelratra.android.tab.livetrack.LiveTracker;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse.FlightStatusType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The status the tracker shows follows the clock: a flight the server still calls scheduled is active once its
 * (delayed) departure has passed and landed once its arrival has; the key is the local departure day. Delays the
 * status lacks read as unavailable on the detail cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightStatusRulesTest {

    /**
     * The departure is now plus departsIn, the scheduled arrival comes lasts later, and both
     * updated times are shifted by delayMinutes. For example, -30 minutes, 2 hours and 45 give a
     * scheduled departure 30 minutes ago, an updated departure 15 minutes ahead and an updated
     * arrival 2 hours 15 minutes ahead.
     */
    private static FlightTrackerResponse flight(String code, Duration departsIn, Duration lasts, int delayMinutes) {
        FlightTrackerResponse f = new FlightTrackerResponse();
        ZonedDateTime dep = ZonedDateTime.now().plus(departsIn);
        f.statusCode = code;
        // The airline, number and departure airport are fixed because they make up the key
        // asserted in flightIsKeyedByItsLocalDepartureDay.
        f.airlineCode = "XN";
        f.flightNumber = "451";
        f.departureAirportCode = "VIE";
        // The departure zone decides which local day goes into the key.
        f.departureTimeZoneId = "Europe/Vienna";
        f.arrivalTimeZoneId = "Europe/London";
        f.scheduledDepartureGateTime = dep.toInstant().toEpochMilli();
        f.scheduledArrivalGateTime = dep.plus(lasts).toInstant().toEpochMilli();
        f.updatedDepatureGateTime = dep.plusMinutes(delayMinutes).toInstant().toEpochMilli();
        f.updatedArrivalGateTime = dep.plus(lasts).plusMinutes(delayMinutes).toInstant().toEpochMilli();
        return f;
    }

    @Test
    public void scheduledFlightTurnsActiveThenLandedByTheClock() {
        assertEquals(FlightStatusType.SCHEDULED, flight("S", Duration.ofHours(2), Duration.ofHours(2), 0).getStatusType());
        // left 30 minutes ago, but 45 minutes late at the gate: still scheduled
        assertEquals(FlightStatusType.SCHEDULED, flight("S", Duration.ofMinutes(-30), Duration.ofHours(2), 45).getStatusType());
        // With no delay, the updated departure was 30 minutes ago and the arrival is 90 minutes
        // ahead. The tracker is expected to call this active and to mark the status as estimated,
        // because the server code still says scheduled.
        FlightTrackerResponse inTheAir = flight("S", Duration.ofMinutes(-30), Duration.ofHours(2), 0);
        assertEquals(FlightStatusType.ACTIVE, inTheAir.getStatusType());
        assertTrue(inTheAir.flightStatusIsEstimated());
        // The canceled case has times as far in the past as the landed one, so the clock must not
        // override a cancellation.
        assertEquals(FlightStatusType.LANDED, flight("A", Duration.ofHours(-3), Duration.ofHours(2), 0).getStatusType());
        assertEquals(FlightStatusType.CANCELED, flight("C", Duration.ofHours(-3), Duration.ofHours(2), 0).getStatusType());
    }

    @Test
    public void flightInTheAirShowsItsArrivalDelayAsLate() {
        FlightTrackerResponse inTheAir = flight("S", Duration.ofMinutes(-30), Duration.ofHours(2), 0);
        inTheAir.arrivalGateDelayMinutes = 25;
        // The display enum is found by the name of the derived status type, and Enum.valueOf
        // throws IllegalArgumentException if the two enums' constant names diverge.
        String status = FlightTrackerStatus.valueOf(inTheAir.getStatusType().name())
                .getShortDescription(RuntimeEnvironment.getApplication(), true, inTheAir);
        assertTrue(status, status.endsWith(" late"));
    }

    @Test
    public void flightPastItsEstimatedArrivalGetsTheArrivalNote() {
        // in the air, its estimated arrival 10 minutes ago; the 30 delay minutes count only for a scheduled time
        FlightTrackerResponse f = flight("A", Duration.ofMinutes(-130), Duration.ofHours(2), 0);
        // A departure 130 minutes ago plus a two-hour flight puts the estimated arrival 10 minutes
        // in the past.
        f.departureGateTimeType = "S";
        f.arrivalGateTimeType = "E";
        f.arrivalDelayMinutes = 30;
        assertTrue(f.arrivalTimeInaccurate());
    }

    @Test
    public void statusWithoutGateOrRunwayDelaysShowsThemAsUnavailable() {
        // The flight departs in two hours and no gate or runway delay fields are set, so the check
        // covers each of the four status views on the two cards.
        FlightTrackerResponse f = flight("S", Duration.ofHours(2), Duration.ofHours(2), 0);
        Context context = RuntimeEnvironment.getApplication();
        FlightDetailDepartureCard departure = new FlightDetailDepartureCard(context);
        FlightDetailArrivalCard arrival = new FlightDetailArrivalCard(context);
        // The cards are built on the application context and updated without being attached to any
        // activity.
        departure.update(f);
        arrival.update(f);
        for (TextView status : List.<TextView>of(departure.findViewById(R.id.departureGateStatus), departure.findViewById(R.id.departureRunwayStatus),
                arrival.findViewById(R.id.arrivalGateStatus), arrival.findViewById(R.id.arrivalRunwayStatus))) {
            assertEquals(context.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE), status.getText().toString());
        }
    }

    @Test
    public void flightIsKeyedByItsLocalDepartureDay() {
        FlightTrackerResponse f = flight("S", Duration.ZERO, Duration.ofHours(2), 0);
        // The key takes its day from the departure time zone: 23:30 in Vienna is 22:30 UTC on the
        // same date, so the last eight digits must still show the Vienna date as yyyyMMdd.
        f.scheduledDepartureGateTime = ZonedDateTime.of(2030, 1, 10, 23, 30, 0, 0, ZoneId.of("Europe/Vienna")).toInstant().toEpochMilli();
        // 22:30 UTC on the 10th is still the 10th in Vienna
        assertEquals("XN-451-VIE-20300110", f.generateEncodedString());
    }

    @Test
    public void searchDatesRangeFromYesterdayToAYearAhead() {
        // Both ends are probed: yesterday is inside and two days ago is outside; exactly one year
        // ahead is inside and one day more is outside.
        assertTrue(FlightTrackerUtils.isWithinValidDateRange(LocalDate.now().minusDays(1)));
        assertFalse(FlightTrackerUtils.isWithinValidDateRange(LocalDate.now().minusDays(2)));
        assertTrue(FlightTrackerUtils.isWithinValidDateRange(LocalDate.now().plusYears(1)));
        assertFalse(FlightTrackerUtils.isWithinValidDateRange(LocalDate.now().plusYears(1).plusDays(1)));
    }

    @Test
    public void liveTrackerLeavesNoThreadNorLocationUpdatesBehind() throws Exception {
        SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
        LocationManager locations = host.getSystemService(LocationManager.class);
        // The count is taken before the tracker is added, so listeners the app registered on its
        // own are not attributed to the tracker.
        int appsOwn = shadowOf(locations).getLocationUpdateListeners().size();
        LiveTracker tracker = new LiveTracker();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tracker).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The tracker may register its listener after the transaction has run, so the test polls
        // instead of checking once.
        AppOnThisMachine.waitFor(() -> shadowOf(locations).getLocationUpdateListeners().size() > appsOwn);
        assertEquals(appsOwn + 1, shadowOf(locations).getLocationUpdateListeners().size());
        // The private field loopingThread is read by reflection; renaming it makes this test fail
        // with NoSuchFieldException.
        Field field = LiveTracker.class.getDeclaredField("loopingThread");
        field.setAccessible(true);
        Thread looping = (Thread) field.get(tracker);

        host.getSupportFragmentManager().beginTransaction().remove(tracker).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The join waits for at most two seconds; isAlive then shows whether removing the fragment
        // ended the thread.
        looping.join(2000);
        assertFalse(looping.isAlive());
        // Returning to the baseline count shows the tracker removed exactly the listener it added.
        assertEquals(appsOwn, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void liveTrackPulseGrowsOneStepASecondHoweverOftenItIsRedrawn() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveTrackPanel panel = new LiveTrackPanel(host);
        host.setContentView(panel);
        List<Float> rings = new ArrayList<>();
        // The canvas subclass records the radius of each circle it is asked to draw, in drawing
        // order.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                rings.add(radius);
            }
        };
        // a touch redraws the panel once more between two pulse frames
        panel.draw(canvas);
        // The second draw comes straight after the first, standing for the extra redraw that a
        // touch causes.
        panel.draw(canvas);
        Thread.sleep(200); // whatever a draw leaves to other threads is done by now
        // idleFor advances the paused main looper's clock by one second and runs every task due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The radii from the first two draws are discarded, so the list holds only the next
        // frame's circles.
        rings.clear();
        panel.draw(canvas);
        // The first circle of the new frame must have a radius of exactly 1, with zero tolerance,
        // after one second and two earlier draws.
        assertEquals(1f, rings.get(0), 0f);
    }
}
