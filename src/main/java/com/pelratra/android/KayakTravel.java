/*
 * Runs the home screen: a list of menu entries from the shared ListMenuAdapter, where a tap or
 * long press sends the entry's name string id through Navigation to an Intent, logs a tag from
 * LocalyticsTagRule and starts that Intent. onCreate first checks the EXIT extra. Only without it
 * does it build the list, load notifications and start background work. One thread either requests
 * the country prompt or starts the airline load, and another fetches currencies. Work that must
 * reach the dialogs or the list goes through showError, which posts a numeric code to handler. A
 * static field holds the last constructed instance so updateList can request a refresh from
 * outside. A persistent run count decides when the rating screen opens.
 */
package com.pelratra.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.airlines.controller.AirlinesController;
import com.pelratra.android.appwidget.alert.TerminateAllActivitiesBroadcastReciever;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.currency.CurrencyConverterController;
import com.pelratra.android.flight.FlightActivity;
import com.pelratra.android.newnotifications.NotificationService;
import com.pelratra.android.newnotifications.NotificationViewFactory;
import com.pelratra.android.newnotifications.NotificationsManager;
import com.pelratra.android.setting.SettingActivity;

import java.util.Date;

public class KayakTravel extends BaseActivity implements Runnable {

	private ListView list;

	private AlertDialog alertDialog = null;

	private boolean alertsLoaded = false;

	/**
	 * Set in the constructor and cleared when that instance is destroyed.
	 */
	private static KayakTravel activity = null;

	/**
	 * Each construction overwrites the static reference, so getCurrentInstance returns the newest
	 * instance, not necessarily the one on screen.
	 */
	public KayakTravel() {
		activity = this;
	}

	public static KayakTravel getCurrentInstance() {
		return activity;
	}

	/**
	 * True while the last constructed instance has not yet been destroyed.
	 */
	public static boolean isKayakTranvelRunning() {
		return (activity != null) ? true : false;
	}

	/**
	 * Sends code 4 so the handler rebuilds and redraws the menu list; does nothing when no
	 * instance is registered, and any error is swallowed.
	 */
	public static void updateList() {
		try {
			if (getCurrentInstance() != null)
				getCurrentInstance().showError(4);
		} catch (Throwable e) {}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE);
		ab.setDisplayShowCustomEnabled(false);

