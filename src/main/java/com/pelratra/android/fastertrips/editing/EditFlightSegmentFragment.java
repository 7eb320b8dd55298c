/*
 * Edits or creates one flight segment inside a transit event, offering a manual form and a lookup
 * "wizard" that fills the form from schedule results. The base editing dialog drives the
 * lifecycle, and this class supplies the event, the default timestamps, the view bindings, the
 * prefill and the request parameters. Each picker row opens a child screen, and the result comes
 * back through onActivityResult: request code 0 for the airline picker and 1 for the airport
 * search. The wizard starts a background lookup whose results are handed to showOagResults. A
 * tapped result is handed back through populateFieldsWithOagResult, which also returns the form to
 * manual mode.
 */
package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelratra.android.R;
import com.pelratra.android.airlines.AirlinePicker;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.OagLookupController;
import com.pelratra.android.fastertrips.handlers.EditFlightSegmentHandler;
import com.pelratra.android.fastertrips.listeners.OagResultClickListener;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralTransitEvent;
import com.pelratra.android.fastertrips.util.AirlineCodes;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.InstanceStateManager;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.r9.trips.jsonv2.beans.OagResult;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

import java.util.Hashtable;
import java.util.List;

public class EditFlightSegmentFragment extends EventDetailsEditingDialogFragment<TransitDetails>
{
	/**
	 * Created in onCreateView and returned by getHandler; it is also the target of the lookup's
	 * completion message.
	 */
	private EditFlightSegmentHandler handler;

	private LayoutInflater inflater;
	/**
	 * The segment being edited, read from the fragment arguments. When it is null the dialog adds
	 * a new segment instead.
	 */
	private FlightTravelSegment segment;
	
	private LinearLayout choiceList;
	private Button wizardSubmitButton;
	
	private EditText flightNumberText;
	private TextView airlineText, departureAirportText, arrivalAirportText;
	private EditText seatNumbersText;
	private View departureAirportDivider,arrivalAirportDivider,confirmationNumberDivider;
	private View arrivalDateDivider,arrivalTimeDivider,departureTimeDivider;
	private LinearLayout confirmationNumberRow,airlineRow,departureAirportRow,arrivalAirportRow,departureTimeRow,arrivalTimeRow,seatNumbersRow;
	private ToggleButton manualToggleButton,wizardToggleButton;
	private boolean setDepartureAirport;	// remember if user selected the departure or arrival button
	/**
	 * Position of the edited segment within the event, found by findLegnumAndSegnum and sent with
	 * the edit. Both stay -1 when there is no existing segment.
	 */
	private int legnum = -1;
	private int segnum = -1;

	@Override
	public Handler getHandler()
	{
		return handler;
	}

