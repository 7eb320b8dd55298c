/*
 * Orders hotel filters alphabetically by display name, ignoring case; when either name is null the
 * two filters count as equal.
 */
package com.pelratra.android.hotel.model.comparator;

import com.pelratra.android.hotel.model.filter.HotelFilter;

import java.util.Comparator;

public class HotelBrandComparator implements Comparator<HotelFilter> {

	@Override
	public int compare(HotelFilter hf1,HotelFilter hf2) {

		String name1 = hf1.getDisplayName();
		String name2 = hf2.getDisplayName();
		if(name1 != null && name2 != null) {
			return name1.compareToIgnoreCase(name2);
		}
		return 0;
	}
}
