/*
 * Holds one fare alert's settings (route, dates, cabin, travelers, notification choices) together
 * with its cached fare results, and turns them into request parameters and display text. New
 * alerts come from getNewInstance, which fills in defaults, and two static slots hold alerts
 * shared across callers: one created lazily by getSearch, the other set explicitly. Dates are
 * stored raw; the plain getters pass them through Utilities.initTime, while the GMT getters return
 * the stored value, which clone relies on. queryString and getaDepartArriveTime both branch on the
 * alert type, where 0 is exact-date and 1 and 2 are travel-period types.
 */
package com.pelratra.android.farealert.model;

import android.content.Context;
import android.net.Uri;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.smarty.model.AirportInfo;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

public class FareAlert implements Serializable
{
	Vector bestFareResults;
	Vector lowestFareResults;
	Vector topCityResults;
	String currencyCode;
	/**
	 * Trip, class, notification and schedule codes are plain ints, compared with == in queryString
	 * and getaDepartArriveTime; no setter checks that a value is one of them.
	 */
	public static int TRIPTYPE_ROUNDTRIP = 0;
	public static int TRIPTYPE_ONEWAY = 1;
	public static int CLASS_ECONOMY = 0;
	public static int CLASS_PREMIUM_ECONOMY = 1;
	public static int CLASS_BUSINESS = 2;
	public static int CLASS_FIRST = 3;
	/**
	 * Push and email codes are not in bit order: push-and-email is 1 and email is 2. In
	 * queryString, 1 turns both email_notify and push_notify to y, while paused (3) leaves both n.
	 */
	public static int NOTIFICATIONTYPE_PUSH = 0;
	public static int NOTIFICATIONTYPE_EMAIL = 2;
	public static int NOTIFICATIONTYPE_PUSHANDEMAIL = 1;
	public static int NOTIFICATIONTYPE_PAUSED = 3;
	public static int NOTIFICATIONSCHEDULE_DAILY = 0;
	public static int NOTIFICATIONSCHEDULE_WEEKLY = 1;
	private boolean isRenewing;
	private int fareAlertId;
	private int alertType;
	private int tripType;
	private boolean upcomingweekends;
	private boolean anytime;
	private boolean needToRenew;
	private long bestFaresearchedOn;
	private int totalNumFareResults;
	private String topName;
	private AirportInfo origin;
	private AirportInfo destination;
	/**
	 * A value of 0 or 1 is returned unchanged by getStartDate and getStopDate; only larger values
	 * go through Utilities.initTime.
	 */
	private long startDate = 0;
	private long stopDate = 0;
	private int startPrice = 0;
	private int lastPrice = 0;
	private int numTravelers = 1;
	private int fareClass;
	private boolean nonStop;
	private int notificationType;
	private int notificationSchedule;
	private int maxPrice = 0;
	private String graphURL;

	/**
	 * Static fields are not written by Java serialization, so these shared slots never travel with
	 * a serialized alert.
	 */
	private static FareAlert _search = null;
	private static FareAlert _searchCurrent = null;

	/**
	 * clone does not copy this field, so a copy's update time starts at 0.
	 */
	private long updateTime = 0;
	
	private FareAlert()
	{}
	
	public static void setSearch(FareAlert search)
	{
		_search = search;
	}
	
	public static FareAlert getSearch()
	{
		if (_search == null)
		{
			Calendar _cal = Calendar.getInstance();
			Utilities.zeroCalendarTime(_cal);
		}		
		// Lazily creates the shared default alert on first use; later calls return the same
		// instance until setSearch replaces it.
		if (_search == null)
			_search = FareAlert.getNewInstance();
		return _search;
	}
	
