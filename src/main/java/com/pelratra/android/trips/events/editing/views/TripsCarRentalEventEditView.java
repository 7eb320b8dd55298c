/*
 * Edits a single car rental event as a vertical layout of three child editors: event details,
 * booking details and travelers. createEvent or setEvent seeds the shared mutableCarEvent model
 * and the child editors. Date and time callbacks from the details child then rewrite the model's
 * pickup and dropoff epoch-millisecond timestamps in UTC. getEventSaveRequest copies the child
 * field values into the model and flattens it into a "car" parameter map; the booking and traveler
 * requests are built separately. The model and the trip id survive view recreation through
 * CarEventSavedState.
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
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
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

public class TripsCarRentalEventEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    private TripsBookingDetailEditView bookingDetails;
    private TripsCarRentalEventEditDetails carRentalEventEditDetails;
    private TripsTravelersEditContainer travelers;
    /**
     * One model instance that the child editors, the date callbacks and the request builders all
     * read and write. It is null until createEvent, setEvent or a state restore assigns it, and
     * most methods use it without a null check.
     */
    private CarRentalDetails mutableCarEvent;
    /**
     * Assigned only by createEvent and by state restore, so it decides whether getEventParams
     * addresses a new event by its trip or an existing event by its event id.
     */
    private String tripId;

    /**
     * The context must be an EventEditActivity, because inflateView casts it through getActivity
     * to set the screen title; any other context throws ClassCastException.
     */
    public TripsCarRentalEventEditView(Context context) {
        super(context);
        inflateView(context);
    }

    /**
     * Pulls the current field values from the two child editors into the model;
     * getEventSaveRequest runs this first so that the parameter map reflects what the user typed.
     */
    private void buildEventFromUI() {
        carRentalEventEditDetails.fillMutable(mutableCarEvent);
        bookingDetails.fillMutable(mutableCarEvent.getBookingDetail());
    }

    /**
     * Wraps each traveler of the model with its position in the list, so the first gets index 0
     * and the second gets 1; an empty traveler list yields an empty result.
     */
    private List<TripsTraveler> buildTripsTravelers() {
        List<TripsTraveler> tripsTravelers = new ArrayList<>();
        List<Traveler> carTravelers = mutableCarEvent.getTravelers();
        for (int i = 0; i < carTravelers.size(); i++) {
            TripsTraveler traveler = new TripsTraveler(carTravelers.get(i), i, 0);
            tripsTravelers.add(traveler);
        }
        return tripsTravelers;
    }

    private EventEditActivity getActivity() {
        return ((EventEditActivity) getContext());
    }

    /**
     * Reads the booking detail of the model as it currently stands; unlike getEventSaveRequest, it
     * does not refresh the model from the UI first.
     */
    private Map<String, String> getBookingDetailParams() {
        ParamsMap params = new ParamsMap();
        BookingDetail bookingDetail = mutableCarEvent.getBookingDetail();
        params.put("tripEventId", mutableCarEvent.getTripEventId());
        params.put("merchantName", bookingDetail.getMerchantName());
        params.put("merchantSite", bookingDetail.getMerchantSite());
        // A booking timestamp of zero or less counts as unset, and the bookingDate key is left out
        // entirely rather than sent as zero.
        if (bookingDetail.getBookingTimestamp() > 0L) {
            params.put("bookingDate", bookingDetail.getBookingTimestamp());
        }
        params.put("referenceNumber", bookingDetail.getReferenceNumber());
        params.put("totalCost", bookingDetail.getTotalCost());
        params.put("phoneNumber", bookingDetail.getPhoneNumber());
        return params;
    }

    /**
     * A null argument or null inner event details yields false instead of throwing.
     */
    private boolean isWhisky(TripEventDetails tripEventDetails) {
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }

    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        tripId = tripEventDetails.getTripId();
        // Replaces any previous model with a fresh empty one derived from the passed details, then
        // hands that same instance to the details child so that both edit one object.
        mutableCarEvent = CarRentalDetails.EMPTY(tripEventDetails);
        carRentalEventEditDetails.createEvent(mutableCarEvent);
        bookingDetails.setBookingDetails(mutableCarEvent.getBookingDetail(), isWhisky(tripEventDetails));
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    public Map<String, String> getEventParams() {
        ParamsMap params = new ParamsMap();
        // A non-null trip id means the event is being created under that trip; otherwise the
        // existing event is identified by its tripEventId. Only one of the two keys is ever put.
        if (tripId != null) {
            params.put("encodedTripId", tripId);
        }
        else {
            params.put("tripEventId", mutableCarEvent.getTripEventId());
        }
        params.put("confirmationNumber", mutableCarEvent.getConfirmationNumber());
        params.put("agencyName", mutableCarEvent.getAgencyName());
        params.put("agencyPhone", mutableCarEvent.getAgencyPhoneNumber());
        params.put("pickupAddress", mutableCarEvent.getPickupPlace().getRawAddress());
        params.put("dropoffAddress", mutableCarEvent.getDropoffPlace().getRawAddress());
        // Pickup and dropoff are sent as epoch-millisecond timestamps, which the date and time
        // setters below keep in UTC.
        params.put("pickupDate", mutableCarEvent.getPickupTimestamp());
        params.put("dropoffDate", mutableCarEvent.getDropoffTimestamp());
        params.put("pickupTimeZoneId", mutableCarEvent.getPickupPlace().getTimeZoneIdForDisplay());
        params.put("dropoffTimeZoneId", mutableCarEvent.getDropoffPlace().getTimeZoneIdForDisplay());
        params.put("pickupPhoneNumber", mutableCarEvent.getPickupPlace().getPhoneNumber());
        params.put("dropoffPhoneNumber", mutableCarEvent.getDropoffPlace().getPhoneNumber());
        params.put("carType", mutableCarEvent.getCarType());
        params.put("carDetails", mutableCarEvent.getCarDetails());
        params.put("instructions", mutableCarEvent.getInstructions());
        params.put("notes", mutableCarEvent.getNotes());
        return params;
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // Must run before the params are read; otherwise edits still held only in the child views
        // would be missing from the request.
        buildEventFromUI();
        return new EventEditRequest("car", getEventParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return TravelersRequest.create(travelers.getUpdatedTravelers());
    }

    protected void inflateView(Context context) {
        inflate(context, R.layout.trips_car_event_edit, this);
        setId(R.id.trips_event_edit_view);
        // Sets the title on the host activity during construction, which is why the constructor
        // needs an EventEditActivity context.
        getActivity().setEventTitle(getContext().getString(R.string.TRIPS_MENU_OPTION_EDIT_CAR));
        carRentalEventEditDetails = (TripsCarRentalEventEditDetails) findViewById(R.id.trips_event_edit_details);
        // Registers this view so that date, time and time zone changes in the details child reach
        // the setters below and update the model.
        carRentalEventEditDetails.setTimeChangeListener(this);
        bookingDetails = (TripsBookingDetailEditView) findViewById(R.id.trips_event_edit_booking_detail);
        travelers = (TripsTravelersEditContainer) findViewById(R.id.trips_event_edit_travelers);
        travelers.setEventTypeInitViews(EventType.CAR_RENTAL);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast expects the parcel produced by this class's onSaveInstanceState; the superclass
        // state is restored first from the wrapped super state.
        CarEventSavedState savedState = (CarEventSavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        mutableCarEvent = savedState.carEvent;
        tripId = savedState.tripId;
        // Re-applies the disabled state of the detail fields after recreation, passing false when
        // no model was saved.
        carRentalEventEditDetails.disableFieldsIfWhisky(mutableCarEvent != null && mutableCarEvent.isWhisky());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Wraps the superclass state together with the model and the trip id, which would
        // otherwise be lost on recreation.
        return new CarEventSavedState(parcelable, mutableCarEvent, tripId);
    }

    @Override
    public void setBookingDate(LocalDate bookingDate) {
        bookingDetails.setBookingDate(bookingDate);
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        // Keeps the existing time of day and swaps in only the new date, read and written in UTC;
        // for a dropoff at 09:15, choosing a new date gives 09:15 on that date.
        LocalTime localTime = TripDateUtils.parseLocalTime(mutableCarEvent.getDropoffTimestamp());
        ZonedDateTime zonedDateTime = ZonedDateTime.of(endDate, localTime, ZoneOffset.UTC);
        mutableCarEvent.setDropoffTimestamp(zonedDateTime.toInstant().toEpochMilli());
        // The details child is told of the new date only after the model holds it, so the two stay
        // in step.
        carRentalEventEditDetails.setEndDate(endDate);
    }

    @Override
    public void setEndTime(int hour, int minute) {
        // Replaces hour and minute while leaving the date and seconds of the current dropoff
        // untouched; a dropoff at 08:45 with setEndTime(17, 5) becomes 17:05 on the same day.
        LocalDateTime localTime = TripDateUtils.parseLocalDateTime(mutableCarEvent.getDropoffTimestamp()).withHour(hour).withMinute(minute);
        mutableCarEvent.setDropoffTimestamp(localTime.toInstant(ZoneOffset.UTC).toEpochMilli());
    }

    @Override
    public void setEndTimeZone(String endTimeZone) {
        // Writes the zone onto the dropoff place itself, which getEventParams later reads back
        // through getTimeZoneIdForDisplay.
        mutableCarEvent.getDropoffPlace().setTimeZoneId(endTimeZone);
    }

    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        // The event details must be a CarRentalDetails or the cast throws; the model is the passed
        // object itself, not a fresh copy.
        mutableCarEvent = (CarRentalDetails) tripEventDetails.getEventDetails();
        // Guarantees that a booking detail exists, so the booking editor, buildEventFromUI and
        // getBookingDetailParams can dereference it.
        if (mutableCarEvent.getBookingDetail() == null) {
            mutableCarEvent.setBookingDetail(new BookingDetail());
        }
        carRentalEventEditDetails.setEvent(mutableCarEvent);
        bookingDetails.setBookingDetails(mutableCarEvent.getBookingDetail(), isWhisky(tripEventDetails));
        travelers.setTravelers(buildTripsTravelers(), isWhisky(tripEventDetails));
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        // Same date swap as setEndDate, applied to the pickup timestamp.
        LocalTime localTime = TripDateUtils.parseLocalTime(mutableCarEvent.getPickupTimestamp());
        ZonedDateTime zonedDateTime = ZonedDateTime.of(startDate, localTime, ZoneOffset.UTC);
        mutableCarEvent.setPickupTimestamp(zonedDateTime.toInstant().toEpochMilli());
        carRentalEventEditDetails.setStartDate(startDate);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        // Same hour and minute swap as setEndTime, applied to the pickup timestamp.
        LocalDateTime localTime = TripDateUtils.parseLocalDateTime(mutableCarEvent.getPickupTimestamp()).withHour(hour).withMinute(minute);
        mutableCarEvent.setPickupTimestamp(localTime.toInstant(ZoneOffset.UTC).toEpochMilli());
    }

    @Override
    public void setStartTimeZone(String startTimeZone) {
        mutableCarEvent.getPickupPlace().setTimeZoneId(startTimeZone);
    }

    @Override
    public void validate() throws TripsException {
        // The details child validates first and may throw before the time order is checked.
        carRentalEventEditDetails.validate();
        // Only a pickup strictly later than the dropoff is rejected; equal timestamps pass.
        if (mutableCarEvent.getPickupTimestamp() > mutableCarEvent.getDropoffTimestamp()) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CAR_ERROR_DROPOFF_TIME_EARLIER_THAN_PICKUP));
        }
    }

    /**
     * Parcelable holder that carries the model and the trip id across view recreation.
     */
    private static class CarEventSavedState extends BaseSavedState {

        public static final Creator<CarEventSavedState> CREATOR = new Creator<CarEventSavedState>() {
            @Override
            public CarEventSavedState createFromParcel(Parcel in) {
                return new CarEventSavedState(in);
            }

            @Override
            public CarEventSavedState[] newArray(int size) {
                return new CarEventSavedState[size];
            }
        };

        private final CarRentalDetails carEvent;
        private final String tripId;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: superclass state, then
         * the model, then the trip id. Changing one order without the other breaks restore.
         */
        private CarEventSavedState(Parcel in) {
            super(in);
            carEvent = in.readParcelable(CarRentalDetails.class.getClassLoader());
            tripId = in.readString();
        }

        private CarEventSavedState(Parcelable superState, CarRentalDetails carEvent, String tripId) {
            super(superState);
            this.carEvent = carEvent;
            this.tripId = tripId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(carEvent, flags);
            dest.writeString(tripId);
        }

    }

}
