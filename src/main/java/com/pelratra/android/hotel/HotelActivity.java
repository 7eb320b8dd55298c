/*
 * Runs a hotel search form. onCreate fills a shared HotelSearch from a recent search in the
 * extras, from a "vilingo" bundle, or from DBCodes.LoadHotelSearch when there are no extras, and
 * then keeps it in hotelSearch. setUI binds the views and fillUI and updateDisplay draw the
 * search. Listeners set in setAllListeners send edits back: the pickers call setNumberPickerValue,
 * the dates row opens a calendar picker that reports to onKayakCalendarPickerDone, and the city
 * row and the find-hotels row open dialogs whose results land in onActivityResult.
 * startHotelSearch validates, stores and persists the search, then opens HotelResultActivity.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.export.view.ParamVerifierActivity;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.locationfinder.LocationFinder;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.Calendar;

import org.joda.time.LocalDate;

public class HotelActivity extends BaseFragmentActivity implements NumberPicker.NumberPickerCallback, KayakCalendarPicker.KayakCalendarPickerListener {
	/**
	 * Static link to the latest instance, set at the start of onCreate and cleared in nullifier,
	 * so getCurrentInstance returns null before the first onCreate and after nullifier.
	 */
	private static HotelActivity activity;
	private LinearLayout city;
	private FitTextView cityName;
	private TextView iDayOfWeek;
	private TextView iMonthOfYear;
	private TextView iDayOfMonth;
	private TextView iLabel;
	private TextView oDayOfWeek;
	private TextView oMonthOfYear;
	private TextView oDayOfMonth;
	private TextView oLabel;
	private LinearLayout hotelDatesLayout;
	/**
	 * Set only when onCreate builds the search from a "vilingo" bundle; setUI then shows the voice
	 * row with spokenString, and onCreate finishes the current ParamVerifierActivity.
	 */
	private boolean isValingo = false;

	NumberPicker numberPickerGuest, numberPickerRoom;
	private Button search, currentResult;

	/**
	 * The search the form edits, taken from HotelSearch.getSearch() in onCreate and replaced by
	 * fillUI(HotelSearch).
	 */
	HotelSearch hotelSearch = null;

	/**
	 * Turns codes posted by showError into UI work: 1 shows the low-memory alert, 2 reveals the
	 * last-result button, 6 shows the no-results alert, and any other code does nothing.
	 */
	private Handler handler = new HandlerCustom() {
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Utilities.showAlert(HotelActivity.this, "System has signaled low memory, Operation could not be completed");
					break;
				case 2:
					try {
						// The button is looked up here if setAllListeners has not yet stored it;
						// any failure in this step is swallowed.
						if (currentResult == null) {
							currentResult = (Button) findViewById(R.id.hotel_home_lastresult_btn);
						}
						currentResult.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// ignored
					}
					break;
				case 6:
					Utilities.showAlert(HotelActivity.this, getString(R.string.NO_HOTEL_RESULT_FOUND));
					break;
			}

		}
	};

	public static HotelActivity getCurrentInstance() {
		return activity;
	}

	public void showLastResultButton() {
		// Same effect as message 2 of the handler, but any error is logged through
		// Utilities.print.
		try {
			if (currentResult == null)
				currentResult = (Button) findViewById(2131559737);
			currentResult.setVisibility(View.VISIBLE);
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	public void goResultActvity() {
		goResultActvity(false);
	}

	/**
	 * Only the last-result button passes true to add SHOW_CURRENT_STATE; a new search opens the
	 * results without that extra.
	 */
	public void goResultActvity(boolean isToShowCurrentState) {
		Intent intent = new Intent(this, HotelResultActivity.class);
		if (isToShowCurrentState)
			intent.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		startActivity(intent);
	}

	private String dateLabelLocaleFormat;
	/**
	 * Text for the voice row; it stays empty unless a vilingo bundle supplies spoken_string.
	 */
	private String spokenString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set first so that getCurrentInstance works for the rest of setup.
		activity = this;
		dateLabelLocaleFormat = getString(R.string.day_month_of_year);
		Bundle b = getIntent().getExtras();
		// A RECENTHOTELSEARCH extra wins, then a vilingo bundle; if extras exist but carry neither
		// key, the shared search is kept as it is.
		if (b != null) {
			HotelSearch newHs = (HotelSearch) b.getSerializable("RECENTHOTELSEARCH");
			if (newHs != null) {
				HotelSearch.setSearch(newHs);
			} else {
				String isVillangoParams = b.getString("vilingo");
				if (isVillangoParams != null) {
					AirportInfo location = (AirportInfo) b.getSerializable("location");
					long date = b.getLong("date");
					// A missing date reads as 0, so check-in becomes now plus one day (86,400,000
					// ms); check-out is always one day after check-in, so date D gives check-in D
					// and check-out D + 86,400,000.
					if (date == 0) {
						date = Calendar.getInstance().getTime().getTime() + 86400000L;
					}
					spokenString = b.getString("spoken_string");
					HotelSearch hsearch = new HotelSearch();
					if (location != null) {
						hsearch.setLocationAirportInfo(location);
					} else {
						// With no location the code only shows an alert; the search is still built
						// and installed.
						Utilities.showAlert(HotelActivity.this, getString(R.string.ParameterErrorMessage));
					}
					hsearch.setCheckInDateRaw(date);
					hsearch.setCheckOutDateRaw(date + 86400000L);
					HotelSearch.setSearch(hsearch);
					isValingo = true;
				}
			}
		} else {
			DBCodes.LoadHotelSearch();
		}
		hotelSearch = HotelSearch.getSearch();
		// The layout must be set before findViewById and setUI can find any view.
		setContentView(R.layout.hotel_home_page);
		search = (Button) findViewById(R.id.hotel_home_search_btn);
		search.setText(getString(R.string.SearshHotelList));
		setUI();
		if (isValingo) {
			ParamVerifierActivity.getCurrentInstance().finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws from hotelSearch on every resume; on first start this runs right after onCreate,
		// so setUI runs twice.
		setUI();
	}

	/**
	 * validate returns an empty string when the search is valid and a message otherwise. A valid
	 * search becomes the shared search, a clone becomes the current search, and it is persisted
	 * before the results open; an invalid one only shows the message. Both paths re-enable the
	 * search button, which the click listeners disable.
	 */
	private void startHotelSearch() {
		String validate = hotelSearch.validate(this);

		if (validate.equals("")) {
			HotelSearch.setSearch(hotelSearch);
			HotelSearch.setSearchCurrent(hotelSearch.clone());
			hotelSearch.persist();
			// next screen
			goResultActvity();
		} else {
			new AlertDialog.Builder(this).setTitle(R.string.Error_paramter_validate).setMessage(validate)
					.setPositiveButton(2131427439, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}

		search.setEnabled(true);
	}

	/**
	 * Does nothing for a blank address. Otherwise it sets the location, puts 1 into setGcount and
	 * setRcount, and sets check-in to today after zeroCalendarTime and check-out one calendar day
	 * later, using Calendar.add rather than a fixed 86,400,000 ms, then runs the normal search.
	 */
	private void startNearByHotelSearch(String address, String cityCode) {
		if (!Utilities.isEmpty(address)) {
			AirportInfo ai = new AirportInfo();
			ai.setCityName(address);
			if (!Utilities.isEmpty(cityCode))
				ai.setCityId(cityCode);
			hotelSearch.setLocationAirportInfo(ai);
			hotelSearch.setGcount(this, 1);
			hotelSearch.setRcount(this, 1);
			Calendar cal = Calendar.getInstance();
			Utilities.zeroCalendarTime(cal);
			hotelSearch.setCheckInDateRaw(cal.getTime().getTime());
			cal.add(Calendar.DAY_OF_MONTH, 1);
			hotelSearch.setCheckOutDateRaw(cal.getTime().getTime());
			// next screen
			startHotelSearch();
		}
	}

	/**
	 * Opens the hotel search dialog with request code 3, the code handled by the matching branch
	 * in onActivityResult.
	 */
	private void goSmarty() {
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.home");
		Bundle args = new Bundle();
		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.HOTEL.value());
		args.putInt("smartyHintTextInputId", R.string.hotel_smarty_input_hint);
		args.putInt("smartyRequestCode", 3);

		SmartyFragment.showDialog(getSupportFragmentManager(), args);

	}

	/**
	 * Looks up every view again on each call, then draws the search; the views must exist before
	 * fillUI runs.
	 */
	private void setUI() {
		if (isValingo) {
			LinearLayout voiceLayout = (LinearLayout) findViewById(R.id.hotel_home_voice_layout);
			voiceLayout.setVisibility(View.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.hotel_home_voice_txt);
			tv.setText(spokenString);
		}
		city = (LinearLayout) findViewById(R.id.hotel_home_city_linear);
		cityName = (FitTextView) findViewById(R.id.hotel_home_city_text);

		hotelDatesLayout = (LinearLayout) findViewById(R.id.hotel_home_dates_linear);
		iDayOfWeek = (TextView) findViewById(R.id.hotel_home_checkin_dayweek_text);
		iMonthOfYear = (TextView) findViewById(R.id.hotel_home_checkin_monthday_text);
		iDayOfMonth = (TextView) findViewById(R.id.hotel_home_checkin_month_text);
		iLabel = (TextView) findViewById(R.id.hotel_home_checkin_label_text);

		oDayOfWeek = (TextView) findViewById(R.id.hotel_home_checkout_dayweek_text);
		oMonthOfYear = (TextView) findViewById(R.id.hotel_home_checkout_monthday_text);
		oDayOfMonth = (TextView) findViewById(R.id.hotel_home_checkout_month_text);
		oLabel = (TextView) findViewById(R.id.hotel_home_checkout_label_text);

		numberPickerGuest = (NumberPicker) findViewById(R.id.hotel_home_guest_view);
		numberPickerRoom = (NumberPicker) findViewById(R.id.hotel_home_room_view);

		fillUI();
	}

	/**
	 * Pulls a past check-in forward. If check-in is before today's midnight T, it becomes T +
	 * 86,400,000 and check-out T + 172,800,000. A check-in equal to T is kept.
	 */
	public void fillUI(HotelSearch fromSearch) {
		this.hotelSearch = fromSearch;
		Calendar cal = Calendar.getInstance();
		Utilities.zeroCalendarTime(cal);
		long today = cal.getTime().getTime(); 
		if (hotelSearch.getCheckInDateRawLong() < today) {
			hotelSearch.setCheckInDateRaw(today + 86400000L);
			hotelSearch.setCheckOutDateRaw(hotelSearch.getCheckInDateRawLong() + 86400000L);
		}
		fillUI();
	}

	/**
	 * Needs the views bound by setUI. updateDisplay runs first because it may move the check-out
	 * date.
	 */
	private void fillUI() {
		updateDisplay();
		cityName.setText(this.hotelSearch.getLocationAirportInfo().getCityNameFull());
		numberPickerGuest.setValues(hotelSearch.getGcount());
		numberPickerRoom.setValues(hotelSearch.getRcount());
	}

	/**
	 * Keeps check-out after check-in: if check-out is not later, it becomes check-in plus one day,
	 * so check-in C with check-out C gives check-out C + 86,400,000. Each date then fills three
	 * labels: upper-case short weekday, upper-case short month, and two-digit day.
	 */
	private void updateDisplay() {
		// in
		long datelong = hotelSearch.getCheckInDateRawLong();
		if (datelong >= hotelSearch.getCheckOutDateRawLong()) {
			hotelSearch.setCheckOutDateRaw(datelong + 86400000L);
		}
		iDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(datelong, "EEE").toUpperCase());
		iMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(datelong, "MMM").toUpperCase());
		iDayOfMonth.setText(Utilities.dateFormat(datelong, "dd").toUpperCase());
		// out
		datelong = hotelSearch.getCheckOutDateRawLong();
		oDayOfWeek.setText(Utilities.dateFormatToThreeLetterLength(datelong, "EEE").toUpperCase());
		oMonthOfYear.setText(Utilities.dateFormatToThreeLetterLength(datelong, "MMM").toUpperCase());
		oDayOfMonth.setText(Utilities.dateFormat(datelong, "dd").toUpperCase());
	}

	/**
	 * Shows the calendar picker set to the current dates under the tag that
	 * onKayakCalendarPickerDone uses to find it again.
	 */
	private void displayDateWidget(int selected) {
		long initCheckin = hotelSearch.getCheckInDateRawLong();
		long initChekcout = hotelSearch.getCheckOutDateRawLong();

		KayakCalendarPicker picker = KayakCalendarPicker.newInstance(new LocalDate(initCheckin), new LocalDate(initChekcout));
		picker.show(getSupportFragmentManager(), "kayakcalendarpickertag");
	}

	/**
	 * Routes results by request code. For the DateWidget codes, RESULT2 sets check-out and the
	 * other sets check-in from the first selected date. Codes 3 and 201 take a location from a
	 * SmartyRowData, and 1011 starts the nearby search. Any exception is logged and swallowed, so
	 * a missing extra stops only the rest of that branch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			if (DateWidget.RETURN_TO_RESULT1 == requestCode || DateWidget.RETURN_TO_RESULT2 == requestCode) {
				if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
					DateWidgetParams params = (DateWidgetParams) data.getExtras().getSerializable("calendarParams");
					if (params != null) {

						if (DateWidget.RETURN_TO_RESULT2 == requestCode) {
							hotelSearch.setCheckOutDateRaw(params.arrDatesSelected[0]);
						} else {
							hotelSearch.setCheckInDateRaw(params.arrDatesSelected[0]);
						}
						updateDisplay();
					}
				}
			} else if (requestCode == 3) {
				// The colors are reset before the cancel check, so the highlight from the city tap
				// goes away even on cancel.
				city.setBackgroundColor(getResources().getColor(R.color.ka_line_grey));
				cityName.setTextColor(getResources().getColor(R.color.black));
				if (resultCode != Activity.RESULT_CANCELED) {
					SmartyRowData fromData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
					// Here the shown name comes from the result intent's action string; branch 201
					// uses getMText instead.
					cityName.setText(data.getAction());

					hotelSearch.setLocationAirportInfo(fromData.getInfo());
				}
			} else if (requestCode == 201) {
				city.setBackgroundColor(getResources().getColor(R.color.ka_line_grey));
				cityName.setTextColor(getResources().getColor(R.color.black));
				if (resultCode != Activity.RESULT_CANCELED) {
					SmartyRowData info = (SmartyRowData) data.getExtras().getSerializable("INFO");
					hotelSearch.setLocationAirportInfo(info.getInfo());
					cityName.setText(info.getMText());
				}
			} else if (requestCode == 1011) {
				if (resultCode == Activity.RESULT_OK) {
					Bundle b = data.getExtras();
					if (b != null) {
						// A missing key leaves an empty string, and startNearByHotelSearch ignores
						// an empty address. This local hides the cityName field.
						String cityName = "";
						String cityCode = "";
						if (b.containsKey("NEARYBYADDRESS"))
							cityName = b.getString("NEARYBYADDRESS");
						if (b.containsKey("NEARYBYADDRESSCODE"))
							cityCode = b.getString("NEARYBYADDRESSCODE");
						startNearByHotelSearch(cityName, cityCode);
					}
				}
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}

	}

	/**
	 * Posts the code to handler instead of acting directly; handleMessage does the UI work.
	 */
	public synchronized void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.hotel_search_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Back finishes the activity and returns true. Search starts a search only on the first press
	 * and not on repeats, also returning true. Other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
			startHotelSearch();
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	/**
	 * Finds which picker changed by its view id. The value goes through setGcount or setRcount,
	 * then sanitize writes the stored values back, so the pickers show whatever the search kept.
	 */
	@Override
	public void setNumberPickerValue(View view, int value) {
		if (hotelSearch != null) {

			if (numberPickerGuest != null && view.getId() == numberPickerGuest.getId()) {
				hotelSearch.setGcount(view.getContext(), value);
			}

			if (numberPickerRoom != null && view.getId() == numberPickerRoom.getId()) {
				hotelSearch.setRcount(view.getContext(), value);
			}

		}
		sanitize();
	}

	public void sanitize() {
		numberPickerGuest.setValues(hotelSearch.getGcount());
		numberPickerRoom.setValues(hotelSearch.getRcount());
	}

	/**
	 * Installs all listeners when isToNullify is false and removes them when it is true. The city
	 * row has both a click and a touch listener; the touch listener consumes ACTION_UP and opens
	 * the dialog itself.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {

		numberPickerRoom.setListener(isToNullify ? null : this);
		numberPickerGuest.setListener(isToNullify ? null : this);

		setViewListener(findViewById(R.id.hotel_home_dates_linear), isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				displayDateWidget(0);
			}
		});

		city.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				city.setBackgroundColor(getResources().getColor(R.color.ka_deep_blue));
				cityName.setTextColor(getResources().getColor(R.color.white));
				goSmarty();
			}
		});
		city.setOnTouchListener(isToNullify ? null : new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					city.setBackgroundColor(getResources().getColor(R.color.ka_deep_blue));
					cityName.setTextColor(getResources().getColor(R.color.white));
					goSmarty();
					return true;
				}								
				return false;
			}
		});

		currentResult = (Button) findViewById(R.id.hotel_home_lastresult_btn);
		currentResult.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			public void onClick(View v) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/hotels.recentresult");
				goResultActvity(true);
			}
		});
		currentResult.setOnLongClickListener(isToNullify ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "/home/hotels.recentresult");
				goResultActvity(true);
				return true;
			}
		});

		// The button is disabled before the search and re-enabled by startHotelSearch, so the
		// isEnabled check drops taps in between.
		search.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			public void onClick(View v) {
				if (search.isEnabled()) {
					search.setEnabled(false);
					startHotelSearch();
				}
			}
		});

		search.setOnLongClickListener(isToNullify ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				if (search.isEnabled()) {
					search.setEnabled(false);
					startHotelSearch();
				}
				return true;
			}
		});
		// Looked up once and cached in the field declared at the end of the class.
		layoutFindHotels = layoutFindHotels != null ? layoutFindHotels : (LinearLayout) findViewById(R.id.hotel_home_findhotels_layout);
		setViewListener(layoutFindHotels, !isToNullify ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("locationFinderType", LocationFinder.LocationFinderTypes.NEAR_BY_HOTELS.value());
				bundle.putBoolean("locationFinderResultBackToSmarty", true);
				// Request code 1011 sends the chosen address to the matching branch of
				// onActivityResult, which runs the nearby search.
				LocationFinder.showDialog(getSupportFragmentManager(), 1011, bundle);
			}
		} : null);
	}

		@Override
	protected Handler getHandler() {
		return handler;
	}

	/**
	 * Clears the button listeners, the header listener, the handler and the static instance.
	 */
	@Override
	protected void nullifier() {
		if (currentResult != null) {
			currentResult.setOnClickListener(null);
		}
		if (search != null) {
			search.setOnClickListener(null);
			search.setOnLongClickListener(null);
		}
		Utilities.fillNewHeaderRemoveListener(this);
		handler = null;
		activity = null;
	}

	@Override
	public void onDestroy() {
		// Saves the shared search through persist(false) before the base class tears down.
		HotelSearch.getSearch().persist(false);
		super.onDestroy();
	}

	/**
	 * Finds the picker by its tag and passes it with hotelSearch to HotelUtils, then dismisses it;
	 * updateDisplay redraws and fixes check-out again.
	 */
	@Override
	public void onKayakCalendarPickerDone() {
		final KayakCalendarPicker datepicker = (KayakCalendarPicker) getSupportFragmentManager().findFragmentByTag("kayakcalendarpickertag");
		if (datepicker != null) {
			HotelUtils.onKayakCalendarPickerDone(datepicker, hotelSearch);
			datepicker.dismiss();
		}

		updateDisplay();
	}

	
	private LinearLayout layoutFindHotels;
}
