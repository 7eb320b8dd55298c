/*
 * Drives the flight editor screen. It inflates a layout that holds a flight details panel, a
 * booking detail panel and a travelers container, and it keeps a mutable TransitDetails together
 * with the one TransitTravelSegment being edited. Date and time callbacks from the details panel
 * rewrite that segment's departure and arrival as epoch milliseconds at UTC. Before a save request
 * is built, buildEventFromUI copies the panels' fields back into the mutable objects. setEvent or
 * createEvent must run before any timestamp or save method, because they set the segment those
 * methods read.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.TripEventRepository;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.ParamsMap;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Registers itself with the details panel as both its time change listener and its timestamp host,
 * so the panel's date and time edits are written to mutableFlightSegment.
 */
public class TripsFlightEventEditView extends VerticalLinearLayout implements BaseEventEditLayout.TimeChangeListener,
                                                                           EventEditor, TripsFlightEventEditDetails.TimestampHost {

    private TripsFlightEventEditDetails flightEventDetails;
    private TripsBookingDetailEditView bookingDetails;
    private TripsTravelersEditContainer travelers;

    /**
     * Passed to the panels' fillMutable calls and read afterwards by the request builders, so it
     * must be set before any save request is made.
     */
    private TransitDetails mutableFlightDetails;
    /**
     * For an existing event this is the segment at legNumber and segmentNumber, and for a new one
     * it is the first segment of the first leg; every timestamp setter writes to it.
     */
    private TransitTravelSegment mutableFlightSegment;

    /**
     * Set by createEvent or by restored state. When it is non-null, getEventParams sends
     * encodedTripId instead of tripEventId.
     */
    private String tripId;
    /**
     * Read from the segment in setEvent and handed to travelers by position in
     * buildTripsTravelers; it is not kept in the saved state.
     */
    private List<String> seatNumbers;
    private int legNumber;
    private int segmentNumber;

    public TripsFlightEventEditView(Context context) {
        super(context);
        inflateView(context);
    }

    /**
     * Carries the mutable details, the segment, the trip id and both indices across a view state
     * save and restore.
     */
    private static class FlightEventSavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<FlightEventSavedState> CREATOR = new Parcelable.Creator<FlightEventSavedState>() {

            @Override
            public FlightEventSavedState createFromParcel(Parcel source) {
                return new FlightEventSavedState(source);
            }

            @Override
            public FlightEventSavedState[] newArray(int size) {
                return new FlightEventSavedState[size];
            }

        };

        private final TransitDetails transitDetails;
        private final TransitTravelSegment travelSegment;
        private final String tripId;
        private final int legNumber;
        private final int segmentNumber;

        private FlightEventSavedState(Parcelable superState, TransitDetails transitDetails,
                                      TransitTravelSegment travelSegment, String tripId, int legNumber, int segmentNumber) {
            super(superState);
            this.transitDetails = transitDetails;
            this.travelSegment = travelSegment;
            this.tripId = tripId;
            this.legNumber = legNumber;
            this.segmentNumber = segmentNumber;
        }

        private FlightEventSavedState(Parcel in) {
            super(in);
            // Fields are read in exactly the order writeToParcel writes them, because a Parcel has
            // no keys; each nested parcelable uses its own class's loader.
            transitDetails = in.readParcelable(TransitDetails.class.getClassLoader());
            travelSegment = in.readParcelable(TransitTravelSegment.class.getClassLoader());
            tripId = in.readString();
            legNumber = in.readInt();
            segmentNumber = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Write order must stay in step with the Parcel constructor above.
            dest.writeParcelable(transitDetails, flags);
            dest.writeParcelable(travelSegment, flags);
            dest.writeString(tripId);
            dest.writeInt(legNumber);
            dest.writeInt(segmentNumber);
        }

    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        // These indices choose which leg of the transit details is edited and which segment within
        // that leg.
        legNumber = tripEventDetails.getLegNumber();
        segmentNumber = tripEventDetails.getSegmentNumber();
        TransitLeg transitLeg = ((TransitDetails) tripEventDetails.getEventDetails()).getLegs().get(legNumber);
        mutableFlightSegment = (TransitTravelSegment) transitLeg.getSegments().get(segmentNumber);
        mutableFlightDetails = (TransitDetails) tripEventDetails.getEventDetails();

        flightEventDetails.setEvent(mutableFlightDetails, mutableFlightSegment);
        bookingDetails.setBookingDetails(mutableFlightDetails.getBookingDetail(), isWhisky(tripEventDetails));

        // Must run before buildTripsTravelers, which gives each traveler the seat at its own
        // position.
        seatNumbers = TripEventUtils.getSeatNumbers(mutableFlightSegment);
        travelers.setTravelers(buildTripsTravelers(), isWhisky(tripEventDetails));
    }

    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        tripId = tripEventDetails.getTripId();
        // A new event starts from an empty TransitDetails built from the trip event, and it edits
        // the first segment of the first leg.
        mutableFlightDetails = TransitDetails.EMPTY(tripEventDetails);
        mutableFlightSegment = mutableFlightDetails.getLegs().get(0).getFirstSegment();
        flightEventDetails.createEvent(tripEventDetails);
        bookingDetails.setBookingDetails(mutableFlightDetails.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        // Keeps the time of day parsed from the current departure, swaps in the new date and
        // stores the result as UTC millis. For example, a 14:30 departure moved to another day
        // stays at 14:30.
        ZonedDateTime departure = ZonedDateTime.of(startDate,
                TripDateUtils.parseLocalTime(mutableFlightSegment.getDepartureTimestamp()), ZoneOffset.UTC);
        mutableFlightSegment.setDepartureTimestamp(departure.toInstant().toEpochMilli());
        flightEventDetails.setStartDate(startDate);
    }

    @Override
    public void setStartTime(int hours, int minutes) {
        // Replaces only the hour and minute, so the date and seconds of the parsed departure are
        // kept. For example, hours 9 and minutes 5 turn a 14:30 departure into 09:05 on the same
        // day, stored as UTC millis.
        LocalDateTime departure = TripDateUtils.parseLocalDateTime(mutableFlightSegment.getDepartureTimestamp())
                .withHour(hours).withMinute(minutes);
        mutableFlightSegment.setDepartureTimestamp(departure.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        // Same approach as setStartDate, applied to the arrival timestamp.
        ZonedDateTime arrival = ZonedDateTime.of(endDate,
                TripDateUtils.parseLocalTime(mutableFlightSegment.getArrivalTimestamp()), ZoneOffset.UTC);
        mutableFlightSegment.setArrivalTimestamp(arrival.toInstant().toEpochMilli());
        flightEventDetails.setEndDate(endDate);
    }

    @Override
    public void setEndTimeZone(String formattedTimeZoneOffset) {

    }

    @Override
    public void setStartTimeZone(String formattedTimeZoneOffset) {

    }

    @Override
    public void setEndTime(int hours, int minutes) {
        // Same approach as setStartTime, applied to the arrival timestamp.
        LocalDateTime arrival = TripDateUtils.parseLocalDateTime(mutableFlightSegment.getArrivalTimestamp())
                .withHour(hours).withMinute(minutes);
        mutableFlightSegment.setArrivalTimestamp(arrival.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public long getDepartureTimestamp() {
        return mutableFlightSegment.getDepartureTimestamp();
    }

    @Override
    public void setDepartureTimestamp(long timestamp) {
        mutableFlightSegment.setDepartureTimestamp(timestamp);
    }

    @Override
    public void setArrivalTimestamp(long timestamp) {
        mutableFlightSegment.setArrivalTimestamp(timestamp);
    }

    @Override
    public void setBookingDate(LocalDate bookingDate) {
        bookingDetails.setBookingDate(bookingDate);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new FlightEventSavedState(superState, mutableFlightDetails, mutableFlightSegment, tripId, legNumber, segmentNumber);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above; only the wrapped super
        // state is handed to the superclass.
        FlightEventSavedState savedState = (FlightEventSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mutableFlightDetails = savedState.transitDetails;
        mutableFlightSegment = savedState.travelSegment;
        tripId = savedState.tripId;
        legNumber = savedState.legNumber;
        segmentNumber = savedState.segmentNumber;

        // A null details object counts as not whisky when the panel's field disabling is
        // reapplied.
        flightEventDetails.disableFieldsIfWhisky(mutableFlightDetails != null && mutableFlightDetails.isWhisky());
    }

    private void inflateView(Context context) {
        LinearLayout.inflate(context, R.layout.trips_flight_event_edit, this);
        setId(R.id.trips_event_edit_view);

        // The context must be an EventEditActivity, because getActivity casts it and otherwise
        // throws ClassCastException.
        getActivity().setEventTitle(getContext().getString(R.string.TRIPS_MENU_OPTION_EDIT_FLIGHT));

        flightEventDetails = (TripsFlightEventEditDetails) findViewById(R.id.trips_event_edit_details);
        // This wiring routes the panel's timestamp reads and time changes back to this view.
        flightEventDetails.setTimeHost(this);
        flightEventDetails.setTimeChangeListener(this);
        bookingDetails = (TripsBookingDetailEditView) findViewById(R.id.trips_event_edit_booking_detail);
        travelers = (TripsTravelersEditContainer) findViewById(R.id.trips_event_edit_travelers);
        travelers.setEventTypeInitViews(EventType.FLIGHT);
    }

    private List<TripsTraveler> buildTripsTravelers() {
        // Each traveler gets its seat from seatNumbers by index and is then wrapped as a
        // TripsTraveler with that index and 0.
        List<TripsTraveler> tripsTravelers = new ArrayList<>();
        List<Traveler> travelers = mutableFlightDetails.getTravelers();
        for (int i = 0; i < travelers.size(); ++i) {
            Traveler traveler = travelers.get(i);
            traveler.setSeatNumber(TripEventUtils.getCorrespondingSeatNumber(seatNumbers, i));
            TripsTraveler tripsTraveler = new TripsTraveler(traveler, i, 0);
            tripsTravelers.add(tripsTraveler);
        }
        return tripsTravelers;
    }

    private EventEditActivity getActivity() {
        return (EventEditActivity) getContext();
    }

    @Override
    public void validate() throws TripsException {
        flightEventDetails.validate();
    }

    public void setAirline(SmartyResultAirline airline) {
        flightEventDetails.setAirline(airline);
    }

    public void setDepartureAirport(SmartyResultAirport airport) {
        flightEventDetails.setDepartureAirport(airport);
    }

    public void setArrivalAirport(SmartyResultAirport airport) {
        flightEventDetails.setArrivalAirport(airport);
    }

    private Map<String, String> getBookingDetailParams() {
        // Reads the booking detail as it was at the last buildEventFromUI. A booking timestamp of
        // 0 or less is left out of the map.
        ParamsMap params = new ParamsMap();
        BookingDetail bookingDetail = mutableFlightDetails.getBookingDetail();
        params.put("tripEventId", mutableFlightDetails.getTripEventId());
        params.put("merchantName", bookingDetail.getMerchantName());
        params.put("merchantSite", bookingDetail.getMerchantSite());
        if (bookingDetail.getBookingTimestamp() > 0) {
            params.put("bookingDate", bookingDetail.getBookingTimestamp());
        }
        params.put("referenceNumber", bookingDetail.getReferenceNumber());
        params.put("totalCost", bookingDetail.getTotalCost());
        params.put("phoneNumber", bookingDetail.getPhoneNumber());
        return params;
    }

    public Map<String, String> getEventParams() {
        // Gets the repository from Koin at call time. It builds the base segment map from the
        // details and both indices, then adds the seat numbers held by the travelers container.
        TripEventRepository tripEventRepository = (TripEventRepository) KoinJavaComponent.get(TripEventRepository.class);
        ParamsMap params = tripEventRepository.createEditEventRequestMap(mutableFlightDetails, legNumber, segmentNumber);
        params.put("seatNumbers", travelers.getSeatNumbers());

        // A new event is sent against its trip through encodedTripId, and an existing one against
        // its tripEventId.
        if (tripId != null) {
            params.put("encodedTripId", tripId);
        } else {
            params.put("tripEventId", mutableFlightDetails.getTripEventId());
        }

        return params;
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // UI values must be copied into the mutable objects before the params are read; otherwise
        // the request carries the values loaded by setEvent or createEvent.
        buildEventFromUI();
        return new EventEditRequest("flightSegment", getEventParams());
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        // Does not call buildEventFromUI itself, so it shows booking panel edits only after
        // getEventSaveRequest has run.
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return TravelersRequest.create(travelers.getUpdatedTravelers());
    }

    private void buildEventFromUI() {
        // A booking detail is created first when it is missing, so that bookingDetails.fillMutable
        // has an object to fill.
        if (mutableFlightDetails.getBookingDetail() == null) {
            mutableFlightDetails.setBookingDetail(new BookingDetail());
        }
        flightEventDetails.fillMutable(mutableFlightDetails, mutableFlightSegment);
        bookingDetails.fillMutable(mutableFlightDetails.getBookingDetail());
    }

    private boolean isWhisky(TripEventDetails tripEventDetails) {
        // Returns false when the event or its event details are null.
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }
}
