/*
 * Edits a car rental event: the event comes from TripsContext, and the pickup and dropoff
 * timestamps feed the shared date and time handling in WhiskyEventDetailsEditingDialogFragment.
 * initializeDialogMembers binds the views, including the inherited date labels, and
 * prefillDialogFields then fills them from the event. getEditParams turns the fields into a
 * request of type car that carries the trip event id.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;

import java.util.Hashtable;

public class EditWhiskyCarRentalFragment extends WhiskyEventDetailsEditingDialogFragment<CarRentalDetails> {

	private TextView agencyNameText;
	private EditText pickupAddressText;
	private EditText dropoffAddressText;
	private EditText agencyPhoneText;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView carTypeText;
	private EditText carDetailsText;

	@Override
	protected long getEventStartTimestamp() {
		// Pickup and dropoff act as the start and end of the event, so the base class's start and
		// end date handling applies to car rentals.
		return event.getPickupTimestamp();
	}

	@Override
	protected long getEventEndTimestamp() {
		return event.getDropoffTimestamp();
	}

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.fragment_edittriplistelement_carrental;
	}

	@Override
	protected void initializeEvent() {
		// The cast throws ClassCastException if TripsContext holds an event of another kind, so
		// this dialog must only be opened for a car rental.
		event = (CarRentalDetails) TripsContext.getEvent();
	}

	@Override
	protected Hashtable<String, String> getEditParams() {
		final RequestParameterHashtable params = new RequestParameterHashtable();
		params.put("confirmationNumber", confirmationNumberText);
		params.put("agencyName", agencyNameText);
		params.put("pickupAddress", pickupAddressText);
		params.put("dropoffAddress", dropoffAddressText);
		params.put("agencyPhone", agencyPhoneText);
		params.put("pickupDate", startTimestamp);
		params.put("dropoffDate", endTimestamp);
		params.put("carType", carTypeText);
		params.put("carDetails", carDetailsText);
		addTripEventId(params);
		return params;
	}

	@Override
	protected String getEditType() {
		return "car";
	}

	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		agencyNameText = (TextView) findViewById(R.id.editCarRentalAgencyNameText);
		pickupAddressText = (EditText) findViewById(R.id.editCarRentalPickupLocationText);
		dropoffAddressText = (EditText) findViewById(R.id.editCarRentalDropoffLocationText);
		agencyPhoneText = (EditText) findViewById(R.id.editCarRentalPhoneNumberText);
		// The date labels are inherited fields and are bound here so that the base class's date
		// logic writes into this layout's views.
		startDateText = (TextView) findViewById(R.id.editCarRentalStartDateText);
		startTimeText = (TextView) findViewById(R.id.editCarRentalStartTimeText);
		endDateText = (TextView) findViewById(R.id.editCarRentalEndDateText);
		endTimeText = (TextView) findViewById(R.id.editCarRentalEndTimeText);
		carTypeText = (TextView) findViewById(R.id.editCarRentalCarTypeText);
		carDetailsText = (EditText) findViewById(R.id.editCarRentalCarDetailsText);

		MyTripsFonts.applyTypeface(
				agencyNameText,
				pickupAddressText,
				dropoffAddressText,
				agencyPhoneText,
				startDateText,
				startTimeText,
				endDateText,
				endTimeText,
				carTypeText,
				carDetailsText);
	}

	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();

		// Runs before the time labels below, which format startTimestamp and endTimestamp.
		populateStartDateTime();
		populateEndDateTime();

		agencyNameText.setText(event.getAgencyName());
		pickupAddressText.setText(event.getPickupPlace().getRawAddress());
		dropoffAddressText.setText(dropoffAddressText());
		agencyPhoneText.setText(event.getAgencyPhoneNumber());
		startTimeText.setText(DateFormatter.hoursAndMinutes(startTimestamp));
		endTimeText.setText(DateFormatter.hoursAndMinutes(endTimestamp));
		carTypeText.setText(event.getCarType());
		carDetailsText.setText(event.getCarDetails());
	}

	/**
	 * A rental with no separate dropoff place shows the pickup address as the dropoff address. The
	 * pickup place itself is assumed to be non-null.
	 */
	private String dropoffAddressText() {
		return event.getDropoffPlace() != null
				? event.getDropoffPlace().getRawAddress()
				: event.getPickupPlace().getRawAddress();
	}

}
