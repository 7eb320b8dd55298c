package com.pelratra.android.appwidget.alert;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.appwidget.alert.checkfelix.IAlertSevice;
import com.pelratra.android.appwidget.flighttracker.model.Widget_FlightTrackerData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.TempWidgetActivity;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

/**
 * Service that cycles through the tracked flights and fare alerts and shows
 * them on the home screen widget, refreshing them periodically.
 */
public class AlertService extends Service {

	// instance of Service for later use when the real
	// instance of the service is hidden like static methods
	private static AlertService context = null;

	// A simple array list
	public static List alerts = new ArrayList();
	// index of items to widget
	private static int showIndex = 0;
	// Timer to handle items
	private static Timer timer = null;
	// Delay before starting Timer
	private static int delay = 10000;
	// period between widget updates
	private static int period = 3000;

	public static String rising = "price is rising"; // Prices are rising

	public static String same = " "; // Prices didn't change

	public static String falling = "price is falling"; // Prices are falling

	// time after we start update alert (24 hours)
	public static long TIME_DELAY_24HOURS = 86400000;
	// time after we start update flight tracker and flight fare alert 15 minutes
	public static long TIME_DELAY_15MIN = 900000;

	// Switch to prevent more alert instances
	static int enablecount = 0;

	// Grow every cycle
	private int counter;

	// Handler to call threads
	private Handler serviceHandler;

	// Main task of the service work
	private Task tickerTask = new Task();

	// is true when widget need to process update
	private static boolean isChangeUpdateTime = false;

	// init update time when activity init and do update at now
	private static long trackerAlertUpdateTime = 0;

	private Timer dataTimer = new Timer();

	private Handler handler = new Handler() {
		private boolean flag = true;

		public void handleMessage(android.os.Message msg) {

		};
	};

	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	public static AlertService getRunningInstance() {
		return context;
	}

	private IAlertSevice.Stub myIAlertSevice = new IAlertSevice.Stub() {

		@Override
		public int getCounter() throws RemoteException {
			return counter;
		}

		@Override
		public void probeCountAlerts() {
			setChangeUpdateTime(true);
			processDump();

		}

		@Override
		public boolean isChangeUpdateTime() {
			return isChangeUpdateTime;
		}

		@Override
		public void setChangeUpdateTime(boolean change) {
			isChangeUpdateTime = change;
		}

		@Override
		public int getEnableCount() throws RemoteException {
			return enablecount;
		}

		@Override
		public void performUpdate(int from, String message) throws RemoteException {
			try {
				probeCountAlerts();

				AlertService.performUpdate(AlertService.this, from, null);

			} catch (Throwable t) {
				Utilities.print(t);
			}

		}
	};

	/** Interface for clients that bind */
	@Override
	public IBinder onBind(Intent intent) {

		Log.d(getClass().getSimpleName(), "onBind()");

		return myIAlertSevice;

	}

