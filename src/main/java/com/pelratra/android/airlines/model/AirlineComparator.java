/*
 * Orders AirlineInfo entries by name with case ignored, by lowercasing both; when either name is
 * null the pair counts as equal (0).
 */
package com.pelratra.android.airlines.model;

import java.util.Comparator;

public class AirlineComparator implements Comparator<AirlineInfo> {
	@Override
	public int compare (AirlineInfo objectA, AirlineInfo objectB) {
		String nameA = objectA.getName();
		String nameB = objectB.getName();
		if (nameA != null && nameB != null) {
			return nameA.toLowerCase().compareTo(nameB.toLowerCase());
		}
		else {
			return 0;
		}
	}
}
