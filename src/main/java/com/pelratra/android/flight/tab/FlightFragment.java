/*
 * Drives a flight search form shown as a fragment or dialog, editing the shared FlightSearch
 * instance and starting the search. onCreateView may swap in a search passed as an argument, then
 * loads animations. onActivityCreated runs createUI, which reads views cached by setAllListeners
 * and fills every row from the search. Row taps open pickers: airports through SmartyFragment,
 * dates through a calendar picker, cabin through an option dialog, and multi-city legs through an
 * activity. Their results return through onActivityResult or the picker callbacks, update the
 * search and refresh the rows. startSearch validates the search, persists it and then broadcasts
 * it, hands it to the handler or opens the results screen.
 */
package com.pelratra.android.flight.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.appwidget.KayakBroadcastReceiver;
import com.pelratra.android.appwidget.alert.AlertBroadcastReciever;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.FlightMultiCityActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.flight.model.FlightMultiCityLeg;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.LocalDate;

/**
 * flight search fragment
 * 
 */
public class FlightFragment extends BaseDialogFragment implements NumberPicker.NumberPickerCallback, KayakCalendarPicker.KayakCalendarPickerListener {

	/**
	 * Cached on the first setAllListeners call and reused after that; searchClickListener disables
	 * it while a search runs, and startSearch enables it again.
	 */
	private Button btnSearch;

	// locations
	private LinearLayout rowLocationFrom;
	/**
	 * Each row view is looked up once in setRowsListener and cached; createUI and the display
	 * updaters then write into its crValueText and related children.
	 */
	private LinearLayout rowLocationTo;
	private LinearLayout rowLocationMulticity;

	// dates

	private LinearLayout rowDateDepart;
	/**
	 * Hidden for search type 1 and shown for type 2 by toggleTabButtons.
	 */
	private LinearLayout rowDateArrive;

	// Travelers
	private LinearLayout rowTravelers;

	// classes
	private LinearLayout rowClass;

	/**
	 * Date pattern read from resources in onCreateView and used by updateDatesDisplay to format
	 * both date rows.
	 */
	private String DateFormatLocaleDisplay;

	/**
	 * Slide-in animations used when the location rows reappear: right for one-way and left
	 * otherwise, unless isSpecialMod is set.
	 */
	private Animation fsRightAnim;
	private Animation fsLeftAnim;
	/**
	 * Slide-out used when switching to multi-city; its end listener calls
	 * rowLocationMulticityAnim, which swaps the row only after the animation ends.
	 */
	private Animation fsUpAnim;

	/**
	 * Cabin labels filled in createUI and passed to the option dialog with request code 101; the
	 * chosen index comes back as OptionSelected.
	 */
	private String[] cabinArray;

	/**
	 * The three buttons act as one tab group; toggleTabButtons checks exactly one of them, for
	 * search type 1, 2 or 3.
	 */
	private ToggleButton toggleBtnOneway = null;
	private ToggleButton toggleBtnRound = null;
	private ToggleButton toggleBtnMulti = null;

	/**
	 * Only shown by handler message 12.
	 */
	private String msgFareAlert = "";

	private NumberPicker numberPicker = null;

	/**
	 * Working list of multi-city legs. loadMultiCityLegs pads it to six entries, and
	 * parseMultiCityLegs reads indexes 0 to 5, so a shorter list would fail there.
	 */
	private ArrayList<FlightMultiCityLeg> fsmLegs = null;

	/**
	 * The same object returned by FlightSearch.getFlightSearch() in onCreateView; every edit made
	 * here changes that shared search directly.
	 */
	FlightSearch flightSearch = null;

