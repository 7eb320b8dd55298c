/*
 * Holds one flight search (trip type, an outgoing and a returning leg or a list of multi-city
 * legs, cabin, nonstop flag, passenger count and traveler) and turns it into a search query
 * string, validation messages, header text, JSON and a Facebook Open Graph action. Two static
 * slots are kept: the working search from getFlightSearch, whose past dates are rolled forward on
 * each read, and the current search from getSearchCurrent, which is loaded lazily from DBCodes.
 * setOrigin and setDestination write both legs in mirror image, so the round-trip return leg
 * always goes back to the origin. clone copies through getJsonObject and setFromJsonObject.
 * persist saves on a background thread and can copy destination, dates and passengers into the
 * hotel and buzz searches.
 */
package com.pelratra.android.flight.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.PropertyName;
import com.pelratra.android.R;
import com.pelratra.android.buzz.BuzzActivity;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.smarty.model.AirportInfo;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightSearch extends BaseSearch {
   
    //Search types: 1=one-way; 2=round-trip; 3=multi-city
    private int searchType = 2;
    /**
     * For a round trip the return date is stored as this returning leg's departure date, and its
     * airports are the outgoing ones swapped.
     */
    private FlightSearchLeg outgoing = new FlightSearchLeg();
    private FlightSearchLeg returning = new FlightSearchLeg();
    /**
     * Only read when searchType is 3; getLeg and getLegsCount ignore it for one-way and round
     * trips.
     */
    private Vector<FlightSearchLeg> legs = new Vector<FlightSearchLeg>(); //multi-city legs
    /**
     * Values outside 0–3 are stored as given but read back as 0 by getCabin.
     */
    private int cabin; //0-economy; 1-premium; 2-business; 3-first
    private boolean nonstop;
    /**
     * getPassenger reads 0 or anything above 6 back as 1; negative values pass through unchanged.
     */
    private int passenger = 1; //1-6
    private Traveler traveler = new Traveler(); 
    
    /**
     * Working search returned by getFlightSearch; validateAndSetDepartureDate also acts on it.
     */
    private static FlightSearch _search = null;
    /**
     * Separate current search, filled on first use by getSearchCurrent.
     */
    private static FlightSearch _searchCurrent = null;
    
    /**
     * These two are only read here by getUrlForFeedback, and clone does not copy them.
     */
    public boolean isExecuted = false;
    public int executedSearchResultCount = 0;
    
    /**
     * Graph object that carries only the search URL for the Open Graph action below.
     */
    public interface FlightSearchGraphObject extends GraphObject {
        public void setUrl(String url);
    }
    
    public interface CreateFSAction extends OpenGraphAction {
        @PropertyName("flight_search")
        public void setFlightSearch(FlightSearchGraphObject flightSearch);
    }
    
    /**
     * The legs are set before setOrigin and setDestination run, because those setters write into
     * both legs. The defaults are a round trip from BOS to SFO in economy.
     */
    public FlightSearch() {
        setSearchType(2);
        setOutgoing(new FlightSearchLeg());
        setReturning(new FlightSearchLeg());
        setTraveler(new Traveler());
        
        AirportInfo originInfo = new AirportInfo();
        originInfo.setAirportCode("BOS");
        originInfo.setCityId("25588");
        originInfo.setCityName("Boston, MA - Logan International");
        setOrigin(originInfo);
        
        AirportInfo destinationInfo = new AirportInfo();
        destinationInfo.setAirportCode("SFO");
        destinationInfo.setCityId("13852");
        destinationInfo.setCityName("San Francisco, CA - San Francisco");
        setDestination(destinationInfo);
        
        //departure tomorrow, return in one week
        setDepartureDateRaw(new Date(Calendar.getInstance().getTime().getTime() + 24*60*60*1000L));
        // Both dates are counted in milliseconds from now, not from midnight: departure is now +
        // 86,400,000 ms and return is now + 604,800,000 ms, so the return falls six days after the
        // departure and both keep the current time of day.
        setReturnDateRaw(new Date(Calendar.getInstance().getTime().getTime() + 24*60*60*1000L*7));
        setLegs(new Vector<FlightSearchLeg>());
        setCabin(0);
    }
    
    /**
     * Casts the given action to CreateFSAction and attaches a new graph object whose URL comes
     * from FlightsController, together with the message text.
     */
    public void populateOGAction(OpenGraphAction action, String message) {
        CreateFSAction createFSAction = action.cast(CreateFSAction.class);
        FlightSearchGraphObject hso = GraphObject.Factory.create(FlightSearchGraphObject.class);
        createFSAction.setMessage(message);
        hso.setUrl(FlightsController.getInstance().getFlightSearchUrl());
        
        createFSAction.setFlightSearch(hso);
    }
    
    //Ads
    public String adQuerry() {
    	// The ad query is built from the outgoing leg's destination only, using its short city
    	// name in lower case.
    	Utilities.print("flights to " + outgoing.getDestination().getCityNameShort().toLowerCase());
        return "flights to " + outgoing.getDestination().getCityNameShort().toLowerCase();
    }
    
    /**
     * Loads only on the first call. A saved search is cloned, but when DBCodes returns null the
     * working search object itself is stored, so both static slots then point at the same instance
     * until one is replaced. The selected currency is also set only on this first load.
     */
    public static FlightSearch getSearchCurrent() {
        if (_searchCurrent == null) {
            FlightSearch search =  DBCodes.LoadFlightSearch();
            _searchCurrent = (search != null) ? search.clone() : getFlightSearch();
            FlightsController.getInstance().setCurrencySelected(Constants.CURRENCY_SELECTED);
        }
        return _searchCurrent;
    }
    
    public static void setSearchCurrent(FlightSearch fs) {
        _searchCurrent = fs;
    }
    
    /**
     * Copies through JSON, so only the fields that getJsonObject writes are carried over;
     * isExecuted and executedSearchResultCount keep their constructor values.
     */
    public FlightSearch clone() {
        return clone(this);
    }
    
    /**
     * The parameter shadows the static _search field. The constructor's defaults are overwritten
     * by setFromJsonObject, and multi-city legs are appended to the fresh empty vector.
     */
    public FlightSearch clone(FlightSearch _search) {
    	FlightSearch s = new FlightSearch();
    	s.setFromJsonObject(_search.getJsonObject());
        return s;
    }
    
    public static void setFlightSearch(FlightSearch fs) {
        _search = fs;
    }
    
    /**
     * Drops a working search that has a null leg. Only a past departure triggers a roll-forward.
     * For example, a departure of yesterday becomes today at 00:00 and the return becomes today +
     * 7 days at 00:00. A past return date with a current departure is left as it is.
     */
    public static FlightSearch getFlightSearch() {
        //verify if search dates expired
        if (_search != null) {
            Calendar cal = Calendar.getInstance();
            // Comparing against midnight today means a departure earlier today still counts as
            // current.
            Utilities.zeroCalendarTime(cal);
            if (_search.getOutgoing() == null || _search.getReturning() == null) {
                _search = null;
            } else {
                if (_search.getDepartureDateRawLong() < cal.getTime().getTime()) {
                    _search.setDepartureDateRaw(new Date(cal.getTime().getTime()));
                    // 24*60*60*1000*7 is computed in int arithmetic as 604,800,000, which is still
                    // below the int limit.
                    _search.setReturnDateRaw(new Date(_search.getDepartureDateRawLong() + 24*60*60*1000*7)); //+ one week from departure date
                }
            }
        }
        if (_search == null) {
            _search = new FlightSearch();
        }
        return _search;
    }
    
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
    
    public int getSearchType() {
        return searchType;
    }
    
    /**
     * Any search type other than one-way or multi-city, including unknown values, gets the
     * round-trip text.
     */
    public String getSearchTypeText(Context context) {
    	String type;
       
    	if(isOneway()) {
    		type = context.getString(R.string.one_way); 
    		type = type.toLowerCase();
    	} else if(isMultiCity()) {
    		type = context.getString(R.string.multi_city); 
    		type  = type.toLowerCase();
    	} else {
    		type = context.getString(R.string.round_trip); 
    		type = type.toLowerCase();
    	}
    	return type;
    }
    
    public FlightSearchLeg getOutgoing() {
        return outgoing;
    }
    
    public void setOutgoing(FlightSearchLeg outgoing) {
        this.outgoing = outgoing;
    }
    
    public FlightSearchLeg getReturning() {
        return returning;
    }
    
    public void setReturning(FlightSearchLeg returning) {
        this.returning = returning;
    }
    
    public AirportInfo getOrigin() {
        return outgoing.getOrigin();
    }
    
    /**
     * Setting the origin also sets the returning leg's destination. Changing the legs directly
     * through getOutgoing bypasses this mirroring.
     */
    public void setOrigin(AirportInfo info) {
        outgoing.setOrigin(info);
        returning.setDestination(info);
    }
    
    public AirportInfo getDestination() {
        return outgoing.getDestination();
    }
    
    /**
     * Setting the destination also sets the returning leg's origin, which keeps the two legs
     * mirrored.
     */
    public void setDestination(AirportInfo info) {
        outgoing.setDestination(info);
        returning.setOrigin(info);
    }
    
    public long getDepartureDateRawLong() {
        return outgoing.getDepartureDateRawLong();
    }
    
    public Date getDepartureDateRaw() {
        return outgoing.getDepartureDateRaw();
    }
    
    public void setDepartureDateRaw(Date date) {
        outgoing.setDepartureDateRaw(date);
    }
    
    public void setDepartureDateRaw(long dateraw) {
        outgoing.setDepartureDateRaw(dateraw);
    }
    
    /**
     * The return date is read from the returning leg's departure date.
     */
    public long getReturnDateRawLong() {
        return returning.getDepartureDateRawLong();
    }
    
    public Date getReturnDateRaw() {
        return returning.getDepartureDateRaw();
    }
    
    public void setReturnDateRaw(Date date) {
        returning.setDepartureDateRaw(date);
    }
    
    public void setReturnDateRawLong(long dateraw) {
        returning.setDepartureDateRaw(dateraw);
    }
    
    /**
     * One-way and round trip return the fixed counts 1 and 2; every other type returns the size of
     * the multi-city list.
     */
    public int getLegsCount() {
        if (getSearchType() == 1) {
            return 1;
        } else if (getSearchType() == 2) {
            return 2;
        }
        
        return getLegs().size();
    }
    
    public Vector<FlightSearchLeg> getLegs() {
        // Creates the list lazily, so callers never get null back even after setLegs(null).
        if (legs == null) {
            legs = new Vector<FlightSearchLeg>();
        }
        return legs;
    }
    
    public void setLegs(Vector<FlightSearchLeg> v) {
        legs = v;
    }
    
    /**
     * Appends rather than replaces; a null leg is ignored.
     */
    public void setLeg(FlightSearchLeg leg) {
        if (leg != null) {
            getLegs().addElement(leg);
        }
    }
    
    /**
     * For one-way every index gives the outgoing leg. For a round trip index 1 gives the returning
     * leg and any other index gives the outgoing leg. Otherwise elementAt throws for an index
     * outside the list.
     */
    public FlightSearchLeg getLeg(int index) {
        if (getSearchType() == 1) {
            return outgoing;
        } else if (getSearchType() == 2) {
            if (index == 1) {
                    return returning;
                }
                return outgoing;
        }
        return getLegs().elementAt(index);
    }
    
    public boolean isOneway() {
        return (getSearchType() == 1);
    }
    
    public boolean isRoundTrip() {
        return (getSearchType() == 2);
    }
    
    public boolean isMultiCity() {
        return (getSearchType() == 3);
    }
    
    public int getCabin() {
        if (cabin < 0 || cabin > 3) {
            return 0;
        }
        return cabin;
    }
    
    /**
     * The one-letter code is the cabin value in the query string; for example cabin 2 gives "b",
     * and an out-of-range cabin 7 reads as 0 and gives "e".
     */
    public String getCabinPrefix() {
        return  (getCabin() == 1) ? "p" : (getCabin() == 2) ? "b" : (getCabin() == 3) ? "f" : "e";
    }
    
    public String getCabinName() {
        return (getCabin() == 1) ? "premium" : (getCabin() == 2) ? "business" : (getCabin() == 3) ? "first" : "economy";
    }
    
    public String getCabinDisplayName(Context context) {
        return (getCabin() == 1) ? context.getString(R.string.prem_economy) : (getCabin() == 2) ? context.getString(R.string.business) : 
        		 (getCabin() == 3) ? context.getString(R.string.first) : context.getString(R.string.economy);
    }
    
    /**
     * The array order matches cabin codes 0–3, so a selected position can be passed straight to
     * setCabin.
     */
    public String[] getCabinArr(Context ctxt) {
    	String[] cabinArr  = { ctxt.getString(R.string.economy),
							   ctxt.getString(R.string.prem_economy),
							   ctxt.getString(R.string.business),
							   ctxt.getString(R.string.first)  	
    	};
    	return cabinArr;
    }

    public void setCabin(int cabin) {
        this.cabin = cabin;
    }
    
    public int getPassenger() {
        // Writes the normalised value back into the field, so 0 or 9 becomes 1 for good, while 4
        // stays 4.
        passenger = (passenger == 0 || passenger > 6) ? 1 : passenger;
        return passenger;
    }
    
    public void setPassenger(int passenger) {
        this.passenger = passenger;
    }
    
    public Traveler getTraveler() {
        return traveler;
    }
    
    public void setTraveler(Traveler obj) {
        traveler = obj;
    }
    
    public boolean isNonstop() {
        return nonstop;
    }
    
    public void setIsNonstop(boolean nonstop) {
        this.nonstop = nonstop;
    }
    
    /**
     * The cabin and travelers parameters are written first, then the per-leg parameters for the
     * trip type. A default round trip gives
     * "cabin=e&travelers=1&origin1=BOS&nearbyO1=true&destination1=SFO&…&origin2=SFO…". An unknown
     * search type gets only cabin and travelers.
     */
    public String queryString() {
        String querystring = "";
        //for search type 3: multi-city; max legs: length; each entry for parameterzied legs indexed 1 to length
        //here are the same required for all (one-way, round trip, multicity)

        querystring += ("cabin" + "=" + getCabinPrefix());
        querystring += "&travelers=" + getPassenger();
        if (isRoundTrip()) { 
            querystring = appendQueryParamsRT(querystring);
        } else if (isMultiCity()) {
            querystring = appendQueryParamsMC(querystring);
        } else if (isOneway()) {
            querystring = appendQueryParamsOW(querystring);
        }
        
        return querystring;
    }

	/**
	 * Returns an empty string unless the search was executed. The line separator falls back to
	 * "\n" when the system property is missing.
	 */
	public String getUrlForFeedback() {
		String urlinfo = "";
		if (isExecuted) {
			String sep;
			if (System.getProperty("line.separator") == null) {
				sep = "\n";
			} else { 
				sep = System.getProperty("line.separator");
			}
			urlinfo = sep + "Flight, Executed: true, Result Count: " + executedSearchResultCount + sep;
			urlinfo += Constants.GET_SEARCH_ID_URL_FD + this.queryString(true) + sep;

		}
		return urlinfo;
	}

	/**
	 * The flag is ignored; the result is the same as queryString().
	 */
	public String queryString(boolean forFeedback) {
		return queryString();
	}
    
    /**
     * Leg 1 comes from getLeg(0), the outgoing leg. Leg 2 swaps the outgoing airports instead of
     * reading the returning leg's airports, and takes only its date and flex value from the
     * returning leg.
     */
    private String appendQueryParamsRT(String querystring) {
        int nLeg = 0;
        FlightSearchLeg leg = getLeg(nLeg); //first leg
        
        //required
        int paramLeg = nLeg+1;
        querystring += ("&origin" + paramLeg + "=" + URLEncoder.encode(leg.getOrigin().getAirportCode()));
        querystring += ("&nearbyO" + paramLeg + "=" + "true");
        querystring += ("&destination" + paramLeg + "=" + URLEncoder.encode(getDestination().getAirportCode()));
        querystring += ("&nearbyD" + paramLeg + "=" + "true");
        querystring += ("&depart_date" + paramLeg + "=" + URLEncoder.encode(leg.getDepartureDate()));
        querystring += ("&depart_time" + paramLeg + "=" + "a");
        // The flex parameter is sent only when the flex text is non-empty.
        if (getOutgoing().getFlexDate().length() > 0) {
        	querystring += ("&depart_date_flex" + paramLeg + "=" + getOutgoing().getFlexDate());
        }
        
        //returning
        nLeg = 1;
        
        paramLeg = nLeg+1;
        querystring += ("&origin" + paramLeg + "=" + URLEncoder.encode(getDestination().getAirportCode()));
        querystring += ("&nearbyO" + paramLeg + "=" + "true");
        querystring += ("&destination" + paramLeg + "=" + URLEncoder.encode(leg.getOrigin().getAirportCode()));
        querystring += ("&nearbyD" + paramLeg + "=" + "true");
        querystring += ("&depart_date" + paramLeg + "=" + URLEncoder.encode(getReturning().getDepartureDate()));
        querystring += ("&depart_time" + paramLeg + "=" + "a");
        if (getReturning().getFlexDate().length() > 0) {
        	querystring += ("&depart_date_flex" + paramLeg + "=" + getReturning().getFlexDate());
        }
        
        return querystring;
    }
    
    /**
     * Writes the same parameter block as the first leg of a round trip, with index 1.
     */
    private String appendQueryParamsOW(String querystring) {
        int nLeg = 0;
        FlightSearchLeg leg = getLeg(nLeg); //first leg
        
        //required
        int paramLeg = nLeg+1;
        querystring += ("&origin" + paramLeg + "=" + URLEncoder.encode(leg.getOrigin().getAirportCode()));
        querystring += ("&nearbyO" + paramLeg + "=" + "true");
        querystring += ("&destination" + paramLeg + "=" + URLEncoder.encode(getDestination().getAirportCode()));
        querystring += ("&nearbyD" + paramLeg + "=" + "true");
        querystring += ("&depart_date" + paramLeg + "=" + URLEncoder.encode(leg.getDepartureDate()));
        querystring += ("&depart_time" + paramLeg + "=" + "a");
        if (getOutgoing().getFlexDate().length() > 0) {
        	querystring += ("&depart_date_flex" + paramLeg + "=" + getOutgoing().getFlexDate());
        }
        return querystring;
    }
    
    /**
     * Parameter indices run from 1 to the list size. Flex is always sent as "exact", and legs are
     * written even when empty, whereas validate skips empty legs.
     */
    private String appendQueryParamsMC(String querystring) {
        for (int nLeg = 0; nLeg < getLegs().size(); nLeg++) {
            FlightSearchLeg leg = getLeg(nLeg);
            
            //required
            int paramLeg = nLeg+1;
            querystring += ("&origin" + paramLeg + "=" + URLEncoder.encode(leg.getOrigin().getAirportCode()));
            querystring += ("&nearbyO" + paramLeg + "=" + "true");
            querystring += ("&destination" + paramLeg + "=" + URLEncoder.encode(leg.getDestination().getAirportCode()));
            querystring += ("&nearbyD" + paramLeg + "=" + "true");
            querystring += ("&depart_date" + paramLeg + "=" + URLEncoder.encode(leg.getDepartureDate()));
            querystring += ("&depart_time" + paramLeg + "=" + "a");
            querystring += ("&depart_date_flex" + paramLeg + "=" + "exact");
        }
        return querystring;
    }
    
    /**
     * Returns an empty string when the search passes and otherwise the first error found. The
     * checks run in a fixed order, and the first one that fails decides the message.
     */
    public String validate(Context mContext) {
        Calendar cal = Calendar.getInstance();
        Utilities.zeroCalendarTime(cal); //short Date only, no Time
        FlightSearchLeg leg;
        String message = "";
        if (isMultiCity()) {
            // A multi-city search with no legs fails at once.
            if (getLegs().size() <= 0) {
                message = mContext.getString(R.string.invalid_empty_flights);
            } else {
                // Departure of the last non-empty leg checked. For example, if leg 1 leaves on day
                // 10 and leg 2 on day 8, leg 2 fails the ordering check and the message carries
                // index 2.
                long dprev = 0;
                for (int n = 0; n < getLegs().size(); n++) {
                    leg = getLeg(n);
                    // Empty legs are skipped entirely and do not update dprev.
                    if (!leg.isEmpty()) {
                        if (leg.getOrigin().getAirportCode().equals("")) {
                            message = String.format(mContext.getString(R.string.invalid_empty_origin), n+1);
                        } else if (leg.getDestination().getAirportCode().equals("")) {
                            message = String.format(mContext.getString(R.string.invalid_empty_destination), n+1);
                        } else if (leg.getOrigin().getAirportCode().equals(leg.getDestination().getAirportCode())) {
                            message = String.format(mContext.getString(2131428273), n+1);
                        } else if (leg.getDepartureDateRawLong() == 1) {
                            message = String.format(mContext.getString(R.string.invalid_empty_date), n+1);
                        } else if (leg.getDepartureDateRawLong() < cal.getTime().getTime()) {
                            message = String.format(mContext.getString(R.string.invalid_date_change), n+1);
                        } else if (dprev != 0 && leg.getDepartureDateRawLong() < dprev) {
                            message = String.format(mContext.getString(R.string.invalid_place_multicities_search), n+1);
                        }
                        // The loop stops at the first leg with an error; dprev moves on only after
                        // a leg passes.
                        if (!message.equals("")) {
                            break;
                        }
                        dprev = leg.getDepartureDateRawLong();
                    }//end if
                }//end for
            }
        } else {
            // For one-way and round trips the checks run in this order: empty origin, empty
            // destination, same airport, return before departure (not for one-way), departure
            // before today, and any date more than 365 days after today's midnight.
            if (getOrigin().getAirportCode().equals("")) {
                message = mContext.getString(R.string.invalid_original_empty);
            }
            else if (getDestination().getAirportCode().equals("")) {
                message = mContext.getString(R.string.invalid_destination_empty);
            }
            else if (getOrigin().getAirportCode().equals(getDestination().getAirportCode())) {
                message = mContext.getString(R.string.invalid_the_same_origin);
            }
            else if (!isOneway() && getReturnDateRawLong() < getDepartureDateRawLong()) {
                message = mContext.getString(R.string.invalid_deptdate_or_retdate);
            }
            else if (getDepartureDateRawLong() < cal.getTime().getTime()) {
                message = mContext.getString(R.string.invalid_deptdate_int_past);
            }
            else if (getDepartureDateRawLong() > (cal.getTime().getTime() + 365L*24*60*60*1000) || 
                        (!isOneway() && getReturnDateRawLong() > (cal.getTime().getTime() + 365L*24*60*60*1000))) {
                message = mContext.getString(R.string.invalid_date_past);
            }
        }
        
        return message;
    }
    
    /**
     * Multi-city shows the first and last leg dates, joined by "..." when there are more than two
     * legs and by the spaced separator otherwise. One-way shows only the departure, and a round
     * trip adds the return when it is nonzero.
     */
    public String getHeaderDisplayDate(Context cnt, String separator) {
        String sHeaderDateDisplay;
        
        if (isMultiCity()) {
            FlightSearchLeg leg0 = getLeg(0);
            FlightSearchLeg leg1 = getLeg(getLegs().size()-1);
            String separatorDate = getLegs().size() > 2 ? "..." : (" " + separator + " ");

            sHeaderDateDisplay = Utilities.dateFormat(leg0.getDepartureDateRawLong(), cnt.getString(R.string.date_format_month_day)) + 
                                                                                                                        separatorDate + 
                              Utilities.dateFormat(leg1.getDepartureDateRawLong(), cnt.getString(R.string.date_format_month_day));
        } else {
            sHeaderDateDisplay = isOneway() ? Utilities.dateFormat(getDepartureDateRawLong(), cnt.getString(R.string.date_format_day_month)) : 
                                        Utilities.dateFormat(getDepartureDateRawLong(), cnt.getString(R.string.date_format_day_month)) +
                                        ((getReturnDateRawLong() != 0) ? (" " + separator + " " + Utilities.dateFormat(getReturnDateRawLong(), cnt.getString(R.string.date_format_day_month))) : "");
        }
        
        return sHeaderDateDisplay;
    }
    
    /**
     * The text is built as HTML and dates use the fixed pattern MM/dd, not a localized resource
     * format.
     */
    public Spanned getHeaderTextResultButtonRight(Context context) {
        
        StringBuilder ret = new StringBuilder();
        String strDateFormat = "MM/dd"; //simple date format

        if (isMultiCity()) {
            ret.append(getHeaderDisplayLocation("-", "/"));
        } else {
            // The text is later run through Html.fromHtml, so "&raquo;" is an entity and shows as
            // a » sign.
            ret.append(getHeaderDisplayLocation(" &raquo; ", ""));
        }

        // Separates the route from the dates.
        ret.append(" ");
        
        if (isMultiCity()) {
            FlightSearchLeg leg0 = getLeg(0);
            FlightSearchLeg leg1 = getLeg(getLegs().size()-1);

            ret.append(Utilities.dateFormat(leg0.getDepartureDateRawLong(), strDateFormat));
            ret.append(getLegs().size() > 2 ? "..." : " - ");
            ret.append(Utilities.dateFormat(leg1.getDepartureDateRawLong(), strDateFormat));

        } else {
            ret.append(Utilities.dateFormat(getDepartureDateRawLong(), strDateFormat));
            if (!isOneway()) {
                ret.append(" - ");
                ret.append(Utilities.dateFormat(getReturnDateRawLong(), strDateFormat));
            }
        }

        return Html.fromHtml(ret.toString());
    }
    
    /**
     * Multi-city uses airport codes joined by "-"; the other types put the localized "to" word
     * between origin and destination.
     */
    public String getHeaderDisplayLocation(Context context) {
        String sHeaderLocationDisplay;
        if (isMultiCity()) {
            sHeaderLocationDisplay = getHeaderDisplayLocation("-", "/");
        } else {
            sHeaderLocationDisplay = getHeaderDisplayLocation(" " + context.getString(R.string.history_flight_title_origin_to_destination) + " ", "/");
        }
        return sHeaderLocationDisplay;
    }
    
    /**
     * For multi-city each leg adds seperator plus its destination. A leg's origin is written again
     * only when it differs from the previous leg's destination, and then it is prefixed by
     * seperator2. For example, BOS→SFO, SFO→LAX, JFK→BOS with "-" and "/" gives
     * "BOS-SFO-LAX/JFK-BOS". Other types use codes or city names.
     */
    public String getHeaderDisplayLocation(String seperator, String seperator2) {
        String sHeaderLocationDisplay = "";
        FlightSearchLeg leg;
        FlightSearchLeg legPrev = null;
        
        if (isMultiCity()) {
            for (int n = 0; n < getLegs().size(); n++) {
                leg = getLeg(n);
                if (legPrev == null) {
                    sHeaderLocationDisplay += leg.getOrigin().getAirportCode();
                } else if (legPrev != null && !legPrev.getDestination().getAirportCode().equals(leg.getOrigin().getAirportCode())) {
                    sHeaderLocationDisplay += (seperator2 + leg.getOrigin().getAirportCode());
                }
                sHeaderLocationDisplay += (seperator + leg.getDestination().getAirportCode());
                legPrev = leg;
            }
        } else {
            sHeaderLocationDisplay = getOrigin().getAirportCodeOrCityName() + seperator + getDestination().getAirportCodeOrCityName();
        }
        
        return sHeaderLocationDisplay;
    }

    /**
     * Searches of different types are never equal. One-way and round trips compare the origins
     * with the departure dates and the destinations with the return dates, using 0 for the return
     * side of a one-way search. Multi-city compares leg by leg and needs lists of the same size;
     * other sizes fall through to false.
     */
    public boolean equals(Object o) {
        FlightSearch other = (o != null && o instanceof FlightSearch ? (FlightSearch)o : null);
        //TODO Travelers and isNonStop are not checked
        
        if (other != null && getSearchType() == other.getSearchType()) {
            boolean m;
            if (getSearchType() != 3) { //One-way or RT
                long returnDate1 = 0;
                long departureDate2 = other.getDepartureDateRawLong();
                long returnDate2 = 0;
                if (!isOneway()) {
                    returnDate1 = getReturnDateRawLong();
                }
                if (!other.isOneway()) {
                    returnDate2 = other.getReturnDateRawLong();
                }
        
                m = isMatched(getOrigin(), other.getOrigin(), getDepartureDateRawLong(), departureDate2);
                m = m && isMatched(getDestination(), other.getDestination(), returnDate1, returnDate2);
                return m;
            } else { //MC
                if (getLegs() != null && other.getLegs() != null && getLegs().size() == other.getLegs().size()) {
                    m = true;
                    for (int i = 0; i < getLegs().size(); i++) {
                        FlightSearchLeg leg1 = getLegs().get(i);
                        FlightSearchLeg leg2 = other.getLegs().get(i);
                        m = isMatched(leg1.getOrigin(), leg2.getOrigin(), leg1.getDepartureDateRawLong(), leg2.getDepartureDateRawLong());
                        // Destinations are matched with both dates passed as 0, so only the origin
                        // carries the leg's date.
                        m = m && isMatched(leg1.getDestination(), leg2.getDestination(), 0, 0);
                        if (!m) {
                            break;
                        }
                    }
                    return m;
                }
            }
        }
        return false;
    }
    
    /**
     * Acts on the static working search rather than on the instance it is called on, and needs
     * that slot to be non-null. It applies the same past-departure roll-forward as
     * getFlightSearch.
     */
    public void validateAndSetDepartureDate() {
        Calendar cal = Calendar.getInstance();
        Utilities.zeroCalendarTime(cal);
        if (_search.getDepartureDateRawLong() < cal.getTime().getTime()) {
            _search.setDepartureDateRaw(new Date(cal.getTime().getTime())); //search expired
            _search.setReturnDateRaw(new Date(_search.getDepartureDateRawLong() + 24*60*60*1000*7)); //search expired
        } 
    }
    
    /**
     * Persist the flight search to the database and update the hotel and buzz searches from it.
     */
    public void persist() {
    	// Defaults to also updating the hotel and buzz searches.
    	persist(true);
    }
    
    /**
     * Persist the flight search to the database in a background thread and, optionally,
     * update and persist the hotel and buzz searches from it.
     */
    public void persist(final boolean changeOtherToo) {
    	
    	(new Thread(){
    	// Runs off the calling thread, so callers return before the save has finished.
    	public void run(){
    	
        try {
	        DBCodes.SaveFlightSearch();
	        
	        if (changeOtherToo) {
	            HotelSearch _hotelSearch = HotelSearch.getSearch();
	            _hotelSearch.setLocationAirportInfo(getDestination().clone());
	            _hotelSearch.setCheckInDateRaw(getDepartureDateRaw());
	            _hotelSearch.setCheckOutDateRaw(getReturnDateRaw());
	            _hotelSearch.setGcount(getPassenger());
	            // When check-in equals check-out, check-out is pushed one day forward. The
	            // calendar is lenient, so day 31 plus one becomes the 1st of the next month.
	            if (_hotelSearch.getCheckInDateRaw().equals(_hotelSearch.getCheckOutDateRaw())) {
	                Calendar cal = Calendar.getInstance();
	                cal.setTime(new Date(_hotelSearch.getCheckOutDateRaw().getTime()));
	                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
	                _hotelSearch.setCheckOutDateRaw(cal.getTime());
	            }   
	            // The hotel search is stored back and then persisted through its own persist.
	            HotelSearch.setSearch(_hotelSearch);
	            HotelSearch.getSearch().persist();
	            
	            // The buzz search takes the flight's origin, destination and nonstop flag, and
	            // BuzzActivity is flagged so it can pick up the change.
	            BuzzSearch buzzSearch = BuzzSearch.getBuzzSearch();
	    		buzzSearch.setOriginAirportInfo(getOrigin().clone());
	    		buzzSearch.setDestinationAirportInfo(getDestination().clone());
	    		buzzSearch.setNonStopOnly(isNonstop());
	    		DBCodes.SaveBuzzSearch();
	    		BuzzActivity.setBuzzSearchUpdated(true);
	        }
        } 
        catch (Throwable e) {
        }
    	}
    }).start();    
    }

    /**
     * The outgoing, returning and traveler values are stored as JSON text, while legs are stored
     * as an array of objects. Cabin and passenger are saved through their getters, so out-of-range
     * values are saved in normalised form. A null leg is saved as "".
     */
    public JSONObject getJsonObject() {
        JSONObject o = new JSONObject();
        try {
            o.put("searchType", getSearchType());
            o.put("outgoing", (getOutgoing() != null ? getOutgoing().getJsonObject().toString() : ""));
            o.put("returning", (getReturning() != null ? getReturning().getJsonObject().toString() : ""));
            if (legs != null) {
                JSONArray arrayLegs = new JSONArray();
                for (FlightSearchLeg leg : legs) {
                    arrayLegs.put(leg.getJsonObject()); 
                }
                o.put("legs", arrayLegs);
            }
            o.put("cabin", getCabin()); 
            o.put("nonstop", isNonstop());
            o.put("passenger", getPassenger());
            o.put("traveler", getTraveler().getJsonObject().toString()); 
        }
        catch (Throwable e) {
            Utilities.print(e);
        }
        return o;
    }

    /**
     * The fields are read in order, and a failure stops the rest: new JSONObject("") throws for a
     * leg saved as empty, which leaves the later fields at their current values. Legs are appended
     * to the existing list, so calling this on an object that already has legs keeps the old ones.
     * Missing ints read as 0; a passenger count of 0 later reads as 1.
     */
    public void setFromJsonObject(JSONObject o) {
        try {
            setSearchType(o.optInt("searchType"));
            FlightSearchLeg fsLeg = new FlightSearchLeg();
            fsLeg.setFromJsonObject(new JSONObject(o.optString("outgoing")));
            setOutgoing(fsLeg);
            fsLeg = new FlightSearchLeg();
            fsLeg.setFromJsonObject(new JSONObject(o.optString("returning")));
            setReturning(fsLeg);
    
            JSONArray arrayLegs = o.optJSONArray("legs");
            if (arrayLegs != null) {
                for (int i = 0; i < arrayLegs.length(); i++) {
                    JSONObject leg = arrayLegs.optJSONObject(i);
                    if (leg != null) {
                        FlightSearchLeg fsLeg2 = new FlightSearchLeg();
                        fsLeg2.setFromJsonObject(leg);
                        getLegs().add(fsLeg2);
                    }
                }
            }
            setCabin(o.optInt("cabin")); 
            setIsNonstop(o.optBoolean("nonstop"));
            setPassenger(o.optInt("passenger"));
            Traveler t = new Traveler();
            // getString throws when "traveler" is missing, so the existing Traveler is kept in
            // that case.
            t.setFromJsonObject(new JSONObject(o.getString("traveler")));
            setTraveler(t);
        }
        catch (Throwable e) {
            Utilities.print(e);
        }
    }
}
