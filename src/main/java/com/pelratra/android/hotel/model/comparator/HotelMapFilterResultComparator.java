/*
 * Orders map items by the search results they carry, using a sort type fixed at construction: 1
 * sorts by price ascending, 2 by distance ascending, 4 by rank ascending, and any other value by
 * stars descending.
 */
package com.pelratra.android.hotel.model.comparator;

import com.pelratra.android.hotel.maps.GeoItem;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.Comparator;

public class HotelMapFilterResultComparator implements Comparator<GeoItem> {

	private int _type;

	public HotelMapFilterResultComparator(int type) {
		_type = type;

	}

	@Override
	public int compare(GeoItem object1,GeoItem object2) {

		// -1 is only a starting value; every branch below overwrites it.
		int result = -1;

		// Both items must carry a search result, because it is dereferenced without a check.
		HotelSearchResult hs1 = object1.getHotelSearchResult();

		HotelSearchResult hs2 = object2.getHotelSearchResult();

		/* By price */
		if(_type == 1){
			if(hs1.sortingPrice() < hs2.sortingPrice()){
				result = -1;
			} else if(hs1.sortingPrice() > hs2.sortingPrice()){
				result = 1;
			} else{
				result = 0;
			}
		}
		/* By rank */
		else if(_type == 4){

			if(hs1.getSortRank() > hs2.getSortRank()){
				result = 1;
			} else if(hs1.getSortRank() < hs2.getSortRank()){
				result = -1;
			} else{
				result = 0;
			}

		}/* By distance */
		else if(_type == 2){

			if(hs1.getDistance() > hs2.getDistance()){
				result = 1;
			} else if(hs1.getDistance() < hs2.getDistance()){
				result = -1;
			} else{
				result = 0;
			}
		} else{
			/* Stars */
			if(hs1.stars < hs2.stars){
				// The signs are reversed so more stars come first: 5 stars against 3 gives -1.
				result = 1;
			} else if(hs1.stars > hs2.stars){
				result = -1;
			} else{
				result = 0;
			}
		}
		return result;
	}
}
