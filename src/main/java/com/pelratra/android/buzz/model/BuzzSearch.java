package com.pelratra.android.buzz.model;

import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

/**
 * Month-based fare search. One shared instance is reached through getBuzzSearch and setBuzzSearch,
 * and the month tables are static and shared by all instances.
 */
public class BuzzSearch implements Serializable, Cloneable {

	private boolean _isnonstop = false;
	private int monthForSelectedIndex = 0;
	private long timefor;
	
	public static int BUZZ_TOTAL_MONTH_COUNT = 12;
	/**
	 * Both tables have BUZZ_TOTAL_MONTH_COUNT entries. arrMonth holds 0 in every slot until
	 * fillBuzzMonthArr runs.
	 */
	public static String[] arrMonthWithName = new String[BUZZ_TOTAL_MONTH_COUNT];
	public static long[] arrMonth = new long[arrMonthWithName.length];

	private static BuzzSearch _search;
	private AirportInfo originAirportInfo = new AirportInfo();
	private AirportInfo destinationAirportInfo;

	/**
	 * A new search starts with fixed default origin and destination airports.
	 */
	public BuzzSearch() { 
		originAirportInfo.setAirportCode("BOS");
		originAirportInfo.setCityId("25588");
		originAirportInfo.setCityName("Boston, MA - Logan International (BOS)");
	    
		destinationAirportInfo = new AirportInfo();
		destinationAirportInfo.setAirportCode("SFO");
		destinationAirportInfo.setCityId("13852");
		destinationAirportInfo.setCityName("San Francisco, CA - San Francisco (SFO)");
	}

	/**
	 * Internal clone
	 */
	public BuzzSearch getClone() {
		BuzzSearch result = null;
		try {
			result = (BuzzSearch) clone();
		} catch (CloneNotSupportedException e) {
			result = this;
		}
		return result;
	}

	/**
	 * Returns the buzz search object; if does not exist, we initialize.
	 * 
	 * @return the inmemory single instance of the buzz search object.
	 */
	public static BuzzSearch getBuzzSearch() {
		if (_search == null)
			_search = new BuzzSearch();
		return _search;
	}

	/**
	 * Sets the in-memory, singleton buzz search object.
	 * 
	 * @param bs
	 */
	public static void setBuzzSearch(BuzzSearch bs) {
		// A null resets the shared search to a new default one.
		if (bs == null) {
			_search = new BuzzSearch();
		} else {
			_search = bs;
		}
	}

	/**
	 * Gets the @see {@link AirportInfo} of the origin airport.
	 * 
	 * @return @see {@link AirportInfo}
	 */
	public AirportInfo getOriginAirportInfo() {
		// Passing the field through the setter means a null origin becomes an empty AirportInfo,
		// so this never returns null.
		setOriginAirportInfo(originAirportInfo);
		return originAirportInfo;
	}

	/**
	 * Sets @see {@link AirportInfo} of the origin airport.
	 * 
	 * @param originAirportInfo
	 */
	public void setOriginAirportInfo(AirportInfo originAirportInfo) {
		if (originAirportInfo != null) {
			this.originAirportInfo = originAirportInfo;
		} else {
			this.originAirportInfo = new AirportInfo();
		}
	}

	/**
	 * Gets @see {@link AirportInfo} of the destination airport.
	 * 
	 * @return @see {@link AirportInfo} of the destination airport
	 */
	public AirportInfo getDestinationAirportInfo() {
		setDestinationAirportInfo(destinationAirportInfo);
		return destinationAirportInfo;
	}


	/**
	 * Stores the @see {@link AirportInfo} for the destination airport.
	 * 
	 * @param destinationAirportInfo
	 */
	public void setDestinationAirportInfo(
			AirportInfo destinationAirportInfo) {
		if (destinationAirportInfo != null) {
			this.destinationAirportInfo = destinationAirportInfo;
		} else {
			this.destinationAirportInfo = new AirportInfo();
		}
	}

	/**
	 * @return the isDirect
	 */
	public boolean isNonStopOnly() {
		return _isnonstop;
	}

	/**
	 * @param isDirect
	 *            the isDirect to set
	 */
	public void setNonStopOnly(boolean isDirect) {
		this._isnonstop = isDirect;
	}

	/**
	 * @return the timefor
	 */
	public long getMonthFor() {
		return timefor;
	}

