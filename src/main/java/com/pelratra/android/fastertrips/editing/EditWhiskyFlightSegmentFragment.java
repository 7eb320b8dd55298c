/*
 * Edits one flight segment inside a TransitDetails event. The segment comes from the fragment
 * arguments, and its leg and segment indices are found by searching the event's legs. Departure
 * and arrival rows open a SmartyFragment picker, and a flag set by the clicked row decides which
 * airport label receives the chosen code. Dates come from the shared base class and hours and
 * minutes from the two AlarmClock views; getEditParams sends them with legnum and segnum.
 * Cancelling reopens the EditFlightFragment dialog instead of just closing.
 */
package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.util.AirlineCodes;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;

import java.util.Hashtable;

public class EditWhiskyFlightSegmentFragment extends WhiskyEventDetailsEditingDialogFragment<TransitDetails> {

	private TextView airlineText;
	private TextView flightNumberText;
	private TextView departureAirportText;
	private TextView arrivalAirportText;
	private EditText seatNumbersText;
	private LinearLayout departureAirportRow;
	private LinearLayout arrivalAirportRow;
	/**
	 * Set by whichever airport row was clicked last, and read when the picker result arrives, so
	 * the returned code goes to the matching label.
	 */
	private boolean setDepartureAirport;
	private FlightTravelSegment segment;
	/**
	 * Stay at -1 unless findLegnumAndSegnum finds the segment; these values are sent as-is in the
	 * edit request.
	 */
	private int legnum = -1;
	private int segnum = -1;

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.fragment_edittriplistelement_flightsegment;
	}

	@Override
	protected void initializeEvent() {
		event = (TransitDetails) TripsContext.getEvent();

		if (getArguments() != null) {
			// With no arguments, segment stays null, and the timestamp getters and prefill below
			// would then fail when they read it.
			segment = (FlightTravelSegment) getArguments().getSerializable("com.pelratra.android.fastertrips.flightTravelSegment");
			findLegnumAndSegnum();
		}
	}

	/**
	 * Walks every leg but only the even segment indices (0, 2, 4, …), each cast to
	 * FlightTravelSegment and compared with equals. The first match fixes legnum and segnum. If a
	 * segment was given and none matches, it throws IllegalStateException, so the dialog cannot go
	 * on to edit an unknown position.
	 */
	private void findLegnumAndSegnum() {
		if (segment != null) {
			for (int legnum = 0; legnum < event.getLegs().size(); legnum++) {
				TransitLeg leg = event.getLegs().get(legnum);
				for (int segnum = 0; segnum < leg.getSegments().size(); segnum += 2) {
					FlightTravelSegment segment = (FlightTravelSegment) leg.getSegments().get(segnum);
					if (segment.equals(this.segment)) {
						this.legnum = legnum;
						this.segnum = segnum;
						return;
					}
				}
			}
			throw new IllegalStateException("Can't find existing segment");
		}
	}

	@Override
	protected long getEventStartTimestamp() {
		return segment.getDepartureTimestamp();
	}

	@Override
	protected long getEventEndTimestamp() {
		return segment.getArrivalTimestamp();
	}

	@Override
	protected Hashtable<String, String> getEditParams() {
		final RequestParameterHashtable params = new RequestParameterHashtable();
		params.put("confirmationNumber", confirmationNumberText);
		// The airline label shows a name combined with a code by AirlineCodes.combine in prefill;
		// getCode recovers the code from that label for the request.
		params.put("airlineCode", AirlineCodes.getCode(airlineText));
		params.put("flightNumber", flightNumberText);
		params.put("departureAirportCode", departureAirportText);
		params.put("arrivalAirportCode", arrivalAirportText);
		params.put("departureDate", startTimestamp);
		// The hours and minutes come from the AlarmClock views, while the date parts come from the
		// timestamps. The request therefore carries date and clock time as separate values.
		params.put("departureHour", startTimeClock.getHours());
		params.put("departureMinute", startTimeClock.getMinutes());
		params.put("arrivalDate", endTimestamp);
		params.put("arrivalHour", endTimeClock.getHours());
		params.put("arrivalMinute", endTimeClock.getMinutes());
		params.put("seatNumbers", seatNumbersText);
		addTripEventId(params);
		params.put("legnum", legnum);
		params.put("segnum", segnum);
		return params;
	}

	@Override
	protected String getEditType() {
		return "flightSegment";
	}

	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		departureAirportRow = (LinearLayout) findViewById(R.id.editFlightSegmentDepartureAirportRow);
		arrivalAirportRow = (LinearLayout) findViewById(R.id.editFlightSegmentArrivalAirportRow);
		flightNumberText = (TextView) findViewById(R.id.editFlightSegmentFlightNumberText);
		seatNumbersText = (EditText) findViewById(R.id.editFlightSegmentSeatNumbersText);
		airlineText = (TextView) findViewById(R.id.editFlightSegmentAirlineText);
		departureAirportText = (TextView) findViewById(R.id.editFlightSegmentDepartureAirportText);
		arrivalAirportText = (TextView) findViewById(R.id.editFlightSegmentArrivalAirportText);
		startDateText = (TextView) findViewById(R.id.editFlightSegmentStartDateText);
		endDateText = (TextView) findViewById(R.id.editFlightSegmentEndDateText);
		startTimeClock = (AlarmClock) findViewById(R.id.editFlightSegmentStartTimeClock);
		endTimeClock = (AlarmClock) findViewById(R.id.editFlightSegmentEndTimeClock);

		MyTripsFonts.applyTypeface(
				flightNumberText,
				seatNumbersText,
				airlineText,
				departureAirportText,
				arrivalAirportText,
				startDateText,
				endDateText);
	}

	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();

		populateStartDateTime();
		populateEndDateTime();

		String text = AirlineCodes.combine(
				segment.getMarketingCarrierName(),
				segment.getMarketingAirlineCode());
		airlineText.setText(text);

		flightNumberText.setText(segment.getMarketingCarrierNumber());
		departureAirportText.setText(segment.getDepartureAirportCode());
		arrivalAirportText.setText(segment.getArrivalAirportCode());
		seatNumbersText.setText(segment.getSeatNumbers());
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// Dismissing by back or outside touch returns to the flight dialog, the same as the cancel
		// button.
		showAppropriatePreviousDialog();
	}

	private void showAppropriatePreviousDialog() {
		TripsHybridDialogFragment.launchDialog(activity, EditFlightFragment.class);
	}


	@Override
	protected void setAllListeners(boolean isToNullify) {
		super.setAllListeners(isToNullify);

		if (isToNullify) {
			departureAirportRow.setOnClickListener(null);
			arrivalAirportRow.setOnClickListener(null);
		}
		else {
			createDepartureAirportRowListener();
			createArrivalAirportRowListener();
		}
	}

	@Override
	protected void createCancelButtonListener() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Dismisses first, then launches EditFlightFragment, so the two dialogs are not
				// shown at the same time.
				dismiss();
				showAppropriatePreviousDialog();
			}
		});
	}

	private void createDepartureAirportRowListener() {
		departureAirportRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				setDepartureAirport = true;
				goSmarty();
			}
		});
	}

	private void createArrivalAirportRowListener() {
		arrivalAirportRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				setDepartureAirport = false;
				goSmarty();
			}
		});
	}

	private void goSmarty() {
		Bundle args = new Bundle();
		// The dialog style is passed only when this fragment is itself shown as a dialog, so the
		// picker matches how this screen is presented.
		if (getShowsDialog()) {
			args.putInt("smartyDialogStyle", R.style.BaseTheme_Dialog);
		}
		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.FLIGHT.value());
		args.putInt("smartyHintTextInputId", R.string.smarty_hint_from);
		// Request code 1 is both passed in the arguments and set on the target fragment, and
		// onActivityResult accepts only 1. All three must stay equal.
		args.putInt("smartyRequestCode", 1);
		Fragment fragment = SmartyFragment.showDialog(getFragmentManager(), args);
		if (fragment != null) {
			// SmartyFragment.showDialog may return null, and then no target is set and no result
			// comes back to this fragment.
			fragment.setTargetFragment(this, 1);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			handleSmartyResult(data);
		}
	}

	private void handleSmartyResult(Intent data) {
		AirportInfo smartyData = getSmartyData(data);
		if (smartyData != null) {
			String airportCode = smartyData.getAirportCode();
			if (setDepartureAirport) {
				departureAirportText.setText(airportCode);
			}
			else {
				arrivalAirportText.setText(airportCode);
			}
		}
	}

	/**
	 * Returns null if the intent, its extras or the SmartyRowData extra is missing. The caller
	 * then leaves both airport labels unchanged.
	 */
	private AirportInfo getSmartyData(Intent data) {
		AirportInfo airportInfo = null;
		if (data != null) {
			final Bundle extras = data.getExtras();
			if (extras != null) {
				final SmartyRowData smartyData = (SmartyRowData) extras.getSerializable("SmartyRowData");
				if (smartyData != null) {
					airportInfo = smartyData.getInfo();
				}
			}
		}
		return airportInfo;
	}

}
