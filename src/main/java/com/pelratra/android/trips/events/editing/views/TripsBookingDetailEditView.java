/*
 * Form for a booking's merchant name, site, phone, reference, total cost, booking date and room
 * count, with some values kept in view tags. The booking date view's tag holds epoch milliseconds
 * as a Long, -1 meaning unset, and the rooms view's tag holds the room count as an Integer.
 * Getters read the text fields and these tags, and fillMutable copies the text and date into a
 * BookingDetail. Values arrive through setBookingDetails and setBookingDate, and the date tag and
 * room count survive view state saving through BookingDetailState.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.util.TripDateFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;
import org.koin.java.KoinJavaComponent;

/**
 * View for editing {@link BookingDetail}
 */
public class TripsBookingDetailEditView extends VerticalLinearLayout {

    private TripsEventLabelTextView rooms;
    private ListPopupWindow roomsPopupWindow;

    private TextInputLayout websiteName;
    private TextInputLayout websiteUrl;
    private TextInputLayout phoneNumber;
    private TextInputLayout referenceNumber;
    private TextInputLayout totalCost;
    private TripsEventLabelTextView bookingDate;

    public TripsBookingDetailEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Must run after the layout is inflated and before anything touches the fields.
     */
    private void findViews() {
        rooms = (TripsEventLabelTextView) findViewById(R.id.trips_event_edit_booking_detail_rooms_edit);
        websiteName = (TextInputLayout) findViewById(R.id.trips_event_edit_booking_detail_website);
        websiteUrl = (TextInputLayout) findViewById(R.id.trips_event_edit_booking_detail_website_url);
        phoneNumber = (TextInputLayout) findViewById(R.id.trips_event_edit_booking_detail_phone);
        referenceNumber = (TextInputLayout) findViewById(R.id.trips_event_edit_booking_detail_reference);
        totalCost = (TextInputLayout) findViewById(R.id.trips_event_edit_booking_detail_booking_total_cost);
        bookingDate = (TripsEventLabelTextView) findViewById(R.id.trips_event_edit_booking_detail_booking_date);
    }

    private boolean hasBookingDetails(@Nullable BookingDetail checkBookingDetail) {
        // False for null, or when the timestamp is 0 and every text field is null; an empty string
        // counts as present.
        return !(checkBookingDetail == null ||
                (checkBookingDetail.getBookingTimestamp() == 0 &&
                        checkBookingDetail.getMerchantName() == null &&
                        checkBookingDetail.getMerchantSite() == null &&
                        checkBookingDetail.getPhoneNumber() == null &&
                        checkBookingDetail.getReferenceNumber() == null &&
                        checkBookingDetail.getTotalCost() == null)
        );
    }

    /**
     * Order matters: inflating creates the children, findViews binds them, and the init steps
     * attach listeners to them.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.trips_event_booking_detail_edit, this);
        findViews();
        initViews();
        initRoomsPopup();
    }

    private void initBookingDetails(BookingDetail details, boolean readOnly) {
        websiteName.getEditText().setText(details.getMerchantName());
        websiteUrl.getEditText().setText(details.getMerchantSite());
        phoneNumber.getEditText().setText(details.getPhoneNumber());
        referenceNumber.getEditText().setText(details.getReferenceNumber());
        totalCost.getEditText().setText(details.getTotalCost());
        // A timestamp of 0 or less leaves the date text and tag untouched, so getBookingDate keeps
        // returning the earlier value, -1 when never set.
        if (details.getBookingTimestamp() > 0) {
            String formattedDate = TripDateFormatter.weekdayMonthDayYear(details.getBookingTimestamp());
            bookingDate.setText(formattedDate);
            bookingDate.setTag(details.getBookingTimestamp());
        }
        // Fields are only disabled here; nothing in this class enables them again.
        if (readOnly) {
            rooms.setEnabled(false);
            websiteName.setEnabled(false);
            websiteUrl.setEnabled(false);
            phoneNumber.setEnabled(false);
            referenceNumber.setEnabled(false);
            totalCost.setEnabled(false);
            bookingDate.setEnabled(false);
        }
    }

    private void initRoomsPopup() {
        String[] roomItems = getResources().getStringArray(R.array.TRIPS_HOTEL_ROOMS_NUMBER);
        // Room labels come from a string array and use the dropdown row layout, whose text goes
        // into R.id.textView.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.trips_dropdown_list_item, R.id.textView, roomItems);
        roomsPopupWindow = new ListPopupWindow(getContext());
        roomsPopupWindow.setModal(true);

        roomsPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            rooms.getEditText().setText(adapter.getItem(position));
            // Stores the count as position plus one, so the first entry means 1 room.
            rooms.setTag(position + 1);
            roomsPopupWindow.dismiss();
        });

        roomsPopupWindow.setAdapter(adapter);

        // The anchor is set on each click, just before the popup is shown.
        rooms.setOnClickListener(v -> {
            roomsPopupWindow.setAnchorView(rooms);
            roomsPopupWindow.show();
        });
    }

    private void initViews() {
        // Opens a calendar picker starting today; the request code from resources identifies the
        // result when it comes back.
        bookingDate.setOnClickListener(v -> CalendarPickerLauncher.dateCalendarPicker(
                getContext(),
                LocalDate.now(),
                getContext().getResources().getInteger(R.integer.REQUEST_TRIPS_BOOKING_DATE_PICKER),
                CalendarDayType.TRIP_BOOKING_EVENT,
                TrackingPageType.TRIPS_EDIT_BOOKING));
    }

    private void setRoomsText(int roomsValue) {
        // Zero or less hides the rooms row and leaves its tag alone; e.g. 2 shows the plural text
        // for 2 and stores 2 in the tag.
        if (roomsValue > 0) {
            rooms.setVisibility(VISIBLE);
            rooms.getEditText().setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getQuantityString(R.plurals.NUMBER_OF_ROOMS, roomsValue, roomsValue));
            rooms.setTag(roomsValue);
        }
        else {
            rooms.setVisibility(GONE);
        }
    }

    /**
     * The room count is not copied, and the date is copied as -1 when unset.
     */
    public void fillMutable(BookingDetail mutableBookingDetail) {
        mutableBookingDetail.setMerchantName(getWebsiteName());
        mutableBookingDetail.setMerchantSite(getWebsiteUrl());
        mutableBookingDetail.setBookingTimestamp(getBookingDate());
        mutableBookingDetail.setPhoneNumber(getPhoneNumber());
        mutableBookingDetail.setReferenceNumber(getReferenceNumber());
        mutableBookingDetail.setTotalCost(getTotalCost());
    }

