/*
 * Holds one location suggestion: airport code, city id and name, location type and name, hotel and
 * landmark ids, coordinates and a search type stored as an int. The display getters build their
 * text from these fields and switch to the location name when the type is Hotel or Landmark.
 * getJsonObject and setFromJsonObject write and read the same keys, and writeExternal and
 * readExternal serialize the object as that JSON text in one UTF string. equals treats two entries
 * as the same when their airport codes match or when their full display names match.
 */
package com.pelratra.android.smarty.model;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.smarty.SmartyFragment;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportInfo implements Externalizable {
	
	/**
	 * Location type strings, compared case-sensitively with the type prefix parsed from server
	 * lines and used to pick list icons.
	 */
	public static String TYPE_NAME_CITY = "City";
	public static String TYPE_NAME_AIRPORT = "Airport";
	public static String TYPE_NAME_HOTEL = "Hotel";
	public static String TYPE_NAME_LANDMARK = "Landmark";
	
	/**
	 * Kept as the int from SMARTY_TYPE.value() so it goes straight into JSON; getSmartyType
	 * converts it back with valueOf.
	 */
	private int smartyType;
	private String airportcode = "";
	private String cityid = "";
	private String cityname = "";
	private String landmarkcode = "";
	private String locationName = "";
	private String locationType = "";
	private String hotelId = "";
	private boolean nearbyairport = false;
	/**
	 * Both coordinates start at 99999.0, the same value resetAll restores.
	 */
	private double longitude = 99999.0;
	private double latitude = 99999.0;
	
	public AirportInfo() {
	    smartyType = SmartyFragment.SMARTY_TYPE.FLIGHT.value();
	}
	
	public AirportInfo(String ariportCode, String cityname) {
	    smartyType = SmartyFragment.SMARTY_TYPE.FLIGHT.value();
		setAirportCode(ariportCode);
		setCityName(cityname);
	}
	
	public SmartyFragment.SMARTY_TYPE getSmartyType() {
	    return SmartyFragment.SMARTY_TYPE.valueOf(smartyType);
	}
	
	public void setSmartyType(int smartyType) {
	    this.smartyType = smartyType;
	}
	
	/**
	 * Returns the stored name passed through Utilities.convertStringEncoding, so the returned
	 * value can differ from the field; copyInto and getJsonObject copy this converted form.
	 */
	public String getCityName() {
        return Utilities.convertStringEncoding(cityname);
    }
	
	/**
	 * For a hotel or landmark with a location name, returns "name - city", and drops the dash when
	 * the city is empty. Otherwise returns the airport code plus ": " and the city, so code LHR
	 * and city London give "LHR: London", and no code gives just "London".
	 */
	public String getCityNameFull() {
	    StringBuilder ret = new StringBuilder();
	    if(!Utilities.isEmpty(getLocationName()) && isTypeHotelorLandmard()){
	        ret.append(getLocationName());
	        ret.append(Utilities.isEmpty(getCityName()) ? "" : " - ");
	        ret.append(getCityName());
	    } else {
	        ret.append(getAirportCode(true));
	        ret.append(getCityName());
	    }
        return ret.toString();
    }
	
	/**
	 * Makes the same choice as getCityNameFull but joins code and city with " - ", as in "LHR -
	 * London". For a hotel or landmark it appends " - city" only when the city is non-empty.
	 */
	public String getCityNameWithDash() {
	    String ret;
        if(!Utilities.isEmpty(getLocationName()) && isTypeHotelorLandmard()){
            ret = getLocationName();
        } else {
            ret = getAirportCode(" - ") + getCityName();
        }
        if(!Utilities.isEmpty(getLocationName()) && !Utilities.isEmpty(getCityName()) && isTypeHotelorLandmard()){
            ret += " - " + getCityName();
        }
        return ret;
    }
	
	/**
	 * Cuts the city at the first comma, so city "Paris, France" with code CDG gives "Paris (CDG)",
	 * and an empty city gives just "CDG". Without a code it returns the location name for hotels
	 * and landmarks, otherwise the whole uncut city name.
	 */
	public String getCityNameMedium() {
		String cityname = getCityName();
		int loc = cityname.indexOf(",");
		if (loc >= 0) { 
			cityname = cityname.substring(0, loc);
		}
		
		return (getAirportCode().length() > 0) ?
				((cityname.length() > 0) ? cityname + " (" + getAirportCode() + ")" : getAirportCode()) :
				(isTypeHotelorLandmard() ? getLocationName() : getCityName());
	}
	
	/**
	 * Falls back to the airport code when the city is empty; otherwise keeps the text before the
	 * first comma.
	 */
	public String getCityNameShort() {
		String cityname = getCityName();
		if (cityname.length() == 0) {
			cityname = getAirportCode();
		} else {
			int loc = cityname.indexOf(",");
			if (loc >= 0) { 
				cityname = cityname.substring(0, loc);
			}
		}
		return cityname;
	}
	
	public String getAirportCodeOrCityName() {
		return (getAirportCode().length() > 0) ?
				 getAirportCode() : getCityNameShort();
	}

	public void setCityName(String cityname) {
		this.cityname = cityname;
	}

	public String getCityId() {
		return cityid;
	}
	
	public void setCityId(String cityid) {
		this.cityid = cityid;
	}
	
	public String getAirportCode() {
	    return getAirportCode(false);
	}
	
	/**
	 * true appends ": " after a non-empty code; false appends nothing.
	 */
	public String getAirportCode(boolean colon) {
		return getAirportCode(colon ? ": " : null);
	}
	
	/**
	 * A null or empty code always yields "" with no suffix, so callers can concatenate the result
	 * without checking it.
	 */
	public String getAirportCode(String suffix) {
	    return (((airportcode == null) || (airportcode.equals(""))) ? "" : airportcode + (suffix == null ? "" : suffix));
	}

	public void setAirportCode(String airportcode) {
		this.airportcode = airportcode;
	}
	
	/**
	 * Builds "code/cityId" when both are present, as in "JFK/15830"; otherwise returns whichever
	 * one is non-empty.
	 */
	public String getAirportCityId() {
		return (((!getAirportCode().equals("")) ? getAirportCode() + ((!getCityId().equals("") ? "/" : "")) : "")) + getCityId();
	}

	public String getLandMarkCode() {
		return landmarkcode;
	}
	
	public void setLandMarkCode(String landmark) {
		this.landmarkcode = landmark;
	}

	public boolean isNearbyAirport() {
		return nearbyairport;
	}

	public void setIsNearbyAirport(boolean isNearbyAirport) {
		this.nearbyairport = isNearbyAirport;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	
	/**
	 * A null or empty type counts as neither, and the comparison is case-sensitive.
	 */
	public boolean isTypeHotelorLandmard(){
	    return !Utilities.isEmpty(getLocationType()) 
	            && (getLocationType().equals(TYPE_NAME_HOTEL) || getLocationType().equals(TYPE_NAME_LANDMARK));
	}

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
	
	@Override
	public AirportInfo clone() {
		return copyInto(new AirportInfo());
	}

	public AirportInfo copyInto(AirportInfo toObject) {
		return copyInto(this, toObject);
	}
	
	/**
	 * Copies through the getters, so toObject receives the encoding-converted city name. Returns
	 * toObject so that clone can return the new copy directly.
	 */
	public AirportInfo copyInto(AirportInfo fromObject, AirportInfo toObject) {
		toObject.setSmartyType(fromObject.smartyType);
		toObject.setCityName(fromObject.getCityName());
		toObject.setAirportCode(fromObject.getAirportCode());
		toObject.setCityId(fromObject.getCityId());
		toObject.setLandMarkCode(fromObject.getLandMarkCode());
		toObject.setIsNearbyAirport(fromObject.isNearbyAirport());
		toObject.setLocationType(fromObject.getLocationType());
		toObject.setLocationName(fromObject.getLocationName());
		toObject.setHotelId(fromObject.getHotelId());
		toObject.setLatitude(fromObject.getLatitude());
		toObject.setLongitude(fromObject.getLongitude());
		return toObject;
	}
	
	/**
	 * These keys must match the ones read in setFromJsonObject, because externalization depends on
	 * that pairing. Any exception is printed, and the partly filled object is returned.
	 */
	public JSONObject getJsonObject() {
		JSONObject o = new JSONObject();
		try {
		    o.put("smartyType", smartyType);
		    o.put("cityName", getCityName());
			o.put("airportCode", getAirportCode());
			o.put("cityId", getCityId());
			o.put("landMarkCode", getLandMarkCode());
			o.put("isNearbyAirport", isNearbyAirport());
			o.put("locationType", getLocationType());
			o.put("locationName", getLocationName());
			o.put("hotelId", getHotelId());
			o.put("latitude", getLatitude());
	        o.put("longitude", getLongitude());
	        
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return o;
	}
	
	public void setFromJsonObject(JSONObject o) {
		try {
			// Each opt call falls back to the current value, so a missing key leaves that field
			// unchanged instead of resetting it.
			setSmartyType(o.optInt("smartyType", smartyType));
			setCityName(o.optString("cityName", getCityName()));
			setAirportCode(o.optString("airportCode", getAirportCode()));
			setCityId(o.optString("cityId", getCityId()));
			setLandMarkCode(o.optString("landMarkCode", getLandMarkCode()));
			setIsNearbyAirport(o.optBoolean("isNearbyAirport", isNearbyAirport()));
			setLocationType(o.optString("locationType", getLocationType()));
			setLocationName(o.optString("locationName", getLocationName()));
			setHotelId(o.optString("hotelId", getHotelId()));
			setLatitude(o.optDouble("latitude", getLatitude()));
            setLongitude(o.optDouble("longitude", getLongitude()));
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
	
	/**
	 * Restores every field to its constructor default; the response parser calls this on each new
	 * entry before filling it.
	 */
	public void resetAll() {
	    setSmartyType(SmartyFragment.SMARTY_TYPE.FLIGHT.value());
	    setCityName("");
        setAirportCode("");
        setCityId("");
        setLandMarkCode("");
        setIsNearbyAirport(false);
        setLocationType("");
        setLocationName("");
        setHotelId("");
        setLatitude(99999.0);
        setLongitude(99999.0);
	}
	
	@Override
    public boolean equals(Object o) {
        boolean result = false;
        if(o != null && o instanceof AirportInfo) {
            AirportInfo info = (AirportInfo)o;
            // A non-empty airport code that matches decides equality. If the codes differ, or this
            // entry has none, the full display names are compared, so two code-less entries both
            // named "London" are equal.
            result = ((!Utilities.isEmpty(getAirportCode()) && getAirportCode().equals(info.getAirportCode())) ? true : getCityNameFull().equals(info.getCityNameFull()));
        }
        return result;
    }
	
	/**
	 * equals matches on the airport code or on the full name, so no single field gives a hash
	 * that agrees with it for every pair; all instances share one value.
	 */
	@Override
	public int hashCode() {
	    return 0;
	}
	
	@Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
	    String jsonString = input.readUTF();
	    // An empty string leaves the no-arg defaults in place. Malformed JSON is printed and
	    // reported as ClassNotFoundException so that it fits the declared exceptions.
	    if(jsonString != null && jsonString.length() > 0) {
	        try {
                setFromJsonObject(new JSONObject(jsonString));
            } catch (JSONException e) {
                Utilities.print(e);
                throw new ClassNotFoundException();
            }
	    } 
    }
	
	@Override
    public void writeExternal(ObjectOutput output) throws IOException {
	    // Stores the whole JSON text in a single writeUTF record, which readExternal reads back
	    // with readUTF.
	    output.writeUTF(getJsonObject().toString());
    }
}
