/*
 * Lists the app's feature areas and, for each, gives the raw resource of its disabled-device list
 * and its build-time on/off flag from Config.
 */
package com.pelratra.android;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;

public enum Verticals {
	FLIGHT, HOTEL, CARS, MYTRIPS, FLIGHT_TRACKER, PRICE_ALERTS, AIRLINE, AIRLINEFEES, AIRPORTS, PACKINGLIST, CURRENCY_CONVERTER, PREFERENCES, MYLOCATION, TWITTER, FEEDBACK, ABOUT, SWOODOO, CHECKFELIX, BUZZ, GOOGLE_WALLET;
	/**
	 * Returns the id of the raw properties file for temp, or 0 when there is none. The result
	 * depends only on the argument, not on the constant it is called on. PREFERENCES, BUZZ,
	 * TWITTER, FEEDBACK, ABOUT, SWOODOO and CHECKFELIX all give 0, so VerticalVerifier skips the
	 * file lookup for them.
	 */
	public int toInt(Verticals temp) {
		int id = 0;
		switch (temp) {
		case FLIGHT:
			id = R.raw.disabled_flight;
			break;
		case HOTEL:
			id = R.raw.disabled_hotel;
			break;
		case CARS:
			id = R.raw.disabled_cars;
			break;
		case MYTRIPS:
			id = R.raw.disabled_mytrips;
			break;
		case PRICE_ALERTS:
			id = R.raw.disabled_pricealerts;
			break;
		case FLIGHT_TRACKER:
			id = R.raw.disabled_flighttracker;
			break;
		case AIRLINE:
			id = R.raw.disabled_airline;
			break;
		case AIRPORTS:
			id = R.raw.disabled_airports;
			break;
		case PACKINGLIST:
			id = R.raw.disabled_packinglist;
			break;
		case CURRENCY_CONVERTER:
			id = R.raw.disabled_currency_converter;
			break;
		case PREFERENCES:
			id = 0;
			break;
		case MYLOCATION:
			id = R.raw.disabled_mylocation;
			break;
		case AIRLINEFEES:
			id = R.raw.disabled_airlinefees;
			break;
		case BUZZ:
			break;
		case GOOGLE_WALLET:
			id = R.raw.disabled_googlewallet;
			break;
		default:
			id = 0;
		}
		return id;
	}

	/**
	 * Returns the Config flag for temp, where true means the vertical is enabled, and
	 * VerticalVerifier negates it. Every constant has its own case. GOOGLE_WALLET reads a FEATURE_
	 * flag rather than a VERTICAL_ one. Like toInt, it reads only its argument.
	 */
	public boolean getValue(Verticals temp) {
		boolean id = true;
		switch (temp) {
		case FLIGHT:
			id = Config.VERTICAL_FLIGHT;
			break;
		case HOTEL:
			id = Config.VERTICAL_HOTEL;
			break;
		case CARS:
			id = Config.VERTICAL_CARS;
			break;
		case MYTRIPS:
			id = Config.VERTICAL_MYTRIPS;
			break;
		case PRICE_ALERTS:
			id = Config.VERTICAL_PRICE_ALERTS;
			break;
		case FLIGHT_TRACKER:
			id = Config.VERTICAL_FLIGHT_TRACKER;
			break;
		case AIRLINE:
			id = Config.VERTICAL_AIRLINE;
			break;
		case AIRPORTS:
			id = Config.VERTICAL_AIRPORTS;
			break;
		case PACKINGLIST:
			id = Config.VERTICAL_PACKINGLIST;
			break;
		case CURRENCY_CONVERTER:
			id = Config.VERTICAL_CURRENCY_CONVERTER;
			break;
		case PREFERENCES:
			id = Config.VERTICAL_PREFERENCES;
			break;
		case MYLOCATION:
			id = Config.VERTICAL_MYLOCATION;
			break;
		case AIRLINEFEES:
			id = Config.VERTICAL_AIRLINEFEES;
			break;
		case BUZZ:
			id = Config.VERTICAL_BUZZ;
			break;
		case GOOGLE_WALLET:
			id = Config.FEATURE_GOOGLE_WALLET;
			break;
		case FEEDBACK:
			id = Config.VERTICAL_FEEDBACK;
			break;
		case ABOUT:
			id = Config.VERTICAL_ABOUT;
			break;
		case TWITTER:
			id = Config.VERTICAL_TWITTER;
			break;
		case SWOODOO:
			id = Config.SWOODOO;
			break;
		case CHECKFELIX:
			id = Config.CHECKFELIX;
			break;
		}
		return id;
	}

}
