/*
 * Shows a list of airlines filtered by one of three modes (popular, all, starred) and by free-text
 * search, handing loading and starring to the AirlinesController singleton. Much of the work runs
 * in a Handler keyed by the message's what code. Code 3 builds a fresh adapter and may start a
 * background search. Code 5 asks the controller to switch mode, and 7 and 6 show and hide the
 * progress bar. Every code except 3 then falls through to notifyListAdapter, which loads any List
 * carried in the message. CURRENT_MODE is static, so the chosen mode outlives the fragment.
 * Choosing a row opens the fee fragment in the host activity or starts a detail activity whose
 * starred result returns through onActivityResult.
 */
package com.pelratra.android.airlines.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.R;
import com.pelratra.android.airlines.AirlineDetailActivity;
import com.pelratra.android.airlines.OnAirlineRowClickListener;
import com.pelratra.android.airlines.controller.AirlinesController;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlinesAdapter;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.util.List;

public class AirlinesListFragment extends BaseFragment implements Runnable {

	private static AirlinesActivity activity = null;
	/**
	 * Replaced by a new, empty adapter each time code 3 is handled; notifyListAdapter also creates
	 * one if it is still null.
	 */
	AirlinesAdapter btla = null;
	private ListView listView = null;
	private Menu _menu = null;
	private Button backButton = null;

	private ToggleButton popular = null;
	private ToggleButton all = null;
	private ToggleButton starred = null;
	private Button cancelFilterButton = null;
	private EditText searchField;
	private TextWatcher searchTextWatcher = null;
	private LinearLayout progressdialog;
	private LinearLayout togglePanel = null;
	private boolean isSearching = false;
	private boolean mDualPane = false; // whether we are in mDualPane layout
	/**
	 * Row last opened; reset to 0 whenever the mode toggles are reset, saved with the instance
	 * state, and reopened in dual-pane mode once data arrives.
	 */
	private int iSelectedIndex = 0;
	/**
	 * Empty means no active search, which keeps the mode panel visible.
	 */
	private String searchString = "";
	// 1 = popular, 2 = all, 3 = starred
	private static int CURRENT_MODE = 1;
	/**
	 * Gates the background search in code 3: cleared as soon as one search starts and set again
	 * only by run(), so code 3 starts at most one search until run() re-arms it.
	 */
	private boolean isSearchEnabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate((isSpecialMod) ? R.layout.list_fragment_xlarge : R.layout.list_fragment,
				container, false);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (headerLayout != null) {
			headerLayout.setBackgroundColor(getResources().getColor(R.color.airlines_base_background));
		}
		// Clears the global filter text that the code 1 branch logs.
		Constants.RECENT_AIRLINE_LIST_FILTER = "";
		// Needs searchField to be non-null; it is looked up in setAllListeners.
		hideSoftKeyBoard();
		// Rechecks the toggle for the static mode; for example, after starred (3) was picked and
		// the fragment is recreated, starred is checked and focused again. Any other value leaves
		// all three toggles untouched.
		if (CURRENT_MODE == 1) {
			resetPanelToggle();
			popular.setChecked(true);
			popular.requestFocus();
			if (isSpecialMod)
				popular.setTextColor(Color.WHITE);
		} else if (CURRENT_MODE == 2) {
			resetPanelToggle();
			all.setChecked(true);
			all.requestFocus();
			if (isSpecialMod)
				all.setTextColor(Color.WHITE);
		} else if (CURRENT_MODE == 3) {
			resetPanelToggle();
			starred.setChecked(true);
			starred.requestFocus();
			if (isSpecialMod)
				starred.setTextColor(Color.WHITE);
		}

		// Same test as the host activity, so both agree on dual-pane mode.
		View detailsFrame = getActivity().findViewById(R.id.details);
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

