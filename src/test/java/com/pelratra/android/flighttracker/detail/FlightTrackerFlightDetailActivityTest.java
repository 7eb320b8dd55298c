package com.pelratra.android.flighttracker.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.terminalmaps.AirportTerminalGoogleMapActivity;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivityTest;
import com.pelratra.android.pricealerts.PriceAlertListActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #37: the flight the tracker search found opens its status screen, which shows the flight, its airports,
 * terminals and gates as the server reports them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightTrackerFlightDetailActivityTest {

    @Test
    public void foundFlightShowsItsStatus() throws InterruptedException {
        Intent status = FlightTrackerSearchActivityTest.nextStarted(FlightTrackerSearchActivityTest.searchByRoute(true));
        assertEquals(FlightTrackerFlightDetailActivity.class.getName(), status.getComponent().getClassName());

        FlightTrackerFlightDetailActivity detail = Robolectric.buildActivity(FlightTrackerFlightDetailActivity.class, status).setup().get();
        List<String> texts = PriceAlertListActivityTest.waitFor(detail.getWindow().getDecorView(), t -> t.contains("451"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Northwind Airways 451")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Vienna International Airport")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("London Heathrow Airport")));
        // the status card's terminal and gate each read under their label
        assertEquals(List.of(detail.getString(R.string.TRIPS_BOARDING_PASS_TERMINAL_LABEL), "1"), AppOnThisMachine.texts(detail.findViewById(R.id.departureTerminalLayout)));
        List<String> gate = AppOnThisMachine.texts(detail.findViewById(R.id.departureGateLayout));   // the gate follows the flight's date
        assertTrue(gate.toString(), gate.size() == 2 && gate.get(0).equals(detail.getString(R.string.TRIPS_BOARDING_PASS_GATE_LABEL)) && gate.get(1).matches("[A-D]\\d+"));
        // the arrival's terminal, gate and baggage claim follow right under its city
        assertEquals(detail.findViewById(R.id.arrivalCity).getBottom(), ((View) detail.findViewById(R.id.arrivalTerminalLayout).getParent()).getTop());
        // the departure time reads right under the update time, beside the flight's progress line on its start side
        int[] updated = new int[2], time = new int[2], line = new int[2];
        detail.findViewById(R.id.lastUpdateTime).getLocationOnScreen(updated);
        detail.findViewById(R.id.departureTime).getLocationOnScreen(time);
        detail.findViewById(R.id.flightProgress).getLocationOnScreen(line);
        assertTrue(updated[1] + " " + time[1] + " " + line[0] + "," + line[1], time[1] == updated[1] + detail.findViewById(R.id.lastUpdateTime).getHeight()
                && line[1] == time[1] && line[0] < time[0]);

        // the route's map shows: a picture that the maps server drew to the map's size
        ImageView route = detail.findViewById(R.id.staticMapContainer);
        AppOnThisMachine.waitFor(() -> route.getDrawable() != null);
        assertTrue(route.getWidth() + "x" + route.getHeight(), route.isShown() && route.getHeight() > 0 && route.getDrawable() != null);

        // the departure airport's terminal row, scrolled up to, opens that airport's terminal map
        View terminal = ((ViewGroup) detail.findViewById(R.id.flightTerminalMaps)).getChildAt(0);
        AppOnThisMachine.tapOnScreen(terminal);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AirportTerminalGoogleMapActivity.class.getName(), map.getComponent().getClassName());
    }
}