    public Long getBookingDate() {
        // The tag is an Object, so -1L is boxed and the cast expects a Long.
        return (Long) ((bookingDate.getTag() == null) ? -1L : bookingDate.getTag());
    }

    public String getPhoneNumber() {
        return phoneNumber.getEditText().getText().toString();
    }

    public String getReferenceNumber() {
        return referenceNumber.getEditText().getText().toString();
    }

    public Integer getRooms() {
        // 0 when no room count has been chosen or set.
        return (rooms.getTag() == null) ? 0 : (Integer) rooms.getTag();
    }

    public String getTotalCost() {
        return totalCost.getEditText().getText().toString();
    }

    public String getWebsiteName() {
        return websiteName.getEditText().getText().toString();
    }

    public String getWebsiteUrl() {
        return websiteUrl.getEditText().getText().toString();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        BookingDetailState ss = (BookingDetailState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only values above 0 count as a date; anything else becomes the unset marker -1.
        bookingDate.setTag((ss.bookingTimestamp > 0) ? ss.bookingTimestamp : -1L);
        // Listeners are attached again after restore.
        initViews();
        // A saved count of 0 hides the rooms row.
        setRoomsText(ss.numRooms);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // An unset date is saved as -1, which restore maps back to -1.
        Long bookingTimestamp = (bookingDate.getTag() == null) ? -1L : (Long) bookingDate.getTag();
        int numRooms = getRooms();
        return new BookingDetailState(superState, bookingTimestamp, numRooms);
    }

    public void setBookingDate(LocalDate bookingDate) {
        // Midnight UTC of the given day, so the stored millis do not depend on the device time
        // zone; the same value is formatted for display.
        long timestamp = bookingDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        this.bookingDate.setText(TripDateFormatter.weekdayMonthDayYear(timestamp));
        this.bookingDate.setTag(timestamp);
    }

    public void setBookingDetails(BookingDetail bookingDetail, boolean readOnly) {
        // This overload always hides the rooms row; the overload taking a room count shows it.
        rooms.setVisibility(GONE);
        if (hasBookingDetails(bookingDetail)) {
            initBookingDetails(bookingDetail, readOnly);
        }
    }

    public void setBookingDetails(BookingDetail bookingDetail, int rooms, boolean readOnly) {
        if (hasBookingDetails(bookingDetail)) {
            initBookingDetails(bookingDetail, readOnly);
        }
        // Runs even without booking details, so the rooms row follows the count on its own.
        setRoomsText(rooms);
    }

    /**
     * Parcel format after the parent state is the timestamp as long, then the room count as int;
     * both constructors must keep this order.
     */
    private static class BookingDetailState extends BaseSavedState {
        public static final Parcelable.Creator<BookingDetailState> CREATOR = new Parcelable.Creator<BookingDetailState>() {
            @Override
            public BookingDetailState createFromParcel(Parcel source) {
                return new BookingDetailState(source);
            }

            @Override
            public BookingDetailState[] newArray(int size) {
                return new BookingDetailState[size];
            }
        };
        private final long bookingTimestamp;
        private final int numRooms;

        private BookingDetailState(Parcelable superState, long bookingTimestamp, int numRooms) {
            super(superState);
            this.bookingTimestamp = bookingTimestamp;
            this.numRooms = numRooms;
        }

        private BookingDetailState(Parcel in) {
            super(in);
            this.bookingTimestamp = in.readLong();
            this.numRooms = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(bookingTimestamp);
            out.writeInt(numRooms);
        }
    }
}
