/*
 * Two padded text rows are built in code, then filled from either a live flight status response or
 * a pair of trip places. Both update paths pass each side through bindRow and then recompute the
 * container's visibility from the two rows. The rows and the container start out GONE, so nothing
 * shows until an update call finds an airport code. Each update rewrites both rows, so a later
 * call with fewer codes hides rows that an earlier call showed.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.terminalmaps.AirportTerminalGoogleMapActivity;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.flightTracker.AirportLocation;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

/**
 * The terminal map links of a flight: one row for the departure airport and one for the arrival
 * airport, each opening the map of that airport (and terminal, when known). A side whose airport
 * code is unknown has no row; with neither, the whole layout is hidden.
 */
public class FlightDetailTerminalMapsLayout extends LinearLayout {

    /**
     * Applied to all four sides of each row; createRow converts it to pixels with the display
     * density, so at density 2.0 the 16 dp become 32 px.
     */
    private static final int ROW_PADDING_DP = 16;

    private final TextView departureRow;
    private final TextView arrivalRow;

    public FlightDetailTerminalMapsLayout(Context context) {
        this(context, null);
    }

    public FlightDetailTerminalMapsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        departureRow = createRow(context);
        arrivalRow = createRow(context);
        addView(departureRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(arrivalRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Stays hidden until an update binds at least one row and updateVisibility turns it on.
        setVisibility(GONE);
    }

    private static TextView createRow(Context context) {
        TextView row = new TextView(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_PADDING_DP,
                context.getResources().getDisplayMetrics()));
        row.setPadding(padding, padding, padding, padding);
        row.setVisibility(GONE);
        return row;
    }

    /**
     * From live flight status: airports with their terminals.
     */
    public void update(FlightTrackerResponse flight) {
        bindRow(departureRow, flight.getDepartureAirportCode(), flight.getDepartureAirportName(), flight.getDepartureTerminal());
        bindRow(arrivalRow, flight.getArrivalAirportCode(), flight.getArrivalAirportName(), flight.getArrivalTerminal());
        updateVisibility();
    }

    /**
     * From the trip segment's places, when there is no live status: airports only.
     */
    public void update(Place departurePlace, Place arrivalPlace) {
        // A null place gives a null code, which bindRow treats as a missing side. The terminal is
        // passed as null because only the airport is taken from places.
        AirportLocation departure = departurePlace != null ? new AirportLocation(departurePlace) : null;
        AirportLocation arrival = arrivalPlace != null ? new AirportLocation(arrivalPlace) : null;
        bindRow(departureRow, departure != null ? departure.getAirportCode() : null,
                departure != null ? departure.getAirportName() : null, null);
        bindRow(arrivalRow, arrival != null ? arrival.getAirportCode() : null,
                arrival != null ? arrival.getAirportName() : null, null);
        updateVisibility();
    }

    private void bindRow(TextView row, String airportCode, String airportName, String terminal) {
        // An empty or null code hides the row and drops its old listener, so a row that was bound
        // before cannot open a stale airport.
        if (TextUtils.isEmpty(airportCode)) {
            row.setVisibility(GONE);
            row.setOnClickListener(null);
            return;
        }
        // The name falls back to the code, and an empty terminal becomes null so that the title
        // and the map launch both treat it as absent. With terminal "B" the title is the formatted
        // string built from the code and "B"; with no terminal it is just the name.
        final String name = TextUtils.isEmpty(airportName) ? airportCode : airportName;
        final String terminalName = TextUtils.isEmpty(terminal) ? null : terminal;
        row.setText(terminalName == null ? name
                : getContext().getString(R.string.AIRPORT_TERMINAL_MAP_TITLE, airportCode, terminalName));
        // The lambda captures this bind's code, name and terminal; the next bind replaces it.
        row.setOnClickListener(v -> AirportTerminalGoogleMapActivity.Companion.startActivity(v.getContext(), airportCode, name, terminalName));
        row.setVisibility(VISIBLE);
    }

    private void updateVisibility() {
        // Reads the rows' visibility, so it has to run after both rows are bound.
        setVisibility(departureRow.getVisibility() == VISIBLE || arrivalRow.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
