package com.pelratra.android.flight.model.comparator;

import com.pelratra.android.flight.model.filter.FlightFilter;

import java.util.Comparator;

/**
 * Data structure to sort list of FlightFilter objects
 */
public class FlightFilterComparator implements Comparator<FlightFilter> {

	/**
	 * 0 = sort by Name
	 * 1 = sort by Code
	 */
	int filterBy = 0;
	/**
	 * Compares case-insensitively by display name, or by code when filterBy is 1. Both sides are
	 * lowercased first, so "ABC" and "abc" compare equal. A null code or name throws.
	 */
	public int compare(FlightFilter o1, FlightFilter o2) {
		FlightFilter f1 = o1;
		FlightFilter f2 = o2;

		if (filterBy == 1) {
			return f1.getCode().toLowerCase().compareTo(f2.getCode().toLowerCase());
		}
        else {
			return f1.getDisplayName().toLowerCase().compareTo(f2.getDisplayName().toLowerCase());
		}
	}

	@Override
	public boolean equals(Object obj) {
		return (obj == this) ? true : false;
	}
}
