/*
 * Renders the details of a flight event from three inputs. setTripEventDetails supplies the trip
 * context and the booking receipt, setEventDetails supplies the segment, and setFlightStatus
 * supplies live tracker data. The last two both rebuild the status card and terminal maps from
 * whatever is stored at that moment. initSegmentView reads tripEventDetails, so
 * setTripEventDetails has to come before either rebuild. The departure and arrival cards and the
 * aircraft row are updated only in setFlightStatus.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.flighttracker.detail.FlightDetailArrivalCard;
import com.pelratra.android.flighttracker.detail.FlightDetailDepartureCard;
import com.pelratra.android.flighttracker.detail.FlightDetailTerminalMapsLayout;
import com.pelratra.android.trips.details.builders.FlightEventBuilder;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.events.BaseEventDetailsView;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

public class TripsFlightDetailsLayout extends BaseEventDetailsView<TransitTravelSegment> {

    private FlightDetailTerminalMapsLayout terminalMapsLayout;
    private TripsBookingReceiptView bookingProcessingLayout;

    /**
     * Created on the first initSegmentView call and reused after that. It stays null until then,
     * which is why onDestroy checks it; setSegNumAndLegNum does not check it.
     */
    private TripFlightStatusCardView flightStatusCard;
    private TripEventDetails tripEventDetails;
    private TransitTravelSegment segment;
    /**
     * Null until setFlightStatus stores tracker data. While it is null, the terminal maps use the
     * segment's places.
     */
    private FlightTrackerResponse flightStatus;

    public TripsFlightDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.inflate(context, R.layout.trips_flight_event_detail_layout_content, this);

        bookingProcessingLayout = findViewById(R.id.bookingProcessingLayout);
        terminalMapsLayout = findViewById(R.id.flightTerminalMaps);
    }

    private void initSegmentView() {
        // The cast needs tripEventDetails to hold TransitDetails, or it throws ClassCastException.
        // The stored flight status, possibly null, is passed along.
        final FlightStatusItem flightStatusItem = new FlightEventBuilder().build(null, null, flightStatus,
                tripEventDetails.getTripId(), tripEventDetails.getLegNumber(), tripEventDetails.getSegmentNumber(), true,
                (TransitDetails) tripEventDetails.getEventDetails(), tripEventDetails.getPermissions(), getContext());

        // The card is added to flightEventContainer only once, at full width and wrapped height.
        // Later rebuilds replace its content rather than adding more cards.
        if (flightStatusCard == null) {
            flightStatusCard = new TripFlightStatusCardView(getContext());
            final ViewGroup eventContainerLayout = (ViewGroup) findViewById(R.id.flightEventContainer);
            eventContainerLayout.addView(flightStatusCard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        flightStatusCard.setEventDetails(flightStatusItem);
    }

    private void initTerminalView() {
        if (flightStatus != null) {
            terminalMapsLayout.update(flightStatus);
        } else {
            // This fallback needs setEventDetails to have stored the segment first.
            terminalMapsLayout.update(segment.getDeparturePlace(), segment.getArrivalPlace());
        }
    }

    private void showAircraftTypeIfPossible() {
        if (flightStatus != null && !TextUtils.isEmpty(flightStatus.getAircraftTypeName())) {
            final View aircraftTypeNameLayout = findViewById(R.id.aircraftTypeNameLayout);
            final TextView aircraftTypeNameText = findViewById(R.id.aircraftTypeName);
            aircraftTypeNameLayout.setVisibility(View.VISIBLE);
            aircraftTypeNameText.setText(flightStatus.getAircraftTypeName());
        } else {
            findViewById(R.id.aircraftTypeNameLayout).setVisibility(View.GONE);
        }
    }

    public BaseDrawerActivity getActivity() {
        // Works only when the view was inflated with a BaseDrawerActivity context; any other
        // context throws ClassCastException.
        return (BaseDrawerActivity) getContext();
    }

    @Override
    public void onDestroy() {
        if (flightStatusCard != null) {
            flightStatusCard.stopTimerIfRunning();
        }
    }

    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        this.flightStatus = flightStatus;

        initSegmentView();
        initTerminalView();

        final FlightDetailDepartureCard departureCard = (FlightDetailDepartureCard) findViewById(R.id.departureDetails);
        final FlightDetailArrivalCard arrivalCard = (FlightDetailArrivalCard) findViewById(R.id.arrivalDetails);
        // A canceled flight hides both cards, just as a missing status does. The null check must
        // come first because getStatusType is called on the status.
        if (flightStatus == null || flightStatus.getStatusType().isCanceled()) {
            departureCard.setVisibility(GONE);
            arrivalCard.setVisibility(GONE);
        } else {
            departureCard.update(flightStatus);
            arrivalCard.update(flightStatus);
            departureCard.setVisibility(VISIBLE);
            arrivalCard.setVisibility(VISIBLE);
        }

        // A status without an aircraft name hides the aircraft row.
        showAircraftTypeIfPossible();
    }

    @Override
    public void setNotes(String value) {
        final View notesContainer = findViewById(R.id.trips_tranport_notes_container);
        if (TextUtils.isEmpty(value)) {
            notesContainer.setVisibility(View.GONE);
        } else {
            final TripCopyableRow transportNotes = (TripCopyableRow) findViewById(R.id.trips_transport_notes);
            transportNotes.initRow(R.string.TRIPS_NOTES_LABEL, value);
            transportNotes.hideDivider();
            notesContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setSegNumAndLegNum(int segNum, int legNum) {
        flightStatusCard.setSegNumAndLegNum(segNum, legNum);
    }

    @Override
    public void setTripEventDetails(TripEventDetails tripEventDetails, View.OnClickListener onCheckForBookingsClickListener) {
        this.tripEventDetails = tripEventDetails;
        // Only stores the event details. The status card picks them up at the next setEventDetails
        // or setFlightStatus call.
        bookingProcessingLayout.setEventDetails(tripEventDetails.getEventDetails(), true, onCheckForBookingsClickListener);
    }

    @Override
    public void setEventDetails(TransitTravelSegment eventDetails) {
        this.segment = eventDetails;

        // Rebuilds with the current flightStatus, which is still null if no tracker data has
        // arrived yet.
        initSegmentView();
        initTerminalView();
    }

}
