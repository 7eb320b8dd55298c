/*
 * Builds the car search form. The location rows open a location-search dialog, the date rows open
 * a calendar picker, two sliders set the hours, and a button validates the search and opens the
 * results. Every handler edits the same CarSearch taken from CarSearch.getSearch(), and
 * startSearch later validates and stores that object. Location choices come back through
 * onActivityResult with request code 4 for pick-up or 5 for drop-off. Calendar choices come back
 * through onKayakCalendarPickerDone, which the hosting activity forwards. setAllListeners looks
 * views up in the inflated layout, so it needs onCreateView to have run first.
 */
package com.pelratra.android.car.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.CarUtill;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.Calendar;

import org.joda.time.LocalDate;

/**
 * Car search form: pick-up/drop-off locations, dates and hours.
 */
public class CarFragment extends BaseDialogFragment implements KayakCalendarPicker.KayakCalendarPickerListener {
	
	private LinearLayout pickUpLocLayout,dropOffLocLayout, pickUpDateLayout,dropOffDateLayout;
	private TextView pickUpText,dropOffText,pickupdate,dropoffdate,pickUpTime,dropOffTime;
	private HorizontalSlider pickUpSlider,dropOffSlider;
	private Button btnSearch;
	
	private boolean destOrigSame = true;
	CarSearch carSearch = null;
	
	String[] timeArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The layout is inflated without a parent. Its calendarbutton is the button that
		// setAllListeners later uses as btnSearch; here only its label is changed.
		mRootView = (ViewGroup)inflater.inflate(R.layout.smarty_calendar,null);
		Button btnAddToCal=(Button)findViewById(R.id.calendarbutton);
		btnAddToCal.setText(this.getString(R.string.closecalendarwidget));
		this.getArguments();
		carSearch = CarSearch.getSearch();
		pickUpLocLayout = (LinearLayout)findViewById(R.id.pickupLocLayout);
		dropOffLocLayout =(LinearLayout)findViewById(R.id.dropOffLocLayout);
		
