/*
 * Orders AirportFilter objects by lowercased display name in ascending order. equals reports true
 * only for this same comparator instance.
 */
package com.pelratra.android.airport.model;

import com.pelratra.android.airport.filter.AirportFilter;

import java.util.Comparator;

public class FilterComparator implements Comparator<Object> {

	@Override
	public int compare(Object arg0, Object arg1) {
		AirportFilter f1 = (AirportFilter)arg0;
		AirportFilter f2 = (AirportFilter)arg1;
		// Display names must be non-null. Lowercasing uses the default locale.
		String name1 = f1.getDisplayName().toLowerCase();
		String name2 = f2.getDisplayName().toLowerCase();
		//ascending order
		return name1.compareTo(name2);
	}
	
	public boolean equals(Object obj) {
		return obj == this;
	}

}
