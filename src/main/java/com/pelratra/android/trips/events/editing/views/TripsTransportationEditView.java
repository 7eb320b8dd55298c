/*
 * Edits a taxi/limo or directions transportation event and turns it into save requests.
 * createEvent (new event) or setEvent (existing event) must run first, because they set
 * mutableTransportationDetails, the object every other method reads and writes. The child details
 * view writes start time and time zone picks straight into that object through the
 * TimeChangeListener methods here. getEventSaveRequest copies the remaining text and booking
 * fields into it before building the parameter map. The details object and trip id survive state
 * saving through a parcelable saved state.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.util.ParamsMap;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.util.Map;

public class TripsTransportationEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    private TransportationDetails mutableTransportationDetails;
    private TripsTransportationEditDetails transportationEditDetails;
    private TripsBookingDetailEditView bookingDetails;
    /**
     * Set only by createEvent; when present, getEventParams sends it instead of the event id.
     */
    private String tripId;

    public TripsTransportationEditView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates an empty BookingDetail when one is missing, so the booking view always has an object
     * to fill.
     */
    private void buildEventFromUI() {
        transportationEditDetails.fillMutable(mutableTransportationDetails);
        if (mutableTransportationDetails.getBookingDetail() == null) {
            mutableTransportationDetails.setBookingDetail(new BookingDetail());
        }
        bookingDetails.fillMutable(mutableTransportationDetails.getBookingDetail());
    }

    /**
     * Assumes the context is an EventEditActivity; any other context fails with a
     * ClassCastException.
     */
    private EventEditActivity getActivity() {
        return (EventEditActivity) getContext();
    }

    /**
     * Reads the booking detail without a null check, so it relies on buildEventFromUI having
     * created one, which getEventSaveRequest does.
     */
    private Map<String, String> getBookingDetailParams() {
        ParamsMap params = new ParamsMap();
        BookingDetail bookingDetail = mutableTransportationDetails.getBookingDetail();
        params.put("tripEventId", mutableTransportationDetails.getTripEventId());
        params.put("merchantName", bookingDetail.getMerchantName());
        params.put("merchantSite", bookingDetail.getMerchantSite());
        // A booking timestamp of zero or less counts as unset and is left out of the map.
        if (bookingDetail.getBookingTimestamp() > 0) {
            params.put("bookingDate", bookingDetail.getBookingTimestamp());
        }
        params.put("referenceNumber", bookingDetail.getReferenceNumber());
        params.put("totalCost", bookingDetail.getTotalCost());
        params.put("phoneNumber", bookingDetail.getPhoneNumber());
        return params;
    }

    /**
     * Chooses the request name from the event type; any type that is neither taxi/limo nor
     * directions throws IllegalStateException.
     */
    private String getEventTypeString() {
        EventType type = mutableTransportationDetails.getType();
        if (type.isTaxiLimo()) {
            return "taxi";
        } else if (type.isDirections()) {
            return "directions";
        } else {
            throw new IllegalStateException(type.toString() + " Event Not Supported");
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.trips_transportation_event_edit, this);
        // A view needs an id for Android to call onSaveInstanceState and onRestoreInstanceState on
        // it.
        setId(R.id.trips_event_edit_view);
        transportationEditDetails = (TripsTransportationEditDetails) findViewById(R.id.trips_event_edit_details);
        // Registering right after inflation lets picks in the details view reach the setStart and
        // zone methods below.
        transportationEditDetails.setTimeChangeListener(this);
        bookingDetails = (TripsBookingDetailEditView) findViewById(R.id.trips_event_edit_booking_detail);
    }

    /**
     * Null-safe check whose result is passed on to the booking view.
     */
    private boolean isWhisky(TripEventDetails tripEventDetails) {
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }

    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        // Keeping the trip id marks this as a new event for getEventParams.
        tripId = tripEventDetails.getTripId();
        TransportationDetails transportationDetails;
        // Any type other than taxi/limo gets empty directions details.
        if (tripEventDetails.getEventType().isTaxiLimo()) {
            transportationDetails = TaxiLimoDetails.EMPTY(tripEventDetails);
        } else {
            transportationDetails = DirectionsDetails.EMPTY(tripEventDetails);
        }
        mutableTransportationDetails = transportationDetails;
        transportationEditDetails.createEvent(mutableTransportationDetails);
        bookingDetails.setBookingDetails(mutableTransportationDetails.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // The UI must be copied into the mutable details before the type string and parameters are
        // read from them.
        buildEventFromUI();
        return new EventEditRequest(getEventTypeString(), getEventParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        // No travelers request is built for transportation events.
        return null;
    }

    public Map<String, String> getEventParams() {
        // Only the time of day is taken here, and the full start timestamp is sent as startDate as
        // well. A timestamp whose local time parses to 14:30 gives startHour 14 and startMinute
        // 30.
        LocalTime startTime = TripDateUtils.parseLocalTime(mutableTransportationDetails.getStartTimestamp());
        ParamsMap params = new ParamsMap();
        EventType type = mutableTransportationDetails.getType();
        // A new event is sent against its trip, and an existing one by its own event id.
        if (tripId != null) {
            params.put("encodedTripId", tripId);
        } else {
            params.put("tripEventId", mutableTransportationDetails.getTripEventId());
        }
        params.put("confirmationNumber", mutableTransportationDetails.getConfirmationNumber());
        params.put("type", mutableTransportationDetails.getType().toString());
        params.put("startAddress", mutableTransportationDetails.getStartPlace().getRawAddress());
        params.put("endAddress", mutableTransportationDetails.getEndPlace().getRawAddress());
        params.put("startDate", mutableTransportationDetails.getStartTimestamp());
        params.put("startHour", startTime.getHour());
        params.put("startMinute", startTime.getMinute());
        params.put("departureTimeZoneId", mutableTransportationDetails.getStartPlace().getTimeZoneIdForDisplay());
        params.put("arrivalTimeZoneId", mutableTransportationDetails.getEndPlace().getTimeZoneIdForDisplay());
        params.put("notes", mutableTransportationDetails.getNotes());
        if (type.isTaxiLimo()) {
            params.put("provider", ((TaxiLimoDetails) mutableTransportationDetails).getProvider());
        } else {
            // The parameter is the inverse of the stored flag: a driving event sends isWalking
            // false.
            params.put("isWalking", !((DirectionsDetails) mutableTransportationDetails).isDriving());
        }
        return params;
    }

    @Override
    public void setBookingDate(LocalDate date) {
        bookingDetails.setBookingDate(date);
    }

    /**
     * Transportation events keep only a start time here, so end date and end time picks are
     * ignored.
     */
    @Override
    public void setEndDate(LocalDate date) {
    }

    @Override
    public void setEndTime(int hour, int minute) {
    }

    @Override
    public void setEndTimeZone(String timezoneId) {
        mutableTransportationDetails.getEndPlace().setTimeZoneId(timezoneId);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        // TripEventType.valueOf must find a constant with the same name as the event type, or it
        // throws IllegalArgumentException.
        getActivity().setEventTitle(getContext().getString(TripEventType.valueOf(tripEventDetails.getEventType().name()).getEditLabel()));
        TransportationDetails transportationDetails = (TransportationDetails) tripEventDetails.getEventDetails();
        // The loaded details object itself is edited in place here, not a copy.
        mutableTransportationDetails = transportationDetails;
        transportationEditDetails.setEventDetails(mutableTransportationDetails);
        bookingDetails.setBookingDetails(mutableTransportationDetails.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        // Keeps the stored time of day and swaps in the new date in UTC, so a 14:30 start moved to
        // another day stays at 14:30 UTC on that day; the details label is then refreshed.
        ZonedDateTime zonedTime = ZonedDateTime.of(startDate, TripDateUtils.parseLocalTime(mutableTransportationDetails.getStartTimestamp()), ZoneOffset.UTC);
        mutableTransportationDetails.setStartTimestamp(zonedTime.toInstant().toEpochMilli());
        transportationEditDetails.setStartDate(startDate);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        // Keeps the date and replaces hour and minute in UTC, so 09:05 with (17, 45) becomes 17:45
        // on the same day. The details view refreshes its own label.
        LocalDateTime startTime = TripDateUtils.parseLocalDateTime(mutableTransportationDetails.getStartTimestamp());
        startTime = startTime.withHour(hour).withMinute(minute);
        mutableTransportationDetails.setStartTimestamp(startTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setStartTimeZone(String timezoneId) {
        mutableTransportationDetails.getStartPlace().setTimeZoneId(timezoneId);
    }

    @Override
    public void validate() throws TripsException {
        transportationEditDetails.validate();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below, and the superclass gets
        // the unwrapped state. The title is then rebuilt from the restored type.
        TransportationEventSavedState savedState = (TransportationEventSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mutableTransportationDetails = savedState.transportationDetails;
        tripId = savedState.tripId;
        getActivity().setEventTitle(getContext().getString(TripEventType.valueOf(mutableTransportationDetails.getType().name()).getEditLabel()));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new TransportationEventSavedState(superState, mutableTransportationDetails, tripId);
    }

    private static class TransportationEventSavedState extends BaseSavedState {

        private final TransportationDetails transportationDetails;
        private final String tripId;

        /**
         * CREATOR that Android uses to rebuild this state from a Parcel.
         */
        public static final Parcelable.Creator<TransportationEventSavedState> CREATOR = new Parcelable.Creator<TransportationEventSavedState>() {
            public TransportationEventSavedState createFromParcel(Parcel parcel) {
                return new TransportationEventSavedState(parcel);
            }

            public TransportationEventSavedState[] newArray(int size) {
                return new TransportationEventSavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(transportationDetails, flags);
            out.writeString(tripId);
        }

        private TransportationEventSavedState(Parcel in) {
            super(in);
            transportationDetails = in.readParcelable(TransportationDetails.class.getClassLoader());
            tripId = in.readString();
        }

        private TransportationEventSavedState(Parcelable superState, TransportationDetails transportationDetails, String tripId) {
            super(superState);
            this.transportationDetails = transportationDetails;
            this.tripId = tripId;
        }
    }

}