	@Override
	protected int getRootViewLayoutId()
	{
		return R.layout.new_event_flight_segment_dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		this.inflater = inflater;
		// The handler is rebuilt on every view creation, so it always points at the current
		// activity.
		handler = new EditFlightSegmentHandler(activity, this);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initializeEvent()
	{
		// The cast assumes the current context event is a TransitDetails or null; any other event
		// type throws ClassCastException here.
		event = (TransitDetails)TripsContext.getEvent();
		if ( getArguments()!=null ) {
			segment = (FlightTravelSegment)getArguments().getSerializable("com.pelratra.android.fastertrips.flightTravelSegment");
			// Must run after event is assigned, because the search walks event.getLegs().
			findLegnumAndSegnum();
		}
	}
	
	// Loop through legs and then segments, looking to see if a passed-in segment matches the one
	//  we have, and remember its leg and segment numbers.
	private void findLegnumAndSegnum()
	{
		if ( segment != null ) {
			// The loop variables shadow the fields of the same name, so the fields are written
			// only on a match.
			for ( int legnum=0; legnum<event.getLegs().size(); legnum++ ) {
				TransitLeg leg = event.getLegs().get(legnum);
				// Only even indices are compared (0, 2, 4, …), so a match at an odd index is never
				// found.
				for ( int segnum=0; segnum<leg.getSegments().size(); segnum+=2 )
				{
					TransitTravelSegment segment = (TransitTravelSegment) leg.getSegments().get(segnum);
					// Comparison uses equals on the deserialized copy from the arguments, not
					// identity, because the argument is a serialized copy rather than the live
					// object.
					if ( segment.equals(this.segment) ) {
						this.legnum = legnum;
						this.segnum = segnum;
						return;
					}
				}
			}
			// Reached only when a segment was passed in but no even-indexed segment in any leg
			// equals it.
			throw new IllegalStateException("Can't find existing segment");
		}
	}

	@Override
	protected long getEventStartTimestamp()
	{
		// An existing segment supplies its own departure time; otherwise the new-event default is
		// used.
		return (segment != null) ? segment.getDepartureTimestamp():getNewEventStartTimestamp();
	}



	@Override
	protected long getEventEndTimestamp()
	{
		return (segment != null) ? segment.getArrivalTimestamp():getNewEventEndTimestamp();
	}

	@Override
	protected long getNewEventStartTimestamp()
	{
		long startTimestamp = 0;
		// When adding to a transit subevent, default to 12:00 UTC on the UTC day the leg's last
		// segment arrives. Seconds and millis are cleared, so 23:45:30.500 UTC gives
		// 12:00:00.000 the same day, which is before the arrival.
		if ( TripsContext.hasSubevent() && TripsContext.getBehavioralSubevent() instanceof BehavioralTransitEvent ) {
			TransitLeg leg = TripsContext.getTransitLeg();
			long timestamp = leg.getLastSegment().getArrivalTimestamp();
			startTimestamp = getNoonUtc(timestamp);
		} else {
			startTimestamp = super.getNewEventStartTimestamp();
		}
		return startTimestamp;
	}

	@Override
	protected long getNewEventEndTimestamp()
	{
		// A new segment starts with arrival equal to departure, leaving the user to set the real
		// arrival.
		return getNewEventStartTimestamp();
	}
	
	@Override
	protected Hashtable<String, String> getEditParams()
	{
		RequestParameterHashtable params = new RequestParameterHashtable();

		params.put("confirmationNumber", confirmationNumberText);
		// The airline is sent as a code extracted from the combined text that AirlineCodes.combine
		// put in the airline field.
		params.put("airlineCode", AirlineCodes.getCode(airlineText));
		params.put("flightNumber", flightNumberText);
		params.put("departureAirportCode", departureAirportText);
		params.put("arrivalAirportCode", arrivalAirportText);
		params.put("departureDate", startTimestamp);
		params.put("departureHour", startTimeClock.getHours());
		params.put("departureMinute", startTimeClock.getMinutes());
		params.put("arrivalDate", endTimestamp);
		params.put("arrivalHour", endTimeClock.getHours());
		params.put("arrivalMinute", endTimeClock.getMinutes());
		params.put("seatNumbers", seatNumbersText);
		addTripOrEventId(params);
		// For a new segment these are still -1.
		params.put("legnum", legnum);
		params.put("segnum", segnum);

		return params;
	}

	@Override
	protected String getEditType()
	{
		return "flightSegment";
	}	

	@Override
	protected void initializeDialogMembers()
	{
		super.initializeDialogMembers();
		
		manualToggleButton = (ToggleButton)findViewById(R.id.manual_toggle_button);
		wizardToggleButton = (ToggleButton)findViewById(R.id.wizard_toggle_button);
		wizardSubmitButton = (Button)findViewById(R.id.wizard_submit_button);
		choiceList = (LinearLayout)findViewById(R.id.choice_list);
		
		confirmationNumberDivider = findViewById(R.id.confirmation_divider);
		departureAirportDivider = findViewById(R.id.departure_airport_divider);
		arrivalAirportDivider = findViewById(R.id.arrival_airport_divider);
		departureTimeDivider = findViewById(R.id.departure_time_divider);
		arrivalDateDivider = findViewById(R.id.arrival_date_divider);
		arrivalTimeDivider = findViewById(R.id.arrival_time_divider);
		
		confirmationNumberRow = (LinearLayout)findViewById(R.id.confirmation_number_row);
		airlineRow = (LinearLayout)findViewById(R.id.airline_row);
		departureAirportRow = (LinearLayout)findViewById(R.id.departure_airport_row);
		arrivalAirportRow = (LinearLayout)findViewById(R.id.arrival_airport_row);
		departureTimeRow = (LinearLayout)findViewById(R.id.departure_time_row);
		arrivalTimeRow = (LinearLayout)findViewById(R.id.arrival_time_row);
		seatNumbersRow = (LinearLayout)findViewById(R.id.seat_numbers_row);
		
		flightNumberText = (EditText)findViewById(R.id.flight_number_text);
		seatNumbersText = (EditText)findViewById(R.id.seat_numbers_text);
		airlineText  = (TextView)findViewById(R.id.airline_text);
		departureAirportText = (TextView)findViewById(R.id.departure_airport_text);
		arrivalAirportText = (TextView)findViewById(R.id.arrival_airport_text);
		startDateRow = (LinearLayout)findViewById(R.id.arrival_date_row);
		startDateText = (TextView)findViewById(R.id.arrival_date_text);
		startTimeClock = (AlarmClock)findViewById(R.id.arrival_time_clock);
		endDateRow = (LinearLayout)findViewById(R.id.departure_date_row);
		endDateText = (TextView)findViewById(R.id.departure_date_text);
		endTimeClock = (AlarmClock)findViewById(R.id.departure_time_clock);
		MyTripsFonts.applyTypeface(manualToggleButton,wizardToggleButton,wizardSubmitButton,
				airlineText,departureAirportText,arrivalAirportText,flightNumberText,seatNumbersText,
				startDateText,endDateText);
	}

	
	@Override
	protected void prefillDialogFields()
	{
		super.prefillDialogFields();
		
		// The dialog always opens in manual mode, whatever mode was active before.
		manualToggleButton.setChecked(true);
		wizardToggleButton.setChecked(false);
		
		populateStartDateTime();
		populateEndDateTime();
		if ( segment != null)
		{
			// The airline field shows carrier name and code together; getEditParams and
			// doOagLookup read the code back out of it.
			String text = AirlineCodes.combine(segment.getMarketingCarrierName(), segment.getMarketingAirlineCode());
			airlineText.setText(text);
			flightNumberText.setText(segment.getMarketingCarrierNumber());
			departureAirportText.setText(segment.getDepartureAirportCode());
			arrivalAirportText.setText(segment.getArrivalAirportCode());
			seatNumbersText.setText(segment.getSeatNumbers());
		}

	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		InstanceStateManager instanceStateManager = new InstanceStateManager(out);
		// Only the three picker-filled text views are saved here; they are set from picker results
		// rather than typed.
		instanceStateManager.save("airlineText", airlineText);
		instanceStateManager.save("departureAirportText", departureAirportText);
		instanceStateManager.save("arrivalAirportText", arrivalAirportText);
	}

	@Override
	protected void reconstructSavedState(Bundle in) {
		super.reconstructSavedState(in);
		InstanceStateManager instanceStateManager = new InstanceStateManager(in);
		instanceStateManager.restore("airlineText", airlineText);
		instanceStateManager.restore("departureAirportText", departureAirportText);
		instanceStateManager.restore("arrivalAirportText", arrivalAirportText);
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Cancelling by back or outside touch returns to the previous dialog, the same as the
		// cancel button.
		showAppropriatePreviousDialog();
	}

	// Go back to EditFlightFragment if there is an existing event, otherwise to NewEventDialogFragment
	private void showAppropriatePreviousDialog()
	{
		// With an event present the user came from the flight editor; with none, from the
		// new-event chooser.
		Class newClass =
				(event != null) ? EditFlightFragment.class:NewEventDialogFragment.class;
		TripsHybridDialogFragment.launchDialog(activity, newClass);
	}

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		super.setAllListeners(isToNullify);
		// Passing true detaches every listener this class added; false attaches them, including
		// the wizard submit listener, which the true branch leaves attached.
		if ( isToNullify ) {
			manualToggleButton.setOnCheckedChangeListener(null);
			wizardToggleButton.setOnCheckedChangeListener(null);
			airlineRow.setOnClickListener(null);
			departureAirportRow.setOnClickListener(null);
			arrivalAirportRow.setOnClickListener(null);
		} else {
			createManualToggleButtonListener();
			createWizardToggleButtonListener();
			createAirlineRowListener();
			createDepartureAirportRowListener();
			createArrivalAirportRowListener();
			createSubmitWizardButtonListener();
		}
	}

