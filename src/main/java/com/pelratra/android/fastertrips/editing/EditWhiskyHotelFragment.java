/*
 * Lets the user edit a hotel stay in a dialog. The dialog's start and end are the event's check-in
 * and check-out timestamps. initializeDialogMembers binds the hotel layout's views, including the
 * inherited date and clock fields. prefillDialogFields fills them from the event's Place and room
 * data. getEditParams turns them back into request parameters under the edit type "hotel". When
 * the dialog edits an existing stay, initializeEvent takes the event from TripsContext.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.HotelDetails;

import java.util.Hashtable;

public class EditWhiskyHotelFragment extends WhiskyEventDetailsEditingDialogFragment<HotelDetails> {

    /**
     * Free-text fields that prefillDialogFields fills from the event's Place and room description,
     * and that getEditParams sends back.
     */
    private EditText hotelNameText;
    private EditText hotelAddressText;
    private EditText hotelPhoneText;
    private EditText hotelWebsiteText;
    private EditText roomDescriptionText;

    /**
     * Room and guest counts are shown through plain TextViews, not EditTexts; prefillDialogFields
     * sets them from the event's integer counts.
     */
    private TextView numRoomsText;
    private TextView numGuestsText;


    @Override
    protected long getEventStartTimestamp() {
        // Check-in serves as the inherited start timestamp, so the start date row and start clock
        // show check-in.
        return event.getCheckinTimestamp();
    }

    @Override
    protected long getEventEndTimestamp() {
        return event.getCheckoutTimestamp();
    }


    @Override
    protected int getRootViewLayoutId() {
        return R.layout.dialog_whisky_edit_hotel;
    }

    @Override
    protected void initializeEvent() {
        // The cast throws ClassCastException if the current event in TripsContext is not a
        // HotelDetails.
        event = (HotelDetails)TripsContext.getEvent();
    }

    @Override
    protected Hashtable<String, String> getEditParams() {
        RequestParameterHashtable params = new RequestParameterHashtable();
        // Most values are passed as the views themselves, not as strings; the dates go as
        // timestamp fields and the times as clock readings.
        params.put("confirmationNumber", confirmationNumberText);
        params.put("hotelName", hotelNameText);
        params.put("hotelAddress", hotelAddressText);
        params.put("hotelPhone", hotelPhoneText);
        params.put("hotelWebsite", hotelWebsiteText);
        // The date comes from the timestamp field and the hour and minute from the clock, so a
        // clock change the user makes is sent even though startTimestamp itself is not updated.
        params.put("checkinDate", startTimestamp);
        params.put("checkinHour", startTimeClock.getHours());
        params.put("checkinMinute", startTimeClock.getMinutes());
        params.put("checkoutDate", endTimestamp);
        params.put("checkoutHour", endTimeClock.getHours());
        params.put("checkoutMinute", endTimeClock.getMinutes());
        params.put("numberOfRooms", numRoomsText);
        params.put("roomDescription", roomDescriptionText);
        params.put("numberOfGuests", numGuestsText);
        addTripEventId(params);
        return params;
    }

    @Override
    protected String getEditType() {
        return "hotel";
    }

    @Override
    protected void initializeDialogMembers() {
        // super runs first so inherited initialisation finishes before the hotel-specific views
        // are looked up.
        super.initializeDialogMembers();

        hotelNameText = (EditText)findViewById(R.id.dialog_whisky_edit_hotel_edittext_hotelName);
        hotelAddressText = (EditText)findViewById(R.id.dialog_whisky_edit_hotel_edittext_hotelAddress);
        hotelPhoneText = (EditText)findViewById(R.id.dialog_whisky_edit_hotel_edittext_hotelPhone);
        hotelWebsiteText = (EditText)findViewById(R.id.dialog_whisky_edit_hotel_edittext_hotelWebsite);
        roomDescriptionText = (EditText)findViewById(R.id.dialog_whisky_edit_hotel_edittext_roomDescription);

        // The inherited date and clock fields are bound to this layout's check-in and check-out
        // rows, so inherited code that uses them works on the hotel rows.
        startDateText = (TextView)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_checkInDate_valueDate);
        endDateText = (TextView)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_checkOutDate_valueDate);
        startTimeClock = (AlarmClock)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_checkInTime_valueTime);
        endTimeClock = (AlarmClock)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_checkOutTime_valueTime);

        numRoomsText = (TextView)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_numberRooms_valueNumber);
        numGuestsText = (TextView)findViewById(R.id.dialog_whisky_edit_hotel_linearlayout_numberGuests_valueNumber);

        MyTripsFonts.applyTypeface(hotelNameText, hotelAddressText, hotelPhoneText, hotelWebsiteText,
                                   roomDescriptionText, startDateText, endDateText, numRoomsText, numGuestsText);

    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();

        // The date rows and clocks are filled before the null check below, separately from the
        // event-derived text fields.
        populateStartDateTime();
        populateEndDateTime();

        // Without an event, the text fields and counts keep their layout defaults.
        if (event != null) {
            Place place = event.getPlace();
            hotelNameText.setText(place.getName());
            hotelAddressText.setText(place.getRawAddress());
            hotelPhoneText.setText(place.getPhoneNumber());
            hotelWebsiteText.setText(place.getWebsite());
            roomDescriptionText.setText(event.getRoomDescription());
            // Integer.toString turns the counts into display text, so a count of 2 shows as "2".
            numRoomsText.setText(Integer.toString(event.getNumberOfRooms()));
            numGuestsText.setText(Integer.toString(event.getNumberOfGuests()));
        }
    }
}
