/*
 * Keeps a shared static list of flight-search alerts and draws up to two of them into the
 * home-screen widget, moving to the next alerts on each redraw. Alerts arrive from
 * KayakBroadcastReceiver, performBuzzUpdate fetches their min and max prices, and performUpdate
 * picks a layout by list size, fills the rows and pushes the views to every instance of this
 * provider. onUpdate posts a handler message that refetches all prices and redraws. It also starts
 * one shared timer that redraws every few seconds once more than two alerts exist. Each deletion
 * lowers an instance count, and when it drops below one the list is reset and the timer cancelled.
 */
package com.pelratra.android.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.pelratra.android.appwidget.flightList.AppwidgetFlightListActivity;
import com.pelratra.android.appwidget.model.WidgetInternalData;
import com.pelratra.android.buzz.model.BuzzResult;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.FlightActivity;
import com.pelratra.android.flight.model.FlightSearch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KayakAppWidgetProvider extends AppWidgetProvider {

	/**
	 * Shared by every provider object and by KayakBroadcastReceiver, which appends under the class
	 * lock; doClean replaces it with a new list rather than clearing it.
	 */
	public static List<WidgetInternalData> alerts = new ArrayList<WidgetInternalData>();
	/**
	 * Seeded from AppWidgetManager on an object's first onUpdate and decremented once per clean();
	 * doClean tears down shared state when it falls below one.
	 */
	private static int enablecount = 0;
	/**
	 * Indices of the alerts shown in the first and second rows; setSelectedIndex advances both
	 * before every render.
	 */
	private static int searchAlertsOneIndex = 0;
	private static int searchAlertsTwoIndex = 1;
	public static String rising = "price is rising";
	public static String same = " ";
	public static String falling = "price is falling";
	/**
	 * One timer for the whole process, created lazily in onUpdate; doClean cancels it and sets it
	 * to null so a later onUpdate can create a new one.
	 */
	private static Timer timer = null;
	/**
	 * Last context given to onUpdate; the handler skips redrawing while it is null.
	 */
	public Context context = null;
	private boolean myInit = false;

	/**
	 * Message 1 fetches prices for every alert and message 2 only for the last one; both then
	 * redraw, and other codes are ignored.
	 */
	private Handler handler = new Handler() {
		public synchronized void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				KayakAppWidgetProvider.performBuzzUpdate(true);
				if (KayakAppWidgetProvider.this.context != null) {
					KayakAppWidgetProvider.performUpdate(context);
				}
				break;
			case 2:
				KayakAppWidgetProvider.performBuzzUpdate(false);
				if (KayakAppWidgetProvider.this.context != null) {
					KayakAppWidgetProvider.performUpdate(context);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Update the appwidgets
	 */
	@Override
	public void onUpdate(final Context context,
			AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// myInit belongs to this object, so the count is read only on its first onUpdate and is
		// not re-read after later deletions.
		if (!this.myInit) {
			enablecount = appWidgetManager.getAppWidgetIds(new ComponentName(
					context, KayakAppWidgetProvider.class)).length;
			Utilities.print("INSTANCE COUNT instanciated : " + enablecount);
			this.myInit = true;
		}
		KayakAppWidgetProvider.this.context = context;
		// Posts message 1, so the price fetch for all alerts and the redraw run through the
		// handler rather than inside this call.
		showError(1);
		if (timer == null) {
			// The first run comes 10 s after creation, then one every 3 s at a fixed rate.
			int delay = 10000;
			int period = 3000;
			timer = new Timer();
			Utilities.print("TIMER Created");
			timer.scheduleAtFixedRate(new TimerTask() {
				public synchronized void run() {
					// Redraws only with more than two alerts, each tick moving to the next pair;
					// doClean also runs each tick, so the timer stops itself once the instance
					// count is below one.
					if (KayakAppWidgetProvider.alerts.size() > 2) {
						Utilities.print("TIMER UPDATING");
						KayakAppWidgetProvider.performUpdate(context);
						doClean();
					} else {
						Utilities.print("TIMER SKIPPED");
					}
				}
			}, delay, period);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		clean();
	}

	@Override
	public void onEnabled(Context context) {
	}

	@Override
	public void onDisabled(Context context) {
	}

	private void clean() {
		// Lowers the count by one per call, however many ids onDeleted received.
		enablecount--;
		KayakAppWidgetProvider.this.doClean();
	}

	private void doClean() {
		Utilities.print("INSTANCE COUNT : " + enablecount);
		if (enablecount < 1) {
			synchronized (KayakAppWidgetProvider.class) {
				// Swapped under the same class lock that KayakBroadcastReceiver holds while
				// adding.
				alerts = new ArrayList<WidgetInternalData>();
			}
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		}
	}

	public static void updateAppWidget(final Context context) {
		// Called after the receiver appends a new alert, so fetching only the last entry loads the
		// newcomer's prices without refetching the others.
		if (alerts.size() > 0) {
			performBuzzUpdate(false);
		}
		performUpdate(context);
	}

	/**
	 * Static synchronized methods lock the class object, the same lock used by the receiver's add
	 * and by doClean's swap.
	 */
	private synchronized static void performUpdate(Context context) {
		RemoteViews updateViews;
		// Construct the RemoteViews object
		updateViews = new RemoteViews(context.getPackageName(),
				R.layout.layout_widget);
		// Moves to the next pair before the size check. With three alerts the rows go (1,2),
		// (2,0), (0,1), then repeat. With two alerts they alternate (1,0) and (0,1). With one
		// alert both rows are 0.
		setSelectedIndex();
		// Two or more alerts use the two-row layout, exactly one uses the centred layout filled
		// only by fillOneRow, and none uses the blank layout.
		if (alerts.size() > 1) {
			fillOneRow(updateViews, context);
			filSecondRow(updateViews, context);
		} else if (alerts.size() == 0) {
			updateViews = new RemoteViews(context.getPackageName(),
					R.layout.layout_widget_blank);
		} else if (alerts.size() == 1) {
			updateViews = new RemoteViews(context.getPackageName(),
					R.layout.layout_widget_center_one);
			fillOneRow(updateViews, context);
		}
		ComponentName thisWidget = new ComponentName(context,
				KayakAppWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		Intent customIntent = new Intent();
		customIntent.setClass(context, AppwidgetFlightListActivity.class);
		customIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		// Every pending intent here uses request code 200. They stay distinct because their target
		// class or action differs, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
		PendingIntent pi = PendingIntent.getActivity(context, 200,
				customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		updateViews.setOnClickPendingIntent(R.id.alertslabel, pi);
		// Sends the same views to every instance of this provider.
		appWidgetManager.updateAppWidget(thisWidget, updateViews);
	}

	/**
	 * With all false only the final element is processed. A failure, including a null entry, is
	 * logged and leaves that alert's earlier prices and time in place.
	 */
	private synchronized static void performBuzzUpdate(boolean all) {
		for (int loopIndex = 0; loopIndex < alerts.size(); loopIndex++) {
			if (all || (loopIndex == (alerts.size() - 1))) {
				try {
					Utilities.print("Processing the widget on " + loopIndex);
					WidgetInternalData wid = alerts.get(loopIndex);
					if (wid == null) {
						throw new Exception("OBJECT NULL");
					}
					// The rows read index 0 of this array as the minimum result and index 1 as the
					// maximum.
					wid.setBuzzAlert(Utilities.getBuzzMinMaxPrices(wid
							.getSearchAlert()));

					// Stamped only after a successful fetch; the rows show it as the last update
					// time.
					wid.setProcessingTime((new Date()).getTime());
				} catch (Exception e) {
					Utilities.print("Error Processing the widget on "
							+ loopIndex);
				}
			}
		}
	}

	private synchronized static void setSelectedIndex() {
		Utilities.print("TOTAL SIZE PRESENT : " + alerts.size());
		searchAlertsOneIndex++;
		searchAlertsTwoIndex = searchAlertsOneIndex + 1;
		if (searchAlertsOneIndex >= alerts.size()) {
			searchAlertsOneIndex = 0;
			searchAlertsTwoIndex = 1;
		}
		if (searchAlertsTwoIndex >= alerts.size()) {
			searchAlertsTwoIndex = 0;
		}
		Utilities.print("FIRST ROW marked at: " + searchAlertsOneIndex);
		Utilities.print("SECOND ROW marked at: " + searchAlertsTwoIndex);
	}

	/**
	 * Does the same work as fillOneRow, but for searchAlertsTwoIndex and the second-row view IDs.
	 */
	private synchronized static void filSecondRow(RemoteViews updateViews,
			Context context) {
		WidgetInternalData wid = alerts.get(searchAlertsTwoIndex);
		String labelPrice = same;
		int priceicon = R.drawable.trans;
		if (wid != null) {
			FlightSearch f = wid.getSearchAlert();
			Object[] buzz = wid.getBuzzAlert();
			BuzzResult toshow = buzz == null ? null : (BuzzResult) buzz[0];
			BuzzResult toshowmax = buzz == null ? null : (BuzzResult) buzz[1];
			if (toshow != null) {
				String price = (Constants.CURRENCY_SELECTED == null ? ""
						: Constants.CURRENCY_SELECTED.getCurrencySymbol())
						+ toshow.getPrice();
				updateViews.setTextViewText(R.id.currentpricetwo, price);
				// A stored min of 0 means nothing was recorded yet, so the label stays blank. If
				// both stored values are at least the new ones and one is greater, the label reads
				// falling; if both are equal it stays blank; otherwise it reads rising. Example:
				// with stored 120/200, a new 110/200 reads falling and a new 130/200 reads rising.
				if (wid.getMin() == 0) {
					labelPrice = same;
					priceicon = R.drawable.trans;
				} else if ((wid.getMin() >= toshow.getPriceInt() && wid.getMax() >= toshowmax
						.getPriceInt())) {
					if (wid.getMin() > toshow.getPriceInt() || wid.getMax() > toshowmax
							.getPriceInt()) {
						labelPrice = falling;
						priceicon = R.drawable.down;
					}
				} else {
					labelPrice = rising;
					priceicon = R.drawable.up;
				}
				// Runs only after the comparison, so the comparison uses the values held before
				// this fetch.
				wid.setMinMax();
			} else {
				// With no fetched result the price reads NA, with a blank label and a transparent
				// icon.
				updateViews.setTextViewText(R.id.currentpricetwo, "NA");
			}
			updateViews.setTextViewText(R.id.pricestatustwo, labelPrice);
			updateViews.setImageViewResource(R.id.flightscale_priceriselittletwo, priceicon);
			String from = f.getOrigin().getAirportCityId();
			updateViews.setTextViewText(R.id.fromcitytwo, from);
			String to = f.getDestination().getAirportCityId();
			updateViews.setTextViewText(R.id.tocitytwo, to);
			updateViews.setTextViewText(R.id.startdatetwo,
					Utilities.dateFormat(f.getDepartureDateRawLong(),
							context.getString(R.string.schedule_date_format)));
			updateViews.setTextViewText(R.id.enddatetwo,
					Utilities.dateFormat(f.getReturnDateRawLong(),
							context.getString(R.string.schedule_date_format)));
			updateViews.setTextViewText(R.id.processedtimetwo,
					context.getString(R.string.last_update)
							+ " "
							+ Utilities.dateFormat(wid.getProcessingTime(),
									context.getString(R.string.last_update_format)));

			Intent customIntent1 = new Intent();
			customIntent1.setClass(context, FlightActivity.class);
			customIntent1.setAction("TWO");
			// The second row uses action TWO and extra key "WIDGETFLIGHTSEARCH1"; the first uses
			// ONE and "WIDGETFLIGHTSEARCH".
			customIntent1.putExtra("WIDGETFLIGHTSEARCH1", wid.getSearchAlert());
			PendingIntent pii = PendingIntent.getActivity(context, 200,
					customIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
			updateViews.setOnClickPendingIntent(R.id.flightinfooneright, pii);
		}
	}

	private synchronized static void fillOneRow(RemoteViews updateViews,
			Context context) {
		// The index comes from setSelectedIndex, and callers reach here only with at least one
		// alert.
		WidgetInternalData wid = alerts.get(searchAlertsOneIndex);
		String labelPrice = same;
		int priceicon = R.drawable.trans;
		if (wid != null) {
			FlightSearch f = wid.getSearchAlert();
			Object[] buzz = wid.getBuzzAlert();
			BuzzResult toshow = buzz == null ? null : (BuzzResult) buzz[0];
			BuzzResult toshowmax = buzz == null ? null : (BuzzResult) buzz[1];
			if (toshow != null) {
				String price = (Constants.CURRENCY_SELECTED == null ? ""
						: Constants.CURRENCY_SELECTED.getCurrencySymbol())
						+ toshow.getPrice();
				updateViews.setTextViewText(R.id.currentprice, price);
				if (wid.getMin() == 0) {
					labelPrice = same;
					priceicon = R.drawable.trans;
				} else if ((wid.getMin() >= toshow.getPriceInt() && wid.getMax() >= toshowmax
						.getPriceInt())) {
					if (wid.getMin() > toshow.getPriceInt() || wid.getMax() > toshowmax
							.getPriceInt()) {
						labelPrice = falling;
						priceicon = R.drawable.down;
					}
				} else {
					labelPrice = rising;
					priceicon = R.drawable.up;
				}
				wid.setMinMax();
			} else {
				updateViews.setTextViewText(R.id.currentprice, "NA");
			}
			updateViews.setTextViewText(R.id.pricestatus, labelPrice);
			updateViews.setImageViewResource(R.id.flightscale_priceriselittle, priceicon);
			String from = f.getOrigin().getAirportCityId();
			updateViews.setTextViewText(R.id.fromcity, from);
			String to = f.getDestination().getAirportCityId();
			updateViews.setTextViewText(R.id.tocity, to);
			updateViews.setTextViewText(R.id.startdate,
					Utilities.dateFormat(f.getDepartureDateRawLong(),
							context.getString(R.string.schedule_date_format)));
			updateViews.setTextViewText(R.id.enddate,
					Utilities.dateFormat(f.getReturnDateRawLong(),
							context.getString(R.string.schedule_date_format)));
			updateViews.setTextViewText(R.id.processedtime,
					context.getString(R.string.last_update)
							+ " "
							+ Utilities.dateFormat(wid.getProcessingTime(),
									context.getString(R.string.last_update_format)));

			Intent customIntent = new Intent();
			customIntent.setClass(context, FlightActivity.class);
			customIntent.setAction("ONE");
			customIntent.putExtra("WIDGETFLIGHTSEARCH", f);
			PendingIntent pi = PendingIntent.getActivity(context, 200,
					customIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			updateViews.setOnClickPendingIntent(R.id.flightinfoone, pi);
		}
	}

	/**
	 * Codes 1 and 2 trigger a price fetch and a redraw in the handler.
	 */
	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		this.handler.sendMessage(msg);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Bundle b = intent.getExtras();
		// Deletions are handled here instead of in super.onReceive. Only the single id in
		// EXTRA_APPWIDGET_ID goes to onDeleted, and an invalid id is ignored.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			final int appWidgetId = b.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				Utilities.print("DELETE CALLED : " + new int[] { appWidgetId });
				this.onDeleted(context, new int[] { appWidgetId });
			}
		} else {
			super.onReceive(context, intent);
		}
	}
}
