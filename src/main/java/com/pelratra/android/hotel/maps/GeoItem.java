package com.pelratra.android.hotel.maps;

import com.pelratra.android.hotel.model.HotelSearchResult;

import org.osmdroid.util.GeoPoint;

/**
 * One hotel on the results map: its row index in the results list, its position in microdegrees
 * (40.7128 is 40712800) and the result it stands for.
 */
public class GeoItem {
	private final long index;
	private final int latitudeE6;
	private final int longitudeE6;
	private final HotelSearchResult hotelSearchResult;

	public GeoItem(long index, int latitudeE6, int longitudeE6, HotelSearchResult hotelSearchResult) {
		this.index = index;
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
		this.hotelSearchResult = hotelSearchResult;
	}

	public long getIndex() {
		return index;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public GeoPoint getLocation() {
		return new GeoPoint(latitudeE6, longitudeE6);
	}

	public HotelSearchResult getHotelSearchResult() {
		return hotelSearchResult;
	}
}
