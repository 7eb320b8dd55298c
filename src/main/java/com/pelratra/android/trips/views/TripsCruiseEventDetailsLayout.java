/*
 * Fills a fixed cruise details layout for one event. The constructor inflates the layout and looks
 * up every child once. setEventDetails then writes the cruise line and a from-to port header, and
 * fills copyable rows for the two ports, departure and arrival times with time-zone labels, the
 * ship name and the notes. It then refreshes the divider visibility.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;

public class TripsCruiseEventDetailsLayout extends BaseEventDetailsView<CruiseEventDetails> {

    private final ViewGroup container;
    private final TextView cruiseLine;
    private final TextView ports;
    private final TripCopyableRow departureStation;
    private final TripCopyableRow departureTime;
    private final TripCopyableRow arrivalStation;
    private final TripCopyableRow arrivalTime;
    private final TripCopyableRow shipName;
    private final TripCopyableRow notes;

    public TripsCruiseEventDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.trips_cruise_event_detail_layout_content, this);
        // The container id comes from the material library's R class rather than the app's.
        container = ((ViewGroup) findViewById(com.google.android.material.R.id.container));
        cruiseLine = (TextView) findViewById(R.id.cruiseLine);
        ports = (TextView) findViewById(R.id.ports);
        departureStation = (TripCopyableRow) findViewById(R.id.departureStation);
        departureTime = (TripCopyableRow) findViewById(R.id.departureTime);
        arrivalStation = (TripCopyableRow) findViewById(R.id.arrivalStation);
        arrivalTime = (TripCopyableRow) findViewById(R.id.arrivalTime);
        shipName = (TripCopyableRow) findViewById(R.id.shipName);
        notes = (TripCopyableRow) findViewById(R.id.notes);
    }

    @Override
    public void setEventDetails(CruiseEventDetails eventDetails) {
        cruiseLine.setText(eventDetails.getCruiseLine());

        // The header formats both port names into one from-to string.
        ports.setText(getContext().getString(R.string.TRIPS_TRANSIT_FROM_TO_WITH_NAME, eventDetails.getDeparturePort(), eventDetails.getArrivalPort()));

        departureStation.initRow(R.string.TRIPS_EVENT_DEPARTING_PORT_LABEL, eventDetails.getDeparturePort());
        arrivalStation.initRow(R.string.TRIPS_EVENT_ARRIVING_PORT_LABEL, eventDetails.getArrivalPort());

        long departureTimestamp = eventDetails.getDepartureTimestamp();
        // This is the arrival timestamp as the model supplies it, and it is used both for the
        // arrival zone name and for formatting.
        long arrivalTimestamp = eventDetails.getArrivalTimestampOrDeparture();

        String departureTimeZoneId = eventDetails.getDepartureTimeZoneId();
        // A null zone id falls back to the label without a time zone. Otherwise the short zone
        // name is computed at the departure instant, so a name that varies during the year matches
        // the sailing date.
        String departureTimeZone = (departureTimeZoneId == null) ? getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_WITHOUT_TIMEZONE_LABEL)
                : getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_TIMEZONE_LABEL,
                TripTimeFormatter.getShortTimeZoneName(departureTimeZoneId, departureTimestamp));

        // Each getFormattedTime call passes the opposite endpoint as the second argument; the
        // arrival call below swaps the order.
        String formattedDepartureTime = TripCalendarUtils.getFormattedTime(departureTimestamp, arrivalTimestamp, getContext());
        departureTime.initRow(departureTimeZone, formattedDepartureTime);

        String arrivalTimeZoneId = eventDetails.getArrivalTimeZoneId();
        // The same fallback applies here, with the arrival zone name taken at the arrival instant.
        String arrivalTimezone = (arrivalTimeZoneId == null) ? getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_WITHOUT_TIMEZONE_LABEL)
                : getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_TIMEZONE_LABEL,
                TripTimeFormatter.getShortTimeZoneName(arrivalTimeZoneId, arrivalTimestamp));

        String formattedArrivalTime = TripCalendarUtils.getFormattedTime(arrivalTimestamp, departureTimestamp, getContext());
        arrivalTime.initRow(arrivalTimezone, formattedArrivalTime);

        // The ship name and notes rows use string resource labels, unlike the time rows, whose
        // labels are built above.
        shipName.initRow(R.string.TRIPS_CRUISE_EVENT_EDIT_SHIP_NAME, eventDetails.getShipName());

        notes.initRow(R.string.TRIPS_NOTES_LABEL, eventDetails.getNotes());

        // Dividers are updated after every row has been filled, so they match the final content.
        TripViewUtils.updateDividerVisibilities(container);
    }
}
