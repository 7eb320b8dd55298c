/*
 * Drives the flight search form: onCreate takes a search passed in the intent extras or the shared
 * FlightSearch, then LoadInBG runs createUI on the UI thread, which finds the views, wires the
 * mode toggles and dialogs, and renders the search through fillUI. Picker screens and dialogs
 * report back through onActivityResult and onKayakCalendarPickerDone, which write into the
 * flightSearch field and refresh only the affected views. The search button goes through
 * searchClickListener to startFlightSearch, which copies the multi-city legs into the search,
 * validates it, stores and persists it, then opens results or sends a broadcast depending on debug
 * constants. The flightSearch field, the six-entry fsmLegs list, lastButton and the static
 * activity reference are the state shared across these paths.
 */
package com.pelratra.android.flight;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.appwidget.KayakBroadcastReceiver;
import com.pelratra.android.appwidget.alert.AlertBroadcastReciever;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.listeners.SmartyKeyWatcher;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightMultiCityLeg;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.flight.model.Traveler;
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
 * Implements the calendar picker listener, so the picker opened by displayDateWidget returns its
 * dates through onKayakCalendarPickerDone.
 */
@SuppressWarnings("unused")
public class FlightActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener {

	/**
	 * Set to the newest instance in onCreate and cleared in nullifier, so getCurrentInstance
	 * returns null before any onCreate and after nullifier.
	 */
	private static FlightActivity activity = null;

	/**
	 * Builds the UI widgets in onPreExecute; the background step does nothing
	 */
	private class LoadInBG extends AsyncTask<Object, Object, Object> {
		/**
		 * onPreExecute runs on the UI thread before the empty background step, so createUI can
		 * safely look up and change views; onCreate starts this only after setContentView and the
		 * animation loads.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			// pick up FS and render it on UI
			createUI();
		}

		@Override
		protected Object doInBackground(Object... args) {
			return null;
		}

	}

	/**
	 * Returns the static reference kept by onCreate and nullifier; it is null until the first
	 * onCreate.
	 */
	public static FlightActivity getCurrentInstance() {
		return activity;
	}

	private ToggleButton one = null;
	private ToggleButton round = null;
	private ToggleButton multi = null;
	/**
	 * The mode toggle that was clicked last; each click handler compares against it to skip the
	 * transition when the same mode is clicked again and to choose the transition when leaving
	 * multi-city. It starts null, so the first click animates.
	 */
	private ToggleButton lastButton = null;
	private String msg = "";
	private Button btnFlightSearchOrigin;
	private Button btnFlightSearchDest;
	private TextView tvOrigin;
	private TextView tvOriginNearBy;
	private TextView tvDestination;
	private TextView tvDestinationNearBy;
	private LinearLayout dateDepartLayout = null;
	private LinearLayout dateReturnLayout = null;

	private TextView dDayOfWeek;
	private TextView dMonthOfYear;
	private TextView dDayOfMonth;
	private TextView dFlexDays;

	private TextView rDayOfWeek;
	private TextView rMonthOfYear;
	private TextView rDayOfMonth;
	private TextView rFlexDays = null;
	/**
	 * Loaded once in onCreate; the mode click handlers share these objects and install a fresh end
	 * listener on each before starting it.
	 */
	private Animation fsRightAnim, fsLeftAnim, fsLeftRightAnim, fsUpAnim, fsBottomAnim, fsRightLeftAnim;

	private LinearLayout travelerLayout = null;
	private TextView travelerText;
	String[] travelerArray;
	String[] cabinArray;
	private LinearLayout cabinLayout;
	private TextView tvCabinType;
	private TextView tvCabinCurrency;

	private SmartyKeyWatcher from;
	private SmartyKeyWatcher to;

	private Button currentResult;

	private Button search;

	private String DateFormatLocale;
	private String DateFormatLocaleDisplay;

	private ImageView LocationArrowIcon = null;
	private TextView tvMultiLocations = null;
	private LinearLayout LocationDateLayout = null;
	private LinearLayout LocationViewLayout = null;
	private LinearLayout DateViewLayout = null;

	/**
	 * Editable multi-city legs: loadMultiCityLegs builds six entries from the search, the leg
	 * editor's result (request 666) replaces the list, and startFlightSearch copies its filled
	 * entries into the search.
	 */
	private ArrayList<FlightMultiCityLeg> fsmLegs = null;
	/**
	 * The working search that every view reads and every picker result writes; fillUI(fs) can swap
	 * it for another object.
	 */
	FlightSearch flightSearch = null;

	/**
	 * Clears all three toggles, then selects the one matching the search mode, logs that mode's
	 * path and shows the matching views. If none of the three mode checks is true, every toggle
	 * stays unselected and no views change.
	 */
	public void setFlightMode() {
		resetToggleButtonsState();
		// decide which search to activate
		if (flightSearch.isOneway()) {
			setToogleButtonState(one, true);
			
			// The tracker instance is obtained with the application context before the static
			// netLog call; the same pair appears wherever a mode path is logged.
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/oneway");
			
			// One-way and round trip both show the single-route views; they differ only in the
			// return-date views set below, which use INVISIBLE so the layout keeps its space.
			toggleViewDisplay(true);

			// hide the return date for one way
			((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.INVISIBLE);
		}

		else if (flightSearch.isRoundTrip()) {
			setToogleButtonState(round, true);
			
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/roundtrip");
			
			toggleViewDisplay(true);

			((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.VISIBLE);

		} else if (flightSearch.isMultiCity()) {
			setToogleButtonState(multi, true);
			
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/multicity");
			// Multi-city hides the single-route and date views and shows the leg summary text
			// instead.
			toggleViewDisplay(false);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_search);

		// Stored before anything else so getCurrentInstance can reach this instance while the rest
		// of setup runs.
		activity = this;

		System.currentTimeMillis();

		// a flight search passed in by the widget replaces the current one
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The first key is tried before the second. Only the clone is stored as the shared
			// search, and any exception while reading the extras is swallowed, leaving the shared
			// search unchanged.
			if (extras.containsKey("WIDGETFLIGHTSEARCH") || extras.containsKey("WIDGETFLIGHTSEARCH1")) {
				try {

					FlightSearch fs = (FlightSearch) extras.getSerializable("WIDGETFLIGHTSEARCH");

					if (fs == null) {
						fs = (FlightSearch) extras.getSerializable("WIDGETFLIGHTSEARCH1");
					}
					if (fs != null) {
						FlightSearch.setFlightSearch(fs.clone());
					}
				} catch (Exception e) {
				}
			}
		}

		// Read after the extras step so a search passed in the intent is the one shown.
		flightSearch = FlightSearch.getFlightSearch();
		// Shows the current-result button only when the flights controller reports more than zero
		// results; the boolean argument is not read.
		showLastResultButton(true);

		search = (Button) findViewById(R.id.fsc_main_search);
		search.setText(getString(R.string.fs_mode_reload));
		
		DateFormatLocale = getString(R.string.fsfragment2_date_format_locale);
		DateFormatLocaleDisplay = getString(R.string.fsfragment2_date_format_locale_short_display);

		fsRightAnim = AnimationUtils.loadAnimation(this, R.anim.right_slide);
		fsLeftAnim = AnimationUtils.loadAnimation(this, R.anim.left_slide);
		fsLeftRightAnim = AnimationUtils.loadAnimation(this, R.anim.left_to_right_slide);
		fsUpAnim = AnimationUtils.loadAnimation(this, R.anim.up_slide);
		fsBottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_slide);
		fsRightLeftAnim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_slide);

