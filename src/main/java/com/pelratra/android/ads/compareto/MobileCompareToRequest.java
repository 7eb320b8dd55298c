/*
 * Builds the query string for a compare-to ad search. One initRequest overload fills the parameter
 * table from a flight, hotel or car search and sets adType; it returns this on success or null
 * when required data is missing or an exception occurs. queryString then reads adType and search,
 * so it must run only after a successful initRequest. It adds the API version, the search ID and
 * the session token to the request.
 */
package com.pelratra.android.ads.compareto;

import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.tokensession.TokenSessionController;

import java.util.Enumeration;
import java.util.Hashtable;

public class MobileCompareToRequest {
    public String sessionID;
    public BaseSearch search;
    /**
     * Hashtable rejects null values, so a null getter result in initRequest throws and is caught,
     * and the method returns null.
     */
    public Hashtable<String, String> parameters;

    /**
     * Set only by initRequest; queryString uses its string form as the path segment.
     */
    MobileCompareToType adType;

    public MobileCompareToRequest() {
        search = null;
        parameters = new Hashtable<>();
    }

    public MobileCompareToType getMobileCompareToType() {
        return adType;
    }

    /**
     * Parameters added before a failure stay in the table, but the null return tells the caller
     * not to use the request.
     */
    public MobileCompareToRequest initRequest(FlightSearch flightSearch) {
        try {
            this.search = flightSearch;
            adType = MobileCompareToType.Flight;
            parameters.put("depart_date", flightSearch.getOutgoing().getDepartureDate());
            // Only round trips carry a return date.
            if (!flightSearch.isOneway())
                parameters.put("return_date", flightSearch.getReturning().getDepartureDate());
            parameters.put("origin", flightSearch.getOrigin().getAirportCode());
            parameters.put("destination", flightSearch.getDestination().getAirportCode());
            parameters.put("cabin", flightSearch.getCabinPrefix());
            parameters.put("student", "0");
            parameters.put("oneway", flightSearch.isOneway() ? "1" : "0");
        } catch (Throwable t) {
            Utilities.print(t);
            return null;
        }
        return this;
    }

    /**
     * search and adType are assigned before the city check, so they stay changed even when the
     * method returns null.
     */
    public MobileCompareToRequest initRequest(HotelSearch hotelSearch) {
        try {
            this.search = hotelSearch;
            adType = MobileCompareToType.Hotel;
            if (Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getCityId()))
                return null;
            parameters.put("checkin_date", hotelSearch.getCheckInDate());
            parameters.put("checkout_date", hotelSearch.getCheckOutDate());
            parameters.put("citycode", hotelSearch.getLocationAirportInfo().getCityId());
            // location and lmid are always sent, as empty strings when the source value is empty.
            String temp = "";
            if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getLocationName())) {
                temp = hotelSearch.getLocationAirportInfo().getLocationName();
            }
            parameters.put("location", temp);
            temp = "";
            if (!Utilities.isEmpty(hotelSearch.getLocationAirportInfo().getLandMarkCode())) {
                temp = hotelSearch.getLocationAirportInfo().getLandMarkCode();
            }
            parameters.put("lmid", temp);
            parameters.put("guests", Integer.toString(hotelSearch.getGcount()));
            parameters.put("rooms", Integer.toString(hotelSearch.getRcount()));
        } catch (Throwable t) {
            Utilities.print(t);
            return null;
        }
        return this;
    }

    public MobileCompareToRequest initRequest(CarSearch carSearch) {
        try {
            this.search = carSearch;
            adType = MobileCompareToType.Car;
            // Both city IDs are required, even when pickup and drop-off are the same place.
            if (Utilities.isEmpty(carSearch.getOriginAirportInfo().getAirportCityId()) || Utilities.isEmpty(carSearch.getDestinationAirportInfo().getAirportCityId()))
                return null;

            parameters.put("pickup_date", carSearch.getDepartureDate());
            parameters.put("dropoff_date", carSearch.getReturnDate());

            AirportInfo info = carSearch.getOriginAirportInfo();
            parameters.put("citycode1", info.getAirportCityId());
            parameters.put("location1", "");
            // Only a different drop-off adds the oneway flag ("true" here, unlike the "1"/"0" of
            // flights) and the second city.
            if (!carSearch.isSameLocation()) {
                parameters.put("oneway", "true");
                info = carSearch.getDestinationAirportInfo();
                parameters.put("citycode2", info.getAirportCityId());
                parameters.put("location2", "");
            }
        } catch (Throwable t) {
            Utilities.print(t);
            return null;
        }
        return this;
    }

    /**
     * Sent as the "version" parameter on every query.
     */
    private final int kMobileCompareToAdAPIVersion = 1;

    /**
     * Works on a copy so that version and search_id do not build up in the instance table across
     * calls. For example, a hotel request with rooms=1 yields
     * "/s/cmp2chk/hotels/search?rooms=1&version=1&search_id=X&_sid_=S". Hashtable enumeration
     * order is not defined, so the parameter order may vary.
     */
    public String queryString() {
        boolean useAmpersand = false;
        StringBuilder ret = new StringBuilder(String.format("/s/cmp2chk/%1$s/search?", adType.toString()));

        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.putAll(this.parameters);

        parameters.put("version", Integer.toString(kMobileCompareToAdAPIVersion));
        parameters.put("search_id", search.getCurrentSearchID());

        Enumeration<String> e = parameters.keys();
        while (e.hasMoreElements()) {
            String param = e.nextElement();
            String paramValue = parameters.get(param);

            // An ampersand goes before every pair except the first; values are encoded, names are
            // not.
            if (useAmpersand) {
                ret.append("&");
            }
            ret.append(param).append("=").append(Utilities.encode(paramValue));

            useAmpersand = true;
        }

        // Refreshed on each call and stored in the field; version and search_id are always
        // present, so the session part always follows another pair.
        sessionID = TokenSessionController.getController().getSessionId();
        if (!Utilities.isEmpty(sessionID))
            ret.append("&_sid_=").append(sessionID);

        return ret.toString();
    }

    /**
     * toString gives the lowercase path segment, for example Car gives "cars".
     */
    public enum MobileCompareToType {
        Flight("flights"),
        Hotel("hotels"),
        Car("cars");

        final String type;

        MobileCompareToType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }
}
