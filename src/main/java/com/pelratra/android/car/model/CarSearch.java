/*
 * Holds one rental-car search: pickup and drop-off airports, dates and hour indexes. From these it
 * builds a search URL, validation messages, header text, a JSON form and a Facebook Open Graph
 * action. Two static instances are kept. getSearch lazily builds a default search and rolls its
 * dates forward once they have passed, while getSearchCurrent lazily loads the saved search
 * through DBCodes and falls back to getSearch. Dates are epoch milliseconds with the hour stored
 * apart as an index, and the URL and full timestamps use index + 1 as the clock hour.
 */
package com.pelratra.android.car.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.format.Time;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.PropertyName;
import com.pelratra.android.R;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.smarty.model.AirportInfo;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class CarSearch extends BaseSearch
{

	private AirportInfo mOriginAirport;

	private AirportInfo mDestinationAirport;

	/**
	 * Date in epoch milliseconds; the defaults built in getSearch sit at the start of a day, and
	 * the pickup hour is held in mPickupHour instead.
	 */
	private long mRawDepartDate;

	private long mRawReturnDate;

	/**
	 * Starting hour index for both pickup and drop-off; with the +1 applied by getSearchUrl and
	 * the full timestamps, 11 becomes clock hour 12.
	 */
	public static int DEFAULT_PICK_DROP_TIME = 11;

	/**
	 * Shared default search, built on first use and rolled forward by getSearch.
	 */
	private static CarSearch mSearchInstance = null;

	/**
	 * Search returned by getSearchCurrent, filled on its first call.
	 */
	private static CarSearch mCurrentInstance = null;

    /**
     * Index one below the clock hour; getPHour caps it at 22, so the clock hour used elsewhere
     * never exceeds 23.
     */
    private int mPickupHour = DEFAULT_PICK_DROP_TIME;

    private int mDropOffHour = DEFAULT_PICK_DROP_TIME;

	private int mTotalRentalDays;

    public static interface CarSearchObject extends GraphObject {
        void setUrl(String url);
    }

    public static interface CreateCSAction extends OpenGraphAction {
        @PropertyName("rental_car_search")
        void setCarSearch(CarSearchObject carSearch);
    }

    /**
     * Casts the generic action to CreateCSAction so the search can be attached under the
     * "rental_car_search" property, with getSearchUrl as the object's url.
     */
    public void populateOGAction(OpenGraphAction action, String message) {
        CreateCSAction createCSAction = action.cast(CreateCSAction.class);
        CarSearchObject carSearchObject = GraphObject.Factory.create(CarSearchObject.class);
        createCSAction.setMessage(message);
        carSearchObject.setUrl(getSearchUrl());
        createCSAction.setCarSearch(carSearchObject);
    }

	public static CarSearch getSearchCurrent()
	{

		// First call only: a saved search is cloned so edits don't reach the stored object;
		// without one, the shared default itself is used, so edits to it also change what
		// getSearch returns. The controller's currency is set from Constants here, once.
		if (mCurrentInstance == null)
		{
			CarSearch search = DBCodes.LoadCarSearch();
			mCurrentInstance = (search != null) ? search.clone() : getSearch();
			CarController.getInstance().setCurrencySelected(Constants.CURRENCY_SELECTED);
		}
		return mCurrentInstance;
	}

	public static void setSearchCurrent(CarSearch s)
	{
		mCurrentInstance = s;
	}

	public static CarSearch getSearch()
	{

		Calendar cal = Calendar.getInstance();
		Utilities.zeroCalendarTime(cal);

		// Rolls a stale default forward when it departs before today's 00:00: departure becomes
		// today at 00:00 and return a week later, while the hour indexes are kept.
		if (mSearchInstance != null && mSearchInstance.mRawDepartDate < cal.getTime().getTime())
		{
			// one week after departure
			mSearchInstance.mRawDepartDate = cal.getTime().getTime();
			mSearchInstance.mRawReturnDate = mSearchInstance.getDepartureDateRaw() + 604800000L;
		}
		else if (mSearchInstance == null)
		{
			mSearchInstance = new CarSearch();

			// create default values and insert here
			AirportInfo originAirportInfo = new AirportInfo();
			originAirportInfo.setAirportCode("SFO");
			originAirportInfo.setCityId("13852");
			originAirportInfo.setCityName("San Francisco, CA - San Francisco");

			mSearchInstance.setOriginAirportInfo(originAirportInfo);
			// Destination gets its own clone so editing one airport does not change the other.
			mSearchInstance.setDestinationAirportInfo(mSearchInstance.getOriginAirportInfo().clone());
			// tomorrow and one week from today
			long departureDateRaw = cal.getTime().getTime() + 86400000L;
			long returnDateRaw = cal.getTime().getTime() + 604800000L;

			mSearchInstance.setDepartureDateRaw(departureDateRaw, 11);
			mSearchInstance.setReturnDateRaw(returnDateRaw, 11);
			mSearchInstance.setTotalRentalDays(departureDateRaw, returnDateRaw);
			Time time = new Time();
			time.setToNow();
			// Overrides the 11 set above: the index is the current hour minus one, so the full
			// timestamp lands on the current clock hour; at hour 0 the index is 23, which getPHour
			// reads back as 22.
			mSearchInstance.setPHour((time.hour == 0) ? 23 : time.hour - 1);

		}
		return mSearchInstance;
	}

	public static void setSearch(CarSearch cs)
	{
		mSearchInstance = cs;
	}

	@Override
	public String adQuerry()
	{
		Utilities.print(mDestinationAirport.getCityNameShort() + " car rentals");
		return mDestinationAirport.getCityNameShort() + " car rentals";
	}

	public String getSearchUrl()
	{
		// Path is the origin segment, an optional destination segment, then pickup and drop-off as
		// date-hour pairs.
		String ret = Constants.KAYAK_URL + "/cars#/";
		if (!Utilities.isEmpty(getOriginAirportInfo().getCityName()))
		{

			String city = getOriginAirportInfo().getCityName().replace(", ", ",").replace(" ", "-");
			// An airport code that is present and not a metro code gives "CODE-a<cityId>/".
			// Otherwise the city name is used with ", " turned into "," and spaces into "-", so
			// "San Francisco, CA" gives "San-Francisco,CA-c<cityId>/".
			if (!Utilities.isEmpty(getOriginAirportInfo().getAirportCode())
					&& !Utilities.getAirportIsMetrocode(getOriginAirportInfo().getAirportCode()))
			{
				city = getOriginAirportInfo().getAirportCode();
				ret += city + "-a" + URLEncoder.encode(getOriginAirportInfo().getCityId()) + "/";
			}
			else
			{

				ret += (city + "-c" + URLEncoder.encode(getOriginAirportInfo().getCityId()) + "/");
			}
		}
		// Destination segment is left out when its name is empty or equals the origin's, so a
		// same-place rental names one location.
		if (!Utilities.isEmpty(getDestinationAirportInfo().getCityName())
				&& !getDestinationAirportInfo().getCityName().equals(getOriginAirportInfo().getCityName()))
		{
			String city = getDestinationAirportInfo().getCityName().replace(", ", ",").replace(" ", "-");
			if (!Utilities.isEmpty(getDestinationAirportInfo().getAirportCode())
					&& !Utilities.getAirportIsMetrocode(getDestinationAirportInfo().getAirportCode()))
			{
				city = getDestinationAirportInfo().getAirportCode();
				ret += city + "-a" + URLEncoder.encode(getDestinationAirportInfo().getCityId())
						+ "/";
			}
			else
			{
				ret += (city + "-c"
						+ URLEncoder.encode(getDestinationAirportInfo().getCityId()) + "/");
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Hours are written as index + 1: index 11 after the yyyy-MM-dd date gives "-12h".
		ret += sdf.format(mRawDepartDate) + "-" + Integer.toString(getPHour() +1) + "h";
		ret += "/" + sdf.format(mRawReturnDate) + "-" + Integer.toString(getdHour() + 1) + "h";
		return ret;
	}

    /**
     * Returns an empty string when the search is acceptable, otherwise the message for the first
     * failed check in this order: return before pickup, same-date drop-off index not after pickup,
     * pickup before today, either date past today + 365 days. Example: same date with both indexes
     * at 10 gives MSG_VC_INCORRECT_HOURS.
     */
    public String validate(Context context)
    {
        String message = "";

        if (mRawReturnDate < mRawDepartDate)
        {
            message = context.getString(R.string.MSG_VC_INCORRECT_RANGE);
        }
        else if (mRawReturnDate == mRawDepartDate && getdHour() <= getPHour())
        {
            message = context.getString(R.string.MSG_VC_INCORRECT_HOURS);
        }
        else
        {
            Calendar cal = Calendar.getInstance();
            Utilities.zeroCalendarTime(cal);

            // dates must lie within 365 days from today
            if (mRawDepartDate < cal.getTime().getTime())
            {
                message = context.getString(R.string.MSG_VC_INCORRECT_DATE_FUTURE);
            }
            else if (mRawDepartDate > cal.getTime().getTime() + 31536000000L
                    || mRawReturnDate > cal.getTime().getTime() + 31536000000L)
            {
                message = context.getString(R.string.MSG_VC_INCORRECT_YEAR);
            }

        }
        return message;
    }

    public int getPHour()
    {
        // Caps the index at 22 so index + 1 stays at most 23: stored 23 reads back as 22 and
        // stored 10 as 10. getdHour applies the same cap to drop-off.
        return ((mPickupHour + 1) <= 22) ? mPickupHour : 22;

    }

    public void setPHour(int hourindex)
    {
        mPickupHour = hourindex;
    }

    public int getdHour()
    {
        return ((mDropOffHour + 1) <= 22) ? mDropOffHour : 22;
    }

    public void setdHour(int hourindex)
    {
        mDropOffHour = hourindex;
    }

    /**
     * Also overwrites the pickup hour index, so the hour has to be passed with the date.
     */
    public void setDepartureDateRaw(long departureDateRaw, int hour)
	{
		mRawDepartDate = departureDateRaw;
        setPHour(hour);
	}

	public String getDepartureDate()
    {
        return Utilities.dateFormat(mRawDepartDate, Constants.SERVER_SELECTED.getDateFormat());
    }

    public boolean isSameLocation() {
        String originLocation = null;
        String destinationLocation = null;

        if(getOriginAirportInfo() != null){
            originLocation = getOriginAirportInfo().getCityNameFull();
        }

        if(getDestinationAirportInfo() != null){
            destinationLocation = getDestinationAirportInfo().getCityNameFull();
        }

        // True only when origin has a non-blank full city name equal to the destination's; a
        // missing airport on either side yields false.
        return (originLocation!=null&&originLocation.trim().length()>0)&&(originLocation.equals(destinationLocation));
    }

	public long getDepartureDateRaw()
	{
        return mRawDepartDate;
    }

    public long getDepartureDateRawFull()
    {
        // Passes the date with clock hour getPHour()+1 and 0 to Utilities.getTimeStampModified;
        // the header texts format this value.
        return Utilities.getTimeStampModified(getDepartureDateRaw(), getPHour() + 1, 0);
    }

	public void setReturnDateRaw(long returnDateRaw, int hour)
	{
		mRawReturnDate = returnDateRaw;
        setdHour(hour);

    }

	public String getReturnDate()
    {
        return Utilities.dateFormat(mRawReturnDate, Constants.SERVER_SELECTED.getDateFormat());
    }

	public long getReturnDateRaw()
    {
		return mRawReturnDate;
	}

	public long getReturnDateRawFull()
    {
        return Utilities.getTimeStampModified(getReturnDateRaw(), getdHour() + 1, 0);
    }

	public AirportInfo getOriginAirportInfo()
	{
		return mOriginAirport;
	}

	public void setOriginAirportInfo(AirportInfo originAirportInfo)
	{
		// A null argument is replaced by an empty AirportInfo, so after any setter call the getter
		// returns non-null.
		if (originAirportInfo != null)
			mOriginAirport = originAirportInfo;
		else
			mOriginAirport = new AirportInfo();
	}

	public AirportInfo getDestinationAirportInfo()
	{
		return mDestinationAirport;
	}

	public void setDestinationAirportInfo(AirportInfo destinationAirportInfo)
	{
		if (destinationAirportInfo != null)
			mDestinationAirport = destinationAirportInfo;
		else
			mDestinationAirport = new AirportInfo();
	}

	public Spanned getHeaderTextResultButtonRight(Context context)
	{

		StringBuilder ret = new StringBuilder();
		String dFormat = "MM/dd";
		ret.append(getDisplayHeaderLocation(context)).append(" ");
        ret.append(Utilities.dateFormat(getDepartureDateRawFull(), dFormat));

		ret.append(" - ").append(Utilities.dateFormat(getReturnDateRawFull(), dFormat));
		return Html.fromHtml(ret.toString());

	}

	public String getHeaderDisplayDate(Context cnt, String separator)
	{
		String ret = Utilities.dateFormat(getDepartureDateRawFull(), cnt.getString(R.string.FORMAT_1));
		// Return part, wrapped in spaces around the separator, is omitted when the full return
		// timestamp is 0.
		ret += (getReturnDateRawFull() != 0) ? " " + separator + " "
				+ Utilities.dateFormat(getReturnDateRawFull(), cnt.getString(R.string.FORMAT_1)) : "";
		return ret;
	}

	public String getDisplayHeaderLocation(Context c)
	{
		String ret = getOriginAirportInfo().getCityNameShort();
		String airportCode2 = getDestinationAirportInfo().getCityNameShort();
		if (!isSameLocation())
		{
			// Both places are formatted into the header only when isSameLocation is false;
			// otherwise the origin's short name stands alone.
			ret = String.format(c.getString(R.string.SEARCH_HEADER_ORIGIN_DESTINATION), ret, airportCode2);
		}
		return ret;
	}

	public void setTotalRentalDays(long departureDate, long returnDate)
	{
		// Inclusive day count, raised to at least 1 so a same-day or reversed range still counts
		// one day.
		mTotalRentalDays = Utilities.dayDifferenceInclusive(departureDate, returnDate);
		if (mTotalRentalDays < 1)
			mTotalRentalDays = 1;
	}

	public void persist()
	{
		// Starts a new thread on every call and returns without waiting for DBCodes.SaveCarSearch.
		new Thread()
		{
			@Override
			public void run()
			{
				DBCodes.SaveCarSearch();
			}
		}.start();
	}

	@Override
	public CarSearch clone()
	{
		return clone(this);
	}

	/**
	 * Copies through getJsonObject and setFromJsonObject, so only airports, dates and hour indexes
	 * carry over and mTotalRentalDays stays 0; the argument, not this, is the source.
	 */
	public CarSearch clone(CarSearch _search)
	{
		CarSearch ret = new CarSearch();
		ret.setFromJsonObject(_search.getJsonObject());
		return ret;
	}

	@Override
	public JSONObject getJsonObject()
	{
		JSONObject o = new JSONObject();

		try
		{
			// Airports are nested as JSON text, or as an empty string when null; hours are written
			// after the getPHour and getdHour caps.
			o.put("originAirport", getOriginAirportInfo() == (null) ? "" : getOriginAirportInfo().getJsonObject()
					.toString());
			o.put("destinationAirport",
					getDestinationAirportInfo() == (null) ? "" : getDestinationAirportInfo().getJsonObject().toString());
			o.put("departureDate", getDepartureDateRaw());
			o.put("returnDate", getReturnDateRaw());
			o.put("pickUpHour", getPHour());
			o.put("dropOffHour", getdHour());

		}
		catch (Throwable e)
		{
			// Failures are only printed, and whatever keys were put so far are returned.
			Utilities.print(e);
		}

		return o;
	}

	@Override
	public void setFromJsonObject(JSONObject o)
	{

		try
		{
			AirportInfo originAirport = new AirportInfo();
			// Reading stops at the first missing or malformed key, leaving earlier fields set; an
			// airport saved as an empty string makes the JSONObject constructor throw here.
			originAirport.setFromJsonObject(new JSONObject(o.getString("originAirport")));
			setOriginAirportInfo(originAirport);

			AirportInfo destinationAirport = new AirportInfo();
			destinationAirport.setFromJsonObject(new JSONObject(o.getString("destinationAirport")));
			setDestinationAirportInfo(destinationAirport);

			setDepartureDateRaw(o.getLong("departureDate"),o.getInt("pickUpHour"));
			setPHour(o.getInt("pickUpHour"));
			setReturnDateRaw(o.getLong("returnDate"),o.getInt("dropOffHour"));
			setdHour(o.getInt("dropOffHour"));
		}
		catch (Throwable e)
		{
			Utilities.print(e);
		}
	}

	@Override
	public boolean equals(Object o)
	{
		boolean ret = false;

		CarSearch other = null;
		if (o != null && o instanceof CarSearch)
			other = (CarSearch) o;

		if (other != null)
		{
			long otherDepartDate = other.getDepartureDateRaw();
			long otherReturnDate = other.getReturnDateRaw();


			boolean origin = isMatched(getOriginAirportInfo(), other.getOriginAirportInfo(), getDepartureDateRaw(),
					otherDepartDate) && getPHour() == other.getPHour();
			// Destination is compared only when origin, departure date and pickup hour matched,
			// using BaseSearch.isMatched plus the hour indexes.
			boolean destination = origin && isMatched(getDestinationAirportInfo(), other.getDestinationAirportInfo(),
					getReturnDateRaw(), otherReturnDate) && getdHour() == other.getdHour();

			ret = origin && destination;
		}

		return ret;
	}
}
