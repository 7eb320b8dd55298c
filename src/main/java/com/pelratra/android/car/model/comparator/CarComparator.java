/*
 * Orders car search results ascending, by distance or by the total of each result's lowest price,
 * as fixed by the constructor argument; equals matches only the same instance.
 */
package com.pelratra.android.car.model.comparator;

import com.pelratra.android.car.model.CarSearchResult;

import java.util.Comparator;

public class CarComparator implements Comparator{
	private int _type;
	public CarComparator(int sortBy){
		_type = sortBy;
	}
	public int compare(Object obj1, Object obj2) { 
		int result = 1; 
		CarSearchResult b1 = (CarSearchResult)obj1;
		CarSearchResult b2 = (CarSearchResult)obj2;
		// type 3 sorts by distance, anything else by lowest total price
		if(_type == 3){
			if(b1.getDistance() > b2.getDistance())
				result = 1;
			else if(b1.getDistance() < b2.getDistance())
				result = -1;
			else
				result = 0;
		}
		else {
			// Example: lowest totals of 120 and 95 give 1, so the 95 result sorts first; equal
			// totals give 0.
			if(b1.getLowestPrice().getTotalPriceValue() < b2.getLowestPrice().getTotalPriceValue())
				result = -1;
			else if(b1.getLowestPrice().getTotalPriceValue() > b2.getLowestPrice().getTotalPriceValue())
				result = 1;
			else
				result = 0;
		}
    	return result; 
	}
	 
	/* (non-Javadoc)
	 * @see java.util.Comparator#equals(java.lang.Object)
	 */
	 public boolean equals(Object obj)
	 {
	  return (obj == this);
	 } 
}
