/*
 * Edits a single cruise event through three child editors for event details, booking details and
 * travelers, which share one mutableCruiseEventDetails model. createEvent or setEvent seeds that
 * model. Date and time callbacks from the details child rewrite the model's departure and arrival
 * epoch-millisecond timestamps in UTC, and time zone callbacks set the model's zone ids.
 * getEventSaveRequest copies the child values into the model and flattens it into a "cruise"
 * parameter map, adding separate hour and minute fields derived from the timestamps.
 * CruiseEventSavedState carries the model and the trip id across view recreation.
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
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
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

public class TripsCruiseEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    private TripsBookingDetailEditView bookingDetails;
    private TripsCruiseEventEditDetails cruiseEventEditDetails;
    private TripsTravelersEditContainer travelers;
    /**
     * Null until createEvent, setEvent or a state restore assigns it; the setters and request
     * builders use it without a null check.
     */
    private CruiseEventDetails mutableCruiseEventDetails;
    /**
     * Assigned only by createEvent and by state restore; it chooses between the trip key and the
     * event key in getEventParams.
     */
    private String tripId;

    /**
     * The context must be an EventEditActivity, because init casts it to set the screen title; any
     * other context throws ClassCastException.
     */
    public TripsCruiseEditView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Copies the UI values into the model; getEventSaveRequest calls this before building its
     * parameters.
     */
    private void buildEventFromUI() {
        cruiseEventEditDetails.fillMutable(mutableCruiseEventDetails);
        // setEvent does not create a booking detail, so one is made here before the booking editor
        // fills it.
        if (mutableCruiseEventDetails.getBookingDetail() == null) {
            mutableCruiseEventDetails.setBookingDetail(new BookingDetail());
        }
        bookingDetails.fillMutable(mutableCruiseEventDetails.getBookingDetail());
    }

    /**
     * Each traveler is wrapped with its list position as index, so three travelers get indices 0,
     * 1 and 2; an empty list gives an empty result.
     */
    private List<TripsTraveler> buildTripsTravelers() {
        List<TripsTraveler> tripsTravelers = new ArrayList<>();
        List<Traveler> cruiseTravelers = mutableCruiseEventDetails.getTravelers();
        for (int i = 0; i < cruiseTravelers.size(); i++) {
            Traveler traveler = cruiseTravelers.get(i);
            TripsTraveler newTraveler = new TripsTraveler(traveler, i, 0);
            tripsTravelers.add(newTraveler);
        }
        return tripsTravelers;
    }

    private EventEditActivity getActivity() {
        return ((EventEditActivity) getContext());
    }

    /**
     * Reads the booking detail as it stands without refreshing from the UI, so it holds user edits
     * only after buildEventFromUI has run.
     */
    private Map<String, String> getBookingDetailParams() {
        ParamsMap params = new ParamsMap();
        params.put("tripEventId", mutableCruiseEventDetails.getTripEventId());
        BookingDetail bookingDetail = mutableCruiseEventDetails.getBookingDetail();
        params.put("merchantName", bookingDetail.getMerchantName());
        params.put("merchantSite", bookingDetail.getMerchantSite());
        // A booking timestamp of zero or less counts as unset, and the bookingDate key is omitted.
        if (bookingDetail.getBookingTimestamp() > 0L) {
            params.put("bookingDate", bookingDetail.getBookingTimestamp());
        }
        params.put("referenceNumber", bookingDetail.getReferenceNumber());
        params.put("totalCost", bookingDetail.getTotalCost());
        params.put("phoneNumber", bookingDetail.getPhoneNumber());
        return params;
    }

    private void init(Context context) {
        inflate(context, R.layout.trips_cruise_event_edit, this);
        setId(R.id.trips_event_edit_view);
        getActivity().setEventTitle(getContext().getString(R.string.TRIPS_MENU_OPTION_EDIT_CRUISE));
        cruiseEventEditDetails = (TripsCruiseEventEditDetails) findViewById(R.id.trips_event_edit_details);
        // Routes date, time and time zone changes from the details child to the setters of this
        // view.
        cruiseEventEditDetails.setTimeChangeListener(this);
        bookingDetails = (TripsBookingDetailEditView) findViewById(R.id.trips_event_edit_booking_detail);
        travelers = (TripsTravelersEditContainer) findViewById(R.id.trips_event_edit_travelers);
        travelers.setEventTypeInitViews(EventType.CRUISE);
    }

    /**
     * Returns false instead of throwing when the argument or its event details is null.
     */
    private boolean isWhisky(TripEventDetails tripEventDetails) {
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }

    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        tripId = tripEventDetails.getTripId();
        // Replaces the model with a fresh empty one built from the passed details and hands that
        // same instance to the details child.
        mutableCruiseEventDetails = CruiseEventDetails.EMPTY(tripEventDetails);
        cruiseEventEditDetails.createEvent(mutableCruiseEventDetails);
        bookingDetails.setBookingDetails(mutableCruiseEventDetails.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    public Map<String, String> getEventParams() {
        // The time-of-day parts are derived from the stored timestamps before the map is built. A
        // departure read as 14:30 gives departureHour 14 and departureMinute 30, sent alongside
        // the full departureDate timestamp.
        LocalTime departureTimestamp = TripDateUtils.parseLocalTime(mutableCruiseEventDetails.getDepartureTimestamp());
        LocalTime arrivalTimestamp = TripDateUtils.parseLocalTime(mutableCruiseEventDetails.getArrivalTimestamp());
        ParamsMap params = new ParamsMap();
        // Only one of encodedTripId and tripEventId is put: the trip key for a new event, the
        // event key otherwise.
        if (tripId != null) {
            params.put("encodedTripId", tripId);
        }
        else {
            params.put("tripEventId", mutableCruiseEventDetails.getTripEventId());
        }
        params.put("confirmationNumber", mutableCruiseEventDetails.getConfirmationNumber());
        params.put("carrier", mutableCruiseEventDetails.getCruiseLine());
        params.put("ship", mutableCruiseEventDetails.getShipName());
        params.put("departurePort", mutableCruiseEventDetails.getDeparturePort());
        params.put("arrivalPort", mutableCruiseEventDetails.getArrivalPort());
        params.put("departureDate", mutableCruiseEventDetails.getDepartureTimestamp());
        params.put("arrivalDate", mutableCruiseEventDetails.getArrivalTimestamp());
        params.put("departureHour", departureTimestamp.getHour());
        params.put("arrivalHour", arrivalTimestamp.getHour());
        params.put("departureMinute", departureTimestamp.getMinute());
        params.put("arrivalMinute", arrivalTimestamp.getMinute());
        params.put("notes", mutableCruiseEventDetails.getNotes());
        return params;
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // Runs first so that the parameter map includes edits still held only in the child views.
        buildEventFromUI();
        return new EventEditRequest("cruise", getEventParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return TravelersRequest.create(travelers.getUpdatedTravelers());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The parcel must be the CruiseEventSavedState produced by onSaveInstanceState; the
        // superclass state is restored before the fields.
        CruiseEventSavedState savedState = (CruiseEventSavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        mutableCruiseEventDetails = savedState.cruiseEventDetails;
        tripId = savedState.tripId;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Bundles the superclass state with the model and the trip id so that they survive
        // recreation.
        return new CruiseEventSavedState(parcelable, mutableCruiseEventDetails, tripId);
    }

    @Override
    public void setBookingDate(LocalDate bookingDate) {
        bookingDetails.setBookingDate(bookingDate);
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        // Keeps the arrival's time of day and replaces only its date, in UTC; an arrival at 07:00
        // moved to another date stays at 07:00.
        LocalTime localTime = TripDateUtils.parseLocalTime(mutableCruiseEventDetails.getArrivalTimestamp());
        ZonedDateTime zonedDateTime = ZonedDateTime.of(endDate, localTime, ZoneOffset.UTC);
        mutableCruiseEventDetails.setArrivalTimestamp(zonedDateTime.toInstant().toEpochMilli());
        // The details child learns the new date only after the model holds it.
        cruiseEventEditDetails.setEndDate(endDate);
    }

    @Override
    public void setEndTime(int hour, int minute) {
        // Replaces hour and minute but keeps the date and seconds; an arrival at 18:20 with
        // setEndTime(6, 0) becomes 06:00 on the same day.
        LocalDateTime localTime = TripDateUtils.parseLocalDateTime(mutableCruiseEventDetails.getArrivalTimestamp()).withHour(hour).withMinute(minute);
        mutableCruiseEventDetails.setArrivalTimestamp(localTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setEndTimeZone(String endTimeZone) {
        // The zone is stored as an id string on the model and leaves the stored epoch timestamps
        // unchanged.
        mutableCruiseEventDetails.setArrivalTimeZoneId(endTimeZone);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        // The event details must be a CruiseEventDetails or the cast throws; the passed object
        // itself becomes the model.
        mutableCruiseEventDetails = (CruiseEventDetails) tripEventDetails.getEventDetails();
        cruiseEventEditDetails.setCruiseEvent(mutableCruiseEventDetails);
        // No booking detail is created here; buildEventFromUI supplies one at save time if it is
        // still null.
        bookingDetails.setBookingDetails(mutableCruiseEventDetails.getBookingDetail(), isWhisky(tripEventDetails));
        travelers.setTravelers(buildTripsTravelers(), isWhisky(tripEventDetails));
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        // Same date swap as setEndDate, applied to the departure timestamp.
        LocalTime localTime = TripDateUtils.parseLocalTime(mutableCruiseEventDetails.getDepartureTimestamp());
        ZonedDateTime zonedDateTime = ZonedDateTime.of(startDate, localTime, ZoneOffset.UTC);
        mutableCruiseEventDetails.setDepartureTimestamp(zonedDateTime.toInstant().toEpochMilli());
        cruiseEventEditDetails.setStartDate(startDate);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        // Same hour and minute swap as setEndTime, applied to the departure timestamp.
        LocalDateTime localTime = TripDateUtils.parseLocalDateTime(mutableCruiseEventDetails.getDepartureTimestamp()).withHour(hour).withMinute(minute);
        mutableCruiseEventDetails.setDepartureTimestamp(localTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setStartTimeZone(String startTimeZone) {
        mutableCruiseEventDetails.setDepartureTimeZoneId(startTimeZone);
    }

    @Override
    public void validate() throws TripsException {
        // Validation is delegated to the details child, which may throw TripsException.
        cruiseEventEditDetails.validate();
    }

    /**
     * Parcelable holder for the cruise model and the trip id.
     */
    private static class CruiseEventSavedState extends BaseSavedState {

        public static final Creator<CruiseEventSavedState> CREATOR = new Creator<CruiseEventSavedState>() {
            @Override
            public CruiseEventSavedState createFromParcel(Parcel parcel) {
                return new CruiseEventSavedState(parcel);
            }

            @Override
            public CruiseEventSavedState[] newArray(int i) {
                return new CruiseEventSavedState[i];
            }
        };

        private final CruiseEventDetails cruiseEventDetails;
        private final String tripId;

        /**
         * The field read order must match writeToParcel: superclass state, then the model, then
         * the trip id.
         */
        private CruiseEventSavedState(Parcel in) {
            super(in);
            cruiseEventDetails = in.readParcelable(CustomEventDetails.class.getClassLoader());
            tripId = in.readString();
        }

        private CruiseEventSavedState(Parcelable superState, CruiseEventDetails cruiseEventDetails, String tripId) {
            super(superState);
            this.cruiseEventDetails = cruiseEventDetails;
            this.tripId = tripId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(cruiseEventDetails, flags);
            dest.writeString(tripId);
        }
    }
}
