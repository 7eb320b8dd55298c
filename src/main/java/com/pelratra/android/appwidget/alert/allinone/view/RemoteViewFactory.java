/*
 * Maps each LAYOUT_TYPES value to one widget layout and returns a new RemoteViews built from that
 * layout in the caller's package, so callers get a fresh view tree to fill for the widget state
 * they name.
 */
package com.pelratra.android.appwidget.alert.allinone.view;

import android.content.Context;
import android.widget.RemoteViews;

import com.pelratra.android.checkfelix.R;

public class RemoteViewFactory {

	/**
	 * Each value has its own case in getView; a value added here without a matching case makes
	 * getView return null.
	 */
	public enum LAYOUT_TYPES {
		INITIAL, TRIPS_INITIAL, TRIPS_NOTRIPS, TRIPS_MYTRIPS, FLIGHT_TRACKER_NOALERTS, FLIGHT_TRACKER_ALERT, PRICE_ALERT_NOALERTS, PRICE_ALERT_ALERTS_EXACT_DATE, PRICE_ALERT_ALERTS_LOWEST_FARE, PRICE_ALERT_ALERTS_WORLD_CITIES
	}

	/**
	 * This method returns the exact widgit based on the widget type and alerts
	 * 
	 * @param c
	 * @param type
	 * @return
	 */
	public static RemoteViews getView(final Context c, final LAYOUT_TYPES type) {
		RemoteViews rv = null;
		// Switching on a null type throws NullPointerException before any layout is chosen.
		switch (type) {
		case INITIAL:
			// A new RemoteViews is built on every call, so changes made to one returned view do
			// not reach another.
			rv = new RemoteViews(c.getPackageName(), R.layout.widget_startup);
			break;
		case PRICE_ALERT_NOALERTS:
			rv = new RemoteViews(c.getPackageName(), R.layout.widget_noalerts);
			break;
		case PRICE_ALERT_ALERTS_EXACT_DATE:
			rv = new RemoteViews(c.getPackageName(), R.layout.alert_same_date);
			break;
		case PRICE_ALERT_ALERTS_LOWEST_FARE:
			rv = new RemoteViews(c.getPackageName(), R.layout.alert_lowest_fare);
			break;
		case PRICE_ALERT_ALERTS_WORLD_CITIES:
			rv = new RemoteViews(c.getPackageName(), R.layout.alert_world_cities);
			break;

		case FLIGHT_TRACKER_NOALERTS:
			rv = new RemoteViews(c.getPackageName(), R.layout.noflights);
			break;

		case FLIGHT_TRACKER_ALERT:
			rv = new RemoteViews(c.getPackageName(), R.layout.flightalerts);
			break;
		case TRIPS_NOTRIPS:
			rv = new RemoteViews(c.getPackageName(), R.layout.trips_no_home);
			break;
		case TRIPS_INITIAL:
			rv = new RemoteViews(c.getPackageName(), R.layout.trips_home_screen);
			break;
		case TRIPS_MYTRIPS:
			rv = new RemoteViews(c.getPackageName(), R.layout.trips_my_trips);
			break;
		}

		return rv;
	}
}