	@Override
	public void onStart() {
		super.onStart();
		// Only present when the fragment is shown as a dialog; the key listener lets the hardware
		// search key start a search. It does not disable btnSearch first, unlike a button tap.
		Dialog d = getDialog();
		if (d != null) {
			d.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean txtStatus = false;
					if (keyCode == KeyEvent.KEYCODE_SEARCH
							&& event.getAction() == KeyEvent.ACTION_DOWN) {
						startSearch();
						txtStatus = true;
					}
					return txtStatus;
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// mRootView is the base-class root; findViewById calls elsewhere rely on it being set
		// here.
		mRootView = (ViewGroup) inflater.inflate(R.layout.fm_flight, null);

		/**
		 * check bundle to see if it contains widget flight search
		 */
		final Bundle bundle = getArguments();
		// A search passed in the arguments under either key replaces the shared search with a
		// clone, so later edits never touch the passed object. Any cast or clone failure is
		// swallowed and the existing shared search is used.
		if (bundle != null) {
			if (bundle.containsKey("WIDGETFLIGHTSEARCH")
					|| bundle.containsKey("WIDGETFLIGHTSEARCH1")) {
				try {
					FlightSearch fs = (FlightSearch) bundle
							.getSerializable("WIDGETFLIGHTSEARCH");
					if (fs == null)
						fs = (FlightSearch) bundle
								.getSerializable("WIDGETFLIGHTSEARCH1");
					if (fs != null)
						FlightSearch.setFlightSearch(fs.clone());
				} catch (Exception e) {
				}
			}
		}

		// Must run after the possible swap above so this fragment edits whichever search is now
		// shared.
		flightSearch = FlightSearch.getFlightSearch();
		flightSearch.validateAndSetDepartureDate();

		DateFormatLocaleDisplay = getString(R.string.DateFormatLocaleDisplay);

		fsRightAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_from_right);
		fsLeftAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_from_left);
		fsUpAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_out_to_top);
		fsUpAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Ends the slide-out begun in toggleTabButtons by swapping in the multi-city row.
				rowLocationMulticityAnim();
			}
		});

		return mRootView;
	}

	private void rowLocationMulticityAnim() {
		// Hides the normal from/to rows and shows the multi-city row and its separator, then
		// slides that row in from the left.
		findViewById(R.id.fmFlightRowLocation).setVisibility(View.GONE);
		rowLocationMulticity.setVisibility(View.VISIBLE);
		findViewById(R.id.fmFlightViewSeparatorMultiCity).setVisibility(
				View.VISIBLE);
		rowLocationMulticity.startAnimation(fsLeftAnim);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// createUI runs in onPreExecute, which is on the UI thread, so the views are filled there;
		// the background step returns null and does no work.
		new LoadInBG().execute();
	}

	private class LoadInBG extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			createUI();
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return null;
		}

	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

		setToggleTabButtonsListener(isToNullify);
		setRowsListener(isToNullify);

		// Views are looked up only while the field is still null, so repeated calls reuse the
		// cached instances. A true isToNullify detaches every listener instead of attaching new
		// ones.
		btnSearch = btnSearch != null ? btnSearch : (Button) findViewById(R.id.fmFlightBtnSearch);
		setViewListener(btnSearch, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						searchClickListener();
					}
				});
		
		// number picker
		numberPicker = numberPicker != null ? numberPicker : (NumberPicker) findViewById(R.id.fmFlightPickerNumber);
		// This fragment receives value changes through setNumberPickerValue.
		numberPicker.setListener(!isToNullify ? this : null);
		
		

	}
	
	private void setToggleTabButtonsListener(boolean isToNullify) {
		
		// Tab codes are 1 for one-way, 2 for round trip and 3 for multi-city; toggleTabButtons is
		// called with true so the switch animates.
		toggleBtnOneway = toggleBtnOneway != null ? toggleBtnOneway : (ToggleButton) findViewById(R.id.fmFlightBtnOneway);
		setViewListener(toggleBtnOneway, isToNullify ? null : new View.OnClickListener() {
				public void onClick(View v) {
					toggleTabButtons(1, true);
				}
			});

		toggleBtnRound = toggleBtnRound != null ? toggleBtnRound : (ToggleButton) findViewById(R.id.fmFlightBtnRound);
		setViewListener(toggleBtnRound, isToNullify ? null : new View.OnClickListener() {
				public void onClick(View v) {
					toggleTabButtons(2, true);
				}
			});

		toggleBtnMulti = toggleBtnMulti != null ? toggleBtnMulti : (ToggleButton) findViewById(R.id.fmFlightBtnMulti);
		setViewListener(toggleBtnMulti, !isToNullify ? new View.OnClickListener() {
				public void onClick(View v) {
					toggleTabButtons(3, true);
				}
			} : null);
	}

	/**
	 * Syncs the tab buttons, stores the type in the search, logs the choice and shows or hides
	 * rows. With playAnim false, as createUI passes, visibility is set at once and no animation
	 * runs.
	 */
	private void toggleTabButtons(int searchType, boolean playAnim) {
		toggleBtnOneway.setChecked(searchType == 1);
		toggleBtnRound.setChecked(searchType == 2);
		toggleBtnMulti.setChecked(searchType == 3);

		flightSearch.setSearchType(searchType);
		View mainLayoutLocDates = findViewById(R.id.fmFlightRowLocation);
		View rowSepArriveDate = findViewById(R.id.fmFlightViewSeparatorBetweenDates);
		View rowSepMulticity = findViewById(R.id.fmFlightViewSeparatorMultiCity);

		if (searchType == 3) {
			EventsTracker.getInstance(getApplicationContext()).netLog(
					Utilities.getContext(), "/home/flights/search/multicity");
			// Without isSpecialMod, the location block slides up and fsUpAnim's listener swaps in
			// the multi-city row when it ends; with it, the swap and slide-in happen right away.
			if (playAnim) {
				if (isSpecialMod)
					rowLocationMulticityAnim();
				else
					mainLayoutLocDates.startAnimation(fsUpAnim);
			} else {
				mainLayoutLocDates.setVisibility(View.GONE);
				rowLocationMulticity.setVisibility(View.VISIBLE);
				rowSepMulticity.setVisibility(View.VISIBLE);
			}
			rowSepArriveDate.setVisibility(View.GONE);
		} else {
			// Left slide by default; only one-way without isSpecialMod uses the right slide. Round
			// trip always slides from the left.
			Animation anim = fsLeftAnim;
			rowLocationMulticity.setVisibility(View.GONE);
			rowSepMulticity.setVisibility(View.GONE);

			if (searchType == 1) {
				EventsTracker.getInstance(getApplicationContext()).netLog(
						Utilities.getContext(), "/home/flights/search/oneway");
				rowDateArrive.setVisibility(View.GONE);
				rowSepArriveDate.setVisibility(View.GONE);
				if (!isSpecialMod) {
					anim = fsRightAnim;
				}
			} else {
				EventsTracker.getInstance(getApplicationContext()).netLog(
						Utilities.getContext(),
						"/home/flights/search/roundtrip");

				rowDateArrive.setVisibility(View.VISIBLE);
				rowSepArriveDate.setVisibility(View.VISIBLE);
			}
			mainLayoutLocDates.setVisibility(View.VISIBLE);
			if (playAnim) {
				mainLayoutLocDates.startAnimation(anim);
			}
		}
	}

	private void setRowsListener(boolean isToNullify) {
		
		// This row's tap does nothing unless the search is multi-city. It passes the current
		// fsmLegs to the multi-city activity, and the result returns with request code 666.
		rowLocationMulticity = rowLocationMulticity != null ? rowLocationMulticity : (LinearLayout) findViewById(R.id.fmFlightRowLocationMulti);
		setViewListener(rowLocationMulticity, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						if (flightSearch.isMultiCity()) {
							setLayoutBackground((LinearLayout) v);
							final Intent fsMultiCityIntent = new Intent(
									getActivity(), FlightMultiCityActivity.class);
							if (fsmLegs != null) {
								fsMultiCityIntent.putExtra(
										"MULTI_CITY_LEGS", fsmLegs);
							}
							startActivityForResult(fsMultiCityIntent, 666);
						}
					}
				});
		

		rowLocationFrom = rowLocationFrom != null ? rowLocationFrom : (LinearLayout) findViewById(R.id.fmFlightRowLocationFrom);
		setViewListener(rowLocationFrom, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						setLayoutBackground((LinearLayout) v);
						// Origin is code 1 and destination code 2; goSmarty uses the same number
						// as the request code, so onActivityResult knows which airport to replace.
						goSmarty(1);
					}
				});
		
		
		rowLocationTo = rowLocationTo != null ? rowLocationTo : (LinearLayout) findViewById(R.id.fmFlightRowLocationTo);
		setViewListener(rowLocationTo, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						setLayoutBackground((LinearLayout) v);
						goSmarty(2);
					}
				});

		rowDateDepart = rowDateDepart != null ? rowDateDepart : (LinearLayout) findViewById(R.id.fmFlightRowDateOut);
		setViewListener(rowDateDepart, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						setLayoutBackground((LinearLayout) v);
						// The index argument is not read by displayDateWidget; one picker edits
						// both dates.
						displayDateWidget(0);
					}
				});

		
		rowDateArrive = rowDateArrive != null ? rowDateArrive : (LinearLayout) findViewById(R.id.fmFlightRowDateIn);
		setViewListener(rowDateArrive, isToNullify ? null : new View.OnClickListener() {
					public void onClick(View v) {
						setLayoutBackground((LinearLayout) v);
						displayDateWidget(1);
					}
				});
		
		
		rowClass = rowClass != null ? rowClass : (LinearLayout) findViewById(R.id.fmFlightRowClass);
		setViewListener(rowClass,!isToNullify ? new View.OnClickListener() {
					public void onClick(View v) {
						setLayoutBackground((LinearLayout) v);
						// Request code 101 routes the picked cabin index back to onActivityResult.
						OptionSelectorDialog.showDialog(FlightFragment.this,
								101, flightSearch.getCabin(), cabinArray);

					}
				} : null);
		
		
		// Only looked up here; the passenger count is changed through numberPicker, not by tapping
		// this row.
		rowTravelers = rowTravelers != null ? rowTravelers : (LinearLayout) findViewById(R.id.fmFlightRowTravelers);
	}

	private void setLayoutBackground(final LinearLayout layout) {
		setLayoutBackground(layout, true);
	}

	/**
	 * True paints the row in the highlight colors and schedules a call with false one second
	 * later, which restores the plain colors. Child text views that are missing are skipped, and
	 * any failure is only printed.
	 */
	private void setLayoutBackground(final LinearLayout layout, final boolean b) {
		try {
			int lBgColor = getResources().getColor(
					b ? R.color.bluemenu : R.color.transparent);
			int tColor = getResources()
					.getColor(b ? R.color.white : R.color.blue);
			int lColor = getResources().getColor(
					b ? R.color.white : R.color.black);
			int shortTextColor = getResources().getColor(
					!b ? R.color.lightgray : R.color.white);
			layout.setBackgroundColor(lBgColor);

			final TextView textView = (TextView) layout
					.findViewById(R.id.crPlainText1);
			if (textView != null) {
				textView.setTextColor(lColor);
			}
			final TextView valueText = (TextView) layout
					.findViewById(R.id.crValueText);
			if (valueText != null) {
				valueText.setTextColor(tColor);
			}

			final TextView flexText = (TextView) layout
					.findViewById(R.id.crFlexAmount);
			if (flexText != null) {
				flexText.setTextColor(shortTextColor);
			}

			final TextView shortText = (TextView) layout
					.findViewById(R.id.crShortText);
			if (shortText != null) {
				shortText.setTextColor(shortTextColor);
			}

			if (b) {
				// restore the unselected look after a second
				layout.postDelayed(new Runnable() {
					public void run() {
						setLayoutBackground(layout, false);
					}
				}, 1000);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	private void setLayoutChildText(final LinearLayout layout, final String txt) {
		setLayoutChildText(layout, R.id.crValueText, txt);
	}

	/**
	 * Throws if the layout has no child with childId, since the cast result is used without a null
	 * check.
	 */
	private void setLayoutChildText(final LinearLayout layout,
			final int childId, final String txt) {
		((TextView) layout.findViewById(childId)).setText(txt);
	}

	/**
	 * Fills every row from flightSearch. It dereferences btnSearch, numberPicker and the row
	 * fields, so setAllListeners must have cached them before this runs.
	 */
	private void createUI() {

		btnSearch.setText(getString(R.string.SearchNow));
		numberPicker
				.setValues(flightSearch != null ? flightSearch.getPassenger()
						: 1);
		setLayoutChildText(
				rowTravelers,
				R.id.crPlainText1,
				numberPicker.getCount() > 1 ? getString(R.string.Travelers)
						: getString(R.string.Traveler));
		setLayoutChildText(rowLocationFrom, flightSearch.getOrigin()
				.getCityName());
		setLayoutChildText(rowLocationTo, flightSearch.getDestination()
				.getCityName());

		// The type is set to 3 only around the multi-city reads and then restored. An empty header
		// location, as when no legs are set, shows the add-flight prompt.
		int prevType = flightSearch.getSearchType();
		flightSearch.setSearchType(3);
		if (flightSearch.isMultiCity()) {
			String loc = flightSearch.getHeaderDisplayLocation(getApplicationContext());
			if (loc.equals(""))
				loc = getString(R.string.fm_multicity_row_add_flight);
			setLayoutChildText(rowLocationMulticity, loc);
		}
		flightSearch.setSearchType(prevType);

		toggleTabButtons(flightSearch.getSearchType(), false);

		cabinArray = flightSearch.getCabinArr(getActivity());
		setLayoutChildText(rowClass, flightSearch.getCabinDisplayName(getActivity()));

		// Overwrites the plain city names set above with the dashed form and shows or hides the
		// nearby-airport marks.
		updateLocationDisplay();

		loadMultiCityLegs();

		updateDatesDisplay();
	}

	/**
	 * t is 1 for origin and 2 for destination. The airport is passed as a clone, so the picker
	 * cannot change the search until a result is accepted. A dialog style is added only when this
	 * fragment is itself a dialog.
	 */
	private void goSmarty(final int t) {

		EventsTracker.getInstance(getApplicationContext()).netLog(
				getActivity().getApplicationContext(), "smarty.home");

		AirportInfo info = t == 1 ? flightSearch
				.getOrigin() : flightSearch.getDestination();

		Bundle args = new Bundle();
		if (getShowsDialog()) {
			args.putInt("smartyDialogStyle", R.style.smartyHeader_dialog_style);
		}
		args.putBoolean("smartyNearByValue", info.isNearbyAirport());
		args.putSerializable("smartyAirportInfo", info.clone());
		Fragment fragment = SmartyFragment.showDialog(getFragmentManager(), args, t == 2);
		
		if (fragment != null) {
			// The target request code is t, so the picked airport comes back through
			// onActivityResult with requestCode 1 or 2.
			fragment.setTargetFragment(this, t);
		}
	}

	/**
	 * handle search click
	 */
	private void searchClickListener() {
		// Disabling first means a second tap before startSearch finishes is ignored; startSearch
		// enables the button again on every path.
		if (btnSearch.isEnabled()) {
			btnSearch.setEnabled(false);
			startSearch();
		}
	}

	/**
	 * Rebuilds the search's legs from fsmLegs, keeping only entries where both airports exist with
	 * non-empty full city names. A leg without a date gets the raw value 1L. For example, six
	 * slots with two filled legs give a search with two legs.
	 */
	private void transferMultiCityLegsToFlightSearch() {
		flightSearch.getLegs().removeAllElements();

		int t = fsmLegs.size();
		for (int i = 0; i < t; i++) {
			if (fsmLegs.get(i) != null
					&& fsmLegs.get(i).getFromAirport() != null
					&& fsmLegs.get(i).getToAirport() != null
					&& !fsmLegs.get(i).getFromAirport().getCityNameFull().equals("")
					&& !fsmLegs.get(i).getToAirport().getCityNameFull().equals("")) {
				final FlightSearchLeg legInfo = new FlightSearchLeg();

				legInfo.setOrigin(fsmLegs.get(i).getFromAirport().clone());
				legInfo.setDestination(fsmLegs.get(i).getToAirport().clone());
				if (fsmLegs.get(i).getDate() != null)
					legInfo.setDepartureDateRaw(fsmLegs.get(i).getDate()
							.getTime());
				else
					legInfo.setDepartureDateRaw(1L);

				flightSearch.setLeg(legInfo);

			}
		}
	}

	/**
	 * start search
	 */
	public synchronized void startSearch() {

		// Round-trips both stored millisecond values through a calendar and sets them back as Date
		// objects before validation.
		final Calendar greg = new GregorianCalendar();
		greg.setTimeInMillis(flightSearch.getDepartureDateRawLong());
		flightSearch.setDepartureDateRaw(greg.getTime());

		greg.setTimeInMillis(flightSearch.getReturnDateRawLong());
		flightSearch.setReturnDateRaw(greg.getTime());

		flightSearch.setIsNonstop(false);

		if (flightSearch.isMultiCity())
			transferMultiCityLegsToFlightSearch();

		// An empty string means the search is valid; any other value is the message shown in the
		// error dialog.
		String v = flightSearch.validate(getActivity());
		if (v.equals("")) {
			// The shared search gets this instance, and the current search gets a clone, so later
			// form edits do not change the search being run.
			FlightSearch.setFlightSearch(flightSearch);
			FlightSearch.setSearchCurrent(flightSearch.clone());

			FlightSearch.getFlightSearch().persist();
			// Constants choose where the search goes: a broadcast with a cloned copy, message 11
			// to the handler, or the results activity.
			if (Constants.DEBUG_WIDGET) {
				final Intent broadcastIntent = new Intent(getActivity(),
						KayakBroadcastReceiver.class);
				try {
					broadcastIntent.putExtra("FS",
							FlightSearch.getFlightSearch().clone());
				} catch (Exception e) {
				}
				getActivity().sendBroadcast(broadcastIntent);
				Utilities.print("BROADCAST SEND");
			} else if (Constants.DEBUG_WIDGET_SERVICE)
				sendMessage(11);
			else // purely result activty call
				goResultActvity();

		} else { 
			
			AlertDialog.Builder fail_alert = new AlertDialog.Builder(getActivity());

			fail_alert.setMessage(v)
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							});
			AlertDialog alert = fail_alert.create();
			alert.setTitle(R.string.Error);

			alert.show();
			
			
		}
		// Runs after both success and failure, reversing the disable done in searchClickListener.
		btnSearch.setEnabled(true);
	}

	/**
	 * go result activity
	 */
	public void goResultActvity() {
		goResultActvity(false);
	}

	/**
	 * A true argument adds SHOW_CURRENT_STATE to the intent; the no-argument form passes false.
	 */
	public void goResultActvity(boolean isToShowCurrentState) {
		Intent intent = new Intent(getActivity(), FlightResultActivity.class);
		if (isToShowCurrentState) {
			intent.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		}
		startActivity(intent);
	}

	// date widget onclick
	private void displayDateWidget(final int index) {
		// One-way searches open the picker with no return date and the one-way target. The two
		// flex indexes give the picker the current flex choices for each direction.
		long initCheckin = flightSearch.getDepartureDateRawLong();
		long initChekcout = flightSearch.getReturnDateRawLong();
		
		KayakCalendarPicker  picker = KayakCalendarPicker.newInstance(new LocalDate(initCheckin), flightSearch.isOneway() ? null : new LocalDate(initChekcout), flightSearch.isOneway() ? KayakCalendarPicker.Target.FLIGHTS_ONEWAY : KayakCalendarPicker.Target.FLIGHTS, flightSearch.getOutgoing().getFlexDateIndex(), flightSearch.getReturning().getFlexDateIndex());
		// onKayakCalendarPickerDone finds the picker again by this tag.
		picker.show(getFragmentManager(),"kayakcalendarpickertag");
	}

	/**
	 * Moves a return date that falls before departure up to the departure itself. For example,
	 * departure on the 10th and return on the 8th gives a return on the 10th. A null flex label
	 * hides that row's flex text.
	 */
	private void updateDatesDisplay() {
		if (flightSearch
				.getDepartureDateRawLong() > flightSearch
		.getReturnDateRawLong()) {
			flightSearch
					.setReturnDateRaw(new Date(flightSearch
							.getDepartureDateRawLong()));
		}
		setLayoutChildText(
				rowDateDepart,
				Utilities.dateFormat(flightSearch.getDepartureDateRawLong(),
						DateFormatLocaleDisplay));
		setLayoutChildText(
				rowDateArrive,
				Utilities.dateFormat(flightSearch.getReturnDateRawLong(),
						DateFormatLocaleDisplay));
		String flexdaysValueDepart =  flightSearch.getOutgoing().flexDateShortName(getActivity());
		String flexdaysValueReturn =  flightSearch.getReturning().flexDateShortName(getActivity());

		if(flexdaysValueDepart != null){
			setLayoutChildText(rowDateDepart, R.id.crFlexAmount, flexdaysValueDepart);
			rowDateDepart.findViewById(R.id.crFlexAmount).setVisibility(View.VISIBLE);
			
		}else{
			rowDateDepart.findViewById(R.id.crFlexAmount).setVisibility(View.GONE);
		}
		if(flexdaysValueReturn != null){
			setLayoutChildText(rowDateArrive, R.id.crFlexAmount, flexdaysValueReturn);
			rowDateArrive.findViewById(R.id.crFlexAmount).setVisibility(View.VISIBLE);

		}else{
			rowDateArrive.findViewById(R.id.crFlexAmount).setVisibility(View.GONE);
		}

		
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {

			// DateWidget path: code RETURN_TO_RESULT2 sets only the return date, while the other
			// code sets departure and, when two dates were picked, the return as well. A return
			// still before departure becomes departure plus 86400000 ms, one day later, unlike the
			// same-day rule in updateDatesDisplay.
			if (DateWidget.RETURN_TO_RESULT1 == requestCode
					|| DateWidget.RETURN_TO_RESULT2 == requestCode) {

				if (resultCode == Activity.RESULT_OK) {
					if (data.getExtras() != null) {
						final DateWidgetParams params = (DateWidgetParams) data
								.getExtras().getSerializable("calendarParams");
						if (params != null) {
							if (DateWidget.RETURN_TO_RESULT2 == requestCode) {
								flightSearch.setReturnDateRaw(new Date(
										params.arrDatesSelected[0]));
								flightSearch.getReturning().setFlexDate(params.arrFlexDateSelected[0]);
								
							} else {
								flightSearch.setDepartureDateRaw(new Date(
										params.arrDatesSelected[0]));
								
								flightSearch.getOutgoing().setFlexDate(params.arrFlexDateSelected[0]);
								
								if(params.isMultipPods()){
									flightSearch.setReturnDateRaw(new Date(
											params.arrDatesSelected[1]));	
									flightSearch.getReturning().setFlexDate(params.arrFlexDateSelected[1]);
								}
							}
							if (flightSearch
									.getDepartureDateRawLong() > flightSearch
									.getReturnDateRawLong()) {
								flightSearch
										.setReturnDateRaw(new Date(
												flightSearch
														.getDepartureDateRawLong()
														+ 86400000L));
							}
							updateDatesDisplay();
						}
					}
				}
			} else if (requestCode == 1
					|| requestCode == 2) {
				if (data != null) {
					final Bundle extras = data.getExtras();
					// info starts as the current airport. On RESULT_OK it is replaced by a clone
					// of the picked one and stored in the search. The nearby flag from the extras
					// is applied either way, even on cancel.
					AirportInfo info = requestCode == 2 ? flightSearch.getDestination() : flightSearch.getOrigin();
					
					if (resultCode == Activity.RESULT_OK) {
						SmartyRowData rowData = (SmartyRowData) extras
								.getSerializable("SmartyRowData");
						info = rowData.getInfo().clone();
						if (requestCode == 2)
							flightSearch.setDestination(info);
						else
							flightSearch.setOrigin(info);
					}
					info.setIsNearbyAirport(extras
							.getBoolean("NearByLocation"));
					updateLocationDisplay();
				}
			} else if (requestCode == 101) {
				// A null extras bundle leaves the cabin unchanged.
				if (resultCode != Activity.RESULT_CANCELED) {
					final Bundle extras = data.getExtras();
					if (extras != null) {
						flightSearch.setCabin(extras
								.getInt("OptionSelected"));
						setLayoutChildText(rowClass, flightSearch.getCabinDisplayName(getActivity()));
					}
				}
			}

			else if (requestCode == 103) {
				// fare alert results need no handling here
			} else if (requestCode == 666) {
				if (resultCode == Activity.RESULT_OK) {
					final Bundle extras = data.getExtras();
					if (extras != null) {
						// The multi-city activity returns its edited legs, which replace fsmLegs
						// and then update the search and the row text.
						fsmLegs = (ArrayList<FlightMultiCityLeg>) extras
								.getSerializable("FLIGHT_MULTICITY_LEGS");
						parseMultiCityLegs(fsmLegs);
					}
				}
			}

		} catch (Throwable e) {
			Utilities.print(e);
		}

	}

	/**
	 * Builds the row label from airport codes, adding a leg's origin only when it differs from the
	 * previous leg's destination. For example, A to B then B to C gives "A-B-C", and A to B then C
	 * to D gives "A-B-C-D". An empty result shows the add-flight prompt and clears the search's
	 * legs; otherwise the legs are copied into the search.
	 */
	private void parseMultiCityLegs(ArrayList<FlightMultiCityLeg> fsmLegs) {

		if (fsmLegs != null) {
			String sLocations = "";
			for (int index = 0; index < 6; index++) {
				if (fsmLegs.get(index).getFromAirport() != null
						&& !fsmLegs.get(index).getFromAirport()
								.getAirportCode().equals("")) {
					if (index == 0) 
						sLocations += fsmLegs.get(index).getFromAirport()
								.getAirportCode();
					else if (fsmLegs.get(index - 1).getToAirport() == null
							|| !fsmLegs
							.get(index)
							.getFromAirport()
							.getAirportCode()
							.equalsIgnoreCase(
									fsmLegs.get(index - 1)
											.getToAirport()
											.getAirportCode())) {
						sLocations += "-" + fsmLegs.get(index).getFromAirport().getAirportCode();
					}
				}
				if (fsmLegs.get(index).getToAirport() != null
						&& !fsmLegs.get(index).getToAirport()
								.getAirportCode().equals("")) {
					sLocations += "-" + fsmLegs.get(index).getToAirport().getAirportCode();
				}
			}

			if (sLocations.equals("")) {
				sLocations = getString(R.string.fm_multicity_row_add_flight);
				flightSearch.getLegs().removeAllElements();
			}	else  
				transferMultiCityLegsToFlightSearch();
			
			((TextView) rowLocationMulticity
					.findViewById(R.id.crValueText)).setText(sLocations);

		}
	}

	public void updateLocationDisplay() {

		setLayoutChildText(rowLocationFrom, flightSearch.getOrigin()
				.getCityNameWithDash());
		setLayoutChildText(rowLocationTo, flightSearch.getDestination()
				.getCityNameWithDash());

		// The short text is the nearby-airport mark, shown only when that airport has the nearby
		// flag set.
		if (flightSearch.getOrigin().isNearbyAirport()) {
			rowLocationFrom.findViewById(R.id.crShortText).setVisibility(
					View.VISIBLE);
		} else {
			rowLocationFrom.findViewById(R.id.crShortText).setVisibility(
					View.GONE);
		}

		if (flightSearch.getDestination().isNearbyAirport()) {
			rowLocationTo.findViewById(R.id.crShortText).setVisibility(
					View.VISIBLE);
		} else {
			rowLocationTo.findViewById(R.id.crShortText).setVisibility(
					View.GONE);
		}
	}

	@Override
	protected void nullifier() {
		if(numberPicker != null)
			numberPicker.setListener(null);
		
		if(fsUpAnim != null) 
			fsUpAnim.setAnimationListener(null);
			
		// After this, getHandler returns null, as do any later reads of the handler.
		handler = null;
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves the shared search when the fragment is destroyed, so edits not yet searched are
		// kept.
		FlightSearch.getFlightSearch().persist(false);
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	private Handler handler = new HandlerCustom() {
		public synchronized void handleMessage(Message msg) {

			switch (msg.what) {

			// Message 11 broadcasts a clone of the shared search to the alert receiver; a failure
			// in cloning is swallowed and the intent is sent without it. Message 12 shows
			// msgFareAlert in the fare alert dialog.
			case 11:
				final Intent broadcastIntent = new Intent(getActivity(),
						AlertBroadcastReciever.class);
				try {
					broadcastIntent.putExtra("FS",
							FlightSearch.getFlightSearch().clone());
				} catch (Exception e) {
				}
				getActivity().sendBroadcast(broadcastIntent);
				Utilities.print("BROADCAST SEND");
				break;

			case 12: {
				FareAlertUtil.showDialog(msgFareAlert, getActivity());
			}
				break;
			}

		}
	};

	/**
	 * Copies each existing search leg into fsmLegs with cloned airports, then pads the list to
	 * six. For example, two legs give two filled entries and four empty ones. The search type is
	 * held at 3 during the copy and restored afterwards.
	 */
	private void loadMultiCityLegs() {
		int prevType = flightSearch.getSearchType();
		flightSearch.setSearchType(3);

		fsmLegs = new ArrayList<FlightMultiCityLeg>();
		FlightMultiCityLeg fmcl = null;

		if (flightSearch != null) {
			int tLegs = flightSearch.getLegsCount();
			for (int n = 0; n < tLegs; n++) {

				fmcl = new FlightMultiCityLeg();

				fmcl.setFromAirport(flightSearch.getLeg(n).getOrigin().clone());
				fmcl.setToAirport(flightSearch.getLeg(n).getDestination()
						.clone());
				fmcl.setDate(flightSearch.getLeg(n).getDepartureDateRaw());
				fsmLegs.add(fmcl);
			}
			if (tLegs < 6) {
				for (int i = tLegs; i < 6; i++) {
					fmcl = new FlightMultiCityLeg();
					fsmLegs.add(fmcl);
				}
			}
		} else {
			for (int n = 0; n < 6; n++) {
				fmcl = new FlightMultiCityLeg();
				fsmLegs.add(fmcl);
			}
		}
		flightSearch.setSearchType(prevType);

	}

	@Override
	public void setNumberPickerValue(View view, int value) {
		// Ignores changes from any view other than numberPicker. Stores the count as the passenger
		// number and updates the singular or plural label.
		if (flightSearch != null && numberPicker != null
				&& view.getId() == numberPicker.getId()) {
			flightSearch.setPassenger(value);
			setLayoutChildText(
					rowTravelers,
					R.id.crPlainText1,
					value > 1 ? getString(R.string.Travelers)
							: getString(R.string.Traveler));
		}
		
	}

	@Override
	public void onKayakCalendarPickerDone() {
		KayakCalendarPicker picker = (KayakCalendarPicker) getFragmentManager().findFragmentByTag("kayakcalendarpickertag");
		if(picker != null){
			final Pair<LocalDate, LocalDate> dates = picker.getDates();
			// Nothing changes unless a departure date was picked. The return flex is mapped only
			// when a return date exists, and is otherwise set to null, as for one-way.
			if (dates != null && dates.first != null) {
				flightSearch.setDepartureDateRaw(dates.first.toDate());
				if (dates.second != null) {
					flightSearch.setReturnDateRaw(dates.second.toDate());
				}

				String flex1 = FlightSearchLeg.mapFlexValue(picker.getFlex1());
				String flex2 =  null;
				if(dates.second != null){
					flex2= FlightSearchLeg.mapFlexValue(picker.getFlex2());
				}
				flightSearch.getOutgoing().setFlexDate(flex1);
				flightSearch.getReturning().setFlexDate(flex2);
			}
            picker.dismiss();
        }
        // Runs even when the picker was not found, so the rows always match the search and a
        // return earlier than departure is clamped.
        updateDatesDisplay();
	}

}
