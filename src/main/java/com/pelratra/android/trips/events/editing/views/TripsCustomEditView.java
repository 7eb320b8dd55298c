/*
 * Edits a custom trip event by combining a details subview with a booking subview around one
 * mutable CustomEventDetails that holds the edited data. As the details subview's
 * TimeChangeListener, it rewrites the start and end timestamps as UTC wall time when dates or
 * times are picked. When only the start has changed, it moves the end to two hours after the
 * start. createEvent or setEvent must run first to set that model. getEventSaveRequest then pulls
 * the typed text into the model and builds the save parameters, and the model and trip id survive
 * recreation through CustomEventSavedState.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.util.ParamsMap;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.util.Map;

public class TripsCustomEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    /**
     * Set only by createEvent or a restore. When it is non-null, the save parameters identify the
     * trip instead of an existing event.
     */
    private String tripId;
    /**
     * The object every edit writes into. It is null until createEvent, setEvent or a restore sets
     * it, and most methods here dereference it without a check.
     */
    private CustomEventDetails mutableCustomEventDetails;

    private TripsCustomEventEditDetails customEventEditDetails;
    private TripsBookingDetailEditView bookingDetails;

    public TripsCustomEditView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.trips_custom_event_edit, this);

        // A fixed id is needed for the framework to save and restore this view's state through
        // onSaveInstanceState.
        setId(R.id.trips_event_edit_view);

        customEventEditDetails = findViewById(R.id.trips_event_edit_details);
        customEventEditDetails.setTimeChangeListener(this);
        bookingDetails = findViewById(R.id.trips_event_edit_booking_detail);
    }

    /**
     * Assumes the view was built with an EventEditActivity as its context; any other context makes
     * this cast throw ClassCastException.
     */
    private EventEditActivity getActivity() {
        return (EventEditActivity) getContext();
    }

    /**
     * Null-safe on both the model and its type, so it returns false before any event is set.
     */
    private boolean isRestaurantEvent() {
        return mutableCustomEventDetails != null && mutableCustomEventDetails.getType() != null && mutableCustomEventDetails.getType().isRestaurant();
    }

    /**
     * The subview's field checks run first. After that, only restaurant events reject a start at
     * or after the end, so equal start and end timestamps throw.
     */
    @Override
    public void validate() throws TripsException {
        customEventEditDetails.validate();

        if (mutableCustomEventDetails.getStartTimestamp() >= mutableCustomEventDetails.getEndTimestamp() && isRestaurantEvent()) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CUSTOM_ERROR_END_TIME_EARLIER_THAN_START));
        }
    }

    /**
     * When the start has changed but the end never has, sets the end to start plus two hours and
     * shows it. For example, a start of 19:30 gives 21:30, and a start of 23:00 gives 01:00 on the
     * next day, because plusHours rolls the date. The new end is stored through
     * setEndTimestampOriginal.
     */
    private void checkAndSetEndDateFor(){
        if (isStartTimeStampModified() && !isEndTimeStampModified()) {
            LocalDateTime localDateTime = TripDateUtils.parseLocalDateTime(mutableCustomEventDetails.getStartTimestamp());
            localDateTime = localDateTime.plusHours(2);
            mutableCustomEventDetails.setEndTimestampOriginal(localDateTime.toInstant(ZoneOffset.UTC).toEpochMilli());
            customEventEditDetails.setEndDateAndTime(localDateTime);
        }
    }

    /**
     * Keeps the stored start date and replaces only the hour and minute, treating the timestamp as
     * UTC wall time. For example, picking 9:15 over a stored 14:00 gives 09:15 UTC on the same
     * day. Seconds and nanos carry over unchanged.
     */
    @Override
    public void setStartTime(int hourOfDay, int minute) {
        LocalDateTime startDateTime = TripDateUtils.parseLocalDateTime(mutableCustomEventDetails.getStartTimestamp());
        startDateTime = startDateTime.withHour(hourOfDay).withMinute(minute);
        long startDateTimestamp = startDateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli();
        mutableCustomEventDetails.setStartTimestamp(startDateTimestamp);
        checkAndSetEndDateFor();
    }

    /**
     * The same rewrite applied to the end. Unlike the start, changing the end never moves the
     * other timestamp.
     */
    @Override
    public void setEndTime(int hourOfDay, int minute) {
        LocalDateTime endDateTime = TripDateUtils.parseLocalDateTime(mutableCustomEventDetails.getEndTimestamp());
        endDateTime = endDateTime.withHour(hourOfDay).withMinute(minute);
        long endDateTimestamp = endDateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli();
        mutableCustomEventDetails.setEndTimestamp(endDateTimestamp);
    }

    /**
     * Keeps the stored start time of day, swaps in the new date at UTC, updates the subview's date
     * label, and then may push the end as checkAndSetEndDateFor does.
     */
    @Override
    public void setStartDate(LocalDate localDate) {
        ZonedDateTime startDateTime = ZonedDateTime.of(localDate, TripDateUtils.parseLocalTime(mutableCustomEventDetails.getStartTimestamp()), ZoneOffset.UTC);
        mutableCustomEventDetails.setStartTimestamp(startDateTime.toInstant().toEpochMilli());
        customEventEditDetails.setStartDate(localDate);
        checkAndSetEndDateFor();
    }

    @Override
    public void setEndDate(LocalDate localDate) {
        ZonedDateTime endDateTime = ZonedDateTime.of(localDate, TripDateUtils.parseLocalTime(mutableCustomEventDetails.getEndTimestamp()), ZoneOffset.UTC);
        mutableCustomEventDetails.setEndTimestamp(endDateTime.toInstant().toEpochMilli());
        customEventEditDetails.setEndDate(localDate);
    }

    /**
     * The zone is stored on the event's place. getEventParams later sends that place's display
     * zone id.
     */
    @Override
    public void setStartTimeZone(String timeZoneId) {
        mutableCustomEventDetails.getPlace().setTimeZoneId(timeZoneId);
    }

    private boolean isStartTimeStampModified() {
        return mutableCustomEventDetails != null && mutableCustomEventDetails.isStartTimeStampModified();
    }

    private boolean isEndTimeStampModified() {
        return mutableCustomEventDetails != null && mutableCustomEventDetails.isEndTimeStampModified();
    }

    @Override
    public void setEndTimeZone(String timeZoneId) {
        // no-op
    }

    /**
     * Starts a new event: the builder derives a CustomEventDetails from the given details. The
     * trip id kept here makes getEventParams send encodedTripId.
     */
    @Override
    public void createEvent(TripEventDetails tripEventDetails) {
        this.tripId = tripEventDetails.getTripId();

        this.mutableCustomEventDetails = new CustomEventDetails.CustomEventDetailsBuilder(tripEventDetails).build();

        customEventEditDetails.createEvent(mutableCustomEventDetails);
        bookingDetails.setBookingDetails(mutableCustomEventDetails.getBookingDetail(), isWhisky(tripEventDetails));

        setActivityTitle(mutableCustomEventDetails);

        customEventEditDetails.isRestaurant(mutableCustomEventDetails);
    }

    /**
     * Maps the custom type to TripEventType by enum name. A name missing from TripEventType makes
     * valueOf throw IllegalArgumentException, and a null type throws NullPointerException.
     */
    private void setActivityTitle(CustomEventDetails customEventDetails) {
        TripEventType type = TripEventType.valueOf(customEventDetails.getType().name());
        getActivity().setEventTitle(getContext().getString(type.getEditLabel()));
    }

    private boolean isWhisky(TripEventDetails tripEventDetails) {
        return tripEventDetails != null && tripEventDetails.getEventDetails() != null && tripEventDetails.getEventDetails().isWhisky();
    }

    /**
     * The event's details are cast to CustomEventDetails and kept as the model by reference, so
     * edits change that same object.
     */
    @Override
    public void setEvent(TripEventDetails tripEventDetails) {
        this.mutableCustomEventDetails = (CustomEventDetails) tripEventDetails.getEventDetails();

        customEventEditDetails.setEventDetails(mutableCustomEventDetails);
        bookingDetails.setBookingDetails(mutableCustomEventDetails.getBookingDetail(), isWhisky(tripEventDetails));

        setActivityTitle(mutableCustomEventDetails);

        customEventEditDetails.isRestaurant(mutableCustomEventDetails);
    }

    @Override
    public void setBookingDate(LocalDate date) {
        bookingDetails.setBookingDate(date);
    }

    /**
     * Expects the model to have a booking detail; buildEventFromUI creates one if it is absent.
     * The booking date is added only when its timestamp is positive, so zero leaves it out.
     */
    private Map<String, String> getBookingDetailParams() {
        ParamsMap requestParams = new ParamsMap();

        requestParams.put("tripEventId", mutableCustomEventDetails.getTripEventId());

        final BookingDetail bookingDetail = mutableCustomEventDetails.getBookingDetail();

        requestParams.put("merchantName", bookingDetail.getMerchantName());
        requestParams.put("merchantSite", bookingDetail.getMerchantSite());

        if (bookingDetail.getBookingTimestamp() > 0) {
            requestParams.put("bookingDate", bookingDetail.getBookingTimestamp());
        }

        requestParams.put("referenceNumber", bookingDetail.getReferenceNumber());
        requestParams.put("totalCost", bookingDetail.getTotalCost());
        requestParams.put("phoneNumber", bookingDetail.getPhoneNumber());

        return requestParams;
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return null;
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail", getBookingDetailParams());
    }

    /**
     * Hours and minutes are read from the timestamps as UTC wall time; for example, an end at
     * 21:30 UTC sends endHour 21 and endMinute 30. A present tripId sends encodedTripId and
     * otherwise tripEventId, never both.
     */
    public Map<String, String> getEventParams() {
        final LocalTime startTime = TripDateUtils.parseLocalTime(mutableCustomEventDetails.getStartTimestamp());
        final LocalTime endTime = TripDateUtils.parseLocalTime(mutableCustomEventDetails.getEndTimestamp());
        ParamsMap requestParams = new ParamsMap();

        if (tripId != null) {
            requestParams.put("encodedTripId", tripId);
        } else {
            requestParams.put("tripEventId", mutableCustomEventDetails.getTripEventId());
        }

        requestParams.put("description", mutableCustomEventDetails.getHeader());
        requestParams.put("confirmationNumber", mutableCustomEventDetails.getConfirmationNumber());
        requestParams.put("type", mutableCustomEventDetails.getType().toString());
        requestParams.put("phoneNumber", mutableCustomEventDetails.getPlace().getPhoneNumber());
        requestParams.put("address", mutableCustomEventDetails.getPlace().getRawAddress());

        requestParams.put("startDate", mutableCustomEventDetails.getStartTimestamp());
        requestParams.put("endDate", mutableCustomEventDetails.getEndTimestamp());

        requestParams.put("startHour", startTime.getHour());
        requestParams.put("endHour", endTime.getHour());
        requestParams.put("startMinute", startTime.getMinute());
        requestParams.put("endMinute", endTime.getMinute());

        requestParams.put("timeZoneId", mutableCustomEventDetails.getPlace().getTimeZoneIdForDisplay());

        requestParams.put("website", mutableCustomEventDetails.getPlace().getWebsite());

        requestParams.put("notes", mutableCustomEventDetails.getNotes());

        return requestParams;
    }

    /**
     * Copies the current UI text into the model before reading it, so the parameters reflect what
     * was typed.
     */
    @Override
    public EventEditRequest getEventSaveRequest() {
        buildEventFromUI();
        return new EventEditRequest("custom", getEventParams());
    }

    /**
     * Subview text goes in first. A booking detail is then created if absent, so the booking view
     * always has an object to fill.
     */
    private void buildEventFromUI() {
        customEventEditDetails.fillMutable(mutableCustomEventDetails);

        if (mutableCustomEventDetails.getBookingDetail() == null) {
            mutableCustomEventDetails.setBookingDetail(new BookingDetail());
        }

        bookingDetails.fillMutable(mutableCustomEventDetails.getBookingDetail());
    }

    /**
     * Assumes the state is a CustomEventSavedState. It restores the model and trip id, then
     * reapplies the title and the isRestaurant call, as createEvent and setEvent do.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        CustomEventSavedState savedState = (CustomEventSavedState) state;

        super.onRestoreInstanceState(savedState.getSuperState());

        mutableCustomEventDetails = savedState.customEventDetails;
        tripId = savedState.tripId;

        setActivityTitle(mutableCustomEventDetails);

        customEventEditDetails.isRestaurant(mutableCustomEventDetails);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        return new CustomEventSavedState(parcelable, mutableCustomEventDetails, tripId);
    }

    /**
     * Carries the model and trip id across recreation. The parcel constructor must read in the
     * same order that writeToParcel writes: the super state, then the model, then the trip id.
     */
    private static class CustomEventSavedState extends BaseSavedState {
        private final CustomEventDetails customEventDetails;
        private final String tripId;

        private CustomEventSavedState(Parcelable parcelable, CustomEventDetails customEventDetails, String tripId) {
            super(parcelable);
            this.customEventDetails = customEventDetails;
            this.tripId = tripId;
        }

        private CustomEventSavedState(Parcel p) {
            super(p);
            customEventDetails = p.readParcelable(CustomEventDetails.class.getClassLoader());
            tripId = p.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(customEventDetails, flags);
            dest.writeString(tripId);
        }

        /**
         * The framework uses this creator to rebuild the saved state from a parcel through the
         * Parcel constructor.
         */
        public static final Creator<CustomEventSavedState> CREATOR = new Creator<CustomEventSavedState>() {
            @Override
            public CustomEventSavedState createFromParcel(Parcel source) {
                return new CustomEventSavedState(source);
            }

            @Override
            public CustomEventSavedState[] newArray(int size) {
                return new CustomEventSavedState[size];
            }
        };
    }
}
