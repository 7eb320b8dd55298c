/*
 * Tablet counterpart of the label-to-activity lookup. match finds the activity class for a label
 * by resolving each map key with getString and comparing the text. action builds a
 * reorder-to-front Intent for a class and passes it through wrapExtra, which adds extras when the
 * Intent targets the alert list or the settings screen. The map pairs both drawable and string
 * resource ids with the tablet variants of the screens.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airlines.tab.AirlinesActivity;
import com.pelratra.android.airport.AirportActivity;
import com.pelratra.android.appwidget.alert.AppwidgetAlertListActivity;
import com.pelratra.android.buzz.tab.BuzzActivity;
import com.pelratra.android.car.tab.CarActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.currency.CurrencyConverterActivity;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.fastertrips.TripsFrontDoor;
import com.pelratra.android.flight.tab.FlightActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivityTab;
import com.pelratra.android.hotel.tab.HotelActivity;
import com.pelratra.android.packinglist.tab.PackingListActivityTab;
import com.pelratra.android.setting.SettingActivity;
import com.pelratra.android.tab.livetrack.LiveTrackerActivity;

import java.util.HashMap;
import java.util.Map;

public class NavigationTabletRule {

	/**
	 * Drawable ids and string ids share one key space here. Several screens, such as hotels, cars
	 * and trips, appear under both kinds of key.
	 */
	static HashMap<Integer, Class<?>> resourceClassMap = new HashMap<Integer, Class<?>>() {
		{
			put(R.drawable.chicklet_flight, com.pelratra.android.flight.tab.FlightActivity.class);
			put(R.drawable.chicklet_hotel, HotelActivity.class);
			put(R.drawable.chicklet_cars, CarActivity.class);
			put(R.drawable.chicklet_trips, TripsFrontDoor.class);
			put(R.drawable.chicklet_alert, FareAlertsActivity.class);
			put(R.drawable.chicklet_flighttracker, FlightStatusHomeActivityTab.class);

			put(R.string.flight, FlightActivity.class);
			put(R.string.hotel, HotelActivity.class);
			put(R.string.cars, CarActivity.class);
			put(R.string.my_trips, TripsFrontDoor.class);
			put(R.string.buzz, BuzzActivity.class);
			put(R.string.flight_status, FlightStatusHomeActivityTab.class);
			put(R.string.airline, AirlinesActivity.class);
			put(R.string.airports, AirportActivity.class);
			put(R.string.airlinefees, AirlinesFeeActivity.class);
			put(R.string.preferences, SettingActivity.class);
			put(R.string.flight_tracker, LiveTrackerActivity.class);
			put(R.string.fare_alerts_folders, FareAlertsActivity.class);
			put(R.string.packinglist, PackingListActivityTab.class);
			put(R.string.currency_converter, CurrencyConverterActivity.class);
		}
	};

	/**
	 * Returns the class of the first entry, in HashMap order, whose resolved text equals resource,
	 * or null when none matches. resource must not be null, or the first comparison throws.
	 */
	public static Class<?> match(String resource, Context con) {

		for (Map.Entry<Integer, Class<?>> iter : resourceClassMap.entrySet()) {
			if (resource.equals(con.getString(iter.getKey())))
				return iter.getValue();
		}
		return null;
	}

	/**
	 * True only when the intent has an explicit component whose class name equals that of cls. An
	 * intent with no component gives false instead of throwing.
	 */
	private static boolean targets(Intent intent, Class<?> cls) {
		return intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName());
	}

	/**
	 * For example, an intent built for SettingActivity gains TYPE = Settings, while one for
	 * HotelActivity is returned untouched.
	 */
	public static Intent wrapExtra(Intent intent) {
		if (targets(intent, AppwidgetAlertListActivity.class)) {
			intent.putExtra("WIDGETFLIGHTTRACKERTESTING", "showguide");
		} else if (targets(intent, SettingActivity.class)) {
			intent.putExtra("TYPE", "Settings");
		} else if (intent.getClass().equals(LiveTrackerActivity.class))
			intent = null;
		return intent;

	}

	public static Intent action(Class cls, Context con) {
		if (cls == null)
			return null;
		return wrapExtra((new Intent(con, cls).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
	}
}
