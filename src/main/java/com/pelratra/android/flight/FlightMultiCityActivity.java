/*
 * Lets the user edit up to six multi-city flight legs, each shown as a screen row with an origin,
 * a destination and a date, and returns the edited list to the calling activity. onCreate fills
 * flightData from the "MULTI_CITY_LEGS" extra, or with blank legs when there are no extras, then
 * initializeRow wires each row's listeners and paints the saved values. Clicking a row field
 * stores that row's zero-based index in multiCityIndex and caches its views in fields, then opens
 * either the airport picker activity (goSmarty) or the calendar dialog (showCalendar).
 * onActivityResult and onKayakCalendarPickerDone write the choice into flightData at
 * multiCityIndex and update the cached views. Deleting a leg shifts the list and repaints every
 * row, and the Done menu item runs validate before returning the list.
 */
package com.pelratra.android.flight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flight.model.FlightMultiCityLeg;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.smarty.FlightSmarty;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Implements the calendar picker listener so that onKayakCalendarPickerDone receives the date
 * chosen in the dialog opened by showCalendar.
 */
public class FlightMultiCityActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener {

	// //////////////////////////////////////////////
	// LOCAL PARAM STARTS HERE
	// //////////////////////////////////////////////
	private Button cancelButton = null;
	private Button doneButton = null;

	/**
	 * One leg per screen row, where list index n belongs to row n + 1. onCreate fills it with six
	 * legs, and clearMultiCityRow removes one leg and appends one, so the count is kept.
	 */
	private ArrayList<FlightMultiCityLeg> flightData;

	/**
	 * Zero-based index of the row last clicked, set by setIndex. Every result handler writes into
	 * flightData at this index, so it must be set before a picker or calendar opens.
	 */
	private int multiCityIndex = 0;
	/**
	 * Nearby-location flags last returned by the picker for origin and destination. goSmarty sends
	 * them back under "NEARBYLOC".
	 */
	private boolean nearByForFromData = false;
	private boolean nearByForToData = false;
	/**
	 * When this is non-null, onConfigurationChanged dismisses it and reopens the calendar.
	 * onActivityResult clears it after a date result.
	 */
	DialogFragment widgetObj = null;

	/**
	 * Date text views of the row being edited. initializeRow leaves them pointing at row six until
	 * a date click reassigns them to the clicked row.
	 */
	private TextView dDayOfWeek = null;
	private TextView dMonthOfYear = null;
	private TextView dDayOfMonth = null;
	private TextView dFlexDays = null;
	/**
	 * Doubles as the loop counter of initializeRow, which runs it from 1 to 6.
	 */
	private int rowNumber = 0;
	/**
	 * One-based number of the last row with any field filled, or 0 when none is filled. Read as a
	 * zero-based index, the same value points at the row just after it.
	 */
	private int indexOfFilledRow = 0;
	/**
	 * Views of the active row, assigned by the row click listeners and then read by updateDisplay
	 * and updateRowsButtonsVisibility.
	 */
	private Button toggleDeleteButton = null;
	private Button addDepartLocButton = null;
	private Button addArriveLocButton = null;
	private Button addDateButton = null;
	private Button deleteLegButton = null;
	private LinearLayout flightOriginLayout = null;
	private LinearLayout flightArrowLayout = null;
	private LinearLayout flightDestinationLayout = null;
	private LinearLayout flightDateLayout = null;
	private Button btnOriginCode = null;
	private TextView tvOriginName = null;
	private Button btnDestCode = null;
	private TextView tvDestName = null;

	// //////////////////////////////////////////////
	// OVERRIDE METHODS STARTS HERE
	// //////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.flight_multi_city_view);

		// ////////////////////////////////////////////////////////
		// INITIALIZE VARIABLES
		// ////////////////////////////////////////////////////////

		flightData = new ArrayList<FlightMultiCityLeg>();

		// Without extras, the screen starts with six empty legs.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			try {
				int counter = 0;