	/**
	 * Origin and destination are always set to non-null airports here, which queryString and clone
	 * depend on, since they call methods on both without null checks.
	 */
	public static FareAlert getNewInstance()
	{
		FareAlert fareAlert = new FareAlert();
		fareAlert.setNotificationType(NOTIFICATIONTYPE_PUSH);
		fareAlert.setNonStop(false);
		fareAlert.setNumTravelers(1);
		fareAlert.setNotificationSchedule(NOTIFICATIONSCHEDULE_WEEKLY);
		fareAlert.setTopName("world|World Cities");
		// The currency is taken from the selection in force when the alert is created; later
		// changes to that selection do not affect existing alerts.
		fareAlert.setCurrencyCode(Constants.CURRENCY_SELECTED.getCurrencyCode());
		fareAlert.setBestFareResults(null);
		fareAlert.setTopCityResults(null);
		fareAlert.setLowestFareResults(null);
		fareAlert.setOrigin(new AirportInfo("BOS", "Boston, MA"));
		fareAlert.setDestination(new AirportInfo("LAX","Los Angeles, CA"));
		// Start and stop both get the same converted current time, so a new round trip shows the
		// same date on both sides until edited.
		fareAlert.setStartDate(FareAlertUtil.getGMTLong(System.currentTimeMillis()));
	    fareAlert.setStopDate(FareAlertUtil.getGMTLong(System.currentTimeMillis()));		
	    fareAlert.setNeedToRenew(false);
	    fareAlert.setRenewing(false);
		return fareAlert;
	}
	
	public int getFareAlertId()
	{
		return fareAlertId;
	}
	
	public void setFareAlertId(int fareAlertId)
	{
		this.fareAlertId = fareAlertId;
	}
	
	public int getNotificationType()
	{
		return notificationType;
	}

	public void setNotificationType(int notificationType)
	{
		this.notificationType = notificationType;
	}

	public int getNotificationSchedule()
	{
		return notificationSchedule;
	}

	public void setNotificationSchedule(int notificationSchedule)
	{
		this.notificationSchedule = notificationSchedule;
	}
	
	public int getAlertType()
	{
		return alertType;
	}
	
	public void setAlertType(int type)
	{
		this.alertType = type;
	}

	public int getTripType()
	{
		return tripType;
	}

	public void setTripType(int tripType)
	{
		this.tripType = tripType;
	}

	public AirportInfo getOrigin()
	{
		return origin;
	}

	public void setOrigin(AirportInfo origin)
	{
		this.origin = origin;
	}

	public AirportInfo getDestination()
	{
		return destination;
	}

	public void setDestination(AirportInfo destination)
	{
		this.destination = destination;
	}

	/**
	 * Returns the start date in the form the display and query code use; callers that need the
	 * stored value, such as clone, use getStartDateGMT instead.
	 */
	public long getStartDate()
	{
	    if (startDate > 1)
	      return Utilities.initTime(startDate);
	    else
	      return startDate;
	}
	
	public long getStartDateGMT()
	{
		return startDate;
	}

	public void setStartDate(long startDate)
	{
		this.startDate = startDate;
	}

	public long getStopDate()
	{
      if (stopDate > 1)
        return Utilities.initTime(stopDate);
      else
        return stopDate;
	}
	
	public long getStopDateGMT()
	  
	{
	    return stopDate;
	}

	public void setStopDate(long stopDate)
	{
		this.stopDate = stopDate;
	}
	