	/**
	 * Empties the list and refills it only when exactly one service
	 * instance is counted, or when Constants.FORCEWIDGET is set. onCreate calls this before
	 * incrementing enablecount, so on a first start the list is refilled only when FORCEWIDGET is
	 * set.
	 */
	private void processDump() {
		synchronized (alerts) {
			// Resets the array list
			alerts.clear();
			if (enablecount == 1 || Constants.FORCEWIDGET) {
				// Re-fill the array List
				loadData();
				// Reload the price alerts
				reloadPriceAlerts();
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Utilities.setContext(getApplicationContext());

		context = this;
		// set init update time
		trackerAlertUpdateTime = new Date().getTime();
		processDump();
		// Start handling the service work
		serviceHandler = new Handler();
		// The first tick comes after one second. Each tick then reschedules itself every period
		// (3000 ms).
		serviceHandler.postDelayed(tickerTask, 1000);
		// We count the enablecount to prevent more instances of the service running
		enablecount++;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending ticks must be removed before the handler is nulled, because Task.run calls
		// serviceHandler.postDelayed and would throw on null.
		serviceHandler.removeCallbacks(tickerTask);
		serviceHandler = null;
		dataTimer.cancel();
		context = null;

		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;

		}

		// Decrements enablecount. The list and timer are cleared only when no instance remains
		// counted.
		clean();

	}

	/**
	 * Fare alert ages are checked against the current list before flights are reloaded. Any
	 * exception is logged and the widget update is skipped.
	 */
	public static void doServiceWidgetUpdate(Context context) {
		try {
			doUpdateFlightAlerts();
			doUpdateFlightTracks(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clean() {
		enablecount--;
		doClean();
	}

	private void doClean() {
		if (enablecount < 1) {
			synchronized (alerts) {
				alerts.clear();
			}

			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		}
	}

	/**
	 * Calls refreshFareAlerts at most once per call: as soon as any FareAlert in the list was
	 * updated 24 hours (86,400,000 ms) or more ago. For example, an alert updated 25 hours ago
	 * triggers the refresh and the rest are not checked.
	 */
	public static void doUpdateFlightAlerts() {

		Date d = new Date();
		boolean flagUpdate = false;

		for (Object alert : alerts) {
			if (!flagUpdate) {

				if (alert instanceof FareAlert) {
					FareAlert wid = (FareAlert) alert;
					if (!flagUpdate) {
						long timeFromLastUpdate = d.getTime() - wid.getUpdateTime();
						if (timeFromLastUpdate >= TIME_DELAY_24HOURS) {
							flagUpdate = true;
							FareAlertController.getInstance().refreshFareAlerts();

						}
					}
				}
			}

		}

	}

	/*
	 * reload the tracked flights
	 */
	public static void doUpdateFlightTracks(Context context) {
		loadData();
		FlightStatusController controller = FlightStatusController.getInstance();
		if (controller != null) {
		}
	}

	/**
	 * Advances the shown item and wraps to 0. With size 3, index 2 becomes 3 and then 0; with an
	 * empty list it stays 0.
	 */
	private void setIndex() {
		synchronized (alerts) {
			showIndex++;
			if (showIndex >= (alerts.size()))
				showIndex = 0;
		}
	}

	/**
	 * Hook the view and the pending intent to update the widget
	 */
	public static synchronized void performUpdate(Context context) {
		RemoteViews view = getFilledView(context);
		ComponentName thisWidget = new ComponentName(context, AlertProvider.class);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		Intent customIntent = new Intent();
		customIntent.setClass(context, AppwidgetAlertListActivity.class);
		customIntent.setAction("android.appwidget.action.APPWIDGET_CONFIGURE");
		// Request code 200 is shared by every PendingIntent in this class. They stay distinct only
		// because their intents differ in component or action.
		PendingIntent pi = PendingIntent.getActivity(context, 200, customIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// set widget settings intent
		view.setOnClickPendingIntent(R.id.to_widget_settings_btn, pi);
		// The next button opens the same configuration list as the settings button.
		view.setOnClickPendingIntent(R.id.next, pi);

		// Launch the app from the logo
		Intent customIntentIcon = new Intent("com.pelratra.android.checkfelix.launch");

		customIntentIcon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pii = PendingIntent.getActivity(context, 200, customIntentIcon, PendingIntent.FLAG_UPDATE_CURRENT);
		view.setOnClickPendingIntent(R.id.logo_image, pii);

		// Updating by ComponentName refreshes every placed instance of the AlertProvider widget
		// with the same view.
		appWidgetManager.updateAppWidget(thisWidget, view);

	}

	/**
	 * Get the next item from the list for widget visualization
	 */
	public static RemoteViews getFilledView(Context context) {
		// The default layout is returned as is when the list is empty, or when the current item is
		// neither a flight nor a fare alert.
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_flight_alerts_widget_main);

		if (alerts.size() == 0) {
			view.setTextViewText(R.id.noalertstexttextview, context.getString(R.string.WIDGET_NO_ALERT_TEXR));

		}
		if (alerts.size() > 0) {
			Object node = null;
			synchronized (alerts) {
				if (showIndex < alerts.size())
					node = alerts.get(showIndex);
			}

			if (node != null) {

				if (node instanceof Widget_FlightTrackerData) {

					view = new RemoteViews(context.getPackageName(), R.layout.widget_flight_tracker_widget_main);
					fillFlightStatusDataOnWidgetView(view, (Widget_FlightTrackerData) node, context);
				} else if (node instanceof FareAlert) {

					view = new RemoteViews(context.getPackageName(), R.layout.widget_flight_fare_alert_widget_main);
					fillFlightAlertDataOnWidgetView(view, (FareAlert) node, context);

				}
			}
		}
		return view;
	}

	private static void fillFlightStatusDataOnWidgetView(RemoteViews view, Widget_FlightTrackerData node, Context context) {
		TrackFlight tf = node.getTrackFlightAlert();
		if (node != null && tf != null) {

			view.setTextViewText(R.id.alerttextview, new FlightTrackerStatusMessage(tf, context).getPertinentMessage());
			view.setTextViewText(R.id.fligttitletextview, tf.getAirlineCode());
			

			view.setTextViewText(R.id.flightnumbertextview, tf.getFlightNumber() + "");
			

			view.setTextViewText(R.id.flightdatetextview, Utilities.dateFormat(tf.getDepartInfo().getGateDate().getDateA(),
					context.getString(R.string.widget_flights_date_format)));

			view.setTextViewText(
					R.id.lastupdatedtextview,
					context.getString(R.string.WIDGET_LAST_UPDATED) + " "
							+ Utilities.dateFormat(node.getProcessingTime(), context.getString(R.string.WIDGET_TIME_FORMAT)));

			// set Flight Tracker intent
			Intent customIntent = new Intent();
			customIntent.setClass(context, TempWidgetActivity.class);
			PendingIntent pi = PendingIntent.getActivity(context, 200, customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.openwidgetbuttionhtextview, pi);
		}
	}

	private static void fillFlightAlertDataOnWidgetView(RemoteViews view, FareAlert node, Context context) {
		fillOneRow(view, context, node);
	}

	private static synchronized void fillOneRow(RemoteViews view, Context context, FareAlert fareAlert) {
		// Preferences are reloaded on every row fill so currency and format settings take effect
		// without restarting the service.
		UserPreferences.getInstance().load(context).reload();

		String alertText = same;
		String priceStatus = rising;

		int priceicon = R.drawable.up;
		if (fareAlert != null) {
			String routeText;
			// Type 2 targets a region, so the destination is a region name looked up from
			// getTopName rather than a city.
			if (fareAlert.getAlertType() == 2) {
				routeText = fareAlert.getOrigin().getCityNameMedium() + " > " + FareAlertUtil.regionNameFromCode(context, fareAlert.getTopName());
			} else {
				routeText = fareAlert.getOrigin().getCityNameMedium() + " > " + fareAlert.getDestination().getCityNameMedium();
			}
			view.setTextViewText(R.id.tripname_textview_id, routeText);

			String dateText;
			if (fareAlert.getAlertType() == 1 || fareAlert.getAlertType() == 2) { // it's a Months-Ahead alert
				dateText = context.getResources().getString(R.string.departin) + " - ";
				if (fareAlert.isAnytime()) {
					dateText += context.getResources().getString(R.string.anytime_txt);
				} else if (fareAlert.isUpcomingWeekends()) {
					dateText += context.getResources().getString(R.string.upcoming_weekends);
				} else {
					// Here startDate holds the month count n, e.g. 3 gives the plural "months"
					// text. For 1 or less, the whole text, including the "depart in" prefix, is
					// replaced by the month string.
					if (fareAlert.getStartDate() > 1L) {// it's a "Next n Months" alert and here is the "n" value
						dateText += FareAlertUtil.formatFareAlertDate(context, R.string.plural_months, fareAlert.getStartDate());
					} else {
						dateText = context.getResources().getString(R.string.month);
					}
				}
			} else {
				if (fareAlert.getTripType() == FareAlert.TRIPTYPE_ONEWAY) {
					dateText = FareAlertUtil.formatFareAlertDate(context, fareAlert.getStartDate());
				} else {
					dateText = FareAlertUtil.formatFareAlertDate(context, fareAlert.getStartDate()) + " - " + FareAlertUtil.formatFareAlertDate(context, fareAlert.getStopDate());
				}
			}

			view.setTextViewText(R.id.tripdates_textview_id, dateText);

			// diffPrice is start minus last in both branches, so a positive value means the price
			// dropped. Start 500 and last 420 give 80, shown green and "down by". Start 400 and
			// last 450 give -50, shown red and "up by" 50.
			int diffPrice = 0;

			if (fareAlert.getLastPrice() < fareAlert.getStartPrice()) {
				diffPrice = fareAlert.getStartPrice() - fareAlert.getLastPrice();

			} else if (fareAlert.getLastPrice() > fareAlert.getStartPrice()) {
				diffPrice = fareAlert.getStartPrice() - fareAlert.getLastPrice();
			}

			int priceColor = com.facebook.android.R.color.black;

			// Only type 0 alerts show a price; months-ahead alerts always hide the price
			// container.
			if (fareAlert.getAlertType() == 0) {

				String lpS = Utilities.priceString(context, fareAlert.getLastPrice(), fareAlert.getCurrencyCode(), true);

				if (diffPrice == 0) {

				} else if (diffPrice > 0) {
					priceColor = R.color.price_green;
					priceicon = R.drawable.down;
					lpS = Utilities.stringFormat(context, R.string.down_by, lpS, Utilities.priceString(context, diffPrice, fareAlert.getCurrencyCode()));
				} else {
					priceColor = R.color.price_red;
					priceicon = R.drawable.up;
					lpS = Utilities.stringFormat(context, R.string.up_by, lpS, Utilities.priceString(context, -diffPrice, fareAlert.getCurrencyCode()));
				}

				// The price is hidden when the text is empty or "Call", or when a renewal is
				// needed and a best-fare search ran and returned results.
				if (!lpS.equals("") && !lpS.equals("Call") && (!fareAlert.isNeedToRenew() || fareAlert.getBestFaresearchedOn() <= 0 || fareAlert.getTotalNumFareResults() == 0)) {
					// Turns the resource id into an actual color value, reusing the same variable.
					priceColor = context.getResources().getColor(priceColor);
					view.setTextColor(R.id.currentprice_textview_id, priceColor);
					view.setTextViewText(R.id.currentprice_textview_id, lpS);
					view.setImageViewResource(R.id.price_button, priceicon);
					view.setViewVisibility(R.id.price_container, View.VISIBLE);
				} else {
					view.setViewVisibility(R.id.price_container, View.GONE);
				}

			} else {
				view.setViewVisibility(R.id.price_container, View.GONE);
			}

			view.setTextViewText(R.id.alert_lastupdated_textview, context.getResources().getString(R.string.WIDGET_LAST_UPDATED) + " "
					+ Utilities.dateFormat(System.currentTimeMillis(), context.getString(R.string.WIDGET_DATE_FORMAT_WITHOUT_YEAR)));

			// set Trip Preview intent
			Intent customIntent = new Intent();
			customIntent.setClass(context, TempWidgetActivity.class);
			customIntent.putExtra("farealertdata", fareAlert.clone());

			// Extras are not part of PendingIntent identity. With the same component and request
			// code, FLAG_UPDATE_CURRENT replaces the farealertdata extra in any earlier
			// PendingIntent for TempWidgetActivity.
			PendingIntent pi = PendingIntent.getActivity(context, 200, customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.wh_flighrpreview_btn_id, pi);
		}

	}

	/**
	 * from 1 reloads tracked flights and, while an instance is counted, reports a changed count: 4
	 * before and 3 after shows the deleted-trip message. from 2 reloads fare alerts; other values
	 * do nothing.
	 */
	public static synchronized void performUpdate(Context context, int from, Object data) {
		synchronized (alerts) {
			int size;

			switch (from) {
			case 1:
				size = alerts.size();
				loadData();

				if (enablecount > 0) {
					if (size > alerts.size()) {
						Utilities.showAlert(context, context.getString(R.string.WIDGET_DELETED_TRIP));

					} else if (size < alerts.size()) {
						Utilities.showAlert(context, context.getString(R.string.WIDGET_NEW_TRACK_ADDED));
					}
				}

				break;

			case 2:
				reloadPriceAlerts();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Reload price Alarms
	 */
	public static void reloadPriceAlerts() {
		// Collected first and removed afterwards, because removing while iterating alerts would
		// throw ConcurrentModificationException.
		List<FareAlert> tmpRemoval = new ArrayList<FareAlert>();
		for (Object obj : alerts) {
			if (obj instanceof FareAlert)
				tmpRemoval.add((FareAlert) obj);
		}

		for (FareAlert tfa : tmpRemoval) {
			alerts.remove(tfa);
		}

		// A null or empty result leaves the list with no fare alerts at all.
		Vector pas = DBCodes.loadPriceAlerts();
		if (pas != null && pas.size() > 0) {
			Iterator i = pas.iterator();
			while (i.hasNext()) {
				FareAlert fa = (FareAlert) i.next();
				alerts.add(fa);
			}
		}
	}

	/**
	 * Updates the matching Flight Alert in the Alert Service Array List
	 * 
	 * @param newObj
	 */
	private static void addFlightStatusObject(Widget_FlightTrackerData newObj) {
		// Updates an entry that indexOf finds; an object not found is added at the end. A matching
		// entry is refreshed only when its status changed or isChangeUpdateTime is set, and it
		// then moves to the end of the list.
		if (alerts == null)
			alerts = new ArrayList();
		Widget_FlightTrackerData obj = newObj;
		Widget_FlightTrackerData data = null;
		if (obj != null) {
			// Widget_FlightTrackerData has no equals, so the entry is found by its TrackFlight.
			int index = -1;
			for (int i = 0; i < alerts.size() && index < 0 && obj.getTrackFlightAlert() != null; i++)
				if (alerts.get(i) instanceof Widget_FlightTrackerData
						&& obj.getTrackFlightAlert().equals(((Widget_FlightTrackerData) alerts.get(i)).getTrackFlightAlert()))
					index = i;
			if (index > -1 && index < alerts.size()) {
				data = (Widget_FlightTrackerData) alerts.get(index);
				if (!data.getTrackFlightAlert().getFlightStatus().equals(newObj.getTrackFlightAlert().getFlightStatus()) || isChangeUpdateTime) {
					data.getTrackFlightAlert().setFlightStatus(newObj.getTrackFlightAlert().getFlightStatus());
					data.setProcessingTime(new Date().getTime());
					alerts.remove(index);
					alerts.add(data);
				}
			} else {
				alerts.add(obj);
			}
		}
	}

	/**
	 * Private method to load the tracked flights into the alert list.
	 */
	private static void loadData() {
		Vector ojectsPool = null;
		synchronized (alerts) {
			ojectsPool = new Vector();
			ojectsPool = null;

			ojectsPool = WidgetUtilities.loadObject();

			if (ojectsPool != null) {
				for (int count1 = 0, limit1 = ojectsPool.size(); count1 < limit1; count1++) {

					TrackFlight track = (TrackFlight) ojectsPool.elementAt(count1);
					Widget_FlightTrackerData data = new Widget_FlightTrackerData();

					// If setting the flight fails, the data object is still passed on without it.
					try {
						data.setTrackFlightAlert(track);
					} catch (Exception e) {
						e.printStackTrace();
					}

					addFlightStatusObject(data);

				}

				Widget_FlightTrackerData data;
				for (int l = 0, limit1 = alerts.size(); l < limit1; l++) {
					if (alerts.get(l) instanceof Widget_FlightTrackerData) {
						data = (Widget_FlightTrackerData) alerts.get(l);
					}
				}
			}
		}
	}

	// Task to run the service work. Well, for now runs forever.
	class Task implements Runnable {

		@Override
		public void run() {
			counter++;
			setIndex();
			performUpdate(AlertService.this);

			// Update Alerts
			long currentTime = new Date().getTime();
			long timeFromLastUpdate = currentTime - trackerAlertUpdateTime;
			// reset the flight status refresh settings after 30 minutes
			if (timeFromLastUpdate >= TIME_DELAY_15MIN * 2) {
				FlightStatusController.getInstance().resestRefreshWidgetSettings();
			}
			if (!FlightStatusController.getInstance().isRefreshIsInProcess()) {
				// if we not refresh widget that start update
				if (timeFromLastUpdate > TIME_DELAY_15MIN) {
					// update after 15 min delay
					doUpdateFlightTracks(AlertService.this);
					// Alerts
					doUpdateFlightAlerts();
					// set new update time
					trackerAlertUpdateTime = currentTime;
				}
			}
			// end update alerts
			serviceHandler.postDelayed(this, period);
		}
	}
}
