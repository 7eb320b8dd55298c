/*
 * Orders hotel search results by a sort type fixed at construction: 1 by price ascending, 6 by
 * price descending, 2 by distance, 3 by rank, 7 by getDistanceFromMe, 5 by stars ascending and any
 * other value by stars descending. equals holds only for the same instance.
 */
package com.pelratra.android.hotel.model.comparator;

import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.Comparator;

public class HotelSearchResultComparator implements Comparator<Object> {

	private int _type;

	public HotelSearchResultComparator(int type) {
		_type = type;

	}

	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;

		// Together with the two inner checks, only a pair of two search results is compared; a
		// mixed pair, or a pair with no search result, gives 0.
		if(o1 instanceof HotelSearchResult || o2 instanceof HotelSearchResult){

			if(!(o1 instanceof HotelSearchResult)){
				result = 0;
			} else if(!(o2 instanceof HotelSearchResult)){
				result = 0;
			} else{

				HotelSearchResult hs1 = (HotelSearchResult)o1;
				HotelSearchResult hs2 = (HotelSearchResult)o2;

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
				/* By price, descending, with unavailable prices last */
				else if(_type == 6){
					int bp1 = hs1.sortingPrice();
					int bp2 = hs2.sortingPrice();
					// Mapping 999999 to -1 sends it to the end of the descending order: prices
					// 120, 999999 and 80 sort as 120, 80, 999999.
					if(bp1 == 999999){
						bp1 = -1;
					}
					if(bp2 == 999999){
						bp2 = -1;
					}

					if(bp1 < bp2){
						result = 1;
					} else if(bp1 > bp2){
						result = -1;
					} else{
						result = 0;
					}
				}
				/* By rank */
				else if(_type == 3){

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
				}
				else if (_type == 7) {
                    if (hs1.getDistanceFromMe() > hs2.getDistanceFromMe()) {
                        result = 1;
                    }
                    else if (hs1.getDistanceFromMe() < hs2.getDistanceFromMe()) {
                        result = -1;
                    }
                    else {
                        result =0;
                    }
				}
                else {
					int s1 = 0;
					int s2 = 0;

					// Swapping the operands for type 5 reverses the star test below, so fewer
					// stars come first. Every other unmatched type keeps more stars first.
					if(_type == 5){
						s1 = hs2.stars;
						s2 = hs1.stars;

					} else{
						s1 = hs1.stars;
						s2 = hs2.stars;

					}
					/* Stars */
					if(s1 < s2){
						result = 1;
					} else if(s1 > s2){
						result = -1;
					} else{
						result = 0;
					}

				}
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object object) {
		// Two comparators with the same type are still unequal, because only the identical object
		// passes.
		if(object != this){
			return false;
		} else{
			return true;
		}
	}
}
