/*
 * Orders AirportInfo objects by city name, trimmed and compared case-insensitively in ascending
 * order, with null names placed last.
 */
package com.pelratra.android.airport.model;

import java.util.Comparator;

public class AirportComparator implements Comparator<Object> {
	public int compare(Object a1, Object a2) {
		
	
		// Airports with a null name sort after all named airports.
		if (((AirportInfo) a1).getCityName() != null && ((AirportInfo) a2).getCityName() != null) {
			String city1 = ((AirportInfo) a1).getCityName().trim().toLowerCase();
			String city2 = ((AirportInfo) a2).getCityName().trim().toLowerCase();
			// Example: " Berlin" and "berlin" compare equal.
			return city1.compareTo(city2);
		}
		if (((AirportInfo) a1).getCityName() == null) {
			// Two null names compare equal. A null a1 sorts after a named a2.
			return ((AirportInfo) a2).getCityName() == null ? 0 : 1;
		}
		// Only a2's name is null here, so a1 comes first.
		return -1;
	}
}
