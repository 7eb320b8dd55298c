/*
 * Holds one hotel from a search response. setRawData unpacks a JSON object into the public fields
 * once, wraps each provider entry in a HotelPrice, and turns price strings into integer prices. It
 * also widens the static price range kept on HotelFiltersController. The distance methods combine
 * the hotel's coordinates with the current HotelSearch, the map center or the user's location.
 * queryString builds a site path from the name, place, hotel id and search dates, which
 * populateOGAction appends to Constants.KAYAK_URL for an Open Graph action.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;

import com.facebook.model.GraphObject;
import com.facebook.model.OpenGraphAction;
import com.facebook.model.PropertyName;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelFiltersController;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelSearchResult {
	public int sortRank;
	public String name, imgURL = null, phone, address, city, region, country, brandId, searchId, hotelId, cityid, basePrice, price;

    public double hotelLat, hotelLon; public int stars;
	public float priceLo = 999999, priceHi = 999999;
    /**
     * _tprice and _price are whole-number prices used for sorting; 999999 marks no price, which
     * isPriceUnavailable and sortingPrice test for.
     */
    public double distance = 999998; public Integer _tprice = 999999, _price = 999999;
	private ArrayList<HotelPrice> providers = new ArrayList<HotelPrice>();
	public String providerCode;
	private JSONObject rawData;
	public boolean hotelInfoLoaded, opaque, isPromoRate;
    public String latstr, lonstr;
    private HotelSearchResult hsr = this;
    private double totalpricenumber,basepricenumber;
    private double userrating;
    /**
     * A value of -1 means no provider has been seen yet; parseProviders replaces it with the
     * smallest provider base price.
     */
    public double mLowestBasePrice = -1.0;
    private String userratingflag, brand; private boolean isHsp;

	/**
	 * Great-circle (haversine) distance with the Earth radius in miles, so the result is in miles.
	 * For two points one degree of latitude apart on one meridian, dLat is 0.017453 rad and c is
	 * about 0.017453, so dist is about 3958.75 * 0.017453 ≈ 69.1 miles.
	 */
	public static double distFrom(double lat1, double lng1, double lat2, double lng2) {
    	double earthRadius = 3958.75;
    	double dLat = Math.toRadians(lat2-lat1);
    	double dLng = Math.toRadians(lng2-lng1);
    		  double a = Math.pow(Math.sin(dLat/2.0),2.0) +
    		     Math.pow(Math.sin(dLng/2.0),2.0)*Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
    		  double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0-a));
    		  double dist = earthRadius * c;
    		  return dist;
    }

    /**
     * Casting to CreateHDAction lets setHotelDetail fill the action's "hotel" property.
     * queryString needs a current HotelSearch, so this must run while a search is set.
     */
    public void populateOGAction(OpenGraphAction action, String msg){
    	CreateHDAction  cha = action.cast(CreateHDAction.class);
    	HotelDetailGraphObject hdo = GraphObject.Factory.create(HotelDetailGraphObject.class);

        cha.setMessage(msg);
        hdo.setUrl(Constants.KAYAK_URL+queryString(true));
        cha.setHotelDetail(hdo);
    }
    /**
     * Must run while rawData is still set. Provider codes are joined into providerCode with no
     * separator. A JSONException ends the loop, but entries added before it stay in providers and
     * providerCode is still assigned.
     */
    private void parseProviders(){
    	StringBuilder sb = new StringBuilder();
    	try{
    		JSONArray providersArray = getRawData().getJSONArray("providers");
    		int l = providersArray.length();
    		for (int i=0;i<l;i++){
    			HotelPrice hp = new HotelPrice();
    	        hp.setRaw(providersArray.getJSONObject(i));
    			providers.add(hp);
    			sb.append(hp.getProviderCode());

    			// For base prices 120, 95, 130: the first sets 120 because the field is negative,
    			// then 95 replaces it, and 130 does not.
    			if ( mLowestBasePrice < 0 || hp.getBasePrice() < mLowestBasePrice ) {
                    mLowestBasePrice = hp.getBasePrice();
                }
    		}
    	}
    	catch(JSONException e){
    		;
    	}
    	this.providerCode = sb.toString();
    }

	public static interface CreateHDAction extends OpenGraphAction {
		@PropertyName("hotel")
		void setHotelDetail(HotelDetailGraphObject hdo);
    }

	public static interface HotelDetailGraphObject extends GraphObject {
		void setUrl(String url);
    }

	public JSONObject getRawData() {
		return rawData;
	}

	/**
	 * Parsing runs only while hotelInfoLoaded is false. A later call stores the new JSON but does
	 * not read it into the fields.
	 */
	public void setRawData(JSONObject rawData) {
		this.rawData = rawData;
		if (this.rawData != null) {
			if (!isHotelInfoLoaded()) {
				try {
					setImgURL(getRawData().optString("thumburl"));
					priceLo = Utilities.parseFloat(getRawData().optString("pricehistorylo"),0f);
		            priceHi = Utilities.parseFloat(getRawData().optString("pricehistoryhi"),0f);
		            stars =  getRawData().optInt("stars",0);
		            
		    		// The name string is turned into bytes with the platform charset and decoded
		    		// again as UTF-8.
		    		name =  EncodingUtils.getString(getRawData().optString("name","").getBytes(), "UTF-8");
		            phone =  getRawData().optString("phone","");
		            address =  getRawData().optString("address","");
		            parseProviders();
		            // 999999 is passed as the fallback when the distance is absent or unparseable.
		            distance=Utilities.parseDouble(getRawData().optString("distance",""),999999);
		            hotelLat = Utilities.parseDouble(getRawData().optString("lat",""),0);
		            hotelLon = Utilities.parseDouble(getRawData().optString("lon",""),0);
		            city=getRawData().optString("city","");
		            cityid=getRawData().optString("ctid","");
		            region=getRawData().optString("region","");
		            country=getRawData().optString("country","");
		            brandId=getRawData().optString("brand","");
		            price=getRawData().optString("price","");
		            basePrice=getRawData().optString("baseprice","");
		            isHsp = getRawData().optBoolean("isHsp", false);
		            totalpricenumber = getRawData().optDouble("totalpricenumber",0d);
		            basepricenumber = getRawData().optDouble("basepricenumber",0d);
		            setIsPromoRate(getRawData().optBoolean("specialRate")); //Add promo rate flag in the search result model
		            userratingflag = getRawData().optString("userratingflag", "n");
		            userrating = getRawData().optDouble("userrating",0d);
		            brand = getRawData().optString("brand","");
		            // The JSON is released here, after every field has been read; anything that
		            // needs the raw object must read it above this line.
		            this.rawData = null;
		            try{
		            	// Price strings of one character or less after trimming are skipped. A
		            	// parsed total price also stands in for basePrice when that is empty or
		            	// "-1". Any throwable sets _tprice to 999999.
		            	if ((price != null) && (price.trim().length() > 1)){
		            		set_tprice(Utilities.removeCurrencySysmbol(price));
		            		if (Utilities.isEmpty(basePrice) || basePrice.equals("-1")){
		            			basePrice=price;
		            		}
		            	}
		            }
		            catch(Throwable b){
		            	set_tprice(999999);
		            }
		            
		            try{
		            	if ((basePrice != null) && (basePrice.trim().length() > 1)){
		                	set_price(Utilities.removeCurrencySysmbol(basePrice));
		                	// Only real prices widen the filter range. The lock is on the class
		                	// because LOWEST_PRICE and HIGHEST_PRICE are static and shared by
		                	// every result. For example, parsing 80 and then 240 leaves LOWEST at
		                	// 80 or lower and HIGHEST at 240 or higher; the range is then pushed
		                	// to the running filter screen, if any.
		                	if (get_price()!=999999) {
		                	synchronized(HotelSearchResult.class){
		                		if (get_price() > HotelFiltersController.HIGHEST_PRICE) HotelFiltersController.HIGHEST_PRICE = get_price();
				                if (get_price() < HotelFiltersController.LOWEST_PRICE) HotelFiltersController.LOWEST_PRICE = get_price(); 
					        	if (HotelFiltersController.getRunningInstance() != null) 
					        		HotelFiltersController.getRunningInstance().setPriceFilterValues(HotelFiltersController.LOWEST_PRICE, HotelFiltersController.HIGHEST_PRICE);
		                	}
		                	}
		            	}
		            }
		            catch(Throwable b){
		            	Utilities.print(b);
		            	set_price(999999);
		            }
				}
                catch(Throwable b){
                    Utilities.print(b);
            	}
			}
    		// The flag is set even when parsing threw, so a failed object is not parsed again.
    		setHotelInfoLoaded(true);
		}		
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public List<HotelPrice> getPrices() {
		return providers;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public double getHotelLat() {
		return hotelLat;
	}

	public void setHotelLat(double hotelLat) {
		this.hotelLat = hotelLat;
	}

	public double getHotelLon() {
		return hotelLon;
	}

	public void setHotelLon(double hotelLon) {
		this.hotelLon = hotelLon;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

	public String getImgURL() {
		return imgURL;
	}

	/**
	 * A relative thumbnail path gets the site URL prefixed and its spaces encoded as %20. Null or
	 * empty input gives null.
	 */
	public void setImgURL(String imgURL) {
		if (imgURL != null && imgURL.compareTo("")!=0)
			this.imgURL = Constants.KAYAK_URL+imgURL.replaceAll(" ", "%20");
		else{
			this.imgURL = null;
		}
	}

	public String getBrandId() {
		return brandId;
	}

	public int getSortRank() {
		return sortRank;
	}

	public void setSortRank(int sortRank) {
		this.sortRank = sortRank;
	}

	public boolean isHotelInfoLoaded() {
		return hotelInfoLoaded;
	}

	public void setHotelInfoLoaded(boolean hotelInfoLoaded) {
		this.hotelInfoLoaded = hotelInfoLoaded;
	}

	/**
	 * Flat-earth approximation: 69 miles per degree of latitude, and longitude scaled by
	 * cos(latitude), with 57.2958279 degrees per radian. A one-degree north offset gives 69. If
	 * any coordinate is invalid, the distance becomes 999999.
	 */
	public void setDistance(double mylat, double mylong) {
		if (Utilities.isGeoLocationValid(mylat) && Utilities.isGeoLocationValid(mylong) && 
            Utilities.isGeoLocationValid(getHotelLat()) && Utilities.isGeoLocationValid(getHotelLon())) {
			double _deltns = (mylat - getHotelLat()) * 69.0;
			double _deltew = (mylong - getHotelLon()) * Math.cos(mylat/57.2958279) * 69.0;
			distance=  Math.sqrt(_deltns * _deltns + _deltew * _deltew);
        } else {
			distance= 999999;
        }
	}

	/**
	 * returns distance from the map center, or from the search location
	 * when the hotel coordinates are still pending as strings
	 */
	public double getDistance() {
        // When the search asks for a recalculation, the distance is measured from the map center.
        // Otherwise, pending coordinate strings are parsed (99999 when unparseable), stored, and
        // cleared so this runs once, and the distance is measured from the search location; that
        // branch needs a current search. In every other case the stored distance is returned.
        if ((HotelSearch.getSearchCurrent()!=null )&&
                (HotelSearch.getSearchCurrent().isReCalculateDistanceRequired())) {
            setDistance(HotelSearch.getSearchCurrent().getMapCenterLatitude(), HotelSearch.getSearchCurrent().getMapCenterLongitude() );
        }else if ((latstr!=null)&&(lonstr!=null)) {
            double lat=Utilities.parseDouble(getLatstr(),99999);
            double lon=Utilities.parseDouble(getLonstr(),99999);

			setHotelLat(lat);			setHotelLon(lon);
			latstr=null;			lonstr=null;
			setDistance(HotelSearch.getSearchCurrent().getLocationAirportInfo().getLatitude(),HotelSearch.getSearchCurrent().getLocationAirportInfo().getLongitude() );
        }
        return distance;
    }




    /**
     * Uses the great-circle formula against the user location held on the HotelController.
     */
    public double getDistanceFromMe() {
    	
    	return distFrom(getHotelLat(), getHotelLon(),
    			HotelController.getController().currentUserLatitude,
    			HotelController.getController().currentUserLongitude);
    }
    
	/**
	 * returns distance FROM map center
	 * @param mapCenterLat
	 * @param mapCenterLong
	 */
	public double getDistanceAgainstMapCenter(double mapCenterLat, double mapCenterLong) {
                // Same approximation as setDistance, but the result is returned and the field is
                // left unchanged.
                double full = 999999.0;
                if (Utilities.isGeoLocationValid(mapCenterLat) && Utilities.isGeoLocationValid(mapCenterLong) &&
                        Utilities.isGeoLocationValid(getHotelLat()) && Utilities.isGeoLocationValid(getHotelLon())) {
                    double _deltns = (mapCenterLat - getHotelLat()) * 69.0;
                    double _deltew = (mapCenterLong - getHotelLon()) * Math.cos(mapCenterLat/57.2958279) * 69.0;
                    return Math.sqrt(_deltns * _deltns + _deltew * _deltew);
            }
                return full;
        }
    /**
     * Returns the formatted distance.
     */
    public String getDistanceString() {
    	return Utilities.getFormatDistanceString(getDistance());
	}
	
	/**
	 * Zero, negative values and 999999 all count as no price.
	 */
	public boolean isPriceUnavailable(int price){
    	return ((price <=0) || (price == 999999));
    }
	
	public int bestHotelPrice() {
        return get_price();
    }

    public int bestTotalHotelPrice() {
        // A null total price is reported as 999999.
        return get_tprice() != null ? get_tprice() : 999999;
    }

    public int sortingPrice(){
    	int price = bestHotelPrice();
    	// No-price values map to 999999, so in an ascending sort those hotels come after every
    	// priced one. For example, -1 becomes 999999.
    	if (price <=0 || price == 999999) price = 999999;
    	return price;
    }

	/**
	 * Formats the amount in the currency currently selected on the controller.
	 */
	public String prefixCurrency(Context ctx, float amount) {
        return Utilities.priceString(ctx, amount, HotelController.getController().getCurrencySelected().getCurrencyCode());
    }

	public String getLatstr() {
		return latstr;
	}

	public String getLonstr() {
		return lonstr;
	}

	public String getPrice() {
		return price;
	}
	
	public String getBasePrice() {
		return basePrice;
	}

	public Integer get_price() {
		return _price;
	}

	public void set_price(Integer _price) {
		this._price = _price;
	}

	public Integer get_tprice() {
		return _tprice;
	}

	private void set_tprice(Integer _tprice) {
		this._tprice = _tprice;
	}

	public boolean isOpaque() {
		return opaque;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public void setIsPromoRate(boolean isPromoRate) { this.isPromoRate = isPromoRate; }

	public boolean isPromoRate() { return this.isPromoRate; }

	/**
	 * Builds a path of the form
	 * /hotels/Name,City,Region[,Country]-c<cityId>-h<hotelId>-details/<checkin>/<checkout>[/roomsR/guestsG]#overview.
	 * " - " becomes "-" before spaces become "-". Country is left out when it is empty or "US".
	 * For example, "Grand Inn", "Austin", "TX", "US", id 42 and no city id give
	 * "/hotels/Grand-Inn,Austin,TX-h42-details/…". Name, city, region and country must be
	 * non-null, which setRawData ensures with "" defaults.
	 */
	public String queryString(boolean isForFeedback) {
        HotelSearch hs = HotelSearch.getSearchCurrent();
        String _queryString = "/hotels/";
		  _queryString+=getName().replace(" - ", "-").replace(" ", "-")+",";
		  _queryString+=getCity().replace(" - ", "-").replace(" ", "-")+",";
        if (!getRegion().equals(""))  {
			  _queryString+=getRegion().replace(" - ", "-").replace(" ", "-");
            if (!getCountry().equals("") && !getCountry().equals("US")) _queryString+="," + getCountry().replace(" - ", "-").replace(" ", "-");
        }
        else if (!getCountry().equals("") && !getCountry().equals("US")) _queryString+=getCountry().replace(" - ", "-").replace(" ", "-");
        if (!hs.getLocationAirportInfo().getCityId().equals("")) 
        	_queryString+="-c"+ URLEncoder.encode(hs.getLocationAirportInfo().getCityId());
		  _queryString+="-h"+getHotelId()+"-details/";

        // A new formatter is made on each call; dates use the yyyy-MM-dd pattern.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		  _queryString+= sdf.format(hs.getCheckInDateRaw()) + "/";
		  _queryString+= sdf.format(hs.getCheckOutDateRaw());
        // Both the rooms and guests segments are added only when there is more than one guest.
        if(hs.getGcount()>1) _queryString += "/rooms"+hs.getRcount();
        if(hs.getGcount()>1) _queryString += "/guests"+hs.getGcount();
		  _queryString += "#overview";
        return _queryString;
    }
}
