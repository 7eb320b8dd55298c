/*
 * Holds the detail data fetched for one hotel: description, link, amenities, photos, reviews,
 * prices and the search result it belongs to. Each list setter stores its own copy, but the
 * getters return the stored objects themselves, so a caller that edits a returned list changes
 * what this holder keeps.
 */
package com.pelratra.android.hotel.model;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailData {
    private String mDescription = null;
    private String mHotelURL = null;
    private ArrayList<String> mAminities;
    private List<HotelPhotosDetailResult> mHotelPhotosList;
    private List<HotelReviewsDetailResult> mHotelReviewsList;
    private List<HotelPrice> mPriceList;
    private HotelSearchResult mCurrentResult;

    
    public void setHotelURL(String url){
    	mHotelURL = url;
    }
    
    public String getHotelURL(){
    	return mHotelURL;
    }
    /**
     * Copies the given list, so later changes to the caller's list are not seen here; a null
     * argument makes the ArrayList constructor throw NullPointerException.
     */
    public void setAmenities(ArrayList<String> aminities){
    	mAminities = new ArrayList<String>(aminities);
    }
    
    public void setDescription(String desc){
    	mDescription = new String(desc);
    }

    public void setHotelReviewsList(List<HotelReviewsDetailResult> reviewList){
    	mHotelReviewsList = new ArrayList<HotelReviewsDetailResult>(reviewList);
    }
    
    public void setPhotoList(List<HotelPhotosDetailResult> photoList){
    	mHotelPhotosList = new ArrayList<HotelPhotosDetailResult>(photoList);
    }
    
    public void setPriceList(List<HotelPrice> priceList){
    	mPriceList = new ArrayList<HotelPrice>(priceList);
    }
    
    public void setSearchResult(HotelSearchResult result){
    	mCurrentResult = result;
    }
    
    public HotelSearchResult getCurrentResult(){
    	return mCurrentResult;
    }

	public String getDescription() {
		return mDescription;
	}
	
	public ArrayList<String> getAmenities(){
		return mAminities;
	}
	

	/**
	 * Returns null until setHotelReviewsList has been called; the other list getters behave the
	 * same way before their setters run.
	 */
	public List<HotelReviewsDetailResult> getReviewList() {
		return mHotelReviewsList;
	}

	public List<HotelPhotosDetailResult> getPhotoList() {
		return mHotelPhotosList;
	}

	public List<HotelPrice> getPriceList() {
		return mPriceList;
	}

}
