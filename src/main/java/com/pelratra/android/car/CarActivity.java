/*
 * Drives the car search form: pick-up and drop-off locations, dates and hours, and the search
 * button that opens CarResultActivity. onCreate takes the search from the "RECENTCARSEARCH" extra
 * or from DBCodes, keeps the object CarSearch.getSearch() then returns in carSearch, builds the
 * views and attaches listeners. Location taps open a SmartyFragment with request code 4 or 5, date
 * taps open a KayakCalendarPicker, and the sliders store hours that index timeArray. Results of
 * those pickers come back through onActivityResult and onKayakCalendarPickerDone, both handing the
 * work to CarUtill. A static reference lets other code reach the running instance until nullifier
 * clears it.
 */
package com.pelratra.android.car;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.recentsearch.RecentSearchCarFragment;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.Calendar;

import org.joda.time.LocalDate;

public class CarActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener{

	private Button search;
	private Button btnCarSearchHistory;
	private LinearLayout pickUpDateLayout, pickUpLocLayout, dropOffDateLayout,
			dropOffLocLayout;
	private TextView pickUpTime, dropOffTime, pickUpText, dropOffText,
			pickUpWeekDay, dropOffWeekDay, pickUpMonth, dropOffMonth,
			pickUpActDate, dropOffActDate;

	private	HorizontalSlider pickUpSlider, dropOffSlider;

	String timeArray[];
	CarSearch carSearch = null;

	private boolean destOrigSame = true;
	
	/**
	 * Set in onCreate and cleared in nullifier, so getCurrentInstance returns null outside that
	 * span.
	 */
	private static CarActivity activity = null;
	public static CarActivity getCurrentInstance() {
		return activity;
	}
	
	public void goResultActvity(){
		goResultActvity(false);
	}
	/**
	 * With the flag set, the result screen gets the SHOW_CURRENT_STATE extra; the no-argument form
	 * always leaves it off.
	 */
	public void goResultActvity(boolean isToShowCurrentState) {
		Intent i = new Intent(this, CarResultActivity.class);
		if (isToShowCurrentState) {
			i.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		}
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.carsearchactivity);
		search = (Button) findViewById(R.id.hotelsearch);
		search.setText(getString(R.string.search_all_caps));
		Bundle extras = getIntent().getExtras();
		// With extras present DBCodes is not consulted even if the key is missing; the shared
		// search is then only replaced when a recent search was passed.
		if (extras != null) {
			CarSearch recentCarSearch = (CarSearch) extras
					.getSerializable("RECENTCARSEARCH");
			if (recentCarSearch != null) {
				CarSearch.setSearch(recentCarSearch);
			}
		} else {
			DBCodes.LoadCarSearch();
		}