		LocationViewLayout = (LinearLayout) findViewById(R.id.fsc_main_top_status_layout);
		// Only multi-city mode opens the leg editor, passing the current fsmLegs when present. The
		// bar is highlighted here, and request code 666 tells onActivityResult to read the edited
		// legs back and restore the colours.
		LocationViewLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// only multi-city mode opens the leg editor
				if (flightSearch.isMultiCity()) {
					Intent fsMultiCityIntent = new Intent(FlightActivity.this, FlightMultiCityActivity.class);

					if (fsmLegs != null) {
						fsMultiCityIntent.putExtra("MULTI_CITY_LEGS", fsmLegs);
					}
					LocationViewLayout.setBackgroundColor(getResources().getColor(R.color.fs_top_bar_bg));
					tvMultiLocations.setTextColor(getResources().getColor(R.color.white));
					startActivityForResult(fsMultiCityIntent, 666);

				}

			}
		});

		// createUI runs from this task's onPreExecute, so the view fields it sets are not ready
		// until after this call.
		new LoadInBG().execute();
	}

	/*
	 * Toggle views visibility based on the search state
	 */
	private void toggleViewDisplay(boolean isVisible) {
		// true shows the route, date and bottom status views and hides the multi-city summary text
		// and its edit icon; false does the reverse. tvMultiLocations is looked up again on each
		// call.
		if (isVisible) {
			findViewById(R.id.fsc_main_calender_icon_imageview).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.fsc_main_second_arrow_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.fsc_main_destinations_layout)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.fsc_main_dates_layout)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.fs_multicity_edit_image)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.fs_main_arrow_imageview)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.fsc_main_bottom_status_layout)).setVisibility(View.VISIBLE);
			tvMultiLocations = (TextView) findViewById(R.id.fsc_main_to_from_text);
			tvMultiLocations.setVisibility(View.GONE);
		} else {
			findViewById(R.id.fsc_main_calender_icon_imageview).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.fsc_main_second_arrow_layout)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.fsc_main_destinations_layout)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.fsc_main_dates_layout)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.fs_multicity_edit_image)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.fs_main_arrow_imageview)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.fsc_main_bottom_status_layout)).setVisibility(View.GONE);
			tvMultiLocations = (TextView) findViewById(R.id.fsc_main_to_from_text);
			tvMultiLocations.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unselects all three mode toggles; createUI must have assigned one, round and multi before
	 * this runs.
	 */
	private void resetToggleButtonsState() {
		setToogleButtonState(one, false);
		setToogleButtonState(round, false);
		setToogleButtonState(multi, false);
	}

	/**
	 * Keeps the checked state, the selected state and the text colour in step: white when
	 * selected, the unselected colour otherwise.
	 */
	private void setToogleButtonState(ToggleButton btn, boolean isSelected) {
		btn.setChecked(isSelected);
		btn.setSelected(isSelected);
		btn.setTextColor(isSelected ? Color.WHITE : getResources().getColor(R.color.fs_toggle_text_unselected));
	}

	/**
	 * Must run before fillUI because fillUI uses the fields found here. Order: mode toggles and
	 * their handlers, location views, traveler and cabin dialogs, key watchers, setlisteners, then
	 * fillUI. Handler message 7 also calls it.
	 */
	private void createUI() {
		// buttons are added
		one = (ToggleButton) findViewById(R.id.fsc_main_radio_one_way_button);
		round = (ToggleButton) findViewById(R.id.fsc_main_radio_round_trip_button);
		multi = (ToggleButton) findViewById(R.id.fsc_main_radio_multicity_button);

		DateViewLayout = (LinearLayout) findViewById(R.id.fsc_main_dates_layout);

		// One-way click: stores search type 1, selects this toggle and runs the transition only
		// when the mode changes. The end callback hides the return date and calls
		// toggleViewDisplay(true), so the view swap waits for the animation to finish.
		one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/oneway");
				
				resetToggleButtonsState();
				// set search mode flag in Flight Search object
				flightSearch.setSearchType(1);

				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;

					setToogleButtonState(bu, !bu.isChecked()); // the reset above left it
																// unchecked, so this
																// selects it

					if (lastButton == null | lastButton != bu) {
						Utilities.print("showing one way");
						
						// The layouts are looked up again on each mode change because the end
						// callbacks started later read these fields.
						LocationDateLayout = (LinearLayout) findViewById(R.id.fsc_main_lower_status_layout);
						LocationViewLayout = (LinearLayout) findViewById(R.id.fsc_main_top_status_layout);

						if (lastButton == multi) {
							// fsLeftAnim is shared with the round-trip handler, which installs its
							// own end listener; setting this listener makes the one-way end step
							// run instead.
							fsLeftAnim.setAnimationListener(null);

							// the bottom part animation starts after the top bar animation is completed
							fsLeftAnim.setAnimationListener(new AnimationListener() {
								// start
								public void onAnimationStart(Animation animation) {
								}

								// end
								public void onAnimationEnd(Animation animation) {
									// The bottom slide runs with no listener, so it chains nothing
									// further.
									fsBottomAnim.setAnimationListener(null);
									LocationDateLayout.startAnimation(fsBottomAnim);
									((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.INVISIBLE);
									((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout))
											.setVisibility(View.INVISIBLE);
									toggleViewDisplay(true);
								}

								// repeat
								public void onAnimationRepeat(Animation animation) {
								}
							});

							// Leaving multi-city the top bar slides first, and the lower part
							// follows from the end callback above.
							LocationViewLayout.startAnimation(fsLeftAnim);
						} else {

							// fsRightAnim is also used by the round-trip handler leaving
							// multi-city, so its listener is replaced here before starting.
							fsRightAnim.setAnimationListener(null);

							// the second animation starts after the first one is completed
							fsRightAnim.setAnimationListener(new AnimationListener() {
								// start
								public void onAnimationStart(Animation animation) {
								}

								// end
								public void onAnimationEnd(Animation animation) {
									// Between one-way and round trip only the lower part moves: a
									// slide right followed by a left-to-right slide.
									LocationDateLayout.startAnimation(fsLeftRightAnim);
									((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.INVISIBLE);
									((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout))
											.setVisibility(View.INVISIBLE);
									toggleViewDisplay(true);
								}

								// repeat
								public void onAnimationRepeat(Animation animation) {
								}
							});

							// start animation
							LocationDateLayout.startAnimation(fsRightAnim);
						}

						// Updated only when the mode changed, so a repeated click on the same
						// toggle skips the transition.
						lastButton = bu;
					}
				}
			}
		});

		// Round-trip click mirrors one-way with search type 2 and the left and right slides
		// swapped; its end callbacks make the return date and dates text visible again.
		round.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/roundtrip");
				
				
				resetToggleButtonsState();
				// set search mode flag in Flight Search object
				flightSearch.setSearchType(2);

				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;

					setToogleButtonState(bu, !bu.isChecked());
					// the reset above left it unchecked, so this selects it

					if (lastButton == null | lastButton != bu) {
						Utilities.print("showing round way");
						
						LocationViewLayout = (LinearLayout) findViewById(R.id.fsc_main_top_status_layout);
						LocationDateLayout = (LinearLayout) findViewById(R.id.fsc_main_lower_status_layout);

						if (lastButton == multi) {
							// Leaving multi-city the top bar slides right, and its end callback
							// slides the lower part up from the bottom before showing the
							// single-route views.
							fsRightAnim.setAnimationListener(new AnimationListener() {
								// start
								public void onAnimationStart(Animation animation) {
								}

								// end
								public void onAnimationEnd(Animation animation) {
									fsBottomAnim.setAnimationListener(null);
									LocationDateLayout.startAnimation(fsBottomAnim);
									((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.VISIBLE);
									((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout))
											.setVisibility(View.VISIBLE);

									toggleViewDisplay(true);

								}

								// repeat
								public void onAnimationRepeat(Animation animation) {
								}
							});

							// start animation
							LocationViewLayout.startAnimation(fsRightAnim);
						} else {
							// Coming from one-way only the lower part moves: a left slide followed
							// by a right-to-left slide.
							fsLeftAnim.setAnimationListener(new AnimationListener() {
								// start
								public void onAnimationStart(Animation animation) {
								}

								// end
								public void onAnimationEnd(Animation animation) {
									LocationDateLayout.startAnimation(fsRightLeftAnim);
									((TextView) findViewById(R.id.fsc_main_dates_text)).setVisibility(View.VISIBLE);
									((LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout))
											.setVisibility(View.VISIBLE);
									toggleViewDisplay(true);

								}

								// repeat
								public void onAnimationRepeat(Animation animation) {
								}
							});

							LocationDateLayout.startAnimation(fsLeftAnim);

						}
						// Recorded only when the mode changed, matching the check above.
						lastButton = bu;
					}
				}
			}
		});

		// onclick for multi trip button

		multi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(Utilities.getContext(), "/home/flights/search/multicity");
				
				// Multi-city click stores search type 3 and uses one transition whatever the
				// previous mode: the lower part slides up, then the top bar slides right-to-left
				// and toggleViewDisplay(false) swaps in the leg summary.
				resetToggleButtonsState();
				// set search mode flag in Flight Search object
				flightSearch.setSearchType(3);

				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;
					setToogleButtonState(bu, !bu.isChecked());

					if (lastButton == null | lastButton != bu) {
						Utilities.print("showing multicity");
						LocationViewLayout = (LinearLayout) findViewById(R.id.fsc_main_top_status_layout);
						LocationDateLayout = (LinearLayout) findViewById(R.id.fsc_main_lower_status_layout);

						fsUpAnim.setAnimationListener(new AnimationListener() {
							// start
							public void onAnimationStart(Animation animation) {

							}

							// end
							public void onAnimationEnd(Animation animation) {
								fsRightLeftAnim.setAnimationListener(null);
								LocationViewLayout.startAnimation(fsRightLeftAnim);
								toggleViewDisplay(false);

							}

							// repeat
							public void onAnimationRepeat(Animation animation) {
							}
						});

						LocationDateLayout.startAnimation(fsUpAnim);

						// Recorded so the other two handlers can pick their leaving-multi-city
						// transition.
						lastButton = bu;
					}

				}
			}
		});

		// These fields are read by fillUI, setlisteners and updateLocationDisplay.
		btnFlightSearchOrigin = (Button) findViewById(R.id.fsc_main_locations_from_button);
		tvOrigin = (TextView) findViewById(R.id.fsc_main_from_text);

		btnFlightSearchDest = (Button) findViewById(R.id.fsc_main_location_to_button);
		tvDestination = (TextView) findViewById(R.id.fsc_main_to_text);

		tvMultiLocations = (TextView) findViewById(R.id.fsc_main_to_from_text);

		// ###############traveler#############
		travelerArray = getResources().getStringArray(R.array.traveler_array);
		// The traveler dialog uses request 103 and preselects passengers minus one, because the
		// array is zero-based; for example 2 passengers preselects travelerArray[1], and
		// onActivityResult adds one back.
		travelerText = (TextView) findViewById(R.id.fsc_main_travelers_text);
		travelerLayout = (LinearLayout) findViewById(R.id.fsc_main_passenger_layout);
		travelerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				travelerLayout.setBackgroundColor(getResources().getColor(R.color.fs_top_bar_bg));
				travelerText.setTextColor(getResources().getColor(R.color.white));

				OptionSelectorDialog.showDialog(FlightActivity.this, 103,
						flightSearch.getPassenger() - 1, travelerArray);
			}
		});

		// ##########cabin##############
		cabinLayout = (LinearLayout) findViewById(R.id.fsc_main_cabin_type_layout);
		// The cabin dialog uses request 101 and preselects the stored cabin value directly as the
		// array index.
		cabinLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				cabinLayout.setBackgroundColor(getResources().getColor(R.color.fs_top_bar_bg));
				tvCabinType.setTextColor(getResources().getColor(R.color.white));

				OptionSelectorDialog.showDialog(FlightActivity.this, 101,
						flightSearch.getCabin(), cabinArray);
			}
		});
		tvCabinCurrency = (TextView) findViewById(R.id.fsc_main_cabin_currency_text);
		// cabinArray is filled after the listener is attached; the listener reads it only when
		// clicked, so it is set by then.
		cabinArray = flightSearch.getCabinArr(this);

		tvCabinType = (TextView) findViewById(R.id.fsc_main_cabin_type_text);

		// The origin watcher is built with 1 and the destination watcher with 2, the same numbers
		// goSmarty and onActivityResult use for origin and destination.
		from = new SmartyKeyWatcher(this, "1", 1);
		to = new SmartyKeyWatcher(this, "1", 2);

		tvOrigin.setOnKeyListener(from);
		tvDestination.setOnKeyListener(to);
		tvOrigin.setMovementMethod(null);
		tvDestination.setMovementMethod(null);
		// Listeners are attached before fillUI so the rendered views respond as soon as they show
		// data.
		setlisteners();
		fillUI();
	}

	/**
	 * Overloads the FillUI with parameterized FlightSearch
	 * 
	 * @param fs
	 */
	public void fillUI(FlightSearch fs) {
		// Replaces the working search without storing it as the shared FlightSearch, then
		// re-renders everything from it.
		flightSearch = fs;
		fillUI();
	}

	/**
	 * Fill UI widgets with data from the Flight Search object
	 */
	private void fillUI() {
		
		// Runs first so every date shown below uses the adjusted departure date.
		flightSearch.validateAndSetDepartureDate();

		// ##########Location##############
		btnFlightSearchOrigin.setText(flightSearch.getOrigin().getAirportCode());
		btnFlightSearchDest.setText(flightSearch.getDestination().getAirportCode());

		int prevType = flightSearch.getSearchType();
		// The search type is set to 3, the value the multi-city toggle stores, so the multi-city
		// header text is filled even when another mode is active; the previous type is restored
		// before setFlightMode reads it. An empty header shows the placeholder string.
		flightSearch.setSearchType(3);
		if (flightSearch.isMultiCity()) {
			String loc = flightSearch.getHeaderDisplayLocation(getApplicationContext());
			if (loc.equals("")) {
				loc = getString(R.string.empty_string_placeholder);
			}

			tvMultiLocations.setText(loc);
		}
		flightSearch.setSearchType(prevType);
		// Runs after the type is restored so the toggles and views match the real mode.
		setFlightMode();
		// ##########dates##############

		setUIDates();

		// ###########traveler################

		int selectedIndexTraveler = flightSearch.getPassenger() - 1;
		// Passengers are one-based and the array zero-based: 1 passenger shows travelerArray[0].
		travelerText.setText(travelerArray[selectedIndexTraveler]);

		// ###########cabin##############
		String sCurrency = Constants.CURRENCY_SELECTED.getCurrencySymbol();
		// The currency symbol comes from the global selected currency, not from the search.
		tvCabinCurrency.setText(sCurrency);
		tvCabinType.setText(flightSearch.getCabinDisplayName(activity));

		// ###########
		updateLocationDisplay();
		
		// Rebuilds fsmLegs from the search's legs, so leg edits that were never searched are
		// replaced by the stored legs.
		loadMultiCityLegs();
		
		// Runs last, after setUIDates has set the date listeners.
		updateDatesDisplay();
	}

	/**
	 * Shows the smarty dialog; type 1 is the origin, 2 the destination
	 * 
	 * @param type
	 */
	private void goSmarty(int type) {

		
		// Type 1 reads the origin and any other value the destination; only type 2 sets the
		// destination flag passed to the dialog. The dialog gets the current nearby flag and a
		// clone of the airport, and the choice comes back through onActivityResult with request
		// code 1 or 2.
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.home");
		
		
		AirportInfo info;
		if (type == 1) {
			info = flightSearch.getOrigin();
		} else {
			info = flightSearch.getDestination();
		}

		Bundle fetchBundle = new Bundle();
		fetchBundle.putBoolean("smartyNearByValue", info.isNearbyAirport());
		fetchBundle.putSerializable("smartyAirportInfo", info.clone());

		SmartyFragment.showDialog(getSupportFragmentManager(), fetchBundle, type == 2);

	}

	/*
	 * Assign listeners to widgets,all the click listeners are defined here
	 */
	private void setlisteners() {

		// The origin button, origin text click and origin text touch all open the picker for the
		// origin; the three destination listeners do the same with type 2.
		btnFlightSearchOrigin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				goSmarty(1);
			}
		});

		tvOrigin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goSmarty(1);
			}
		});

		tvOrigin.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true on ACTION_UP consumes the event, so the view's own touch handling
				// skips it and the click listener does not also fire for that tap; other actions
				// return false and pass on.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					goSmarty(1);
					return true;
				}
				return false;
			}
		});

		btnFlightSearchDest.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				goSmarty(2);
			}
		});

		tvDestination.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				goSmarty(2);
			}
		});

		tvDestination.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					goSmarty(2);
					return true;
				}
				return false;
			}
		});

		
		// Opens the results screen with the current-state flag set instead of running a new
		// search.
		currentResult = (Button) findViewById(R.id.fsc_main_current_result);
		currentResult.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/flights.recentresult");
				
				// true shows the current result state
				 goResultActvity(true);
			}
		});

		// Click and long click both go through searchClickListener, so each uses the same
		// disabled-button check.
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchClickListener();

			}

		});

		search.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				searchClickListener();
				return true;
			}
		});

	}

	/*
	 * Search(Reload) button click is handled by diff. click listener APIs
	 */
	private void searchClickListener() {
		// The button is disabled before the search runs and startFlightSearch re-enables it at its
		// end; a click while it is disabled is ignored.
		if (search.isEnabled()) {
			search.setEnabled(false);
			startFlightSearch();
		}
	}

	/*
	 * Synchronized so that overlapping search requests run one at a time
	 */
	private synchronized void startFlightSearch() {
		// Departure and return dates are stored again as Date objects built from their own
		// millisecond values, then nonstop is cleared before validation.
		Calendar gregCal = new GregorianCalendar();
		
		gregCal.setTimeInMillis(flightSearch.getDepartureDateRawLong());
		flightSearch.setDepartureDateRaw(gregCal.getTime());
		
		gregCal.setTimeInMillis(flightSearch.getReturnDateRawLong());		
		flightSearch.setReturnDateRaw(gregCal.getTime());
		
		flightSearch.setIsNonstop(false);
		// The search's legs are cleared and rebuilt from fsmLegs on every search, so repeated
		// searches do not add legs twice. Only entries with both airports and non-empty full city
		// names are copied, with cloned airports; for example six entries with the first two
		// filled give two legs.
		if (flightSearch.isMultiCity()) {
			// reset here incase covers multiple call scenario
			flightSearch.getLegs().removeAllElements();

			// fsmLegs comes from loadMultiCityLegs in fillUI or from the leg editor's result.
			int total = fsmLegs.size();
			for (int i = 0; i < total; i++) {
				if (fsmLegs.get(i) != null) {
					// skip empty legs; only legs with both locations are
					// added to the search
					if (fsmLegs.get(i).getFromAirport() != null && fsmLegs.get(i).getToAirport() != null
							&& !fsmLegs.get(i).getFromAirport().getCityNameFull().equals("")
							&& !fsmLegs.get(i).getToAirport().getCityNameFull().equals("")) {
						FlightSearchLeg legInfo = new FlightSearchLeg();
						legInfo.setOrigin(fsmLegs.get(i).getFromAirport().clone());
						legInfo.setDestination(fsmLegs.get(i).getToAirport().clone());
						if (fsmLegs.get(i).getDate() != null) {
							legInfo.setDepartureDateRaw(fsmLegs.get(i).getDate().getTime());
						} else {
							// no date chosen for this leg
							legInfo.setDepartureDateRaw(1L);// 01-jan 1970
						}
						flightSearch.setLeg(legInfo);
					}
				}
			}
		}
		// msg will have string description when its is not valid
		String alertMessageWhenInValid = flightSearch.validate(this);
		// An empty validation message means the search is valid: it becomes the shared search, a
		// clone becomes the current search for results, and the shared search is persisted before
		// any navigation.
		if (alertMessageWhenInValid.equals("")) {

			// Store Flight Search current copy
			FlightSearch.setFlightSearch(flightSearch);
			// for result current state
			FlightSearch.setSearchCurrent(flightSearch.clone());
			// Store serialized object
			FlightSearch.getFlightSearch().persist();

			// Debug constants choose the output: a broadcast of a clone to the widget receiver,
			// handler message 11, which broadcasts to the alert receiver, or otherwise the results
			// screen.
			if (Constants.DEBUG_WIDGET) {
				Intent intentLocationBroadCast = new Intent(this, KayakBroadcastReceiver.class);
				try {
					// A failure while adding the extra is swallowed and the broadcast is still
					// sent, without the search.
					intentLocationBroadCast.putExtra("FS", FlightSearch.getFlightSearch().clone());
				} catch (Exception e) {
				}

				sendBroadcast(intentLocationBroadCast);
				Utilities.print("BROADCAST SEND");

			} else if (Constants.DEBUG_WIDGET_SERVICE) {
				// broadcast to the alert receiver through the handler
				showError(11);
			} else {
				goResultActvity();
			}

		} else {
			// An invalid search shows its message in a dialog that can't be dismissed by cancel;
			// the OK button only closes it and the form stays as it was.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(alertMessageWhenInValid).setCancelable(false)
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alert = builder.create();
			alert.setTitle(R.string.message_title);
			alert.show();
		}
		// Reached on both the valid and invalid paths, undoing the disable made in
		// searchClickListener.
		search.setEnabled(true);
	}

	/*
	 * Launches flight result activity
	 */
	public void goResultActvity() {
		// Opens results without the current-state flag.
		goResultActvity(false);
	}

	public void goResultActvity(boolean isToShowCurrentState) {

		Intent intent = new Intent(this, FlightResultActivity.class);
		// The extra is added only when true, so the results screen sees no key at all for false.
		if (isToShowCurrentState) {
			intent.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		}
		startActivity(intent);

	}

	/*
	 * Set click listeners to the date widget
	 */
	private void setUIDates() {
		// Called from fillUI on each refresh, so the listeners are set again each time; both
		// layouts open the same calendar picker.
		dateDepartLayout = (LinearLayout) findViewById(R.id.fsc_main_depart_date_layout);
		dateReturnLayout = (LinearLayout) findViewById(R.id.fsc_main_arrival_date_layout);

		dateDepartLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				displayDateWidget(0);
			}
		});

		dateReturnLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				displayDateWidget(1);
			}
		});

	}

	private void displayDateWidget(int selected) {

		// The picker gets the departure date, a return date only when not one-way, a one-way or
		// round-trip target, and the outgoing and returning flex indices. Its result comes back
		// through onKayakCalendarPickerDone, which finds the fragment by the tag used below.
		long initCheckin = flightSearch.getDepartureDateRawLong();
		long initChekcout = flightSearch.getReturnDateRawLong();

		// New Date Widget

		KayakCalendarPicker ca = KayakCalendarPicker.newInstance(new LocalDate(initCheckin),
				flightSearch.isOneway() ? null : new LocalDate(initChekcout),
				flightSearch.isOneway() ? KayakCalendarPicker.Target.FLIGHTS_ONEWAY
						: KayakCalendarPicker.Target.FLIGHTS, flightSearch.getOutgoing().getFlexDateIndex(),
				flightSearch.getReturning().getFlexDateIndex());
		// This tag must match the lookup in onKayakCalendarPickerDone.
		ca.show(getSupportFragmentManager(), "kayakcalendarpickertag");
	}

	/*
	 * When date changed update the date elements in UI
	 */
	private void updateDatesDisplay() {
		// Each view is looked up once and cached, so this method works both from fillUI and from
		// picker callbacks.
		if (dDayOfWeek == null) {
			dDayOfWeek = (TextView) findViewById(R.id.fsc_main_depart_day_txt);
		}

		if (dMonthOfYear == null) {
			dMonthOfYear = (TextView) findViewById(R.id.fsc_main_depart_month_text);
		}

		if (dDayOfMonth == null) {
			dDayOfMonth = (TextView) findViewById(R.id.fsc_main_depart_eng_day_text);
		}

		if (dFlexDays == null) {
			dFlexDays = (TextView) findViewById(R.id.fsc_main_depart_month_text_flexible);
		}

		if (rDayOfWeek == null) {
			rDayOfWeek = (TextView) findViewById(R.id.fsc_main_arrival_day_txt);

		}

		if (rMonthOfYear == null) {
			rMonthOfYear = (TextView) findViewById(R.id.fsc_main_arrival_month_text);
		}

		if (rDayOfMonth == null) {
			rDayOfMonth = (TextView) findViewById(R.id.fsc_main_arrival_day_text);
		}

		if (rFlexDays == null) {
			rFlexDays = (TextView) findViewById(R.id.fsc_main_arrival_month_text_flexible);
		}

		// A return earlier than departure is moved to the departure time itself, so the return
		// shown is never before departure; for example depart on the 10th and return on the 8th
		// shows both on the 10th.
		if (flightSearch.getDepartureDateRawLong() > flightSearch.getReturnDateRawLong()) {
			flightSearch.setReturnDateRaw(new Date(flightSearch.getDepartureDateRawLong()));
		}

		// Day of week and month use three-letter names, uppercased; day of month uses two digits.
		dDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(flightSearch.getDepartureDateRawLong(), "EEE")
				.toUpperCase());
		dMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(flightSearch.getDepartureDateRawLong(), "MMM")
				.toUpperCase());
		dDayOfMonth.setText(Utilities.dateFormat(flightSearch.getDepartureDateRawLong(), "dd"));

		rDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(flightSearch.getReturnDateRawLong(), "EEE")
				.toUpperCase());
		rMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(flightSearch.getReturnDateRawLong(), "MMM")
				.toUpperCase());

		rDayOfMonth.setText(Utilities.dateFormat(flightSearch.getReturnDateRawLong(), "dd"));

		// A null short name means no flex label for that leg.
		String flexdaysValueDepart = flightSearch.getOutgoing().flexDateShortName(FlightActivity.this);
		String flexdaysValueReturn = flightSearch.getReturning().flexDateShortName(FlightActivity.this);

		// A flex label shows when it has a value; when missing it is INVISIBLE if the other label
		// shows, keeping the two rows aligned, and GONE if neither shows. For example a departure
		// label only leaves the return label INVISIBLE.
		if (flexdaysValueDepart != null) {
			dFlexDays.setText(flexdaysValueDepart);
			dFlexDays.setVisibility(View.VISIBLE);
		} else {
			int visibilityValHelper = View.GONE;
			if (flexdaysValueReturn != null) {
				visibilityValHelper = View.INVISIBLE;
			}

			dFlexDays.setVisibility(visibilityValHelper);

		}

		if (flexdaysValueReturn != null) {
			rFlexDays.setText(flexdaysValueReturn);
			rFlexDays.setVisibility(View.VISIBLE);
		} else {
			int visibilityValHelper = View.INVISIBLE;
			if (flexdaysValueDepart == null) {
				visibilityValHelper = View.GONE;
			}
			rFlexDays.setVisibility(visibilityValHelper);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle b = null;
		AirportInfo info;

		super.onActivityResult(requestCode, resultCode, data);

		// Branches by request code. Any exception in a branch is caught and printed, so a failure
		// part way leaves the updates made before it.
		try {
			// date widget responses
			if (DateWidget.RETURN_TO_RESULT1 == requestCode || DateWidget.RETURN_TO_RESULT2 == requestCode) {

				// Return picks (RETURN_TO_RESULT2) set the return date and flex from index 0;
				// departure picks set the departure from index 0 and, when the params hold several
				// dates, the return from index 1.
				if (resultCode == RESULT_OK) {
					if (data.getExtras() != null) {
						DateWidgetParams params = (DateWidgetParams) data.getExtras()
								.getSerializable("calendarParams");
						if (params != null) {
							if (DateWidget.RETURN_TO_RESULT2 == requestCode) {
								flightSearch.setReturnDateRaw(new Date(params.arrDatesSelected[0]));
								flightSearch.getReturning().setFlexDate(params.arrFlexDateSelected[0]);
							} else {
								flightSearch.setDepartureDateRaw(new Date(params.arrDatesSelected[0]));
								flightSearch.getOutgoing().setFlexDate(params.arrFlexDateSelected[0]);
								if (params.isMultipPods()) {
									flightSearch.setReturnDateRaw(new Date(params.arrDatesSelected[1]));
									flightSearch.getReturning().setFlexDate(params.arrFlexDateSelected[1]);
								}
							}

							// Here a return before departure becomes departure plus one day; for
							// example a departure at noon on the 10th with a return on the 8th
							// gives a return at noon on the 11th.
							if (flightSearch.getDepartureDateRawLong() > flightSearch.getReturnDateRawLong()) {
								flightSearch.setReturnDateRaw(new Date((flightSearch.getDepartureDateRawLong())
										+ (DateUtils.DAY_IN_MILLIS)));
							}
							updateDatesDisplay();
						}
					}
				}
			} else if ((requestCode == 1) || (requestCode == 2)) {
				// smarty responses: request code 1 is the origin, 2 the destination
				if (data != null) {
					// Request 2 updates the destination and 1 the origin. On RESULT_OK a clone of
					// the chosen row's airport replaces the stored one; otherwise the current
					// airport stays.
					b = data.getExtras();

					if (requestCode == 2) {
						info = flightSearch.getDestination();
					} else {
						info = flightSearch.getOrigin();
					}

					if (resultCode == RESULT_OK && b != null) {
						SmartyRowData smartyRowData = (SmartyRowData) b.getSerializable("SmartyRowData");
						info = smartyRowData.getInfo().clone();

						if (requestCode == 2) {
							flightSearch.setDestination(info);
						} else {
							flightSearch.setOrigin(info);
						}
					}

					// The nearby flag is applied whenever extras are present, even on a cancelled
					// result; Bundle.getBoolean returns false for a missing key, so such a bundle
					// clears the flag.
					if (b != null) {
						info.setIsNearbyAirport(b.getBoolean("NearByLocation"));
					}
					updateLocationDisplay();
				}
			}
			// sent by smarty fragment code
			else if (requestCode == 201) {

				if (resultCode != RESULT_CANCELED) {
					@SuppressWarnings("unused")
					SmartyRowData data2 = (SmartyRowData) data.getExtras().getSerializable("INFO");
				}

			}
			// sent by smarty fragment code
			else if (requestCode == 202) {
				if (resultCode != RESULT_CANCELED) {
					@SuppressWarnings("unused")
					SmartyRowData data2 = (SmartyRowData) data.getExtras().getSerializable("INFO");
				}
			} else if (requestCode == 101) {
				// Colours are restored on every result, including cancel; only a non-cancelled
				// result with extras changes the cabin.
				cabinLayout.setBackgroundColor(getResources().getColor(R.color.fs_grey_bg));
				tvCabinType.setTextColor(getResources().getColor(R.color.fs_color_ddevi_green));
				if (resultCode != RESULT_CANCELED) {
					b = data.getExtras(); // Gives you the Bundle
					if (b != null) {
						flightSearch.setCabin(b.getInt("OptionSelected"));

						tvCabinType.setText(flightSearch.getCabinDisplayName(activity));
					}
				}
			} else if (requestCode == 103) {
				// A missing option index defaults to 0, giving 1 passenger and travelerArray[0].
				travelerLayout.setBackgroundColor(getResources().getColor(R.color.fs_grey_bg));
				travelerText.setTextColor(getResources().getColor(R.color.fs_color_ddevi_green));
				if (resultCode != RESULT_CANCELED) {
					b = data.getExtras(); // Gives you the Bundle
					if (b != null) {
						int selectedIndexTraveler = b.getInt("OptionSelected", 0);
						flightSearch.setPassenger(selectedIndexTraveler + 1);
						travelerText.setText(travelerArray[selectedIndexTraveler]);
					}
				}
			} else if (requestCode == 666) {
				// fsmLegs is replaced only by an OK result with extras, and the summary text is
				// then rebuilt from it; the highlight colours are restored on every result.
				if (resultCode == RESULT_OK) {
					b = data.getExtras(); // Gives you the Bundle
					if (b != null) {
						this.fsmLegs = (ArrayList<FlightMultiCityLeg>) b
								.getSerializable("FLIGHT_MULTICITY_LEGS");
						parseMultiCityLegs(fsmLegs);

					}
				}
				tvMultiLocations.setTextColor(getResources().getColor(R.color.fs_color_ddevi_green));
				LocationViewLayout.setBackgroundColor(getResources().getColor(R.color.fs_grey_bg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateTravelerInput(Bundle b) {
		// Mirrors the request 103 branch for callers outside onActivityResult. When the bundle
		// also has a traveler, its adult count overrides the passenger count set from the index
		// and its display string replaces the array label.
		travelerLayout.setBackgroundColor(getResources().getColor(R.color.fs_grey_bg));
		travelerText.setTextColor(getResources().getColor(R.color.fs_color_ddevi_green));
		if (b != null) {

			int selectedIndexTraveler = b.getInt("OptionSelected", 0);
			flightSearch.setPassenger(selectedIndexTraveler + 1);
			travelerText.setText(travelerArray[selectedIndexTraveler]);

			if (b.containsKey("traveler")) {
				Traveler ft = (Traveler) b.getSerializable("traveler");

				if (ft != null) {
					flightSearch.setTraveler(ft);
					flightSearch.setPassenger(ft.getAdultsCount());
					travelerText.setText(ft.getDisplayString());
				}
			}
		}
	}

	private void parseMultiCityLegs(ArrayList<FlightMultiCityLeg> fsmLegs) {
		// Builds a dash-joined route, skipping a leg's origin when it matches the previous leg's
		// destination ignoring case; A to B then B to C gives A-B-C, while A to B then D to E
		// gives A-B-D-E. Exactly six entries are read, the count loadMultiCityLegs pads to.
		if (fsmLegs != null) {
			String sLocations = "";

			int total = 6;

			for (int i = 0; i < total; i++) {
				if (fsmLegs.get(i).getFromAirport() != null && !fsmLegs.get(i).getFromAirport().getAirportCode().equals("")) {
					if (i == 0) {
						sLocations = sLocations + fsmLegs.get(i).getFromAirport().getAirportCode();
					} else if (fsmLegs.get(i - 1).getToAirport() == null || !fsmLegs.get(i).getFromAirport().getAirportCode()
							.equalsIgnoreCase(fsmLegs.get(i - 1).getToAirport().getAirportCode())) {
						// origin differs from the previous destination
						sLocations = sLocations + "-" + fsmLegs.get(i).getFromAirport().getAirportCode();
					}
				}
				if (fsmLegs.get(i).getToAirport() != null && !fsmLegs.get(i).getToAirport().getAirportCode().equals("")) {
					sLocations = sLocations + "-" + fsmLegs.get(i).getToAirport().getAirportCode();
				}
			}

			if (tvMultiLocations == null) {
				tvMultiLocations = (TextView) findViewById(R.id.fsc_main_to_from_text);
			}

			// An empty route shows the placeholder string instead of blank text.
			if (sLocations.equals("")) {
				sLocations = getString(R.string.empty_string_placeholder);
			}
			tvMultiLocations.setText(sLocations);
		}
	}

	/**
	 * When user set drop location on smarty screen update the text in UI
	 */
	public void updateLocationDisplay() {
		// Views are looked up only when not yet found, so this can run from onActivityResult or
		// fillUI. It writes the airport codes to the buttons and city names to the texts.
		if (btnFlightSearchOrigin == null) {
			btnFlightSearchOrigin = (Button) findViewById(R.id.fsc_main_locations_from_button);
		}

		if (tvOrigin == null) {
			tvOrigin = (TextView) findViewById(R.id.fsc_main_from_text);
		}
		if (tvOriginNearBy == null) {
			tvOriginNearBy = (TextView) findViewById(R.id.fsc_main_from_text_nearby);
		}

		if (btnFlightSearchDest == null) {
			btnFlightSearchDest = (Button) findViewById(R.id.fsc_main_location_to_button);
		}

		if (tvDestination == null) {
			tvDestination = (TextView) findViewById(R.id.fsc_main_to_text);
		}

		if (tvDestinationNearBy == null) {
			tvDestinationNearBy = (TextView) findViewById(R.id.fsc_main_to_text_nearby);
		}

		btnFlightSearchOrigin.setText(flightSearch.getOrigin().getAirportCode());
		tvOrigin.setText(flightSearch.getOrigin().getCityName());
		btnFlightSearchDest.setText(flightSearch.getDestination().getAirportCode());
		tvDestination.setText(flightSearch.getDestination().getCityName());

		// Nearby labels follow the same rule as the flex labels: shown when set, INVISIBLE when
		// only the other airport is nearby, GONE when neither is.
		if (flightSearch.getOrigin().isNearbyAirport()) {
			tvOriginNearBy.setVisibility(View.VISIBLE);
		} else {
			int visibilityValHelper = View.GONE;
			if (flightSearch.getDestination().isNearbyAirport()) {
				visibilityValHelper = View.INVISIBLE;
			}

			tvOriginNearBy.setVisibility(visibilityValHelper);
		}

		if (flightSearch.getDestination().isNearbyAirport()) {
			tvDestinationNearBy.setVisibility(View.VISIBLE);
		} else {
			int visibilityValHelper = View.INVISIBLE;
			if (!flightSearch.getOrigin().isNearbyAirport()) {
				visibilityValHelper = View.GONE;
			}
			tvDestinationNearBy.setVisibility(visibilityValHelper);
		}

	}

	/**
	 * null all listener
	 */

	@Override
	public void nullifier() {
		// Detaches every listener set in createUI, setlisteners and setUIDates, drops the key
		// watchers, then clears the handler and the static instance, so getCurrentInstance returns
		// null afterwards.
		if (DateViewLayout != null) {
			DateViewLayout.setOnClickListener(null);
		}

		if (dateDepartLayout != null) {
			dateDepartLayout.setOnClickListener(null);
		}

		if (dateReturnLayout != null) {
			dateReturnLayout.setOnClickListener(null);
		}

		if (one != null) {
			one.setOnClickListener(null);
		}

		if (round != null) {
			round.setOnClickListener(null);
		}

		if (multi != null) {
			multi.setOnClickListener(null);
		}

		if (cabinLayout != null) {
			cabinLayout.setOnClickListener(null);
		}

		from = null;
		to = null;

		if (tvOrigin != null) {
			tvOrigin.setOnKeyListener(null);
		}

		if (tvDestination != null) {
			tvDestination.setOnKeyListener(null);
		}

		if (btnFlightSearchOrigin != null) {
			btnFlightSearchOrigin.setOnClickListener(null);
		}

		if (tvOrigin != null) {
			tvOrigin.setOnClickListener(null);
		}

		if (tvOrigin != null) {
			tvOrigin.setOnTouchListener(null);
		}

		if (btnFlightSearchDest != null) {
			btnFlightSearchDest.setOnClickListener(null);
		}

		if (tvDestination != null) {
			tvDestination.setOnClickListener(null);
			tvDestination.setOnTouchListener(null);
		}

		if (currentResult != null) {
			currentResult.setOnClickListener(null);
		}

		if (search != null) {
			search.setOnClickListener(null);
			search.setOnLongClickListener(null);
		}

		if (LocationViewLayout != null) {
			LocationViewLayout.setOnClickListener(null);
		}

		Utilities.fillNewHeaderRemoveListener(this);

		handler = null;
		activity = null;
	}

	// on activity close
	@Override
	public void onDestroy() {
		// Persists the shared search, passing false, after the base class teardown.
		super.onDestroy();
		FlightSearch.getFlightSearch().persist(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; the search key starts a search only on its first press
		// (repeat count 0) and calls startFlightSearch directly, without the button check. Other
		// keys go to the base class.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
			startFlightSearch();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Go to handler for show error use show error as common error show api
	 * although it can be used to perform multiple functionalities depending on
	 * what param passed
	 * 
	 * @param what
	 */

	public void showError(int what) {
		// Wraps the code in a Message for the handler; for example startFlightSearch sends 11 to
		// broadcast to the alert receiver.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * Check for last result available to show
	 * 
	 * @param checkCount
	 */

	public void showLastResultButton(boolean checkCount) {
		// Shows the button only when the controller holds at least one result; nothing here hides
		// it again.
		int count = FlightsController.getInstance().getTotalResultCount();
		if (count > 0) {
			showLastResultButton();
		}
	}

	/**
	 * shows button when if flight result is available
	 */
	public void showLastResultButton() {
		// The button is looked up if not yet cached, and any exception is swallowed so a missing
		// view does not break the caller.
		try {
			if (currentResult == null) {
				currentResult = (Button) findViewById(R.id.fsc_main_current_result);
			}

			currentResult.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a plain dialog titled with the message
	 * 
	 * @param mess
	 */

	private void showDialog(String mess) {
		// Shows a dialog with only the message as its title; any throwable is swallowed.
		try {
			Dialog myDialog = new Dialog(FlightActivity.this);
			myDialog.setTitle(mess);
			myDialog.show();
		} catch (Throwable e) {

		}
	}

	/*
	 * Handler reacts according to msg passed
	 */

	@SuppressLint({ "ShowToast", "HandlerLeak" })
	private Handler handler = new HandlerCustom() {
		// Codes: 11 broadcasts a clone of the shared search to the alert receiver, 286 shows an
		// error, 6 a validation warning, 7 rebuilds the UI and 1 a low-memory dialog; other codes
		// are ignored.
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				Intent intentLocationBroadCast = new Intent(FlightActivity.this, AlertBroadcastReciever.class);
				try {
					intentLocationBroadCast.putExtra("FS", FlightSearch.getFlightSearch().clone());
				} catch (Exception e) {
				}

				sendBroadcast(intentLocationBroadCast);
				Utilities.print("BROADCAST SEND");
				break;

			case 286:
				String msgString = null;
				// A non-String obj is ignored, and a null or empty message falls back to the
				// generic flight error text.
				if (msg.obj instanceof String) {
					msgString = (String) msg.obj;
				}

				if (Utilities.isEmpty(msgString)) {
					msgString = FlightActivity.this.getString(R.string.flight_error_generic);
				}
				FareAlertUtil.showDialog(msgString, "", FlightActivity.this);
				break;
			case 6:

				Utilities.showAlert(FlightActivity.this,
						FlightActivity.this.getString(R.string.flight_validation_warning));

				break;

			case 7:

				createUI();
				break;

			case 1:
				showDialog("System has signaled low memory, Operation could not be completed");
				break;
			default:
				break;
			}

		}
	};
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu resource before letting the base class add its own items.
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu, menu);		
		return super.onCreateOptionsMenu(menu);
	}
	
	private void loadMultiCityLegs(){		
		// The type is set to 3 while the legs are read so the counts and legs come from multi-city
		// data, then restored. Each search leg becomes an entry with cloned airports and its date,
		// and empty entries pad the list to six; for example two legs give two filled and four
		// empty entries.
		int prevType = flightSearch.getSearchType();
		flightSearch.setSearchType(3);
		
		fsmLegs = new ArrayList<FlightMultiCityLeg>();
		
		if(flightSearch != null){
			int tLegs = flightSearch.getLegsCount();
			
			for(int n = 0; n < tLegs; n++){
				FlightMultiCityLeg fmcl = new FlightMultiCityLeg();				
				fmcl.setFromAirport(flightSearch.getLeg(n).getOrigin().clone());
				fmcl.setToAirport(flightSearch.getLeg(n).getDestination().clone());
				fmcl.setDate(flightSearch.getLeg(n).getDepartureDateRaw());				
				fsmLegs.add(fmcl);
			}
			
			// Padding keeps the six entries that parseMultiCityLegs reads; more than six legs are
			// all kept with no padding.
			if(tLegs < 6){
				for(int i = tLegs; i < 6; i++){
					FlightMultiCityLeg fmcl = new FlightMultiCityLeg();
					fsmLegs.add(fmcl);
				}
			}
			
		}else{
			for(int n = 0; n < 6; n++){
				FlightMultiCityLeg fmcl = new FlightMultiCityLeg();
				fsmLegs.add(fmcl);
			}			
		}
		
		flightSearch.setSearchType(prevType);
	}

	@Override
	public void onKayakCalendarPickerDone() {
		// Finds the picker by the tag from displayDateWidget. A null first date changes nothing;
		// otherwise the departure and outgoing flex are set, while the return date and second flex
		// come only from a second date, so the returning flex is set to null without one. The
		// picker is dismissed, and updateDatesDisplay runs even when no picker was found.
		KayakCalendarPicker ka = (KayakCalendarPicker) getSupportFragmentManager().findFragmentByTag(
				"kayakcalendarpickertag");
		if (ka != null) {
			Pair<LocalDate, LocalDate> res = ka.getDates();

			if (res != null) {
				if (res.first != null) {
					flightSearch.setDepartureDateRaw(res.first.toDate());
					if (res.second != null) {
						flightSearch.setReturnDateRaw(res.second.toDate());
					}

					String flex1 = FlightSearchLeg.mapFlexValue(ka.getFlex1());
					String flex2 = null;
					if (res.second != null) {
						flex2 = FlightSearchLeg.mapFlexValue(ka.getFlex2());
					}

					flightSearch.getOutgoing().setFlexDate(flex1);					
					flightSearch.getReturning().setFlexDate(flex2);				

				}
			}
			ka.dismiss();
		}

		updateDatesDisplay();
	}

}