	public String getCurrencyCode()
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}
	
	/**
	 * Yields startPrice minus lastPrice, positive when the fare has dropped. For example, start
	 * 300 and last 250 give 50; start 300 and last 320 give -20; equal prices give 0.
	 */
	public int getPriceDelta()
	{
		int priceDelta = 0;
		if (getLastPrice() < getStartPrice())
		{
			priceDelta = getStartPrice() - getLastPrice();
		}
		else if (getLastPrice() > getStartPrice())
		{
			priceDelta = getStartPrice() - getLastPrice(); 
		}
		return priceDelta;
	}

	public int getStartPrice()
	{
		return startPrice;
	}

	public void setStartPrice(int startPrice)
	{
		this.startPrice = startPrice;
	}

	public int getLastPrice()
	{
		return lastPrice;
	}

	public void setLastPrice(int lastPrice)
	{
		this.lastPrice = lastPrice;
	}

	public int getFareClass()
	{
		return fareClass;
	}

	public void setFareClass(int fareClass)
	{
		this.fareClass = fareClass;
	}

	public int getNumTravelers()
	{
		return numTravelers;
	}

	public void setNumTravelers(int numTravelers)
	{
		this.numTravelers = numTravelers;
	}

	public boolean isNonStop()
	{
		return nonStop;
	}

	public void setNonStop(boolean nonStop)
	{
		this.nonStop = nonStop;
	}

	public String getTopName()
	{
		return topName;
	}

	public void setTopName(String topName)
	{
		this.topName = topName;
	}
	
	public int getMaxPrice()
	{
		return this.maxPrice;
	}
	
	public void setMaxPrice(int maxPrice)
	{
		this.maxPrice = maxPrice;
	}
	
	public void setUpcomingWeekends(boolean upcomingweekends)
	{
		this.upcomingweekends = upcomingweekends;
	}

	public boolean isUpcomingWeekends()
	{
		return upcomingweekends;
	}
	
	public void setAnytime(boolean anytime)
	{
		this.anytime = anytime;
	}

	public boolean isAnytime()
	{
		return anytime;
	}

	public boolean isNeedToRenew() {
		return needToRenew;
	}

	public void setNeedToRenew(boolean needToRenew) {
		this.needToRenew = needToRenew;
	}

	public String getGraphURL() {
		return graphURL;
	}

	public void setGraphURL(String graphURL) {
		this.graphURL = graphURL;
	}	

	/**
	 * Unlike the date getters, only an exact 0 is returned as is; any other stored value, negative
	 * included, goes through Utilities.initTime.
	 */
	public long getBestFaresearchedOn()
	{
		if (bestFaresearchedOn != 0)
	      return Utilities.initTime(bestFaresearchedOn);
		else
		  return 0;
	}
	
	public long getBestFaresearchedOnGMT()
	{
		return bestFaresearchedOn;
	}

	public void setBestFaresearchedOn(long bestFaresearchedOn)
	{
		this.bestFaresearchedOn = bestFaresearchedOn;
	}

	public Vector getBestFareResults() {
		return bestFareResults;
	}

	public void setBestFareResults(Vector bestFareResults) {
		this.bestFareResults = bestFareResults;
	}

	public int getTotalNumFareResults() {
		return totalNumFareResults;
	}

	public void setTotalNumFareResults(int totalNumFareResults) {
		this.totalNumFareResults = totalNumFareResults;
	}

	public Vector getTopCityResults() {
		return topCityResults;
	}

	public void setTopCityResults(Vector topCityResults) {
		this.topCityResults = topCityResults;
	}
	
	public Vector getLowestFareResults() {
		return lowestFareResults;
	}

	public void setLowestFareResults(Vector lowestFareResults) {
		this.lowestFareResults = lowestFareResults;
	}

	public boolean isRenewing() {
		return isRenewing;
	}

	public void setRenewing(boolean isRenewing) {
		this.isRenewing = isRenewing;
	}
	
	public static FareAlert getSearchCurrent()
	{
		return _searchCurrent;
	}
	
	public static void setSearchCurrent(FareAlert search)
	{
		_searchCurrent = search;
	}


	/**
	 * Builds the parameters for one alert. Types 0, 1 and 2 map to exactdate, farewatch and buzz.
	 * Any other type gets no alerttype, and the string then begins with "&". Values are appended
	 * as they are, except the region, which is URI-encoded.
	 */
	public String queryString()
  	{

		// Parameters are joined with "&" only after the first one, so the first appended value
		// carries no separator.
		String qs = "";

		switch (this.getAlertType()) {
		case 0:
			qs = qs + "alerttype=exactdate";
			if (this.getFareAlertId() > 0)
				qs = qs + "&alertid=" + this.getFareAlertId();
			qs = qs + "&email_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_EMAIL) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs + "&push_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSH) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs
					+ "&frequency="
					+ ((this.getNotificationSchedule() == FareAlert.NOTIFICATIONSCHEDULE_DAILY) ? "daily"
							: "weekly");

			qs = qs + "&orig_ac=" + this.getOrigin().getAirportCode();
			qs = qs + "&dest_ac=" + this.getDestination().getAirportCode();
			qs = qs
					+ "&oneway="
					+ ((this.getTripType() == FareAlert.TRIPTYPE_ONEWAY) ? "y"
							: "n");
			// The start date is converted by Utilities.getGMTLong and divided by 1000 to give
			// whole seconds, so 86,400,000 ms becomes depart_date=86400.
			qs = qs + "&depart_date="
					+ Utilities.getGMTLong(this.getStartDate()) / 1000;
			qs = qs + "&return_date="
					+ Utilities.getGMTLong(this.getStopDate()) / 1000;
			// The startPrice parameter carries getMaxPrice(), the same value sent again as max
			// further down, not the startPrice field.
			qs = qs + "&startPrice=" + this.getMaxPrice();
			qs = qs + "&numtrav=" + this.getNumTravelers();
			break;
		// The farewatch query sends the route but no dates; its travel window comes from the
		// trav_month block below.
		case 1:
			qs = qs + "alerttype=farewatch";
			if (this.getFareAlertId() > 0)
				qs = qs + "&alertid=" + this.getFareAlertId();
			qs = qs + "&email_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_EMAIL) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs + "&push_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSH) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs
					+ "&frequency="
					+ ((this.getNotificationSchedule() == FareAlert.NOTIFICATIONSCHEDULE_DAILY) ? "daily"
							: "weekly");
			qs = qs + "&orig_ac=" + this.getOrigin().getAirportCode();
			qs = qs + "&dest_ac=" + this.getDestination().getAirportCode();

			break;
		case 2:
			qs = qs + "alerttype=buzz";
			if (this.getFareAlertId() > 0)
				qs = qs + "&alertid=" + this.getFareAlertId();
			qs = qs + "&email_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_EMAIL) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs + "&push_notify=";
			qs = qs
					+ (((this.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSH) || (this
							.getNotificationType() == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)) ? "y"
							: "n");
			qs = qs
					+ "&frequency="
					+ ((this.getNotificationSchedule() == FareAlert.NOTIFICATIONSCHEDULE_DAILY) ? "daily"
							: "weekly");
			qs = qs + "&orig_ac=" + this.getOrigin().getAirportCode();
			// The region name is the only value that is URI-encoded; airport codes and the
			// currency code go in unescaped.
			qs = qs + "&region=" + Uri.encode(this.getTopName());

			break;
		}

		// Any type other than exact-date, including unknown types, gets a travel month. Upcoming
		// weekends wins over anytime when both are set; otherwise the start date is sent as
		// "yyyy:MM".
		if (this.getAlertType() != 0) {
			if (this.isUpcomingWeekends()) {
				qs = qs + "&trav_month=WEEKEND";
			} else if (this.isAnytime()) {
				qs = qs + "&trav_month=ANYTIME";
			} else {
				qs = qs + "&trav_month=" + Utilities.dateFormat(this.getStartDate(), "yyyy:MM");
			}
		}

		// These three parameters are added for every alert type, so even an unknown type ends with
		// nonstoponly, max and cur_code.
		qs = qs + "&nonstoponly=" + ((this.isNonStop()) ? "y" : "n");
		qs = qs + "&max=" + this.getMaxPrice();
		qs = qs + "&cur_code=" + this.getCurrencyCode();

		// Cabin is sent only for exact-date alerts, and any fare class other than first, business
		// or premium economy is sent as economy.
		if (this.getAlertType() == 0) {
			String cabin = "economy";
			if (this.getFareClass() == FareAlert.CLASS_FIRST) {
				cabin = "first";
			} else if (this.getFareClass() == FareAlert.CLASS_BUSINESS) {
				cabin = "business";
			} else if (this.getFareClass() == FareAlert.CLASS_PREMIUM_ECONOMY) {
				cabin = "premium";
			}
			qs = qs + "&cabin=" + cabin;
		}

		return qs;

	}


	@Override
	public FareAlert clone()
	{
		return clone(this);
	}

	/**
	 * Starts from a fully defaulted instance and overwrites each stored field from source, so
	 * fields not listed here (only updateTime) keep their defaults. Dates are read through the GMT
	 * getters so the raw stored value is copied rather than the converted one. Airports are copied
	 * with their own clone and the result vectors through Utilities.cloneVector; the method reads
	 * only source, not this.
	 */
	public FareAlert clone(FareAlert source)
	{
		FareAlert copy = FareAlert.getNewInstance();

		copy.setAlertType(source.getAlertType());
		copy.setBestFareResults(Utilities.cloneVector(source.getBestFareResults()));
		copy.setBestFaresearchedOn(source.getBestFaresearchedOnGMT());
		copy.setCurrencyCode(source.getCurrencyCode());
		copy.setDestination(source.getDestination().clone());
		copy.setFareAlertId(source.getFareAlertId());
		copy.setFareClass(source.getFareClass());
		copy.setGraphURL(source.getGraphURL());
		copy.setUpcomingWeekends(source.isUpcomingWeekends());
		copy.setAnytime(source.isAnytime());
		copy.setRenewing(source.isRenewing());
		copy.setLastPrice(source.getLastPrice());
		copy.setLowestFareResults(Utilities.cloneVector(source.getLowestFareResults()));
		copy.setMaxPrice(source.getMaxPrice());
		copy.setNeedToRenew(source.isNeedToRenew());
		copy.setNonStop(source.isNonStop());
		copy.setNotificationSchedule(source.getNotificationSchedule());
		copy.setNotificationType(source.getNotificationType());
		copy.setNumTravelers(source.getNumTravelers());
		copy.setOrigin(source.getOrigin().clone());
		copy.setStartDate(source.getStartDateGMT());
		copy.setStartPrice(source.getStartPrice());
		copy.setStopDate(source.getStopDateGMT());
		copy.setTopCityResults(Utilities.cloneVector(source.getTopCityResults()));
		copy.setTopName(source.getTopName());
		copy.setTotalNumFareResults(source.getTotalNumFareResults());
		copy.setTripType(source.getTripType());

		return copy;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}
	
	/**
	 * Builds the date line for display, using resource strings from the given context.
	 */
	public String getaDepartArriveTime(Context mContext){
		StringBuilder sb = new StringBuilder();
		// alert types 1 (farewatch) and 2 (buzz) show a travel period instead of exact dates
		if (getAlertType() == 1
				|| getAlertType() == 2) {
			// The "Date - " label prefix is used for anytime, weekends and a start date above 1;
			// the fallback below shows the waterfall header string alone, without the prefix.
			String departinText = mContext.getResources().getString(R.string.Date) + " - ";
			// Here anytime is checked before upcoming weekends, the reverse of the order
			// queryString uses, so an alert with both flags shows anytime but queries WEEKEND.
			if (isAnytime()) {
				sb.append(departinText + Utilities.getString(R.string.anytime));
			} else if (isUpcomingWeekends()) {
				sb.append(departinText
						+ Utilities.getString(R.string.upcoming_weekends));
			} else if (getStartDate() > 1) {
				sb.append(departinText
						+ FareAlertUtil.formatFareAlertDate(mContext,
								R.string.const_dateFormatMonthDate,
								getStartDate()));
			} else {
				sb.append(mContext.getString(R.string.waterfall_header));
			}
		} else {

			// Exact-date and other types show only the start date for one-way trips, and "start -
			// stop" for any other trip type.
			if (getTripType() == FareAlert.TRIPTYPE_ONEWAY) {

				sb.append(FareAlertUtil.formatFareAlertDate(mContext, getStartDate()));

			} else {

				sb.append(FareAlertUtil.formatFareAlertDate(mContext, getStartDate()))
						.append(" - ")
						.append(FareAlertUtil.formatFareAlertDate(mContext, getStopDate()));

			}
		}
		return sb.toString();
	}
	
}
