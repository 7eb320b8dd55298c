/*
 * Orders hotel search results by their distance from a map center fixed at construction, nearest
 * first. Any pair that is not two search results compares as equal.
 */
package com.pelratra.android.hotel.model.comparator;

import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.Comparator;

/**
 * Sorts hotel search results by their distance to the given map center.
 */
public class HotelMapFilterDistanceComparator implements Comparator<Object> {

	/**
	 * The only constructor always replaces both coordinates, so these start values never reach
	 * compare.
	 */
	private double _lat = 99999;
	private double _long = 99999;
	
	public HotelMapFilterDistanceComparator(double mapCenterLat,double mapCenterLong) {
		_lat = mapCenterLat;
		_long = mapCenterLong;
	}

	@Override
	public int compare(Object object1,Object object2) {

		int ret = 0;
		if(object1 instanceof HotelSearchResult && object2 instanceof HotelSearchResult){

			HotelSearchResult hs1 = (HotelSearchResult)object1;
			HotelSearchResult hs2 = (HotelSearchResult)object2;
			// Distance is computed again for each test, so one comparison may compute it up to
			// four times.
			if(hs1.getDistanceAgainstMapCenter(_lat,_long) > hs2.getDistanceAgainstMapCenter(_lat,_long)){
				ret = 1;
			} else if(hs1.getDistanceAgainstMapCenter(_lat,_long) < hs2.getDistanceAgainstMapCenter(_lat,_long)){
				ret = -1;
			} else{
				ret = 0;
			}
		}
		return ret;
	}
}
