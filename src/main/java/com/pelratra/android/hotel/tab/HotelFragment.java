/*
 * Edits the shared hotel search held by HotelSearch (location, check-in and check-out dates, guest
 * and room counts) and launches HotelResultActivity. onCreateView first seeds the shared search
 * from the arguments, either from a recent search or from a spoken request, and then keeps it in
 * hotelSearch. onActivityCreated runs LoadInBG, which fills the UI. Number pickers, the calendar
 * picker, and results from the smarty and location-finder dialogs all write into hotelSearch and
 * then refresh the matching row. setUI reads btnSearch, the pickers and the date TextViews, which
 * are only assigned in setAllListeners, so that method must run first.
 */
package com.pelratra.android.hotel.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.export.view.ParamVerifierActivity;
import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.uicomponents.listeners.SmartyKeyWatcher;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.flight.FlightResultFragment;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.HotelUtils;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.locationfinder.LocationFinder;
import com.pelratra.android.recentsearch.RecentSearchFlightFragment;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

import java.util.Calendar;

import org.joda.time.LocalDate;

public class HotelFragment extends BaseDialogFragment implements NumberPicker.NumberPickerCallback, KayakCalendarPicker.KayakCalendarPickerListener
{
	private Button btnSearch;
	private LinearLayout layoutFindHotels;
	private LinearLayout city;

	private TextView iDayOfWeek;
	private TextView iMonthOfYear;
	private TextView iDayOfMonth;

	private TextView oDayOfWeek;
	private TextView oMonthOfYear;
	private TextView oDayOfMonth;

	private String DateFormatLocaleDisplay;
	/**
	 * Set only when the arguments carry the "vilingo" key. It makes onCreateView finish the
	 * ParamVerifierActivity instance and makes setUI show the spoken-string panel.
	 */
	private boolean isValingo = false;
	private String spokenString = "";

	/**
	 * Taken from HotelSearch.getSearch() at the end of onCreateView. Every edit, the validation
	 * and the persisting go through this reference.
	 */
	HotelSearch hotelSearch = null;
	NumberPicker numberPickerGuest, numberPickerRoom;

	private SmartyKeyWatcher from;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = (ViewGroup) inflater.inflate(R.layout.hotel_main, container, false);

		DateFormatLocaleDisplay = getString(R.string.DATE_FORMAT2_LOCALE_DISPLAY);

		// A recent search in the arguments takes precedence. The spoken parameters are only read
		// when there is none and the "vilingo" key is present.
		Bundle extras = getArguments();
		if (extras != null)
		{
			HotelSearch newHs = (HotelSearch) extras.getSerializable("RECENTHOTELSEARCH");
			if (newHs != null)
			{
				HotelSearch.setSearch(newHs);
			}
			else
			{
				String isVillangoParams = extras.getString("vilingo");
				if (isVillangoParams != null)
				{
					AirportInfo location = (AirportInfo) extras.getSerializable("location");
					long date = extras.getLong("date");
					// getLong returns 0 when "date" is absent, so 0 is treated as no date.
					// 86,400,000 ms is 24 hours: a check-in of D gets a check-out of D +
					// 86,400,000.
					if (date == 0)
					{
						// Default to tomorrow
						date = Calendar.getInstance().getTime().getTime() + 86400000L;
					}
					spokenString = extras.getString("spoken_string");

					HotelSearch hsearch = HotelSearch.getNewInstance();
					// With no location, an alert is shown, but the search with its dates is still
					// stored as the shared search.
					if (location != null)
					{
						hsearch.setLocationAirportInfo(location);
					}
					else
					{
						Utilities.showAlert(getApplicationContext(), getString(R.string.sorry_no_spoken));
					}
					hsearch.setCheckInDateRaw(date);
					hsearch.setCheckOutDateRaw(date + 86400000L);
					HotelSearch.setSearch(hsearch);
					isValingo = true;
				}
			}
		}

		hotelSearch = HotelSearch.getSearch();

		if (isValingo)
		{
			ParamVerifierActivity obj = ParamVerifierActivity.getCurrentInstance();
			obj.finish();
		}
		return mRootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		final Dialog dialog = getDialog();