		pickUpText = (TextView)findViewById(R.id.pickUptext);
		dropOffText =(TextView)findViewById(R.id.dropOfftext);
		// With no search, the location texts keep their layout defaults and destOrigSame stays
		// true.
		if (null != carSearch) {
			pickUpText.setText(carSearch.getOriginAirportInfo().getCityNameFull());
			dropOffText.setText(carSearch.getDestinationAirportInfo().getCityNameFull());
			// Displayed city names are compared ignoring case, so "Paris" and "PARIS" count as the
			// same place. In that case the drop-off is shown gray and destOrigSame stays true.
			// destOrigSame is later passed to CarUtill.onActivityResult.
			if(!pickUpText.getText().toString().equalsIgnoreCase(dropOffText.getText().toString()))
			{
				dropOffText.setTextColor(getResources().getColor(2131165390));
				destOrigSame = false;
			}
			else
			{
				destOrigSame = true;
				dropOffText.setTextColor(getResources().getColor(R.color.gray));
			}
		}
		
		
		// This runs only on a fresh creation, so hours restored after recreation are not clamped
		// again.
		if (savedInstanceState == null) {
			// if pick-up is today, move the hours past the current time
			final Calendar cal = Calendar.getInstance();
			if (null != carSearch && Utilities.areSameDays(carSearch.getDepartureDateRaw(), cal.getTime().getTime())) {

				// If today is chosen check the time
				Time time = new Time();
				time.setToNow();

				// Time.hour is 0 to 23 in local time. For example, at 14:20 with a pick-up today
				// at hour 9, pHour becomes 14.
				if (carSearch.getPHour() < time.hour) {
					carSearch.setPHour(time.hour);

					if (Utilities.areSameDays(carSearch.getDepartureDateRaw(), carSearch.getReturnDateRaw())) {
						// The drop-off hour is moved only when the pick-up hour was moved and both
						// dates fall on the same day. With pHour raised to 14, a drop-off hour of
						// 10 becomes 15.
						if (carSearch.getdHour() < (time.hour + 1)) {
							carSearch.setdHour(time.hour + 1);
						}
					}
				}
			}
		}	
		
		
		return mRootView;
	}	
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog currentDialog = this.getDialog();
		
		if(currentDialog != null) {
			// When the fragment shows as a dialog, keys go to the dialog window rather than the
			// activity, so Search is handled here. Only ACTION_DOWN is matched, so a press and its
			// release start just one search.
			currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean isMatched = false;
					
					if((keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN) {
						CarFragment.this.startSearch();
						isMatched = true;
					}
					
					return isMatched;
				}
			});
		}
	}	

	/**
	 * Goes to SmartyFragment
	 * 
	 * @param requestCode 4 for the pick-up location, 5 for the drop-off location
	 */
	private void goSmarty(final int requestCode) {
		
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.home");
		Bundle bundle = new Bundle();
		// The dialog style is passed only when this form is itself a dialog, so the location
		// dialog is shown in the same style.
		if(this.getShowsDialog()) {
			bundle.putInt("smartyDialogStyle", R.style.DialogTheme);
		}
		// Only the drop-off search receives the current pick-up airport; the pick-up search gets
		// none.
		if(requestCode == 5)
		{
			bundle.putSerializable("smartyAirportInfo", carSearch.getOriginAirportInfo());
		}
 		bundle.putInt("smartyType", SmartyFragment.SMARTY_TYPE.CAR.value());
 		// Request code 5 selects the drop-off hint, and any other code selects the pick-up hint.
 		bundle.putInt("smartyHintTextInputId", (requestCode==5)?R.string.dropoff_hint:R.string.pickup_hint);
 		bundle.putInt("smartyRequestCode", requestCode);
 		// The target is set with the same request code, and onActivityResult passes that code on
 		// to CarUtill.
 		SmartyFragment.showDialog(this.getFragmentManager(), bundle).setTargetFragment(this, requestCode);
	}	
	
	/**
	 * add listeners
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
		pickUpLocLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					pickUpLocLayout.setBackgroundColor(getResources().getColor(R.color.green));
					pickUpText.setTextColor(getResources().getColor(R.color.white));
					
					goSmarty(4);
			}
		});
		// Returning true on ACTION_UP skips the view's own touch handling, so a tap opens the
		// search once, here. The click listener above then fires only on a non-touch activation,
		// such as a key press.
		pickUpLocLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean isMatched = false;
				if(event.getAction() == MotionEvent.ACTION_UP) {
						
						pickUpLocLayout.setBackgroundColor(getResources().getColor(R.color.green));
						pickUpText.setTextColor(getResources().getColor(R.color.white));
						
						goSmarty(4);
						isMatched = true;
					}
					
					return isMatched;

			}
		});	
		
dropOffLocLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					dropOffLocLayout.setBackgroundColor(getResources().getColor(R.color.green));
					dropOffText.setTextColor(getResources().getColor(R.color.white));
					
					goSmarty(5);
			}
		});
		dropOffLocLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean isMatched = false;
				if(event.getAction() == MotionEvent.ACTION_UP) {
						
						dropOffLocLayout.setBackgroundColor(getResources().getColor(R.color.green));
						dropOffText.setTextColor(getResources().getColor(R.color.white));
						
						goSmarty(5);
						isMatched = true;
					}
					
					return isMatched;

			}
		});		
		
		//// dates
		setUIDates();
		
		View.OnClickListener searchClickListener = null;
		// When isToNullify is true, the button's listener is set to null. Otherwise it gets a new
		// listener.
		if(!isToNullify) {
			searchClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Disabling the button blocks repeated taps while a search is being prepared.
					// startSearch turns it back on in both branches.
					btnSearch.setEnabled(false);
					
					startSearch();
				}
			};
		}
		
		// The button is looked up only on the first call and reused after that.
		btnSearch = btnSearch == null ? (Button)findViewById(R.id.calendarbutton) : btnSearch;
		btnSearch.setOnClickListener(searchClickListener);
		
		setSliders();
		
		// Only the two date labels are refreshed from carSearch; the weekday and day views this
		// form lacks are passed as null.
		CarUtill.updateDisplay(null, pickupdate, null, null, dropoffdate, null, carSearch, false, this.getActivity());
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// This form has no separate weekday or day views and is never treated as landscape, so
		// CarUtill receives nulls and false for those.
		TextView dropOffWeekDay = null ,dropOffActDate = null ,pickUpWeekDay = null ,pickUpActDate = null ;
		boolean mIsLandScape = false ;
		CarUtill.onActivityResult(requestCode, resultCode, data, carSearch, pickUpLocLayout,pickUpText,dropOffText,
				dropOffLocLayout, destOrigSame, getActivity(), mIsLandScape, pickUpDateLayout, pickupdate, pickUpActDate, 
				pickUpWeekDay, dropOffDateLayout, dropoffdate,dropOffActDate ,dropOffWeekDay);
	}	
	
	private void displayDateWidget(final int selected, final CarSearch carSearch, final Activity activity) {
		
		
		long initCheckin = carSearch.getDepartureDateRaw();
		long initChekcout = carSearch.getReturnDateRaw(); 
		// The picker opens with the current departure and return dates as its range and no
		// flexible-date modes. The tag must match the one used in onKayakCalendarPickerDone.
		KayakCalendarPicker datePicker = KayakCalendarPicker.newInstance(new LocalDate(initCheckin), new LocalDate(initChekcout), KayakCalendarPicker.Target.CARS, KayakCalendarPicker.NO_FLEX_DATES_MODE, KayakCalendarPicker.NO_FLEX_DATES_MODE);
		datePicker.show(getFragmentManager(), "kayakcalendarpickertag");
	}	
	
	private void setUIDates() {
		pickUpDateLayout = (LinearLayout)findViewById(R.id.pickupDateLayout);
		dropOffDateLayout =(LinearLayout)findViewById(R.id.dropOffDateLayout);
		
		pickupdate=(TextView)findViewById(R.id.pickupDate);
		
		dropoffdate=(TextView)findViewById(R.id.dropofDate);
		
		pickUpDateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				displayDateWidget(0, carSearch, getActivity());
			}
		});	
		
		dropOffDateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				displayDateWidget(1, carSearch, getActivity());
			}
		});			
	}	
	
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
		setAllListeners(true);
	}	
	
	
	/**
	 * The rental days are computed first so that validate sees them. An empty message means the
	 * search is valid. The current search is then set to a clone of the shared one and the search
	 * is persisted before the results open. Any other message is shown in an error dialog.
	 */
	public synchronized void startSearch()
	{
		
		
		carSearch.setTotalRentalDays(carSearch.getDepartureDateRaw(),carSearch.getReturnDateRaw());
		String validate = carSearch.validate(getActivity());
		if(validate.equals(""))
		{
			CarSearch.setSearchCurrent(CarSearch.getSearch().clone());
			carSearch.persist();
			goResultActvity();
		}
		else
		{
			new AlertDialog.Builder(getActivity())
			.setTitle(R.string.Error).setMessage(validate).show();
			
		}
		// The button is enabled again in both branches, after startActivity has been called or the
		// error has been shown.
		btnSearch.setEnabled(true);
	}	
	
	public void goResultActvity() {
		goResultActvity(false);
	}	
	
	/**
	 * The results screen receives the show-current-state flag only when it is asked for. The
	 * no-argument overload never asks.
	 */
	public void goResultActvity(boolean isToShowCurrentState) {
		Intent resultActivity = new Intent(getActivity(), CarResultActivity.class);
		if(isToShowCurrentState) {
			resultActivity.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		}
		startActivity(resultActivity);
	}	
	
	
	private void setSliders()
	{
		// Each hour is used directly as an index into timeArray, so a list of n entries gives both
		// sliders the range 0 to n-1.
		timeArray = CarController.getInstance().getSliderTimeArr(getApplicationContext());
		
		pickUpTime = (TextView)findViewById(R.id.pickUpTime);
		dropOffTime = (TextView)findViewById(R.id.dropOffTime);
		
		
		pickUpSlider = (HorizontalSlider)findViewById(R.id.pickUpslider);
		
		pickUpSlider.setMaxValue(timeArray.length - 1);
		pickUpSlider.setMinValue(0);
		pickUpSlider.setSelectedMaxValue(carSearch.getPHour());
		pickUpTime.setText(timeArray[carSearch.getPHour()]);
		pickUpSlider.setOnProgressChangeListener(changeListenerPickUp);
		
		
		dropOffSlider = (HorizontalSlider)findViewById(R.id.drop_offslider);
		
		dropOffSlider.setMaxValue(timeArray.length - 1);
		dropOffSlider.setMinValue(0);
		dropOffSlider.setSelectedMaxValue(carSearch.getdHour());
		dropOffTime.setText(timeArray[carSearch.getdHour()]);
		dropOffSlider.setOnProgressChangeListener(changeListenerDropOff);
	}
	
	private HorizontalSlider.ProgressListener changeListenerPickUp = new HorizontalSlider.ProgressListener() {
		public void onProgressChanged(HorizontalSlider seekBar) {
			
			
			carSearch.setPHour(pickUpSlider.getSelectedMaxValue());
			
			// A slider value past the end is clamped before indexing. With 24 entries, a value of
			// 24 is stored as 23.
			if (carSearch.getPHour() >= timeArray.length) {
				carSearch.setPHour(timeArray.length - 1);
			}
			
			pickUpTime.setText(timeArray[carSearch.getPHour()]);
		}
	};
	
	private HorizontalSlider.ProgressListener changeListenerDropOff = new HorizontalSlider.ProgressListener() {
		public void onProgressChanged(HorizontalSlider seekBar) {
			
			
			carSearch.setdHour(dropOffSlider.getSelectedMaxValue());
			
			if (carSearch.getdHour() >= timeArray.length) {
				carSearch.setdHour(timeArray.length - 1);
			}
			
			dropOffTime.setText(timeArray[carSearch.getdHour()]);
		}
	};

	@Override
	public void onKayakCalendarPickerDone() {
		//get the calendar & pick calendar value
		KayakCalendarPicker picl = (KayakCalendarPicker) this.getFragmentManager().findFragmentByTag("kayakcalendarpickertag");
		if(picl!=null){
			//update the car search objects with dates
			CarUtill.onKayakCalendarPickerDone(picl, carSearch);
			picl.dismiss();
		}
		//update display for day & week of pickup & dropoff date
		CarUtill.updateDisplay(null, pickupdate, null, null, dropoffdate, null, carSearch, false, getActivity());
	}
}