		carSearch = CarSearch.getSearch();
		// initializeScreen must run before addListeners because listeners attach to the location
		// layouts it looks up.
		initializeScreen();
		addListeners();
	}

	// type 4 picks the pick-up location, type 5 the drop-off location
	private void goSmarty(int type) {
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.home");

		Bundle args = new Bundle();
		// Only the drop-off picker (type 5) is seeded with the pick-up airport; the type is also
		// the request code, which tells the two results apart.
		if (type == 5)
			args.putSerializable("smartyAirportInfo",
					carSearch.getOriginAirportInfo());
		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.CAR.value());
		args.putInt("smartyHintTextInputId",
				type == 5 ? R.string.smarty_cupertino_text_dropoff
						: R.string.smarty_cupertino_text_pickup);
		args.putInt("smartyRequestCode", type);
		SmartyFragment.showDialog(getSupportFragmentManager(), args);
	}

	private void addListeners() {

		pickUpLocLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pickUpLocLayout.setBackgroundColor(getResources().getColor(
						R.color.bluecar_select));
				pickUpText.setTextColor(getResources().getColor(R.color.white));
				goSmarty(4);
			}
		});
		// The touch listener acts on ACTION_UP and returns true to consume it; other events return
		// false and go on to the default handling.
		pickUpLocLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				if (ev.getAction() == MotionEvent.ACTION_UP) {
					pickUpLocLayout.setBackgroundColor(getResources().getColor(
							R.color.bluecar_select));
					pickUpText.setTextColor(getResources()
							.getColor(R.color.white));
					goSmarty(4);
					return true;
				}
				return false;
			}
		});

		dropOffLocLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dropOffLocLayout.setBackgroundColor(getResources().getColor(
						R.color.bluecar_select));
				dropOffText.setTextColor(getResources()
						.getColor(R.color.white));
				goSmarty(5);
			}
		});

		dropOffLocLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {

				if (ev.getAction() == MotionEvent.ACTION_UP) {
					dropOffLocLayout.setBackgroundColor(getResources().getColor(
							R.color.bluecar_select));
					dropOffText.setTextColor(getResources().getColor(
							R.color.white));
					goSmarty(5);
					return true;
				}
				return false;
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled before searching so repeat taps are ignored;
				// startCarSearch re-enables it whether or not validation passes.
				if( search.isEnabled())
				{
					search.setEnabled(false);
					startCarSearch();
				}
			}
		});
		
		
		search.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (search.isEnabled()) {
					search.setEnabled(false);
					startCarSearch();
				}
				return true;
			}
		});

		btnCarSearchHistory = (Button) findViewById(R.id.hotelSearchHistory);
		btnCarSearchHistory.setVisibility(View.GONE);
		btnCarSearchHistory
				.setText(Html.fromHtml(getString(R.string.recentsearches)));
		btnCarSearchHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RecentSearchCarFragment.show(getSupportFragmentManager());
			}
		});
	}

	/**
	 * Rental days are computed from the raw dates before validate, which returns an empty string
	 * when valid or a message otherwise. On success a clone of the search becomes the current one
	 * before persisting and opening results. The search key path calls this too without the button
	 * check, so the method is synchronized.
	 */
	private synchronized void startCarSearch() {
		carSearch.setTotalRentalDays(carSearch.getDepartureDateRaw(),
				carSearch.getReturnDateRaw());
		String validate = carSearch.validate(CarActivity.this);
		if (validate.equals("")) {
			CarSearch.setSearchCurrent(CarSearch.getSearch().clone());
			carSearch.persist();
			goResultActvity();
		} else {
			new AlertDialog.Builder(this)
			.setTitle(R.string.venus_oops)
			.setMessage(validate)
			.show();
		}
		search.setEnabled(true);
	}

	private void initializeScreen() {
		pickUpLocLayout = (LinearLayout) findViewById(R.id.pickUpLocLayout);
		dropOffLocLayout = (LinearLayout) findViewById(R.id.dropOffLocLayout);
		pickUpText = (TextView) findViewById(R.id.pickUpText);
		dropOffText = (TextView) findViewById(R.id.dropOffText);

		// setUIDates and initSliders must come before fillUI, which writes to the date views,
		// sliders and timeArray they set up.
		setUIDates();

		initSliders();

		fillUI();
	}
	
	public void fillUI(CarSearch carSearch) {
		this.carSearch = carSearch;
		fillUI();
	}
	
	private void fillUI() {
		if (carSearch != null) {
			pickUpText
					.setText(carSearch.getOriginAirportInfo().getCityNameFull());
			dropOffText.setText(carSearch.getDestinationAirportInfo()
					.getCityNameFull());
			// City names are compared case-insensitively; when equal, drop-off is greyed and
			// destOrigSame is set, a flag later passed to CarUtill.
			if (pickUpText.getText().toString()
					.equalsIgnoreCase(dropOffText.getText().toString())) {
				destOrigSame = true;
				dropOffText.setTextColor(getResources().getColor(R.color.gray));
			} else {
				dropOffText.setTextColor(getResources().getColor(
						R.color.bluecar_selected));
				destOrigSame = false;
			}
		}

		updateDisplay();
		Calendar cal = Calendar.getInstance();

		// When pick-up is today, an hour already past is raised to the current one. Example at
		// 14:xx with pHour 9 and a same-day return at dHour 10: pHour becomes 14 and dHour 15. If
		// pHour was already 14 or later, dHour is left as it was.
		if (carSearch != null
				&& Utilities.areSameDays(
						carSearch.getDepartureDateRaw(), cal.getTime()
								.getTime())) {
			Time time = new Time();
			time.setToNow();

			if (carSearch.getPHour() < time.hour) {
				carSearch.setPHour(time.hour);
				if (Utilities.areSameDays(
						carSearch.getDepartureDateRaw(),
						carSearch.getReturnDateRaw())
						&& carSearch.getdHour() < (time.hour + 1)) {
					carSearch.setdHour(time.hour + 1);
				}
			}
		}
		
		// Hours are used as indexes into timeArray, so they must stay within 0 to timeArray.length
		// - 1.
		pickUpSlider.setSelectedMaxValue(carSearch.getPHour());
		pickUpTime.setText(timeArray[carSearch.getPHour()]);
		dropOffSlider.setSelectedMaxValue(carSearch.getdHour());
		dropOffTime.setText(timeArray[carSearch.getdHour()]);
	}

	private void initSliders() {
		timeArray = CarController.getInstance().getSliderTimeArr(this);

		pickUpTime = (TextView) findViewById(R.id.pickUpTime);
		dropOffTime = (TextView) findViewById(R.id.dropOffTime);

		pickUpSlider = (HorizontalSlider) findViewById(R.id.pickUpSlider);
		// Each slider's range is 0 to length - 1, so its selected value maps to one timeArray
		// entry.
		pickUpSlider.setMaxValue(timeArray.length - 1);
		pickUpSlider.setMinValue(0);
		pickUpSlider.setOnProgressChangeListener(changeListenerPickUp);

		dropOffSlider = (HorizontalSlider) findViewById(R.id.dropOffSlider);
		dropOffSlider.setMaxValue(timeArray.length - 1);
		dropOffSlider.setMinValue(0);
		dropOffSlider.setOnProgressChangeListener(changeListenerDropOff);
	}

	private HorizontalSlider.ProgressListener changeListenerPickUp  = new HorizontalSlider.ProgressListener() {
		
		@Override
		public void onProgressChanged(HorizontalSlider v) {
			carSearch.setPHour(pickUpSlider.getSelectedMaxValue());
			// The hour is clamped to the last index so timeArray lookup stays in range even if the
			// slider reports past its max.
			if (carSearch.getPHour() >= timeArray.length)
				carSearch.setPHour(timeArray.length - 1);
			pickUpTime.setText(timeArray[carSearch.getPHour()]);
		}
	};
	
	private HorizontalSlider.ProgressListener changeListenerDropOff  = new HorizontalSlider.ProgressListener() {
		
		@Override
		public void onProgressChanged(HorizontalSlider v) {
			carSearch.setdHour(dropOffSlider.getSelectedMaxValue());
			if (carSearch.getdHour() >= timeArray.length)
				carSearch.setdHour(timeArray.length - 1);
			dropOffTime.setText(timeArray[carSearch.getdHour()]);
		}
	};
	
	private void setUIDates() {
		pickUpDateLayout = (LinearLayout) findViewById(R.id.pickUpDateLayout);
		dropOffDateLayout = (LinearLayout) findViewById(R.id.dropOffDateLayout);

		pickUpDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				displayDateWidget(0);
			}
		});
		dropOffDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				displayDateWidget(1);
			}
		});

		pickUpWeekDay = (TextView) findViewById(R.id.pickUpWeekDay);
		pickUpMonth = (TextView) findViewById(R.id.pickUpMonth);
		pickUpActDate = (TextView) findViewById(R.id.pickUpActDate);

		dropOffWeekDay = (TextView) findViewById(R.id.dropOffWeekDay);
		dropOffMonth = (TextView) findViewById(R.id.dropOffMonth);
		dropOffActDate = (TextView) findViewById(R.id.dropOffActDate);
	}

	private void displayDateWidget(int selected) {

		long initCheckin = carSearch.getDepartureDateRaw();
		long initChekcout = carSearch.getReturnDateRaw();
		// The picker starts from the current departure and return dates, converted from epoch
		// millis to LocalDate, and is tagged so onKayakCalendarPickerDone can find it.
		KayakCalendarPicker picker = KayakCalendarPicker.newInstance(
				new LocalDate(initCheckin), new LocalDate(initChekcout),
				KayakCalendarPicker.Target.CARS,
				0, 0);
		picker.show(getSupportFragmentManager(), KayakCalendarPickerTAG);
	}
	private final static  String KayakCalendarPickerTAG = "kayakcalendarpickertag";
	private void updateDisplay() {
		CarUtill.updateDisplay(pickUpWeekDay, pickUpMonth, pickUpActDate,
				dropOffWeekDay, dropOffMonth, dropOffActDate, carSearch,
				true, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Location and date results are applied by CarUtill, which receives the search, the
		// affected views and destOrigSame.
		CarUtill.onActivityResult(requestCode, resultCode, data, carSearch,
				pickUpLocLayout, pickUpText, dropOffText, dropOffLocLayout,
				destOrigSame, this, true, pickUpDateLayout, pickUpMonth,
				pickUpActDate, pickUpWeekDay, dropOffDateLayout, dropOffMonth,
				dropOffActDate, dropOffWeekDay);
	}
	
	public void showError(int what) {
		// Posts the code to the handler; 1 and 6 show alerts and other codes are ignored.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.carsearch_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back finishes the activity; the search key starts a search only on the first press, not
		// on key repeats; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH
				&& event.getRepeatCount() == 0) {
			startCarSearch();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {}

	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message msg) {
			try {
				switch (msg.what) {

				case 1:
					Utilities
							.showAlert(
									CarActivity.this,
									"System has signaled low memory, Operation could not be completed");
					break;
				case 6:
					Utilities.showAlert(CarActivity.this,
							getString(R.string.error_network_detailed));

					break;

				}
			} catch (Throwable e) {
				Utilities.print(e);
			}

		}
	};
	
	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	@Override
	protected void nullifier() {
		// Clearing listeners, the header, the handler and the static instance drops references
		// that would keep this activity reachable.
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
		super.onDestroy();
		// The shared search is persisted on destroy so the form's last state can be loaded again
		// next time.
		CarSearch.getSearch().persist();
	}

	@Override
	public void onKayakCalendarPickerDone() {
		KayakCalendarPicker picker = (KayakCalendarPicker) 
				getSupportFragmentManager().findFragmentByTag(KayakCalendarPickerTAG);
		// Dates are copied from the picker into carSearch only if it is still attached; the date
		// display is refreshed either way.
		if (picker !=null ) {
			CarUtill.onKayakCalendarPickerDone(picker, carSearch);
			picker.dismiss();
		}
		updateDisplay();
	}
	
}
