/*
 * Maps phone menu labels to the activities that serve them and builds the Intents that open those
 * screens. match turns a label into a class through the shared static map, action wraps that class
 * in a reorder-to-front Intent, and wrapExtra adds extras chosen by the Intent's target class.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.airlines.tab.AirlinesActivity;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airport.AirportActivity;
import com.pelratra.android.appwidget.alert.AppwidgetAlertListActivity;
import com.pelratra.android.buzz.BuzzActivity;
import com.pelratra.android.car.CarActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.currency.CurrencyConverterActivity;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.fastertrips.TripsFrontDoor;
import com.pelratra.android.feedback.FeedbackActivity;
import com.pelratra.android.flight.FlightActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.packinglist.PackingListActivity;
import com.pelratra.android.rss.RSSItemsListActivity;
import com.pelratra.android.setting.SettingActivity;
import com.pelratra.android.tab.livetrack.LiveTrackerActivity;

import java.util.HashMap;
import java.util.Map;

public class NavigationMobileRule {

	/**
	 * Keys are string resource ids rather than text, so match compares against labels in the
	 * current locale. Double-brace initialization builds the map once as an anonymous HashMap
	 * subclass, and the map stays mutable and package-visible.
	 */
	static HashMap<Integer, Class<?>> resourceClassMap = new HashMap<Integer, Class<?>>() {
		{
			put(R.string.flight, FlightActivity.class);
			put(R.string.hotel, HotelActivity.class);
			put(R.string.cars, CarActivity.class);
			put(R.string.my_trips, TripsFrontDoor.class);
			put(R.string.buzz, BuzzActivity.class);
			put(R.string.flight_status, FlightStatusHomeActivity.class);
			put(R.string.airline, AirlinesActivity.class);
			put(R.string.airports, AirportActivity.class);
			put(R.string.airlinefees, AirlinesFeeActivity.class);
			put(R.string.preferences, SettingActivity.class);
			put(R.string.price_alerts, AppwidgetAlertListActivity.class);
			put(R.string.flight_tracker, LiveTrackerActivity.class);
			put(R.string.rss, RSSItemsListActivity.class);
			put(R.string.feedback, FeedbackActivity.class);
			put(R.string.about, AboutActivity.class);
			put(R.string.fare_alerts_folders, FareAlertsActivity.class);
			put(R.string.packinglist, PackingListActivity.class);
			put(R.string.currency_converter, CurrencyConverterActivity.class);

		}
	};

	/**
	 * Resolves every key through getString and returns the class of the first entry whose text
	 * equals resource, or null when none does. HashMap iteration order is unspecified, so if two
	 * keys resolved to the same text the winner would not be fixed. A null resource throws
	 * NullPointerException.
	 */
	public static Class<?> match(String resource, Context con) {

		for (Map.Entry<Integer, Class<?>> iter : resourceClassMap.entrySet()) {
			if (resource.equals(con.getString(iter.getKey())))
				return iter.getValue();
		}
		return null;
	}

	public static Intent wrapExtra(Intent intent) {
		// A missing component gives a null target, and every equals check below then returns
		// false, so the intent is returned without extras.
		String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
		if (AppwidgetAlertListActivity.class.getName().equals(target)) {
			intent.putExtra("WIDGETFLIGHTTRACKERTESTING", "showguide");
		} else if (SettingActivity.class.getName().equals(target)) {
			intent.putExtra("TYPE", "Settings");
		} else if (intent.getClass().equals(LiveTrackerActivity.class))
			intent = null;
		return intent;

	}
	
	/**
	 * A null class gives null, so a failed match result can be passed straight in.
	 */
	public static Intent action(Class cls, Context con) {
		if (cls == null)
			return null;
		// new Intent(con, cls) sets the component to cls, which is what wrapExtra reads. For
		// example, SettingActivity yields an intent carrying TYPE = Settings. REORDER_TO_FRONT
		// brings a running instance forward instead of stacking a new one.
		return wrapExtra((new Intent(con, cls).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
	}
}
