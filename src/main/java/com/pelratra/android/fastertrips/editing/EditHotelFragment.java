/*
 * Edits or creates a hotel event using the shared editing dialog flow. It supplies check-in and
 * check-out as start and end times, binds the hotel form views, prefills them from the existing
 * event and builds the request parameters. The shared editing dialog class decides when each step
 * runs.
 */
package com.pelratra.android.fastertrips.editing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.common.uicomponents.tab.NumberPicker;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.InstanceStateManager;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.HotelDetails;

import java.util.Hashtable;

public class EditHotelFragment extends EventDetailsEditingDialogFragment<HotelDetails>
{
	/**
	 * Form fields prefilled from the event's place and sent back by getEditParams.
	 */
	private EditText hotelNameText, hotelAddressText, hotelPhoneText, hotelWebsiteText;
	private EditText roomDescriptionText;	
	/**
	 * Room and guest counts, read with getCount when building the request.
	 */
	private NumberPicker numberOfRooms, numberOfGuests;

	@Override
	protected long getEventStartTimestamp()
	{
		// With no event, the base class's default start time is used.
		return (event != null) ? event.getCheckinTimestamp():getNewEventStartTimestamp();
	}

	@Override
	protected long getEventEndTimestamp()
	{
		return (event != null) ? event.getCheckoutTimestamp():getNewEventEndTimestamp();
	}

	@Override
	protected int getRootViewLayoutId()
	{
		return R.layout.new_event_hotel_dialog;
	}

	@Override
	protected void initializeEvent()
	{
		// A null event means a new hotel; then the timestamps fall back to defaults and prefill
		// skips the field copy.
		event = (HotelDetails)TripsContext.getEvent();
	}

	@Override
	protected Hashtable<String, String> getEditParams()
	{
		RequestParameterHashtable params = new RequestParameterHashtable();

		params.put("confirmationNumber", confirmationNumberText);
		params.put("hotelName", hotelNameText);
		params.put("hotelAddress", hotelAddressText);
		params.put("hotelPhone", hotelPhoneText);
		params.put("hotelWebsite", hotelWebsiteText);
		params.put("checkinDate", startTimestamp);
		params.put("checkinHour", startTimeClock.getHours());
		params.put("checkinMinute", startTimeClock.getMinutes());
		params.put("checkoutDate", endTimestamp);
		params.put("checkoutHour", endTimeClock.getHours());
		params.put("checkoutMinute", endTimeClock.getMinutes());
		// The counts come from the pickers as numbers, not from text.
		params.put("numberOfRooms", numberOfRooms.getCount());
		params.put("roomDescription", roomDescriptionText);
		params.put("numberOfGuests", numberOfGuests.getCount());
		addTripOrEventId(params);

		return params;
	}

	@Override
	protected String getEditType()
	{
		return "hotel";
	}

	@Override
	protected void initializeDialogMembers()
	{
		super.initializeDialogMembers();

		hotelNameText = (EditText)findViewById(R.id.hotelNameText);
		hotelAddressText = (EditText)findViewById(R.id.hotelAddressText);
		hotelPhoneText = (EditText)findViewById(R.id.hotelPhoneText);
		hotelWebsiteText = (EditText)findViewById(R.id.hotelWebsiteText);
		roomDescriptionText = (EditText)findViewById(R.id.roomDescriptionText);
		
		startDateRow = (LinearLayout)findViewById(R.id.startDateRow);
		startDateText = (TextView)findViewById(R.id.startDateText);
		startTimeClock = (AlarmClock)findViewById(R.id.startTimeClock);
		endDateRow = (LinearLayout)findViewById(R.id.endDateRow);
		endDateText = (TextView)findViewById(R.id.endDateText);
		endTimeClock = (AlarmClock)findViewById(R.id.endTimeClock);
		
		numberOfRooms = (NumberPicker)findViewById(R.id.numberOfRoomsPicker);
		// Each picker gets its own callback instance, and both move focus to the room description.
		numberOfRooms.setListener(new MinScrollCallback());
		numberOfGuests = (NumberPicker)findViewById(R.id.numberOfGuestsPicker);
		numberOfGuests.setListener(new MinScrollCallback());
		
		MyTripsFonts.applyTypeface(hotelNameText,hotelAddressText,hotelPhoneText,hotelWebsiteText,
				roomDescriptionText,startDateText,endDateText);
	}

	@Override
	protected void prefillDialogFields()
	{
		super.prefillDialogFields();

		populateStartDateTime();
		populateEndDateTime();
		// Only the dates and times are filled for a new hotel; the text fields and pickers keep
		// their layout defaults.
		if (event != null)
		{
			Place place = event.getPlace();
			hotelNameText.setText(place.getName());
			hotelAddressText.setText(place.getRawAddress());
			hotelPhoneText.setText(place.getPhoneNumber());
			hotelWebsiteText.setText(place.getWebsite());
			roomDescriptionText.setText(event.getRoomDescription());
			numberOfRooms.setValues(event.getNumberOfRooms());
			numberOfGuests.setValues(event.getNumberOfGuests());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		InstanceStateManager instanceStateManager = new InstanceStateManager(out);
		// Picker values are saved under their own keys and restored in reconstructSavedState under
		// the same keys.
		instanceStateManager.save("numberOfRooms", numberOfRooms);
		instanceStateManager.save("numberOfGuests", numberOfGuests);
	}

	@Override
	protected void reconstructSavedState(Bundle in) {
		super.reconstructSavedState(in);
		InstanceStateManager instanceStateManager = new InstanceStateManager(in);
		instanceStateManager.restore("numberOfRooms", numberOfRooms);
		instanceStateManager.restore("numberOfGuests", numberOfGuests);
	}
	
	// Moves focus to the room description field when a picker value is set
    private class MinScrollCallback implements com.pelratra.android.common.uicomponents.NumberPicker.NumberPickerCallback
    {
    	@Override
		public void setNumberPickerValue(View view, int value)
    	{
    		roomDescriptionText.requestFocus();
	    }
    }


}
