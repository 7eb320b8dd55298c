/*
 * Orders car filters alphabetically, ignoring case: by code when filterBy is 1, otherwise by
 * display name.
 */
package com.pelratra.android.car.model.comparator;

import com.pelratra.android.car.model.filter.CarFilter;

import java.util.Comparator;

public class CarFilterComparator implements Comparator{
	int filterBy = 0;
	public int compare(Object obj1, Object obj2) { 
		int result = 1; 
		CarFilter f1 = (CarFilter)obj1;
		CarFilter f2 = (CarFilter)obj2;
		//by code
		if(filterBy == 1){
			// Lowercasing first makes "BMW" and "bmw" compare as 0; a null code or display name
			// throws here.
			result = f1.getCode().toLowerCase().compareTo(f2.getCode().toLowerCase());
		}
		else{
			//by display name
			result = f1.getDisplayName().toLowerCase().compareTo(f2.getDisplayName().toLowerCase());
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
