/*
 * Option that keeps an amenity when its categories string contains this option's code anywhere,
 * using a case-sensitive substring test; clone builds a new instance with the same fields.
 */
package com.pelratra.android.airport.filter;

import com.pelratra.android.airport.model.AirportAmenityInfo;

public class CategoryFilter extends AirportFilter {

	public CategoryFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	protected boolean keepResult(AirportAmenityInfo info) {
		return info.getCategories().indexOf(getCode()) != -1;
	}
	
	public CategoryFilter clone(){
		return new CategoryFilter( code,  displayName,  selected,  hasImage);
	}
}