		if (savedInstanceState != null) {
			// Restore last state for checked position.
			iSelectedIndex = savedInstanceState.getInt("listSelectedIndex", 0);
			searchString = savedInstanceState.getString("prevSearchString");
			isSearchEnabled = savedInstanceState.getBoolean("StartSearch", true);
		}
		// With no search text the field gives up focus, whose listener hides the keyboard and
		// shows the panel; the panel is also made visible directly.
		if (Utilities.isEmpty(searchString)) {
			if (searchField != null) {
				searchField.clearFocus();
			}
			if (togglePanel != null) {
				togglePanel.setVisibility(View.VISIBLE);
			}
		}
		// Runs after state restore so the search uses the restored mode, search text and gate.
		getAirlines();
	}

	private void hideSoftKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
	}

	private void getAirlines() {
		// load the airlines for the current mode
		sendMessage(3);
	}

	/**
	 * Posts code 5 from a short-lived thread; the handler then disables the panel and list and
	 * tells the controller to switch to CURRENT_MODE.
	 */
	private void switchAirlineMode() {
		Thread t = new Thread() {
			@Override
			public void run() {
				// switch the controller to the current mode
				sendMessage(5);
			}
		};
		t.start();
	}

	/**
	 * Null entries and group header rows are ignored; any error is printed and swallowed.
	 */
	private void showDetail(int pos) {
		try {
			if (btla != null) {
				AirlineInfo text = btla.getElementAt(pos);
				if (text == null || text.getIsGroup())
					return;
				goAirLineDetailActivity(text, pos);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows on resume so they redraw with the adapter's current items.
		if (btla != null) {
			btla.notifyDataSetChanged();
			btla.notifyDataSetInvalidated();
		}
	}

	/**
	 * Only a List in msg.obj replaces the items; any other object or null just refreshes the
	 * current ones. After that it re-enables the list and mode buttons and, in dual-pane mode,
	 * reopens the remembered row when in range: index 2 with 5 rows shows row 2, index 5 with 5
	 * rows is skipped.
	 */
	private void notifyListAdapter(Message msg) {
		try {
			if (btla == null) {
				btla = new AirlinesAdapter(getActivity());
			}
			int what = msg.what;
			if (msg.obj != null) {
				if (msg.obj instanceof List)
					btla.setListItems((List) msg.obj);
			}
			btla.notifyDataSetChanged();
			toggleListView(true);
			toggleModePanel(true);
			if (searchString.length() == 0) {
				togglePanel.setVisibility(View.VISIBLE);
				searchField.clearFocus();
			}
			if (mDualPane && (iSelectedIndex >= 0 && iSelectedIndex < btla.getCount())) {
				showDetail(iSelectedIndex);
				listView.setSelection(iSelectedIndex);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These three keys are the ones read back in onActivityCreated.
		outState.putInt("listSelectedIndex", iSelectedIndex);
		outState.putString("prevSearchString", searchString);
		outState.putBoolean("StartSearch", isSearchEnabled);
	}

	/**
	 * The index is stored first so a later result for request 777 or a dual-pane reload targets
	 * this row. In special mode the detail opens only when the host is an AirlinesActivity;
	 * otherwise AirlineDetailActivity is started for a result.
	 */
	public void goAirLineDetailActivity(AirlineInfo data, int index) {
		iSelectedIndex = index;
		try {
			if (listView != null && mDualPane) {
				listView.setItemChecked(iSelectedIndex, true);
			}
			if (isSpecialMod) {
				if (getActivity() != null && getActivity() instanceof AirlinesActivity) {
					((AirlinesActivity) getActivity()).showAirlineFeeFragment(data);
				}
			} else {
				Intent flightIntent = new Intent(getActivity(), AirlineDetailActivity.class);
				flightIntent.putExtra("AIRLINEINFO", data);
				startActivityForResult(flightIntent, 777);
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * Name clicks open the detail; star clicks only pass the new value to the controller.
	 */
	private OnAirlineRowClickListener onAirlineRowClkListener = new OnAirlineRowClickListener() {

		@Override
		public void OnAirlineNameClick(AirlineInfo airlineData, int postion) {
			goAirLineDetailActivity(airlineData, postion);
		}

		@Override
		public void OnAirlineStarClick(AirlineInfo airlineRow, int postion, boolean StarredValue) {
			toggleAirlineStar(airlineRow, StarredValue);
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only OK results for request 777: the starred flag from the detail screen is
		// copied onto the row at iSelectedIndex when still in range. A null intent or missing
		// extras throws and is caught.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 777) {
				try {
					boolean flag = data.getExtras().getBoolean("AIRLINE_STARRED_VALUE");
					if (btla != null && (iSelectedIndex >= 0 && iSelectedIndex < btla.getCount())) {
						btla.getElementAt(iSelectedIndex).setStarred(flag);
						btla.notifyDataSetChanged();
						btla.notifyDataSetInvalidated();
					}
				} catch (Throwable e) {
					Utilities.print(e);
				}
			}
		}
	}

	/**
	 * Null rows are ignored; the controller is told by airline code, and the adapter row itself is
	 * not changed here.
	 */
	private void toggleAirlineStar(AirlineInfo data, boolean flag) {
		if (data != null) {
			AirlinesController.getController().markAirlineAsStarred(data.getCode(), flag);
		}
	}

	/**
	 * The display name is the name plus the code in parentheses when a code exists, so name X with
	 * code AB gives "X(AB)". Phone and website lines appear only when present, and the site URL is
	 * then added through a second template. Any failure blanks both subject and content, and a
	 * mail instance is still returned.
	 */
	public MailSearch emailToUser(Context context, AirlineInfo result) {
		String subject = "";
		String content = "";
		try {
			String airlineName = result.getName() + ((!Utilities.isEmpty(result.getCode())) ? ("(" + result.getCode() + ")") : "");
			subject = Utilities.stringFormat(context, R.string.EMAIL_AIRLINE__BODY,
					airlineName);
			content = context.getString(R.string.Email_Flight__Happy_With_App) + MailSearch.br() + MailSearch.br();
			content += MailSearch.nbsp() + MailSearch.nbsp() + context.getString(R.string.ab_Airline) + ": " + airlineName + MailSearch.br();
			// Check for Airline Phone Number
			if (!Utilities.isEmpty(result.getPhone())) {
				content += MailSearch.nbsp() + MailSearch.nbsp() + context.getString(R.string.Email_Airline_Phone_Number) + ": " + result.getPhone() + MailSearch.br();
			}
			// Check for Airline Site
			if (!Utilities.isEmpty(result.getSite())) {
				content += MailSearch.nbsp() + MailSearch.nbsp() + context.getString(R.string.Email_Airline_Website) + ": " + result.getSiteDisplay() + MailSearch.br();
			}
			content += MailSearch.br();
			if (!Utilities.isEmpty(result.getSite())) {
				String url = result.getSite();
				content += Utilities.stringFormat(context, R.string.EMAIL_AIRLINE_BODY, url);
			}
		} catch (Throwable e) {
			subject = "";
			content = "";
		}
		return MailSearch.getInstance(context, subject, content, true);
	}

	/**
	 * Unchecks all three toggles and moves the remembered row back to 0; callers check the wanted
	 * toggle afterwards.
	 */
	private void resetPanelToggle() {
		iSelectedIndex = 0;
		popular.setChecked(false);
		all.setChecked(false);
		starred.setChecked(false);
		if (isSpecialMod)
			popular.setTextColor(getResources().getColor(R.color.popular_button_background));
		if (isSpecialMod)
			all.setTextColor(getResources().getColor(R.color.popular_button_background));
		if (isSpecialMod)
			starred.setTextColor(getResources().getColor(R.color.popular_button_background));
	}

	/**
	 * The list view is looked up once and reused; false turns off fast scrolling and scroll
	 * containment while data loads.
	 */
	private void toggleListView(boolean flag) {
		listView = (listView != null) ? listView : (ListView) (findViewById(R.id.airlines_listView));
		listView.setFastScrollEnabled(flag);
		listView.setScrollContainer(flag);
	}

	private void toggleModePanel(boolean flag) {
		popular.setEnabled(flag);
		all.setEnabled(flag);
		starred.setEnabled(flag);
	}

	/**
	 * Scrolling is disabled before the controller filters by the typed text; exceptions are only
	 * printed.
	 */
	private void getMatchingAirlines(String sInitials) {
		try {
			toggleListView(false);
			AirlinesController.getController().getMatchingAirlines(sInitials);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Code 0 has no case of its own, so it only refreshes the adapter through notifyListAdapter.
	 */
	public void indicateSearchingMode(boolean flag) {
		isSearching = flag;
		sendMessage(0);
	}

	/**
	 * Each view is looked up once and reused; true detaches every listener instead of attaching
	 * new ones.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		popular = (popular != null) ? popular : ((ToggleButton) findViewById(R.id.btn_show_popular));
		setViewListener(popular, (isToNullify) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is set before the reset. Because the reset unchecks all three toggles,
				// the clicked button is checked again here and the mode switch runs.
				CURRENT_MODE = 1;
				resetPanelToggle();
				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;
					if (!bu.isChecked()) {
						bu.setChecked(true);
						if (isSpecialMod)
							bu.setTextColor(Color.WHITE);
						switchAirlineMode();
					}
				}
			}
		});
		all = (all != null) ? all : ((ToggleButton) findViewById(R.id.btn_show_all));
		setViewListener(all, (isToNullify) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CURRENT_MODE = 2;
				resetPanelToggle();
				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;
					if (!bu.isChecked()) {
						bu.setChecked(true);
						if (isSpecialMod)
							bu.setTextColor(Color.WHITE);
						switchAirlineMode();
					}
				}
			}
		});

		starred = (starred != null) ? starred : ((ToggleButton) findViewById(R.id.btn_show_starred));
		setViewListener(starred, (isToNullify) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CURRENT_MODE = 3;
				resetPanelToggle();
				if (v instanceof ToggleButton) {
					ToggleButton bu = (ToggleButton) v;
					if (!bu.isChecked()) {
						bu.setChecked(true);
						if (isSpecialMod)
							bu.setTextColor(Color.WHITE);
						switchAirlineMode();
					}
				}
			}
		});
		togglePanel = (togglePanel != null) ? togglePanel : (LinearLayout) findViewById(R.id.airLinesPanel2);
		searchField = (searchField != null) ? searchField : ((EditText) findViewById(R.id.edittext_airline_name_filter));
		searchField.setOnFocusChangeListener((isToNullify) ? (null) : (new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the field shows the keyboard and hides the mode panel; losing focus
				// reverses both.
				if ((v instanceof EditText) && v.isFocused()) {
					((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v,
							0);
					togglePanel.setVisibility(View.GONE);
				} else {
					((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							searchField.getWindowToken(), 0);
					togglePanel.setVisibility(View.VISIBLE);
				}
			}
		}));
		if (isToNullify) {
			searchField.removeTextChangedListener(searchTextWatcher);
		} else {
			searchTextWatcher = new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int end, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int end, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Non-empty text filters by it; emptied text clears the controller filter and
					// reloads the current mode.
					if (s.toString().length() > 0) {
						searchString = s.toString();
						getMatchingAirlines(searchString);
					} else if (s.toString().length() == 0) {
						searchString = "";
						AirlinesController.getController().resetFilterText();
						switchAirlineMode();
					}
				}
			};
			searchField.addTextChangedListener(searchTextWatcher);
		}
		searchField.setOnClickListener(!isToNullify ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePanel.setVisibility(View.GONE);
			}
		} : null);

		cancelFilterButton = (cancelFilterButton != null) ? (cancelFilterButton)
				: ((Button) findViewById(R.id.clear_button));
		setViewListener(cancelFilterButton, (isToNullify) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				// Setting empty text also fires the watcher's empty-text branch.
				searchField.setText("");
				searchField.setHint("");
				searchField.clearFocus();
				hideSoftKeyBoard();
				searchString = "";
				AirlinesController.getController().resetFilterText();
				switchAirlineMode();
				togglePanel.setVisibility(View.VISIBLE);
			}
		});
	}

	// ###################################
	// Below are Handler Stuff Code Blocks
	// ###################################
	private Handler handler = new HandlerCustom() {

		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // sort result
				Utilities.print("In Sorting : " + Constants.RECENT_AIRLINE_LIST_FILTER);
				break;
			case 7: // progress bar on
				// The progress view is looked up again on each message rather than cached.
				progressdialog = (LinearLayout) findViewById(R.id.searching);
				progressdialog.setVisibility(View.VISIBLE);
				break;
			case 6: // progress bar off
				progressdialog = (LinearLayout) findViewById(R.id.searching);
				progressdialog.setVisibility(View.GONE);
				break;
			case 5: // switch airlines mode
				toggleModePanel(false);
				toggleListView(false);
				AirlinesController.getController().switchAirlineMode(CURRENT_MODE);
				break;
			case 4: // query in process
				new AlertDialog.Builder(getActivity())
						.setTitle(R.string.please_wait)
						.setMessage(getString(R.string.alert_operation_in_process))
						.show();
				break;
			case 3: // get airlines for mode
				// Shows the progress bar through code 7 before disabling the panel and list.
				sendEmptyMessage(7);
				toggleModePanel(false);
				toggleListView(false);
				listView = (ListView) findViewById(R.id.airlines_listView);
				btla = new AirlinesAdapter(getActivity());
				listView.setAdapter(btla);
				// The controller gets the static mode and current search text; the gate is cleared
				// right after the thread starts.
				if (isSearchEnabled) {
					Thread t = new Thread() {
						@Override
						public void run() {
							AirlinesController.getController().startSearch(true, CURRENT_MODE, searchString);
						}
					};
					t.start();
					isSearchEnabled = false;
				}

				btla.setOnAirlineRowClickListener(onAirlineRowClkListener);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						showDetail(position);
					}
				});
				// Returning skips notifyListAdapter, so the panel and list stay disabled after the
				// adapter is replaced.
				return;
			default:
				break;
			}
			notifyListAdapter(msg);
		}
	};

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		// Drops the handler and adapter; messages sent after this have no handler to reach.
		handler = null;
		btla = null;
		activity = null;
	}

	@Override
	public void run() {
		isSearching = false;
		isSearchEnabled = true;
		sendMessage(6);
	}
}
