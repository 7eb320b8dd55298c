/*
 * Keeps one shared flight-tracking search in a static field and turns it into a flight-status
 * request URL. The setSearch overloads replace that instance with a new one, set up either for a
 * flight-number search or for a takeoff or landing airport search. getSearch loads one lazily
 * through DBCodes or falls back to an empty one. queryString builds the parameters from the shared
 * instance, caches them and adds the base URL, while validate returns a message for the first
 * missing input.
 */
package com.pelratra.android.flightstatus.model;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class TrackFlightSearch implements Serializable {
    // values for _searchBy
    public static String SEARCH_BY_FLIGHT = "flight";
    public static String SEARCH_BY_ROUTE = "route";
    public static String SEARCH_BY_TAKE_OFF = "departure";
    public static String SEARCH_BY_LANDING = "arrival";

    /**
     * Shared instance handed out by getSearch; each setSearch overload replaces it, and all but
     * the one taking an instance reset the old object first.
     */
    private static TrackFlightSearch _search = null;
    /**
     * Cached parameter part of the request; null means queryString must rebuild it. The
     * constructor sets it to null, but reset leaves it as it is.
     */
    String _queryString;
    String _searchBy; // one of the SEARCH_BY_* values
    String _airlineCode;
    String _flightNumber;
    long departureDate;
    String _AirportDeptArrival = "";
    String _resultId = "";

    // "HH:mm" times for takeoff or landing searches, null when not set
    String departureTime = "";
    String arrivalTime = "";
    /**
     * Date and time slot indexes; reset puts both at 1, and the constructor then replaces the time
     * index with the slot for the current hour.
     */
    private int selectedDateIndex = 1;
    private int selectedTimeIndex = 1;

    AirportInfo takeoffAirport = null;
    AirportInfo landingAirport = null;
    /**
     * Time window values for airport searches; reset sets both to -1, which queryString sends as
     * an empty jitter parameter.
     */
    int takeoffTimeJitter = 0;
    int landingTimeJitter = 0;

    private boolean isRouteDeparture = false;

    /**
     * Starts from reset so every field holds its default, then applies only inputs that pass the
     * checks: an airline shorter than two characters after trimming leaves the code empty, as does
     * a null flight number.
     */
    private TrackFlightSearch(String airline, String flightnum, long departuredate) {
        reset();

        if ((airline != null) && (airline.trim().length() >= 2)) {
            String s = airline.trim();


            // Example: " xy:Some Name " trims to "xy:Some Name", the part before ':' is "xy", and
            // upper-casing gives "XY"; without a ':' the whole trimmed text is used.
            if (s.indexOf((":")) >= 0) // if it has ':' then take the part before the 1st ':' as the airline code
                _airlineCode = s.substring(0, s.indexOf(":"));
            else
                _airlineCode = s;

            _airlineCode = _airlineCode.toUpperCase();
        }
        if (flightnum != null)
            _flightNumber = flightnum;

        setDepartureDate(departuredate);
        _queryString = null;

        setJitterValueBasedOnCurrentTime();
    }


    public void set_queryString(String _queryString) {
        this._queryString = _queryString;
    }


    // Picks the time slot index matching the current hour of the day
    private void setJitterValueBasedOnCurrentTime(){

        GregorianCalendar startTime = new GregorianCalendar();
        // HOUR_OF_DAY is 0 to 23, so exactly one branch below matches; for example 14:30 gives hr
        // 14 and index 4, and 4:59 gives index 0.
        int hr = startTime.get(GregorianCalendar.HOUR_OF_DAY);

        if (hr >= 0 && hr < 5) {
        	selectedTimeIndex = 0;
        } else if (hr >= 5 && hr < 8) {
        	selectedTimeIndex = 1;
        } else if (hr >= 8 && hr < 11) {
        	selectedTimeIndex = 2;
        } else if (hr >= 11 && hr < 13) {
        	selectedTimeIndex = 3;
        } else if (hr >= 13 && hr < 16) {
        	selectedTimeIndex = 4;
        } else if (hr >= 16 && hr < 20) {
        	selectedTimeIndex = 5;
        } else if (hr >= 20 && hr < 24) {
        	selectedTimeIndex = 6;
        }
    }

    /**
     * resets all the values to default unexecuted values
     *
     */
    public void reset() {
        // Clears the search to a flight search with no airline, flight, airports or date; the time
        // setters get (-1, -1) and so store null, not "".
        setAirlineCode("");
        setAirportDeptArrival("");
        setDepartureDate(0);
        setFlightNumber("");
        setLandingTimeJitter(-1);
        setTakeoffTimeJitter(-1);
        setLandingTime(-1, -1);
        setTakeoffTime(-1, -1);
        setLandingAirport(null);
        setTakeoffAirport(null);
        setSearchBy(SEARCH_BY_FLIGHT);
        setResultId("");

        setSelectedDateIndex(1);
        setSelectedTimeIndex(1);
    }

    /**
     * @return the selectedDateIndex
     */
    public int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    /**
     * @param selectedDateIndex the selectedDateIndex to set
     */
    public void setSelectedDateIndex(int selectedDateIndex) {
        this.selectedDateIndex = selectedDateIndex;
    }

    /**
     * @return the selectedTimeIndex
     */
    public int getSelectedTimeIndex() {
        return selectedTimeIndex;
    }

    /**
     * @param selectedTimeIndex the selectedTimeIndex to set
     */
    public void setSelectedTimeIndex(int selectedTimeIndex) {
        this.selectedTimeIndex = selectedTimeIndex;
    }

    public void setResultId(String resultId) {
        this._resultId = resultId;
    }

    public String getResultId() {
        return _resultId;
    }

    public String getSearchBy() {
        return _searchBy;
    }

    public void setSearchBy(String searchBy) {
        this._searchBy = searchBy;
    }

    public AirportInfo getTakeoffAirport() {
        return takeoffAirport;
    }

    public void setTakeoffAirport(AirportInfo takeoffAirport) {
        this.takeoffAirport = takeoffAirport;
    }

    public AirportInfo getLandingAirport() {
        return landingAirport;
    }

    public void setLandingAirport(AirportInfo landingAirport) {
        this.landingAirport = landingAirport;
    }

    public String getTakeoffTime() {
        return departureTime;
    }

    public void setTakeoffTime(int hour, int min) {
      // Only when both values are negative is the time cleared to null; otherwise each part below
      // 10 is zero-padded, so (7, 5) gives "07:05" and (14, 30) gives "14:30".
      if ( hour < 0 && min <  0 ) {
    		departureTime = null;
    		return ;
      }
    String hr  = hour < 10 ? "0" : "";
	String mn = min < 10 ? "0" : "";
	departureTime = hr + hour + ":" + mn + min;
    }

    public String getLandingTime() {
        return arrivalTime;
    }

    public void setLandingTime(int hour, int min) {
    	if ( hour < 0 && min <  0 ) {
    		arrivalTime = null;
    		return ;
        }

	String hr = hour < 10 ? "0" : "";
	String mn = min < 10 ? "0" : "";
	arrivalTime = hr + hour + ":" + mn + min;
    }

    /**
     * @return the jitter value for the takeoff search, -1 when not set
     */
    public int getTakeoffTimeJitter() {
        return takeoffTimeJitter;
    }

    public void setTakeoffTimeJitter(int takeoffTimeJitter) {
        this.takeoffTimeJitter = takeoffTimeJitter;
    }

    /**
     * @return the jitter value for the landing search, -1 when not set
     */
    public int getLandingTimeJitter() {
        return landingTimeJitter;
    }

    public void setLandingTimeJitter(int landingTimeJitter) {
        this.landingTimeJitter = landingTimeJitter;
    }

    /**
     * @return the _airlineCode
     */
    public String getAirlineCode() {
        return _airlineCode;
    }

    /**
     * @param airlineCode the _airlineCode to set
     */
    public void setAirlineCode(String airlineCode) {
        this._airlineCode = airlineCode;
    }

    /**
     * @return the _flightNumber
     */
    public String getFlightNumber() {
        return _flightNumber;
    }

    /**
     * @param flightNumber the _flightNumber to set
     */
    public void setFlightNumber(String flightNumber) {
        this._flightNumber = flightNumber;
    }

    /**
     * @return the departureDate
     */
    public long getDepartureDate() {
        return departureDate;
    }

    /**
     * @param departureDate the departureDate to set
     */
    public void setDepartureDate(long departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * @param airportlCode the airportlCode to set
     */
    public void setAirportDeptArrival(String airportlCode) {
        this._AirportDeptArrival = airportlCode;
    }

    /**
     * Replaces the shared instance as given, without resetting the previous one.
     */
    public static void setSearch(TrackFlightSearch searchTemp) {
        TrackFlightSearch._search = searchTemp;
    }

    public static void setSearch(String airlineCode, String flightNumber, long departureTime, int selectedDate) {
        setSearch(airlineCode, flightNumber, departureTime, "", selectedDate);
    }


    /**
     * The old shared object is reset before the swap, so code still holding it sees cleared
     * defaults. The constructor already sets the flight type, and the caller's date index then
     * replaces the default of 1.
     */
    public static void setSearch(String airlineCode, String flightNumber, long departureTime, String resultId, int selectedDate) {
        // Reset the previous search before replacing it
        if (_search != null)
            _search.reset();
        _search = new TrackFlightSearch(airlineCode, flightNumber, departureTime);
        _search.setSearchBy(TrackFlightSearch.SEARCH_BY_FLIGHT);
        _search.setResultId(resultId);
        _search.setSelectedDateIndex(selectedDate);
    }

    /**
     * Builds an airport search with an empty flight number. isDeparture picks which time and
     * jitter pair is filled and whether the type is takeoff or landing; the other pair keeps the
     * null time and -1 jitter from reset. The route type is never set here.
     */
    public static void setSearch(boolean isDeparture, AirportInfo depAirportInfo, AirportInfo arrAirportInfo, String airlineCode, long departureDate,
                                 int hour, int min, int jitterTime, int selectedDate, int selectdTime) {
        // Reset the previous search before replacing it
        if (_search != null)
            _search.reset();
        _search = new TrackFlightSearch(airlineCode, "", departureDate);
        _search.isRouteDeparture = isDeparture;
        _search.setTakeoffAirport(depAirportInfo);
        _search.setLandingAirport(arrAirportInfo);
        _search.setSelectedDateIndex(selectedDate);
        _search.setSelectedTimeIndex(selectdTime);
        if (isDeparture) {
            _search.setTakeoffTime(hour, min);
            _search.setTakeoffTimeJitter(jitterTime);
            _search.setSearchBy(TrackFlightSearch.SEARCH_BY_TAKE_OFF);
        } else {

            _search.setLandingTime(hour, min);
            _search.setLandingTimeJitter(jitterTime);
            _search.setSearchBy(TrackFlightSearch.SEARCH_BY_LANDING);
        }
    }

    /**
     * Returns the shared instance if set; otherwise it tries DBCodes.LoadTrackFlight and, when
     * that gives null, stores an empty instance, so the result is never null.
     */
    public static TrackFlightSearch getSearch() {
        if (_search == null) {
            _search = DBCodes.LoadTrackFlight();
            if (_search == null) {
                _search = new TrackFlightSearch("", "", 0);
            }
        }
        return _search;
    }

    public boolean isAiportInfoValid(AirportInfo smartyInfo) {
        // An airport counts only when the object is non-null and its code is not empty by
        // Utilities.isEmpty.
        if (smartyInfo != null && !Utilities.isEmpty(smartyInfo.getAirportCode()))
            return true;
        return false;
    }

    //Get the query string that needs to be sent to the track flights webservice.
    public String queryString() {

        // Every value below is read from the shared _search, not from this, while the result is
        // cached in this object's _queryString; once cached, later calls go straight to the
        // return.
        if (_queryString == null) {
            String searchString = null;
            // index stays 0, so every parameter name ends in 0, such as "airline0" or "depdate0".
            int index = 0;
            String departureTime = "";
            String departureTimeJitter = "";
            String arrivalTime = "";
            String arrivalTimeJitter = "";
            // Generic part
            _queryString = "mw=t&querytype=" + _search.getSearchBy();

            // A null time or a -1 jitter becomes "", so in the airport branches the request still
            // carries "depdate0=<yyyyMMdd>-" and "jitter0=" with empty values.
            if (_search.getTakeoffTime() != null) {
                departureTime = _search.getTakeoffTime();
            }
            if (_search.getLandingTime() != null) {
                arrivalTime = _search.getLandingTime();
            }
            if (_search.getTakeoffTimeJitter() > -1) {
                departureTimeJitter = _search.getTakeoffTimeJitter() + "";
            }
            if (_search.getLandingTimeJitter() > -1) {
                arrivalTimeJitter = _search.getLandingTimeJitter() + "";
            }

            if (_search.getSearchBy().equals(SEARCH_BY_TAKE_OFF)) {
                // Without a valid takeoff airport the cache is cleared and null is returned
                // instead of a URL, so callers must handle null.
                if (!isAiportInfoValid(_search.getTakeoffAirport())) {
                    _queryString = null;
                    return searchString;
                }

                // The airline is optional here and is added only when not empty.
                if (_search.getAirlineCode() != null && !_search.getAirlineCode().equalsIgnoreCase(""))
                    _queryString += "&airline" + index + "=" + _search.getAirlineCode();

                // Example: airport code "AAA", takeoff time "07:05" and jitter 2 append
                // "&depairport0=AAA&depdate0=<yyyyMMdd>-07:05&jitter0=2"; a valid landing airport
                // then adds arrairport0.
                _queryString += "&depairport" + index + "=" + _search.getTakeoffAirport().getAirportCode() + "&depdate" + index + "="
                        + Utilities.dateFormat(_search.getDepartureDate(), "yyyyMMdd") + "-" + departureTime + "&jitter" + index + "=" + departureTimeJitter;

                if (isAiportInfoValid(_search.getLandingAirport()))
                    _queryString += "&arrairport" + index + "=" + _search.getLandingAirport().getAirportCode();

            } else if (_search.getSearchBy().equals(SEARCH_BY_LANDING)) {
                // Mirror of the takeoff branch: the landing airport is required, the date carries
                // the landing time, and a valid takeoff airport is added as depairport0.
                if (!isAiportInfoValid(_search.getLandingAirport())) {
                    _queryString = null;
                    return searchString;
                }

                if (_search.getAirlineCode() != null && !_search.getAirlineCode().equalsIgnoreCase(""))
                    _queryString += "&airline" + index + "=" + _search.getAirlineCode();

                _queryString += "&arrairport" + index + "=" + _search.getLandingAirport().getAirportCode() + "&arrdate" + index + "="
                        + Utilities.dateFormat(_search.getDepartureDate(), "yyyyMMdd") + "-" + arrivalTime + "&jitter" + index + "=" + arrivalTimeJitter;

                if (isAiportInfoValid(_search.getTakeoffAirport()))
                    _queryString += "&depairport" + index + "=" + _search.getTakeoffAirport().getAirportCode();

            } else {
                // Any other type, including route, lands here and sends airline, flight number and
                // date without a time; neither value is checked, so empty ones go out as empty
                // parameters.
                _queryString += "&airline" + index + "=" + _search.getAirlineCode() + "&flight" + index + "=" + _search.getFlightNumber() + "&depdate" + index
                        + "=" + Utilities.dateFormat(_search.getDepartureDate(), "yyyyMMdd");
            }
        }
        // The base URL constant is added on each call, whether the string is fresh or cached.
        return Constants.FLIGHT_STATUS_URL + _queryString;
    }

    public String validate(Context mContext) {
        // Checks run in order and the first missing input wins, so a flight search lacking both
        // airline and flight number reports the airline. An empty string means valid, and an
        // unknown type also returns "".
        if (getSearchBy().equals(TrackFlightSearch.SEARCH_BY_FLIGHT)) {
            if (getAirlineCode() == null || getAirlineCode().equals(""))
                return mContext.getString(R.string.Enter_airline_code);
            else if (getFlightNumber() == null || getFlightNumber().equals(""))
                return mContext.getString(R.string.Enter_flight_number);

        } else if (getSearchBy().equals(TrackFlightSearch.SEARCH_BY_ROUTE)) {
            // A route search needs both airports, and the takeoff one is checked first.
            if (!isAiportInfoValid(getTakeoffAirport())) {
                return mContext.getString(R.string.Enter_departure_airport);
            }
            if (!isAiportInfoValid(getLandingAirport())) {
                return mContext.getString(R.string.Enter_landing_airport);
            }

        } else if (getSearchBy().equals(TrackFlightSearch.SEARCH_BY_TAKE_OFF)) {
            if (!isAiportInfoValid(getTakeoffAirport())) {
                return mContext.getString(R.string.Enter_departure_airport);
            }

        } else if (getSearchBy().equals(TrackFlightSearch.SEARCH_BY_LANDING)) {
            if (!isAiportInfoValid(getLandingAirport())) {
                return mContext.getString(R.string.Enter_landing_airport);
            }
        }
        return "";
    }

}
