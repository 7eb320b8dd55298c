/*
 * Drives the hotel (stay) edit screen. Every sub-editor works on one HotelDetails object that this
 * view holds. createEvent starts it from an empty record and setEvent from an existing event;
 * after that, the child views and the date and time callbacks change that object in place. On
 * save, getEventSaveRequest first copies the child views' input into the object, then turns it
 * into request parameters, while booking details and guests go out as their own requests. Check-in
 * and check-out are kept as UTC epoch millis, with the time of day and the date changed
 * separately. The object, the trip id and the two user-set flags survive recreation through
 * HotelEventSavedState.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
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

import org.koin.java.KoinJavaComponent;

public class TripsHotelEventEditView extends VerticalLinearLayout implements EventEditor, BaseEventEditLayout.TimeChangeListener {

    /**
     * Room count handed to the booking editor only in createEvent; setEvent passes the stored room
     * count instead.
     */
    private static final int DEFAULT_ROOMS_NUMBER = 1;

    private TripsBookingDetailEditView bookingDetails;
    private TripsHotelEventEditDetails hotelEventEditDetails;
    private TripsTravelersEditContainer guests;

    /**
     * Set true only in setStartTime and setEndTime, and never reset here, so getEventParams sends
     * hour and minute only for times the user actually picked.
     */
    private boolean checkinTimestampSetByUser;
    private boolean checkoutTimestampSetByUser;

    /**
     * Shared, mutated model; it stays null until createEvent, setEvent or a state restore, and
     * most methods below dereference it without a check.
     */
    private HotelDetails mutableHotelDetails;
    /**
     * Assigned only in createEvent and on restore; a non-null value makes getEventParams send
     * encodedTripId instead of tripEventId.
     */
    private String tripId;

    public TripsHotelEventEditView(Context context) {
        super(context);
        inflateView(context);
    }

    protected void inflateView(Context context) {
        LinearLayout.inflate(context, R.layout.trips_hotel_event_edit, this);
        setId(R.id.trips_event_edit_view);
        // Runs from the constructor; the title depends on a feature flag read from the
        // Koin-provided config, and getActivity requires the host context to be an
        // EventEditActivity.
        getActivity().setEventTitle(getContext().getString(
                ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.TRIPS_MENU_OPTION_EDIT_STAY : R.string.TRIPS_MENU_OPTION_EDIT_HOTEL));
        hotelEventEditDetails = (TripsHotelEventEditDetails) findViewById(R.id.trips_event_edit_details);
        // Routes the child's date, time and time zone picks back through setStartDate,
        // setStartTime and the related callbacks, which update mutableHotelDetails.
        hotelEventEditDetails.setTimeChangeListener(this);
        bookingDetails = (TripsBookingDetailEditView) findViewById(R.id.trips_event_edit_booking_detail);
        guests = (TripsTravelersEditContainer) findViewById(R.id.trips_event_edit_guests);
        guests.setEventTypeInitViews(EventType.HOTEL);
    }

    /**
     * Plain cast, so a view created with any other context throws ClassCastException here.
     */
    private EventEditActivity getActivity() {
        return (EventEditActivity) getContext();
    }

    @Override
    public void createEvent(final TripEventDetails tripEvent) {
        tripId = tripEvent.getTripId();
        // Guests are not loaded for a new event, unlike setEvent, so the guest container keeps its
        // inflated state.
        mutableHotelDetails = HotelDetails.EMPTY(tripEvent);
        hotelEventEditDetails.createEvent(mutableHotelDetails);
        bookingDetails.setBookingDetails(mutableHotelDetails.getBookingDetail(), DEFAULT_ROOMS_NUMBER, isWhisky(tripEvent));
    }

    @Override
    public void setEvent(final TripEventDetails tripEvent) {
        mutableHotelDetails = (HotelDetails) tripEvent.getEventDetails();
        // Later calls read the booking detail without null checks, so an empty one is put in place
        // first.
        if (mutableHotelDetails.getBookingDetail() == null) {
            mutableHotelDetails.setBookingDetail(new BookingDetail());
        }
        hotelEventEditDetails.setEventDetails(mutableHotelDetails);
        bookingDetails.setBookingDetails(mutableHotelDetails.getBookingDetail(), mutableHotelDetails.getNumberOfRooms(), isWhisky(tripEvent));
        guests.setTravelers(buildTripsTravelers(), isWhisky(tripEvent));
    }

    /**
     * Each traveler's list position becomes its index, so two stored travelers yield indexes 0 and
     * 1; the third constructor argument is always 0.
     */
    private List<TripsTraveler> buildTripsTravelers() {
        List<TripsTraveler> tripsTravelers = new ArrayList<>();
        List<Traveler> travelers = mutableHotelDetails.getTravelers();
        for (int i = 0; i < travelers.size(); i++) {
            Traveler traveler = travelers.get(i);
            TripsTraveler tripsTraveler = new TripsTraveler(
                    traveler,
                    i,
                    0
            );
            tripsTravelers.add(tripsTraveler);
        }
        return tripsTravelers;
    }

    private boolean isWhisky(TripEventDetails tripEvent) {
        // Null-safe: a missing event or missing details counts as not whisky.
        return tripEvent != null && tripEvent.getEventDetails() != null && tripEvent.getEventDetails().isWhisky();
    }

    @Override
    public EventEditRequest getBookingDetailRequest() {
        return new EventEditRequest("bookingDetail",
                getBookingDetailParams());
    }

    /**
     * Reads the booking detail as it currently stands in the model; unlike getEventSaveRequest it
     * does not pull fresh values from the views first.
     */
    private Map<String, String> getBookingDetailParams() {
        ParamsMap paramsMap = new ParamsMap();

        final BookingDetail detail = mutableHotelDetails.getBookingDetail();
        paramsMap.put("tripEventId", mutableHotelDetails.getTripEventId());
        paramsMap.put("merchantName", detail.getMerchantName());
        paramsMap.put("merchantSite", detail.getMerchantSite());
        // A timestamp of 0 or less is treated as unset, and bookingDate is left out entirely
        // rather than sent as zero.
        if (detail.getBookingTimestamp() > 0) {
            paramsMap.put("bookingDate", detail.getBookingTimestamp());
        }
        paramsMap.put("referenceNumber", detail.getReferenceNumber());
        paramsMap.put("totalCost", detail.getTotalCost());
        paramsMap.put("phoneNumber", detail.getPhoneNumber());

        return paramsMap;
    }

    @Override
    public EventEditRequest getEventSaveRequest() {
        // Must run before getEventParams, otherwise the params would reflect the model as loaded
        // and ignore the user's edits.
        buildEventFromUI();
        return new EventEditRequest("hotel", getEventParams());
    }

    @Override
    public TravelersRequest getTravelersRequest() {
        return TravelersRequest.create(guests.getUpdatedTravelers());
    }

    private void buildEventFromUI() {
        // fillMutable below writes into the booking detail, so it has to exist first.
        if (mutableHotelDetails.getBookingDetail() == null) {
            mutableHotelDetails.setBookingDetail(new BookingDetail());
        }
        hotelEventEditDetails.fillMutable(mutableHotelDetails);
        bookingDetails.fillMutable(mutableHotelDetails.getBookingDetail());
    }

    public Map<String, String> getEventParams() {
        final ParamsMap paramsMap = new ParamsMap();
        // Parsed up front, but used only if the matching user-set flag is true.
        final LocalTime checkinTime = TripDateUtils.parseLocalTime(mutableHotelDetails.getCheckinTimestamp());
        final LocalTime checkoutTime = TripDateUtils.parseLocalTime(mutableHotelDetails.getCheckoutTimestamp());

        // New events are addressed by trip id; existing ones, where tripId stays null, are
        // addressed by their event id.
        if (tripId != null) {
            paramsMap.put("encodedTripId", tripId);
        } else {
            paramsMap.put("tripEventId", mutableHotelDetails.getTripEventId());
        }
        paramsMap.put("confirmationNumber", mutableHotelDetails.getConfirmationNumber());
        paramsMap.put("hotelName", mutableHotelDetails.getPlace().getName());
        paramsMap.put("hotelId", mutableHotelDetails.getHid());
        // Guest and room counts come straight from the child views, not from the model.
        paramsMap.put("numberOfGuests", guests.getTravelerCount());
        paramsMap.put("numberOfRooms", bookingDetails.getRooms());
        paramsMap.put("hotelPhone", mutableHotelDetails.getPlace().getPhoneNumber());
        paramsMap.put("hotelAddress", mutableHotelDetails.getPlace().getRawAddress());
        paramsMap.put("checkinDate", mutableHotelDetails.getCheckinTimestamp());
        paramsMap.put("checkoutDate", mutableHotelDetails.getCheckoutTimestamp());
        paramsMap.put("timeZoneId", mutableHotelDetails.getPlace().getTimeZoneIdForDisplay());
        paramsMap.put("hotelWebsite", mutableHotelDetails.getPlace().getWebsite());
        paramsMap.put("notes", mutableHotelDetails.getNotes());
        paramsMap.put("roomDescription", mutableHotelDetails.getRoomDescription());

        if (checkinTimestampSetByUser) {
            paramsMap.put("checkinHour", checkinTime.getHour());
            paramsMap.put("checkinMinute", checkinTime.getMinute());
        }
        if (checkoutTimestampSetByUser) {
            paramsMap.put("checkoutHour", checkoutTime.getHour());
            paramsMap.put("checkoutMinute", checkoutTime.getMinute());
        }

        return paramsMap;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        HotelEventSavedState hotelEventSavedState = (HotelEventSavedState) state;

        // The superclass restores the child views first; only then are the model, trip id and
        // flags taken back from the saved state.
        super.onRestoreInstanceState(hotelEventSavedState.getSuperState());
        mutableHotelDetails = hotelEventSavedState.hotelDetails;
        tripId = hotelEventSavedState.tripId;
        checkinTimestampSetByUser = hotelEventSavedState.checkinTimestampSetByUser;
        checkoutTimestampSetByUser = hotelEventSavedState.checkoutTimestampSetByUser;

        // Whisky events are shown read-only; this is applied again after restore.
        hotelEventEditDetails.disableFieldsIfWhisky(mutableHotelDetails != null && mutableHotelDetails.isWhisky());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new HotelEventSavedState(superState, this);
    }

    /**
     * The Parcel constructor must read fields in exactly the order writeToParcel writes them:
     * details, trip id, check-in flag, check-out flag.
     */
    private static class HotelEventSavedState extends BaseSavedState {
        public static final Creator<HotelEventSavedState> CREATOR = new Creator<HotelEventSavedState>() {
            @Override
            public HotelEventSavedState createFromParcel(Parcel in) {
                return new HotelEventSavedState(in);
            }

            @Override
            public HotelEventSavedState[] newArray(int size) {
                return new HotelEventSavedState[size];
            }
        };

        private final HotelDetails hotelDetails;
        private final String tripId;
        private final boolean checkinTimestampSetByUser;
        private final boolean checkoutTimestampSetByUser;

        private HotelEventSavedState(Parcelable superState, TripsHotelEventEditView view) {
            super(superState);
            // Stores a reference to the view's live model, so later changes to the view's model
            // before parceling are also captured.
            hotelDetails = view.mutableHotelDetails;
            tripId = view.tripId;
            checkinTimestampSetByUser = view.checkinTimestampSetByUser;
            checkoutTimestampSetByUser = view.checkoutTimestampSetByUser;
        }

        private HotelEventSavedState(Parcel in) {
            super(in);
            hotelDetails = in.readParcelable(HotelDetails.class.getClassLoader());
            tripId = in.readString();
            checkinTimestampSetByUser = ParcelUtils.readBoolean(in);
            checkoutTimestampSetByUser = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(hotelDetails, flags);
            out.writeString(tripId);
            ParcelUtils.writeBoolean(out, checkinTimestampSetByUser);
            ParcelUtils.writeBoolean(out, checkoutTimestampSetByUser);
        }
    }

    /**
     * Keeps the current check-in time of day and swaps only the date, interpreted in UTC; for
     * example, a check-in at 15:00 moved to a new date becomes 15:00 UTC on that date. The child
     * view is then told the new date too.
     */
    @Override
    public void setStartDate(LocalDate date) {
        final ZonedDateTime dateTime = ZonedDateTime.of(
                date,
                TripDateUtils.parseLocalTime(mutableHotelDetails.getCheckinTimestamp()),
                ZoneOffset.UTC);
        mutableHotelDetails.setCheckinTimestamp(dateTime.toInstant().toEpochMilli());
        hotelEventEditDetails.setStartDate(date);
    }

    @Override
    public void setEndDate(LocalDate date) {
        final ZonedDateTime dateTime = ZonedDateTime.of(
                date,
                TripDateUtils.parseLocalTime(mutableHotelDetails.getCheckoutTimestamp()),
                ZoneOffset.UTC);
        mutableHotelDetails.setCheckoutTimestamp(dateTime.toInstant().toEpochMilli());
        hotelEventEditDetails.setEndDate(date);
    }

    /**
     * Keeps the date and any seconds, replaces hour and minute, stores the result as UTC millis,
     * and marks the check-in time as chosen by the user.
     */
    @Override
    public void setStartTime(int hour, int minute) {
        checkinTimestampSetByUser = true;
        final LocalDateTime dateTime = TripDateUtils.parseLocalDateTime(
                mutableHotelDetails.getCheckinTimestamp()
        ).withHour(hour).withMinute(minute);
        mutableHotelDetails.setCheckinTimestamp(dateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    @Override
    public void setEndTime(int hour, int minute) {
        checkoutTimestampSetByUser = true;
        final LocalDateTime dateTime = TripDateUtils.parseLocalDateTime(
                mutableHotelDetails.getCheckoutTimestamp()
        ).withHour(hour).withMinute(minute);
        mutableHotelDetails.setCheckoutTimestamp(dateTime.atZone(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /**
     * Only the start zone matters for hotels; it is written to the place and later sent as
     * timeZoneId.
     */
    @Override
    public void setStartTimeZone(String timeZoneId) {
        mutableHotelDetails.getPlace().setTimeZoneId(timeZoneId);
    }

    @Override
    public void setEndTimeZone(String timeZoneId) {
        // Not used for hotels
    }

    @Override
    public void setBookingDate(LocalDate date) {
        bookingDetails.setBookingDate(date);
    }

    /**
     * Runs the child's field checks first, then rejects a check-in later than check-out; equal
     * timestamps pass.
     */
    @Override
    public void validate() throws TripsException {
        hotelEventEditDetails.validate();

        if (mutableHotelDetails.getCheckinTimestamp() > mutableHotelDetails.getCheckoutTimestamp()) {
            throw new TripsException(getContext().getString(R.string.TRIPS_HOTEL_ERROR_CHECKOUT_TIME_EARLIER_THAN_CHECKIN));
        }
    }
}