	/**
	 * @param timefor
	 *            the timefor to set
	 */
	public void setMonthFor(long timefor) {
		this.timefor = timefor;
	}
	
	
	/**
	 * @param monthForSelectedIndex the monthForSelectedIndex to set
	 */
	public void setMonthForSelectedIndex(int monthForSelectedIndex) {
		this.monthForSelectedIndex = monthForSelectedIndex;
	}
	/**
	 * @return the monthForSelectedIndex
	 */
	public int getMonthForSelectedIndex() {
		return monthForSelectedIndex;
	}
	
	
	/**
	 * Copies the shared search and one result into the shared flight search as a round trip with
	 * exact dates, cabin 0 and nearby airports off, then saves it. Result dates of 0 leave the
	 * flight search's dates unchanged.
	 */
	public static void pushToFlightSearch(BuzzResult br) {
		BuzzSearch bs = getBuzzSearch();
		FlightSearch fs = FlightSearch.getFlightSearch();

		fs.setOrigin(bs.getOriginAirportInfo().clone());
		fs.setDestination(bs.getDestinationAirportInfo().clone());

		// round trip
		fs.setSearchType(2); 

		// flight search params
		fs.setIsNonstop(bs.isNonStopOnly());
		fs.setPassenger(br.getPassengers());
		
		if (br.getDateFrom()!=0L) fs.setDepartureDateRaw(new Date(br.getDateFrom()));
		if (br.getDateTo()!=0L) fs.setReturnDateRaw(new Date(br.getDateTo()));

		fs.getOrigin().setIsNearbyAirport(false);
		fs.getDestination().setIsNearbyAirport(false);

		// date & flex
		fs.getOutgoing().setFlexDate(FlightSearchLeg.FLEX_EXACT);
		fs.getReturning().setFlexDate(FlightSearchLeg.FLEX_EXACT);
		fs.setCabin(0);
		try {
			if (br.getDateFrom()!=0L) fs.setDepartureDateRaw(new Date(br.getDateFrom()));
			if (br.getDateTo()!=0L) fs.setReturnDateRaw(new Date(br.getDateTo()));
			
			FlightSearch.setFlightSearch(fs);
			
			// Failures are only printed; by this point the in-memory flight search has already
			// been changed.
			DBCodes.SaveFlightSearch();
		} catch (Exception e) {	e.printStackTrace(); }
	}
	
	
	/**
	 * Fills the static array with the months name.
	 */
	public static void fillBuzzMonthArr() {
		int YR = Calendar.getInstance().get(Calendar.YEAR);
		// MN is zero-based, as Calendar.MONTH is.
		int MN = Calendar.getInstance().get(Calendar.MONTH);
		int DT = Calendar.getInstance().get(Calendar.DATE);		
		fillBuzzMonthArr(YR, MN, DT);		
	}
					 				
	/**
	 * The first entry is the given day, and each later entry is day 1 of the next month. Starting
	 * at (Y, 10, 20) gives (Y, 10, 20), (Y, 11, 1), (Y+1, 0, 1) and so on up to (Y+1, 9, 1).
	 */
	private static void fillBuzzMonthArr(int YR, int MN, int DT) {
		int currYear = YR;
		int currMonth = MN;
		int currDay = DT;
		for (int i = 0; i < arrMonth.length; i++) {

			arrMonth[i] = Utilities.initTime(currYear, currMonth, currDay);
			arrMonthWithName[i] = Utilities.dateFormat(arrMonth[i], "MMMM yyyy");

			currDay = 1;

			if ((currMonth + 1) > 11) {
				currMonth = 0;
				currYear = currYear + 1;
			} else {
				currMonth = currMonth + 1;
			}
		}
	}
	
	/**
	 * Every parameter, including the first, starts with "&". tm is the month as yyyyMM. td, the
	 * day, is added only for index 0, the month that starts at the current day.
	 */
	public String getQueryString() {
		
		String sReturn = "";
		sReturn += "&localidx=" + URLEncoder.encode(getDestinationAirportInfo().getCityNameFull());
		sReturn += "&d=" + URLEncoder.encode(getDestinationCode());
		sReturn += "&o=" + URLEncoder.encode(getOriginCode());
		sReturn += "&ns=" + (isNonStopOnly() ? "y" : "n");
		sReturn += "&tm=" + Utilities.dateFormat(getMonthFor(), "yyyyMM");
		if ( getMonthForSelectedIndex() == 0) sReturn += "&td=" + Utilities.dateFormat(getMonthFor(), "d");
		
		return sReturn;
	}

	public String getOriginCode()
	{
		// Reads through the getter, so the airport info is never null here.
		return getOriginAirportInfo().getAirportCode();
	}
	
	public String getDestinationCode()
	{
		return getDestinationAirportInfo().getAirportCode();				
	}
	
}