		// When shown as a dialog, the search key starts the search
		if (dialog != null)
		{
			dialog.setOnKeyListener(new Dialog.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					boolean onKey = false;
					if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN)
					{
						onKey = true;
						startSearch();
					}

					return onKey;
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// All the work of LoadInBG is in onPreExecute, which runs on the UI thread when execute is
		// called. doInBackground does nothing, so setUI runs here, after the views exist.
		new LoadInBG().execute();
	}

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		setRowListeners(isToNullify);
		// Views already found are reused, so calling this again to nullify and then re-set
		// listeners skips the lookups.
		btnSearch = (btnSearch != null ? btnSearch : (Button) findViewById(R.id.btnSearch));
		setViewListener(btnSearch, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The button is disabled before searching so a double tap starts only one search.
				// startSearch re-enables it on both the valid and the invalid path.
				if (btnSearch.isEnabled())
				{
					btnSearch.setEnabled(false);
					startSearch();
				}
			}
		});
		numberPickerGuest = (numberPickerGuest != null ? numberPickerGuest
				: (NumberPicker) findViewById(R.id.numberPickerGuest));
		// Both pickers share this fragment as callback; setNumberPickerValue tells them apart by
		// view id.
		numberPickerGuest.setListener(isToNullify ? null : this);
		numberPickerRoom = (numberPickerRoom != null ? numberPickerRoom
				: (NumberPicker) findViewById(R.id.numberPickerRoom));
		numberPickerRoom.setListener(isToNullify ? null : this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Re-apply the current picker values to the search
		if (numberPickerGuest == null || numberPickerRoom == null)
		{
			return;
		}

		// Returns early if setAllListeners has not yet found the pickers.
		setNumberPickerValue(numberPickerGuest, numberPickerGuest.getCount());
		setNumberPickerValue(numberPickerRoom, numberPickerRoom.getCount());

	}

	/**
	 * Besides wiring the rows, this assigns the six date TextViews that updateDatesDisplay writes
	 * to.
	 */
	private void setRowListeners(boolean isToNullify)
	{
		layoutFindHotels = (layoutFindHotels != null ? layoutFindHotels : (LinearLayout) findViewById(R.id.layoutNeabyHotelsFinder));
		setViewListener(layoutFindHotels, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle args = new Bundle();
				args.putInt("locationFinderType", LocationFinder.LocationFinderTypes.NEAR_BY_HOTELS.value());
				args.putBoolean("locationFinderResultBackToSmarty", true);
				// Request code 1011 matches the onActivityResult branch that starts a nearby-hotel
				// search.
				Fragment fragment = LocationFinder.showDialog(getFragmentManager(), 1011, args);
				fragment.setTargetFragment(HotelFragment.this, 1011);
			}
		});
		city = (city != null ? city : (LinearLayout) findViewById(R.id.layoutCityOrHotelSmarty));
		from = new SmartyKeyWatcher(getActivity(), "3", 1);
		city.setOnKeyListener(from);
		setViewListener(city, isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The row is briefly highlighted before the smarty dialog opens.
				setLayoutBackground(city);
				goSmarty();
			}
		});

		iDayOfWeek = (TextView) findViewById(R.id.iRowDayOfWeek);
		iMonthOfYear = (TextView) findViewById(R.id.iRowMonthOfYear);
		iDayOfMonth = (TextView) findViewById(R.id.iRowDayOfMonth);

		oDayOfWeek = (TextView) findViewById(R.id.oRowDayOfWeek);
		oMonthOfYear = (TextView) findViewById(R.id.oRowMonthOfYear);
		oDayOfMonth = (TextView) findViewById(R.id.oRowDayOfMonth);

		// Only the check-in row gets a listener. The calendar picker it opens covers both check-in
		// and check-out.
		setViewListener(findViewById(R.id.layoutDepartHotel), isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				displayDateWidget(0);
			}
		});

	}

	private void setLayoutBackground(LinearLayout v)
	{
		setLayoutBackground(v, true);
	}

	/**
	 * With first set to true, highlight colors are applied and a revert is posted after 1000 ms;
	 * that revert calls back with false, giving a transparent background and a gray title. Any
	 * Throwable is caught and printed, so a failed color or view lookup never propagates from here
	 * or from the posted runnable.
	 */
	private void setLayoutBackground(final LinearLayout v, boolean first)
	{
		try
		{
			int backgroundlightgray = getResources().getColor(first ? R.color.blueBackground : R.color.transparent);
			int textWhite = getResources().getColor(first ? R.color.white : 2131165435);
			int textLightGray = getResources().getColor(first ? R.color.white : R.color.grayLabel);
			getResources().getColor(!first ? R.color.lightgray : R.color.white);
			v.setBackgroundColor(backgroundlightgray);
			TextView title = (TextView) v.findViewById(R.id.layoutChildTitle);
			if (title != null)
				title.setTextColor(textLightGray);
			TextView value = (TextView) v.findViewById(R.id.layoutChildValue);
			if (value != null)
				value.setTextColor(textWhite);
			if (first)
			{
				// Revert the highlight after a second
				v.postDelayed(new Runnable()
				{
					public void run()
					{
						setLayoutBackground(v, false);
					}
				}, 1000);
			}
		}
		catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	/**
	 * Callback from either picker. It stores the value as the guest or room count, chosen by
	 * matching view id. When isSpecialMod is set, it updates the caption: 1 gives the singular
	 * title and 2 or more the plural. sanitize then writes the stored counts back into both
	 * pickers.
	 */
	@Override
	public void setNumberPickerValue(View v, int value)
	{

		if (hotelSearch != null)
		{
			if (numberPickerGuest != null && v.getId() == numberPickerGuest.getId())
			{
				hotelSearch.setGcount(value);

				if (isSpecialMod)
				{
					TextView tv = (TextView) findViewById(R.id.tHactivityGuestCaption);
					tv.setText(getString(value > 1 ? R.string.HPP_GUESTS_TITLE : R.string.HPP_GUEST_TITLE));

				}

			}
			if (numberPickerRoom != null && v.getId() == numberPickerRoom.getId())
			{
				hotelSearch.setRcount(value);

				if (isSpecialMod)
				{
					TextView tv = (TextView) findViewById(R.id.tHactivityRoomsCaption);
					tv.setText(getString(value > 1 ? R.string.HPP_ROOMS_TITLE : R.string.HPP_ROOM_TITLE));

				}

			}
		}

		sanitize();
	}

	/**
	 * Pushes the counts held by the search back into both pickers, so each picker shows what the
	 * search holds.
	 */
	public void sanitize()
	{
		numberPickerGuest.setValues(hotelSearch.getGcount());
		numberPickerRoom.setValues(hotelSearch.getRcount());
	}

	private class LoadInBG extends AsyncTask<Object, Object, Object>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			setUI();
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			return null;
		}
	}

	private void setUI()
	{
		if (isValingo)
		{
			((LinearLayout) findViewById(R.id.layoutSpokenString)).setVisibility(LinearLayout.VISIBLE);
			TextView tv = (TextView) findViewById(R.id.lblSpokenString);
			tv.setText(spokenString);
		}
		// The city row is looked up again before the location text is written into it.
		city = (LinearLayout) findViewById(R.id.layoutCityOrHotelSmarty);
		updateLocationDisplay();
		numberPickerGuest.setValues(hotelSearch.getGcount());
		numberPickerRoom.setValues(hotelSearch.getRcount());
		btnSearch.setText(getString(R.string.search));
		updateDatesDisplay();

	}

	private void updateDatesDisplay()
	{
		long datelong = hotelSearch.getCheckInDateRawLong();
		// The check-out must be after the check-in; otherwise it becomes check-in plus one day.
		// For example, check-in and check-out both on the 10th gives a check-out on the 11th, and
		// a check-out on the 9th is replaced the same way.
		if (datelong >= hotelSearch.getCheckOutDateRawLong())
		{
			hotelSearch.setCheckOutDateRaw(datelong + 86400000L);
		}

		// Each date is shown as an upper-cased short weekday and month and a two-digit day of
		// month.
		iDayOfWeek.setText((Utilities.dateFormatToThreeLetterLength(datelong, "EEE"))
				.toUpperCase());
		iMonthOfYear.setText((Utilities.dateFormatToThreeLetterLength(datelong, "MMM"))
				.toUpperCase());
		iDayOfMonth.setText((Utilities.dateFormat(datelong, "dd")).toUpperCase());

		datelong = hotelSearch.getCheckOutDateRawLong();
		oDayOfWeek.setText((Utilities.dateFormatToThreeLetterLength(datelong, "EEE"))
				.toUpperCase());
		oMonthOfYear.setText((Utilities.dateFormatToThreeLetterLength(datelong, "MMM"))
				.toUpperCase());
		oDayOfMonth.setText((Utilities.dateFormat(datelong, "dd")).toUpperCase());
	}

	public void updateLocationDisplay()
	{
		setLayoutChildText(city, hotelSearch.getLocationAirportInfo().getCityNameWithDash());
	}

	private void displayDateWidget(int selected)
	{
		long initCheckin = hotelSearch.getCheckInDateRawLong();
		long initChekcout = hotelSearch.getCheckOutDateRawLong();

		// The stored millis are turned into Joda LocalDates in the default time zone. The tag is
		// how onKayakCalendarPickerDone finds this picker again.
		KayakCalendarPicker calendarPicker = KayakCalendarPicker.newInstance(new LocalDate(initCheckin), new LocalDate(initChekcout));
		calendarPicker.show(getFragmentManager(), "kayakcalendarpickertag");
	}

	/**
	 * Called from the search button, the activity's and the dialog's search keys, and the
	 * nearby-hotel search. An empty validation string means the search is valid. The search is
	 * then stored as the shared search, a clone is stored as the current search, and it is
	 * persisted before the results open. Otherwise the validation message is shown in an alert.
	 */
	public synchronized void startSearch()
	{
		String validate = hotelSearch.validate(getActivity());

		if (validate.equals(""))
		{
			HotelSearch.setSearch(hotelSearch);
			HotelSearch.setSearchCurrent(hotelSearch.clone());
			hotelSearch.persist();

			goResultActvity();
		}
		else
		{
			new AlertDialog.Builder(getActivity()).setTitle(R.string.validation).setMessage(validate).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
				}
			}).show();
		}
		btnSearch.setEnabled(true);
	}

	private void startNearByHotelSearch(String address, String cityCode)
	{
		// A null address does nothing. An empty string still goes ahead, because onActivityResult
		// passes "" when the key is missing.
		if (address != null)
		{
			AirportInfo ai = new AirportInfo();
			ai.setCityName(address);
			if (!Utilities.isEmpty(cityCode))
				ai.setCityId(cityCode);
			hotelSearch.setLocationAirportInfo(ai);
			// A nearby search resets to 1 guest and 1 room. Check-in is today after
			// zeroCalendarTime, and check-out is the next calendar day. Calendar.add rolls over
			// month ends, so Jan 31 becomes Feb 1.
			hotelSearch.setGcount(1);
			hotelSearch.setRcount(1);

			Calendar cal = Calendar.getInstance();
			Utilities.zeroCalendarTime(cal);
			hotelSearch.setCheckInDateRaw(cal.getTime().getTime());
			cal.add(Calendar.DAY_OF_MONTH, 1);
			hotelSearch.setCheckOutDateRaw(cal.getTime().getTime());

			startSearch();

		}
	}

	public void goResultActvity()
	{
		goResultActvity(false);
	}

	public void goResultActvity(boolean statecurrent)
	{
		Intent i = new Intent(getActivity(), HotelResultActivity.class);
		// Only the true case adds the SHOW_CURRENT_STATE extra; the no-argument form passes false.
		if (statecurrent) {
			i.putExtra(FlightResultFragment.SHOW_CURRENT_STATE, true);
		}
		startActivity(i);

	}

	private void setLayoutChildText(LinearLayout v, String value)
	{
		setLayoutChildText(v, R.id.layoutChildValue, value);
	}

	private void setLayoutChildText(LinearLayout v, int valueId, String value)
	{
		TextView valueTextView = (TextView) v.findViewById(valueId);
		valueTextView.setText(value);
	}

	private void goSmarty()
	{
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.home");
		Bundle bundle = new Bundle();

		// The smarty dialog style is only passed when this fragment is itself shown as a dialog.
		// Request code 3 matches the onActivityResult branch that sets the location.
		if (getShowsDialog())
		{
			bundle.putInt("smartyDialogStyle", R.style.Theme_V2Theme_NoTitleBar_NoFrame_Smarty);
		}
		bundle.putInt("smartyType", SmartyFragment.SMARTY_TYPE.HOTEL.value());
		bundle.putInt("smartyHintTextInputId", R.string.from);
		bundle.putInt("smartyRequestCode", 3);
		Fragment fragment = SmartyFragment.showDialog(getFragmentManager(), bundle);
		if (fragment != null)
		{
			fragment.setTargetFragment(this, 3);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		try
		{
			// DateWidget results take the first selected date: RETURN_TO_RESULT2 sets check-out
			// and RETURN_TO_RESULT1 sets check-in. Code 3 reads the location from "SmartyRowData",
			// code 201 reads it from "INFO", and code 1011 starts a nearby search. Any Throwable,
			// such as one from a null data intent, is caught and printed.
			if (DateWidget.RETURN_TO_RESULT1 == requestCode || DateWidget.RETURN_TO_RESULT2 == requestCode)
			{
				if (resultCode == Activity.RESULT_OK && data.getExtras() != null)
				{
					DateWidgetParams params = (DateWidgetParams) data.getExtras().getSerializable("calendarParams");
					if (params == null)
					{
						return;
					}

					if (DateWidget.RETURN_TO_RESULT2 == requestCode)
					{
						hotelSearch.setCheckOutDateRaw(params.arrDatesSelected[0]);
					}
					else
					{
						hotelSearch.setCheckInDateRaw(params.arrDatesSelected[0]);
					}
					updateDatesDisplay();
				}
			}
			else if (requestCode == 3)
			{
				if (resultCode == Activity.RESULT_OK)
				{
					SmartyRowData fromData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");

					hotelSearch.setLocationAirportInfo(fromData.getInfo());
					updateLocationDisplay();
				}
			}
			else if (requestCode == 201)
			{
				if (resultCode == Activity.RESULT_OK)
				{
					SmartyRowData info = (SmartyRowData) data.getExtras().getSerializable("INFO");
					hotelSearch.setLocationAirportInfo(info.getInfo());
					updateLocationDisplay();
				}
			}
			else if (requestCode == 1011)
			{
				if (resultCode == Activity.RESULT_OK)
				{
					Bundle bag = data.getExtras();
					if (bag != null)
					{
						// Both values default to "", so a missing address key still reaches
						// startNearByHotelSearch with a non-null address.
						String address = "";
						String addressCode = "";
						if (bag.containsKey("NEARYBYADDRESS"))
						{
							address = bag.getString("NEARYBYADDRESS");
						}
						if (bag.containsKey("NEARYBYADDRESSCODE"))
						{
							addressCode = bag.getString("NEARYBYADDRESSCODE");
						}

						startNearByHotelSearch(address, addressCode);
					}
				}
			}
		}
		catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Group 1 opens recent searches, using the hotel list when hosted by HotelActivity and the
		// flight list otherwise. Group 2 exits through the hosting BaseFragmentActivity. Both
		// groups consume the item.
		if (item.getGroupId() == 1)
		{
			if (getActivity() instanceof HotelActivity)
			{
				((HotelActivity) getActivity()).showRecentSearches();
			}
			else
			{
				RecentSearchFlightFragment.show(getFragmentManager());
			}
			return true;
		}
		else if (item.getGroupId() == 2)
		{
			if (getActivity() instanceof BaseFragmentActivity)
			{
				((BaseFragmentActivity)getActivity()).exitFromMenu();
			}
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected Handler getHandler()
	{
		return null;
	}

	@Override
	protected void nullifier()
	{
		// Detaches this fragment from both pickers so they stop calling back into it.
		if (numberPickerGuest != null)
		{
			numberPickerGuest.setListener(null);
		}
		if (numberPickerRoom != null)
		{
			numberPickerRoom.setListener(null);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The shared search is persisted again when the fragment is destroyed, passing false.
		HotelSearch.getSearch().persist(false);
	}

	/**
	 * Interaction from {@link KayakCalendarPicker}.
	 */
	@Override
	public void onKayakCalendarPickerDone()
	{
		KayakCalendarPicker fragment = (KayakCalendarPicker) getFragmentManager().findFragmentByTag("kayakcalendarpickertag");
		// The picker is found by the tag set in displayDateWidget, and HotelUtils applies its
		// selection to hotelSearch. The display is refreshed even when no picker is found, which
		// also re-applies the rule that check-out follows check-in.
		if (fragment != null)
		{
			HotelUtils.onKayakCalendarPickerDone(fragment, hotelSearch);
			fragment.dismiss();
		}
		updateDatesDisplay();
	}
}
