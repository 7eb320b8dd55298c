/*
 * Builds the edit-trip dialog: it prefills destination, name, dates and notes from the trip in
 * TripsContext and lets the user change them. Row clicks open a destination picker or a
 * DateWidget, and their results come back through onActivityResult into destinationId,
 * startTimestamp and endTimestamp. These fields are kept across recreation by onSaveInstanceState
 * and reconstructSavedState. On commit, getEditParams gathers the current fields and views into a
 * request table that a TripEditingController sends, reporting back to this fragment through the
 * activity's handler.
 */
package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripEditingController;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.InstanceStateManager;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.util.Hashtable;

public class EditTripFragment extends AbstractDialogFragment {
	protected LinearLayout destinationRow;
	protected LinearLayout startDateRow;
	protected LinearLayout endDateRow;
	protected EditText tripNameText;
	protected EditText notesText;
	protected TextView destinationText;
	protected TextView startDateText;
	protected TextView endDateText;
	/**
	 * Stays separate from destinationText because the request needs the picker's id as well as the
	 * shown city name; it is null when the picked city had no id.
	 */
	protected String destinationId;
	/**
	 * The start and end values hold the dates behind the two date labels; each update must change
	 * both the field and its label together, as updateStartDate and updateEndDate do.
	 */
	protected long startTimestamp;
	protected long endTimestamp;

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.fragment_edittrip;
	}

	@Override
	protected void setDialogTitle() {
		setDialogTitle(R.string.edit_trip_title);
	}

	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		destinationRow = (LinearLayout) findViewById(R.id.editTripDestinationRow);
		startDateRow = (LinearLayout) findViewById(R.id.editTripStartDateRow);
		endDateRow = (LinearLayout) findViewById(R.id.editTripEndDateRow);
		tripNameText = (EditText) findViewById(R.id.editTripNameText);
		notesText = (EditText) findViewById(R.id.editTripNotesText);
		destinationText = (TextView) findViewById(R.id.editTripDestinationText);
		startDateText = (TextView) findViewById(R.id.editTripStartDateText);
		endDateText = (TextView) findViewById(R.id.editTripEndDateText);

		MyTripsFonts.applyTypeface(
				tripNameText,
				notesText,
				destinationText,
				startDateText,
				endDateText);
	}

	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();

		performPrefilling();
	}

	/**
	 * Fills the fields from TripsContext.getTrip(), which must already hold a trip. A trip with no
	 * end date gets its start date as the end, so both timestamps are always set and the range
	 * begins empty rather than inverted.
	 */
	protected void performPrefilling() {
		final TripDetails trip = TripsContext.getTrip();

		destinationText.setHint(R.string.trips_empty_text);
		destinationText.setText(trip.getDestination());
		destinationId = trip.getDestinationId();

		tripNameText.setText(trip.getTripName());

		startTimestamp = trip.getStartTimestamp();
		startDateText.setText(DateFormatter.weekdayMonthDayYear(Long.valueOf(startTimestamp)));
		endTimestamp = trip.getEndTimestamp() != null ? trip.getEndTimestamp() : trip.getStartTimestamp();
		endDateText.setText(DateFormatter.weekdayMonthDayYear(Long.valueOf(endTimestamp)));

		notesText.setText(trip.getNotes());
	}

	@Override
	public void onSaveInstanceState(final Bundle out) {
		super.onSaveInstanceState(out);

		// Each key used here must match the key read in reconstructSavedState, or the restored
		// value comes back missing.
		final InstanceStateManager state = new InstanceStateManager(out);
		state.save("destinationText", destinationText);
		state.save("startDateText", startDateText);
		state.save("endDateText", endDateText);
		state.save("destinationId", destinationId);
		state.save("startTimestamp", startTimestamp);
		state.save("endTimestamp", endTimestamp);
	}

	@Override
	protected void reconstructSavedState(final Bundle in) {
		final InstanceStateManager state = new InstanceStateManager(in);
		state.restore("destinationText", destinationText);
		state.restore("startDateText", startDateText);
		state.restore("endDateText", endDateText);
		destinationId = state.getString("destinationId");
		startTimestamp = state.getLong("startTimestamp");
		endTimestamp = state.getLong("endTimestamp");
	}

	/**
	 * Text fields go in as views and dates as raw longs; RequestParameterHashtable's put overloads
	 * turn them into string values. The trip is named by TripsContext's encoded id, not by any
	 * field of this dialog.
	 */
	protected Hashtable<String, String> getEditParams() {
		RequestParameterHashtable params = new RequestParameterHashtable();
		params.put("encodedTripId", TripsContext.getEncodedTripId());
		params.put("destination", destinationText);
		params.put("name", tripNameText);
		params.put("startDate", startTimestamp);
		params.put("endDate", endTimestamp);
		params.put("notes", notesText);
		params.put("destinationId", destinationId);
		return params;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
		super.setAllListeners(isToNullify);

		if (isToNullify) {
			destinationRow.setOnClickListener(null);
			startDateRow.setOnClickListener(null);
			endDateRow.setOnClickListener(null);
		}
		else {
			createDestinationRowListener();
			createStartDateRowListener();
			createEndDateRowListener();
		}
	}

	@Override
	protected void createCommitButtonListener() {
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Disabled before the controller starts, so a second tap cannot launch a duplicate
				// edit request while this one is running.
				disableCommitButton();
				final HandlerMessage message = new HandlerMessage(activity.getHandler(), R.id.MSG_EDIT_TRIP);
				// The fragment is the callback, so the MSG_EDIT_TRIP result posted on the
				// activity's handler comes back here.
				message.setCallback(EditTripFragment.this);
				final TripEditingController controller = new TripEditingController(message, getEditParams());
				controller.start();
			}
		});
	}

	protected void createDestinationRowListener() {
		destinationRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchHotelSmarty();
			}
		});
	}

	protected void createStartDateRowListener() {
		startDateRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				int calendarTitleId = R.string.edit_trip_start_date_text;
				long[] preselectedDays = {startTimestamp};
				// RETURN_TO_RESULT1 marks the start date and RETURN_TO_RESULT2 the end date;
				// onActivityResult uses the request code alone to tell which row opened the
				// calendar.
				int returnResultId = DateWidget.RETURN_TO_RESULT1;
				int preselectedDaysPosition = 0;
				DateWidgetParams dateWidgetParams = new DateWidgetParams(calendarTitleId, null, preselectedDays, preselectedDaysPosition);
				DateWidget.Open(EditTripFragment.this, returnResultId, dateWidgetParams);
			}
		});
	}

	protected void createEndDateRowListener() {
		endDateRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int calendarTitleId = R.string.edit_trip_end_date_text;
				long[] preselectedDays = {endTimestamp};
				int returnResultId = DateWidget.RETURN_TO_RESULT2;
				int preselectedDaysPosition = 1;
				DateWidgetParams dateWidgetParams = new DateWidgetParams(calendarTitleId, null, preselectedDays, preselectedDaysPosition);
				DateWidget.Open(EditTripFragment.this, returnResultId, dateWidgetParams);
			}
		});
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, which leaves the fields as they were. Request code 3 is
		// handled as a destination pick and the two DateWidget codes as a date pick.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 3) {
				handleSmartyResult(data);
			}
			else if (requestCode == DateWidget.RETURN_TO_RESULT1 || requestCode == DateWidget.RETURN_TO_RESULT2) {
				handleDateWidgetResult(requestCode, data);
			}
		}
	}

	/**
	 * Does nothing if no AirportInfo can be read. Otherwise it shows the full city name, stores
	 * the prefixed city id, and fills the trip name from the emptied_trip_name template only when
	 * the name field is blank, so a name the user typed is kept.
	 */
	protected void handleSmartyResult(Intent data) {
		AirportInfo airportInfo = getAirportInfo(data);
		if (airportInfo != null) {
			String destination = airportInfo.getCityNameFull();
			destinationText.setText(destination);
			destinationId = toPrefixedCtid(airportInfo.getCityId());
			if (!StringUtils.hasText(tripNameText.getText().toString())) {
				String text = getString(R.string.emptied_trip_name, destination);
				tripNameText.setText(text);
			}
		}
	}

	protected String toPrefixedCtid(String ctid) {
		// Example: a city id of 123 gives L:123, while a null or blank id gives null instead of a
		// bare L: prefix.
		return StringUtils.hasText(ctid) ? "L:" + ctid : null;
	}

	/**
	 * Only the first selected day is used. The method keeps start no later than end by moving the
	 * other date when needed. Example: start 10 and end 12, then picking a start of 15 moves the
	 * end to 15 as well; picking an end of 5 moves the start to 5.
	 */
	protected void handleDateWidgetResult(int requestCode, Intent data) {
		DateWidgetParams params = getDateWidgetParams(data);
		if (params != null) {
			long timestamp = params.arrDatesSelected[0];
			if (requestCode == DateWidget.RETURN_TO_RESULT1) {
				updateStartDate(timestamp);
				if (endTimestamp < startTimestamp) {
					updateEndDate(timestamp);
				}
			}
			else {
				updateEndDate(timestamp);
				if (startTimestamp > endTimestamp) {
					updateStartDate(timestamp);
				}
			}
		}
	}

	protected void updateStartDate(long timestamp) {
		String text = DateFormatter.weekdayMonthDayYear(timestamp);
		startTimestamp = timestamp;
		startDateText.setText(text);
	}

	protected void updateEndDate(long timestamp) {
		String text = DateFormatter.weekdayMonthDayYear(timestamp);
		endTimestamp = timestamp;
		endDateText.setText(text);
	}

}
