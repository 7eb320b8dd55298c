/*
 * Fills the detail card of a transit segment: carrier line, a from-to text, departure and arrival
 * station and time rows, the carrier number and notes. The constructor inflates the content and
 * keeps each row in a final field. setCarrierTypeLabels retitles rows for bus or ferry events,
 * setEventDetails fills the rows from a TransitTravelSegment, and setNotes fills the notes row.
 * setEventDetails and setNotes both end by refreshing the divider visibilities of the container,
 * so dividers follow the rows that were filled.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripCalendarUtils;

public class TripsTransitDetailsLayout extends BaseEventDetailsView<TransitTravelSegment> {

    private final TextView carrierLine;
    private final TextView stations;
    private final TripCopyableRow departureStation;
    private final TripCopyableRow departureTime;
    private final TripCopyableRow arrivalStation;
    private final TripCopyableRow arrivalTime;
    private final TripCopyableRow carrierNumber;
    private final TripCopyableRow notes;
    private final ViewGroup container;

    public TripsTransitDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.inflate(context, R.layout.trips_transit_event_detail_layout_content, this);

        // This id is taken from the Material library's R class, not the app's.
        container = ((ViewGroup) findViewById(com.google.android.material.R.id.container));
        carrierLine = (TextView) findViewById(R.id.carrierLine);
        stations = (TextView) findViewById(R.id.stations);
        departureStation = (TripCopyableRow) findViewById(R.id.departureStation);
        departureTime = (TripCopyableRow) findViewById(R.id.departureTime);
        arrivalStation = (TripCopyableRow) findViewById(R.id.arrivalStation);
        arrivalTime = (TripCopyableRow) findViewById(R.id.arrivalTime);
        carrierNumber = (TripCopyableRow) findViewById(R.id.carrierNumber);
        notes = (TripCopyableRow) findViewById(R.id.notes);
    }

    /**
     * A bus changes only the number row's title. A ferry also renames both station rows to ports.
     * Any other type leaves all titles unchanged.
     */
    public void setCarrierTypeLabels(EventType eventType) {
        if (eventType.isBus()) {
            carrierNumber.updateTitle(R.string.TRIPS_BUS_EVENT_EDIT_BUS_NUMBER);
        } else if (eventType.isFerry()) {
            carrierNumber.updateTitle(R.string.TRIPS_FERRY_EVENT_EDIT_FERRY_NUMBER);
            departureStation.updateTitle(R.string.TRIPS_EVENT_DEPARTING_PORT_LABEL);
            arrivalStation.updateTitle(R.string.TRIPS_EVENT_ARRIVING_PORT_LABEL);
        }
    }

    @Override
    public void setNotes(String notesLabel) {
        notes.initRow(R.string.TRIPS_NOTES_LABEL, notesLabel);
        TripViewUtils.updateDividerVisibilities(container);
    }

    @Override
    public void setEventDetails(TransitTravelSegment details) {
        carrierLine.setText(details.getMarketingCarrierName());
        Place departurePlace = details.getDeparturePlace();
        Place arrivalPlace = details.getArrivalPlace();

        stations.setText(getContext().getString(R.string.TRIPS_TRANSIT_FROM_TO_WITH_NAME, departurePlace.getName(), arrivalPlace.getName()));
        // The raw address is shown, and the name is used only when the address is null. An empty
        // address string is still used as it is.
        departureStation.initRow(R.string.TRIPS_TRAIN_EVENT_DEPARTING_STATION_LABEL,
            departurePlace.getRawAddress() != null ? departurePlace.getRawAddress() : departurePlace.getName());
        arrivalStation.initRow(R.string.TRIPS_TRAIN_EVENT_ARRIVING_STATION_LABEL,
            arrivalPlace.getRawAddress() != null ? arrivalPlace.getRawAddress() : arrivalPlace.getName());

        // A null zone id picks the label without a zone. Otherwise the short zone name is worked
        // out for the departure timestamp.
        String departureTimeZoneId = details.getDeparturePlace().getTimeZoneIdForDisplay();
        long departureTimestamp = details.getDepartureTimestamp();
        String departureTimeZoneLabel;
        if (departureTimeZoneId == null) {
            departureTimeZoneLabel = getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_WITHOUT_TIMEZONE_LABEL);
        } else {
            departureTimeZoneLabel = getContext().getString(R.string.TRIPS_TRANSIT_EVENT_DEPARTS_TIMEZONE_LABEL,
                TripTimeFormatter.getShortTimeZoneName(departureTimeZoneId, departureTimestamp));
        }
        // The departure time is formatted against the arrival timestamp, which is passed even when
        // it is 0.
        departureTime.initRow(departureTimeZoneLabel, TripCalendarUtils.getFormattedTime(departureTimestamp, details.getArrivalTimestamp(), getContext()));

        // An arrival timestamp of 0 means there is no arrival time, so the arrival row is not
        // filled at all.
        if (details.getArrivalTimestamp() != 0) {
            String arrivalTimeZoneId = details.getArrivalPlace().getTimeZoneIdForDisplay();
            long arrivalTimestamp = details.getArrivalTimestamp();
            String arrivalTimeZoneLabel;
            if (arrivalTimeZoneId == null) {
                arrivalTimeZoneLabel = getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_WITHOUT_TIMEZONE_LABEL);
            } else {
                arrivalTimeZoneLabel = getContext().getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVES_TIMEZONE_LABEL,
                    TripTimeFormatter.getShortTimeZoneName(arrivalTimeZoneId, arrivalTimestamp));
            }
            // The arrival time is formatted against the departure timestamp, the mirror of the
            // departure row.
            arrivalTime.initRow(arrivalTimeZoneLabel, TripCalendarUtils.getFormattedTime(arrivalTimestamp, departureTimestamp, getContext()));
        }

        carrierNumber.initRow(R.string.TRIPS_TRAIN_EVENT_EDIT_TRAIN_NUMBER, details.getMarketingCarrierNumber());
        // Runs after every row is filled, so the dividers match the final row contents.
        TripViewUtils.updateDividerVisibilities(container);
    }
}
