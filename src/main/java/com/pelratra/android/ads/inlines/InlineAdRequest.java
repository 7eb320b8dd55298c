/*
 * Builds the query string for an inline-ad request from a hotel, flight or car search. One
 * initInlineAdRequest overload must run first. It sets search and adType, fills the parameters
 * table and records the city names that InlineAdController puts into ad text. queryString then
 * adds the fixed parameters and the search ID, URL-encodes each value and appends the session ID.
 */
package com.pelratra.android.ads.inlines;

import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.tokensession.TokenSessionController;

import java.util.Enumeration;
import java.util.Hashtable;

public class InlineAdRequest {
	/**
	 * toString returns the lowercase text that queryString uses as the path segment, as in
	 * /s/mobileads/hotel?.
	 */
	public enum InlineAdType {
		Flight ("flight"), Hotel ("hotel"), Car("car");
		final String type;
		InlineAdType(String t) {
			type = t;
		}
		
		@Override
		public String toString() {
			return type;
		}
	};
	
	InlineAdType adType;
	private final int kInlineAdAPIVersion = 1;
	public String destinationName;
	public String originName;
	public BaseSearch search = null;
	
	/**
	 * Hashtable rejects null keys and values, so a null search value throws inside an init method;
	 * its catch logs the error, and parameters added before that point stay.
	 */
	Hashtable<String, String> parameters;
	
	public InlineAdRequest() {
		parameters = new Hashtable<String, String>();
	}
	
	public InlineAdType getInlineAdType() {
		return adType;
	}
	
	public InlineAdRequest initInlineAdRequest(HotelSearch hotelSearch) {
		// Catching Throwable means a failure partway through still returns this, with only some
		// parameters set and the names possibly unset.
		try {
			search = hotelSearch;
			adType = InlineAdType.Hotel;
			
			parameters.put("checkin_date", hotelSearch.getCheckInDate());
			parameters.put("checkout_date", hotelSearch.getCheckOutDate());
			if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getCityId())) {
				parameters.put("citycode", hotelSearch.getLocationAirportInfo().getCityId());
			}
			
