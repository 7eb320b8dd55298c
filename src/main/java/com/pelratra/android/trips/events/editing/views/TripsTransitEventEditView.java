/*
 * Edits one segment of a bus, train or ferry event, either starting from empty details built out
 * of the event (createEvent) or binding to an existing leg and segment picked by the event's leg
 * and segment numbers (setEvent). The date, time and zone setters rewrite the shared mutable
 * segment in place, storing departure and arrival as epoch millis of UTC wall-clock values. On
 * save, getEventSaveRequest first copies the UI fields into the mutable details and segment, then
 * flattens them into a parameter map whose request name and place keys depend on the transit type.
 * Booking and traveler requests are built separately from the same state. Saved instance state
 * carries the mutable details, segment, trip id and both numbers across view recreation.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.util.ParamsMap;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TripsTransitEventEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    /**
     * Index into the event's legs, sent as "legnum" in both the event and booking params; set by
     * setEvent or restored state and left at 0 for a created event.
     */
    private int legNumber;
    /**
     * Segment number as the leg reports it through getApiSegmentNumber, not the list index used to
     * pick the segment; sent as "segnum".
     */
    private int apiSegmentNumber;
    /**
     * Set only by createEvent or restored state; when non-null getEventParams sends
     * "encodedTripId" instead of "tripEventId".
     */
    private String tripId;
    private TripsTravelersEditContainer travelers;

    private TripsTransitEventEditDetails transportEventDetailsEdit;
    private TripsBookingDetailEditView bookingDetailEditView;
    /**
     * Shared state written by buildEventFromUI and every date, time and zone setter;
     * getEventParams and getBookingDetailParams read from these two fields.
     */
    private TransitDetails mutableTransitDetails;
    private TransitTravelSegment mutableTravelSegment;

    /**
     * Seats read from the segment in setEvent and matched to travelers by list index in
     * buildTripsTravelers.
     */
    private List<String> seatNumbers;

    public TripsTransitEventEditView(Context context) {
        super(context);
        init(context);
    }

    /**
     * A BookingDetail is created first so the booking view's fillMutable receives a non-null
     * object; getBookingDetailParams later dereferences the same object.
     */
    private void buildEventFromUI() {
        if (mutableTransitDetails.getBookingDetail() == null) {
            mutableTransitDetails.setBookingDetail(new BookingDetail());
        }
        transportEventDetailsEdit.fillMutable(mutableTransitDetails, mutableTravelSegment);
        bookingDetailEditView.fillMutable(mutableTransitDetails.getBookingDetail());
    }

    /**
     * For traveler i the helper picks the seat for index i, writes it onto the Traveler object
     * itself, then wraps it with its index and 0; seatNumbers must already be set, so setEvent
     * assigns it before calling this.
     */
    private List<TripsTraveler> buildTripsTravelers() {
        List<TripsTraveler> tripsTravelers = new ArrayList<>();
        List<Traveler> travelers = mutableTransitDetails.getTravelers();
        for (int i = 0; i < travelers.size(); i++) {
            Traveler traveler = travelers.get(i);
            String seatNumber = TripEventUtils.getCorrespondingSeatNumber(seatNumbers, i);
            traveler.setSeatNumber(seatNumber);
            tripsTravelers.add(new TripsTraveler(travelers.get(i), i, 0));
        }
        return tripsTravelers;
    }

    /**
     * Assumes the view lives in an EventEditActivity; any other context makes this cast throw
     * ClassCastException.
     */
    private EventEditActivity getActivity() {
        return (EventEditActivity) getContext();
    }

    private Map<String, String> getBookingDetailParams() {
        ParamsMap params = new ParamsMap();
        BookingDetail bookingDetail = mutableTransitDetails.getBookingDetail();

        params.put("tripEventId", mutableTransitDetails.getTripEventId());
        params.put("legnum", legNumber);
        params.put("merchantName", bookingDetail.getMerchantName());
        params.put("merchantSite", bookingDetail.getMerchantSite());
        // A booking timestamp of zero or below means no booking date, so the key is left out
        // rather than sent as 0.
        if(bookingDetail.getBookingTimestamp()>0) {
            params.put("bookingDate", bookingDetail.getBookingTimestamp());
        }
        params.put("referenceNumber", bookingDetail.getReferenceNumber());
        params.put("totalCost", bookingDetail.getTotalCost());
        params.put("phoneNumber", bookingDetail.getPhoneNumber());

        return params;
    }

    /**
     * Picks the request name from the transit type; any type that is not bus, train or ferry
     * throws, which makes getEventSaveRequest fail for it.
     */
    private String getEventType() {
        EventType transitType = mutableTransitDetails.getType();
        if (transitType.isBus()) {
            return "busSegment";
        } else if (transitType.isTrain()) {
            return "trainSegment";
        } else if (transitType.isFerry()) {
            return "ferrySegment";
        }
        throw new IllegalStateException(transitType.toString() + " Event Not Supported");
    }

    private void init(Context context) {
        // Children can only be looked up after the layout is inflated into this view.
        inflate(context, R.layout.trips_transit_event_edit, this);
        setId(R.id.trips_event_edit_view);

        transportEventDetailsEdit = findViewById(R.id.trips_event_edit_details);
        // Registers this view so time changes from the details editor reach the setters below.
        transportEventDetailsEdit.setTimeChangeListener(this);
        bookingDetailEditView = findViewById(R.id.trips_event_edit_booking_detail);
        travelers = findViewById(R.id.trips_event_edit_travelers);
        // The travelers container is always initialized with TRAIN, whatever the actual transit
        // type.
        travelers.setEventTypeInitViews(EventType.TRAIN);
    }

    private boolean isWhisky(TripEventDetails tripEventDetails) {
        // Null-safe at both levels: a missing event or missing event details yields false.
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }

    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        tripId = tripEventDetails.getTripId();
        // Relies on the empty details having at least one leg with a first segment, since get(0)
        // below throws on an empty list; the leg and segment numbers stay at 0 and no travelers
        // are bound here.
        mutableTransitDetails = TransitDetails.EMPTY(tripEventDetails);
        mutableTransitDetails.setType(tripEventDetails.getEventType());
        mutableTravelSegment = mutableTransitDetails.getLegs().get(0).getFirstSegment();
        transportEventDetailsEdit.createTransitEvent(tripEventDetails);
        bookingDetailEditView.setBookingDetails(mutableTransitDetails.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    public Map<String, String> getEventParams() {
        // Both timestamps are parsed up front because the hour and minute params below are derived
        // from them, while the date params send the raw millis.
        LocalDateTime departureDateTime = TripDateUtils.parseLocalDateTime(mutableTravelSegment.getDepartureTimestamp());
        LocalDateTime arrivalDateTime = TripDateUtils.parseLocalDateTime(mutableTravelSegment.getArrivalTimestamp());

        ParamsMap params = new ParamsMap();

        // A non-null trip id means a new event attached to the trip; otherwise the existing event
        // is addressed by its own id.
        if(tripId!=null){
            params.put("encodedTripId", tripId);
        } else {
            params.put("tripEventId", mutableTransitDetails.getTripEventId());
        }

        params.put("confirmationNumber", mutableTransitDetails.getConfirmationNumber());
        params.put("carrierName", mutableTravelSegment.getMarketingCarrierName());
        params.put("segmentNumber", mutableTravelSegment.getMarketingCarrierNumber());
        // Ferries use port keys and buses or trains use station keys, but both read the same raw
        // addresses from the segment's places.
        if (mutableTransitDetails.getType().isFerry()) {
            params.put("departurePort", mutableTravelSegment.getDeparturePlace().getRawAddress());
            params.put("arrivalPort", mutableTravelSegment.getArrivalPlace().getRawAddress());
        } else {
            params.put("departureStation", mutableTravelSegment.getDeparturePlace().getRawAddress());
            params.put("arrivalStation", mutableTravelSegment.getArrivalPlace().getRawAddress());
        }

        params.put("departureDate", mutableTravelSegment.getDepartureTimestamp());
        params.put("departureHour", departureDateTime.getHour());
        params.put("departureMinute", departureDateTime.getMinute());
        params.put("arrivalDate", mutableTravelSegment.getArrivalTimestamp());
        params.put("arrivalHour", arrivalDateTime.getHour());
        params.put("arrivalMinute", arrivalDateTime.getMinute());

        params.put("departureTimeZoneId", mutableTravelSegment.getDeparturePlace().getTimeZoneIdForDisplay());
        params.put("arrivalTimeZoneId", mutableTravelSegment.getArrivalPlace().getTimeZoneIdForDisplay());

        // Seats come from the travelers container's current values, not from the seatNumbers field
        // read in setEvent.
        params.put("seatNumbers", travelers.getSeatNumbers());
        params.put("legnum", legNumber);
        params.put("segnum", apiSegmentNumber);
        params.put("notes", mutableTransitDetails.getNotes());

        return params;
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // UI values must be copied into the mutable objects before getEventParams reads them, or
        // the request would carry the last bound values.
        buildEventFromUI();
        return new EventEditRequest(getEventType(), getEventParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return TravelersRequest.create(travelers.getUpdatedTravelers());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState; the parent's part is unwrapped
        // and restored first.
        TrainEventSavedState ss = (TrainEventSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mutableTransitDetails = ss.transitDetails;
        mutableTravelSegment = ss.travelSegment;
        tripId = ss.tripId;
        legNumber = ss.legNumber;
        apiSegmentNumber = ss.apiSegmentNumber;
        // Hints and the title are refreshed from the restored details; TripEventType.valueOf
        // throws IllegalArgumentException if the event type's name has no matching constant.
        transportEventDetailsEdit.updateFieldHints(mutableTransitDetails);
        final TripEventType tripEventType = TripEventType.valueOf(mutableTransitDetails.getType().name());
        getActivity().setEventTitle(getContext().getString(tripEventType.getEditLabel()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The constructor only takes details, segment and trip id, so both numbers are assigned
        // afterwards and then written by writeToParcel.
        TrainEventSavedState ss = new TrainEventSavedState(superState, mutableTransitDetails, mutableTravelSegment, tripId);
        ss.legNumber = legNumber;
        ss.apiSegmentNumber = apiSegmentNumber;
        return ss;
    }

    @Override
    public void setBookingDate(LocalDate bookingDate) {
        bookingDetailEditView.setBookingDate(bookingDate);
    }

    @Override
    public void setEndDate(LocalDate date) {
        // Keeps the arrival time of day and swaps the date; for example an arrival at 18:45 moved
        // to a new date becomes 18:45 UTC on that date, stored as epoch millis.
        LocalTime currentTime = TripDateUtils.parseLocalTime(mutableTravelSegment.getArrivalTimestamp());
        ZonedDateTime newArrivalTimestamp = ZonedDateTime.of(date, currentTime, ZoneOffset.UTC);

        mutableTravelSegment.setArrivalTimestamp(newArrivalTimestamp.toInstant().toEpochMilli());
        transportEventDetailsEdit.setEndDate(date);
    }

    @Override
    public void setEndTime(int hour, int minute) {
        // Replaces only hour and minute, keeping the arrival date and seconds; unlike setEndDate
        // it does not notify the details editor.
        LocalDateTime newTime = TripDateUtils.parseLocalDateTime(mutableTravelSegment.getArrivalTimestamp()).withHour(hour).withMinute(minute);
        mutableTravelSegment.setArrivalTimestamp(newTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setEndTimeZone(String timeZoneId) {
        // The zone is stored on the place only; timestamps stay as UTC wall-clock values and the
        // zone is sent separately as its own param.
        mutableTravelSegment.getArrivalPlace().setTimeZoneId(timeZoneId);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        // Title is set from the event type; valueOf throws if the type name has no TripEventType
        // constant.
        final TripEventType tripEventType = TripEventType.valueOf(tripEventDetails.getEventType().name());
        getActivity().setEventTitle(getContext().getString(tripEventType.getEditLabel()));

        legNumber = tripEventDetails.getLegNumber();
        int segmentNumber = tripEventDetails.getSegmentNumber();

        TransitDetails tripDetails = (TransitDetails) tripEventDetails.getEventDetails();
        List<TransitLeg> legs = tripDetails.getLegs();
        // legNumber and segmentNumber must both be in range for their lists, and the chosen
        // segment must be a TransitTravelSegment or the cast below throws.
        TransitLeg leg = legs.get(legNumber);
        apiSegmentNumber = leg.getApiSegmentNumber(segmentNumber);
        List<TransitSegment> segmentList = leg.getSegments();

        mutableTravelSegment = (TransitTravelSegment) segmentList.get(segmentNumber);
        mutableTransitDetails = (TransitDetails) tripEventDetails.getEventDetails();

        // A zero arrival means none was recorded; copying the departure gives the end date and
        // time setters a real base value instead of epoch zero.
        if (mutableTravelSegment.getArrivalTimestamp() == 0) {
            mutableTravelSegment.setArrivalTimestamp(mutableTravelSegment.getDepartureTimestamp());
        }

        // Editors are bound only after the arrival default above, so they show the filled-in
        // value.
        transportEventDetailsEdit.setTransitEvent(mutableTransitDetails, mutableTravelSegment);
        bookingDetailEditView.setBookingDetails(mutableTransitDetails.getBookingDetail(), isWhisky(tripEventDetails));

        seatNumbers = TripEventUtils.getSeatNumbers(mutableTravelSegment);
        travelers.setTravelers(buildTripsTravelers(), isWhisky(tripEventDetails));
    }

    @Override
    public void setStartDate(LocalDate date) {
        LocalTime currentTime = TripDateUtils.parseLocalTime(mutableTravelSegment.getDepartureTimestamp());
        ZonedDateTime newDepartureTimestamp = ZonedDateTime.of(date, currentTime, ZoneOffset.UTC);

        mutableTravelSegment.setDepartureTimestamp(newDepartureTimestamp.toInstant().toEpochMilli());
        transportEventDetailsEdit.setStartDate(date);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        LocalDateTime currentTime = TripDateUtils.parseLocalDateTime(mutableTravelSegment.getDepartureTimestamp());
        LocalDateTime newTime = currentTime.withHour(hour).withMinute(minute);

        mutableTravelSegment.setDepartureTimestamp(newTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setStartTimeZone(String timeZoneId) {
        mutableTravelSegment.getDeparturePlace().setTimeZoneId(timeZoneId);
    }

    @Override
    public void validate() throws TripsException {
        // Only the details editor is checked; booking and traveler fields are not validated here.
        transportEventDetailsEdit.validate();
    }

    /**
     * Keeps the edited details, the segment, the trip id and the leg and segment numbers across
     * recreation of the view.
     */
    private static class TrainEventSavedState extends BaseSavedState {

        private final TransitDetails transitDetails;
        private final TransitTravelSegment travelSegment;
        private final String tripId;
        /**
         * Not final because they are assigned after construction, in onSaveInstanceState and in
         * the Parcel constructor.
         */
        private int legNumber;
        private int apiSegmentNumber;

        private TrainEventSavedState(Parcelable superState, TransitDetails transitDetails, TransitTravelSegment travelSegment, String tripId) {
            super(superState);
            this.transitDetails = transitDetails;
            this.travelSegment = travelSegment;
            this.tripId=tripId;
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: details, segment, trip
         * id, leg number, segment number.
         */
        private TrainEventSavedState(Parcel source) {
            super(source);
            transitDetails = source.readParcelable(TransitDetails.class.getClassLoader());
            travelSegment = source.readParcelable(TransitTravelSegment.class.getClassLoader());
            tripId=source.readString();
            legNumber = source.readInt();
            apiSegmentNumber = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Parent state is written first, matching the Parcel constructor, which reads it
            // through super(source) before its own fields.
            super.writeToParcel(out, flags);
            out.writeParcelable(transitDetails, flags);
            out.writeParcelable(travelSegment, flags);
            out.writeString(tripId);
            out.writeInt(legNumber);
            out.writeInt(apiSegmentNumber);
        }

        /**
         * Android rebuilds the saved state through this CREATOR, which delegates to the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<TrainEventSavedState> CREATOR
                = new Parcelable.Creator<TrainEventSavedState>() {
            @Override
            public TrainEventSavedState createFromParcel(Parcel source) {
                return new TrainEventSavedState(source);
            }

            @Override
            public TrainEventSavedState[] newArray(int size) {
                return new TrainEventSavedState[size];
            }
        };
    }
}