				// Creates one blank leg per row, six in all.
				while (counter < 6) {
					flightData.add(new FlightMultiCityLeg());
					counter++;
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			try {
				// Reads positions 0 to 5 of the passed list and replaces any null entry with a
				// blank leg, so every row has a leg object to read.
				ArrayList<FlightMultiCityLeg> fsmLegs = (ArrayList<FlightMultiCityLeg>) extras
				        .getSerializable("MULTI_CITY_LEGS");
				if (fsmLegs != null) {
					for (int i = 0; i < 6; i++) {
						if (fsmLegs.get(i) != null)
							flightData.add(fsmLegs.get(i));
						else
							flightData.add(new FlightMultiCityLeg());
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Must run after flightData is filled, because it reads flightData.get(rowNumber - 1) for
		// each row.
		initializeRow();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// When the flag is set and a dialog is held, the dialog is dismissed and the calendar is
		// opened again so it is rebuilt for the new configuration.
		if (isSpecialMod && widgetObj != null) {
			widgetObj.dismiss();
			widgetObj = null;

			showCalendar();
		}
	}

	// ////////////////////////////////////////////////////////
	// MENUS BINDING
	// ////////////////////////////////////////////////////////

	/**
	 * Inflates the menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.hotel_details_menu, whose done_button item is handled in
		// onOptionsItemSelected.
		this.getSupportMenuInflater().inflate(R.menu.hotel_details_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * When selecting an Options menu item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.done_button:

			// validate returns an empty string when nothing is wrong. Any other message is shown
			// in a non-cancelable alert with a single OK button, and the screen stays open.
			String message = validate();
			if (message.equalsIgnoreCase("")) {
				// No errors
				goFinish(1);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(message).setCancelable(false)
				        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface dialog, int id) {
					        }
				        });
				final AlertDialog alert = builder.create();
				alert.setTitle(R.string.error);
				alert.show();
			}

			break;

		}
		// Every item, including done_button, is also passed on to the base class.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empty overrides required by BaseFragmentActivity. This screen keeps no listeners to clear
	 * and has no handler.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	// ////////////////////////////////////////////////////////
	// HANDLERS
	// ////////////////////////////////////////////////////////

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}

	/**
	 * Maps row numbers 1 to 6 to their layouts, and any other number falls back to row one. For
	 * example, getMultiCityRow(7) returns row1.
	 */
	private LinearLayout getMultiCityRow(int rowNumberT) {
		LinearLayout row = null;
		if (rowNumberT == 1) {
			row = (LinearLayout) findViewById(R.id.row1);
		} else if (rowNumberT == 2) {
			row = (LinearLayout) findViewById(R.id.row2);
		} else if (rowNumberT == 3) {
			row = (LinearLayout) findViewById(R.id.row3);
		} else if (rowNumberT == 4) {
			row = (LinearLayout) findViewById(R.id.row4);
		} else if (rowNumberT == 5) {
			row = (LinearLayout) findViewById(R.id.row5);
		} else if (rowNumberT == 6) {
			row = (LinearLayout) findViewById(R.id.row6);
		} else {
			row = (LinearLayout) findViewById(R.id.row1);
		}

		return row;
	}

	/**
	 * Passing 0 sets result code 0, the value of RESULT_CANCELED. Passing 1 returns RESULT_OK with
	 * the whole leg list under "FLIGHT_MULTICITY_LEGS". Any other value sets no result, and the
	 * activity finishes in every case.
	 */
	private void goFinish(int i_viewid) {
		if (i_viewid == 0) { // Cancel
			setResult(0);
		} else if (i_viewid == 1) {
			Intent toReturn = new Intent().setAction(null);
			toReturn.putExtra("FLIGHT_MULTICITY_LEGS", flightData);
			setResult(RESULT_OK, toReturn);
		}

		finish();
	}

	/**
	 * Inverse of getMultiCityRow: it turns a row's view id into a zero-based index. An id that is
	 * not one of the six rows leaves multiCityIndex unchanged.
	 */
	private void setIndex(LinearLayout row) {
		int id = row.getId();

		if (id == R.id.row1) {
			multiCityIndex = 0;
		} else if (id == R.id.row2) {
			multiCityIndex = 1;
		} else if (id == R.id.row3) {
			multiCityIndex = 2;
		} else if (id == R.id.row4) {
			multiCityIndex = 3;
		} else if (id == R.id.row5) {
			multiCityIndex = 4;
		} else if (id == R.id.row6) {
			multiCityIndex = 5;
		}
	}

	/**
	 * Sets up rows 1 to 6 once. Each row gets click listeners for origin, destination and date,
	 * and its saved leg is painted into its views.
	 */
	private void initializeRow() {

		// initialize all rows and fill them
		for (rowNumber = 1; rowNumber < 7; rowNumber++) {

			// Declared final so that every listener built in this iteration captures its own row.
			final LinearLayout row = getMultiCityRow(rowNumber);
			final CheckBox toggleDelete = (CheckBox) row.findViewById(R.id.toggleDlt);
			final View delete = row.findViewById(R.id.rowDeleteLayout);
			Button depart = (Button) row.findViewById(R.id.flightOriginAdd);
			// The add-origin button caches the active row's views and then opens the picker with
			// type 1, which means origin.
			depart.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					addArriveLocButton = (Button) row.findViewById(R.id.flightDestinationAdd);
					flightDestinationLayout = (LinearLayout) row.findViewById(R.id.flightDestinationLayout);
					// Here view is the clicked button itself, so this lookup returns that button.
					addDepartLocButton = (Button) view.findViewById(R.id.flightOriginAdd);
					flightOriginLayout = (LinearLayout) row.findViewById(R.id.flightOriginLayout);
					flightArrowLayout = (LinearLayout) row.findViewById(R.id.flightArrowLayout);
					btnOriginCode = (Button) row.findViewById(R.id.btnOrigin);
					tvOriginName = (TextView) row.findViewById(R.id.txtviewAirlineOriginCityName);
					setIndex(row);
					goSmarty(1);
				}
			});

			// Clicking an already chosen origin code does the same as the add button, so the user
			// can change it.
			Button origin = (Button) row.findViewById(R.id.btnOrigin);
			final TextView tvOrigin = (TextView) row.findViewById(R.id.txtviewAirlineOriginCityName);
			origin.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					addArriveLocButton = (Button) row.findViewById(R.id.flightDestinationAdd);
					flightDestinationLayout = (LinearLayout) row.findViewById(R.id.flightDestinationLayout);
					addDepartLocButton = (Button) row.findViewById(R.id.flightOriginAdd);
					flightOriginLayout = (LinearLayout) row.findViewById(R.id.flightOriginLayout);
					flightArrowLayout = (LinearLayout) row.findViewById(R.id.flightArrowLayout);
					btnOriginCode = (Button) v.findViewById(R.id.btnOrigin);
					tvOriginName = (TextView) row.findViewById(R.id.txtviewAirlineOriginCityName);
					setIndex(row);
					goSmarty(1);
				}
			});

			// The add-destination button and the destination code button both open the picker with
			// type 2, which means destination.
			final Button arrive = (Button) row.findViewById(R.id.flightDestinationAdd);
			arrive.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					addArriveLocButton = (Button) v.findViewById(R.id.flightDestinationAdd);
					flightDestinationLayout = (LinearLayout) row.findViewById(R.id.flightDestinationLayout);
					flightArrowLayout = (LinearLayout) row.findViewById(R.id.flightArrowLayout);
					addDepartLocButton = (Button) row.findViewById(R.id.flightOriginAdd);
					flightOriginLayout = (LinearLayout) row.findViewById(R.id.flightOriginLayout);
					btnDestCode = (Button) row.findViewById(R.id.btnDestination);
					tvDestName = (TextView) row.findViewById(R.id.txtviewAirlineDestCityName);
					setIndex(row);
					goSmarty(2);
				}
			});
			Button dest = (Button) row.findViewById(R.id.btnDestination);
			final TextView tvDest = (TextView) row.findViewById(R.id.txtviewAirlineDestCityName);
			dest.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					addArriveLocButton = (Button) row.findViewById(R.id.flightDestinationAdd);
					flightDestinationLayout = (LinearLayout) row.findViewById(R.id.flightDestinationLayout);
					addDepartLocButton = (Button) row.findViewById(R.id.flightOriginAdd);
					flightOriginLayout = (LinearLayout) row.findViewById(R.id.flightOriginLayout);
					flightArrowLayout = (LinearLayout) row.findViewById(R.id.flightArrowLayout);
					btnDestCode = (Button) v.findViewById(R.id.btnDestination);
					tvDestName = (TextView) row.findViewById(R.id.txtviewAirlineDestCityName);
					setIndex(row);
					goSmarty(2);
				}
			});

			// The add-date button and the date layout both point the shared date text views at
			// this row and then open the calendar.
			final Button date = (Button) row.findViewById(R.id.flightDateAdd);
			date.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dDayOfWeek = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfWeek);
					dMonthOfYear = (TextView) row.findViewById(R.id.txtviewFlightDepartureMonthOfYear);
					dDayOfMonth = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfMonth);
					dFlexDays = (TextView) row.findViewById(R.id.txtviewDepartureFlexDay);
					addDateButton = (Button) v.findViewById(R.id.flightDateAdd);
					flightDateLayout = (LinearLayout) row.findViewById(R.id.departDateLayout);
					setIndex(row);
					showCalendar();
				}
			});
			LinearLayout dateLayout = (LinearLayout) row.findViewById(R.id.departDateLayout);
			dateLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dDayOfWeek = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfWeek);
					dMonthOfYear = (TextView) row.findViewById(R.id.txtviewFlightDepartureMonthOfYear);
					dDayOfMonth = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfMonth);
					dFlexDays = (TextView) row.findViewById(R.id.txtviewDepartureFlexDay);
					addDateButton = (Button) row.findViewById(R.id.flightDateAdd);
					flightDateLayout = (LinearLayout) v.findViewById(R.id.departDateLayout);
					setIndex(row);
					showCalendar();
				}
			});
			// Points the shared date views at this row so they can be filled below. After the loop
			// they refer to row six.
			dDayOfWeek = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfWeek);
			dMonthOfYear = (TextView) row.findViewById(R.id.txtviewFlightDepartureMonthOfYear);
			dDayOfMonth = (TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfMonth);
			dFlexDays = (TextView) row.findViewById(R.id.txtviewDepartureFlexDay);
			FlightSearch.getFlightSearch();

			try {
				
				// The leg for this row, because list index rowNumber - 1 belongs to row rowNumber.
				FlightMultiCityLeg obj = flightData.get(rowNumber - 1);
				if (obj != null) {
					// A chosen origin shows its code, city name and the delete checkbox, and it
					// marks this row as the last filled row so far.
					if (obj.getFromAirport() != null) {
						origin.setText(obj.getFromAirport().getAirportCode());
						tvOrigin.setText(obj.getFromAirport().getCityName());
						indexOfFilledRow = rowNumber;
						toggleDelete.setVisibility(View.VISIBLE);
						toggleDelete.setChecked(false);
						// Installs the checkbox listener that swaps the date area for the delete
						// button.
						setToggleDeleteVisibility(true, rowNumber - 1);
						LinearLayout originContainer = (LinearLayout) row.findViewById(R.id.flightOriginLayout);
						originContainer.setVisibility(View.VISIBLE);
						LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.flightArrowLayout);
						linearLayout.setVisibility(View.VISIBLE);
					}

					if (obj.getToAirport() != null) {
						dest.setText(obj.getToAirport().getAirportCode());
						tvDest.setText(obj.getToAirport().getCityName());
						indexOfFilledRow = rowNumber;
						LinearLayout destContainer = (LinearLayout) row.findViewById(R.id.flightDestinationLayout);
						destContainer.setVisibility(View.VISIBLE);
					}

					if (obj.getDate() != null) {
						dDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(obj.getDateRawLong(), "EEE").toUpperCase());
						dMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(obj.getDateRawLong(), "MMM").toUpperCase());
						dDayOfMonth.setText(Utilities.dateFormat(obj.getDateRawLong(), "dd"));
						indexOfFilledRow = rowNumber;

						LinearLayout dateContainer = (LinearLayout) row.findViewById(R.id.departDateLayout);
						dateContainer.setVisibility(View.VISIBLE);
					}

					// For any leg object, all add buttons and the delete layout are hidden. The
					// blocks above have already shown the parts that hold data.
					depart.setVisibility(View.GONE);
					arrive.setVisibility(View.GONE);
					date.setVisibility(View.GONE);
					delete.setVisibility(View.GONE);
				}

				// Picks out the first row after the last filled one, which becomes the next blank
				// row, and shows its three add buttons. For example, when rows 1 and 2 are filled,
				// indexOfFilledRow is 2, so row 3 matches (2 == 3 - 1) and row 4 does not. When no
				// row is filled, row 1 matches (0 == 1 - 1). This check runs after the block above
				// so that it overrides the hiding for that row.
				if (indexOfFilledRow == rowNumber - 1) {
					toggleDelete.setVisibility(View.GONE);
					depart.setVisibility(View.VISIBLE);
					arrive.setVisibility(View.VISIBLE);
					date.setVisibility(View.VISIBLE);
					delete.setVisibility(View.GONE);
				}

			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Sets the visibility of the child with the given id inside view.
	 */
	public void setVisibility(View view, int id, int visibilityLevel) {
		view.findViewById(id).setVisibility(visibilityLevel);
	}

	/**
	 * Removes the leg at multiCityIndex and appends a blank leg, so later legs move up one row and
	 * six remain. For example, [A,B,C,-,-,-] with index 1 becomes [A,C,-,-,-,-].
	 */
	private void clearMultiCityRow() {
		// remove leg at index 'multiCityIndex'
		flightData.remove(multiCityIndex);

		// add new leg at the end of list
		flightData.add(new FlightMultiCityLeg());

		// clear DisplayView associated with this leg that was deleted
		clearMultiCityRow(multiCityIndex + 1);
	}

	/**
	 * The row is looked up only to check that it exists. initializeAllRowsData repaints all six
	 * rows, because a deletion moves every later leg.
	 */
	private void clearMultiCityRow(int rowNumber) {

		LinearLayout row = getMultiCityRow(rowNumber);
		if (row != null) {
			try {
				initializeAllRowsData();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * mRowNumber is zero-based. The checkbox is unchecked before its listener is replaced, so any
	 * listener installed earlier sees that change. Checking the box shows the row's delete button,
	 * and unchecking restores the date area.
	 */
	private void setToggleDeleteVisibility(boolean isVisible, final int mRowNumber) {

		CheckBox delete = (CheckBox) getMultiCityRow(mRowNumber + 1).findViewById(R.id.toggleDlt);
		delete.setChecked(false);
		if (isVisible) {
			delete.setVisibility(View.VISIBLE);
			delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						setDeleteVisibility(true, mRowNumber);
					} else {
						setDeleteVisibility(false, mRowNumber);
					}
				}
			});

		} else {
			delete.setVisibility(View.GONE);
		}
	}

	/**
	 * Repaints all six rows from flightData. It first hides each row's checkbox, delete layout and
	 * add buttons, then shows each part that holds data, then gives partly filled rows add buttons
	 * for their missing parts.
	 */
	private void initializeAllRowsData() {
		indexOfFilledRow = 0;
		for (int rn = 0; rn < 6; rn++) {

			LinearLayout row = getMultiCityRow(rn + 1);

			CheckBox toggleDelete = (CheckBox) row.findViewById(R.id.toggleDlt);
			toggleDelete.setChecked(false);
			toggleDelete.setVisibility(View.GONE);
			// delete
			row.findViewById(R.id.rowDeleteLayout).setVisibility(View.GONE);

			((Button) row.findViewById(R.id.flightOriginAdd)).setVisibility(View.GONE); // depart
			((Button) row.findViewById(R.id.flightDestinationAdd)).setVisibility(View.GONE);
			((Button) row.findViewById(R.id.flightDateAdd)).setVisibility(View.GONE);

			// ORIGIN
			boolean flagOrigin = false;
			// Each filled part sets indexOfFilledRow to rn + 1. After the loop it is therefore the
			// one-based number of the last row with any data.
			if (flightData.get(rn) != null && flightData.get(rn).getFromAirport() != null) {
				((Button) row.findViewById(R.id.btnOrigin)).setText(flightData.get(rn).getFromAirport().getAirportCode());
				((TextView) row.findViewById(R.id.txtviewAirlineOriginCityName)).setText(flightData.get(rn).getFromAirport().getCityName());
				toggleDelete.setVisibility(View.VISIBLE);
				((LinearLayout) row.findViewById(R.id.flightOriginLayout)).setVisibility(View.VISIBLE);
				((LinearLayout) row.findViewById(R.id.flightArrowLayout)).setVisibility(View.VISIBLE);
				flagOrigin = true;
				indexOfFilledRow = rn + 1;
			} else {
				((LinearLayout) row.findViewById(R.id.flightOriginLayout)).setVisibility(View.GONE);
				((LinearLayout) row.findViewById(R.id.flightArrowLayout)).setVisibility(View.GONE);
			}

			// DESTINATION
			boolean flagDest = false;
			if (flightData.get(rn) != null && flightData.get(rn).getToAirport() != null) {
				((Button) row.findViewById(R.id.btnDestination)).setText(flightData.get(rn).getToAirport().getAirportCode());
				((TextView) row.findViewById(R.id.txtviewAirlineDestCityName)).setText(flightData.get(rn).getToAirport().getCityName());
				toggleDelete.setVisibility(View.VISIBLE);
				((LinearLayout) row.findViewById(R.id.flightDestinationLayout)).setVisibility(View.VISIBLE);
				indexOfFilledRow = rn + 1;
				flagDest = true;
			} else {
				((LinearLayout) row.findViewById(R.id.flightDestinationLayout)).setVisibility(View.GONE);
			}
			// DATE
			boolean flagDate = false;
			if (flightData.get(rn) != null && flightData.get(rn).getDate() != null) {
				((TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfWeek)).setText(Utilities.dateFormatToThreeLetterLength(flightData.get(rn).getDateRawLong(),
				        "EEE").toUpperCase());
				((TextView) row.findViewById(R.id.txtviewFlightDepartureMonthOfYear)).setText(Utilities.dateFormatToThreeLetterLength(flightData.get(rn).getDateRawLong(),
				        "MMM").toUpperCase());
				((TextView) row.findViewById(R.id.txtviewFlightDepartureDayOfMonth)).setText(Utilities.dateFormat(flightData.get(rn).getDateRawLong(),
				        "dd"));
				toggleDelete.setVisibility(View.VISIBLE);
				((LinearLayout) row.findViewById(R.id.departDateLayout)).setVisibility(View.VISIBLE);
				indexOfFilledRow = rn + 1;
				flagDate = true;
			} else {
				((LinearLayout) row.findViewById(R.id.departDateLayout)).setVisibility(View.GONE);
			}

			// Only partly filled rows get add buttons here. A completely empty row keeps them
			// hidden unless showAddButtonsAtRow opens it below.
			if (!flagOrigin && (flagDest || flagDate)) {
				// origin
				((Button) row.findViewById(R.id.flightOriginAdd)).setVisibility(View.VISIBLE);
			}

			if (!flagDest && (flagOrigin || flagDate)) {
				// arriving
				((Button) row.findViewById(R.id.flightDestinationAdd)).setVisibility(View.VISIBLE);
			}

			if (!flagDate && (flagOrigin || flagDest)) {
				// date
				((Button) row.findViewById(R.id.flightDateAdd)).setVisibility(View.VISIBLE);
			}
		}
		// The one-based count is used as a zero-based index, which selects the next row. For
		// example, with rows 1 and 2 filled it passes 2, and flightData.get(2) is row 3.
		showAddButtonsAtRow(indexOfFilledRow);
	}

	/**
	 * rowIndexTemp is zero-based. Showing the delete button hides the date layout and the add-date
	 * button to make room, and slides the button in. Hiding it restores the date layout when the
	 * leg has a date, and the add-date button when it does not.
	 */
	private void setDeleteVisibility(boolean isVisible, final int rowIndexTemp) {
		final LinearLayout row = getMultiCityRow(rowIndexTemp + 1);
		Button deleteButton = (Button) row.findViewById(R.id.rowDelete);
		if (isVisible) {

			Animation fsLeftAnim = AnimationUtils.loadAnimation(this, R.anim.fade_left_out);

			flightDateLayout = (LinearLayout) row.findViewById(R.id.departDateLayout);
			flightDateLayout.setVisibility(View.GONE);

			addDateButton = (Button) row.findViewById(R.id.flightDateAdd);
			addDateButton.setVisibility(View.GONE);

			setVisibility(row, R.id.rowDeleteLayout, View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.startAnimation(fsLeftAnim);

			deleteButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// multiCityIndex may point at another row, so it is reset to this row before
					// the leg is removed.
					setIndex(row);
					clearMultiCityRow();
				}
			});

		} else {
			setVisibility(row, R.id.rowDeleteLayout, View.GONE);

			if (flightData.get(rowIndexTemp).getDate() != null) {
				flightDateLayout = (LinearLayout) row.findViewById(R.id.departDateLayout);
				flightDateLayout.setVisibility(View.VISIBLE);
			} else {
				addDateButton = (Button) row.findViewById(R.id.flightDateAdd);
				addDateButton.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * rowPosition is zero-based, and only 0 to 5 are handled. The three add buttons are shown only
	 * when that leg has no origin, destination or date. Callers pass multiCityIndex + 1, so
	 * finishing row six passes 6 and nothing happens.
	 */
	private void showAddButtonsAtRow(int rowPosition) {

		// only show if the row is blank
		if (rowPosition > -1 && rowPosition < 6) {

			FlightMultiCityLeg multiCityLeg = flightData.get(rowPosition);
			// ORIGIN-DEST-DATE ALL ARE NULL
			if (multiCityLeg.getFromAirport() == null && multiCityLeg.getToAirport() == null && multiCityLeg.getDate() == null) {
				// get row and set it to show a button
				LinearLayout row = getMultiCityRow(rowPosition + 1);
				((Button) row.findViewById(R.id.flightOriginAdd)).setVisibility(View.VISIBLE);
				((Button) row.findViewById(R.id.flightDestinationAdd)).setVisibility(View.VISIBLE);
				((Button) row.findViewById(R.id.flightDateAdd)).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * type 1 asks for an origin and type 2 for a destination. The same value is the request code,
	 * so onActivityResult branches on it.
	 */
	private void goSmarty(int type) {
		try {
			// super tracking
			EventsTracker.getInstance(getApplicationContext());
			// Logs the "smarty.home" event before the picker opens.
			EventsTracker.netLog(getApplicationContext(), "smarty.home");

			Intent picker = new Intent(this, FlightSmarty.class);
			picker.putExtra("INPUT", "");
			picker.putExtra("TYPE", SmartyFragment.SMARTY_TYPE.FLIGHT.value());
			picker.putExtra("HINTTYPE", type);

			// An origin is prefilled from the leg's own origin, or else from the previous leg's
			// destination when that has a full city name. For example, editing row 2 with no
			// origin offers row 1's destination.
			if (type == 1) {
				picker.putExtra("NEARBYLOC", nearByForFromData);

				if (flightData.get(multiCityIndex).getFromAirport() != null) {
					// If there is something entered, continue
					if (Utilities.isEmpty(flightData.get(multiCityIndex).getFromAirport().getCityNameFull()) == false) {
						picker.putExtra("ORG_DEST", flightData.get(multiCityIndex).getFromAirport());
					}

				} else if ((multiCityIndex - 1) >= 0 && flightData.get(multiCityIndex - 1).getToAirport() != null) {
					if (Utilities.isEmpty(flightData.get(multiCityIndex - 1).getToAirport().getCityNameFull()) == false) {
						picker.putExtra("ORG_DEST", flightData.get(multiCityIndex - 1).getToAirport());
					}
				}
			} else {
				picker.putExtra("NEARBYLOC", nearByForToData);
				// A destination is prefilled only from the leg's own destination.
				if (flightData.get(multiCityIndex).getToAirport() != null) {
					if (Utilities.isEmpty(flightData.get(multiCityIndex).getToAirport().getCityNameFull()) == false) {
						picker.putExtra("ORG_DEST", flightData.get(multiCityIndex).getToAirport());
					}
				}
			}

			this.startActivityForResult(picker, type);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Preselects today, or the leg's date when it has one. The dialog is a one-way flight calendar
	 * with no flex dates, and its tag is what onKayakCalendarPickerDone looks up.
	 */
	private void showCalendar() {
        long selectedDate = Calendar.getInstance().getTime().getTime();
        FlightMultiCityLeg leg = flightData.get(multiCityIndex);
        if (leg != null) {
            if (leg.getDate() != null)
                selectedDate = leg.getDateRawLong();
        }

        KayakCalendarPicker calendar = KayakCalendarPicker.newInstance(
                new LocalDate(selectedDate),
                null,
                KayakCalendarPicker.Target.FLIGHTS_ONEWAY,
                KayakCalendarPicker.NO_FLEX_DATES_MODE,
                KayakCalendarPicker.NO_FLEX_DATES_MODE); 
        calendar.show(getSupportFragmentManager(), "kayakcalendarpickertag");
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			// A result from DateWidget with code -1, the value of RESULT_OK, takes the first
			// selected date. It writes the date into the row's date views from the last date click
			// and into the leg at multiCityIndex.
			if (requestCode == DateWidget.RETURN_TO_RESULT1) {
				if (resultCode == -1) {
					widgetObj = null;
					if (data.getExtras() != null) {
						DateWidgetParams params = (DateWidgetParams) data.getExtras().getSerializable("calendarParams");

						if (params != null) {
							long longSelect = params.arrDatesSelected[0];

							dDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(longSelect, "EEE").toUpperCase());
							dMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(longSelect, "MMM").toUpperCase());
							dDayOfMonth.setText(Utilities.dateFormat(longSelect, "dd"));

							flightData.get(multiCityIndex).setDate(new Date(longSelect));
							setToggleDeleteVisibility(true, multiCityIndex);
							updateRowsButtonsVisibility();
							showAddButtonsAtRow(multiCityIndex + 1);
						}
					}
				}
			} else if (requestCode == 1) {
				if (resultCode == 0) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						nearByForFromData = bundle.getBoolean("NearByLocation");
					}

				} else {
					Bundle bundle = data.getExtras();
					SmartyRowData newFromData = (SmartyRowData) bundle.getSerializable("SmartyRowData");
					nearByForFromData = bundle.getBoolean("NearByLocation");
					updateDisplay(newFromData, 1);
					setToggleDeleteVisibility(true, multiCityIndex);
					showAddButtonsAtRow(multiCityIndex + 1);
				}
			} else if (requestCode == 2) {

				if (resultCode == 0) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						nearByForToData = bundle.getBoolean("NearByLocation");
					}
				} else {
					Bundle bundle = data.getExtras();
					SmartyRowData newToData = (SmartyRowData) bundle.getSerializable("SmartyRowData");
					nearByForToData = bundle.getBoolean("NearByLocation");
					updateDisplay(newToData, 2);
					setToggleDeleteVisibility(true, multiCityIndex);
					showAddButtonsAtRow(multiCityIndex + 1);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the chosen airport's code and city name into the views cached by the last origin or
	 * destination click, stores the airport in the active leg, then updates which controls are
	 * visible.
	 */
	private void updateDisplay(SmartyRowData newData, int typeCode) {

		if (typeCode == 1) {
			btnOriginCode.setText(newData.getInfo().getAirportCode());
			tvOriginName.setText(newData.getInfo().getCityName());
			flightData.get(multiCityIndex).setFromAirport(newData.getInfo());
		} else {
			btnDestCode.setText(newData.getInfo().getAirportCode());
			tvDestName.setText(newData.getInfo().getCityName());
			flightData.get(multiCityIndex).setToAirport(newData.getInfo());
		}

		updateRowsButtonsVisibility();
	}

	/**
	 * Counts how many of origin, destination and date the active leg has. For each one that is
	 * set, it hides that part's add button and shows its layout through the cached views. The
	 * arrow is shown only when all three are set; for example, origin and date without a
	 * destination give a count of 2, so the arrow is hidden.
	 */
	private void updateRowsButtonsVisibility() {
		int isAllFilled = 0;
		if (flightData.get(multiCityIndex).getFromAirport() != null) {
			isAllFilled++;
			if (addDepartLocButton != null) {
				addDepartLocButton.setVisibility(View.GONE);
			}

			if (flightOriginLayout != null) {
				flightOriginLayout.setVisibility(View.VISIBLE);
			}

		}

		if (flightData.get(multiCityIndex).getToAirport() != null) {
			isAllFilled++;
			if (addArriveLocButton != null) {
				addArriveLocButton.setVisibility(View.GONE);
			}

			if (flightDestinationLayout != null) {
				flightDestinationLayout.setVisibility(View.VISIBLE);
			}

		}

		if (flightData.get(multiCityIndex).getDate() != null) {
			isAllFilled++;
			if (addDateButton != null) {
				addDateButton.setVisibility(View.GONE);
			}

			if (flightDateLayout != null) {
				flightDateLayout.setVisibility(View.VISIBLE);
			}

		}

		// The arrow layout is read again from the active row, not taken from the cached field.
		flightArrowLayout = (LinearLayout) getMultiCityRow(multiCityIndex + 1).findViewById(R.id.flightArrowLayout);

		if (flightArrowLayout != null) {
			if (isAllFilled >= 3) {
				flightArrowLayout.setVisibility(View.VISIBLE);
			} else {
				flightArrowLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Checks legs in order and stops at the first completely empty leg, so legs after it are not
	 * checked. For the first leg that fails, it returns one message, formatted with the one-based
	 * leg number, chosen by the first failing check in this order: no departure, no arrival, same
	 * airport code at both ends, no date, date before today, date earlier than the previous leg.
	 * For example, leg 2 dated before leg 1 yields multicity_laterlegearlydate with 2. An empty
	 * string means no leg failed.
	 */
	public String validate() {

		Calendar cal = Calendar.getInstance();
		// Strip away partial days
		Utilities.zeroCalendarTime(cal);
		String returnMsg = "";

		// 0 means no earlier leg with a date has been seen, so the first dated leg skips the
		// ordering check.
		long prevDate = 0;
		boolean flag = false;

		for (int n = 0; n < this.flightData.size(); n++) {
			FlightMultiCityLeg f = flightData.get(n);

			if (f != null) {// if leg is not null
				if (f.getFromAirport() == null && f.getToAirport() == null && f.getDate() == null) {
					// if all null then break from for loop and return
					break;
				} else {
					flag = true;
					if (f.getFromAirport() == null) {
						returnMsg = String.format(getString(R.string.multicity_nodeparture), (n + 1));
					} else if (f.getToAirport() == null) {
						returnMsg = String.format(getString(R.string.multicity_noarrival), (n + 1));
					} else if (f.getFromAirport() != null && f.getToAirport() != null && f.getFromAirport().getAirportCode().equals(f.getToAirport().getAirportCode())) {
						returnMsg = String.format(getString(R.string.multicity_differentairports), (n + 1));
					} else if (f.getDate() == null) {
						returnMsg = String.format(getString(R.string.multicity_nodate), (n + 1));
					} else if (f.getDate() != null && f.getDateRawLong() < cal.getTime().getTime()) {
						returnMsg = String.format(getString(R.string.multicity_oldtime), (n + 1));
					} else if (f.getDate() != null && prevDate != 0 && f.getDateRawLong() < prevDate) {
						returnMsg = String.format(getString(R.string.multicity_laterlegearlydate), (n + 1));
					}

					if (!returnMsg.equals("")) {
						return returnMsg;
					} else {
						if (f.getDate() != null) {
							prevDate = f.getDateRawLong();
						}
					}
				}
			}
		}
		// Reaching this point means no leg failed, and an empty string is returned.
		if (!flag) {
			returnMsg = "";
		}
		else{
			returnMsg="";
		}
		return returnMsg;
	}

	/**
	 * Fetches the dialog by the tag set in showCalendar. It converts the first date to its start
	 * of day in the default time zone, shows it in the row's date views, stores it in the active
	 * leg and refreshes the buttons. The dialog is dismissed even when no date was chosen.
	 */
	@Override
	public void onKayakCalendarPickerDone() {
		KayakCalendarPicker calendar = (KayakCalendarPicker) getSupportFragmentManager().findFragmentByTag("kayakcalendarpickertag");
        if (calendar != null) {
            Pair<LocalDate, LocalDate> dates = calendar.getDates();
            if (dates != null && dates.first != null) {
                long t = dates.first.toDateTimeAtStartOfDay().getMillis(); 
                dDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(t, "EEE").toUpperCase(Locale.getDefault()));
                dMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(t, "MMM").toUpperCase(Locale.getDefault()));
                dDayOfMonth.setText(Utilities.dateFormat(t, "dd"));

                flightData.get(multiCityIndex).setDate(new Date(t));
                setToggleDeleteVisibility(true, multiCityIndex);
                updateRowsButtonsVisibility();
                showAddButtonsAtRow(multiCityIndex + 1);
            }
            calendar.dismiss();
        }
	}
}