			if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getLocationName()))
				parameters.put("location", hotelSearch.getLocationAirportInfo().getLocationName());
			
			// lmid takes the airport code unless it is empty or a metrocode, and otherwise the
			// landmark code when there is one.
			if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getAirportCode()) && 
				!Utilities.getAirportIsMetrocode(hotelSearch.getLocationAirportInfo().getAirportCode()))
				parameters.put("lmid", hotelSearch.getLocationAirportInfo().getAirportCode());
			else if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getLandMarkCode()))
			    parameters.put("lmid", hotelSearch.getLocationAirportInfo().getLandMarkCode());
			parameters.put("guests", Integer.toString(hotelSearch.getGcount()));
			parameters.put("rooms", Integer.toString(hotelSearch.getRcount()));
			
			destinationName = hotelSearch.getLocationAirportInfo().getCityNameShort();
			
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return this;
		
	}
	public InlineAdRequest initInlineAdRequest(FlightSearch flightSearch) {
		try {
			search = flightSearch;
			adType = InlineAdType.Flight;
			
			parameters.put("depart_date", flightSearch.getOutgoing().getDepartureDate());
			
			// return_date is sent only for round trips; oneway carries the same choice as "1" or
			// "0".
			if (!flightSearch.isOneway())
				parameters.put("return_date", flightSearch.getReturning().getDepartureDate());
			
			parameters.put("origin", flightSearch.getOrigin().getAirportCode());
			parameters.put("destination", flightSearch.getDestination().getAirportCode());
			parameters.put("cabin", flightSearch.getCabinPrefix());
			parameters.put("student", "0");
			parameters.put("oneway", flightSearch.isOneway() ? "1" : "0");
			parameters.put("travelers", Integer.toString(flightSearch.getTraveler().getTravelersCount()));
		
			destinationName = flightSearch.getDestination().getCityNameShort();
			originName = flightSearch.getOrigin().getCityNameShort();
			
		} catch (Throwable e) {
			Utilities.print(e);
		}
		
		return this;
		
	}
	
	public InlineAdRequest initInlineAdRequest(CarSearch carSearch) {
		try {
			search = carSearch;
			adType = InlineAdType.Car;
			parameters.put("pickup_date", carSearch.getDepartureDate());
			parameters.put("dropoff_date", carSearch.getReturnDate());			
			
			AirportInfo airInfo = carSearch.getOriginAirportInfo();
			// Most specific first: code "ABC" with city id "123" gives "ABC/123", either one alone
			// is sent as it is, and with neither the city name goes in location1.
			if (!Utilities.isEmpty(airInfo.getAirportCode()) && !Utilities.isEmpty(airInfo.getAirportCityId()))
				parameters.put("citycode1", airInfo.getAirportCode() + "/" + airInfo.getAirportCityId());
            else if (!Utilities.isEmpty(airInfo.getAirportCode()))
                parameters.put("citycode1", airInfo.getAirportCode());
			else if (!Utilities.isEmpty(airInfo.getAirportCityId()))
				parameters.put("citycode1", airInfo.getAirportCityId());
			else
				parameters.put("location1", airInfo.getCityName());
			
					
			// A different drop-off adds oneway and a second location. Otherwise both names come
			// from the origin, so ${origin} and ${destination} read the same city.
			if (!carSearch.isSameLocation()) {
				parameters.put("oneway", "true");	
							
				airInfo = carSearch.getDestinationAirportInfo();
				if (!Utilities.isEmpty(airInfo.getAirportCode()) &&
						  !Utilities.isEmpty(airInfo.getAirportCityId()))
					parameters.put("citycode2", airInfo.getAirportCode() + "/" + airInfo.getAirportCityId());
				else if (!Utilities.isEmpty(airInfo.getAirportCode()))
                    parameters.put("citycode2", airInfo.getAirportCode());
				else if (!Utilities.isEmpty(airInfo.getAirportCityId()))
					parameters.put("citycode2", airInfo.getAirportCityId());
				else 
					parameters.put("location2", airInfo.getCityName());
				
				destinationName = carSearch.getDestinationAirportInfo().getCityNameShort();
				originName = carSearch.getOriginAirportInfo().getCityNameShort();
			} else {
				destinationName = carSearch.getOriginAirportInfo().getCityNameShort();
				originName = carSearch.getOriginAirportInfo().getCityNameShort();
			}
			
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return this;
	}
	
	
	public String queryString() {
		// adType and search must be set by an init method first, or this line and the searchid
		// line below throw.
		StringBuilder ret = new StringBuilder(String.format("/s/mobileads/%1$s?", adType.toString()));
		
		boolean needsAmp = false;
		// These keys are rewritten in the same table on every call, so repeated calls pick up the
		// current search ID.
		parameters.put("version", Integer.toString(kInlineAdAPIVersion));
		parameters.put("searchid", search.getCurrentSearchID());
		parameters.put("output", "json");
		parameters.put("inlines", "1");
		
		// Hashtable enumeration order is not defined, so the parameter order in the URL can vary;
		// only the values are encoded, and the keys go in as they are.
		Enumeration<String> e = parameters.keys();
		while(e.hasMoreElements()) {
			String param = e.nextElement();
			String paramValue = parameters.get(param);
			if (needsAmp)
				ret.append("&");
			ret.append(param).append("=").append(Utilities.encode(paramValue));
			needsAmp = true;			
		}
		
		String sessionID = TokenSessionController.getController()
				.getSessionId();
		// The session ID is added without encoding, and only when it is non-empty.
		if (!Utilities.isEmpty(sessionID)) {
			ret.append("&_sid_=").append(sessionID);
		}
		
		return ret.toString();
	}
	
	
}
