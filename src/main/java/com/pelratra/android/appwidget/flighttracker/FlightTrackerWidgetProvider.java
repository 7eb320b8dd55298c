/*
 * Drives the flight tracker home-screen widget from a static list of alerts loaded through
 * WidgetUtilities.loadObject. onUpdate and updateAppWidget load or time-stamp the alerts and
 * render them, and a shared Timer re-renders every few seconds so the two visible rows rotate
 * through the list. Rendering picks a layout by count: two rows for more than one alert, a
 * single-row layout for one, a no-alerts layout for none. enablecount, onDeleted and onDisabled
 * decide when the list is dropped and the timer stopped; the static synchronized methods and
 * doClean share the class lock.
 */
package com.pelratra.android.appwidget.flighttracker;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.appwidget.flighttracker.model.Widget_FlightTrackerData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivityTab;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.TempWidgetActivity;
import com.pelratra.android.flightstatus.model.TrackFlight;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class FlightTrackerWidgetProvider extends AppWidgetProvider {

	/**
	 * Shared by the timer thread and the widget callbacks; loadData refills it in place while
	 * doClean replaces it with a new list.
	 */
	public static List<Widget_FlightTrackerData> alerts = new ArrayList<Widget_FlightTrackerData>();
	private static SharedPreferences _store = null;
	/**
	 * Incremented on every construction, decremented in onDeleted and reset in onDisabled. doClean stops the timer only
	 * while this is below 1.
	 */
	private static int enablecount = 0;
	private Context activity = null;

	/**
	 * Indexes of the alerts shown in the first and second rows; setSelectedIndex advances them
	 * before each render.
	 */
	private static int flightTrackerOneIndex = 0;
	private static int flightTrackerTwoIndex = 1;

	/**
	 * onUpdate creates it only when null, and doClean cancels it and sets it back to null.
	 */
	private static Timer timer = null;

	public FlightTrackerWidgetProvider() {
		super();
		enablecount++;
	}

	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		setStore(context);
		activity = context;

		if (timer != null) {

		}

		// Stamps the current time on the loaded alerts, then renders; if nothing has been loaded
		// yet this gives the no-alerts layout.
		performBuzzUpdate();
		performUpdate(context);

		if (timer == null) {
			// First run after 10 seconds, then every 3 seconds.
			final int delay = 10000;
			final int period = 3000;
			timer = new Timer();

			Utilities.print("TIMER Created");
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					Utilities.print("TIMER UPDATING");
					// An empty list is reloaded every 3 seconds until alerts appear; with more
					// than two alerts each tick re-renders to rotate the rows; with one or two
					// alerts a tick does nothing.
					if (alerts.size() == 0) {
						loadData();
						performUpdate(context);
					} else if (alerts.size() > 2) {
						performUpdate(context);
						// Stops the timer only if enablecount has dropped below 1.
						doClean();
					}

				}
			}, delay, period);

		}
	}

	/**
	 * This methos sets the store preferences for the context
	 * to store the data to
	 */
	public static void setStore(final Context context) {
		_store = context
				.getSharedPreferences(Constants.STORENAME, Context.MODE_PRIVATE);
	}

	@Override
	public void onEnabled(final Context context) {
		setStore(context);
		// Fills alerts when the widget is enabled, so the following update renders loaded data.
		loadData();
		super.onEnabled(context);

	}

	/**
	 * This method loads all the data associated with the flight tracker alerts
	 */
	private static synchronized void loadData() {
		// Cleared in place, so code holding this list sees the reloaded entries.
		alerts.clear();
		Vector alertsStored = new Vector();
		Vector alertsName = WidgetUtilities.loadObject();
		Vector<TrackFlight> alertsObj = alertsName;
		if (alertsObj != null && alertsObj.size() > 0) {
			int limit = alertsObj.size();
			for (int count = 0; count < limit; count++) {
				TrackFlight track = alertsObj.elementAt(count);
				Widget_FlightTrackerData data = new Widget_FlightTrackerData();
				// If setting the flight fails the entry is still added, and the row fillers render
				// nothing for an entry whose flight is null.
				try {
					data.setTrackFlightAlert(track);
				} catch (Exception e) {
					e.printStackTrace();
				}
				alerts.add(data);
			}
		}
		alertsStored = null;
	}

	@Override
	/**
	 * This method is invoked when the widget is deleted
	 * 
	 */
	public void onDeleted(Context context, int[] appWidgetIds) {
		clean();
	}

	@Override
	public void onDisabled(final Context context) {
		// Zeroing the count lets doClean stop the timer however many constructions were counted.
		enablecount = 0;
		doClean();
		super.onDisabled(context);
	}

	private void clean() {
		enablecount--;
		doClean();
	}

	/**
	 * This does the actual mass cleaning of the widget
	 */
	private void doClean() {
		// Uses the class lock that the static synchronized methods hold, so the list cannot be
		// swapped in the middle of loadData or a render.
		synchronized (FlightTrackerWidgetProvider.class) {
			if (enablecount < 1) {
				// A new list rather than clear(), so code still holding the old list keeps its
				// items.
				alerts = new ArrayList<Widget_FlightTrackerData>();
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				timer = null;
			}
		}
	}

	public static void updateAppWidget(final Context context) {

		// Reloads alerts and stamps them with the current time before rendering, so the update
		// time shown is this refresh.
		FlightTrackerWidgetProvider.setStore(context);
		FlightTrackerWidgetProvider.loadData();
		performBuzzUpdate();
		performUpdate(context);
	}

	/**
	 * Updates the widget views with the current flight tracker alerts
	 */

	private static synchronized void performUpdate(final Context context) {
		RemoteViews view = null;

		// Layout used when more than one alert is shown, given by a numeric resource id; the zero
		// and one alert branches below replace it.
		view = new RemoteViews(context.getPackageName(), 2130903104);

		// Advanced before the size check, so the rows rotate on every render.
		setSelectedIndex();

		if (alerts.size() > 1) {
			fillOneRow(view, context);
			filSecondRow(view, context);
		} else if (alerts.size() == 0) {
			view = new RemoteViews(context.getPackageName(), R.layout.no_alerts);
		} else if (alerts.size() == 1) {
			view = new RemoteViews(context.getPackageName(),
					R.layout.oneflightalert);
			fillOneRow(view, context);

		}

		Intent customIntent = new Intent();
		customIntent.setClass(context, TempWidgetActivity.class);
		PendingIntent pi = PendingIntent.getActivity(context, 200,
				customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Clicks on the outest view open TempWidgetActivity; the row containers set their own
		// targets in the row fillers.
		view.setOnClickPendingIntent(R.id.outest, pi);

		ComponentName thisWidget = new ComponentName(context,
				FlightTrackerWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		// Pushes the same views to every instance of this widget provider.
		appWidgetManager.updateAppWidget(thisWidget, view);

	}

	/**
	 * Method updates each iteration with new processing time
	 */
	private static synchronized void performBuzzUpdate() {
		int loopIndex = 0;
		while (loopIndex < alerts.size()) {
			try {
				Utilities.print("Processing the widget on " + loopIndex);
				Widget_FlightTrackerData wid = alerts.get(loopIndex);

				// A null entry is logged and skipped; the loop goes on with the next index.
				if (wid == null) {
					throw (new Exception("OBJECT NULL"));
				} else {
					// This is the time the rows show after the update-at label.
					wid.setProcessingTime(new Date().getTime());

				}

			} catch (Exception e) {
				Utilities.print("Error Processing the widget on " + loopIndex);
			}

			loopIndex++;
		}

	}

	/**
	 * This method sets the value of the selected index which is further used by
	 * the code to fill in their own set of content
	 */
	private static void setSelectedIndex() {
		Utilities.print("TOTAL SIZE PRESENT : " + alerts.size());

		// Example with 3 alerts starting at 0 and 1: the first call gives rows 1 and 2, the next 2
		// and 0 (3 wraps to 0), the next wraps the first row to 0 giving 0 and 1. With 2 alerts
		// the rows alternate between 1,0 and 0,1; with 1 or 0 alerts both indexes end at 0.
		flightTrackerOneIndex++;
		flightTrackerTwoIndex = flightTrackerOneIndex + 1;

		if (flightTrackerOneIndex >= alerts.size()) {
			flightTrackerOneIndex = 0;
			flightTrackerTwoIndex = 1;
		}

		if (flightTrackerTwoIndex >= alerts.size()) {
			flightTrackerTwoIndex = 0;
		}
		Utilities.print("FIRST ROW marked at: " + flightTrackerOneIndex);
		Utilities.print("SECOND ROW marked at: " + flightTrackerTwoIndex);
	}

	/**
	 * This method fills the second row of the flight data onto the screen
	 * 
	 * @param view
	 * @param c
	 */
	private static synchronized void filSecondRow(RemoteViews view, Context c) {
		// performUpdate calls this only with more than one alert, and setSelectedIndex then keeps
		// both indexes below the list size.
		Widget_FlightTrackerData wid = alerts.get(flightTrackerTwoIndex);

		TrackFlight tf = wid.getTrackFlightAlert();
		if (wid != null && tf != null) {
			Bitmap bmp = null;
			// When no bitmap is found for the airline code, the layout's existing image stays.
			bmp = Utilities.getBitMap(c.getAssets(),
					tf.getAirlineCode(), bmp);
			if (bmp != null) {
				view.setImageViewBitmap(R.id.imagetwo, bmp);
			}

			// The status line is chosen by FlightTrackerStatusMessage from the tracked flight.
			FlightTrackerStatusMessage mes = new FlightTrackerStatusMessage(tf,
					c);
			String message = mes.getPertinentMessage();
			view.setTextViewText(R.id.flightdetailtwo, message);

			view.setTextViewText(R.id.agencytwo, tf.getAirlineCode());
			view.setTextViewText(R.id.pricetwo, tf.getFlightNumber() + "");

			view.setTextViewText(R.id.boardingtwo, Utilities.dateFormat(tf
					.getDepartInfo().getGateDate().getDateA(), c
					.getString(2131428448)));

			view.setTextViewText(R.id.update_textviewtwo, c
					.getString(R.string.updateat)
					+ " "
					+ Utilities.dateFormat(wid.getProcessingTime(), c
							.getString(R.string.timetemplate)));

			// set the onClick achievement
			Intent customIntent1 = new Intent();
			// Tablets and special devices open the tab version of the flight status screen.
			customIntent1
					.setClass(
							c,
							(Utilities.amISpecialOrTablet(c)) ? FlightStatusHomeActivityTab.class
									: FlightStatusHomeActivity.class);

			// Both rows build an equal intent with request code 200, so they resolve to one
			// PendingIntent and open the same screen.
			PendingIntent p = PendingIntent.getActivity(c, 200, customIntent1,
					PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.containertwo, p);
		}
	}

	/**
	 * This method fills out the data for the first row in the list
	 * 
	 * @param view
	 * @param c
	 */
	private static synchronized void fillOneRow(RemoteViews view, Context c) {
		// Same steps as filSecondRow, writing to the first-row view ids; it is also the only row
		// filled in the single-alert layout.
		Widget_FlightTrackerData wid = alerts.get(flightTrackerOneIndex);

		TrackFlight tf = wid.getTrackFlightAlert();
		if (wid != null && tf != null) {
			Bitmap bmp = null;
			bmp = Utilities.getBitMap(c.getAssets(),
					tf.getAirlineCode(), bmp);
			if (bmp != null) {
				view.setImageViewBitmap(R.id.imageone, bmp);
			}

			FlightTrackerStatusMessage mes = new FlightTrackerStatusMessage(tf,
					c);
			String message = mes.getPertinentMessage();
			view.setTextViewText(R.id.flightdetail, message);

			view.setTextViewText(R.id.agency, tf.getAirlineCode());
			view.setTextViewText(2131558711, tf.getFlightNumber() + "");

			view.setTextViewText(R.id.boarding, Utilities.dateFormat(tf
					.getDepartInfo().getGateDate().getDateA(), c
					.getString(2131428448)));

			view.setTextViewText(R.id.update_textview, c
					.getString(R.string.updateat)
					+ " "
					+ Utilities.dateFormat(wid.getProcessingTime(), c
							.getString(R.string.timetemplate)));

			// set the onClick achievement
			Intent customIntent = new Intent();
			customIntent
					.setClass(
							c,
							(Utilities.amISpecialOrTablet(c)) ? FlightStatusHomeActivityTab.class
									: FlightStatusHomeActivity.class);

			PendingIntent p = PendingIntent.getActivity(c, 200, customIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			view.setOnClickPendingIntent(R.id.container, p);
		}
	}
}
