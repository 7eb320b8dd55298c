/*
 * Provides a searchable picker of airports or cities, shown as a dialog or as an embedded
 * fragment, which lists suggestions in a grid and returns the chosen one. Search results arrive
 * through checkUpdate and reach the handler, which refreshes the grid via updateListAndInfo only
 * while the input holds at least three characters; shorter input falls back to the default items
 * from loadDefaultItem. In special mode the latest picks for each type are kept as a
 * most-recent-first JSON list in persistent storage and shown as those defaults. A pick or a
 * cancel goes to dispatchResult, which reports to the target fragment or the hosting activity
 * using the request code from the arguments. The current-location button opens LocationFinder,
 * whose list comes back through onActivityResult under request code 201.
 */
package com.pelratra.android.smarty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.locationfinder.LocationFinder;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyAdapter;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.smarty.model.TextChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartyFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

	public enum SMARTY_TYPE {
		FLIGHT(1), HOTEL(2), CAR(3);
		final int type;

		SMARTY_TYPE(int type) {
			this.type = type;
		}

		/**
		 * Unknown codes fall back to FLIGHT. A missing "smartyType" argument reads as 0 through
		 * Bundle.getInt, so valueOf(0) also yields FLIGHT.
		 */
		public static SMARTY_TYPE valueOf(int type) {
			SMARTY_TYPE[] lst = SMARTY_TYPE.values();
			for (SMARTY_TYPE val : lst) {
				if (val.type == type) {
					return val;
				}
			}
			return FLIGHT;
		}

		public int value() {
			return type;
		}

		/**
		 * The URL code differs from value() for two types: FLIGHT 1→1, HOTEL 2→3, CAR 3→2.
		 */
		public int valueTypeSmartyUrl() {
			int result = 1;
			switch (type) {
			case 1:// FLIGHT(1), HOTEL(2), CAR(3);
				result = 1;
				break;
			case 2:
				result = 3;
				break;
			case 3:
				result = 2;
				break;
			default:
				result = FLIGHT.valueTypeSmartyUrl();
			}
			return result;
		}

		/**
		 * Returns a string resource id, so callers pass it to setHint or setText and never show it
		 * as a number.
		 */
		public int getHintText() {
			return this == FLIGHT ? 2131428327 : 2131428326;
		}
	}

	protected EditText smartyInput;
	public SMARTY_TYPE smartyType;
	protected Button cancel;

	LinearLayout nearByLayout, currentloclayout;
	/**
	 * Echoed back as the request code in every result sent by dispatchResult, so the receiver can
	 * tell which field (for example from or to) was picked.
	 */
	int requestCode = 0;
	private final double WIDTH = 0.8d;
	GridView gridView = null;
	protected SmartyAdapter adapter = null;
	private boolean isNearBySelected = false;
	private boolean isToShowNearBy = false, isToShowMyLocFinder = false;
	public int hintTypeInputId = 2131428359;
	LinearLayout infoLayout = null;
	TextView infoText = null;
	CheckBox smartyNearByCheckBox = null;
	TextChangeListener smartyTextChangeListener = null;
	/**
	 * Background thread that attaches the text watcher once the fragment is visible. It is
	 * interrupted when the listeners are removed.
	 */
	Thread smartyTextChangeWaiter = null;
	InputMethodManager inputMethod = null;
	/**
	 * True while the grid shows defaults (recent picks or the preset airport) rather than search
	 * results. updateList clears it, and onSaveInstanceState reads it.
	 */
	boolean isDefaultItemLoaded = false;

	private Handler handler = new HandlerCustom() {
		@SuppressWarnings("unchecked")
		@Override
		public synchronized void handleMessage(Message msg) {
			if (smartyInput.getText().toString().length() >= 3) {
				updateListAndInfo((msg.obj != null ? (List<AirportInfo>) msg.obj : null));
			}

			// what 1 is the code checkUpdate uses when both the list and the text are null; it
			// only changes the info message.
			if (msg.what == 1) {
				infoText.setText(2131427913);
			}
		}
	};

	public SmartyFragment() {
	}

	public static DialogFragment showDialog(FragmentManager fragmentManager, Bundle args) {
		return showDialog(fragmentManager, SmartyFragment.class, args);
	}

	/**
	 * Always forces FLIGHT. The hint and request code are filled in only when the caller has not
	 * set them: isTo gives request code 2, otherwise 1. The caller's Bundle is modified in place.
	 */
	public static DialogFragment showDialog(FragmentManager fragmentManager, Bundle args, boolean isTo) {
		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.FLIGHT.value());
		if (!args.containsKey("smartyHintTextInputId")) {
			args.putInt("smartyHintTextInputId", isTo ? 2131428360 : 2131428359);
		}
		if (!args.containsKey("smartyRequestCode")) {
			args.putInt("smartyRequestCode", isTo ? 2 : 1);
		}
		return showDialog(fragmentManager, SmartyFragment.class, args);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// Default items are not saved because loadDefaultItem rebuilds them in onCreateView.
			// Saving them would make them come back as if they were search results.
			if (!isDefaultItemLoaded) {
				outState.putSerializable("items", adapter.getListItems());
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	@Override
	public int getDialogThemeId() {
		return 2131296424;
	}

	@Override
	public int getDialogStyleId() {
		// In special mode a "smartyDialogStyle" argument overrides the fixed style; outside
		// special mode the base class decides.
		return isSpecialMod ? (getArguments() != null && getArguments().containsKey("smartyDialogStyle") ? getArguments().getInt("smartyDialogStyle")
				: 2131296495)
				: super.getDialogStyleId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (ViewGroup) inflater.inflate(isSpecialMod ? 2130903430 : 2130903316, null);

		// With the instance retained, fields such as recentLocations and the adapter state survive
		// a rotation along with the fragment.
		setRetainInstance(true);
		Bundle b = getArguments();
		requestCode = b.getInt("smartyRequestCode");
		smartyType = SMARTY_TYPE.valueOf(b.getInt("smartyType"));
		loadRecentLocations();
		// False only for CAR outside special mode.
		isToShowMyLocFinder = smartyType == SMARTY_TYPE.FLIGHT || smartyType == SMARTY_TYPE.HOTEL || isSpecialMod;
		// The nearby option appears only when the caller supplies "smartyNearByValue"; its value
		// becomes the initial checkbox state.
		if (b.containsKey("smartyNearByValue")) {
			isNearBySelected = b.getBoolean("smartyNearByValue");
			isToShowNearBy = true;
		}
		if (b.containsKey("smartyHintTextInputId")) {
			hintTypeInputId = b.getInt("smartyHintTextInputId");
		}

		smartyInput = (EditText) findViewById(R.id.smartyInput);
		if (isSpecialMod) {
			findViewById(R.id.myloclayout).setVisibility(isToShowMyLocFinder ? View.VISIBLE : View.GONE);
			smartyInput.setHint(smartyType.getHintText());
		} else {
			smartyInput.setHint(hintTypeInputId);
		}

		smartyNearByCheckBox = (CheckBox) findViewById(R.id.smartyNearByCheckBox);
		nearByLayout = (LinearLayout) findViewById(R.id.nearbylayout);
		currentloclayout = (LinearLayout) findViewById(R.id.currentloclayout);
        infoLayout = (LinearLayout) findViewById(R.id.error);
        infoText = (TextView) findViewById(R.id.error_text);
        infoText.setText(smartyType.getHintText());

		gridView = (GridView) findViewById(R.id.smartyGridview);
		adapter = new SmartyAdapter(getApplicationContext());
		gridView.setAdapter(adapter);

		boolean isItemsLoaded = false;
		// Saved search results take priority over defaults. Restoring them through
		// updateListAndInfo also resets isDefaultItemLoaded to false.
		if (savedInstanceState != null && savedInstanceState.containsKey("items")) {
			try {
				@SuppressWarnings("unchecked")
				ArrayList<AirportInfo> items = (ArrayList<AirportInfo>) savedInstanceState.getSerializable("items");
				updateListAndInfo(items);
				isItemsLoaded = true;
			} catch (Throwable e) {
				Utilities.print(e);
			}
		}
		if (!isItemsLoaded) {
			isItemsLoaded = loadDefaultItem();
		}

		// With nothing to show, the current-location row is offered as the starting action.
		if (!isItemsLoaded && currentloclayout != null) {
			currentloclayout.setVisibility(isToShowMyLocFinder ? View.VISIBLE : View.GONE);
		}
		cancel = (Button) findViewById(R.id.cancel);
		inputMethod = (InputMethodManager) getApplicationContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		setVisibilityNearByLocGPS();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The keyboard opens only on first creation, not after a restore. Posting to the view
		// delays the call until the view is attached.
		if (savedInstanceState == null) {
			smartyInput.post(new Runnable() {
				@Override
				public void run() {
					inputMethod.showSoftInput(smartyInput, 0);
				}
			});
		}
	}

	private void setVisibilityNearByLocGPS() {
		if (!isToShowNearBy) {
			nearByLayout.setVisibility(View.GONE);
		} else {
			nearByLayout.setVisibility(View.VISIBLE);
			smartyNearByCheckBox.setChecked(isNearBySelected);
		}

	}

	/**
	 * Code 1 covers only the case where both arguments are null; every other case, including a
	 * null list with text, goes through as code 0.
	 */
	public void checkUpdate(List<AirportInfo> airports, final String text) {
		if ((airports == null && text == null)) {
			sendMessage(1, airports);
		} else {
			sendMessage(0, airports);
		}
	}

	/**
	 * An empty result, including a null list, shows the "no results" info message instead of
	 * hiding the info area.
	 */
	private void updateListAndInfo(final List<AirportInfo> data) {
		updateList(data);
		if (adapter.getCount() == 0) {
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText(2131427829);
		} else {
			infoLayout.setVisibility(View.GONE);
		}
	}

	public void afterTextChangedInSmartyInput(final Editable s) {

		// Below three characters, defaults come back if there are any; otherwise the grid is
		// emptied.
		if (s.toString().length() < 3) {
			if (!isSpecialMod) {
				infoLayout.setVisibility(View.VISIBLE);
				infoText.setText(smartyType.getHintText());
			}
			if (!loadDefaultItem()) {
				updateList(null);
			}
		} else {
			if (!isSpecialMod) {
				infoLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Every call, including with null, clears the list and marks the content as not default.
	 */
	private void updateList(List<AirportInfo> items) {
		isDefaultItemLoaded = false;
		adapter.removeAll();
		if (items != null) {
			adapter.setListItems(items);
		}
		adapter.notifyDataSetChanged();
		final int count = adapter.getCount();
		if (getActivity() != null) {
			if (isSpecialMod && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape special mode uses at most two columns: 1 result gives 1 column, 5
				// results give 2.
				gridView.setNumColumns(Math.min(2, count));
			}
		}

		// The current-location row is visible only while the grid is empty.
		if (isToShowMyLocFinder && currentloclayout != null) {
			if (count > 0) {
				currentloclayout.setVisibility(View.GONE);
			} else {
				currentloclayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

		smartyInput.setOnFocusChangeListener(isToNullify ? null : new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (v instanceof EditText && v.isFocused()) {
					inputMethod.showSoftInput(v, 0);
				} else {
					inputMethod.hideSoftInputFromWindow(smartyInput.getWindowToken(), 0);
				}
			}
		});
		setViewListener(cancel, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputMethod.hideSoftInputFromWindow(smartyInput.getWindowToken(), 0);
				if (isDialog()) {
					// Cancelling the dialog reaches onCancel through the DialogFragment cancel
					// listener, so both branches report RESULT_CANCELED the same way.
					getDialog().cancel();
				} else {
					onCancel(null);
				}
			}
		});
		setViewListener(nearByLayout, isToNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				smartyNearByCheckBox.setChecked(!smartyNearByCheckBox.isChecked());
			}
		});

		// The tap target depends on the mode: the special layout's myloclayout, or
		// currentloclayout otherwise.
		if (isToShowMyLocFinder)
			setViewListener(isSpecialMod ? findViewById(R.id.myloclayout) : currentloclayout, isToNullify ? null : new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					EventsTracker.getInstance(SmartyFragment.this.getApplicationContext());
					EventsTracker.netLog(getApplicationContext(), "smarty.currentlocation.home");
					Bundle b = new Bundle();
					// Hotels search cities and all other types search airports. Setting this
					// fragment as the target sends the result to onActivityResult below under code
					// 201.
					b.putInt("locationFinderType", smartyType == SMARTY_TYPE.HOTEL ? LocationFinder.LocationFinderTypes.CITY.value() : LocationFinder.LocationFinderTypes.AIRPORT.value());
					b.putBoolean("locationFinderResultBackToSmarty", true);
					Fragment f = LocationFinder.showDialog(getFragmentManager(), 201, b);
					f.setTargetFragment(SmartyFragment.this, 201);
				}
			});
		gridView.setOnItemClickListener(isToNullify ? null : this);
		if (!isToNullify) {
			smartyTextChangeListener = new TextChangeListener(this, smartyType);
			// attach the text watcher only once the fragment has become visible
			smartyTextChangeWaiter = new Thread() {
				public void run() {
					while (!(isVisible())) {
						// The wait polls every 200 ms. An interrupt, sent when the listeners are
						// removed, ends the wait without attaching the watcher.
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							return;
						}
					}
					smartyInput.addTextChangedListener(smartyTextChangeListener);
				};
			};
			smartyTextChangeWaiter.start();
		} else {
			// Stops a wait that is still polling, then detaches the watcher in case the thread had
			// already attached it.
			smartyTextChangeWaiter.interrupt();
			smartyInput.removeTextChangedListener(smartyTextChangeListener);
		}
	}

	@Override
	protected void nullifier() {
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.click");
		AirportInfo item = adapter.getElementAt(position);
		setRecentLocation(item);
		// The intent action carries the full city name, and the full row travels as a
		// SmartyRowData extra.
		Intent tosend = new Intent().setAction(item.getCityNameFull());
		tosend.putExtra("SmartyRowData", new SmartyRowData(item));
		// The check reads the checkbox's own visibility flag, not that of nearByLayout.
		if (smartyNearByCheckBox.getVisibility() == View.VISIBLE) {
			tosend.putExtra("NearByLocation", smartyNearByCheckBox.isChecked());
		}
		dispatchResult(Activity.RESULT_OK, tosend);
	}

	/**
	 * Capacity of the recent list; setRecentLocation keeps it at this size or less.
	 */
	final int MAX_RECENT_LOCATIONS = 6;
	Vector<AirportInfo> recentLocations = null;

	/**
	 * Moves the pick to the front. If it is already listed at index 3, it is removed and
	 * reinserted at 0 with no drop. If the list is full (6) without it, index 5 is dropped first.
	 * The list is then saved under a key for each type, such as "smartyRecentLocations2" for
	 * HOTEL.
	 */
	private void setRecentLocation(AirportInfo airportInfo) {
		if (isSpecialMod) {
			if (recentLocations == null) {
				recentLocations = new Vector<AirportInfo>(MAX_RECENT_LOCATIONS);
			}

			int index = -1, indexFound = -1;
			for (AirportInfo item : recentLocations) {
				++index;
				if (item.equals(airportInfo)) {
					indexFound = index;
					break;
				}
			}

			if (indexFound > -1) {
				recentLocations.remove(indexFound);
			}

			if (recentLocations.size() == MAX_RECENT_LOCATIONS) {
				recentLocations.remove(MAX_RECENT_LOCATIONS - 1);
			}

			recentLocations.add(0, airportInfo);
			JSONArray lst = new JSONArray();
			for (AirportInfo item : recentLocations) {
				JSONObject obj = item.getJsonObject();
				lst.put(obj);
			}
			Utilities.setPersistentObject(getApplicationContext(), "smartyRecentLocations" + smartyType.value(), lst.toString());
		}
	}

	/**
	 * Rebuilds the list from storage. Entries that are not JSON objects are skipped, and on a
	 * parse error the entries read so far are kept.
	 */
	private void loadRecentLocations() {
		if (isSpecialMod) {
			if (recentLocations == null) {
				recentLocations = new Vector<AirportInfo>(MAX_RECENT_LOCATIONS);
			}
			recentLocations.removeAllElements();
			String str = Utilities.getPersistentObject(getApplicationContext(), "smartyRecentLocations" + smartyType.value());
			try {
				if (!Utilities.isEmpty(str)) {
					JSONArray lst = new JSONArray(str);
					JSONObject jsonObj = null;

					for (int i = 0; i < lst.length(); i++) {
						AirportInfo rec = new AirportInfo();
						jsonObj = lst.optJSONObject(i);

						if (jsonObj != null) {
							rec.setFromJsonObject(lst.optJSONObject(i));
							recentLocations.add(rec);
						}
					}
				}
			} catch (Throwable e) {
				Utilities.print(e);
			}

		}
	}

	/**
	 * In special mode this returns true whenever the recent list exists, even when it is empty;
	 * the info area is then hidden. Outside special mode only a "smartyAirportInfo" argument
	 * provides a default. A false result tells callers that nothing was loaded.
	 */
	private boolean loadDefaultItem() {
		boolean result = false;
		if (isSpecialMod) {
			if (recentLocations != null) {
				adapter.removeAll();
				for (AirportInfo item : recentLocations) {
					adapter.addItem(item);
				}
				adapter.notifyDataSetChanged();
				infoLayout.setVisibility(recentLocations.size() > 0 ? View.VISIBLE : View.GONE);
				infoText.setText(2131427831);
				result = isDefaultItemLoaded = true;
			}
		} else if (getArguments().containsKey("smartyAirportInfo")) {
			AirportInfo info = (AirportInfo) getArguments().getSerializable("smartyAirportInfo");
			adapter.removeAll();
			adapter.addItem(info);
			adapter.notifyDataSetChanged();
			result = isDefaultItemLoaded = true;
			if (isToShowMyLocFinder && currentloclayout != null) {
				currentloclayout.setVisibility(View.VISIBLE);
			}
		}
		return result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A null action marks the cancel; the nearby choice is still reported.
		Intent tosend = new Intent().setAction(null);
		if (smartyNearByCheckBox.getVisibility() == View.VISIBLE) {
			tosend.putExtra("NearByLocation", smartyNearByCheckBox.isChecked());
		}
		dispatchResult(Activity.RESULT_CANCELED, tosend);
		super.onCancel(dialog);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful LocationFinder reply (code 201) is handled; its "LIST" extra replaces
		// the grid contents.
		if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
			try {
				data.getExtras();
				updateListAndInfo((ArrayList<AirportInfo>) data.getSerializableExtra("LIST"));
			} catch (Throwable e) {
				Utilities.print(e);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Delivery order: the target fragment first; otherwise, in dialog mode, the hosting activity's
	 * onActivityResult if it is one of the three base types; otherwise the activity's own result,
	 * after which it finishes.
	 */
	public void dispatchResult(int resultCode, Intent data) {
		if (smartyInput != null && smartyInput.getWindowToken() != null) {
			inputMethod.hideSoftInputFromWindow(smartyInput.getWindowToken(), 0);
		}
		if (getTargetFragment() != null) {
			getTargetFragment().onActivityResult(requestCode, resultCode, data);
		} else {
			Activity act = getActivity();
			if (getShowsDialog()) {
				if (act instanceof BaseActivity) {
					((BaseActivity) act).onActivityResult(requestCode, resultCode, data);
				} else if (act instanceof BaseListActivity) {
					((BaseListActivity) act).onActivityResult(requestCode, resultCode, data);
				} else if (act instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) act).onActivityResult(requestCode, resultCode, data);
				}
			} else {
				act.setResult(resultCode, data);
				act.finish();
			}
		}
		// Only a successful pick dismisses here; a cancel is closed by the dialog's own cancel
		// path.
		if (getShowsDialog() && resultCode == Activity.RESULT_OK) {
			dismiss();
		}

	}
}
