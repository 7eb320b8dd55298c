/*
 * Option that keeps an amenity when its first zone contains this option's code as a case-sensitive
 * substring; the second zone is not checked.
 */
package com.pelratra.android.airport.filter;

import com.pelratra.android.airport.model.AirportAmenityInfo;

public class ZoneFilter extends AirportFilter {

	public ZoneFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code,displayName,selected,hasImage);
	}

	protected boolean keepResult(AirportAmenityInfo info) {
		return info.getZone1().indexOf(getCode()) != -1;
	}
	public ZoneFilter clone(){
		return new ZoneFilter( code,  displayName,  selected,  hasImage);
	}
}
