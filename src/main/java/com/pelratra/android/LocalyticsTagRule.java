/*
 * Maps menu resource ids, both drawables and strings, to the tag paths passed to
 * EventsTracker.netLog. Lookup is either direct by id or, for callers holding only the displayed
 * text, done by resolving each key to its string and comparing.
 */
package com.pelratra.android;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.HashMap;
import java.util.Map;

public class LocalyticsTagRule {
	static HashMap<Integer, String> resourceClassMap = new HashMap<Integer, String>() {
		{			
			//main menu
			put(R.drawable.chicklet_flight, "/home/flights");
			put(R.drawable.chicklet_hotel, "/home/hotels");
			put(R.drawable.chicklet_cars, "/home/cars");
			put(R.drawable.chicklet_trips, "/home/mytrips");
			put(R.drawable.chicklet_alert, "/home/pricealerts");
			put(R.drawable.chicklet_flighttracker, "/home/flighttracker");
			//main menu page
			put(R.string.flight_search_button, "/home/flights");			
			put(R.string.hotel_search_button, "/home/hotels");			
			put(R.string.cars_search, "/home/cars");			
			put(R.string.view_trips_button, "/home/mytrips");	
			put(R.string.buzz_home, "/home/buzz");			
			put(R.string.flight_status_title, "/home/flighttracker");			
			put(R.string.view_airlines_button, "/home/airlinedirectory");			
			put(R.string.view_airports_button, "/home/airportinformation");				
			put(R.string.airline_fees_title, "/home/airlinefees");			
			put(R.string.menu_settings, "setting.home");	
			put(R.string.widget_label, "/home/widget");			
			put(R.string.my_location, "/home/livetracker");			
			put(R.string.twitter_title, "/home/twitter");			
			put(R.string.menu_other_feedback, "/home/feedback");			
			put(R.string.menu_about, "about.home");			
			put(R.string.view_pricealerts, "/home/pricealerts");			
			put(R.string.label_justlanded, "/home/beacon");
			put(R.string.packing_list_title, "/home/packinglist");
			put(R.string.currency_converter, "/home/currencyconverter");

		}
	};

	/**
	 * Scans the entries and returns the path of the first key whose resolved text equals resource.
	 * HashMap order is unspecified, so if two keys resolved to the same text the one returned
	 * would not be fixed. Returns null when nothing matches.
	 */
	public static String match(String resource, Context con) {
		String value = null;
		for (Map.Entry<Integer, String> iter : resourceClassMap.entrySet()) {
			if (resource.equals(con.getString(iter.getKey()))) {
				value = iter.getValue();
				break;
			}
		}
		return value;
	}
	/**
	 * Direct lookup by id; null when the id has no entry.
	 */
	public static String match(int resource) {
		String value = null;
		if (resourceClassMap.containsKey(resource))
			value = resourceClassMap.get(resource);
		return value;
	}
}