		// With the EXIT extra set the activity finishes at once and releases locks; goApp is
		// skipped, so no layout is set and alertDialog stays null.
		if (this.getIntent().getBooleanExtra("EXIT", false)) {
			Utilities.print("exiting app");
			super.finish();
			KAYAK.getApp().releaseLocks();

		} else {

			goApp();
			try {
				goRate();
			} catch (Throwable e) {}

		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(KayakTravel.this, "/home");
	

			// The airplane-mode dialog is built once here and reused; checkAirplaneMode only
			// replaces its positive button before each show.
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage(getString(R.string.notification_need_airplane_mode_off));
		}
	}

	/**
	 * Counts launches in persistent storage. A stored 4 is raised to 5, and on the next launch 5
	 * passes the > 4 test, so the rater opens instead of the count rising further. A stored -2
	 * matches neither branch and so never changes.
	 */
	private void goRate() {
		int runCount = Utilities.getPersistentInt(this, "kayakAppRunCount");
		if (!Constants.BLACKBERRY_PLAYBOOK && runCount > 4)
			showAppRater();
		else if (runCount > -2)
			Utilities.setPersistentInt(this, "kayakAppRunCount", ++runCount);
	}

	private void showAppRater() {
		// A stored run count of -2 suppresses the rating prompt. doShow stays set until the rater
		// exits, so onCreate and onResume do not open it twice.
		if (!Constants.BLACKBERRY_PLAYBOOK && !ApplicationRatingActivity.doShow
				&& Utilities.getPersistentInt(this, "kayakAppRunCount") != -2) {
			ApplicationRatingActivity.doShow = true;
			startActivity(new Intent(this, ApplicationRatingActivity.class));
		}
	}

	/**
	 * Unlike goRate this only reads the count and never increments it, so resuming the screen does
	 * not count as a launch.
	 */
	private void showAppRaterIfCount() {
		if (!Constants.BLACKBERRY_PLAYBOOK && Utilities.getPersistentInt(this, "kayakAppRunCount") > 4)
			showAppRater();
	}

	/**
	 * Loads the airline list from the database, downloading it when nothing was stored. Other
	 * requests are not cancelled, so the currency fetch started beside it goes on.
	 */
	private void getAirlineListfromSystem() {
		AirlinesController.getController().startSearch(false, 2, "");
	}

	/**
	 * Runs on its own thread; failures are printed and dropped, so the home screen opens whether
	 * or not currencies arrive.
	 */
	private void getCurrencyListfromSystem() {
		new Thread() {
			public void run() {
				try {
					CurrencyConverterController.getCurrencies(null);
				} catch (Throwable e) {
					Utilities.print(e);
				}
			}
		}.start();
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Only the registered instance clears the static, so destroying an older instance after a
		// newer one was constructed leaves the newer reference in place.
		if (activity == this)
			activity = null;
		super.onDestroy();
	}

	/**
	 * The background thread requests the country prompt (code 3) while a detected country server
	 * is pending, and otherwise starts the airline load. The currency fetch runs on a separate
	 * thread at the same time.
	 */
	private void goApp() {

		setContentView(R.layout.homemenu);

		list = (ListView) findViewById(R.id.list);
		list.setSaveEnabled(true);
		list.setClickable(true);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);

		list.setAdapter(ListMenuAdapter.getInstance(this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				Utilities.print("POSITION: " + position);
				applyAction(position);
			}
		});

		// Long press does the same as a tap, and returning true consumes the event so no click
		// follows it.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				Utilities.print("LONG POSITION: " + position);
				applyAction(position);
				return true;
			}
		});
		loadNotifications();
		new Thread() {
			@Override
			public void run() {
				if (Constants.USER_COUNTRY_SERVER != null) {
					showError(3);
				} else {
					getAirlineListfromSystem();
				}
			}
		}.start();
		getCurrencyListfromSystem();	
	}

	public void loadNotifications() {
		if (!Config.CHECKFELIX && !Config.SWOODOO) {
			NotificationsManager.getNotificationsManager()
					.loadNotificationsAsync(false);
		}
	}

	/**
	 * Receives the codes sent through showError. Code 3 shows the country prompt, except in
	 * CHECKFELIX or SWOODOO builds. Code 4 rebuilds the menu entries and tells the list to redraw.
	 * Code 5 schedules mShowNotification one second later. Other codes are ignored.
	 */
	private final Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				if (!Config.SWOODOO && !Config.CHECKFELIX) {
					showAlertForUserCountry();
				}
				break;
			case 4:
				ListMenuAdapter.getInstance(KayakTravel.this).fillAdapter();
				ListMenuAdapter.getInstance(KayakTravel.this)
						.notifyDataSetChanged();
				ListMenuAdapter.getInstance(KayakTravel.this)
						.notifyDataSetInvalidated();
				break;
			case 5:
				handler.postDelayed(mShowNotification, 1000);
				break;
			}
		}
	};
	/**
	 * Builds notification views from the manager's current list, then stores the present time as
	 * the date of new notifications.
	 */
	private Runnable mShowNotification = new Runnable() {
		public void run() {
			NotificationViewFactory.createNotifications(getApplicationContext(),NotificationsManager.getNotificationsManager().getNotifications());
			NotificationService.getInstance().saveNewNotificationsDate(new Date());
		}
	};
	/**
	 * Returns true when it has taken over the tap, which happens when airplane mode is on and the
	 * entry is one of the five listed. The positive button calls applyAction again with checking
	 * off, so confirming proceeds without asking twice. Any exception is swallowed and yields
	 * false, letting navigation go ahead.
	 */
	private boolean checkAirplaneMode(final int position, int posValue) {		
	try {
			if (KAYAK.getApp() != null && KAYAK.getApp().isAirplaneMode()) {
				if (posValue == R.string.flight_search_button
						|| posValue == R.string.hotel_search_button
						|| posValue == R.string.cars_search
						|| posValue == R.string.buzz_home
						|| posValue == R.string.label_justlanded) {
					alertDialog
							.setButton(
									AlertDialog.BUTTON_POSITIVE,
									getString(R.string.notification_airplane_mode),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											applyAction(position, false);
										}
									});
					alertDialog.show();
					return true;
				}
			}
		} catch (Throwable exc) {
		}
		return false;
	}

	private void applyAction(int position) {
		applyAction(position, true);
	}

	/**
	 * posValue stays 100 when no item can be read (negative position or empty list) and is passed
	 * on as is; otherwise the entry's name string id drives both the airplane check and
	 * Navigation.getIntent.
	 */
	private void applyAction(int position, boolean checkAirplaneMode) {
		int posValue = 100;

		if (position >= 0 && list != null && list.getCount() > 0)
			posValue = ListMenuAdapter.getInstance(this)
					.getItem(position).getNameId();

		if (checkAirplaneMode) {
			if (checkAirplaneMode(position, posValue))
				return;
		}

		Intent toFire = Navigation.getIntent(posValue, this);

		// A null intent means no rule matched, and the tap does nothing. For my_location the
		// intent only confirms a match, and the tracker opens through Utilities.goTracker instead.
		// Other entries log the tag found for the entry's text before starting.
		if (toFire != null) {
			if (posValue == R.string.my_location) {
				Utilities.goTracker(this);
			} else {
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(KayakTravel.this,
						LocalyticsTagRule.match(getString(posValue),KayakTravel.this));
				startActivity(toFire);
			}
		}
	}

	/**
	 * Wraps the code in a Message for handler; the thread in goApp and updateList use this to
	 * reach the dialog and list code.
	 */
	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showAppRaterIfCount();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean case_main = true;
		// A first back press (repeat count 0) broadcasts to the terminate receiver with EXTRA set,
		// releases locks and closes the event log. It then returns true, so the base class's back
		// handling does not run. Held-key repeats and other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			Intent unregisterReceiver = new Intent(KayakTravel.this, TerminateAllActivitiesBroadcastReciever.class);
			unregisterReceiver.putExtra("EXTRA", true);
			sendBroadcast(unregisterReceiver);
			
			KAYAK.getApp().releaseLocks();
			EventsTracker.getInstance(getApplication());
			EventsTracker.closeNetLog();	
			Log.i("Activity","Screen Closed");
		} else {
			case_main = super.onKeyDown(keyCode, event);
		}

		return case_main;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The search key opens flight search, and the event still goes to super afterwards.
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			Intent i1 = new Intent(this, FlightActivity.class);
			startActivity(i1);
			break;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		// Group ids 1 and 2 here are the ones onOptionsItemSelected tests; the settings entry is
		// left out when that vertical is disabled.
		if (!VerticalVerifier.isdisabled(getApplicationContext(), Verticals.PREFERENCES)) {
			menu.addSubMenu(1, 1, 1, getString(R.string.menu_settings))
					.setIcon(R.drawable.menuicon_preference);
		}
		
		menu.addSubMenu(2, 1, 2, getString(R.string.menu_about)).setIcon(
					R.drawable.menuicon_k);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		// Dispatch is by group id, except for the action bar home item, which is matched by item
		// id and also opens About; anything unmatched goes to super.
		if (item.getGroupId() == 1) {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "setting.home");
			Intent settings = new Intent(this, SettingActivity.class);
			settings.putExtra("TYPE", "Settings");
			startActivity(settings);
		} else if (item.getGroupId() == 2) {
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
		} else if (item.getGroupId() == 3) {
			ExitFromMenu();
		} else if (item.getItemId() == android.R.id.home) {
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

	public void run() {
	}

	/**
	 * Shown only while a detected country server is pending. Both buttons clear
	 * Constants.USER_COUNTRY_SERVER, so goApp's thread will not request the prompt again, and both
	 * force a fresh airline fetch.
	 */
	public void showAlertForUserCountry() {

		if (Constants.USER_COUNTRY_SERVER != null) {

			AlertDialog.Builder alert = new AlertDialog.Builder(this)
					.setTitle(com.pelratra.kayakcalendarwidget.R.string.APPLICATION_NAME)
					.setIcon(R.drawable.a_kayak_logo)
					.setCancelable(false)
					.setMessage(
							getString(R.string.based_on_location)
									+ Constants.USER_COUNTRY_SERVER
											.getCountryNameLocalized(this))
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// Yes stores that server's index and reloads preferences. It
									// then looks up the currency for Constants.SERVER_SELECTED and
									// persists both. Code 4 then rebuilds the menu for the new
									// settings.
									int indexServer = Constants
											.getServerIndex(Constants.USER_COUNTRY_SERVER);
									UserPreferences.getInstance()
											.setSelectedServerIndex(indexServer);
									UserPreferences.getInstance().reload();
									int selectedCurrency = Constants
											.getCurrencyIndex(
													Constants.SERVER_SELECTED,
													Constants.getCurrencies());
									UserPreferences.getInstance()
											.setSelectedCurrencyIndex(
													selectedCurrency);
									UserPreferences.getInstance()
											.persist(getApplicationContext())
											.reload();
									Constants.USER_COUNTRY_SERVER = null;
									showError(4);
									AirlinesController.getController().forceFetchFromServer();
								}
							})
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// No keeps the current settings and opens the settings screen
									// so a server can be chosen by hand.
									Constants.USER_COUNTRY_SERVER = null;
									AirlinesController.getController().forceFetchFromServer();
									Intent settings = new Intent(
											KayakTravel.this,
											SettingActivity.class);
									settings.putExtra("TYPE", "Settings");
									startActivity(settings);
								}
							});
			alert.show();
		}
	}
}
