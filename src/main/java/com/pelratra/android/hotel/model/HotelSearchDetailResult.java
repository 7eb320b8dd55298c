/*
 * Holds the detail fields of one hotel result, held in a lazily created shared instance. The
 * fields are plain strings filled by their setters, and the amenities are a list of names.
 */
package com.pelratra.android.hotel.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HotelSearchDetailResult {
	private String mUrl;
	private String mCheckintime;
	private String mCheckouttime;
	private String mCity;
	private String mAddress1;
	private String mCountry;
	private String mDescription;
	private String mName;
	private String mPhone;
	private String mState;
	private ArrayList<String> mAmenities = new ArrayList<String>(); 

    private static HotelSearchDetailResult mSearchResult;

    public static HotelSearchDetailResult getHotelSearchDetailResult() {
		if (mSearchResult == null) {
			mSearchResult = new HotelSearchDetailResult();
		}
		return mSearchResult;
	}
	
	public void setPhone(String phone) {
		mPhone= phone;		
	}
	public void setState(String state) {
		mState = state;		
	}
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String url) {
		mUrl = url;		
	}
	public void setCheckintime(String checkintime) {
		mCheckintime = checkintime;		
	}
	public void setCheckouttime(String checkouttime) {
		mCheckouttime = checkouttime;		
	}
	public void setCity(String city) {
		mCity = city;		
	}
	public void setAddress1(String address1) {
		mAddress1 = address1;		
	}
	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}
	
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		mName = name;		
	}
	
	public void setCountry(String country) {
		mCountry = country;		
	}
	
	/**
	 * A null array leaves the current list untouched. Otherwise the list is replaced by the "name"
	 * value of each element, and an element without a name adds an empty string. getJSONObject
	 * throws if an element is not an object.
	 */
	public void setAmenities(JSONArray ja) throws JSONException {
		if(ja != null) {
			if (mAmenities.size() > 0) {
				mAmenities.clear();
			}
			for (int i = 0; i < ja.length(); i++) {
				mAmenities.add(ja.getJSONObject(i).optString("name"));
			}
		}
	}

    /**
     * Returns the internal list itself, so changes made by the caller affect this result.
     */
    public ArrayList<String> getAmenities() {
		return mAmenities;
	}
	
}
