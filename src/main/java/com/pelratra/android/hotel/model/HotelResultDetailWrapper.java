/*
 * Plain holder grouping a hotel's photos, reviews, prices and details with the active tab and
 * selected image index; its public fields start null or 0.
 */
package com.pelratra.android.hotel.model;

import java.util.List;
import java.util.Vector;

public class HotelResultDetailWrapper {

	public List<HotelPhotosDetailResult> hotelPhotos = null;
	public List<HotelReviewsDetailResult> hotelReviews = null;
	public Vector<HotelPrice> hotelPrice = null;
	public HotelSearchDetailResult details = null;
	public int activeTab;

	public int selectedImage = 0;

}
