/*
 * Declares the getters that supply a hotel's reviews, photos, web link, amenity names and
 * description to a caller.
 */
package com.pelratra.android.hotel.model;

import java.util.ArrayList;
import java.util.List;

public interface HotelDetailCallbackInterface {
	public List<HotelReviewsDetailResult> getReviewList();
	public List<HotelPhotosDetailResult> getPhotoList();
	public String getHotelURL();
	public ArrayList<String> getAmenities();
	public String getDescription();
}
