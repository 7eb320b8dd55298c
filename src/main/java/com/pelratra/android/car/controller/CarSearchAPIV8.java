package com.pelratra.android.car.controller;

import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.smarty.model.AirportInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Takes care of deploying the search API request. This request would be issued
 * immediately after the user starts the search and before she/he reaches the
 * results page.
 */
public class CarSearchAPIV8 {
	// Parameters that will be used to build the SearchID URL request
	private static String mSearchIdURL;
	
	public static String KYAPI_BASE_URL = Constants.KAYAK_URL;
	public static String KYAPI_START_SEARCH = KYAPI_BASE_URL
			+ "/api/search/V8/car/start?";
	public static String KYAPI_CAR_POLL_RESULTS = KYAPI_BASE_URL + "/api/search/V8/car/poll?";
	public static int KYAPI_DEFAULT_RESULT_COUNT = 100;
	
	/**
	 * The URL fields are copied from Constants.KAYAK_URL at class load. Call this after the base
	 * URL changes, or requests keep the old host. The base is set first because the other two are
	 * built from it.
	 */
	public static void reloadURLs(){

		KYAPI_BASE_URL = Constants.KAYAK_URL;
		KYAPI_START_SEARCH = KYAPI_BASE_URL
				+ "/api/search/V8/car/start?";
		KYAPI_CAR_POLL_RESULTS = KYAPI_BASE_URL + "/api/search/V8/car/poll?";
		
	}

	// Initializes search parameters.
	public static void initSearchParams() {
		mSearchIdURL = null;
	}

	/**
	 * Generates the URL used to get the search ID.
	 * 
	 * @return The URL used to request a search ID.
	 * @throws MalformedURLException
	 */
	public static URL getSearchIdURL(final String sid)
			throws MalformedURLException {
		// mSearchIdURL is one static field shared by every call, and it is rebuilt from scratch
		// here.
		initSearchParams();
		buildSearchIdURL(sid);
		return new URL(mSearchIdURL);
	}

	/**
	 * Helper method for searching with car.
	 */
	public static AirportInfo getOriginAirportInfo() {
		return CarSearch.getSearch().getOriginAirportInfo();
	}

	/**
	 * Helper method for searching with airports.
	 */
	public static AirportInfo getDestinationAirportInfo() {
		return CarSearch.getSearch().getDestinationAirportInfo();
	}

	public static String getDepartureDate() {
		return CarSearch.getSearch().getDepartureDate();
	}

	public static String getReturnDate() {
		return CarSearch.getSearch().getReturnDate();
	}
	
	public static int getPHour() {
		return CarSearch.getSearch().getPHour();
	}
	
	public static int getdHour() {
		return CarSearch.getSearch().getdHour();
	}

	public static boolean isSameLocation() {
		return CarSearch.getSearch().isSameLocation();
	}

	// Builds a String containing the URL for the start search request.
	public static String buildSearchIdURL(String mSessionid) {

		// Start building our parameter set
		mSearchIdURL = CarSearchAPIV8.KYAPI_START_SEARCH;
		
		// Set the session ID
		mSearchIdURL = mSearchIdURL + "_sid_=" + mSessionid;

		// Specify the origin airport information
		if (!getOriginAirportInfo().getAirportCode().equals("")) {
			// The airport code takes priority over the city ID. If both are empty, no origin
			// parameter is sent. Every getter reads CarSearch.getSearch(), which must be non-null.
			mSearchIdURL = mSearchIdURL + "&originLocation="
					+ getOriginAirportInfo().getAirportCode();
		} else if (!getOriginAirportInfo().getAirportCityId().equals("")) {
			mSearchIdURL = mSearchIdURL + "&originCtid="
					+ getOriginAirportInfo().getAirportCityId();
		}

		// Specify the departure date
		mSearchIdURL = mSearchIdURL + "&pickup_date="
				+ URLEncoder.encode(getDepartureDate());
		// The stored hour is sent one higher, so a getPHour() of 9 becomes pickup_hour=10. The
		// one-argument URLEncoder.encode uses the platform default encoding.
		mSearchIdURL = mSearchIdURL + "&pickup_hour="
				+ URLEncoder.encode(Integer.toString(getPHour()+1));

		// The destination is only added when it differs from the origin
		if (!CarSearchAPIV8.isSameLocation()) {
			// specify the destination airport information

			if (!getDestinationAirportInfo().getAirportCode().equals("")) {
				mSearchIdURL = mSearchIdURL + "&destinationLocation="
						+ getDestinationAirportInfo().getAirportCode();
			} else if (!getDestinationAirportInfo().getAirportCityId().equals(
					"")) {
				mSearchIdURL = mSearchIdURL + "&destinationCtid="
						+ getDestinationAirportInfo().getAirportCityId();
			}
		}

		// Specify the return date
		mSearchIdURL = mSearchIdURL + "&dropoff_date="
				+ URLEncoder.encode(getReturnDate());
		// The drop-off hour is offset the same way, so a getdHour() of 0 sends dropoff_hour=1.
		mSearchIdURL = mSearchIdURL + "&dropoff_hour="
			+ URLEncoder.encode(Integer.toString(getdHour() + 1));


		return mSearchIdURL;
	}

	/**
	 * Generates the URL used to get the search results.
	 * 
	 * @return The URL used to request the search results
	 * @throws MalformedURLException
	 */
	public static URL getPollURL(int resultCount, boolean pending,
			String searchID, String sid) throws MalformedURLException {
		// Create the URL string to get the results
		StringBuilder sb = new StringBuilder(KYAPI_CAR_POLL_RESULTS);

		// Specify what search ID we want and the maximum number of results we
		// can handle at a time
		sb.append("searchid=" + searchID);
		// A resultCount of 0 means the default. For example, 0 sends c=100 and 25 sends c=25.
		sb.append("&c=").append(
				(resultCount != 0) ? resultCount : KYAPI_DEFAULT_RESULT_COUNT);

		/* If we don't have more pending, also set the nc count */
		if (!pending)
			sb.append("&nc=").append(
					(resultCount == 0) ? KYAPI_DEFAULT_RESULT_COUNT
							: resultCount);
		// nc is added only when no more results are pending, and it carries the same value as c.
		sb.append("&providerData=true");

		if (Constants.SHOWINLINEADDS) {
			sb.append("&includeopaques=true");
		}

		// Building the poll URL also records the search ID on the current search, if one exists.
		if (CarSearch.getSearch()!= null) {
			CarSearch.getSearch().setCurrentSearchID(searchID);
		}
		sb.append("&_sid_="+ sid);
		// The currency sent is the one selected at the moment the URL is built.
		sb.append("&currency=")
			.append(Constants.CURRENCY_SELECTED.getCurrencyCode());

		return new URL(sb.toString());
	}

}
