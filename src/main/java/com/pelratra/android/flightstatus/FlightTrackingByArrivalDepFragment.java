/*
 * Drives a form for tracking flights by departure airport or by arrival airport, shown either as a
 * dialog fragment or inside an activity. The mode (12 departure, 13 arrival) decides which row
 * holds the takeoff airport and which holds the landing airport, along with the row labels and
 * title icon. Row taps open airport search dialogs, an airline picker activity and option selector
 * dialogs. Their results return through onActivityResult and are written both to fields and to the
 * shared TrackFlightSearch object. The search button sets the time window, validates the shared
 * search and starts the controller's search behind a progress overlay; codes posted to the handler
 * then hide the overlay, close the screen, show errors or open the selection screen.
 */
package com.pelratra.android.flightstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.airlines.AirlinePicker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.common.uicomponents.listeners.SmartyKeyWatcher;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.AirlineKeyWatcher;
import com.pelratra.android.flightstatus.model.TrackFlightSearch;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FlightTrackingByArrivalDepFragment extends BaseDialogFragment {

	/**
	 * Intent extra key that setCurrentMode reads in activity mode; dialog mode reads the "current
	 * mode" argument instead.
	 */
	public static String PARAM = "parameter";
	/**
	 * Only these two values are accepted from the intent. Any other value leaves current_mode at
	 * 0, so none of the mode branches run.
	 */
	public static int DEPARTURE_MODE = 12;
	public static int ARRIVAL_MODE = 13;

	private AirlineKeyWatcher airlineKeyWatcher;
	private SmartyKeyWatcher watcherTakeoff;
	private SmartyKeyWatcher watcherLanding;
	private TextView firstRow = null;
	private TextView secondRow = null;
	private FitTextView thirdRow_airline = null;
	private FitTextView fourthRow_date = null;
	private FitTextView fifthRow_time = null;
	private LinearLayout first_row_layout;
	private LinearLayout sec_row_layout;
	private LinearLayout third_row_layout;
	private LinearLayout fourth_row_layout;
	private LinearLayout fifth_row_layout;
	private Button cancel;
	private Button back;
	private Button searchBtn;
	private ImageView image;
	/**
	 * Holds the takeoff airport (request code 6) whichever row shows it. airportInfoarrival below
	 * holds the landing airport (request code 7).
	 */
	private AirportInfo airportInfoDeparture = null;
	private AirportInfo airportInfoarrival = null;

	/**
	 * Indexes the controller's date arrays. The time index selects one of the slots 0 to 6 used by
	 * setTimeAndJiterValue and populateScreen.
	 */
	private int selectedDateIndex = 1;
	private int selectedTimeIndex = 0;

	/**
	 * Filled by setTimeAndJiterValue just before each search. They stay -1, or keep their last
	 * values, when the time index is outside 0 to 6.
	 */
	private int time = -1;
	private int min = -1;
	private int timeJiter = -1;

	// Progress
	private LinearLayout progressdialog;
	private TextView dialogmessage;
	/**
	 * Kept apart from the view so onSaveInstanceState can store the overlay message and
	 * onActivityCreated can show it again.
	 */
	private String transparentViewText = "";
	/**
	 * Assigned only in populateScreen, which onActivityCreated calls. onActivityResult writes each
	 * picked value into it.
	 */
	TrackFlightSearch search;
	private int current_mode;

	
	/**
	 * Static but weak, so getInstance can reach the live screen without keeping a destroyed
	 * fragment in memory. It is set in onCreateView and cleared in nullifier.
	 */
	private static WeakReference<FlightTrackingByArrivalDepFragment> fragment = null;

	/**
	 * When nested, the screen opens as a dialog fragment with the mode in its arguments and the
	 * parent as target. Otherwise it starts the hosting activity with the mode in the PARAM extra.
	 */
	public static void show(Fragment parent, boolean isNestedUnderDialog, int mode) {
		if (isNestedUnderDialog) {
			EventsTracker.getInstance(Utilities.getContext()).netLog(parent.getActivity().getApplicationContext(), "/home/flights/search/history");

			Bundle b = new Bundle();
			b.putInt("current mode", mode);
			// The target link lets the cancel button and handler code 2 walk up and dismiss every
			// dialog in the chain.
			BaseDialogFragment.showDialog(parent.getActivity().getSupportFragmentManager(),
					FlightTrackingByArrivalDepFragment.class, b).setTargetFragment(parent, 0);
		}
		else {
			show(parent.getActivity(), mode);
		}
	}

	public static void show(Activity parent, int mode) {
		EventsTracker.getInstance(Utilities.getContext()).netLog(parent.getApplicationContext(), "/home/flights/search/history");

		// setCurrentMode reads the mode from the PARAM extra.
		Intent intent = new Intent(parent, FlightTrackingByArrivalDep.class);
		intent.putExtra(PARAM, mode);
		parent.startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each new view replaces the static reference, so getInstance returns the most recently
		// created screen.
		fragment = new WeakReference<FlightTrackingByArrivalDepFragment>(this);

		final int resourceId = isDialog() ? R.layout.flightstatusbyarrivaldepdialog : R.layout.flightstatustrackbyarrivaldep;
		mRootView = inflater.inflate(resourceId, null);
		// Mode must be known before populateScreen and the listeners read current_mode.
		setCurrentMode();
		makeUI();
		return mRootView;
	}

	/**
	 * Utility to populate views
	 */
	public void makeUI() {
		if (isDialog()) {
			// Colour 0 is fully transparent, which clears the background when the screen is shown
			// as a dialog.
			findViewById(R.id.dialog_background).setBackgroundColor(0);
		}

		first_row_layout = (LinearLayout) findViewById(R.id.row1lay);
		sec_row_layout = (LinearLayout) findViewById(R.id.row2lay);
		third_row_layout = (LinearLayout) findViewById(R.id.row3lay);
		fourth_row_layout = (LinearLayout) findViewById(R.id.row4lay);
		fifth_row_layout = (LinearLayout) findViewById(R.id.row5lay);
		cancel = (Button) findViewById(R.id.destructiveActionButton);
		cancel.setText(getString(R.string.BUTTON_CANCEL));
		cancel.setVisibility(View.VISIBLE);

		back = (Button) findViewById(R.id.left_button_outer);
		back.setVisibility(View.VISIBLE);

		searchBtn = (Button) findViewById(R.id.search_button);
		image = (ImageView) findViewById(R.id.title_icon);
		progressdialog = (LinearLayout) findViewById(R.id.transparetnprogressbar);
		dialogmessage = (TextView) findViewById(R.id.dialoghint);
		firstRow = (TextView) findViewById(R.id.row1text);
		secondRow = (TextView) findViewById(R.id.row2text);
		thirdRow_airline = (FitTextView) findViewById(R.id.row3text);
		fourthRow_date = (FitTextView) findViewById(R.id.row4text);
		fifthRow_time = (FitTextView) findViewById(R.id.row5text);
	}

	@Override
	public int getTheme() {
		return R.style.theme;
	}
	
	@Override
	public int getDialogStyleId() {
		return R.style.DialogAnimations;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fillHeader();
		// Runs before populateScreen, which indexes the controller's arrTrack arrays.
		FlightStatusController.getInstance().fillTrackTimeArr(getActivity());
		populateScreen(savedInstanceState);

		// Brings the progress overlay back with its message if it was visible when the state was
		// saved.
		if (savedInstanceState != null && savedInstanceState.getBoolean("showTransparentProgressView", false)) {
			setTransparentMessage(savedInstanceState.getString("dialogMessage"));
			showTransparentProgressActivity();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved indices take precedence over the shared search in populateScreen when the
		// screen is recreated.
		outState.putBoolean("showTransparentProgressView", progressdialog.getVisibility() == View.VISIBLE);
		outState.putString("dialogMessage", transparentViewText);
		outState.putInt("selectedDateIndex", selectedDateIndex);
		outState.putInt("selectedTimeIndex", selectedTimeIndex);
	}

	@Override
	protected void setAllListeners(final boolean isToNullify) {
		back.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In a dialog, only this screen closes. In an activity, pending HTTP requests are
				// cancelled before finishing.
				if (isDialog()) {
					dismiss();
				}
				else {
					HttpManager.cancelAll();
					getActivity().finish();
				}

			}
		});

		cancel.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isDialog()) {

					// Dismisses this dialog and then each target fragment in turn. Every fragment
					// in the target chain is cast to DialogFragment, so each one must be a dialog
					// fragment.
					Fragment fragment = FlightTrackingByArrivalDepFragment.this;
					while (fragment != null) {
						((DialogFragment) fragment).dismiss();
						fragment = fragment.getTargetFragment();
					}
				}
				else {
					HttpManager.cancelAll();
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
			}
		});

		watcherTakeoff = isToNullify ? null : new SmartyKeyWatcher(getActivity(), "1", 1);
		firstRow.setOnKeyListener(watcherTakeoff);
		// A null movement method keeps the row text from being scrolled or selected by touch.
		firstRow.setMovementMethod(null);

		watcherLanding = isToNullify ? null : new SmartyKeyWatcher(getActivity(), "1", 2);
		secondRow.setOnKeyListener(watcherLanding);
		secondRow.setMovementMethod(null);

		// Request code 6 picks the takeoff airport, 7 the landing airport
		first_row_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first row is the takeoff airport in departure mode and the landing airport
				// in arrival mode. The second row below swaps them.
				if (current_mode == DEPARTURE_MODE) {
					goSmarty(6);
				}
				else if (current_mode == ARRIVAL_MODE) {
					goSmarty(7);
				}
			}
		});

		sec_row_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current_mode == DEPARTURE_MODE) {
					goSmarty(7);
				}
				else if (current_mode == ARRIVAL_MODE) {
					goSmarty(6);
				}
			}
		});

		third_row_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The airline picker answers with request code 0.
				goPicker();
			}
		});

		airlineKeyWatcher = isToNullify ? null : new AirlineKeyWatcher(getActivity());
		thirdRow_airline.setOnKeyListener(airlineKeyWatcher);

		fifth_row_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 150 returns the chosen time slot. The dialog gets the current index
				// plus the slot labels and values.
				OptionSelectorDialog.showDialog(FlightTrackingByArrivalDepFragment.this, 150, selectedTimeIndex,
						FlightStatusController.getInstance().arrTrackTimeString, FlightStatusController.getInstance().arrTrackTimeValue);
			}
		});

		fourth_row_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 100 returns the chosen date index.
				OptionSelectorDialog.showDialog(FlightTrackingByArrivalDepFragment.this, 100, selectedDateIndex,
						FlightStatusController.getInstance().arrTrackDateString);
			}
		});

		searchBtn.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The time window must be derived from selectedTimeIndex before setSearch copies
				// it. The first argument is true for a departure search and false for an arrival
				// search.
				setTimeAndJiterValue();
				if (current_mode == DEPARTURE_MODE) {
					TrackFlightSearch.setSearch(true, airportInfoDeparture, airportInfoarrival, thirdRow_airline.getText().toString(),
							FlightStatusController.getInstance().arrTrackDate[selectedDateIndex], time, min, timeJiter, selectedDateIndex,
							selectedTimeIndex);
				}
				else if (current_mode == ARRIVAL_MODE) {
					TrackFlightSearch.setSearch(false, airportInfoDeparture, airportInfoarrival, thirdRow_airline.getText().toString(),
							FlightStatusController.getInstance().arrTrackDate[selectedDateIndex], time, min, timeJiter, selectedDateIndex,
							selectedTimeIndex);
				}

				// An empty string means the search is valid. Any other text is an error message
				// shown as an alert.
				String validateString = TrackFlightSearch.getSearch().validate(getActivity());
				if (validateString.equals("")) {
					startSearch();
				}
				else {
					Utilities.showAlert(getActivity(), validateString);
				}
			}
		});

		// The title icon follows the mode. When nullifying, it is cleared instead.
		if (current_mode == ARRIVAL_MODE) {
			image.setImageDrawable(isToNullify ? null : getResources().getDrawable(R.drawable.flight_status_search_menu_arrive));
		}
		else if (current_mode == DEPARTURE_MODE) {
			image.setImageDrawable(isToNullify ? null : getResources().getDrawable(R.drawable.flight_status_search_menu_depart));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes each result by request code. Any exception, such as absent extras, is only
		// printed, so fields set before the failure stay set.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Takeoff airport result. For example, with RESULT_OK in arrival mode, the second row
			// shows the intent's action text and the takeoff airport is taken from the
			// SmartyRowData extra.
			if (requestCode == 6) {
				if (resultCode == Activity.RESULT_OK) {
					SmartyRowData libResult = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
					if (current_mode == DEPARTURE_MODE) {
						firstRow.setText(data.getAction());
						airportInfoDeparture = libResult.getInfo();
					}
					else if (current_mode == ARRIVAL_MODE) {
						secondRow.setText(data.getAction());
						airportInfoDeparture = libResult.getInfo();
					}
					search.setTakeoffAirport(airportInfoDeparture);

				}
				else {

					// Any result other than OK clears whichever row shows the takeoff airport: the
					// first row in departure mode, otherwise the second.
					if (current_mode == DEPARTURE_MODE)
						firstRow.setText("");
					else
						secondRow.setText("");
					airportInfoDeparture = null;
					search.setTakeoffAirport(airportInfoDeparture);
				}
			}
			else if (requestCode == 7) {
				if (resultCode == Activity.RESULT_OK) {
					SmartyRowData libResult = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
					if (current_mode == ARRIVAL_MODE) {
						firstRow.setText(data.getAction());
						airportInfoarrival = libResult.getInfo();
					}
					else if (current_mode == DEPARTURE_MODE) {
						secondRow.setText(data.getAction());
						airportInfoarrival = libResult.getInfo();
					}
					search.setLandingAirport(airportInfoarrival);
				}
				else {

					// Clears the row showing the landing airport: the second row in departure
					// mode, otherwise the first.
					if (current_mode != DEPARTURE_MODE)
						firstRow.setText("");
					else
						secondRow.setText("");
					airportInfoarrival = null;
					search.setLandingAirport(airportInfoarrival);
				}
			}
			else if (requestCode == 0 && data != null) {
				if (resultCode == Activity.RESULT_OK) {
					String val = data.getStringExtra("CHILD_RESULT_OPTION_AIRLINECODE");
					thirdRow_airline.setText(val);
					search.setAirlineCode(val.toUpperCase());
				}
				else if (resultCode == Activity.RESULT_CANCELED) {
					thirdRow_airline.setText("");
					search.setAirlineCode("");
				}
			}
			else if (requestCode == 100) {
				// Any result other than cancelled counts as a choice. The chosen date also becomes
				// the search's departure date.
				if (resultCode != Activity.RESULT_CANCELED) {
					selectedDateIndex = data.getExtras().getInt("OptionSelected");
					fourthRow_date.setText(FlightStatusController.getInstance().arrTrackDateString[selectedDateIndex]);
					search.setSelectedDateIndex(selectedDateIndex);
					search.setDepartureDate(FlightStatusController.getInstance().arrTrackDate[selectedDateIndex]);
				}
			}
			else if (requestCode == 150) {
				if (resultCode != Activity.RESULT_CANCELED) {
					selectedTimeIndex = data.getExtras().getInt("OptionSelected");
					fifthRow_time.setText(FlightStatusController.getInstance().arrTrackTimeString[selectedTimeIndex]);
					search.setSelectedTimeIndex(selectedTimeIndex);
				}
			}
		}
		catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	/**
	 * Codes: 1 hides the overlay; 2 closes the dialog chain or finishes the activity with
	 * RESULT_OK; 3 and 4 hide the overlay and alert; 5 opens the track selection screen. Other
	 * codes are ignored.
	 */
	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				hideTransparentProgressView();
				break;
			case 2:
				if (isDialog()) {
					Fragment fragment = FlightTrackingByArrivalDepFragment.this;
					while (fragment != null) {
						((DialogFragment) fragment).dismiss();
						fragment = fragment.getTargetFragment();
					}
				}
				else {

					Activity activity = getActivity();
					if (activity != null) {
						activity.setResult(Activity.RESULT_OK, null);
						activity.finish();
					}
				}
				break;
			case 3:
				hideTransparentProgressView();
				Utilities.showAlert(getActivity(), getString(R.string.COMMUNICATION_ERROR));
				break;
			case 4:
				hideTransparentProgressView();
				Utilities.showAlert(getActivity(), getString(R.string.Empty_Result));
				break;
			case 5:
				FlightStatusTrackSelectionFragment.show(FlightTrackingByArrivalDepFragment.this, isDialog());
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Returns null before any view is created, after nullifier runs, or once the fragment has been
	 * collected.
	 */
	public static FlightTrackingByArrivalDepFragment getInstance() {
		return fragment == null ? null : fragment.get();
	}

	@Override
	protected void nullifier() {
		fragment = null;
		handler = null;
		Utilities.fillNewHeaderRemoveListener(mRootView);
	}

	/**
	 * Populate screen with data
	 */
	private void populateScreen(Bundle savedInstanceState) {

		// The shared search supplies the airline, indices and airports, so earlier choices
		// reappear when the screen opens again.
		search = TrackFlightSearch.getSearch();
		thirdRow_airline.setText(search.getAirlineCode());

		selectedDateIndex = search.getSelectedDateIndex();
		selectedTimeIndex = search.getSelectedTimeIndex();
		// Date index 0 or 1 on a fresh start is reset to 1, and the time slot may then be chosen
		// from the clock.
		boolean selectDefaultTime = selectedDateIndex == 0 || selectedDateIndex == 1;
		if (savedInstanceState == null && selectDefaultTime) {
			selectedDateIndex = 1;
			Calendar calendar = new GregorianCalendar();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int t = -1;

			// Each listed slot sets t to 24. HOUR_OF_DAY never exceeds 23, so slots 0 to 6 are
			// kept. Only an index outside 0 to 6 leaves t at -1, so the slot is then taken from
			// the current hour.
			switch (selectedTimeIndex) {
			case 0:
				t = 24;
				break;
			case 1:
				t = 24;
				break;
			case 2:
				t = 24;
				break;
			case 3:
				t = 24;
				break;
			case 4:
				t = 24;
				break;
			case 5:
				t = 24;
				break;
			case 6:
				t = 24;
				break;
			default:
				break;
			}

			// Pick the time slot containing the current hour
			if (hour > t) {
				// For example, at 14:00 the hour falls in 13 to 15 and slot 4 is chosen.
				if (hour >= 0 && hour < 5) {
					selectedTimeIndex = 0;
				}
				else if (hour >= 5 && hour < 8) {
					selectedTimeIndex = 1;
				}
				else if (hour >= 8 && hour < 11) {
					selectedTimeIndex = 2;
				}
				else if (hour >= 11 && hour < 13) {
					selectedTimeIndex = 3;
				}
				else if (hour >= 13 && hour < 16) {
					selectedTimeIndex = 4;
				}
				else if (hour >= 16 && hour < 20) {
					selectedTimeIndex = 5;
				}
				else if (hour >= 20 && hour < 24) {
					selectedTimeIndex = 6;
				}
			}
		}
		else if (savedInstanceState != null && savedInstanceState.containsKey("selectedDateIndex")) {
			selectedDateIndex = savedInstanceState.getInt("selectedDateIndex");
			selectedTimeIndex = savedInstanceState.getInt("selectedTimeIndex");
		}

		// Both indices must lie within the controller's string arrays, or this throws.
		fourthRow_date.setText(FlightStatusController.getInstance().arrTrackDateString[selectedDateIndex]);
		fifthRow_time.setText(FlightStatusController.getInstance().arrTrackTimeString[selectedTimeIndex]);

		airportInfoDeparture = search.getTakeoffAirport();
		airportInfoarrival = search.getLandingAirport();
		FitTextView firstRowText = (FitTextView) findViewById(R.id.row1text_label);
		FitTextView secondRowText = (FitTextView) findViewById(R.id.row2text_label);
		FitTextView thirdRowText = (FitTextView) findViewById(R.id.row3text_label);
		FitTextView fourthRowText = (FitTextView) findViewById(R.id.row4text_label);
		FitTextView fifthRowText = (FitTextView) findViewById(R.id.row5text_label);
		TextView heading = (TextView) findViewById(R.id.airport_heading);
		// In arrival mode the first row is labelled To and shows the landing city, and the second
		// row is From. Departure mode reverses this.
		if (current_mode == ARRIVAL_MODE) {

			heading.setText(getString(R.string.TEXT_FLIGHT_TRACKING_BY_ARRIVAL_AIRPORT_HEADER));
			firstRowText.setText(getString(isDialog() ? R.string.TO : R.string.TEXT_TO));
			secondRowText.setText(getString(isDialog() ? R.string.FROM : R.string.TEXT_FROM));
			fourthRowText.setText(getString(isDialog() ? R.string.TEXT_FLIGHT_TRACKING_ARRIVAL_DATE_DIALOG : R.string.TEXT_ARRIVAL_DATE));
			fifthRowText.setText(getString(isDialog() ? R.string.TEXT_ARRIVAL_TIME_DIALOG : R.string.TEXT_ARRIVAL_TIME));

			if (airportInfoarrival != null)
				firstRow.setText(airportInfoarrival.getCityNameFull());

			if (airportInfoDeparture != null)
				secondRow.setText(airportInfoDeparture.getCityNameFull());

		}
		else if (current_mode == DEPARTURE_MODE) {

			heading.setText(getString(R.string.TEXT_FLIGHT_TRACKING_BY_DEPARTURE_AIRPORT_HEADER));
			firstRowText.setText(getString(isDialog() ? R.string.FROM : R.string.TEXT_FROM));
			secondRowText.setText(getString(isDialog() ? R.string.TO : R.string.TEXT_TO));
			fourthRowText.setText(getString(isDialog() ? R.string.TEXT_FLIGHT_TRACKING_DEPATURE_DATE_DIALOG : R.string.TEXT_DEPARTURE_DATE));
			fifthRowText.setText(getString(isDialog() ? R.string.TEXT_DEPARTURE_TIME_DIALOG : R.string.TEXT_DEPATURE_TIME));

			if (airportInfoarrival != null)
				secondRow.setText(airportInfoarrival.getCityNameFull());

			if (airportInfoDeparture != null)
				firstRow.setText(airportInfoDeparture.getCityNameFull());

		}
	}

	/**
	 * Each slot maps to a centre time and a jitter in minutes. Centre plus or minus jitter spans
	 * the hours populateScreen uses; for example, slot 0 is 02:30 ± 150, giving 00:00 to 05:00,
	 * and slot 3 is 12:00 ± 60, giving 11:00 to 13:00.
	 */
	private void setTimeAndJiterValue() {
		if (selectedTimeIndex == 0) {
			time = 2;
			min = 30;
			timeJiter = 150;
		}
		else if (selectedTimeIndex == 1) {
			time = 6;
			min = 30;
			timeJiter = 90;
		}
		else if (selectedTimeIndex == 2) {
			time = 9;
			min = 30;
			timeJiter = 90;
		}
		else if (selectedTimeIndex == 3) {
			time = 12;
			min = 0;
			timeJiter = 60;
		}
		else if (selectedTimeIndex == 4) {
			time = 14;
			min = 30;
			timeJiter = 90;
		}
		else if (selectedTimeIndex == 5) {
			time = 18;
			min = 0;
			timeJiter = 120;
		}
		else if (selectedTimeIndex == 6) {
			time = 22;
			min = 0;
			timeJiter = 120;
		}
	}

	/**
	 * Start search request
	 */
	private void startSearch() {
		// Saves the tracked flight, flags the controller's home screen and starts the search. The
		// overlay then stays until handler code 1, 3 or 4 hides it.
		DBCodes.SaveTrackFlight();
		FlightStatusController.getInstance().setShowHomoeScreen(true);
		FlightStatusController.getInstance().startSearch();
		setTransparentMessage(getString(R.string.waiting_message));
		showTransparentProgressActivity();
	}

	/**
	 * Only stores the text; showTransparentProgressActivity copies it into the view.
	 */
	public void setTransparentMessage(String message) {
		transparentViewText = message;
	}

	/**
	 * Show Progress
	 */
	private void showTransparentProgressActivity() {
		dialogmessage.setText(transparentViewText);
		progressdialog.setVisibility(View.VISIBLE);
	}

	private void hideTransparentProgressView() {
		// Clearing the stored text keeps a stale message from being saved with the hidden overlay.
		setTransparentMessage("");
		progressdialog.setVisibility(View.GONE);
	}

	/**
	 * Opens the airline picker
	 */

	private void goPicker() {
		// The empty INPUT extra opens the picker with no prefilled text. Its result comes back
		// under request code 0.
		Intent picker = new Intent(getActivity(), AirlinePicker.class);
		picker.putExtra("INPUT", "");
		startActivityForResult(picker, 0);

	}

	public void setCurrentMode() {
		// Activity mode accepts only 12 or 13 from the intent. Dialog mode takes the "current
		// mode" argument unchecked, and a missing key yields 0.
		if (!isDialog()) {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				int mode = b.getInt(PARAM, -1);
				if (mode == ARRIVAL_MODE || mode == DEPARTURE_MODE) {
					current_mode = mode;
				}
			}
		}
		else {
			Bundle b = getArguments();
			if (b != null) {
				current_mode = b.getInt("current mode");
			}
		}
	}

	public void fillHeader() {
		// The dialog header is filled through the fragment, and the activity header through the
		// activity, each with its own titles.
		if (isDialog()) {
			Utilities.fillNewHeader(this, getString(R.string.title_tracking), getString(R.string.manual_entry_smallcaps));
		}
		else {
			Utilities.fillNewHeader(getActivity(), getString(R.string.flight_status), getString(R.string.manual_tracking_entry));
		}
	}

	/**
	 * The tag is both the request code stored in args and the target request code, so the chosen
	 * airport returns through onActivityResult as 6 (takeoff) or 7 (landing).
	 */
	private void goSmarty(int tag) {
		Bundle args = new Bundle();
		// The smarty dialog style is passed only when this screen itself shows as a dialog.
		if (getShowsDialog()) {
			args.putInt("smartyDialogStyle", R.style.SmartyDialog);
		}
		args.putSerializable("smartyRequestCode", tag);

		FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
		// True whenever the airport being picked belongs to the second row: tag 7 in departure
		// mode, tag 6 in arrival mode.
		boolean isArrivalSearch = (current_mode == DEPARTURE_MODE ? tag == 7 : tag == 6);
		Fragment f = SmartyFragment.showDialog(supportFragmentManager, args, isArrivalSearch);

		// Without a returned fragment no target is set, and no result comes back to this screen.
		if (f != null) {
			f.setTargetFragment(FlightTrackingByArrivalDepFragment.this, tag);
		}
	}
}