	@Override
	protected boolean shouldCreateNewEvent()
	{
		// An existing event without a passed segment still creates, so adding a segment to a known
		// flight counts as a new event.
		return (event == null) || (segment == null);
	}

	@Override
	protected void createCancelButtonListener()
	{
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dismiss();
				showAppropriatePreviousDialog();
			}
		});
	}
	
	private void createManualToggleButtonListener()
	{
		manualToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	@Override 
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		// Unchecked events are ignored; toggleToWizard unchecks this button, and acting on
        		// that change would switch back.
        		if ( isChecked ) {
        			toggleToManual();
        		}
        	}

		});
	}
	private void createWizardToggleButtonListener()
	{
		wizardToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	@Override 
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		if ( isChecked ) {
        			toggleToWizard();
        		}
        	}

		});
	}
	
	private void createAirlineRowListener()
	{
		airlineRow.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		goPicker();
        	}
		});
	}
	
	private void goPicker()
	{
		Intent intent = new Intent(activity, AirlinePicker.class);
		// The airline picker always starts with an empty query; request code 0 routes its result
		// to handleAirlinePickerResult.
		String airline = "";
		intent.putExtra("INPUT", airline);
		startActivityForResult(intent, 0);
	}
	
	private void createDepartureAirportRowListener()
	{
		departureAirportRow.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		// Records which row was tapped so handleSmartyResult knows which field receives
        		// the chosen airport.
        		setDepartureAirport = true;
        		goSmarty(R.string.departure_airport_hint);
        	}
		});
	}

	private void createArrivalAirportRowListener()
	{
		arrivalAirportRow.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		setDepartureAirport = false;
        		goSmarty(R.string.arrival_airport_hint);
        	}
		});
	}
	
	private void goSmarty(int hintStringId) 
	{
		Bundle args = new Bundle();
		// The dialog style is passed only when this fragment is shown as a dialog, so the search
		// matches its presentation.
		if (getShowsDialog())
			args.putInt("smartyDialogStyle", R.style.Cmp_Smarty);
		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.FLIGHT.value());
		args.putInt("smartyHintTextInputId",hintStringId);
		args.putInt("smartyRequestCode",1);	// don't forget to call onActivityResult(1) below
		Fragment smartyDialog = SmartyFragment.showDialog(this.getFragmentManager(),args);
		if ( smartyDialog != null ) {
			// Setting this fragment as target with code 1 makes the search deliver its result to
			// onActivityResult with requestCode 1.
			smartyDialog.setTargetFragment(this, 1);
		}
	}

	private void createSubmitWizardButtonListener()
	{
		wizardSubmitButton.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		doOagLookup();
        	}
		});
	}
	
	// invoke OAG lookup based on the currently select airline code, flight number and departure timestamp
	private void doOagLookup()
	{
		RequestParameterHashtable params = new RequestParameterHashtable();

		// The lookup uses only airline code, flight number and departure timestamp; the airports
		// and times in the form are ignored.
		params.put("airlineCode", AirlineCodes.getCode(airlineText));
		params.put("flightNumber", flightNumberText);
		params.put("departureTimestamp", startTimestamp);
		// The controller reports back through the handler with message code 2.
		HandlerMessage message = new HandlerMessage(handler, 2);
		OagLookupController controller = new OagLookupController(params, message);
		controller.start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if ( resultCode == Activity.RESULT_OK ) {
			// Results that are not RESULT_OK are dropped, so a cancelled picker leaves the fields
			// unchanged. For code 1, data may be null; getSmartyData handles that.
			if (requestCode == 0 && data != null ) {
				handleAirlinePickerResult(data);
			} else if ( requestCode == 1 ) {
				handleSmartyResult(data);
			}
		}
	}

	private void handleAirlinePickerResult(Intent data)
	{
		String airlineName = data.getStringExtra("CHILD_RESULT_OPTION_AIRLINENAME");
		String airlineCode = data.getStringExtra("CHILD_RESULT_OPTION_AIRLINECODE");
		
		String formatted = AirlineCodes.combine(airlineName, airlineCode);
		airlineText.setText(formatted);
	}

	private void handleSmartyResult(Intent data)
	{
		AirportInfo smartyData = getSmartyData(data);
		if ( smartyData != null ) {
			String airportCode = smartyData.getAirportCode();
			// Uses the row last tapped; if both rows open the search in turn, only the most recent
			// choice decides the target field.
			if ( setDepartureAirport ) {
				departureAirportText.setText(airportCode);
			} else {
				arrivalAirportText.setText(airportCode);
			}
		}
	}

	private AirportInfo getSmartyData(Intent data)
	{
		// Returns null when the intent, its extras or the row data is missing, and
		// handleSmartyResult then changes nothing.
		AirportInfo airportInfo = null;

		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				SmartyRowData smartyRowData = (SmartyRowData) bundle.getSerializable("SmartyRowData");
				if (smartyRowData != null) {
					airportInfo = smartyRowData.getInfo();
				}
			}
		}
		return airportInfo;
	}
	
	// switch the visible views when the toggle selection changes
	private void toggleToManual()
	{
		// Keeps the two toggles exclusive; unchecking the other button fires its listener with
		// false, which does nothing.
		wizardToggleButton.setChecked(false);
		
		setManualViews(View.VISIBLE);
		setWizardViews(View.GONE);
	}
	private void toggleToWizard()
	{
		manualToggleButton.setChecked(false);
		
		setManualViews(View.GONE);
		setWizardViews(View.VISIBLE);
	}
	
	private void setManualViews(int visibility)
	{
		// The manual commit button is hidden in wizard mode, so only the wizard submit button is
		// reachable there.
		commitButton.setVisibility(visibility);
		confirmationNumberRow.setVisibility(visibility);
		departureAirportRow.setVisibility(visibility);
		arrivalAirportRow.setVisibility(visibility);
		departureTimeRow.setVisibility(visibility);
		endDateRow.setVisibility(visibility);
		arrivalTimeRow.setVisibility(visibility);
		seatNumbersRow.setVisibility(visibility);
		confirmationNumberDivider.setVisibility(visibility);
		departureAirportDivider.setVisibility(visibility);
		arrivalAirportDivider.setVisibility(visibility);
		departureTimeDivider.setVisibility(visibility);
		arrivalDateDivider.setVisibility(visibility);
		arrivalTimeDivider.setVisibility(visibility);
		
	}
	private void setWizardViews(int visibility)
	{
		wizardSubmitButton.setVisibility(visibility);
		choiceList.setVisibility(visibility);
	}
	
	// get the data from the OAG lookup and display in the choice list
	public void showOagResults(List<OagResult> oagResults)
	{
		// Old choices are cleared first, so an empty result leaves an empty list behind the error
		// message.
		choiceList.removeAllViews();
		if ( oagResults.isEmpty() ) {
			showNoOagResultsDialog();
		} else {
			displayOagChoices(oagResults);
		}
	}
	
	private void showNoOagResultsDialog()
	{
		// TODO:  need more detailed message
		String errorMessage = getString(R.string.error_old_flight);
		ErrorMessageFragment.display(errorMessage);
	}
	
	private void displayOagChoices(List<OagResult> oagResults)
	{
		for ( OagResult oagResult : oagResults ) {
			View choice = getResultChoiceView(oagResult);
			choiceList.addView(choice);
		}
	}
	
	private View getResultChoiceView(OagResult oagResult)
	{
		// Inflated with no parent, so choiceList.addView later supplies its layout params.
		LinearLayout resultChoiceView = (LinearLayout)inflater.inflate(R.layout.oag_result_choice, null);

		ViewUtils.setText(resultChoiceView, R.id.departure_airport_text, oagResult.getDepartureAirportName());
		ViewUtils.setText(resultChoiceView, R.id.arrival_airport_text, oagResult.getArrivalAirportName());
		ViewUtils.setText(resultChoiceView, R.id.departureTimestamp, 
				DateFormatter.hoursAndMinutes(oagResult.getDepartureTimestamp()));
		attachClickListener(resultChoiceView, oagResult);
		return resultChoiceView;
	}
	
	// When the user clicks on a selection, capture the selection and exit the oagWizard
	private void attachClickListener(View resultChoiceView, OagResult oagResult)
	{
		// all the selection data is passed along on to the listener
		OagResultClickListener listener = new OagResultClickListener(this, oagResult);
		// The listener holds this fragment and the result, and presumably calls
		// populateFieldsWithOagResult when a row is tapped.
		resultChoiceView.setOnClickListener(listener);
	}
	
	// move the retrieved data into the form fields
	public void populateFieldsWithOagResult(OagResult oagResult)
	{
		// In wizard mode the manual button is unchecked, so checking it fires its listener and
		// toggleToManual hides the choice list.
		manualToggleButton.setChecked(true);
		departureAirportText.setText(oagResult.getDepartureAirportCode());
		arrivalAirportText.setText(oagResult.getArrivalAirportCode());
		populateStartDateTime(oagResult.getDepartureTimestamp());
		populateEndDateTime(oagResult.getArrivalTimestamp());
	}

}
