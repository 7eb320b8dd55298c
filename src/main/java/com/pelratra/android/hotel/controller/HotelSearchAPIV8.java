/*
 * Builds the hotel poll URL from static endpoint strings and the current HotelSearch. The endpoint
 * fields are derived from Constants when the class loads, so reloadURLs must be called after the
 * base URL in Constants changes. getURL builds either a first poll that carries location, dates,
 * guests and rooms from getHotelParamString, or a follow-up poll that carries the search id,
 * currency and page size.
 */
package com.pelratra.android.hotel.controller;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.smarty.model.AirportInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class HotelSearchAPIV8 {
	public static String KYAPI_BASE_URL = Constants.KAYAK_URL;
	public static String KYAPI_START_SEARCH = KYAPI_BASE_URL
			+ "/api/search/V8/hotel/start?";
	public static String KYAPI_HOTEL_POLL_RESULTS = KYAPI_BASE_URL
			+ "/api/search/V8/hotel/poll?";
	public static int KYAPI_DEFAULT_RESULT_COUNT = 100;
	
	public static AirportInfo getLocationAirportInfo()
	{
		return HotelSearch.getSearch().getLocationAirportInfo();
	}
	public static void reloadURLs()
	{
		KYAPI_BASE_URL = Constants.KAYAK_URL;
		KYAPI_START_SEARCH = KYAPI_BASE_URL + "/api/search/V8/hotel/start?";
		KYAPI_HOTEL_POLL_RESULTS = KYAPI_BASE_URL + "/api/search/V8/hotel/poll?";
	}

	public static URL getURL(int recordsToFetch, boolean morePending, String searchId,String sessionId) 
			throws MalformedURLException {
		URL url = null;
		String u;

		u = KYAPI_HOTEL_POLL_RESULTS;
		// Without a search id the URL describes the search itself; with one, it only continues
		// that search.
		if (searchId == null) {
			// '&searchId=null' isn't allowed as parameter...
			u += getHotelParamString();
		} else {
			u = KYAPI_HOTEL_POLL_RESULTS;
			u += "&searchid=" + searchId;
			u += "&currency="+ (Constants.CURRENCY_SELECTED.getCurrencyCode()) ; 
			// A recordsToFetch of 0 means the default: 0 gives nc=100 and c=100, while 25 gives
			// nc=25 and c=25.
			int count = (recordsToFetch != 0) ? recordsToFetch: KYAPI_DEFAULT_RESULT_COUNT;
			u += "&nc="+count;
				
			//for enabling inline ads , sending flag as true
			if(Constants.SHOWINLINEADDS)
			{
				u+= "&includeopaques=true";
			}
			if (HotelSearch.getSearchCurrent() != null) 
			{
				// Stores the polled id on the current search, when one exists.
				HotelSearch.getSearchCurrent().setCurrentSearchID(searchId);
			}
		}
		//Add the session id
		u += "&_sid_="+sessionId ;
		
		//Keeping this condition for the initial count of hotel list
		u += "&c="+ ((recordsToFetch == 0) ? KYAPI_DEFAULT_RESULT_COUNT : recordsToFetch);

		try {
			url = new URL(u);
		} catch (Throwable e) {
			Utilities.print(e);
		}
		// Null when the assembled string is not a valid URL.
		return url;
	}

	public static String getHotelParamString() {
		String u = "";
		// Each location part is added only when it is non-empty, so an empty city id adds no
		// citycode parameter.
		if (!getLocationAirportInfo().getCityId().equals(
				"")) {
			u += "&citycode=" + URLEncoder.encode(getLocationAirportInfo().getCityId());
		}
		if (!getLocationAirportInfo().getAirportCode()
				.equals("")) {
			u += "&location=" + URLEncoder.encode(getLocationAirportInfo().getAirportCode());
		}
		// lmid comes from the airport code when that code is not a metro code, otherwise from the
		// landmark code; when neither applies, lmid is omitted.
		if(!Utilities.isEmpty(getLocationAirportInfo().getAirportCode()) && (!Utilities.getAirportIsMetrocode(getLocationAirportInfo().getAirportCode())))
		{
			u += "&lmid=" + URLEncoder.encode(getLocationAirportInfo().getAirportCode());
		}
		else if (!Utilities.isEmpty(getLocationAirportInfo().getLandMarkCode())) {
			u += "&lmid=" + URLEncoder.encode(getLocationAirportInfo().getLandMarkCode());
		}

		u += "&checkin_date=" + URLEncoder.encode(getCheckInDate());
		u += "&checkout_date=" + URLEncoder.encode(getCheckOutDate());
		u += "&guests=" + URLEncoder.encode("" + getGcount());
		u += "&rooms=" + URLEncoder.encode("" + getRcount());
		return u;

	}
	public static String getCheckInDate()
	{
		return HotelSearch.getSearch().getCheckInDate();
	}
	public static String getCheckOutDate()
	{
		return HotelSearch.getSearch().getCheckOutDate();
	}
	public static Object getGcount()
	{
		return HotelSearch.getSearch().getGcount();
	}
	public static Object getRcount()
	{
		return HotelSearch.getSearch().getRcount();
	}

}
