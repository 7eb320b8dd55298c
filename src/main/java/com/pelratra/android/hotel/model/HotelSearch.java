/*
 * Holds the state of one hotel search: where, check-in and check-out times in epoch milliseconds,
 * guest and room counts, and map and city-centre values. Static methods keep two shared searches,
 * the edited one from getSearch and the active one from getSearchCurrent, which is loaded once
 * from the database. Setters that take a Context keep guests and rooms consistent with each other.
 * validate checks the dates and counts. queryString builds the URL path used for sharing, and the
 * JSON methods drive cloning and storage. persist saves the search on a background thread and can
 * copy its place and dates into the shared car search.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.PropertyName;
import com.pelratra.android.R;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.smarty.model.AirportInfo;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class HotelSearch extends BaseSearch {

        public interface HotelSearchGraphObject extends GraphObject {
            // Getters and setters define the mapping between properties
            // in a JSON object and properties in this interface
            public void setUrl(String value);
        }

        public interface CreateHSAction extends OpenGraphAction {
            // Getters and setters define the mapping between properties
            // in a JSON object and properties in this interface
            @PropertyName("hotel_search")
            public void setHotelSearch(HotelSearchGraphObject hotelSearch);
        }
        /**
         * Recorded by setSearchStartTime and stored in the JSON form.
         */
        private long searchStartTime;
        private AirportInfo locationAirportInfo;
        private long checkinDateRaw;
        private long checkoutDateRaw;
        private int gcount;
        private int rcount;
        /**
         * Shared search returned by getSearch and replaced by setSearch; it can be the same object
         * as _searchCurrent.
         */
        private static HotelSearch _search = null;
        /**
         * Active search returned by getSearchCurrent; the private query helpers read counts and
         * dates from it rather than from this instance.
         */
        private static HotelSearch _searchCurrent = null;
        private double cityLat;
        private double cityLon;
        private boolean cityCenterEstimated = false;
        private boolean reCalculateDistanceRequired = false;
        private double mapCenterLatitude;
        private double mapCenterLongitude;
        private int numNights = 0;

        /**
         * The default check-in is one day after today's noon-based time, and check-out is one day
         * after that. The counts come from integer resources, read through the application
         * context.
         */
        public HotelSearch(){
            super();
            locationAirportInfo = new AirportInfo();
            locationAirportInfo.setAirportCode( "SFO");
            locationAirportInfo.setCityId("13852");
            locationAirportInfo.setCityName("San Francisco, CA - San Francisco");
            Calendar d = Calendar.getInstance();
            Utilities.calendarNoonBased(d);
            checkinDateRaw = d.getTime().getTime() + (1000 * 60 * 60 * 24);
            checkoutDateRaw = checkinDateRaw + (1000 * 60 * 60 * 24);
            gcount = (Utilities.getContext().getResources().getInteger(R.integer.hotel_search_default_gcount));
            rcount = (Utilities.getContext().getResources().getInteger(R.integer.hotel_search_default_rcount));
        }

    /**
     * The graph object's URL is the site base constant followed by queryString(), and the message
     * is set on the cast action.
     */
    public void populateOGAction(OpenGraphAction action, String message) {
        HotelSearch.CreateHSAction cha = action.cast(HotelSearch.CreateHSAction.class);
        HotelSearch.HotelSearchGraphObject hso = GraphObject.Factory.create(HotelSearch.HotelSearchGraphObject.class);

        cha.setMessage(message);
        hso.setUrl(Constants.KAYAK_URL + queryString());
        cha.setHotelSearch(hso);

    }

    /**
     * Unlike the constructor, this gives an empty location, zero dates and one guest in one room.
     * It does not touch the shared searches.
     */
    public static HotelSearch getNewInstance() {
        HotelSearch hs = new HotelSearch();
        hs.setLocationAirportInfo(new AirportInfo());
        hs.setCheckInDateRaw(0); //initialize dates
        hs.setCheckOutDateRaw(0);
        hs.setRcount(1);
        hs.setGcount(1);
        return hs;
    }
    /**
     * A stored check-in earlier than today's noon-based time is moved to the next day, with
     * check-out one day later. So a search left from an earlier day always comes back dated in the
     * future. The instance is created only on first call.
     */
    public static HotelSearch getSearch() {
        Calendar cal = Calendar.getInstance();
        Utilities.calendarNoonBased(cal);

        if (_search != null && _search.checkinDateRaw < cal.getTime().getTime()) {
            _search.checkinDateRaw = cal.getTime().getTime() + (1000 * 60 * 60 * 24);
            _search.checkoutDateRaw = _search.getCheckInDateRawLong() + (1000 * 60 * 60 * 24);
        } else if (_search == null) {
            _search = new HotelSearch();
        }

        return _search;
    }

    /**
     * Each date is rebuilt as noon of its own calendar day by formatting it as year, month and
     * day, splitting on the dots, and passing the parts to initTime. The month is 1-based in the
     * formatted text and is passed reduced by one.
     */
    public static void setSearch(HotelSearch hs) {
        _search = hs;

        String dateParts[] = (Utilities.dateFormat(hs.getCheckInDateRawLong(), "yyyy.MM.dd")).split("\\.");

        if (dateParts.length == 3) {
            int i = 0;
            int year = Integer.parseInt(dateParts[i++]);
            int month = Integer.parseInt(dateParts[i++]);
            int day = Integer.parseInt(dateParts[i]);
            hs.checkinDateRaw = Utilities.initTime(year, month - 1, day, 12, 0);

            Calendar cal = Calendar.getInstance();
            Utilities.zeroCalendarTime(cal);
            long currentDateTime = cal.getTime().getTime();

            // A past check-in becomes midnight of today plus one day, which is not noon.
            if (hs.checkinDateRaw < currentDateTime) {
                hs.checkinDateRaw = currentDateTime + (1000 * 60 * 60 * 24);
            }
        }

        dateParts = (Utilities.dateFormat(hs.getCheckOutDateRawLong(), "yyyy.MM.dd")).split("\\.");

        if (dateParts.length == 3) {
            int i = 0;
            int year = Integer.parseInt(dateParts[i++]);
            int month = Integer.parseInt(dateParts[i++]);
            int day = Integer.parseInt(dateParts[i]);
            hs.checkoutDateRaw = Utilities.initTime(year, month - 1, day, 12, 0);

            // If check-out lands before check-in, it becomes check-in plus one day.
            if (hs.checkoutDateRaw < hs.checkinDateRaw) {
                hs.checkoutDateRaw = (hs.checkinDateRaw + (1000 * 60 * 60 * 24));
            }
        }
    }

    public static HotelSearch getSearchCurrent() {
        // The stored search is cloned through JSON, so the loaded object is not shared. With
        // nothing stored, the shared getSearch() object itself is used. The currency is set only
        // on this first load.
        if (_searchCurrent == null) {
            HotelSearch s = DBCodes.LoadHotelSearch();
            _searchCurrent = s != null ? s.clone() : getSearch();
            HotelController.getController().setCurrencySelected(Constants.CURRENCY_SELECTED);
        }

        return _searchCurrent;
    }
    public static void setSearchCurrent(HotelSearch s) {
        _searchCurrent = s;
    }

    /**
     * The text is "hotels " plus the lower-cased short city name. It is also logged.
     */
    public String adQuerry() {
        Utilities.print("hotels " + locationAirportInfo.getCityNameShort().toLowerCase());
        return  "hotels " + locationAirportInfo.getCityNameShort().toLowerCase();
    }

    public void setSearchStartTime(long searchStartTime) {
        this.searchStartTime = searchStartTime;
    }

    public int getNumNights() {
        return numNights;
    }

    public void setNumNights(int numNights) {
        this.numNights = numNights;
    }

    public int getGcount() {
		return gcount;
	}

	public void setGcount(int gcount) {
		this.gcount = gcount;
	}

    public void setGcount(Context ctx, int g) {
        int room_capacity = ctx.getResources().getInteger(R.integer.hotel_search_room_capacity);
        int max_gcount = ctx.getResources().getInteger(R.integer.hotel_search_max_gcount);

        if(g > max_gcount ) {
            gcount = (ctx.getResources().getInteger(R.integer.hotel_search_max_gcount));
        } else {
            gcount = g;
        }

        // Adds rooms when the guests exceed rooms * capacity. Example with capacity 4: 9 guests in
        // 1 room gives 3 rooms, and 8 guests gives 2.
        if(rcount * room_capacity <  gcount) {
            rcount = (gcount + room_capacity - 1) / room_capacity;
        }

        // Rooms never exceed guests. For example, three rooms with guests lowered to 2 gives two
        // rooms.
        if(rcount > gcount) {
            rcount = gcount;
        }
    }

    public int getRcount() {
        return rcount;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    /**
     * The room count is capped at the maximum from resources, and the guests are then fitted to
     * it. With capacity 4, nine guests and two rooms, the guests drop to 8. With three rooms and
     * one guest, the guests rise to 3.
     */
    public void setRcount(Context ctx,int r) {
        int room_capacity = (ctx.getResources().getInteger(R.integer.hotel_search_room_capacity));

        int max_rcount = ctx.getResources().getInteger(R.integer.hotel_search_max_rcount);

        if(r > max_rcount) {
            rcount = ctx.getResources().getInteger(R.integer.hotel_search_max_rcount);
        } else {
            rcount = r;
        }

        if(rcount * room_capacity < gcount ) {
            gcount = rcount * room_capacity;
        }

        if(rcount > gcount ) {
            gcount = rcount;
        }
    }

    /**
     * Returns an empty string when the search is valid, otherwise one error message. The checks
     * run in order: at least one night, then no check-in before today's midnight, then both dates
     * within 31536000000 ms (365 days) of it. Only when the dates pass is the guests-versus-rooms
     * rule checked.
     */
    public String validate(Context mContext) {
        String error = "";
        long diff = (Utilities.getTimeStampBeginUTC(checkoutDateRaw, 1) - 
                Utilities.getTimeStampBeginUTC(checkinDateRaw, 1));
        
        // Nights are measured between the UTC day starts. The formatted-day comparison also
        // rejects two times on the same calendar day.
        if(diff < ((1000 * 60 * 60 * 24)) || Utilities.dateFormat(checkoutDateRaw, "yyyyMMdd").equals(Utilities.dateFormat(checkinDateRaw, "yyyyMMdd"))) {
            error = mContext.getString(R.string.hotel_error_minnights) ; //1000 * 60 * 60 * 24 -->> (X hours) *(60 minutes) * (60 seconds) * (1000 milliseconds) 
                } else {
            Calendar cal = Calendar.getInstance();
            Utilities.zeroCalendarTime(cal);
            long currentDateTime = cal.getTime().getTime();
            if (checkinDateRaw < currentDateTime) {
                error = mContext.getString(R.string.hotel_error_pickup1) ;
                        } else if(!(checkinDateRaw > currentDateTime + 31536000000L || checkoutDateRaw > currentDateTime + 31536000000L)) {
                            if(gcount < rcount) {
                    error = mContext.getString(R.string.hotel_error_3) ;
                            }
            } else {
                error = mContext.getString(R.string.hotel_error_pickup2) ;
            }
        }
        return error;
    }

    public String getCheckInDate() {
        return Utilities.dateFormat(getCheckInDateRawLong(), Constants.SERVER_SELECTED.getDateFormat());
    }

    public long getCheckInDateRawLong() {
        return checkinDateRaw;
    }

    public Date getCheckInDateRaw() {
        return new Date(checkinDateRaw);
    }

    public void setCheckInDateRaw(long checkinDateRaw) {
        this.checkinDateRaw = checkinDateRaw;
    }

    public void setCheckInDateRaw(Date checkinDateRaw) {
        this.checkinDateRaw = checkinDateRaw.getTime();
    }

    public String getCheckOutDate() {
        return Utilities.dateFormat(getCheckOutDateRawLong(), Constants.SERVER_SELECTED.getDateFormat());
    }

    public long getCheckOutDateRawLong() {
        return checkoutDateRaw;
    }

    public Date getCheckOutDateRaw() {
        return new Date(checkoutDateRaw);
    }

    public void setCheckOutDateRaw(long checkoutDateRaw) {
        this.checkoutDateRaw = checkoutDateRaw;
    }

    public void setCheckOutDateRaw(Date checkoutDateRaw) {
        this.checkoutDateRaw = checkoutDateRaw.getTime();
    }

    public AirportInfo getLocationAirportInfo() {
        return locationAirportInfo;
    }

    public void setLocationAirportInfo(AirportInfo locationAirportInfo) {
        this.locationAirportInfo = locationAirportInfo;
    }

    /**
     * The path has the form /hotels/<location>/<yyyy-MM-dd>/<yyyy-MM-dd>, with "/Nguests" and then
     * "/Nrooms" appended only when the count is above 1. Each part is URL-encoded.
     */
    public String queryString() {
        String location = URLEncoder.encode(this.getQueryLocation());
        String checkInDate = URLEncoder.encode(this.getQueryCheckinDate());
        String checkOutDate = URLEncoder.encode(this.getQueryCheckoutDate());

        StringBuilder sb = new StringBuilder();
        sb.append("/hotels/");
        sb.append(location);
        sb.append("/");
        sb.append(checkInDate);
        sb.append("/");
        sb.append(checkOutDate);

        String guests = this.getQueryGuests();
        if (guests != null) {
            guests = URLEncoder.encode(this.getQueryGuests());
            sb.append("/");
            sb.append(guests);
        }

        String rooms = getQueryRooms();
        if (rooms != null) {
            rooms = URLEncoder.encode(getQueryRooms());
            sb.append("/");
            sb.append(rooms);
        }

        return sb.toString();
    }

    /**
     * Spaces in the city name become hyphens. "San Francisco, CA - San Francisco" becomes
     * "San-Francisco,CA-San-Francisco". The city id is then appended with "-a" when an airport
     * code is present and is not a metro code, otherwise with "-c".
     */
    private String getQueryLocation() {
        StringBuilder location = new StringBuilder();
        String cityName = this.getLocationAirportInfo().getCityName();
        cityName = cityName.replace(" - ", "-");
        cityName = cityName.replace(", ", ",");
        cityName = cityName.replace(" ", "-");

        location.append(cityName);

        getSearchCurrent();
        if( !Utilities.isEmpty(getLocationAirportInfo().getAirportCode()) && !Utilities.getAirportIsMetrocode(getLocationAirportInfo().getAirportCode()) ) {
            location.append( "-a" + URLEncoder.encode(getLocationAirportInfo().getCityId()) );
        } else {
            location.append( "-c" + URLEncoder.encode(getLocationAirportInfo().getCityId()) );
        }
        return location.toString();
    }

    /**
     * The date comes from the shared current search, not from this object's fields, and is
     * formatted as yyyy-MM-dd in the default time zone.
     */
    private String getQueryCheckinDate() {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        HotelSearch search = getSearchCurrent();

        Date dCheckin = search.getCheckInDateRaw();
        DateTime dtCheckin = new DateTime(dCheckin);
        return dtf.print(dtCheckin);
    }
    
    private String getQueryCheckoutDate() {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        HotelSearch search = getSearchCurrent();

        Date dCheckin = search.getCheckOutDateRaw();
        DateTime dtCheckin = new DateTime(dCheckin);
        return dtf.print(dtCheckin);
    }

    /**
     * Returns null for one room or fewer, so queryString leaves the segment out.
     */
    private String getQueryRooms() {
        String rSearch = null;
        HotelSearch search = getSearchCurrent();
        int rooms = search.getRcount();
        if (rooms > 1) {
            rSearch = String.valueOf(rooms) + "rooms";
        }
        return rSearch;
    }

    /**
     * Returns null for one guest or fewer; two guests give "2guests".
     */
    private String getQueryGuests() {
        String gSearch = null;
        HotelSearch search = getSearchCurrent();
        int people = search.getGcount();
        if (people > 1) {
            gSearch = String.valueOf(people) + "guests";
        }
        return gSearch;
    }


    /**
     * The text is built as HTML so that the &raquo; entity renders as », and then parsed with
     * Html.fromHtml.
     */
    public Spanned getHeaderTextResultButtonRight(Context c) {
        StringBuilder ret = new StringBuilder();
        String dFormat = "MM/dd";

        ret.append(getHeaderDisplayLocation()).append(" &raquo; ");

        ret.append(Utilities.dateFormat(getCheckInDateRawLong(), dFormat));
        ret.append(" - ");
        ret.append(Utilities.dateFormat(getCheckOutDateRawLong(), dFormat));
        return Html.fromHtml(ret.toString());
    }

    /**
     * The check-out part is left out when its time is 0, as set by getNewInstance.
     */
    public String getHeaderDisplayDate(Context cnt, String to) {
        return Utilities.dateFormat(getCheckInDateRawLong(), cnt.getString(R.string.long_mm_slash_dd_slash_yyyy)) +
                (getCheckOutDateRawLong() != 0 ? " " + to + " " + Utilities.dateFormat(getCheckOutDateRawLong(), cnt.getString(R.string.long_mm_slash_dd_slash_yyyy)) : "");
    }

    public String getHeaderDisplayLocation() {
        return getLocationAirportInfo().getCityNameMedium();
    }

	public boolean isCityCenterEstimated() {
		return cityCenterEstimated;
	}
	
	public void setCityCenterEstimated(boolean value) {
		this.cityCenterEstimated = value;
	}
	
	public HotelSearch clone() {
		return clone(this);
	}
	
	/**
	 * Makes a deep copy by a JSON round trip, so only the serialised fields are carried over.
	 * cityLat and cityLon are not in the JSON and stay 0 in the copy.
	 */
	public HotelSearch clone(HotelSearch _search) {
		HotelSearch s = new HotelSearch();
		s.setFromJsonObject(_search.getJsonObject());
		return s;
	}
	
	public void persist() {
		persist(true);
	}
	/**
	 * The work runs on a new thread so the caller does not wait for database writes. With
	 * changeOtherToo, the car search takes copies of this location as both origin and destination,
	 * and these dates at hour 12.
	 */
	public void persist(final boolean changeOtherToo) {
       
            new Thread() {
            public void run() {
            	DBCodes.SaveHotelSearch();
            	if(changeOtherToo) {
	                CarSearch car = CarSearch.getSearch();
	                car.setOriginAirportInfo(getLocationAirportInfo().clone());
	                car.setDestinationAirportInfo(getLocationAirportInfo().clone());
	                try {
	                	car.setDepartureDateRaw(getCheckInDateRawLong(), 12);
	                	car.setReturnDateRaw(getCheckOutDateRawLong(), 12);
	                } catch (Exception e) {
	                    // If setting the car dates throws, it uses now plus one day for departure
	                    // and that plus seven days for return.
	                    long fallbackDate = Calendar.getInstance().getTimeInMillis() + 24 * 60 * 60 * 1000;
	                    car.setDepartureDateRaw(fallbackDate, 12);
	                    car.setReturnDateRaw(fallbackDate + (1000 * 60 * 60 * 24 * 7), 12);
	                }
	                DBCodes.SaveCarSearch(); 
            	}
            }
        }.start();
	}

    public double getCityLat() {
        return cityLat;
    }

    public void setCityLat(double value) {
        this.cityLat = value;
    }

    public double getCityLon() {
        return cityLon;
    }

    public void setCityLon(double value) {
        this.cityLon = value;
    }

    public boolean isReCalculateDistanceRequired() {
        return reCalculateDistanceRequired;
    }

    public void setReCalculateDistanceRequired(boolean reCalculateDistanceRequired) {
        this.reCalculateDistanceRequired = reCalculateDistanceRequired;
    }

    public double getMapCenterLatitude() {
        return mapCenterLatitude;
    }

    public void setMapCenterLatitude(double mapCenterLatitude) {
        this.mapCenterLatitude = mapCenterLatitude;
    }

    public double getMapCenterLongitude() {
        return mapCenterLongitude;
    }

    public void setMapCenterLongitude(double mapCenterLongitude) {
        this.mapCenterLongitude = mapCenterLongitude;
    }

    /**
     * Counts of zero or less are written as 1. An exception is logged, and the object built so far
     * is returned.
     */
    public JSONObject getJsonObject() {
        JSONObject o = new JSONObject();

        try {
            o.put("locationAirportInfo", locationAirportInfo.getJsonObject());
            o.put("checkinDateRaw", checkinDateRaw);
            o.put("checkoutDateRaw", checkoutDateRaw);
            o.put("gcount", gcount > 0 ? gcount : 1);
            o.put("rcount", rcount > 0 ? rcount : 1);
            o.put("searchStartTime", searchStartTime);
            o.put("cityCenterEstimated", cityCenterEstimated);
            o.put("reCalculateDistanceRequired", reCalculateDistanceRequired);
            o.put("mapCenterLatitude", mapCenterLatitude);
            o.put("mapCenterLongitude", mapCenterLongitude);
            o.put("numNights", numNights);
        } catch (Throwable e) {
            Utilities.print(e);
        }
        return o;
    }

    /**
     * Missing keys fall back to these defaults: dates 0, counts 1, booleans false, map coordinates
     * NaN, and numNights 0.
     */
    public void setFromJsonObject(JSONObject o) {
        try {
            locationAirportInfo = new AirportInfo();
            locationAirportInfo.setFromJsonObject(o.optJSONObject("locationAirportInfo"));
            checkinDateRaw = o.optLong("checkinDateRaw");
            checkoutDateRaw = o.optLong("checkoutDateRaw");
            gcount = o.optInt("gcount", 1);
            rcount = o.optInt("rcount", 1);
            searchStartTime = o.optLong("searchStartTime");
            cityCenterEstimated = o.optBoolean("cityCenterEstimated");
            reCalculateDistanceRequired = o.optBoolean("reCalculateDistanceRequired");
            mapCenterLatitude = o.optDouble("mapCenterLatitude");
            mapCenterLongitude = o.optDouble("mapCenterLongitude");
            numNights = o.optInt("numNights");
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    /**
     * Only the location and the two dates take part in the comparison; the counts and map values
     * do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof HotelSearch) {
            HotelSearch os = (HotelSearch) o;
            return locationAirportInfo.equals(os.locationAirportInfo)
                    && Utilities.isDateLongMatch(checkinDateRaw, os.checkinDateRaw)
                    && Utilities.isDateLongMatch(checkoutDateRaw, os.checkoutDateRaw);
        }
        return false;
    }
}
